/*
 * Hosts a hidden WebView that runs a bundled JavaScript calculator and relays messages in both
 * directions. sendToWeb posts a ScriptRunnable to the Handler, so the script call runs on the
 * thread that built this helper. The page answers through a JavaScript interface whose showJavaMsg
 * forwards the string to the ResultListener.
 */
package com.tech.hope.lottery.buylottery.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.util.Logger;

/**
 * WebView辅助类
 */
public class LotteryWebHelper {

    WebView webView;
    private Handler handler;
    private String lotteryJsUrl = "file:///android_asset/lottery.js";
    private String lhcJsUrl = "file:///android_asset/lhc.js";
    private ResultListener listener;

    public interface ResultListener {
        void onResult(String res);
    }

    public void sendToWeb(String message, String data) {
        handler.post(new ScriptRunnable(this, message, data));
    }

    @SuppressLint("SetJavaScriptEnabled")
    public LotteryWebHelper(Context context, String lotteryId) {
        // Lottery id "1" loads lottery.js with a bridge named myjs; any other id loads lhc.js with
        // a bridge named lhcjs. The page script must call the matching name.
        if (lotteryId.equals("1")) {
            webView = new WebView(context);
            webView.loadUrl(lotteryJsUrl);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(new LotteryJsBridge(), "myjs");
        } else {
            webView = new WebView(context);
            webView.loadUrl(lhcJsUrl);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(new LhcJsBridge(), "lhcjs");
        }
        // A Handler built with no arguments binds to the constructing thread's Looper, so this
        // helper must be created on a thread that has one.
        handler = new Handler();
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    private class LotteryJsBridge {
        /**
         * @JavascriptInterface sdk版本大于17时，假如不进行申明，js是不能调用相应方法
         */
        @JavascriptInterface
        public void showJavaMsg(String msg) {
            Logger.debug("CalculateBettingHelper", "时时彩js返回结果" + msg);
            if (listener != null) {
                listener.onResult(msg);
            }
        }
    }

    private class LhcJsBridge {
        /**
         * @JavascriptInterface sdk版本大于17时，假如不进行申明，js是不能调用相应方法
         */
        @JavascriptInterface
        public void showJavaMsg(String msg) {
            Logger.debug("CalculateBettingHelper", "六合彩或北京28js返回结果" + msg);
            if (listener != null) {
                listener.onResult(msg);
            }
        }
    }
}
