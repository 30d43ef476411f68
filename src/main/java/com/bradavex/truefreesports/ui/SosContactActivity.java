/*
 * Shows the one SOS contact stored on the connected device and lets the user add, replace or
 * delete it. Reading starts only once the contacts permission is granted: querySosContact sends a
 * query through UiSendDeviceOrder, and the reply arrives on the "query_sos_contact" event bus
 * channel, where its JSON fills the name, number and initial views. Picking a contact goes through
 * the system picker and onActivityResult, which fills the same views locally. Submit then sends
 * that contact with addSosContact, and a confirmed delete sends an empty contact the same way.
 * Replies to both arrive on "add_sos_contact", where mIsDelete tells which of the two was sent,
 * and the visibility of hintInfo stands for the screen's state, visible meaning no contact is
 * shown.
 */
package com.bradavex.truefreesports.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.common.lib.utils.PinyinUtils;
import com.common.lib.utils.ToastUtils;
import com.bradavex.taihe_bluetooth.model.EABleSosContact;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.dailog.DeleteContactDialog;
import com.bradavex.truefreesports.databinding.ActivitySosContactBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class SosContactActivity extends BaseActivity<ActivitySosContactBinding> {
    /**
     * Request code for the contacts permission request; onRequestPermissionsResult only acts on
     * results that carry it.
     */
    public static final int REQUEST_CODE = 34;
    /**
     * Set when a delete is confirmed, and cleared by submit or by the next successful
     * add_sos_contact reply, so that reply knows whether to show or clear the contact.
     */
    private boolean mIsDelete;
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Until the device answers, the screen starts in the no-contact state, with the button
        // offering to add one.
        dataBinding.info.setVisibility(View.GONE);
        dataBinding.hintInfo.setVisibility(View.VISIBLE);
        dataBinding.edit.setText(getString(R.string.add_sos));
        // The observer is tied to this activity's lifecycle, and each query reply replaces
        // whatever is shown.
        LiveEventBus.get("query_sos_contact", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                // The waiting dialog may not exist here, so it is only dismissed when set.
                if(null!=waitingDialog) waitingDialog.dismiss();
                // A null reply, a non-zero resultCode or an empty message all mean no contact is
                // stored, and the hint is shown again.
                if (null==uiOrderInfo || uiOrderInfo.resultCode!=0 || TextUtils.isEmpty(uiOrderInfo.mess)){
                    dataBinding.info.setVisibility(View.GONE);
                    dataBinding.hintInfo.setVisibility(View.VISIBLE);
                    dataBinding.edit.setText(getString(R.string.add_sos));
                    return;
                }
                try {
                    Gson gson = new Gson();
                    EABleSosContact sosContact = gson.fromJson(uiOrderInfo.mess, new TypeToken<EABleSosContact>() {
                    }.getType());
                    // A contact counts as present only when it has a number; a reply with a name
                    // but an empty number falls to the no-contact branch.
                    if(null!=sosContact && !TextUtils.isEmpty(sosContact.getcNum())){
                        dataBinding.hintInfo.setVisibility(View.GONE);
                        dataBinding.info.setVisibility(View.VISIBLE);
                        dataBinding.contactName.setText(sosContact.getcName());
                        dataBinding.contactNum.setText(sosContact.getcNum());
                        // The initial badge takes the first spelling letter of the name, and falls
                        // back to "#" when the name is empty or yields no letter.
                        if(!TextUtils.isEmpty(sosContact.getcName()) && !"".equalsIgnoreCase(sosContact.getcName())){
                            String firstSpell = PinyinUtils.getFirstSpell(sosContact.getcName());
                            if(!TextUtils.isEmpty(firstSpell)){
                                dataBinding.firstLab.setText(firstSpell);
                            }else{
                                dataBinding.firstLab.setText("#");
                            }
                        }else{
                            dataBinding.firstLab.setText("#");
                        }
                        dataBinding.edit.setText(getString(R.string.edit));
                    }else{
                        dataBinding.info.setVisibility(View.GONE);
                        dataBinding.hintInfo.setVisibility(View.VISIBLE);
                        dataBinding.edit.setText(getString(R.string.add_sos));
                    }
                }catch (Exception e){
                    // JSON that fails to parse is handled the same as no stored contact.
                    dataBinding.info.setVisibility(View.GONE);
                    dataBinding.hintInfo.setVisibility(View.VISIBLE);
                    dataBinding.edit.setText(getString(R.string.add_sos));
                }
            }
        });
        // Reply to either an add or a delete, since both are sent with addSosContact.
        LiveEventBus.get("add_sos_contact", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                waitingDialog.dismiss();
                if(null==uiOrderInfo || uiOrderInfo.resultCode!=0){
                    showToast(getString(R.string.Sync_failed));
                }else{
                    // After a submit, the contact already on screen stays, the delete button is
                    // hidden and the label goes back to edit.
                    if(!mIsDelete){
                        dataBinding.info.setVisibility(View.VISIBLE);
                        dataBinding.edit.setText(getString(R.string.edit));
                        dataBinding.hintInfo.setVisibility(View.GONE);
                        dataBinding.delete.setVisibility(View.GONE);
                    }else{
                        // After a delete the flag is reset and name and number are cleared, so a
                        // later submit finds the hint visible and is refused.
                        mIsDelete = false;
                        dataBinding.hintInfo.setVisibility(View.VISIBLE);
                        dataBinding.edit.setText(getString(R.string.add_sos));
                        dataBinding.contactNum.setText(null);
                        dataBinding.contactName.setText(null);
                        dataBinding.info.setVisibility(View.GONE);
                        dataBinding.delete.setVisibility(View.GONE);
                    }
                    showToast(getString(R.string.Sync_success));
                }
            }
        });

        // The device query runs only once contacts can be read; otherwise it waits for
        // onRequestPermissionsResult.
        if(ActivityCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_CONTACTS")== PackageManager.PERMISSION_GRANTED){
            querySosContact();
        }else{
            ActivityCompat.requestPermissions(this,new String[]{"android.permission.READ_CONTACTS"},REQUEST_CODE);
        }

        // The button acts on three states: with the hint visible it opens the contact picker, when
        // it reads edit it reveals delete and becomes cancel edit, and when it reads cancel edit
        // it hides delete and goes back. The label checks compare against the same string
        // resources set elsewhere in this class.
        dataBinding.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dataBinding.hintInfo.getVisibility()==View.VISIBLE){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    // For one device brand from Android Q on, the picker is pointed at the people
                    // URI instead of ContactsContract.Contacts.CONTENT_URI.
                    if(!TextUtils.isEmpty(Build.BRAND) && Build.BRAND.equalsIgnoreCase("Xiaomi") && Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                        intent.setData(Uri.parse("content://contacts/people"));
                        Log.e(TAG, "添加people的联系人");
                    }else{
                        intent.setData(ContactsContract.Contacts.CONTENT_URI);
                    }

                    Log.e(TAG, "品牌:"+Build.BRAND+",android版本:"+Build.VERSION.SDK_INT);
                    // Request code 1 is the one onActivityResult checks for the picked contact.
                    startActivityForResult(intent,1);
                }else if(dataBinding.edit.getText().equals(getString(R.string.edit))){
                    dataBinding.delete.setVisibility(View.VISIBLE);
                    dataBinding.edit.setText(R.string.cancel_edit);
                }else if(dataBinding.edit.getText().equals(getString(R.string.cancel_edit))){
                    dataBinding.delete.setVisibility(View.GONE);
                    dataBinding.edit.setText(R.string.edit);
                }
            }
        });

        // The dialog is built once and kept; its confirm listener sets mIsDelete before sending an
        // empty contact, so the reply is handled as a delete.
        dataBinding.delete.setOnClickListener(view -> {
            if(null==deleteContactDialog){
                deleteContactDialog = new DeleteContactDialog(this);
                deleteContactDialog.setSelectListener(()->{
                    mIsDelete = true;
                    EABleSosContact sosContact = new EABleSosContact();
                    UiSendDeviceOrder.addSosContact(new Gson().toJson(sosContact));
                    deleteContactDialog.dismiss();
                });
            }
            // Repeated taps do not show the dialog a second time while it is open.
            if(!deleteContactDialog.isShowing()) deleteContactDialog.show();
        });

        dataBinding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobileNum = dataBinding.contactNum.getText().toString();
                // Submit is refused while the hint is visible or the number view is empty, that is
                // when no picked or stored contact is on screen.
                if(dataBinding.hintInfo.getVisibility()==View.VISIBLE || TextUtils.isEmpty(mobileNum) || "".equalsIgnoreCase(mobileNum)){
                    showToast(getString(R.string.Add_a_Contact));
                }else{
                    mIsDelete = false;
                    EABleSosContact sosContact = new EABleSosContact();
                    sosContact.setcNum(mobileNum.replace(" ", ""));
                    sosContact.setcName(dataBinding.contactName.getText().toString());
                    UiSendDeviceOrder.addSosContact(new Gson().toJson(sosContact));
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any entry in grantResults other than granted makes isAllow false; the outer loop only
        // repeats the same check. If grantResults is empty, isAllow stays true and the query runs.
        if(requestCode==REQUEST_CODE){
            boolean isAllow = true;
            for (int i=0;i<permissions.length;i++){
                for (int j=0;j<grantResults.length;j++){
                    if(grantResults[j]!=PackageManager.PERMISSION_GRANTED){
                        isAllow = false;
                    }
                }
            }
            // Without the permission the screen cannot work, so it closes after the toast.
            if(!isAllow){
                ToastUtils.showToast(getString(R.string.address_book_permission));
                finish();
            }else{
                querySosContact();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the contact picker started from the edit button.
        if(requestCode==1){
            // Backing out of the picker can return no intent, in which case the views are left as
            // they were.
            if (null == data) {
                return;
            }else{
                data.getData().getLastPathSegment();
            }

            // The picked contact URI is queried, and its first row feeds both helpers, each of
            // which runs its own phone query.
            if (resultCode == RESULT_OK) {
                String contactName = "";
                //处理返回的data,获取选择的联系人信息
                String phoneNum = "";
                Uri uri = data.getData();
                Cursor cursor= getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    phoneNum = getContactPhone(cursor);
                    contactName = getContactName(cursor);
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                }
                // Only a contact with a phone number is shown; otherwise the views keep their
                // previous state. Nothing is sent to the device yet, as the user still has to
                // press submit.
                if(!TextUtils.isEmpty(phoneNum)){
                    dataBinding.info.setVisibility(View.VISIBLE);
                    dataBinding.hintInfo.setVisibility(View.GONE);
                    dataBinding.edit.setText(getString(R.string.edit));
                    // Spaces are removed, e.g. "138 0013 8000" becomes "13800138000".
                    phoneNum = phoneNum.replaceAll(" ","");
                    dataBinding.contactNum.setText(phoneNum);
                    dataBinding.contactName.setText(contactName);
                    if(!TextUtils.isEmpty(contactName)){
                        String firstSpell = PinyinUtils.getFirstSpell(contactName);
                        if(!TextUtils.isEmpty(firstSpell)){
                            dataBinding.firstLab.setText(firstSpell);
                        }else{
                            dataBinding.firstLab.setText("#");
                        }
                    }else{
                        dataBinding.firstLab.setText("#");
                    }
                }else{
                    Log.e(TAG,"手机号不存在");
                }
            }
        }
    }

    @Override
    protected void initViewObservable() {

    }

    /**
     * The answer comes back asynchronously on the query_sos_contact channel, not as a return
     * value.
     */
    private void querySosContact(){
        UiSendDeviceOrder.querySosContact();
    }

    /**
     * The toolbar becomes the action bar with its own title cleared, so only titleTxt shows the
     * screen name; the navigation icon closes the screen.
     */
    @Override
    protected void setTitle() {
        super.setTitle();
        dataBinding.appTitle.titleTxt.setText(getString(R.string.sos_help));
        dataBinding.appTitle.tooBar.setNavigationIcon(R.mipmap.exit_page);
        setSupportActionBar(dataBinding.appTitle.tooBar);
        getSupportActionBar().setTitle(null);
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Returns "" when HAS_PHONE_NUMBER is 0. Otherwise it walks every phone row for the contact's
     * _ID and keeps the number from the last row returned, so a contact whose rows hold 111 then
     * 222 yields 222.
     */
    private String getContactPhone(Cursor cursor) {
        int phoneNum = cursor.getInt(cursor
                .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
        String result = "";
        if (phoneNum > 0) {
            // 获得联系人的ID号
            String contactId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts._ID));
            // 获得联系人的电话号码列表
            Cursor phones = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                    new String[]{String.valueOf(contactId)}, null);
            if (phones.moveToFirst()) {
                while (!phones.isAfterLast()) {
                    int index = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    phones.getInt(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                    String phoneName = phones.getString(index);
                    result = phoneName;
                    phones.moveToNext();
                }
                if (!phones.isClosed()) {
                    phones.close();
                }
            }
        }
        return result;
    }

    /**
     * Created on the first delete tap and released in onDestroy.
     */
    DeleteContactDialog deleteContactDialog;
    /**
     * Same walk as getContactPhone but reads DISPLAY_NAME from the phone rows, so a contact
     * without a phone number yields "" here too.
     */
    private String getContactName(Cursor cursor) {
        int phoneNum = cursor.getInt(cursor
                .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
        String result = "";
        if (phoneNum > 0) {
            // 获得联系人的ID号
            String contactId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts._ID));
            // 获得联系人的电话号码列表
            Cursor phones = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                    new String[]{String.valueOf(contactId)}, null);
            if (phones.moveToFirst()) {
                while (!phones.isAfterLast()) {
                    int index = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                    phones.getInt(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                    String phoneName = phones.getString(index);
                    result = phoneName;
                    phones.moveToNext();
                }
                if (!phones.isClosed()) {
                    phones.close();
                }
            }
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // The dialog's own resources are released before the activity is torn down.
        if(null!=deleteContactDialog){
            deleteContactDialog.destroyDialog();
            deleteContactDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_sos_contact;
    }
}
