/*
 * A dropdown popup that lets the user pick a repayment status and an overdue status for the loan
 * record list. The constructor inflates the layout, dims the host activity's window, wires the
 * radio groups and buttons to this package's listener classes, and checks the buttons that match
 * the passed statuses. The radio-group listeners write each choice into repayFilter and
 * overdueFilter. The confirm listener dismisses the popup and hands both bytes to the
 * FilterChangeListener, and the dismiss listener restores full window alpha.
 */
package com.tech.hope.lottery.mine.creditline;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import app.util.Constants;

import com.tech.jingcai.lottery.R;

/**
 * 钱包   借款记录筛选
 */
public class LoanFilterPopup extends PopupWindow {

    private Context context;

    private Button cancelButton;
    private Button sureButton;

    private RadioGroup repayLayout;
    private RadioGroup overdueLayout;

    /**
     * Both fields are overwritten in the constructor, so these starting values hold only until the
     * constructor body runs.
     */
    byte repayFilter = Constants.unusedMode;
    byte overdueFilter = Constants.extraFlag;

    FilterChangeListener filterListener;

    /**
     * context must be an Activity, because setWindowAlpha casts it to reach the window; any other
     * Context throws ClassCastException.
     */
    public LoanFilterPopup(Context context, byte finishStatus, byte overdueStatus) {
        this.context = context;
        this.repayFilter = finishStatus;
        this.overdueFilter = overdueStatus;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_mine_creditline_loanrecording_filter, null);
        contentView.setContentDescription("mode date window");
        this.setContentView(contentView);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(false);
        this.setFocusable(true);
        // The window is dimmed when the popup is built, not when it is shown;
        // FilterDismissListener sets alpha back to 1.0 when the popup closes.
        setWindowAlpha(0.35f);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Must run before checkSelectedFilters, which calls check() on the radio groups assigned
        // here and would otherwise hit null fields.
        bindViews(contentView);

        checkSelectedFilters();

        setOnDismissListener(new FilterDismissListener(this));
    }

    // Lets the listeners in this package change the window alpha.
    static void applyWindowAlpha(LoanFilterPopup popup, float alpha) {
        popup.setWindowAlpha(alpha);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Zero offsets place the popup directly under the anchor's bottom-left corner.
        showAsDropDown(anchor, 0, 0);
        update();
    }

    private void bindViews(View contentView) {

        repayLayout = (RadioGroup) contentView.findViewById(R.id.dialog_filter_loan_repay_layout);
        overdueLayout = (RadioGroup) contentView.findViewById(R.id.dialog_filter_loan_overdue_layout);

        cancelButton = (Button) contentView.findViewById(R.id.dialog_filter_loan_cancel);
        sureButton = (Button) contentView.findViewById(R.id.dialog_filter_loan_sure);

        cancelButton.setOnClickListener(new FilterCancelListener(this));
        sureButton.setOnClickListener(new FilterSureListener(this));

        repayLayout.setOnCheckedChangeListener(new RepayFilterCheckListener(this));
        overdueLayout.setOnCheckedChangeListener(new OverdueFilterCheckListener(this));
    }

    private void checkSelectedFilters() {
        // Any status that matches neither constant selects the "all" button, and the overdue group
        // below follows the same rule.
        if (repayFilter == Constants.alternateMode) { // 未完成
            repayLayout.check(R.id.dialog_filter_loan_repay_tobe);
        } else if (repayFilter == Constants.primaryFlag) { // 已完成
            repayLayout.check(R.id.dialog_filter_loan_repay_done);
        } else {
            repayLayout.check(R.id.dialog_filter_loan_repay_all);
        }

        if (overdueFilter == Constants.mainFlag) { // 已逾期
            overdueLayout.check(R.id.dialog_filter_loan_overdue_yes);
        } else if (overdueFilter == Constants.altFlag) { // 未逾期
            overdueLayout.check(R.id.dialog_filter_loan_overdue_no);
        } else {
            overdueLayout.check(R.id.dialog_filter_loan_overdue_all);
        }
    }

    private void setWindowAlpha(float percent) {
        WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
        attributes.alpha = percent;
        ((Activity) context).getWindow().setAttributes(attributes);
    }

    public void setFilterChangeListener(FilterChangeListener listener) {
        this.filterListener = listener;
    }

    public interface FilterChangeListener {

        /**
         * Receives the repay filter first and the overdue filter second, in the order
         * FilterSureListener passes them.
         */
        void onFilterChanged(byte finishStatus, byte overdueStatus);

    }

}
