package com.tech.hope.lottery.buylottery.helper;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

/** The count scripts of the official plays (src/main/assets), run in Rhino as a web view runs them. */
public class CountScriptsTest {

    /** Loads the asset, runs the call that LotteryWebHelper sends, and returns what the script gave its bridge. */
    public static String run(String asset, String bridge, String call) throws IOException {
        Context js = Context.enter();
        try {
            Scriptable scope = js.initStandardObjects();
            js.evaluateString(scope, "var answers = []; var " + bridge
                    + " = {showJavaMsg: function (message) { answers.push(String(message)); }};", "bridge", 1, null);
            js.evaluateString(scope, new String(Files.readAllBytes(Paths.get("src/main/assets", asset)), StandardCharsets.UTF_8), asset, 1, null);
            js.evaluateString(scope, call, "call", 1, null);
            return String.valueOf(((List<?>) scope.get("answers", scope)).get(0));
        } finally {
            Context.exit();
        }
    }

    @Test
    public void timeLotteryPlaysCountTheirPicksByPosition() throws IOException {
        // 定位胆: every pick of every position; 前二直选: first position times second.
        assertEquals("3", run("lottery.js", "myjs", "showMsgInAndroid('ssc_dwd' , '3,7|-|1|-|-')"));
        assertEquals("6", run("lottery.js", "myjs", "showMsgInAndroid('ssc_qezx' , '1,2|3,4,5')"));
        assertEquals("0", run("lottery.js", "myjs", "showMsgInAndroid('ssc_qezx' , '1,2|-')"));
        assertEquals("0", run("lottery.js", "myjs", "showMsgInAndroid('ssc_unknown' , '1')"));
    }

    @Test
    public void panelPlaysCountEachPickedBall() throws IOException {
        assertEquals("3", run("lhc.js", "lhcjs", "showMsgInAndroid('lhc_tm' , '07,10,49')"));
        assertEquals("0", run("lhc.js", "lhcjs", "showMsgInAndroid('k3_hz' , '')"));
    }
}
