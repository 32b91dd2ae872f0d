/*
 * Turns network and server errors into UI reactions: a short toast, a modal dialog, a forced
 * return to the login screen, or ending the screen or the process. showErrorToast works on message
 * strings and handleErrorCode on numeric codes. Both share the step of clearing saved user
 * preferences and HTTP cookies before sending the user to LoginActivity.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.network.HttpClientManager;
import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.mine.login.LoginActivity;
import com.tech.hope.widget.CommonCustomDialog;

/**
 *  错误异常提示类
 */

public class ErrorHandler {

    private static ErrorHandler instance;

    private ErrorHandler() {
    }

    /**
     * Lazily created singleton with double-checked locking; the instance holds no state.
     */
    public static ErrorHandler getInstance() {
        if (instance == null) {
            synchronized (ErrorHandler.class) {
                if (instance == null) {
                    instance = new ErrorHandler();
                }
            }
        }
        return instance;
    }

    /**
     * ============处理网络及服务器错误信息============
     * 提示常用方法：
     * Toast、Alert
     */
    public void showErrorToast(Context context, String msg) {

        if (context == null || msg == null) return;

        Logger.debug(context.getClass() + "", "错误消息提示：" + msg);

        // Only "timeout" and "14001" get their own handling. Any other message is logged, but the
        // user sees the fixed Constants.loadFailedMsg text instead of msg.
        if (msg.equals("timeout")) {
            Toast.makeText(context, "请求超时", Toast.LENGTH_SHORT).show();
        } else if (msg.equals("14001")) {//登录过期要求重新登录
            AppPreferences.getInstance().clearUserPrefs();
            HttpClientManager.getInstance(context).clearCookies();
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            Toast.makeText(context, Constants.loadFailedMsg, Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * ============处理服务器错误提示码============
     * 提示常用方法：
     * Toast、Alert
     */
    public void handleErrorCode(final Context context, int errorCode, String msg) {
        if (context == null) return;
        // For 14002 and 14040, preferences and cookies are cleared at once, but navigation waits
        // for the dialog to be confirmed. 15999 ends the process on confirm. 9998 only shows the
        // message. 9999 finishes the current screen on confirm, so it needs context to be an
        // Activity.
        switch (errorCode) {
            case 14001:
            case 16888:
                AppPreferences.getInstance().clearUserPrefs();
                HttpClientManager.getInstance(context).clearCookies();
                context.startActivity(new Intent(context, LoginActivity.class));
                break;
            case 14002:
            case 14040:
                AppPreferences.getInstance().clearUserPrefs();
                HttpClientManager.getInstance(context).clearCookies();
                CommonCustomDialog dialog = new CommonCustomDialog(context, msg, "确定", -1);
                dialog.setConfirmListener(new LoginRedirectListener(this, context));
                dialog.show();
                break;
            case 15999:
                CommonCustomDialog alertDialog = new CommonCustomDialog(context, msg, "确定", -1);
                alertDialog.setConfirmListener(new ExitListener(this));
                alertDialog.show();
                break;
            case 9998:
                CommonCustomDialog commonCustomDialog = new CommonCustomDialog(context, msg, "确定", -1);
                commonCustomDialog.show();
                break;
            case 9999:
                CommonCustomDialog dialog1 = new CommonCustomDialog(context, msg, "确定", -1);
                dialog1.setConfirmListener(new FinishListener(this, context));
                dialog1.show();
                break;
            default:
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
