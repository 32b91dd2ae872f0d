/*
 * Progress dialog whose content is an AVLoadingIndicatorView; onCreate starts the indicator's show
 * animation. Touching outside does not close it.
 */
package com.tech.hope.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tech.jingcai.lottery.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingDialog extends ProgressDialog {

    private AVLoadingIndicatorView loadingView;

    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * loadingView is assigned in onCreate, so calling this earlier throws NullPointerException.
     */
    public void showLoading(){
        loadingView.smoothToShow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commen_loading_dialog);
        loadingView = (AVLoadingIndicatorView) findViewById(R.id.commen_loading_progressbar);
        showLoading();
    }

    @Override
    public void setOnCancelListener(@Nullable OnCancelListener listener) {
        super.setOnCancelListener(listener);
        // Hides the indicator at the moment a cancel listener is set, not when the dialog is
        // cancelled; before onCreate there is no view to hide.
        if (loadingView != null) {
            loadingView.smoothToHide();
        }
    }
    
}
