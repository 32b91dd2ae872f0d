/*
 * Copies the account name of the domain at the stored position to the system clipboard as plain
 * text and toasts a confirmation. The position is fixed when the listener is made, so it must
 * still index adapter.domains at click time.
 */
package com.tech.hope.lottery.mine.agent;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class DomainCopyClickListener implements View.OnClickListener {
    
    final MyDomainListActivity.DomainListAdapter adapter;
    
    final int position;
    
    DomainCopyClickListener(MyDomainListActivity.DomainListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", adapter.domains.get(position).getAccountName());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(adapter.activity, "域名已复制", Toast.LENGTH_SHORT).show();
    }
}
