/*
 * On click, builds a MemberFilterDialog for the member list's current userStatus and shows it as a
 * full-width window anchored to the bottom of the screen.
 */
package com.tech.hope.lottery.mine.agent;

import android.app.Dialog;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tech.hope.widget.MemberFilterDialog;
import com.tech.jingcai.lottery.R;

class FilterDialogClickListener implements View.OnClickListener {

    final MemberListActivity activity;

    FilterDialogClickListener(MemberListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        Dialog dialog = new MemberFilterDialog(activity, activity.userStatus);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.member_filter_dialog);
        // Zeroing the decor padding lets the window reach the screen edges once its width is set
        // to the display width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the display width in pixels from getSize, for example 1080 on a 1080x1920
        // screen, and it is applied before show is called.
        lp.width = point.x;
        window.setAttributes(lp);
        dialog.show();
	}

}
