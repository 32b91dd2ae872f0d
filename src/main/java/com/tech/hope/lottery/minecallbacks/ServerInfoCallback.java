/*
 * Finishes the customer service lookup: closes the loading dialog, stores the URL in
 * Constants.pendingText even when it is null, and opens CustomServerActivity only for a non-null
 * URL.
 */
package com.tech.hope.lottery.minecallbacks;

import android.content.Intent;

import app.util.Constants;
import com.tech.hope.lottery.commen.CustomerServiceUrlFetcher;
import com.tech.hope.lottery.mine.server.CustomServerActivity;

class ServerInfoCallback implements CustomerServiceUrlFetcher.CustomerServiceCallback {
    final MineFragment fragment;

    ServerInfoCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUrlLoaded(String url) {
        fragment.dismissLoadingDialog();
        Constants.pendingText = url;
        if (url != null) fragment.startActivity(new Intent(fragment.getActivity(), CustomServerActivity.class));
    }
}
