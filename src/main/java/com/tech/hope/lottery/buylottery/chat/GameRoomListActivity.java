/*
 * Lists the chat rooms of one game group in a two-column grid. onCreate reads group_id, prepares
 * the top bar and layout manager, then posts the room-list request behind a loading dialog.
 * GameRoomListCallback receives this activity. Nothing in this class assigns rooms or sets the
 * adapter. RoomAdapter binds each Profile and stores the row position as the view's tag for
 * RoomButtonClickListener. Requests are tagged with the activity and cancelled in onDestroy.
 */
package com.tech.hope.lottery.buylottery.chat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.network2.OkHttpManager;
import app.util.Constants;

import com.tech.hope.bean.Profile;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.List;

public class GameRoomListActivity extends Activity {
    List<Profile> rooms;
    RecyclerView roomList;

    boolean loaded = false;

    private LoadingDialog loadingDialog;
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buylottery_game_roomlist);

        // group_id is the value GamePlayItemClickListener took from the chosen group's getName().
        // If the extra is missing, the URL gets the text "null".
        groupId = getIntent().getStringExtra("group_id");
        initViews();
        loadRoomList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending request tagged with this activity, which is the tag loadRoomList
        // uses.
        OkHttpManager.getDefault().cancel(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void loadRoomList() {
        // The loading dialog comes up before the asynchronous request. hideLoading is
        // package-visible so the callback can close it.
        showLoading();

        String url = Constants.baseUrl+"chat/lottery-room/list?group_id="+groupId;
        OkHttpManager.newPostRequest().url(url).tag(this).build().execute(new GameRoomListCallback(this));
    }

    private void initViews() {
        roomList = (RecyclerView) findViewById(R.id.buylottery_game_roomlist);

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.title_room_list));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new RoomListBackClickListener(this));

        // A span count of 2 lays the rooms out in two equal columns.
        roomList.setLayoutManager(new GridLayoutManager(this, 2));
    }

    private void showLoading() {
        // A new dialog replaces the field each time, so only the latest one can be dismissed by
        // hideLoading.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    final void hideLoading() {
        // Skips a dialog that was never created, and skips dismissing while the activity is
        // finishing.
        if (loadingDialog != null && !isFinishing()) loadingDialog.dismiss();
    }

    /**
     * Adapter for room tiles. Each holder's views are looked up once in onCreateViewHolder, so
     * onBindViewHolder only sets content.
     */
    class RoomAdapter extends RecyclerView.Adapter<RoomAdapter.RoomViewHolder> {
        private LayoutInflater inflater;
        private ImageLoader imageLoader;
        private DisplayImageOptions displayOptions;

        /**
         * Set through setOnRoomClickListener. RoomButtonClickListener receives this adapter and
         * the row view, so it can read the position tag and reach this listener.
         */
        OnRoomClickListener clickListener;

        public RoomAdapter() {
            inflater = LayoutInflater.from(GameRoomListActivity.this);
            imageLoader = ImageLoader.getInstance();
            // Initialises the shared ImageLoader with defaults only when no earlier screen has
            // done so.
            if (!imageLoader.isInited()) {
                ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(GameRoomListActivity.this);
                imageLoader.init(configuration);
            }
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            // The default room drawable stands in while an image loads and when the URL is empty.
            builder.showImageOnLoading(R.drawable.game_room_list_default);
            builder.showImageForEmptyUri(R.drawable.game_room_list_default);
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            displayOptions = builder.build();
        }

        @Override
        public int getItemCount() {
            // rooms must be assigned before the adapter is attached, or this call throws
            // NullPointerException.
            return rooms.size();
        }

        @Override
        public void onBindViewHolder(RoomViewHolder holder, int position) {
            // getRank supplies the image URL, getScore the room name and getIcon the online text.
            imageLoader.displayImage(rooms.get(position).getRank(), holder.icon, displayOptions);
            holder.name.setText(rooms.get(position).getScore());
            holder.online.setText(rooms.get(position).getIcon());
            // The position is written on every bind, so a recycled view always carries the index
            // it currently shows.
            holder.itemView.setTag(position);
        }

        @Override
        public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false gives the tile the grid's layout
            // parameters and leaves attaching to RecyclerView.
            View view = inflater.inflate(R.layout.item_buylottery_game_roomlist, parent, false);

            RoomViewHolder holder = new RoomViewHolder(view);
            holder.icon = (ImageView) view.findViewById(R.id.item_game_roomlist_bg);
            holder.online = (TextView) view.findViewById(R.id.item_game_roomlist_online);
            holder.name = (TextView) view.findViewById(R.id.item_game_roomlist_name);
            // The listener is created once per view, not per bind, so it has to read the position
            // from the tag instead of capturing it.
            view.setOnClickListener(new RoomButtonClickListener(this, view));
            return holder;
        }

        public void setOnRoomClickListener(OnRoomClickListener listener) {
            clickListener = listener;
        }

        class RoomViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView online;
            TextView name;

            public RoomViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Callback for a room tap. It receives the tapped view and the position stored in its tag.
     */
    interface OnRoomClickListener {
        void onRoomClick(View view, int position);
    }
}
