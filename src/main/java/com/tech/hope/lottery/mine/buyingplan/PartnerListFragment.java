/*
 * Shows one follow-bet plan's details and its list of participants. The arguments "playId" and
 * "jsonResult" carry the plan id and the plan-detail JSON; onCreateView binds the views, attaches
 * the pull-to-refresh listener, fills the header from the JSON and then posts a request for the
 * participants. The reply goes to ParticipantListCallback, which is given this fragment, and
 * several fields are package-private so such helpers in the package can reach them.
 * ParticipantAdapter draws each entry of partners as a row with alternating backgrounds, and
 * finishRefreshDelayed ends the refresh spinner one second later through PartnerRefreshTask.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.network2.request.PostRequest;
import app.util.Constants;
import app.util.DateUtils;
import app.util.NumberUtils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.tech.hope.bean.Bounds;
import com.tech.hope.widget.CustomListView;
import com.tech.jingcai.lottery.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跟投计划参与者列表界面
 */
public class PartnerListFragment extends Fragment {

    /**
     * Package-private so PartnerRefreshTask can mark the refresh as complete.
     */
    PullToRefreshScrollView refreshView;
    private TextView titleText, nicknameText, timeText, idText, commissionText, countText;
    TextView contentText;
    CustomListView listView;
    LinearLayout noDataView;
    private TextView headerText;
    private TextView moreText;
    //跟投计划的ID
    private String playId;
    //参与者列表
    List<Bounds> partners;
    ParticipantAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_mine_buyingplan_partner_list, container, false);
        // Views are bound before bindPlanInfo runs, since it writes straight into them.
        bindViews(view);
        bindRefreshListener();
        // Without arguments, or with either playId or jsonResult missing, the header stays empty
        // and no participant request is sent.
        if ((getArguments() != null)) {
            playId = getArguments().getString("playId");
            String jsonResult = getArguments().getString("jsonResult");
            if ((playId != null) && (jsonResult != null)) {
                bindPlanInfo(jsonResult);
                loadParticipants();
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
    public void onPause() {
        super.onPause();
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

    /**
     * 加载参与者列表
     */
    final void loadParticipants() {
        // playId is null until onCreateView reads it from the arguments, and stays null when that
        // argument is absent, so no request is made then.
        if (playId == null) {
            return;
        }
        String url = Constants.baseUrl + "withbet/withbet/participants";
        PostRequest request = OkHttpManager.newPostRequest();
        request.url(url);
        request.tag(this);
        request.addParam("plan_id", playId);
        // The response goes to ParticipantListCallback, which is given this fragment.
        request.build().enqueue(new ParticipantListCallback(this));
    }

    /**
     * 绑定下拉刷新事件
     */
    private void bindRefreshListener() {
        refreshView.setOnRefreshListener(new ParticipantScrollRefreshListener(this));
    }

    /**
     * 绑定控件监听事件
     */
    protected void bindViews(View view) {
        refreshView = (PullToRefreshScrollView) view.findViewById(R.id.buyplan_partner_list_scrollview);
        titleText = (TextView) view.findViewById(R.id.buyplan_partner_list_title);
        nicknameText = (TextView) view.findViewById(R.id.buyplan_partner_list_nickname);
        timeText = (TextView) view.findViewById(R.id.buyplan_partner_list_time);
        idText = (TextView) view.findViewById(R.id.buyplan_partner_list_id);
        commissionText = (TextView) view.findViewById(R.id.buyplan_partner_list_commission);
        countText = (TextView) view.findViewById(R.id.buyplan_partner_list_number);
        contentText = (TextView) view.findViewById(R.id.buyplan_partner_list_content);
        listView = (CustomListView) view.findViewById(R.id.buyplan_partner_list_listview);
        noDataView = (LinearLayout) view.findViewById(R.id.buyplan_partner_list_nodata);
        headerText = (TextView) view.findViewById(R.id.buyplan_partner_listview_header);
        moreText = (TextView) view.findViewById(R.id.buyplan_partner_list_more);
        // The list header label comes from a string resource rather than the layout.
        headerText.setText(getString(R.string.str_participant_list));
        moreText.setOnClickListener(new FollowIntroClickListener(this));
    }

    public void finishRefreshDelayed() {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, normally the main thread; PartnerRefreshTask then runs 1000 ms later.
        new Handler().postDelayed(new PartnerRefreshTask(this), 1000);
    }

    /**
     * 解析计划详情信息并展示
     */
    @SuppressLint("SetTextI18n")
    private void bindPlanInfo(String jsonResult) {
        try {
            JSONObject dataJson = new JSONObject(jsonResult);
            // The plan detail sits under "data"; if it is missing, getJSONObject throws before any
            // text is set and the catch leaves every header view unchanged.
            JSONObject planDetailJson = dataJson.getJSONObject("data");
            titleText.setText(planDetailJson.optString("title"));
            contentText.setText(planDetailJson.optString("remark"));
            // optString yields an empty string for a missing key, so commission "5" shows as 佣金:
            // 中奖金额的5% and a missing one as 佣金: 中奖金额的%.
            commissionText.setText("佣金: 中奖金额的" + planDetailJson.optString("commission") + "%");
            // create_time is passed through DateUtils.formatDateTimeSeconds before display.
            timeText.setText("创建于: " + DateUtils.formatDateTimeSeconds(planDetailJson.optString("create_time")));
            nicknameText.setText(planDetailJson.optString("nickname"));
            idText.setText("ID:" + planDetailJson.optString("plan_id"));
            countText.setText("参与人数: " + planDetailJson.optString("plan_count"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跟投参与者列表适配器
     */
    class ParticipantAdapter extends BaseAdapter {

        /**
         * Built from the hosting activity; it stays null if the adapter is created while the
         * fragment is detached.
         */
        private LayoutInflater inflater;

        ParticipantAdapter() {
            if (getActivity() == null) {
                return;
            }
            inflater = LayoutInflater.from(getActivity());
        }

        @Override
        public int getCount() {
            // partners must be assigned before the list view asks for a count.
            return partners.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ParticipantViewHolder viewHolder;
            // On first inflation the row's TextViews are looked up once and stored in the view
            // tag; recycled rows reuse them without further findViewById calls.
            if (convertView == null) {
                viewHolder = new ParticipantViewHolder();
                View view = inflater.inflate(R.layout.item_mine_buyingplay_partner_list, parent, false);
                viewHolder.nameText = (TextView) view.findViewById(R.id.item_partner_list_name);
                viewHolder.timeText = (TextView) view.findViewById(R.id.item_partner_list_time);
                viewHolder.limitText = (TextView) view.findViewById(R.id.item_partner_list_limit);
                viewHolder.multipleText = (TextView) view.findViewById(R.id.item_partner_list_multiple);
                view.setTag(viewHolder);
                convertView = view;
            } else {
                viewHolder = (ParticipantViewHolder) convertView.getTag();
            }
            if (getContext() != null) {
                // Even rows (0, 2, 4…) get the plain window background colour and odd rows the
                // white bordered drawable; it is set on every bind because a recycled row may
                // still carry the other style.
                if (position % 2 == 0) {
                    convertView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.windowBackground));
                } else {
                    convertView.setBackgroundResource(R.drawable.solid_ffffff_stroke_eeeeee_three_lines_shape);
                }
            }
            // Bounds fields carry the row data: right is the name, left the time, width the limit
            // and height the multiple.
            viewHolder.nameText.setText(partners.get(position).getRight());
            viewHolder.timeText.setText(DateUtils.formatMonthDayMinute(partners.get(position).getLeft()));
            // parseDouble throws NumberFormatException when width is not numeric and
            // NullPointerException when it is null.
            viewHolder.limitText.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(partners.get(position).getWidth())));
            viewHolder.multipleText.setText(partners.get(position).getHeight());
            return convertView;
        }

        class ParticipantViewHolder {
            TextView nameText, timeText, limitText, multipleText;
        }
    }
}
