/*
 * Click handler for one row of the search-game dialog's list. It always toasts the game's name,
 * then routes by login state: logged-out users go to the login screen, trial accounts (user type
 * 3) get a no-permission toast, and other users open the game web view with the row's company and
 * game ids.
 */
package com.tech.hope.lottery.buylottery.game;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.util.Constants;

import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.mine.login.LoginActivity;

class SearchGameItemClickListener implements View.OnClickListener {
    final SearchGameDialog.GameListAdapter adapter;
    final int pos;

    SearchGameItemClickListener(SearchGameDialog.GameListAdapter gameListAdapter, int pos) {
        adapter = gameListAdapter;
        this.pos = pos;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(adapter.dialog.getContext(), adapter.dialog.gameList.get(pos).getName(), Toast.LENGTH_SHORT).show();
        if (AppPreferences.getInstance().isLoggedIn()) {
            //选择试玩账号进入
            if (AppPreferences.getInstance().getUserType() == 3) {
                Toast.makeText(adapter.dialog.getContext(), Constants.trialNoPermissionMsg, Toast.LENGTH_SHORT).show();
            } else if (adapter.dialog.gameList != null && adapter.dialog.gameList.get(pos) != null) {
                Intent toGame = new Intent(adapter.dialog.getContext(), GameWebViewActivity.class);
                // firm_id and game_id are the extras the web view receives; both come from the
                // entry at pos, which is fixed when the listener is created for that row.
                toGame.putExtra("firm_id", adapter.dialog.gameList.get(pos).getCompany_id());
                toGame.putExtra("game_id", adapter.dialog.gameList.get(pos).getId());
                //正常进入
                adapter.dialog.getContext().startActivity(toGame);
            }
        } else {
            //未登录不能进入
            adapter.dialog.getContext().startActivity(new Intent(adapter.dialog.getContext(),
                    LoginActivity.class));
        }
    }
}
