// Stand-in for the SwipeRecyclerView library (com.yanzhenjie.recyclerview.swipe): one swipe menu
// (left or right) of a row, the items that a SwipeMenuCreator adds to it.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class h {
    final List<k> items = new ArrayList<>();

    h() {
    }

    public void a(k item) {
        items.add(item);
    }
}
