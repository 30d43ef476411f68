/*
 * Signs in locally, opens the Me tab of MainActivity, and taps the Google Fit row twice. The first
 * tap happens with no Fit package present. The second happens after a package is registered with
 * the shadow package manager, and it shows a consent dialog. After the dialog is confirmed and the
 * main looper runs for a second, the row's label must be unchanged.
 */
package com.bradavex.truefreesports.ui;

import static com.bradavex.truefreesports.ui.AccountSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.provider.UIDataProviderTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The Google Fit row of the Me tab asks for Google Fit to be installed; once it is, linking
 * goes through Google sign-in, which is not available here, so the row still offers to connect.
 */
@RunWith(RobolectricTestRunner.class)
public class MyselfFragmentFitTest {

    @Test
    public void fitLinkNeedsTheAppAndStaysOffWithoutSignIn() throws Exception {
        UIDataProviderTest.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccountSupport.tap(main.findViewById(R.id.mySelf));
        await("the Me tab", () -> main.findViewById(R.id.third_access) != null);
        TextView fit = main.findViewById(R.id.third_access);
        assertEquals("Connect Google Fit", fit.getText().toString());
        AccountSupport.tap(fit);
        // Without the package, the tap only shows this toast and opens nothing.
        assertEquals("Please install Google Fit first", AccountSupport.lastToast());

        PackageInfo fitApp = new PackageInfo();
        fitApp.packageName = "com.google.android.apps.fitness";
        // Only a PackageInfo with the package name is installed, and the test relies on that being
        // enough for the row to treat Fit as present.
        shadowOf(main.getPackageManager()).installPackage(fitApp);
        AccountSupport.tap(fit);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.sure).performClick();
        // One second of main-looper time lets any work queued by the confirmation run before the
        // label is read again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Connect Google Fit", fit.getText().toString());
    }
}
