/*
 * Fills a horizontal LinearLayout with the numbers of one lottery draw, choosing the look from the
 * draw's open way and game type. showOpenResult clears the layout and splits the result on single
 * spaces. It then shows a waiting label, hands off to addPlusSeparatedBalls or addEqualsSumBalls,
 * or draws one dice image or colored ball per number. Every cell it creates reuses the one static
 * cellParams instance, so that margin spaces balls, signs and dice alike.
 */
package com.tech.hope.lottery.buylottery.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.BallStyle;
import app.util.DiceIcons;
import app.util.LhcBallColors;
import app.util.NumberColors;

import com.scwang.smartrefresh.layout.util.b_2;
import com.tech.jingcai.lottery.R;

public class BallViewHelper {
    /**
     * Shared by every view this class creates; the static block gives it a right margin from
     * b_2.b(4f) once at class load, and changing it would affect every cell that holds it.
     */
    private static LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    static {
        cellParams.setMargins(0, 0, b_2.b(4f), 0);
    }

    /**
     * Does nothing when context, layout, result or open way is null; a null gameType falls to the
     * plain-ball branch. Open ways "2" and "3" are checked before gameType, so a k3 or pk game
     * with those open ways never gets dice or per-number colors.
     */
    public static void showOpenResult(Context context, LinearLayout openNumber, String openNum, String openway, String gameType) {
        if (context == null || openNumber == null || openNum == null || openway == null)
            return;
        openNumber.removeAllViews();
        String[] balls = openNum.split(" ");
        // A result equal to the in-progress text gets one centered label on the waiting background
        // instead of balls, whatever the open way.
        if (openNum.equals("正在开奖")) {
            TextView openSing = new TextView(context);
            openSing.setText("正在开奖");
            openSing.setGravity(Gravity.CENTER);
            openSing.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_12));
            openSing.setTextColor(Color.WHITE);
            openSing.setBackgroundResource(R.drawable.openlottery_wait_openlottery);
            openNumber.addView(openSing);
        } else if (openway.equals("2")) {
            addPlusSeparatedBalls(context, openNumber, balls);
        } else if (openway.equals("3")) {
            addEqualsSumBalls(context, openNumber, balls);
        } else {
            for (String ball : balls) {
                // gameType is checked per number, but since it is the same for every number, a row
                // is either all dice (k3) or all balls.
                if (gameType != null && gameType.equals("k3")) {
                    ImageView dice = new ImageView(context);
                    dice.setLayoutParams(cellParams);
                    dice.setImageResource(DiceIcons.getLobbyDiceIcon(ball));
                    openNumber.addView(dice);
                } else {
                    TextView textView = new TextView(context);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_12));
                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(cellParams);
                    textView.setText(ball);
                    textView.setTextColor(Color.WHITE);
                    textView.setBackgroundResource(R.drawable.circle_solid_4798d8_shape);
                    if (gameType != null && gameType.equals("pk")) {
                        // The cast relies on circle_solid_4798d8_shape inflating to a
                        // GradientDrawable; pk games color each ball through NumberColors, all
                        // others use one fixed color.
                        GradientDrawable myGrad = (GradientDrawable)textView.getBackground();
                        myGrad.setColor(NumberColors.getNumberColor(ball));
                    } else {
                        GradientDrawable myGrad = (GradientDrawable) textView.getBackground();
                        myGrad.setColor(Color.parseColor("#4798d8"));
                    }
                    openNumber.addView(textView);
                }

            }
        }
    }

    /**
     * Draws every number except the last as a ball colored by LhcBallColors, then a "+", then the
     * last number as a ball. For "01 02 03 04 05 06 07" this gives six balls, "+", then 07; a
     * single number gives just "+" and that ball. A result of only spaces splits into an empty
     * array, and the lookup of the last entry throws.
     */
    private static void addPlusSeparatedBalls(Context context, LinearLayout openNumber, String[] balls) {
        for (int i = 0; i < balls.length - 1; i++) {
            TextView textView1 = new TextView(context);
            textView1.setText(balls[i]);
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_12));
            textView1.setLayoutParams(cellParams);
            textView1.setTextColor(Color.WHITE);
            textView1.setGravity(Gravity.CENTER);
            textView1.setBackgroundResource(R.drawable.circle_solid_4798d8_shape);
            GradientDrawable myGrad = (GradientDrawable)textView1.getBackground();
            myGrad.setColor(LhcBallColors.getBallColor(balls[i]));
            openNumber.addView(textView1);
        }
        TextView textaddView = new TextView(context);
        textaddView.setText("+");
        textaddView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        textaddView.setLayoutParams(cellParams);
        textaddView.setTextColor(Color.parseColor("#CD3C29"));
        openNumber.addView(textaddView);
        TextView textView2 = new TextView(context);
        textView2.setText(balls[balls.length - 1]);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        textView2.setTextColor(Color.WHITE);
        textView2.setGravity(Gravity.CENTER);
        textView2.setLayoutParams(cellParams);
        textView2.setBackgroundResource(R.drawable.circle_solid_4798d8_shape);
        GradientDrawable myGrad2 = (GradientDrawable)textView2.getBackground();
        myGrad2.setColor(LhcBallColors.getBallColor(balls[balls.length - 1]));
        openNumber.addView(textView2);
    }

    /**
     * Writes each number as a ball colored by BallStyle, followed by "+", except the last, which
     * is followed by "=". It then appends the total in a ball with its own fixed color. For "3 5
     * 9" the row reads 3 + 5 + 9 = 17. Each number is parsed only after its ball and sign are
     * added, so a non-numeric entry throws NumberFormatException with the earlier cells already in
     * the layout.
     */
    private static void addEqualsSumBalls(Context context, LinearLayout openNumber, String[] balls) {
        // index is the running sum of all parsed numbers, not a position.
        int index = 0;
        for (int i = 0; i < balls.length; i++) {
            TextView textstart = new TextView(context);
            textstart.setText(balls[i]);
            textstart.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_12));
            textstart.setLayoutParams(cellParams);
            textstart.setBackgroundResource(R.drawable.circle_solid_4798d8_shape);
            GradientDrawable gradStart = (GradientDrawable)textstart.getBackground();
            gradStart.setColor(BallStyle.getBallColor(balls[i]));
            textstart.setTextColor(Color.WHITE);
            textstart.setGravity(Gravity.CENTER);
            openNumber.addView(textstart);
            if (i == (balls.length - 1)) {
                TextView sings = new TextView(context);
                sings.setText("=");
                sings.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_12));
                sings.setLayoutParams(cellParams);
                sings.setTextColor(Color.parseColor("#656565"));
                openNumber.addView(sings);
            } else {
                TextView adds = new TextView(context);
                adds.setText("+");
                adds.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_12));
                adds.setLayoutParams(cellParams);
                adds.setTextColor(Color.parseColor("#656565"));
                openNumber.addView(adds);
            }
            index += Integer.parseInt(balls[i]);
        }
        TextView tvsum = new TextView(context);
        tvsum.setText(String.valueOf(index));
        tvsum.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        tvsum.setTextColor(Color.WHITE);
        tvsum.setGravity(Gravity.CENTER);
        tvsum.setLayoutParams(cellParams);
        tvsum.setBackgroundResource(R.drawable.circle_solid_4798d8_shape);
        GradientDrawable tvSum = (GradientDrawable)tvsum.getBackground();
        tvSum.setColor(Color.parseColor("#CD3C29"));
        openNumber.addView(tvsum);
    }

}
