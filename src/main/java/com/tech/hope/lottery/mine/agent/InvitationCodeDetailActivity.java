/*
 * Shows one invitation code's details: type, creation time, code, link, limit and used count.
 * These come from a GenerateCodeInfo passed as the "code_details" extra. The screen builds the
 * ArticleItem that its share base class uses and attaches the QR thumbnail once onShareReady
 * delivers it. The copy and back buttons are handled by separate listener classes, and the forward
 * button opens ShareActivity.
 */
package com.tech.hope.lottery.mine.agent;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import app.util.DateUtils;
import app.util.ImageUtils;

import com.tech.hope.bean.ArticleItem;
import com.tech.hope.bean.GenerateCodeInfo;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.lottery.mine.share.ShareActivity;
import com.tech.hope.lottery.mine.share.ShareBaseActivity;
import com.tech.jingcai.lottery.R;

public class InvitationCodeDetailActivity extends ShareBaseActivity {
    
    private TextView typeText, timeText, codeText, linkText, limitText, usedText;
    private TextView copyCodeButton, copyLinkButton, forwardButton, rebateText;
    GenerateCodeInfo codeInfo;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_code_details);
        initViews();
        // With no "code_details" extra, bindInfo is skipped and every detail view keeps its layout
        // default.
        codeInfo = (GenerateCodeInfo)getIntent().getSerializableExtra("code_details");
        if(codeInfo != null) {
            bindInfo();
        }
    }
    
    /**
     * Decodes the base64 QR content into the share thumbnail. A toast is shown instead if decoding
     * fails or shareInfo has not yet been created by bindInfo.
     */
    @Override
    protected void onShareReady(String baseContent, String qrUrl) {
        Bitmap qrBitmap = ImageUtils.decodeBase64Bitmap(baseContent);
        if(qrBitmap == null || shareInfo == null) {
            Toast.makeText(this, "二维码加载失败", Toast.LENGTH_SHORT).show();
            return;
        }
        shareInfo.setThumbnail(qrBitmap);
    }
    
    private void initViews() {
        typeText = (TextView) findViewById(R.id.agent_code_details_type);
        timeText = (TextView) findViewById(R.id.agent_code_details_time);
        codeText = (TextView) findViewById(R.id.agent_code_details_code_content);
        linkText = (TextView) findViewById(R.id.agent_code_details_link_content);
        copyCodeButton = (TextView) findViewById(R.id.agent_code_details_codecopy);
        copyLinkButton = (TextView) findViewById(R.id.agent_code_details_linkcopy);
        forwardButton = (TextView) findViewById(R.id.agent_code_details_forward);
        rebateText = (TextView) findViewById(R.id.agent_code_details_rebate);
        limitText = (TextView) findViewById(R.id.agent_code_details_limit);
        usedText = (TextView) findViewById(R.id.agent_code_details_used);
        
        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.str_invitation_code_details));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new InvitationCodeBackListener(this));
        copyCodeButton.setOnClickListener(new InvitationCodeCopyCodeListener(this));
        copyLinkButton.setOnClickListener(new InvitationCodeCopyUrlListener(this));
        // Opens ShareActivity without passing any extras.
        forwardButton.setOnClickListener(view -> startActivity(new Intent(InvitationCodeDetailActivity.this, ShareActivity.class)));
    }
    
    private void bindInfo() {
        // Type 2 is labelled agent and 1 member; any other value leaves the type text as it was.
        if(codeInfo.getUserType() == 2) {
            typeText.setText(getString(R.string.str_agent));
        } else if(codeInfo.getUserType() == 1) {
            typeText.setText(getString(R.string.str_member));
        }
        timeText.setText(DateUtils.formatDateTimeSeconds(codeInfo.getCreateTime()));
        codeText.setText(codeInfo.getCode());
        linkText.setText(codeInfo.getUrl());
        // shareInfo is created only here, so onShareReady can attach a thumbnail only after a code
        // has been bound. Its date field carries the code string.
        shareInfo = new ArticleItem();
        shareInfo.date = codeInfo.getCode();
        limitText.setText(codeInfo.getLimit());
        usedText.setText(codeInfo.getUsed());
    }
}
