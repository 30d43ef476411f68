package com.bradavex.truefreesports.ui;

import android.database.Cursor;
import android.net.Uri;

import com.bradavex.truefreesports.provider.DataContentProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;

/**
 * The app's data provider, where the next query of one kind reads its rows and then waits until
 * the test lets it go: a screen's earlier query that ends after a later one. Like SQLite waiting
 * for its connection, the waiting query is not stopped by an interrupt.
 */
public class HeldQuery extends DataContentProvider {
    private static String held;
    private static Thread waiting;
    private static CountDownLatch arrived;
    private static CountDownLatch release;

    /** Registers the provider; the next query of that path of DataContentProvider waits. */
    static void hold(String path) {
        held = path;
        waiting = null;
        arrived = new CountDownLatch(1);
        release = new CountDownLatch(1);
        Robolectric.buildContentProvider(HeldQuery.class).create("com.bradavex.truefreesports");
    }

    /** Waits until the held query has come. */
    static void awaitHeld() throws InterruptedException {
        arrived.await();
    }

    /** Lets the held query go on, and waits until its thread has ended. */
    static void letGo() throws InterruptedException {
        release.countDown();
        waiting.join(10000);
    }

    /**
     * Picks a range whose query is held, then another; once the screen shows the second, lets the
     * first answer and checks that the screen still shows the second.
     */
    static void pickTwice(String path, Runnable first, Runnable second, String what, String shown, Supplier<String> text)
            throws InterruptedException {
        hold(path);
        first.run();
        awaitHeld();
        second.run();
        HealthScreens.await(what, () -> shown.equals(text.get()));
        letGo();
        ShadowLooper.idleMainLooper();
        assertEquals(shown, text.get());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        boolean hold;
        synchronized (HeldQuery.class) {
            hold = waiting == null && uri.getLastPathSegment().equals(held);
            if (hold) {
                waiting = Thread.currentThread();
            }
        }
        Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
        if (hold) {
            // the rows are read now, and handed over when let go
            cursor.getCount();
            arrived.countDown();
            while (release.getCount() > 0) {
                try {
                    release.await();
                } catch (InterruptedException ignored) {
                    // the query goes on waiting
                }
            }
        }
        return cursor;
    }
}
