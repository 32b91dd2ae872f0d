/*
 * Turns clicks in the game lobby list into navigation: a game click opens GameWebViewActivity with
 * the game's company id and game id, and a company click opens FirmAllGamesActivity with that
 * company's id, name and picture plus the group id. Both look the item up in the static
 * GameListFragment.groups, using the group index fixed at construction and the indices the adapter
 * passes in. Game clicks need a login first: signed-out users are sent to LoginActivity, and user
 * type 3 is refused with a toast.
 */
package com.tech.hope.lottery.buylottery;

import android.content.Intent;
import android.widget.Toast;

import app.lottery.adapter.GameLobbyAdapter;
import app.util.Constants;

import com.tech.hope.gsonbean.GameTypeResp;
import com.tech.hope.lottery.buylottery.game.FirmAllGamesActivity;
import com.tech.hope.lottery.buylottery.game.GameWebViewActivity;
import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.mine.login.LoginActivity;

class GameItemClickListener implements GameLobbyAdapter.OnLobbyClickListener {
    /**
     * Index into GameListFragment.groups of the group whose companies the adapter shows.
     * bindGroupTabs passes its chosen initPosition, so this must stay in step with that list.
     */
    final GameListFragment fragment;
    final int position;

    GameItemClickListener(GameListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onGameClick(int companyIndex, int gameIndex) {
        if (AppPreferences.getInstance().isLoggedIn()) {
            if (fragment.getActivity() == null) {
                return;
            }
            int userType = AppPreferences.getInstance().getUserType();
            if (userType == 3) {
                Toast.makeText(fragment.getActivity(), Constants.trialNoPermissionMsg, Toast.LENGTH_SHORT).show();
            } else {
                if (GameListFragment.groups != null) {
                    // Walks from group to company row to game: position 0, companyIndex 2 and
                    // gameIndex 1 read groups[0].list[2].game[1].
                    GameTypeResp.DataBean.ListBean.GameBean data = GameListFragment.groups.get(position).getList().get(companyIndex).getGame().get(gameIndex);
                    Intent intent = new Intent(fragment.getActivity(), GameWebViewActivity.class);
                    intent.putExtra("firm_id", data.getCompany_id());
                    intent.putExtra("game_id", data.getId());
                    fragment.startActivity(intent);
                }
            }
        } else {
            fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
        }
    }

    @Override
    public void onCompanyClick(int companyIndex) {
        if (fragment.getActivity() != null) {
            GameTypeResp.DataBean group = GameListFragment.groups.get(position);
            GameTypeResp.DataBean.ListBean.CompanyBean data = group.getList().get(companyIndex).getCompany();
            Intent intent = new Intent(fragment.getActivity(), FirmAllGamesActivity.class);
            intent.putExtra("firm_id", data.getId());
            intent.putExtra("firm_name", data.getName());
            intent.putExtra("firm_logo", data.getPic());
            intent.putExtra("group_id", group.getGroup_id());
            fragment.startActivity(intent);
        }
    }
}
