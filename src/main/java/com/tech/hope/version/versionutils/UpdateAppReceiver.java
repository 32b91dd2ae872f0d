/*
 * Turns progress broadcasts into the download notification, and when progress reaches 100, opens
 * the system installer for the downloaded APK. Each broadcast carries "progress" and "title"
 * extras. The notification helper is created on the first broadcast and reused after that.
 */
package com.tech.hope.version.versionutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.tech.hope.lottery.commen.AppPreferences;

import java.io.File;

public class UpdateAppReceiver extends BroadcastReceiver
{
    /**
     * Created lazily from the first context received and kept for later broadcasts to this
     * receiver instance.
     */
    private NotificationHelper notificationHelper;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if(context == null || intent == null)
        {
            return;
        }

        // A missing extra defaults to 0, which shows an empty bar rather than finishing.
        int progress = intent.getIntExtra("progress", 0);
        String title = intent.getStringExtra("title");
        if(notificationHelper == null)
        {
            notificationHelper = new NotificationHelper(context);
        }
        notificationHelper.showProgress("version:"+title, progress);
        // At 100 the progress notification is removed before the installer starts.
        if (progress == 100)
        {
            notificationHelper.cancel2();

            try
            {
                Intent installintent = new Intent(Intent.ACTION_VIEW);//安装应用
                File file = new File(ApkDownloader.apkPath);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    installintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                    installintent.setDataAndType(uri, "application/vnd.android.package-archive");
                }
                else
                {
                    installintent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }
                // A receiver's context is not an activity, so without this flag startActivity
                // throws.
                installintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(installintent);

                // Runs only if startActivity did not throw, since both are in the same try block.
                AppPreferences.getInstance().clearConfigPrefs();            //清除配置信息

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
