/*
 * Shows chat-room messages in a RecyclerView with three row kinds, chosen by each message's type
 * string: other users, the current user, and system notices. getItemViewType maps the type to 0, 1
 * or 2. RecyclerView passes that value to onCreateViewHolder, which inflates the matching layout.
 * onBindViewHolder switches on the same mapping to cast the holder and fill its time, name and
 * content. The adapter reads the caller's ArrayList in place, so additions show once the caller
 * notifies the adapter.
 */
package app.lottery.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tech.hope.bean.ChatMessage;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;

public class ChatRoomAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * Assigned directly from the constructor argument, so the caller and the adapter work on the
     * same list.
     */
    private ArrayList<ChatMessage> messages;

    public ChatRoomAdapter(Context context, ArrayList<ChatMessage> messages) {
        this.messages = messages;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A string switch, so a null type throws NullPointerException. Any other unknown string
        // falls to the base adapter, which returns 0, so such messages draw as rows from other
        // users.
        switch (messages.get(position).getType()) {
            case "other":
                return 0;
            case "myself":
                return 1;
            case "system":
                return 2;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Recomputes the view type from the message rather than reading it from the holder. The
        // casts below hold because both paths use this one mapping.
        switch(getItemViewType(position)) {
            case 0:
                OtherViewHolder otherViewHolder = (OtherViewHolder) holder;
                otherViewHolder.time.setText(messages.get(position).getTime());
                otherViewHolder.name.setText(messages.get(position).getName());
                otherViewHolder.content.setText(messages.get(position).getContent());
                break;
            case 1:
                MyselfViewHolder myselfViewHolder = (MyselfViewHolder) holder;
                myselfViewHolder.time.setText(messages.get(position).getTime());
                myselfViewHolder.name.setText(messages.get(position).getName());
                myselfViewHolder.content.setText(messages.get(position).getContent());
                break;
            // System rows have no name view, so only time and content are filled.
            case 2:
                SystemViewHolder systemViewHolder = (SystemViewHolder) holder;
                systemViewHolder.time.setText(messages.get(position).getTime());
                systemViewHolder.content.setText(messages.get(position).getContent());
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a view type outside 0 to 2, which getItemViewType never returns
        // because its default case also yields 0.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View otherItem = inflater.inflate(R.layout.item_game_charroom_other, parent, false);
                holder = new OtherViewHolder(otherItem);
                break;
            case 1:
                View myselfItem = inflater.inflate(R.layout.item_game_charroom_myself, parent, false);
                holder = new MyselfViewHolder(myselfItem);
                break;
            case 2:
                View systemItem = inflater.inflate(R.layout.item_game_charroom_system, parent, false);
                holder = new SystemViewHolder(systemItem);
                break;
        }

        return holder;
    }

    /**
     * Looks up seven views, but binding fills only time, name and content. The others keep
     * whatever the layout gives them.
     */
    class OtherViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView name;
        TextView content;
        TextView period;
        TextView amount;
        TextView follow;
        TextView play;

        public OtherViewHolder(View view) {
            super(view);
            time = (TextView) view.findViewById(R.id.item_charroom_other_time);
            name = (TextView) view.findViewById(R.id.item_charroom_other_name);
            period = (TextView) view.findViewById(R.id.item_charroom_other_period);
            content = (TextView) view.findViewById(R.id.item_charroom_other_content);
            amount = (TextView) view.findViewById(R.id.item_charroom_other_amount);
            play = (TextView) view.findViewById(R.id.item_charroom_other_play);
            follow = (TextView) view.findViewById(R.id.item_charroom_other_follow);
        }
    }

    class MyselfViewHolder extends RecyclerView.ViewHolder{
        TextView time;
        TextView name;
        TextView content;
        TextView period;
        TextView amount;
        TextView play;

        public MyselfViewHolder(View view) {
            super(view);
            time = (TextView) view.findViewById(R.id.item_charroom_myself_time);
            name = (TextView) view.findViewById(R.id.item_charroom_myself_name);
            period = (TextView) view.findViewById(R.id.item_charroom_myself_period);
            content = (TextView) view.findViewById(R.id.item_charroom_myself_content);
            amount = (TextView) view.findViewById(R.id.item_charroom_myself_amount);
            play = (TextView) view.findViewById(R.id.item_charroom_myself_play);
        }
    }

    /**
     * Holds only time and content, matching the system branch of onBindViewHolder.
     */
    class SystemViewHolder extends RecyclerView.ViewHolder{
        TextView time;
        TextView content;

        public SystemViewHolder(View view) {
            super(view);
            time = (TextView) view.findViewById(R.id.item_charroom_system_time);
            content = (TextView) view.findViewById(R.id.item_charroom_system_content);
        }
    }
}
