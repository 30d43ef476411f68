/*
 * Shows the current user's multi-sport records in a list and opens a detail screen for a tapped
 * record. initData obtains a MultiSportModel, observes its queryMutable result and starts the
 * query. A non-empty result is stored by packageData, which posts message -1 to a handler. The
 * handler builds the layout manager, item decoration and adapter. A null or empty result shows the
 * no-data view instead. onDestroy detaches the list's components and drops pending handler
 * messages.
 */
package com.bradavex.truefreesports.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.lib.green_db.multi.MultiDataCache;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.HomeWalkAdapter;
import com.bradavex.truefreesports.custom_view.MultiItemDecoration;
import com.bradavex.truefreesports.databinding.ActivityMultiSportBinding;
import com.bradavex.truefreesports.model_view.MultiSportModel;
import com.bradavex.truefreesports.provider.UIDataProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MultiSportActivity extends BaseActivity<ActivityMultiSportBinding> {
    /**
     * The no-argument Handler runs on the looper of the thread that constructs the activity;
     * message -1 is the only one it handles.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message messages) {
            super.handleMessage(messages);
            switch (messages.what) {
                case -1:
                    // The guard skips setup when the list is empty or has been cleared by
                    // onDestroy.
                    if (itemsList != null && !itemsList.isEmpty()) {
                        LinearLayoutManager manager = new LinearLayoutManager(MultiSportActivity.this);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        // The decoration is stored in a field so onDestroy can remove it from the
                        // RecyclerView.
                        menuItemDecoration = new MultiItemDecoration(MultiSportActivity.this,
                                12, 20, 19, getResources().getColor(R.color.fixed_text_color),
                                getResources().getColor(R.color.colorPrimaryDark),
                                getResources().getColor(R.color.colorPrimaryDark));
                        dataBinding.sportList.addItemDecoration(menuItemDecoration);
                        walkAdapter = new HomeWalkAdapter(itemsList, MultiSportActivity.this);
                        walkAdapter.setOnItemClick(new HomeWalkAdapter.OnItemClick() {
                            @Override
                            public void clickItem(int position) {
                                Intent intent = new Intent(MultiSportActivity.this, MultiSportDetails1Activity.class);
                                // MultiSportDetails1Activity receives the record's type and its
                                // start and end timestamps under these three keys.
                                intent.putExtra("Sport_type", itemsList.get(position).getE_type());
                                intent.putExtra("Sport_start", itemsList.get(position).getBegin_time_stamp());
                                intent.putExtra("Sport_end", itemsList.get(position).getEnd_time_stamp());
                                startActivity(intent);
                            }
                        });
                        dataBinding.sportList.setLayoutManager(manager);
                        dataBinding.sportList.setAdapter(walkAdapter);
                    }
                    break;
            }
        }
    };

    private MultiItemDecoration menuItemDecoration;

    private List<MultiDataCache> itemsList;
    HomeWalkAdapter walkAdapter;
    private int currentYear;

    private Calendar calendar;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_multi_sport;
    }

    @Override
    protected void initViewObservable() {

    }

    MultiSportModel multiSportModel;

    @Override
    protected void initData(Bundle savedInstanceState) {
        multiSportModel = new ViewModelProvider(this).get(MultiSportModel.class);
        // Tied to the activity's lifecycle, so results are delivered only while it is active.
        multiSportModel.queryMutable.observe(this,   new Observer<List<MultiDataCache>>() {
            @Override
            public void onChanged(List<MultiDataCache> multiDataCaches) {
                if (multiDataCaches != null && !multiDataCaches.isEmpty()) {
                    packageData(multiDataCaches);
                }else {
                    dataBinding.noData.setVisibility(View.VISIBLE);
                    dataBinding.sportList.setVisibility(View.GONE);
                }
            }
        });


        // The no-data view starts hidden; only an empty or null query result makes it visible.
        dataBinding.noData.setVisibility(View.GONE);
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // With these fields set, endTime becomes the last millisecond of the current day in the
        // default time zone.
        calendar.set(Calendar.HOUR_OF_DAY,23);
        calendar.set(Calendar.MINUTE,59);
        calendar.set(Calendar.SECOND,59);
        calendar.set(Calendar.MILLISECOND,999);
        long endTime = calendar.getTimeInMillis();
        // clear() wipes every field so that the sets below fully define the start instant instead
        // of mixing with today's values.
        calendar.clear();
        calendar.set(Calendar.YEAR,2021);
        calendar.set(Calendar.MONTH,Calendar.JUNE);
        calendar.set(Calendar.DAY_OF_MONTH,1);
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);
        long statTime = calendar.getTimeInMillis();
        // The result arrives asynchronously through queryMutable to the observer registered above.
        multiSportModel.queryMultiSport(UIDataProvider.getUserId());
    }


    private void packageData(List<MultiDataCache> cacheList) {
        if(itemsList == null) {
            itemsList = new ArrayList<>();
        }

        // itemsList now refers to the list the observer delivered.
        itemsList = cacheList;
        if(mHandler != null) {
            // The adapter is set up later, when the handler's looper processes the message, and
            // not inside this call.
            mHandler.sendEmptyMessage(-1);
        }

    }

    @Override
    protected void setTitle() {
        dataBinding.appTitle.titleTxt.setText(getString(R.string.Multi_motion_recording));
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaching the layout manager and adapter lets the RecyclerView drop its references to
        // them before they are released.
        dataBinding.sportList.setLayoutManager(null);
        dataBinding.sportList.setAdapter(null);
        if(menuItemDecoration != null) {
            dataBinding.sportList.removeItemDecoration(menuItemDecoration);
        }
        menuItemDecoration = null;
        if(walkAdapter != null) {
            walkAdapter.destroyAdapter();
            walkAdapter = null;
        }
        itemsList = null;
        calendar = null;
        if(mHandler != null) {
            // Passing null removes every pending message, so a queued -1 cannot rebuild the list
            // after teardown; nulling the handler then makes packageData skip sending.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        multiSportModel = null;
        super.onDestroy();
    }
}
