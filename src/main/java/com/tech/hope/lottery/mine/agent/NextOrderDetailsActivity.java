/*
 * Shows one subordinate's bet order read-only. The username and a serialized NextOrderInfo arrive
 * as intent extras, and the views are bound with the top bar and copy button wired. Only when both
 * extras are present is the lottery icon requested and every field filled from the order. Amounts
 * are computed from the order's string fields, and profit or loss is shown signed and coloured.
 * Nothing changes after onCreate.
 */
package com.tech.hope.lottery.mine.agent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.network2.request.GetBuilder;
import app.util.DateUtils;
import app.util.NumberUtils;

import com.tech.hope.bean.NextOrderInfo;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.jingcai.lottery.R;

public class NextOrderDetailsActivity extends Activity {

    private TextView titleView, periodsView, numberView, usernameView, moneyView, noteView,
            backView, oddsView, timeView, isWinView, winningView, profitLossView, rebateView, betNumberView;
    ImageView logoView;
    TextView orderView;
    private Button copyButton;

    private NextOrderInfo orderInfo;
    private String username;

    /**
     * Binds every view and sets the back arrow to finish. It runs before the extras check, so the
     * bar and copy button work even when no order data is filled in.
     */
    private void initViews(){
        logoView = (ImageView) findViewById(R.id.agent_nextorder_details_logo);
        titleView = (TextView) findViewById(R.id.agent_nextorder_details_title);
        periodsView = (TextView) findViewById(R.id.agent_nextorder_details_periods);
        numberView = (TextView) findViewById(R.id.agent_nextorder_details_number);
        usernameView = (TextView) findViewById(R.id.agent_nextorder_details_username);
        orderView = (TextView) findViewById(R.id.agent_nextorder_details_order);
        copyButton = (Button) findViewById(R.id.agent_nextorder_details_copy);
        moneyView = (TextView) findViewById(R.id.agent_nextorder_details_money);
        noteView = (TextView) findViewById(R.id.agent_nextorder_details_note);
        backView = (TextView) findViewById(R.id.agent_nextorder_details_back);
        oddsView = (TextView) findViewById(R.id.agent_nextorder_details_odds);
        timeView = (TextView) findViewById(R.id.agent_nextorder_details_time);
        isWinView = (TextView) findViewById(R.id.agent_nextorder_details_iswin);
        winningView = (TextView) findViewById(R.id.agent_nextorder_details_winning);
        profitLossView = (TextView) findViewById(R.id.agent_nextorder_details_profit_loss);
        rebateView = (TextView) findViewById(R.id.agent_nextorder_details_rebate);
        betNumberView = (TextView) findViewById(R.id.agent_nextorder_details_betnumber);

        CommonTopBar bar = new CommonTopBar(this);
        bar.setTitle(getString(R.string.title_next_order_details));
        bar.setLeftImage(R.drawable.commen_back_selector);
        bar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        copyButton.setOnClickListener(new CopyTextClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_agent_nextorder_details);

        // 获取以下单详情的界面传递的玩法对象
        username = getIntent().getStringExtra("username");
        // Both extras are required; if either is missing, the screen keeps its layout defaults.
        orderInfo = (NextOrderInfo) getIntent().getSerializableExtra("order_details");
        initViews();

        if (orderInfo != null && username != null){
            loadLogo();
            fillOrderDetails();
        }
    }

    /**
     * The lifecycle overrides below only call through to the superclass.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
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
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /** 加载彩种图标 */
    private void loadLogo(){
        // Sends a GET request to the order's logo URL, tagged with this activity;
        // LotteryIconCallback handles the reply.
        String iconUrl = orderInfo.getLogoUrl();
        GetBuilder builder = (GetBuilder) OkHttpManager.newRequestBuilder();
        builder.url(iconUrl);
        builder.tag(this);
        builder.build().execute(new LotteryIconCallback(this));
    }

    @SuppressLint("SetTextI18n")
    private void fillOrderDetails(){
        // The play name is expected as two parts joined by a colon, e.g. "A:B" becomes the title
        // "A(B)".
        String plays[] = orderInfo.getPlayName().split(":");
        titleView.setText(plays[0] + "(" +plays[1] + ")");
        periodsView.setText("第" + orderInfo.getIssue() + "期");
        // Draw numbers are shown with bars instead of commas, e.g. "3,5,7" becomes "3|5|7".
        numberView.setText(orderInfo.getDrawNum().replace(",","|"));

        usernameView.setText(username);
        orderView.setText(orderInfo.getOrderNum());

        // Bet amount and multiple come as strings and must parse as numbers. The stake shown is
        // their product via multiply2, e.g. 2 and 5 give a stake of 10, formatted to two decimals.
        double betAmount = Double.parseDouble(orderInfo.getBetAmount());
        double multiple = Double.parseDouble(orderInfo.getMultiple());
        Double moneyTotal = NumberUtils.multiply2(betAmount, multiple);
        moneyView.setText(NumberUtils.formatTwoDecimals(moneyTotal) +"元");

        noteView.setText(orderInfo.getBetCount() + "注");
        backView.setText(orderInfo.getOdds());
        oddsView.setText(orderInfo.getOdds());

        String time = DateUtils.formatDateTimeSeconds(orderInfo.getCreateTime());
        timeView.setText(time);

        // Status codes 1 to 6 map to pending, won, lost, cancelled, draw and drawn labels; any
        // other code leaves the text as the layout set it.
        String status = orderInfo.getStatus();
        if (status.equals("1")){
            isWinView.setText("待开奖");
        }else if (status.equals("2")){
            isWinView.setText("已中奖");
        }else if (status.equals("3")){
            isWinView.setText("未中奖");
        }else if (status.equals("4")){
            isWinView.setText("已撤销");
        }else if (status.equals("5")){
            isWinView.setText("和局");
        }else if (status.equals("6")){
            isWinView.setText("已开奖");
        }

        winningView.setText(orderInfo.getWinning() + "元");

        // Profit is winnings minus the stake. Zero shows a grey dash, a gain gets a plus sign in
        // red, and a loss keeps its minus sign in green. For example, winnings 19.5 on a stake of
        // 10 give 9.5, shown with a plus sign to three decimals.
        double win = Double.parseDouble(orderInfo.getWinning());
        double diff = NumberUtils.subtract2(win, moneyTotal);
        if (diff == 0){
            profitLossView.setText("-");
            profitLossView.setTextColor(Color.parseColor("#666666"));
        }else if (diff > 0){
            profitLossView.setText("+" + NumberUtils.formatThreeDecimals(diff));
            profitLossView.setTextColor(Color.parseColor("#CD3C29"));
        }else if (diff < 0){
            profitLossView.setText(NumberUtils.formatThreeDecimals(diff));
            profitLossView.setTextColor(Color.parseColor("#21A821"));
        }
        // The rebate text joins odds and the user rate, e.g. odds 1.9 and rate 5 give "1.9/5%".
        rebateView.setText(orderInfo.getOdds() + "/" + orderInfo.getRateUser() + "%");
        betNumberView.setText(orderInfo.getBetContent());

    }


}
