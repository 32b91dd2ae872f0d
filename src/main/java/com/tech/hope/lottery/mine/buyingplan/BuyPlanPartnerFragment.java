/*
 * Lists the plans the user has joined in a grid that can be pulled in both directions, one page at
 * a time. onCreateView binds the grid, sets the pull labels and PartnerRefreshListener, shows a
 * loading dialog and requests the current page. PartnerListCallback fills plans, totalPage and
 * adapter and hides the dialog. PartnerRefreshListener changes page, calls loadPlans and starts a
 * RefreshTask, which ends the refresh animation a second later. The shared fields are
 * package-visible for those two classes.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.lottery.adapter.BuyingPlanAdapter;
import app.network2.OkHttpManager;
import app.network2.request.PostRequestBuilder;
import app.util.Constants;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.tech.hope.bean.BuyPlanItem;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.List;

/**
 * 我的合买我参与界面
 */
public class BuyPlanPartnerFragment extends Fragment {

    /**
     * These five fields are read and written by PartnerListCallback and PartnerRefreshListener,
     * not only by this class.
     */
    PullToRefreshGridView gridView;
    TextView emptyView;
    List<BuyPlanItem> plans;
    BuyingPlanAdapter adapter;

    //（分页中的参数）：page页码，从0开始
    int page = 0;
    /**
     * Created in showLoading; onDestroyView sets it back to null.
     */
    private LoadingDialog loadingDialog;
    //（分页中的参数）：总页数
    int totalPage = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_buyingplan_partner, container, false);
        bindViews(view);
        //设置上拉或者下拉刷新数据
        initRefresh();
        // The dialog is shown before loadPlans so that the callback's hideLoading has a dialog to
        // close.
        showLoading();
        //加载我的数据
        loadPlans();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Nulling the field makes any later hideLoading call from a late response skip the dialog.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 网络请求时，加载旋转提示浮层
     */
    private void showLoading() {
        //LoadingDialog 圆圈等待类
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
    }

    /**
     * 对于GridView上拉下拉刷新的设置
     */
    private void initRefresh() {
        //下拉时的提示文字
        com.handmark.pulltorefresh.library.a_2 startLabels = gridView
                .b(true, false);
        // These labels are for pulling down; the second set, from b(false, true), is for pulling
        // up.
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("放开以刷新");// 下拉达到一定距离时，显示的提示

        //上拉时的提示文字
        com.handmark.pulltorefresh.library.a_2 endLabels = gridView
                .b(false, true);
        endLabels.setPullLabel("上拉加载更多");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("放开以刷新");// 上拉达到一定距离时，显示的提示

        //设置刷新回调
        PartnerRefreshListener partnerRefreshListener = new PartnerRefreshListener(this);
        // Mode BOTH, set in bindViews, lets both of the listener's methods be triggered.
        gridView.setOnRefreshListener(partnerRefreshListener);
    }


    /**
     * （分页中的参数）：count，每页显示的条数
     */
    final void loadPlans() {
        // Unlike the betting list request, this one sends no plan id, only count and the page
        // field.
        String url = Constants.baseUrl + "withbet/withbet/my-with";
        PostRequestBuilder postBuilder = OkHttpManager.newPostRequest();//发送请求
        postBuilder.url(url);
        postBuilder.tag(this);
        postBuilder.addParam("count", "" + Constants.pageSize);
        postBuilder.addParam("page", "" + page);
        // The reply is handled by PartnerListCallback, which resets the list when page is 0 and
        // appends to it otherwise.
        postBuilder.build().enqueue(new PartnerListCallback(this));//网络回调
    }

    /**
     * 绑定布局文件的控件
     */
    private void bindViews(View view) {
        //自定义gridview
        gridView = (PullToRefreshGridView) view.findViewById(R.id.fragment_my_cobuy_gridview);
        //提示内容
        emptyView = (TextView) view.findViewById(R.id.fragment_my_cobuy_nodata);
        //设置刷新模式
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        //设置列表的item点击监听
        gridView.setOnItemClickListener(new BettingListItemClickListener(this));
    }

    /**
     * Cancels only a dialog that is showing.
     */
    final void hideLoading() {
        //等待浮层关闭
        if (loadingDialog != null && loadingDialog.isShowing()) {

            // While the activity is gone or finishing, the dialog is left alone; onDestroyView
            // cancels it later.
            if (getActivity() == null || getActivity().isFinishing()) {

                return;
            }
            loadingDialog.cancel();
        }
    }

    //刷新结束任务
    @SuppressLint("StaticFieldLeak")
    class RefreshTask extends AsyncTask<Void, Void, Void> {

        /**
         * 在后台等待1秒
         */
        @Override
        protected Void doInBackground(Void... voids) {
            // Sleeps on the background thread so the UI thread stays free. An interrupt only ends
            // the wait early.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * 后台任务执行完后，会调用这个方法
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // page equal to totalPage means there are no more pages. For example, with totalPage 3
            // the message appears once pulling up has moved page from 2 to 3.
            if (page == totalPage && getActivity() != null) {
                Toast.makeText(getActivity(), Constants.requestDoneMsg, Toast.LENGTH_SHORT).show();
            }
            // Runs on the UI thread after the wait, so the grid can be updated here.
            gridView.setRefreshComplete(true);//刷新完成设置
        }
    }
}
