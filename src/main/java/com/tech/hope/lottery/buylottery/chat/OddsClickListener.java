/*
 * Handles a click on the odds in a game play row by showing a short toast on the adapter's
 * activity; nothing else happens.
 */
package com.tech.hope.lottery.buylottery.chat;

import android.view.View;
import android.widget.Toast;

final class OddsClickListener implements View.OnClickListener {
    OddsClickListener(final GamePlayListActivity.GamePlayAdapter adapter){
        this.adapter = adapter;
    }
   final  GamePlayListActivity.GamePlayAdapter adapter;

    @Override
    public void onClick(View v) {
        Toast.makeText(adapter.activity, "点击了赔率", Toast.LENGTH_SHORT).show();
    }
}
