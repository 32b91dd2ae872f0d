/*
 * Shows a message with one confirm button, and touching outside the dialog does not close it. The
 * constructors store the text and an optional colour. onCreate applies them once the layout
 * exists, wires the button to a DialogConfirmClickListener and registers a ContentCenterListener
 * on the message view's layout passes. A back press also exits the app through AppManager when
 * VersionManager reports a block.
 */
package com.tech.hope.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.version.versionutils.VersionManager;
import com.tech.jingcai.lottery.R;

public class CommonCustomDialog extends Dialog {
    TextView messageView;
    private Button sureButton;
    /**
     * The value -1 keeps the layout's button colour; any other value is treated as a colour
     * resource id and resolved in onCreate.
     */
    private int textColor = -1;
    private String message;
    private String sureText;
    /**
     * When this is false, back presses are ignored completely.
     */
    private boolean backPressEnabled = true;
    private Context context;
    ConfirmListener confirmListener;
    private View.OnClickListener sureClickListener = new DialogConfirmClickListener(this);



    public CommonCustomDialog(Context context, String msg, String sure) {
        super(context, R.style.dialog);
        this.message = msg;
        this.sureText = sure;
        this.context = context;
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onBackPressed() {
        if (backPressEnabled) {
            // When blocked, the app is exited first, and the dialog is then closed as usual.
            if (VersionManager.isBlocked()) {
                stopRequests();
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commen_custom_dialog);

        messageView = findViewById(R.id.commen_dialog_msg);
        sureButton = findViewById(R.id.commen_dialog_sure);

        // A null message or button text leaves the layout's own text in place.
        if (message != null) {
            messageView.setText(message);
        }
        if (sureText != null) {
            sureButton.setText(sureText);
        }
        // Also needs the context, because the resource id is resolved through its resources.
        if (textColor != -1 && context != null) {
            sureButton.setTextColor(context.getResources().getColor(textColor));
        }
        sureButton.setOnClickListener(sureClickListener);
        messageView.getViewTreeObserver().addOnGlobalLayoutListener(new ContentCenterListener(this));
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }


    public interface ConfirmListener {
        void onConfirm();
    }

    private void stopRequests() {
        // Exits the whole app instead of only closing the dialog.
        AppManager.getInstance().exitApp();
    }

    public CommonCustomDialog(Context context, String msg, String sure, int textColor) {
        super(context, R.style.dialog);
        this.message = msg;
        this.sureText = sure;
        this.textColor = textColor;
        this.context = context;
        setCanceledOnTouchOutside(false);
    }
}
