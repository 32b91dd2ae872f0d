package com.tech.hope.lottery.mine.message;

import android.view.View;
import android.widget.Toast;

import java.util.Iterator;

class BatchReadClickListener implements View.OnClickListener {

    final InBoxActivity activity;

    BatchReadClickListener(InBoxActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (null == activity.selectedIds || activity.selectedIds.size() == 0){
            Toast.makeText(activity, "未选择邮件", Toast.LENGTH_SHORT).show();
            return;
        }

        // Example: selection {a:1, b:0} sets this to true through b, and submitBatch(true) then
        // posts both ids. Selection {a:1} alone gives the toast and sends no request.
        boolean hasUnRead = false;

        Iterator iter = activity.selectedIds.keySet().iterator();
        while (iter.hasNext()){
            String key = (String)iter.next();
            if (activity.selectedIds.get(key) == 0){
                hasUnRead = true;
            }
        }

        if (hasUnRead){
            // 有未读信息的时候，才批量标记为已读操作
            activity.submitBatch(true);
        }else{
            Toast.makeText(activity, "请选择未读信息", Toast.LENGTH_SHORT).show();
        }
    }
}
