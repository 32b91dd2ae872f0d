/*
 * Dialog confirm handler that closes the screen it was created with.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

import com.tech.hope.widget.CommonCustomDialog;

class FinishListener implements CommonCustomDialog.ConfirmListener {

    final ErrorHandler errorHandler;
    final Context context;

    FinishListener(ErrorHandler errorHandler, Context context){
        this.errorHandler = errorHandler;
        this.context = context;
    }

    /**
     * The stored context is cast to Activity, so any other kind of context throws
     * ClassCastException here.
     */
    @Override
    public void onConfirm() {
        ((Activity) context).finish();
    }
}
