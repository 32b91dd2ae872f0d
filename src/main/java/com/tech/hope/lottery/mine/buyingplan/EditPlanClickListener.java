/*
 * Opens EditPlanActivity for the plan shown in BuyPlanFollowActivity, passing the activity's
 * planId as the string extra "plan_id" for the editor to read.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.content.Intent;
import android.view.View;

// 编辑按钮点击监听类，跳转到编辑跟投界面
class EditPlanClickListener implements View.OnClickListener {
    
    final BuyPlanFollowActivity activity;

    EditPlanClickListener(BuyPlanFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, EditPlanActivity.class);
        intent.putExtra("plan_id", activity.planId);
        activity.startActivity(intent);
    }
}
