/*
 * Holds app-wide settings and UI labels as public static fields: page sizes, server base
 * addresses, user-facing messages, small byte and int flags, and fixed option lists for pickers.
 */
package app.util;

/**
 *  常量定义
 */

public class Constants {

    /**
     * These fields are not final, so any code can change them at runtime and every reader then
     * sees the new value.
     */
    public static int pageSize = 50;
    public static int pageLimit = 50;
    public static String baseUrl = "https://api-main.example:8443/";
    /**
     * backupBaseUrl holds the same string as baseUrl; only altBaseUrl differs.
     */
    public static String backupBaseUrl = "https://api-main.example:8443/";
    public static String altBaseUrl = "https://api-backup.example:8443/";
    public static String loadFailedMsg = "加载失败,请点击重试";
    public static String requestDoneMsg = "请求完成";
    /**
     * Null rather than empty, so concatenating it into a string yields the text null.
     */
    public static String pendingText = null;
    public static String connectFailedMsg = "连接失败,请点击重试";
    public static String reconnectText = "重新连接";
    public static String noDataText = "暂无数据";
    public static String connectFailedLaterMsg = "连接失败,请稍后再试";
    public static String trialNoPermissionMsg = "试玩用户没有此操作权限！";
    public static String reloadFailedMsg = "加载失败，请下拉刷新重试";
    //========Flag
    public static byte defaultMode = 0;
    /**
     * Several flags share values: defaultMode and unusedMode are 0, and secondaryMode and
     * alternateMode are 2. A comparison by value cannot tell these apart.
     */
    public static byte primaryMode = 1;
    public static byte secondaryMode = 2;
    public static byte unusedMode = 0;
    public static byte alternateMode = 2;
    public static byte primaryFlag = 1;
    public static byte extraFlag = 0;
    public static byte mainFlag = 1;
    public static byte altFlag = 2;

    public static int offset = 0;
    public static int invalidId = -1;
    public static int defaultIndex = 1;
    //========常量类
    public static final String[] feedbackTypes = new String[]{"功能建议", "提新功能", "产品缺陷", "服务建议", "其它"};
    public static final String[] dateRanges = new String[]{"当天", "最近一周", "最近一月", "最近三月", "取消"};
    public static final String[] replyTargets = new String[]{"全部", "发给下级", "取消"};
    public static final String[] replyTargetsWithUp = new String[]{"全部", "发给下级", "发给上级", "取消"};
    public static final String[] ticketStatuses = new String[]{"全部状态", "未领取", "已领取", "已失效", "取消"};
    public static final String[] billTypes = new String[]{"全部", "购彩", "充值", "派奖", "提款", "奖励", "转账", "其它"};
    public static final String[] dateRangesExtended = new String[]{"当天", "最近一周", "最近一个月", "最近三个月", "自定义"};
    public static final String[] prizeStatuses = new String[]{"全部", "已开奖", "待开奖", "已中奖", "未中奖", "已撤销", "和局"};
    /**
     * Seven entries, with an empty label at index 0, so real labels start at index 1; positions 1
     * to 6 are not in numeric order.
     */
    public static final String[] indexLabels = new String[]{"", "6", "1", "2", "3", "4", "5"};
    public static final String[] refundStatuses = new String[]{"全部", "已返水", "未返水"};
    public static final String[] statusCodes = new String[]{"0", "1", "2"};
    /**
     * Java allows the trailing comma and it adds no element, so the array has six entries.
     */
    public static final String[] chasePeriodOptions = new String[]{"追 5 期", "追 10 期", "追 15 期", "追 20 期", "追 25 期", "全部",};
    public static int modeLottery = 1;
    public static int modeChess = 2;
    public static int modeLive = 3;
    public static final String[] gameCategories = new String[]{"彩票", "棋牌", "真人", "电子", "捕鱼"};
    /**
     * Parallel to gameCategories by index: the label at position i uses the code at position i, so
     * the second label pairs with "5".
     */
    public static final String[] categoryCodes = new String[]{"0", "5", "2", "1", "3"};

}
