package com.tech.hope.exception;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import app.util.Logger;
import com.tech.hope.lottery.base.AppManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles uncaught exceptions: logs the stack trace to writelog.txt, shows ExceptionFloatActivity,
 * then ends the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * The single CrashHandler instance
     */
    private static CrashHandler instance = new CrashHandler();
    /**
     * Application context
     */
    private Context context;
    /**
     * The default UncaughtExceptionHandler that was installed before this one
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    /**
     * Returns the single instance.
     */
    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * Stores the context, remembers the current default UncaughtExceptionHandler and installs this handler as the default.
     *
     * @param context
     */
    public void init(Context context) {
        // This must run before any crash arrives, because logCrash reads the package name from
        // this context.
        this.context = context;
        // The earlier handler is captured before being replaced, so a second call to init would
        // capture this instance itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Called when an uncaught exception occurs.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // handleException returns false only for a null throwable. Every non-null throwable is
        // logged here and the process is ended.
        if (!handleException(throwable) && defaultHandler != null) {
            // not handled here: pass it to the previous default handler
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            showCrashScreen();
            android.os.Process.killProcess(android.os.Process.myPid());
            AppManager.getInstance().exitApp();
        }
    }


    /**
     * Handles the exception by logging it.
     *
     * @param ex
     * @return true if the exception was handled, false if it is null.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        logCrash(ex);
        return true;
    }


    /**
     * Writes ex and then each cause in turn, then searches the text for the first line from the
     * app's own package.
     */
    private void logCrash(Throwable ex) {
        // collect the stack traces of the throwable and all its causes
        StringWriter stackTrace = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stackTrace);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        // Closing flushes the PrintWriter, so toString below sees the whole trace.
        printWriter.close();
        String result = stackTrace.toString();
        saveCrashLog(result);

        if (result != null) {
            String[] strings = result.split("\n");
            Logger.debug("CrashHanlder", "\u5305\u540d \uff1a" + context.getPackageName());
            // find the first line from the app's own package, skipping the network package
            for (int i = 0; i < strings.length; i++) {
                if (strings[i].contains(context.getPackageName())) {
                    if (!strings[i].contains("com.tech.hope.network")) {
                        String parenthesis = extractParenthesized(strings[i]);
                        if (parenthesis != null) {
                            break;
                        }
                    }
                }
            }
        }

    }

    /**
     * Returns the text after the first opening parenthesis up to the next closing one, or null.
     */
    private String extractParenthesized(String str) {
        String value = null;

        // The lookbehind keeps '(' out of the match, and [^)]+ stops before ')'. For example, "at
        // a.B.c(B.java:12)" gives "B.java:12".
        String regEx = "(?<=\\()[^\\)]+";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);

        // Only the first match is used.
        while (matcher.find()) {
            value = matcher.group().substring(0, matcher.group().length());
            break;
        }
        return value;
    }


    /**
     * Appends the crash to writelog.txt at the root of the external storage (the file that
     * LogFileUtils.deleteWriteLog removes).
     */
    private void saveCrashLog(String trace) {
        File logFile = new File(Environment.getExternalStorageDirectory(), "writelog.txt");
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(new Date() + "\n" + trace + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the crash notice in a new task, which outlives this process.
     */
    private void showCrashScreen() {
        Intent intent = new Intent(context, ExceptionFloatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

}
