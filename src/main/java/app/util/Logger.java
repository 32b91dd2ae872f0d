/*
 * Logging facade whose methods all discard their arguments, so every Logger call produces no
 * output.
 */
package app.util;

public class Logger {
    public static void verbose(String tag, String msg) {
    }

    public static void debug(String tag, String msg) {
    }

    public static void info(String tag, String msg) {
    }

    public static void error(String tag, String msg) {
    }
}
