/*
 * A bottom-anchored year/month/day wheel picker that limits the choice to a start and an end
 * timestamp. The constructor checks both strings against "yyyy-MM-dd HH:mm", parses them, builds
 * the dialog and looks up its views. show() then derives the bounds, fills the three wheels,
 * attaches the select listeners and preselects a date. All parts share the Calendar selected: the
 * year and month listeners write to it and rebuild the lower wheels from it, the day listener
 * writes the day, and the confirm listener formats it. show and setSelectedDate do nothing while
 * valid is false.
 */
package com.tech.hope.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tech.jingcai.lottery.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 年、月、日时间滚轮选择视图
 */
public class DateTimePickerDialog {

    Calendar selected; /* 年、月、日滚轮选择的时间 */

    private Calendar startCal; /* 时间戳，用于限定可选时间范围的最小值 */
    private Calendar endCal; /* 时间戳，用于限定可选时间范围的最大值 */

    /**
     * initRange fills these from startCal and endCal. Months here run 1 to 12, unlike the 0-based
     * Calendar.MONTH.
     */
    private int minYear;
    private int maxYear;
    private int minMonth;
    private int maxMonth;
    private int minDay;
    private int maxDay;

    /**
     * sameYear holds when the years differ. sameMonth holds when the years match and the months
     * differ. sameDay holds whenever sameMonth is false and the days differ. fillLists tests them
     * in that order, so the first one that is true decides.
     */
    private boolean sameYear;
    private boolean sameMonth;
    private boolean sameDay;

    /**
     * Labels such as "2016年", "05月" and "05日"; the listeners get the number back by dropping the
     * last character.
     */
    private ArrayList<String> years;
    private ArrayList<String> months;
    private ArrayList<String> days;

    private DataPickerView yearPicker;
    private DataPickerView monthPicker;
    private DataPickerView dayPicker;

    private TextView cancelView;
    private TextView sureView;
    private RelativeLayout pickerLayout;

    DateTimeSelectListener listener; /*当用户选择完毕后调用，以提供该回调获取用户选择的时间 */
    Dialog dialog;

    /**
     * Set only when both constructor strings parse strictly; show() clears it when its date does
     * not parse.
     */
    private boolean valid = false;
    private Context context;

    public DateTimePickerDialog(Context context, DateTimeSelectListener listener, String start,
                                String end) {
        if(!isParsable(start, "yyyy-MM-dd HH:mm")
                || !isParsable(end, "yyyy-MM-dd HH:mm")) {
            // The fields stay unset and valid stays false, so a later show() does nothing.
            return;
        }

        valid = true;
        this.context = context;
        this.listener = listener;
        selected = Calendar.getInstance();
        startCal = Calendar.getInstance();
        endCal = Calendar.getInstance();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                Locale.CHINA);
        try {
            // Both strings already passed the strict check above, so these lenient parses succeed.
            startCal.setTime(dateFormat.parse(start));
            endCal.setTime(dateFormat.parse(end));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // createDialog must run before bindViews, which looks up views inside the dialog's
        // content.
        createDialog();
        bindViews();
    }

    private void createDialog() {
        if(dialog == null) {
            dialog = new Dialog(context, R.style.dialog);
            dialog.setCancelable(false);
            // The no-title feature has to be requested before setContentView, or the framework
            // throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_date_picker);

            Window window = dialog.getWindow();
            // Anchors the window at the bottom and stretches it to the full display width taken
            // from the current display metrics.
            window.setGravity(Gravity.BOTTOM);

            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = displayMetrics.widthPixels;
            window.setAttributes(layoutParams);
        }
    }

    private void initRange() {
        minYear = startCal.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, hence the +1 to match the 1-based bounds.
        minMonth = startCal.get(Calendar.MONTH) + 1;
        minDay = startCal.get(Calendar.DAY_OF_MONTH);

        maxYear = endCal.get(Calendar.YEAR);
        maxMonth = endCal.get(Calendar.MONTH) + 1;
        maxDay = endCal.get(Calendar.DAY_OF_MONTH);

        sameYear = minYear != maxYear;
        sameMonth = !sameYear && minMonth != maxMonth;
        sameDay = !sameMonth && minDay != maxDay;

        // The selection starts at the start bound, which also fixes the hour and minute reported
        // on confirm.
        selected.setTime(startCal.getTime());
    }

    /**
     * Fills the wheels for the start bound's year and month, then moves each wheel to its first
     * item. For example, start 2016-11-20 and end 2018-02-10 take the sameYear branch: years 2016年
     * to 2018年, months 11月 and 12月, days 20日 to 30日, because November has 30 days. When both
     * bounds share a date, no branch runs and all three lists stay empty.
     */
    private void fillLists() {
        resetLists();
        if(sameYear) {
            for(int y = minYear; y <= maxYear; y++) {
                years.add(String.valueOf(y) + "年");
            }
            for(int m = minMonth; m <= 12; m++) {
                months.add(formatTwoDigits(m) + "月");
            }
            int dayNum = startCal.getActualMaximum(Calendar.DAY_OF_MONTH);
            for(int d = minDay; d <= dayNum; d++) {
                days.add(formatTwoDigits(d) + "日");
            }
        } else if(sameMonth) {
            years.add(String.valueOf(minYear) + "年");
            for(int m = minMonth; m <= maxMonth; m++) {
                months.add(formatTwoDigits(m) + "月");
            }
            int dayNum = startCal.getActualMaximum(Calendar.DAY_OF_MONTH);
            for(int d = minDay; d <= dayNum; d++) {
                days.add(formatTwoDigits(d) + "日");
            }
        } else if(sameDay) {
            years.add(String.valueOf(minYear) + "年");
            months.add(formatTwoDigits(minMonth) + "月");
            for(int d = minDay; d <= maxDay; d++) {
                days.add(formatTwoDigits(d) + "日");
            }
        }
        refreshPickers();
    }

    /**
     * 初始化年月日各个控件
     */
    private void bindViews() {
        yearPicker = (DataPickerView) dialog.findViewById(R.id.custom_data_picker_year);
        monthPicker = (DataPickerView) dialog.findViewById(R.id.custom_data_picker_month);
        dayPicker = (DataPickerView) dialog.findViewById(R.id.custom_data_picker_day);
        cancelView = (TextView) dialog.findViewById(R.id.custom_data_picker_cancel);
        sureView = (TextView) dialog.findViewById(R.id.custom_data_picker_sure);
        pickerLayout = (RelativeLayout) dialog.findViewById(R.id.custom_data_picker_layout);

        cancelView.setOnClickListener(new DatePickerCancelListener(DateTimePickerDialog.this));
        sureView.setOnClickListener(new DatePickerSureListener(DateTimePickerDialog.this));
    }

    /**
     * Passes the same list objects that refreshMonths and refreshDays later clear and refill.
     */
    private void refreshPickers() {
        yearPicker.setData(years);
        monthPicker.setData(months);
        dayPicker.setData(days);

        yearPicker.setSelected(0);
        monthPicker.setSelected(0);
        dayPicker.setSelected(0);

        updateScrollable();
    }

    /**
     * 当年份滚动发生改变时调用，主要用于控制移动到minYear或maxYear时，刷新有边界限制的滚轮列表数据
     */
    final void refreshMonths() {
        // The month range depends on the selected year: from minMonth in the start year, up to
        // maxMonth in the end year, and 1 to 12 in between. For example, bounds 2016-11 and
        // 2018-02 give 11 and 12 for 2016, 1 to 12 for 2017, and 1 and 2 for 2018.
        months.clear();
        int year = selected.get(Calendar.YEAR);
        if(year == minYear) {
            for(int m = minMonth; m <= 12; m++) {
                months.add(formatTwoDigits(m) + "月");
            }
        } else if(year == maxYear) {
            for(int m = 1; m <= maxMonth; m++) {
                months.add(formatTwoDigits(m) + "月");
            }
        } else {
            for(int m = 1; m <= 12; m++) {
                months.add(formatTwoDigits(m) + "月");
            }
        }

        /*
         * months.get(0)的数据类似为05月。该函数的目的是让当前日历对象的月值从0开始
         */
        selected.set(Calendar.DATE, 1);
        // "05月" loses its last character and parses to 5, which is stored as Calendar month 4. The
        // day was set to 1 just before, so a lenient Calendar does not roll a date such as 31
        // January into March when February is set.
        selected.set(Calendar.MONTH, Integer.parseInt(months.get(0).substring(0, months.get(0)
                .length() - 1)) - 1);
        monthPicker.setData(months);
        monthPicker.setSelected(0);
        // Posts refreshDays to run on the UI thread about 100 ms later instead of calling it
        // directly.
        monthPicker.postDelayed(new DayRefreshTask(DateTimePickerDialog.this), 100);
    }

    /**
     * 检测传入的时间字符串是否满足指定的时间格式
     * @param date: 时间字符串
     * @param format: 时间格式字符串
     * @return 是否满足
     */
    private boolean isParsable(String date, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.CHINA);
        try {
            /* 关闭宽松解析，严格校验日期 */
            dateFormat.setLenient(false);
            // parse(String) accepts trailing text after a matching prefix, so "2016-06-05 10:00"
            // also passes a "yyyy-MM-dd" check.
            dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // A failure prints the stack trace and returns false instead of throwing.
            return false;
        }
        return true;
    }

    /**
     * 当月份滚动改变时，需修改已选日期信息
     */
    final void refreshDays() {
        // The day range depends on the selected year and month: from minDay to the month's end in
        // the start month, 1 to maxDay in the end month, and the whole month otherwise. The
        // selected day then moves to the first entry. For example, a start of 2016-06-20 with June
        // selected gives 20日 to 30日 and day 20.
        days.clear();
        int year = selected.get(Calendar.YEAR);
        int month = selected.get(Calendar.MONTH) + 1;

        if(year == minYear && month == minMonth) {
            // getActualMaximum uses the year and month in selected, so February gives 28 or 29.
            int dayNum = selected.getActualMaximum(Calendar.DAY_OF_MONTH);
            for(int d = minDay; d <= dayNum; d++) {
                days.add(formatTwoDigits(d) + "日");
            }
        } else if(year == maxYear && month == maxMonth) {
            for(int d = 1; d <= maxDay; d++) {
                days.add(formatTwoDigits(d) + "日");
            }
        } else {
            int dayNum = selected.getActualMaximum(Calendar.DAY_OF_MONTH);
            for(int d = 1; d <= dayNum; d++) {
                days.add(formatTwoDigits(d) + "日");
            }
        }

        /*
         * days.get(0)的数据类似为05日。将当前日历对象的日设为列表中的第一项
         */
        selected.set(Calendar.DATE,
                Integer.parseInt(days.get(0).substring(0, days.get(0).length() - 1)));
        dayPicker.setData(days);
        dayPicker.setSelected(0);
    }

    /**
     * 当存在显示数据时才能滚动
     */
    private void updateScrollable() {
        // Each wheel scrolls only when it holds at least one label. After fillLists with both
        // bounds on one date, all three are off.
        yearPicker.setCanScroll(years.size() >= 1);
        monthPicker.setCanScroll(months.size() >= 1);
        dayPicker.setCanScroll(days.size() >= 1);
    }

    /**
     * Creates the lists on first use and empties them on every call, so each show() reuses the
     * same list objects.
     */
    private void resetLists() {
        if(years == null) {
            years = new ArrayList<String>();
        }
        if(months == null) {
            months = new ArrayList<String>();
        }
        if(days == null) {
            days = new ArrayList<String>();
        }
        years.clear();
        months.clear();
        days.clear();
    }

    /**
     * 显示年月日选择视图
     * @param date: 默认选中的日期
     */
    public void show(String date) {
        if(valid) {
            if(isParsable(date, "yyyy-MM-dd")) {
                // Returns without showing when the start is not before the end; valid stays true
                // in that case.
                if(startCal.getTime().getTime() >= endCal.getTime().getTime()) {
                    return;
                }
                valid = true;
                // initRange must come before fillLists and setSelectedDate, which read the bounds
                // and the selection it sets.
                initRange();
                fillLists();
                bindListeners();
                setSelectedDate(date);
                dialog.show();
            } else {
                // Once cleared, every later show() on this instance does nothing.
                valid = false;
            }
        }
    }

    /**
     * @param date: 默认选中的日期，类似2016-06-05
     */
    public void setSelectedDate(String date) {
        if(!valid) {
            return;
        }
        // Drops any time part after a space and splits "2016-06-05" into year, month and day
        // strings. Input without three dash-separated parts throws ArrayIndexOutOfBoundsException
        // here or below.
        String[] ymd = date.split(" ")[0].split("-");

        yearPicker.setSelected(ymd[0]);
        // The day is set to 1 before the year and month change, so a date such as 29 February does
        // not roll over during the change.
        selected.set(Calendar.DATE, 1);
        selected.set(Calendar.YEAR, Integer.parseInt(ymd[0]));
        // Builds months and days by the same rules as refreshMonths and refreshDays, but selects
        // the given values instead of the first entries, and posts no delayed refresh.
        months.clear();
        int year = selected.get(Calendar.YEAR);
        if(year == minYear) {
            for(int m = minMonth; m <= 12; m++) {
                months.add(formatTwoDigits(m) + "月");
            }
        } else if(year == maxYear) {
            for(int m = 1; m <= maxMonth; m++) {
                months.add(formatTwoDigits(m) + "月");
            }
        } else {
            for(int m = 1; m <= 12; m++) {
                months.add(formatTwoDigits(m) + "月");
            }
        }
        monthPicker.setData(months);
        monthPicker.setSelected(ymd[1]);

        // "06" parses to 6, which is stored as Calendar month 5.
        selected.set(Calendar.MONTH, Integer.parseInt(ymd[1]) - 1);
        days.clear();
        int month = selected.get(Calendar.MONTH) + 1;
        if(year == minYear && month == minMonth) {
            int dayNum = selected.getActualMaximum(Calendar.DAY_OF_MONTH);
            for(int d = minDay; d <= dayNum; d++) {
                days.add(formatTwoDigits(d) + "日");
            }
        } else if(year == maxYear && month == maxMonth) {
            for(int d = 1; d <= maxDay; d++) {
                days.add(formatTwoDigits(d) + "日");
            }
        } else {
            int dayNum = selected.getActualMaximum(Calendar.DAY_OF_MONTH);
            for(int d = 1; d <= dayNum; d++) {
                days.add(formatTwoDigits(d) + "日");
            }
        }
        dayPicker.setData(days);
        dayPicker.setSelected(ymd[2]);
        // The day is written last, after the day list has been built for the month with day 1 in
        // place.
        selected.set(Calendar.DATE, Integer.parseInt(ymd[2]));
        updateScrollable();
    }

    /**
     *  为年、月、日滚轮添加滚动改变监听器
     */
    private void bindListeners() {
        // Each listener writes into selected; the year and month listeners also rebuild the wheels
        // below them.
        yearPicker.setOnSelectListener(new YearSelectListener(DateTimePickerDialog.this));
        monthPicker.setOnSelectListener(new MonthSelectListener(DateTimePickerDialog.this));
        dayPicker.setOnSelectListener(new DaySelectListener(DateTimePickerDialog.this));
    }

    /**
     * 把月份或日期格式化为双位显示，即02而不是默认的2
     * @param number：具体的月份或日期
     * @return 双位字符串
     */
    private String formatTwoDigits(int number) {
        // 5 gives "05", and 12 gives "12".
        return number < 10 ? "0" + String.valueOf(number) : String.valueOf(number);
    }

    /**
     * 设置时间选择框的主题
     */
    public void applyTheme() {
        // These views are set only by bindViews, which runs only when the constructor's strings
        // parse; otherwise these fields are null.
        cancelView.setTextColor(Color.parseColor("#666666"));
        sureView.setTextColor(Color.parseColor("#CD3C29"));
        pickerLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * 在用户选择完毕后，该回调包含用户选择的时间
     */
    public interface DateTimeSelectListener {
        void onDateSelected(String date);
    }
}
