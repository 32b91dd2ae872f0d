/*
 * Runs the login screen. onCreate binds the views and fetches a captcha straight away. Each
 * captcha, login and trial-registration request goes through OkHttpManager tagged with this
 * activity, so onDestroy can cancel whatever is still pending. A login click validates the fields
 * and posts a JSON body plus device form parameters. handleLoginResponse then either stores the
 * returned profile in the "userinfo" preferences and closes the login flow, or shows the server
 * message and fetches a fresh captcha. The loadingDialog field is shared by every request path,
 * and realNameRequired, once switched on, adds a real-name field to both validation and the
 * request body.
 */
package com.tech.hope.lottery.mine.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.network.HttpClientManager;
import app.network2.OkHttpManager;
import app.util.Constants;
import app.util.DateUtils;
import app.util.DeviceInfo;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.lottery.mine.setting.UpdateLoginPwdActivity;
import com.tech.hope.widget.LoadingDialog;
import com.tech.hope.widget.TwoButtonDialog;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/** 登录页面 */
public class LoginActivity extends Activity implements View.OnClickListener {
	EditText usernameInput, passwordInput, captchaInput;
	ImageView captchaImage;
	Button loginButton;
	private Button registerButton, tryButton;
	private TextView findPasswordText;

	/**
	 * Read from the launching intent's "fromBuy" extra; when true, finishWithResult sets result
	 * code 73 for the caller.
	 */
	private boolean fromBuy = false;
    /**
     * Switched on only by the errcode 14900 branch of handleLoginResponse and never switched off
     * again in this class; validateInput and login both read it.
     */
    private boolean realNameRequired = false; // 是否需要真实姓名
    private LinearLayout realNameLayout;
    private EditText realNameInput;
	
	/**
	 * Holds the dialog created by showLoadingDialog until hideLoading cancels it; null means a new
	 * one may be created.
	 */
	private LoadingDialog loadingDialog = null;
	
	/**
	 * Creates and shows a dialog only when none is held, so repeated calls while a request runs
	 * never stack dialogs. hideLoading clears the reference so the next call can show a
	 * new one.
	 */
	private void showLoadingDialog() {
		if(loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mine_login_btn_login:// 登录按钮

            // Taps are ignored while loginEnabled is false, which is its starting value; this
            // class itself never assigns it.
            if (loginEnabled) {
                // Only the captcha field's keyboard is hidden, and only while that field holds
                // focus, before validation may show a toast.
                if (captchaInput.isFocused()) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        inputManager.hideSoftInputFromWindow(captchaInput.getWindowToken(), 0);
                    }
                }
                // Nothing is sent when validateInput fails, because it has already shown the
                // reason as a toast.
                if (validateInput())
                    login(usernameInput.getText().toString(), passwordInput.getText().toString());
            }

			break;
		case R.id.mine_login_find_pwd:
			Intent findPasswordIntent = new Intent(LoginActivity.this,
					FindPasswordActivity.class);
			startActivity(findPasswordIntent);
			break;
		case R.id.mine_login_btn_register:
			Intent registeIntent = new Intent(LoginActivity.this,
					RegisterActivity.class);
			startActivity(registeIntent);
			break;
		case R.id.mine_login_btn_try:
			// Trial registration needs no typed input and skips validateInput entirely.
			tryRegister();
			break;
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_login);
		// Registers a weak reference with AppManager, which finishWithResult later asks to finish
		// its activities.
		AppManager.getInstance().addActivity(new WeakReference<Activity>(this));

		fromBuy = getIntent().getBooleanExtra("fromBuy", false);
		initViews();
		
		// The captcha is fetched as soon as the screen opens, and this also clears cookies and
		// stored user preferences.
		loadCaptcha();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Every request this class sends is tagged with this activity, so this call cancels any
		// request still in flight once the screen is gone.
		OkHttpManager.getDefault().cancel(this);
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
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Called after a successful login or after the reset-password dialog is answered. setResult
	 * must stay ahead of finishActivities, because an Activity only delivers a result that was set
	 * before it finishes. Example: when opened with fromBuy=true, the caller gets result code 73;
	 * otherwise no result is set here.
	 */
	private void finishWithResult() {
		AppManager.getInstance().finishFloatActivities();

		if(fromBuy) {
			setResult(73);
		}
		AppManager.getInstance().finishActivities();
	}

	/**
	 * Resets the session before requesting a new captcha image: it clears cookies and user
	 * preferences, shows the loading dialog and empties the old captcha text. It runs on open and
	 * on every failed branch of handleLoginResponse, so each attempt uses a fresh captcha.
	 */
	final void loadCaptcha() {
		HttpClientManager.getInstance(this).clearCookies();
		AppPreferences.getInstance().clearUserPrefs();
		showLoadingDialog();

		captchaInput.setText("");

		// The timestamp parameter gives each captcha load its own URL.
		String url = Constants.baseUrl + "member/user/captcha?a=" + DateUtils.currentTimestamp();
		OkHttpManager.newRequestBuilder().url(url).tag(this).build()
				.execute(new CaptchaLoadCallback(LoginActivity.this));
	}
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		// Must run before loadCaptcha in onCreate, because loadCaptcha writes to captchaInput,
		// which stays null until it is bound here.
		usernameInput = (EditText) findViewById(R.id.mine_login_username);
		passwordInput = (EditText) findViewById(R.id.mine_login_password);
		captchaInput = (EditText) findViewById(R.id.mine_login_input_captcha);
		captchaImage = (ImageView)findViewById(R.id.mine_login_pic_captcha);
		realNameLayout = (LinearLayout) findViewById(R.id.ll_real_name);
		realNameInput = (EditText) findViewById(R.id.et_real_name);
		findPasswordText = (TextView)findViewById(R.id.mine_login_find_pwd);
		loginButton = (Button) findViewById(R.id.mine_login_btn_login);
		registerButton = (Button)findViewById(R.id.mine_login_btn_register);
		tryButton = (Button)findViewById(R.id.mine_login_btn_try);
		findPasswordText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		tryButton.setOnClickListener(this);

		/**
		 * 创建顶部标题
		 */
		CommonTopBar topbar = new CommonTopBar(this);
		topbar.setTitle(getString(R.string.topbar_login));
		topbar.setLeftImage(R.drawable.commen_back_selector);
        topbar.setLeftClickListener(new CloseLoginClickListener(LoginActivity.this));

		// 设置当用户名输入时，登录按钮的状态
		usernameInput.addTextChangedListener(new LoginInputWatcherOne(this));

		// 设置当密码输入时，登录按钮的状态
		passwordInput.addTextChangedListener(new LoginInputWatcherTwo(this));

		captchaInput.addTextChangedListener(new LoginInputWatcherThree(this));

		captchaImage.setOnClickListener(new LoginClickListener(this));
	}

    /**
     * 验证用户名和密码的格式
     */
    private boolean validateInput() {
        // Checks run in order and stop at the first failure, each with a toast: username length
        // 4-16, password length 6-32, a non-empty captcha, then a real name only when
        // realNameRequired is set. Example: username "abc" fails on its length of 3 before the
        // password is looked at; "abcd" with password "12345" fails on a length of 5.
        String name = usernameInput.getText().toString();
        String password = passwordInput.getText().toString();
        String captcha = captchaInput.getText().toString();
        String realName = realNameInput.getText().toString();

		// 判断用户名和密码的长度是否合法
        if (name.length() >= 4 && name.length() <= 16) {
            if (password.length() < 6 || password.length() > 32) {
                Toast.makeText(this, "密码长度必须在6-32位之间，请重新输入", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(this, "用户名的长度必须在4-16位之间，请重新输入", Toast.LENGTH_SHORT).show();
            return false;
        }

		if(captcha.equals("")) {
			Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
			return false;
		}

        if (realNameRequired) {
            if (TextUtils.isEmpty(realName)) {
                Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

		return true;
	}

	/**
	 * Like loadCaptcha, it clears cookies and stored user preferences first, then posts only
	 * device details, with no username or password.
	 */
	private void tryRegister() {
		HttpClientManager.getInstance(this).clearCookies();
		AppPreferences.getInstance().clearUserPrefs();
		showLoadingDialog();

		String url = Constants.baseUrl + "member/user/tryregister";

		// DeviceInfo.deviceInfo() must yield at least four comma-separated parts, otherwise the
		// index reads below throw ArrayIndexOutOfBoundsException.
		String[] deviceInfoArray = DeviceInfo.deviceInfo().split(",");
		OkHttpManager.newPostRequest()
				.addParam("model", deviceInfoArray[0])
				.addParam("carrier", deviceInfoArray[1])
				.addParam("systemVer", deviceInfoArray[2])
				.addParam("sdk", deviceInfoArray[3])
				.addParam("deviceId", DeviceInfo.deviceId(this))
				.addParam("SKEY", DeviceInfo.appUid(this))
				.url(url).tag(this).build()
				.execute(new LoginResponseCallback(this));
	}

    /**
     * Shown after a successful login whose data has is_reset equal to 1, by which point the
     * profile is already saved. The dialog cannot be cancelled, so the user must choose: index 0
     * just finishes, and index 1 opens UpdateLoginPwdActivity before finishing.
     */
    private void showResetPasswordDialog() {
        TwoButtonDialog dialog = new TwoButtonDialog(this,
                "密码过于简单，为保证用户账号和资金安全，请重新修改", "稍后处理", "修改");
        dialog.setCancelable(false);
        dialog.show();
        dialog.setListener(which -> {
            switch (which) {
                case 0:
                    finishWithResult();
                    break;
                case 1:
                    startActivity(new Intent(LoginActivity.this, UpdateLoginPwdActivity.class));
                    finishWithResult();
                    break;
            }
        });
    }

	/**
	 * Sends the credentials as a JSON body, while the device details travel as parameters on the
	 * same form request. A JSONException while building the body is only printed, and the request
	 * is still sent with whatever keys were added.
	 */
	private void login(String userName, String passWord) {
		showLoadingDialog();
		
		final String url = Constants.baseUrl + "member/user/login";

		JSONObject jsonobject = new JSONObject();
		try {
			jsonobject.put("username", userName);
			jsonobject.put("password", passWord);
			jsonobject.put("captcha", captchaInput.getText().toString());
			// realname joins the body only after a 14900 reply has switched realNameRequired on.
			if (realNameRequired) {
			    jsonobject.put("realname", realNameInput.getText().toString());
            }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Same precondition as in tryRegister: at least four comma-separated device parts are
		// needed.
		String[] deviceInfoArray = DeviceInfo.deviceInfo().split(",");
		OkHttpManager.newFormRequest()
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
				.build().execute(new LoginCallback(this));
	}

	/**
	 * Branches on errcode. A value of 0 stores the profile and leaves. A value of 14900 reveals
	 * the real-name field and reloads the captcha. Anything else shows errmsg, reloads the captcha
	 * and records login_status as false. Any JSONException, such as a missing required key, shows
	 * a generic failure toast and reloads the captcha.
	 */
	final void handleLoginResponse(final String result) {
		try {
			SharedPreferences spf = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = spf.edit();

			JSONObject json = new JSONObject(result);
			int errcode = json.getInt("errcode");
			String errmsg = json.optString("errmsg");

			if (errcode == 0) {
				// getInt and getString on id, username, user_type, has_parent and set_security
				// throw when their key is absent. Because apply is only reached at the end, such a
				// throw leaves the stored preferences untouched.
				JSONObject userJson = json.getJSONObject("data");
				if (userJson.has("token")) {
					editor.putString("token", userJson.optString("token"));
				}
				editor.putInt("userId", userJson.getInt("id"));
				editor.putString("username", userJson.getString("username"));
				editor.putInt("userType", userJson.getInt("user_type"));
				editor.putString("maxRebate", userJson.optString("max_rebate"));
				editor.putString("rebate", userJson.optString("rebate"));
				editor.putString("pay", userJson.optString("pay"));
				editor.putString("nickname", userJson.optString("nickname"));
				editor.putString("parentId", userJson.optString("parent_id"));
                // 是否申请了信用额度
                editor.putString("creditApply", userJson.optString("creditApply"));
				if (userJson.getInt("has_parent") == 1) {
					editor.putBoolean("has_parent", true);
				} else {
					editor.putBoolean("has_parent", false);
				}
				// platform_share is written only when it is present, so a reply without it leaves
				// any earlier stored value in place.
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
					editor.putBoolean("set_security",false);
				}
				// apply writes in the background, whereas the general failure branch below uses
				// commit, which writes before returning.
				editor.apply();

                // optInt yields 0 when is_reset is missing, so such replies go straight to
                // finishWithResult.
                if (userJson.optInt("is_reset") == 1) {
                    showResetPasswordDialog();
                } else {
                    finishWithResult();
                }
			} else if(14900 == errcode) {
                Toast.makeText(this, errmsg, Toast.LENGTH_LONG).show();
                realNameLayout.setVisibility(View.VISIBLE);
                realNameRequired = true;
				loadCaptcha();
			} else {
				Toast.makeText(this, errmsg, Toast.LENGTH_LONG).show();
				loadCaptcha();
				editor.putBoolean("login_status", false);
				editor.commit();
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, "登录失败，请重试", Toast.LENGTH_LONG).show();
			loadCaptcha();
		}
	}

	/**
	 * When the activity is finishing, the dialog is neither cancelled nor released, so the
	 * reference stays set.
	 */
	final void hideLoading() {
		if(loadingDialog != null && !LoginActivity.this.isFinishing()) {
			loadingDialog.cancel();
			loadingDialog = null;
		}
	}

    /**
     * Gate read by onClick for the login button; it starts as false.
     */
    boolean loginEnabled = false;
}
