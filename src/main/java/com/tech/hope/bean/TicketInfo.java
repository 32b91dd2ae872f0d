/*
 * Holds name, code, type and remark text plus total, level and count ints, but the name, code and
 * type accessors are wired crosswise to the fields.
 */
package com.tech.hope.bean;

public class TicketInfo {

    private String name;
    private int total;
    private String remark;
    private String code;
    private int level;
    private String type;
    private int count;

    /**
     * getType reads the code field, which setType writes; setName and getName share the type
     * field, and setCode and getCode share the name field, so each setter's value comes back
     * through the getter of the same name.
     */
    public String getType() {
        return code;
    }

    public void setName(String type) {
        this.type = type;
    }

    public String getName() {
        return type;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCode() {
        return name;
    }

    public int getTotal() {
        return total;
    }



    public String getRemark() {
        return remark;
    }

    public void setType(String code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCode(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }
    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
    public void setTotal(int total) {
        this.total = total;
    }

}
