/*
 * Handles the action button on each row of the activity list. It branches on login state, then
 * user type, then the row's getCount value. Depending on that value it opens the application form
 * or the lucky-bet screen, or hands off to the fragment's OnEmptyListener.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.mine.login.LoginActivity;
import com.tech.hope.lottery.mine.luckybet.LuckyBetActivity;

import app.util.Constants;

class ApplyClickListener implements View.OnClickListener {

    final int position;
    final ActivityListFragment.ActivityAdapter outerAdapter;

    ApplyClickListener(ActivityListFragment.ActivityAdapter outerAdapter, int position) {
        this.outerAdapter = outerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Logged-out users go to LoginActivity, provided the fragment is still attached.
        if (AppPreferences.getInstance().isLoggedIn()) {
            // User type 3 is refused with Constants.trialNoPermissionMsg before any row is
            // inspected.
            if (AppPreferences.getInstance().getUserType() == 3) {
                Toast.makeText(outerAdapter.fragment.getActivity(), Constants.trialNoPermissionMsg, Toast.LENGTH_SHORT).show();
            } else {
                // getCount 3 opens ApplyForActivity, passing getTitle as activity_id and getCode
                // as activity_title. 1 calls onEmpty if a listener is set, and 4 opens
                // LuckyBetActivity. Any other value, including 2, does nothing.
                if (outerAdapter.fragment.activities.get(position).getCount() == 3) {
                    Intent intent = new Intent(outerAdapter.fragment.getActivity(), ApplyForActivity.class);
                    intent.putExtra("activity_id", outerAdapter.fragment.activities.get(position).getTitle());
                    intent.putExtra("activity_title", outerAdapter.fragment.activities.get(position).getCode());
                    outerAdapter.fragment.startActivity(intent);
                } else if (outerAdapter.fragment.activities.get(position).getCount() == 1) {
                    if (outerAdapter.fragment.listener != null) {
                        outerAdapter.fragment.listener.onEmpty();
                    }
                } else if (outerAdapter.fragment.activities.get(position).getCount() == 4) {
                    Intent intent = new Intent(outerAdapter.fragment.getActivity(), LuckyBetActivity.class);
                    outerAdapter.fragment.startActivity(intent);
                }


            }
        } else {
            if (outerAdapter.fragment.getActivity() != null) {
                Intent intent = new Intent(outerAdapter.fragment.getActivity(), LoginActivity.class);
                outerAdapter.fragment.startActivity(intent);
            }
        }
    }
}
