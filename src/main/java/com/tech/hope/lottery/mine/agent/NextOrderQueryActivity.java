/*
 * Hosts two fragments in one container and switches between them with a two-tab toolbar: tab 0
 * shows NextOrderFragment and tab 1 NextOrderCheckFragment. Each switch hides whichever fragments
 * exist. It then adds the chosen one on first use or shows it again, all in one committed
 * transaction. So each fragment is created once and keeps its state across switches.
 */
package com.tech.hope.lottery.mine.agent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.tech.hope.lottery.commen.DoubleToolbar;
import com.tech.jingcai.lottery.R;

public class NextOrderQueryActivity extends FragmentActivity {

    private FragmentManager fm;
    private NextOrderFragment firstFragment;
    private NextOrderCheckFragment secondFragment;

    @Override
    public void onAttachFragment(Fragment fragment) {
        if (this.firstFragment == null && fragment instanceof NextOrderFragment) {
            firstFragment = (NextOrderFragment) fragment;
        }

        if (this.secondFragment == null && fragment instanceof NextOrderCheckFragment){
            secondFragment = (NextOrderCheckFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subordinate_order_query);

        fm = getSupportFragmentManager();
        initTabs();
    }


    private void initTabs(){
        // The first tab is shown before the toolbar is built, so the screen has content without
        // waiting for a selection.
        showFragment(0);
        DoubleToolbar tabBar = new DoubleToolbar(this);
        tabBar.setTabTitles("彩票","电子");

        tabBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tabBar.setListener(new DoubleToolbar.DoubleToolbarSelectionListener() {
            @Override
            public void onSelected(int index) {
                showFragment(index);
            }
        });
    }

    final void showFragment(int index){
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragments(transaction);
        // An index other than 0 or 1 hides both fragments and shows nothing, but still commits.
        switch (index){
            case 0:
                if (firstFragment == null){
                    firstFragment = new NextOrderFragment();
                    transaction.add(R.id.agent_order_query_content, firstFragment);
                }else {
                    transaction.show(firstFragment);
                }
                break;
            case 1:
                if (secondFragment == null){
                    secondFragment = new NextOrderCheckFragment();
                    transaction.add(R.id.agent_order_query_content, secondFragment);
                }else {
                    transaction.show(secondFragment);
                }
                break;

        }
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction){
        if (firstFragment != null){
            transaction.hide(firstFragment);
        }
        if (secondFragment != null){
            transaction.hide(secondFragment);
        }
    }

}
