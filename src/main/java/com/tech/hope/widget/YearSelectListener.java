/*
 * Writes the picked year into the selected calendar, then rebuilds the month wheel and, after a
 * delay, the day wheel.
 */
package com.tech.hope.widget;

import java.util.Calendar;

/**
 * 年份滚轮发生改变时调用
 */
class YearSelectListener implements DataPickerView.OnSelectListener {

    final DateTimePickerDialog dateTimePicker;

    public YearSelectListener(final DateTimePickerDialog dateTimePicker) {
        this.dateTimePicker = dateTimePicker;
    }

    @Override
    public void onSelect(String text) {
        // Dropping the trailing 年 turns "2017年" into 2017.
        int year = Integer.parseInt(text.substring(0, text.length() - 1));
        /* 将用户选择的年份复制给当前日历对象 */
        dateTimePicker.selected.set(Calendar.YEAR, year);
        dateTimePicker.refreshMonths();
    }
}
