/*
 * Shows the watch-face catalogue as a vertical list of groups, where each group is a list of
 * online dials. initView connects the RecyclerView to an adapter backed by dialList and observes
 * the person loaded by AllDialModel. Each person update passes the watch info to the adapter and
 * fetches the catalogue for that person's device id. Non-empty groups from the response are added,
 * with a style-id-0 group placed first. The success, failure and no-network paths each end by
 * appending one locally built custom-dial group, and pending requests are cancelled when the
 * fragment is destroyed.
 */
package com.bradavex.truefreesports.fragment;

import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.common.lib.green_db.user.Person;
import com.common.lib.utils.NetUtils;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.AllDialAdapter;
import com.bradavex.truefreesports.model_view.AllDialModel;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.OnlineDialInfo;
import com.veldenix.request_api.OnlineDialRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:所有表盘fragment
 */

public class AllDialFragment extends BaseFragment1 {

    @BindView(R.id.all_dial_list)
    RecyclerView allDialList;

    /**
     * Backing data shared with the adapter, where each entry is one dial group. Nothing in this
     * class clears it, so each getNetDial call adds to the groups already present.
     */
    private List<List<OnlineDialInfo.OnlineDial>> dialList;
    private AllDialAdapter allDialAdapter;
    private AllDialModel allDialModel;

    @Override
    public void initView() {
        allDialModel = new ViewModelProvider(this).get(AllDialModel.class);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        allDialList.setLayoutManager(manager);
        dialList = new ArrayList<>();
        allDialAdapter = new AllDialAdapter(dialList, getActivity());
        allDialList.setAdapter(allDialAdapter);

        // Fires whenever personMutable changes while the view lifecycle is active, and each firing
        // starts a new catalogue fetch.
        allDialModel.personMutable.observe(getViewLifecycleOwner(), new Observer<Person>() {
            @Override
            public void onChanged(Person person) {
                // The adapter receives null when either the person or its watch_info is missing.
                allDialAdapter.setWatchInfo(person != null && person.watch_info != null ? person.watch_info : null);
                getNetDial(person);
            }
        });
        // Starts loading the person; the result reaches the observer registered above.
        allDialModel.queryPerson();
    }

    /**
     * 获取网络数据
     */
    private void getNetDial(Person person) {
        NetUtils netUtils = new NetUtils();
        boolean isActiveNet = netUtils.isActiveNet();
        // Without a network connection, a toast is shown and only the custom-dial group is added;
        // no request is sent.
        if (!isActiveNet) {
            showToast(getString(R.string.Network_unreachable));
            addCustomStyle();
            return;
        }
        if (!waitingDialog.isShowing())
            waitingDialog.show();
        OnlineDialRequest request = new OnlineDialRequest();
        // A missing person sends device mapping id 0.
        request.setModelCustomerMappingId(person == null ? 0 : person.uDeviceId);
        // The request is tagged with this fragment so that EasyHttp.cancel(this) in onDestroy can
        // cancel it.
        EasyHttp.get(this).tag(this).api(request).request(new OnHttpListener<String>() {
            @Override
            public void onSucceed(String s) {
                // The response can arrive after the view is gone. Returning here avoids touching a
                // released RecyclerView, and it also skips adding the custom group.
                if (getView() == null || isRemoving() || isDetached()) return;
                try {
                    waitingDialog.dismiss();
                    if (!TextUtils.isEmpty(s)) {
                        OnlineDialInfo info = JSONObject.parseObject(s, OnlineDialInfo.class);
                        // Groups are used only when the status parses to 0.
                        if (info != null && HttpStatusParse.getInstance().parseHttpStatus(info.getStatus()) == 0) {
                            List<OnlineDialInfo.DialList> dialInfoList = info.getData();
                            if (dialInfoList != null && !dialInfoList.isEmpty()) {
                                for (int i = 0; i < dialInfoList.size(); i++) {
                                    List<OnlineDialInfo.OnlineDial> list =
                                            dialInfoList.get(i).getDialOnlineList();
                                    // Empty groups are skipped. A style-id-0 group is inserted at
                                    // index 0 and others are appended in response order, so on an
                                    // empty list the style ids 3, 0, 5 end up ordered 0, 3, 5.
                                    if (list == null || list.isEmpty()) continue;
                                    if (dialInfoList.get(i).getDialStyleId() == 0) {
                                        dialList.add(0, list);
                                    } else {
                                        dialList.add(list);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ignore) {
                }
                // Parse and status failures are swallowed above, so the custom group is still
                // appended and the list refreshed.
                addCustomStyle();
            }

            @Override
            public void onFail(Exception e) {
                if (getView() == null || isRemoving() || isDetached()) return;
                if (waitingDialog != null)
                    waitingDialog.dismiss();
                addCustomStyle();
            }
        });
    }

    /**
     * 增加自定义表盘
     */
    private void addCustomStyle() {
        // Builds a one-dial group from localized strings. The drawable resource id is stored as
        // text in the image field, the group is appended last, and the whole adapter is refreshed.
        List<OnlineDialInfo.OnlineDial> list = new ArrayList<>();
        OnlineDialInfo.OnlineDial dial = new OnlineDialInfo.OnlineDial();
        dial.setName(getString(R.string.Pointer));
        dial.setDialStyleEnName(getString(R.string.Custom));
        dial.setDialStyleName(getString(R.string.Custom));
        dial.setImage("" + R.drawable.ad_ic_default_dial);
        list.add(dial);
        dialList.add(list);
        allDialAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // The layout manager and adapter are detached before the field is nulled.
        // super.onDestroyView then runs the Butter Knife unbind from BaseFragment1.
        allDialList.setLayoutManager(null);
        allDialList.setAdapter(null);
        allDialList.removeAllViews();
        allDialList = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancels any pending request tagged with this fragment, then lets the adapter release its
        // own resources.
        EasyHttp.cancel(this);
        if (allDialAdapter != null) {
            allDialAdapter.onDestroy();
            allDialAdapter = null;
        }
        allDialList = null;
        super.onDestroy();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_all_dial;
    }
}
