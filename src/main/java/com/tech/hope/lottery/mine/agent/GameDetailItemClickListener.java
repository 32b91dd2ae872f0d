/*
 * Opens GameDetailsActivity for a tapped row of NextOrderCheckFragment's list and passes that
 * row's record in a Bundle under the key game_detail.
 */
package com.tech.hope.lottery.mine.agent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tech.hope.lottery.mine.recording.GameDetailsActivity;

import java.io.Serializable;

class GameDetailItemClickListener implements AdapterView.OnItemClickListener {
    final NextOrderCheckFragment fragment;

    GameDetailItemClickListener(NextOrderCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Nothing happens while records is null or while the fragment has no host activity,
        // because getActivity() then returns null.
        if (this.fragment.records != null && this.fragment.getActivity() != null) {
            Intent intent = new Intent(this.fragment.getActivity(), GameDetailsActivity.class);
            Bundle bundle = new Bundle();
            // position indexes records directly, so the rows shown must follow the order of
            // records. The element must also be Serializable, or the cast fails.
            bundle.putSerializable("game_detail", (Serializable) this.fragment.records.get(position));
            intent.putExtras(bundle);
            this.fragment.startActivity(intent);
        }
    }
}
