/*
 * Shows a right-aligned dialog, 85% of screen width and full height, with two lists fed by
 * LotteryTimerManager: category names on the left and the lotteries of the chosen category on the
 * right. Clicking a category rebuilds the right list through showGroup, which fills lotteryIds and
 * lotteryNames in parallel. Clicking a lottery reports the current groupIndex, its position, and
 * the matching id and name to the listener, then dismisses. The constructor's category and lottery
 * are checked only when they fall inside the lists.
 */
package com.tech.hope.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.lottery.timer.LotteryTimerManager;

import com.tech.hope.bean.BuylotteryInfo;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 彩种选择框: 左列是彩种分类(LotteryTimerManager的分类, 第0项为全部彩票), 右列是所选分类下的彩种。
 * 选中彩种后回调分类下标、彩种在分类中的下标、彩种id和彩种名称。
 */
public class LotteryFilterDialog extends Dialog {
    private int groupIndex;
    private final int lotteryIndex;
    private OnFilterSelectListener listener;
    private ListView lotteryList;
    private final List<String> lotteryIds = new ArrayList<>();
    private final List<String> lotteryNames = new ArrayList<>();

    public LotteryFilterDialog(Context context, int groupIndex, int lotteryIndex) {
        super(context, R.style.dialog);
        // A negative category index becomes 0, so the first category opens. The lottery index is
        // kept as given, and showGroup ignores it when it is out of range.
        this.groupIndex = Math.max(groupIndex, 0);
        this.lotteryIndex = lotteryIndex;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_filter_lottery);
        getWindow().setGravity(Gravity.RIGHT);
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85),
                WindowManager.LayoutParams.MATCH_PARENT);
        findViewById(R.id.dialog_filter_lottery_back).setOnClickListener(new CancelClickListener(this));
        ListView groupList = (ListView) findViewById(R.id.dialog_filter_lottery_groups);
        lotteryList = (ListView) findViewById(R.id.dialog_filter_lottery_items);
        List<String> groups = LotteryTimerManager.getInstance().getLotteryNames();
        // With no category names the left list is empty and nothing is preselected, because
        // groupIndex can never be below a size of 0.
        if (groups == null) {
            groups = new ArrayList<>();
        }
        groupList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        groupList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_activated_1, groups));
        // -1 means no lottery is checked after switching categories.
        groupList.setOnItemClickListener((parent, view, position, id) -> showGroup(position, -1));
        lotteryList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lotteryList.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                // groupIndex is the category last shown by showGroup, not the one passed to the
                // constructor. position indexes lotteryIds and lotteryNames, which showGroup
                // always fills to the same size.
                listener.onFilterSelected(groupIndex, position, lotteryIds.get(position), lotteryNames.get(position));
            }
            dismiss();
        });
        if (groupIndex < groups.size()) {
            groupList.setItemChecked(groupIndex, true);
            showGroup(groupIndex, lotteryIndex);
        }
    }

    private void showGroup(int index, int checkedLottery) {
        // groupIndex is updated even when getLotteryGroups has no entry at this index; in that
        // case the right list stays empty.
        groupIndex = index;
        lotteryIds.clear();
        lotteryNames.clear();
        ArrayList<ArrayList<String>> groups = LotteryTimerManager.getInstance().getLotteryGroups();
        if (groups != null && index < groups.size()) {
            for (String id : groups.get(index)) {
                BuylotteryInfo info = LotteryTimerManager.getInstance().getLotteryInfo(id);
                lotteryIds.add(id);
                // A lottery without info in LotteryTimerManager shows its id as its name.
                lotteryNames.add(info == null ? id : info.getTitle());
            }
        }
        lotteryList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_activated_1, lotteryNames));
        if (checkedLottery >= 0 && checkedLottery < lotteryNames.size()) {
            lotteryList.setItemChecked(checkedLottery, true);
        }
    }

    public void setOnFilterSelectListener(OnFilterSelectListener listener) {
        this.listener = listener;
    }

    public interface OnFilterSelectListener {
        /**
         * @param idx 分类下标
         * @param dbIdx 彩种在分类中的下标
         * @param dbValue 彩种id
         * @param nameValue 彩种名称
         */
        void onFilterSelected(int idx, int dbIdx, String dbValue, String nameValue);
    }
}
