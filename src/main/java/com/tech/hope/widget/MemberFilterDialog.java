/*
 * Dialog for picking a member status of 1, 2 or 3 with radio buttons. onCreate checks the button
 * that matches the status passed in. MemberStatusCheckedListener writes later choices into
 * initialStatus, and MemberFilterSureListener sends selectedStatus and initialStatus to the
 * listener before closing the dialog.
 */
package com.tech.hope.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioGroup;

import com.tech.jingcai.lottery.R;

public class MemberFilterDialog extends Dialog {
    private RadioGroup statusGroup;
    private Button cancelButton;
    private Button sureButton;
    /**
     * Starts as "2"; no code in this class changes it.
     */
    String selectedStatus = String.valueOf(2);
    /**
     * Must be non-null by the time onCreate runs, because it is compared with equals.
     */
    String initialStatus = "";
    MemberFilterListener listener;

    public MemberFilterDialog(Context context, String selectedStatus) {
        super(context, R.style.dialog);
        this.initialStatus = selectedStatus;
        // listener has no initializer, so it is always null here and the context always becomes
        // the listener. A context that does not implement MemberFilterListener makes the cast
        // throw ClassCastException.
        if (listener == null) {
            listener = (MemberFilterListener) context;
        }
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mine_agent_member_filter);
        bindViews();
        // Any other value, such as an empty string, leaves no button checked.
        if (initialStatus.equals(String.valueOf(1))) {
            statusGroup.check(R.id.member_filter_normal);
        } else if (initialStatus.equals(String.valueOf(2))) {
            statusGroup.check(R.id.member_filter_freeze);
        } else if (initialStatus.equals(String.valueOf(3))) {
            statusGroup.check(R.id.member_filter_disabled);
        }
    }


    private void bindViews() {
        statusGroup = findViewById(R.id.member_filter_status_group);
        cancelButton = findViewById(R.id.member_filter_cancel);
        sureButton = findViewById(R.id.member_filter_sure);
        cancelButton.setOnClickListener(new MemberFilterCancelListener(this));
        sureButton.setOnClickListener(new MemberFilterSureListener(this));
        statusGroup.setOnCheckedChangeListener(new MemberStatusCheckedListener(this));
    }

    public interface MemberFilterListener {
        void onFilter(String selectedStatus, String initialStatus);
    }
}
