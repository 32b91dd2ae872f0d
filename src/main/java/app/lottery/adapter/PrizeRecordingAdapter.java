/*
 * Lists PrizeRecording entries as rows with a type icon, a signed amount, a title, a description
 * and a status button. The hosting Context doubles as the PrizeActionListener and is cast in the
 * constructor. The records, context and listener fields are package-private so that
 * PrizeReceiveClickListener can read them when the button is tapped. getView picks the icon from
 * the salary type and the button's look from the group status, then attaches a new click listener
 * that holds the row position.
 */
package app.lottery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tech.hope.bean.PrizeRecording;
import com.tech.jingcai.lottery.R;

import java.util.List;

public class PrizeRecordingAdapter extends BaseAdapter {

    /**
     * Read by PrizeReceiveClickListener at tap time; the caller's list is held directly.
     */
    List<PrizeRecording> records;
    Context context;

    PrizeActionListener listener;
    private LayoutInflater inflater;

    public PrizeRecordingAdapter(Context context, List<PrizeRecording> records) {
        super();
        // With a null context nothing is set, so records stays null and getCount returns 0.
        if (context == null) {
            return;
        }
        this.inflater = LayoutInflater.from(context);
        this.records = records;
        this.context = context;
        // The cast throws ClassCastException unless the context implements PrizeActionListener.
        this.listener = (PrizeActionListener) context;
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"SetTextI18n", "InflateParams"})
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_member_level_task, null);
            holder.icon = (ImageView) view.findViewById(R.id.item_level_task_icon);
            holder.amount = (TextView) view.findViewById(R.id.item_level_task_amount);
            holder.title = (TextView) view.findViewById(R.id.item_level_task_title);
            holder.description = (TextView) view.findViewById(R.id.item_level_task_description);
            holder.statusButton = (RadioButton) view.findViewById(R.id.item_level_task_status);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.description.setText(records.get(position).getRemark());
        // An amount of 20 is shown as "+20 元".
        holder.amount.setText("+" + records.get(position).getAmount() + " 元");
        holder.title.setText(records.get(position).getType());
        int salaryType = records.get(position).getSalaryType();
        // Salary types 1, 2 and 3 each have their own icon, and every other value falls back to
        // the generic recording icon.
        if (salaryType == 1) {
            holder.icon.setImageResource(R.drawable.mine_level_item_lvgift);
        } else if (salaryType == 2) {
            holder.icon.setImageResource(R.drawable.mine_level_item_week);
        } else if (salaryType == 3) {
            holder.icon.setImageResource(R.drawable.mine_level_item_month);
        } else {
            holder.icon.setImageResource(R.drawable.mine_recording_icon_other);
        }
        // Status 1 is claimable. 2, 4 and 6 are greyed out and show the record's own status text.
        // Any other value is shown the same way as 2, 4 and 6.
        if (records.get(position).getGroupStatus() == 1) {
            holder.statusButton.setText("领取");
            holder.statusButton.setTextColor(context.getResources().getColor(R.color.color_d5bb4c));
            holder.statusButton.setBackgroundResource(R.drawable.solid_ffffff_stroke_d5bb4c_corner3_shape);
            holder.statusButton.setClickable(true);
        } else if (records.get(position).getGroupStatus() == 2) {
            holder.statusButton.setClickable(false);
            holder.statusButton.setTextColor(Color.WHITE);
            holder.statusButton.setBackgroundResource(R.drawable.solid_dddddd_corner3_shape);
            holder.statusButton.setText(records.get(position).getStatus());
        } else if (records.get(position).getGroupStatus() == 4) {
            holder.statusButton.setClickable(false);
            holder.statusButton.setTextColor(Color.WHITE);
            holder.statusButton.setBackgroundResource(R.drawable.solid_dddddd_corner3_shape);
            holder.statusButton.setText(records.get(position).getStatus());
        } else {
            holder.statusButton.setClickable(false);
            holder.statusButton.setTextColor(Color.WHITE);
            holder.statusButton.setBackgroundResource(R.drawable.solid_dddddd_corner3_shape);
            holder.statusButton.setText(records.get(position).getStatus());
        }

        // setOnClickListener also makes the button clickable, so rows with status 2 still reach
        // the already-claimed toast in PrizeReceiveClickListener.
        holder.statusButton.setOnClickListener(new PrizeReceiveClickListener(this, position));

        return view;
    }

    /**
     * Implemented by the Context passed to the constructor; onReceive gets the position of a
     * record whose group status is 1.
     */
    public interface PrizeActionListener {
        void onReceive(int position);
    }

    /**
     * Holds one row's child views and is stored as the row's tag.
     */
    private class ViewHolder {
        ImageView icon;
        TextView description, amount, title;
        RadioButton statusButton;
    }
}
