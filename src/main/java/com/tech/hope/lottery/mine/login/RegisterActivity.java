/*
 * Runs the registration screen. updateRegisterButton recomputes canRegister and the button
 * background from the field lengths and captchaVerified, and a register click sends the form only
 * when canRegister is true and validateInput passes. The image captcha appears in a WebView
 * dialog, and captchaVerified, along with the auth, success and fail labels, records its state
 * until resetCaptchaState clears it. validateInput stores the username and password in fields that
 * register then reads, so validation must come first. handleRegisterResponse either stores the
 * returned profile in the "userinfo" preferences and finishes the activities held by AppManager,
 * or shows the server message and requires a new captcha.
 */
package com.tech.hope.lottery.mine.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.util.Constants;
import app.util.DateUtils;
import app.util.DeviceInfo;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.CommonCustomDialog;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/** 注册页面 */
public class RegisterActivity extends Activity implements View.OnClickListener {
	private EditText usernameInput, passwordInput, confirmPasswordInput, inviteInput;
	private Button registerButton;
	private LinearLayout loginLayout;
	TextView authText, verifySuccessText, verifyFailText;
	private CheckBox agreementCheckBox;
	private TextView agreementText;
	private LoadingDialog loadingDialog;

	/**
	 * Bounds used by validateInput, while updateRegisterButton uses a fixed 6-32 range. A 6 or 7
	 * character password therefore enables the button but is refused at submit with the 8-32
	 * toast.
	 */
	private byte minPasswordLength = 8;
	private byte maxPasswordLength = 32;
	/**
	 * Set only by updateRegisterButton; it starts false, so the register button does nothing until
	 * that method finds every condition met.
	 */
	private boolean canRegister = false;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.mine_register_btn:
				// 注册信息通过校验后，将发起注册请求
				if(canRegister && validateInput()) {
					register();
				}
				break;
			case R.id.mine_register_login:// 返回登录页面
				Intent loginIntent = new Intent(RegisterActivity.this, LoginActivity.class);
				startActivity(loginIntent);
				break;
			case R.id.tv_click_auth:
				showCaptchaDialog();
				break;
			case R.id.tv_verify_fail:
				showCaptchaDialog();
				break;
			// Tapping the success label clears the earlier pass before showing a new captcha, so
			// the register button stays disabled until the new one is verified.
			case R.id.tv_verify_success:
				resetCaptchaState();
				showCaptchaDialog();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_register);

		AppManager.getInstance().addActivity(new WeakReference<Activity>(this));
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Pending requests are cancelled before super.onDestroy; every request in this class is
		// tagged with this activity.
		OkHttpManager.getDefault().cancel(this);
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

	/** 根据注册框中内容,判断注册按钮的使用状态 */
	final void updateRegisterButton() {
		// The confirm field is compared by length only, so "abcdef" and "uvwxyz" pass here;
		// validateInput compares the text itself.
		if ((usernameInput.getText().length() >= 4
				&& usernameInput.getText().length() <= 16) && passwordInput.getText().length() >= 6
				&& passwordInput.getText().length() <= 32
				&& confirmPasswordInput.getText().length() == passwordInput.getText().length() && captchaVerified) {
			registerButton.setBackgroundResource(R.drawable.login_btn_selector);
			canRegister = true;
		} else {
			registerButton.setBackgroundResource(R.drawable.register_btn_disabled);
			canRegister = false;
		}
	}

	private void initViews() {
		usernameInput = (EditText) findViewById(R.id.mine_register_username);
		passwordInput = (EditText) findViewById(R.id.mine_register_password);
		confirmPasswordInput = (EditText) findViewById(R.id.mine_register_password_agin);
		authText = (TextView)findViewById(R.id.tv_click_auth);
		authText.setOnClickListener(this);
		verifySuccessText = (TextView)findViewById(R.id.tv_verify_success);
		verifySuccessText.setOnClickListener(this);
		verifyFailText = (TextView)findViewById(R.id.tv_verify_fail);
		verifyFailText.setOnClickListener(this);
		inviteInput = (EditText) findViewById(R.id.mine_register_invate);
		registerButton = (Button) findViewById(R.id.mine_register_btn);
		loginLayout = (LinearLayout) findViewById(R.id.mine_register_login);
		agreementCheckBox = (CheckBox) findViewById(R.id.mine_register_checkbox);
		agreementText = (TextView) findViewById(R.id.mine_register_read_agreement_tv);
		registerButton.setOnClickListener(this);
		loginLayout.setOnClickListener(this);

		// 创建顶部标题
		CommonTopBar topbar = new CommonTopBar(this);
		topbar.setTitle(getString(R.string.user_register));
		topbar.setLeftImage(R.drawable.commen_back_selector);
		topbar.setLeftClickListener(new RegisterBackListener(this));

		agreementText.setOnClickListener(new AgreementClickListener(this));
		usernameInput.addTextChangedListener(new RegisterFirstInputWatcher(this));
		passwordInput.addTextChangedListener(new RegisterSecondInputWatcher(this));
		confirmPasswordInput.addTextChangedListener(new RegisterThirdInputWatcher(this));
	}

	/**
	 * Clears a captcha pass: the prompt label comes back, both result labels hide, and the
	 * recomputed button state is always disabled because captchaVerified is now false.
	 */
	final void resetCaptchaState() {
		captchaVerified = false;
		authText.setVisibility(View.VISIBLE);
		verifySuccessText.setVisibility(View.GONE);
		verifyFailText.setVisibility(View.GONE);

		updateRegisterButton();
	}

	/**
	 * 验证用户数据的格式是否正确
	 */
	private String username, password;
	/**
	 * Read by updateRegisterButton and validateInput; resetCaptchaState clears it, and this class
	 * never sets it to true itself.
	 */
	boolean captchaVerified;
	/**
	 * Fails at the first broken rule, in this order: username 4-16, password within
	 * minPasswordLength to maxPasswordLength, matching confirmation, agreement ticked, captcha
	 * passed, then an optional invite code. Some failures use a blocking dialog and others a
	 * toast.
	 */
	private boolean validateInput() {
		username = usernameInput.getText().toString();
		password = passwordInput.getText().toString();
		String confirmPassword = confirmPasswordInput.getText().toString();

		if (username.length() < 4 || username.length() > 16) {
			showErrorDialog("用户名的长度必须在4-16位之间，请重新输入");
			return false;
		}
		if (password.length() < minPasswordLength || password.length() > maxPasswordLength) {
			Toast.makeText(this,
					"密码长度必须在" + minPasswordLength + "-" + maxPasswordLength + "位之间，请重新输入",
					Toast.LENGTH_SHORT).show();

			return false;
		}

		if (!password.equals(confirmPassword)) {
			showErrorDialog("两次输入的密码不一致，请重新输入");
			return false;
		}

		if(!agreementCheckBox.isChecked()) {
			showErrorDialog("请勾选彩票服务协议");
			return false;
		}

		if (!captchaVerified) {
			showErrorDialog("请通过图片验证");
			return false;
		}

		// 检查邀请码
		String invitecode = inviteInput.getText().toString();
		// An empty invite code passes; "abc" fails with the 4-8 toast because its length is 3.
		if (invitecode.length() == 0) {
			return true;
		} else {
			if (invitecode.length() < 4 || invitecode.length() > 8) {
				Toast.makeText(this, "邀请码长度必须在4-8位之间，请重新输入", Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		return true;
	}

	// 请求服务器校验图片验证结果
	final void checkCaptcha() {
		// The reply is handled by RegisterStatusCallback, and the timestamp parameter gives each
		// check its own URL.
		showLoadingDialog();

		String url = Constants.baseUrl + "captcha/captcha/check?type=1&_a=" + DateUtils.currentTimestamp();
		OkHttpManager.newRequestBuilder().url(url).tag(this).build()
				.execute(new RegisterStatusCallback(this));
	}

	/**
	 * Builds the JSON body from the fields set by validateInput; confirm_password repeats
	 * password, which validateInput has already matched against the confirmation field.
	 */
	private void register() {
		showLoadingDialog();

		final String url = Constants.baseUrl + "member/user/register";

		JSONObject jsonobject = new JSONObject();
		try {
			jsonobject.put("username", username);
			jsonobject.put("password", password);
			jsonobject.put("confirm_password", password);
			jsonobject.put("r_type", "3");
			//邀请码
			String inviteCode = inviteInput.getText().toString();
			// invite is left out of the body entirely when the field is empty.
			if (!inviteCode.equals("")) {
				jsonobject.put("invite", inviteCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// DeviceInfo.deviceInfo() must yield at least four comma-separated parts, otherwise the
		// index reads below throw ArrayIndexOutOfBoundsException.
		String[] deviceInfoArray = DeviceInfo.deviceInfo().split(",");
		OkHttpManager
				.newFormRequest()
				.addParam("model", deviceInfoArray[0])
				.addParam("carrier", deviceInfoArray[1])
				.addParam("systemVer", deviceInfoArray[2])
				.addParam("sdk", deviceInfoArray[3])
				.addParam("deviceId", DeviceInfo.deviceId(this))
				.addParam("SKEY", DeviceInfo.appUid(this))
				.url(url)
				.tag(this)
				.content(jsonobject.toString())
				.mediaType(
						MediaType.parse("application/json; charset=utf-8"))
				.build()
				.execute(new RegisterResultCallback(this));
	}

	/** 创建验证码弹出框 */
	@SuppressLint("SetJavaScriptEnabled")
	private void showCaptchaDialog() {
		// Each opening loads the captcha page with a fresh timestamp in its URL, inside a WebView
		// that has JavaScript, DOM storage and databases enabled.
		String url = Constants.baseUrl + "captcha/captcha/show?type=1&_a=" + DateUtils.currentTimestamp();
		View dialogView = getLayoutInflater().inflate(R.layout.popup_window_register_captcha, null);
		WebView webView = (WebView) dialogView.findViewById(R.id.web_view);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAppCacheEnabled(true);
		settings.setSupportMultipleWindows(true);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		webView.loadUrl(url);
		webView.setWebViewClient(new RegisterWebViewClient(this));
        AlertDialog dialog = new AlertDialog.Builder(RegisterActivity.this, R.style.dialog)
                .setView(dialogView).create();
		// Outside taps do not close the dialog. The close icon dismisses it, and the confirm
		// button receives the dialog through CaptchaConfirmListener.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		dialogView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dialog.dismiss();
        });

		dialogView.findViewById(R.id.tv_confirm).setOnClickListener(new CaptchaConfirmListener(this, dialog));
	}

	/**
	 * Creates at most one loading dialog; dismissLoadingDialog releases it so that the next
	 * request can show another.
	 */
	private void showLoadingDialog() {
		if(loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
		}
	}

	/**
	 * Cancels the dialog whenever one is held, whether or not the activity is finishing.
	 */
	final void dismissLoadingDialog() {
		if(loadingDialog != null) {
			loadingDialog.cancel();
			loadingDialog = null;
		}
	}

	/**
	 * Stores the same profile keys as a login except parent_id and creditApply. On errcode 0 it
	 * saves with apply and finishes activities through AppManager. Any other code shows errmsg,
	 * commits login_status as false and resets the captcha, so the user must verify again. A
	 * JSONException, including one from a missing required key, is only printed and shows no
	 * toast.
	 */
	final void handleRegisterResponse(final String result) {
		try {
            SharedPreferences.Editor editor = getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit();

			JSONObject json = new JSONObject(result);
			int errcode = json.getInt("errcode");
			String errmsg = json.optString("errmsg");

			if (errcode == 0) {
				JSONObject userJson = json.getJSONObject("data");

				if(userJson.has("token")) {
					editor.putString("token", userJson.optString("token"));
				}
				editor.putInt("userId", userJson.getInt("id"));
				editor.putString("username", userJson.getString("username"));
				editor.putInt("userType", userJson.getInt("user_type"));
				editor.putString("maxRebate", userJson.optString("max_rebate"));
				editor.putString("rebate", userJson.optString("rebate"));
				editor.putString("pay", userJson.optString("pay"));
				editor.putString("nickname", userJson.optString("nickname"));

				if(userJson.getInt("has_parent") == 1) {
					editor.putBoolean("has_parent", true);
				} else {
					editor.putBoolean("has_parent", false);
				}
				if(userJson.has("platform_share")){
					if(userJson.getInt("platform_share")==1) {
						editor.putBoolean("platform_share", true);
					}
					else {
						editor.putBoolean("platform_share", false);
					}
				}

				editor.putBoolean("login_status", true);
				editor.putString("share_code",userJson.optString("share_code"));
				if(userJson.getInt("set_security") == 1){
					editor.putBoolean("set_security",true);
				}else{
					editor.putBoolean("set_security", false);
				}
				editor.apply();

				AppManager.getInstance().finishFloatActivities();
				AppManager.getInstance().finishActivities();
			} else {
				Toast.makeText(this, errmsg, Toast.LENGTH_LONG).show();
				editor.putBoolean("login_status", false);
				editor.commit();

				resetCaptchaState();
			}

        } catch(JSONException e) {
        	e.printStackTrace();
        }
	}

	private void showErrorDialog(String message) {
		// With setCancelable false, neither back nor outside taps close this error dialog.
		Dialog dialog = new CommonCustomDialog(this, message, getString(R.string.str_dialog_btn), -1);
		dialog.setCancelable(false);
		dialog.show();
	}
}
