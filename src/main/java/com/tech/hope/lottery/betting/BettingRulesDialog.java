/*
 * Shows a dialog with a title, a rules text and an example text, closed by its single button,
 * whose label can be replaced.
 */
package com.tech.hope.lottery.betting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tech.jingcai.lottery.R;

public class BettingRulesDialog extends Dialog {

    private String buttonTitle;
    private TextView title;

    /**
     * issue holds the text passed in as tvCase and fills the case view, not an issue number.
     */
    private String newTitle,rules,issue;

    private TextView tvrules,tvCase;

    private TextView btnCommit;

    /**
     * The button listener is created together with the dialog and cancels it on click.
     */
    private View.OnClickListener listener = new DialogCancelListener(this);


    public BettingRulesDialog(Context context, String newTitle, String tvCase,String rules,String buttonTitle) {
        super(context, R.style.dialog);
        this.buttonTitle = buttonTitle;
        this.newTitle = newTitle;
        this.rules = rules;
        this.issue = tvCase;
        // Touches outside are ignored, leaving the button as the on-screen way to close it.
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buylottery_ssc_betting_rules);

        title = findViewById(R.id.dialog_ssc_betting_rules_title);
        tvrules = findViewById(R.id.dialog_ssc_betting_rules_info);
        tvCase = findViewById(R.id.dialog_ssc_betting_rules_case);
        btnCommit = findViewById(R.id.dialog_buylottery_ssc_btn);

        title.setText(newTitle);
        tvrules.setText(rules);
        tvCase.setText(issue);
        // A null buttonTitle keeps the label from the layout.
        if (buttonTitle != null) {
            btnCommit.setText(buttonTitle);
        }
        btnCommit.setOnClickListener(listener);

    }
}
