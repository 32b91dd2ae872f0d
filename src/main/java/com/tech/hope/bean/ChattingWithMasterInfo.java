/*
 * Holds nickname, avatar, name and phone text plus online and enabled flags through plain
 * accessors; the class extends Activity and so inherits all of Activity's members.
 */
package com.tech.hope.bean;

import android.app.Activity;

public class ChattingWithMasterInfo extends Activity {

    private String nickname;
    private String avatar;
    private String name;
    private boolean online;
    private String phone;
    /**
     * enabled is the only field with an initial value, so a new instance reports isEnabled() as
     * true until setEnabled(false) is called, while online starts false.
     */
    private  boolean enabled=true;

    public String getNickname() {
        return nickname;
    }
    public String getPhone() {
        return phone;
    }
    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public boolean isOnline() {
        return online;
    }


    public boolean isEnabled() {
        return enabled;
    }


    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
