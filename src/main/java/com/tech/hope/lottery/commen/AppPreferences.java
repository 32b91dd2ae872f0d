/*
 * Keeps one shared instance that wraps three private SharedPreferences files, for user info, app
 * config and domain settings, and reads typed values from them by fixed keys with fixed defaults.
 * Each file is opened by its own init method, and until that method runs the matching field stays
 * null. Only getDefaultDomain and the three clear methods check for null; every other getter reads
 * its field directly, so the matching init method must run first. getPay also depends on the login
 * flag stored in the same user file.
 */
package com.tech.hope.lottery.commen;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.Constants;

/**
 * 本地配置文件的单例声明类
 */
public class AppPreferences {
    /**
     * Created lazily by getInstance; the three preference fields are filled later by the init
     * methods, not by construction.
     */
    private static AppPreferences instance;
    private SharedPreferences userPrefs;
    private SharedPreferences configPrefs;
    private SharedPreferences domainPrefs;

    private AppPreferences(){}

    /**
     * 获取缓存对象的单例
     * @return 单例对象
     */
    public static AppPreferences getInstance(){
        // The outer check skips locking once the instance exists; the inner check under the class
        // lock stops two threads that both saw null from each creating an instance.
        if(instance == null){
            synchronized (AppPreferences.class){
                if (instance == null){
                    instance = new AppPreferences();
                }
            }
        }

        return instance;
    }

    /**
     * 初始化地址配置文件的单例对象
     * @param context 上下文
     */
    public void initDomainPrefs(Context context){
        // Uses the application context so the stored handle does not keep a passed-in Activity
        // alive; calling it again only replaces the handle to the same file.
        domainPrefs = context.getApplicationContext().getSharedPreferences("domins", Context.MODE_PRIVATE);
    }

    /**
     * 初始化应用配置的单例对象
     * @param context 上下文
     */
    public void initConfigPrefs(Context context){
        configPrefs = context.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * 初始化用户配置的单例对象
     * @param context 上下文
     */
    public void initUserPrefs(Context context){
        userPrefs = context.getApplicationContext().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
    }

    // 获取应用版本信息
    public String getVersion(){
        // Returns null when no version has been stored, and throws if initConfigPrefs has not run.
        return configPrefs.getString("version", null);
    }

    public String getCreditApply(){
        return userPrefs.getString("creditApply", null);
    }

    // 获取信用管理提示
    public String getCreditManagerTip() {
        return userPrefs.getString("credit_manager_tip", "");
    }

    // 获取主默认主域名
    public String getDefaultDomain(){
        // Falls back to Constants.backupBaseUrl in two cases: the domain file was never
        // initialised, or it holds no default_domin entry.
        return domainPrefs != null ? domainPrefs.getString("default_domin",
                Constants.backupBaseUrl) : Constants.backupBaseUrl;
    }

    /**
     * 登录后才返回存储的pay值,否则返回"0"
     */
    public String getPay(){
        // Both the pay value and the login flag come from the user file, so a stored pay of 1
        // still reads as "0" once login_status is false or missing.
        if(isLoggedIn()){
            return userPrefs.getString("pay", "0");
        }else{
            return "0";
        }
    }

    //平台分成
    public boolean isPlatformShare(){
        return userPrefs.getBoolean("platform_share", false);
    }

    //会员等级
    public int getMemberLevel(){
        return userPrefs.getInt("member_level", -1);
    }

    //昵称
    public String getNickname(){
        return userPrefs.getString("nickname", "");
    }

    //有上级
    public boolean hasParent(){
        return userPrefs.getBoolean("has_parent", false);
    }

    //返点
    public String getRebate(){
        return userPrefs.getString("rebate", "0");
    }

    //登录获得的token
    public String getToken(){
        return userPrefs.getString("token", null);
    }

    //获取userId
    public int getUserId(){
        return userPrefs.getInt("userId", 0);
    }

    //获取userType
    public int getUserType(){
        return userPrefs.getInt("userType", 1);
    }

    //获取username
    public String getUsername(){
        return userPrefs.getString("username", "");
    }

    //投注声音
    public boolean isVolBetting(){
        return configPrefs.getBoolean("vol_betting", false);
    }

    //摇一摇声音
    public boolean isVolShake(){
        // Unlike the betting sound, the shake sound counts as on when nothing is stored.
        return configPrefs.getBoolean("vol_shake", true);
    }

    //已经设置交易密码
    public boolean isSetSecurity(){
        return userPrefs.getBoolean("set_security", false);
    }

    //授权登录成功
    public boolean isLoggedIn() {
        // Also gates getPay; reads false when the flag was never written and again after
        // clearUserPrefs.
        return userPrefs.getBoolean("login_status", false);
    }

    /**
     * 清除域名存储文件中的数据
     */
    public void clearDomainPrefs(){
        // Skipped when initDomainPrefs has not run, so clearing before init does nothing instead
        // of throwing.
        if(domainPrefs != null){
            SharedPreferences.Editor editor = domainPrefs.edit();
            editor.clear();
            // apply updates the in-memory values at once and writes to disk in the background, so
            // getters called right after already see the cleared state.
            editor.apply();
        }
    }

    /**
     * 清除用户信息存储文件中的数据
     */
    public void clearUserPrefs(){
        if(userPrefs != null){
            SharedPreferences.Editor editor = userPrefs.edit();
            editor.clear();
            editor.apply();
        }
    }

    /**
     * 清除配置存储文件中的数据
     */
    public void clearConfigPrefs(){
        if(configPrefs != null){
            SharedPreferences.Editor editor = configPrefs.edit();
            editor.clear();
            editor.apply();
        }
    }
}
