/*
 * Parses the home-page response into three parts of FirstPageFragment state: banner items with
 * parallel title and image lists, marquee notices, and the top-winners list. Each part is cleared
 * before it is refilled, so a repeated refresh replaces content instead of appending to it. After
 * filling, it drives the UI: setupBanner when images exist, a new WinnersAdapter plus a restarted
 * refresh task, and a notice dialog on first load. Both callbacks hide the fragment's loading
 * indicator first, and a nonzero errcode is passed to ErrorHandler.
 */
package com.tech.hope.lottery.firstpage;

import app.lottery.adapter.WinnersAdapter;
import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.bean.FirstPageAdItem;
import com.tech.hope.bean.FirstPageWinner;
import com.tech.hope.lottery.commen.NoticeDialog;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BannerCallback extends StringCallback{
    final FirstPageFragment fragment;

    BannerCallback(FirstPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Hiding the loading indicator here keeps it from staying on screen after a failed
        // request; the exception message is then shown as a toast.
        fragment.hideLoading();
        ErrorHandler.getInstance().showErrorToast(fragment.getActivity(), e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        fragment.hideLoading();
        if (response != null) {
            Logger.info("FirstPageFragment", "首页轮播图的response ：" + response);
            try {
                JSONObject json = new JSONObject(response);
                // getInt throws JSONException when errcode is missing, which jumps to the catch
                // and skips every UI update; errmsg uses optString and becomes empty instead.
                int errcode = json.getInt("errcode");
                String errmsg = json.optString("errmsg");
                if (errcode == 0) {
                    // The loop below adds to adItems, bannerTitles and bannerImages without null
                    // checks, so the fragment must have created these lists before the response
                    // arrives.
                    if (fragment.adItems != null) fragment.adItems.clear();
                    if (fragment.bannerTitles != null) fragment.bannerTitles.clear();
                    if (fragment.bannerImages != null) fragment.bannerImages.clear();
                    JSONObject data = json.getJSONObject("data");
                    // getJSONArray throws if "appfocus" is absent, which aborts the marquee and
                    // winner parsing that comes after it.
                    JSONArray adArray = data.getJSONArray("appfocus");
                    for (int i = 0; i < adArray.length(); i++) {
                        JSONObject item = adArray.getJSONObject(i);
                        FirstPageAdItem adItem = new FirstPageAdItem();
                        adItem.setId(item.optString("id"));
                        adItem.setCatId(item.optString("cat_id"));
                        adItem.setTitle(item.optString("title"));
                        adItem.setShowUrl(item.optString("showurl"));
                        adItem.setIsStop(item.optString("is_stop"));
                        adItem.setIsCommend(item.optString("is_commend"));
                        adItem.setCreateTime(item.optString("create_time"));
                        adItem.setPic(item.optString("pic"));
                        fragment.adItems.add(adItem);

                        // Title and image are added at the same position as the ad item, so index
                        // i in all three lists refers to the same banner.
                        fragment.bannerTitles.add(item.optString("title"));
                        fragment.bannerImages.add(item.optString("pic"));
                    }
                    // With an empty appfocus array the banner is not set up again.
                    if (fragment.bannerImages.size() > 0) {
                        fragment.setupBanner();
                    }
                    //跑马灯
                    if (fragment.marqueeTexts == null) {
                        // Unlike the banner lists, marqueeTexts is created here on first use.
                        fragment.marqueeTexts = new ArrayList<>();
                    } else {
                        fragment.marqueeTexts.clear();
                    }
                    JSONArray adviceArray = data.getJSONArray("advice");
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < adviceArray.length(); i++) {
                        JSONObject item = adviceArray.getJSONObject(i);
                        fragment.marqueeTexts.add(item.optString("content"));
                        // Each notice is followed by a fixed run of spaces, so all notices form
                        // one string in verticalMarquee, with trailing spaces after the last one.
                        sb.append(item.optString("content")).append("       ");
                    }
                    fragment.verticalMarquee.setText(sb.toString());
                    //上下滚动列表
                    if (fragment.winners != null) {
                        // winners is also filled below without a null check, so it must already
                        // exist.
                        fragment.winners.clear();
                    }
                    JSONArray winArray = data.getJSONArray("topwin");
                    for (int i = 0; i < winArray.length(); i++) {
                        JSONObject item = winArray.getJSONObject(i);
                        FirstPageWinner winner = new FirstPageWinner();
                        winner.setUsername(item.optString("username"));
                        winner.setWin(item.optString("win"));
                        winner.setLottery(item.optString("lottery"));
                        fragment.winners.add(winner);
                    }
                    if (fragment.winners != null && fragment.winners.size() > 0 && fragment.getActivity() != null) {
                        WinnersAdapter winAdapter = new WinnersAdapter(fragment.getActivity(), fragment.winners);
                        fragment.winnerList.setAdapter(winAdapter);
                        // Removing pending callbacks before posting keeps a single 50 ms scroll
                        // chain running; without it, each new response would start another chain.
                        fragment.handler.removeCallbacks(fragment.refreshTask);
                        fragment.handler.postDelayed(fragment.refreshTask, 50);
                    }
                    // The dialog opens only while firstLoad is set and loaded is not, and clearing
                    // firstLoad afterwards stops later refreshes from reopening it.
                    if (fragment.firstLoad && !fragment.loaded && fragment.marqueeTexts != null && fragment.marqueeTexts.size() > 0 && fragment.getActivity() != null) {
                        NoticeDialog noticeDialog = new NoticeDialog(fragment.getActivity(), fragment.marqueeTexts);
                        noticeDialog.show();
                        fragment.firstLoad = false;
                    }
                } else {
                    // On a nonzero errcode none of the lists is cleared, so the previous banner,
                    // marquee and winners stay.
                    ErrorHandler.getInstance().handleErrorCode(fragment.getActivity(), errcode, errmsg);
                }
            } catch (JSONException e) {
                // Parse errors are only printed; the loading indicator was already hidden above.
                e.printStackTrace();
            }
        }
    }
}
