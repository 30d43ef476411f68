/*
 * Lets the user arrange the fixed sport types and add extra ones. The top list holds
 * FixedSportBean entries read from, and written back to, the "fixed_sport" JSON string in
 * SharedUtils. It is deduplicated by type and made draggable through SortTouchHelp, and entries
 * marked editable can be deleted. The bottom list is built from "sport_sort.json", and tapping a
 * sport there adds it to the top list. Each saved change also sets result code 102 for the caller.
 */
package com.bradavex.truefreesports.ui;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.lib.utils.SharedUtils;
import com.bradavex.truefreesports.BaseActivity1;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.SortTouchHelp;
import com.bradavex.truefreesports.adapter.SportBottomSortAdapter;
import com.bradavex.truefreesports.adapter.SportTopSortAdapter;
import com.bradavex.truefreesports.been.FixedSportBean;
import com.bradavex.truefreesports.been.SportSortBean;
import com.bradavex.truefreesports.utils.JsonToEntity;
import com.bradavex.truefreesports.utils.SportUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SportSortActivity extends BaseActivity1 {

    @BindView(R.id.title_txt)
    TextView tvTitle;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;

    private SportTopSortAdapter mSportTopSortAdapter;
    /**
     * Shared by both lists' listeners; bottom-list taps change it and then refresh the top
     * adapter.
     */
    private List<FixedSportBean> mFixedSportBeans;

    @Override
    public int initContentView() {
        return R.layout.activity_sport_sort;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewObservable() {
        // The top list is set up first because the bottom list reads mFixedSportBeans to find the
        // current editable type.
        initTopRecyclerView();
        initBottomRecyclerView();
    }

    private void initTopRecyclerView() {
        mSportTopSortAdapter = new SportTopSortAdapter(this);
        mFixedSportBeans = new ArrayList<>();
        String fixedSport = SharedUtils.getString("fixed_sport", this);
        if (!TextUtils.isEmpty(fixedSport)) {
            Gson gson = new Gson();
            mFixedSportBeans = gson.fromJson(fixedSport, new TypeToken<List<FixedSportBean>>() {
            }.getType());
        }
        // A missing or empty stored list falls back to types 1, 2 and 6, all non-editable.
        if (mFixedSportBeans == null || mFixedSportBeans.size() == 0) {
            // 默认固定的运动类型：1、2、6
            mFixedSportBeans = new ArrayList<>();
            mFixedSportBeans.add(new FixedSportBean(1, false));
            mFixedSportBeans.add(new FixedSportBean(2, false));
            mFixedSportBeans.add(new FixedSportBean(6, false));
        } else {
            // Keyed by type so duplicates collapse, the later entry winning; for example types [1,
            // 2, 2, 6] become three entries. The list is replaced only when duplicates were found,
            // and then takes the map's iteration order.
            Map<Integer, FixedSportBean> map = new HashMap<>();
            for (FixedSportBean bean : mFixedSportBeans) {
                map.put(bean.getType(), bean);
            }

            if (map.size() != mFixedSportBeans.size()) {
                mFixedSportBeans = new ArrayList<>(map.values());
            }
        }


        // Drag handling for the top list comes from SortTouchHelp wrapping the same adapter.
        SortTouchHelp callback = new SortTouchHelp(mSportTopSortAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(topRecyclerView);
        topRecyclerView.setAdapter(mSportTopSortAdapter);

        mSportTopSortAdapter.setDataList(mFixedSportBeans);
        mSportTopSortAdapter.setAdapterListener(new SportTopSortAdapter.AdapterListener() {
            @Override
            public void itemDelete(int position) {
                // Out-of-range positions and entries whose edit flag is false are ignored, so the
                // non-editable default types cannot be removed here.
                if (mFixedSportBeans.size() > position) {
                    FixedSportBean bean = mFixedSportBeans.get(position);
                    if (bean.isEdit()) {
                        mFixedSportBeans.remove(position);
                        SharedUtils.cacheString("fixed_sport",new Gson().toJson(mFixedSportBeans),SportSortActivity.this);
                        setResult(102);
                        mSportTopSortAdapter.notifyDataSetChanged();
                    }
                }
            }

            // A reorder only reports code 102; the new order is not saved in this method.
            @Override
            public void itemRefresh() {
                // 默认排序已更改
                setResult(102);
            }
        });

    }

    private void initBottomRecyclerView() {
        // Stays -1 when no entry is editable; otherwise it holds the type of the last editable
        // entry and is passed to the bottom adapter.
        int sportType = -1;
        if (mFixedSportBeans != null) {
            for (FixedSportBean b : mFixedSportBeans) {
                if (b.isEdit()) {
                    sportType = b.getType();
                }
            }
        }
        SportBottomSortAdapter adapter = new SportBottomSortAdapter(this, sportType);
        List<SportSortBean> sportSortBeans = JsonToEntity.jsonToEntity(this, "sport_sort.json", SportSortBean.class);
        List<SportSortBean> allSportBeans = new ArrayList<>();
        for (int i = 0; i < sportSortBeans.size(); i++) {
            SportSortBean bean = sportSortBeans.get(i);
            // Type 0 entries are named from their typeSort and always kept; other entries are
            // dropped when SportUtils marks their sportId deleted, and are otherwise named from
            // that sportId.
            if (bean.getType() == 0) {
                bean.setName(SportUtils.getInstance().getSportSortName(this, bean.getTypeSort()));
                allSportBeans.add(bean);
            } else {
                boolean isDelete = SportUtils.getInstance().isDelete(bean.getSportId());
                if (isDelete) continue;

                bean.setName(SportUtils.getInstance().getSportName(this, bean.getSportId()));
                allSportBeans.add(bean);
            }
        }
        adapter.setDataList(allSportBeans);
        bottomRecyclerView.setAdapter(adapter);

        adapter.setAdapterListener(bean -> {
            // Sport ids 1, 2 and 6 are added non-editable, matching the defaults; any other id
            // becomes editable.
            boolean isEdit = true;
            // 默认固定的运动类型不可编辑
            if (bean.getSportId() == 1 || bean.getSportId() == 2 || bean.getSportId() == 6) {
                isEdit = false;
            }

            FixedSportBean fixedSportBean = new FixedSportBean(bean.getSportId(), isEdit);
            // Stays true only when no entry already has this type, so tapping a sport that is
            // already listed changes nothing.
            boolean isExist = true;
            Iterator<FixedSportBean> iterator = mFixedSportBeans.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getType() == fixedSportBean.getType()) {
                    isExist = false;
                    break;
                }
            }
            // With more than three entries, every editable one is removed before adding: [1, 2, 6,
            // 9 editable] plus 12 gives [1, 2, 6, 12], while [1, 2, 6] plus 9 gives [1, 2, 6, 9].
            if (isExist && mFixedSportBeans.size() > 3) {
                iterator = mFixedSportBeans.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().isEdit()) {
                        iterator.remove();
                    }
                }
            }

            if (isExist) {
                mFixedSportBeans.add(fixedSportBean);
                // Saving and result code 102 happen only when an entry was added.
                SharedUtils.cacheString("fixed_sport",new Gson().toJson(mFixedSportBeans),this);
                setResult(102);
                mSportTopSortAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void setTitle() {
        tvTitle.setText(R.string.sort_by_sport_type);
        Toolbar mToolbar = findViewById(R.id.tooBar);
        // Toolbar back finishes with whatever result was set, which is 102 after any change.
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

}
