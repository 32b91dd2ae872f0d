/*
 * Wires the submit button to GenerateCodeActivity's own checks and request methods, holding no
 * state beyond the activity reference it was built with.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class GenerateCodeSubmitClickListener implements View.OnClickListener {

    final GenerateCodeActivity activity;
    GenerateCodeSubmitClickListener(GenerateCodeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The invite-code request is sent only if validateCode passes.
        if (activity.validateCode()){
            activity.requestInviteCode();
        }
    }
}
