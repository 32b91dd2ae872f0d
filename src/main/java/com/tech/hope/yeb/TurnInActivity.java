/*
 * Lets the user move money from the main account into Yu'e Bao. A caller builds the launch Intent
 * with createIntent, passing the main account total, the transferable amount and the Yu'e Bao
 * balance as strings. onCreate runs initView first, which styles the bars, wires the clicks and
 * installs the input filter. It then runs initData, which reads those strings, shows the
 * transferable amount, draws the balance preview through updateBalances and attaches a
 * TurnInTextWatcher. A tap on the turn-in button checks the typed amount against the transferable
 * amount; if it passes, submitTransferIn posts it to the transfer-in endpoint and TurnInCallback
 * receives the reply.
 */
package com.tech.hope.yeb;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.network2.request.PostRequest;
import app.ui.StatusBarUtil;
import app.util.Constants;

import com.tech.hope.base.BaseActivity;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.CommonCustomDialog;
import com.tech.jingcai.lottery.R;

import java.text.NumberFormat;

/**
 * description：转入
 */
public class TurnInActivity extends BaseActivity implements View.OnClickListener{

    /** 可转入金额 */
    private TextView canTurnInText;
    /** 输入金额 */
    private EditText amountInput;
    /** 转入 */
    TextView inTurnInText;
    /** 主账户余额 */
    private TextView mainBalanceText;
    /** 转账后余额 */
    private TextView mainAfterText;
    /** 余额宝余额 */
    private TextView yebBalanceText;
    /** 余额宝转入后余额 */
    private TextView yebAfterText;

    /** 主账户总金额 */
    private String mainTotalAmount;
    /** 可转入金额 */
    String transferableAmount;
    /** 余额宝余额 */
    private String yebTotalAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turn_in);
        initView();
        initData();
    }

    /**
     * Recomputes the four preview labels from the stored totals and the current input: the main
     * account loses the amount and Yu'e Bao gains it. Example: with main "100", Yu'e Bao "20" and
     * input "30.5", the labels show 100元, 69.5元, 20元 and 50.5元. Both stored totals must be numeric
     * strings, because null or other text makes parseDouble throw.
     */
    final void updateBalances() {
        // 未输入时以0计算
        String amount = amountInput.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            // An empty field counts as zero, so each after-balance equals its current balance.
            amount = "0";
        }
        NumberFormat numberFormat = NumberFormat.getInstance();
        // Grouping is off, so 1234.5 prints as 1234.5 with no thousands separator.
        numberFormat.setGroupingUsed(false);
        mainBalanceText.setText(numberFormat.format(Double.parseDouble(
                mainTotalAmount)) + "元");
        mainAfterText.setText(numberFormat.format(Double.parseDouble(
                mainTotalAmount) - Double.parseDouble(amount)) + "元");
        yebBalanceText.setText(numberFormat.format(Double.parseDouble(
                yebTotalAmount)) + "元");
        yebAfterText.setText(numberFormat.format(Double.parseDouble(
                yebTotalAmount) + Double.parseDouble(amount)) + "元");
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        mainTotalAmount = intent.getStringExtra("main_total_amount");
        transferableAmount = intent.getStringExtra("transferable_amount");
        // These keys must match the ones createIntent writes; a missing extra comes back null.
        yebTotalAmount = intent.getStringExtra("yeb_total_amount");
        canTurnInText.setText(getString(R.string.can_turn_in_amount,
                transferableAmount));
        // The first preview is drawn here with an empty field, before the watcher is attached.
        updateBalances();
        // From here on, each edit of the field reaches a TurnInTextWatcher that holds this
        // activity.
        amountInput.addTextChangedListener(new TurnInTextWatcher(this));
    }

    private void initView() {
        //适配沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both branches take identical steps; below API 21 the status bar keeps its system
            // color.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            this.getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.color_ff5500, null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            this.getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.color_ff5500, null));
        }
        StatusBarUtil.setup(this.getWindow().getDecorView());

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.turn_in_yeb));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_ff5500, null));
        topBar.setLeftClickListener(v -> finish());
        canTurnInText = (TextView) findViewById(R.id.tv_can_turn_in_amount);
        amountInput = (EditText) findViewById(R.id.et_turn_in_amount);
        // 清空按钮
        findViewById(R.id.iv_clear).setOnClickListener(this);
        // 全部转入
        findViewById(R.id.tv_all_turn_in).setOnClickListener(this);
        inTurnInText = (TextView) findViewById(R.id.tv_in_turn_in);
        mainBalanceText = (TextView) findViewById(R.id.tv_main_account_balance);
        mainAfterText = (TextView) findViewById(R.id.tv_main_after_transfer_balance);
        yebBalanceText = (TextView) findViewById(R.id.tv_yeb_account_balance);
        yebAfterText = (TextView) findViewById(R.id.tv_yeb_after_transfer_balance);
        findViewById(R.id.btn_turn_in).setOnClickListener(this);

        // Placeholder shown until initData, which runs after initView, replaces it with the real
        // amount.
        canTurnInText.setText(getString(R.string.can_turn_in_amount, "——"));
        amountInput.requestFocus();
        // The filter limits the field to 11 characters and three decimals. dest.length() - (dend -
        // dstart) is the length left once the span being replaced is removed, and when that is
        // already 11 or more the new text is dropped. Example: with "12345678901" in the field and
        // no selection, 11 - 11 = 0, so a further digit is rejected. Deleting one character gives
        // 11 - 10 = 1, so it passes this check.
        amountInput.setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> {
                    // 限制长度
                    if (11 - (dest.length() - (dend - dstart)) <= 0) {
                        // Returning an empty string replaces the typed text with nothing, so the
                        // edit is rejected.
                        return "";
                    }
                    // 第一个字符不能输入点
                    String strDest = dest.toString();
                    // When the field already holds a point, any edit ending 4 or more places after
                    // it is rejected, which caps the decimals at three. Example: in "12.345" the
                    // point is at index 2, and typing at the end gives dend 6, so 6 - 2 = 4 and
                    // the edit is refused.
                    if (TextUtils.isEmpty(dest) && ".".equals(source)) {
                        // A "." typed into an empty field is inserted as "0.", so the text never
                        // starts with a bare point.
                        return "0.";
                    } else if (strDest.contains(".") && dend - strDest.indexOf(
                            ".") >= 4) {
                        // 小数点后最多三位
                        return "";
                    }
                    // Returning null accepts the edit exactly as typed.
                    return null;
                }});
    }

    /**
     * 创建意图
     *
     * @param context 上下文
     * @param mainTotalAmount 主账户总金额
     * @param transferableAmount 可转入余额
     * @param yebTotalAmount 余额宝余额
     * @return 意图
     */
    public static Intent createIntent(Context context, String mainTotalAmount,
                                      String transferableAmount,
                                      String yebTotalAmount) {
        Intent intent = new Intent(context, TurnInActivity.class);
        intent.putExtra("main_total_amount", mainTotalAmount);
        intent.putExtra("transferable_amount", transferableAmount);
        intent.putExtra("yeb_total_amount", yebTotalAmount);
        return intent;
    }

    /**
     * One-button notice with a "确定" label. A listener is attached only when one is given, so
     * callers pass null for a plain message.
     */
    final void showDialog(String text,
                          CommonCustomDialog.ConfirmListener confirmListener) {
        CommonCustomDialog dialog = new CommonCustomDialog(this, text, "确定",
                R.color.color_ff4800);
        if (confirmListener != null) {
            dialog.setConfirmListener(confirmListener);
        }
        dialog.show();
    }

    /**
     * Reached only from onClick after the amount has passed validation. The raw field text is sent
     * as the "amount" parameter, and TurnInCallback, given this activity, handles the reply.
     */
    private void submitTransferIn() {
        showLoading();
        String amount = amountInput.getText().toString();
        String url = Constants.baseUrl + "yuebao/yuebao/transfer-in";
        PostRequest request = OkHttpManager.newPostRequest();
        request.url(url);
        request.tag(this);
        request.addParam("amount", amount);
        request.build().enqueue(new TurnInCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 按钮转入
            case R.id.btn_turn_in:
                String amount = amountInput.getText().toString();
                // The empty and "." checks come first, and || stops at the first true test, so
                // parseDouble never sees those strings. After that the amount must be above zero
                // and at most transferableAmount. Example: with "50" transferable, "50" is
                // submitted, while "0" or "50.001" brings up the error dialog.
                if (TextUtils.isEmpty(amount) || ".".equals(amount)
                        || Double.parseDouble(amount) <=
                        0 || Double.parseDouble(amount) > Double.parseDouble(
                        transferableAmount)) {
                    // 输入金额不正确
                    showDialog("请输入正确金额", null);
                } else {
                    // 转入
                    submitTransferIn();
                }
                break;
            // 全部转入
            case R.id.tv_all_turn_in:
                // Fills the field with the whole transferable amount and moves the cursor to its
                // end, so further typing appends.
                amountInput.setText(transferableAmount);
                amountInput.setSelection(amountInput.length());
                // The preview is refreshed directly from this branch.
                updateBalances();
                break;
            // 清空按钮
            case R.id.iv_clear:
                // Empties the field in place; this branch makes no direct call to refresh the
                // preview.
                amountInput.getText().clear();
                break;
            default:
                break;
        }
    }
}
