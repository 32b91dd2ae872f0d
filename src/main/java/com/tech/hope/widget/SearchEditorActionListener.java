/*
 * Runs a member search in SendMessageDialog when the keyboard's search action fires, passing true
 * as the second argument to searchMember. An empty field shows a toast asking for a username
 * instead.
 */
package com.tech.hope.widget;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

class SearchEditorActionListener implements TextView.OnEditorActionListener
{
    final SendMessageDialog dialog;

    SearchEditorActionListener(SendMessageDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if(actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            String key = dialog.searchInput.getText().toString();
            if(!key.equals(""))
            {
                dialog.searchMember(key, true);
            }
            else
            {
                Toast.makeText(dialog.context, "请输入用户名", Toast.LENGTH_SHORT).show();
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
