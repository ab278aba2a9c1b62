/*
 * Posts the 18:00 local notification when the broadcast armed by MainActivity.doAlarmFour arrives.
 * onReceive calls ShowNotify, which ensures the shared channel exists, then builds the
 * notification with the app_icon mipmap and posts it under its own id.
 */
package com.qk.game;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class SanxiaoReceiverFour extends BroadcastReceiver {

    /**
     * Shared by all five receivers, so the 18:00 notice lives in the same channel as the others
     * and obeys the same user settings.
     */
    private String channelId="com.tencent.tmgp.ayhy.kxsgly";

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("CommonAd", "18点监听到了广播!");

        // Runs synchronously, and the notification is posted before onReceive returns.
        ShowNotify(context);

    }



    //显示通知  根据项目来
    public void ShowNotify(Context activity){

        //创建通道
        createNotificationChannel(activity);

        // On API 26 and later a notification posted to a missing channel is not shown, so the
        // channel is created first. Creating it again with unchanged values is a no-op.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, channelId)
                .setSmallIcon(getDrawbleId(activity,"app_icon"))
                .setContentTitle("18点通知")
                .setContentText("textContent")
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // Id 4 keeps this slot separate: a new 18:00 notice replaces only an earlier 18:00 one
        // that is still visible.
        int notificationId = 4;
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(activity);
        notificationManager.notify(notificationId, builder.build());
    }

    public void createNotificationChannel(Context activity) {
        // Older than API 26 there is no channel to create, and the builder's channel id has no
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "本地通知";
            String description = "用于一些提示信息!";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = activity.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }


    public int getDrawbleId(Context activity,String resourceName){
        // Looks up the mipmap by name in the app's own package and returns 0 when there is no
        // match.
        return activity.getResources().getIdentifier(resourceName, "mipmap", activity.getPackageName());
    }
}
