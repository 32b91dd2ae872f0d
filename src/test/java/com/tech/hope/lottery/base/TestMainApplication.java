package com.tech.hope.lottery.base;

/**
 * The app's own Application for tests (robolectric.properties names it). Robolectric calls
 * onTerminate after every test, which a device never does, and MainApplication's ends the process
 * there (AppManager.exitApp calls System.exit); everything else runs as the app's.
 */
public class TestMainApplication extends MainApplication {

    @Override
    public void onTerminate() {
    }
}
