/*
 * Bank-card picker used during withdrawal. onCreate registers the activity with AppManager through
 * a weak reference, sets up the top bar, list and click listeners, and posts a request for the
 * user's cards. SelectedCardCallback receives that reply while the loading dialog is shown.
 * CardAdapter draws each entry of cards as a bank icon loaded through Universal Image Loader, next
 * to the bank name.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.network2.request.PostRequest;
import app.network2.request.RequestBuilder;
import app.util.Constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.tech.hope.bean.BankCard;
import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 类描述：提现时候选择银行卡页面
 */

public class WithdrawSelectedCardActivity extends Activity {

    ListView listView;

    private LoadingDialog loadingDialog = null;

    /**
     * Does nothing if a dialog already exists, so only one loader is shown at a time.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_withdraw_bindcard_commen);

        // Held through a WeakReference, so the registry entry alone does not keep the activity
        // from being garbage-collected.
        AppManager.getInstance().addActivity(new WeakReference<Activity>(this));

        initView();
        loadCards();
    }


    /**
     * Card list read by CardAdapter; getCount calls size on it, so it must be filled before an
     * adapter is attached.
     */
    ArrayList<BankCard> cards;


    class CardAdapter extends BaseAdapter {
        private class CardViewHolder {
            ImageView icon;
            TextView name;
        }

        private LayoutInflater inflater = null;
        private ImageLoader imageLoader = null;
        private DisplayImageOptions options;

        /**
         * Display options are built once per adapter, not once per row. The shared ImageLoader
         * gets the default configuration whenever this.imageLoader.isInited() is false.
         */
        public CardAdapter() {
            this.inflater = LayoutInflater.from(WithdrawSelectedCardActivity.this);
            this.imageLoader = ImageLoader.getInstance();
            if (!this.imageLoader.isInited()) {
                this.imageLoader.init(ImageLoaderConfiguration.createDefault(WithdrawSelectedCardActivity.this));
            }
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            // The generic card drawable shows while an icon loads and for a card with no icon URL.
            builder.showImageOnLoading(R.drawable.recharge_payment_bankcar);
            builder.showImageForEmptyUri(R.drawable.recharge_payment_bankcar);
            // Icons are cached in memory and on disk, so rows scrolled back into view need not
            // refetch them.
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            // RGB_565 stores 2 bytes per pixel instead of 4 and drops the alpha channel.
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            this.options = builder.build();
        }

        @Override
        public int getCount() {
            return cards.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            CardViewHolder holder = null;
            // Rows are inflated once and reused through the CardViewHolder tag, so findViewById
            // runs only for new rows.
            if (view == null) {
                view = this.inflater.inflate(R.layout.item_mine_withdraw_selectcardlist, null);
                holder = new CardViewHolder();
                holder.icon = (ImageView)view.findViewById(R.id.item_withdraw_selectedcardleft);
                holder.name = (TextView)view.findViewById(R.id.item_withdraw_selectedname);

                view.setTag(holder);
            } else {
                holder = (CardViewHolder)view.getTag();
            }
            // The icon loads asynchronously into the row's ImageView; the name is set at once.
            this.imageLoader.displayImage(cards.get(i).getIconUrl(), holder.icon, this.options);
            holder.name.setText(cards.get(i).getBankName());

            return view;
        }
    }



    private void loadCards() {
        showLoading();

        String url = Constants.baseUrl + "bank/bank/my-bank-card";

        // Sent as a POST with no parameters.
        RequestBuilder builder = OkHttpManager.newPostRequest();
        builder.url(url);
        ((PostRequest)builder).build().execute(new SelectedCardCallback(this));
    }

    private void initView() {
        listView = (ListView)findViewById(R.id.withdraw_commenlist);

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.str_withdraw_selectedcard1));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new SelectedCardBackClickListener(this));

        listView.setOnItemClickListener(new SelectedCardItemClickListener(this));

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

    final void hideLoading() {
        // Skipped while the activity is finishing, so loadingDialog keeps its value in that case.
        if (loadingDialog != null && !this.isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
