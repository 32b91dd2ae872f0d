/*
 * Runs the quick top-up screen. When the view is created, it wires the inputs and posts for the
 * account list, and RechargeCallback then fills in the balance, the payment-type grid, and the
 * bonus prefix and ratio. Tapping a payment type puts a fresh RechargeParams in selectedChannel
 * and, depending on show_type, fills the account list with the online, bank-transfer or quick-pay
 * adapter. Picking an account then sets accountId and the min/max limits, or url for quick pay.
 * The recharge button either opens that url or validates the form and posts it, and
 * TransferPostCallback handles the reply.
 */
package com.tech.hope.recharge.adapter;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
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
import app.util.DensityUtil;

import com.hhl.gridpagersnaphelper.a.b_2;
import com.hhl.recyclerviewindicator.LinePageIndicator;
import com.tech.hope.gsonbean.RechargeResponse;
import com.tech.hope.recharge.BaseRechargeFragment;
import com.tech.hope.recharge.RechargeParams;
import com.tech.hope.recharge.online.PaymentTypeTileAdapter;
import com.tech.jingcai.lottery.R;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.List;

public class QuickTopUpFragment extends BaseRechargeFragment implements View.OnClickListener {
    LinearLayout contentLayout;
    NestedScrollView scrollView;
    TextView balanceText;

    private RecyclerView recyclerView;
    private LinePageIndicator pageIndicator;

    private LinearLayout paymentLayout;
    private EditText amountInput;
    private ImageView clearAmountButton;
    private TextView paymentNameText;
    private EditText accountInput;
    private ImageView clearAccountButton;
    private TextView timeText;
    private EditText remarkInput;
    TextView presentedText;
    private String selectedDate;
    private String selectedTime;

    private TextView paymentRangeText;
    private RecyclerView accountRecyclerView;

    private Button rechargeButton;

    /**
     * Set by RechargeCallback from the response; each ListBean is one payment-type tile.
     */
    List<RechargeResponse.ListBean> channelList;
    /**
     * Both filled by RechargeCallback and read by AmountTextWatcher; the bonus shown is the typed
     * amount times proportion.
     */
    String presentedPrefix;
    double proportion;
    /**
     * Null until a payment-type tile is tapped, and replaced on every tap, so an account chosen
     * under a previous type is dropped.
     */
    private RechargeParams selectedChannel;
    /**
     * Limits of the chosen account, parsed from its min and max strings. Both stay 0 until an
     * online or bank account is picked, so submitRecharge then rejects any amount above zero.
     */
    private double minAmount;
    private double maxAmount;
    /**
     * Rows of the payment-type grid; showPaymentTypes changes it to 1 when there are four or fewer
     * types.
     */
    private int columnCount = 2;
    /**
     * Tiles per page width; it also divides the screen width to size each tile.
     */
    private int pageColumn = 4;

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.iv_clear_amount:
                amountInput.getText().clear();
                break;

            case R.id.iv_clear_account:
                accountInput.getText().clear();
                break;

            case R.id.iv_time:
            case R.id.tv_time:
                showDatePicker();
                break;

            case R.id.btn_recharge:
                // A type must be chosen first, because both branches below read selectedChannel.
                if(selectedChannel == null){
                    Toast.makeText(getContext(), "请选择转账账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Quick-pay types skip the form and open the chosen card's url; url stays empty
                // until a quick-pay card is tapped.
                if("3".equals(selectedChannel.showType)){
                    if(TextUtils.isEmpty(selectedChannel.url)){
                        Toast.makeText(getContext(), "请选择转账账号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(selectedChannel.url));
                    startActivity(intent);
                }else{
                    submitRecharge();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quick_top_up, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        contentLayout = view.findViewById(R.id.ll_content);
        scrollView = view.findViewById(R.id.scroll_view);
        balanceText = view.findViewById(R.id.tv_balance);
        recyclerView = view.findViewById(R.id.recycler_view);
        pageIndicator = view.findViewById(R.id.page_indicator);
        paymentLayout = view.findViewById(R.id.ll_payment);
        amountInput = view.findViewById(R.id.et_amount);
        clearAmountButton = view.findViewById(R.id.iv_clear_amount);
        clearAmountButton.setOnClickListener(this);
        paymentNameText = view.findViewById(R.id.tv_payment_name);
        accountInput = view.findViewById(R.id.et_account);
        clearAccountButton = view.findViewById(R.id.iv_clear_account);
        clearAccountButton.setOnClickListener(this);
        timeText = view.findViewById(R.id.tv_time);
        timeText.setOnClickListener(this);
        view.findViewById(R.id.iv_time).setOnClickListener(this);
        remarkInput = view.findViewById(R.id.et_leave_message);
        presentedText = view.findViewById(R.id.tv_presented);
        paymentRangeText = view.findViewById(R.id.tv_payment_range);
        accountRecyclerView = view.findViewById(R.id.rv_recharge_account);
        rechargeButton = view.findViewById(R.id.btn_recharge);
        rechargeButton.setOnClickListener(this);

        // Must run after timeText and amountInput are found above, because it writes to both.
        initInputs();

        requestAccountList();
    }

    private void requestAccountList(){
        // RechargeCallback hides the loading indicator on both success and error.
        showLoading();

        String url = Constants.baseUrl + "newpayment/payment-pro/account-list";
        PostRequest request = OkHttpManager.newPostRequest();
        request.url(url);
        request.addParam("account_team", "3");
        request.addParam("device", "3");
        // RechargeCallback keeps this fragment and writes the parsed data into its fields.
        request.build().execute(new RechargeCallback(this));
    }

    private void initInputs() {
        // showDatePicker and showTimePicker later split these strings on '-' and ':' after
        // removing spaces, so both must keep that shape.
        selectedDate = DateUtils.currentDateDashed();
        selectedTime = DateUtils.currentTime();
        timeText.setText(selectedDate + "  " + selectedTime);

        // Formatter shared with AmountTextWatcher; grouping is off so large bonuses print without
        // separators, and ties round half-up.
        NumberFormat instance = NumberFormat.getInstance();
        instance.setGroupingUsed(false);
        instance.setRoundingMode(RoundingMode.HALF_UP);//向最近两边舍入
        // The filter returns an empty string to reject the typed chunk, null to accept it, or a
        // replacement string.
        amountInput.setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> {
                    //limit也需要判断整个数字长度，dest.length() - (dend - dstart) 是原来的长度减去删除的长度
                    int limit = 11 - (dest.length() - (dend - dstart));
                    // Once the kept text already has 11 characters, every further insertion is
                    // rejected.
                    if(limit <= 0){
                        return "";
                    }

                    String destTxt = dest.toString();
                    // A dot typed into an empty field becomes 0., so the text never starts with a
                    // bare dot.
                    if (TextUtils.isEmpty(dest) && ".".equals(source)) {
                        return "0.";
                    }

                    if (destTxt.contains(".")) {
                        final int max = 2;//小数点后保留多少位，根据需求进行修改
                        // 光标在小数点后 || 小数点后已经存在2位
                        if (dend - destTxt.indexOf(".") >= (max + 1)) {
                            return "";
                        }
                    }
                    return null;
                }
        });

        // From here on, every edit recomputes the bonus label.
        amountInput.addTextChangedListener(new AmountTextWatcher(this, instance));
    }

    /**
     * Opens a date dialog preset to selectedDate; choosing a date stores it and goes straight to
     * the time dialog, which then rewrites timeText.
     */
    private void showDatePicker() {
        Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), (view, year, month, dayOfMonth) -> {
            c.set(year, month, dayOfMonth);
            // Stored with spaces around each dash; the split below removes them before parsing.
            selectedDate = DateFormat.format("yyyy" + " - " + "MM" + " - " + "dd", c).toString();
            showTimePicker();
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        String[] split = selectedDate.replace(" ", "").split("-");
        // The picker's month is zero-based, hence the minus one.
        datePickerDialog.updateDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));
        datePickerDialog.show();
    }

    private void showTimePicker() {
        Calendar c = Calendar.getInstance();
        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), (view, hourOfDay, minute) -> {
            c.set(Calendar.HOUR_OF_DAY, hourOfDay);
            c.set(Calendar.MINUTE, minute);

            // Hour and minute are zero-padded to two digits, e.g. 9 and 5 become 09:05, and
            // seconds are fixed at 00.
            String hour = String.valueOf(c.getTime().getHours());
            if(hour.length() == 1){
                hour = "0" + hour;
            }
            String min = String.valueOf(c.getTime().getMinutes());
            if(min.length() == 1){
                min = "0" + min;
            }
            selectedTime = hour + ":" + min + ":" + "00";
            timeText.setText(selectedDate + "  " + selectedTime);
        },
                c.get(Calendar.HOUR),
                c.get(Calendar.MINUTE), true);

        String[] split = selectedTime.replace(" ", "").split(":");
        // The dialog opens on the last chosen time rather than the current one.
        timePickerDialog.updateTime(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
        timePickerDialog.show();
    }

    /**
     * Checks amount, account, chosen account and range in that order, stops at the first failure
     * with a toast, then posts the transfer record.
     */
    private void submitRecharge() {
        String amount = amountInput.getText().toString();
        // A lone dot would make Double.parseDouble below throw.
        if(TextUtils.isEmpty(amount) || ".".equals(amount)){
            Toast.makeText(getContext(), "请输入充值金额", Toast.LENGTH_SHORT).show();
            return;
        }

        String account = accountInput.getText().toString();
        if(TextUtils.isEmpty(account)){
            Toast.makeText(getContext(), "请输入账号信息", Toast.LENGTH_SHORT).show();
            return;
        }

        // accountId is set only when an online or bank account row is tapped, so a type chosen
        // without picking an account stops here.
        if(TextUtils.isEmpty(selectedChannel.accountId)){
            Toast.makeText(getContext(), "请选择转账账号", Toast.LENGTH_SHORT).show();
            return;
        }

        // The range is inclusive: amounts equal to the min or max pass.
        if(Double.parseDouble(amount) < minAmount || Double.parseDouble(amount) > maxAmount){
            Toast.makeText(getContext(), String.format("当前通道充值范围%s - %s元", minAmount, maxAmount), Toast.LENGTH_SHORT).show();
            return;
        }

        // The time is sent exactly as displayed, with date and time separated by two spaces.
        String date = timeText.getText().toString();
        String remark = remarkInput.getText().toString();

        showLoading();
        String url = Constants.baseUrl + "newpayment/payment-pro/go";
        PostRequest request = OkHttpManager.newPostRequest();
        request.url(url);
        request.addParam("device", "3");
        request.addParam("amount", amount);
        request.addParam("account_id", TextUtils.isEmpty(selectedChannel.accountId)? "": selectedChannel.accountId);
        request.addParam("user_account_name", account);
        request.addParam("user_recharge_time", date);
        request.addParam("remark", remark);
        // The amount string is passed along so the success screen can show what was submitted.
        request.build().execute(new TransferPostCallback(this, amount));
    }

    /**
     * Quick-pay rows only record the tapped account's url on selectedChannel, and the recharge
     * button then opens it.
     */
    private void showQuickPayAccounts( List<RechargeResponse.ListBean.ChannelListBean> channelList1) {
        accountRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        QuickPayAdapter quickPayAdapter = new QuickPayAdapter(channelList1);
        // selectedChannel is not null here, because the tile click creates it before calling this
        // method.
        quickPayAdapter.setOnItemClickListener((view, position) -> selectedChannel.url = channelList1.get(position).url);
        accountRecyclerView.setAdapter(quickPayAdapter);
    }

    private void showBankTransferAccounts(List<RechargeResponse.ListBean.ChannelListBean> channelList) {
        accountRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BankTransferAdapter bankTransferAdapter = new BankTransferAdapter(channelList);
        bankTransferAdapter.setOnItemClickListener((view, position) -> {
            RechargeResponse.ListBean.ChannelListBean channel = channelList.get(position);
            selectedChannel.accountId = channel.account_id;
            // min and max must be numeric strings, or parseDouble throws when the row is tapped.
            minAmount = Double.parseDouble(channel.min);
            maxAmount = Double.parseDouble(channel.max);
            showPaymentRange(channel.min, channel.max);
        });
        accountRecyclerView.setAdapter(bankTransferAdapter);
    }

    /**
     * Builds the horizontally paged grid of payment-type tiles and the tile-click handling that
     * switches the account list below it. With more than 4 types the grid keeps two rows and the
     * page indicator appears only above 8; otherwise it uses one row.
     */
    final void showPaymentTypes(List<RechargeResponse.ListBean> list){
        //数量大于4就分两行显示，否则一行显示
        int size = list.size();
        List datas = null;
        if(size > 4){
            if(size > 8){
                pageIndicator.setVisibility(View.VISIBLE);
            }
            datas = com.hhl.gridpagersnaphelper.c_2.a(new com.hhl.gridpagersnaphelper.a.c_2<>(pageColumn), list);
        }else{
            // Once set to 1, this field stays 1 for the fragment's lifetime, since no code here
            // sets it back to 2.
            columnCount = 1;
            datas = com.hhl.gridpagersnaphelper.c_2.a(new b_2<>(pageColumn), list);
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), columnCount, GridLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        com.hhl.gridpagersnaphelper.b_2 pagerGridSnapHelper = new com.hhl.gridpagersnaphelper.b_2();
        pagerGridSnapHelper.b(columnCount);
        pagerGridSnapHelper.a(pageColumn);
        pagerGridSnapHelper.attachToRecyclerView(recyclerView);

        int screenWidth = DensityUtil.getScreenWidth(getContext());
        // With pageColumn 4, each tile is a quarter of the screen width, e.g. 1080 px gives 270
        // px.
        int itemWidth = screenWidth / pageColumn;
        PaymentTypeTileAdapter paymentTypeAdapter = new PaymentTypeTileAdapter(datas, itemWidth);
        paymentTypeAdapter.setOnTypeClickListener((view, channel) -> {
            // A fresh RechargeParams on every tap clears the accountId and url chosen under the
            // previous type.
            selectedChannel = new RechargeParams();
            selectedChannel.showType = channel.show_type;
            selectedChannel.accountHint = channel.input;

            List<RechargeResponse.ListBean.ChannelListBean> channelList = channel.account_list;

            // Types 1 and 2 show the form and differ only in the account adapter; type 3 hides the
            // form because quick pay completes by opening a url; any other type leaves the account
            // list unchanged.
            if("1".equals(channel.show_type)) {
                paymentLayout.setVisibility(View.VISIBLE);
                paymentNameText.setText(channel.title);
                accountInput.setHint(channel.input);

                showOnlineAccounts(channelList);
            }else if("2".equals(channel.show_type)){
                paymentLayout.setVisibility(View.VISIBLE);
                paymentNameText.setText(channel.title);
                accountInput.setHint(channel.input);

                showBankTransferAccounts(channelList);
            }else if("3".equals(channel.show_type)){
                paymentLayout.setVisibility(View.GONE);
                showQuickPayAccounts(channelList);
            }
        });
        recyclerView.setAdapter(paymentTypeAdapter);

        // The indicator is attached even when it stays hidden, that is, with 8 or fewer types.
        pageIndicator.setRecyclerView(recyclerView);
        pageIndicator.setPageColumn(pageColumn);
    }

    private void showOnlineAccounts(List<RechargeResponse.ListBean.ChannelListBean> channelList) {
        accountRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RechargeAccountAdapter rechargeAccountAdapter = new RechargeAccountAdapter(channelList);
        rechargeAccountAdapter.setOnItemClickListener((view, position) -> {
            RechargeResponse.ListBean.ChannelListBean channel1 = channelList.get(position);
            selectedChannel.accountId = channel1.account_id;

            minAmount = Double.parseDouble(channel1.min);
            maxAmount = Double.parseDouble(channel1.max);
            showPaymentRange(channel1.min, channel1.max);
        });
        accountRecyclerView.setAdapter(rechargeAccountAdapter);
    }

    /**
     * Keeps the previous range text when either bound is missing.
     */
    private void showPaymentRange(String min, String max){
        if(TextUtils.isEmpty(min) || TextUtils.isEmpty(max)){
            return;
        }

        paymentRangeText.setVisibility(View.VISIBLE);
        paymentRangeText.setText(String.format("当前充值通道充值范围：%s-%s元", min, max));
    }
}
