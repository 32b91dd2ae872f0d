/*
 * Builds a top bar with a fixed title and a back icon whose listener receives this activity, then
 * fills the content TextView from the intent. The activity keeps no fields, so nothing survives
 * beyond the views.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.jingcai.lottery.R;

/**
 * 方案介绍: shows the full text of a plan's introduction, passed under the "introduction" extra.
 */
public class IntroductionActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_buyingplan_introduction);

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.title_introduction));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new IntroductionCloseListener(this));

        TextView contentView = (TextView) findViewById(R.id.buyingplan_introduction_content);
        // Without an "introduction" extra this passes null, which a TextView shows as empty text.
        contentView.setText(getIntent().getStringExtra("introduction"));
    }
}
