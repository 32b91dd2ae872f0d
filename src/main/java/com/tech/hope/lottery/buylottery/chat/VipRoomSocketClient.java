/*
 * WebSocket client for one VIP chat room. Each incoming text message is logged and posted to the
 * activity's UI thread as a BuildMessagesRunnable, which parses it and appends it to the room's
 * list. Open, close and error events are only logged and change nothing on screen.
 */
package com.tech.hope.lottery.buylottery.chat;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;

import app.util.Logger;

final class VipRoomSocketClient extends WebSocketClient {

    final GameVipRoomActivity activity;

    VipRoomSocketClient(final GameVipRoomActivity activity, final URI serverUri, final Draft draft) {
        super(serverUri, draft);
        this.activity = activity;
    }

    @Override
    public void onOpen(final ServerHandshake handshakedata) {
        Logger.error("GameVipRoomActivity", "openned connection");
    }

    @Override
    public void onMessage(final String message) {
        Logger.info("GameVipRoomActivity", "received: " + message);
        // UI work is posted to the main thread, which adds the message to the room's list.
        activity.runOnUiThread(new BuildMessagesRunnable(this, message));
    }

    @Override
    public void onClose(final int code, final String reason, final boolean remote) {
        // remote tells whether the server or this client closed the connection; code and reason
        // are not logged.
        Logger.error("GameVipRoomActivity", "Connetion closed by " + (remote ? "remote peer" : "us"));
    }

    @Override
    public void onError(final Exception ex) {
        Logger.debug("GameVipRoomActivity", "Connection onError " + ex.getMessage());
    }
}
