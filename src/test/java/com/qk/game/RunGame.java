/*
 * Drives the whole program path once and prints it to the console instead of checking it. Alarms
 * are armed, each broadcast is delivered, and the resulting notifications are logged before the
 * exit sequence runs.
 */
package com.qk.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The program's start: Android (Robolectric) launches the game from its manifest, and this class
 * plays the engine's part, calling the five alarm methods as the game's scripts do, letting each
 * alarm go off, then pressing back. It asserts nothing. Run: mvn -q test -Dtest=RunGame
 */
@RunWith(RobolectricTestRunner.class)
public class RunGame {

    @Test
    public void play() {
        // Echoes every Log call to the console, which is the only output this run produces.
        ShadowLog.stream = System.out;
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start and resume, so the SDK start-up log has
        // already been written.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();

        activity.doAlarmFirst(activity);
        activity.doAlarmSecond(activity);
        activity.doAlarmThird(activity);
        activity.doAlarmFour(activity);
        activity.doAlarmFive(activity);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // fireAlarm sends the broadcast held in the alarm's PendingIntent. Idling the main
            // looper straight after runs the receiver, so its notification is posted before the
            // next alarm fires.
            alarms.fireAlarm(alarm);
            ShadowLooper.idleMainLooper();
        }
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Lists only what is still active, so a notification that replaced another under the same
        // id appears once.
        for (StatusBarNotification posted : notifications.getActiveNotifications()) {
            Notification n = posted.getNotification();
            Log.i("RunGame", "notification id=" + posted.getId() + " title="
                    + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " text="
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT) + " channel=" + n.getChannelId());
        }

        activity.onBackPressed();
        // Back-press alone only marks the activity finishing. This call drives the remaining
        // lifecycle so onDestroy runs and logs.
        controller.pause().stop().destroy();
    }
}
