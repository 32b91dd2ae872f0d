/*
 * Opens NextOrderDetailsActivity for a tapped order, passing the searched username and the
 * NextOrderInfo at that position.
 */
package com.tech.hope.lottery.mine.agent;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    
    final NextOrderFragment fragment;
    
    OrderItemClickListener(NextOrderFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored until at least one order has loaded.
        if(fragment.orders != null && fragment.orders.size() > 0) {
            Intent intent = new Intent(fragment.getActivity(), NextOrderDetailsActivity.class);
            intent.putExtra("username", fragment.searchInput.getText().toString());
            intent.putExtra("order_details", (Serializable)fragment.orders.get(position));
            fragment.startActivity(intent);
        }
    }
}
