/*
 * Dialog for choosing one of the user's plans. On creation it sizes itself to the screen width,
 * wires its four text views to listeners and requests the plan list. MyPlanCallback writes that
 * list back into planIds, planTitles, selectView and createView. The package-private fields are
 * how the separate listener and callback classes reach the dialog's state.
 */
package com.tech.hope.lottery.betting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.util.Constants;
import app.util.DensityUtil;

import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.List;

public class UsePlanDialog extends Dialog {

    Context context;
    private TextView cancelView;
    private TextView sureView;
    TextView selectView;
    TextView createView;

    /**
     * selectedPosition indexes planIds and planTitles together; it starts at 0, matching the first
     * title that MyPlanCallback shows.
     */
    int selectedPosition = 0;
    /**
     * selectWidth stays 0 until onWindowFocusChanged measures the selector.
     */
    int selectWidth = 0;

    List<String> planIds;
    List<String> planTitles;
    OnPlanSelectedListener listener;

    public UsePlanDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        setCanceledOnTouchOutside(false);
        // The fields are null in a fresh instance, so both lists start out empty here.
        if (this.planIds == null) {
            this.planIds = new ArrayList<>();
        } else {
            this.planIds.clear();
        }
        if (this.planTitles == null) {
            this.planTitles = new ArrayList<>();
        } else {
            this.planTitles.clear();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_betting_use_plan);
        Window window = getWindow();
        // Side padding of 25 dp on the decor view insets the full-width window from the screen
        // edges.
        int mm = DensityUtil.getInstance().dp2px(context, 25f);
        window.getDecorView().setPadding(mm, 0, mm, 0);
        window.setGravity(Gravity.CENTER);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is the display width in pixels; this cast also requires an Activity context.
        params.width = size.x;
        window.setAttributes(params);
        bindViews();
        loadPlans();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The selector has been laid out by the time focus changes, so its measured width is read
        // here rather than in onCreate.
        this.selectWidth = this.selectView.getWidth();
    }

    private void bindViews() {
        this.selectView = (TextView) findViewById(R.id.dialog_betting_useplay_select);
        this.createView = (TextView) findViewById(R.id.dialog_betting_useplay_create);
        this.cancelView = (TextView) findViewById(R.id.dialog_betting_useplay_cancel);
        this.sureView = (TextView) findViewById(R.id.dialog_betting_useplay_sure);
        this.cancelView.setOnClickListener(new UsePlanDialogCancelListener(this));
        this.sureView.setOnClickListener(new DialogConfirmListener(this));
        this.selectView.setOnClickListener(new PlanSelectClickListener(this));
        this.createView.setOnClickListener(new CreatePlanClickListener(this));
    }

    private void loadPlans() {
        String url = Constants.baseUrl + "withbet/withbet/my-release";
        // The request is tagged with this dialog, and its reply is handled by MyPlanCallback.
        OkHttpManager.newRequestBuilder().url(url).tag(this).build().execute(new MyPlanCallback(this));
    }

    public void setOnPlanSelectedListener(OnPlanSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for a chosen plan's id, registered through setOnPlanSelectedListener and kept in
     * listener.
     */
    public interface OnPlanSelectedListener {

        void onPlanSelected(String id);
    }
}
