/*
 * Handles taps on plan list rows. A logged-out user is sent to LoginActivity, and a logged-in user
 * of type 3 sees a no-permission toast. Any other logged-in user gets BuyPlanFollowActivity, with
 * the tapped plan's id passed as the "plan_id" extra.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.util.Constants;

import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.mine.login.LoginActivity;

class BuyingPlanItemClickListener implements AdapterView.OnItemClickListener {
    final BuyingPlanActivity activity;


    BuyingPlanItemClickListener(BuyingPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Login is checked first, so the user-type check only applies to signed-in users.
        if (AppPreferences.getInstance().isLoggedIn()) {
            //点击了item，跳转到详情页面
            if (AppPreferences.getInstance().getUserType() == 3) {//试玩账号不能查看
                Toast.makeText(activity, Constants.trialNoPermissionMsg, Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(activity, BuyPlanFollowActivity.class);
                // position indexes activity.plans directly, so the list rows must match the plans
                // list one-to-one and in the same order, or the wrong id is sent.
                intent.putExtra("plan_id", activity.plans.get(position).getPlanId());
                activity.startActivity(intent);
            }
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }
}
