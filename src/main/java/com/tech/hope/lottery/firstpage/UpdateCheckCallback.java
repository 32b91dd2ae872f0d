/*
 * Stores the version check result in the fragment's loaded flag and then loads home data, so the
 * home page loads after the check whatever its outcome.
 */
package com.tech.hope.lottery.firstpage;

import com.tech.hope.version.versionutils.VersionManager;

class UpdateCheckCallback implements VersionManager.UpdateListener {
    final FirstPageFragment fragment;

    UpdateCheckCallback(FirstPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateResult(boolean result) {
        this.fragment.loaded = result;
        this.fragment.loadHomeData();
    }
}
