/*
 * A single-button dialog that shows a title, body text and a confirm button. The constructor
 * stores the three strings and turns off closing by a touch outside the dialog. onCreate inflates
 * the layout, copies each non-null string into its view and wires the button to
 * WordMeaningClickListener, which cancels the dialog and then calls the ConfirmListener.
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
 * 显示标题、内容和一个确认按钮的弹框
 */
public class WordMeaningDialog extends Dialog {

    private String title;
    private String content;
    private String buttonText;

    private TextView titleView;
    private TextView contentView;
    private Button confirmButton;

    /**
     * Read on each click, so it can be set before or after show(); while null, the button only
     * closes the dialog.
     */
    ConfirmListener listener;

    private View.OnClickListener clickListener = new WordMeaningClickListener(WordMeaningDialog.this);

    public WordMeaningDialog(Context context, String title, String content, String buttonText) {
        super(context, R.style.dialog);
        this.title = title;
        this.content = content;
        this.buttonText = buttonText;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commen_word_meaning_dialog);

        titleView = (TextView) findViewById(R.id.dialog_word_meaning_title);
        contentView = (TextView) findViewById(R.id.dialog_word_meaning_content);
        confirmButton = (Button) findViewById(R.id.dialog_word_meaning_btn);

        // A null string keeps whatever text the layout defines for that view.
        if (title != null) {
            titleView.setText(title);
        }
        if(content != null) {
            contentView.setText(content);
        }

        if(buttonText != null) {
            confirmButton.setText(buttonText);
        }
        confirmButton.setOnClickListener(clickListener);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * 回调接口,用户点击确认按钮后调用
     */
    public interface ConfirmListener {
        void onConfirm();
    }
}
