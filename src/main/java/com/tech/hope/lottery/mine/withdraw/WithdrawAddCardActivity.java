/*
 * Collects holder name, bank, card number, region and branch for a new card and posts them to the
 * add-bank-card endpoint. Bank and region are picked in other activities and come back through
 * onActivityResult, which shows their names and keeps the ids sent with the request. The click
 * listeners receive this activity; validateInput has to run before submitAddCard because it is
 * what stores cardName and cardNumber. showLoading and dismissLoading keep at most one loading
 * dialog in loadingDialog.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.network2.request.PostRequest;
import app.util.Constants;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.CardWithSpaceEditText;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;

public class WithdrawAddCardActivity extends Activity {
	/**
	 * 开户名
	 */
	private EditText usernameInput;
	/**
	 * 选择银行
	 */
	private RelativeLayout addBankLayout;
	/**
	 * 开户银行文本
	 */
	private TextView bankNameText;

	/**
	 * 银行卡号
	 */
	private CardWithSpaceEditText cardNumberInput;
	/**
	 * 开户地区
	 */
	private RelativeLayout cityLayout;
	/**
	 * 开户地区文本
	 */
	private TextView cityText;

	/**
	 * 支行名称
	 */
	private EditText branchInput;

	/**
	 * 绑定按钮
	 */
	private Button submitButton;
	/**
	 * Null whenever no dialog is held; showLoading only creates one when it is null, so repeated
	 * calls do not stack dialogs.
	 */
	private LoadingDialog loadingDialog;
	/**
	 * The three ids below stay null until the matching pick returns; validateInput checks the
	 * shown text, not these fields.
	 */
	private String provinceId = null;
	private String cityId = null;
	private String bankId = null;
	boolean fromSetting = false;

	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(WithdrawAddCardActivity.this);
			loadingDialog.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 10 with result 54 carries the region and request 11 with result 56 the bank; any
		// other pair changes nothing. For province "P" and city "C" the region text becomes "P C".
		if (requestCode == 10 && resultCode == 54) {
			Bundle bunde = data.getExtras();
			provinceId = bunde.get("return_province_id").toString();
			String provinceName = bunde.get("return_province_name").toString();
			cityId = bunde.get("return_city_id").toString();
			String cityName = bunde.get("return_city_name").toString();
			String areaText =provinceName + " " +cityName;
			cityText.setText(areaText);

		} else if (requestCode == 11 && resultCode == 56) {
			Bundle bunde = data.getExtras();
			bankNameText.setText(bunde.get("result_bank_name").toString());
			bankId = bunde.get("result_bank_id").toString();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_withdraw_addcard);
		AppManager.getInstance().addActivity(new WeakReference<Activity>(this));
		// False when the extra is absent.
		fromSetting = getIntent().getBooleanExtra("from_setting", false);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private String cardName;
	private String cardNumber;

	/**
	 * Checks run in order and stop at the first failure, which shows a toast and returns false.
	 * The name needs at least two characters and the card number 16 to 19 characters after spaces
	 * are removed: "6222 0000 1111 2222" gives 16 and passes, while 15 digits fail.
	 */
	final boolean validateInput() {
		cardName = usernameInput.getText().toString();
		if (cardName.length() < 2) {
			Toast.makeText(WithdrawAddCardActivity.this, "请输入有效持卡人姓名", Toast.LENGTH_SHORT).show();
			return false;
		}
		String bankName = bankNameText.getText().toString();
		if (bankName.length() <= 0) {
			Toast.makeText(WithdrawAddCardActivity.this, "请选择开户银行", Toast.LENGTH_SHORT).show();
			return false;
		}
		cardNumber = cardNumberInput.getTextWithoutSpace();
		if (cardNumber.length() < 16 || cardNumber.length() > 19) {
			Toast.makeText(WithdrawAddCardActivity.this, "请输入银行卡号[16-19]位", Toast.LENGTH_SHORT).show();
			return false;
		}
		// In this class the region text is only set by onActivityResult, so this fails until a
		// region has been picked.
		String province = cityText.getText().toString();
		if (province.length() <= 0) {
			Toast.makeText(WithdrawAddCardActivity.this, "请选择开户地区", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	final void submitAddCard() {
		// The branch name is sent as typed, without any check.
		String branch = branchInput.getText().toString();
		showLoading();
		String url = Constants.baseUrl + "bank/bank/add-bank-card";
		PostRequest pBuilder = OkHttpManager.newPostRequest();
		pBuilder.url(url);
		// The activity is the tag, the same key OkHttpManager.cancel is given elsewhere in this
		// package.
		pBuilder.tag(WithdrawAddCardActivity.this);
		pBuilder.addParam("card_name", cardName);
		pBuilder.addParam("bank_type", bankId);
		pBuilder.addParam("card", cardNumber);
		pBuilder.addParam("province", provinceId);
		pBuilder.addParam("city", cityId);
		pBuilder.addParam("account", branch);
		pBuilder.addParam("pay_code", "");
		pBuilder.build().enqueue(new AddCardCallback(WithdrawAddCardActivity.this));
	}

	final void dismissLoading() {
		// When the activity is finishing the dialog is neither cancelled nor cleared.
		if (loadingDialog != null && !isFinishing()) {
			loadingDialog.cancel();
			loadingDialog = null;
		}
	}

	private void initViews() {
		usernameInput = (EditText) findViewById(R.id.withdraw_addcard_username);
		addBankLayout = (RelativeLayout) findViewById(R.id.withdraw_add_bank_layout);
		bankNameText = (TextView) findViewById(R.id.withdraw_addcard_input_bank);
		cardNumberInput = (CardWithSpaceEditText) findViewById(R.id.withdraw_addcard_cardnumber);
		cityLayout = (RelativeLayout) findViewById(R.id.withdraw_add_city_layout);
		cityText = (TextView) findViewById(R.id.withdraw_addcard_input_city);
		branchInput = (EditText) findViewById(R.id.withdraw_addcard_branch);
		submitButton = (Button) findViewById(R.id.withdraw_addcard_addsure);
		CommonTopBar topBar = new CommonTopBar(this);
		topBar.setTitle(getString(R.string.str_withdraw_addcard));
		topBar.setLeftImage(R.drawable.commen_back_selector);


		topBar.setLeftClickListener(new AddCardBackListener(this));
		addBankLayout.setOnClickListener(new BankListClickListener(this));
		cityLayout.setOnClickListener(new ProvinceClickListener(this));
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}

}
