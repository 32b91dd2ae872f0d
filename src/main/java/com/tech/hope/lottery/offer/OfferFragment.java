package com.tech.hope.lottery.offer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.tech.hope.lottery.mine.activitycenter.ActivityListFragment;
import com.tech.hope.lottery.mine.activitycenter.PrizeRecordingFragment;
import com.tech.jingcai.lottery.R;

/**
 * 优惠TAB: the activity center as a bottom tab of MainActivity. Sub-tab "offer" lists the
 * promotions (ActivityListFragment), sub-tab "prize" the user's rewards (PrizeRecordingFragment).
 * As in ActivityCenterActivity, a promotion's reward-record button opens the prize tab on type 1.
 */
public class OfferFragment extends Fragment {

    private RadioGroup tabGroup;
    private ActivityListFragment offerListFragment;
    private PrizeRecordingFragment prizeFragment;
    /**
     * Sub-tab asked for by selectTab before the view exists; MainActivity calls selectTab right
     * after the transaction that adds this fragment, which runs later.
     */
    private String pendingTab = "offer";
    private boolean prizeTypeRequested = false;

    @Override
    public void onAttachFragment(Fragment childFragment) {
        // Restored children are kept, so showTab shows them instead of adding a second copy.
        if (offerListFragment == null && childFragment instanceof ActivityListFragment) {
            offerListFragment = (ActivityListFragment) childFragment;
        }
        if (prizeFragment == null && childFragment instanceof PrizeRecordingFragment) {
            prizeFragment = (PrizeRecordingFragment) childFragment;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_offer, container, false);
        tabGroup = (RadioGroup) root.findViewById(R.id.offer_tab_group);
        String tab = pendingTab;
        showTab(0);
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId == R.id.offer_rb_prize ? 1 : 0));
        selectTab(tab);
        return root;
    }

    /**
     * "prize" shows the reward records, any other key the promotion list.
     */
    public void selectTab(String key) {
        pendingTab = key;
        if (tabGroup != null) {
            tabGroup.check("prize".equals(key) ? R.id.offer_rb_prize : R.id.offer_rb_offer);
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (offerListFragment != null) {
            transaction.hide(offerListFragment);
        }
        if (prizeFragment != null) {
            transaction.hide(prizeFragment);
        }
        if (index == 0) {
            if (offerListFragment == null) {
                offerListFragment = new ActivityListFragment();
                transaction.add(R.id.offer_fl_content, offerListFragment);
            } else {
                transaction.show(offerListFragment);
            }
            // Set on a restored list too, whose listener did not survive the recreation.
            offerListFragment.setOnEmptyListener(() -> {
                prizeTypeRequested = true;
                selectTab("prize");
            });
        } else {
            if (prizeFragment == null) {
                prizeFragment = new PrizeRecordingFragment();
                // The reward-record button of a promotion opens the type 1 rewards.
                if (prizeTypeRequested) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    prizeFragment.setArguments(bundle);
                }
                transaction.add(R.id.offer_fl_content, prizeFragment);
            } else {
                transaction.show(prizeFragment);
                if (prizeTypeRequested) {
                    prizeFragment.resetAndReload();
                }
            }
            prizeTypeRequested = false;
        }
        transaction.commit();
    }
}
