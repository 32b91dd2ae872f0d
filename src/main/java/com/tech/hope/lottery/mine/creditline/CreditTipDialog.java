/*
 * Modal tip dialog showing caller-supplied text with two buttons. "Later" cancels it, and "repay"
 * cancels it and opens RepaymentActivity from the stored context. The views are created in
 * onCreate, so the text is applied when the dialog is first shown, not in the constructor.
 */
package com.tech.hope.lottery.mine.creditline;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.tech.jingcai.lottery.R;

//弹框
public class CreditTipDialog extends Dialog {
 /**
  * Package-visible so CreditTipRepayClickListener can start RepaymentActivity from it.
  */
 Context context;
    private String content;

    TextView contentView;
    private Button laterButton, repayButton;


    public CreditTipDialog(Context context, String content) {
        super(context, R.style.dialog);
        this.context = context;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip_credit_manager);
        // A touch outside does not close it, so the user normally leaves through one of the two
        // buttons.
        setCanceledOnTouchOutside(false);

        contentView = (TextView) findViewById(R.id.dialog_tip_content);
        laterButton = (Button) findViewById(R.id.dialog_tip_later);
        repayButton = (Button) findViewById(R.id.dialog_tip_torepay);

        // A null content keeps whatever text the layout defines.
        if (content != null)
            contentView.setText(content);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new CenterTextLayoutListener(this));

        laterButton.setOnClickListener(new CreditTipLaterClickListener(this));//点击稍后返还的点击监听
        repayButton.setOnClickListener(new CreditTipRepayClickListener(this));//点击立即还款的点击监听
    }
}
