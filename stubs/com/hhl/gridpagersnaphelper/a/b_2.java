// Stand-in for the GridPagerSnapHelper library (com.hhl.gridpagersnaphelper): the shape of one
// page of a horizontal paged grid, here one row of the given number of columns.
package com.hhl.gridpagersnaphelper.a;

public class b_2<T> {
    public final int columns, rows;

    public b_2(int columns) {
        this(columns, 1);
    }

    protected b_2(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
    }
}
