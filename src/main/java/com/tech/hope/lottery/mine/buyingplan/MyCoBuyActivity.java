/*
 * Hosts two fragments, MyCreateFragment and BuyPlanPartnerFragment, in a ViewPager paired with a
 * radio-group tab bar and two indicator images. The "is_mypraticipant" extra chooses the starting
 * page, and the matching tab and indicator are set before the page-change listener is added.
 * MyCoBuyCheckedListener and MyCoBuyPageListener receive this activity and can reach its
 * package-private views.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyCoBuyActivity extends FragmentActivity {
    RadioGroup tabGroup;
    ImageView leftIcon;
    ImageView rightIcon;
    ViewPager viewPager;

    private List<Fragment> fragments;
    private boolean isMyParticipant = false;

    @Override
    public void onBackPressed() {
        // AppManager.finishActivities runs before the default back behaviour rather than this
        // screen simply closing alone.
        AppManager.getInstance().finishActivities();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_buyingplan_my_cobuy);
        // Registered with AppManager through a weak reference, so the registry does not keep this
        // activity alive.
        WeakReference<Activity> reference = new WeakReference<Activity>(this);
        AppManager.getInstance().addActivity(reference);

        // The extra defaults to false, which opens the first page.
        isMyParticipant = getIntent().getBooleanExtra("is_mypraticipant", false);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initViews() {
        tabGroup = (RadioGroup) findViewById(R.id.activity_my_cobuy_group);
        leftIcon = (ImageView) findViewById(R.id.activity_my_cobuy_left);
        rightIcon = (ImageView) findViewById(R.id.activity_my_cobuy_right);

        viewPager = (ViewPager) findViewById(R.id.activity_my_cobuy_viewpager);

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.title_my_cobuy));
        topBar.setLeftImage(R.drawable.commen_back_selector);

        topBar.setLeftClickListener(new MyCoBuyActionListener(this));

        tabGroup.setOnCheckedChangeListener(new MyCoBuyCheckedListener(this));

        fragments = new ArrayList<>();
        fragments.add(new MyCreateFragment());
        fragments.add(new BuyPlanPartnerFragment());
        // The pager shows the fragments in list order: index 0 is MyCreateFragment and index 1 is
        // BuyPlanPartnerFragment, matching the setCurrentItem indexes below.
        viewPager.setAdapter(new MyCoBuyPagerAdapter(getSupportFragmentManager(), fragments));

        // The page, checked tab and indicators are set together so they agree. The indicator on
        // the chosen side gets color_font2 and the other has no background.
        if (isMyParticipant) {
            viewPager.setCurrentItem(1);
            tabGroup.check(R.id.activity_my_cobuy_participate);
            leftIcon.setBackground(null);
            rightIcon.setBackgroundColor(ContextCompat.getColor(MyCoBuyActivity.this, R.color.color_font2));
        } else {
            viewPager.setCurrentItem(0);
            tabGroup.check(R.id.activity_my_cobuy_create);
            leftIcon.setBackgroundColor(ContextCompat.getColor(MyCoBuyActivity.this, R.color.color_font2));
            rightIcon.setBackground(null);
        }
        // This is added after the initial setCurrentItem, so that first selection never reaches
        // the page listener.
        viewPager.addOnPageChangeListener(new MyCoBuyPageListener(this));
    }

    /**
     * Adapter over a fixed fragment list; a null list reports zero pages.
     */
    private class MyCoBuyPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public MyCoBuyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // position must lie within the list, which holds two fragments here.
            return fragments.get(position);
        }

        // 不销毁页面，保留已创建的Fragment
        @Override
        public void destroyItem(View container, int position, Object object) {
        }

        /**
         * This override is also empty, so the ViewGroup overload, which the support ViewPager
         * calls, does not detach a fragment either.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
