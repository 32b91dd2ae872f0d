/*
 * Sends a tap on a lobby row's "more" button to the adapter's listener, with the company position
 * that onBindViewHolder stored in the button's tag.
 */
package app.lottery.adapter;

import android.view.View;

class GameLobbyClickListener implements View.OnClickListener {

    final GameLobbyAdapter owner;

    GameLobbyClickListener(GameLobbyAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onCompanyClick((int) v.getTag());
        }
    }
}
