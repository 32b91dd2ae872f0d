/*
 * Fragment listing the plans the user released. onCreateView inflates the layout, binds the grid
 * and empty view, disables pull-to-refresh and starts a request; MyCreateCallback fills myPlans
 * and adapter, fields it shares with CreateListItemClickListener. A loading dialog is shown while
 * the request runs and is closed by the callback or when the view is destroyed.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.lottery.adapter.BuyingPlanAdapter;
import app.network2.OkHttpManager;
import app.network2.request.RequestBuilder;
import app.util.Constants;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.tech.hope.bean.BuyPlanItem;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.List;

//我的合买页面-我发起的  fragment
public class MyCreateFragment extends Fragment {
    PullToRefreshGridView listView;
    TextView emptyView;
    List<BuyPlanItem> myPlans;//我发起的合买计划数据
    BuyingPlanAdapter adapter;//我发起的合买计划适配器
    private LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Data is requested each time the view is created; pull gestures are turned off in
        // bindViews.
        View layout = inflater.inflate(R.layout.fragment_mine_buyingplan_partner, container, false);
        bindViews(layout);
        loadMyPlans();
        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Cancelling here keeps the dialog from outliving the view when no reply has arrived yet.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //获取我创建的合买计划
    private void loadMyPlans() {
        showLoading();
        String url = Constants.baseUrl + "withbet/withbet/my-release";
        RequestBuilder callbuilder = OkHttpManager.newRequestBuilder();
        callbuilder.url(url);
        callbuilder.tag(this);
        // MyCreateCallback handles the reply and also dismisses the loading dialog.
        callbuilder.build().enqueue(new MyCreateCallback(this));
    }

    private void showLoading() {
        // At most one dialog exists; a second call while one is held does nothing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
        }
    }

    private void bindViews(View layout) {
        listView = (PullToRefreshGridView) layout.findViewById(R.id.fragment_my_cobuy_gridview);
        emptyView = (TextView) layout.findViewById(R.id.fragment_my_cobuy_nodata);
        // Pull-to-refresh is turned off, so the grid acts as a plain list.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnItemClickListener(new CreateListItemClickListener(this));
    }

    final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // When the activity is gone or finishing, the dialog and field are left as they are,
            // so onDestroyView can still cancel it.
            if (getActivity() == null || getActivity().isFinishing()) {//关闭loading时，注意activity已结束的情况
                return;
            }
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
