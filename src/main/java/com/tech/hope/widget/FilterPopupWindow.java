/*
 * Full-width drop-down with up to three option rows, whose current choices are held in firstType,
 * secondType and thirdSelected. Each constructor stores its inputs, then bindViews inflates the
 * layout and connects each RadioGroup, the grid and the buttons to listener classes that write
 * back into these package-private fields. setupWindow then dims the host Activity and calls
 * applySelections to label and pre-check the rows. In the third row, options 0 and 1 appear as
 * radio buttons and the rest of the list fills a grid. So thirdSelected is -1 for the first
 * button, 0 or 1 for the other two, and 2 or more for a grid cell.
 */
package com.tech.hope.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tech.hope.bean.BetOption;
import com.tech.jingcai.lottery.R;

import java.util.List;

/**
 * 筛选下拉框( PopupWindow 实现)
 */
public class FilterPopupWindow extends PopupWindow {
    /**
     * 第一个类型
     */
    byte firstType;
    /**
     * 第二个类型
     */
    byte secondType;
    /**
     * 第三个类型（勾上了哪个type）
     */
    int thirdSelected = -1;
    private LinearLayout firstLayout;
    private TextView firstTitle;
    private RadioGroup firstGroup;
    private RadioButton firstBtn1;
    private RadioButton firstBtn2;
    private RadioButton firstBtn3;
    private TextView secondTitle;
    private RadioGroup secondGroup;
    private RadioButton secondBtn1;
    private RadioButton secondBtn2;
    private RadioButton secondBtn3;
    private RadioButton secondBtn4;
    private LinearLayout thirdLayout;
    private TextView thirdTitle;
    RadioGroup thirdGroup;
    private RadioButton thirdBtn2;
    private RadioButton thirdBtn3;
    private ImageView moreIcon;
    GridView gridView;
    private Button cancelButton;
    private Button confirmButton;

    //第三类选项数据
    private List<BetOption> thirdOptions;
    //第一类标题与选项名称
    private String[] firstOptions;
    //第二类标题与选项名称
    private String[] secondOptions;
    /**
     * Title text for the third row, applied only when thirdOptions is set.
     */
    private String thirdHint;
    /**
     * Set through setListener; package-private like the selection fields so the sibling classes in
     * this package can reach it.
     */
    FilterListener listener;
    /**
     * Created on the first refreshGrid call that has at least two options; null until then.
     */
    private ThirdOptionAdapter adapter;
    /**
     * When true, the first row stays visible even if the third row is shown without firstOptions.
     */
    private boolean noOptionsFlag = false;
    /**
     * When true, the next tap on the more icon shows and refreshes the grid; each tap flips the
     * flag.
     */
    boolean expanded = true;

    /**
     * Cast to Activity in setBackgroundAlpha, so it must be an Activity.
     */
    private Context context;

    /**
     * Two-row form: no labels or third options, so only the radio checks from firstType and
     * secondType are applied.
     */
    @SuppressLint("InflateParams")
    public FilterPopupWindow(Context context, byte firstType, byte secondType) {
        this.context = context;
        this.firstType = firstType;
        this.secondType = secondType;
        bindViews();
        setupWindow();
    }

    /**
     * Adds the labels: firstOptions needs a title plus 3 names (4 entries) and secondOptions a
     * title plus 4 names (5 entries).
     */
    @SuppressLint("InflateParams")
    public FilterPopupWindow(Context context, byte firstType, byte secondType, String[] firstOptions,
                             String[] secondOptions) {
        this.context = context;
        this.firstType = firstType;
        this.secondType = secondType;
        this.firstOptions = firstOptions;
        this.secondOptions = secondOptions;
        bindViews();
        setupWindow();
    }

    /**
     * Full form: thirdType seeds thirdSelected, and the list supplies two radio labels followed by
     * the grid entries.
     */
    @SuppressLint("InflateParams")
    public FilterPopupWindow(Context context, byte firstType, byte secondType, int thirdType,
                             List<BetOption> list, String[] firstOptions, String[] secondOptions,
                             String hint, boolean noOptionsFlag) {
        this.context = context;
        this.firstType = firstType;
        this.secondType = secondType;
        this.thirdSelected = thirdType;
        this.firstOptions = firstOptions;
        this.secondOptions = secondOptions;
        this.thirdOptions = list;
        this.thirdHint = hint;
        this.noOptionsFlag = noOptionsFlag;
        bindViews();
        setupWindow();
    }

    @SuppressLint("InflateParams")
    private void bindViews() {
        // A PopupWindow's content view has no parent to inflate against, hence the null root and
        // the lint suppression.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_filter_mode_date, null);
        view.setContentDescription("mode date window");
        this.setContentView(view);
        firstLayout = (LinearLayout) view.findViewById(R.id.dialog_filter_first_layout);
        firstTitle = (TextView) view.findViewById(R.id.dialog_filter_first_title);
        firstGroup = (RadioGroup) view.findViewById(R.id.dialog_filter_first_radiogroup);
        firstBtn1 = (RadioButton) view.findViewById(R.id.dialog_filter_first_btn1);
        firstBtn2 = (RadioButton) view.findViewById(R.id.dialog_filter_first_btn2);
        firstBtn3 = (RadioButton) view.findViewById(R.id.dialog_filter_first_btn3);
        secondTitle = (TextView) view.findViewById(R.id.dialog_filter_second_title);
        secondGroup = (RadioGroup) view.findViewById(R.id.dialog_filter_second_radiogroup);
        secondBtn1 = (RadioButton) view.findViewById(R.id.dialog_filter_second_btn1);
        secondBtn2 = (RadioButton) view.findViewById(R.id.dialog_filter_second_btn2);
        secondBtn3 = (RadioButton) view.findViewById(R.id.dialog_filter_second_btn3);
        secondBtn4 = (RadioButton) view.findViewById(R.id.dialog_filter_second_btn4);
        thirdLayout = (LinearLayout) view.findViewById(R.id.dialog_filter_third_layout);
        thirdTitle = (TextView) view.findViewById(R.id.dialog_filter_third_title);
        thirdGroup = (RadioGroup) view.findViewById(R.id.dialog_filter_third_radiogroup);
        thirdBtn2 = (RadioButton) view.findViewById(R.id.dialog_filter_third_btn2);
        thirdBtn3 = (RadioButton) view.findViewById(R.id.dialog_filter_third_btn3);
        moreIcon = (ImageView) view.findViewById(R.id.dialog_filter_third_more);
        gridView = (GridView) view.findViewById(R.id.dialog_filter_gridview);
        cancelButton = (Button) view.findViewById(R.id.dialog_filter_mode_date_cancel);
        confirmButton = (Button) view.findViewById(R.id.dialog_filter_mode_date_sure);
        // The listeners are attached before setupWindow runs applySelections, so the initial check
        // calls in applySelections already reach them.
        cancelButton.setOnClickListener(new PopupDismissClickListener(this));
        confirmButton.setOnClickListener(new PopupConfirmClickListener(this));
        firstGroup.setOnCheckedChangeListener(new FirstRadioListener(this));
        secondGroup.setOnCheckedChangeListener(new SecondRadioListener(this));
        thirdGroup.setOnCheckedChangeListener(new ThirdRadioListener(this));
        gridView.setOnItemClickListener(new ThirdItemClickListener(this));
        moreIcon.setOnClickListener(new MoreToggleListener(this));
    }

    /**
     * Lists with fewer than two entries are skipped because the first two entries sit in radio
     * buttons. The first call creates and attaches the adapter; later calls only redraw it so a
     * changed thirdSelected moves the highlight.
     */
    final void refreshGrid() {
        if (thirdOptions == null || thirdOptions.size() < 2)
            return;
        //前两个是固定的不显示
        if (adapter == null) {
            adapter = new ThirdOptionAdapter();
            gridView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Anchors at zero offset below the view, then update applies any size or flag changes to the
     * showing window.
     */
    @Override
    public void showAsDropDown(View view) {
        showAsDropDown(view, 0, 0);
        update();
    }

    /**
     * Wraps height to the content and fills the width; focusable lets the popup take key input
     * such as Back.
     */
    private void setupWindow() {
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // Fades the host Activity window to 35% opacity behind the popup.
        setBackgroundAlpha(0.35f);
        applySelections();
        //关闭事件
        this.setOnDismissListener(new PopupDismissListener(this));
    }

    /**
     * Copies labels into the views and checks the radio button that matches each stored type; it
     * runs once, from setupWindow.
     */
    private void applySelections() {
        if (thirdOptions != null) {
            thirdLayout.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.VISIBLE);
            // The first row is hidden only when third options are present with no first labels and
            // noOptionsFlag is false; the visibility test further down then skips labelling and
            // checking that row.
            if (firstOptions == null && !noOptionsFlag) {
                firstLayout.setVisibility(View.GONE);
            }
            thirdTitle.setText(thirdHint);
            // The first two list entries become the labels of radio buttons 2 and 3; the grid
            // shows the entries after them.
            if (thirdOptions.get(0) != null) {
                thirdBtn2.setText(thirdOptions.get(0).getName());
            }
            if (thirdOptions.get(1) != null) {
                thirdBtn3.setText(thirdOptions.get(1).getName());
            }
            // Values of 2 and up belong to grid cells, so no radio button is checked here; the
            // adapter highlights that cell instead.
            if (thirdSelected == -1) {
                thirdGroup.check(R.id.dialog_filter_third_btn1);
            } else if (thirdSelected == 0) {
                thirdGroup.check(R.id.dialog_filter_third_btn2);
            } else if (thirdSelected == 1) {
                thirdGroup.check(R.id.dialog_filter_third_btn3);
            }
        }

        if (secondOptions != null) {
            // Index 0 is the title, and indexes 1 to 4 label the four buttons in order.
            secondTitle.setText(secondOptions[0]);
            secondBtn1.setText(secondOptions[1]);
            secondBtn2.setText(secondOptions[2]);
            secondBtn3.setText(secondOptions[3]);
            secondBtn4.setText(secondOptions[4]);
        }
        if (firstLayout.getVisibility() == View.VISIBLE) {
            if (firstOptions != null) {
                firstTitle.setText(firstOptions[0]);
                firstBtn1.setText(firstOptions[1]);
                firstBtn2.setText(firstOptions[2]);
                firstBtn3.setText(firstOptions[3]);
            }
            // firstType 1 and 2 check buttons 2 and 3; any other value, including 0, checks button
            // 1.
            if (firstType == 1) {
                firstGroup.check(R.id.dialog_filter_first_btn2);
            } else if (firstType == 2) {
                firstGroup.check(R.id.dialog_filter_first_btn3);
            } else {
                firstGroup.check(R.id.dialog_filter_first_btn1);
            }
        }
        //第二类
        if (secondType == 0) {
            // secondType 0, 1 and 3 check buttons 1, 2 and 4; 2 and any other value check button
            // 3.
            secondGroup.check(R.id.dialog_filter_second_btn1);
        } else if (secondType == 1) {
            secondGroup.check(R.id.dialog_filter_second_btn2);
        } else if (secondType == 3) {
            secondGroup.check(R.id.dialog_filter_second_btn4);
        } else {
            secondGroup.check(R.id.dialog_filter_second_btn3);
        }
    }

    // 设置添加屏幕的背景透明度
    void setBackgroundAlpha(float bgAlpha) {
        // Alpha ranges from 0.0 to 1.0 and applies to the whole Activity window, not only the area
        // under the popup.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    public interface FilterListener {
        /**
         * @param firstType   第一个类型
         * @param secondType  第二个类型
         * @param thirdSelect 第三个类型
         */
        void onFilterSelected(byte firstType, byte secondType, int thirdSelect);
    }

    /**
     * Grid adapter over the options that follow the two shown as radio buttons.
     */
    private class ThirdOptionAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        private ThirdOptionAdapter() {
            if (context == null) {
                return;
            }
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Shows two fewer cells than the list size; a list of 6 gives 4 cells, at positions 0
            // to 3, showing entries 2 to 5.
            return thirdOptions == null ? 0 : thirdOptions.size() - 2;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ThirdHolder holder;
            if (view == null) {
                holder = new ThirdHolder();
                view = inflater.inflate(R.layout.item_popupwindow_betting_record, parent, false);
                holder.nameView = (TextView) view.findViewById(R.id.item_popup_bet_record_txt);
                view.setTag(holder);
            } else {
                holder = (ThirdHolder) view.getTag();
            }
            // The position is shifted by 2 to skip the radio-button entries.
            holder.nameView.setText(thirdOptions.get(position + 2).getName());
            // thirdSelected holds a list index, so 4 highlights grid position 2; -1, 0 and 1
            // highlight no cell.
            if (thirdSelected - 2 == position) {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_font2));
            } else {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_666666));
            }
            return view;
        }

        private class ThirdHolder {
            TextView nameView;
        }
    }
}
