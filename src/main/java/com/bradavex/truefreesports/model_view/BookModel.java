/*
 * Turns the user's selected contacts into watch address-book entries and resolves contacts picked
 * from the Android contacts provider. addBook returns a list for the caller to send, while
 * addE03Book syncs directly through E03Manager and reports on e03Mutable. queryE03Book parses a
 * JSON string into entries for e03QueryMutable, and getSelectContacts resolves a picked contact
 * URI on a worker thread and posts the result on personMutable. Results are delivered with
 * postValue, so observers get them on the main thread whichever thread produced them.
 */
package com.bradavex.truefreesports.model_view;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.common.lib.utils.PinyinUtils;
import com.e03.bluetooth.callback.GeneralCallback;
import com.e03.bluetooth.core.E03Manager;
import com.bradavex.taihe_bluetooth.model.EABleContact;
import com.bradavex.truefreesports.been.Contacts;
import com.bradavex.truefreesports.utils.MatchesUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.yc.pedometer.info.ContactsInfo;

import java.util.ArrayList;
import java.util.List;

public class BookModel extends AndroidViewModel {

    final String TAG = getClass().getSimpleName();

    public MutableLiveData<Boolean> mutableLiveData = new MutableLiveData<>();

    public MutableLiveData<List<EABleContact>> contactMutable = new MutableLiveData<>();

    /**
     * True once the E03 device reports a successful sync; false when nothing was selected or the
     * sync failed.
     */
    public MutableLiveData<Boolean> e03Mutable = new MutableLiveData<>();

    /**
     * Holds the parsed entries, or null when the input was empty or could not be parsed.
     */
    public MutableLiveData<List<EABleContact>> e03QueryMutable = new MutableLiveData<>();

    EABleContact first[];

    EABleContact second[];

    /**
     * The contact resolved from a picker URI, or null when no phone number was found for it.
     */
    public MutableLiveData<Contacts> personMutable = new MutableLiveData<>();

    public BookModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Copies only checked entries, name and number. Null or empty input returns null, but input
     * with nothing checked returns an empty list, so callers must handle both.
     */
    public List<EABleContact> addBook(List<Contacts> contacts) {
        if (null == contacts || contacts.isEmpty()) {
            Log.e(TAG, "传送过来的集合没有元素");
            return null;
        }
        List<EABleContact> list = new ArrayList<>();
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i).isChecked()) {
                EABleContact contact = new EABleContact();
                contact.setContactName(contacts.get(i).getContactName());
                contact.setContactNum(contacts.get(i).getContactNum());
                list.add(contact);
            }
        }
        return list;
    }

    public void queryBook() {
        UiSendDeviceOrder.queryBook();
    }


    /**
     * Without checked entries, false is posted and the device is never contacted. For example,
     * three contacts with one checked send a one-element list.
     */
    public void addE03Book(List<Contacts> contacts) {
        if (null == contacts || contacts.isEmpty()) {
            if (null != e03Mutable){
                e03Mutable.postValue(false);
            }
            return;
        }
        List<ContactsInfo> list = new ArrayList<>();
        for (Contacts contact:contacts){
            if (contact.isChecked()){
                ContactsInfo info = new ContactsInfo();
                info.setPhone(contact.getContactNum());
                info.setName(contact.getContactName());
                list.add(info);
            }
        }
        if (list.isEmpty()){
            if (null != e03Mutable){
                e03Mutable.postValue(false);
            }
        }else {
            E03Manager.getE03Manager().syncBookList(list, new GeneralCallback() {
                @Override
                public void success() {
                    if (null != e03Mutable){
                        e03Mutable.postValue(true);
                    }
                }

                @Override
                public void mutualFail(int code, String msg) {
                    if (null != e03Mutable){
                        e03Mutable.postValue(false);
                    }
                }

                // Only the final success or mutualFail callback changes e03Mutable; the send
                // acknowledgement posts nothing.
                @Override
                public void sendSuccess() {

                }
            });
        }

    }


    public void queryE03Book(String bookString){
        if (TextUtils.isEmpty(bookString)){
            if (null != e03QueryMutable){
                e03QueryMutable.postValue(null);
            }
        }else {
            try {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the List<EABleContact> element type so
                // Gson builds typed entries. Any parse exception posts null, the same signal used
                // for empty input.
                List<EABleContact> contacts = gson.fromJson(bookString,new TypeToken<List<EABleContact>>(){}.getType());
                if (null != e03QueryMutable){
                    e03QueryMutable.postValue(contacts);
                }
            }catch (Exception e){
                if (null != e03QueryMutable){
                    e03QueryMutable.postValue(null);
                }
            }
        }
    }



    /**
     * Works on a new thread because the content resolver queries block; only the first row of the
     * picked contact's cursor is read.
     */
    public void getSelectContacts(final Uri result) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                String contactName = "";
                String contactNumber = "";
                Cursor cursor = getApplication().getContentResolver().query(result, null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    contactNumber = getContactPhone(cursor);
                    contactName = getContactName(cursor);
                    if (!cursor.isClosed()) {
                        cursor.close();  //关闭Cursor
                    }
                }

                Log.e(TAG, "获取到的联系人信息:" + contactNumber + ",姓名:" + contactName);
                // A Contacts entry, pre-checked, is posted only when a number was found; otherwise
                // null tells the observer the pick produced nothing usable.
                if (!TextUtils.isEmpty(contactNumber) && !"".equalsIgnoreCase(contactNumber)) {
                    Contacts contacts = new Contacts();
                    contacts.setContactName(contactName);
                    contacts.setContactNum(contactNumber);
                    contacts.setChecked(true);
                    // With no name, the number doubles as the name and the group is "#". Otherwise
                    // the group comes from PinyinUtils.getFirstSpell: if it returns "w" and
                    // MatchesUtils accepts it, the group is "W"; an empty or rejected result gives
                    // "#".
                    if (TextUtils.isEmpty(contactName) || "".equalsIgnoreCase(contactName)) {
                        contacts.setContactName(contactNumber);
                        contacts.setGroupName("#");
                    } else {
                        String firstLetter = PinyinUtils.getFirstSpell(contactName);
                        if (!TextUtils.isEmpty(firstLetter)) {
                            if (MatchesUtils.isFirstLetter(firstLetter)) {
                                contacts.setGroupName(firstLetter.toUpperCase());
                            } else {
                                contacts.setGroupName("#");
                            }
                        } else {
                            contacts.setGroupName("#");
                        }
                    }
                    if (null != personMutable) {
                        personMutable.postValue(contacts);
                    }
                } else {
                    if (null != personMutable) {
                        personMutable.postValue(null);
                    }
                }
            }
        }.start();

    }


    /**
     * 从Cursor中得到电话号码
     *
     * @param cursor
     */
    private String getContactPhone(Cursor cursor) {
        // 取得电话号码
        String phoneNumber = "";
        //判断联系人是否有电话号码，没有的话就没有必要查询了
        int hasPhoneNumber = cursor.getInt(cursor.getColumnIndex("has_phone_number"));
        // The has_phone_number column of the picked row gates a second query over Phone rows; a
        // contact without a number returns "".
        if (hasPhoneNumber > 0) {
            Log.e(TAG, "存在相关列");
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            ContentResolver cr1 = getApplication().getContentResolver();
            // The selection is built as CONTACT_ID=<id> from the contact's _ID, returning every
            // phone row of that contact.
            Cursor phones = cr1.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id,
                    null,
                    null);

            if (phones.moveToFirst()) {
                // 遍历全部号码，保留最后一条
                while (!phones.isAfterLast()) {
                    int index = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int typeindex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                    phones.getInt(typeindex);
                    phoneNumber = phones.getString(index);
                    Log.e(TAG, "得到电话号码");
                    phones.moveToNext();
                }
                if (!phones.isClosed()) {
                    phones.close();
                }
            }

        }
        return phoneNumber;
    }


    /**
     * Mirrors getContactPhone but reads the DISPLAY_NAME column of the same Phone rows, so the
     * last row's name is returned. It also returns "" when the contact has no phone number, even
     * if it has a name.
     */
    private String getContactName(Cursor cursor) {
        // 取得联系人名字
        String phoneNumber = "";
        //判断联系人是否有电话号码，没有的话就没有必要查询了
        int hasPhoneNumber = cursor.getInt(cursor.getColumnIndex("has_phone_number"));
        if (hasPhoneNumber > 0) {
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            ContentResolver cr1 = getApplication().getContentResolver();
            Cursor phones = cr1.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id,
                    null,
                    null);
            if (phones.moveToFirst()) {
                while (!phones.isAfterLast()) {
                    int index = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                    int typeindex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                    phones.getInt(typeindex);
                    phoneNumber = phones.getString(index);
                    phones.moveToNext();
                }
                if (!phones.isClosed()) {
                    phones.close();
                }
            }

        }
        return phoneNumber;
    }


    /**
     * Drops the two contact array fields before the ViewModel goes away.
     */
    @Override
    protected void onCleared() {
        first = null;
        second = null;
        super.onCleared();
    }
}
