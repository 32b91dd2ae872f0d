/*
 * Drives an online recharge screen: on view creation it binds the views, installs the amount input
 * rules and posts an account-list request whose response goes to RechargeLoadCallback. Payment
 * types appear in a paged horizontal grid, and tapping one starts a fresh RechargeParams. That tap
 * lists support channels when the bank type is "1" and account channels otherwise. A support
 * channel then needs a bank picked in ChooseBankActivity, whose result fills the ids and limits in
 * onActivityResult, while an account channel sets them directly and may restrict the amount to
 * suggested values. submitRecharge checks the amount and selection against rechargeParams,
 * minAmount and maxAmount, then posts the payment request to PayUrlCallback.
 */
package com.tech.hope.recharge.online;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.network2.request.PostRequest;
import app.util.Constants;
import app.util.DensityUtil;

import com.hhl.gridpagersnaphelper.a.b_2;
import com.hhl.gridpagersnaphelper.a.c_2;
import com.hhl.recyclerviewindicator.LinePageIndicator;
import com.tech.hope.gsonbean.RechargeResponse;
import com.tech.hope.lottery.mine.recording.RechargeRecordingActivity;
import com.tech.hope.recharge.BaseRechargeFragment;
import com.tech.hope.recharge.RechargeParams;
import com.tech.hope.widget.TwoButtonDialog;
import com.tech.jingcai.lottery.R;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class OnlinePaymentFragment extends BaseRechargeFragment implements View.OnClickListener {
    LinearLayout contentLayout;
    NestedScrollView scrollView;
    TextView balanceText;
    private RecyclerView typeRecycler;
    private LinePageIndicator pageIndicator;
    private RecyclerView channelRecycler;
    private TextView channelRangeText;
    private EditText amountInput;
    private ImageView clearAmountIcon;
    private RecyclerView amountRecycler;
    private LinearLayout bankLayout;
    private TextView bankText;
    TextView presentedText;
    private TextView remarkText;
    private Button rechargeButton;
    List<RechargeResponse.ListBean> allChannels;
    private List<RechargeResponse.ListBean.ChannelListBean> accountChannels;
    private List<RechargeResponse.ListBean.ChannelListBean> supportChannels;
    private List<RechargeResponse.ListBean.ChannelListBean.BankListBean> bankList;

    /**
     * Rows of the horizontal payment-type grid: 2 by default, set to 1 by showPaymentTypes when
     * there are at most four types; nothing in this class sets it back to 2.
     */
    private int columnCount = 2;
    /**
     * Columns per page of the payment-type grid; with two rows a page holds 4 × 2 = 8 tiles, and
     * each tile is a quarter of the screen width.
     */
    private int pageColumns = 4;

    /**
     * Selection being built for the payment request; null until a payment type is tapped, and each
     * tap replaces it, so ids and range type from an earlier type never carry over.
     */
    private RechargeParams rechargeParams;
    String selectedChannel;
    double rangeValue;
    /**
     * Limits enforced by submitRecharge only while rechargeParams.rangeType is "1"; they are set
     * from an account channel's range or from the chosen bank.
     */
    private double minAmount;
    private double maxAmount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_online_payment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentLayout = view.findViewById(R.id.ll_content);
        scrollView = view.findViewById(R.id.scroll_view);
        balanceText = view.findViewById(R.id.tv_balance);
        typeRecycler = view.findViewById(R.id.recycler_view);
        pageIndicator = view.findViewById(R.id.page_indicator);
        channelRecycler = view.findViewById(R.id.rv_payment_channel);
        channelRangeText = view.findViewById(R.id.tv_payment_channel_range);
        amountInput = view.findViewById(R.id.et_amount);
        clearAmountIcon = view.findViewById(R.id.iv_clear_amount);
        clearAmountIcon.setOnClickListener(this);
        amountRecycler = view.findViewById(R.id.rv_amound);
        bankLayout = view.findViewById(R.id.ll_bank);
        bankText = view.findViewById(R.id.tv_bank);
        bankText.setOnClickListener(this);
        presentedText = view.findViewById(R.id.tv_presented);
        remarkText = view.findViewById(R.id.tv_remark);
        rechargeButton = view.findViewById(R.id.btn_recharge);
        rechargeButton.setOnClickListener(this);
        setupAmountInput();
        loadAccountList();
    }

    final void showPaymentTypes(List<RechargeResponse.ListBean> paymentTypes) {
        List<RechargeResponse.ListBean> outList;
        int length = paymentTypes.size();
        // Up to four types fit in one row, five to eight fill both rows of a single page, and more
        // than eight spill onto further pages, so only then is the page indicator shown; for
        // example 10 types need two pages of 8 slots.
        if (length > 4) {
            if (length > 8) {
                pageIndicator.setVisibility(View.VISIBLE);
            }
            outList = com.hhl.gridpagersnaphelper.c_2.a(new c_2<>(pageColumns), paymentTypes);
        } else {
            columnCount = 1;
            outList = com.hhl.gridpagersnaphelper.c_2.a(new b_2<>(pageColumns), paymentTypes);
        }
        GridLayoutManager gridLayoutManager
                = new GridLayoutManager(getContext(), columnCount, GridLayoutManager.HORIZONTAL, false);
        typeRecycler.setLayoutManager(gridLayoutManager);
        typeRecycler.setHasFixedSize(true);
        com.hhl.gridpagersnaphelper.b_2 snapHelper = new com.hhl.gridpagersnaphelper.b_2();
        snapHelper.b(columnCount);
        snapHelper.a(pageColumns);
        snapHelper.attachToRecyclerView(typeRecycler);
        // Each tile gets a quarter of the screen width, e.g. 1080 px / 4 = 270 px, so four columns
        // fill one page.
        int itemWith = DensityUtil.getScreenWidth(getContext()) / pageColumns;
        PaymentTypeTileAdapter paymentTypeAdapter = new PaymentTypeTileAdapter(outList, itemWith);
        typeRecycler.setAdapter(paymentTypeAdapter);
        // Tapping a type first clears all channel-specific views, so no range, bank row or
        // fixed-amount state from the previous type stays visible.
        paymentTypeAdapter.setOnTypeClickListener((view, paymentType) -> {
            resetChannelViews();
            rechargeParams = new RechargeParams();
            this.rechargeParams.bankType = paymentType.bank_type;
            if ("1".equals(this.rechargeParams.bankType)) {
                this.supportChannels = paymentType.support_list;
                showSupportChannels(supportChannels);
            } else {
                this.accountChannels = paymentType.account_list;
                showAccountChannels(accountChannels);
            }
        });
        pageIndicator.setRecyclerView(typeRecycler);
        pageIndicator.setPageColumn(pageColumns);
    }

    private void loadAccountList() {
        // account_team "1" and device "3" are fixed parameters; the loading indicator shown here
        // and the response are handled by RechargeLoadCallback, which is given this fragment.
        showLoading();
        String url = Constants.baseUrl + "newpayment/payment-pro/account-list";
        PostRequest request = OkHttpManager.newPostRequest();
        request.url(url);
        request.addParam("account_team", "1");
        request.addParam("device", "3");
        request.build().execute(new RechargeLoadCallback(this));
    }

    private void setupAmountInput() {
        NumberFormat format = NumberFormat.getInstance();
        format.setGroupingUsed(false);
        format.setRoundingMode(RoundingMode.HALF_UP);
        // At most 11 characters and two decimal places; a leading "." becomes "0."
        amountInput.setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> {
                    // Room left once the replaced range is removed: with 10 characters and no
                    // selection, 11 - 10 = 1 and the input is accepted, while 11 characters give 0
                    // and it is rejected. The length of the incoming text is not counted.
                    int lenth = 11 - (dest.length() - (dend - dstart));
                    if (lenth <= 0) {
                        return "";
                    }
                    String result = dest.toString();
                    if (TextUtils.isEmpty(dest) && ".".equals(source)) {
                        return "0.";
                    }
                    if (result.contains(".")) {
                        // Distance from the dot to the edit point: with "12.34" and the cursor at
                        // the end, 5 - 2 = 3 rejects a third decimal, while an edit before the dot
                        // gives less than 3 and is accepted. Returning null keeps the typed text
                        // unchanged.
                        int length = dend - result.indexOf(".");
                        if (length >= 3) {
                            return "";
                        }
                        return null;
                    } else {
                        return null;
                    }
                }
        });
        // The watcher gets a formatter with grouping turned off and HALF_UP rounding.
        amountInput.addTextChangedListener(new AmountTextWatcher(this, format));
    }

    private void submitRecharge() {
        String amount = amountInput.getText().toString();
        // An empty field or a bare "." counts as no amount and shows the enter-amount prompt.
        if (TextUtils.isEmpty(amount) || ".".equals(amount)) {
            Toast.makeText(getContext(), "请输入充值金额", Toast.LENGTH_SHORT).show();
            return;
        }
        // With no payment type tapped yet there is nothing to submit, and it returns without any
        // message.
        if (rechargeParams == null) {
            return;
        }
        // Only rangeType "1" is range-checked: with limits 10 and 5000, an amount of "5" shows the
        // range toast and stops. Support channels clear rangeType, so their check starts only once
        // a bank has been chosen.
        if ("1".equals(rechargeParams.rangeType)) {
            if (Double.parseDouble(amount) < minAmount || Double.parseDouble(amount) > maxAmount) {
                Toast.makeText(getContext(), String.format("当前通道充值范围%s - %s元", minAmount, maxAmount), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        rechargeParams.amount = amount;
        // For bank type "1", accountId is only filled by onActivityResult, so this blocks
        // submission until a bank has been picked.
        if ("1".equals(rechargeParams.bankType)) {
            if (TextUtils.isEmpty(rechargeParams.accountId)
                    || TextUtils.isEmpty(rechargeParams.supportId)) {
                Toast.makeText(getContext(), "请选择支付银行", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        showLoading();
        String url = Constants.baseUrl + "newpayment/payment-pro/go";
        PostRequest request = OkHttpManager.newPostRequest();
        request.url(url);
        request.addParam("device", "3");
        request.addParam("amount", amount);
        // Missing ids are sent as empty strings rather than left out of the request.
        request.addParam("account_id",
                TextUtils.isEmpty(rechargeParams.accountId) ? "" : rechargeParams.accountId);
        request.addParam("support_id",
                TextUtils.isEmpty(rechargeParams.supportId) ? "" : rechargeParams.supportId);
        request.build().execute(new PayUrlCallback(this));
    }

    final void showConfirmDialog() {
        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(context, "是否充值完成？", "否", "是");
        // Either button dismisses the loading indicator; only which == 1 opens the recharge
        // records screen.
        twoButtonDialog.setListener(which -> {
            hideLoading();
            if (which == 1) {
                startActivity(new Intent(context, RechargeRecordingActivity.class));
            }
        });
        twoButtonDialog.show();
    }

    private void showSupportChannels(List<RechargeResponse.ListBean.ChannelListBean> supportChannels) {
        channelRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        ChannelAdapter adapter = new ChannelAdapter(supportChannels);
        adapter.setOnChannelSelectedListener((view, pos) -> {
            // The reset hides the bank row, so it is shown again right after, and the bank label
            // is cleared because each new channel needs its own bank choice.
            resetChannelViews();
            bankLayout.setVisibility(View.VISIBLE);
            bankText.setText("");
            RechargeResponse.ListBean.ChannelListBean channel
                    = this.supportChannels.get(pos);
            rechargeParams.supportId = channel.support_id;
            // accountId and rangeType are cleared so that submission waits for a bank choice,
            // which supplies both together with the range limits.
            rechargeParams.accountId = null;
            rechargeParams.rangeType = null;
            // Kept for the tv_bank click, which passes this list to ChooseBankActivity.
            this.bankList = channel.bank_list;
            showRange(channel.min, channel.max);
            String showRemark = channel.show_remark;
            remarkText.setText(showRemark);
        });
        channelRecycler.setAdapter(adapter);
    }

    private void showAccountChannels(List<RechargeResponse.ListBean.ChannelListBean> accountChannels) {
        channelRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        ChannelAdapter adapter = new ChannelAdapter(accountChannels);
        adapter.setOnChannelSelectedListener((view, pos) -> {
            resetChannelViews();
            RechargeResponse.ListBean.ChannelListBean channel = this.accountChannels.get(pos);
            rechargeParams.accountId = channel.account_id;
            rechargeParams.supportId = channel.support_id;
            rechargeParams.rangeType = channel.range_type;
            showRange(channel.min, channel.max);
            String showremark = channel.show_remark;
            remarkText.setText(showremark);
            // range_type "1" keeps the field editable, with limits parsed from channel.range whose
            // text replaces the range shown from channel.min/max. "2" empties and disables the
            // field so only suggested amounts can be picked. Any other value leaves submitRecharge
            // without a range check.
            if (!TextUtils.isEmpty(channel.range_type) && "1".equals(channel.range_type)) {
                clearAmountIcon.setVisibility(View.VISIBLE);
                minAmount = Double.parseDouble(channel.range.min);
                maxAmount = Double.parseDouble(channel.range.max);
                showRange(channel.range.min, channel.range.max);
            } else if (!TextUtils.isEmpty(channel.range_type) && "2".equals(channel.range_type)) {
                amountRecycler.setVisibility(View.VISIBLE);
                amountInput.getText().clear();
                amountInput.setEnabled(false);
                showAmountSuggestions(channel.multiple);
            }
        });
        channelRecycler.setAdapter(adapter);
    }

    private void showRange(String min, String max) {
        // Both bounds must be non-empty; otherwise the range label is left as it is, which after
        // resetChannelViews means hidden.
        if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
            channelRangeText.setVisibility(View.VISIBLE);
            channelRangeText.setText(String.format("当前充值通道充值范围：%s-%s元", min, max));
        }
    }

    /**
     * Undoes each per-channel change: re-enables the field that fixed-amount channels disable, and
     * hides the range, clear icon, bank row and suggestions. The typed amount itself is kept.
     */
    private void resetChannelViews() {
        channelRangeText.setVisibility(View.GONE);
        amountInput.setEnabled(true);
        clearAmountIcon.setVisibility(View.GONE);
        bankLayout.setVisibility(View.GONE);
        amountRecycler.setVisibility(View.GONE);
        remarkText.setText("");
    }

    private void showAmountSuggestions(List<String> values) {
        amountRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        PaymentTypeAdapter adapter = new PaymentTypeAdapter(values);
        adapter.setOnChannelSelectedListener((view, pos) -> {
            String value = values.get(pos);
            // Fills the field and moves the cursor to its end; the field's input filter still
            // applies to this text.
            amountInput.setText(value);
            amountInput.setSelection(value.length());
        });
        amountRecycler.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11 is the request code used by the tv_bank click, and only result code 56 is handled.
        // Choosing a bank sets rangeType to "1", so submitRecharge enforces that bank's min and
        // max.
        if (requestCode == 11 && resultCode == 56) {
            rechargeParams.rangeType = "1";
            RechargeResponse.ListBean.ChannelListBean.BankListBean bank = data.getExtras().getParcelable("bank");
            rechargeParams.accountId = bank.account_id;
            rechargeParams.supportId = bank.support_id;
            minAmount = Double.parseDouble(bank.range.min);
            maxAmount = Double.parseDouble(bank.range.max);
            bankText.setText(bank.bank_name);
            showRange(bank.range.min, bank.range.max);
            String showRemark = bank.show_remark;
            remarkText.setText(showRemark);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_amount:
                amountInput.getText().clear();
                break;
            case R.id.tv_bank:
                // bankList comes from the last tapped support channel and is cast to ArrayList for
                // the intent.
                startActivityForResult(
                        ChooseBankActivity.createIntent(getContext(), (ArrayList
                                <RechargeResponse.ListBean.ChannelListBean.BankListBean>)
                                bankList), 11);
                break;
            case R.id.btn_recharge:
                submitRecharge();
                break;
        }
    }
}
