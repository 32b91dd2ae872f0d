/*
 * Opens LoginActivity from the fragment when the attached view is tapped, as a plain start with no
 * extras and no result expected.
 */
package com.tech.hope.lottery.firstpage;

import android.content.Intent;
import android.view.View;

import com.tech.hope.lottery.mine.login.LoginActivity;

class LoginClickListener implements View.OnClickListener {
    final FirstPageFragment fragment;

    LoginClickListener(FirstPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), LoginActivity.class));
    }
}
