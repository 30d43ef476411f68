/*
 * Settings screen for safety and privacy. It holds an arrow-marked entry that opens the password
 * change screen with the stored user name, and a switch whose state is kept in the "join_rank"
 * shared preference. Leaving through the toolbar arrow or the back key sets result code 242 before
 * finishing, so the caller sees the same result either way.
 */
package com.bradavex.truefreesports.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.ActivitySafetyPrivacyBinding;

public class SafetyPrivacyActivity extends BaseActivity<ActivitySafetyPrivacyBinding> {

    @Override
    protected void initData(Bundle savedInstanceState) {
        Drawable drawable = getDrawable(R.mipmap.right_arrow);
        // The arrow is sized to 10 by 14 dp and set as the right-hand compound drawable, which
        // needs explicit bounds to be drawn.
        drawable.setBounds(0, 0, (int) SizeTransform.dp2px(10, SafetyPrivacyActivity.this), (int) SizeTransform.dp2px(14, SafetyPrivacyActivity.this));
        dataBinding.changePassword.setCompoundDrawables(null, null, drawable, null);
        boolean join_rank=SharedUtils.getBoolean("join_rank",SafetyPrivacyActivity.this);
        // The stored value is applied before the listener is attached, so restoring it does not
        // write it back; after that, each toggle saves the new state at once.
        dataBinding.joinRanking.setChecked(join_rank);
        dataBinding.joinRanking.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedUtils.cacheBoolean("join_rank",isChecked,SafetyPrivacyActivity.this);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        dataBinding.thirdList.setLayoutManager(layoutManager);
        dataBinding.changePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goChangePassword();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void setTitle() {
        dataBinding.appTitle.titleTxt.setText(getString(R.string.SafetyPrivacy));
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(242);
                finish();
            }
        });
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_safety_privacy;
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter and layout manager before the base teardown releases the list's
        // references to them when the screen closes.
        dataBinding.thirdList.setAdapter(null);
        dataBinding.thirdList.setLayoutManager(null);
        super.onDestroy();
    }

    public void goChangePassword() {
        Intent intent = new Intent(SafetyPrivacyActivity.this, PasswordActivity.class);
        // The account extra is the "user_name" preference as stored at the moment of the click.
        intent.putExtra("account", SharedUtils.getString("user_name", SafetyPrivacyActivity.this));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        setResult(242);
        finish();
    }
}
