/*
 * Shows a three-column grid of online watch dials for one dial style, with pull-to-refresh and
 * pull-up paging. The list comes from one of two sources. The first is a JSON list of dials passed
 * in the intent under "onlineDialList", which is copied into the grid in full. When that is absent
 * or fails to parse, pages of 20 are fetched from the server by style id instead. initData builds
 * the views and starts the first load, and the refresh and load-more listeners reset or advance
 * the page counters before calling getNetDial, whose HTTP callbacks update the counters, the
 * shared dialList and the adapter. onDestroy cancels pending requests and releases the views.
 */
package com.bradavex.truefreesports.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.lib.utils.NetUtils;
import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.BaseActivity1;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.StyleDialAdapter;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.OnlineDialInfo;
import com.veldenix.been.StyleOnlineInfo;
import com.veldenix.request_api.StyleOnlineDialRequest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 表盘风格
 */
public class StyleDialActivity extends BaseActivity1 {

    @BindView(R.id.tooBar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleText;
    @BindView(R.id.style_name)
    TextView style_name;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.style_list)
    RecyclerView listView;

    /**
     * Display name shown in the style_name label; setTitle fills it from a string resource id in
     * the intent, and initData calls finish when it is still empty.
     */
    String styleName;
    /**
     * Style id from the "styleId" extra, 0 when absent; sent with every server page request.
     */
    private long dialStyleId;
    /**
     * currentPage is the page last requested or loaded (0 before any load) and totalPage is the
     * server's page count (0 until a page arrives); onLoadMore compares them to stop paging, and a
     * refresh resets both to 0.
     */
    private int currentPage, totalPage;
    /**
     * Backing list shared with dialAdapter: it is changed in place and the adapter notified, so it
     * must not be swapped for a new list while the adapter uses it.
     */
    private List<StyleOnlineInfo.DialInfo> dialList;
    private StyleDialAdapter dialAdapter;
    private Map<String, String> signMap = new HashMap<>();
    /**
     * Dials decoded from the intent; while this is non-null, getNetDial shows them instead of
     * asking the server.
     */
    private List<OnlineDialInfo.OnlineDial> mOnlineDials;

    /**
     * Both message codes are handled the same way: end the refresh and load-more animations and
     * redraw the grid.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x80) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                dialAdapter.notifyDataSetChanged();
            } else if (msg.what == 0xac) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                dialAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void initViewObservable() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_style_dial;
    }

    @Override
    protected void initData() {
        dialStyleId = getIntent().getLongExtra("styleId", 0);
        String onlineDialList = getIntent().getStringExtra("onlineDialList");
        // A parse failure is swallowed, leaving mOnlineDials null so loading falls back to the
        // server.
        if(!TextUtils.isEmpty(onlineDialList)) {
            try {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<OnlineDialInfo.OnlineDial>>() {
                }.getType();
                mOnlineDials = gson.fromJson(onlineDialList, listType);
            }catch (Exception e) {}
        }

        if (TextUtils.isEmpty(styleName)) {
            finish();
        }
        style_name.setText(styleName);

        //设置下拉刷新和上拉加载功能
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Load-more runs only on an explicit pull-up, not automatically when the list reaches its
        // end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setDisableContentWhenRefresh(false);//刷新时内容仍可操作
        refreshLayout.setDisableContentWhenLoading(false);//加载时内容仍可操作
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);//设置内容不足一屏，上拉不能加载更多，只有滑动真实内容到第二屏才可以加载更多

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting both counters makes the next request ask for page 1 and lets onSucceed
                // treat the reply as a fresh first page that clears the old list.
                currentPage = 0;
                totalPage = 0;
                getNetDial();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // totalPage > 0 means at least one page has arrived; e.g. with 3 total pages and
                // page 3 loaded, the pull ends with the no-more-data footer and no request is
                // sent.
                if (totalPage > 0 && currentPage >= totalPage) {
                    Log.e(TAG, "没有更多数据");
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                getNetDial();
            }
        });

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        listView.setLayoutManager(manager);

        int width = getResources().getDisplayMetrics().widthPixels;
        float marginWidth = SizeTransform.dp2px(28, this);
        int itemNum = 3;
        // Item width in pixels: screen width minus a 28 dp margin, divided by three columns, minus
        // 24 dp. For example, a 1080 px screen with dp2px giving 84 and 72 yields (1080 - 84) / 3
        // - 72 = 260.
        int itemWidth = (int) ((width - marginWidth) / (float)itemNum - SizeTransform.dp2px(24, this));
        dialList = new ArrayList<>();
        // The adapter receives the same dialList instance that getNetDial fills.
        dialAdapter = new StyleDialAdapter(itemWidth, this, dialList);
        listView.setAdapter(dialAdapter);

        getNetDial();
    }

    @Override
    protected void setTitle() {
        // Here the "styleName" extra holds a string resource id, not text; 0 (absent) leaves
        // styleName null.
        int titleType = getIntent().getIntExtra("styleName", 0);
        if (titleType != 0) {
            styleName = getString(titleType);
        }

        toolbar.setNavigationIcon(R.mipmap.exit_page);
        titleText.setText(getString(R.string.DialPlateSetting));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * With intent data, rebuilds the whole dialList from it each time, so refresh and load-more
     * both show the same items; otherwise requests the next server page and appends it in the
     * callback. Both paths end the refresh and load-more animations.
     */
    private void getNetDial() {
        if(mOnlineDials != null) {
            dialList.clear();
            for(int i = 0; i < mOnlineDials.size(); i++) {
                // Each intent entry is copied field by field into the item type the adapter uses.
                StyleOnlineInfo.DialInfo dialInfo = new StyleOnlineInfo.DialInfo();

                OnlineDialInfo.OnlineDial dialInfo1 = mOnlineDials.get(i);
                dialInfo.setId(dialInfo1.getId());
                dialInfo.setImage(dialInfo1.getImage());
                dialInfo.setDownloadNum(dialInfo1.getDownloadNum());
                dialInfo.setFile(dialInfo1.getFile());
                dialInfo.setDialStyleName(dialInfo1.getDialStyleName());
                dialInfo.setDialStyleEnName(dialInfo1.getDialStyleEnName());
                dialInfo.setDialStyleId(dialInfo1.getDialStyleId());
                dialInfo.setName(dialInfo1.getName());
                dialList.add(dialInfo);
            }
            dialAdapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        } else {
            StyleOnlineDialRequest request = new StyleOnlineDialRequest();
            request.setDialStyleId(dialStyleId);
            request.setModelCustomerMappingId(UIDataProvider.getUserInfo().uDeviceId);
            // Pre-increment: the first call after a reset asks for page 1, and onFail undoes the
            // step so a retry asks for the same page.
            request.setPageNum(++currentPage);
            request.setPageSize(20);
            request.setSATOKEN(UIDataProvider.getToken());
            // Tagging the request with this activity lets EasyHttp.cancel(this) in onDestroy drop
            // it.
            EasyHttp.get(this)
                    .tag(this)
                    .api(request)
                    .request(new OnHttpListener<String>() {
                        @Override
                        public void onSucceed(String result) {
                            // The animations are ended first so they stop even when the body is
                            // empty or cannot be parsed.
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                            if (!TextUtils.isEmpty(result)) {
                                try {
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<StyleOnlineInfo>() {
                                    }.getType();
                                    StyleOnlineInfo styleOnlineInfo = gson.fromJson(result, type);
                                    if (styleOnlineInfo == null) {
                                        return;
                                    }
                                    // Status 0 means success; any other value is passed straight
                                    // to getString as a string resource id for the toast.
                                    int status = HttpStatusParse.getInstance().parseHttpStatus(styleOnlineInfo.getStatus());
                                    if (status == 0) {
                                        StyleOnlineInfo.StyleInfo styleInfo = styleOnlineInfo.getData();
                                        if (styleInfo != null) {
                                            // Only the first page of a fresh load (after initData
                                            // or a refresh) clears the list; later pages append to
                                            // it.
                                            if (currentPage == 1 && totalPage == 0) {
                                                dialList.clear();
                                            }
                                            // The server's page number and total replace the local
                                            // counters, so the stop check in onLoadMore follows
                                            // the server's values.
                                            currentPage = styleInfo.getCurPage();
                                            totalPage = styleInfo.getTotalPages();
                                            List<StyleOnlineInfo.DialInfo> dialInfoList = styleInfo.getData();
                                            if (dialInfoList != null && !dialInfoList.isEmpty()) {
                                                dialList.addAll(dialInfoList);
                                                dialAdapter.notifyDataSetChanged();
                                            }
                                        }

                                        // Shown after any successful reply that leaves the grid
                                        // empty, including a later page with no items.
                                        if (dialList.isEmpty()) {
                                            showToast(getString(R.string.NoData));
                                        }
                                    } else {
                                        showToast(getString(status));
                                    }
                                } catch (Exception e) {
                                    // Parse errors are mapped to a string resource id for the
                                    // message.
                                    showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));
                                }
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                            // Rolls back the increment made before the request, so the next pull
                            // retries the same page.
                            currentPage--;
                            // Timeout and unknown host are tested before IOException because both
                            // are subclasses of it; any other exception type shows no toast.
                            if (e instanceof SocketTimeoutException) {
                                showToast(getString(R.string.http_server_out_time));
                            } else if (e instanceof UnknownHostException) {
                                // An unknown host while a network is active is reported as a
                                // server error, otherwise as a network error.
                                if (new NetUtils().isActiveNet()) {
                                    showToast(getString(R.string.http_server_error));
                                } else {
                                    showToast(getString(R.string.http_network_error));
                                }
                            } else if (e instanceof IOException) {
                                showToast(getString(R.string.http_network_error));
                            }
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Drops queued messages so none are handled after the views are released.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        signMap = null;
        listView.setAdapter(null);
        listView.setLayoutManager(null);
        listView.removeAllViews();
        listView = null;

        if (dialAdapter != null) {
            dialAdapter.onDestroy();
            dialAdapter = null;
        }

        refreshLayout.setOnLoadMoreListener(null);
        refreshLayout.setOnRefreshListener(null);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.removeAllViews();
        refreshLayout = null;
        dialList = null;

        // Cancels requests tagged with this activity in getNetDial.
        EasyHttp.cancel(this);
        super.onDestroy();
    }

}
