/*
 * Shows a confirmation dialog listing BuylotteryBettingContent rows, each with number, odds, an
 * editable unit price and a prize. Each row's edits go through BettingPriceWatcher, which writes
 * into bettingContents and updates totalPrice, totalAmountText and valid. The unit group, amount
 * field, quick-amount texts, confirm and cancel are wired to listener objects built with this
 * dialog, and those share its package-private fields. The context must be an Activity.
 * bettingContents must hold at least one entry before onCreate, because entry 0 seeds the amount
 * field and the totals.
 */
package com.tech.hope.lottery.betting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tech.hope.bean.BuylotteryBettingContent;
import com.tech.jingcai.lottery.R;

import app.util.NumberUtils;

import java.util.ArrayList;

public class LhcBettingDialog extends Dialog {

    /**
     * Used for inflating rows and cast to Activity in onCreate to read the display size.
     */
    Context context;

    private ListView bettingList;
    private RadioGroup unitGroup;
    EditText amountInput;
    private TextView multiplierText;
    private TextView cancelButton;
    private TextView quick2Text;
    private TextView quick10Text;
    private TextView quick50Text;
    private TextView quick100Text;
    private TextView quick200Text;
    private TextView quick500Text;
    private TextView totalCountText;
    TextView totalAmountText;

    /**
     * Held by reference, not copied here; row watchers edit its entries in place.
     */
    ArrayList<BuylotteryBettingContent> bettingContents;
    private BettingAdapter adapter;

    BettingConfirmListener confirmListener;

    String unit;

    /**
     * The row watcher clears this when a row's price is empty or not positive. It sets it again
     * only when every row holds a positive price.
     */
    boolean valid = true;

    /**
     * rebateRate scales each row's betAmount and the shown total. totalPrice is first set from
     * entry 0, and after that holds the sum of row prices. resetBetting puts both back to 1.00 and
     * 0.00 before recomputing.
     */
    Double rebateRate = 1.00,  totalPrice = 0.00;


    /**
     * Only stores the context and list, and disables cancelling on an outside tap. Views exist
     * only after onCreate.
     */
    public LhcBettingDialog(Context context, ArrayList<BuylotteryBettingContent> bettingContents) {
        super(context, R.style.dialog);

        this.context = context;

        this.bettingContents = bettingContents;
        setCanceledOnTouchOutside(false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buylottery_lhc_sure);


        Activity activity = (Activity) context;
        Display d = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        d.getSize(size);

        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The dialog takes 92% of the screen width, truncated; for example 1080 px gives 993.
            params.width = (int) (size.x * 0.92);
            getWindow().setAttributes(params);
        }

        initViews();
    }

    /*
     * 顯示列表
     * */
    final void refreshList() {
        if (adapter == null) {
            adapter = new BettingAdapter(context);

            bettingList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void initViews() {

        bettingList = (ListView) findViewById(R.id.dialog_lhc_betting_listview);
        unitGroup = (RadioGroup) findViewById(R.id.dialog_lhc_betting_group);
        amountInput = (EditText) findViewById(R.id.dialog_lhc_betting_amount);
        totalCountText = (TextView) findViewById(R.id.dialog_lhc_total_number);
        totalAmountText = (TextView) findViewById(R.id.dialog_lhc_total_amount);
        multiplierText = (TextView) findViewById(R.id.dialog_lhc_betting_sure);
        cancelButton = (TextView) findViewById(R.id.dialog_lhc_betting_cancel);
        quick2Text = (TextView) findViewById(R.id.dialog_lhc_betting_amount2);
        quick10Text = (TextView) findViewById(R.id.dialog_lhc_betting_amount10);
        quick50Text = (TextView) findViewById(R.id.dialog_lhc_betting_amount50);
        quick100Text = (TextView) findViewById(R.id.dialog_lhc_betting_amount100);
        quick200Text = (TextView) findViewById(R.id.dialog_lhc_betting_amount200);
        quick500Text = (TextView) findViewById(R.id.dialog_lhc_betting_amount500);

        /*
         * 列表顯示投注號碼
         * */
        refreshList();

        /*
         * 顯示單注金額,總注數,總金額
         * */
        amountInput.setText(bettingContents.get(0).getUintPrice());
        // Entry 0 fills the amount field above. The amount watcher is attached only at the end of
        // this method, so that setText does not run it.
        totalCountText.setText(String.valueOf(bettingContents.size()));
        // The total is the row count times entry 0's betAmount only; for example 4 rows with
        // betAmount "10" give 40.
        totalPrice = NumberUtils.multiply2(bettingContents.size(), Double.parseDouble(bettingContents.get(0).getBetAmount()));
        totalAmountText.setText(NumberUtils.formatThreeDecimals(totalPrice));

        /*
         * 單位選擇
         * */
        unitGroup.setOnCheckedChangeListener(new UnitCheckedListener(this));

        /*
         * 投注事件
         * */
        multiplierText.setOnClickListener(new ConfirmClickListener(this));

        /*
         * 快選投注金額
         * */
        quick2Text.setOnClickListener(new Amount2ClickListener(this));
        // Each quick-amount text gets its own listener class built with this dialog.
        quick10Text.setOnClickListener(new Amount10ClickListener(this));
        quick50Text.setOnClickListener(new Amount50ClickListener(this));
        quick100Text.setOnClickListener(new Amount100ClickListener(this));
        quick200Text.setOnClickListener(new Amount200ClickListener(this));
        quick500Text.setOnClickListener(new Amount500ClickListener(this));

        /*
         * 取消投注事件
         * */
        cancelButton.setOnClickListener(new CancelClickListener(this));

        /*
         * 投注金額輸入
         * */
        amountInput.addTextChangedListener(new BetAmountWatcher(this));

    }


    /**
     * Returns at once on a null or empty list. Otherwise it restores valid, rebateRate, totalPrice
     * and unit, refills the amount field with the caret at its end, selects the yuan button and
     * recomputes the totals as initViews does. It must run after onCreate, because it uses the
     * views. The setText here does run the amount watcher attached in initViews.
     */
    public void resetBetting() {
        if (bettingContents == null || bettingContents.size() <= 0)
            return;

        valid = true;
        rebateRate = 1.00;
        totalPrice = 0.00;
        unit = "";

        // A null unit price on entry 0 leaves the amount field unchanged.
        if (bettingContents.get(0).getUintPrice() != null) {
            amountInput.setText(bettingContents.get(0).getUintPrice());
            amountInput.setSelection(bettingContents.get(0).getUintPrice().length());
        }

        // RadioGroup.check notifies the group's listener when the checked id changes.
        unitGroup.check(R.id.dialog_lhc_betting_yuan);
        totalCountText.setText(String.valueOf(bettingContents.size()));
        totalPrice = NumberUtils.multiply2(bettingContents.size(), Double.parseDouble(bettingContents.get(0).getBetAmount()));
        totalAmountText.setText(NumberUtils.formatThreeDecimals(totalPrice));
    }


    public void setConfirmListener(BettingConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Receives a list of betting contents when the bet is confirmed.
     */
    public interface BettingConfirmListener {
        void onConfirm(ArrayList<BuylotteryBettingContent> betContents);
    }

    /**
     * 投注列表
     */
    class BettingAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        // 外層對話框, 供單注金額監聽器使用
        final LhcBettingDialog dialog = LhcBettingDialog.this;

        private BettingAdapter(Context context) {
            if (context == null) {
                return;
            }
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return bettingContents == null ? 0 : bettingContents.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * Reassigned on each getView. Each watcher keeps its own holder, so this field is valid
         * only within the current call.
         */
        private BettingViewHolder currentHolder;

        @SuppressLint({"DefaultLocale", "ClickableViewAccessibility"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each newly inflated row gets one BettingPriceWatcher bound to its holder. A recycled
            // row keeps its watcher and only gets a new position tag.
            if (convertView == null) {
                currentHolder = new BettingViewHolder();
                convertView = inflater.inflate(R.layout.item_dialog_lhc_betting_setting, parent, false);
                currentHolder.numberText = (TextView) convertView.findViewById(R.id.item_dialog_setting_number);
                currentHolder.oddsText = (TextView) convertView.findViewById(R.id.item_dialog_setting_odds);
                currentHolder.prizeText = (TextView) convertView.findViewById(R.id.item_dialog_setting_prize);
                currentHolder.simpleMoneyInput = (EditText) convertView.findViewById(R.id.item_dialog_setting_simple_money);
                currentHolder.simpleMoneyInput.setTag(position);
                currentHolder.simpleMoneyInput.addTextChangedListener(new BettingPriceWatcher(this, currentHolder));

                convertView.setTag(currentHolder);
            } else {
                currentHolder = (BettingViewHolder) convertView.getTag();
                // Re-tagging makes the existing watcher write to the entry now shown in this row.
                currentHolder.simpleMoneyInput.setTag(position);
            }

            currentHolder.numberText.setText(bettingContents.get(position).getBetContent());
            currentHolder.oddsText.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(bettingContents.get(position).getOdds())));
            // This setText runs the row's watcher. For a row with an empty price the watcher sets
            // the price to "" again and sets valid to false.
            currentHolder.simpleMoneyInput.setText(bettingContents.get(position).getUintPrice().equals("") ? "" : NumberUtils.formatThreeDecimals(Double.parseDouble(bettingContents.get(position).getUintPrice())));
            // Moves the caret to the end of the text so that typing appends.
            currentHolder.simpleMoneyInput.setSelection(currentHolder.simpleMoneyInput.getText().toString().length());
            if (!bettingContents.get(position).getUintPrice().equals("")) {
                // The prize is odds × price × rebateRate; for example 1.98, 10 and 1.00 give 19.8.
                Double prize = NumberUtils.multiplyThree(Double.parseDouble(bettingContents.get(position).getOdds()), Integer.parseInt(bettingContents.get(position).getUintPrice()), rebateRate);
                currentHolder.prizeText.setText(NumberUtils.formatThreeDecimals(prize));
            } else {
                // Rows without a price show a prize of "0".
                currentHolder.prizeText.setText("0");
            }

            return convertView;
        }

        class BettingViewHolder {
            TextView numberText;
            TextView oddsText;
            EditText simpleMoneyInput;
            TextView prizeText;
        }
    }

}
