/*
 * Robolectric checks of several custom widgets, each built on a fresh activity with empty
 * attributes. The tests cover card-number grouping, the password cells reporting once they are
 * full, and a tab strip's click and highlight. The filter popup's reported choices and window dim,
 * and menu tabs reporting their selected id, are checked as well. Each test drives the widget
 * through its public setters and clicks, then asserts what its listener received.
 */
package com.tech.hope.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.tech.hope.lottery.commen.BaseTabLayout;
import com.tech.hope.lottery.commen.CenterTabLayout;
import com.tech.jingcai.lottery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The widget rules that the card, pay-password, tab-strip, filter and menu-tab jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    /**
     * JUnit makes a new instance for every test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void cardNumberIsGroupedByFourDigits() {
        CardWithSpaceEditText card = new CardWithSpaceEditText(activity, Robolectric.buildAttributeSet().build());
        card.setText("6222021234567890123");
        // Nineteen digits make four groups of four and a last group of three; getTextWithoutSpace
        // strips the spaces to give the typed digits back.
        assertEquals("6222 0212 3456 7890 123", card.getText().toString());
        assertEquals("6222021234567890123", card.getTextWithoutSpace());
    }

    @Test
    public void passwordIsReportedOnceAllCellsAreFilled() {
        PasswordInputEdt input = new PasswordInputEdt(activity, Robolectric.buildAttributeSet().build());
        List<String> reported = new ArrayList<>();
        input.setOnInputOverListener(reported::add);
        input.setText("123");
        input.setText("12345");
        // "123" fills too few cells to report, and "12345" is reported as "1234", only once; input
        // beyond four cells is not part of the report.
        assertEquals(Arrays.asList("1234"), reported);
    }

    @Test
    public void tabClickReachesListenerAndMovesHighlight() {
        HorionzalViewFlowLine line = new HorionzalViewFlowLine(activity, Robolectric.buildAttributeSet().build());
        List<String> tabs = Arrays.asList("全部", "已中奖", "未中奖");
        int[] clicked = {-1};
        // The visible count is set before the tabs are added.
        line.setVisibleCount(3, true);
        line.setTabs(tabs, 0);
        line.setOnClickListener((list, position) -> clicked[0] = position);
        // The tabs sit in a row that is the first child of the strip's first child; index 2 is the
        // third tab, "未中奖".
        ViewGroup row = (ViewGroup) ((ViewGroup) line.getChildAt(0)).getChildAt(0);
        row.getChildAt(2).performClick();
        assertEquals(2, clicked[0]);
        // The tapped tab is marked selected as well as reported.
        assertTrue(row.getChildAt(2).isSelected());
    }

    @Test
    public void filterPopupReportsTheTappedChoicesAndUndimsOnClose() {
        FilterPopupWindow popup = new FilterPopupWindow(activity, (byte) 2, (byte) 1,
                new String[]{"类型", "全部", "收入", "支出"}, new String[]{"时间", "今天", "一周", "一月", "三月"});
        byte[] chosen = new byte[2];
        popup.setListener((first, second, third) -> {
            chosen[0] = first;
            chosen[1] = second;
        });
        popup.showAsDropDown(activity.getWindow().getDecorView());
        popup.getContentView().findViewById(R.id.dialog_filter_second_btn4).performClick();
        popup.getContentView().findViewById(R.id.dialog_filter_mode_date_sure).performClick();
        // The first choice was never tapped and keeps its starting value 2, while the fourth
        // button of the second group reports 3.
        assertArrayEquals(new byte[]{2, 3}, chosen);
        // Confirming closes the popup and puts the window's alpha back to fully opaque.
        assertEquals(1.0f, activity.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void menuTabsSelectTheGivenIdAndReportIt() {
        // The theme is set before the tab layout is made from this activity.
        activity.setTheme(R.style.AppTheme);
        BaseTabLayout tabs = new CenterTabLayout(activity, Robolectric.buildAttributeSet().build());
        List<String> ids = new ArrayList<>();
        tabs.setOnTabClickListener(ids::add);
        tabs.setTabsWithSelection(Arrays.asList("网银", "支付宝"), Arrays.asList("bank", "alipay"), "alipay");
        tabs.getTabAt(0).select();
        // Selecting "alipay" while the tabs are set is reported too, so the list holds it ahead of
        // "bank" from the later tap.
        assertEquals(Arrays.asList("alipay", "bank"), ids);
    }
}
