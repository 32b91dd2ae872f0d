/*
 * Custom LinearLayout showing a member's growth score, the score still needed, a row of level
 * labels and a seek bar animated up to the member's place among the levels. setData stores the
 * score and level, fills the texts, builds the labels with buildLevelLabels and posts the target
 * progress to ProgressHandler. Each handled message calls animateProgress, which moves the bar one
 * unit and posts again until the target is reached, then highlights the current level's label. The
 * bar spans 100 units split into five 20-unit segments, and setData and buildLevelLabels pick
 * which six levels to show by the same three cases.
 */
package com.tech.hope.lottery.mine.level;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.Logger;

import com.tech.hope.bean.MemberLevelInfo;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class CommenLevelSeekbar extends LinearLayout {
    private String tag = CommenLevelSeekbar.class.getSimpleName();
    private Context context;
    private View rootView;
    LinearLayout scoreLayout;
    private SeekBar seekBar;
    private LinearLayout levelLayout;
    public TextView currentText;
    private TextView totalText;
    private TextView needText;
    private TextView prizeText;
    private List<MemberLevelInfo> levels;
    /**
     * Delay between animation steps; at one unit per step a target of 50 takes about 50 × 30 =
     * 1500 ms.
     */
    private int delayMillis = 30;
    /**
     * Divided by 5 with integer division below, giving 20 units per level segment.
     */
    private int maxProgress = 100;//进度条最大进度
    private int currentScore = 0;//当前分数
    private int currentLevel = 0;//当前会员等级
    private int screenWidth;//屏幕宽度
    /**
     * seekWidth and scale are computed only in the two-argument constructor and stay 0 with the
     * other two.
     */
    int seekWidth;//设置的进度条宽度
    float scale;//设置分度的比例
    private ProgressHandler progressHandler;
    /**
     * Width the score layout asks for when measured without constraints; setData only logs it.
     */
    int measuredWidth;


    public CommenLevelSeekbar(Context context) {
        super(context);
        progressHandler = new ProgressHandler(this);
        this.context = context;
        initViews();
    }


    /**
     * The only constructor that computes the bar width: screen width minus 16 dp on each side,
     * then scale as pixels per unit; e.g. 1080 px at 3 px per dp gives 1080 - 96 = 984 px and
     * scale 9.84.
     */
    public CommenLevelSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressHandler = new ProgressHandler(this);
        this.context = context;
        initViews();

        screenWidth = DensityUtil.getInstance().getScreenWidth(this.context);//获取屏幕宽度
        seekWidth = screenWidth - DensityUtil.getInstance().dp2px(this.context, 16.0F) * 2;//进度条宽度：屏幕宽度减去左右两侧各16的边距
        scale = seekWidth / (float) maxProgress;
    }

    public CommenLevelSeekbar(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);
        progressHandler = new ProgressHandler(this);
        this.context = context;
        initViews();
    }

    /**
     * Inflates the layout into this view and sets the bar's touch and change listeners; all three
     * constructors call it.
     */
    private void initViews() {
        rootView = inflate(context, R.layout.commen_mine_level_seekbar, this);
        scoreLayout = (LinearLayout) rootView.findViewById(R.id.commen_mine_level_score);
        seekBar = (SeekBar) rootView.findViewById(R.id.commen_mine_level_seekbar);
        levelLayout = (LinearLayout) rootView.findViewById(R.id.commen_mine_level_layout);
        currentText = (TextView) rootView.findViewById(R.id.commen_mine_level_current);
        totalText = (TextView) rootView.findViewById(R.id.commen_mine_level_total);
        needText = (TextView) rootView.findViewById(R.id.commen_mine_level_need);
        prizeText = (TextView) rootView.findViewById(R.id.commen_mine_level_get_prize);

        seekBar.setOnTouchListener(new CommenLevelSeekbarTouchListener(this));
        seekBar.setOnSeekBarChangeListener(new CommenLevelSeekbarChangeListener(this));
    }

    /**
     * 设置界面显示数据
     *
     * @param current  当前分数
     * @param total    升级分数
     * @param userLevel   当前会员等级
     * @param need     升级还需
     * @param levels   等级分布列表
     * @param itemName 奖励信息，三项都不为空时提示可获取奖励
     * @param itemDesc 奖励信息
     * @param itemUrl  奖励信息
     */
    @SuppressLint("SetTextI18n")
    public void setData(int current, int total, int userLevel, int need, List<MemberLevelInfo> levels,
                        String itemName, String itemDesc, String itemUrl) {
        // The reward hint needs all three reward strings non-null; empty strings still count as
        // present.
        if (itemName != null && itemDesc != null && itemUrl != null) {
            prizeText.setText("成长值,可获取奖励");

        } else {
            prizeText.setText("成长值");
        }

        // A -1 in any number, or a null or empty level list, skips everything below and leaves the
        // texts and bar unchanged. The code below also needs at least six levels and numeric score
        // strings, and uses userLevel directly as an index into levels.
        if (current != -1 && total != -1 && userLevel != -1 && need != -1 && levels != null && levels.size() != 0) {
            currentLevel = userLevel;
            currentScore = current;
            // The final score is set at once; the counting-up effect comes later from
            // animateProgress.
            currentText.setText("0");
            currentText.setText(currentScore + "");
            totalText.setText(" / " + total);
            needText.setText(need + "");
            // Measuring with UNSPECIFIED gives the width the score texts want regardless of the
            // parent.
            int measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            scoreLayout.measure(measureSpec, measureSpec);
            measuredWidth = scoreLayout.getMeasuredWidth();
            Logger.verbose(tag, "mMeasuredWidthTicketNum: " + measuredWidth);

            this.levels = levels;
            // Labels are built before the animation starts, so highlightCurrentLevel, run when it
            // ends, has children to search.
            buildLevelLabels();
            this.seekBar.setMax(maxProgress);
            float totalProgress;
            Message message;
            //当前成长值不超过第六个等级的下限成长值
            if (currentScore <= Integer.parseInt(this.levels.get(5).getDownScore())) {
                // First-six-levels case: the level fills its segment in proportion to its score
                // range. Level 2 with range 100 to 199 and score 150 gives 20 × 2 + (150 - 100 +
                // 1) × 20 / (199 - 100 + 1) = 40 + 10.2 = 50.2.
                totalProgress = maxProgress / 5 * currentLevel + (currentScore - Integer.parseInt(this.levels.get(currentLevel).getDownScore()) + 1.0F) *
                        (maxProgress / 5) / (Integer.parseInt(this.levels.get(currentLevel).getUpScore()) - Integer.parseInt(this.levels.get(currentLevel).getDownScore()) + 1.0F);
                // Only this case clamps the target to 100.
                totalProgress = Math.min(totalProgress, maxProgress);
                // A target of 0 or less posts nothing, so the bar does not move.
                if (totalProgress > 0) {
                    message = new Message();
                    message.obj = totalProgress;
                    progressHandler.sendMessageDelayed(message, delayMillis);
                }
            } else if (this.levels.size() - currentLevel <= 5) {//当剩余等级级数小于等于5
                // Near the top the segment offset counts from size - 5; e.g. 10 levels at level 8
                // gives a = 5 and an offset of 20 × (8 - 5) = 60 plus the fraction.
                int a = this.levels.size() - 5;
                totalProgress = maxProgress / 5 * (currentLevel - a) + (currentScore - Integer.parseInt(this.levels.get(currentLevel).getDownScore()) + 1.0F) *
                        (maxProgress / 5) / (Integer.parseInt(this.levels.get(currentLevel).getUpScore()) - Integer.parseInt(this.levels.get(currentLevel).getDownScore()) + 1.0F);
                if (totalProgress > 0) {
                    message = new Message();
                    message.obj = totalProgress;
                    progressHandler.sendMessageDelayed(message, delayMillis);
                }
            } else {//当剩余等级级数大于5
                // The offset here is always 20 × 2 = 40, matching the current level at the third
                // label in buildLevelLabels.
                totalProgress = maxProgress / 5 * (5 - 3) + (currentScore - Integer.parseInt(this.levels.get(currentLevel).getDownScore()) + 1.0F) *
                        (maxProgress / 5) / (Integer.parseInt(this.levels.get(currentLevel).getUpScore()) - Integer.parseInt(this.levels.get(currentLevel).getDownScore()) + 1.0F);
                if (totalProgress > 0) {
                    message = new Message();
                    message.obj = totalProgress;
                    progressHandler.sendMessageDelayed(message, delayMillis);
                }
            }


        }

    }


    /**
     * Rebuilds the labels: five equally weighted ones, then, with at least six levels, a sixth
     * wrap-content label, chosen by the same three cases as setData.
     */
    @SuppressLint("SetTextI18n")
    private void buildLevelLabels() {
        if (this.levels != null && this.levels.size() > 0) {
            this.levelLayout.removeAllViews();
            // Width 0 with weight 1 (height -2 is WRAP_CONTENT) shares the row equally among the
            // five labels.
            LayoutParams layoutParams = new LayoutParams(0, -2, 1.0F);

            int i;
            for (i = 0; i < 5; ++i) {
                TextView textView = new TextView(this.context);
                textView.setLayoutParams(layoutParams);
                textView.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
                ////当前成长值值小于等于从左至右第六个等级下限成长值
                if (this.currentScore <= Integer.parseInt(this.levels.get(5).getDownScore())) {

                    // Shows the first five levels' own userLevel values.
                    textView.setText("Lv." + this.levels.get(i).getUserLevel());
                    ///当剩余等级级数小于等于5
                } else if (this.levels.size() - this.currentLevel <= 5) {

                    // Counts back from the last level's number: if it is 9 the labels read Lv.4 to
                    // Lv.8, and the sixth label Lv.9.
                    textView.setText("Lv." + (Integer.parseInt(this.levels.get(this.levels.size() - 1).getUserLevel()) - 5 + i));
                    ///当剩余等级级数大于5
                } else {

                    // Centres on the current level: level 7 gives Lv.5 to Lv.9, with Lv.10 as the
                    // sixth label.
                    textView.setText("Lv." + (this.currentLevel - 2 + i));
                }

                textView.setTextColor(Color.parseColor("#666666"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.context.getResources().getDimensionPixelSize(R.dimen.sp_12));
                this.levelLayout.addView(textView);
            }

            if (this.levels.size() >= 6) {
                // The sixth label only wraps its text, so the five weighted labels take the
                // remaining width.
                layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                i = 5;
                TextView lastText = new TextView(this.context);
                lastText.setLayoutParams(layoutParams);
                lastText.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);

                if (this.currentScore <= Integer.parseInt(this.levels.get(5).getDownScore())) {
                    lastText.setText("Lv." + this.levels.get(i).getUserLevel());
                } else if (this.levels.size() - this.currentLevel <= 5) {
                    lastText.setText("Lv." + this.levels.get(this.levels.size() - 1).getUserLevel());
                } else {
                    lastText.setText("Lv." + (this.currentLevel + 3));
                }

                lastText.setTextColor(Color.parseColor("#666666"));
                lastText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.context.getResources().getDimensionPixelSize(R.dimen.sp_12));
                this.levelLayout.addView(lastText);
            }

        }
    }

    //设置当前等级的颜色
    private void highlightCurrentLevel() {
        if (this.levelLayout.getChildCount() > 0) {
            for (int i = 0; i < this.levelLayout.getChildCount(); ++i) {
                TextView child = (TextView) this.levelLayout.getChildAt(i);
                // Matching is by exact text, so only a label reading Lv. plus the current level
                // number is recoloured, and only the first one found.
                if (child.getText().toString().equals("Lv." + this.currentLevel)) {
                    child.setTextColor(Color.parseColor("#CD3C29"));
                    break;
                }
            }

        }
    }

    /**
     * Runs once per handler message: reads the bar's progress, adds one unit, shows a
     * proportionally scaled score and posts again until the bar reaches totalProgress.
     */
    private void animateProgress(float totalProgress) {
        int progress = this.seekBar.getProgress();
        //当没有积分时
        if (currentScore == 0) {
            currentText.setText(String.valueOf(currentScore));
            highlightCurrentLevel();
        } else {
            // 更新进度
            this.seekBar.setProgress(progress + 1);
            // Uses the progress read before the increment: with target 50.2 and score 150,
            // progress 25 shows (int)(25 × 150 / 50.2) = 74.
            int fan = (int) (progress * ((float) currentScore / totalProgress));
            this.currentText.setText(String.valueOf(fan) + "");
            ////判断进度是否到达规定的进度
            if ((float) this.seekBar.getProgress() < totalProgress) {
                Message message = new Message();
                message.obj = totalProgress;
                this.progressHandler.sendMessageDelayed(message, delayMillis);
            } else {
                this.currentText.setText(String.valueOf(currentScore));
                highlightCurrentLevel();
            }
        }

    }

    /**
     * Static and holding the view only through a WeakReference, so queued messages do not keep the
     * view alive; once it is collected, messages are dropped.
     */
    private static class ProgressHandler extends Handler {
        WeakReference<CommenLevelSeekbar> seekbarRef;

        private ProgressHandler(CommenLevelSeekbar seekbar) {
            this.seekbarRef = new WeakReference<>(seekbar);
        }

        @Override
        public void handleMessage(Message msg) {
            CommenLevelSeekbar seekbar = this.seekbarRef.get();
            if (seekbar != null) {
                // msg.obj holds the boxed float target posted by setData or animateProgress.
                seekbar.animateProgress((float) msg.obj);
            }

        }
    }
}
