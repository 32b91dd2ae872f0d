/*
 * Shows the full details of a single bet, passed in through the intent as a serialized
 * BettingOrderDetailsInfo plus a logo bitmap. onCreate reads both extras and the platform-sharing
 * preference, then runs initViews before bindDetails, because binding writes into the views that
 * initViews looks up. initViews also decides whether the action button is shown, from the page
 * code LotteryTimerManager returns for the bet's lottery id. bindDetails turns the numeric strings
 * in the bean into formatted amounts, counts, odds and a rebate percentage. The copy, explain,
 * back and buy actions are each handed to a separate listener that receives this activity.
 */
package com.tech.hope.lottery.mine.recording;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lottery.timer.LotteryTimerManager;
import app.util.Constants;
import app.util.DateUtils;
import app.util.NumberUtils;

import com.tech.hope.bean.BettingOrderDetailsInfo;
import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;

/**
 * 注单详情
 *
 */
public class BettingDetailsActivity extends Activity
{
    
    /**
     * Read from preferences in onCreate; only when true can the bet-mode row be shown.
     */
    protected boolean platformEnabled = false; // 是否开启现金网、信用网

    /*
     * 彩种logo
     */
    private Bitmap logo;

    /*
     * 标题
     */
    private TextView titleView;

    /*
     * 期数
     */
    private TextView periodsView;

    /*
     * 开奖号码
     */
    private TextView numberView;

    /*
     * 投注方式 布局
     */
    private RelativeLayout modeLayout;

    /*
     * 投注方式
     */
    private TextView modeView;

    /*
     * 订单编号
     */
    private TextView orderView;

    /*
     * 复制
     */
    private Button copyButton;

    /*
     * 注单编号
     */
    private TextView oddOrderView;

    /*
     * 注单编号的复制
     */
    private Button oddCopyButton;

    /*
     * 彩种logo
     */
    private ImageView logoView;

    private ImageView markView;

    /*
     * 倍数
     */
    private TextView multipleView;

    private TextView moneyView;

    private TextView noteView;

    private TextView backView;

    private TextView winView;

    /*
     * 投注赔率
     */
    private TextView oddsView;

    /*
     * 投注时间
     */
    private TextView timeView;

    /*
     * 投注内容
     */
    private TextView betNumberView;

    private Button actionButton;

    /*
     * 单注金额
     */
    private TextView simpleView;

    /**
     * Read once from the "betting_detail" extra; initViews calls getLotteryId on it without a null
     * check, so that extra must be present.
     */
    BettingOrderDetailsInfo detailsInfo;

    private TextView winningView;

    private TextView rebateView;
    
    /**
     * Page code for the bet's lottery; null hides the action button.
     */
    String lotteryConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_recording_betting_details);
        // Registers only a weak reference, so AppManager does not keep this activity alive.
        AppManager.getInstance().addActivity(new WeakReference<>(this));
        // If the "logo" extra is absent this is null and setImageBitmap clears the logo view.
        logo = (Bitmap)getIntent().getParcelableExtra("logo");
        detailsInfo = (BettingOrderDetailsInfo)getIntent().getSerializableExtra("betting_detail");
        platformEnabled = AppPreferences.getInstance().isPlatformShare();
        initViews();
        bindDetails();
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    private void bindDetails()
    {
        // With no details the views keep their layout defaults.
        if (detailsInfo != null)
        {
            orderView.setText(detailsInfo.getOrderNum());
            oddOrderView.setText(detailsInfo.getBetNum());
            logoView.setImageBitmap(logo);
            titleView.setText(detailsInfo.getLotteryName() + "(" + detailsInfo.getPlayName() + ")");
            periodsView.setText("第" + detailsInfo.getIssue() + "期");
            numberView.setText(detailsInfo.getDrawNum());
            // The mode row is shown only when platform sharing is on and the bet has a platform
            // type; a type matching neither mode leaves the row visible with the mode text
            // unchanged.
            if (platformEnabled)
            {
                if (detailsInfo.getPlatformType() != null)
                {
                    modeLayout.setVisibility(View.VISIBLE);
                    String platformType = detailsInfo.getPlatformType();
                    // The type arrives as a string, so the mode constants are compared in their
                    // string form.
                    if (platformType.equals(String.valueOf(Constants.primaryMode)))
                    {
                        modeView.setText(getString(R.string.str_cash_net));
                    }
                    else if (platformType.equals(String.valueOf(Constants.secondaryMode)))
                    {
                        modeView.setText(getString(R.string.str_credit_net));
                    }
                }
            }
            // Total stake = bet amount × multiple, e.g. amount "2" and multiple "3" give 6.0
            // before three-decimal formatting; any non-numeric string throws NumberFormatException
            // here and stops onCreate.
            moneyView.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(detailsInfo.getBetAmount()) * Double.parseDouble(detailsInfo.getMultiple())) + "元");
            // Parsing first normalises the count, e.g. "05" is shown as "5注".
            noteView.setText(Integer.parseInt(detailsInfo.getBetCount()) + "注");
            multipleView.setText(detailsInfo.getMultiple());

            // Difference of bet amount and draw amount, scaled by the multiple, e.g. (2 − 1.9) × 3
            // ≈ 0.3, with the usual floating-point rounding left to the formatter.
            Double backDouble = (Double.parseDouble(detailsInfo.getBetAmount()) - Double.parseDouble(detailsInfo.getDrawAmount())) * Double.parseDouble(detailsInfo.getMultiple());
            backView.setText(NumberUtils.formatThreeDecimals(backDouble) + "元");
            String ratioText = (detailsInfo.getRateUser()); // 这个实际是个int 类型
            // Empty or "0" is shown as "0%" without parsing, which keeps parseInt away from an
            // empty string.
            if (ratioText.equals("") || ratioText.equals("0"))
            {
                rebateView.setText("0%");
            }
            else
            {
                int str2 = Integer.parseInt(ratioText);
                // The value counts tenths of a percent, e.g. 15 becomes 1.5 and is shown as
                // "1.5%"; the default locale may use a comma as the decimal mark.
                rebateView.setText(String.format("%.1f", str2 / 10.0) + "%");
            }
            oddsView.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(detailsInfo.getOdds())));
            timeView.setText(DateUtils.formatDateTimeSeconds(detailsInfo.getCreateTime()));
            winView.setText(detailsInfo.getStatus());
            betNumberView.setText(detailsInfo.getBetContent());

            // Per-note amount = bet amount ÷ note count, e.g. 10 ÷ 5 = 2.0; a count of "0" gives
            // Infinity, because this is double division.
            Double format = Double.parseDouble(detailsInfo.getBetAmount()) / Double.parseDouble(detailsInfo.getBetCount());
 
            simpleView.setText(NumberUtils.formatThreeDecimals(format) + "元");
            winningView.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(detailsInfo.getWinning())) + "元"); // 获取中奖金额
            
        }
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    private void initViews()
    {
        logoView = (ImageView)findViewById(R.id.recording_betting_details_logo);
        titleView = (TextView)findViewById(R.id.recording_betting_details_title);
        periodsView = (TextView)findViewById(R.id.recording_betting_details_periods);
        numberView = (TextView)findViewById(R.id.recording_betting_details_number);
        modeLayout = (RelativeLayout)findViewById(R.id.recording_betting_details_mode_layout);
        modeView = (TextView)findViewById(R.id.recording_betting_details_mode);
        orderView = (TextView)findViewById(R.id.recording_betting_details_order);
        copyButton = (Button)findViewById(R.id.recording_betting_details_copy);
        oddOrderView = (TextView)findViewById(R.id.recording_betting_details_oddorder);
        oddCopyButton = (Button)findViewById(R.id.recording_betting_details_oddcopy);
        multipleView = (TextView)findViewById(R.id.recording_betting_details_multiple);
        moneyView = (TextView)findViewById(R.id.recording_betting_details_money);
        noteView = (TextView)findViewById(R.id.recording_betting_details_note);
        backView = (TextView)findViewById(R.id.recording_betting_details_back);
        oddsView = (TextView)findViewById(R.id.recording_betting_details_odds);
        timeView = (TextView)findViewById(R.id.recording_betting_details_time);
        winView = (TextView)findViewById(R.id.recording_betting_details_iswin);
        betNumberView = (TextView)findViewById(R.id.recording_betting_details_betnumber);
        actionButton = (Button)findViewById(R.id.recording_betting_details_btn);
        simpleView = (TextView)findViewById(R.id.recording_betting_details_simple);
        winningView = (TextView)findViewById(R.id.recording_betting_details_winning);
        markView = (ImageView)findViewById(R.id.recording_betting_details_mark);
        rebateView = (TextView)findViewById(R.id.recording_betting_details_rebate);
        /*
         * 显示按键
         */
        lotteryConfig=LotteryTimerManager.getInstance().getPageCode(detailsInfo.getLotteryId());
        // A lottery with no page code shows no action button.
        if (lotteryConfig==null)
        {
			actionButton.setVisibility(View.GONE);
		}
        else {
			actionButton.setVisibility(View.VISIBLE);
		}
        // The top bar's back arrow goes to BettingDetailsBackListener; each listener below gets
        // this activity so it can reach the bound data.
        final CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.title_lottery_details));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new BettingDetailsBackListener(this));
        markView.setOnClickListener(new BettingDetailsExplainListener(this));
        oddCopyButton.setOnClickListener(new BettingBetNumCopyListener(this));
        copyButton.setOnClickListener(new BettingOrderNumCopyListener(this));
        actionButton.setOnClickListener(new BettingDetailsBuyListener(this));
    }

}
