/*
 * Renders a lottery draw into LinearLayouts as number balls, dice, named number columns or summary
 * tags, building every view in code with the context given at construction. renderByType picks a
 * style from a category string and open state, and renderWithNames adds a name under each number.
 * renderSumResult writes sum, odd/even, big/small and dragon/tiger tags into a separate layout.
 * renderDiceOrText and renderModeBalls work as a pair: the first fills a row with three running
 * dice animations and clears the companion layout, and the second stops each old animation when
 * the draw arrives and replaces that slot. The two LayoutParams built in the constructor are
 * shared by every cell the instance creates.
 */
package com.tech.hope.lottery.buylottery.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.BallStyle;
import app.util.DiceIcons;
import app.util.LhcBallColors;
import app.util.NumberColors;

import com.scwang.smartrefresh.layout.util.b_2;
import com.tech.jingcai.lottery.R;

import java.util.Map;

public class OpenNumberViewHelper {
    private Context context;
    private String viewTag = "OpenNumberView";
    private LinearLayout.LayoutParams sumLayoutParams;
    private LinearLayout.LayoutParams cellLayoutParams;

    /**
     * sumLayoutParams gives summary tags a fixed square size from b_2.b(20f) with a wider right
     * margin, while cellLayoutParams wraps content. Both objects are reused by every view, so
     * altering one changes all the cells that hold it.
     */
    public OpenNumberViewHelper(Context context) {
        this.context = context;
        sumLayoutParams = new LinearLayout.LayoutParams(b_2.b(20f), b_2.b(20f));
        sumLayoutParams.setMargins(0, 0, b_2.b(6f), 0);
        cellLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cellLayoutParams.setMargins(0, 0, b_2.b(4f), 0);
    }

    /**
     * Draws every space-separated entry as a ball with one fixed fill color. The length check
     * fails only for input made of spaces alone, since String.split drops trailing empty strings;
     * an empty string still yields one empty ball.
     */
    private void fillNumberBalls(LinearLayout layoutview, String numbernum) {
        layoutview.removeAllViews();
        layoutview.setOrientation(LinearLayout.HORIZONTAL);
        String[] numberArr = numbernum.split(" ");
        if (numberArr.length > 0) {
            for (String s : numberArr) {
                TextView tv = new TextView(context);
                tv.setLayoutParams(cellLayoutParams);
                tv.setText(s);
                tv.setTextColor(Color.WHITE);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_12));
                tv.setBackgroundResource(R.drawable.circle_solid_4798d8_shape);
                GradientDrawable myGrad = (GradientDrawable)tv.getBackground();
                myGrad.setColor(Color.parseColor("#BD4734"));
                tv.setGravity(Gravity.CENTER);
                layoutview.addView(tv);
            }
        }
    }

    /**
     * A null fenleitype throws from the String switch, and an unknown value leaves the layout
     * untouched rather than cleared. Category "2" reaches renderNamedNumbers with a null map,
     * which only clears the layout, so names appear only through renderWithNames. For "1", open
     * state 1 uses renderModeBalls with its per-game styling, and any other state uses
     * fillNumberBalls.
     */
    public void renderByType(LinearLayout layoutview, String numbernum, String fenleitype, int openState, String gameType) {
        // "1": plain or per-game balls, "2": numbers with names, "3": colored balls
        int typeMode = -1;
        switch (fenleitype) {
            case "2":
                typeMode = 0;
                break;
            case "3":
                typeMode = 1;
                break;
            case "1":
                typeMode = 2;
                break;
        }
        switch (typeMode) {
            case 2:
                if (openState == 1) {
                    renderModeBalls(layoutview, numbernum, gameType);
                } else {
                    fillNumberBalls(layoutview, numbernum);
                }
                break;
            case 1:
                renderColoredBalls(layoutview, numbernum);
                break;
            case 0:
                renderNamedNumbers(layoutview, numbernum, null);
                break;
            default:
                break;
        }
    }

    public void renderWithNames(LinearLayout layoutview, String numbernum, Map<String, String> xuanshoumingcheng) {
        renderNamedNumbers(layoutview, numbernum, xuanshoumingcheng);
    }

    /**
     * gameType must not be null. For k3, exactly three animated dice are added whatever numbernum
     * holds, and each animation starts right after its drawable is set; other games show numbernum
     * as plain text. layoutmode is emptied so that summary tags from the previous draw do not
     * remain beside the placeholder.
     */
    public void renderDiceOrText(LinearLayout layoutview, LinearLayout layoutmode, String numbernum, String gameType) {
        layoutview.removeAllViews();
        layoutview.setOrientation(LinearLayout.HORIZONTAL);
        if (gameType.equals("k3")) {
            for (int i = 0; i < 3; i++) {
                ImageView dice = new ImageView(context);
                dice.setLayoutParams(cellLayoutParams);
                dice.setImageResource(R.drawable.dice_frame_anim);
                AnimationDrawable animdice = (AnimationDrawable)dice.getDrawable();
                animdice.start();
                layoutview.addView(dice);
            }
        } else {
            TextView text = new TextView(context);
            text.setText(numbernum);
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setTextColor(Color.parseColor("#CD3C29"));
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_14));
            layoutview.addView(text);
        }
        layoutmode.removeAllViews();
    }

    /**
     * Builds one vertical column per number, with a ball colored by LhcBallColors above the name
     * looked up in the map. Names are keyed without a single leading zero, so "07" looks up "7"
     * and "10" looks up "10". For "01 02 03 04 05 06 07" the row is six columns, a "+" column,
     * then the column for 07. A null or empty map leaves the layout empty.
     */
    private void renderNamedNumbers(LinearLayout layoutview, String numbernum, Map<String, String> xuanshoumingcheng) {
        layoutview.removeAllViews();
        if (xuanshoumingcheng == null || xuanshoumingcheng.size() == 0) {
            return;
        }
        String[] numberArr = numbernum.split(" ");
        for (int i = 0; i < numberArr.length - 1; i++) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setLayoutParams(cellLayoutParams);
            layout.setPadding(0, b_2.b(6f), 0, b_2.b(4f));
            TextView view1 = new TextView(context);
            view1.setText(numberArr[i]);
            view1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_12));
            view1.setBackgroundResource(R.drawable.circle_solid_4798d8_shape);
            GradientDrawable myGrad = (GradientDrawable)view1.getBackground();
            myGrad.setColor(LhcBallColors.getBallColor(numberArr[i]));
            view1.setTextColor(Color.WHITE);
            view1.setGravity(Gravity.CENTER);
            layout.addView(view1);
            TextView view2 = new TextView(context);
            view2.setPadding(0, b_2.b(2f), 0, 0);
            if (numberArr[i].startsWith("0")) {
                view2.setText(xuanshoumingcheng.get(numberArr[i].substring(1)));
            } else {
                view2.setText(xuanshoumingcheng.get(numberArr[i]));
            }
            view2.setGravity(Gravity.CENTER);
            view2.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_12));
            view2.setTextColor(context.getResources().getColor(R.color.color_38adff));
            layout.addView(view2);
            layoutview.addView(layout);
        }

        // the last number is shown after a "+" column
        LinearLayout layoutAdd = new LinearLayout(context);
        layoutAdd.setOrientation(LinearLayout.VERTICAL);
        layoutAdd.setGravity(Gravity.CENTER);
        layoutAdd.setPadding(0, b_2.b(6f), 0, b_2.b(4f));
        layoutAdd.setLayoutParams(cellLayoutParams);
        TextView viewadd1 = new TextView(context);
        viewadd1.setText("+");
        viewadd1.setGravity(Gravity.CENTER);
        viewadd1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        viewadd1.setTextColor(Color.parseColor("#CD3C29"));
        layoutAdd.addView(viewadd1);
        // A second "+" fills the name row, so this column matches the two-line height of the
        // number columns beside it.
        TextView viewadd2 = new TextView(context);
        viewadd2.setPadding(0, b_2.b(2f), 0, 0);
        viewadd2.setGravity(Gravity.CENTER);
        viewadd2.setText("+");
        viewadd2.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        viewadd2.setTextColor(Color.parseColor("#CD3C29"));
        layoutAdd.addView(viewadd2);
        layoutview.addView(layoutAdd);

        LinearLayout layoutLast = new LinearLayout(context);
        layoutLast.setOrientation(LinearLayout.VERTICAL);
        layoutLast.setGravity(Gravity.CENTER);
        layoutLast.setLayoutParams(cellLayoutParams);
        layoutLast.setPadding(0, b_2.b(6f), 0, b_2.b(4f));
        // The last entry is read separately, so a single number still gets the "+" column and its
        // own column; a string of only spaces leaves the array empty, and this lookup throws.
        String lastnum = numberArr[numberArr.length - 1];
        TextView viewLast1 = new TextView(context);
        viewLast1.setText(lastnum);
        viewLast1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        viewLast1.setTextColor(Color.WHITE);
        viewLast1.setGravity(Gravity.CENTER);
        viewLast1.setBackgroundResource(R.drawable.circle_solid_4798d8_shape);
        GradientDrawable myGradLast = (GradientDrawable)viewLast1.getBackground();
        myGradLast.setColor(LhcBallColors.getBallColor(numberArr[numberArr.length-1]));
        layoutLast.addView(viewLast1);
        TextView viewadd3 = new TextView(context);
        viewadd3.setPadding(0, b_2.b(2f), 0, 0);
        if (lastnum.startsWith("0")) {
            viewadd3.setText(xuanshoumingcheng.get(lastnum.substring(1)));
        } else {
            viewadd3.setText(xuanshoumingcheng.get(lastnum));
        }
        viewadd3.setGravity(Gravity.CENTER);
        viewadd3.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        viewadd3.setTextColor(context.getResources().getColor(R.color.color_38adff));
        layoutLast.addView(viewadd3);
        layoutview.addView(layoutLast);
    }

    /**
     * Same cells as fillNumberBalls, but each ball's color comes from BallStyle for that number,
     * and the layout keeps whatever orientation it already has.
     */
    private void renderColoredBalls(LinearLayout layoutview, String numbernum) {
        layoutview.removeAllViews();
        String[] numberArr = numbernum.split(" ");
        if (numberArr.length > 0) {
            for (String s : numberArr) {
                TextView tv = new TextView(context);
                tv.setLayoutParams(cellLayoutParams);
                tv.setText(s);
                tv.setTextColor(Color.WHITE);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_12));
                tv.setBackgroundResource(R.drawable.circle_solid_4798d8_shape);
                GradientDrawable myGrad = (GradientDrawable)tv.getBackground();
                myGrad.setColor(BallStyle.getBallColor(s));
                tv.setGravity(Gravity.CENTER);
                layoutview.addView(tv);
            }
        }
    }

    /**
     * Children are copied out before removeAllViews, so the dice ImageViews left by
     * renderDiceOrText can still be reached by position and stopped. Old slot i is paired with new
     * number i; the bounds check means extra numbers get no old view, and extra old views are
     * simply dropped with the rest.
     */
    private void renderModeBalls(LinearLayout layoutview, String numbernum, String gameType) {
        View[] oldViews = new View[layoutview.getChildCount()];
        for (int j = 0; j < oldViews.length; j++) {
            oldViews[j] = layoutview.getChildAt(j);
        }
        layoutview.removeAllViews();
        String[] numberArr = numbernum.split(" ");
        layoutview.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < numberArr.length; i++) {
            TextView tv = new TextView(context);
            tv.setLayoutParams(cellLayoutParams);
            if (gameType != null && gameType.equals("k3")) {
                // stop the dice animation still held in this slot
                if (i < oldViews.length && oldViews[i] instanceof ImageView
                        && ((ImageView)oldViews[i]).getDrawable() instanceof AnimationDrawable) {
                    ImageView dice = (ImageView)oldViews[i];
                    AnimationDrawable aniorigin = (AnimationDrawable)dice.getDrawable();
                    aniorigin.stop();
                    aniorigin.setVisible(false, false);
                }
                // For k3, each number becomes a TextView with no text, whose background is the
                // still dice picture from DiceIcons.getDiceIcon.
                tv.setBackgroundResource(DiceIcons.getDiceIcon(numberArr[i]));
            } else {
                tv.setText(numberArr[i]);
                tv.setTextColor(Color.WHITE);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_12));
                tv.setBackgroundResource(R.drawable.circle_solid_4798d8_shape);
                GradientDrawable myGrad = (GradientDrawable)tv.getBackground();
                // pk colors each ball through NumberColors; other games use one fixed fill.
                if (gameType != null && gameType.equals("pk")) {
                    myGrad.setColor(NumberColors.getNumberColor(numberArr[i]));
                } else {
                    myGrad.setColor(Color.parseColor("#BD4734"));
                }
                tv.setGravity(Gravity.CENTER);
            }
            layoutview.addView(tv);
        }
    }

    /**
     * Returns without change for a null result, the in-progress text, a null context or a pk game;
     * gameType itself must not be null. The sum covers all numbers when daxiao is true and only
     * the first two otherwise, which needs at least two entries. Tags are added in the order sum,
     * odd/even, big/small, dragon/tiger. The int sum is compared with sumcount as a double, so
     * sumcount must not be null; for example, "3 4 5" with sumcount 10.5 gives 12, "双" and "大".
     */
    public void renderSumResult(LinearLayout layoutview, String numbernum, boolean daxiao, boolean longhu, Double sumcount, String gameType) {
        if (numbernum == null || numbernum.equals("正在开奖") || context == null || gameType.equals("pk")) {
            return;
        }
        layoutview.removeAllViews();
        String[] sumarr = numbernum.split(" ");
        TextView tvsum = new TextView(context);
        int number = 0;
        if (daxiao) {
            for (String s : sumarr) {
                number = number + Integer.parseInt(s);
            }
            tvsum.setText(String.valueOf(number));

        } else {
            tvsum.setText(String.valueOf((Integer.parseInt(sumarr[0]) + Integer.parseInt(sumarr[1]))));
            number = Integer.parseInt(sumarr[0]) + Integer.parseInt(sumarr[1]);
        }
        tvsum.setTextColor(Color.parseColor("#666666"));
        tvsum.setGravity(Gravity.CENTER);
        tvsum.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        tvsum.setBackgroundResource(R.drawable.solid_e6e6e6_corner3_shape);
        tvsum.setLayoutParams(sumLayoutParams);
        layoutview.addView(tvsum);
        // odd/even is only shown when the sum differs from the middle value
        if (number != sumcount) {
            TextView tvsc = new TextView(context);
            tvsc.setTextColor(Color.parseColor("#666666"));
            tvsc.setGravity(Gravity.CENTER);
            tvsc.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_12));
            tvsc.setBackgroundResource(R.drawable.solid_e6e6e6_corner3_shape);
            tvsc.setLayoutParams(sumLayoutParams);
            if ((number % 2) == 0) {
                tvsc.setText("双");
            } else {
                tvsc.setText("单");
            }
            layoutview.addView(tvsc);
        }

        TextView tvda = new TextView(context);
        tvda.setTextColor(Color.parseColor("#666666"));
        tvda.setGravity(Gravity.CENTER);
        tvda.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        tvda.setBackgroundResource(R.drawable.solid_e6e6e6_corner3_shape);
        tvda.setLayoutParams(sumLayoutParams);
        // With sumcount 11, a sum of 11 gives "和" and, by the check above, no odd/even tag.
        if (number > sumcount){
            tvda.setText("大");
        } else if (number < sumcount) {
            tvda.setText("小");
        } else {
            tvda.setText("和");
        }
        layoutview.addView(tvda);

        // Dragon/tiger compares only the first and last numbers; for example "8 2 5" gives 8 > 5
        // and "龙", and equal ends give "和".
        if (longhu) {
            TextView tvlong = new TextView(context);
            tvlong.setTextColor(Color.parseColor("#666666"));
            tvlong.setGravity(Gravity.CENTER);
            tvlong.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_12));
            tvlong.setBackgroundResource(R.drawable.solid_e6e6e6_corner3_shape);
            tvlong.setLayoutParams(sumLayoutParams);
            if (Integer.parseInt(sumarr[0]) > Integer.parseInt(sumarr[sumarr.length - 1])) {
                tvlong.setText("龙");
            } else if (Integer.parseInt(sumarr[0]) < Integer.parseInt(sumarr[sumarr.length - 1])) {
                tvlong.setText("虎");
            } else {
                tvlong.setText("和");
            }
            layoutview.addView(tvlong);
        }
    }
}
