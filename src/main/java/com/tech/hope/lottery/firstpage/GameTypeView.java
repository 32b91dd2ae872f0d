/*
 * Compound view with a tab row of game companies above a CustomHorizontalScrollView of games.
 * setData rebuilds the tabs from one group's companies, inserting a synthetic "全部" entry for types
 * "2" and "3" and appending a "更多…>" entry for every type. It then binds the games of the entry at
 * selectedIndex into the scroll view. init gives this view to GameTypeTabListener and
 * GameTypeViewItemClickListener.
 */
package com.tech.hope.lottery.firstpage;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.Constants;
import app.ui.ScreenUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.tech.hope.gsonbean.GameTypeResp;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.List;

public class GameTypeView extends RelativeLayout {
    private TabLayout tabLayout;
    CustomHorizontalScrollView scrollView;
    OnMoreClickListener moreListener;
    String gameType;
    /**
     * Index into gameTypes of the entry whose games the scroll view shows; it starts at 0 and
     * setData does not reset it.
     */
    int selectedIndex = 0;
    TextView titleView;
    /**
     * Companies of the current group, plus the synthetic entries setData adds.
     */
    List<GameTypeResp.DataBean.ListBean> gameTypes = new ArrayList<>();
    private LinearLayout.LayoutParams tabParams;

    public GameTypeView(Context context) {
        super(context);
        init();
    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        this.moreListener = listener;
    }


    private void init() {
        // Inflated without a parent and then added with addView, so the layout's root layout
        // attributes are not applied.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_game_type, null);
        tabLayout = view.findViewById(R.id.firstpage_game_tab_layout);
        scrollView = view.findViewById(R.id.firstpage_game_scrollview);
        tabLayout.addOnTabSelectedListener(new GameTypeTabListener(this));
        scrollView.setOnClickListener(new GameTypeViewItemClickListener(this));
        if (getContext() != null) {
            // Tabs are a 4.3rd of the screen width and 70 dp tall, e.g. about 251 px on a 1080 px
            // screen; without a context this stays null and setData leaves tab sizes as inflated.
            tabParams = new LinearLayout.LayoutParams((int) (ScreenUtil.getInstance().getScreenWidth(getContext()) / 4.3), app.util.DensityUtil.dp2px(70));
        }
        addView(view);
    }

    public GameTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    interface OnMoreClickListener {
        void onMoreClick(String gameType);
    }

    protected void setData(String gameType, List<GameTypeResp.DataBean.ListBean> list) {
        this.gameType = gameType;
        // The entries are copied in; a null list makes addAll throw.
        this.gameTypes.clear();
        gameTypes.addAll(list);
        // An empty list returns before the tabs are cleared, so the previous tabs and games stay.
        if (gameTypes.size() <= 0) return;
        if (getContext() == null) return;
        tabLayout.removeAllTabs();
        //动态添加全部类型
        if ("2".equals(gameType) || "3".equals(gameType)) {
            // The "全部" entry, id "-2", collects every company's games in order and goes to index
            // 0, so with selectedIndex 0 types "2" and "3" show all games.
            GameTypeResp.DataBean.ListBean firstBean = new GameTypeResp.DataBean.ListBean();
            GameTypeResp.DataBean.ListBean.CompanyBean firstCB = new GameTypeResp.DataBean.ListBean.CompanyBean("-2", "全部", R.drawable.ic_home_game_type_all);
            firstBean.setCompany(firstCB);
            List<GameTypeResp.DataBean.ListBean.GameBean> firstList = new ArrayList<>();
            for (GameTypeResp.DataBean.ListBean b : list) {
                if (b.getGame() != null) firstList.addAll(b.getGame());
            }
            firstBean.setGame(firstList);
            gameTypes.add(0, firstBean);
        }

        // Maps the group id to a position: "1" to 0, "2" to 1, "3" to 2, "0" to 3, "5" to 4; any
        // other id leaves -1, and a null id throws here.
        int index = -1;
        switch (gameType) {
            case "1":
                index = 0;
                break;
            case "2":
                index = 1;
                break;
            case "3":
                index = 2;
                break;
            case "0":
                index = 3;
                break;
            case "5":
                index = 4;
                break;
        }

        String moreTitle = "";
        // Each position picks a Constants.gameCategories entry for the more label, e.g. type "2"
        // gives position 1 and gameCategories[2]; position -1 leaves the label as "更多>".
        switch (index) {
            case 0:
                moreTitle = Constants.gameCategories[3];
                break;
            case 1:
                moreTitle = Constants.gameCategories[2];
                break;
            case 2:
                moreTitle = Constants.gameCategories[4];
                break;
            case 3:
                moreTitle = Constants.gameCategories[0];
                break;
            case 4:
                moreTitle = Constants.gameCategories[1];
                break;
            default:
                moreTitle = "";
                break;
        }


        GameTypeResp.DataBean.ListBean moreBean = new GameTypeResp.DataBean.ListBean();
        // Id "-1" marks the more entry; it has no game list.
        GameTypeResp.DataBean.ListBean.CompanyBean moreCB = new GameTypeResp.DataBean.ListBean.CompanyBean("-1", "更多" + moreTitle + ">", R.drawable.ic_home_game_type_more);
        moreBean.setCompany(moreCB);
        gameTypes.add(moreBean);

        for (int i = 0; i < gameTypes.size(); i++) {
            GameTypeResp.DataBean.ListBean info = gameTypes.get(i);
            TabLayout.Tab tab;
            // All tabs were removed above, so getTabAt(i) is null in every pass and each tab is
            // newly inflated.
            if (tabLayout.getTabAt(i) == null) {
                tab = tabLayout.newTab();
                View customView = LayoutInflater.from(getContext()).inflate(R.layout.item_firstpage_game, null);
                TextView title = customView.findViewById(R.id.item_firstpage_game_name);
                title.setTextColor(getResources().getColor(R.color.color_666666));
                title.setMinWidth(app.util.DensityUtil.dp2px(60));
                title.setBackgroundResource(R.drawable.solid_ffffff_corner10_shape);
                tab.setCustomView(customView);
            } else {
                tab = tabLayout.getTabAt(i);
            }
            if (tab == null) continue;
            if (tab.getCustomView() == null) continue;
            GameTypeResp.DataBean.ListBean.CompanyBean company = info.getCompany();
            tab.setTag(i);
            if (tabParams != null) {
                tab.getCustomView().setLayoutParams(tabParams);
            }
            TextView titleView = tab.getCustomView().findViewById(R.id.item_firstpage_game_name);
            titleView.setText(company.getName());
            ImageView logo = tab.getCustomView().findViewById(R.id.item_firstpage_game_logo);
            //全部和更多的图标使用本地的
            if ("-1".equals(company.getId()) || (("2".equals(gameType) || "3".equals(gameType)) && "-2".equals(company.getId()))) {
                logo.setBackgroundResource(company.picResId);
            } else {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getContext()).load(company.getPic())
                        .placeholder(R.drawable.common_icon_game)).dontAnimate()).error(R.drawable.common_icon_game)).skipMemoryCache(false)).into(logo);
            }
            // Tabs are added in order, so each tag equals the tab's position.
            tabLayout.addTab(tab);
        }
        // The list holds at least one company plus the more entry, so index 0 always exists; if
        // selectedIndex points at the more entry, its game list is null and bindData keeps the old
        // tiles.
        if (gameTypes.get(selectedIndex) != null) {
            scrollView.bindData(gameType, gameTypes.get(selectedIndex).getGame());
        }
    }
}
