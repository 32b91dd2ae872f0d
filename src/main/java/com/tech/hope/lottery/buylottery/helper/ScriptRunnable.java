/*
 * Runs one JavaScript call in the helper's WebView, passing message and detail to showMsgInAndroid
 * as single-quoted string arguments.
 */
package com.tech.hope.lottery.buylottery.helper;

/**
 * WebView注入JS命令
 */
class ScriptRunnable implements Runnable {
    final LotteryWebHelper owner;
    final String detail;
    final String message;

    ScriptRunnable(LotteryWebHelper owner, String message, String detail) {
        this.owner = owner;
        this.message = message;
        this.detail = detail;
    }

    @Override
    public void run() {
        owner.webView.loadUrl("javascript:showMsgInAndroid('" + escapeJs(message) + "' , '" + escapeJs(detail) + "')");
    }

    // 转义后放入单引号JS字符串，防止脚本注入
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again. For example, a\b becomes a\\b and it's becomes it\'s.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }
}
