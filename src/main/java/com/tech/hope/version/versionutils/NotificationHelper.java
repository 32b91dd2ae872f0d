/*
 * Shows and cancels a single download-progress notification. On Android O and later the
 * constructor first registers a channel with id "default", and buildNotification passes that id to
 * the builder; older versions get a priority instead. showProgress rebuilds and reposts the
 * notification under one fixed id, so each call replaces the previous one, and cancel2 removes it
 * by the same id. The NotificationManager is fetched lazily and kept for reuse.
 */
package com.tech.hope.version.versionutils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.tech.jingcai.lottery.R;

/**
 * 下载更新通知栏助手
 */

public class NotificationHelper extends ContextWrapper
{
    /**
     * Cached system service, read only through getNotificationManager, which fills it on first
     * use.
     */
    private NotificationManager notificationManager;

    /**
     * Fixed id shared by showProgress and cancel2; because every update reposts under it, at most
     * one of these notifications exists at a time.
     */
    private int notificationId = 1;

    public NotificationHelper(Context base) {
        super(base);
        // Channels exist only from API 26, and notifications built below on those versions name
        // the "default" channel, so it is registered here before any notify call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel() {
        NotificationChannel channel = new NotificationChannel("default", "Default Channel", NotificationManager.IMPORTANCE_DEFAULT);
        channel.canBypassDnd();//可否绕过，请勿打扰模式
        channel.enableLights(true);//闪光
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//锁屏
        channel.setLightColor(Color.RED);//指示灯
        channel.canShowBadge();//桌面launcher消息角标
        channel.enableVibration(true);//是否允许震动
        channel.getAudioAttributes();//获取系统通知响铃声音配置
        channel.getGroup();//获取通知渠道组
        channel.setBypassDnd(true);//设置可以绕过，请勿打扰模式
        channel.setVibrationPattern(new long[]{100, 100, 200});//震动的模式
        channel.shouldShowLights();//是否会闪光
        getNotificationManager().createNotificationChannel(channel);
    }

    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }


    public void showProgress(String title, int progress)
    {
        NotificationCompat.Builder builder = buildNotification(title, progress);
        getNotificationManager().notify(notificationId, builder.build());
    }


    public void cancel2()
    {
        getNotificationManager().cancel(notificationId);
    }

    private NotificationCompat.Builder buildNotification(String title, int progress)
    {
        NotificationCompat.Builder builder = null;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            builder = new NotificationCompat.Builder(getApplicationContext(), "default");
        }
        else
        {
            builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        }
        // Only the first post under this id makes sound or vibration; later progress updates
        // change the content silently.
        builder.setOnlyAlertOnce(true);
        builder.setContentTitle(title);
        builder.setContentText(progress + "%");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        // Values outside 0 to 100 keep the percentage text but show no bar. For example, 42 gives
        // "42%" with the bar at 42 of 100, while exactly 100 replaces the text with the completion
        // message.
        if (progress >= 0 && progress <= 100) {
            builder.setProgress(100, progress, false);
            if (progress == 100)
            {
                builder.setContentText("下载完成");
            }
        }
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        return builder;
    }
}
