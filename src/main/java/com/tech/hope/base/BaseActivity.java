/*
 * Keeps at most one LoadingDialog per activity: showLoading creates and shows one only when none
 * is held, and dismissLoading cancels it and drops the reference.
 */
package com.tech.hope.base;

import android.support.v7.app.AppCompatActivity;

import com.tech.hope.widget.LoadingDialog;

public class BaseActivity extends AppCompatActivity {

    private LoadingDialog loadingDialog;

    public void dismissLoading() {
        // While the activity is finishing, nothing is cancelled and the reference is kept.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    protected void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }
}
