/*
 * Supplies a grid's cells: the item texts, padded with empty cells to a full row, with the cell at
 * selectedIndex marked selected; setSelectedIndex moves the mark and refreshes the grid.
 */
package com.tech.hope.lottery.commen;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.jingcai.lottery.R;

import java.util.List;

/**
 * TitleMorePopup的网格选项: 每项一个以backgroundRes为背景的文字, 选中项处于selected状态。
 * 格子数补足为columns的整数倍, 补出的空格不可点击。
 */
public class TitleMoreAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> items;
    private int selectedIndex;
    private final int backgroundRes;
    private final int columns;

    public TitleMoreAdapter(Context context, List<String> items, int selectedIndex, int backgroundRes, int columns) {
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.backgroundRes = backgroundRes;
        this.columns = columns;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Rounds up to a multiple of columns, which must be at least 1: 7 items in 4 columns give
        // (7+3)/4*4 = 8 cells.
        return (items.size() + columns - 1) / columns * columns;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the text; callers read items by index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return position < items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        // Styling is set only on new views; recycled views keep it.
        if (view == null) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // Padding here is in pixels, not dp.
            view.setPadding(0, 16, 0, 16);
            view.setTextColor(context.getResources().getColor(R.color.color_font1));
        }
        boolean real = position < items.size();
        view.setText(real ? items.get(position) : "");
        if (real) {
            view.setBackgroundResource(backgroundRes);
        } else {
            // Clears the background a recycled view may carry from a real item.
            view.setBackground(null);
        }
        // Set on every bind so a recycled view drops an old selection.
        view.setSelected(position == selectedIndex);
        return view;
    }
}
