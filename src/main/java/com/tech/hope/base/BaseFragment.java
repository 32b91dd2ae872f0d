/*
 * Captures context and the host activity in onViewCreated, then uses them to show and hide a
 * single LoadingDialog, the same way BaseActivity does.
 */
package com.tech.hope.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.tech.hope.widget.LoadingDialog;

public class BaseFragment extends Fragment {

    protected AppCompatActivity activity;

    public Context context;

    private LoadingDialog loadingDialog;

    public void hideLoading() {
        // Call this only after onViewCreated has set activity, because activity is read whenever a
        // dialog is held.
        if (loadingDialog != null && !activity.isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    protected void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both fields stay null until this runs, so showLoading must come after it.
        context = getContext();
        activity = (AppCompatActivity) getActivity();
    }
}
