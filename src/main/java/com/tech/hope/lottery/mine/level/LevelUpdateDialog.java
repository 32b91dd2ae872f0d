/*
 * Level-up dialog that shows the current level and how many levels were gained, with a confirm
 * button that cancels it. Both numbers are fixed at construction and written into the layout's
 * text views in onCreate. Touches outside the dialog are ignored.
 */
package com.tech.hope.lottery.mine.level;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.tech.jingcai.lottery.R;

/**
 * 升级成功弹出窗口
 */
public class LevelUpdateDialog extends Dialog {
    /**
     * Current level, shown as "Lv." followed by the number; for example 5 gives "Lv.5".
     */
    private int level;
    /**
     * Number of levels gained, shown after a plus sign; for example 2 gives "+2" followed by the
     * level suffix.
     */
    private int addLevel;
    private TextView levelText;
    private TextView addLevelText;
    private Button confirmButton;

    public LevelUpdateDialog(Context context, int level, int addLevel) {
        super(context, R.style.dialog);
        this.level = level;
        this.addLevel = addLevel;
        this.setCanceledOnTouchOutside(false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_level_update_successful);
        levelText = (TextView) findViewById(R.id.dialog_update_level);//当前等级
        confirmButton = (Button) findViewById(R.id.dialog_update_btn);//确认按钮
        addLevelText = (TextView) findViewById(R.id.dialog_update_add_level);//新增等级
        levelText.setText("Lv." + level);
        confirmButton.setOnClickListener(new DialogCancelListener(this));
        addLevelText.setText("+" + addLevel + "\u7b49\u7ea7");//等级
    }

}
