/*
 * Manages a list of phone contacts that is read from and synced to a connected watch over
 * Bluetooth. Startup first needs READ_CONTACTS; then queryWatchBook asks the watch for its book,
 * or, for E03 watches, a JSON copy cached in SharedUtils. Replies come back through LiveEventBus
 * or the BookModel LiveData. They are merged into contactsInfoList, the single list the adapter
 * displays, by ContactNameTask or the handler. The sync button sends the checked entries, either
 * through the E03 model call or in up to two batches held in first/second, each started when the
 * watch accepts the previous one. Delayed handler messages close the screen after success, an
 * empty result or a disconnect.
 */
package com.bradavex.truefreesports.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.common.lib.utils.BlueToothInfoUtils;
import com.common.lib.utils.PinyinUtils;
import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.SizeTransform;
import com.common.lib.utils.ToastUtils;
import com.bradavex.taihe_bluetooth.model.EABleContact;
import com.bradavex.truefreesports.BaseActivity1;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.BookListAdapter;
import com.bradavex.truefreesports.been.Contacts;
import com.bradavex.truefreesports.custom_view.BookItemDecoration;
import com.bradavex.truefreesports.model_view.BookModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.bradavex.truefreesports.utils.MatchesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 通讯录
 */
public class BookListActivity extends BaseActivity1 {
    @BindView(R.id.title_txt)
    TextView titleText;
    @BindView(R.id.tooBar)
    Toolbar tooBar;
    /**
     * Bound to the submit view; its click handler in initData sends the checked contacts to the
     * watch.
     */
    @BindView(R.id.submit)
    AppCompatButton syncButton;
    @BindView(R.id.contact_list)
    RecyclerView bookView;
    @BindView(R.id.title_hint)
    RelativeLayout hintLayout;
    @BindView(R.id.title_menu)
    AppCompatImageView menuImage;
    @BindView(R.id.showLayout)
    RelativeLayout showLayout;
    @BindView(R.id.no_data)
    RelativeLayout noLayout;
    /**
     * Wraps contactsInfoList directly, so changes made by addList or ContactNameTask show once the
     * adapter is attached or notified.
     */
    private BookListAdapter bookListAdapter;
    BookModel bookModel;
    //分割集合,第一个集合发送成功后再发送第二个集合
    EABleContact[] first, second;
    /**
     * Request code for the READ_CONTACTS prompt; onRequestPermissionsResult only reacts when the
     * code matches.
     */
    public static final int REQUEST_CODE = 34;

    /**
     * Shared by the adapter, addList, ContactNameTask's background thread and the sync button;
     * addList keeps it sorted by group name.
     */
    List<Contacts> contactsInfoList;
    BlueStateReceive blueStateReceive;
    /**
     * Read once in initData; decides the E03 or batch path for both querying and syncing.
     */
    String wName;

    @Override
    public int initContentView() {
        return R.layout.activity_book_list;
    }

    @Override
    protected void initData() {
        wName = SharedUtils.getString("watch_name", this);
        contactsInfoList = new ArrayList<>();
        bookListAdapter = new BookListAdapter(this, (ArrayList<Contacts>) contactsInfoList);
        bookModel = new ViewModelProvider(this).get(BookModel.class);
        //同步到手表返回
        bookModel.e03Mutable.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (!aBoolean) {
                    waitingDialog.dismiss();
                    showToast(getString(R.string.Sync_failed));
                } else {
                    // Collects only the checked entries to cache them under "e03_contact", which
                    // queryWatchBook later passes to queryE03Book as the E03 watch's book.
                    List<EABleContact> contactsList = new ArrayList<>();
                    for (Contacts info : contactsInfoList) {
                        if (!info.isChecked()) continue;
                        EABleContact contact = new EABleContact();
                        contact.setContactName(info.getContactName());
                        contact.setContactNum(info.getContactNum());
                        contactsList.add(contact);
                    }
                    if (!contactsList.isEmpty()) {
                        SharedUtils.cacheString("e03_contact", new Gson().toJson(contactsList),
                                BookListActivity.this);
                    } else {
                        // Nothing was checked, so the cache key is cleared and the next E03 query
                        // gets no stored contacts.
                        SharedUtils.clearPointData("e03_contact", BookListActivity.this);
                    }
                    showToast(getString(R.string.Sync_success));
                    // Message 0x33 finishes the activity after 2000 ms, leaving time for the
                    // toast.
                    if (mHandler != null)
                        mHandler.sendEmptyMessageDelayed(0x33, 2000);
                }
            }
        });
        //获取E03通讯录
        bookModel.e03QueryMutable.observe(this, new Observer<List<EABleContact>>() {
            @Override
            public void onChanged(List<EABleContact> eaBleContacts) {
                // Building the list is left to handleMessage (case 0xe361); mHandler becomes null
                // in onDestroy, so late results are dropped.
                if (mHandler != null) {
                    Message msg = new Message();
                    msg.what = 0xe361;
                    msg.obj = eaBleContacts;
                    mHandler.sendMessage(msg);
                }
            }
        });
        // Registered once here and unregistered in onDestroy.
        if (blueStateReceive == null) {
            blueStateReceive = new BlueStateReceive();
            registerReceiver(blueStateReceive, new IntentFilter("com.east.apex.bluetooth.state.disconnect"));
        }
        //接收返回的通讯录数据
        LiveEventBus.get("query_book", UiOrderInfo.class).observe(this, uiOrderInfo -> {
            waitingDialog.dismiss();
            Log.e(TAG, "获取手表通讯录成功");
            // When resultCode is nonzero or mess is empty, the dialog is dismissed but neither
            // layout changes visibility.
            if (uiOrderInfo != null && uiOrderInfo.resultCode == 0) {
                if (!TextUtils.isEmpty(uiOrderInfo.mess)) {
                    try {
                        List<EABleContact> contactList = new Gson().fromJson(uiOrderInfo.mess,
                                new TypeToken<List<EABleContact>>() {
                                }.getType());
                        if (contactList != null && !contactList.isEmpty()) {
                            // Name lookups go through the ContentResolver, so they run in the
                            // task's background step.
                            ContactNameTask task = new ContactNameTask(contactList);
                            task.execute();
                        } else {//显示为空
                            showLayout.setVisibility(View.GONE);
                            noLayout.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // Any JSON parse failure is shown the same as an empty book.
                        showLayout.setVisibility(View.GONE);
                        noLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        //手表通讯录第一次添加结果的订阅
        LiveEventBus.get("add_book", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                // The first batch has been answered, so it is cleared; second still holds any
                // remaining entries.
                first = null;
                if (uiOrderInfo == null) return;
                if (uiOrderInfo.resultCode != 0) {
                    // On failure the pending second batch is dropped, so it is never sent.
                    second = null;
                    waitingDialog.dismiss();
                    showToast(getString(R.string.Sync_failed));
                } else {
                    // second is non-null only when the sync split more than 10 entries.
                    if (second != null) {
                        //添加手表
                        UiSendDeviceOrder.addSecondBook(new Gson().toJson(Arrays.asList(second)));
                    } else {//不超过10个的情况
                        // Single-batch success: unlike the second-batch path, no delayed 0x33
                        // finish is queued here.
                        waitingDialog.dismiss();
                        showToast(getString(R.string.Sync_success));
                    }
                }
            }
        });
        //手表通讯录第二次添加结果的订阅
        LiveEventBus.get("add_second_book", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                // The pending batch is cleared whatever the result, so a new sync starts with no
                // leftovers.
                second = null;
                waitingDialog.dismiss();
                if (uiOrderInfo != null && uiOrderInfo.resultCode == 0) {
                    showToast(getString(R.string.Sync_success));
                    if (mHandler != null)
                        mHandler.sendEmptyMessageDelayed(0x33, 2000);
                } else
                    showToast(getString(R.string.Sync_failed));
            }
        });
        // Receives one Contacts at a time; addList is called with isErr true, so a number already
        // listed shows a toast and is not added.
        bookModel.personMutable.observe(this, new Observer<Contacts>() {
            @Override
            public void onChanged(Contacts person) {
                if (person == null) return;
                // With an empty list, the recycler's layout manager, decoration and adapter are
                // attached here and the empty layout is hidden. Otherwise adding and notifying the
                // adapter is enough.
                if (contactsInfoList.isEmpty()) {
                    addList(person, true);
                    LinearLayoutManager manager = new LinearLayoutManager(BookListActivity.this);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    BookItemDecoration itemDecoration =
                            new BookItemDecoration(BookListActivity.this, 12, 20,
                                    19, getResources().getColor(R.color.person_info_color),
                                    getResources().getColor(R.color.colorPrimaryDark), getResources().getColor(R.color.colorPrimaryDark));
                    bookView.addItemDecoration(itemDecoration);
                    bookView.setLayoutManager(manager);
                    bookView.setAdapter(bookListAdapter);
                    noLayout.setVisibility(View.GONE);
                    showLayout.setVisibility(View.VISIBLE);
                } else {
                    addList(person, true);
                    bookListAdapter.notifyDataSetChanged();
                }
            }
        });
        //APP开启,请求读取電話簿權限,操作成功即查询手表通讯录
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            // Permission already granted: query at once. Otherwise onRequestPermissionsResult
            // either queries or closes the screen.
            queryWatchBook();
        } else
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}
                    , REQUEST_CODE);
        syncButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores repeated fast taps so a sync is not started twice.
                if (ButtonUtils.isFastDoubleClick()) return;
                if (contactsInfoList == null || contactsInfoList.isEmpty()) return;
                int num = 0;
                for (Contacts info : contactsInfoList) {
                    if (info.isChecked()) num++;
                }
                // At most 20 checked entries may be sent; with 21 checked the limit toast shows
                // and nothing is sent.
                if (num > 20) {
                    showToast(getString(R.string.Address_book_limit_hint));
                    return;
                }
                // Checked before the waiting dialog appears, so a disconnected state leaves no
                // dialog open.
                if (!UIDataProvider.getConnectState()) {
                    showToast(getString(R.string.DisconnectedAgain));
                    return;
                }
                waitingDialog.show();
                BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
                if (blueToothInfoUtils.isE03Watch(wName)) {
                    // E03 watches take the whole list in one model call; the outcome arrives on
                    // e03Mutable.
                    bookModel.addE03Book(contactsInfoList);
                } else {
                    List<EABleContact> contactList = bookModel.addBook(contactsInfoList);
                    if (contactList != null && !contactList.isEmpty()) {
                        // Reversed before splitting. Example: 15 entries A1..A15 become A15..A1,
                        // so first holds A15..A6 and second holds A5..A1.
                        Collections.reverse(contactList);
                        if (contactList.size() <= 10) {//不分割
                            //添加手表
                            UiSendDeviceOrder.addBook(new Gson().toJson(contactList));
                            return;
                        } else {//分割数据
                            first = new EABleContact[10];
                            second = new EABleContact[contactList.size() - 10];
                        }
                        // Index i under 10 goes to first[i]; the rest go to second[i - 10].
                        for (int i = 0; i < contactList.size(); i++) {
                            if (i < 10) {
                                first[i] = contactList.get(i);
                            } else {
                                second[i - 10] = contactList.get(i);
                            }
                        }
                        //先添加第一个集合
                        UiSendDeviceOrder.addBook(new Gson().toJson(Arrays.asList(first)));
                    } else {
                        // The dialog is dismissed before the send, since no result toast is
                        // expected on this path.
                        waitingDialog.dismiss();
                        //通知手表列表为空
                        UiSendDeviceOrder.addBook(null);
                    }
                }
            }
        });
    }

    /**
     * Replaces the watch-side names with the phone's display names, looked up by number. It then
     * merges the entries into contactsInfoList off the main thread, and onPostExecute updates the
     * views on the main thread.
     */
    class ContactNameTask extends AsyncTask<Void, Void, Void> {
        List<EABleContact> contactList;

        public ContactNameTask(List<EABleContact> contactList) {
            this.contactList = contactList;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                String name;
                for (int i = 0; i < contactList.size(); i++) {
                    // When the phone has no contact for the trimmed number, the number itself
                    // becomes the name.
                    name = getContactName(contactList.get(i).getContactNum().trim());
                    if (TextUtils.isEmpty(name) || "".equalsIgnoreCase(name))
                        name = contactList.get(i).getContactNum().trim();
                    contactList.get(i).setContactName(name);
                }
                // First load: each watch entry becomes a checked Contacts with a group label;
                // later loads only mark existing matches.
                if (contactsInfoList == null || contactsInfoList.isEmpty()) {
                    for (int i = 0; i < contactList.size(); i++) {
                        Contacts info = new Contacts();
                        info.setChecked(true);
                        info.setContactNum(contactList.get(i).getContactNum().trim());
                        info.setContactName(contactList.get(i).getContactName());
                        if (!TextUtils.isEmpty(contactList.get(i).getContactName())) {
                            // Uses the pinyin first letter as the group, upper-cased; an empty
                            // result or a non-letter falls into "#".
                            String groupName = PinyinUtils.getFirstSpell(contactList.get(i).getContactName().trim());
                            if (TextUtils.isEmpty(groupName)) {
                                info.setGroupName("#");
                            } else {
                                if (MatchesUtils.isFirstLetter(groupName))
                                    info.setGroupName(groupName.toUpperCase());
                                else
                                    info.setGroupName("#");
                            }
                        } else
                            info.setGroupName("#");
                        // Entries without a number are skipped; isErr false makes addList drop
                        // duplicates without a toast.
                        if (!TextUtils.isEmpty(info.getContactNum()))
                            addList(info, false);
                    }
                } else {
                    //先獲取相同的標記爲選中
                    for (int i = 0; i < contactList.size(); i++) {
                        EABleContact eaBleContact = contactList.get(i);
                        for (int j = 0; j < contactsInfoList.size(); j++) {
                            // Numbers are compared trimmed and case-insensitively, and each match
                            // is marked checked; nothing new is added on this path.
                            if (eaBleContact.getContactNum().trim().equalsIgnoreCase(contactsInfoList.get(j).getContactNum().trim())) {
                                contactsInfoList.get(j).setChecked(true);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
            // Any exception above ends the loop silently; onPostExecute still runs with whatever
            // the list holds.
            return null;
        }

        @Override
        protected void onPostExecute(Void s) {
            super.onPostExecute(s);
            waitingDialog.dismiss();
            // A non-empty list gets the recycler wired up. An empty one shows the empty layout and
            // closes the screen after 2000 ms through 0x33.
            if (contactsInfoList != null && !contactsInfoList.isEmpty()) {
                LinearLayoutManager manager = new LinearLayoutManager(BookListActivity.this);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                BookItemDecoration itemDecoration =
                        new BookItemDecoration(BookListActivity.this, 12, 20,
                                19, getResources().getColor(R.color.person_info_color),
                                getResources().getColor(R.color.colorPrimaryDark), getResources().getColor(R.color.colorPrimaryDark));
                bookView.addItemDecoration(itemDecoration);
                bookView.setLayoutManager(manager);
                bookView.setAdapter(bookListAdapter);
                noLayout.setVisibility(View.GONE);
                showLayout.setVisibility(View.VISIBLE);
            } else {//显示为空
                noLayout.setVisibility(View.VISIBLE);
                showLayout.setVisibility(View.GONE);
                if (mHandler != null)
                    mHandler.sendEmptyMessageDelayed(0x33, 2000);
            }
        }
    }

    @Override
    protected void initViewObservable() {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 belongs to the contact picker opened from the menu icon in setTitle.
        if (requestCode == 1) {
            if (data == null) return;
            Uri uri = data.getData();
            if (uri == null) return;
            if (resultCode == RESULT_OK) {
                // The chosen contact's URI goes to the model; only a RESULT_OK with a non-null URI
                // reaches this call.
                bookModel.getSelectContacts(uri);
            }
        }
    }

    /**
     * 验证通讯录号码的唯一性
     */
    private void addList(Contacts contacts, boolean isErr) {
        // Swallows any exception, such as a null number, so that contact is simply not added.
        try {
            // The number is normalised by removing dashes, spaces, "+" and every "86" substring,
            // not only a leading one. Example: "+86 138-0000-1111" becomes "13800001111".
            String num = contacts.getContactNum().trim().replaceAll("-", "")
                    .replaceAll(" ", "").replaceAll("\\+", "").replaceAll("86", "");
            for (Contacts con : contactsInfoList) {
                String phone = null;
                // Existing entries are normalised the same way, so formatting differences do not
                // hide a duplicate.
                if (!TextUtils.isEmpty(con.getContactNum().trim())) {
                    phone = con.getContactNum().replaceAll("-", "")
                            .replaceAll(" ", "")
                            .replaceAll("\\+", "")
                            .replaceAll("86", "");
                }
                if (!TextUtils.isEmpty(phone)) {
                    // A match means a duplicate, and the method returns without adding. The toast
                    // is posted with runOnUiThread because ContactNameTask calls this from a
                    // background thread.
                    if (phone.equalsIgnoreCase(num)) {
                        if (isErr)
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast(getString(R.string.phone_already_exists));
                                }
                            });
                        return;
                    }
                }
            }
            // The whole list is re-sorted after each add, so the order stays grouped wherever the
            // entry came from.
            contactsInfoList.add(contacts);
            //以拼音首字母排序
            Collections.sort(contactsInfoList, new Comparator<Contacts>() {
                @Override
                public int compare(Contacts contacts, Contacts t1) {
                    if (contacts == null || t1 == null) return 0;
                    String groupName = contacts.getGroupName();
                    String groupName1 = t1.getGroupName();
                    if (TextUtils.isEmpty(groupName) ||
                            TextUtils.isEmpty(groupName1)) return 0;
                    // Compares the hashCodes of the upper-cased group names. For one-character
                    // groups this is the character code: "#" (35) < "A" (65) < "B" (66), so "#"
                    // sorts first. Collections.sort is stable, so entries in the same group keep
                    // their insertion order.
                    int reValue = groupName.toUpperCase().hashCode() - groupName1.toUpperCase().hashCode();
                    return reValue;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 依据联系人号码查询联系人名称
     */
    private String getContactName(String num) {
        // Returns null for an empty number or when no phone contact matches.
        String contactName = null;
        if (TextUtils.isEmpty(num)) return contactName;
        // PhoneLookup's filter URI matches the number against stored phone numbers; only the first
        // row's display name is used.
        Uri url = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(num));
        Cursor query = getContentResolver().query(url, new String[]{NAME}, null, null, null);
        if (query != null) {
            if (query.moveToFirst()) {
                contactName = query.getString(query.getColumnIndex(NAME));
            }
            // The cursor is closed after reading so each lookup in the task's loop releases its
            // rows.
            query.close();
        }
        return contactName;
    }

    private final String NUM = ContactsContract.CommonDataKinds.Phone.NUMBER;
    /**
     * Projection column and read column for getContactName.
     */
    private final String NAME = ContactsContract.PhoneLookup.DISPLAY_NAME;
    private final Uri PHONEURI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

    /**
     * Created with no Looper argument during activity construction, so it handles messages on the
     * main thread. 0x33 and 0x62 finish the screen; 0xe361 builds the list from an E03 query
     * result.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x33)//停留2秒退出界面
                finish();
            else if (msg.what == 0xe361) {//E03通讯录查询结果
                waitingDialog.dismiss();
                // The object set by the e03QueryMutable observer.
                List<EABleContact> contactList = (List<EABleContact>) msg.obj;
                if (contactList == null || contactList.isEmpty()) {
                    showLayout.setVisibility(View.GONE);
                    noLayout.setVisibility(View.VISIBLE);
                } else {
                    for (int i = 0; i < contactList.size(); i++) {
                        Contacts contacts = new Contacts();
                        // Unlike ContactNameTask, numbers are not trimmed, names are not looked up
                        // and the group is not checked with isFirstLetter.
                        contacts.setContactNum(contactList.get(i).getContactNum());
                        contacts.setContactName(contactList.get(i).getContactName());
                        if (TextUtils.isEmpty(contactList.get(i).getContactName()))
                            contacts.setGroupName("#");
                        else {
                            String group = PinyinUtils.getFirstSpell(contactList.get(i).getContactName());
                            if (TextUtils.isEmpty(group))
                                contacts.setGroupName("#");
                            else
                                contacts.setGroupName(group.toUpperCase());
                        }
                        contacts.setChecked(true);
                        // Duplicates are dropped silently, so repeated numbers from the watch
                        // appear once.
                        addList(contacts, false);
                    }
                    LinearLayoutManager manager = new LinearLayoutManager(BookListActivity.this);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    BookItemDecoration itemDecoration =
                            new BookItemDecoration(BookListActivity.this, 12, 20,
                                    19, getResources().getColor(R.color.person_info_color),
                                    getResources().getColor(R.color.colorPrimaryDark), getResources().getColor(R.color.colorPrimaryDark));
                    bookView.addItemDecoration(itemDecoration);
                    bookView.setLayoutManager(manager);
                    bookView.setAdapter(bookListAdapter);
                    noLayout.setVisibility(View.GONE);
                    showLayout.setVisibility(View.VISIBLE);
                }
            } else if (msg.what == 0x62) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Detaches the adapter and layout manager before the adapter's own cleanup.
        bookView.setLayoutManager(null);
        bookView.setAdapter(null);
        bookView.removeAllViews();
        bookView = null;
        if (bookListAdapter != null) {
            bookListAdapter.onDestroy();
            bookListAdapter = null;
        }
        if (contactsInfoList != null) contactsInfoList = null;
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        if (blueStateReceive != null) {
            unregisterReceiver(blueStateReceive);
            blueStateReceive = null;
        }
        // Set to null after clearing, so observers and the receiver that check mHandler skip
        // posting.
        mHandler = null;
        bookModel = null;
        super.onDestroy();
    }

    @Override
    protected void setTitle() {
        titleText.setText(getString(R.string.Address_book));
        hintLayout.setVisibility(View.GONE);
        menuImage.setImageResource(R.drawable.book_icon);
        tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) menuImage.getLayoutParams();
        // The menu icon is sized to 20 by 21 dp, converted to pixels.
        params.width = (int) SizeTransform.dp2px(20, BookListActivity.this);
        params.height = (int) SizeTransform.dp2px(21, BookListActivity.this);
        menuImage.setLayoutParams(params);
        menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick()) return;
                if (contactsInfoList != null && !contactsInfoList.isEmpty()) {
                    int num = 0;
                    for (Contacts info : contactsInfoList) {
                        if (info.isChecked()) num++;
                    }
                    // The same 20-entry limit as the sync button, checked before opening the
                    // picker; an empty list skips the check.
                    if (num > 20) {
                        showToast(getString(R.string.Address_book_limit_hint));
                        return;
                    }
                }
                try {
                    //手机联系人
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    if (!TextUtils.isEmpty(Build.BRAND) && Build.BRAND.equalsIgnoreCase("Xiaomi") &&
                            Build.VERSION.SDK_INT >= 29) {
                        intent.setData(Uri.parse("content://contacts/people"));
                        Log.e(TAG, "添加people的联系人");
                    } else
                        intent.setData(ContactsContract.Contacts.CONTENT_URI);
                    // The result returns to onActivityResult with request code 1; a device with no
                    // picker is ignored through the caught exception.
                    startActivityForResult(intent, 1);
                } catch (ActivityNotFoundException e) {
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            // True here means granted; it stays true only if every grant result is
            // PERMISSION_GRANTED. An empty grantResults array, as when the request is interrupted,
            // leaves it true and the query runs.
            boolean err = true;
            for (int i = 0; i < permissions.length; i++) {
                for (int j = 0; j < grantResults.length; j++) {
                    if (grantResults[j] != PackageManager.PERMISSION_GRANTED) {
                        err = false;
                    }
                }
            }
            if (!err) {
                ToastUtils.showToast(getString(R.string.address_book_permission));
                // A denied contacts permission closes the screen after the toast.
                finish();
            } else
                queryWatchBook();
        }
    }

    private void queryWatchBook() {
        // The check avoids showing the dialog twice when it is already up.
        if (!waitingDialog.isShowing())
            waitingDialog.show();
        BlueToothInfoUtils infoUtils = new BlueToothInfoUtils();
        if (!infoUtils.isE03Watch(wName)) {
            // Non-E03 replies arrive on the "query_book" bus event; the E03 branch passes the JSON
            // cached after a successful sync, and its result arrives on e03QueryMutable.
            bookModel.queryBook();
        } else {
            String e03Book = SharedUtils.getString("e03_contact", this);
            bookModel.queryE03Book(e03Book);
        }
    }

    /**
     * Reacts only to the disconnect action registered in initData: it dismisses any open dialog,
     * shows a toast and finishes the activity 3000 ms later through message 0x62.
     */
    class BlueStateReceive extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String actionContent = intent.getAction();
            // Guards against a broadcast with no action before comparing it.
            if (!(TextUtils.isEmpty(actionContent))) { //判断action是否为空
                if (actionContent.equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect")) {
                    if (waitingDialog != null && waitingDialog.isShowing())
                        waitingDialog.dismiss();
                    showToast(getString(R.string.DisconnectedAgain));
                    if (mHandler != null)
                        mHandler.sendEmptyMessageDelayed(0x62, 3000);
                }
            }
        }
    }
}
