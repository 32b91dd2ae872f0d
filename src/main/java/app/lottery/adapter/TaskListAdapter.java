/*
 * Lists level tasks and passes claim taps to the context that built the adapter. The constructor
 * casts that context to TaskAdapterListener, so a context that does not implement it fails there
 * with a ClassCastException. getView binds each row through a ViewHolder kept in the view's tag
 * and styles the status button from the task's state. Each bind sets a new ReceiveClickListener
 * that holds the row's position and reads the state again at click time. The adapter never changes
 * a task's state itself.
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

import com.tech.hope.bean.MemberLevelTaskInfo;
import com.tech.jingcai.lottery.R;

import java.util.List;

/**
 * Level task rows: title, description, the growth value it gives and a claim button. State 1 can
 * be claimed, state 3 was claimed, any other state is not finished yet. The context must
 * implement TaskAdapterListener, which hears the claims.
 */
public class TaskListAdapter extends BaseAdapter {

    List<MemberLevelTaskInfo> tasks;
    Context context;

    TaskAdapterListener listener;
    private LayoutInflater inflater;

    public TaskListAdapter(Context context, List<MemberLevelTaskInfo> tasks) {
        this.inflater = LayoutInflater.from(context);
        this.tasks = tasks;
        this.context = context;
        // Cast at construction, so a wrong context fails at once and not on the first tap.
        this.listener = (TaskAdapterListener) context;
    }

    @Override
    public int getCount() {
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the task; callers that want the task read it from the
        // list.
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
        MemberLevelTaskInfo task = tasks.get(position);
        holder.icon.setImageResource(R.drawable.mine_recording_icon_other);
        holder.title.setText(task.getTitle());
        holder.description.setText(task.getDescription());
        holder.amount.setText("+" + task.getScore() + " 成长值");
        // A new listener on every bind makes a recycled button report the row it now shows, not
        // the one it was first made for.
        holder.statusButton.setOnClickListener(new ReceiveClickListener(position));
        // Tapping a RadioButton checks it; clearing the check on each bind keeps a recycled button
        // from showing a tap made on another row, so only the styling below shows the state.
        holder.statusButton.setChecked(false);
        // State 1 gives the gold "领取" button that takes taps; 3 gives grey "已领取"; any other value,
        // such as 0 or 2, gives grey "未完成". Only state 1 can be tapped.
        if (task.getState() == 1) {
            holder.statusButton.setText("领取");
            holder.statusButton.setTextColor(context.getResources().getColor(R.color.color_d5bb4c));
            holder.statusButton.setBackgroundResource(R.drawable.solid_ffffff_stroke_d5bb4c_corner3_shape);
            holder.statusButton.setClickable(true);
        } else {
            holder.statusButton.setText(task.getState() == 3 ? "已领取" : "未完成");
            holder.statusButton.setTextColor(Color.WHITE);
            holder.statusButton.setBackgroundResource(R.drawable.solid_dddddd_corner3_shape);
            // This must follow setOnClickListener above, because setting a click listener makes
            // the view clickable again.
            holder.statusButton.setClickable(false);
        }
        return view;
    }

    public interface TaskAdapterListener {
        void onTaskReceive(int position);
    }

    /**
     * Reports a claim only while the task's state is 1 at click time.
     */
    private class ReceiveClickListener implements View.OnClickListener {
        final int position;

        ReceiveClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The state is read again here, not kept from the bind, so a task whose state left 1
            // after the row was drawn reports nothing.
            if (tasks.get(position).getState() == 1 && listener != null) {
                listener.onTaskReceive(position);
            }
        }
    }

    /**
     * Holds the row's views so a rebind skips findViewById.
     */
    private class ViewHolder {
        ImageView icon;
        TextView description, amount, title;
        RadioButton statusButton;
    }
}
