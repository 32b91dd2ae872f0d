// Stand-in for the SwipeRecyclerView library (com.yanzhenjie.recyclerview.swipe): told that a
// swipe menu item was tapped, with the bridge to that menu and the row's adapter position.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {

    void a(i menuBridge, int position);
}
