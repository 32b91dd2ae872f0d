/*
 * Drop-down popup listing strings under an anchor, as wide as the width passed in, with rows of
 * fixed height. The constructor stores the items and gravity and builds the list view at once. An
 * inner BaseAdapter renders each string into a recycled row that is styled on first inflate. Taps
 * go through SpinnerItemClickListener, which calls OnItemSelectListener and dismisses the popup.
 */
package com.tech.hope.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.DensityUtil;

import com.tech.jingcai.lottery.R;

import java.util.List;

public class SpinnerPopup extends PopupWindow {

    private int itemHeight = 34; //列表项的高度，单位为dp
    private int verticalPadding = 6; //非居中时文字左侧padding,单位dp
    private Context context;
    private List<String> items;
    private LayoutInflater inflater;
    private ListView listView;
    private int gravity = Gravity.CENTER;
    /**
     * Left padding for row text: 0 when centred, otherwise verticalPadding dp converted to pixels.
     */
    private int textPaddingLeft = 0;

    // 子项选中回调
    OnItemSelectListener itemSelectListener;

    /**
     * isNormal picks the list background; listViewLines is how many rows may show before the
     * height is fixed and the list scrolls.
     */
    public SpinnerPopup(Context context, List<String> items, int anchorWidth, int gravity, boolean isNormal, int listViewLines) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.gravity = gravity;
        if(this.gravity != Gravity.CENTER) {
            this.textPaddingLeft = DensityUtil.getInstance().dp2px(context, verticalPadding);
        }
        initView(anchorWidth, isNormal, listViewLines);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Shows directly under the anchor with no offset, then update() applies the popup's
        // current settings.
        showAsDropDown(anchor, 0, 0);
        update();
    }

    @SuppressLint("InflateParams")
    private void initView(int anchorWidth, boolean isCustomBg, int listViewLines) {
        View contentView = inflater.inflate(R.layout.layout_mine_recording_time_selected, null);
        contentView.setContentDescription("spinner window");
        setContentView(contentView);
        setWidth(anchorWidth);
        // With more items than lines, the height is fixed at listViewLines rows of itemHeight plus
        // 1 dp, e.g. 8 items and 5 lines give 175 dp; otherwise it wraps its content.
        if (items.size() > listViewLines) {
            //超过显示行数时按行数固定高度
            setHeight(DensityUtil.getInstance().dp2px(context, (itemHeight + 1) * listViewLines));
        } else {
            setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        listView = (ListView) contentView.findViewById(R.id.recording_dialog_listview);
        listView.setVerticalScrollBarEnabled(true);
        listView.setHeaderDividersEnabled(true);
        if(isCustomBg) {
            listView.setBackgroundResource(R.drawable.solid_ffffff_stroke_dcdddd_shape);
        } else {
            listView.setBackgroundResource(R.drawable.solid_ffffff_stroke_cd3c29_threeline_shape);
        }
        listView.setPadding(DensityUtil.getInstance().dp2px(context, 1.0f), 0, DensityUtil.getInstance().dp2px(context, 1.0f), 0);
        listView.setAdapter(new SpinnerAdapter());
        listView.setOnItemClickListener(new SpinnerItemClickListener(this));
    }

    public void setOnItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }

    private class SpinnerAdapter extends BaseAdapter {

        private LinearLayout.LayoutParams params;

        private SpinnerAdapter() {
            // Without a context the row layout params stay null.
            if (SpinnerPopup.this.context == null) {
                return;
            }
            // Every row gets full width and itemHeight dp, applied again each time a row is bound.
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.getInstance().dp2px(SpinnerPopup.this.context, SpinnerPopup.this.itemHeight));
        }

        @Override
        public int getCount() {
            return SpinnerPopup.this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return SpinnerPopup.this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Styling is applied only on first inflate; recycled rows keep it and are found
            // through the ViewHolder stored as tag, so binding changes only the text and params.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = SpinnerPopup.this.inflater.inflate(R.layout.item_mine_recording_time_selected, null);
                viewHolder.label = (TextView) convertView.findViewById(R.id.item_recording_time);
                viewHolder.label.setGravity(gravity);
                viewHolder.label.setTextColor(SpinnerPopup.this.context.getResources().getColor(R.color.color_666666));
                viewHolder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, SpinnerPopup.this.context.getResources().getDimensionPixelSize(R.dimen.sp_14));
                viewHolder.label.setPadding(textPaddingLeft,0,0,0);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.label.setText(getItem(position).toString());
            viewHolder.label.setLayoutParams(this.params);
            return convertView;
        }
    }

    private class ViewHolder {
        private TextView label;
    }
}
