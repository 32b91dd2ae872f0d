/*
 * Shows a full-width dialog pinned to the top of the screen that searches games by name and lists
 * the results. A search from either the button or the keyboard goes through searchFromInput, which
 * starts a spinner and sends a request. SearchGamesCallback then fills gameList in place, hides
 * the spinner and calls refreshList. The adapter reads gameList live, so that list is mutable
 * state shared by the dialog, its adapter and the callback.
 */
package com.tech.hope.lottery.buylottery.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.network2.request.RequestBuilder;
import app.network2.request.RequestCall;
import app.util.Constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.tech.hope.gsonbean.GameTypeResp;
import com.tech.jingcai.lottery.R;

import java.util.List;

public class SearchGameDialog extends Dialog {
    private Context context;

    private GameListAdapter adapter;

    /**
     * Stays null until the first response arrives; after that the same list object is cleared and
     * refilled on each search.
     */
    List<GameTypeResp.DataBean.ListBean.GameBean> gameList;

    /**
     * Package-private so SearchClickListener can hand it to the keyboard helper.
     */
    EditText searchInput;

    /**
     * 页面控件声明部分
     */
    private ImageView backButton;
    private TextView searchButton;
    private ListView resultList;
    private ImageView loadingView;
    private TextView noDataView;

    public SearchGameDialog(Context context) {
        super(context, R.style.lobby_search_dialog);
        this.context = context;
        // Touches outside the dialog do not close it; the back button closes it through cancel().
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lobby_game_search);
        Window window = getWindow();
        window.setWindowAnimations(R.style.agent_filter_dialog);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.TOP);

        // context must be an Activity, or this cast throws ClassCastException.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        Point p = new Point();
        d.getSize(p);

        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        // Only the width is set, to the full screen width; the height keeps its existing
        // attribute.
        lp.width = p.x;
        window.setAttributes(lp);
        bindViews();
    }

    /**
     * 搜索部分的逻辑
     */
    final void searchFromInput() {
        //校验输入的,如果为空,弹出提醒,如果不为空,去搜索
        String name = searchInput.getText().toString();
        // Only the exact empty string is refused; input made of spaces is still sent as a keyword.
        if (!name.equals("")) {
            //如果游戏名称不为空,进行游戏搜索
            searchGames(name);
        } else {
            Toast.makeText(getContext(), "请输入游戏名称", Toast.LENGTH_SHORT).show();
        }
    }

    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.dialog_game_search_back);
        // searchInput stays null until onCreate runs, so searchFromInput cannot be used before the
        // dialog is first shown.
        searchInput = (EditText) findViewById(R.id.dialog_game_search_input);
        searchButton = (TextView) findViewById(R.id.dialog_game_search_search);
        resultList = (ListView) findViewById(R.id.dialog_game_search_listview);
        loadingView = (ImageView) findViewById(R.id.dialog_game_search_loading);
        noDataView = (TextView) findViewById(R.id.dialog_game_search_nodata);
        //搜索框点击了搜索键
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        //搜索按钮的监听
        searchButton.setOnClickListener(new SearchClickListener(this));
        backButton.setOnClickListener(new SearchCancelListener(this));
    }


    final void refreshList() {
        // The adapter is created on the first refresh; setAdapter reads the data at that point, so
        // notifyDataSetChanged is only needed on later refreshes.
        if (adapter == null) {
            adapter = new GameListAdapter();
            resultList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // The no-data text shows whenever gameList is null or empty, e.g. after an error code,
        // because the callback clears the list first.
        if(gameList!=null&&gameList.size()!=0){
            noDataView.setVisibility(View.GONE);
        }else{
            noDataView.setVisibility(View.VISIBLE);
        }
    }


    private void showLoading() {
        // A new rotate animation is loaded on each call, and hideLoading clears it.
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(),
                R.anim.loading_rotate_anim);

        loadingView.startAnimation(operatingAnim);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 搜索游戏的方法
     */
    private void searchGames(String name) {
        // Asks for up to 50 results from page 0 with company_id=0; Uri.encode escapes the keyword,
        // e.g. "Big Bass" is sent as "Big%20Bass".
        String urlString2 = Constants.baseUrl + "game/list/list?company_id=0&count=50&page=0&keyword=" + Uri.encode(name);
        // The spinner shows before sending, and old results stay on screen until the callback
        // clears gameList.
        showLoading();
        RequestBuilder builder = OkHttpManager.newRequestBuilder();
        builder.url(urlString2);
        ((RequestCall) builder).build().execute(new SearchGamesCallback(this));
    }


    final void hideLoading() {
        // clearAnimation stops the rotation started in showLoading before the view is hidden.
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
    }

    //GameBean的适配器
    class GameListAdapter extends BaseAdapter {
        final SearchGameDialog dialog = SearchGameDialog.this;
        /**
         * The inflater and image options are built once per adapter, and refreshList creates only
         * one adapter per dialog.
         */
        private LayoutInflater inflater = LayoutInflater.from(getContext());
        private ImageLoader imageLoader = ImageLoader.getInstance();
        private DisplayImageOptions displayOptions;

        private GameListAdapter() {
            // ImageLoader is a shared singleton, so it is initialized only when no one has done
            // so yet.
            if (!imageLoader.isInited()) {
                //第一次初始化的时候才去初始化
                imageLoader.init(ImageLoaderConfiguration.createDefault(getContext()));
            }
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            // One grey rounded shape serves as the placeholder for an empty URI, while loading,
            // and on failure.
            builder.showImageForEmptyUri(R.drawable.solid_cccccc_corner3_shape);//image uri为空时的显示图
            builder.showImageOnLoading(R.drawable.solid_cccccc_corner3_shape);//图片加载中的显示图
            builder.showImageOnFail(R.drawable.solid_cccccc_corner3_shape);//图片加载失败后的显示图
            builder.cacheInMemory(true);//设置下载的图片是否缓存在内存中
            builder.cacheOnDisk(true);//设置下载的图片是否缓存在SD卡中
            // RGB_565 stores two bytes per pixel with no alpha, half the memory of ARGB_8888.
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            this.displayOptions = builder.build();
        }

        @Override
        public int getCount() {
            // Counts gameList live, so notifyDataSetChanged after the callback edits the list in
            // place is enough to redraw.
            return gameList == null ? 0 : gameList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the boxed position, not the bean; rows look up gameList by position instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled: a row is inflated and its views cached in a ViewHolder tag only
            // when convertView is null.
            if (convertView == null) {
                viewHolder = new ViewHolder();

                convertView = inflater.inflate(R.layout.item_lobby_game_search, parent, false);
                viewHolder.logo = (ImageView) convertView.findViewById(R.id.item_game_search_logo);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.item_game_search_name);
                viewHolder.firmView = (TextView) convertView.findViewById(R.id.item_game_search_firm);
                viewHolder.startButton = (Button) convertView.findViewById(R.id.item_game_search_start);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            //开始赋值
            imageLoader.displayImage(gameList.get(position).getPic_s(), viewHolder.logo, displayOptions);
            viewHolder.nameView.setText(gameList.get(position).getName());
            viewHolder.firmView.setText(gameList.get(position).getCompany_name());
            // A new listener is set on each bind, so a recycled row's button refers to its current
            // position.
            viewHolder.startButton.setOnClickListener(new SearchGameItemClickListener(this, position));

            return convertView;
        }

        /**
         * ViewHolder
         */
        class ViewHolder {
            ImageView logo;
            TextView nameView;
            TextView firmView;
            Button startButton;
        }
    }
}
