/*
 * Shows the dials reported as installed in a three-column grid. onCreate obtains the
 * QueryE03InstalledDial view model through an application-scoped AndroidViewModelFactory. initView
 * sizes the cells, subscribes to the view model's LiveData, then asks for the list. Results arrive
 * only through that observer, which refills the shared list and refreshes the adapter. A status
 * listener can trigger the same query again.
 */
package com.e03.bluetooth.ui.fragment;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.WatchApplication;
import com.common.lib.utils.SizeTransform;
import com.e03.bluetooth.R;
import com.e03.bluetooth.databinding.FragmentE03AllOnlineDialBindingImpl;
import com.e03.bluetooth.modelview.QueryE03InstalledDial;
import com.e03.bluetooth.ui.adapter.E03MyDialAdapter;
import com.yc.pedometer.dial.UIFile;
import com.yc.pedometer.listener.OnlineDialListener;

import java.util.ArrayList;
import java.util.List;

public class E03SystemDialFragment extends E03BaseFragment<FragmentE03AllOnlineDialBindingImpl> {
    /**
     * Package-private and reset to null in onDestroy, so it is only valid between onCreate and
     * onDestroy.
     */
    QueryE03InstalledDial queryE03InstalledDial;
    private E03MyDialAdapter e03MyDialAdapter;
    /**
     * The same list instance is handed to the adapter and later refilled in place, never
     * reassigned.
     */
    private List<UIFile> infoList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check keeps an existing view model if onCreate runs while the field is still
        // set.
        if (queryE03InstalledDial == null) {
            queryE03InstalledDial = new ViewModelProvider(this,
                    new ViewModelProvider.AndroidViewModelFactory(WatchApplication.getInstance())).
                    get(QueryE03InstalledDial.class);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_e03_all_online_dial;
    }


    @Override
    public void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutDataBinding.allDialList.setLayoutManager(gridLayoutManager);
        infoList = new ArrayList<>();
        // The 36 dp is taken once from the full screen width before dividing by three. For
        // example, if dp2px(36) gives 108 on a 1080-pixel screen, each column is 324 pixels.
        float columnWidth = (getResources().getDisplayMetrics().widthPixels - SizeTransform.dp2px(36, getActivity())) / 3f;
        // The thumbnail is the column minus 24 dp. Continuing the example, if dp2px(24) gives 72,
        // images are 252 pixels wide, truncated to int.
        int imgWidth = (int) (columnWidth - SizeTransform.dp2px(24, getActivity()));
        e03MyDialAdapter = new E03MyDialAdapter(imgWidth, infoList, getActivity());
        layoutDataBinding.allDialList.setAdapter(e03MyDialAdapter);
        // The fragment itself is the lifecycle owner, so updates stop with its lifecycle.
        queryE03InstalledDial.mutableLiveData.observe(this, new Observer<List<UIFile>>() {
            @Override
            public void onChanged(List<UIFile> uiFiles) {
                // A null or empty result only shows a toast, so whatever the grid showed before
                // stays on screen.
                if (uiFiles == null || uiFiles.isEmpty()) {
                    showToast(getString(R.string.NoData));
                } else {
                    // The list is cleared before adding, so repeated results replace the entries
                    // rather than duplicate them.
                    infoList.clear();
                    infoList.addAll(uiFiles);
                    e03MyDialAdapter.notifyDataSetChanged();
                }
            }
        });
        // Runs after the observer is registered, so the reply from this query reaches the grid.
        loadData();
    }

    /**
     * Fire-and-forget: the result comes back asynchronously through mutableLiveData, not as a
     * return value.
     */
    private void loadData() {
        queryE03InstalledDial.queryInstalledDial();
    }


    @Override
    public void onDestroy() {
        // Any later loadData call, such as one from the status listener, would dereference null
        // after this point.
        queryE03InstalledDial = null;
        super.onDestroy();
    }


    /**
     * Any status code other than 0 is ignored.
     */
    class E03OnlineDialListener implements OnlineDialListener {
        @Override
        public void onlineDialStatus(int code) {
            if (code == 0) {//状态为0时重新加载已安装表盘
                loadData();
            }
        }
    }
}
