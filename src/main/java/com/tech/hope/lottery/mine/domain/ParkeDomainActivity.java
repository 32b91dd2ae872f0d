/*
 * Shows a pull-to-refresh list of site addresses fetched from the server, where each row can be
 * copied to the clipboard or opened in another app. onCreate sets up the top bar and the list,
 * then calls loadDomains, which shows a loading dialog and sends a GET request.
 * ParkeDomainCallback parses the reply, closes the dialog through dismissLoading and fills the
 * domains field, creating the adapter on the first reply. ParkeRefreshListener calls loadDomains
 * again on each pull, and the domains field is shared with the callback, which replaces it only
 * while no adapter exists.
 */
package com.tech.hope.lottery.mine.domain;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.network2.request.GetRequestBuilder;
import app.network2.request.RequestBuilder;
import app.util.Constants;

import com.tech.hope.lottery.base.MyRefreshListView;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.List;

public class ParkeDomainActivity extends AppCompatActivity {

    /**
     * Null until the first reply; ParkeDomainCallback creates it then and afterwards only notifies
     * it.
     */
    ParkeDomainAdapter adapter;
    MyRefreshListView listView;
    /**
     * ParkeDomainCallback reads and refills this list; once the adapter exists it holds this same
     * list, so it must be refilled in place rather than replaced.
     */
    List<String> domains = new ArrayList<>();//站点列表
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parke_domain);
        CommonTopBar commonTopBar = new CommonTopBar(this);
        commonTopBar.setTitle(getString(R.string.parked_domain));
        commonTopBar.setLeftImage(R.drawable.commen_back_selector);
        commonTopBar.setLeftClickListener(view -> finish());

        listView = (MyRefreshListView) findViewById(R.id.refresh_layout);
        // Pulling in either direction reloads the whole list.
        listView.setOnRefreshListener(new ParkeRefreshListener(this));

        //加载域名列表数据
        loadDomains();
    }

    /**
     * Package-visible so the callback can close the dialog; while the activity is finishing it
     * does nothing and the field stays set, and clearing the field lets the next showLoading make
     * a new dialog.
     */
    final void dismissLoading() {
        if (this.loadingDialog != null && !this.isFinishing()) {
            this.loadingDialog.cancel();
            this.loadingDialog = null;
        }

    }


    /**
     * Only one dialog exists at a time; a call while one is open does nothing.
     */
    private void showLoading() {
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this);
            this.loadingDialog.show();
        }

    }


    /**
     * Protected so the refresh listener can call it; every call sends a fresh request to the fixed
     * site-list path under the base URL, answered in ParkeDomainCallback.
     */
    protected void loadDomains() {
        showLoading();
        String url = Constants.baseUrl + "app/app/website";
        RequestBuilder builder = OkHttpManager.newRequestBuilder();
        builder.url(url);
        ((GetRequestBuilder) builder).build().execute(new ParkeDomainCallback(this));
    }

    /**
     * Non-static inner class so row clicks can reach the activity's clipboard service and
     * startActivity.
     */
    class ParkeDomainAdapter extends BaseAdapter {
        private Context context;
        //站点集合
        private List<String> domains;

        ParkeDomainAdapter(Context _context, List<String> domains) {
            context = _context;
            this.domains = domains;
        }

        @Override
        public int getCount() {
            // A null list shows no rows instead of failing.
            return domains == null ? 0 : domains.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the address; the address must be read from the list.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressLint("SetTextI18n")
        public View getView(int position, View _view, ViewGroup parent) {
            // Rows are recycled: a view is inflated only when none is passed in, and its holder is
            // kept in the view tag to skip repeated findViewById calls.
            DomainViewHolder holder;
            if (_view == null) {
                holder = new DomainViewHolder();
                _view = LayoutInflater.from(context).inflate(R.layout.item_parke_domain,
                        parent, false);
                holder.speedText = (TextView) _view.findViewById(R.id.tv_network_speed);
                holder.domainText = (TextView) _view.findViewById(R.id.tv_domain);
                holder.copyText = (TextView) _view.findViewById(R.id.tv_copy);
                holder.openText = (TextView) _view.findViewById(R.id.tv_open);
                _view.setTag(holder);
            } else {
                holder = (DomainViewHolder) _view.getTag();
            }
            //站点网址
            String domain = domains.get(position);
            //速度
            int speed = (int) (Math.random() * 70 + 1) + 30;
            // The speed is random, not measured: (int)(Math.random() * 70 + 1) is 1 to 70, plus 30
            // gives 31 to 100; for example 0.5 gives 36 + 30 = 66ms, and it changes on every
            // redraw.
            holder.speedText.setText(speed + "ms");
            holder.domainText.setText(domain);

            // Listeners are set on every bind so a recycled row copies and opens its current
            // address, not the one it was first built for.
            holder.copyText.setOnClickListener(v -> {
                ClipboardManager cm = (ClipboardManager) ParkeDomainActivity.this.getSystemService(CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", domain);
                cm.setPrimaryClip(mClipData);
                Toast.makeText(context, "复制成功", Toast.LENGTH_LONG).show();
            });

            holder.openText.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(domain));
                startActivity(intent);
            });

            return _view;
        }


        /**
         * Holds the four row views looked up once per inflated row.
         */
        private class DomainViewHolder {
            private TextView speedText;
            private TextView domainText;
            private TextView copyText;
            private TextView openText;
        }
    }
}
