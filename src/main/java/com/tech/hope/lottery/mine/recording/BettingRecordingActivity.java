/*
 * Hosts two record fragments, lottery bets and game records, in one content area and switches
 * between them with a tab bar. The filter button opens a popup for the visible tab, fetching the
 * lottery or game list first if it has none. Picks from the popup come back through
 * applyBettingFilter or applyAppendFilter. Those map the time-range index to a query word and pass
 * the result to the matching fragment. Each tab keeps its own mode, range and selected index, so a
 * popup reopens showing the last choice.
 */
package com.tech.hope.lottery.mine.recording;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import app.lottery.timer.LotteryTimerManager;
import app.network2.OkHttpManager;
import app.util.Constants;

import com.tech.hope.bean.BetOption;
import com.tech.hope.bean.BuylotteryInfo;
import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.commen.CenterTabLayout;
import com.tech.hope.widget.FilterPopupWindow;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class BettingRecordingActivity extends FragmentActivity {

    /**
     * The first entry of each name array is a label and the rest are choices. These arrays are
     * passed to FilterPopupWindow.
     */
    private String[] modeNames = {"网模式", "全部", "现金网", "信用网"};
    private String lotteryLabel = "彩种";
    private String[] rebateStatusNames = {"返水情况", "全部", "已返水", "未返水"};
    private String gameLabel = "游戏";
    /**
     * Read by onFilterClick: 0 opens the lottery filter and 1 opens the game filter. Any other
     * value does nothing.
     */
    int filterTab = 0;
    List<BetOption> lotteryFilterItems;
    List<BetOption> gameFilterItems;

    private boolean isAgentAccount = false;
    /**
     * Range indices 0 to 3 map to day, week, month and three-month. The default 2 matches the
     * "month" quick time below.
     */
    private byte bettingTimeRange = 2;
    private byte bettingMode = Constants.defaultMode;
    private String bettingQuickTime = "month";
    /**
     * -1 means no item was picked, which sends an empty id so every item is included.
     */
    private int bettingGameIndex = -1;

    private byte appendMode = 0;

    private String appendQuickTime = "month";
    private byte appendTimeRange = 2;
    private int appendGameIndex = -1;

    private FragmentManager fragmentManager;
    private BettingRecordingFragment recordingFragment;
    GameRecordingFragment appendFragment;

    private LoadingDialog loadingDialog;

    /**
     * At most one dialog exists, so calls made while it is showing do nothing.
     */
    public void showLoading() {

        if (loadingDialog == null) {

            loadingDialog = new LoadingDialog(this);

            loadingDialog.show();
        }

    }

    /**
     * The field is nulled so that the next showLoading builds a new dialog. The dialog is not
     * cancelled while the activity is finishing.
     */
    public void dismissLoading() {

        if (loadingDialog != null && !this.isFinishing()) {

            loadingDialog.cancel();

            loadingDialog = null;
        }
    }

    /**
     * Builds lotteryFilterItems from the first lottery group only, looking each id up in the timer
     * manager's info map. When the groups or map are not loaded yet it fetches the lottery list
     * from the server instead.
     */
    private void prepareLotteryFilter() {

        Map<String, BuylotteryInfo> map;
        List<String> list;

        if (LotteryTimerManager.getInstance().getLotteryGroups() == null ||
                LotteryTimerManager.getInstance().getLotteryGroups().size() == 0) {

            requestLotteryList();

            return;
        }

        if (lotteryFilterItems == null) {

            lotteryFilterItems = new ArrayList<>();

        } else {

            lotteryFilterItems.clear();
        }

        map = LotteryTimerManager.getInstance().getLotteryInfoMap();

        ArrayList<ArrayList<String>> lotteryGroups = LotteryTimerManager.getInstance().getLotteryGroups();

        list = lotteryGroups.get(0);

        if (map != null && map.size() > 0 && list != null && list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {

                // Ids missing from the info map are skipped, so the filter can list fewer entries
                // than the group has.
                if (map.get(list.get(i)) == null) {

                    continue;
                }

                BetOption filter = new BetOption();

                filter.setId(map.get(list.get(i)).getLotteryId());
                filter.setName(map.get(list.get(i)).getTitle());

                lotteryFilterItems.add(filter);
            }

            // If no id resolved, no popup is shown.
            if (lotteryFilterItems == null || lotteryFilterItems.size() == 0) {

                return;
            }

            showLotteryFilter();

        } else {

            requestLotteryList();
        }

    }

    private void initViews() {

        ((TextView) findViewById(R.id.recording_base_title)).setText("投注记录");

        CenterTabLayout cTabLayout = findViewById(R.id.tl_type);

        findViewById(R.id.recording_base_back).setOnClickListener(v -> finish());
        findViewById(R.id.recording_base_filter).setOnClickListener(v -> onFilterClick());

        // fragmentManager must already be set, so onCreate assigns it before calling initViews.
        switchTab(0);

        List<String> titles = Arrays.asList(Constants.gameCategories);
        List<String> ids = Arrays.asList(Constants.categoryCodes);
        cTabLayout.setTabs(titles, ids);

        cTabLayout.setOnTabClickListener(new TabSelectListener(this));
    }

    /**
     * Restored fragments attach through this method when the activity is recreated. Keeping them
     * means switchTab shows them instead of adding a second copy.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {

        if (recordingFragment == null && fragment instanceof BettingRecordingFragment) {

            recordingFragment = (BettingRecordingFragment) fragment;
        }

        if (appendFragment == null && fragment instanceof GameRecordingFragment) {

            appendFragment = (GameRecordingFragment) fragment;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mine_recording_betting);

        // Read by showLotteryFilter to decide whether the mode choices are offered.
        isAgentAccount = AppPreferences.getInstance().isPlatformShare();
        fragmentManager = getSupportFragmentManager();

        initViews();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    private void onFilterClick() {

        if (filterTab == 0) {

            if (lotteryFilterItems == null || lotteryFilterItems.size() == 0) {

                prepareLotteryFilter();

            } else {

                showLotteryFilter();
            }

        } else if (filterTab == 1) {

            if (gameFilterItems == null || gameFilterItems.size() == 0) {

                requestGameList();

            } else {

                showGameFilter();
            }
        }

    }

    private void requestGameList() {

        // The reply is handled by BettingRecordingCallback, which gets this activity. The loading
        // dialog is shown before the request starts.
        String url = Constants.baseUrl + "game/list/company?all=1";

        showLoading();

        OkHttpManager.newRequestBuilder()
                .url(url)
                .tag(this)
                .build()
                .execute(new BettingRecordingCallback(this));
    }

    private void requestLotteryList() {

        String url = Constants.baseUrl + "lottery/lottery/all?all=1";

        showLoading();

        OkHttpManager.newRequestBuilder()
                .url(url)
                .tag(this)
                .build()
                .execute(new LotteryTypesCallback(this));
    }

    /**
     * Saves the game-tab picks and forwards them to the game-records fragment. For example, range
     * 3 gives "three-month" and index -1 gives an empty game id. A range outside 0 to 3 leaves the
     * previous quick time in place. A non-negative index is looked up in gameFilterItems, so it
     * must be within that list.
     */
    final void applyAppendFilter(byte mode, byte range, int index) {

        appendMode = mode;
        appendTimeRange = range;
        appendGameIndex = index;

        switch (appendTimeRange) {

            case 0:

                appendQuickTime = "day";

                break;

            case 1:

                appendQuickTime = "week";

                break;

            case 2:

                appendQuickTime = "month";

                break;

            case 3:

                appendQuickTime = "three-month";

                break;
        }

        if (appendFragment != null) {

            if (appendGameIndex == -1) {

                appendFragment.applyFilter(appendMode, appendQuickTime, "");

            } else {

                appendFragment.applyFilter(appendMode, appendQuickTime, gameFilterItems.get(appendGameIndex).getLotteryId());
            }
        }
    }

    /**
     * Same as applyAppendFilter for the lottery tab. For example, mode m, range 0 and index 2 call
     * recordingFragment.applyFilter(m, "day", id of lotteryFilterItems[2]).
     */
    final void applyBettingFilter(byte mode, byte range, int index) {

        bettingMode = mode;
        bettingTimeRange = range;
        bettingGameIndex = index;

        switch (bettingTimeRange) {

            case 0:

                bettingQuickTime = "day";

                break;

            case 1:

                bettingQuickTime = "week";

                break;

            case 2:

                bettingQuickTime = "month";

                break;

            case 3:

                bettingQuickTime = "three-month";

                break;
        }

        if (recordingFragment != null) {

            if (bettingGameIndex == -1) {

                recordingFragment.applyFilter(bettingMode, bettingQuickTime, "");

            } else {

                recordingFragment.applyFilter(bettingMode, bettingQuickTime, lotteryFilterItems.get(bettingGameIndex).getLotteryId());
            }
        }
    }

    /**
     * Offers the game filter with rebateStatusNames as the choice row and passes true as the last
     * argument. The lottery popup passes false there.
     */
    final void showGameFilter() {

        FilterPopupWindow popupWindow = new FilterPopupWindow(
                this, appendMode, appendTimeRange, appendGameIndex,
                gameFilterItems, rebateStatusNames, null, gameLabel, true
        );

        popupWindow.setListener(new SecondaryPickListener(this));

        popupWindow.showAsDropDown(findViewById(R.id.mine_recording_betting_toolbar));
    }

    /**
     * For non-agent accounts the mode choices are replaced with null. The field is reassigned, so
     * it stays null for the rest of this activity's life.
     */
    final void showLotteryFilter() {

        if (!isAgentAccount) {

            modeNames = null;
        }

        FilterPopupWindow pickWindow = new FilterPopupWindow(
                this, bettingMode, bettingTimeRange, bettingGameIndex,
                lotteryFilterItems, modeNames, null, lotteryLabel, false
        );

        pickWindow.setListener(new PrimaryPickListener(this));

        pickWindow.showAsDropDown(findViewById(R.id.mine_recording_betting_toolbar));
    }

    /**
     * Hides both fragments and then adds the chosen one on first use or shows it again. Any tab
     * other than 0 or 1 leaves both hidden.
     */
    void switchTab(int tab) {

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        hideFragments(fragmentTransaction);

        switch (tab) {

            case 0:

                if (recordingFragment == null) {

                    recordingFragment = new BettingRecordingFragment();

                    fragmentTransaction.add(R.id.mine_recording_betting_content, recordingFragment);

                } else {

                    fragmentTransaction.show(recordingFragment);
                }

                break;

            case 1:

                if (appendFragment == null) {

                    appendFragment = new GameRecordingFragment();

                    fragmentTransaction.add(R.id.mine_recording_betting_content, appendFragment);

                } else {

                    fragmentTransaction.show(appendFragment);
                }

                break;
        }

        fragmentTransaction.commit();
    }

    private void hideFragments(FragmentTransaction fragmentTransaction) {

        if (recordingFragment != null) {

            fragmentTransaction.hide(recordingFragment);
        }

        if (appendFragment != null) {

            fragmentTransaction.hide(appendFragment);
        }
    }

}
