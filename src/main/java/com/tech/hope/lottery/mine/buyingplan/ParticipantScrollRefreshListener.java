/*
 * Pull-to-refresh handler for the participant scroll view: callback b reloads the participants and
 * schedules the refresh indicator to finish, while callback a does nothing.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉，参与人刷新回调
 */
class ParticipantScrollRefreshListener implements PullToRefreshBase.c_2<ScrollView> {

    final PartnerListFragment fragment;

    ParticipantScrollRefreshListener(PartnerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(PullToRefreshBase<ScrollView> refreshView) {

    }

    @Override
    public void b(PullToRefreshBase<ScrollView> refreshView) {
        fragment.loadParticipants();
        fragment.finishRefreshDelayed();
    }
}
