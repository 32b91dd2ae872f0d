/*
 * Shows a bottom-anchored dialog, as wide as the screen, that lists period options from
 * Constants.chasePeriodOptions and highlights the row at selectedIndex. Tapping a row goes to
 * PeriodItemClickListener, which stores the row, tells itemListener and cancels. Tapping the back
 * area goes to PeriodBackClickListener, which only cancels. The context must be an Activity,
 * because onCreate casts it to read the display size.
 */
package com.tech.hope.lottery.betting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.jingcai.lottery.R;

import app.util.Constants;

public class BettingPeriodDialog extends Dialog {

    private Context context;

    private LinearLayout backLayout;
    private ListView periodList;

    PeriodSelectListener itemListener;

    /**
     * Row drawn in the highlight colour. The constructor overwrites this default, and
     * PeriodItemClickListener writes the tapped row here.
     */
    int selectedIndex = 1;

    private String periodType;


    /**
     * Only stores the arguments. Views and the adapter are built in onCreate, so setItemListener
     * can be called before or after show().
     */
    BettingPeriodDialog(Context context, int selectedIndex, String periodType) {
        super(context, R.style.dialog);

        this.context = context;

        this.selectedIndex = selectedIndex;
        this.periodType = periodType;

        // A tap outside the dialog cancels it without calling itemListener.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buylottery_betting_period);

		/*
		 * 設置進出動畫, 佈局在底部彈起顯示, 寬度與屏幕同寬且無邊距
		 */
        Window window = getWindow();
        window.setWindowAnimations(R.style.member_filter_dialog);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        // A context that is not an Activity fails this cast with a ClassCastException.
        Activity activity = (Activity) context;
        Display d = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        d.getSize(size);
        android.view.WindowManager.LayoutParams p = window.getAttributes();
        // Sets the width to the full screen width in pixels; together with the zero decor padding
        // this removes the side margins.
        p.width = size.x;
        window.setAttributes(p);

        initViews();
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.dialog_betting_period_back);
        periodList = (ListView) findViewById(R.id.dialog_betting_period_listview);

        // Built here rather than in the constructor because the list view exists only after
        // setContentView.
        PeriodAdapter adapter = new PeriodAdapter(context);
        periodList.setAdapter(adapter);

        backLayout.setOnClickListener(new PeriodBackClickListener(this));
        periodList.setOnItemClickListener(new PeriodItemClickListener(this));
    }

    public void setItemListener(PeriodSelectListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Receives the list row index that was tapped, starting at 0.
     */
    public interface PeriodSelectListener {
        void onPeriodSelected(int position);
    }

    private class PeriodAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        PeriodAdapter(Context context) {
            if (context == null) {
                return;
            }
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // When periodType is "3", only the first two options are listed; any other value lists
            // every entry in the array.
            return periodType.equals("3") ? 2 : Constants.chasePeriodOptions.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reassigned on every getView call, so it is only meaningful within the current call.
         */
        private PeriodViewHolder holder;

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its holder in its tag, which avoids another findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_mine_recording_time_selected, parent, false);

                holder = new PeriodViewHolder();

                holder.label = (TextView) convertView.findViewById(R.id.item_recording_time);

                convertView.setTag(holder);
            } else {
                holder = (PeriodViewHolder) convertView.getTag();
            }

            // The position is below getCount, and that count never exceeds the array length, so
            // the index stays in range.
            holder.label.setText(Constants.chasePeriodOptions[position]);

            // Every bind sets the colour both ways, so a recycled row never keeps the highlight
            // from its previous position.
            if (selectedIndex == position) {
                holder.label.setTextColor(ContextCompat.getColor(context, R.color.color_font2));

            } else {
                holder.label.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
            }

            return convertView;
        }

        private class PeriodViewHolder {
            TextView label;
        }
    }
}
