/*
 * Dialog confirm handler that opens LoginActivity from the stored context. ErrorHandler uses it
 * after it has already cleared user preferences and cookies, so confirming only navigates.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import com.tech.hope.lottery.mine.login.LoginActivity;
import com.tech.hope.widget.CommonCustomDialog;

/**
 * 登录失效提示弹窗
 */

class LoginRedirectListener implements CommonCustomDialog.ConfirmListener {

    final ErrorHandler errorHandler;
    final Context context;

    LoginRedirectListener(ErrorHandler errorHandler, Context context){
        this.errorHandler = errorHandler;
        this.context = context;
    }

    @Override
    public void onConfirm() {
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
