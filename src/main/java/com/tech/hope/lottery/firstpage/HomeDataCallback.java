/*
 * Handles the home-page lottery response: it hides the loading indicator, parses the JSON with
 * Gson into BaseResponse<HomeHotResponse>, and fills the fragment's chat row and two lottery
 * grids. A zero errcode rebuilds chatLayout with one TextView per chat entry. It loads the hot
 * section into moreLotteries, shown by hotLotteryGrid, and the other section into hotLotteries,
 * shown by moreLotteryGrid. Nonzero codes go to ErrorHandler, and request failures show an error
 * toast.
 */
package com.tech.hope.lottery.firstpage;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tech.hope.gsonbean.BaseResponse;
import com.tech.hope.gsonbean.HomeHotResponse;

import app.lottery.adapter.ColoredLotteryAdapter;
import app.lottery.adapter.MoreLotteryAdapter;
import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;
import okhttp3.Call;

class HomeDataCallback extends StringCallback {
    final FirstPageFragment fragment;

    HomeDataCallback(FirstPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        // Loading is hidden on both the error and response paths, so the spinner does not stay up
        // after a failed request.
        fragment.hideLoading();
        ErrorHandler.getInstance().showErrorToast(this.fragment.getActivity(), e.getMessage());
    }

    @Override
    public void onResponse(String response, int i) {
        this.fragment.hideLoading();
        if (response != null) {
            // HomeHotTypeToken supplies the full generic type, because a raw class literal cannot
            // carry the HomeHotResponse type argument through Gson.
            BaseResponse<HomeHotResponse> baseResponse = (BaseResponse) new Gson().fromJson(response, new HomeHotTypeToken(this).getType());
            if (baseResponse.errcode == 0) {
                HomeHotResponse.HotBean hot = baseResponse.data.hot;
                HomeHotResponse.HotBean other = baseResponse.data.other;
                // chat lists the lotteries that have chat rooms, an entry each.
                if (baseResponse.data.chat != null && this.fragment.getActivity() != null) {
                    // Clearing first stops chat entries from an earlier response piling up when
                    // the data is reloaded.
                    this.fragment.chatLayout.removeAllViews();
                    for (HomeHotResponse.ChatBean chat : baseResponse.data.chat) {
                        TextView entry = new TextView(this.fragment.getActivity());
                        entry.setText(chat.name);
                        // Each entry gets its own listener holding its ChatBean, so a tap knows
                        // which chat was picked.
                        entry.setOnClickListener(new ChatEntryClickListener(this.fragment, chat));
                        this.fragment.chatLayout.addView(entry);
                    }
                }
                if (hot != null) {
                    this.fragment.hotTitle.setText(hot.name);
                    this.fragment.hotTitle.setVisibility(View.VISIBLE);
                    if (this.fragment.moreLotteries != null) {
                        // The same list object is kept and refilled, and a new adapter is then
                        // built over it.
                        this.fragment.moreLotteries.clear();
                    }
                    this.fragment.moreLotteries.addAll(hot.list);
                    // An adapter is set only when items arrived and the fragment is still
                    // attached, since the adapter needs the activity as its Context.
                    if (!(this.fragment.moreLotteries == null || this.fragment.moreLotteries.size() <= 0 || this.fragment.getActivity() == null)) {
                        this.fragment.hotLotteryGrid.setAdapter(new ColoredLotteryAdapter(this.fragment.getActivity(), this.fragment.moreLotteries));
                    }
                }
                if (other != null) {
                    this.fragment.moreButton.setText(other.name);
                    this.fragment.moreButton.setVisibility(View.VISIBLE);
                    if (this.fragment.hotLotteries != null) {
                        this.fragment.hotLotteries.clear();
                    }
                    this.fragment.hotLotteries.addAll(other.list);
                    if (!(this.fragment.hotLotteries == null || this.fragment.hotLotteries.size() <= 0 || this.fragment.getActivity() == null)) {
                        this.fragment.moreLotteryGrid.setAdapter(new MoreLotteryAdapter(this.fragment.getActivity(), this.fragment.hotLotteries));
                        return;
                    }
                    return;
                }
                return;
            }
            // Any nonzero errcode is passed with its message to ErrorHandler, and no view is
            // touched.
            ErrorHandler.getInstance().handleErrorCode(this.fragment.getActivity(), baseResponse.errcode, baseResponse.errmsg);
            return;
        }
        // Reached only for a null response, which is logged and leaves every view unchanged.
        Logger.info("FirstPageFragment", "首页彩种的response ：" + response);
    }
}
