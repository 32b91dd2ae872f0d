/*
 * Screen for editing an existing buying plan, reusing the create-plan layout with edit wording.
 * When started with a "plan_id" extra, it loads the plan through EditPlanDetailsCallback, which
 * fills the form and sets the commission limit. The submit button validates the form and posts the
 * changes, and EditSubmitCallback handles the reply. The listeners and callbacks in this package
 * read and write the package-private view and state fields directly. A single LoadingDialog covers
 * each request, and the callbacks dismiss it.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.network2.request.GetRequest;
import app.network2.request.PostRequest;
import app.network2.request.RequestCall;
import app.util.Constants;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;

public class EditPlanActivity extends Activity {

    private LoadingDialog loadingDialog;

    EditText titleInput;
    TextView commissionView;
    EditText passwordInput;
    EditText remarkInput;
    private Button submitButton;
    ImageView passwordEyeView;

    private String planId;
    /**
     * This is the highest value the commission dropdown may offer. It stays 0 until the plan
     * details are parsed, and the dropdown refuses to open while it is 0.
     */
    int commission = 0;
    /**
     * Shared with EditPasswordToggleListener, which flips it on every tap of the eye icon.
     */
    boolean passwordVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_buyingplan_create);
        // Registered with AppManager through a weak reference, so the registry does not keep this
        // activity alive.
        WeakReference<Activity> reference = new WeakReference<Activity>(this);
        AppManager.getInstance().addActivity(reference);
        initViews();

        // Without a plan_id nothing is loaded and validateInput never returns true, so the form
        // cannot be submitted.
        planId = getIntent().getStringExtra("plan_id");
        if (planId != null) {
            loadPlanDetails();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a dialog still showing at destruction, for example while a request is in flight,
        // since dismissLoading skips that once the activity is finishing.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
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
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Width of the commission view in pixels. It is read on window focus changes because the view
     * has no size during onCreate. It is 0 before the first focus change, and the commission
     * dropdown is twice this wide.
     */
    int commissionWidth = 0;


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        commissionWidth = commissionView.getWidth();
    }

    /**
     * Posts the plan id and every form field to change-plan. The commission sent is the text shown
     * in the commission view, such as "3", not the commission field. EditSubmitClickListener calls
     * validateInput first.
     */
    final void submitPlan() {
        showLoading();
        String url = Constants.baseUrl + "withbet/withbet/change-plan";
        PostRequest builder = OkHttpManager.newPostRequest();
        builder.url(url);
        builder.tag(this);

        builder.addParam("plan_id", planId);
        builder.addParam("title", titleInput.getText().toString());
        builder.addParam("commission", commissionView.getText().toString());
        builder.addParam("p_pass", passwordInput.getText().toString());
        builder.addParam("remark", remarkInput.getText().toString());

        RequestCall requestCall = builder.build();
        EditSubmitCallback stringCallback = new EditSubmitCallback(this);
        requestCall.execute(stringCallback);
    }

    /**
     * Fetches the plan by plan_id; EditPlanDetailsCallback copies the reply into the inputs and
     * the commission limit.
     */
    private void loadPlanDetails() {
        showLoading();
        String url = Constants.baseUrl + "withbet/withbet/plan-details";
        GetRequest builder = (GetRequest) OkHttpManager.newRequestBuilder();
        builder.url(url);
        builder.tag(this);

        builder.addParam("plan_id", planId);

        RequestCall requestCall = builder.build();
        EditPlanDetailsCallback stringCallback = new EditPlanDetailsCallback(this);
        requestCall.execute(stringCallback);
    }

    private void initViews() {
        titleInput = (EditText) findViewById(R.id.buyplay_create_title);
        commissionView = (TextView) findViewById(R.id.buyplay_create_commission);
        passwordInput = (EditText) findViewById(R.id.buyplay_create_password);
        remarkInput = (EditText) findViewById(R.id.buyplay_create_content);
        submitButton = (Button) findViewById(R.id.buyplay_create_btn);
        passwordEyeView = (ImageView) findViewById(R.id.buyplay_create_password_eye);

        // The shared create layout gets edit wording on its button and title; each listener below
        // keeps this activity and acts on its fields.
        submitButton.setText(getString(R.string.str_sure_edit));

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.title_edit_play));
        topBar.setLeftImage(R.drawable.commen_back_selector);

        topBar.setLeftClickListener(new EditBackClickListener(this));

        commissionView.setOnClickListener(new EditCommissionClickListener(this));
        submitButton.setOnClickListener(new EditSubmitClickListener(this));
        passwordEyeView.setOnClickListener(new EditPasswordToggleListener(this));
    }

    /**
     * Checks run in order: the title must not be empty, the commission text must not be "0", and a
     * plan id must be present. Each of the first two failures shows a toast, while a missing plan
     * id just returns false.
     */
    final boolean validateInput() {
        if (titleInput.getText().toString().equals("")) {
            Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
            return false;
        } else if (commissionView.getText().toString().equals("0")) {
            Toast.makeText(this, "请选择佣金", Toast.LENGTH_SHORT).show();
            return false;
        } else if (planId != null) {
            return true;
        }
        return false;
    }

    private void showLoading() {
        // A dialog is created only when none exists, so a second request while one runs keeps the
        // dialog already showing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    final void dismissLoading() {
        if (loadingDialog != null) {
            // While finishing, the dialog is left for onDestroy to cancel, and the field stays set
            // until then.
            if (!isFinishing()) {
                loadingDialog.cancel();
                loadingDialog = null;
            }
        }
    }
}
