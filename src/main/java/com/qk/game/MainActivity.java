/*
 * Game activity that adds product settings, a back-button exit and five daily alarms to the Unity
 * player proxy it extends. onCreate stores the instance in activity, and onBackPressed later
 * passes that field to the SDK exit call. Each doAlarm method works out the next local occurrence
 * of its time of day and wraps a broadcast aimed at one of the five receiver classes in a
 * PendingIntent. It then registers that PendingIntent with AlarmManager, and the matching receiver
 * posts its own notification when the alarm fires.
 */
package com.qk.game;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.qk.unity.QuickUnityPlayerproxyActivity;
import com.quicksdk.Sdk;
import com.quicksdk.utility.AppConfig;

import java.util.Calendar;
import java.util.Locale;

/**
 * getProductCode and getProductKey override the parent's hooks with values from the app
 * configuration. The doAlarm methods are public and take any Context, so code outside this class
 * can arm them.
 */
public class MainActivity extends QuickUnityPlayerproxyActivity {

    /**
     * Log tag used by the alarm methods and onDestroy; the receivers log under their own tag.
     */
    private String TAG="Common";
    /**
     * Package half of every alarm's explicit ComponentName, so each broadcast goes to the named
     * receiver class inside this package, whatever package the passed Context belongs to.
     */
    private String receiverPackage="com.tencent.tmgp.ayhy.kxsgly";

    /**
     * Set in onCreate and read only by onBackPressed; it holds the same object as this.
     */
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

    }

    @Override
    public String getProductCode() {
        // Reads the value by key from the AppConfig singleton and returns whatever getConfigValue
        // gives back, unchanged.
        return AppConfig.getInstance().getConfigValue("product_code");
    }

    @Override
    public String getProductKey() {
        // Same lookup as getProductCode, under the product_key entry.
        return AppConfig.getInstance().getConfigValue("product_key");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Runs after the parent's back handling and relies on activity having been set in
        // onCreate.
        Sdk.getInstance().exit(activity);
    }


    /**
     * Arms the alarm for the next 10:00 in the device's default time zone.
     */
    public void doAlarmFirst(Context context) {
        Log.d(TAG, "10点运行到了这里!");
        // Taken from the passed Context rather than from this activity, so any Context the caller
        // holds will do.
        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The clock is read once and used both to seed the calendar and in the past-time test
        // below, so both steps compare against the same instant.
        long systemTime = System.currentTimeMillis();

        Calendar mCalendar = Calendar.getInstance(Locale.getDefault());
        mCalendar.setTimeInMillis(systemTime);
        // Keeps today's date and replaces only the time of day, e.g. 08:15:42.317 becomes
        // 10:00:00.000. If 10:00 has already passed, it moves to 10:00 tomorrow.
        mCalendar.set(Calendar.HOUR_OF_DAY, 10);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        // The test is strictly less-than, so at exactly 10:00:00.000 the alarm stays on today and
        // fires at once; from 10:00:00.001 on it goes to tomorrow.
        if (mCalendar.getTimeInMillis() < systemTime) {
            // Calendar.add carries into the month and year, e.g. 31 December 10:00 becomes 1
            // January 10:00 of the next year.
            mCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The action and component differ in each doAlarm method, so the five PendingIntents don't
        // match one another and never replace each other's alarms.
        Intent intent = new Intent("LOCAL_NOTIFICATOR_First");

        intent.setComponent(new ComponentName(receiverPackage, "com.qk.game.SanxiaoReceiverFirst"));
        // Request code 0 and flags 0 are shared by all five methods. Calling this method again
        // yields the same PendingIntent, and AlarmManager then replaces the earlier alarm instead
        // of adding a second one.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the alarm can fire even while the device is idle in Doze; it fires only
            // once.
            mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), broadcast);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // API 19 to 22 get an exact alarm that also fires only once.
            mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), broadcast);

        } else {
            // Only this branch repeats, once a day.
            mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast);
        }
    }


    /**
     * Same steps as doAlarmFirst, for the next 12:30, with the second receiver and action.
     */
    public void doAlarmSecond(Context context) {
        Log.d(TAG, "12点30运行到了这里!");
        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long systemTime = System.currentTimeMillis();
        Calendar mCalendar = Calendar.getInstance(Locale.getDefault());
        mCalendar.setTimeInMillis(systemTime);
        // Example: at 13:05 the calendar reads 12:30 today, which is earlier than now, so the add
        // below moves it to 12:30 tomorrow; at 09:00 it stays on today.
        mCalendar.set(Calendar.HOUR_OF_DAY, 12);
        mCalendar.set(Calendar.MINUTE, 30);
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        if (mCalendar.getTimeInMillis() < systemTime) {
            mCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        Intent intent = new Intent("LOCAL_NOTIFICATOR_Second");

        // The component picks SanxiaoReceiverSecond, and the action keeps this PendingIntent
        // distinct from the other four.
        intent.setComponent(new ComponentName(receiverPackage, "com.qk.game.SanxiaoReceiverSecond"));
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), broadcast);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), broadcast);

        } else {
            // Before API 19 the first 12:30 is followed by a repeat every INTERVAL_DAY. A later
            // call with the same PendingIntent replaces this repeating alarm.
            mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast);
        }

    }




    /**
     * Same steps as doAlarmFirst, for the next 15:00, with the third receiver and action.
     */
    public void doAlarmThird(Context context) {
        Log.d(TAG, "15点运行到了这里!");
        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long systemTime = System.currentTimeMillis();

        Calendar mCalendar = Calendar.getInstance(Locale.getDefault());
        mCalendar.setTimeInMillis(systemTime);
        // Example: at 15:20 today's 15:00 has passed, so the alarm is set for 15:00 tomorrow; at
        // 14:59 it stays on today.
        mCalendar.set(Calendar.HOUR_OF_DAY, 15);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        if (mCalendar.getTimeInMillis() < systemTime) {
            mCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        Intent intent = new Intent("LOCAL_NOTIFICATOR_Third");
        // Its receiver posts notification id 3, so this slot only ever replaces its own earlier
        // notification.
        intent.setComponent(new ComponentName(receiverPackage, "com.qk.game.SanxiaoReceiverThird"));
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), broadcast);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), broadcast);

        } else {
            mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast);
        }
    }



    /**
     * Same steps as doAlarmFirst, for the next 18:00, with the fourth receiver and action.
     */
    public void doAlarmFour(Context context) {
        Log.d(TAG, "18点运行到了这里!");
        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long systemTime = System.currentTimeMillis();

        Calendar mCalendar = Calendar.getInstance(Locale.getDefault());
        mCalendar.setTimeInMillis(systemTime);
        // Example: called at exactly 18:00:00.000, the calendar equals systemTime, so no day is
        // added and the alarm is due immediately.
        mCalendar.set(Calendar.HOUR_OF_DAY, 18);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        if (mCalendar.getTimeInMillis() < systemTime) {
            mCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        Intent intent = new Intent("LOCAL_NOTIFICATOR_Four");
        // SanxiaoReceiverFour posts notification id 4 for this slot.
        intent.setComponent(new ComponentName(receiverPackage, "com.qk.game.SanxiaoReceiverFour"));
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), broadcast);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), broadcast);

        } else {
            mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast);
        }
    }



    /**
     * Same steps as doAlarmFirst, for the next 20:00, with the fifth receiver and action.
     */
    public void doAlarmFive(Context context) {
        Log.d(TAG, "20点运行到了这里!");
        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long systemTime = System.currentTimeMillis();
        Calendar mCalendar = Calendar.getInstance(Locale.getDefault());
        mCalendar.setTimeInMillis(systemTime);
        // 20:00 is the latest of the five times, so a call to any of the five methods at 21:00
        // arms tomorrow's time.
        mCalendar.set(Calendar.HOUR_OF_DAY, 20);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        if (mCalendar.getTimeInMillis() < systemTime) {
            mCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        Intent intent = new Intent("LOCAL_NOTIFICATOR_Five");

        // The component picks SanxiaoReceiverFive, which posts notification id 5.
        intent.setComponent(new ComponentName(receiverPackage, "com.qk.game.SanxiaoReceiverFive"));
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), broadcast);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), broadcast);

        } else {
            mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast);
        }
    }


    @Override
    public void onDestroy() {

        super.onDestroy();
        // Only logs. Alarms armed above stay registered with AlarmManager after the activity is
        // destroyed.
        Log.d(TAG, "这个MainActivity被销毁了!!!!");
    }

}
