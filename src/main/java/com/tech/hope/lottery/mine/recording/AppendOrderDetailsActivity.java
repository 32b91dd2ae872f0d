/*
 * Lists every bet of a chase order, which is passed in as "append_order". onCreate binds the list
 * and the top bar, then builds rows only when the order is present. Each row is a string map whose
 * keys line up with the layout view ids through two parallel arrays given to a SimpleAdapter. The
 * lifecycle overrides only call super.
 */
package com.tech.hope.lottery.mine.recording;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import app.util.NumberUtils;

import com.tech.hope.bean.AppendFollowbetsInfo;
import com.tech.hope.bean.AppendRecordingInfo;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppendOrderDetailsActivity extends Activity {
    /**
     * Null when the extra is absent. The list then never gets an adapter.
     */
    AppendRecordingInfo recording;
    private ListView orderList;

    private void bindViews() {
        orderList = (ListView) findViewById(R.id.recording_betting_orderlist);
        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.title_lottery_order));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new AppendOrderCloseListener(this));
        // The click listener is handed this activity, from which it can reach recording.
        orderList.setOnItemClickListener(new AppendOrderItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_recording_betting_orderlist);
        recording = (AppendRecordingInfo) getIntent().getSerializableExtra("append_order");
        bindViews();
        if (recording != null) {
            loadOrders();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @SuppressLint("DefaultLocale")
    private void loadOrders() {
        List<Map<String, String>> data = new ArrayList<>();
        ArrayList<AppendFollowbetsInfo> list = recording.getFollowBetsList();
        // A null or empty bet list still installs an adapter, just with no rows.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Map<String, String> item = new HashMap<>();
                // Expects "name:type". The name fills the first column and the type the second, so
                // a play name without a colon throws on [1].
                String[] playName = list.get(i).getPlayName().split(":");
                item.put("name", playName[0]);
                item.put("type", playName[1]);
                // The multiple is taken from the whole order, not from each bet. Each row's stake
                // is its own bet amount times that order-wide multiple, so the multiple must parse
                // as an int.
                double account = NumberUtils.multiply2(Double.parseDouble(list.get(i).getBetAmount()),
                        Integer.parseInt(recording.getMultiple()));
                String moneyString = NumberUtils.formatThreeDecimals(account);
                item.put("account", "投注" + moneyString + "元");
                item.put("note", "共" + list.get(i).getBetCount() + "注");
                item.put("content", list.get(i).getBetContent());
                // Every row shows the same status, the order's own.
                item.put("status", recording.getStatus());
                data.add(item);
            }
        }
        // The keys and ids pair up by position, so "content" lands in the view with the item_time
        // id and "type" in the item_periods id. Reordering one array without the other swaps the
        // columns.
        SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.item_mine_recording_betting_list,
                new String[]{"name", "type", "account", "note", "content", "status"},
                new int[]{R.id.recording_betting_item_type, R.id.recording_betting_item_periods, R.id.recording_betting_item_account,
                        R.id.recording_betting_item_note, R.id.recording_betting_item_time, R.id.recording_bettting_item_status});
        orderList.setAdapter(adapter);
    }

}
