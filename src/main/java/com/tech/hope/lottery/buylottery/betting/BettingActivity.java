/*
 * Shows the bet slip built on the buy screen. It takes the bet list, lottery and play ids from the
 * intent, lists the bets in a swipe-to-delete RecyclerView, keeps the bet count and money total at
 * the bottom, and posts the whole list as one JSON order. A one-second Timer runs
 * RefreshTimerTask, and BettingHandler's message 1 updates the countdown while message 2
 * re-enables the submit button four seconds after a submit. Machine picks come from RandomHelper,
 * and for page codes 2 and 3 the count of a first pick into an empty list is worked out through
 * LotteryWebHelper. Back returns the possibly edited list to BuyLotteryActivity with result code
 * 61.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listener.BuyStateListener;
import app.lottery.timer.LotteryTimerManager;
import app.network2.OkHttpManager;
import app.network2.request.FormRequestBuilder;
import app.network2.request.RequestBuilder;
import app.util.Constants;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.Logger;
import app.util.NumberUtils;

import com.tech.hope.bean.BuylotteryBettingContent;
import com.tech.hope.bean.BuylotteryInfo;
import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.betting.BettingAppendDialog;
import com.tech.hope.lottery.buylottery.helper.LotteryWebHelper;
import com.tech.hope.lottery.buylottery.helper.RandomHelper;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.hope.widget.TwoButtonDialog;
import com.tech.jingcai.lottery.R;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetTextI18n")
public class BettingActivity extends Activity implements SwipeItemClickListener {
    EditText simpleEdit;
    private TextView amount2View;
    private TextView amount10View;
    private TextView amount50View;
    private TextView amount100View;
    private TextView amount200View;
    private TextView amount500View;
    RandomHelper randomHelper;
    private ArrayList<String> randomNumbers;
    private LoadingDialog loadingDialog;
    TextView periodView;
    private TextView timeView;
    private TextView addView;
    private TextView random1View;
    private TextView random5View;
    SwipeMenuRecyclerView recyclerView;
    private LinearLayout cleanLayout;
    TextView totalView;
    TextView totalMoneyView;
    private Button paymentButton;
    private TextView planView;
    private Button appendButton;
    BetAdapter adapter;

    /**
     * The one list shared by the adapter, updateTotals, submitBet and returnToBuy. The adapter's
     * insert and remove change it in place, so edits here are what gets sent back to the buy
     * screen.
     */
    List<BuylotteryBettingContent> bettingList;
    BettingAppendDialog service;
    String lotteryId;
    String title;
    String period;
    String playId;
    String playName;
    private String pageCode;
    String planId;
    String oddsMultiple;
    String issue;
    /**
     * Defaults to 1, which the log text calls the traditional mode. It picks the odds source in
     * setUpPage and the branch in generateRandomNumbers.
     */
    private int mode = 1;

    String playCode;
    /**
     * Set from the first bet when mode is 2 and page code is "1", or from the third "&" field of a
     * single traditional machine pick.
     */
    String odds;

    LotteryTimerManager infoManager;

    private SwipeMenuCreator menuCreator = new DeleteMenuCreator(this);
    private SwipeMenuItemClickListener menuItemClickListener = new DeleteMenuItemClickListener(this);
    BettingHandler handler;
    /**
     * Created by startTimer and cancelled in onDestroy, so the once-a-second task stops with the
     * screen.
     */
    private Timer timer = null;
    private BuyStateListener infoListener;
    private LotteryWebHelper bettingHelper;
    private LotteryWebHelper.ResultListener bettingHelperListener;

    private String betCountFunction;

    @Override
    public void onBackPressed() {
        // returnToBuy sets the result and calls finish before the default back handling runs, so
        // the edited list always reaches the caller.
        returnToBuy();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buylottery_betting);
        AppManager.getInstance().addActivity(new WeakReference<Activity>(this));

        bindViews();
        //找到传递过来的值
        lotteryId = getIntent().getStringExtra("lottery_id");
        playId = getIntent().getStringExtra("play_id");
        playName = getIntent().getStringExtra("play_name");
        oddsMultiple = getIntent().getStringExtra("odds_multiple");
        mode = getIntent().getIntExtra("current_mode", 1);
        // Unchecked cast of the serialized extra. It is null when the extra is absent, and then
        // the list and totals stay empty.
        bettingList = (List) getIntent().getSerializableExtra("betting_list");
        betCountFunction = getIntent().getStringExtra("betCountFun");
        playCode = getIntent().getStringExtra("play_code");
        randomHelper = (RandomHelper) getIntent().getSerializableExtra("random");
        // Without all three extras, or without lottery info, a page code and a title, setUpPage
        // and the click listeners never run. The screen then has no adapter, no timer and a null
        // handler.
        if (lotteryId != null && playId != null && playName != null) {
            BuylotteryInfo lotteryInfo;

            infoManager = LotteryTimerManager.getInstance();
            lotteryInfo = infoManager.getLotteryInfo(lotteryId);
            period = infoManager.getCutoff(lotteryId);
            if (lotteryInfo != null) {
                pageCode = lotteryInfo.getPageCode();
                title = lotteryInfo.getTitle();
                if (pageCode != null && title != null) {
                    setUpPage();
                    bindClickListeners();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops RefreshTimerTask from firing for a destroyed activity. Clearing the
        // field keeps a later startTimer from cancelling it twice.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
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
        // Runs on every start, so the period text and the cut-off listener are refreshed each time
        // the screen comes back into view.
        refreshPeriod();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void setUpPage() {
        CommonTopBar topBar;

        topBar = new CommonTopBar(this);
        topBar.setTitle(this.title);
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new ConfirmClickListener(this));
        bettingHelper = new LotteryWebHelper(this, this.pageCode);
        handler = new BettingHandler(this);
        //初始化投注金额栏
        simpleEdit.setText("10");
        simpleEdit.setSelection(2);
        //设置RecyclerView的相关操作
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setSwipeItemClickListener(this);
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(ContextCompat.getColor(this, R.color.color_f4f4f4), -1, DensityUtil.getInstance().dp2px(this, 13.0f));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setSwipeMenuCreator(menuCreator);
        recyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        //启动定时器
        startTimer();
        refreshList();
        //刷新底部数据栏
        updateTotals();
        //获取赔率值
        if (this.mode == 2 && this.pageCode.equals("1") && this.bettingList != null && !this.bettingList.isEmpty() && this.bettingList.get(0) != null) {
            this.odds = this.bettingList.get(0).getOdds();
        }
    }

    /**
     * @method 找到该页面的各个控件的位置
     */
    private void bindViews() {
        periodView = (TextView) findViewById(R.id.buylottery_betting_period);
        timeView = (TextView) findViewById(R.id.buylottery_betting_time);
        addView = (TextView) findViewById(R.id.buylottery_betting_add);
        random1View = (TextView) findViewById(R.id.buylottery_betting_random1);
        random5View = (TextView) findViewById(R.id.buylottery_betting_random5);
        recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.buylottery_betting_recyclerview);
        cleanLayout = (LinearLayout) findViewById(R.id.buylottery_betting_clean);
        totalView = (TextView) findViewById(R.id.buylottery_betting_total);
        totalMoneyView = (TextView) findViewById(R.id.buylottery_betting_totalmoney);
        paymentButton = (Button) findViewById(R.id.buylottery_betting_payment);
        planView = (TextView) findViewById(R.id.buylottery_betting_plan);
        appendButton = (Button) findViewById(R.id.buylottery_betting_append);

        simpleEdit = (EditText) findViewById(R.id.buylottery_betting_simple);
        amount2View = (TextView) findViewById(R.id.buylottery_betting_amount2);
        amount10View = (TextView) findViewById(R.id.buylottery_betting_amount10);
        amount50View = (TextView) findViewById(R.id.buylottery_betting_amount50);
        amount100View = (TextView) findViewById(R.id.buylottery_betting_amount100);
        amount200View = (TextView) findViewById(R.id.buylottery_betting_amount200);
        amount500View = (TextView) findViewById(R.id.buylottery_betting_amount500);
    }

    /**
     * @method 该方法的作用：更新期号
     */
    private void refreshPeriod() {
        // infoManager is null when onCreate stopped early, and then nothing is shown. The listener
        // is created once and registered again on each call.
        if (infoManager != null) {
            periodView.setText(infoManager.getCutoff(lotteryId));
            if (this.infoListener == null) {
                this.infoListener = new CutoffCallback(this);
            }
            infoManager.setLotteryListener(this.infoListener);
        }
    }


    /**
     * @method 该方法的作用：刷新RecyclerView中的列表
     */
    final void refreshList() {
        BetAdapter betAdapter = adapter;
        // The first call creates and attaches the adapter. Later calls redraw every row.
        if (betAdapter == null) {
            adapter = new BetAdapter();
            recyclerView.setAdapter(adapter);
            return;
        }
        betAdapter.notifyDataSetChanged();
    }

    /**
     * @method 该方法的作用：找个每个控件的OnClicker方法
     */
    private void bindClickListeners() {
        //清空列表的方法
        cleanLayout.setOnClickListener(new ClearBetsClickListener(this));
        appendButton.setOnClickListener(new BetSubmitClickListener(this));
        paymentButton.setOnClickListener(new BetRepeatClickListener(this));
        planView.setOnClickListener(new OddsPickerClickListener(this));

        addView.setOnClickListener(new ClearBetClickListener(this));
        random1View.setOnClickListener(new SingleBetClickListener(this));
        random5View.setOnClickListener(new FiveBetClickListener(this));

        amount2View.setOnClickListener(new ResetAmountClickListener(this));
        amount10View.setOnClickListener(new QuickBet10ClickListener(this));
        amount50View.setOnClickListener(new QuickBet50ClickListener(this));
        amount100View.setOnClickListener(new QuickBet100ClickListener(this));
        amount200View.setOnClickListener(new QuickBet200ClickListener(this));
        amount500View.setOnClickListener(new QuickBet500ClickListener(this));
    }

    /**
     * @method 该方法的作用：发送广播来清空列表
     */
    final void sendCleanBroadcast() {
        // Only broadcasts "action_clean". Whatever clears the list listens elsewhere.
        Intent intent = new Intent();
        intent.setAction("action_clean");
        sendBroadcast(intent);
    }

    /**
     * @method 该方法的作用：更新期号的倒计时
     * 1.根据id找到该期彩种的期号
     * 2.转换成int类型的值
     * 3.如果该时间大于0秒的话，就格式化到格式化的控件上去
     */
    private void updateCountdown() {
        if (infoManager != null) {
            BuylotteryInfo lotteryInfo = infoManager.getLotteryInfo(lotteryId);
            if (lotteryInfo != null) {
                // The lottery's time is stored as text, so a null or non-numeric value makes
                // parseInt throw. For example, 61 is shown formatted as 60. Zero or less leaves
                // the previous text on screen.
                int countdown = Integer.parseInt(lotteryInfo.getTime());
                if (countdown > 0) {
                    timeView.setText(DateUtils.formatDuration(countdown - 1));
                }
            }
        }
    }

    /**
     * @method 该方法的作用：更新底部投注的数据
     * 1.初始化注数和总计
     * 2.for循环对于每条List的数据
     * 2.1进行注数的累加
     * 2.2进行总计的累加
     * 3.设置对应的值给控件
     */
    final void updateTotals() {
        // Sums the count and money of every bet, adding amounts with NumberUtils.add2. For
        // example, amounts "2" and "10.5" with counts 1 and 5 show 6 and 12.50. A null list leaves
        // both views untouched, and a non-numeric amount makes parseDouble throw.
        int totalNumber = 0;
        Double totalAmount = 0.0d;
        if (this.bettingList != null) {
            for (int i = 0; i < this.bettingList.size(); i++) {
                totalNumber += this.bettingList.get(i).getBetCount();
                totalAmount = NumberUtils.add2(totalAmount, Double.parseDouble(this.bettingList.get(i).getBetAmount()));
            }
            totalView.setText(String.valueOf(totalNumber));
            totalMoneyView.setText(NumberUtils.formatTwoDecimals(totalAmount));
        }
    }

    /**
     * @method 该方法的作用启动一个定时器
     * 1.如果timer不为空，就关闭定时器
     * 2.timer = new Timer();
     * 3.timer.schedule(new RefreshTimerTask(this), 0, 1000);
     */
    private void startTimer() {
        // Cancels any earlier timer so repeated calls never stack tasks. The new one fires at once
        // and then every 1000 ms.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new RefreshTimerTask(this), 0, 1000);
    }

    /**
     * @method 该方法的作用：显示加载提示条
     * 如果loadingDialog为空，显示加载提示条
     */
    final void showLoading() {
        // Only one dialog at a time. A call while one is open does nothing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    /**
     * @method 该方法的作用：隐藏加载提示条
     * 如果loadingDialog不为空，隐藏加载提示条
     */
    final void hideLoading() {
        // Skipped while finishing. loadingDialog then stays set, so showLoading will not open
        // another one.
        if (this.loadingDialog != null && !isFinishing()) {
            this.loadingDialog.cancel();
            this.loadingDialog = null;
        }
    }

    /**
     * @method 该方法的作用：回到投注页面
     */
    final void returnToBuy() {
        Intent intent = new Intent(this, BuyLotteryActivity.class);
        intent.putExtra("current_betting_list", (Serializable) this.bettingList);
        // Result code 61 carries the list under "current_betting_list", and finish is called here,
        // so callers must not expect the screen to stay.
        setResult(61, intent);
        finish();
    }

    /**
     * @method 该方法的作用：控制确认投注按钮是否可以点击
     */
    void setSubmitEnabled(boolean enabled) {
        // Enabled restores the selector background and clicks. Disabled switches to the flat shape
        // and ignores taps.
        if (enabled) {
            paymentButton.setBackgroundResource(R.drawable.main_recharge_next_selector);
            paymentButton.setClickable(true);
            return;
        }
        paymentButton.setBackgroundResource(R.drawable.solid_dc7669_shape);
        paymentButton.setClickable(false);
    }

    @Override
    public void onItemClick(View view, int position) {
        this.recyclerView.a(position);
    }

    /**
     * @method 提交投注
     */
    final void submitBet() {
        // Disables submit and sends message 2 after 4000 ms, whatever the response. Taps in those
        // four seconds are ignored. With a null handler the button is never disabled.
        if (handler != null) {
            setSubmitEnabled(false);
            handler.sendEmptyMessageDelayed(2, 4000);
        }

        String sendOrderUrl = Constants.baseUrl + "lottery/game/bet";
        JSONObject json = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            // Each bet becomes one object holding its unit, unit price, method id, content, count,
            // amount and rate.
            for (int i = 0; i < bettingList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("unit", bettingList.get(i).getUnit());
                jsonObject.put("unit_price", bettingList.get(i).getUintPrice());
                jsonObject.put("method_id", bettingList.get(i).getMethodId());
                jsonObject.put("bet_content", bettingList.get(i).getBetContent());
                jsonObject.put("bet_count", bettingList.get(i).getBetCount());
                jsonObject.put("bet_amount", bettingList.get(i).getBetAmount());
                jsonObject.put("rate_user", bettingList.get(i).getRateUser());
                jsonArray.put(jsonObject);
            }
            // The issue is read from the period view, so the order names whatever period is on
            // screen at the moment of submit.
            issue = periodView.getText().toString();
            json.put("lottery_id", Integer.parseInt(lotteryId));
            // Count and money come from the bottom views, so updateTotals must have run after the
            // last list change or the order totals will not match the bets. multiple is fixed at
            // "1" and r_type at 3.
            json.put("total_num", Integer.parseInt(totalView.getText().toString()));
            json.put("issue", issue);
            json.put("r_type", 3);
            if (planId != null) {
                json.put("plan_id", planId);
            }

            json.put("total_money", totalMoneyView.getText().toString());
            json.put("multiple", "1");
            json.put("bet", jsonArray);
        } catch (JSONException e) {
            // A JSON error is only printed. The request still goes out with the fields added
            // before the error.
            e.printStackTrace();
        }
        Logger.info("BettingActivity", "投注json : " + json.toString());
        // Posted as a UTF-8 JSON body. BetResponseCallback handles the reply.
        RequestBuilder formRequest = OkHttpManager.newFormRequest();
        formRequest.url(sendOrderUrl);
        ((FormRequestBuilder) formRequest).content(json.toString());
        ((FormRequestBuilder) formRequest).mediaType(MediaType.parse("application/json; charset=utf-8"));
        ((FormRequestBuilder) formRequest).build().execute(new BetResponseCallback(this));
    }

    /**
     * @method 该方法的作用：生成机选投注号码
     */
    ArrayList<String> generateRandomNumbers(int count) {
        // The same list object is cleared and refilled on every call, so a caller holding an
        // earlier result sees it overwritten.
        if (randomNumbers == null) {
            randomNumbers = new ArrayList();
        } else {
            randomNumbers.clear();
        }
        for (int i = 0; i < count; i++) {
            String temp = randomHelper.getRandomForBetting(this.mode, pageCode);
            // A null pick is skipped, so the result can hold fewer than count numbers.
            if (temp != null) {
                String text = temp;
                // Only the part before the first "&" is kept as the number text.
                if (temp.contains("&")) {
                    text = temp.split("&")[0];
                }
                if (mode == 1 && count == 1) {
                    Logger.verbose("BettingActivity", "传统模式机选一注 : " + text);
                    if (temp.contains("&")) {
                        String[] parts = temp.split("&");
                        // Only a three-part pick carries odds, in its third field.
                        if (parts.length == 3) {
                            odds = parts[2];
                        }
                    }
                } else if (pageCode.equals("2") || pageCode.equals("3")) {
                    String[] results;
                    // Keeps the first comma-separated value of each "|" group, joined by commas.
                    // For example, "1,2|3,4" gives "1,3".
                    if (text.contains("|")) {
                        results = text.split("\\|");
                        StringBuilder temp2 = new StringBuilder();
                        for (int j = 0; j < results.length; j++) {
                            if (j != results.length - 1) {
                                temp2.append(results[j].split(",")[0]);
                                temp2.append(",");
                            } else {
                                temp2.append(results[j].split(",")[0]);
                            }
                        }
                        text = temp2.toString();
                    }
                    // Only for a single pick into an empty list. The count passed is the second
                    // "&" field, or 0 when there is none, and the raw pick is sent in that case.
                    if (count == 1 && bettingList != null && bettingList.isEmpty()) {
                        if (temp.contains("&")) {
                            results = temp.split("&");
                            calculatePlan(text, Integer.parseInt(results[1]));
                        } else {
                            calculatePlan(temp, 0);
                        }
                    }
                    Logger.verbose("BettingActivity", "六合彩或北京28官方模式机选一注 result: " + temp);
                    Logger.verbose("BettingActivity", "六合彩或北京28官方模式机选一注 : " + text);
                } else {
                    Logger.verbose("BettingActivity", "时时彩官方模式机选一注 : " + text);
                }
                this.randomNumbers.add(text);
            }
        }
        return this.randomNumbers;
    }

    void showConfirmDialog(String listId) {
        // listId is shown as the dialog text. Making it non-cancelable forces the user to pick a
        // button.
        TwoButtonDialog dialog = new TwoButtonDialog(this, listId, getString(R.string.str_cancel), getString(R.string.str_btn_sure));
        dialog.setCancelable(false);
        dialog.show();
        dialog.setListener(new PickerResultListener(this, dialog));
    }

    /**
     * @method 该方法的作用：根据玩法计算机选号码的注数
     */
    private void calculatePlan(String numbers, int count) {
        String function = betCountFunction;
        if (function != null && playCode != null && numbers != null) {
            // The function name has "::" turned into "_" before it is sent, so "a::b" becomes
            // "a_b".
            String functionName = function.replace("::", "_");
            Logger.verbose("BettingActivity", "玩法名: " + functionName + ",计算注数号码: " + numbers);
            if (bettingHelperListener == null) {
                // The callback, with the count it holds, is created on the first call and reused
                // by every later call.
                bettingHelperListener = new OddsResultCallback(this, count);
            }
            bettingHelper.setListener(bettingHelperListener);
            bettingHelper.sendToWeb(functionName, numbers);
        }
    }

    /**
     * Reads bettingList directly rather than a copy. Its insert and remove change that list and
     * notify one row.
     */
    class BetAdapter extends RecyclerView.Adapter<BetAdapter.ItemHolder> {
        private LayoutInflater inflater = LayoutInflater.from(BettingActivity.this);

        class ItemHolder extends RecyclerView.ViewHolder {
            TextView numberText;
            TextView contentText;

            ItemHolder(View view) {
                super(view);
                this.numberText = (TextView) view.findViewById(R.id.item_ssc_betting_number);
                this.contentText = (TextView) view.findViewById(R.id.item_ssc_betting_content);
            }
        }

        private BetAdapter() {
        }

        @Override
        public int getItemCount() {
            if (BettingActivity.this.bettingList == null) {
                return 0;
            }
            return BettingActivity.this.bettingList.size();
        }

        @Override
        @NonNull
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ItemHolder(this.inflater.inflate(R.layout.item_buylottery_ssc_betting, viewGroup, false));
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onBindViewHolder(@NonNull ItemHolder holder, int i) {
            holder.numberText.setText(BettingActivity.this.bettingList.get(i).getBetContent());
            // A row reads play name, count with "注" and amount with two decimals and "元". For
            // example, 3 bets of "6" show "3注 6.00元" after the play name.
            holder.contentText.setText(BettingActivity.this.bettingList.get(i).getPlayName() + " " + BettingActivity.this.bettingList.get(i).getBetCount() + "注 " + NumberUtils.formatTwoDecimals(Double.valueOf(BettingActivity.this.bettingList.get(i).getBetAmount())) + "元");
        }

        final void insertItem(int i, BuylotteryBettingContent bean) {
            BettingActivity.this.bettingList.add(i, bean);
            notifyItemInserted(i);
        }

        /**
         * Only the list and the row change. The bottom totals keep their old values until
         * updateTotals runs.
         */
        final void removeItem(int position) {
            BettingActivity.this.bettingList.remove(position);
            notifyItemRemoved(position);
        }
    }

    @SuppressLint("HandlerLeak")
    class BettingHandler extends Handler {
        /**
         * Messages are dropped once the referenced activity is gone.
         */
        WeakReference<BettingActivity> activityRef;

        private BettingHandler(BettingActivity bettingActivity) {
            activityRef = new WeakReference<>(bettingActivity);
        }

        @Override
        public void handleMessage(Message message) {
            if (activityRef.get() != null) {
                // Message 1 refreshes the countdown. Message 2 is the delayed re-enable sent by
                // submitBet.
                if (message.what == 1) {
                    activityRef.get().updateCountdown();
                } else if (message.what == 2) {
                    activityRef.get().setSubmitEnabled(true);
                }
            }
        }
    }

}
