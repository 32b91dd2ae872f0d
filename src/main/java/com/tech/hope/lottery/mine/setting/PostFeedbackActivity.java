/*
 * Screen for posting user feedback, with a grid of feedback types taken from
 * Constants.feedbackTypes, a required content field and an optional contact field. onCreate binds
 * the views before loading the types, because loadTypes attaches the adapter to typeGrid. The
 * top-bar submit button and the grid items are wired to listeners built with this activity.
 * submitFeedback posts a JSON body with an application/json media type and hands the reply to
 * PostFeedbackResponseCallback.
 */
package com.tech.hope.lottery.mine.setting;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.Toast;

import app.lottery.adapter.FeedbackTypeAdapter;
import app.network2.OkHttpManager;
import app.util.Constants;
import app.util.Logger;

import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.CustomGridView;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class PostFeedbackActivity extends Activity {
    private CustomGridView typeGrid;
    private EditText contentEdit;
    private EditText contactEdit;
    String tag = PostFeedbackActivity.class.getSimpleName();
    private List<String> typeList;     // 反馈类型列表数据源
    FeedbackTypeAdapter typeAdapter;
    /**
     * Zero-based index of the chosen type. It is handed to the adapter when the adapter is built,
     * and submitFeedback sends it as selectedType + 1.
     */
    int selectedType = 0;

    private LoadingDialog loadingDialog;

    private void showLoading() {
        // A new dialog is created on every call and replaces the reference to any earlier one, so
        // dismissLoading only reaches the most recent dialog.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_setting_feedback_post);

        // initViews must run first, since loadTypes calls typeGrid.setAdapter and typeGrid is null
        // until initViews assigns it.
        initViews();
        loadTypes();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }
    @Override protected void onPause() {
        super.onPause();
    }
    @Override protected void onRestart() {
        super.onRestart();
    }
    @Override protected void onResume() {
        super.onResume();
    }
    @Override protected void onStart() {
        super.onStart();
    }
    @Override protected void onStop() {
        super.onStop();
    }

    /**
     * Rebuilds typeList from Constants.feedbackTypes, reusing the list and the adapter when they exist.
     * An existing adapter is notified instead of being replaced.
     */
    private void loadTypes() {
        if (typeList == null) {
            typeList = new ArrayList<String>();
        } else {
            typeList.clear();
        }

        for (int index = 0; index < Constants.feedbackTypes.length; index++) {
            typeList.add(Constants.feedbackTypes[index]);
        }

        if (typeAdapter == null) {
            typeAdapter = new FeedbackTypeAdapter(this, typeList, selectedType);
        } else {
            typeAdapter.notifyDataSetChanged();
        }

        // setAdapter runs on both paths, so a reused adapter is attached to the grid again.
        typeGrid.setAdapter(typeAdapter);
    }


    private void initViews() {
        typeGrid = (CustomGridView)findViewById(R.id.setting_feedback_post_type);
        contentEdit = (EditText)findViewById(R.id.setting_feedback_post_content);
        contactEdit = (EditText)findViewById(R.id.setting_feedback_post_contact);

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.title_suggestion));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new FeedbackCloseClickListener(this));
        topBar.setRightText(getString(R.string.str_btn_post));
        topBar.setRightClickListener(new FeedbackSubmitClickListener(this));

        typeGrid.setOnItemClickListener(new FeedbackTypeItemClickListener(this));
    }


    final boolean checkContent() {
        String content = contentEdit.getText().toString();
        // Only emptiness is checked, so content made only of spaces passes.
        if (content.length() == 0) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    final void submitFeedback() {
        showLoading();
        String url = Constants.baseUrl + "member/feed-back/add";

        JSONObject params = new JSONObject();

        try {
            // The grid index is zero-based and the sent type is one-based: picking the first item
            // sends type 1.
            params.put("type", selectedType + 1);
            params.put("content", contentEdit.getText().toString());

            // An empty contact field leaves the "contact" key out of the JSON instead of sending
            // an empty string.
            if (!contactEdit.getText().toString().equals("")) {
                params.put("contact", contactEdit.getText().toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.debug(tag, "---------提交反馈------------------" + params.toString());

        OkHttpManager
                .newFormRequest()
                .url(url)
                .tag(this)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(params.toString())
                .build()
                .enqueue(new PostFeedbackResponseCallback(this));
    }

    final void dismissLoading() {
        // Does nothing before the first showLoading call and while the activity is finishing.
        if (loadingDialog != null && !isFinishing())
            loadingDialog.cancel();
    }
}
