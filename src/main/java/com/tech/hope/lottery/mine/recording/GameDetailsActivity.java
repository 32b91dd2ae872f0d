/*
 * Shows one game-betting record passed in the Intent as a Serializable under "game_detail". It
 * fills the text views and colours the profit and rebate values. It also downloads the company
 * logo through GameDetailsImageCallback. The back and copy buttons get their own listener classes
 * that receive this activity.
 */
package com.tech.hope.lottery.mine.recording;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.util.DateUtils;

import com.tech.hope.bean.GameRecordingInfo;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.jingcai.lottery.R;

public class GameDetailsActivity extends Activity {

    /**
     * Package-visible so that the image callback can set the downloaded logo.
     */
    ImageView companyLogo;
    /** Set once a failed logo download has been tried again, so it is tried only once more. */
    boolean logoRetried;

    private TextView firmView;
    private TextView gameView;


    private Button copyButton;

    /**
     * Also read by the copy listener. It stays null when the Intent has no "game_detail" extra.
     */
    GameRecordingInfo gameInfo;

    private TextView orderView;
    private TextView totalView;
    private TextView returnView;
    private TextView profitView;

    private TextView timeView;
    private TextView rebateView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mine_recording_game_detail);

        // Views are looked up before the extra is read, so bindData can fill them at once. A
        // missing extra leaves the layout's defaults showing.
        initViews();

        gameInfo = (GameRecordingInfo) getIntent().getSerializableExtra("game_detail");

        if (gameInfo != null) {

            bindData();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    private void initViews() {

        companyLogo = findViewById(R.id.recording_game_details_logo);

        firmView = findViewById(R.id.recording_game_details_firm);
        gameView = findViewById(R.id.recording_game_details_game);

        orderView = findViewById(R.id.recording_game_details_order);

        copyButton = findViewById(R.id.recording_game_details_copy);

        totalView = findViewById(R.id.recording_game_details_total);
        returnView = findViewById(R.id.recording_game_details_return);
        profitView = findViewById(R.id.recording_game_details_profit);

        timeView = findViewById(R.id.recording_game_details_time);
        rebateView = findViewById(R.id.recording_game_details_rebate);

        CommonTopBar topBar = new CommonTopBar(this);

        topBar.setTitle(getString(R.string.title_game_betting_condition));
        topBar.setLeftImage(R.drawable.commen_back_selector);

        topBar.setLeftClickListener(new GameDetailsBackListener(this));

        copyButton.setOnClickListener(new GameDetailsCopyListener(this));
    }

    @SuppressLint("SetTextI18n")
    private void bindData() {

        if (gameInfo.getCompanyPic() != null) {

            loadCompanyLogo(gameInfo.getCompanyPic());
        }

        // The company name is followed by a dash separator that leads into the game name beside
        // it.
        firmView.setText(gameInfo.getCompanyName() + "  —  ");
        gameView.setText(gameInfo.getGameName());

        orderView.setText(gameInfo.getOrderNo());

        totalView.setText(gameInfo.getBet() + "元");
        returnView.setText(gameInfo.getWin() + "元");

        // A leading minus means a loss and is shown green. Anything else is shown red, for example
        // "-12.5" is green and "30" is red. getBreakeven must not be null.
        if (gameInfo.getBreakeven().startsWith("-")) {

            profitView.setTextColor(Color.parseColor("#4ecd00"));

        } else {

            profitView.setTextColor(Color.parseColor("#cd3c29"));
        }

        profitView.setText(gameInfo.getBreakeven());

        timeView.setText(DateUtils.formatDateTimeSeconds(gameInfo.getCreateTime()));

        // Type 1 is green and type 2 is red. Any other type keeps the layout's colour.
        if (gameInfo.getRewardType() ==  1) {

            rebateView.setTextColor(Color.parseColor("#4ecd00"));

        } else if (gameInfo.getRewardType() == 2) {

            rebateView.setTextColor(Color.parseColor("#cd3c29"));
        }

        rebateView.setText(gameInfo.getRewardName());
    }

    /**
     * Not private, so the image callback can call it again with the same url. logoRetried limits
     * that to one extra attempt.
     */
    final void loadCompanyLogo(String url) {

        OkHttpManager.newRequestBuilder()
                .url(url)
                .build()
                .execute(new GameDetailsImageCallback(this, url));
    }
}
