/*
 * Shows a chat with a master in a RecyclerView, with row kinds keyed by each message's name
 * string: "0" a system notice, "1" the user's own message, "2" the master's reply. The code reads
 * the bean's fields in its own way: nickname is the text, avatar the timestamp, phone the send
 * status, enabled means the time-label decision is still pending, and online stores that decision.
 * Time labels depend on lastShownTime, which is shared across binds, so each message decides once
 * on its first bind and then caches the result. A failed send stores its position in the status
 * icon's tag, and a tap on that icon reaches OnMessageClickListener through ResendClickListener.
 */
package app.lottery.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.DateUtils;

import com.tech.hope.bean.ChattingWithMasterInfo;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;

public class ChatWithMasterAdapter extends RecyclerView.Adapter {

    /**
     * Package-private so that ResendClickListener can read it. While it is null, taps on the
     * failed-send icon do nothing.
     */
    OnMessageClickListener listener;
    /**
     * The rotation most recently loaded. Each startRotation call replaces it.
     */
    private Animation loadingAnimation;
    private ArrayList<ChattingWithMasterInfo> messages;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Timestamp of the latest message given a visible time label. Null makes the next message
     * checked show one. setLastShownTime lets the caller seed or reset it.
     */
    private String lastShownTime;

    public ChatWithMasterAdapter(Context context, ArrayList<ChattingWithMasterInfo> messages) {
        this.messages = messages;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only notifies RecyclerView. The caller must already have put the message into the shared
     * list at that position.
     */
    public void insertItem(int position) {
        notifyItemInserted(position);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null name throws. Unknown names fall to the base adapter's 0 and draw as system
        // notices.
        switch (messages.get(position).getName()) {
            case "0":
                return 0;
            case "1":
                return 1;
            case "2":
                return 2;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                SystemMessageHolder sysMessage = (SystemMessageHolder) holder;
                sysMessage.text.setText(messages.get(position).getNickname());
                break;
            case 1:
                CustomMessageHolder customHolder = (CustomMessageHolder) holder;
                // The time-label decision is made once per message: the result goes into online
                // and enabled is cleared. Rebinding after a scroll then reuses it instead of
                // moving lastShownTime again, which would otherwise hide or show labels
                // differently.
                if (messages.get(position).isEnabled()) {
                    boolean shownTime = shouldShowTime(position , messages);
                    messages.get(position).setOnline(shownTime);
                    messages.get(position).setEnabled(false);
                }

                if (messages.get(position).isOnline()) {
                    customHolder.time.setVisibility(View.VISIBLE);
                    // The timestamp sits in avatar and is turned into a string before DateUtils
                    // formats it to the minute.
                    customHolder.time.setText(DateUtils.formatMinute(
                            String.valueOf(messages.get(position).getAvatar())));
                } else {
                    customHolder.time.setVisibility(View.GONE);
                }

                customHolder.data.setText(messages.get(position).getNickname());

                // phone carries the send status. Null, or any value other than the three handled
                // here, leaves the icon as the branches below set it, and null hides it.
                if (messages.get(position).getPhone() != null) {
                    if (messages.get(position).getPhone().equals("sending")) {
                        customHolder.statusIcon.setVisibility(View.VISIBLE);
                        // Restores the layout's own drawable, captured when the holder was built,
                        // because the failed state replaces the background.
                        customHolder.statusIcon.setBackground(customHolder.sendingBackground);
                        startRotation(customHolder.statusIcon);
                    } else if (messages.get(position).getPhone().equals("succeed")) {
                        stopRotation(customHolder.statusIcon);
                        customHolder.statusIcon.setVisibility(View.GONE);
                    } else if (messages.get(position).getPhone().equals("failed")){
                        customHolder.statusIcon.setVisibility(View.VISIBLE);
                        stopRotation(customHolder.statusIcon);
                        customHolder.statusIcon.setBackground(context.getResources().getDrawable(
                                R.drawable.chatting_with_master_send_fail));
                        // The position is stored only in the failed state. ResendClickListener
                        // reads it back as an Integer when the icon is tapped.
                        customHolder.statusIcon.setTag(position);
                    }
                } else {
                    customHolder.statusIcon.setVisibility(View.GONE);
                }
                break;
            case 2:
                MasterMessageHolder masterHolder = (MasterMessageHolder) holder;
                // The same once-only time-label decision as for the user's own messages.
                if (messages.get(position).isEnabled()) {
                    boolean shownTime = shouldShowTime(position, messages);
                    messages.get(position).setOnline(shownTime);
                    messages.get(position).setEnabled(false);
                }

                if (messages.get(position).isOnline()) {
                    masterHolder.time.setVisibility(View.VISIBLE);
                    masterHolder.time.setText(DateUtils.formatMinute(
                            String.valueOf(messages.get(position).getAvatar())));
                } else {
                    masterHolder.time.setVisibility(View.GONE);
                }

                masterHolder.data.setText(messages.get(position).getNickname());
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View item0 = inflater.inflate(R.layout.item_chatting_with_master_system, parent, false);
                holder = new SystemMessageHolder(item0);
                break;
            case 1:
                View item1 = inflater.inflate(R.layout.item_chatting_with_master_right, parent, false);
                CustomMessageHolder customHolder = new CustomMessageHolder(item1);
                holder = customHolder;
                // One resend listener per holder, created once. It reads the position from the
                // icon's tag at click time, not at creation.
                customHolder.statusIcon.setOnClickListener(new ResendClickListener(this));
                break;
            case 2:
                View item2 = inflater.inflate(R.layout.item_chatting_with_master_left, parent, false);
                holder = new MasterMessageHolder(item2);
                break;
            // Any other view type inflates the system layout.
            default:
                View default_view = inflater.inflate(R.layout.item_chatting_with_master_system, parent, false);
                holder = new SystemMessageHolder(default_view);
        }

        return holder;
    }

    // a time label is shown when at least 5 minutes passed since the last shown one
    private boolean shouldShowTime(int position, ArrayList<ChattingWithMasterInfo> messages) {
        // System notices never get a label and leave lastShownTime unchanged.
        if (messages.get(position).getName().equals("0")) {
            return false;
        } else {
            // The first position always shows a label and resets the baseline, even when
            // lastShownTime is already set.
            if (position == 0 || lastShownTime == null) {
                lastShownTime = String.valueOf(messages.get(position).getAvatar());
                return true;
            } else {
                String time = String.valueOf(messages.get(position).getAvatar());
                // For example, if minutesBetween gives 3 for this message against the baseline, no
                // label is shown. At 6, the label is shown and this message becomes the new
                // baseline.
                long diff_minutes = DateUtils.minutesBetween(time, lastShownTime);
                if (diff_minutes >= 5) {
                    lastShownTime = time;
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    private void stopRotation(ImageView imageView) {
        // Stops the loading rotation started by startRotation.
        imageView.clearAnimation();
    }

    public void refreshItem(int position) {
        // Rebinds one row, for example after its send status in phone has changed.
        notifyItemChanged(position);
    }

    private void startRotation(ImageView imageView) {
        // Loads a new animation object on every call. setFillAfter keeps the view at the
        // animation's final frame.
        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_rotate_anim);
        loadingAnimation.setFillAfter(true);
        imageView.startAnimation(loadingAnimation);
    }

    public void setOnMessageClickListener(OnMessageClickListener listener) {
        this.listener = listener;
    }

    public void setLastShownTime(String lastShownTime) {
        this.lastShownTime = lastShownTime;
    }

    /**
     * Tap callback for the failed-send icon, with the message position taken from the icon's tag.
     */
    public interface OnMessageClickListener {
        void onItemClick(View view, int position);
    }

    class SystemMessageHolder extends RecyclerView.ViewHolder {
        TextView text;

        SystemMessageHolder(View view) {
            super(view);
            text = (TextView) view.findViewById(R.id.item_chatting_system_message);
        }
    }

    class CustomMessageHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView data;
        ImageView statusIcon;
        /**
         * The background as inflated, kept so that the sending state can be restored after a
         * failure replaced it.
         */
        android.graphics.drawable.Drawable sendingBackground;

        CustomMessageHolder(View view) {
            super(view);
            time = (TextView) view.findViewById(R.id.item_chatting_custom_time);
            data = (TextView) view.findViewById(R.id.item_chatting_data_custom);
            statusIcon = (ImageView) view.findViewById(R.id.item_chatting_custom_sending_or_fail);
            sendingBackground = statusIcon.getBackground();
        }
    }

    class MasterMessageHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView data;

        MasterMessageHolder(View view) {
            super(view);
            time = (TextView) view.findViewById(R.id.item_chatting_master_time);
            data = (TextView) view.findViewById(R.id.item_chatting_data_master);
        }
    }
}
