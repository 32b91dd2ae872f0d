/*
 * Runnable that rebuilds the day wheel through refreshDays; refreshMonths posts it on the month
 * wheel with a 100 ms delay.
 */
package com.tech.hope.widget;

/**
 * 更新日期滚轮视图中的日期信息
 */
class DayRefreshTask implements Runnable {

    final DateTimePickerDialog dateTimePicker;

    public DayRefreshTask(final DateTimePickerDialog dateTimePicker) {
        this.dateTimePicker = dateTimePicker;
    }

    @Override
    public void run() {
        dateTimePicker.refreshDays();
    }
}
