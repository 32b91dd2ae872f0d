/*
 * Plain holder of five account text fields and three int fields, with accessors that store and
 * return values unchanged.
 */
package com.tech.hope.bean;

public class WithdrawAccountInfo {
    private String accountName;
    private String bankName;
    private String email;
    /**
     * score, level and balance are ints, so they read 0 until set and hold only whole numbers;
     * balance cannot carry a fractional amount.
     */
    private int score;
    private String phone;
    private String address;
    private int level;
    private int balance;
    /**
     * Returns the stored string, or null before setAccountName has been called.
     */
    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getScore() {
        return score;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
    public void setEmail(String email) {
        this.email = email;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getEmail() {
        return email;
    }
}
