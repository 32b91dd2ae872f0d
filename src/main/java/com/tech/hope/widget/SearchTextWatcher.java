/*
 * Searches members as the user types in SendMessageDialog, calling searchMember with false on
 * every change to non-empty text. When the field becomes empty, it clears usernames and the result
 * adapter instead.
 */
package com.tech.hope.widget;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher
{

    final SendMessageDialog dialog;

    SearchTextWatcher(SendMessageDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        String key = s.toString();
        if(!key.equals(""))
        {
            dialog.searchMember(key, false);
        }
        else
        {
            // Each target is null-checked separately, so emptying the field before any results
            // exist does nothing. notifyDataSetChanged makes the emptied list redraw.
            if(dialog.usernames != null)
            {
                dialog.usernames.clear();
            }
            if (dialog.resultAdapter != null)
            {
                dialog.resultAdapter.clear();
                dialog.resultAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }
}
