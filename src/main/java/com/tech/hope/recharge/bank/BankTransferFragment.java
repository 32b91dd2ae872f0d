/*
 * Bank-transfer deposit screen. On view creation it wires the inputs, installs the amount filter
 * and bonus watcher, and posts the account-list request; AccountListCallback then fills notice,
 * proportion and channels and calls showChannels. Choosing an account stores its id and min/max
 * limits, and the date and time pickers set the transfer time. submitRecharge checks all of these,
 * posts the deposit, and hands the reply to PaymentCallback.
 */
package com.tech.hope.recharge.bank;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.format.DateFormat;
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
import app.util.DateUtils;

import com.tech.hope.gsonbean.RechargeResponse;
import com.tech.hope.recharge.BaseRechargeFragment;
import com.tech.hope.recharge.RechargeParams;
import com.tech.jingcai.lottery.R;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.List;

public class BankTransferFragment extends BaseRechargeFragment implements View.OnClickListener {
    private EditText amountInput;
    private ImageView clearAmountIcon;
    private EditText accountInput;
    private TextView timeText;
    private EditText leaveMessageInput;
    private TextView paymentRangeText;
    private RecyclerView recyclerView;
    private TextView remarkText;
    private Button rechargeButton;
    LinearLayout contentLayout;
    NestedScrollView scrollView;
    TextView presentedText;

    /**
     * One listener serves the clear icon, both time views and the submit button; clearing the
     * amount also fires AmountTextWatcher, which resets the bonus to zero.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear_amount:
                amountInput.getText().clear();
                break;
            case R.id.tv_time:
            case R.id.iv_time:
                showDatePicker();
                break;
            case R.id.btn_recharge:
                submitRecharge();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bank_transfer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentLayout = view.findViewById(R.id.ll_content);
        scrollView = view.findViewById(R.id.scroll_view);
        amountInput = view.findViewById(R.id.et_amount);
        clearAmountIcon = view.findViewById(R.id.iv_clear_amount);
        clearAmountIcon.setOnClickListener(this);
        accountInput = view.findViewById(R.id.et_account);
        timeText = view.findViewById(R.id.tv_time);
        timeText.setOnClickListener(this);
        view.findViewById(R.id.iv_time).setOnClickListener(this);
        leaveMessageInput = view.findViewById(R.id.et_leave_message);
        presentedText = view.findViewById(R.id.tv_presented);
        paymentRangeText = view.findViewById(R.id.tv_payment_range);
        recyclerView = view.findViewById(R.id.recycler_view);
        remarkText = view.findViewById(R.id.tv_remark);
        rechargeButton = view.findViewById(R.id.btn_recharge);
        rechargeButton.setOnClickListener(this);
        setupAmountInput();
        loadAccounts();
    }

    private void loadAccounts() {
        showLoading();
        String url = Constants.baseUrl + "newpayment/payment-pro/account-list";
        PostRequest request = OkHttpManager.newPostRequest();
        request.url(url);
        request.addParam("account_team", "2");// 银行转账
        request.addParam("device", "3");
        request.build().execute(new AccountListCallback(this));
    }

    private void setupAmountInput() {
        // The formatter is shared with AmountTextWatcher; without grouping, 1234.5 shows as 1234.5
        // and not with a thousands separator, and ties in the last kept digit round up.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(false);
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);
        // The filter runs before each edit: returning "" rejects the inserted text, and null
        // accepts it as typed.
        amountInput.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // dest.length() minus the replaced span is the length left after the edit. Example: 11
            // characters with no selection gives 11 - 11 = 0 and is rejected; replacing a
            // 2-character selection gives 11 - 9 = 2 and is accepted.
            if (11 - (dest.length() - (dend-dstart)) <= 0) {
                return "";
            }
            String dString = dest.toString();
            // A point typed into an empty field becomes "0." so the amount starts with a digit.
            if (TextUtils.isEmpty(dest) && ".".equals(source)) {
                return "0.";
            }
            // With a point present, the check uses the cursor position. Example: in "12.3" the
            // point is at index 2, so typing at the end (dend 4) gives 2 and is accepted; in
            // "12.34" typing at the end (dend 5) gives 3 and is rejected.
            if (dString.contains(".")) {
                if (dend - dString.indexOf(".") >= 3) {
                    return "";
                }
            }
            return null;
        }});
        amountInput.addTextChangedListener(new AmountTextWatcher(this, numberFormat));
    }

    private String timeValue;
    private String dateText;

    /**
     * Opens on the date last chosen, and picking a date goes straight on to showTimePicker.
     * dateText must already be set, which showChannels does.
     */
    private void showDatePicker() {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getContext(), (view, year, month, dayOfMonth) -> {
            c.set(year, month, dayOfMonth);
            CharSequence s = DateFormat.format("yyyy - MM - dd", c);
            dateText = s.toString();
            showTimePicker();
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // dateText uses the spaced "yyyy - MM - dd" form, so spaces are removed before splitting;
        // the month is shifted down by one because the dialog counts months from 0, so "03"
        // becomes 2.
        String[] _d = dateText.replace(" ", "").split("-");
        dialog.updateDate(Integer.parseInt(_d[0]), Integer.parseInt(_d[1]) - 1, Integer.parseInt(_d[2]));
        dialog.show();
    }

    /**
     * Opens preset to timeValue, of which only the hour and minute parts are used. On confirmation
     * it stores a zero-padded HH:mm:00 value and shows it after dateText in timeText;
     * submitRecharge sends that text.
     */
    private void showTimePicker() {
        final Calendar c = Calendar.getInstance();
        TimePickerDialog dialog = new TimePickerDialog(getContext(), (view, hourOfDay, minute) -> {
            c.set(Calendar.HOUR_OF_DAY, hourOfDay);
            c.set(Calendar.MINUTE, minute);
            String hour = String.valueOf(c.getTime().getHours());
            // Pads to two digits; hour 9 and minute 5 give 09:05:00.
            hour = hour.length() == 1 ? "0" + hour : hour;
            String minutes = String.valueOf(c.getTime().getMinutes());
            minutes = minutes.length() == 1 ? "0" + minutes : minutes;
            timeValue = hour + ":" + minutes + ":00";
            timeText.setText(dateText + "  " + timeValue);
        }, c.get(Calendar.HOUR), c.get(Calendar.MINUTE), true);
        String[] _t = timeValue.replace(" ", "").split(":");
        dialog.updateTime(Integer.parseInt(_t[0]), Integer.parseInt(_t[1]));
        dialog.show();
    }

    /**
     * Limits of the selected account, set in the showChannels click handler and both 0 until then.
     */
    private double minAmount, maxAmount;

    /**
     * Checks run in order (amount, depositor name, account, range), and only the first failing one
     * is shown. The range check comes after the account check because minAmount and maxAmount are
     * set only when an account is chosen.
     */
    private void submitRecharge() {
        final String amount = amountInput.getText().toString();
        if (TextUtils.isEmpty(amount) || ".".equals(amount)) {
            Toast.makeText(getContext(), "请输入充值金额", Toast.LENGTH_SHORT).show();
            return;
        }
        final String name = accountInput.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getContext(), "请输入存款人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(params.accountId)) {
            Toast.makeText(getContext(), "请选择转账账号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both bounds are inclusive: with limits 100 and 5000, 100 passes and 99.99 is rejected.
        if (Double.parseDouble(amount) < minAmount || Double.parseDouble(amount) > maxAmount) {
            Toast.makeText(getContext(), String.format("当前通道充值范围%s - %s元", minAmount, maxAmount), Toast
                    .LENGTH_SHORT).show();
            return;
        }
        final String time = timeText.getText().toString();
        final String remark = leaveMessageInput.getText().toString();
        showLoading();
        String url = Constants.baseUrl + "newpayment/payment-pro/go";
        PostRequest request = OkHttpManager.newPostRequest();
        request.url(url);
        request.addParam("device", "3");
        request.addParam("amount", amount);
        request.addParam("account_id", TextUtils.isEmpty(params.accountId) ? "" : params.accountId);
        request.addParam("user_account_name", name);
        // Sends the date and time exactly as shown in timeText.
        request.addParam("user_recharge_time", time);
        request.addParam("remark", remark);
        // The amount text goes to PaymentCallback so the success screen can show it.
        request.build().execute(new PaymentCallback(this, amount));
    }

    String notice;
    double proportion;
    List<RechargeResponse.ListBean> channels;

    /**
     * AccountListCallback calls this only with a non-empty list. It seeds the default transfer
     * time that the pickers later parse and lists the accounts of the first channel only. Choosing
     * a row copies that account's id, limits and remark into the fragment, and min and max must
     * parse as numbers.
     */
    final void showChannels(List<RechargeResponse.ListBean> list) {
        dateText = DateUtils.currentDateDashed();
        timeValue = DateUtils.currentTime();
        timeText.setText(dateText + "  " + timeValue);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final List<RechargeResponse.ListBean.ChannelListBean> itemList = list.get(0).account_list;
        BankAccountAdapter adapter = new BankAccountAdapter(itemList);
        adapter.setOnItemClickListener((v, position) -> {
            final RechargeResponse.ListBean.ChannelListBean channelListBean = itemList.get(position);
            params.accountId = channelListBean.account_id;
            minAmount = Double.parseDouble(channelListBean.min);
            maxAmount = Double.parseDouble(channelListBean.max);
            showPaymentRange(channelListBean.min, channelListBean.max);
            remarkText.setText(channelListBean.show_remark);
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * When either bound is empty, the range text is left as it was.
     */
    private void showPaymentRange(String min, String max) {
        if (TextUtils.isEmpty(min) || TextUtils.isEmpty(max)) {
            return;
        }
        paymentRangeText.setVisibility(View.VISIBLE);
        paymentRangeText.setText(String.format("当前充值通道充值范围：%s-%s元", min, max));
    }

    /**
     * Carries the chosen account id from the showChannels click handler to submitRecharge.
     */
    private RechargeParams params = new RechargeParams();
}
