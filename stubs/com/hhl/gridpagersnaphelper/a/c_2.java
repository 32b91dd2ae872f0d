// Stand-in for the GridPagerSnapHelper library (com.hhl.gridpagersnaphelper): the shape of one
// page of a horizontal paged grid with two rows of the given number of columns.
package com.hhl.gridpagersnaphelper.a;

public class c_2<T> extends b_2<T> {

    public c_2(int columns) {
        super(columns, 2);
    }
}
