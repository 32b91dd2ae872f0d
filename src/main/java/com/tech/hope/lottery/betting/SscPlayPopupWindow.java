/*
 * Shows a three-level play picker: a grid of first-level group names, and a list of second-level
 * groups, each with its own grid of third-level play names. The constructor flattens the OddsItem
 * tree for the selected first group into secondGroupNames and thirdGroupNames, which the adapters
 * read by index. Selection state lives in the three selected*Index fields, which the package's
 * click listeners share; a tap in a third-level grid writes the second and third indices, calls
 * the pick listener and dismisses. Display goes through an inner PopupWindow, and building the
 * picker dims the host Activity's window to 0.35 alpha.
 */
package com.tech.hope.lottery.betting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.Logger;

import com.tech.hope.bean.BetConfig;
import com.tech.hope.bean.LhcPanelData;
import com.tech.hope.bean.OddsItem;
import com.tech.hope.bean.PlaySubGroup;
import com.tech.hope.widget.CustomGridView;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;

public class SscPlayPopupWindow extends PopupWindow {

    /**
     * The window that showAsDropDown shows and the item listener dismisses; it holds the inflated
     * layout.
     */
    PopupWindow popupWindow;
    private Context context;
    /**
     * Indices of the chosen first-level group, second-level row and third-level item; package
     * visible so that the click listeners can read and update them.
     */
    int selectedFirstIndex = 0;
    int selectedSecondIndex = 0;
    int selectedThirdIndex = 0;
    private CustomGridView firstGroupGrid;
    private TextView titleView;
    ListView secondGroupList;
    private String playType;
    OnPlayPickedListener pickListener;
    private ArrayList<String> firstGroupNames;
    /**
     * Second-level names for the selected first group; SecondGroupAdapter is given this same list
     * object, and rebuildGroupNames refills it in place.
     */
    ArrayList<String> secondGroupNames;
    /**
     * One list of third-level names per second-level group, read by the same position as
     * secondGroupNames.
     */
    private ArrayList<ArrayList<String>> thirdGroupNames;
    private ArrayList<OddsItem> playGroups;

    /**
     * context must be an Activity, because setWindowAlpha casts it; when playGroups is non-null,
     * playType must be non-null and selectedFirst must be a valid index into it.
     */
    @SuppressLint("InflateParams")
    public SscPlayPopupWindow(Context context, ArrayList<OddsItem> playGroups, int selectedFirst, int selectedSecond, int selectedIndex, String playType) {
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_buylottery_ssc_play, null);
        this.context = context;
        this.selectedFirstIndex = selectedFirst;
        this.selectedSecondIndex = selectedSecond;
        this.selectedThirdIndex = selectedIndex;
        this.playGroups = playGroups;
        this.playType = playType;
        view.setContentDescription("play window");
        popupWindow = new PopupWindow(view);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dims the host window as soon as the picker is built, before it is shown.
        setWindowAlpha(0.35f);

        firstGroupGrid = (CustomGridView) view.findViewById(R.id.popupwindow_ssc_play_firstgroup);
        secondGroupList = (ListView) view.findViewById(R.id.popupwindow_ssc_play_secondgroup);
        // titleView and the three name lists must exist before rebuildGroupNames runs, because it
        // sets the title and clears and fills these lists.
        titleView = (TextView) view.findViewById(R.id.popupwindow_ssc_play_firstname);

        thirdGroupNames = new ArrayList<>();
        firstGroupNames = new ArrayList<>();
        secondGroupNames = new ArrayList<>();
        // With null playGroups all three lists stay empty, so both adapters show no rows.
        if (this.playGroups != null) {
            for (int i = 0; i < this.playGroups.size(); i++) {
                firstGroupNames.add(this.playGroups.get(i).getName());
            }
            rebuildGroupNames();
        }

        // Verbose dump of the three levels, for logging only.
        Logger.verbose("SelectPlayPopupWindowForSSC", "一级分组长度 : " + firstGroupNames.size());
        for (int i = 0; i < firstGroupNames.size(); i++) {
            Logger.verbose("SelectPlayPopupWindowForSSC", "一级分组名字 : " + firstGroupNames.get(i));
        }
        Logger.verbose("SelectPlayPopupWindowForSSC", "二级分组长度 : " + secondGroupNames.size());
        for (int i = 0; i < secondGroupNames.size(); i++) {
            Logger.verbose("SelectPlayPopupWindowForSSC", "二级分组名字 : " + secondGroupNames.get(i));
        }
        Logger.verbose("SelectPlayPopupWindowForSSC", "三级分组长度 : " + thirdGroupNames.size());
        for (int i = 0; i < thirdGroupNames.size(); i++) {
            Logger.verbose("SelectPlayPopupWindowForSSC", "三级分组子类长度 : " + thirdGroupNames.get(i).size());
            for (int j = 0; j < thirdGroupNames.get(i).size(); j++) {
                Logger.verbose("SelectPlayPopupWindowForSSC", "三级分组名字 : " + thirdGroupNames.get(i).get(j));
            }
        }

        if (firstGroupNames != null) {
            // Reuses an existing first-level adapter by swapping in the names; otherwise it
            // creates one that highlights selectedFirstIndex.
            if (firstAdapter == null) {
                firstAdapter = new PlayNameAdapter(firstGroupNames, selectedFirstIndex);
                firstGroupGrid.setAdapter(firstAdapter);
            } else {
                firstAdapter.setItems(firstGroupNames, selectedFirstIndex);
            }
        }
        if (secondGroupNames != null) {
            // Only the row at selectedSecondIndex highlights an item in its third-level grid.
            secondGroupList.setAdapter(new SecondGroupAdapter(secondGroupNames, selectedSecondIndex));
        }

        // Dismissal and first-level taps are handled by package classes that are given this popup.
        popupWindow.setOnDismissListener(new CountPopupDismissListener(this));
        firstGroupGrid.setOnItemClickListener(new CountItemClickListener(this));
    }

    /**
     * Adapter of the first-level grid, kept so that its names and highlighted index can be
     * replaced later through setItems or setSelectedIndex.
     */
    PlayNameAdapter firstAdapter;

    @Override
    public void showAsDropDown(View parent) {
        // Anchors the inner window below the parent with no offset; update() then applies the
        // window's current settings.
        popupWindow.showAsDropDown(parent, 0, 0);
        popupWindow.update();
    }

    /**
     * Rebuilds the second- and third-level names from playGroups at selectedFirstIndex and sets
     * the title to that group's name; it does not notify the adapters. Example: a first group with
     * subgroups A and B holding two items each gives secondGroupNames [A, B] and thirdGroupNames
     * [[a1, a2], [b1, b2]].
     */
    final void rebuildGroupNames() {
        if (playGroups != null) {
            secondGroupNames.clear();
            thirdGroupNames.clear();

            // selectedFirstIndex must be in range: an empty playGroups makes get throw
            // IndexOutOfBoundsException.
            if (playGroups.get(selectedFirstIndex) != null) {
                //根据一级分组标题的名字来通知Title的更新
                titleView.setText(playGroups.get(selectedFirstIndex).getName());
                ArrayList<PlaySubGroup> groups = playGroups.get(selectedFirstIndex).getSubGroups();
                if (groups != null) {
                    for (int i = 0; i < groups.size(); i++) {
                        secondGroupNames.add(groups.get(i).getName());

                        // playType must be non-null. Types "2" and "3" take third-level names from
                        // getLhcPanels() items, and all other types from getBetConfigs() items.
                        if (playType.equals("2") || playType.equals("3")) {
                            ArrayList<LhcPanelData> thirdNums = groups.get(i).getLhcPanels();
                            // A subgroup with a null panel list adds its name to secondGroupNames
                            // but adds no entry to thirdGroupNames, so the two lists differ in
                            // length from then on.
                            if (thirdNums != null) {
                                ArrayList<String> nums = new ArrayList<>();
                                for (int j = 0; j < thirdNums.size(); j++) {
                                    nums.add(thirdNums.get(j).getPlayName());
                                }
                                thirdGroupNames.add(nums);
                            }
                        } else {
                            ArrayList<BetConfig> thirdNums = groups.get(i).getBetConfigs();
                            // The same rule applies to a null bet-config list.
                            if (thirdNums != null) {
                                ArrayList<String> nums = new ArrayList<>();
                                for (int j = 0; j < thirdNums.size(); j++) {
                                    nums.add(thirdNums.get(j).getName());
                                }
                                thirdGroupNames.add(nums);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    void setWindowAlpha(float alpha) {
        // Sets the alpha of the whole host window; a context that is not an Activity makes the
        // cast throw ClassCastException.
        WindowManager.LayoutParams params = ((Activity) context)
                .getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(params);
    }

    /**
     * Rows of the second-level list: each row has a title and a grid of that group's third-level
     * names.
     */
    class SecondGroupAdapter extends BaseAdapter {
        class SecondGroupHolder {
            TextView titleView;
            CustomGridView itemGrid;

            private SecondGroupHolder() {}
        }

        // outer popup, used by the item click listener
        final SscPlayPopupWindow popup = SscPlayPopupWindow.this;

        private LayoutInflater inflater;
        private ArrayList<String> groups;
        /**
         * The row whose grid highlights selectedThirdIndex; the grids of other rows highlight
         * nothing.
         */
        private int selectedIndex = -1;

        SecondGroupAdapter(ArrayList<String> groups, int selectedIndex) {
            inflater = LayoutInflater.from(context);
            this.groups = groups;
            this.selectedIndex = selectedIndex;
        }

        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not a name.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SecondGroupHolder holder;
            // Recycled rows reuse the holder stored in the view tag, and the grid and title are
            // rebound on every call.
            if (convertView == null) {
                holder = new SecondGroupHolder();
                //没有找到合适的View,需要自行填充进去
                convertView = inflater.inflate(R.layout.item_popup_buylottery_play_secondlist, null);
                //给holder的两个对象赋值,两个对象均指向View内的对象元素
                holder.titleView = (TextView) convertView.findViewById(R.id.item_popup_play_secondtitle);
                holder.itemGrid = (CustomGridView) convertView.findViewById(R.id.item_popup_play_secondview);

                //设置好的holde与convertView相关联
                convertView.setTag(holder);
            } else {
                holder = (SecondGroupHolder) convertView.getTag();
            }
            // With no third-level names, this bind sets no grid adapter or listener.
            if (thirdGroupNames != null && !thirdGroupNames.isEmpty()) {
                if (selectedIndex == position) {
                    holder.itemGrid.setAdapter(new PlayNameAdapter(thirdGroupNames.get(position), selectedThirdIndex));
                } else {
                    // -1 matches no position, so no item in the grids of other rows shows as
                    // selected.
                    holder.itemGrid.setAdapter(new PlayNameAdapter(thirdGroupNames.get(position), -1));
                }

                // The row index is stored as an Integer tag, which SecondGroupItemClickListener
                // parses back to learn which row was tapped; a new listener tied to this holder is
                // set on each bind.
                holder.itemGrid.setTag(position);
                //多加一个监听,可以获取到选择的二级点击项的信息
                holder.itemGrid.setOnItemClickListener(new SecondGroupItemClickListener(this, holder));
            }
            holder.titleView.setText(groups.get(position));
            return convertView;
        }


    }

    /**
     * Grid adapter for a list of play names, used for the first-level grid and for each
     * third-level grid; selectedIndex picks the single item shown as selected.
     */
    class PlayNameAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<String> names;
        private int selectedIndex;

        PlayNameAdapter(ArrayList<String> names, int selectedIndex) {
            this.inflater = LayoutInflater.from(context);
            this.names = names;
            this.selectedIndex = selectedIndex;
        }

        /**
         * Changes the highlighted item and redraws the grid.
         */
        void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PlayNameHolder holder;
            if (convertView == null) {
                holder = new PlayNameHolder();
                convertView = inflater.inflate(R.layout.item_buylottery_ssc_play, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.item_ssc_play_name);
                convertView.setTag(holder);
            } else {
                holder = (PlayNameHolder) convertView.getTag();
            }
            holder.nameView.setText(names.get(position));
            // The selected state is set on every bind, so a recycled view never keeps the
            // selection of another position.
            if (selectedIndex == position) {
                holder.nameView.setSelected(true);
            } else {
                holder.nameView.setSelected(false);
            }
            return convertView;
        }

        /**
         * Replaces the names list by reference and the highlighted index, then redraws.
         */
        public void setItems(ArrayList<String> groups, int selectIndex) {
            this.names = groups;
            this.selectedIndex = selectIndex;
            notifyDataSetChanged();
        }

        private class PlayNameHolder {
            TextView nameView;
        }
    }


    /**
     * The listener receives the first, second and third indices when a third-level item is tapped.
     */
    public void setPickListener(OnPlayPickedListener mListener) {
        pickListener = mListener;
    }

    public interface OnPlayPickedListener {
        void onPlayPicked(int first, int second, int third);
    }

}
