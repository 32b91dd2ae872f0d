/*
 * Keeps the fragment's refresh layout enabled only while the list is scrolled to its top.
 */
package com.tech.hope.lottery.buylottery;

import android.support.v7.widget.RecyclerView;

class GameListScrollListener extends RecyclerView.OnScrollListener {
    final GameListFragment fragment;
    GameListScrollListener(GameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Uses the top of the first attached child. A row pushed 30 px off screen gives -30 and
        // disables refresh; an empty list gives 0 and keeps it enabled.
        int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
        fragment. refreshLayout.setEnabled(topRowVerticalPosition >= 0);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
