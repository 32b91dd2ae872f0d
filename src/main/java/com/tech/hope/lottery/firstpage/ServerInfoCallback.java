/*
 * Receives the customer-service URL from CustomerServiceUrlFetcher and stores it in
 * Constants.pendingText. When built with openServer true, it also opens CustomServerActivity.
 */
package com.tech.hope.lottery.firstpage;

import android.content.Intent;

import app.util.Constants;

import com.tech.hope.lottery.commen.CustomerServiceUrlFetcher;
import com.tech.hope.lottery.mine.server.CustomServerActivity;

class ServerInfoCallback implements CustomerServiceUrlFetcher.CustomerServiceCallback {
    final FirstPageFragment fragment;
    /**
     * False only caches the URL; true also opens the service screen once a non-null URL arrives.
     */
    final boolean openServer;

    ServerInfoCallback(FirstPageFragment fragment, boolean openServer) {
        this.fragment = fragment;
        this.openServer = openServer;
    }

    @Override // com.tech.hope.lottery.commen.CustomerServiceUrlFetcher.CustomerServiceCallback
    public void onUrlLoaded(String str) {
        this.fragment.hideLoading();
        Constants.pendingText = str;
        // The value is stored before this check, so a call that does not open the screen still
        // updates the cached URL, and a null URL never opens the screen.
        if (!this.openServer || str == null) {
            return;
        }
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), CustomServerActivity.class));
    }
}
