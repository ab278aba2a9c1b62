/*
 * Posts the 10:00 local notification when the broadcast armed by MainActivity.doAlarmFirst
 * arrives. onReceive calls ShowNotify, which makes sure the channel exists first, then builds and
 * posts a notification with the app_icon mipmap as its small icon.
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

public class SanxiaoReceiverFirst extends BroadcastReceiver {

    /**
     * All five receivers use this same channel id, so their notifications share one channel and
     * the user's settings for it.
     */
    private String channelId="com.tencent.tmgp.ayhy.kxsgly";

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("CommonAd", "10点监听到了广播!");
        // Everything runs synchronously and is finished by the time onReceive returns.
        ShowNotify(context);

    }




    //显示通知  根据项目来
    public void ShowNotify(Context activity){
        
        //创建通道
        createNotificationChannel(activity);

        // On API 26 and later a notification is only shown if its channel exists, which is why the
        // channel call comes before this. Repeating that call with unchanged values has no effect.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, channelId)
                .setSmallIcon(getDrawbleId(activity,"app_icon"))
                .setContentTitle("10点通知")
                .setContentText("textContent")
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // Id 1 belongs to this receiver alone, so a new 10:00 notice replaces a still-visible
        // earlier one without touching the other four slots.
        int notificationId = 1;
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(activity);
        notificationManager.notify(notificationId, builder.build());
    }

    public void createNotificationChannel(Context activity) {
        // Below API 26 there are no channels, and the builder's channel id is ignored.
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
        // Looks the name up among the app's own mipmap resources; getIdentifier returns 0 when no
        // such resource exists.
        return activity.getResources().getIdentifier(resourceName, "mipmap", activity.getPackageName());
    }
}
