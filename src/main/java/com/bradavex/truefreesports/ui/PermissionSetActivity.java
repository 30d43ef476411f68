/*
 * Gives each setting a button that launches the matching system settings screen. open() first
 * checks that some activity can handle the intent and otherwise opens the app's details page
 * instead. The background-running button is the exception: it goes through PermissionPage, which
 * decides on its own which page opens.
 */
package com.bradavex.truefreesports.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.ActivityPermissionSetBinding;
import com.bradavex.truefreesports.permission.PermissionPage;

/**
 * The settings that keep the watch link alive: each button opens the system page for one of
 * them (drawing over other apps, battery optimisation, running in the background, power saving,
 * notification access).
 */
public class PermissionSetActivity extends BaseActivity<ActivityPermissionSetBinding> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_permission_set;
    }

    @Override
    protected void setTitle() {
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The package URI points the overlay screen at this app instead of the list of all apps.
        dataBinding.suspensionButton.setOnClickListener(v -> open(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()))));
        dataBinding.batteryButton.setOnClickListener(v -> open(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)));
        dataBinding.backstageButton.setOnClickListener(v -> new PermissionPage().permissionManagerPage(this));
        dataBinding.powerButton.setOnClickListener(v -> open(new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS)));
        dataBinding.notifyButton.setOnClickListener(v -> open(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)));
    }

    @Override
    protected void initViewObservable() {
    }

    /**
     * A page this phone does not have falls back to the app's details page.
     */
    private void open(Intent intent) {
        // resolveActivity returns null when no installed activity handles the intent, as on phones
        // without that settings page.
        if (intent.resolveActivity(getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
        }
        // Starting can still throw after resolving; the exception is only logged, and the tap then
        // does nothing.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
