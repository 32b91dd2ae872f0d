/*
 * Shows the game groups of one lottery. onCreate reads the lottery id and name from the intent,
 * sets up the top bar and the row click handler, then posts the group-list request while a loading
 * dialog is shown. The response goes to GamePlayListCallback, which is handed this activity.
 * GamePlayAdapter reads the games field to draw rows, and GamePlayItemClickListener uses the same
 * list to route taps. Requests carry the activity as their tag, so onDestroy can cancel those
 * still pending.
 */
package com.tech.hope.lottery.buylottery.chat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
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

public class GamePlayListActivity extends Activity {
    ListView listView;
    /**
     * Not assigned in this class. The adapter's getCount and the item click listener both index
     * it, so it must be filled before either runs.
     */
    List<Profile> games;

    private LoadingDialog loadingDialog;
    private String lotteryId;
    private String lotteryName;

    /**
     * Each call builds a new dialog and overwrites the field, so hideLoading can only dismiss the
     * most recent one.
     */
    private void showLoading() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buylottery_game_playlist);

        // A missing extra yields null, and string concatenation then puts the text "null" into the
        // request URL.
        lotteryId = getIntent().getStringExtra("lottery_id");
        lotteryName = getIntent().getStringExtra("lottery_name");
        initViews();
        loadGameList();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, which is the tag loadGameList sets on its
        // request.
        OkHttpManager.getDefault().cancel(this);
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

    private void loadGameList() {
        // The dialog is shown before the request is sent. The package-visible hideLoading is there
        // for the callback, which receives this activity.
        showLoading();

        String url = Constants.baseUrl+"chat/lottery-room-group/list?lottery_id="+lotteryId;
        // Execution is asynchronous: execute returns straight away and GamePlayListCallback
        // handles the outcome later.
        OkHttpManager.newPostRequest().url(url).tag(this).build().execute(new GamePlayListCallback(this));
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.buylottery_game_playlist);

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(lotteryName);
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new BackClickListener(this));

        // No adapter is attached here, so the list stays empty until one is set elsewhere.
        listView.setOnItemClickListener(new GamePlayItemClickListener(this));
    }

    final void hideLoading() {
        // A null field means loading was never shown. The isFinishing check skips the dismiss once
        // the activity is closing.
        if (loadingDialog != null && !isFinishing()) loadingDialog.dismiss();
    }

    /**
     * Adapter for the game-group rows. getItem returns the position rather than a Profile, so data
     * must be read from games by index.
     */
    class GamePlayAdapter extends BaseAdapter {
        /**
         * Holds the outer activity, so the OddsClickListener given this adapter can reach the
         * activity through it.
         */
        final GamePlayListActivity activity = GamePlayListActivity.this;
        private LayoutInflater inflater;
        private ImageLoader imageLoader;
        private DisplayImageOptions displayOptions;

        private class ViewHolder {
            ImageView icon;
            TextView odds;
            TextView level;
            TextView description;
            TextView online;
        }

        GamePlayAdapter() {
            inflater = LayoutInflater.from(GamePlayListActivity.this);
            imageLoader = ImageLoader.getInstance();
            // ImageLoader is a process-wide singleton. It gets a default configuration only if
            // nothing has initialised it yet, so an earlier configuration is kept.
            if (!imageLoader.isInited()) {
                ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(GamePlayListActivity.this);
                imageLoader.init(configuration);
            }
            // Rows show a solid colour while loading or for an empty URL, cache images in memory
            // and on disk, and decode to RGB_565, which takes two bytes per pixel instead of four.
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.showImageOnLoading(R.color.color_5ab653);
            builder.showImageForEmptyUri(R.color.color_5ab653);
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            displayOptions = builder.build();
        }

        @Override
        public int getCount() {
            return games.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated and their views cached in a ViewHolder tag. Recycled rows
            // reuse the holder, so the odds listener is attached once per row view rather than on
            // every bind.
            if (convertView == null) {
                // Inflating with a null parent drops any layout parameters declared on the item's
                // root element.
                convertView = inflater.inflate(R.layout.item_buylottery_game_playlist, null);
                holder = new ViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.item_game_playlist_bg);
                holder.odds = (TextView) convertView.findViewById(R.id.item_game_playlist_odds);
                holder.level = (TextView) convertView.findViewById(R.id.item_game_playlist_level);
                holder.description = (TextView) convertView.findViewById(R.id.item_game_playlist_descrip);
                holder.online = (TextView) convertView.findViewById(R.id.item_game_playlist_online);
                holder.odds.setOnClickListener(new OddsClickListener(this));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The Profile getters are used as they are: getRank gives the image URL, getScore the
            // level text, getBonus the bracketed description and getIcon the online text. The odds
            // text view gets a listener but no text here.
            ImageLoader.getInstance().displayImage(games.get(position).getRank(), holder.icon, displayOptions);
            holder.level.setText(games.get(position).getScore());
            holder.description.setText("(" + games.get(position).getBonus() + ")");
            holder.online.setText(games.get(position).getIcon());
            return convertView;
        }
    }
}
