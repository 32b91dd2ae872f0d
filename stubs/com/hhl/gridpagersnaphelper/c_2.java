// Stand-in for the GridPagerSnapHelper library (com.hhl.gridpagersnaphelper): reorders a list for
// a horizontal GridLayoutManager (which fills column by column) so that each page reads row by
// row, and pads the last page with nulls.
package com.hhl.gridpagersnaphelper;

import com.hhl.gridpagersnaphelper.a.b_2;

import java.util.ArrayList;
import java.util.List;

public class c_2 {

    public static <T> List<T> a(b_2<T> page, List<T> items) {
        int perPage = page.columns * page.rows;
        int pages = (items.size() + perPage - 1) / perPage;
        List<T> out = new ArrayList<>();
        for (int p = 0; p < pages; p++) {
            for (int column = 0; column < page.columns; column++) {
                for (int row = 0; row < page.rows; row++) {
                    int index = p * perPage + row * page.columns + column;
                    out.add(index < items.size() ? items.get(index) : null);
                }
            }
        }
        return out;
    }
}
