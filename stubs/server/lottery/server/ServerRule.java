// Part of the stand-in for the lottery platform server: starts it for one test.
package lottery.server;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.network.HttpClientManager;
import app.network2.OkHttpManager;
import app.util.Constants;

import com.tech.hope.lottery.mine.login.LoginActivity;

import java.lang.reflect.Method;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the platform server stand-in before a test and stops it after. The app is pointed at it
 * through its own setting: the "default_domin" entry of the "domins" preferences, which the
 * launcher reads, and Constants.baseUrl for screens started directly.
 */
public class ServerRule extends ExternalResource {

    public PlatformServer server;

    @Override
    protected void before() throws Throwable {
        server = PlatformServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("domins", Context.MODE_PRIVATE).edit()
                .putString("default_domin", server.baseUrl()).commit();
        Constants.baseUrl = server.baseUrl();
    }

    @Override
    protected void after() {
        // Answers still on their way belong to this test: they are let in while its app is there,
        // not after Robolectric has taken the app away (a toast then has no application).
        okhttp3.Dispatcher calls = OkHttpManager.getDefault().getClient().dispatcher();
        for (int i = 0; i < 500 && calls.runningCallsCount() > 0; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Adds a user (password "abc12345") and logs it in as a login through the app leaves it: a
     * session on the stand-in whose cookie the app's cookie jar holds, and the login answer saved by
     * the login screen's own handling into "userinfo".
     */
    public ServerState.User logIn(String name, String balance) throws Exception {
        ServerState.User user = server.state.addUser(name, "abc12345", balance);
        String token = server.state.openSession(user);
        String answer = new JSONObject().put("errcode", 0).put("errmsg", "")
                .put("data", LoginRoutes.userInfo(user, token)).toString();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).create().get();
        Method handle = LoginActivity.class.getDeclaredMethod("handleLoginResponse", String.class);
        handle.setAccessible(true);
        handle.invoke(login, answer);
        login.finish();
        // The login screen starts logged out (it clears the cookies), so the session cookie comes after it.
        HttpClientManager.getInstance(RuntimeEnvironment.getApplication())
                .addCookie(server.baseUrl(), Exchange.SESSION_COOKIE + "=" + token + "; Path=/");
        shadowOf(Looper.getMainLooper()).idle();
        return user;
    }

    /** Runs the main looper until the condition holds (answers arrive there), 10 s at most. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("not reached within 10 s");
        }
    }
}
