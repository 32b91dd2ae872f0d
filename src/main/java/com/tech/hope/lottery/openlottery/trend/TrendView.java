/*
 * Draws the omission table: a header row of ball numbers, a left column of issue labels and one
 * row of omission counts per issue, followed by an average row on green and a max row. setData
 * must come before drawing, since it sets the row and column counts and builds the paints and font
 * metrics that onDraw uses; onDraw returns early while the lists are null. onMeasure fixes the
 * size to the screen width and (Constants.pageLimit + 3) row heights. Drawn cells (value "1") are
 * joined row by row with a #CD3C29 polyline and dots, and a second pass repaints their numbers on
 * top.
 */
package com.tech.hope.lottery.openlottery.trend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import app.util.BallStyle;
import app.util.Constants;
import app.util.NumberColors;

import com.tech.hope.bean.TrendCell;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;

/*
 *  <code>TrendView</code>
 *  走势图表格
 *  第一行为号码，第一列为期数，最后两行为平均遗漏和最大遗漏，
 *  开出的号码之间画折线
 */
public class TrendView extends View {
    /**
     * 表格中的行数（含第一行的号码行）
     */
    private int rowCount;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 走势图的第一列（期数）
     */
    private ArrayList<String> rowLabels = null;
    /**
     * 走势图的第一行（号码）
     */
    private ArrayList<String> columnLabels = null;
    /**
     * 每行各号码的遗漏信息，标记为"1"的为开出的号码
     */
    private ArrayList<ArrayList<TrendCell>> cells = null;

    /**
     * 表格中号码的列数
     */

    private int columnCount;


    /**
     * 屏幕宽度，即视图（二维表）的宽度
     */
    private int screenWidth = 0;

    /**
     * 视图（二维表）的高度，按固定条数加3行的行高计算
     */
    private int viewHeight = 0;

    /**
     * 第一列（期数）的宽度
     */
    private float leftColumnWidth = 140;

    /**
     * 行高
     */
    private float rowHeight = 90f;
    /**
     * 折线上一个点的X坐标
     */
    private Float lastX = -1f;

    /**
     * 折线上一个点的Y坐标
     */
    private Float lastY = -1f;
    /**
     * 每列的宽度
     */
    private float columnWidth;
    /**
     * 用于文字垂直居中
     */
    private Paint.FontMetricsInt fontMetrics;
    /**
     * 画笔
     */
    private Paint titlePaint,   //第一行和第一列的文字，#222222
            grayTextPaint,       //表格中的遗漏数字，灰色#999999
            highlightTextPaint,  //开出号码和平均遗漏行的文字，白色描边
            backgroundPaint,    //偶数行的背景颜色#F4F4F4
            linePaint,          //表格中的连接线的颜色：#CD3C29
            lastRowPaint,        //表格中倒数第二行的背景色:#5BBC9B
            whiteFillPaint,
            dotPaint;
    /**
     * 上一个开出号码的文字，用于给小圆点上色
     */
    private String lastText;
    /**
     * 玩法类型，为"3"时按号码球颜色给小圆点上色
     */
    private String gameType;
    /**
     * 彩种类型，为"pk"时按号码颜色给小圆点上色
     */
    private String gameCode;

    /**
     * 初始化视图的宽度和高度
     */
    public TrendView(Context context) {
        // Delegates to the three-argument constructor, which already sets context, screenWidth and
        // viewHeight; the lines below recompute the same two sizes.
        this(context, null);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;// 获取屏幕分辨率宽度
        //只显示固定的数据
        viewHeight = (int) ((Constants.pageLimit + 3) * rowHeight);
    }


    /**
     * Needs both gameType and gameCode set; gameType "3" is checked before gameCode "pk".
     * Otherwise the paint keeps its current colour: #CD3C29 after initPaints, or whatever an
     * earlier call set. The colour comes from lastText.
     */
    private void updateDotColor() {
        if (this.gameType != null && this.gameCode != null) {
            if (gameType.equals("3")) {
                dotPaint.setColor(BallStyle.getBallColor(lastText));
            } else if (gameCode.equals("pk")) {
                dotPaint.setColor(NumberColors.getNumberColor(lastText));
            }
        }

    }


    /**
     * 设置数据
     * <p/>
     * 第一列：期数
     * 第一行：号码
     */
    public void setData(ArrayList<String> columnLabels, ArrayList<String> rowLabels, ArrayList<ArrayList<TrendCell>> cells, String gameType, String gameCode) {
        this.rowLabels = rowLabels;
        this.columnLabels = columnLabels;
        this.cells = cells;
        this.gameType = gameType;
        this.gameCode = gameCode;
        // One row for the header plus one per label. Example: 30 issues give 32 labels and
        // rowCount 33; rows 31 and 32 are the average and max rows, and row 30 is the last issue.
        this.rowCount = rowLabels.size() + 1;
        this.columnCount = columnLabels.size();
        //initializing paints
        initPaints();

    }


    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // return if no data
        if (this.rowLabels == null || this.cells == null || this.columnLabels == null) {
            return;
        }
        // Example: a width of 1080 and 8 ball columns give (1080 - 140) / 8 = 117.5 pixels per
        // column.
        columnWidth = (getWidth() - leftColumnWidth) / columnCount;//计算列宽
        //画背景、第一行和第一列的文字、遗漏数字以及折线
        for (int i = 0; i < rowCount; i++) {//行循环
            // Row i spans i * rowHeight to (i + 1) * rowHeight, so row 0 is the header.
            RectF rect = new RectF(0f, i * rowHeight, getWidth(), (i + 1) * rowHeight);
            // Centres text vertically in the row. For a rect from 90 to 180 with font top -30 and
            // bottom 8, the baseline is (270 - 8 + 30) / 2 = 146. The metrics come from
            // titlePaint; all text paints use the same size.
            float baseline = (rect.top + rect.bottom - fontMetrics.bottom - fontMetrics.top) / 2;
            //绘制单元格的背景颜色
            if (i % 2 == 0 && i != rowCount - 2) {
                // Even rows, including the header, get #F4F4F4, except the average row, which
                // always gets the green fill.
                canvas.drawRect(rect, backgroundPaint);
            } else {
                //倒数第二行（平均遗漏）的背景颜色
                if (i == rowCount - 2) {
                    // Row rowCount - 2 is the average row.
                    canvas.drawRect(rect, lastRowPaint);
                } else {
                    // Odd rows get white.
                    canvas.drawRect(rect, whiteFillPaint);
                }
            }

            /**
             * 1、第一行：期数标题和各号码
             * 2、其他行：第一列的期数和各号码的遗漏数字
             */
            if (i == 0) {
                //第一行的文字
                canvas.drawText("期数", leftColumnWidth / 2, baseline, titlePaint);
                for (int j = 1; j <= columnCount; j++) {//列循环
                    String text = columnLabels.get(j - 1);
                    // The x of column j is its centre, leftColumnWidth + (j - 0.5) * columnWidth;
                    // with the numbers above, column 1 sits at 198.75.
                    canvas.drawText(text, leftColumnWidth + j * columnWidth - (columnWidth / 2), baseline, titlePaint);
                }
            } else {
                /**
                 * 绘制第一列的文字（期数）
                 */
                if (i == rowCount - 2) {
                    //平均遗漏行：白色文字
                    canvas.drawText(rowLabels.get(i - 1), leftColumnWidth / 2, baseline, highlightTextPaint);
                } else {
                    //其他行的文字
                    canvas.drawText(rowLabels.get(i - 1), leftColumnWidth / 2, baseline, titlePaint);
                }

                /**
                 * 绘制二维表中的格子
                 */
                for (int j = 1; j <= columnCount; j++) {//列循环
                    // Only the average row uses the white paint here; the max row falls through to
                    // gray text like an issue row.
                    if (i == rowCount - 2) {
                        // 平均遗漏行：白色文字
                        String text = cells.get(i - 1).get(j - 1).getNum();
                        canvas.drawText(text, leftColumnWidth + j * columnWidth - (columnWidth / 2), baseline, highlightTextPaint);
                    } else {
                        //遗漏数字为灰色
                        String text = cells.get(i - 1).get(j - 1).getNum();
                        canvas.drawText(text, leftColumnWidth + j * columnWidth - (columnWidth / 2), baseline, grayTextPaint);
                        /**
                         * 开出的号码：与上一个开出号码连线并画小圆点
                         */
                        if (cells.get(i - 1).get(j - 1).getValue().equals("1")) {
                            // Same column centre as the text; lineY is the row centre, (i + 0.5) *
                            // rowHeight.
                            float lineX = leftColumnWidth + j * columnWidth - (columnWidth / 2);
                            float lineY = (i + 1) * rowHeight - (rowHeight / 2);
                            // Row 1, the first issue, only records its point. From row 2 on, a
                            // line runs from the previous drawn point to this one, and the dot
                            // goes on that previous point. Several drawn cells in one row are
                            // chained in column order.
                            if (i >= 2) {
                                canvas.drawLine(lastX, lastY, lineX, lineY, linePaint);
                                // Called before lastText is updated, so the colour follows the
                                // number at the previous point, where this dot is drawn.
                                updateDotColor();
                                canvas.drawCircle(lastX, lastY, com.scwang.smartrefresh.layout.c.b_2.b(10), dotPaint);
                            }
                            lastX = lineX;
                            lastY = lineY;
                            lastText = text;
                            //最后一期的开出号码也画上小圆点
                            if (i == rowCount - 3) {
                                updateDotColor();
                                // The last issue row (rowCount - 3) has no later line to place its
                                // dot, so the dot is drawn here right away.
                                canvas.drawCircle(lastX, lastY, com.scwang.smartrefresh.layout.c.b_2.b(10), dotPaint);
                            }
                        }
                    }

                }
            }
        }

        //在折线和小圆点之上重新画开出号码的文字
        for (int i = 1; i < rowCount; i++) {//行循环
            // Second pass after all lines and dots, so drawn numbers are painted over them rather
            // than hidden.
            RectF rect = new RectF(0f, i * rowHeight, getWidth(), (i + 1) * rowHeight);
            float baseline = (rect.top + rect.bottom - fontMetrics.bottom - fontMetrics.top) / 2;
            for (int j = 1; j <= columnCount; j++) {//列循环
                // Includes the average and max rows, whose cells the callback sets to "0".
                if (cells.get(i - 1).get(j - 1).getValue().equals("1")) {
                    String text = cells.get(i - 1).get(j - 1).getNum();
                    canvas.drawText(text, leftColumnWidth + j * columnWidth - (columnWidth / 2), baseline, highlightTextPaint);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs. The view is always screen-wide and (pageLimit + 3) rows
        // tall; a pageLimit of 30, for instance, gives 33 * 90 = 2970 pixels.
        setMeasuredDimension(screenWidth, viewHeight);
    }

    public TrendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Kept for initPaints, which reads the text size from resources.
        this.context = context;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;// 获取屏幕分辨率宽度
        //只显示固定的数据
        viewHeight = (int) ((Constants.pageLimit + 3) * rowHeight);
    }

    public TrendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        //title paint 设置第一行和第一列的文字，颜色为#222222
        titlePaint = new Paint();
        titlePaint.setColor(Color.parseColor("#222222"));
        titlePaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setAntiAlias(true);
        titlePaint.setDither(true);
        // Only titlePaint's metrics are taken; onDraw uses them for every row's baseline.
        fontMetrics = titlePaint.getFontMetricsInt();

        //设置遗漏数字为灰色：#999999
        grayTextPaint = new Paint();
        grayTextPaint.setColor(Color.parseColor("#999999"));
        grayTextPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        grayTextPaint.setTextAlign(Paint.Align.CENTER);
        grayTextPaint.setAntiAlias(true);
        grayTextPaint.setDither(true);

        //设置白色描边
        highlightTextPaint = new Paint();
        highlightTextPaint.setColor(Color.WHITE);
        highlightTextPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        highlightTextPaint.setTextAlign(Paint.Align.CENTER);
        // STROKE makes the white text an outline rather than filled glyphs.
        highlightTextPaint.setStyle(Paint.Style.STROKE);
        highlightTextPaint.setAntiAlias(true);
        highlightTextPaint.setDither(true);

        whiteFillPaint = new Paint();
        whiteFillPaint.setColor(Color.WHITE);
        whiteFillPaint.setStyle(Paint.Style.FILL);

        lastRowPaint = new Paint();
        lastRowPaint.setColor(Color.parseColor("#5BBC9B"));
        lastRowPaint.setStyle(Paint.Style.FILL);

        //paint for rectangles 设置偶数行背景颜色#F4F4F4
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#F4F4F4"));
        backgroundPaint.setStyle(Paint.Style.FILL);

        // paint for center dot
        dotPaint = new Paint();
        dotPaint.setColor(Color.parseColor("#CD3C29"));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setAntiAlias(true);
        dotPaint.setDither(true);

        // paint for line in graph 设置小圆点连接线的颜色为#CD3C29
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#CD3C29"));
        linePaint.setStrokeWidth(2f);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
    }
}
