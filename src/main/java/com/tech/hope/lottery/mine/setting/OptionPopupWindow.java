/*
 * Drop-down popup that lists the values of a string map and reports the chosen key. The
 * constructor snapshots the map's keys into an array, so list position n shows
 * options.get(keys[n]). A tap at n hands keys[n] to the OptionSelectListener through
 * PopupItemClickListener, which then dismisses the window. Width is given in dp and height is
 * capped at eight rows. Rows use the caller's text gravity, plus a left inset unless that gravity
 * is CENTER. Call setSelectListener before the user can tap, or taps only dismiss.
 */
package com.tech.hope.lottery.mine.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.DensityUtil;

import com.tech.jingcai.lottery.R;

import java.util.Map;

public class OptionPopupWindow extends PopupWindow {
    private ListView listView;
    /**
     * These are package-visible so PopupItemClickListener can read options, keys and listener.
     */
    Map<String, String> options;
    /**
     * Key snapshot in the map's keySet iteration order; list positions index into it.
     */
    Object[] keys;
    OptionSelectListener listener;
    private LayoutInflater inflater;
    private Context context;
    /**
     * itemHeightDp sets each row's height and also feeds the height cap. The default gravity is
     * replaced by the constructor argument.
     */
    private int width, itemHeightDp = 34, maxVisibleItems = 8, leftPaddingDp = 6, gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, itemPaddingLeft = 0;

    public OptionPopupWindow(Context context, Map<String, String> options, int width, int gravity) {
        super(context);
        // A null map returns before any context, keys or views are set up.
        if (options == null) {
            return;
        }
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.options = options;
        keys = this.options.keySet().toArray();
        this.width = width;
        this.gravity = gravity;
        // Gravity.CENTER equals CENTER_HORIZONTAL | CENTER_VERTICAL, so only fully centred text
        // skips the 6 dp left inset; START | CENTER_VERTICAL, for example, gets it.
        if (this.gravity != Gravity.CENTER) {
            itemPaddingLeft = DensityUtil.getInstance().dp2px(context, leftPaddingDp);
        }
        initViews();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Anchors with zero offset, then update() applies the current size and flags to the window
        // now showing.
        showAsDropDown(anchor, 0, 0);
        update();
    }

    private void initViews() {
        View view = inflater.inflate(R.layout.layout_mine_recording_time_selected, null);
        view.setContentDescription("spinner window");
        setContentView(view);
        setWidth(DensityUtil.getInstance().dp2px(context, width));
        //确定listView的高度
        if (options.size() > maxVisibleItems) {
            setHeight(DensityUtil.getInstance().dp2px(context, (itemHeightDp + 1) * maxVisibleItems));
        } else {
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Focusable lets the popup take key events such as back while it is shown.
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
        listView = (ListView) view.findViewById(R.id.recording_dialog_listview);
        listView.setVerticalScrollBarEnabled(true);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setSelector(R.color.color_00000000);
        listView.setBackgroundResource(R.drawable.solid_ffffff_stroke_dcdddd_shape);
        // 1 dp of horizontal padding on each side keeps the rows off the list's drawn border.
        listView.setPadding(DensityUtil.getInstance().dp2px(context, 1.0F), 0, DensityUtil.getInstance().dp2px(context, 1.0F), 0);
        listView.setAdapter(new OptionAdapter());
        listView.setOnItemClickListener(new PopupItemClickListener(this));
    }

    public void setSelectListener(OptionSelectListener listener) {
        this.listener = listener;
    }

    private class OptionAdapter extends BaseAdapter {
        /**
         * One shared params object fixes every row at 34 dp and is reapplied on each getView call.
         */
        private LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getInstance().dp2px(context, itemHeightDp));

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself; callers that need the option go through keys.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Styling is set only when a row is first inflated. Recycled rows keep that styling
            // and just get new text.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_mine_recording_time_selected, null);
                holder.textView = (TextView) convertView.findViewById(R.id.item_recording_time);
                holder.textView.setGravity(gravity);
                holder.textView.setTextColor(context.getResources().getColor(R.color.color_666666));
                holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_14));
                holder.textView.setPadding(itemPaddingLeft, 0, 0, 0);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.textView.setText(options.get(keys[position]));
            holder.textView.setLayoutParams(layoutParams);
            return convertView;
        }
    }

    private class ViewHolder {
        private TextView textView;
    }

    public interface OptionSelectListener {
        void onSelect(String option);
    }
}
