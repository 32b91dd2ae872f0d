/*
 * Shows one entry in detail, in a mode picked by the "prizetag" extra: 1 for a level task, 2 for a
 * prize record. onCreate reads the mode first. initViews then sets up the title bar and captions
 * for that mode, and the matching bind method fills the same five text views from the
 * "task_detail" extra. Any other mode, or a missing extra, leaves the texts as the layout defines
 * them and builds no title bar.
 */
package com.tech.hope.lottery.mine.level;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.hope.bean.MemberLevelTaskInfo;
import com.tech.hope.bean.PrizeRecording;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.jingcai.lottery.R;
import app.ui.ScreenUtil;
import app.ui.StatusBarUtil;
import app.util.DateUtils;

public class LevelOrTaskDetailsActivity extends Activity {

    private String TAG = LevelOrTaskDetailsActivity.class.getSimpleName();
    //标题
    private TextView titleView;
    //描述
    private TextView descriptionView;
    //条件
    private TextView conditionView;
    //可领取
    private TextView canGetView;
    //任务明细
    private TextView detailView;

    /**
     * Column captions, relabeled only in prize mode; in task mode they keep the layout's text.
     */
    private TextView title1View;
    private TextView title2View;
    private TextView title3View;
    private TextView title4View;
    //1: 任务详情, 2: 等级奖励详情
    private int prizeTag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_task_details);
        StatusBarUtil.setTransparent(this);

        // Must be read before initViews, which branches on it. The default 0 matches neither mode.
        prizeTag = getIntent().getIntExtra("prizetag", 0);
        initViews();

        if (prizeTag == 1) {
            // The same "task_detail" key carries a different Serializable type per mode, so this
            // cast relies on the sender pairing prizetag 1 with a MemberLevelTaskInfo.
            MemberLevelTaskInfo task = (MemberLevelTaskInfo) getIntent().getSerializableExtra("task_detail");
            if (task != null) {
                bindTaskInfo(task);
            }
        } else if (prizeTag == 2) {
            PrizeRecording prizeRecording = (PrizeRecording) getIntent().getSerializableExtra("task_detail");
            if (prizeRecording != null) {
                bindPrizeRecording(prizeRecording);
            }
        }
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.level_task_details_title);
        descriptionView = (TextView) findViewById(R.id.level_task_details_description);
        conditionView = (TextView) findViewById(R.id.level_task_details_condition);
        canGetView = (TextView) findViewById(R.id.level_task_details_canget);
        detailView = (TextView) findViewById(R.id.level_task_details_detail);
        title1View = (TextView) findViewById(R.id.level_task_details_title1);
        title2View = (TextView) findViewById(R.id.level_task_details_title2);
        title3View = (TextView) findViewById(R.id.level_task_details_title3);
        title4View = (TextView) findViewById(R.id.level_task_details_title4);
        // Sizes the top spacer to the status bar height, so content starts below the transparent
        // status bar.
        findViewById(R.id.level_task_details_statebar).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(this)));

        if(prizeTag == 1){
            // The top bar is configured in place and not stored. Task mode closes through
            // LevelDetailsCloseListener, while prize mode below uses LevelDetailsBackListener.
            CommonTopBar titleBar = new CommonTopBar(this);
            titleBar.setTitle(getString(R.string.title_task_detail));
            titleBar.setLeftImage(R.drawable.commen_back_selector);
            titleBar.setBackgroundColor(getResources().getColor(R.color.color_f1bf27));
            titleBar.setLeftClickListener(new LevelDetailsCloseListener(this));
        }else if(prizeTag == 2){
            title1View.setText(R.string.str_level_title1);
            title2View.setText(R.string.str_level_title2);
            title3View.setText(R.string.str_level_title3);
            title4View.setText(R.string.str_level_title4);

            CommonTopBar titleBar = new CommonTopBar(this);
            titleBar.setTitle(getString(R.string.title_rank_detail));
            titleBar.setLeftImage(R.drawable.commen_back_selector);
            titleBar.setBackgroundColor(getResources().getColor(R.color.color_f1bf27));
            titleBar.setLeftClickListener(new LevelDetailsBackListener(this));
        }
    }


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

    /**
     * Fills the views from a task. The can-get line shows only growth points when handsel is empty
     * or parses to zero; otherwise it shows money plus points. For example, handsel "5" with score
     * 10 gives 送5彩金 / +10成长值, and "0.00" gives +10成长值.
     */
    @SuppressLint("SetTextI18n")
    private void bindTaskInfo(MemberLevelTaskInfo task) {
        titleView.setText(task.getTitle());

        descriptionView.setText(task.getDescription());

        //领取条件
        conditionView.setText(task.getCondition());

        //可领取
        String strMoney = task.getHandsel();

        // The empty check runs first, so parseDouble never sees "". handsel must be empty or
        // numeric: null fails on equals, and non-numeric text makes parseDouble throw.
        if (strMoney.equals("") || Double.parseDouble(strMoney) == 0) {
            canGetView.setText("+" + task.getScore() + "成长值");
        } else {
            canGetView.setText("送" + strMoney + "彩金 / +" + task.getScore() + "成长值");
        }
        detailView.setText(task.getDetail());

    }

    /**
     * Maps prize fields onto the task views: type as title, requirement as description, amount as
     * condition, creation time in the can-get slot and claim time in the detail slot.
     */
    private void bindPrizeRecording(PrizeRecording prizeRecording){
        titleView.setText(prizeRecording.getType());
        descriptionView.setText(prizeRecording.getRequire());
        conditionView.setText(prizeRecording.getAmount());
        canGetView.setText(DateUtils.formatDateTimeSeconds(prizeRecording.getCreateTime()));
        if(prizeTag == 2) {
            // Group status 1 or 6 shows "--" in place of a claim time.
            if (prizeRecording.getGroupStatus() == 1 || prizeRecording.getGroupStatus() == 6) {
                detailView.setText("--");
            } else {
                detailView.setText(DateUtils.formatDateTimeSeconds(prizeRecording.getGetTime()));
            }
        }else{
            detailView.setText(DateUtils.formatDateTimeSeconds(prizeRecording.getGetTime()));
        }
    }
}
