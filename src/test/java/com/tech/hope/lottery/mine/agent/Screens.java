package com.tech.hope.lottery.mine.agent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.tech.jingcai.lottery.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the agent area's tests do on its screens: follow the screen that one opens, type, read. */
public final class Screens {

    private Screens() {
    }

    /** Starts the screen that from opened last (it must be of the given class), with the intent it sent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return (T) Robolectric.buildActivity(screen, next).setup().get();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The message of the common dialog showing last, or null. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.commen_dialog_msg);
        return message == null ? null : message.getText().toString();
    }
}
