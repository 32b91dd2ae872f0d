/*
 * A dialog that shows a message with a cancel button and a confirm button, with both labels taken
 * from the constructor. onCreate builds the views and gives both buttons one shared
 * TwoButtonClickListener, which reports 1 or 0 to the ChoiceListener and closes the dialog. A
 * layout listener centers a message that fits on one line. The listener is read on each click, so
 * it can be set at any time before a click.
 */
package com.tech.hope.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tech.jingcai.lottery.R;

/**
 *      包含2个按钮的自定义弹框,用于提供给用户做选择
 */
public class TwoButtonDialog extends Dialog {

    private String message;
    private String sureText;
    private String cancelText;

    private Button sureButton;
    private Button cancelButton;
    TextView messageView;

    /**
     * Read by TwoButtonClickListener; if it stays null, a click only closes the dialog.
     */
    ChoiceListener listener;

    private View.OnClickListener clickListener = new TwoButtonClickListener(
            TwoButtonDialog.this);


    public TwoButtonDialog(Context context, String message, String cancelText, String sureText) {
        super(context, R.style.dialog);
        this.message = message;
        this.cancelText = cancelText;
        this.sureText = sureText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commen_twobtn_dialog);

        messageView = (TextView) findViewById(R.id.dialog_twobtn_msg);
        sureButton = (Button) findViewById(R.id.dialog_twobtn_sure);
        cancelButton = (Button) findViewById(R.id.dialog_twobtn_cancel);

        // A null message keeps the layout's text, while both button labels are set even when null.
        if (message != null) {
            messageView.setText(message);
        }

        sureButton.setText(sureText);
        cancelButton.setText(cancelText);

        sureButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        messageView.getViewTreeObserver().addOnGlobalLayoutListener(
                new MessageCenterListener(TwoButtonDialog.this));
    }

    public void setListener(ChoiceListener listener) {
        this.listener = listener;
    }

    /**
     * 回调接口,以供用户处理选择结果
     */
    public interface ChoiceListener {
        void onChoice(int choice);
    }
}
