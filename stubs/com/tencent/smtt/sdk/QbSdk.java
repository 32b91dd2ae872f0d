// Stand-in for Tencent's X5 web view (com.tencent.smtt), which is a renderer: the stand-in draws
// with the system android.webkit.WebView, so there is no X5 core to load.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {

    public interface PreInitCallback {
        /** true when the X5 core loaded; false when pages show in the system web view. */
        void onViewInitFinished(boolean x5Loaded);

        void onCoreInitFinished();
    }

    /**
     * Reports on the main thread, as the setup is finished: the core is ready and the web view is
     * the system one (false).
     */
    public static void initX5Environment(Context context, final PreInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }
}
