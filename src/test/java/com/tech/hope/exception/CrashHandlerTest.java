/*
 * Installs CrashHandler as the app does, lets a worker thread throw, and checks the outcome. It
 * expects the exception text in writelog.txt on external storage, the current process killed, and
 * ExceptionFloatActivity started. That activity must show the unknown-error message and finish
 * when its confirm button is tapped. NoExit is the security manager during the crash, so a
 * System.exit call throws instead of ending the test JVM.
 */
package com.tech.hope.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.widget.TextView;

import com.tech.jingcai.lottery.R;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** An uncaught exception: logged to writelog.txt, the crash notice opens, the process ends. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    /** Turns the app's System.exit into an exception, so the test run goes on. */
    static class NoExit extends SecurityManager {
        @Override
        public void checkExit(int status) {
            // Throwing here is what stops System.exit. The two checkPermission overrides below are
            // empty, so other permission checks pass.
            throw new SecurityException("exit " + status);
        }

        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void uncaughtExceptionIsLoggedAndTheNoticeShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The previous handler and security manager are saved here and restored in the finally
        // block, so later tests run without CrashHandler or NoExit.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        SecurityManager security = System.getSecurityManager();
        CrashHandler.getInstance().init(app); // as MainApplication does
        System.setSecurityManager(new NoExit());
        try {
            Thread thread = new Thread(() -> {
                throw new IllegalStateException("boom in a worker");
            });
            thread.start();
            // join returns only after the uncaught-exception handler has finished on the worker
            // thread, so the log file and the started activity can be checked right after.
            thread.join();
        } finally {
            System.setSecurityManager(security);
            Thread.setDefaultUncaughtExceptionHandler(before);
        }

        String log = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "writelog.txt").toPath()), "UTF-8");
        assertTrue(log.contains("IllegalStateException: boom in a worker"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ExceptionFloatActivity.class.getName(), intent.getComponent().getClassName());

        ExceptionFloatActivity notice = Robolectric.buildActivity(ExceptionFloatActivity.class, intent).setup().get();
        assertTrue(((TextView) notice.findViewById(R.id.commen_dialog_msg)).getText().toString().startsWith("程序发生未知错误"));
        notice.findViewById(R.id.commen_dialog_sure).performClick();
        assertTrue(notice.isFinishing());
    }
}
