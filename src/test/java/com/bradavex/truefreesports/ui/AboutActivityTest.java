/*
 * Checks the About screen under Robolectric. It builds AboutActivity and reads the version label,
 * then clicks the agreement entry. It builds H5ShowActivity from the intent that click started and
 * checks the title it shows and the address its WebView loaded.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.bradavex.truefreesports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The About page shows the app version and opens its pages in H5ShowActivity, which shows the
 * page's title and loads its address.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsVersionAndOpensTheAgreementPage() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("v 1.0.4.1", ((TextView) about.findViewById(R.id.app_version)).getText().toString());

        // AccountSupport.tap first lets both looper time and real time pass the 300 ms double-tap
        // guard, so a click right after setup is not dropped.
        AccountSupport.tap(about.findViewById(R.id.userAgreement));
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(H5ShowActivity.class.getName(), page.getComponent().getClassName());

        // The started intent is passed on unchanged, so the extras AboutActivity put in it decide
        // the title and address checked below.
        H5ShowActivity h5 = Robolectric.buildActivity(H5ShowActivity.class, page).setup().get();
        assertEquals(about.getString(R.string.User_Agreement_and_Privacy_Policy),
                ((TextView) h5.findViewById(R.id.title_txt)).getText().toString());
        assertEquals("http://www.vendor.example/en_truefreesport_syszc",
                shadowOf((WebView) h5.findViewById(R.id.h5_show)).getLastLoadedUrl());
    }
}
