/*
 * Inflates every layout file found in the source tree under the app theme and collects every
 * failure, so one run reports all broken layouts together. A root view tagged as a data-binding
 * layout must also bind through DataBindingUtil, and a null binding counts as a failure.
 */
package com.bradavex.truefreesports;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Every layout of the app inflates under the app theme, a data-binding layout through its binding
 * class (each view where the binding class expects it and of the type it casts to).
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        // The file names come from the directory on disk, relative to the working directory, so
        // the test must run from the module root; if the directory is missing, list() returns null
        // and the loop throws.
        for (String file : new java.io.File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            // An unknown name makes getIdentifier return 0; inflating 0 then throws, and the catch
            // below records that failure.
            int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            try {
                // Inflating against a throwaway parent without attaching it lets the root's layout
                // parameters resolve as they would in a real container.
                View view = inflater.inflate(id, new FrameLayout(context), false);
                Object tag = view.getTag();
                // Data-binding layouts mark their root with a tag starting with "layout/"; only
                // those are bound.
                if (tag instanceof String && ((String) tag).startsWith("layout/")) {
                    ViewDataBinding binding = DataBindingUtil.bind(view);
                    if (binding == null) failed.add(name + ": no binding class");
                }
            } catch (Throwable e) {
                // Catches Throwable so an error in one layout is recorded and the loop moves on to
                // the next.
                failed.add(name + ": " + e);
            }
        }
        // Compares the count to zero and uses every collected failure, one per line, as the
        // assertion message.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
