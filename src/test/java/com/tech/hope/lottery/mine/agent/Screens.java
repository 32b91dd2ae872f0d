package com.tech.hope.lottery.mine.agent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.tech.jingcai.lottery.R;

import lottery.server.ServerRule;
import lottery.server.ServerState;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the agent area's tests do on its screens: follow the screen that one opens, type, read. */
public final class Screens {

    private Screens() {
    }

    /** Logs in an agent, agent1, with 100 and a subordinate child01 with nothing. */
    public static ServerState.User logInAgentWithChild(ServerRule rule) throws Exception {
        ServerState.User agent = rule.logIn("agent1", "100");
        agent.type = 2;
        rule.server.state.addUser("child01", "abc12345", "0").parent = agent;
        return agent;
    }

    /** Starts the screen that from opened last (it must be of the given class), with the intent it sent. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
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
