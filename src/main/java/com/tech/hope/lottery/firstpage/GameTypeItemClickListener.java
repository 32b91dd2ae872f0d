/*
 * Forwards a tile click to the owning CustomHorizontalScrollView's item listener with the tile's
 * fixed position, doing nothing when no listener is set.
 */
package com.tech.hope.lottery.firstpage;

import android.view.View;

class GameTypeItemClickListener implements View.OnClickListener {
    final CustomHorizontalScrollView view;
    final int position;

    GameTypeItemClickListener(CustomHorizontalScrollView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (view.listener != null) {
            view.listener.onItemClick(position);
        }
    }
}
