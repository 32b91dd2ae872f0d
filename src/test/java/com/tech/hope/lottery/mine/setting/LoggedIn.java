package com.tech.hope.lottery.mine.setting;

import app.network.HttpClientManager;

import com.tech.hope.lottery.commen.AppPreferences;

import lottery.server.ServerRule;
import lottery.server.ServerState;

import org.robolectric.RuntimeEnvironment;

/** Logs a user in for the account screens' tests. */
public final class LoggedIn {

    private LoggedIn() {
    }

    /**
     * rule.logIn, then the session cookie again: the login screen that rule.logIn opens clears the
     * cookies as it loads its captcha, which drops the one that rule.logIn set before; GET requests
     * carry no token header and need it.
     */
    public static ServerState.User user(ServerRule rule, String name, String balance) throws Exception {
        ServerState.User user = rule.logIn(name, balance);
        HttpClientManager.getInstance(RuntimeEnvironment.getApplication()).addCookie(rule.server.baseUrl(),
                "session=" + AppPreferences.getInstance().getToken() + "; Path=/");
        return user;
    }
}
