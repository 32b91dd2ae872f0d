/*
 * Binds a bank card together with a four-digit trade password: besides holder name, bank, card
 * number, region and branch, the password must be entered twice and match. Bank and region come
 * back from picker activities through onActivityResult, which stores the ids sent with the request
 * and shows the names. validateInput fills cardName and cardNumber and checks the passwords, so it
 * must pass before submitBindCard posts everything to the add-bank-card endpoint with the password
 * as pay_code. BindCardCallback receives the reply with this activity.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.network2.request.PostRequest;
import app.util.Constants;
import app.util.Logger;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.CardWithSpaceEditText;
import com.tech.hope.widget.PasswordInputEdt;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;

public class WithdrawBindCardActivity extends Activity {
	/**
	 * 开户名
	 */
	private EditText usernameInput;
	/**
	 * 选择银行
	 */
	private RelativeLayout bindBankLayout;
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
	 * 交易密码
	 */
	private PasswordInputEdt passwordInput;

	/**
	 * 重复交易密码
	 */
	private PasswordInputEdt confirmPasswordInput;

	/**
	 * 绑定按钮
	 */
	private Button submitButton;

	/**
	 * Neither field is assigned in this class; both start null and validateInput rejects null or
	 * any length other than four.
	 */
	String password;
	String confirmPassword;
	private String provinceId = null;
	private String cityId = null;
	private String bankId = null;
	/**
	 * Both flags come from intent extras and are false when the extra is absent.
	 */
	boolean fromSetting = false;
	boolean fromCredit = false;

	/**
	 * The lint suppression covers setting the concatenated "province city" text on the region
	 * view.
	 */
	@SuppressLint("SetTextI18n")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request 1 with result 52 carries the region and request 3 with result 53 the bank; a
		// null extras bundle leaves the previous choice in place.
		if (requestCode == 1 && resultCode == 52) {
			Bundle bunde = data.getExtras();
			if (bunde != null) {
				provinceId = bunde.get("return_province_id").toString();
				String provinceName = bunde.get("return_province_name").toString();
				cityId = bunde.get("return_city_id").toString();
				String cityName = bunde.get("return_city_name").toString();
				cityText.setText(provinceName + " " + cityName);
				Logger.verbose("WithdrawBindCardActivity", "province_id : " + provinceId + ", province_name : " + provinceName + "city_id : " + cityId + ", city_name : " + cityName);
			}
		} else if (requestCode == 3 && resultCode == 53) {
			Bundle bunde = data.getExtras();
			if (bunde != null) {
				bankId = bunde.get("result_bank_id").toString();
				bankNameText.setText(bunde.get("result_bank_name").toString());
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_withdraw_bindcard);
		AppManager.getInstance().addActivity(new WeakReference<Activity>(this));
		fromSetting = getIntent().getBooleanExtra("from_setting", false);
		fromCredit = getIntent().getBooleanExtra("from_credit", false);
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
	 * Checks stop at the first failure with a toast and false. The card fields follow the same
	 * rules as adding a card: a name of at least two characters and 16 to 19 card characters.
	 */
	final boolean validateInput() {
		cardName = usernameInput.getText().toString();
		if (cardName.length() < 2) {
			Toast.makeText(WithdrawBindCardActivity.this, "请输入有效持卡人姓名", Toast.LENGTH_SHORT).show();
			return false;
		}
		String bankName = bankNameText.getText().toString();
		if (bankName.length() <= 0) {
			Toast.makeText(WithdrawBindCardActivity.this, "请选择开户银行", Toast.LENGTH_SHORT).show();
			return false;
		}
		// getTextWithoutSpace drops the grouping spaces, so "6222 0000 1111 2222" counts as 16
		// characters.
		cardNumber = cardNumberInput.getTextWithoutSpace();
		if (cardNumber.length() < 16 || cardNumber.length() > 19) {
			Toast.makeText(WithdrawBindCardActivity.this, "请输入银行卡号[16-19]位", Toast.LENGTH_SHORT).show();
			return false;
		}
		// In this class the region text is only set by onActivityResult, so this fails until a
		// region is picked.
		String province = cityText.getText().toString();
		if (province.length() <= 0) {
			Toast.makeText(WithdrawBindCardActivity.this, "请选择开户地区", Toast.LENGTH_SHORT).show();
			return false;
		}

		// Passes only for exactly four characters; null or "123" fail here.
		if (password == null || (password != null && password.length() != 4)) {
			Toast.makeText(WithdrawBindCardActivity.this, "请输入交易密码", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (confirmPassword == null || (confirmPassword != null && confirmPassword.length() != 4)) {
			Toast.makeText(WithdrawBindCardActivity.this, "请重复交易密码", Toast.LENGTH_SHORT).show();
			return false;
		}
		// Both values are known non-null with length four here, so equals cannot throw; "1234"
		// against "1243" fails.
		if (!password.equals(confirmPassword)) {
			Toast.makeText(WithdrawBindCardActivity.this, "再次密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}


	final void submitBindCard() {
		// The branch is sent as typed without any check.
		String branch = branchInput.getText().toString();
		String url = Constants.baseUrl + "bank/bank/add-bank-card";
		PostRequest pBuilder = OkHttpManager.newPostRequest();
		pBuilder.url(url);
		pBuilder.addParam("card_name", cardName);
		pBuilder.addParam("bank_type", bankId);
		pBuilder.addParam("card", cardNumber);
		pBuilder.addParam("province", provinceId);
		pBuilder.addParam("city", cityId);
		pBuilder.addParam("account", branch);
		pBuilder.addParam("pay_code", password);
		pBuilder.build().enqueue(new BindCardCallback(WithdrawBindCardActivity.this));
	}

	private void initViews() {
		usernameInput = (EditText) findViewById(R.id.withdraw_input_username);
		bindBankLayout = (RelativeLayout) findViewById(R.id.withdraw_bind_bank_layout);
		bankNameText = (TextView) findViewById(R.id.withdraw_input_bank);
		cardNumberInput = (CardWithSpaceEditText) findViewById(R.id.withdraw_input_cardnumber);
		cityLayout = (RelativeLayout) findViewById(R.id.withdraw_bind_city_layout);
		cityText = (TextView) findViewById(R.id.withdraw_input_city);
		branchInput = (EditText) findViewById(R.id.withdraw_input_branch);
		passwordInput = (PasswordInputEdt) findViewById(R.id.withdraw_bindcard_pwd);
		confirmPasswordInput = (PasswordInputEdt) findViewById(R.id.withdraw_bindcard_pwd_again);
		submitButton = (Button) findViewById(R.id.withdraw_bindcard_have_done);
		// Four digits here matches the length of four that validateInput requires.
		passwordInput.setNumLength(4);
		passwordInput.setRectStroke(3);
		passwordInput.setRectNormalColor(Color.parseColor("#eeeeee"));
		passwordInput.setRectChooseColor(Color.parseColor("#888888"));
		// Each password input reports completion to its own listener, which receives this
		// activity.
		passwordInput.setOnInputOverListener(new BindCardPasswordListener(this));

		confirmPasswordInput.setNumLength(4);
		confirmPasswordInput.setRectStroke(3);
		confirmPasswordInput.setRectNormalColor(Color.parseColor("#eeeeee"));
		confirmPasswordInput.setRectChooseColor(Color.parseColor("#888888"));
		confirmPasswordInput.setOnInputOverListener(new BindCardConfirmPasswordListener(this));

		CommonTopBar topBar = new CommonTopBar(this);
		topBar.setTitle(getString(R.string.str_withdraw_title));
		topBar.setLeftImage(R.drawable.commen_back_selector);


		// Back, bank row, region row and submit each get a listener holding this activity.
		topBar.setLeftClickListener(new BindCardBackClickListener(this));
		bindBankLayout.setOnClickListener(new BindCardBankClickListener(this));
		cityLayout.setOnClickListener(new BindCardProvinceClickListener(this));
		submitButton.setOnClickListener(new BindCardSubmitClickListener(this));
	}

}
