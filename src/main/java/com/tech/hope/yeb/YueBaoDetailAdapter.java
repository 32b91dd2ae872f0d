/*
 * Adapts a list of Yu'e Bao detail records to rows of an AdapterView such as a ListView. The
 * constructor keeps a reference to the list it is given, and getCount and getView read that list
 * on every call, so it must not be null. getView inflates item_yue_bao_detail only when no row is
 * offered for reuse and caches the row's views in a ViewHolder stored as its tag. It then fills in
 * date, time and type text, and picks an icon and a signed amount from the record's type code.
 */
package com.tech.hope.yeb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.DateUtils;

import com.tech.hope.gsonbean.YueBaoDetailResponse;
import com.tech.jingcai.lottery.R;

import java.util.List;

/**
 * description：余额宝明细的列表适配器
 */

public class YueBaoDetailAdapter extends BaseAdapter {
    /** 数据 */
    private List<YueBaoDetailResponse> items;

    /**
     * 构造函数
     *
     * @param items 数据
     */
    YueBaoDetailAdapter(List<YueBaoDetailResponse> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the record; a caller that wants the record must
        // index the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row to reuse, so the views are inflated and looked up once;
        // otherwise the holder saved as the tag is reused.
        if (convertView == null) {
            // attachToRoot is false because the AdapterView adds the row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yue_bao_detail, parent, false);
            holder = new ViewHolder();
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.iv_type);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_right);
            holder.amountText = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.typeText = (TextView) convertView.findViewById(R.id.tv_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        YueBaoDetailResponse response = items.get(position);
        holder.dateText.setText(DateUtils.formatMonthDay(response.create_time));
        holder.timeText.setText(DateUtils.formatTime(response.create_time));
        holder.typeText.setText("类型:" + response.type_txt);
        // Code "1" gets the turn-in icon with "+", "2" the turn-out icon with "-", and "3" the
        // income icon with "+". Example: type "2" with amount "30" shows "-30". Any other code
        // leaves the icon and amount as the reused row last had them.
        switch (response.type) {
            case "1":
                holder.typeIcon.setBackgroundResource(R.drawable.ic_turn_in);
                holder.amountText.setText("+" + response.amount);
                break;
            case "2":
                holder.typeIcon.setBackgroundResource(R.drawable.ic_turn_out);
                holder.amountText.setText("-" + response.amount);
                break;
            case "3":
                holder.typeIcon.setBackgroundResource(R.drawable.ic_income);
                holder.amountText.setText("+" + response.amount);
                break;
        }
        return convertView;
    }

    /**
     * View持有者
     */
    class ViewHolder {
        /** 日期 */
        private TextView dateText;
        /** 时间 */
        private TextView timeText;
        /** 类型图标 */
        private ImageView typeIcon;
        /** 箭头 */
        private ImageView arrowIcon;
        /** 变动金额 */
        private TextView amountText;
        /** 变动类型 */
        private TextView typeText;
    }
}
