/*
 * Binds a list of TicketInfo messages to swipeable inbox rows with an icon, a type, a time, a
 * title, unread markers, a delete button and a CheckBox used in edit mode. Each getView call
 * attaches fresh MessageReadClickListener, MessageDeleteClickListener and
 * MessageCheckClickListener objects that hold the row position. These listeners read the
 * package-private editMode and listener fields when tapped and report through
 * MessageActionListener. setEditMode and setAllChecked change adapter-wide state and rebind the
 * visible rows; setEditMode also clears allChecked.
 */
package app.lottery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.hope.bean.TicketInfo;
import com.tech.hope.lottery.mine.message.SwipeMenuLayout;
import com.tech.jingcai.lottery.R;

import app.util.DateUtils;

import java.util.ArrayList;

public class MessageInboxAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<TicketInfo> messages;
    /**
     * When true, getView neither changes the unread icon and tag nor attaches a mark-read
     * listener.
     */
    private boolean hideUnread;
    /**
     * Package-private so that MessageCheckClickListener can read it at tap time; true shows the
     * CheckBox and disables swiping.
     */
    boolean editMode = false;
    /**
     * Applies to every row in edit mode; checks made by tapping individual rows are not stored in
     * the adapter.
     */
    private boolean allChecked = false;

    /**
     * Set through setListener and read by the three click listener classes; while it is null,
     * their taps report nothing.
     */
    MessageActionListener listener;

    public MessageInboxAdapter(Context context, ArrayList<TicketInfo> messages, boolean hideUnread) {
        this.inflater = LayoutInflater.from(context);
        this.messages = messages;
        this.hideUnread = hideUnread;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_mine_message_inbox, parent, false);
            holder.swipeLayout = (SwipeMenuLayout) view.findViewById(R.id.item_message_inbox_swipelayout);
            holder.contentLayout = (LinearLayout) view.findViewById(R.id.item_message_inbox_layout);
            holder.icon = (ImageView) view.findViewById(R.id.item_message_inbox_img);
            holder.tipIcon = (ImageView) view.findViewById(R.id.item_message_inbox_tipicon);
            holder.type = (TextView) view.findViewById(R.id.item_message_inbox_type);
            holder.time = (TextView) view.findViewById(R.id.item_message_inbox_time);
            holder.title = (TextView) view.findViewById(R.id.item_message_inbox_title);
            holder.unreadTag = (TextView) view.findViewById(R.id.item_message_inbox_unread);
            holder.deleteButton = (TextView) view.findViewById(R.id.item_message_inbox_delete);
            holder.checkBox = (CheckBox) view.findViewById(R.id.item_message_inbox_checkbox);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (!hideUnread) {
            // The message's getCount value serves as its read state: 0 shows both unread markers,
            // 1 hides them, and any other value changes neither.
            int readState = messages.get(position).getCount();
            if (readState == 0) {
                holder.tipIcon.setVisibility(View.VISIBLE);
                holder.unreadTag.setVisibility(View.VISIBLE);

            } else if (readState == 1) {
                holder.tipIcon.setVisibility(View.GONE);
                holder.unreadTag.setVisibility(View.GONE);
            }
            // The listener captures the position at bind time, so a recycled row gets a new
            // listener on each bind.
            holder.unreadTag.setOnClickListener(new MessageReadClickListener(this, position));

        }
        holder.type.setText(messages.get(position).getRemark());
        // getType is passed through DateUtils.formatMonthDayMinute and shown as the time text.
        holder.time.setText(DateUtils.formatMonthDayMinute(messages.get(position).getType()));
        holder.title.setText(messages.get(position).getCode());
        // getLevel must return a drawable resource id, since setImageResource takes one.
        holder.icon.setImageResource(messages.get(position).getLevel());
        // Checked state comes only from allChecked here, so a rebind sets every box to that value
        // regardless of what the user toggled before.
        if (editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.swipeLayout.setSwipeEnable(false);
            if (allChecked) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.swipeLayout.setSwipeEnable(true);
        }
        // Closes the swipe menu, because a recycled row may still be open from the message it
        // showed before.
        holder.swipeLayout.close();
        // A new listener on each bind ties the delete button to this row's current position.
        holder.deleteButton.setOnClickListener(new MessageDeleteClickListener(this, view, position));
        CheckBox checkBox = holder.checkBox;
        holder.contentLayout.setOnClickListener(new MessageCheckClickListener(this, checkBox, position));
        return view;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Each call resets allChecked, so after switching modes every box is unchecked on the next
        // bind.
        this.allChecked = false;
        this.notifyDataSetChanged();
    }

    public void setAllChecked(boolean allChecked) {
        // Rebinding applies the value to the CheckBox of every visible row while edit mode is on.
        this.allChecked = allChecked;
        this.notifyDataSetChanged();
    }

    public void setListener(MessageActionListener listener) {
        this.listener = listener;
    }

    /**
     * Every callback carries the row position: onItemClick fires outside edit mode, onCheckChange
     * inside it, onMarkRead from the unread tag and onDelete from the delete button.
     */
    public interface MessageActionListener {
        void onItemClick(int position);

        void onCheckChange(int position, boolean checked);

        void onMarkRead(int position);

        void onDelete(int position);
    }

    class ViewHolder {
        SwipeMenuLayout swipeLayout;
        LinearLayout contentLayout;
        ImageView icon, tipIcon;
        TextView type, time, title, unreadTag, deleteButton;
        CheckBox checkBox;
    }
}
