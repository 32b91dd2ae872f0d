/*
 * Opens GameDetailsActivity for the tapped game record, passing the record in a Bundle under the
 * key game_detail.
 */
package com.tech.hope.lottery.mine.recording;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class GameRecordingItemClickListener implements AdapterView.OnItemClickListener {

    final GameRecordingFragment fragment;

    GameRecordingItemClickListener(GameRecordingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while records is null or the fragment is detached, since the Intent
        // needs the host activity as its context; position indexes records directly.
        if (fragment.records != null && fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getActivity(), GameDetailsActivity.class);
            Bundle data = new Bundle();
            data.putSerializable("game_detail", (Serializable) fragment.records.get(position));
            intent.putExtras(data);
            fragment.startActivity(intent);
        }
    }
}
