// Stand-in for the SwipeRecyclerView library (com.yanzhenjie.recyclerview.swipe): handed to the
// SwipeMenuItemClickListener; a() closes the open menu, b() tells which menu it was (-1 right,
// 1 left).
package com.yanzhenjie.recyclerview.swipe;

public class i {
    private final SwipeMenuRecyclerView.Row row;
    private final int direction;

    i(SwipeMenuRecyclerView.Row row, int direction) {
        this.row = row;
        this.direction = direction;
    }

    public void a() {
        row.moveTo(0);
    }

    public int b() {
        return direction;
    }
}
