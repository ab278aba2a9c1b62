/*
 * Posts the 15:00 local notification when the broadcast armed by MainActivity.doAlarmThird
 * arrives. onReceive passes control to ShowNotify, which creates the shared channel when needed,
 * builds a notification with the app_icon mipmap, and posts it under this slot's id.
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

public class SanxiaoReceiverThird extends BroadcastReceiver {

    /**
     * Matches the other receivers' channel id, so all five notifications share one channel and the
     * same user settings.
     */
    private String channelId="com.tencent.tmgp.ayhy.kxsgly";

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("CommonAd", "15点监听到了广播!");
        // Posting happens synchronously, before onReceive returns.
        ShowNotify(context);

    }


    //显示通知  根据项目来
    public void ShowNotify(Context activity){

        //创建通道
        createNotificationChannel(activity);

        // On API 26 and later a notification posted to a missing channel isn't displayed, so the
        // channel is created first. Creating an existing channel again with the same values has no
        // effect.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, channelId)
                .setSmallIcon(getDrawbleId(activity,"app_icon"))
                .setContentTitle("15点通知")
                .setContentText("textContent")
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // Id 3 is this slot's own, so each new 15:00 notice replaces only an earlier 15:00 one
        // that is still showing.
        int notificationId = 3;
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(activity);
        notificationManager.notify(notificationId, builder.build());
    }

    public void createNotificationChannel(Context activity) {
        // Below API 26 there are no channels, so nothing is created and the channel id is ignored.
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
        // Resolves the mipmap name in the app's own package and returns 0 when there is no such
        // resource.
        return activity.getResources().getIdentifier(resourceName, "mipmap", activity.getPackageName());
    }
}
