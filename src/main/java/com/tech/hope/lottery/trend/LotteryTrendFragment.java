/*
 * Fragment that fetches the 20 most recent draws of one lottery and shows them as a trend table,
 * with a tab strip of issue labels and a list of rows. onCreateView binds the views before
 * initData, because initData may call requestDraws, and that starts the loading animation on
 * loadingView. The request is tagged with this fragment and handed to TrendHistoryCallback.
 * refreshView builds the tabs from records, and TrendAdapter turns each comma-separated string
 * into one row of cells. Those cells are styled by the adapter's mode and compared against the
 * shared centerValue and playType.
 */
package com.tech.hope.lottery.trend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.lottery.timer.LotteryTimerManager;
import app.util.Constants;
import app.util.DensityUtil;
import app.util.NumberColors;

import com.tech.hope.widget.HorionzalViewFlowLine;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.List;

public class LotteryTrendFragment extends Fragment {
    /**
     * 号码
     */
    int MODE_NUMBER = 0;

    /**
     * 大小
     */
    int MODE_BIG_SMALL = 1;

    /**
     * 单双
     */
    int MODE_ODD_EVEN = 2;

    /**
     * getView has no branch for this value, so cells in this mode get only their background,
     * gravity and size, with no text.
     */
    int MODE_SUM = 3;

    /**
     * getView has no branch for this value either, so its cells are drawn empty like those of
     * MODE_SUM.
     */
    int MODE_RESERVED = 4;

    /**
     * 龙虎和
     */
    int MODE_DRAGON_TIGER = 5;

    private String lotteryId, playType;
    HorionzalViewFlowLine flowLine;
    ListView listView;
    private ImageView loadingView;
    TrendAdapter adapter;
    List<String> records;
    List<String> numberList, labelList, trendRows;
    /**
     * Both fields start at 0.0. The comparisons in getView unbox centerValue, so it has to be
     * non-null whenever the big/small or odd/even modes render.
     */
    Double centerValueBox, centerValue = centerValueBox = 0.0D;
    boolean isLoading = false;
    boolean isSorted = false;
    boolean isReversed = false;
    boolean isFiltered = false;
    int currentMode = MODE_NUMBER;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it, because the fragment manager adds the
        // returned view to the container itself.
        View rootView = inflater.inflate(R.layout.dialog_fragment_buylottery_trend, container, false);
        // The views must be bound first, since initData can reach showLoading, which calls
        // loadingView.
        bindViews(rootView);
        initData();
        return rootView;
    }

    private void showLoading() {
        if (getActivity() != null) {
            // With no activity, no animation is loaded and the spinner stays still.
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_rotate_anim);
            loadingView.startAnimation(anim);
        }
    }

    private void requestDraws() {
        // The URL asks for page 0 with a count of 20, for the lottery id read from the arguments.
        String url = Constants.baseUrl + "draw/number/get-list?lottery_id=" + lotteryId + "&count=20&page=0&extend=1";
        showLoading();
        // The callback gets this fragment, so it can reach hideLoading, refreshView and the lists;
        // the tag ties the request to this fragment.
        OkHttpManager.newRequestBuilder()
                .url(url).tag(this).build()
                .enqueue(new TrendHistoryCallback(this));
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Without arguments, lotteryId and playType stay null, and the lotteryId check further
        // down then skips the network request.
        if (getArguments() != null) {
            lotteryId = getArguments().getString("lottery_id");
            LotteryTimerManager timerManager = LotteryTimerManager.getInstance();
            playType = timerManager.getType(lotteryId);
        }
        // Each list is created once and cleared on later calls, so existing references to the
        // lists stay valid while their old contents are dropped.
        if (records == null) {
            records = new ArrayList<>();
        } else {
            records.clear();
        }
        if (numberList == null) {
            numberList = new ArrayList<>();
        } else {
            numberList.clear();
        }
        if (labelList == null) {
            labelList = new ArrayList<>();
        } else {
            labelList.clear();
        }
        if (trendRows == null) {
            trendRows = new ArrayList<>();
        } else {
            trendRows.clear();
        }
        // The request is made only when an id was supplied, so a fragment without arguments shows
        // empty lists.
        if (lotteryId != null) {
            requestDraws();
        }
    }

    final void hideLoading() {
        // The animation is cleared before the view is hidden, so the rotation does not go on for a
        // view that is gone.
        loadingView.clearAnimation();
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定View
     */
    private void bindViews(View rootView) {
        flowLine = rootView.findViewById(R.id.dialog_buylottery_trend_scrollview);
        listView = rootView.findViewById(R.id.dialog_buylottery_trend_listview);
        loadingView = rootView.findViewById(R.id.dialog_buylottery_trend_loading);
        // Clicks on the tab strip go to a TrendItemSelectListener that holds this fragment.
        flowLine.setOnClickListener(new TrendItemSelectListener(this));
    }

    /**
     * 刷新页面
     */
    final void refreshView() {
        // With no records, the tab strip keeps whatever it showed before.
        if (records == null || records.size() == 0) {
            return;
        }
        List<String> issuesList = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            // Every record must hold at least one ':'; the part after the first ':' becomes the
            // tab label, so "a:b" gives "b". A record with no ':' throws an index error.
            String[] items = records.get(i).split(":");
            issuesList.add(items[1]);
        }
        // The visible tab count equals the number of records, so 20 records give 20 tabs.
        flowLine.setVisibleCount(records.size(), false);
        flowLine.setTabs(issuesList, currentMode);
    }

    /**
     * Each item is one row of comma-separated cells. Row 0 and column 0 act as headers: they show
     * their raw text in color_222222, and only cells with position > 0 and i > 0 get mode-specific
     * text and colours.
     */
    class TrendAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<String> items;
        private int mode = MODE_NUMBER;
        private LinearLayout.LayoutParams itemParams;

        TrendAdapter(List<String> items) {
            Activity parentActivity = getActivity();
            // Without an activity, inflater, items and itemParams stay null; getCount then returns
            // 0, so getView is never called.
            if (parentActivity == null) return;

            inflater = LayoutInflater.from(getActivity());
            this.items = items;

            // A zero width with weight 1 gives every cell an equal share of the row, and the 1dp
            // left margin leaves a thin gap between cells.
            itemParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            itemParams.setMargins(DensityUtil.getInstance().dp2px(getActivity(), 1.0f), 0, 0, 0);
        }

        /**
         * The list and the mode are swapped together before the refresh, so every row is redrawn
         * with the new rules.
         */
        void updateData(int newMode, List<String> newItems) {
            this.items = newItems;
            this.mode = newMode;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // The position itself is returned, not the row string.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView;
            RowHolder holder;
            // New rows store their inner layout in a RowHolder tag, so recycled rows skip
            // findViewById.
            if (convertView == null) {
                rowView = inflater.inflate(R.layout.item_dialog_buylottery_trend, null);
                holder = new RowHolder();
                holder.rowLayout = (LinearLayout) rowView
                        .findViewById(R.id.item_dialog_history_layout);
                rowView.setTag(holder);
            } else {
                rowView = convertView;
                holder = (RowHolder) convertView.getTag();
            }
            // A recycled row still holds the cells of its previous position, so they are removed
            // before new ones are added.
            holder.rowLayout.removeAllViews();

            // Java drops trailing empty strings, so a row such as "," splits into zero parts and
            // is returned empty, while "" gives one empty cell.
            String[] datalist = items.get(position).split(",");
            if (datalist.length <= 0) return rowView;
            for (int i = 0; i < datalist.length; i++) {
                // A fresh TextView is made for every cell on each bind; only the row container is
                // reused.
                TextView textView = new TextView(getActivity());
                textView.setLayoutParams(itemParams);
                if (mode == MODE_NUMBER) {
                    textView.setText(datalist[i]);
                    //如果是竞速型彩种，不同的数字显示不同的颜色；如果是普通型彩种，数字用统一的颜色
                    if (position > 0 && i > 0) {
                        // Only the "pk" play type colours each number by its value through
                        // NumberColors; other types use one grey.
                        if (playType != null && playType.equals("pk")) {
                            textView.setTextColor(NumberColors.getNumberColor(datalist[i]));
                        } else {
                            textView.setTextColor(getResources().getColor(R.color.color_666666));
                        }
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.color_222222));
                    }
                } else if (mode == MODE_BIG_SMALL) {
                    if (position > 0 && i > 0) {
                        // Cells must parse as integers, or parseInt throws. With centerValue 5.0,
                        // "7" shows 大, "3" shows 小 and "5" shows 和.
                        if (Integer.parseInt(datalist[i]) > centerValue) {
                            textView.setText("大");
                            textView.setTextColor(getResources().getColor(R.color.color_cd3c29));
                        } else if (Integer.parseInt(datalist[i]) < centerValue) {
                            textView.setText("小");
                            textView.setTextColor(getResources().getColor(R.color.color_5ab653));
                        } else {
                            textView.setText("和");
                            textView.setTextColor(getResources().getColor(R.color.color_666666));
                        }
                    } else {
                        textView.setText(datalist[i]);
                        textView.setTextColor(getResources().getColor(R.color.color_222222));
                    }
                } else if (mode == MODE_ODD_EVEN) {
                    if (position > 0 && i > 0) {
                        // The centre check runs before the parity check. With the default
                        // centerValue of 0.0, the cell "0" shows "—" instead of 双.
                        if (Integer.parseInt(datalist[i]) == centerValue.doubleValue()) {
                            textView.setText("—");
                            textView.setTextColor(getResources().getColor(R.color.color_666666));
                        } else if (Integer.parseInt(datalist[i]) % 2 == 0) {
                            /* 双 */
                            textView.setText("双");
                            textView.setTextColor(getResources().getColor(R.color.color_cd3c29));
                        } else {
                            /* 单 */
                            textView.setText("单");
                            textView.setTextColor(getResources().getColor(R.color.color_5ab653));
                        }
                    } else {
                        textView.setText(datalist[i]);
                        textView.setTextColor(getResources().getColor(R.color.color_222222));
                    }

                } else if (mode == -1) {
                    // 数据已是大小单双文字，只按文字上色
                    textView.setText(datalist[i]);
                    if (position > 0 && i > 0) {
                        // 大 and 双 share the red colour, and 小 and 单 share the green one; any other
                        // text is grey.
                        if (datalist[i].equals("大") || datalist[i].equals("双")) {
                            textView.setTextColor(getResources().getColor(R.color.color_cd3c29));
                        } else if (datalist[i].equals("小") || datalist[i].equals("单")) {
                            textView.setTextColor(getResources().getColor(R.color.color_5ab653));
                        } else {
                            textView.setTextColor(getResources().getColor(R.color.color_666666));
                        }
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.color_222222));
                    }
                } else if (mode == MODE_DRAGON_TIGER) {
                    textView.setText(datalist[i]);
                    if (position > 0 && i > 0) {
                        // 龙 is red and 虎 is green; any other value, such as a tie, is grey.
                        if (datalist[i].equals("龙")) {
                            textView.setTextColor(getResources().getColor(
                                    R.color.color_cd3c29));
                        } else if (datalist[i].equals("虎")) {
                            textView.setTextColor(getResources().getColor(
                                    R.color.color_5ab653));
                        } else {
                            textView.setTextColor(getResources().getColor(
                                    R.color.color_666666));
                        }

                    } else {
                        textView.setTextColor(getResources().getColor(R.color.color_222222));
                    }
                }

                // The background alternates by row, so even positions, the header row included,
                // use color_ffe8e8 and odd ones use color_f2f2f2.
                if (position % 2 == 0) {
                    textView.setBackgroundColor(getResources().getColor(R.color.color_ffe8e8));
                } else {
                    textView.setBackgroundColor(getResources().getColor(R.color.color_f2f2f2));
                }

                textView.setGravity(Gravity.CENTER);
                // The size is given in pixels from a dimension that has already been converted, so
                // it is not scaled a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                        .getDimensionPixelSize(R.dimen.sp_14));
                holder.rowLayout.addView(textView);
            }
            return rowView;
        }


        /**
         * Holds the only view of a row that getView needs, which is the container its cells are
         * added to.
         */
        private class RowHolder {
            LinearLayout rowLayout;
        }
    }
}
