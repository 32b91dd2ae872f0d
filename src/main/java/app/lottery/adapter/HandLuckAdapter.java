/*
 * Feeds HandLuckRecord rows showing a username, a type name and an amount, and can make the list
 * look endless by repeating the records. The count argument of the constructor and of updateCount
 * picks the mode. If it is below the number of records, getCount reports Integer.MAX_VALUE and
 * getView cycles through the records by position modulo their number; otherwise there is exactly
 * one row per record.
 */
package app.lottery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.hope.bean.HandLuckRecord;
import com.tech.jingcai.lottery.R;

import java.util.List;

public class HandLuckAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private int count;
    private List<HandLuckRecord> records;

    public HandLuckAdapter(Context context, List<HandLuckRecord> recordList, int count) {
        this.records = recordList;
        this.count = count;
        inflater = LayoutInflater.from(context);
        // With 10 records, a count of 5 gives Integer.MAX_VALUE rows, while a count of 10 or 12
        // gives exactly 10 rows.
        if (this.count < this.records.size()) {
            this.count = Integer.MAX_VALUE;
        } else {
            this.count = records.size();
        }
    }

    public void updateCount(int count) {
        if (count < this.records.size()) {
            this.count = Integer.MAX_VALUE;
        } else {
            this.count = records.size();
        }
        // Tells the list to reread getCount and rebind its rows after the mode change.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_firstpage_hand_luck, parent, false);
            holder.username = (TextView) view.findViewById(R.id.item_hand_luck_username);
            holder.type = (TextView) view.findViewById(R.id.item_hand_luck_type);
            holder.amount = (TextView) view.findViewById(R.id.item_hand_luck_amount);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // position % records.size() wraps the endless range back onto the list: with 3 records,
        // position 7 shows record 1.
        holder.username.setText(records.get(position % records.size()).getUsername());
        holder.type.setText(records.get(position % records.size()).getTypeName());
        holder.amount.setText(records.get(position % records.size()).getAmount());
        return view;
    }

    class ViewHolder {
        TextView username;
        TextView type;
        TextView amount;
    }
}
