/*
 * Shared base for the activity-center list screens. onCreateView inflates a tab strip, a
 * pull-to-refresh list and an empty-state label, then passes control to subclass hooks for tabs,
 * listeners and data. Paging lives in pageIndex and totalPages: ListRefreshListener advances or
 * resets them before calling loadData again, and LoadTask ends the refresh animation a second
 * later. A loading dialog is shown once per view creation and removed by hideLoading, and
 * onDestroy asks the network manager to cancel work keyed by this fragment.
 */
package com.tech.hope.lottery.mine.activitycenter;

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

import app.network2.OkHttpManager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tech.hope.widget.HorionzalViewFlowLine;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

public abstract class ActivityCenterBaseFragment extends Fragment {

    public HorionzalViewFlowLine flowLayout;
    protected TextView moreText;
    protected PullToRefreshListView listView;
    protected TextView emptyText;
    private LoadingDialog loadingDialog;

    /**
     * Zero-based page that is requested next; ListRefreshListener resets it to 0 or moves it
     * toward totalPages.
     */
    public int pageIndex = 0;
    public int totalPages = 0;
    /**
     * Tab index that starts selected when the tabs are built; selectedType is the value sent with
     * requests.
     */
    public int activityType = 0;

    public int selectedType = 0;

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's own layout parameters are not applied; the
        // matching lint warning is suppressed above.
        View root = inflater.inflate(R.layout.commen_change_more, null);

        // Views must be bound before the hooks run, because loadTabs and bindListeners use these
        // fields; a subclass's loadTabs may already start a request here.
        bindViews(root);
        loadTabs();
        bindRefresh();
        bindListeners();
        showLoading();

        return root;

    }

    private void bindViews(View root) {
        flowLayout = (HorionzalViewFlowLine) root.findViewById(R.id.recording_account_scrollview);
        moreText = (TextView) root.findViewById(R.id.recording_account_more);
        listView = (PullToRefreshListView) root.findViewById(R.id.recording_account_listview);
        emptyText = (TextView) root.findViewById(R.id.recording_account_no);
    }

    private void bindRefresh() {
        listView.setOnRefreshListener(new ListRefreshListener(this));
    }

    protected abstract void bindListeners();

    protected abstract void loadTabs();

    protected abstract void loadData();

    public void showLoading() {
        // The null check keeps a second call from stacking another dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        OkHttpManager.getDefault().cancel(this);
        super.onDestroy();
    }

    public void hideLoading() {
        // Skips dismissal when the host activity is gone or finishing, and in that case the dialog
        // reference is kept.
        if (loadingDialog != null && getActivity() != null && !getActivity().isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    // Waits briefly, then ends the pull-to-refresh animation
    @SuppressLint("StaticFieldLeak")
    class LoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The one-second pause runs off the main thread; onPostExecute then stops the
                // refresh indicator on the main thread, even after an interruption.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            listView.setRefreshComplete(true);
        }
    }

}
