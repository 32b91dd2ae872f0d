/*
 * Keeps a process-wide cache of lottery draw data and refreshes it by polling a backend.
 * refreshLotteryList fetches the full list, fills lotteryInfoMap, lotteryGroups and allLotteryIds,
 * then starts a one-second Timer. Each tick counts down every entry's next_countdown and
 * close_time strings and the per-id retry counters in intervalMap, collecting due ids in
 * pendingIds. requestNumbers then posts a snapshot of pendingIds, but only when more than five
 * whole seconds have passed since the last request, and writes the returned draw results back into
 * the same BuylotteryInfo objects. pendingLock serializes the tick against map rebuilds and
 * pending-set edits, while closeLock and intervalLock guard closeStateMap and intervalMap.
 */
package app.lottery.timer;

import android.graphics.Bitmap;

import app.listener.BuyResultListener;
import app.listener.BuyStateListener;
import app.network2.OkHttpManager;
import app.network2.request.FormRequestBuilder;
import app.network2.request.PostRequest;
import app.network2.callback.StringCallback;
import app.util.Constants;
import app.util.Logger;
import app.util.SerializeUtils;

import com.tech.hope.bean.BuylotteryInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 轮询后台查询所需特定彩种最新开奖数据
 */
public class LotteryTimerManager {
    /**
     * Value, as a string, that the error path of requestNumbers stores as the interval of every
     * entry still in pendingIds.
     */
    int defaultInterval = 10;
    //监听器接口
    BuyStateListener lotteryListener = null;
    /**
     * Both this and lotteryListener get onStateChanged after a successful list load or a transport
     * failure, and onBuyResult with a deep copy for each cached id answered in a draw response.
     */
    BuyResultListener numberListener = null;
    /**
     * Gets onResult(true) after a successful list load and onResult(false) on a transport error or
     * a nonzero errcode; clearStatusListener drops it.
     */
    LotteryTimerManager.StatusListener statusListener;
    //接口状态信息
    ArrayList<String> lotteryNames = null;
    /**
     * Keyed by lottery id; each value is mutated in place by both the timer tick and
     * requestNumbers, so objects handed out by the getters keep changing.
     */
    Map<String, BuylotteryInfo> lotteryInfoMap = null;
    /**
     * After a list load, index 0 holds allLotteryIds and index k+1 holds the ids of the k-th
     * category in the response, lining up with lotteryNames, whose index 0 is the all-lotteries
     * label.
     */
    ArrayList<ArrayList<String>> lotteryGroups = null;
    /**
     * Holds each id once, in first-seen order across categories; this same list object is inserted
     * into lotteryGroups, so clearing it also empties group 0.
     */
    ArrayList<String> allLotteryIds = null;

    /**
     * Guards only the read in getLotteryInfo. The timer iterates lotteryInfoMap under pendingLock,
     * so clearing and filling it take that lock too.
     */
    private final Object mapLock = new Object();
    /**
     * Guards intervalMap: the tick's countdown pass and the put and remove in requestNumbers.
     */
    final Object intervalLock = new Object();
    /**
     * Guards closeStateMap writes in both response handlers and its read in the tick.
     */
    final Object closeLock = new Object();
    /**
     * Guards every read and write of pendingIds, and the timer's walk over lotteryInfoMap against
     * its clear and puts.
     */
    private final Object pendingLock = new Object();

    /**
     * Created or emptied alongside the other collections in clearData.
     */
    private Map<String, Bitmap> bitmapCache = null;//定义Bitmap集合
    /**
     * Seconds left before re-requesting an id whose last draw response still had no number; at 0
     * the tick adds the id to pendingIds every second until a response with a number removes the
     * entry.
     */
    Map<String, Integer> intervalMap = new HashMap<>();//定义map,请求间隔
    /**
     * True when the latest data gave a close_time other than "0"; the tick sets it false after
     * queueing the id once the close countdown reaches 0, so each closing triggers one extra
     * request.
     */
    Map<String, Boolean> closeStateMap = new HashMap<>();//定义map,是否有封盘时间标志
    /**
     * Ids due for a draw request; grown by the tick and by list entries with no number, shrunk
     * when a draw response carries a real number, and emptied by clearData.
     */
    HashSet<String> pendingIds;//待请求队列

    /**
     * offset while a list request runs, defaultIndex once a list has loaded, invalidId after a
     * failure or a nonzero errcode.
     */
    int status = Constants.defaultIndex;
    /**
     * Volatile so the unsynchronized read in createInstance sees a fully constructed object.
     */
    private static volatile LotteryTimerManager instance;
    /**
     * Replaced on each restartTimer; the old one is cancelled first so only one tick task keeps
     * running.
     */
    private Timer timer = null;
    /**
     * Milliseconds; set when the timer restarts and after each draw request, it spaces requests
     * apart.
     */
    long lastRequestTime = 0;
    /**
     * Set by the tick whenever an id becomes due and cleared once a request is sent, so a
     * non-empty pendingIds alone does not cause a send.
     */
    boolean needsRequest = true;

    /**
     * Construction starts the list request at once, so the first getInstance call triggers network
     * traffic and the data arrives later through the callbacks.
     */
    private LotteryTimerManager()//创建时即请求彩种列表
    {
        Logger.info("TimerManager", "创建TimerManager对象");
        refreshLotteryList();
    }


    public static LotteryTimerManager getInstance()//获取自身对象方法
    {
        return createInstance();
    }

    /**
     * Empties each collection in place rather than replacing it, so references already returned by
     * the getters see the emptied data; the collections the timer walks are cleared under
     * pendingLock.
     */
    private void clearData()//清除各个轮询数据集合
    {
        if (lotteryInfoMap == null)//若为空,重新创建一次
        {
            lotteryInfoMap = new HashMap<>();
        } else {
            synchronized (pendingLock) {
                lotteryInfoMap.clear();
            }
        }

        if (lotteryGroups == null) {
            lotteryGroups = new ArrayList<>();
        } else {
            lotteryGroups.clear();
        }

        if (bitmapCache == null) {
            bitmapCache = new HashMap<>();
        } else {
            bitmapCache.clear();
        }
        if (pendingIds == null) {
            pendingIds = new HashSet<>();
        } else {
            synchronized (pendingLock) {
                pendingIds.clear();
            }
        }
        if (allLotteryIds == null) {
            allLotteryIds = new ArrayList<>();
        } else {
            allLotteryIds.clear();
        }
    }

    /**
     * Double-checked locking on the class: the outer check avoids locking once the instance
     * exists, and the inner check stops two threads that both passed the outer one from each
     * constructing an instance.
     */
    private static LotteryTimerManager createInstance() {
        if (instance == null) {
            synchronized (LotteryTimerManager.class) {
                if (instance == null) {
                    instance = new LotteryTimerManager();
                }
            }
        }
        return instance;
    }

    /**
     * 每秒进行循环处理
     */
    final void restartTimer() {
        if (timer != null) {
            timer.cancel();
        }
        // Starting the clock here means the first request after a restart waits at least six
        // seconds, even if ids are already pending.
        lastRequestTime = System.currentTimeMillis();
        timer = new Timer();
        // Runs immediately and then about every 1000 ms on the Timer's own background thread, not
        // the main thread, holding pendingLock for the whole tick.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (pendingLock) {

                //执行轮询数据请求操作
                for (Map.Entry<String, BuylotteryInfo> entry : lotteryInfoMap.entrySet()) {//遍历Map递减各彩种倒计时
                    BuylotteryInfo lotteryInfo = entry.getValue();
                    // next_countdown is kept as a string and reparsed every second; a value that
                    // is not an integer string makes parseInt throw NumberFormatException out of
                    // run.
                    int cutoff = Integer.parseInt(lotteryInfo.getTime());
                    // At 0 the value is not decremented, so it stays at 0 and the id is re-added
                    // each second until a draw response writes a new next_countdown. Example: "3"
                    // becomes "2", "1", "0" over three ticks, and the id is queued from the fourth
                    // tick on.
                    if (cutoff == 0)//倒计时结束,需要请求一次更新
                    {

                        pendingIds.add(lotteryInfo.getLotteryId());//获取到期彩种Id
                        needsRequest = true;
                    } else {
                        cutoff--;
                        lotteryInfo.setTime(String.valueOf(cutoff));
                    }

                    // Lotteries whose close_time was "0" never queue here, because their flag in
                    // closeStateMap is false.
                    if (lotteryInfo.getCloseTime() != null) {
                        int close = Integer.parseInt(lotteryInfo.getCloseTime());
                        if (close > 0) {
                            close--;
                            lotteryInfo.setCloseTime(String.valueOf(close));
                        } else {
                            synchronized (closeLock) {
                                //若封盘标志为true且请求队列中不存在此彩种Id,加入到请求队列中,并置false
                                boolean flag = closeStateMap.get(lotteryInfo.getLotteryId());
                                // Example: close_time "2" with flag true gives "1", then "0", then
                                // on the third tick the id is queued and the flag set false, so
                                // later ticks at 0 add nothing until a response stores a nonzero
                                // close_time again.
                                if (flag) {
                                    // If the id is already pending, the flag stays true and this
                                    // check repeats on later ticks until the id leaves pendingIds.
                                    if (!pendingIds.contains(lotteryInfo.getLotteryId())) {
                                        pendingIds.add(lotteryInfo.getLotteryId());
                                        closeStateMap.put(lotteryInfo.getLotteryId(), false);//置false,后台服务器下次回来若为封盘标志状态表示需要再次请求一次获取最新数据
                                    }
                                    needsRequest = true;
                                }
                            }
                        }
                    }
                }
                //遍历map,计算各彩种时间间隔
                synchronized (intervalLock) {
                    // A ConcurrentModificationException ends only the rest of this interval pass;
                    // the request check below still runs on the same tick.
                    try {
                        if (intervalMap != null && intervalMap.size() > 0) {
                            for (Map.Entry<String, Integer> entry : intervalMap.entrySet())//遍历Map计算各彩种轮询时间间隔
                            {
                                int cutoff = entry.getValue();
                                // As with next_countdown, a zero counter is left at zero, so the
                                // id is re-queued every tick until requestNumbers replaces or
                                // removes the entry.
                                if (cutoff == 0)//间隔结束,需要再次请求
                                {

                                    pendingIds.add(entry.getKey());//获取到期彩种Id
                                    needsRequest = true;
                                } else {
                                    cutoff--;
                                    // setValue changes the value without a structural change to
                                    // the map, so it does not disturb the iteration.
                                    entry.setValue(cutoff);
                                }
                            }
                        }
                    } catch (ConcurrentModificationException ex) {
                        Logger.debug("TimerManager", "IntervalTimeMap ConcurrentModificationException");
                    }
                }

                //若有待请求彩种且距上次请求超过5秒则发起请求
                if (pendingIds != null && pendingIds.size() > 0 && needsRequest) {
                    long currentTime = System.currentTimeMillis();
                    // Integer division: 5999 ms gives 5 and waits, 6000 ms gives 6 and sends, so
                    // sends are at least six seconds apart.
                    if ((currentTime - lastRequestTime) / 1000 > 5) {
                        // A clone is sent so the response handler walks a fixed snapshot while the
                        // tick and callbacks keep editing pendingIds; ids are not removed here,
                        // only once a response shows a drawn number.
                        requestNumbers((HashSet<String>) pendingIds.clone());
                        Logger.verbose("TimerManager", "-------请求队列--------" + pendingIds.toString());
                        Logger.verbose("TimerManager", "------再次请求时间间隔----------" + (currentTime - lastRequestTime) / 1000);
                        // Cleared so the next send needs a new due event from the countdowns or
                        // interval counters.
                        needsRequest = false;
                        lastRequestTime = currentTime;
                    }

                }
                }
            }
        }, 0, 1000);

    }

    /**
     * Returns the live map itself, which the timer thread keeps mutating.
     */
    public Map<String, BuylotteryInfo> getLotteryInfoMap() {
        return lotteryInfoMap;
    }


    /**
     * Index 0 is the all-lotteries label added by each list load; null until the first successful
     * load, since clearData does not create it.
     */
    public ArrayList<String> getLotteryNames() {
        return lotteryNames;
    }


    /**
     * Created empty by clearData during construction, so it is non-null from the start and filled
     * only when a list response succeeds.
     */
    public ArrayList<ArrayList<String>> getLotteryGroups() {
        return lotteryGroups;
    }

    public int getStatus() {
        return status;
    }

    /**
     * 清除StatusListener监听器
     */
    public void clearStatusListener() {

        this.statusListener = null;
    }

    /**
     * 重置Status状态
     */
    public void resetStatus() {

        // Only changes the flag; a list request already in flight will still overwrite status from
        // its callback.
        status = Constants.defaultIndex;
    }

    /**
     * 刷新彩种列表
     */
    public void refreshLotteryList() {

        //请求列表
        clearData();
        // clearData leaves intervalMap and closeStateMap untouched, and the running timer is not
        // cancelled, so earlier entries keep ticking until a successful response calls
        // restartTimer.
        status = Constants.offset;

        String url = Constants.baseUrl + "lottery/lottery/list";
        Logger.info("TimerManager", "正在请求所有彩种列表");

        PostRequest postRequest = OkHttpManager.newPostRequest();//获取post请求方式
        postRequest.url(url);
        postRequest.addParam("type", "2");
        postRequest.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.debug("TimerManager", "后台获取所有彩种请求失败: " + e.getMessage() + ", " + e.getCause());
                // Failure sets invalidId and reports false to all three listeners; the collections
                // stay empty from clearData.
                status = Constants.invalidId;
                //若监听器处于激活状态就回调
                if (statusListener != null)
                    statusListener.onResult(false);
                if (lotteryListener != null) {
                    lotteryListener.onStateChanged(false);
                }
                if (numberListener != null) {
                    numberListener.onStateChanged(false);
                }
            }

            @Override
            public void onResponse(String ret, int id) {
                // A null body leaves status at offset and calls no listener.
                if (ret != null) {
                    Logger.info("TimerManager", "成功获取所有彩种信息: " + ret);
                    //获得彩种相关并存储
                    try {
                        JSONObject jsonObject = new JSONObject(ret);

                        // getInt throws JSONException when errcode is missing; the catch below
                        // only prints it, so status stays at offset and no listener is called,
                        // which also holds for any other parse error.
                        int errcode = jsonObject.getInt("errcode");
                        if (errcode == 0) {
                            if (lotteryNames == null) {
                                lotteryNames = new ArrayList<>();
                            } else {
                                lotteryNames.clear();
                            }
                            if (lotteryGroups == null) {
                                lotteryGroups = new ArrayList<>();
                            } else {
                                lotteryGroups.clear();
                            }
                            // This label at index 0 pairs with allLotteryIds, which is inserted at
                            // group index 0 below.
                            lotteryNames.add("全部彩票");

                            JSONArray dataArr1 = jsonObject.getJSONArray("data");
                            for (int k = 0; k < dataArr1.length(); k++) {
                                JSONObject dataObject1 = dataArr1.getJSONObject(k);

                                lotteryNames.add(dataObject1.optString("name"));
                                ArrayList<String> group = new ArrayList<>();

                                // Each category object carries its own nested data array of
                                // lotteries.
                                JSONArray dataArr2 = dataObject1.getJSONArray("data");
                                for (int j = 0; j < dataArr2.length(); j++) {
                                    JSONObject dataObject2 = dataArr2.getJSONObject(j);

                                    BuylotteryInfo lotteryInfo = new BuylotteryInfo();

                                    String id1 = dataObject2.optString("id");
                                    lotteryInfo.setLotteryId(id1);

                                    group.add(id1);
                                    lotteryInfo.setIconUrl(dataObject2.optString("logo"));
                                    lotteryInfo.setTitle(dataObject2.optString("name"));
                                    //若有lottery_group字段赋值给type
                                    if (dataObject2.has("lottery_group")) {
                                        lotteryInfo.setType(dataObject2.optString("lottery_group"));
                                    }

                                    lotteryInfo.setPageCode(dataObject2.optString("page_code"));

                                    String number = dataObject2.optString("number");
                                    // optString turns a JSON null into the text "null", which
                                    // marks a lottery with no drawn number yet; it shows the
                                    // placeholder and is queued for the first request the timer
                                    // sends.
                                    if (number.equals("null")) {
                                        lotteryInfo.setNumber("正在开奖");
                                        lotteryInfo.setDrawTime("");
                                        if (pendingIds != null)
                                            synchronized (pendingLock) {
                                                pendingIds.add(lotteryInfo.getLotteryId());//添加到待请求队列
                                            }
                                    } else {
                                        // Example: "1,5,9" is stored as "1 5 9".
                                        lotteryInfo.setNumber(number.replace(",", " "));
                                        lotteryInfo.setDrawTime(dataObject2.optString("draw_time"));
                                    }
                                    lotteryInfo.setPeriod(dataObject2.optString("issue"));
                                    lotteryInfo.setCutoff(dataObject2.optString("next_issue"));
                                    // next_countdown and close_time stay strings because the tick
                                    // parses and rewrites them each second.
                                    lotteryInfo.setTime(dataObject2.optString("next_countdown"));

                                    lotteryInfo.setDefaultMode(dataObject2.optInt("default_mode"));
                                    int isWorkTime = dataObject2.optInt("is_work");
                                    if (isWorkTime == 1)
                                        lotteryInfo.setIsWork(true);
                                    else lotteryInfo.setIsWork(false);

                                    lotteryInfo.setCloseTips(dataObject2.optString("close_tips"));//封盘提示
                                    // Unlike the optInt calls, getInt throws JSONException when
                                    // mode_switch is missing, ending the parse in the catch below
                                    // with status left at offset.
                                    int modeSwitch = dataObject2.getInt("mode_switch");
                                    if (modeSwitch == 1)//模式转换
                                        lotteryInfo.setModeSwitch(true);
                                    else lotteryInfo.setModeSwitch(false);
                                    String closeTime = dataObject2.optString("close_time");
                                    lotteryInfo.setCloseTime(closeTime);
                                    synchronized (closeLock) {
                                        if (closeTime.equals("0"))//close_time为0表示没有封盘时间
                                            closeStateMap.put(id1, false);
                                        else closeStateMap.put(id1, true);
                                    }
                                    //尚未存储的彩种加入彩种表
                                    if (!lotteryInfoMap.containsKey(id1))
                                    {
                                        // A lottery listed under several categories appears in
                                        // each group but is stored, and added to allLotteryIds,
                                        // only once, keeping its first-seen info.
                                        synchronized (pendingLock) {
                                            lotteryInfoMap.put(id1, lotteryInfo);
                                        }
                                        allLotteryIds.add(id1);//构造所有彩种Id表
                                    }
                                }
                                lotteryGroups.add(group);
                            }
                            Logger.verbose("TimerManager", "allLotterylist : " + allLotteryIds.toString());
                            // Inserting at 0 shifts the category groups to indices 1..n so they
                            // line up with lotteryNames.
                            lotteryGroups.add(0, allLotteryIds);//在位置0插入所有彩种

                            // The timer starts only when at least one lottery was stored.
                            if (lotteryInfoMap != null && lotteryInfoMap.size() > 0) {
                                restartTimer();
                            }

                            if (lotteryListener != null)//列表更新时回调监听器
                            {
                                lotteryListener.onStateChanged(true);
                            }
                            if (numberListener != null)//列表更新时回调监听器
                            {
                                numberListener.onStateChanged(true);
                            }
                            // status becomes defaultIndex only after the buy listeners run, so one
                            // that reads getStatus inside onStateChanged still sees offset.
                            status = Constants.defaultIndex;
                            //若监听器处于激活状态就回调
                            if (statusListener != null)
                                statusListener.onResult(true);

                        } else {
                            // A nonzero errcode notifies only statusListener; the two buy
                            // listeners get no onStateChanged call.
                            status = Constants.invalidId;
                            //若监听器处于激活状态就回调
                            if (statusListener != null)
                                statusListener.onResult(false);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取特定彩种信息进行UI更新
     */
    public BuylotteryInfo getLotteryInfo(String lotteryID) {
        // Returns null for a null id, a missing map or an empty map; otherwise the live cached
        // object.
        if (lotteryID != null && lotteryInfoMap != null && lotteryInfoMap.size() > 0) {
            synchronized (mapLock) {
                return lotteryInfoMap.get(lotteryID);
            }
        }
        return null;
    }

    /**
     * 获取特定彩种页面代码
     */
    public String getPageCode(String lotteryID) {
        if (lotteryID != null && lotteryInfoMap != null) {
            // The first lookup filters out unknown ids, so requireNonNull on the second lookup
            // does not throw for them.
            if (lotteryInfoMap.get(lotteryID) != null) {
                return Objects.requireNonNull(lotteryInfoMap.get(lotteryID)).getPageCode();
            }
        }
        return null;
    }

    /**
     * 获取特定彩种类型
     */
    public String getType(String lotteryID) {
        if (lotteryID != null && lotteryInfoMap != null) {
            if (lotteryInfoMap.get(lotteryID) != null) {
                return Objects.requireNonNull(lotteryInfoMap.get(lotteryID)).getType();
            }
        }
        return null;
    }

    /**
     * 获取特定彩种模式转换开关
     */
    public boolean getModeSwitch(String lotteryID) {
        // Null or unknown ids give false.
        if (lotteryID != null && lotteryInfoMap != null) {
            if (lotteryInfoMap.get(lotteryID) != null) {
                return Objects.requireNonNull(lotteryInfoMap.get(lotteryID)).getModeSwitch();
            }
        }
        return false;
    }

    /**
     * 设置开奖状态监听器对象
     */
    public void setLotteryListener(BuyStateListener listener) {
        this.lotteryListener = listener;
    }

    /**
     * 设置彩种开奖数据监听器对象
     */
    public void setNumberListener(BuyResultListener listener) {
        this.numberListener = listener;
    }

    /**
     * 请求特定得Id彩种数据更新
     */
    private void requestNumbers(final HashSet<String> idSets) {
        String url = Constants.baseUrl + "draw/number/get-all-new";
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // Example: ids {"3","7"} produce the body {"ids":["3","7"]}, in HashSet iteration order.
        for (String value : idSets) {
            jsonArray.put(value);
        }
        try {
            jsonObject.put("ids", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        FormRequestBuilder formRequest = OkHttpManager.newFormRequest();
        formRequest.url(url);
        formRequest.content(jsonObject.toString());
        // The body is sent as JSON text with a JSON media type, not as form fields.
        formRequest.mediaType(MediaType.parse("application/json; charset=utf-8"));
        formRequest.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.debug("TimerManager", "getNewLotteryInfo()->错误消息提示: " + e.getMessage());
                // On a transport error nothing is removed, so the same ids stay pending and are
                // sent again on the next due event; each entry still in pendingIds only gets
                // defaultInterval written to its interval field.
                if (pendingIds != null && lotteryInfoMap != null) {
                    synchronized (pendingLock) {
                        for (String id1 : pendingIds) {
                            if (lotteryInfoMap.get(id1) != null) {
                                lotteryInfoMap.get(id1).setInterval(String.valueOf(defaultInterval));
                            }
                        }
                    }
                }
            }

            @Override
            public void onResponse(String ret, int id) {
                // A null body is ignored and the ids stay pending.
                if (ret != null) {
                    Logger.info("TimerManager", "正在开奖response : " + ret);
                    try {
                        JSONObject resp = new JSONObject(ret);

                        int code = resp.getInt("errcode");
                        String desc = resp.optString("errmsg");
                        // A nonzero errcode only logs errmsg; the ids stay pending.
                        if (code == 0) {
                            JSONObject data = resp.getJSONObject("data");
                            if (data != null) {
                                for (String id1 : idSets) {
                                    // Ids absent from data are skipped and stay in pendingIds for
                                    // a later request.
                                    if (data.has(id1))//若有指定的彩种
                                    {
                                        JSONObject lotteryData = data.getJSONObject(id1);
                                        if (lotteryData != null && lotteryInfoMap != null && lotteryInfoMap.get(id1) != null) {
                                            //让彩种数据实时更新
                                            lotteryInfoMap.get(id1).setPeriod(lotteryData.optString("issue"));
                                            // A fresh next_countdown restarts the tick's countdown
                                            // for this id, which had been stuck at 0.
                                            lotteryInfoMap.get(id1).setTime(lotteryData.optString("next_countdown"));
                                            String drawTime = lotteryData.optString("draw_time");
                                            // A JSON null draw_time arrives as the text "null"
                                            // through optString and is stored as empty.
                                            if (drawTime.equals("null"))
                                                lotteryInfoMap.get(id1).setDrawTime("");
                                            else lotteryInfoMap.get(id1).setDrawTime(drawTime);
                                            String closeTime = lotteryData.optString("close_time");
                                            lotteryInfoMap.get(id1).setCloseTime(closeTime);
                                            // Refreshing the flag re-arms the one-shot close
                                            // trigger whenever close_time is not "0".
                                            synchronized (closeLock) {
                                                if (closeTime.equals("0"))//若没有封盘时间那么设置为false
                                                    closeStateMap.put(id1, false);
                                                else closeStateMap.put(id1, true);
                                            }
                                            // getJSONArray throws JSONException when number is
                                            // missing or not an array, which skips every remaining
                                            // id in this response.
                                            JSONArray numberArr = lotteryData.getJSONArray("number");
                                            if (numberArr != null && numberArr.length() > 0) {
                                                // Example: [3,8,1] becomes "3 8 1 " with a trailing
                                                // space; an empty array gives the placeholder
                                                // instead.
                                                StringBuilder numberStr = new StringBuilder();
                                                for (int k = 0; k < numberArr.length(); k++) {
                                                    numberStr.append(numberArr.get(k)).append(" ");
                                                }
                                                Logger.verbose("TimerManager", lotteryInfoMap.get(id1).getTitle() + " 开奖号码: " + numberStr);
                                                lotteryInfoMap.get(id1).setNumber(numberStr.toString());
                                            } else {
                                                lotteryInfoMap.get(id1).setNumber("正在开奖");
                                            }
                                            lotteryInfoMap.get(id1).setCutoff(lotteryData.optString("next_issue"));//更新截止期号

                                            if (numberArr != null && lotteryListener != null)//开奖时更新
                                            {
                                                Logger.verbose("TimerManager", lotteryInfoMap.get(id1).getTitle() + "后台彩种数据变化 截止期数: " + lotteryInfoMap.get(id1).getCutoff() + ", 开奖期号: " + lotteryInfoMap.get(id1).getPeriod());
                                                // Each listener gets its own serialized deep copy,
                                                // which it can keep while the timer keeps mutating
                                                // the cached object; the call happens for every
                                                // answered id, drawn or not.
                                                BuylotteryInfo lotteryInfo2 = (BuylotteryInfo) SerializeUtils.deepCopy((Serializable) lotteryInfoMap.get(id1));
                                                lotteryListener.onBuyResult(id1, lotteryInfo2);
                                            }

                                            if (numberArr != null && numberListener != null)//开奖时更新
                                            {
                                                BuylotteryInfo lotteryInfo2 = (BuylotteryInfo) SerializeUtils.deepCopy((Serializable) lotteryInfoMap.get(id1));
                                                numberListener.onBuyResult(id1, lotteryInfo2);
                                            }

                                            // The placeholder decides the retry path: an undrawn
                                            // id gets the server interval as a seconds counter in
                                            // intervalMap, while a drawn id leaves both pendingIds
                                            // and intervalMap.
                                            if (lotteryInfoMap.get(id1).getNumber().equals("正在开奖"))//若是处于正在开奖,对应Id放进重新请求序列
                                            {
                                                String interval = lotteryData.optString("interval");
                                                synchronized (intervalLock) {
                                                    // Example: interval "4" stores 4, so the tick counts
                                                    // 4 down to 0 over four ticks and queues the id from
                                                    // the fifth tick on.
                                                    intervalMap.put(id1, Integer.parseInt(interval));//将需要的彩种Id添加到请求间隔表中
                                                }

                                                Logger.verbose("TimerManager", lotteryInfoMap.get(id1).getTitle() + "隔" + interval + "s重新请求");
                                            } else//若成功则从周期化重新请求列表中移除
                                            {
                                                if (pendingIds != null)
                                                    synchronized (pendingLock) {
                                                        pendingIds.remove(id1);//请求队列中移除
                                                    }
                                                synchronized (intervalLock) {
                                                    intervalMap.remove(id1);//周期化请求队列移除
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            Logger.debug("TimerManager", desc);
                        }
                    } catch (JSONException e) {
                        Logger.debug("TimerManager", e.getMessage());
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取彩种默认模式
     */
    public int getDefaultMode(String lotteryID) {
        if (lotteryID != null && lotteryInfoMap != null) {
            if (lotteryInfoMap.get(lotteryID) != null) {
                return Objects.requireNonNull(lotteryInfoMap.get(lotteryID)).getDefaultMode();
            }
        }
        return 1;
    }

    /**
     * 停止轮询请求
     */
    public void stopTimer() {
        // Cancels future ticks only; pending ids, the maps and any request already sent stay as
        // they are, and restartTimer or a successful list load starts ticking again.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 获取特定彩种最新截止期号
     */
    public String getCutoff(String lotteryID) {
        // Null or unknown ids give an empty string.
        if (lotteryID != null && lotteryInfoMap != null) {
            if (lotteryInfoMap.get(lotteryID) != null) {
                return Objects.requireNonNull(lotteryInfoMap.get(lotteryID)).getCutoff();
            }
        }
        return "";
    }

    /**
     * 获取更新状态标号监听接口
     */
    public interface StatusListener {
        void onResult(boolean statusCode);
    }

    /**
     * 设置获取更新状态监听器
     */
    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }
}
