/*
 * A single-method callback that hands a click handler the tapped view and its position.
 */
package app.lottery.adapter;

import android.view.View;

public interface ItemClickListener {
    /**
     * 点击相应的view ，获取点击的位置
     */
    public void onItemClick(View view, int position);
}
