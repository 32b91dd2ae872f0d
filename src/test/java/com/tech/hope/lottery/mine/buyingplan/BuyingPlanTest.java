/*
 * Exercises the buying-plan screens end to end with Robolectric and the rule's server. A creator
 * makes a plan, a follower searches for it by id, joins with the password, receives copies of the
 * creator's bets and then quits. In a second test the creator edits the plan and deletes it.
 * Static helpers find rows in adapter views, views inside pager fragments and the buttons of the
 * plan screen's bottom bar, and some of them are shared with other tests. Screens are chained with
 * follow from the screen that launched them, while setup and outcomes are read from
 * rule.server.state.
 */
package com.tech.hope.lottery.mine.buyingplan;

import static com.tech.hope.lottery.mine.agent.Screens.follow;
import static com.tech.hope.lottery.mine.creditline.CreditLineTest.dialogMessage;
import static com.tech.hope.lottery.mine.creditline.CreditLineTest.type;
import static com.tech.hope.lottery.mine.creditline.LoanTest.confirmDialog;
import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.tech.jingcai.lottery.R;

import java.math.BigDecimal;
import lottery.server.ServerRule;
import lottery.server.ServerState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buying plans: create one, find and follow it in the hall, its bets and partners, edit, quit and delete. */
@RunWith(RobolectricTestRunner.class)
public class BuyingPlanTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** The hall as the mine tab's menu opens it. */
    static BuyingPlanActivity openHall() {
        // Each call builds a new hall, so a hall opened after a change reloads the plans from the
        // server.
        return Robolectric.buildActivity(BuyingPlanActivity.class).setup().get();
    }

    public static void awaitRows(AbsListView list, int rows) {
        // The adapter may still be null before the first load, so its presence is part of the
        // condition. For a ListView with header views, the count includes those headers.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static View row(AbsListView list, int position) {
        // A fresh view is asked of the adapter with no recycled view, so the row reflects the data
        // at that position even if the list was never laid out.
        return list.getAdapter().getView(position, null, list);
    }

    /** The view of the page that holds a view with this id (the pages of a pager share ids). */
    public static <T extends View> T inPage(FragmentActivity screen, Class<? extends Fragment> page, int id) {
        // Returns the view from the first fragment of the given class that already has a view. A
        // page whose view is not created yet is skipped, so callers await a non-null result after
        // switching pages. Returns null when no fragment matches.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(id);
            }
        }
        return null;
    }

    static Button bottomButton(BuyPlanFollowActivity plan, int index) {
        LinearLayout bottom = plan.findViewById(R.id.buyplay_follow_bottom_layout);
        // A missing index gives null instead of an exception, so callers can await the bar's
        // buttons before clicking. Each child is cast to Button.
        return bottom.getChildCount() > index ? (Button) bottom.getChildAt(index) : null;
    }

    /** The creator's plan, made on the create screen opened from the hall's menu. */
    CreatePlanActivity createPlan() throws Exception {
        BuyingPlanActivity hall = openHall();
        hall.findViewById(R.id.menu_anim_create_play).performClick();
        CreatePlanActivity create = follow(hall, CreatePlanActivity.class);
        type(create, R.id.buyplay_create_title, "稳赚计划");
        type(create, R.id.buyplay_create_content, "每天跟三期");
        type(create, R.id.buyplay_create_password, "8888");
        create.findViewById(R.id.buyplay_create_btn).performClick();
        // Submitting before a commission is picked is refused with a toast, checked at once
        // without waiting.
        assertEquals("请选择佣金", ShadowToast.getTextOfLatestToast());
        // The click is repeated inside the wait until a popup window exists, since one click may
        // not yet show the picker.
        await(() -> {
            create.findViewById(R.id.buyplay_create_commission).performClick();
            return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow picker = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = picker.getContentView().findViewById(R.id.recording_dialog_listview);
        // There are 10 options. Picking position 4 stores a commission of 5, as the first test
        // asserts.
        assertEquals(10, options.getAdapter().getCount());
        options.performItemClick(row(options, 4), 4, 4);
        create.findViewById(R.id.buyplay_create_btn).performClick();
        // The success dialog is left showing, so callers confirm it themselves to move on to
        // MyCoBuyActivity.
        await(() -> "创建计划成功".equals(dialogMessage()));
        return create;
    }

    @Test
    public void createFindFollowAndSeeThePlansBets() throws Exception {
        ServerState state = rule.server.state;
        // Each logIn makes that user the one the screens act as. The plan is made by the creator,
        // then searched for and joined by the follower, who starts with 500.
        ServerState.User creator = rule.logIn("creator", "100");
        createPlan();
        // It is the only plan in state, so index 0 is the one just created.
        ServerState.Plan plan = state.plans.get(0);
        assertEquals(5, plan.commission);
        assertEquals("8888", plan.password);

        // A follower finds it by its id in the hall.
        ServerState.User follower = rule.logIn("follower", "500");
        BuyingPlanActivity hall = openHall();
        GridView grid = ((PullToRefreshGridView) hall.findViewById(R.id.mine_buying_plan_gridview)).getRefreshableView();
        awaitRows(grid, 1);
        // Searching with an empty box is refused with a toast and no wait.
        hall.findViewById(R.id.mine_buying_plan_search).performClick();
        assertEquals("请输入正确的ID", ShadowToast.getTextOfLatestToast());
        type(hall, R.id.mine_buying_plan_input, plan.id);
        hall.findViewById(R.id.mine_buying_plan_search).performClick();
        // The search for the plan's id again yields one row, and that row's id label is checked.
        awaitRows(grid, 1);
        assertEquals("ID:" + plan.id, text(row(grid, 0), R.id.item_activityhall_buyplay_id));
        grid.performItemClick(row(grid, 0), 0, 0);
        BuyPlanFollowActivity planScreen = follow(hall, BuyPlanFollowActivity.class);
        await(() -> bottomButton(planScreen, 0) != null);
        assertEquals("稳赚计划", ((TextView) inPage(planScreen, BuyPlanDetailFragment.class, R.id.buyplan_detail_title)).getText().toString());

        // Follow it: the plan asks for its password.
        bottomButton(planScreen, 0).performClick();
        // The password row is visible for this plan, which was created with password 8888.
        Dialog settings = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.dialog_follow_setting_pwd_layout).getVisibility());
        ((TextView) settings.findViewById(R.id.dialog_follow_setting_simple)).setText("100");
        ((TextView) settings.findViewById(R.id.dialog_follow_setting_play)).setText("1000");
        ((TextView) settings.findViewById(R.id.dialog_follow_setting_multiple)).setText("2");
        ((TextView) settings.findViewById(R.id.dialog_follow_setting_pwd)).setText("9999");
        settings.findViewById(R.id.dialog_follow_setting_sure).performClick();
        await(() -> "计划密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the wrong password the plan still has no followers.
        assertTrue(plan.followers.isEmpty());
        bottomButton(planScreen, 0).performClick();
        // The dialog is opened and fetched again. A play limit of 0 is refused on the screen with
        // an immediate toast.
        settings = ShadowDialog.getLatestDialog();
        ((TextView) settings.findViewById(R.id.dialog_follow_setting_simple)).setText("100");
        ((TextView) settings.findViewById(R.id.dialog_follow_setting_play)).setText("0");
        settings.findViewById(R.id.dialog_follow_setting_sure).performClick();
        assertEquals("本计划金额限制必须大于0", ShadowToast.getTextOfLatestToast());
        ((TextView) settings.findViewById(R.id.dialog_follow_setting_play)).setText("1000");
        ((TextView) settings.findViewById(R.id.dialog_follow_setting_multiple)).setText("2");
        ((TextView) settings.findViewById(R.id.dialog_follow_setting_pwd)).setText("8888");
        settings.findViewById(R.id.dialog_follow_setting_sure).performClick();
        await(() -> "加入计划成功".equals(dialogMessage()));
        // With the right password the follower is recorded with multiple 2.
        assertEquals(2, plan.followers.get(follower).multiple);
        // Confirming the join dialog leads to MyCoBuyActivity, whose partner page lists this one
        // plan.
        confirmDialog();
        MyCoBuyActivity mine = follow(planScreen, MyCoBuyActivity.class);
        GridView following = ((PullToRefreshGridView) inPage(mine, BuyPlanPartnerFragment.class, R.id.fragment_my_cobuy_gridview))
                .getRefreshableView();
        awaitRows(following, 1);

        // The creator's bet on the plan is copied for the follower at twice the amount.
        ServerState.Bet bet = new ServerState.Bet();
        // The creator's bet of 10 is copied at the follower's multiple of 2, so 20 is taken: 500 -
        // 20 = 480. This is also the 20 shown in the betting list.
        bet.user = creator;
        bet.lotteryName = "重庆时时彩";
        bet.playName = "定位胆";
        bet.issue = "20261216-040";
        bet.amount = new BigDecimal("10");
        bet.time = System.currentTimeMillis() / 1000;
        state.betOnPlan(plan, bet);
        assertEquals(new BigDecimal("480"), follower.balance);
        // A fresh plan screen is built from the same intent so that it reloads as a follower; its
        // first bottom button now quits.
        BuyPlanFollowActivity again = Robolectric.buildActivity(BuyPlanFollowActivity.class, planScreen.getIntent()).setup().get();
        await(() -> bottomButton(again, 0) != null);
        assertEquals("点击退出计划", bottomButton(again, 0).getText().toString());
        ((android.widget.RadioGroup) again.findViewById(R.id.buyplay_follow_group)).check(R.id.buyplay_follow_betting_list);
        // Checking the betting-list tab brings up that page, so its list view is awaited only
        // after the check.
        await(() -> inPage(again, BuyPlanBettingListFragment.class, R.id.buyplan_betting_list_listview) != null);
        ListView bets = inPage(again, BuyPlanBettingListFragment.class, R.id.buyplan_betting_list_listview);
        awaitRows(bets, 2);
        assertEquals("投20元", text(row(bets, 0), R.id.item_betting_list_amount));
        ListView partners = inPage(again, PartnerListFragment.class, R.id.buyplan_partner_list_listview);
        awaitRows(partners, 1);
        // One participant, the follower.
        assertEquals("参与人数: 1", ((TextView) inPage(again, BuyPlanDetailFragment.class, R.id.buyplan_detail_people_number))
                .getText().toString());

        // The plan's introduction.
        inPage(again, BuyPlanDetailFragment.class, R.id.buyplan_detail_more).performClick();
        IntroductionActivity intro = follow(again, IntroductionActivity.class);
        assertEquals("每天跟三期", ((TextView) intro.findViewById(R.id.buyingplan_introduction_content)).getText().toString());

        // Quitting stops the copies.
        bottomButton(again, 0).performClick();
        await(() -> "退出跟投计划成功".equals(ShadowToast.getTextOfLatestToast()));
        // Quitting removes the follower from the plan on the server.
        assertTrue(plan.followers.isEmpty());
    }

    @Test
    public void theCreatorEditsAndDeletesThePlan() throws Exception {
        rule.logIn("maker", "0");
        CreatePlanActivity create = createPlan();
        ServerState.Plan plan = rule.server.state.plans.get(0);
        // Confirming the creation dialog opens the user's own plans, where the created page lists
        // the plan.
        confirmDialog();
        MyCoBuyActivity mine = follow(create, MyCoBuyActivity.class);
        GridView created = ((PullToRefreshGridView) inPage(mine, MyCreateFragment.class, R.id.fragment_my_cobuy_gridview))
                .getRefreshableView();
        awaitRows(created, 1);
        created.performItemClick(row(created, 0), 0, 0);
        BuyPlanFollowActivity planScreen = follow(mine, BuyPlanFollowActivity.class);
        // For the creator, index 1 of the bottom bar opens the edit screen and index 0 deletes the
        // plan, so the wait is for the second button.
        await(() -> bottomButton(planScreen, 1) != null);

        bottomButton(planScreen, 1).performClick();
        EditPlanActivity edit = follow(planScreen, EditPlanActivity.class);
        // The edit screen fills in the plan's title after loading, so the test waits for it before
        // typing.
        await(() -> "稳赚计划".contentEquals(((TextView) edit.findViewById(R.id.buyplay_create_title)).getText()));
        type(edit, R.id.buyplay_create_title, "");
        edit.findViewById(R.id.buyplay_create_btn).performClick();
        // An empty title is refused with a toast. An empty password is accepted and stored as an
        // empty string.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.buyplay_create_title, "稳赚计划二期");
        type(edit, R.id.buyplay_create_password, "");
        edit.findViewById(R.id.buyplay_create_btn).performClick();
        await(() -> "修改计划成功".equals(dialogMessage()));
        assertEquals("稳赚计划二期", plan.title);
        assertEquals("", plan.password);

        bottomButton(planScreen, 0).performClick();
        await(() -> "删除计划成功".equals(dialogMessage()));
        // Deleting leaves the server with no plans.
        assertTrue(rule.server.state.plans.isEmpty());
    }
}
