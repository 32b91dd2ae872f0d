/*
 * Plain holder of five String fields with accessors; unlike the other holders in this package, it
 * does not implement Serializable.
 */
package com.tech.hope.bean;

public class NoticeInfo {
    private String title;
    private String status;
    private String name;
    private String time;
    /**
     * All fields start null, and setters accept any value, including null, without checks.
     */
    private String content;


    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }
}
