/*
 * Robolectric tests that start MainActivity the way a launcher would and check four behaviours:
 * the SDK start-up log, the hand-written resource ids, the five daily alarms, and the back-press
 * exit. Before every test, launch() builds a fresh activity and runs it through create, start and
 * resume. Log checks go through logged, which searches Robolectric's captured log lines by tag.
 * The alarm test changes the JVM's default time zone and restores it in finally, so later tests
 * see the zone they started with.
 */
package com.qk.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.tencent.tmgp.ayhy.kxsgly.resources.R;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Context app;
    /**
     * Kept so the back-press test can drive the rest of the lifecycle, through pause, stop and
     * destroy, on the same instance.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        app = RuntimeEnvironment.getApplication();
        // The intent is resolved from the manifest. Asserting that its component is MainActivity
        // checks the launcher declaration, and passing it to buildActivity gives the activity the
        // same intent a launcher would send.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("MainActivity is the manifest's launcher", launch);
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
    }

    @Test
    public void launchHandsTheSdkTheProductCodeAndKeyFromTheSettingsFile() throws Exception {
        Properties settings = new Properties();
        // If the file is not on the test class path, getResourceAsStream returns null and
        // Properties.load throws NullPointerException, so the test fails here and not at the log
        // check.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("app_config.properties")) {
            settings.load(in);
        }
        // The match uses contains, so any text around the pair still passes. A key missing from
        // the file turns into the literal text null in the expected string.
        assertTrue(logged("QuickSdk", "product_code=" + settings.getProperty("product_code")
                + " product_key=" + settings.getProperty("product_key")));
    }

    @Test
    public void handWrittenResourceIdsResolveToTheirNames() throws Exception {
        Resources resources = activity.getResources();
        // Walks every nested class of R and every field in it. Each field must be a static int, or
        // getInt(null) throws. The nested class's simple name must equal the resource type, and
        // the field name must equal the entry name.
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
                assertEquals(field.getName(), resources.getResourceEntryName(id));
            }
        }
    }

    @Test
    public void eachAlarmIsArmedAtTheNextTimeOfDayForItsOwnReceiver() {
        // A zone where it is now about 11:00: 10:00 has passed today, the others have not.
        long now = System.currentTimeMillis();
        long day = AlarmManager.INTERVAL_DAY;
        // Picks an offset in [-12h, 12h) so that local time at now is exactly 11:00. Example: if
        // now % day is 3h (03:00 UTC), then 11h - 3h + 12h = 20h, floorMod keeps 20h, and 20h -
        // 12h gives +8h, so local time is 11:00. Centring the value keeps it a valid zone offset
        // and inside int range.
        long offset = Math.floorMod(11 * AlarmManager.INTERVAL_HOUR - now % day + day / 2, day) - day / 2;
        TimeZone zone = TimeZone.getDefault();
        // Calendar.getInstance in both the activity and the assertions below reads this default.
        // SimpleTimeZone has no daylight rules, so every hour of the day exists.
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "eleven"));
        try {
            activity.doAlarmFirst(activity);
            activity.doAlarmSecond(activity);
            activity.doAlarmThird(activity);
            activity.doAlarmFour(activity);
            activity.doAlarmFive(activity);
            // Third is armed a second time. The count below stays at five only if this call
            // replaces the earlier Third alarm rather than adding a sixth.
            activity.doAlarmThird(activity);

            ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
            List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
            assertEquals("calling one again replaces only its own alarm", 5, scheduled.size());
            Map<String, String> armed = new HashMap<>();
            for (ScheduledAlarm alarm : scheduled) {
                assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
                assertTrue(alarm.isAllowWhileIdle());
                // 10:00 has already passed at local 11:00, so it must land tomorrow, about 23
                // hours ahead. The other four fall later today, and all of them stay within one
                // day of now.
                assertTrue("armed for the next time, not the past", alarm.getTriggerAtMs() > now);
                assertTrue(alarm.getTriggerAtMs() - now <= day);
                Calendar at = Calendar.getInstance();
                at.setTimeInMillis(alarm.getTriggerAtMs());
                // Both fields are non-negative, so a zero sum means the trigger sits exactly on a
                // whole minute.
                assertEquals(0, at.get(Calendar.SECOND) + at.get(Calendar.MILLISECOND));
                // Recovers the intent wrapped in the alarm's PendingIntent, which names the
                // receiver the broadcast will reach.
                Intent intent = shadowOf(alarm.operation).getSavedIntent();
                assertEquals(app.getPackageName(), intent.getComponent().getPackageName());
                // The key joins action and receiver class. A swapped pairing, or two alarms for
                // the same receiver, would either change a key or overwrite an entry, and the map
                // comparison would then fail.
                armed.put(intent.getAction() + " " + intent.getComponent().getClassName(),
                        String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));
            }
            Map<String, String> expected = new HashMap<>();
            expected.put("LOCAL_NOTIFICATOR_First com.qk.game.SanxiaoReceiverFirst", "10:00");
            expected.put("LOCAL_NOTIFICATOR_Second com.qk.game.SanxiaoReceiverSecond", "12:30");
            expected.put("LOCAL_NOTIFICATOR_Third com.qk.game.SanxiaoReceiverThird", "15:00");
            expected.put("LOCAL_NOTIFICATOR_Four com.qk.game.SanxiaoReceiverFour", "18:00");
            expected.put("LOCAL_NOTIFICATOR_Five com.qk.game.SanxiaoReceiverFive", "20:00");
            assertEquals(expected, armed);
        } finally {
            // Restores the zone even when an assertion fails, because the default is shared by the
            // whole JVM.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void backPressExitsThroughTheSdkAndDestroyLogs() {
        // Expected to end the activity through the SDK's exit, which finishes it, rather than by
        // any other route.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // Runs the remaining lifecycle steps so onDestroy executes and writes its log line.
        controller.pause().stop().destroy();
        assertTrue(logged("Common", "这个MainActivity被销毁了!!!!"));
    }

    private static boolean logged(String tag, String text) {
        // Matches a substring of any message captured under the tag, across everything logged
        // since the test began.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }
}
