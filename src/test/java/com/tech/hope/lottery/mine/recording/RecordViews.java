package com.tech.hope.lottery.mine.recording;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tech.jingcai.lottery.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lottery.server.ServerState;


/** What the record, message and Yue Bao tests read from screens and seed on the stand-in. */
public final class RecordViews {

    private RecordViews() {
    }

    /** The list of a record screen (R.id.recording_account_listview), as it scrolls. */
    public static ListView list(Activity screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.recording_account_listview)).getRefreshableView();
    }

    /** Scrolls the list of a record screen to its end and pulls it up further, as the user does to load the next page. */
    public static void pullUp(Activity screen) {
        View view = screen.findViewById(R.id.recording_account_listview);
        list(screen).setSelection(list(screen).getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        for (float[] event : new float[][] {{MotionEvent.ACTION_DOWN, 2000}, {MotionEvent.ACTION_MOVE, 1000}, {MotionEvent.ACTION_MOVE, 0},
                {MotionEvent.ACTION_UP, 0}}) {
            view.onTouchEvent(MotionEvent.obtain(now, now, (int) event[0], 100, event[1], 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of each row that the list's adapter shows, joined by " | ". */
    public static List<String> rows(AdapterView<?> list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(texts(adapter.getView(i, null, (ViewGroup) list)));
        }
        return rows;
    }

    /** The texts of the view and its children, joined by " | ". */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    texts.append(texts.length() == 0 ? "" : " | ").append(text);
                }
            }
        }
        return texts.toString();
    }

    /** Taps the row at position as the user does. */
    public static void tapRow(AdapterView<?> list, int position) {
        View row = list.getAdapter().getView(position, null, (ViewGroup) list);
        list.performItemClick(row, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the first view under root that shows text. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A recharge or withdrawal as the account screens leave it on the stand-in. */
    public static ServerState.Order order(ServerState state, ServerState.User user, String kind, String amount, int status) {
        ServerState.Order order = new ServerState.Order();
        order.user = user;
        order.orderNo = state.newOrderNo();
        order.kind = kind;
        order.amount = new BigDecimal(amount);
        order.status = status;
        order.time = System.currentTimeMillis();
        state.orders.add(order);
        return order;
    }

    /** A bet as the betting screens leave it on the stand-in. */
    public static ServerState.Bet bet(ServerState state, ServerState.User user, String orderNo, String amount, int status) {
        ServerState.Bet bet = new ServerState.Bet();
        bet.user = user;
        bet.orderNo = orderNo;
        bet.lotteryCode = "cqssc";
        bet.lotteryName = "重庆时时彩";
        bet.issue = "20261216-042";
        bet.playCode = "dxds";
        bet.playName = "大小单双";
        bet.content = "大";
        bet.count = 1;
        bet.amount = new BigDecimal(amount);
        bet.odds = new BigDecimal("1.98");
        bet.status = status;
        bet.time = System.currentTimeMillis();
        state.bets.add(bet);
        return bet;
    }
}
