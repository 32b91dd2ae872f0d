/*
 * Dialog confirm handler that ends the whole process with exit status 0.
 */
package app.util;

import com.tech.hope.widget.CommonCustomDialog;

class ExitListener implements CommonCustomDialog.ConfirmListener {

    final ErrorHandler errorHandler;

    ExitListener(ErrorHandler errorHandler){
        this.errorHandler = errorHandler;
    }

    @Override
    public void onConfirm() {
        System.exit(0);
    }
}
