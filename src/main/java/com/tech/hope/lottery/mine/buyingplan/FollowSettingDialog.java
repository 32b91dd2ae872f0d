/*
 * Dialog that collects follow-bet settings: three numeric limits and, when showPwd is set, a
 * password. onCreate inflates the layout, stretches the window to the display width with side
 * padding, then binds views and wires the buttons. The confirm button hands checking and
 * submission to PlanSettingSubmitListener, which reads the package-private edit fields, showPwd
 * and submitListener directly. setSubmitListener must be called before confirm is tapped, because
 * the listener calls submitListener without a null check.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.jingcai.lottery.R;

//跟投设置对话框
public class FollowSettingDialog extends Dialog {
    EditText simpleEdit;//单笔上限
    EditText playEdit;//总体上限
    EditText multipleEdit;//倍数
    EditText pwdEdit;//密码
    private TextView cancelView;
    private TextView sureView;
    private Context context;
    private LinearLayout pwdLayout;
    boolean showPwd;//是否显示密码输入框
    FollowSettingDialog.SettingSubmitCallback submitListener;

    /**
     * The context is cast to Activity in onCreate, so it must be an Activity. Touches outside the
     * dialog do not dismiss it.
     */
    FollowSettingDialog(Context context, boolean showPwd) {
        super(context, R.style.dialog);
        this.context = context;
        this.showPwd = showPwd;
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mine_buyingplan_follow_setting);
        Window dialogWindow = getWindow();

        // 42 pixels of padding go on the left and right of the decor view; Wpadding supplies the
        // top and bottom.
        int Hpadding = 42;
        int Wpadding = 0;
        dialogWindow.getDecorView().setPadding(Hpadding, Wpadding, Hpadding, Wpadding);
        dialogWindow.setGravity(Gravity.CENTER);
        Display d = ((Activity)context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        d.getSize(size);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();

        // The window takes the full display width; the decor padding above keeps the content inset
        // from the screen edges.
        p.width = size.x;
        dialogWindow.setAttributes(p);
        bindViews();
    }

    private void bindViews() {
        simpleEdit = (EditText) findViewById(R.id.dialog_follow_setting_simple);
        playEdit = (EditText) findViewById(R.id.dialog_follow_setting_play);
        multipleEdit = (EditText) findViewById(R.id.dialog_follow_setting_multiple);
        pwdEdit = (EditText) findViewById(R.id.dialog_follow_setting_pwd);
        cancelView = (TextView) findViewById(R.id.dialog_follow_setting_cancel);
        sureView = (TextView) findViewById(R.id.dialog_follow_setting_sure);
        pwdLayout = (LinearLayout) findViewById(R.id.dialog_follow_setting_pwd_layout);
        // showPwd is fixed at construction, so the password row's visibility is decided once here.
        if (showPwd) {
            pwdLayout.setVisibility(View.VISIBLE);
        } else {
            pwdLayout.setVisibility(View.GONE);
        }
        cancelView.setOnClickListener(new CancelClickListener(this));
        sureView.setOnClickListener(new PlanSettingSubmitListener(this));
    }

    /**
     * Checks the three limit fields in order and stops at the first bad one, showing only that
     * field's toast; the password is not checked. Example: "0" in the first field fails with its
     * message and the other two are not read.
     */
    final boolean validateInput() {
        String tmp = simpleEdit.getText().toString();
        if (tmp.equals("")||!isPositiveInt(tmp)) {
            Toast.makeText(context,"单笔金额限制必须大于0",Toast.LENGTH_SHORT).show();
            return false;
        }
        tmp = playEdit.getText().toString();
        if (tmp.equals("")||!isPositiveInt(tmp)) {
            Toast.makeText(context,"本计划金额限制必须大于0",Toast.LENGTH_SHORT).show();
            return false;
        }
        tmp = multipleEdit.getText().toString();
        if (tmp.equals("")||!isPositiveInt(tmp)) {
            Toast.makeText(context,"输入倍数必须大于0",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Text that Integer.parseInt rejects, such as "1.5" or a value past int range like 3000000000,
     * counts as not positive.
     */
    private static boolean isPositiveInt(String s) {
        try {
            return Integer.parseInt(s) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void setSubmitListener(FollowSettingDialog.SettingSubmitCallback callback) {
        submitListener = callback;
    }

    //提交设置的回调接口
    public interface SettingSubmitCallback {
        /**
         * Receives the raw text of the four fields; pwd is an empty string when the password row
         * is hidden.
         */
        void onSubmit(String simple, String play, String multiple, String pwd);
    }
}
