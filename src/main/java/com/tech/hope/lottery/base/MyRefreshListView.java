/*
 * Pull-to-refresh list view that passes its pull callbacks, through RefreshListenerAdapter, to an
 * optional OnPullRefreshListener and then ends the refresh indicator after a fixed one-second
 * delay. Both constructors install the adapter, so a listener can be set at any time afterwards.
 */
package com.tech.hope.lottery.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyRefreshListView extends PullToRefreshListView {

    public interface OnPullRefreshListener {

        void onRefresh();

        void onLoadMore();
    }

    /**
     * Package-visible so RefreshListenerAdapter can read it; when it is null, a pull only runs the
     * delay.
     */
    OnPullRefreshListener refreshListener;

    public MyRefreshListView(Context context) {
        super(context);
        setupListener();
    }

    private void setupListener() {
        setOnRefreshListener(new RefreshListenerAdapter(this));
    }

    public void setOnPullToRefreshListener(OnPullRefreshListener l) {
        refreshListener = l;
    }

    public MyRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListener();
    }

    @SuppressLint("StaticFieldLeak")
    class RefreshTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            setRefreshComplete(true);
        }
    }
}
