/*
 * Shows one plan's header (title, nickname, creation time, id, commission, participant count,
 * content) and below it a list of betting records for that plan. onCreateView binds the views,
 * installs a ScrollRefreshListener, reads the "playId" and "jsonResult" arguments, fills the
 * header from the JSON and then sends the first list request. BettingListCallback handles the
 * reply, and IntroductionOpenListener and RefreshRunnable handle the other events; each is handed
 * this fragment. bettingList, adapter, page and totalPage are package-visible so those objects can
 * use them.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.network2.request.PostRequestBuilder;
import app.util.Constants;
import app.util.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.tech.hope.bean.BettingRecord;
import com.tech.hope.widget.CustomListView;
import com.tech.jingcai.lottery.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跟单方案的投注列表页
 */
public class BuyPlanBettingListFragment extends Fragment {

    //自定义Pulltorefreshscrollview，可下拉刷新
    PullToRefreshScrollView scrollView;
    //标题
    private TextView titleView;
    //昵称
    private TextView nicknameView;
    //创建时间
    private TextView timeView;
    //plan_id
    private TextView idView;
    //佣金
    private TextView commissionView;
    //参与人数
    private TextView numberView;
    //内容
    TextView contentView;
    //listview
    CustomListView listView;
    //无数据提示
    private LinearLayout noDataView;
    //列表标题
    private TextView headerView;
    //查看详情
    private TextView moreView;
    //友买列表
    List<BettingRecord> bettingList;

    /**
     * Package-visible like bettingList, page and totalPage. None of these four is assigned
     * anywhere in this class; they are only read here or reached through the objects given this
     * fragment.
     */
    BettingListAdapter adapter;

    // 传过来的plan_id
    private String playId;

    /**
     * Starts at 0 and is neither read nor written inside this class itself.
     */
    int totalPage = 0;

    //当前页码
    int page = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because a Fragment returns its view and the framework attaches it
        // to the container.
        View view = inflater.inflate(R.layout.fragment_mine_buyingplan_betting_list, container, false);
        // Must run before initRefresh, which uses scrollView, and before showPlanInfo, which
        // writes into the bound TextViews.
        bindViews(view);
        initRefresh();
        //Argument:用来传参的类
        if (getArguments() != null) {
            //取出plan_id
            playId = getArguments().getString("playId");
            //取出详情
            String jsonResult = getArguments().getString("jsonResult");
            // Both values are required. If either is missing, the header keeps its layout defaults
            // and no list request is sent.
            if (playId != null && jsonResult != null) {
                //解析数据
                showPlanInfo(jsonResult);
                //加载数据
                loadBettingList();
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    private void initRefresh() {
        // Passing this lets the listener reach the fragment's package-visible fields and methods.
        scrollView.setOnRefreshListener(new ScrollRefreshListener(this));
    }


    /**
     * 根据数据是否为空切换无数据提示
     */
    final void updateEmptyView() {
        // A null list counts as empty, which covers the time before any response has been handled.
        if (bettingList == null || bettingList.size() == 0) {
            // Visibility changes only from GONE to VISIBLE here and from VISIBLE to GONE below. A
            // view that is INVISIBLE is left as it is in both cases.
            if (noDataView.getVisibility() == View.GONE) {
                noDataView.setVisibility(View.VISIBLE);
            }
        } else {
            if (noDataView.getVisibility() == View.VISIBLE) {
                noDataView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Builds a POST to Constants.baseUrl plus the plan-order path with plan_id, count and page.
     * The page field is sent unchanged, so the first call after creation asks for page 0.
     */
    final void loadBettingList() {
        String url = Constants.baseUrl + "withbet/withbet/plan-order";
        PostRequestBuilder postBuilder = OkHttpManager.newPostRequest();
        postBuilder.url(url);
        // The request is tagged with this fragment so it can be matched to the fragment later.
        postBuilder.tag(this);
        postBuilder.addParam("plan_id", playId);
        postBuilder.addParam("count", "" + Constants.pageSize);
        postBuilder.addParam("page", "" + page);
        // Returns at once; the reply is delivered to BettingListCallback, which holds this
        // fragment.
        postBuilder.build().enqueue(new BettingListCallback(this));
    }


    /**
     * Besides finding the views, sets the list header text and makes moreView open the
     * introduction through IntroductionOpenListener.
     */
    private void bindViews(View view) {
        //自定义ScrollView可以下拉刷新
        scrollView = (PullToRefreshScrollView) view.findViewById(R.id.buyplan_betting_list_scrollview);
        // 标题
        titleView = (TextView) view.findViewById(R.id.buyplan_betting_list_title);
        //昵称
        nicknameView = (TextView) view.findViewById(R.id.buyplan_betting_list_nickname);
        //创建时间
        timeView = (TextView) view.findViewById(R.id.buyplan_betting_list_time);
        //plan_id
        idView = (TextView) view.findViewById(R.id.buyplan_betting_list_id);
        //佣金
        commissionView = (TextView) view.findViewById(R.id.buyplan_betting_list_commission);
        //人数
        numberView = (TextView) view.findViewById(R.id.buyplan_betting_list_number);
        //内容
        contentView = (TextView) view.findViewById(R.id.buyplan_betting_list_content);
        //列表
        listView = (CustomListView) view.findViewById(R.id.buyplan_betting_list_listview);
        //无数据提示
        noDataView = (LinearLayout) view.findViewById(R.id.buyplan_betting_list_nodata);

        //列表标题
        headerView = (TextView) view.findViewById(R.id.buyplan_betting_list_header);
        //查看详情
        moreView = (TextView) view.findViewById(R.id.buyplan_betting_list_more);
        //设置列表标题
        headerView.setText(getString(R.string.str_betting_list));
        //查看详情点击监听
        moreView.setOnClickListener(new IntroductionOpenListener(this));
    }

    /**
     * Reads the outer fragment's bettingList directly instead of keeping its own copy, so
     * bettingList must be non-null whenever this adapter is attached or getCount is called.
     */
    class BettingListAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        /**
         * If the fragment has no activity yet, the inflater stays null. The adapter must therefore
         * be built while the fragment is attached, before getView needs to inflate a row.
         */
        public BettingListAdapter() {
            if (getActivity() == null) {
                return;
            }
            inflater = LayoutInflater.from(getActivity());
        }

        @Override
        public int getCount() {
            return bettingList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself as a boxed Integer, not the record; callers look up
            // bettingList by index themselves.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int index, View view, ViewGroup viewGroup) {
            ViewHolder vh;
            // A new row is inflated only when no recycled view is offered. Its six TextViews are
            // cached in a ViewHolder stored as the view's tag, so later reuse skips findViewById.
            if (view == null) {
                vh = new ViewHolder();
                view = inflater.inflate(R.layout.item_mine_buyingplan_betting_list, viewGroup, false);
                vh.nameView = (TextView) view.findViewById(R.id.item_betting_list_name);
                vh.periodView = (TextView) view.findViewById(R.id.item_betting_list_peroid);//期号
                vh.amountView = (TextView) view.findViewById(R.id.item_betting_list_amount);
                vh.countView = (TextView) view.findViewById(R.id.item_betting_list_count);
                vh.timeView = (TextView) view.findViewById(R.id.item_betting_list_time);
                vh.statusView = (TextView) view.findViewById(R.id.item_betting_list_status);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            // Rows alternate: even indices (0, 2, 4) get the white bordered drawable and odd
            // indices get #f4f4f4. Both branches set a background because a recycled row keeps
            // whatever background it had before.
            if (index % 2 == 0) {
                view.setBackgroundResource(R.drawable.solid_ffffff_stroke_eeeeee_three_lines_shape);
            } else {
                view.setBackgroundColor(Color.parseColor("#f4f4f4"));
            }
            vh.nameView.setText(bettingList.get(index).getLotteryName());
            vh.periodView.setText("第" + bettingList.get(index).getIssue() + "期");//期号
            vh.amountView.setText("投" + bettingList.get(index).getBetAmount() + "元");
            // Cleared on every bind so a recycled row never shows an old value here.
            vh.countView.setText("");
            //时间获取
            vh.timeView.setText(DateUtils.formatDateTimeSeconds(bettingList.get(index).getCreateTime()));
            //状态
            vh.statusView.setText(bettingList.get(index).getStatusText());
            // The status text color is taken from the record itself, so each status can have its
            // own color.
            vh.statusView.setTextColor(bettingList.get(index).getColor());
            return view;
        }

        class ViewHolder {
            TextView nameView;
            TextView timeView;
            TextView amountView;
            TextView countView;
            TextView periodView;
            TextView statusView;
        }
    }


    /**
     * 延迟1秒后结束刷新
     */
    public void finishRefresh() {
        // new Handler() uses the calling thread's Looper, so this must be called on a thread that
        // has one, such as the main thread, where the runnable will then run.
        Handler handler = new Handler();
        // The delay is 1000 ms, matching the one-second wait the partner page uses before ending a
        // refresh.
        handler.postDelayed(new RefreshRunnable(this), 1000);
    }

    /**
     * 显示跟单详情
     */
    @SuppressLint("SetTextI18n")
    private void showPlanInfo(String jsonResult) {
        // If "data" is missing or the string is not valid JSON, the JSONException is caught and
        // every header view keeps its default. Missing single keys become "" through optString;
        // for example, commission "5" is shown as "佣金: 中奖金额的5%".
        try {
            JSONObject info = new JSONObject(jsonResult);
            JSONObject data = info.getJSONObject("data");
            titleView.setText(data.optString("title"));//跟单标题
            contentView.setText(data.optString("remark"));//跟单内容
            commissionView.setText("佣金: 中奖金额的" + data.optString("commission") + "%");//佣金
            timeView.setText("创建于: " + DateUtils.formatDateTimeSeconds(data.optString("create_time")));//创建时间
            nicknameView.setText(data.optString("nickname"));//昵称
            idView.setText("ID:" + data.optString("plan_id"));//plan_id
            numberView.setText("参与人数: " + data.optString("plan_count"));//参与人数
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
