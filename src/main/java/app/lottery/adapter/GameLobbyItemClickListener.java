/*
 * Sends a tap in a company's game grid to the lobby adapter's listener, along with the company
 * position captured at bind time and the position of the tapped grid cell.
 */
package app.lottery.adapter;

import android.view.View;
import android.widget.AdapterView;

class GameLobbyItemClickListener implements AdapterView.OnItemClickListener {

    final GameLobbyAdapter owner;
    final int position;

    GameLobbyItemClickListener(GameLobbyAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // 游戏列表中的item点击事件
        if (owner.listener != null) {
            // position is the lobby row, fixed when bound. i is the tapped cell within that row's
            // grid.
            owner.listener.onGameClick(position, i);
        }
    }
}
