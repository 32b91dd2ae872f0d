/*
 * Lists the user's submitted feedback in a pull-to-refresh list with paging. onCreate binds the
 * views, attaches FeedbackRefreshListener, shows a loading dialog and requests the page held in
 * currentPage. FeedbackListCallback and the refresh and item listeners work on the package-visible
 * list, adapter and page fields. FeedbackAdapter draws each FeedbackBean with its type, content,
 * name, date, an optional prize and an adoption badge. The top bar's right text opens a
 * new-feedback screen, and RefreshTask waits one second before it ends the refresh indicator.
 */
package com.tech.hope.lottery.mine.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.util.Constants;
import app.util.DateUtils;
import app.util.NumberUtils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tech.hope.bean.FeedbackBean;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.List;

public class FeedbackActivity extends Activity {
    PullToRefreshListView listView;
    /**
     * Stays null until data arrives; the adapter counts null as an empty list.
     */
    List<FeedbackBean> feedbacks;
    FeedbackAdapter adapter;
    String TAG = "FeedbackActivity";
    TextView emptyView;
    private LoadingDialog progressDialog;

    /**
     * Page index used in the next list request; it starts at 0.
     */
    int currentPage = 0;
    /**
     * Compared with currentPage in RefreshTask. When the two are equal, a done message is shown
     * after the refresh.
     */
    int requestedPage = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commen_topbar_pulltorefresh_listview);

        initViews();
        setRefreshListener();

        showProgress();
        loadFeedbacks();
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

    private void setRefreshListener() {
        listView.setOnRefreshListener(new FeedbackRefreshListener(this));
    }

    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.commen_topbar_refresh_listview);
        emptyView = (TextView) findViewById(R.id.commen_topbar_refresh_nodata);
        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.title_feedback_list));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setRightText("提交反馈");
        topBar.setLeftClickListener(new FeedbackBackListener(this));
        topBar.setRightClickListener(new NewFeedbackClickListener(this));

        listView.setOnItemClickListener(new FeedbackListItemClickListener(this));
    }

    private void showProgress() {
        // A dialog is created and shown only if none is held, so repeated calls do not stack
        // dialogs.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.show();
        }
    }

    final void loadFeedbacks() {
        // With currentPage 0 this requests member/feed-back/list?page=0 on Constants.baseUrl, with
        // count taken from Constants.pageSize. The request is tagged with this activity.
        String url = Constants.baseUrl + "member/feed-back/list?page=" + currentPage
                + "&count=" + Constants.pageSize;

        OkHttpManager.newRequestBuilder().url(url)
                .tag(this)
                .build()
                .execute(new FeedbackListCallback(this));
    }

    /**
     * Cancels and clears the dialog, so a later showProgress creates a fresh one. Nothing happens
     * when no dialog is held.
     */
    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    class FeedbackAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public FeedbackAdapter() {
            inflater = LayoutInflater.from(FeedbackActivity.this);
        }

        @Override
        public int getCount() {
            return feedbacks == null ? 0 : feedbacks.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself rather than the bean, so code that needs the data has to
            // read feedbacks.
            return i;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            FeedbackViewHolder holder = null;
            // The child views are inflated and cached in a holder only for new rows. Recycled rows
            // reuse the holder stored in their tag, so every field below must be set on each call
            // to overwrite the previous row's values.
            if (view == null) {
                holder = new FeedbackViewHolder();
                view = inflater.inflate(R.layout.item_mine_setting_feedback, viewGroup, false);

                holder.content = (TextView) view.findViewById(R.id.item_setting_feedback_content);
                holder.name = (TextView) view.findViewById(R.id.item_setting_feedback_name);
                holder.time = (TextView) view.findViewById(R.id.item_setting_feedback_time);
                holder.prize = (TextView) view.findViewById(R.id.item_setting_feedback_prize);
                holder.adopted = (TextView) view.findViewById(R.id.item_setting_feedback_adopted);
                holder.type = (TextView) view.findViewById(R.id.item_setting_feedback_type);

                view.setTag(holder);
            } else {
                holder = (FeedbackViewHolder) view.getTag();
            }
            holder.type.setText(feedbacks.get(i).getType());
            holder.content.setText(feedbacks.get(i).getContent());
            holder.name.setText(feedbacks.get(i).getName());
            holder.time.setText(DateUtils.formatMonthDay(feedbacks.get(i).getTime()));

            // The prize view is hidden when the bean has no prize. Otherwise it shows 奖励, the
            // amount formatted to three decimals, and 元.
            if (feedbacks.get(i).hasPrize()) {
                holder.prize.setVisibility(View.VISIBLE);
                holder.prize.setText("奖励" + NumberUtils.formatThreeDecimals(feedbacks.get(i).getPrize()) + "元");
            } else {
                holder.prize.setVisibility(View.GONE);
            }

            holder.adopted.setText(feedbacks.get(i).getAdoptedText());
            // Status 2 gets yellow text and the _y icon; every other status gets green text and
            // the plain icon.
            if(feedbacks.get(i).getAdoptedStatus() == 2){
                holder.adopted.setTextColor(Color.parseColor("#e7cc55"));
                Drawable drawable = getResources().getDrawable(R.drawable.mine_setting_feedback_adoption_y);
                // setCompoundDrawables draws using the drawable's own bounds, so the bounds must
                // be set first, or the icon has zero size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                holder.adopted.setCompoundDrawables(drawable, null, null, null);
            }else{
                holder.adopted.setTextColor(Color.parseColor("#9dcc7f"));
                Drawable drawable = getResources().getDrawable(R.drawable.mine_setting_feedback_adoption);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                holder.adopted.setCompoundDrawables(drawable, null, null, null);
            }

            return view;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        private class FeedbackViewHolder {
            TextView content, name, time, type, prize, adopted;
        }
    }

    @SuppressLint("StaticFieldLeak")
    class RefreshTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void bean) {
            super.onPostExecute(bean);
            // When currentPage still equals requestedPage, Constants.requestDoneMsg is shown as a
            // toast. In both cases the refresh indicator is then closed.
            if (currentPage == requestedPage) {
                Toast.makeText(FeedbackActivity.this, Constants.requestDoneMsg, Toast.LENGTH_SHORT).show();
            }
            listView.setRefreshComplete(true);
        }
    }
}
