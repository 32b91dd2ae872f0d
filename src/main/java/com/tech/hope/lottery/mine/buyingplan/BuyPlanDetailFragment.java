/*
 * Shows the plan's detail page: the same header fields as the betting list page plus two statistic
 * blocks. One block comes from "single_plan" and holds the plan creator's bet count, stake, total
 * winnings and today's winnings; the other comes from "all_plan" and holds the followers' figures.
 * All data comes from the "jsonResult" argument string; this fragment sends no request of its own.
 * onCreateView binds the views first and then parses, and the "more" text opens the introduction
 * through DetailIntroClickListener.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.DateUtils;

import com.tech.jingcai.lottery.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跟单方案详情
 */
public class BuyPlanDetailFragment extends Fragment {

    //标题
    private TextView titleView;
    //昵称
    private TextView nicknameView;
    //创建时间
    private TextView createTimeView;
    //计划的id
    private TextView idView;
    //佣金
    private TextView commissionView;
    //参与人数
    private TextView peopleNumberView;
    //合买内容
    TextView contentView;
    // 发单投注笔数
    private TextView createrBettingView;
    // 友买投注笔数
    private TextView participantBettingView;
    //发单投注金额
    private TextView createrAmountView;
    //友买投注金额
    private TextView participantAmountView;
    //发单累计收益
    private TextView createrTotalView;
    //友买累计收益
    private TextView participantTotalView;
    //发单今日收益
    private TextView createrTodayView;
    //友买今日收益
    private TextView participantTodayView;
    //查看详情点击
    private TextView moreView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_buyingplan_detail, container, false);
        // Binding must come first because showPlanDetail writes into these fields.
        bindViews(view);

        if (getArguments() != null) {
            String jsonResult = getArguments().getString("jsonResult");
            // Without the argument every view keeps its layout default.
            if (jsonResult != null) {
                showPlanDetail(jsonResult);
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
     * 合买详情页的控件绑定
     */
    private void bindViews(View view) {
        //合买的标题
        titleView = (TextView) view.findViewById(R.id.buyplan_detail_title);
        //发单人
        nicknameView = (TextView) view.findViewById(R.id.buyplan_detail_nickname);
        //创建时间
        createTimeView = (TextView) view.findViewById(R.id.buyplan_detail_create_time);
        //计划的ID号
        idView = (TextView) view.findViewById(R.id.buyplan_detail_id);
        //佣金
        commissionView = (TextView) view.findViewById(R.id.buyplan_detail_commission);
        // 参与人数
        peopleNumberView = (TextView) view.findViewById(R.id.buyplan_detail_people_number);
        //合买内容
        contentView = (TextView) view.findViewById(R.id.buyplan_detail_content);
        // 发单投注笔数
        createrBettingView = (TextView) view.findViewById(R.id.buyplan_detail_creater_betting);
        // 友买投注笔数
        participantBettingView = (TextView) view.findViewById(R.id.buyplan_detail_participant_betting);
        //发单投注金额
        createrAmountView = (TextView) view.findViewById(R.id.buyplan_detail_creater_amount);
        //友买投注金额
        participantAmountView = (TextView) view.findViewById(R.id.buyplan_detail_participant_amount);
        //发单累计收益
        createrTotalView = (TextView) view.findViewById(R.id.buyplan_detail_creater_total);
        //友买累计收益
        participantTotalView = (TextView) view.findViewById(R.id.buyplan_detail_paricipant_toltal);
        //发单今日收益
        createrTodayView = (TextView) view.findViewById(R.id.buyplan_detail_creater_today);
        //友买今日收益
        participantTodayView = (TextView) view.findViewById(R.id.buyplan_detail_paricipant_today);
        //查看详情
        moreView = (TextView) view.findViewById(R.id.buyplan_detail_more);
        //查看详情点击事件监听，打开介绍页
        moreView.setOnClickListener(new DetailIntroClickListener(this));
    }

    /**
     * 解析并显示合买计划的详细数据
     */
    @SuppressLint("SetTextI18n")
    private void showPlanDetail(String jsonResult) {
        // Steps run in order inside one try. If "single_plan" is missing, the header is already
        // filled but both statistic blocks keep their defaults. If only "all_plan" is missing, the
        // creator block is filled and the follower block is not. If "data" is missing, nothing is
        // filled.
        try {
            JSONObject info = new JSONObject(jsonResult);
            JSONObject data = info.getJSONObject("data");
            titleView.setText(data.optString("title"));//跟单标题
            contentView.setText(data.optString("remark"));//跟单内容
            // A commission of "10" is shown as "佣金: 中奖金额的10%". A missing key gives "佣金: 中奖金额的%".
            commissionView.setText("佣金: 中奖金额的" + data.optString("commission") + "%");//跟单佣金
            createTimeView.setText("创建于: " + DateUtils.formatDateTimeSeconds(data.optString("create_time")));//跟单创建时间
            nicknameView.setText(data.optString("nickname"));//发单人昵称
            idView.setText("ID:" + data.optString("plan_id"));//跟单号
            peopleNumberView.setText("参与人数: " + data.optString("plan_count"));//参与人数
            // 发单统计
            JSONObject single = data.getJSONObject("single_plan");
            // optString turns a missing key into "", so a count of "3" shows "3次" and a missing
            // count shows only "次".
            createrBettingView.setText(single.optString("count") + "次");
            createrAmountView.setText(single.optString("all_amount") + "元");
            createrTotalView.setText(single.optString("all_win") + "元");
            createrTodayView.setText(single.optString("today_win") + "元");
            // 友买统计
            JSONObject all = data.getJSONObject("all_plan");

            // Same formatting as the creator block, but taken from all_plan.
            participantBettingView.setText(all.optString("count") + "次");
            participantAmountView.setText(all.optString("all_amount") + "元");
            participantTotalView.setText(all.optString("all_win") + "元");
            participantTodayView.setText(all.optString("today_win") + "元");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
