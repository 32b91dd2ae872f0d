/*
 * Shows a per-row profit breakdown for one day. onCreate reads the "time" string and the
 * "infolist" list of ProfitDetailsInfo from the starting intent, binds the views, then fills them.
 * The date label gets the time, and a list adapter is attached only when the list has entries.
 * Each row shows the name, bet, win, fan and pal values, with the pal text coloured by its sign.
 */
package com.tech.hope.lottery.mine.profit;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.hope.bean.ProfitDetailsInfo;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;

public class ProfitDetailsActivity extends Activity {
    private ListView listView;
    private TextView dateView;
    private String time;
    private ArrayList<ProfitDetailsInfo> details;
    private DetailsAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_details);
        time = getIntent().getStringExtra("time");
        // Unchecked cast of the serializable extra. It is null when the intent carries no
        // "infolist" extra, and showData then sets no adapter.
        details = (ArrayList<ProfitDetailsInfo>) getIntent().getSerializableExtra("infolist");
        Log.e("0000", String.valueOf(details) + time);
        initViews();
        showData();
    }

    private void showData() {
        // A missing time leaves the date label with the text from its layout.
        if (time != null) {
            dateView.setText(time);
        }
        // A null or empty list gets no adapter, so getCount is never called on a null list.
        if (details != null && details.size() > 0) {
            adapter = new DetailsAdapter();
            listView.setAdapter(adapter);
        }
    }

    /**
     * Reads the activity's details list directly, so it is created only after details is known to
     * be non-null and non-empty.
     */
    private class DetailsAdapter extends BaseAdapter {
        private LayoutInflater inflater = LayoutInflater.from(ProfitDetailsActivity.this);

        public DetailsAdapter() {
        }

        @Override
        public int getCount() {
            return details.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the ProfitDetailsInfo. Code that needs the
            // row data reads details.get(position).
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            // Rows are recycled. A new row is inflated and its child views looked up once, and the
            // holder is stored as the view's tag for reuse at later positions.
            if (convertView == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.item_activity_mine_profit_details, parent, false);
                holder.sortView = (TextView) view.findViewById(R.id.item_profit_details_sort);
                holder.bettingView = (TextView) view.findViewById(R.id.item_profit_details_betting);
                holder.winningView = (TextView) view.findViewById(R.id.item_profit_details_winning);
                holder.rebateView = (TextView) view.findViewById(R.id.item_profit_details_rebate);
                holder.profitView = (TextView) view.findViewById(R.id.item_profit_details_profit);
                // The profit view's original colours are captured at inflation, before any row
                // sets its own colour. A reused row whose text has no sign can then restore them.
                holder.defaultProfitColors = holder.profitView.getTextColors();
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.sortView.setText(details.get(position).getName());
            holder.bettingView.setText(details.get(position).getBet());
            holder.winningView.setText(details.get(position).getWin());
            holder.rebateView.setText(details.get(position).getFan());
            // The profit colour follows the text's sign, with "+" (red) checked before "-"
            // (green). Text with neither sign gets the view's original colour back.
            if (details.get(position).getPal().contains("+")) {
                holder.profitView.setTextColor(Color.parseColor("#cd3c29"));
            } else if (details.get(position).getPal().contains("-")) {
                holder.profitView.setTextColor(Color.parseColor("#4ECD00"));
            } else {
                holder.profitView.setTextColor(holder.defaultProfitColors);
            }
            holder.profitView.setText(details.get(position).getPal());
            return view;
        }

        class ViewHolder {
            TextView sortView;
            TextView bettingView;
            TextView winningView;
            TextView rebateView;
            TextView profitView;
            ColorStateList defaultProfitColors;
        }

    }

    /**
     * Binds the list and date views and sets up the common top bar with the details title and a
     * back button that finishes this activity.
     */
    private void initViews() {
        listView = (ListView) findViewById(R.id.mine_profit_details_listview);
        dateView = (TextView) findViewById(R.id.mine_profit_details_date);
        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.str_profit_report_research_details));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new DetailsBackClickListener(this));
    }
}
