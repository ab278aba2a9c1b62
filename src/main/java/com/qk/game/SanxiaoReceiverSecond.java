/*
 * Posts the 12:30 local notification when the broadcast armed by MainActivity.doAlarmSecond
 * arrives. onReceive calls ShowNotify, which first makes sure the shared channel exists, then
 * builds a notification with the app_icon mipmap as its small icon and posts it.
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

public class SanxiaoReceiverSecond extends BroadcastReceiver {

    /**
     * The same channel id is used by every receiver, so all five time slots share one channel and
     * its user settings.
     */
    private String channelId="com.tencent.tmgp.ayhy.kxsgly";

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("CommonAd", "12点30监听到了广播!");
        // All work completes synchronously, before onReceive returns.
        ShowNotify(context);

    }


    //显示通知  根据项目来
    public void ShowNotify(Context activity){

        //创建通道
        createNotificationChannel(activity);

        // On API 26 and later a notification is shown only if its channel already exists, hence
        // the channel call first. Calling it again with the same values does nothing.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, channelId)
                .setSmallIcon(getDrawbleId(activity,"app_icon"))
                .setContentTitle("12点30通知")
                .setContentText("textContent")
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // Id 2 is used only here, so a new 12:30 notice replaces a still-showing earlier 12:30 one
        // and leaves the other slots untouched.
        int notificationId = 2;
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(activity);
        notificationManager.notify(notificationId, builder.build());
    }

    public void createNotificationChannel(Context activity) {
        // Channels were added in API 26; below that this is skipped and the channel id is ignored.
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
        // Finds the named mipmap in the app's own package; getIdentifier yields 0 if it is absent.
        return activity.getResources().getIdentifier(resourceName, "mipmap", activity.getPackageName());
    }
}
