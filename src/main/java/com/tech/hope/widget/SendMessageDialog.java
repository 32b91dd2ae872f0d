/*
 * Top-anchored, full-width search dialog for picking a member to message. It wires the input
 * field, the cancel button and the result list to their listener classes. searchMember posts a
 * username to the search-child endpoint, and MemberSearchCallback fills the usernames and
 * memberIds lists and the list adapter. Touches outside the dialog do not close it.
 */
package com.tech.hope.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.util.Constants;

import com.tech.jingcai.lottery.R;

import java.util.List;

public class SendMessageDialog extends Dialog {
    //保持上下文引用
    Context context;
    //监听器
    OnMemberSelectListener listener;

    EditText searchInput;
    private TextView cancelButton;
    ListView resultList;

    /**
     * Filled together by MemberSearchCallback, so the same index in both lists refers to the same
     * member.
     */
    List<String> usernames;
    List<String> memberIds;
    ArrayAdapter resultAdapter;

    public SendMessageDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        // The field is always null at this point, so the context is always used, and it must
        // implement OnMemberSelectListener or the cast throws.
        if(listener == null) {
            this.listener = (OnMemberSelectListener) context;
        }
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_message_search);
        //设置窗口
        Window window = getWindow();
        window.setWindowAnimations(R.style.send_message_dialog);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.TOP);
        //设置宽度
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = point.x;
        window.setAttributes(layoutParams);
        initViews();
    }

    private void initViews() {
        searchInput = (EditText) findViewById(R.id.dialog_send_message_username);
        cancelButton = (TextView) findViewById(R.id.dialog_send_message_cancel);
        resultList = (ListView) findViewById(R.id.dialog_sendmessage_search_listview);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        resultList.setOnItemClickListener(new SearchItemClickListener(this));
        cancelButton.setOnClickListener(new DismissClickListener(this));
    }

    public interface OnMemberSelectListener {
        /**
         * 成员选中
         */
        void onMemberSelected(String memberId, String username);
    }

    /**
     * showToast is handed to the callback to decide whether a non-zero errcode is shown; the
     * request is tagged with the context.
     */
    final void searchMember(String username, boolean showToast) {
        String url = Constants.baseUrl + "member/account/search-child";
        OkHttpManager.newPostRequest().url(url).tag(context).addParam("username", username).build().execute(new MemberSearchCallback(this, showToast));
    }
}
