/*
 * Base fragment for recharge pages. It adds showEmptyView, which replaces a container's contents
 * with an empty-state layout showing a hint text.
 */
package com.tech.hope.recharge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tech.hope.base.BaseFragment;
import com.tech.jingcai.lottery.R;

/**
 * 充值中心fragment基类
 */
public class BaseRechargeFragment extends BaseFragment {

    public void showEmptyView(ViewGroup parent, String hint) {
        // Every existing child of parent is removed, so whatever the container showed before is
        // lost.
        parent.removeAllViews();
        View view = getLayoutInflater().inflate(R.layout.layout_recharge_empty, null, false);
        // The layout is inflated with a null root, which drops the XML root's layout params, so
        // match-parent params are set here by hand.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView textView = (TextView) view.findViewById(R.id.tv_hint);
        textView.setText(hint);
        parent.addView(view);
    }
}
