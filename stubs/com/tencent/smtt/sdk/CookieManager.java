// Stand-in for Tencent's X5 web view (com.tencent.smtt), which is a renderer: its cookie store is
// the system one that the stand-in WebView uses, android.webkit.CookieManager.
package com.tencent.smtt.sdk;

public class CookieManager {

    private static CookieManager instance;

    private final android.webkit.CookieManager cookies;

    private CookieManager(android.webkit.CookieManager cookies) {
        this.cookies = cookies;
    }

    public static synchronized CookieManager getInstance() {
        if (instance == null) {
            instance = new CookieManager(android.webkit.CookieManager.getInstance());
        }
        return instance;
    }

    public void setAcceptCookie(boolean accept) {
        cookies.setAcceptCookie(accept);
    }

    public void removeSessionCookie() {
        cookies.removeSessionCookies(null);
    }

    public void removeAllCookie() {
        cookies.removeAllCookies(null);
    }

    public String getCookie(String url) {
        return cookies.getCookie(url);
    }

    public void setCookie(String url, String value) {
        cookies.setCookie(url, value);
    }

    void flush() {
        cookies.flush();
    }
}
