// Stand-in for the SwipeRecyclerView library (com.yanzhenjie.recyclerview.swipe): fills the left
// and right swipe menus of the row at a position, by adding k items to them.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {

    void a(h leftMenu, h rightMenu, int position);
}
