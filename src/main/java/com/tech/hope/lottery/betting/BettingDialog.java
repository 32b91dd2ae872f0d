/*
 * Confirmation dialog for a bet. It shows unit price, bet count and total, lets the amount change
 * through quick buttons, a text field and a radio group, and adjusts the rebate with a seek bar.
 * onCreate binds the views and attaches listeners that each hold this dialog and read its
 * package-visible fields. updateOdds recomputes the shown odds from betConfig, the saved user
 * rebate and totalCost, and the expected win from the amount field. refresh reuses the dialog for
 * new bet data and writes to views, so it needs onCreate to have run first.
 */
package com.tech.hope.lottery.betting;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tech.hope.bean.BetConfig;
import com.tech.hope.bean.BuylotteryBettingContent;
import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.jingcai.lottery.R;

import app.util.NumberUtils;

public class BettingDialog extends Dialog {
    Context context;
    BuylotteryBettingContent betContent;
    private TextView amount2, amount10, amount50, amount100, amount200, amount500;
    TextView moreWinningText;
    EditText amountInput;
    TextView countText, totalAmountText, returnRateText;
    private TextView btnCancel, btnOk, odds;
    private RadioGroup group;
    /**
     * profit holds the last odds that updateOdds computed. totalCost is scaled by the
     * odds-per-rebate value and subtracted from the payout. multiplier scales both the total and
     * the expected win. All three are package-visible, so listener classes in this package can
     * reach them.
     */
    Double profit = 0.0, multiplier = 1.0, totalCost = 0.0;
    private BetConfig betConfig;
    private SeekBar seekBar;
    BetConfirmListener confirmListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buylottery_ssc_sure);
        btnOk = (TextView) this.findViewById(R.id.dialog_ssc_betting_sure);
        btnCancel = (TextView) this.findViewById(R.id.dialog_ssc_betting_cancel);
        odds = (TextView) this.findViewById(R.id.buylottery_betting_odds);
        returnRateText = (TextView) this.findViewById(R.id.buylottery_betting_return_rate);
        seekBar = (SeekBar) this.findViewById(R.id.buylottery_betting_seekbar);
        amountInput = (EditText) this.findViewById(R.id.buylottery_betting_amount);
        group = (RadioGroup) this.findViewById(R.id.buylottery_betting_group);
        countText = (TextView) this.findViewById(R.id.buylottery_betting_number);
        totalAmountText = (TextView) this.findViewById(R.id.buylottery_betting_total_amount);
        moreWinningText = (TextView) this.findViewById(R.id.buylottery_betting_more_winning);
        amount2 = (TextView) this.findViewById(R.id.buylottery_betting_amount2);
        amount10 = (TextView) this.findViewById(R.id.buylottery_betting_amount10);
        amount50 = (TextView) this.findViewById(R.id.buylottery_betting_amount50);
        amount100 = (TextView) this.findViewById(R.id.buylottery_betting_amount100);
        amount200 = (TextView) this.findViewById(R.id.buylottery_betting_amount200);
        amount500 = (TextView) this.findViewById(R.id.buylottery_betting_amount500);
        amountInput.setSingleLine();
        // The amount field starts at the unit price, with the cursor at its end so typing appends.
        amountInput.setText(betContent.getUintPrice());
        amountInput.setSelection(amountInput.getText().toString().length());
        countText.setText(String.valueOf(betContent.getBetCount()));
        // Here the total comes from betContent's precomputed bet amount, whereas refresh
        // recomputes it as unit price times count times multiplier.
        totalAmountText.setText(NumberUtils.formatTwoDecimals(Double.parseDouble(betContent.getBetAmount())));

        group.setOnCheckedChangeListener(new BettingDialogUnitCheckedListener(this));
        amount2.setOnClickListener(new QuickAmount2Listener(this));
        amount10.setOnClickListener(new QuickAmount10Listener(this));
        amount50.setOnClickListener(new QuickAmount50Listener(this));
        amount100.setOnClickListener(new QuickAmount100Listener(this));
        amount200.setOnClickListener(new QuickAmount200Listener(this));
        amount500.setOnClickListener(new QuickAmount500Listener(this));
        // The watcher is added after the setText above, so the initial value does not trigger it.
        amountInput.addTextChangedListener(new AmountTextWatcher(this));
        btnOk.setOnClickListener(new BettingConfirmClickListener(this));
        btnCancel.setOnClickListener(new BettingDialogCancelClickListener(this));

        setupSeekBar();

        // updateOdds runs last so it finds the amount already in amountInput and can compute the
        // expected win.
        updateOdds();
    }

    private void setupSeekBar() {
        String rebate = betConfig.getMaxRebate();
        returnRateText.setText("返水: 0.0%");  // Always start at zero
        // maxRebate must parse as an integer. The bar has ten steps per unit, so a max rebate of 8
        // gives a maximum of 80.
        seekBar.setMax(Integer.parseInt(rebate) * 10);
        seekBar.setOnSeekBarChangeListener(new RebateSeekListener(this));
    }

    public void refresh(BetConfig betConfig, BuylotteryBettingContent input) {
        // A null input leaves everything unchanged, including betConfig, even when a new config
        // was passed.
        if (input == null) return;

        this.betConfig = betConfig;
        this.betContent = input;
        seekBar.setMax(Integer.parseInt(this.betConfig.getMaxRebate()) * 10);

        amountInput.setSingleLine();
        // Unlike in onCreate, this setText fires the watcher that onCreate attached.
        amountInput.setText(betContent.getUintPrice());
        amountInput.setSelection(amountInput.getText().toString().length());
        countText.setText(String.valueOf(betContent.getBetCount()));

        // multiplier is reset to 1 before the total is computed, so a unit price of 2 with 5 bets
        // shows a total of 10.
        multiplier = 1.0;
        totalAmountText.setText(NumberUtils.formatTwoDecimals(
                Double.parseDouble(betContent.getUintPrice()) * betContent.getBetCount() * multiplier));
        // Expected win is half the unit price times profit times multiplier; for example, price 2,
        // odds 9.8 and multiplier 1 give 9.8. profit here is still from the last updateOdds call,
        // and updateOdds below rewrites this text whenever the amount field is non-empty.
        Double win = ((Double.parseDouble(betContent.getUintPrice())) / 2) * profit * multiplier;
        moreWinningText.setText(NumberUtils.formatThreeDecimals(win));

        updateOdds();
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    final void updateOdds() {
        // The saved user rebate and every betConfig value read here must parse as numbers.
        String rebatePercent = AppPreferences.getInstance().getRebate();
        String tempodds = betConfig.getBaseOdds();
        Double point = Double.parseDouble(betConfig.getOddsPerRebate());
        Double rebateBase = Double.parseDouble(betConfig.getOddsPerUserRebate());

        // Payout is base odds plus user rebate times odds-per-user-rebate, rounded to three
        // decimals, and then reduced by totalCost times odds-per-rebate. For example, base 9.5,
        // rebate 3 and 0.1 per point give 9.8, and totalCost 2 at 0.05 lowers that to 9.7.
        String payout_rate_str = NumberUtils.formatThreeDecimals(
                Double.parseDouble(tempodds) + Double.parseDouble(rebatePercent) * rebateBase);
        profit = Double.parseDouble(payout_rate_str) - totalCost * point;
        odds.setText("赔率: " + NumberUtils.formatThreeDecimals(profit));

        // With an empty amount the odds still update, but the expected-win text keeps its previous
        // value.
        if (amountInput.getText().toString().equals("")) return;
        Double halfAmount = (Double.parseDouble(amountInput.getText().toString())) / 2;
        // For example, odds 9.7, multiplier 1 and amount 2 give half of 2 times 9.7, which is 9.7.
        moreWinningText.setText(NumberUtils.formatThreeDecimals(profit * multiplier * halfAmount));
    }

    public interface BetConfirmListener {
        void onConfirm(BuylotteryBettingContent betContent);
    }

    public void setConfirmListener(BetConfirmListener listener) {
        this.confirmListener = listener;
    }

    /**
     * The constructor only stores its inputs and views are bound later in onCreate, so betConfig
     * and betContent must be non-null by then. Touches outside the dialog do not cancel it.
     */
    public BettingDialog(Context context, BetConfig betConfig, BuylotteryBettingContent betContent) {
        super(context, R.style.dialog);
        this.context = context;
        this.betConfig = betConfig;
        this.betContent = betContent;

        this.setCanceledOnTouchOutside(false);
    }
}
