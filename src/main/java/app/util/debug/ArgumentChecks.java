/*
 * Formats the message with String.format and its arguments, then always throws it as an
 * IllegalArgumentException.
 */
package app.util.debug;

/**
 * Throws an IllegalArgumentException with a formatted message.
 */
@SuppressWarnings("javadoc")
public class ArgumentChecks {

    @SuppressWarnings("boxing")
    public static void fail(final String message, final Object... args) {
        final String formatted = String.format(message, args);
        throw new IllegalArgumentException(formatted);
    }

}
