/*
 * Runs a member search when the keyboard's search action fires in MemberListActivity's search
 * field, and shows a toast asking for a username if the field is empty.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final MemberListActivity activity;

    SearchEditorActionListener(MemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Only exactly empty text is rejected; input made only of spaces is passed to
            // searchMember.
            if (!activity.searchView.getText().toString().equals("")) {
                activity.searchMember(activity.searchView.getText().toString());
            } else {
                Toast.makeText(activity, "请输入用户名", Toast.LENGTH_SHORT).show();
            }
        }
        // Returns false for every action id, so the action is never reported as consumed.
        return false;
    }
}
