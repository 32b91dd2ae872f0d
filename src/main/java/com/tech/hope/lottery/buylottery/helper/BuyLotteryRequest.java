/*
 * Fetches the betting plays for one lottery from the server and passes the parsed results to a
 * LotteryCallback. The constructor and the public methods start POST requests (classic, one, six)
 * or a GET for zodiac codes. Each request is served by a callback class that reads and writes this
 * object's package-private fields: type, groups, playNames, plays, the flags and listener. The
 * type field decides which callbacks close the shared loading dialog and show errors. Classic
 * callbacks act when type is 1, and the one and six callbacks act when type is 2. Results go to
 * whatever listener is set when a response arrives; if none is set, they are parsed but not
 * delivered.
 */
package com.tech.hope.lottery.buylottery.helper;

import android.app.Activity;
import android.content.Context;

import app.network2.OkHttpManager;
import app.network2.request.GetRequest;
import app.network2.request.PostRequest;
import app.network2.request.RequestBuilder;
import app.util.Constants;

import com.tech.hope.bean.ClassicBettingContent;
import com.tech.hope.bean.OddsItem;
import com.tech.hope.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Title: BuyLotteryNetworkRequest.
 * <p>
 * Description: 购彩网络请求类.
 * </p>
 */
public class BuyLotteryRequest {
    String logTag = "BuyLotteryNetworkRequest";

    Context context;

    private LoadingDialog loadingDialog;

    String lotteryId;

    LotteryCallback listener;

    /**
     * 1 means classic mode and 2 means official mode. Each callback reads it when its response
     * arrives, so changing it through setTypeAndRequestClassic or requestByCode also changes how
     * requests already in flight handle the dialog and errors.
     */
    int type;

    public interface LotteryCallback {
        /**
         * 官方模式获取到玩法回调
         */
        void onGroupsLoaded(ArrayList<OddsItem> groups);

        /**
         * 生肖快捷选号返回回调
         */
        void onZodiacLoaded(Map<String, String> codeMap);

        /**
         * 传统模式玩法返回回调
         */
        void onPlaysLoaded(boolean isZonghe, boolean hasLonghu, boolean hasExtend, String typeStr, Double daxiao, List<String> playNames, List<ClassicBettingContent> plays);
    }

    /**
     * Official-mode play tree, written by whichever of OneLotteryCallback or SixLotteryCallback
     * responds last.
     */
    ArrayList<OddsItem> groups;

    /**
     * 传统模式
     */
    List<String> playNames;
    List<ClassicBettingContent> plays;
    // 综合 or 冠亚
    boolean zongheMode = false, hasLonghu = false, hasExtend = false;
    // 大小值
    Double daxiao = 0.0;

    /**
     * constructor.
     *
     * @param type      1：传统，2：官方
     */
    public BuyLotteryRequest(Context context, String lotteryId, String code, int type, boolean isNeedClassic) {
        // Example: type 2, code "2" and isNeedClassic true start the six-lottery, zodiac-code and
        // classic requests. Type 1, code "1" and isNeedClassic true start the classic request,
        // then one-lottery. Code "1" always chooses one-lottery and any other code six-lottery.
        // Only code "2" in official mode adds zodiac codes.
        this.context = context;
        this.lotteryId = lotteryId;
        this.type = type;
        // 传统模式
        if (this.type == 1) {
            requestClassicLottery();
            if (isNeedClassic) {
                if (code.equals("1")) {
                    requestOneLottery();
                } else {
                    requestSixLottery();
                }
            }
            // Returning here keeps classic mode from also running the official-mode branch below.
            return;
        }
        // 官方模式
        if (code.equals("1")) {
            requestOneLottery();
        } else {
            requestSixLottery();
            if (code.equals("2")) {
                requestZodiacCodes();
            }
        }
        if (isNeedClassic) {
            requestClassicLottery();
        }
    }

    /**
     * 六合彩或者北京28请求接口.
     */
    private void requestSixLottery() {
        showLoading();
        String httpUrl = Constants.baseUrl + "lottery/lottery/six-lottery";
        PostRequest request = OkHttpManager.newPostRequest();
        request.url(httpUrl);
        request.addParam("id", lotteryId);
        request.addParam("last_time", "");
        request.addParam("platform", "2");
        request.build().execute(new SixLotteryCallback(this));
    }

    /**
     * 时时彩官方网络请求.
     */
    private void requestOneLottery() {
        String httpUrl = Constants.baseUrl + "lottery/lottery/one-lottery";
        showLoading();
        PostRequest request = OkHttpManager.newPostRequest();
        request.url(httpUrl);
        request.addParam("id", lotteryId);
        request.addParam("last_time", "");
        request.addParam("platform", "2");
        request.build().execute(new OneLotteryCallback(this));
    }

    /**
     * 调用接口，获取生肖号码
     */
    private void requestZodiacCodes() {
        // No loading dialog is shown for this request, and ZodiacCodeCallback never dismisses one.
        String httpUrl = Constants.baseUrl + "lottery/hksix/get-data?type=1&code=sx";
        RequestBuilder builder = OkHttpManager.newRequestBuilder();
        builder.url(httpUrl);
        ((GetRequest) builder).build().execute(new ZodiacCodeCallback(this));
    }

    /**
     * 显示加载动画
     */
    private void showLoading() {
        // Only one dialog exists at a time. A later request reuses the showing dialog, and the
        // first type-matching callback to respond closes it for all requests.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        }
    }

    /**
     * 传统网络请求.
     */
    private void requestClassicLottery() {
        String httpUrl = Constants.baseUrl + "lottery/lottery/classic-lottery";
        showLoading();
        PostRequest request = OkHttpManager.newPostRequest();
        request.url(httpUrl);
        request.addParam("id", lotteryId);
        request.addParam("last_time", "");
        request.addParam("platform", "2");
        request.addParam("type", "2");
        request.build().execute(new ClassicLotteryCallback(this));
    }

    final void dismissLoading() {
        // context must be an Activity, since it is cast here. The dialog is left open once that
        // Activity is finishing.
        if (loadingDialog != null && context != null && !((Activity) context).isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * 设置模式并请求传统模式接口.
     */
    public void setTypeAndRequestClassic(int type) {
        // Setting type before the request lets ClassicLotteryCallback decide, when the response
        // arrives, whether to close the dialog and show errors (only when type is 1).
        this.type = type;
        requestClassicLottery();
    }

    /**
     * 按彩种代码请求官方模式接口.
     *
     * @param type 1:传统模式，2：官方模式
     */
    public void requestByCode(String code, int type) {
        // Zodiac codes are not requested here; loadZodiacCodes fetches them separately.
        this.type = type;
        if (code.equals("1")) {
            requestOneLottery();
        } else {
            requestSixLottery();
        }
    }

    /**
     * 主动请求生肖号码.
     */
    public void loadZodiacCodes() {
        requestZodiacCodes();
    }

    public void setListener(LotteryCallback listener) {
        this.listener = listener;
    }
}
