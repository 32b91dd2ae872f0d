/*
 * Writes the picked month into the selected calendar and rebuilds the day wheel for that month at
 * once.
 */
package com.tech.hope.widget;

import java.util.Calendar;

/**
 * 月份滚轮发生改变时调用
 */
class MonthSelectListener implements DataPickerView.OnSelectListener {

    final DateTimePickerDialog dateTimePicker;

    public MonthSelectListener(final DateTimePickerDialog dateTimePicker) {
        this.dateTimePicker = dateTimePicker;
    }

    @Override
    public void onSelect(String text) {
        /* java中月份从0开始所以需要-1 */
        int month = Integer.parseInt(text.substring(0, text.length() - 1)) - 1;
        /* 将用户选择的月份复制给当前日历对象 */
        dateTimePicker.selected.set(Calendar.MONTH, month);
        // refreshDays reads the year and month from selected, so the month must be set first.
        dateTimePicker.refreshDays();
    }
}
