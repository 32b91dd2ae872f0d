/*
 * Saves the QR image only once the activity's qrLoaded flag is set; before that a click shows just
 * a save-failed toast.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;
import android.widget.Toast;

class GenerateCodeSaveListener implements View.OnClickListener {

    final GenerateCodeActivity activity;
    GenerateCodeSaveListener(GenerateCodeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.qrLoaded){
            activity.saveImage();
        }else {
            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

}
