/*
 * Shows one feedback entry: its type, name, content, time, reply, reply time, prize and adoption
 * state. onCreate binds the text views and, when a "detail_id" extra is present, requests that
 * entry. The reply goes to FeedbackDetailCallback, which can reach the package-visible text views
 * and hideLoading. FeedbackDetailCloseListener handles the back button.
 */
package com.tech.hope.lottery.mine.setting;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.util.Constants;

import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

public class FeedbackDetailActivity extends Activity {
    TextView typeText, contentText, nameText, timeText,
            answerText, backTimeText, prizeText, adoptedText;

    private LoadingDialog loadingDialog;
    String TAG = "FeedbackDetailActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_setting_feedback_details);

        initViews();

        // Without this extra no request is made and no loading dialog appears, so the views stay
        // as the layout defines them.
        String detailId = getIntent().getStringExtra("detail_id");
        if (detailId != null) {
            loadDetail(detailId);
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

    private void loadDetail(String id) {
        showLoading();
        // The id is added to the query string exactly as given, with no encoding.
        String url = Constants.baseUrl + "member/feed-back/detail?id=" + id;

        OkHttpManager.newRequestBuilder().url(url)
                .tag(this)
                .build()
                .execute(new FeedbackDetailCallback(this));
    }

    private void initViews() {
        typeText = (TextView) findViewById(R.id.setting_feedback_detail_type);
        nameText = (TextView) findViewById(R.id.setting_feedback_detail_name);
        contentText = (TextView) findViewById(R.id.setting_feedback_detail_content);
        timeText = (TextView) findViewById(R.id.setting_feedback_detail_time);
        answerText = (TextView) findViewById(R.id.setting_feedback_detail_answer);
        backTimeText = (TextView) findViewById(R.id.setting_feedback_detail_backtime);
        prizeText = (TextView) findViewById(R.id.setting_feedback_detail_prize);
        adoptedText = (TextView) findViewById(R.id.setting_feedback_detail_adopted);

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.title_feedback_detail));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new FeedbackDetailCloseListener(this));
    }

    private void showLoading() {
        // The null check means a second call while loading does not stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    final void hideLoading() {
        // The field is cleared after cancelling, so a later showLoading can open a new dialog.
        // While the activity is finishing, the dialog is left as it is.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
