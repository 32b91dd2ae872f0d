/*
 * Shows the agent application screen in one of three layouts, picked from the status string in the
 * launching Intent, which also carries a JSON response and a preview image URL. onCreate maps the
 * status through parseStatus, sets the matching layout, copies the response's data object into
 * info with parseData, and then initView binds only the views of that layout. On the apply form,
 * the submit button calls submitApply, and its ApplyAgentCallback later calls dismissLoading and
 * showResultDialog. Confirming a success dialog switches to the reviewing layout and runs initView
 * again. info and the link text views are package-visible so the listener classes here can read
 * them.
 */
package com.tech.hope.lottery.mine.applyagent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.network2.request.PostRequest;
import app.util.Constants;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.util.b_2;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.lottery.commen.WebViewActivity;
import com.tech.hope.lottery.mine.setting.ConnectInfoActivity;
import com.tech.hope.widget.CommonCustomDialog;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请代理
 */
public class ApplyAgentActivity extends Activity {

    /**
     * Filled once by parseData in onCreate, then read by initView, updateCreditLinks and
     * OpenCreditLinkClickListener.
     */
    ApplyAgentInfo info = new ApplyAgentInfo();
    /**
     * Set while a submit is in flight; showLoading creates and shows it only when it is null, and
     * dismissLoading nulls it, so repeated showLoading calls reuse one dialog.
     */
    private LoadingDialog loadingDialog;
    private String status;
    private String response;
    private String imageUrl;
    /**
     * Chooses both the layout set in onCreate and the branch taken in initView; showResultDialog
     * sets it to 1 after a successful submit.
     */
    private int applyStatus=0;//0可以申请，1审核中，2审核成功，255其他
    private ImageView previewImage;
    private TextView mostNumberText;
    private TextView failedNumberText;
    private Button submitButton;
    private TextView creditLinkText;
    /**
     * The three link text views are bound only in the status-2 branch of initView, and the copy
     * listeners read them when clicked.
     */
    TextView pcLink1Text;
    private Button copyPcLink1Button;
    TextView pcLink2Text;
    private Button copyPcLink2Button;
    TextView pcLink3Text;
    private Button copyPcLink3Button;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //intent获取申请状态
        status = getIntent().getStringExtra("status");
        response = getIntent().getStringExtra("response");
        imageUrl = getIntent().getStringExtra("image");
        //format status
        applyStatus=parseStatus(status);
        //init view
        if(applyStatus==0){
            setContentView(R.layout.activity_mine_applyagent);
        }else if(applyStatus==1){
            setContentView(R.layout.activity_mine_apply_reviewing);
        }else if(applyStatus==2){
            setContentView(R.layout.activity_mine_apply_success);
        }

        // parseData has to run before initView, which reads the counts, instruction lines and URLs
        // from info; for status 255 no layout is set, so initView only builds the top bar.
        parseData(response);
        initView();
    }

    private void showLoading(){
        if(null==loadingDialog){
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    /**
     * Copies each field of the response's data object into info; a JSONException from a malformed
     * response is only logged, leaving info's earlier values, such as the empty default arrays, in
     * place.
     */
    public void parseData(String response){
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonObject1 = jsonObject.optJSONObject("data");
            info.setStatus(jsonObject1.optString("status"));
            info.setApplyTimes(jsonObject1.optString("apply_times"));
            info.setFailTimes(jsonObject1.optString("fail_times"));
            info.setAppUrl(jsonObject1.optString("app_url"));
            info.setPcUrls(jsonObject1.optJSONArray("pc_url"));
            info.setAgentExplain(jsonObject1.optJSONArray("agent_explain"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the launch Intent; onCreate reads the extras back under the same three keys, so a
     * caller that builds its own Intent must use them.
     */
    public static Intent createIntent(Context context, String status,String response,String image) {
        Intent intent = new Intent(context, ApplyAgentActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("image", image);
        intent.putExtra("response",response);
        return intent;
    }

    /**
     * 申请成为代理
     */
    final void submitApply() {
        //显示加载进度
        showLoading();
        //网络请求
        String url = Constants.baseUrl+"agent/agent/apply";
        // The callback holds this activity so it can close the loader and show the outcome once
        // the reply arrives.
        PostRequest request = OkHttpManager.newPostRequest();
        request.url(url);
        request.tag(ApplyAgentActivity.this);
        request.addParam("apply_content","");
        request.build().enqueue(new ApplyAgentCallback(this));

    }

    /**
     * status格式化
     */
    public int parseStatus(String status) {
        // Maps the raw status to a screen state: "0" and "3" both give 0 so the apply form is
        // shown, "1" gives 1, "2" gives 2, and any other value, null included, gives 255.
        if("0".equals(status)||"3".equals(status)){
            return 0;
        }else if("1".equals(status)){
            //1：审核中
            return 1;
        }else if("2".equals(status)){
            //2：审核成功
            return 2;
        }else {
            //255：其他
            return 255;
        }
    }

    /**
     * Adds one TextView per agent_explain entry to the given layout, in array order, each with a
     * top margin; an entry that cannot be read as a string is logged and its view is still added,
     * empty.
     */
    public void fillInstructions(ApplyAgentInfo info, LinearLayout layout) {
        TextView instructionTV;
        for(int i=0;i<info.getAgentExplain().length();i++) {
            instructionTV = new TextView(this);
            instructionTV.setTextColor(getResources().getColor(R.color.color_666666));
            // getDimensionPixelSize already resolves the dimension to pixels, so the size is
            // applied in PX units to avoid scaling it a second time.
            instructionTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.sp_14));
            instructionTV.setLineSpacing(0, 1.3333334f);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            llp.setMargins(0, b_2.b(8.0F),0,0);
            instructionTV.setLayoutParams(llp);
            try {
                instructionTV.setText(info.getAgentExplain().getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            layout.addView(instructionTV);
        }
    }

    /**
     * Shows as many of the three link rows as the pc_url array has entries and hides the rest as
     * INVISIBLE, which keeps their space; for example, links == 2 fills rows 1 and 2 from indexes
     * 0 and 1 and hides row 3. The clipboard service is fetched once and handed to each copy
     * listener set below.
     */
    public void updateCreditLinks(int links) {
        ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        if (links == 0) {
            pcLink1Text.setVisibility(View.INVISIBLE);
            copyPcLink1Button.setVisibility(View.INVISIBLE);
            pcLink2Text.setVisibility(View.INVISIBLE);
            copyPcLink2Button.setVisibility(View.INVISIBLE);
            pcLink3Text.setVisibility(View.INVISIBLE);
            copyPcLink3Button.setVisibility(View.INVISIBLE);
        } else if (links == 1) {
            pcLink2Text.setVisibility(View.INVISIBLE);
            copyPcLink2Button.setVisibility(View.INVISIBLE);
            pcLink3Text.setVisibility(View.INVISIBLE);
            copyPcLink3Button.setVisibility(View.INVISIBLE);
            try {
                pcLink1Text.setText(info.getPcUrls().getString(0));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            copyPcLink1Button.setOnClickListener(new CopyPcLink1ClickListener(this, cm));
        } else if (links == 2) {
            pcLink3Text.setVisibility(View.INVISIBLE);
            copyPcLink3Button.setVisibility(View.INVISIBLE);
            try {
                pcLink1Text.setText(info.getPcUrls().getString(0));
                pcLink2Text.setText(info.getPcUrls().getString(1));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            copyPcLink1Button.setOnClickListener(new CopyPcLink1ViewListener(this, cm));
            copyPcLink2Button.setOnClickListener(new CopyPcLink2ClickListener(this, cm));
        } else {
            // Reached for three or more URLs; entries from index 3 on are not shown.
            try {
                pcLink1Text.setText(info.getPcUrls().getString(0));
                pcLink2Text.setText(info.getPcUrls().getString(1));
                pcLink3Text.setText(info.getPcUrls().getString(2));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            copyPcLink1Button.setOnClickListener(new CopyPcLink1ButtonListener(this, cm));
            copyPcLink2Button.setOnClickListener(new CopyPcLink2ButtonListener(this, cm));
            copyPcLink3Button.setOnClickListener(new CopyPcLink3ClickListener(this, cm));
        }
    }

    @SuppressLint("SetTextI18n")
    public void initView() {
        // The top bar is built for every status, and its left button finishes the activity.
        CommonTopBar commonTopBar=new CommonTopBar(this);
        commonTopBar.setTitle(getString(R.string.str_apply_agent));
        commonTopBar.setLeftImage(R.drawable.commen_back_selector);
        commonTopBar.setLeftClickListener(v -> finish());

        // For the three known states, the two explanation links each open WebViewActivity on a
        // page under Constants.baseUrl with a fixed title.
        if(applyStatus==0||applyStatus==1||applyStatus==2){
            this.findViewById(R.id.tv_cash_explain).setOnClickListener(v -> {
                //跳转现金代理说明
                String url = Constants.baseUrl+"article/show/page?code=cooperation&hidetitle=1";
                Intent intent = new Intent(ApplyAgentActivity.this, WebViewActivity.class);
                intent.putExtra("title", "现金网代理说明");
                intent.putExtra("url", url);
                startActivity(intent);
            });
            this.findViewById(R.id.tv_credit_explain).setOnClickListener(v -> {
                //跳转信用代理说明
                String url = Constants.baseUrl+"article/show/page?code=cooperation2&hidetitle=1";
                Intent intent = new Intent(ApplyAgentActivity.this, WebViewActivity.class);
                intent.putExtra("title","信用网代理说明");
                intent.putExtra("url", url);
                startActivity(intent);
            });
        }

        if(applyStatus==0||applyStatus==3){
            //图片
            previewImage = (ImageView) this.findViewById(R.id.iv_preview);
            //申请按钮
            submitButton = (Button) this.findViewById(R.id.mine_applyagent_submitapplication_btn);
            //最多申请次数
            mostNumberText = (TextView) this.findViewById(R.id.mine_applyagent_most_number);
            //审核失败次数
            failedNumberText = (TextView) this.findViewById(R.id.mine_applyagent_failed_number);
            // The counts are shown as the raw strings from the response with the count suffix
            // appended.
            mostNumberText.setText(info.getApplyTimes()+"次");
            failedNumberText.setText(info.getFailTimes()+"次");
            //网络获取预览图片
            Glide.with(this).load(imageUrl).into(previewImage);
            //申请说明
            LinearLayout layout = (LinearLayout)findViewById(R.id.mine_apply_instruction_ll);
            // The failure dialog is shown whenever fail_times is not exactly "0" and uses errcode
            // 1, which matches neither branch of the confirm listener, so confirming starts
            // nothing.
            fillInstructions(info, layout);
            //弹窗提示用户申请审核未通过
            if("0".equals( info.getFailTimes())){
                //无弹窗显示
            }else{
                //有弹窗显示
                showResultDialog("审核未通过："+failedNumberText.getText().toString()+"\n请阅“关于代理”查看申请条件",1);
            }
            //提交申请
            submitButton.setOnClickListener(new ApplyButtonClickListener(this));
        }else if(applyStatus==1){
            //申请中的说明说明
            LinearLayout layout = (LinearLayout)findViewById(R.id.mine_apply_success_instruction_ll);
            // The reviewing screen only lists the instruction lines, in the container with this
            // id.
            fillInstructions(info, layout);
        }else if(applyStatus==2){
            //申请成功说明
            creditLinkText = (TextView)findViewById(R.id.mine_apply_success_credit_link);
            // The link rows must be looked up before updateCreditLinks uses them; under any other
            // status they are never bound and stay null.
            pcLink1Text = (TextView)findViewById(R.id.mine_apply_success_credit_PClink1);
            copyPcLink1Button = (Button)findViewById(R.id.mine_apply_success_credit_copy_PClink1);
            pcLink2Text = (TextView)findViewById(R.id.mine_apply_success_credit_PClink2);
            copyPcLink2Button = (Button)findViewById(R.id.mine_apply_success_credit_copy_PClink2);
            pcLink3Text = (TextView)findViewById(R.id.mine_apply_success_credit_PClink3);
            copyPcLink3Button = (Button)findViewById(R.id.mine_apply_success_credit_copy_PClink3);
            //链接添加下划线
            creditLinkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            //抗锯齿
            creditLinkText.getPaint().setAntiAlias(true);
            //复制1，2，3
            updateCreditLinks(info.getPcUrls().length());
            creditLinkText.setOnClickListener(new OpenCreditLinkClickListener(this));
        }
    }

    /***
     * 关闭加载框
     */
    final void dismissLoading() {
        // Cancelling is skipped once the activity is finishing, and the field is cleared only
        // after a cancel, so showLoading creates a fresh dialog only after a real dismissal.
        if (null != loadingDialog) {
            if (!isFinishing()) {
                loadingDialog.cancel();
                loadingDialog = null;
            }
        }
    }

    /**
     * Shows a result dialog set not cancelable, whose confirm action depends on errcode: 0 moves
     * to the reviewing state, 24003 opens ConnectInfoActivity, and any other code only confirms.
     */
    void showResultDialog(String message, int errcode) {

        CommonCustomDialog customDialog = new CommonCustomDialog(this, message, getString(R.string.str_dialog_btn));
        customDialog.setConfirmListener(() -> {
            if (errcode == 0) {
                //申请成功，更新状态
                setContentView(R.layout.activity_mine_apply_reviewing);
                applyStatus=1;
                initView();
            } else if (errcode == 24003) {
                //跳转联系信息
                Intent intent = new Intent(ApplyAgentActivity.this, ConnectInfoActivity.class);
                startActivity(intent);
            }
        });
        customDialog.setCancelable(false);
        customDialog.show();
    }


}
