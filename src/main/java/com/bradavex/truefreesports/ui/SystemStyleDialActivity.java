/*
 * Shows the watch's built-in dials in the same three-column grid layout as the online dial screen,
 * with no refresh or network access. setTitle reads the style name from the intent. initData sets
 * up the grid and adapter and then calls getMyDial. getMyDial builds one entry for each name in
 * the dial_system string array and picks a preview image by matching that name against the
 * localized dial strings. The adapter holds the same list that getMyDial fills.
 */
package com.bradavex.truefreesports.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.BaseActivity1;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.SystemStyleDialAdapter;
import com.bradavex.truefreesports.been.MyDialInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统表盘
 */
public class SystemStyleDialActivity extends BaseActivity1 {
    @BindView(R.id.tooBar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleText;
    @BindView(R.id.style_name)
    TextView style_name;
    @BindView(R.id.style_list)
    RecyclerView listView;

    /**
     * Plain text from the "styleName" intent extra, unlike the online screen, which passes a
     * resource id; an empty value makes initData call finish.
     */
    String styleName;
    private List<MyDialInfo> dialList;
    private SystemStyleDialAdapter dialAdapter;
    private String sn;

    @Override
    protected void initViewObservable() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_style_dial;
    }

    @Override
    protected void initData() {
        //没有风格名称时关闭页面

        if (TextUtils.isEmpty(styleName)) {
            finish();
        }
        style_name.setText(styleName);


        GridLayoutManager manager = new GridLayoutManager(this, 3);
        listView.setLayoutManager(manager);

        int width = getResources().getDisplayMetrics().widthPixels;
        float marginWidth = SizeTransform.dp2px(28, this);
        int itemNum = 3;
        // Same sizing as the online dial grid: screen width minus the 28 dp margin, split in
        // three, minus 24 dp for each item.
        int itemWidth = (int) ((width - marginWidth) / (float)itemNum - SizeTransform.dp2px(24, this));

        dialList= new ArrayList<>();
        dialAdapter = new SystemStyleDialAdapter(itemWidth, this, dialList);
        listView.setAdapter(dialAdapter);
        getMyDial();
    }

    @Override
    protected void setTitle() {
        styleName = getIntent().getStringExtra("styleName");

        titleText.setText(getString(R.string.DialPlateSetting));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Appends to dialList without clearing it; it is called only from initData, so each dial
     * appears once.
     */
    private void getMyDial() {
        //系统表盘
        String[] systemDial = getResources().getStringArray(R.array.dial_system);
        // Saved watch name, used only to choose between two image sets for the third dial and for
        // unmatched names.
        String watchName = SharedUtils.getString("watch_name", this);
        for (int i = 0; i < systemDial.length; i++) {
            MyDialInfo systemDialInfo = new MyDialInfo();
            systemDialInfo.setName(systemDial[i]);
            systemDialInfo.setStyleName(getString(R.string.SystemDialPlate));
            // The entry is added before its image is set; the list holds the same object, so the
            // later setResId still reaches the adapter, which is notified once after the loop.
            dialList.add(systemDialInfo);

            // Names are compared case-insensitively against the DialPlate strings in order, and
            // the first match wins.
            if (systemDial[i].equalsIgnoreCase(getString(R.string.DialPlate1))) {
                systemDialInfo.setResId(R.mipmap.dial_colorful);
            } else if (systemDial[i].equalsIgnoreCase(getString(R.string.DialPlate2))) {
                systemDialInfo.setResId(R.mipmap.dial_ripple);
            } else if (systemDial[i].equalsIgnoreCase(getString(R.string.DialPlate3))) {
                // With no saved watch name, no image id is set for this entry.
                if (!TextUtils.isEmpty(watchName)) {
                    if (watchName.equalsIgnoreCase("APEX A02")) {
                        systemDialInfo.setResId(R.mipmap.dial_wave_ball);
                    } else {
                        systemDialInfo.setResId(R.drawable.m02_wave_ball_dial);
                    }
                }
            } else if (systemDial[i].equalsIgnoreCase(getString(R.string.DialPlate4))) {
                systemDialInfo.setResId(R.mipmap.dial_ring);
            } else if (systemDial[i].equalsIgnoreCase(getString(R.string.DialPlate5))) {
                systemDialInfo.setResId(R.mipmap.dial_orange);
            } else if (systemDial[i].equalsIgnoreCase(getString(R.string.DialPlate6))) {
                systemDialInfo.setResId(R.mipmap.dial_jellyfish);
            } else if (systemDial[i].equalsIgnoreCase(getString(R.string.DialPlate7))) {
                systemDialInfo.setResId(R.mipmap.dial_numerals);
            } else if (systemDial[i].equalsIgnoreCase(getString(R.string.DialPlate8))) {
                systemDialInfo.setResId(R.mipmap.dial_fire);
            } else if (systemDial[i].equalsIgnoreCase(getString(R.string.DialPlate9))) {
                systemDialInfo.setResId(R.mipmap.dial_butterfly);
            } else {
                // Any name outside the nine known dials gets a default image, again chosen by
                // watch name and left unset when no name is saved.
                if (!TextUtils.isEmpty(watchName)) {
                    if (watchName.equalsIgnoreCase("APEX A02")) {
                        systemDialInfo.setResId(R.mipmap.dial_default);
                    } else {
                        systemDialInfo.setResId(R.drawable.m02_system_default_dial);
                    }
                }
            }

        }
        // One notification after the loop covers all appended entries.
        dialAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        listView.setAdapter(null);
        listView.setLayoutManager(null);
        listView.removeAllViews();
        listView = null;

        if (dialAdapter != null) {
            dialAdapter.onDestroy();
            dialAdapter = null;
        }

        dialList = null;
        super.onDestroy();
    }
}
