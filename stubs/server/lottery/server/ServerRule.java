// Part of the stand-in for the lottery platform server: starts it for one test.
package lottery.server;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.util.Constants;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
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
        server.stop();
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
