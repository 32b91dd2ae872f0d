/*
 * Opens RegisterActivity from the fragment when its view is tapped, with no extras and no result
 * expected.
 */
package com.tech.hope.lottery.firstpage;

import android.content.Intent;
import android.view.View;

import com.tech.hope.lottery.mine.login.RegisterActivity;

class RegisterClickListener implements View.OnClickListener {
    final FirstPageFragment fragment;

    RegisterClickListener(FirstPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), RegisterActivity.class));
    }
}
