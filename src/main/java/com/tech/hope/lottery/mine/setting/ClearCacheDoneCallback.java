/*
 * Runs when the user confirms CleanCacheDialog, calling requestCacheTask and then clearCache on
 * the SettingActivity reached through the originating click listener.
 */
package com.tech.hope.lottery.mine.setting;

class ClearCacheDoneCallback implements CleanCacheDialog.ConfirmListener {
    final ClearCacheClickListener clearCacheClick;

    ClearCacheDoneCallback(ClearCacheClickListener clearCacheClick) {
        this.clearCacheClick = clearCacheClick;
    }

    @Override
    public void onConfirm() {
        clearCacheClick.activity.requestCacheTask();

        clearCacheClick.activity.clearCache();
    }
}
