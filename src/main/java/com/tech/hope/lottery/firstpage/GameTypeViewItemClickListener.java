/*
 * Handles a tap on a game in the home page's horizontal game strip. The position indexes the game
 * list of the currently selected game type (gameTypes at selectedIndex), so the tap relies on
 * selectedIndex matching the type the strip shows. Logged-out users are sent to login, trial
 * accounts (user type 3) see a no-permission toast, and others open the game web view.
 */
package com.tech.hope.lottery.firstpage;

import android.content.Intent;
import android.widget.Toast;

import app.util.Constants;

import com.tech.hope.lottery.buylottery.game.GameWebViewActivity;
import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.mine.login.LoginActivity;

class GameTypeViewItemClickListener implements CustomHorizontalScrollView.OnItemClickListener {

    final GameTypeView gameTypeView;

    GameTypeViewItemClickListener(GameTypeView gameTypeView) {
        this.gameTypeView = gameTypeView;
    }

    @Override
    public void onItemClick(int position) {
        if (AppPreferences.getInstance().isLoggedIn()) {
            if (AppPreferences.getInstance().getUserType() == 3) {
                Toast.makeText(gameTypeView.getContext(), Constants.trialNoPermissionMsg,
                        Toast.LENGTH_SHORT).show();
            } else {
                // The web view is started only when a context is available; without one the tap
                // does nothing.
                if (gameTypeView.getContext() != null) {
                    Intent startIntent = new Intent(gameTypeView.getContext(), GameWebViewActivity.class);
                    startIntent.putExtra("firm_id", gameTypeView.gameTypes.get(gameTypeView.selectedIndex)
                            .getGame().get(position).getCompany_id());
                    startIntent.putExtra("game_id", gameTypeView.gameTypes.get(gameTypeView.selectedIndex)
                            .getGame().get(position).getId());
                    gameTypeView.getContext().startActivity(startIntent);
                }
            }
        } else {
            gameTypeView.getContext().startActivity(new Intent(gameTypeView.getContext(), LoginActivity.class));
        }
    }
}
