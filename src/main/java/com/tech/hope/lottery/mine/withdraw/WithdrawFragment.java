/*
 * Shows the withdraw form. When its view is created it opens a loading dialog and requests both
 * the withdraw limits and the withdraw info, passing this fragment to each callback. The user
 * picks a card on a separate screen. That screen returns the card id through onActivityResult,
 * which triggers an apply request for that card. Submit then posts the card id, amount and 4-digit
 * pay code. showLoading and dismissLoading share one dialog field, so this fragment opens at most
 * one dialog at a time.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.network2.request.GetRequestBuilder;
import app.network2.request.PostRequestBuilder;
import app.util.Constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.tech.hope.lottery.commen.WebViewActivity;
import com.tech.hope.widget.LoadingDialog;
import com.tech.hope.widget.PasswordInputEdt;
import com.tech.jingcai.lottery.R;

public class WithdrawFragment extends Fragment {

    /**
     * These views are package-visible, unlike the input views below, so the callbacks in this
     * package that receive the fragment can reach them.
     */
    TextView cardNameView;
    TextView cardNumberView;
    TextView balanceView;
    TextView withdrawStatusView;
    TextView feeView;
    TextView limitView;
    private ImageView bankIconView;

    private EditText amountInput;
    private TextView descriptionView;
    private Button submitButton;
    private RelativeLayout bankListLayout;

    private PasswordInputEdt passwordInput;
    /**
     * Set by the password widget each time input is completed, and null until then.
     */
    private String payCode;
    private LoadingDialog loadingDialog;

    /**
     * Taken from the amount box by checkInput and sent as "fund" by submitWithdraw.
     */
    String amount;
    /**
     * The card to withdraw to. Submit does nothing while it is null, and the card picker result
     * sets it.
     */
    String cardId;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /**
         * 从选择银行卡界面返回
         */
        if (requestCode == 19
                && resultCode == 65) {//从选择银行卡页面返回
            // Request 19 is the card picker opened from bankListLayout. Result 65 is the code
            // SelectedCardItemClickListener sets with the chosen id. The form info is then
            // reloaded for that card.
            cardId = data.getStringExtra("cardId");
            applyWithCard(cardId);
        }
        else if (requestCode == 27
                && resultCode == 72) {
            // Request 27 with result 72 reloads the general withdraw info. Other combinations are
            // ignored, including a picker closed without a choice.
            getWithdrawInfo();//获取提现界面基本信息
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.withdraw_bank_card_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.cardNameView = view.findViewById(R.id.item_withdraw_account_cardname);
        this.cardNumberView = view.findViewById(R.id.withdraw_account_cardnumber);
        this.balanceView = view.findViewById(R.id.withdraw_account_balance);
        this.withdrawStatusView = view.findViewById(R.id.withdraw_account_iswithdraw);
        this.feeView = view.findViewById(R.id.withdraw_account_fee);
        this.amountInput = view.findViewById(R.id.withdraw_account_inputaccount);
        this.descriptionView = view.findViewById(R.id.withdraw_account_description);
        this.submitButton = view.findViewById(R.id.withdraw_account_sure);
        this.bankListLayout = view.findViewById(R.id.withdraw_account_banklist_layout);
        this.bankIconView = view.findViewById(R.id.item_withdraw_account_icon);
        this.passwordInput = view.findViewById(R.id.withdraw_account_pwd);
        this.limitView = view.findViewById(R.id.withdraw_account_limit);

        this.bindListeners();

        // One dialog covers both requests that follow, because showLoading does nothing while a
        // dialog already exists.
        this.showLoading();
        this.loadWithdrawLimits();
        this.getWithdrawInfo();
    }

    private void bindListeners() {

        // Four boxes, matching the exact length that checkInput demands of payCode.
        passwordInput.setNumLength(4);
        passwordInput.setRectStroke(3);
        passwordInput.setRectNormalColor(Color.parseColor("#eeeeee"));
        passwordInput.setRectChooseColor(Color.parseColor("#888888"));

        // Only the latest completed code is kept, so finishing the entry again overwrites payCode.
        passwordInput.setOnInputOverListener(code -> payCode = code);

        submitButton.setOnClickListener(v -> {
            // Both the form checks and a chosen card are required. With no card the tap is ignored
            // without a message.
            if (checkInput() && cardId != null) {
                submitWithdraw();
            }
        });

        bankListLayout.setOnClickListener(v ->
                startActivityForResult(new Intent(getContext(), WithdrawSelectedCardActivity.class), 19));

        descriptionView.setOnClickListener(v -> {
            // Opens the withdraw description article in WebViewActivity, passing the screen title
            // and the page address as extras.
            String url = Constants.baseUrl + "article/show/page?code=withdraw&hidetitle=1";
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("title", getString(R.string.title_withdraw_description));
            intent.putExtra("url", url);
            startActivity(intent);
        });
    }


    private boolean checkInput() {

        // The amount is kept exactly as typed. Only empty text is rejected here, with a toast.
        this.amount = this.amountInput.getText().toString();

        if (this.amount.equals("")) {
            Toast.makeText(this.getContext(), "请输入提现金额", Toast.LENGTH_SHORT).show();
            return false;
        }

        // payCode must be exactly 4 characters, the box count set in bindListeners. A shorter or
        // missing code shows a toast.
        if (this.payCode == null || this.payCode.length() != 4) {
            Toast.makeText(this.getContext(), "请完成交易密码", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    private void submitWithdraw() {
        this.showLoading();
        String url = Constants.baseUrl + "withdraw/withdraw/withdraw";
        PostRequestBuilder builder = (PostRequestBuilder) OkHttpManager.newPostRequest();

        builder.url(url);
        builder.addParam("card_id", this.cardId);
        builder.addParam("fund", this.amount);
        builder.addParam("type", "1");
        builder.addParam("pay_code", this.payCode);
        // WithdrawSubmitCallback receives this fragment to handle the reply to the post.
        builder.build().execute(new WithdrawSubmitCallback(this));
    }

    private void showLoading() {
        // Reusing an existing dialog keeps two requests started together from stacking a second
        // one.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this.getContext());
            loadingDialog.show();
        }
    }

    private void loadWithdrawLimits() {
        // Both limits are fetched in one request by listing the two config codes in the query.
        String url = Constants.baseUrl + "config/config/getdata?code=min_withdraw,max_withdraw";
        GetRequestBuilder builder = (GetRequestBuilder) OkHttpManager.newRequestBuilder();

        builder.url(url);
        // Of the requests made here, only this one is tagged with the fragment.
        builder.tag(this);
        builder.build().execute(new WithdrawLimitCallback(this));
    }


    final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            // Clearing the field lets the next showLoading create a fresh dialog.
            loadingDialog = null;
        }
    }


    private void getWithdrawInfo() {

        // Called without a cid parameter, unlike applyWithCard. Its reply goes to
        // WithdrawBankInfoCallback.
        String url = Constants.baseUrl + "withdraw/withdraw/apply";
        GetRequestBuilder builder = (GetRequestBuilder) OkHttpManager.newRequestBuilder();

        builder.url(url);
        builder.build().execute(new WithdrawBankInfoCallback(this));
    }

    final void loadBankIcon(String imageUri) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // ImageLoader is a process-wide singleton that must be initialised before it displays
        // anything. It is set up here with default settings on first use.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(this.getContext()));
        }

        DisplayImageOptions.Builder defaultOptionsBuilder = new DisplayImageOptions.Builder();

        defaultOptionsBuilder.cacheInMemory(true);
        defaultOptionsBuilder.cacheOnDisk(true);
        // The bank-card drawable shows while the image loads and when the URI is empty.
        defaultOptionsBuilder.showImageOnLoading(R.drawable.recharge_payment_bankcar);
        defaultOptionsBuilder.showImageForEmptyUri(R.drawable.recharge_payment_bankcar);
        // RGB_565 uses two bytes per pixel and no alpha, half the memory of ARGB_8888.
        defaultOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        final DisplayImageOptions options = defaultOptionsBuilder.build();

        ImageLoader.getInstance().displayImage(imageUri, bankIconView, options);
    }

    private void applyWithCard(String cardId) {
        this.showLoading();
        // The same endpoint as getWithdrawInfo, but with the chosen card id added as the cid query
        // value. Its reply goes to WithdrawBankCardCallback.
        String url = Constants.baseUrl + "withdraw/withdraw/apply?cid=" + cardId;
        GetRequestBuilder builder = (GetRequestBuilder) OkHttpManager.newRequestBuilder();

        builder.url(url);
        builder.build().execute(new WithdrawBankCardCallback(this));
    }
}
