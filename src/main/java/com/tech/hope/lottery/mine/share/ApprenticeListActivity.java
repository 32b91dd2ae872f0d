/*
 * Shows a paged, pull-to-refresh list of apprentice entries, each row giving a name and a
 * formatted time. onCreate binds views, attaches the refresh listener, opens a loading dialog and
 * posts the first page request. The reply goes to ApprenticeListCallback, which receives this
 * activity and can reach its list, adapter, page counters and dismissLoading. page and lastPage
 * are shared with those helpers, and DelayedRefreshTask compares them to tell when the last page
 * has been reached.
 */
package com.tech.hope.lottery.mine.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import app.network2.request.PostRequest;
import app.util.Constants;
import app.util.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tech.hope.bean.DiscipleInfo;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.List;

public class ApprenticeListActivity extends Activity {

  PullToRefreshListView listView;
  TextView totalView;
  TextView emptyView;
  
  /**
   * Both are null after onCreate, which never assigns them.
   */
  List<DiscipleInfo> apprentices;
  ApprenticeAdapter adapter;
  
  private LoadingDialog loadingDialog;
  
  String tag = "ApprenticeListActivity";
  /**
   * page is the page number sent with each request, starting at 0; lastPage is compared with it
   * when a refresh finishes.
   */
  int page = 0;
  int lastPage = 0;
  
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mine_share_apprentice);
    
    // Views must be found before setupRefresh uses listView, and the loading dialog is opened
    // before the request so that it exists when a reply arrives.
    initViews();
    setupRefresh();
    showLoading();
    loadApprentices();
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

  private void setupRefresh() {
    listView.setOnRefreshListener(new RefreshListener(this));
  }

  private void initViews() {
    totalView = (TextView) findViewById(R.id.mine_share_apprentice_total);
    listView = (PullToRefreshListView) findViewById(R.id.mine_share_apprentice_listview);
    emptyView = (TextView) findViewById(R.id.mine_share_apprentice_nodata);
    
    // 设置标题栏
    CommonTopBar topbar = new CommonTopBar(this);
    topbar.setTitle(getString(R.string.title_apprentice_list));
    topbar.setLeftImage(R.drawable.commen_back_selector);
    topbar.setLeftClickListener(new FinishClickListener(this));
    topbar.setRightText(getString(R.string.title_explain));
    topbar.setRightClickListener(new ExplainClickListener(this));
  }

  private void showLoading() {
    loadingDialog = new LoadingDialog(this);
    loadingDialog.show();
  }

  final void loadApprentices() {
    // Sends the current page and Constants.pageSize as string form fields, so page 0 gives page=0.
    // The request is tagged with this activity.
    String url = Constants.baseUrl + "share/share/list";
    PostRequest post = OkHttpManager.newPostRequest();
    post.url(url);
    post.tag(this);
    post.addParam("page", page + "");
    post.addParam("count", Constants.pageSize + "");
    post.build().execute(new ApprenticeListCallback(this));
  }

  class ApprenticeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<DiscipleInfo> items;
    
    public ApprenticeAdapter(Context context,List<DiscipleInfo> items) {
      inflater = LayoutInflater.from(context);
      this.items = items;
    }
    
    @Override
    public int getCount() {
      // items is the list passed in, not a copy, so later changes to that list show once the
      // adapter is notified.
      return items.size();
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
      ViewHolder holder = null;
      // Rows are inflated once and their TextViews cached in a ViewHolder tag, so recycled rows
      // skip findViewById.
      if (convertView == null) {
        holder = new ViewHolder();
        convertView = inflater.inflate(R.layout.item_mine_share_apprentice, null);
        holder.nameView = (TextView) convertView.findViewById(R.id.item_share_apprentice_name);
        holder.timeView = (TextView) convertView.findViewById(R.id.item_share_apprentice_time);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }
      holder.nameView.setText(items.get(position).getName());
      holder.timeView.setText(DateUtils.formatDateTimeSeconds(items.get(position).getTime()));
      return convertView;
    }
    
    class ViewHolder {
      
      TextView nameView;
      TextView timeView;
    }
  }

  final void dismissLoading() {
    if (loadingDialog != null) {
      // The null check covers calls before showLoading; a finishing activity leaves the dialog
      // alone.
      if (!isFinishing()) {
        loadingDialog.cancel();
      }
    }
  }
  
  @SuppressLint("StaticFieldLeak")
  class DelayedRefreshTask extends AsyncTask<Void, Void, Void> {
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
    protected void onPostExecute(Void result) {
      super.onPostExecute(result);
      if (page == lastPage) {
        Toast.makeText(ApprenticeListActivity.this, Constants.requestDoneMsg, Toast.LENGTH_SHORT).show();
      }
      listView.setRefreshComplete(true);
    }
  }
}
