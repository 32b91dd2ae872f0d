package app.util;

import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import app.network.HttpClientManager;
import app.network2.OkHttpManager;
import app.network2.callback.StringCallback;

import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.mine.login.LoginActivity;
import com.tech.jingcai.lottery.R;

import lottery.server.ServerRule;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A token that the server no longer knows sends the user to login. */
@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void aTokenThatTheServerRefusesSendsTheUserToLogin() {
        Application app = RuntimeEnvironment.getApplication();
        HttpClientManager.getInstance(app).clearCookies();
        AppPreferences.getInstance().initUserPrefs(app);
        SharedPreferences userinfo = app.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        userinfo.edit().putString("token", "lapsed-token").putBoolean("login_status", true).commit();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        // A login-only request, its answer handed to ErrorHandler as the app's callbacks do.
        OkHttpManager.newPostRequest().url(Constants.baseUrl + "member/account/reset-password")
                .addParam("old_pwd", "abc12345").build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ErrorHandler.getInstance().showErrorToast(screen, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            ErrorHandler.getInstance().handleErrorCode(screen, json.getInt("errcode"), json.optString("errmsg"));
                        } catch (JSONException e) {
                            throw new AssertionError(e);
                        }
                    }
                });
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("登录已失效，请重新登录", ((TextView) dialog.findViewById(R.id.commen_dialog_msg)).getText().toString());
        assertFalse(userinfo.contains("token"));

        dialog.findViewById(R.id.commen_dialog_sure).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
