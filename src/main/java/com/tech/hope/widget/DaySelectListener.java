/*
 * Writes the picked day label into the selected calendar without touching the other wheels.
 */
package com.tech.hope.widget;

import java.util.Calendar;

/**
 * 日期滚轮发生改变时调用
 */
class DaySelectListener implements DataPickerView.OnSelectListener {

    final DateTimePickerDialog dateTimePicker;

    public DaySelectListener(final DateTimePickerDialog dateTimePicker) {
        this.dateTimePicker = dateTimePicker;
    }

    @Override
    public void onSelect(String text) {
        // Dropping the trailing 日 turns "05日" into 5.
        int day = Integer.parseInt(text.substring(0, text.length() - 1));
        /* 将用户选择的日期复制给当前日历对象 */
        dateTimePicker.selected.set(Calendar.DATE, day);
    }
}
