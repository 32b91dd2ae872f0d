/*
 * Serializable holder for one lottery entry with thirteen String fields, two booleans, an int and
 * a Bitmap, all set and read through plain accessors.
 */
package com.tech.hope.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class BuylotteryInfo implements Serializable {
    private String title;
    private String type;
    private String lotteryId;
    private String closeTips;
    /**
     * time, drawTime, closeTime, interval and cutoff are all text; nothing here parses them or
     * checks that one comes before another.
     */
    private String time;
    /**
     * iconUrl and icon are independent, so setting one neither loads nor clears the other.
     */
    private String iconUrl;
    private String drawTime;
    private String closeTime;
    private String interval;
    private String cutoff;
    /**
     * modeSwitch and isWork default to false and defaultMode to 0 until set.
     */
    private boolean modeSwitch;
    private String period;
    /**
     * isWork is read through getIsWork and written through setIsWork, not through the usual
     * isWork() form.
     */
    private boolean isWork;
    private int defaultMode;
    /**
     * android.graphics.Bitmap does not implement Serializable, so Java serialization of an
     * instance throws NotSerializableException unless icon is null.
     */
    private Bitmap icon;
    private String number;
    private String pageCode;

    public String getCloseTime() {
        return closeTime;
    }

    public String getCloseTips() {
        return closeTips;
    }

    public String getCutoff() {
        return cutoff;
    }

    public int getDefaultMode() {
        return defaultMode;
    }

    public String getDrawTime() {
        return drawTime;
    }

    /**
     * Returns the stored Bitmap itself, so recycling it elsewhere affects what this object holds.
     */
    public Bitmap getIcon() {
        return icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getInterval() {
        return interval;
    }

    public boolean getIsWork() {
        return isWork;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public boolean getModeSwitch() {
        return modeSwitch;
    }

    public String getNumber() {
        return number;
    }

    public String getPageCode() {
        return pageCode;
    }

    public String getPeriod() {
        return period;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setCloseTips(String closeTips) {
        this.closeTips = closeTips;
    }

    public void setCutoff(String cutoff) {
        this.cutoff = cutoff;
    }

    public void setDefaultMode(int defaultMode) {
        this.defaultMode = defaultMode;
    }

    public void setDrawTime(String drawTime) {
        this.drawTime = drawTime;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public void setIsWork(boolean isWork) {
        this.isWork = isWork;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setModeSwitch(boolean modeSwitch) {
        this.modeSwitch = modeSwitch;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
