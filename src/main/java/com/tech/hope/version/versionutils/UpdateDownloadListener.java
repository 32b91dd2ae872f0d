/*
 * Relays download events to the update flow: byte counts become a percentage that is sent through
 * ApkDownloader.sendProgress, and other events show toasts. Several overrides are left empty.
 */
package com.tech.hope.version.versionutils;

import android.content.Context;
import android.widget.Toast;

import b.b.a.a_2;
import b.b.a.i;
import b.b.a.w;

final class UpdateDownloadListener extends i {

    /**
     * context and apkPath are passed on unchanged to every sendProgress call.
     */
    final Context context;
    final String apkPath;

    UpdateDownloadListener(Context context, String apkPath) {
        super();
        this.context = context;
        this.apkPath = apkPath;
    }

    @Override
    protected void a(a_2 task, Throwable error) {
        Toast.makeText(context, "下载出错,请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void b(a_2 task) {
        // Reports exactly 100, which UpdateAppReceiver treats as the point to cancel the
        // notification and start the install.
        ApkDownloader.sendProgress(context, 100, apkPath);
        w.c().b();
    }

    @Override
    protected void c(a_2 task) {
        super.c(task);
        Toast.makeText(context, "下载进度请在通知栏查看", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void a(a_2 task, String etag, boolean supportRanges, long contentLength, long totalLength) {
        super.a(task, etag, supportRanges, contentLength, totalLength);
    }

    @Override
    protected void c(a_2 task, long soFarBytes, long totalBytes) {
        // Computed in double and truncated by the cast. For example, 2047 of 2048 bytes gives 99,
        // so only a full download reports 100.
        int progress = (int) (soFarBytes * 100.0 / totalBytes);
        ApkDownloader.sendProgress(context, progress, apkPath);
    }

    @Override
    protected void a(a_2 task, long soFarBytes, long totalBytes) {
        // nothing
    }

    @Override
    protected void b(a_2 task, long soFarBytes, long totalBytes) {
        // nothing
    }

    @Override
    protected void d(a_2 task) {
        // nothing
    }
}
