/*
 * Bottom-anchored dialog that switches between two child fragments, a draw-trend view and a
 * ranking view, in one content container. onCreate reads the lottery id and looks up its page
 * code, and onCreateView wires the tab RadioGroup to RankingTabListener. The first onStart sizes
 * the window, gets the child fragment manager and shows tab 0; later tab changes come back through
 * showTab. Children are created lazily and then hidden or shown, never replaced, and
 * onAttachFragment refills the fields for children that get attached.
 */
package com.tech.hope.lottery.trend;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.lottery.timer.LotteryTimerManager;
import app.util.DensityUtil;

import com.tech.jingcai.lottery.R;

public class RankingDialogFragment extends DialogFragment {

    private String lotteryId;
    private String pageCode;
    private TextView tipsView;
    private FragmentManager mFragmentManager;
    private Fragment trendFragment;
    private RankingFragment rankingFragment;

    /**
     * A child attached by the manager is kept here unless the field is already set; the instanceof
     * checks mean only a LotteryTrendFragment or RankingFragment is caught.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        if (trendFragment == null && childFragment instanceof LotteryTrendFragment) {
            trendFragment = (LotteryTrendFragment) childFragment;
        }

        if (rankingFragment == null && childFragment instanceof RankingFragment) {
            rankingFragment = (RankingFragment) childFragment;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            lotteryId = getArguments().getString("lottery_id");
            LotteryTimerManager timerManager = LotteryTimerManager.getInstance();
            pageCode = timerManager.getPageCode(lotteryId);
        }
        // The dialog has no title and uses the Holo light dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_buylottery_trend_ranking, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog is expected to be non-null here, because this fragment is shown as a dialog.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setWindowAnimations(R.style.member_filter_dialog);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.BOTTOM);
        // The animation, padding and gravity are already applied by this point; without an
        // activity, only the size and the first tab are skipped.
        if (getActivity() == null) return;
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        WindowManager.LayoutParams layoutParams;
        layoutParams = dialogWindow.getAttributes();
        layoutParams.width = size.x;
        DensityUtil utils = DensityUtil.getInstance();
        // Example: a 1920px-tall screen with a 72px status bar gives 1848, and 1848 × 0.85 =
        // 1570.8, which the cast cuts down to 1570px.
        double height = size.y - utils.getStatusBarHeight(getActivity());
        layoutParams.height = (int) (height * 0.85);
        dialogWindow.setAttributes(layoutParams);

        // showTab depends on this manager, so it must not run before onStart. Only the first
        // onStart opens tab 0.
        if (mFragmentManager == null) {
            // The null check doubles as a first-start flag, so later onStart calls keep the
            // current tab.
            mFragmentManager = getChildFragmentManager();
            showTab(0);
        }
    }

    /**
     * The id is passed through arguments, so it is still there when the fragment is recreated.
     */
    public static RankingDialogFragment newInstance(String lotteryId) {
        RankingDialogFragment fragment = new RankingDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("lottery_id", lotteryId);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void bindViews(View rootView) {
        RadioGroup tabGroup = (RadioGroup) rootView.findViewById(R.id.dialog_buylottery_trend_ranking_group);
        tipsView = (TextView) rootView.findViewById(R.id.dialog_buylottery_trend_ranking_tips);
        tabGroup.setOnCheckedChangeListener(new RankingTabListener(this));
    }

    /**
     * 显示Tab
     *
     * @param tabIndex 0：开奖走势，1：排行
     */
    @SuppressLint("SetTextI18n")
    void showTab(int tabIndex) {
        // Both children are hidden first, so at most one is visible after the commit.
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        hideFragments(mTransaction);
        switch (tabIndex) {
            case 0: {
                tipsView.setText("最近20期开奖走势");
                if (trendFragment == null) {
                    Bundle arguments = new Bundle();
                    arguments.putString("lottery_id", lotteryId);
                    // A page code of "2" or "3" picks BuyLotteryTrendFragment and also passes it
                    // the page code; any other or missing code uses LotteryTrendFragment.
                    if (this.pageCode != null && (this.pageCode.equals("3") || this.pageCode.equals("2"))) {
                        arguments.putString("page_code", this.pageCode);
                        trendFragment = new BuyLotteryTrendFragment();
                    } else {
                        trendFragment = new LotteryTrendFragment();
                    }
                    trendFragment.setArguments(arguments);
                    // Each child is added once; later visits only show it, which keeps its loaded
                    // data.
                    mTransaction.add(R.id.dialog_buylottery_trend_ranking_content, trendFragment);
                } else {
                    mTransaction.show(trendFragment);
                }
                break;
            }
            case 1: {
                tipsView.setText("最近10期排行");
                if (rankingFragment == null) {
                    rankingFragment = new RankingFragment();
                    Bundle arguments = new Bundle();
                    arguments.putString("lottery_id", lotteryId);
                    rankingFragment.setArguments(arguments);
                    mTransaction.add(R.id.dialog_buylottery_trend_ranking_content, rankingFragment);
                } else {
                    mTransaction.show(rankingFragment);
                }
                break;
            }
            default:
                break;
        }
        // An index other than 0 or 1 commits only the hides, leaving both children hidden and the
        // tip text unchanged.
        mTransaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (trendFragment != null) transaction.hide(trendFragment);
        if (rankingFragment != null) transaction.hide(rankingFragment);
    }

}
