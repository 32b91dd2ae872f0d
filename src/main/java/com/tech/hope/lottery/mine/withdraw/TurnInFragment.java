/*
 * Screen for moving money into a balance account. On view creation it fetches the account info,
 * and YubInfoCallback fills canInAmount and totalAmount before calling bindData. From then on,
 * AmountTextWatcher and updateBalance keep the current and after-transfer balance texts in step
 * with the amount field. The turn-in button validates the amount before transferIn posts it, and
 * TransferInCallback reports the outcome through showMessage. Both amount strings stay null until
 * the info reply succeeds.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.network2.request.PostRequest;
import app.network2.request.RequestBuilder;
import app.network2.request.RequestCall;
import app.util.Constants;

import com.tech.hope.widget.CommonCustomDialog;
import com.tech.hope.widget.LoadingDialog;
import com.tech.hope.yeb.YueBaoActivity;
import com.tech.jingcai.lottery.R;

import java.text.NumberFormat;

public class TurnInFragment extends Fragment implements View.OnClickListener {
    /**
     * Maximum transferable amount from the server, kept as a decimal string; null until the info
     * request succeeds.
     */
    String canInAmount;
    /**
     * Current balance string, parsed each time updateBalance runs.
     */
    String totalAmount;
    private TextView canTurnInText;
    private EditText amountInput;
    /**
     * Made visible by AmountTextWatcher when the typed amount is above canInAmount.
     */
    TextView submitText;
    private TextView accountBalanceText;
    private TextView afterTransferText;
    ImageView posterImage;
    /**
     * Non-null only while a request is in flight; showLoading and hideLoading use it as a flag so
     * at most one dialog is open.
     */
    private LoadingDialog loadingDialog;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all_turn_in:
                // Ignored until both amounts have arrived, because updateBalance parses
                // totalAmount.
                if (canInAmount == null || totalAmount == null) break;
                // Filling in exactly canInAmount also fires the watcher, which hides submitText
                // because the amount is not greater than the limit.
                amountInput.setText(canInAmount);
                amountInput.setSelection(amountInput.length());
                updateBalance();
                break;
            case R.id.iv_clear:
                amountInput.getText().clear();
                break;
            case R.id.tv_to_yeb:
                startActivity(new Intent(getActivity(), YueBaoActivity.class));
                break;
            case R.id.btn_turn_in:
                String amount = amountInput.getText().toString();
                // Accepts only 0 < amount <= canInAmount. With canInAmount 100, "100" is posted,
                // while "0", "." and "100.5" get the error dialog. The "." check comes before
                // parsing because parseDouble would throw on it.
                if (!TextUtils.isEmpty(amount) && !".".equals(amount) && canInAmount != null && !(Double.parseDouble(amount) <= 0) && !(Double.parseDouble(amount) > Double.parseDouble(canInAmount))) {
                    transferIn();
                } else {
                    showMessage("请输入正确金额", null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.turn_in_yeb_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
        // initView must run first so the views exist when the reply reaches bindData.
        loadData();
    }

    private void loadData() {
        String url = Constants.baseUrl + "yuebao/yuebao/index";
        RequestBuilder builder = OkHttpManager.newRequestBuilder();
        builder.url(url);
        ((RequestCall) builder).tag(this).build().execute(new YubInfoCallback(this));
    }

    final void bindData() {
        canTurnInText.setText(getString(R.string.can_turn_in_amount, canInAmount));
        updateBalance();
        // The watcher is attached only here, after the amounts are known, because its handler
        // parses canInAmount.
        amountInput.addTextChangedListener(new AmountTextWatcher(this));
    }

    /**
     * Does nothing if a dialog is already showing, so repeated taps do not stack dialogs.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.show();
        }
    }

    private void transferIn() {
        showLoading();
        String amount = amountInput.getText().toString();
        String url = Constants.baseUrl + "yuebao/yuebao/transfer-in";
        RequestBuilder builder = OkHttpManager.newPostRequest();
        builder.url(url);
        ((PostRequest) builder).tag(this)
                .addParam("amount", amount)
                .build().execute(new TransferInCallback(this));
    }

    /**
     * Shows totalAmount, and totalAmount plus the typed amount, without grouping separators. For
     * example, totalAmount "1200.5" and input "300" give 1200.5元 and 1500.5元. An empty field
     * counts as 0.
     */
    final void updateBalance() {
        String amount = amountInput.getText().toString();
        if (TextUtils.isEmpty(amount))
            amount = "0";

        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(false);
        accountBalanceText.setText(numberFormat.format(Double.parseDouble(totalAmount)) + "元");
        afterTransferText.setText(numberFormat.format((Double.parseDouble(totalAmount) + Double.parseDouble(amount)))
                + "元");
    }

    private void initView(View view) {
        canTurnInText = view.findViewById(R.id.tv_can_turn_in_amount);
        amountInput = view.findViewById(R.id.et_turn_in_amount);
        view.findViewById(R.id.iv_clear).setOnClickListener(this);
        view.findViewById(R.id.tv_all_turn_in).setOnClickListener(this);
        submitText = view.findViewById(R.id.tv_in_turn_in);
        accountBalanceText = view.findViewById(R.id.tv_yeb_account_balance);
        afterTransferText = view.findViewById(R.id.tv_yeb_after_transfer_balance);
        posterImage = view.findViewById(R.id.iv_poster);


        view.findViewById(R.id.tv_to_yeb).setOnClickListener(this);
        view.findViewById(R.id.btn_turn_in).setOnClickListener(this);

        canTurnInText.setText(getString(R.string.can_turn_in_amount, "——"));
        amountInput.requestFocus();
        // The filter rejects any insertion once the remaining text already has 11 characters, and
        // limits digits after the dot when typing at the end.
        amountInput.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            int destLength = dest.length() - (dend - dstart);
            int remainLength = 11 - destLength;
            if (remainLength <= 0) return "";
            String input = dest.toString();
            // Typing "." into an empty field yields "0.", so the text never starts with a bare
            // dot.
            if(TextUtils.isEmpty(dest) && ".".equals(source)){
                return "0.";
            }
            // Blocks an edit ending four or more places after the dot. For example, typing at the
            // end of "1.234" gives dend 5 and a dot at index 1, so 5 - 1 = 4 and the edit is
            // rejected.
            if (input.contains(".") && dend - input.indexOf(".") >= 4) {
                return "";
            }
            return null;
        }});
    }

    /**
     * The optional listener runs on confirm; with null, the button just closes the dialog.
     */
    final void showMessage(String message, CommonCustomDialog.ConfirmListener confirmListener) {
        CommonCustomDialog dialog = new CommonCustomDialog(getContext(), message, "确定", R.color.color_ff4800);
        if (confirmListener != null) {
            dialog.setConfirmListener(confirmListener);
        }
        dialog.show();
    }

    /**
     * Clearing the field lets the next showLoading create a fresh dialog.
     */
    final void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
