/*
 * Sends OkHttpManager requests to a PlatformServer started before each test, with
 * Constants.baseUrl pointed at it, and checks both the results and the thread the callbacks arrive
 * on. setUp first initialises HttpClientManager and AppPreferences. It then registers a test/echo
 * handler that returns the method, the name parameter and the model and rType headers, which the
 * test reads back under data. Each test sends a request with a Recorder, and waitUntilCalledBack
 * runs the Robolectric main looper until the Recorder has a thread.
 */
package app.network2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.network.HttpClientManager;
import app.network2.callback.StringCallback;
import app.util.Constants;

import com.tech.hope.lottery.commen.AppPreferences;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import lottery.server.PlatformServer;

import okhttp3.Call;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Requests through OkHttpManager, on HttpClientManager's client as the app sets it up, to the
 * server stand-in, and their callbacks on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class OkHttpManagerTest {

    private PlatformServer server;

    /** Records what reached it and on which thread. */
    static class Recorder extends StringCallback {
        /**
         * thread is set by whichever callback runs, and waitUntilCalledBack treats a non-null
         * value as the sign that a callback arrived.
         */
        volatile String body;
        volatile Exception error;
        volatile Thread thread;

        @Override
        public void onError(Call call, Exception e, int id) {
            error = e;
            thread = Thread.currentThread();
        }

        @Override
        public void onResponse(String response, int id) {
            body = response;
            thread = Thread.currentThread();
        }
    }

    @Before
    public void setUp() throws Exception {
        // As MainApplication sets them up.
        HttpClientManager.getInstance(RuntimeEnvironment.getApplication());
        AppPreferences.getInstance().initUserPrefs(RuntimeEnvironment.getApplication());
        server = PlatformServer.start();
        // Every request below builds its URL from Constants.baseUrl, so this must follow server
        // start.
        Constants.baseUrl = server.baseUrl();
        server.handle("test/echo", exchange -> new JSONObject().put("method", exchange.method())
                .put("name", exchange.param("name")).put("model", exchange.header("model"))
                .put("rType", exchange.header("rType")));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void postWithParamsAndHeadersBringsTheBodyOnTheMainThread() throws Exception {
        Recorder callback = new Recorder();
        OkHttpManager.newPostRequest().url(Constants.baseUrl + "test/echo").tag(this)
                .addHeader("model", "Pixel").addParam("name", "张三").build().execute(callback);
        waitUntilCalledBack(callback);

        assertEquals(Looper.getMainLooper().getThread(), callback.thread);
        JSONObject data = new JSONObject(callback.body).getJSONObject("data");
        assertEquals("POST", data.getString("method"));
        assertEquals("张三", data.getString("name"));
        assertEquals("Pixel", data.getString("model"));
        assertEquals("3", data.getString("rType")); // HttpClientManager's header interceptor
    }

    @Test
    public void serverDownReachesOnError() throws Exception {
        // Stopping the server before the call makes the connection fail, so onError must run, and
        // it must still run on the main thread.
        server.stop();
        Recorder callback = new Recorder();
        OkHttpManager.newRequestBuilder().url(Constants.baseUrl + "test/echo").build().enqueue(callback);
        waitUntilCalledBack(callback);

        assertNotNull(callback.error);
        assertEquals(Looper.getMainLooper().getThread(), callback.thread);
    }

    @Test
    public void cancelByTagStopsAQueuedCall() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        AtomicInteger echoes = new AtomicInteger();
        server.handle("test/slow", exchange -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return null;
        });
        // Replacing test/echo with a counter makes any request that reaches the server visible;
        // the test expects 0.
        server.handle("test/echo", exchange -> echoes.incrementAndGet());
        // The calls to one host that OkHttp runs at once; the next one waits in its queue.
        int running = OkHttpManager.getDefault().getClient().dispatcher().getMaxRequestsPerHost();
        for (int i = 0; i < running; i++) {
            // Each slow call blocks in its handler until release is counted down, so together they
            // hold every per-host slot and the next call waits in the dispatcher queue.
            OkHttpManager.newRequestBuilder().url(Constants.baseUrl + "test/slow").build().execute(null);
        }
        Recorder queued = new Recorder();
        OkHttpManager.newRequestBuilder().url(Constants.baseUrl + "test/echo").tag("queued").build().execute(queued);

        // Cancelling by tag while the call still waits in the queue keeps it from reaching the
        // server. Releasing the slow calls afterwards lets the dispatcher move on, so the
        // cancelled call can end in onError.
        OkHttpManager.getDefault().cancel("queued");
        release.countDown();
        waitUntilCalledBack(queued);

        assertNotNull(queued.error);
        assertEquals(0, echoes.get());
    }

    private static void waitUntilCalledBack(Recorder callback) throws InterruptedException {
        // Up to 500 rounds of idling the main looper and sleeping 10 ms, about 5 s in all, which
        // matches the failure message.
        for (int i = 0; i < 500 && callback.thread == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no callback within 5 s", callback.thread != null);
    }
}
