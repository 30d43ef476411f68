/*
 * Loads a list of InnerDial entries for the current user's device and shows them in a three-column
 * vertical grid. initView builds the grid, the adapter and the item spacing, then calls getMyDial.
 * getMyDial checks the network, shows the waiting dialog and sends a GET tagged with this
 * fragment. On success the JSON is parsed, the status is checked, and the items are sorted,
 * appended to dialList and the adapter is notified; otherwise a toast is shown. onDestroy cancels
 * requests under this fragment's tag, and onDestroyView detaches the list and releases the
 * adapter.
 */
package com.bradavex.truefreesports.fragment;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.common.lib.WatchApplication;
import com.common.lib.utils.NetUtils;
import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.MyDialAdapter;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.InnerDialInfo;
import com.veldenix.request_api.InnerDialRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyDialFragment extends BaseFragment1 {

    @BindView(R.id.all_dial_list)
    RecyclerView myDialList;
    private MyDialAdapter myDialAdapter;
    /**
     * The same instance is handed to MyDialAdapter in initView; getMyDial appends into it and then
     * notifies the adapter.
     */
    private List<InnerDialInfo.InnerDial> dialList;
    @Override
    public int layoutId() {
        return R.layout.fragment_all_dial;
    }

    @Override
    public void initView() {
        // Three items per row, scrolling vertically.
        GridLayoutManager gridLayoutManager4 = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager4.setOrientation(RecyclerView.VERTICAL);
        myDialList.setLayoutManager(gridLayoutManager4);
        dialList = new ArrayList<>();
        myDialAdapter = new MyDialAdapter(dialList, getActivity());
        myDialList.setAdapter(myDialAdapter);
        myDialList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each item gets 10 dp of bottom spacing; if the fragment has no activity, the
                // application context is used so the dp conversion still has a Context.
                outRect.bottom = (int) SizeTransform.dp2px(10, getActivity() == null ? WatchApplication.getmContext() : getActivity());
            }
        });

        // Every initView call starts a new load, and results are appended to what dialList already
        // holds.
        getMyDial();
    }

    private void getMyDial(){
        NetUtils netUtils = new NetUtils();
        // With no active network this returns before the waiting dialog is shown, so no dialog is
        // left open.
        if (!netUtils.isActiveNet()) {
            showToast(getString(R.string.Network_unreachable));
            return;
        }

        // Avoids calling show again on a dialog that is already visible.
        if (!waitingDialog.isShowing()) {
            waitingDialog.show();
        }

        InnerDialRequest innerDialRequest = new InnerDialRequest();

        // The request is keyed by the current user's uDeviceId, read from UIDataProvider at call
        // time.
        innerDialRequest.setModelCustomerMappingId(UIDataProvider.getUserInfo().uDeviceId);

        // Tagging with this fragment is what lets EasyHttp.cancel(this) in onDestroy find and drop
        // the request.
        EasyHttp.get(this)
                .tag(this)
                .api(innerDialRequest)
                .request(new OnHttpListener<String>() {
                    @Override
                    public void onSucceed(String result) {
                        // The response can arrive after the view is gone; returning here keeps the
                        // code below from touching the dialog, adapter or resources.
                        if (getView() == null || isDetached() || isRemoving()) {
                            return;
                        }

                        try {
                            if (waitingDialog != null) waitingDialog.dismiss();
                            if (!TextUtils.isEmpty(result)) {
                                InnerDialInfo dialInfo = JSONObject.parseObject(result, InnerDialInfo.class);
                                if (null != dialInfo) {
                                    // Only a parsed status of 0 counts as success; any other value
                                    // shows NoData and leaves the list unchanged.
                                    if (HttpStatusParse.getInstance().parseHttpStatus(dialInfo.getStatus()) == 0) {
                                        List<InnerDialInfo.InnerDial> arrayList = dialInfo.getData();
                                        // A null or empty data list shows NoData, and nothing is
                                        // added.
                                        if (null == arrayList || arrayList.isEmpty())
                                            showToast(getString(R.string.NoData));
                                        else {
                                            // Sorting uses InnerDial's natural ordering, so
                                            // InnerDial must be Comparable, or sort throws and the
                                            // catch below shows NoData.
                                            Collections.sort(arrayList);
                                            dialList.addAll(arrayList);
                                            myDialAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        showToast(getString(R.string.NoData));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            showToast(getString(R.string.NoData));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (getView() == null || isDetached() || isRemoving()) {
                            return;
                        }

                        if (waitingDialog != null) waitingDialog.dismiss();

                        // parseHttpException maps the exception to a string resource id for the
                        // message.
                        showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));
                    }
                });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        // The layout manager and adapter are detached from the RecyclerView before the field
        // references are dropped.
        myDialList.setLayoutManager(null);
        myDialList.setAdapter(null);
        myDialList.removeAllViews();
        myDialList = null;
        if (null != myDialAdapter) {
            // Lets the adapter release its own resources before the reference is cleared.
            myDialAdapter.onDestroy();
            myDialAdapter = null;
        }
        myDialList = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancels every request tagged with this fragment, so no callback runs after the fragment
        // is destroyed.
        EasyHttp.cancel(this);
        super.onDestroy();
    }
}
