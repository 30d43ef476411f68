/*
 * Checks the notification switch screen and PushService against a WatchDevice from the
 * ConnectedWatch rule, whose stored info_push and social values are read back directly. post wraps
 * a built Notification in a StatusBarNotification and hands it to onNotificationPosted; message
 * reads the social value the watch last received. One test turns off the first listed app and then
 * posts notifications for two packages; the other cuts the watch's switch list down to 20 and
 * switches the row at position 19.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.taihe_bluetooth.model.EABleInfoPush;
import com.bradavex.taihe_bluetooth.model.EABlePushSwitch;
import com.bradavex.taihe_bluetooth.model.EABleSocialContact;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.taihe_bluetooth.model.enumeration.SocialContactType;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.service.push_service.PushService;
import com.bradavex.watchsim.WatchDevice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The notification screen shows the watch's app switches and turns one off there; a phone
 * notification that PushService gets is forwarded to the watch unless its app is switched off.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifySwitchActivityTest {
    @Rule
    public final ConnectedWatch link = new ConnectedWatch();

    /** A notification of that app, handed to PushService as the host does. */
    private static void post(PushService service, String packageName, String title, String text) {
        // The Notification.Builder form used here takes a channel id, "chat", as well as the
        // context.
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setContentTitle(title).setContentText(text).build();
        // Arguments in order: package, op package, id 1, no tag, this process's uid, initial pid
        // 0, score 0, the notification, this user and the post time now.
        service.onNotificationPosted(new StatusBarNotification(packageName, packageName, 1, null,
                Process.myUid(), 0, 0, notification, Process.myUserHandle(), System.currentTimeMillis()));
    }

    private static EABleSocialContact message(WatchDevice watch) {
        return (EABleSocialContact) watch.get(EADataInfoType.social);
    }

    @Test
    public void appTurnedOffThereSendsNoNotificationsToTheWatch() {
        WatchDevice watch = link.connect("APEX G01");
        NotifySwitchActivity activity = Robolectric.buildActivity(NotifySwitchActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.list_layout);
        // Waits for rows and for the first switch to show as on, so that the click below turns it
        // off.
        ConnectedWatch.await("the app list", () -> rows.getChildCount() > 0
                && ((CompoundButton) rows.getChildAt(0).findViewById(R.id.app_switch)).isChecked());
        assertEquals("WeChat", ((TextView) rows.getChildAt(0).findViewById(R.id.app_name)).getText().toString());

        rows.getChildAt(0).findViewById(R.id.app_switch).performClick();
        ConnectedWatch.await("the answer", () -> activity.getString(R.string.ChangeSucc).equals(ConnectedWatch.lastToast()));
        EABleInfoPush held = (EABleInfoPush) watch.get(EADataInfoType.info_push);
        // On the watch the switch at index 1 is now 0 while the one at index 2 stays 1, so only
        // one slot changed.
        assertEquals(0, held.getS_app_sw().get(1).getSw());
        assertEquals(1, held.getS_app_sw().get(2).getSw());

        // Telegram, still on, reaches the watch; WeChat, now off, does not.
        PushService service = Robolectric.buildService(PushService.class).create().get();
        post(service, "org.telegram.messenger", "Ann", "See you at six");
        // A title appearing shows that the notification was forwarded; until then it is null.
        ConnectedWatch.await("the message", () -> message(watch).getTitle() != null);
        assertEquals(SocialContactType.social, message(watch).geteType());
        assertEquals("Ann", message(watch).getTitle());
        assertEquals("See you at six", message(watch).getContent());
        post(service, "com.tencent.mm", "Bo", "Lunch?");
        // For two seconds the main looper is idled in 50 ms steps, and the title is checked after
        // each step; a forwarded notification from the switched-off app would change it to its own
        // title.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            assertEquals("Ann", message(watch).getTitle());
        }
    }

    /** A watch with 20 switch slots has none for Telegram: its switch is kept in the app alone. */
    @Test
    public void appPastTheWatchsSlotsIsSwitchedInTheAppAlone() {
        WatchDevice watch = link.connect("APEX G01");
        List<EABlePushSwitch> slots = ((EABleInfoPush) watch.get(EADataInfoType.info_push)).getS_app_sw();
        // Clearing the subList removes slots 20 onward from the watch's own list, leaving 20.
        slots.subList(20, slots.size()).clear();
        NotifySwitchActivity activity = Robolectric.buildActivity(NotifySwitchActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.list_layout);
        ConnectedWatch.await("the app list", () -> rows.getChildCount() > 0
                && ((CompoundButton) rows.getChildAt(0).findViewById(R.id.app_switch)).isChecked());
        // Scrolled first, since position 19 need not be laid out while the list shows its top.
        rows.scrollToPosition(19);
        ConnectedWatch.await("the Telegram row", () -> rows.findViewHolderForAdapterPosition(19) != null);
        View telegram = rows.findViewHolderForAdapterPosition(19).itemView;
        assertEquals("Telegram", ((TextView) telegram.findViewById(R.id.app_name)).getText().toString());

        telegram.findViewById(R.id.app_switch).performClick();
        ConnectedWatch.await("the answer", () -> activity.getString(R.string.ChangeSucc).equals(ConnectedWatch.lastToast()));
        // The watch's list stays at 20 slots: no slot is added for the row past them.
        assertEquals(20, ((EABleInfoPush) watch.get(EADataInfoType.info_push)).getS_app_sw().size());
    }
}
