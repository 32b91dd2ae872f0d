package com.tech.hope.version.versionutils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import b.b.a.w;

/**
 * 下载新版本APK: 应用内下载(进度在通知栏显示)或跳转浏览器下载
 */
public class ApkDownloader {

    /**
     * The file of the last download started, which UpdateAppReceiver installs once it is complete.
     */
    public static String apkPath;

    /**
     * Downloads the APK into the HopeLottery folder as VERSION.apk; UpdateDownloadListener reports
     * the progress.
     */
    public static void downloadApk(Context context, String url, String versionCode) {
        apkPath = Environment.getExternalStorageDirectory().toString() + "/HopeLottery/" + versionCode + ".apk";
        w.c().create(url).setPath(apkPath).setListener(new UpdateDownloadListener(context, apkPath)).start();
    }

    /**
     * 跳转浏览器下载
     */
    public static void downloadFromLink(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Tells UpdateAppReceiver the progress in percent; the title is the version, the file's name.
     */
    static void sendProgress(Context context, int progress, String path) {
        String name = new File(path).getName();
        Intent intent = new Intent(context, UpdateAppReceiver.class);
        intent.putExtra("progress", progress);
        intent.putExtra("title", name.substring(0, name.length() - ".apk".length()));
        context.sendBroadcast(intent);
    }
}
