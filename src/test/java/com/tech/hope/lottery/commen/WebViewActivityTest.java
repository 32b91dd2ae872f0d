/*
 * Checks the in-app web screen built from an intent as the activity centre builds it. The title
 * and URL extras must reach the top bar and the web view. The right-hand top bar button starts
 * ApplyForActivity with the activity's id and title plus a from_webview flag, and the left-hand
 * button closes the screen.
 */
package com.tech.hope.lottery.commen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.util.Constants;

import com.tech.hope.lottery.mine.activitycenter.ApplyForActivity;
import com.tech.jingcai.lottery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** In-app web page: title and URL from the intent, back and apply buttons. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsTitleLoadsUrlAppliesAndGoesBack() {
        // As the activity centre's DetailClickListener builds it for an activity that takes applications.
        String url = Constants.baseUrl + "article/show/page?code=first-deposit";
        // activity_id and activity_title are not shown on this screen; they only pass through to
        // the apply screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("title", "优惠活动");
        intent.putExtra("url", url);
        intent.putExtra("activity_id", "12");
        intent.putExtra("activity_title", "首充活动");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("优惠活动", ((TextView) activity.findViewById(R.id.common_topbar_title)).getText().toString());
        // The shadow records the last URL given to the web view, since no page is actually loaded.
        assertEquals(url, shadowOf(activity.webView).getLastLoadedUrl());

        // The right-hand top bar button is the apply button on this screen.
        activity.findViewById(R.id.common_topbar_tv_right).performClick();
        Intent apply = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyForActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("12", apply.getStringExtra("activity_id"));
        assertEquals("首充活动", apply.getStringExtra("activity_title"));
        // The default false makes the assert fail if the flag is missing altogether.
        assertTrue(apply.getBooleanExtra("from_webview", false));

        // The left-hand top bar icon is the back button; it only finishes the screen.
        activity.findViewById(R.id.common_topbar_iv_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
