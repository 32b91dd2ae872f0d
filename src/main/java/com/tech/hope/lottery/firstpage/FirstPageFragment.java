/*
 * Home screen fragment: creating its view checks for an app update, finds the views and wires
 * click, tab and refresh listeners, then fires HTTP requests for hot lotteries, lucky-money status
 * and game types. Each request is answered by a separate callback object that is given this
 * fragment. Most fields are package-private, so those same-package callbacks and listeners can
 * read and fill the lists and views. A FirstPageHandler and refreshTask are cancelled when the
 * fragment is hidden or destroyed and reposted when it is shown again. Showing the fragment also
 * redraws the login area and reloads any data that is still empty.
 */
package com.tech.hope.lottery.firstpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.ScreenUtil;
import app.network2.OkHttpManager;
import app.util.Constants;
import app.util.Logger;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.tech.hope.bean.FirstPageAdItem;
import com.tech.hope.bean.FirstPageWinner;
import com.tech.hope.gsonbean.FirstPageHotLotteryInfo;
import com.tech.hope.gsonbean.GameTypeResp;
import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.commen.CustomerServiceUrlFetcher;
import com.tech.hope.lottery.firstpage.championship.ChampionshipActivity;
import com.tech.hope.lottery.firstpage.luckymoney.DragLuckyMoney;
import com.tech.hope.lottery.mine.login.LoginActivity;
import com.tech.hope.lottery.mine.server.CustomServerActivity;
import com.tech.hope.lottery.mine.share.ShareActivity;
import com.tech.hope.recharge.RechargeActivity;
import com.tech.hope.version.versionutils.VersionManager;
import com.tech.hope.widget.CustomGridView;
import com.tech.hope.widget.LoadingDialog;
import com.tech.hope.widget.MarqueeTextView;
import com.tech.jingcai.lottery.R;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页,显示各种热门彩种和公告信息等...
 */
public class FirstPageFragment extends Fragment implements View.OnClickListener {

    /**
     * These lists are created empty in initLists; onHiddenChanged treats an empty adItems,
     * moreLotteries or hotLotteries as not yet loaded and requests the home and hot data again.
     */
    ArrayList<FirstPageAdItem> adItems;
    ArrayList<FirstPageWinner> winners;

    ArrayList<String> bannerImages;
    ArrayList<String> bannerTitles;
    ArrayList<String> marqueeTexts;

    ArrayList<FirstPageHotLotteryInfo> moreLotteries;
    ArrayList<FirstPageHotLotteryInfo> hotLotteries;

    /**
     * Stays null until a game-type response is stored, so onHiddenChanged checks for both null and
     * empty before calling loadGameTypes.
     */
    List<GameTypeResp.DataBean> gameTypes;

    /**
     * Set from the host activity in initLists, so that activity must implement
     * OnGameSelectedListener or the cast there throws ClassCastException.
     */
    OnGameSelectedListener hostCallback;
    private LoadingDialog loadingDialog;

    private VersionManager versionUpdater;
    boolean firstLoad = true;
    int retryCount = 0;

    FirstPageHandler handler;
    Runnable refreshTask = new AutoScrollRunnable(this);

    AppPreferences userManager;

    boolean loaded;

    DragLuckyMoney luckyMoneyLayout;
    private ImageView luckyMoneyImage;
    private ImageView luckyMoneyDelete;

    PullToRefreshScrollView scrollView;
    private Banner banner;
    MarqueeTextView verticalMarquee;
    private TextView rechargeWithdrawButton;
    private TextView championshipButton;
    private TextView promotionsButton;
    private TextView onlineButton;

    CustomGridView hotLotteryGrid;
    TextView moreButton;
    CustomGridView moreLotteryGrid;
    ListView winnerList;

    TabLayout gameTypeTabs;
    GameTypeView gameTypeView;

    TextView hotTitle;
    LinearLayout chatLayout;

    private TextView registerButton;
    private TextView loginButton;
    private ImageView loginLogo;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_firstpage, container, false);
        // The updater must exist before bindViews, which registers UpdateCheckCallback on it, and
        // before onRequestPermissionsResult can use it.
        versionUpdater = new VersionManager(getActivity());
        versionUpdater.checkUpdate();
        // Runs before bindViews and the loads so the lists, hostCallback and handler exist before
        // any listener or callback can touch them.
        initLists();
        bindViews(root);
        // Needs scrollView, which bindViews has just looked up.
        setupRefresh();
        // With false this only fetches the customer-service info when Constants.pendingText is
        // still null; it never opens the page here.
        openServerPage(false);

        // Set after bindViews, but it is first read by click handlers and onStart, which both run
        // after onCreateView returns.
        userManager = AppPreferences.getInstance();
        // This is a no-op if openServerPage already created the dialog, because showLoading only
        // creates one while loadingDialog is null.
        showLoading();
        loadHotLotteries();
        loadLuckyMoneyStatus();
        loadGameTypes();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the login area reflects a login or
        // logout made in another screen.
        if (userManager.isLoggedIn()) {
            showLoggedIn();
        } else {
            showLoggedOut();
        }
    }

    /**
     * 获取游戏分类数据
     */
    final void loadGameTypes() {
        String url = Constants.baseUrl + "game/newlist/all-list?type=home&app=1";
        // The response is handled asynchronously by GameListCallback, which holds this fragment;
        // the other load methods follow the same pattern, each with its own callback class.
        OkHttpManager.newRequestBuilder().url(url).build().execute(new GameListCallback(this));
    }

    /**
     * 获取热门彩种
     */
    final void loadHotLotteries() {
        String url = Constants.baseUrl + "game/list/hot-list?type=1";
        OkHttpManager.newRequestBuilder().url(url).build().execute(new HomeDataCallback(this));
    }

    /**
     * 判断福袋是否已经设置到后台
     */
    final void loadLuckyMoneyStatus() {
        final String url = Constants.baseUrl + "luckymoney/lucky-money-status/get-status";
        OkHttpManager.newRequestBuilder().url(url).build().execute(new RedPacketIconCallback(this));
    }

    /**
     * 从服务器加载首页数据(轮播banner等)
     */
    final void loadHomeData() {
        final String url = Constants.baseUrl + "lottery/app/home?device=2&app=1";
        OkHttpManager.newRequestBuilder().url(url).build().execute(new BannerCallback(this));
    }

    @SuppressLint("CheckResult")
    private void initLists() {
        adItems = new ArrayList<>();
        winners = new ArrayList<>();
        bannerImages = new ArrayList<>();
        bannerTitles = new ArrayList<>();
        moreLotteries = new ArrayList<>();
        hotLotteries = new ArrayList<>();

        hostCallback = (OnGameSelectedListener) getActivity();
        handler = new FirstPageHandler(this);
    }

    private void setupRefresh() {
        scrollView.setOnRefreshListener(new FirstPageRefreshListener(this));
    }

    private void cancelRefresh() {
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
        }
    }

    final void setupBanner() {
        banner.a(new BannerClickListener(this));
        banner.a(5);
        banner.a(new BannerImageLoader());
        banner.b(bannerImages);
        banner.a(bannerTitles);
        banner.c(7);
        banner.b(2500);
        banner.a();
    }


    private void showLoggedIn() {
        // The register button is toggled together with the login button, keyed only on the login
        // button's visibility, so the two are expected to match.
        if (loginButton.getVisibility() == View.VISIBLE) {
            loginButton.setVisibility(View.GONE);
            registerButton.setVisibility(View.GONE);
        }

        if (loginLogo.getVisibility() == View.GONE) {
            loginLogo.setVisibility(View.VISIBLE);
        }
    }

    private void showLoggedOut() {
        if (loginButton.getVisibility() == View.GONE) {
            loginButton.setVisibility(View.VISIBLE);
            registerButton.setVisibility(View.VISIBLE);
        }

        if (loginLogo.getVisibility() == View.VISIBLE) {
            loginLogo.setVisibility(View.GONE);
        }
    }

    private void showLoading() {
        // No dialog is created once the fragment is detached (getActivity() is null), and an
        // existing dialog is reused rather than stacked.
        if (loadingDialog == null && getActivity() != null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
        }
    }

    final void hideLoading() {
        // The dialog is left in place while the activity is finishing; onDestroy cancels any
        // dialog still held.
        if (loadingDialog != null && getActivity() != null && !getActivity().isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    private void bindViews(View view) {
        luckyMoneyLayout = view.findViewById(R.id.fragment_lucky_money_layout);
        luckyMoneyImage = view.findViewById(R.id.fragment_lucky_money);
        luckyMoneyDelete = view.findViewById(R.id.fragment_lucky_money_delete);
        scrollView = view.findViewById(R.id.firstpage_scrollview);
        banner = (Banner) view.findViewById(R.id.firstpage_banner);
        verticalMarquee = view.findViewById(R.id.firstpage_vertical_marquee);
        rechargeWithdrawButton = view.findViewById(R.id.firstpage_recharge_withdraw);
        championshipButton = view.findViewById(R.id.firstpage_championship);
        promotionsButton = view.findViewById(R.id.firstpage_promotions);
        onlineButton = view.findViewById(R.id.firstpage_online);
        hotLotteryGrid = view.findViewById(R.id.firstpage_hotlottery_gridview);
        moreButton = view.findViewById(R.id.tv_more);
        moreLotteryGrid = view.findViewById(R.id.firstpage_morelottery_gridview);
        winnerList = view.findViewById(R.id.firstpage_winner_view);
        gameTypeTabs = view.findViewById(R.id.tl_game_type);
        gameTypeView = view.findViewById(R.id.firstpage_game_type);
        hotTitle = view.findViewById(R.id.tv_hot);
        chatLayout = view.findViewById(R.id.firstpage_chat_layout);

        registerButton = view.findViewById(R.id.firstpage_register);
        loginButton = view.findViewById(R.id.firstpage_login);
        loginLogo = view.findViewById(R.id.firstpage_login_logo);

        View toolbar = view.findViewById(R.id.firstpage_toobar);
        // The toolbar height comes from ScreenUtil and needs the activity, so the layout's own
        // height is kept when none is attached.
        if (getActivity() != null) {
            toolbar.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getToolbarHeight(getActivity())));
        }

        rechargeWithdrawButton.setOnClickListener(this);
        championshipButton.setOnClickListener(this);
        promotionsButton.setOnClickListener(this);
        onlineButton.setOnClickListener(this);

        luckyMoneyImage.setOnClickListener(new LuckyMoneyClickListener(this));
        luckyMoneyDelete.setOnClickListener(new HideViewClickListener(this));


        registerButton.setOnClickListener(new RegisterClickListener(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
        loginLogo.setOnClickListener(new MineTabClickListener(this));

        verticalMarquee.setOnClickListener(new ShowListDialogClickListener(this));
        hotLotteryGrid.setOnItemClickListener(new HotItemClickListener(this));
        moreLotteryGrid.setOnItemClickListener(new OtherItemClickListener(this));
        // versionUpdater was built in onCreateView before bindViews ran, so it is non-null here.
        versionUpdater.setListener(new UpdateCheckCallback(this));

        // 设置游戏类型tab点击
        gameTypeTabs.addOnTabSelectedListener(new GameTypeTabSelectedListener(this));
        // 设置游戏列表点击
        gameTypeView.setOnMoreClickListener(new GameTypeMoreListener(this));
    }


    public void refreshLater() {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread; FirstPageLoadRunnable runs one second later.
        new Handler().postDelayed(new FirstPageLoadRunnable(this), 1000);
    }


    private class BannerImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Skips the Glide load when the host activity is gone or finishing, since Glide will
            // not start a load for a destroyed activity.
            if (context != null && getActivity() != null && !getActivity().isFinishing()) {
                loadBannerImage(context, path, imageView);
            }
        }
    }


    private void loadBannerImage(Context context, Object path, ImageView imageView) {
        // FIT_XY stretches each image to the banner's full bounds, ignoring its aspect ratio; the
        // grey placeholder shows until the load finishes.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        com.bumptech.glide.Glide
                .with(context)
                .load(path)
                .placeholder(R.drawable.solid_eeeeee_shape)
                .into(imageView);
    }

    /**
     * Implemented by the host activity; switchTab receives a game id.
     */
    public interface OnGameSelectedListener {
        void switchTab(String gameId);
    }

    private void openServerPage(boolean openServer) {
        // A null pendingText means the customer-service info has not been fetched yet; the
        // fetcher's callback receives openServer together with this fragment.
        if (Constants.pendingText == null) {
            showLoading();
            CustomerServiceUrlFetcher mCustomerService = new CustomerServiceUrlFetcher();
            mCustomerService.setCallback(new ServerInfoCallback(this, openServer));
        } else if (openServer) {
            // The page opens directly only when the info is already present and the caller asked
            // for it.
            startActivity(new Intent(getActivity(), CustomServerActivity.class));
        }
    }

    /*==============NAVIGATION======================*/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.firstpage_recharge_withdraw:
                 if (userManager.isLoggedIn()) {
                    // User type 3 is refused with a toast saying trial accounts cannot enter
                    // deposit or withdrawal; other logged-in users reach RechargeActivity, and
                    // logged-out users go to LoginActivity instead.
                    if (userManager.getUserType() == 3) {
                        Toast.makeText(getActivity(), "试玩账号不能进入存取款操作!",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        startActivity(new Intent(getActivity(), RechargeActivity.class));
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.firstpage_championship:
                startActivity(new Intent(getActivity(), ChampionshipActivity.class));
                break;
            case R.id.firstpage_promotions:
                startActivity(new Intent(getActivity(), ShareActivity.class));
                break;
            case R.id.firstpage_online:
                openServerPage(true);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 81 is handled here, and only the first grant result decides the
        // outcome.
        if (requestCode == 81) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                versionUpdater.dismissUpdateDialog();
            } else {
                // When the update is forced and permission is denied, the process exits at once
                // and the toast below never shows; for an optional update the user is only asked
                // to enable storage permission in Settings so the APK can be saved.
                if (versionUpdater.isForceUpdate()) System.exit(0);
                Toast.makeText(getActivity(), "请前往\"设置\"打开存储权限用以更新保存APK",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Logger.verbose("FirstPageFragment", "此时FirstPageFragment是隐藏的");
            // On hiding, the pending refreshTask is cancelled so it does not run while another tab
            // is on screen.
            if (banner != null) banner.c();
            if (handler != null && refreshTask != null) handler.removeCallbacks(refreshTask);
        } else {
            Logger.verbose("FirstPageFragment", "此时FirstPageFragment是显示的");
            if (userManager.isLoggedIn()) {
                showLoggedIn();
            } else {
                showLoggedOut();
            }

            // Removing before posting keeps a single pending copy of refreshTask even if the
            // fragment is shown twice in a row.
            if (handler != null && refreshTask != null) {
                handler.removeCallbacks(refreshTask);
                handler.postDelayed(refreshTask, 50);
            }
            banner.b();
            // Example: if hotLotteries loaded but adItems is still empty after a failed home
            // request, both loadHomeData and loadHotLotteries run again.
            if (adItems.size() == 0 || moreLotteries.size() == 0 ||
                    hotLotteries.size() == 0) {
                loadHomeData();
                loadHotLotteries();
            }
            if (gameTypes == null || gameTypes.size() == 0) loadGameTypes();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 35 returning result 80 triggers a fresh lucky-money status check.
        if (requestCode == 35 && resultCode == 80) {
            loadLuckyMoneyStatus();
        }
    }

    @Override
    public void onDestroy() {
        if (banner != null) banner.c();
        // handler is nulled after its callbacks are removed, so later cancelRefresh and
        // onHiddenChanged calls see null and skip it.
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
            handler = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    static class FirstPageHandler extends Handler {
        /**
         * A weak reference lets the fragment be collected even while messages are still queued;
         * handleMessage does nothing once it is gone.
         */
        WeakReference<FirstPageFragment> fragmentRef;

        private FirstPageHandler(FirstPageFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Any message only removes pending refreshTask callbacks; the message contents are
            // ignored.
            if (fragmentRef.get() != null) fragmentRef.get().cancelRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The grids and list are made non-focusable so they do not take focus inside the scroll
        // view, which would make it jump to them.
        hotLotteryGrid.setFocusable(false);
        moreLotteryGrid.setFocusable(false);
        winnerList.setFocusable(false);
    }
}
