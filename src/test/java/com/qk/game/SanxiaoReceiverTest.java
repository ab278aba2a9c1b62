/*
 * Checks that firing the alarms makes each receiver post its own notification, in one shared
 * channel, with the app icon. Alarms are fired through fireAll, which idles the main looper after
 * each one so every receiver runs before the next. The test arms alarms in two rounds to show that
 * a repeated broadcast replaces its notification instead of adding one.
 */
package com.qk.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SanxiaoReceiverTest {

    /**
     * Indexed by notification id minus one, so the receivers must post ids 1 to 5 in the order
     * First to Five.
     */
    private static final String[] TITLES = {"10点通知", "12点30通知", "15点通知", "18点通知", "20点通知"};

    @Test
    public void firedAlarmsPostTheirOwnNotificationsInTheSharedChannel() {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        activity.doAlarmFirst(activity);
        fireAll(alarms);
        // Only First has been armed, so exactly one notification may exist after firing.
        assertEquals("only the first receiver posts", 1, notifications.getActiveNotifications().length);

        activity.doAlarmFirst(activity);
        activity.doAlarmSecond(activity);
        activity.doAlarmThird(activity);
        activity.doAlarmFour(activity);
        activity.doAlarmFive(activity);
        fireAll(alarms);

        StatusBarNotification[] posted = notifications.getActiveNotifications();
        // First fires again in this round. Reusing its id must leave five notifications, not six.
        assertEquals("a second broadcast replaces, not adds", 5, posted.length);
        int appIcon = app.getResources().getIdentifier("app_icon", "mipmap", app.getPackageName());
        // getIdentifier returns 0 when no such resource exists, so this rules out a passing icon
        // comparison against 0.
        assertNotEquals(0, appIcon);
        for (StatusBarNotification each : posted) {
            Notification n = each.getNotification();
            // An id outside 1 to 5 throws ArrayIndexOutOfBoundsException here rather than failing
            // on a title mismatch.
            assertEquals(TITLES[each.getId() - 1], n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals("com.tencent.tmgp.ayhy.kxsgly", n.getChannelId());
            assertEquals(appIcon, n.getSmallIcon().getResId());
        }
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT,
                notifications.getNotificationChannel("com.tencent.tmgp.ayhy.kxsgly").getImportance());
    }

    private static void fireAll(ShadowAlarmManager alarms) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            alarms.fireAlarm(alarm);
            // Delivers the queued broadcast so the receiver posts its notification before the loop
            // moves on.
            ShadowLooper.idleMainLooper();
        }
    }
}
