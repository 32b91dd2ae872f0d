/*
 * A notice dialog in the app's dialog style that cannot be dismissed by touching outside it.
 * onCreate sets the layout and wires the OK button, whose handler cancels the dialog and then
 * calls the optional callback.
 */
package com.tech.hope.lottery.mine.creditline;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tech.jingcai.lottery.R;

public class LoanNoticeDialog extends Dialog {
    private Button okButton;
    /**
     * Optional; NoticeDialogOkListener calls it only when it is non-null.
     */
    ConfirmCallback callback;

    public LoanNoticeDialog(Context context) {
        super(context, R.style.dialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mine_creditline_loan_notice);

        okButton = (Button) findViewById(R.id.dialog_mine_loan_notice_ok);
        okButton.setOnClickListener(okClickListener);
    }

    private View.OnClickListener okClickListener = new NoticeDialogOkListener(this);

    public interface ConfirmCallback {
        void onConfirm();
    }
}
