/*
 * Shows the user's bank cards in a list and lets the user add one. onCreate sets up the views and
 * top bar, then posts a request to the my-bank-card endpoint; the reply goes to
 * BankCardListCallback. The cards, adapter and emptyView fields are package-visible, so classes in
 * this package can reach them. Adding a card starts one of two screens for a result, and a
 * matching result reloads the list. One LoadingDialog field is shared by showLoading,
 * cancelLoading and onDestroy.
 */
package com.tech.hope.lottery.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.lottery.mine.withdraw.WithdrawAddCardActivity;
import com.tech.hope.lottery.mine.withdraw.WithdrawBindCardActivity;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;

public class MyBankCardListActivity extends Activity
{
    String TAG = "MyBankCardListActivity";
    ListView listView;
    BankCardAdapter adapter;
    TextView emptyView;
    /**
     * Null means no dialog is held: showLoading creates one only when it is null, and both cancel
     * paths set it back to null.
     */
    private LoadingDialog loadingDialog;
    /**
     * Cards backing the adapter; BankCardAdapter reads this list on every call, so it must be set
     * before the adapter is attached.
     */
    ArrayList<BankCard> cards;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 26, the code goToAddCard uses, together with result code 71 reloads
        // the list; any other result leaves the list as it is.
        if (requestCode == 26 && resultCode == 71)
        {
            loadBankCards();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_setting_bankcard);
        initViews();
        loadBankCards();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancels the dialog even while the activity is finishing, a case that cancelLoading
        // skips.
        if (loadingDialog != null)
        {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    final void cancelLoading()
    {
        // Skipped while the activity is finishing, in which case onDestroy cancels the dialog
        // instead.
        if (loadingDialog != null && !this.isFinishing())
        {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    private void loadBankCards()
    {
        // The dialog is shown before the request is enqueued, and the reply goes to a new
        // BankCardListCallback that holds this activity.
        showLoading();
        String url = Constants.baseUrl + "bank/bank/my-bank-card";
        RequestBuilder requestBuilder = OkHttpManager.newPostRequest();
        requestBuilder.url(url);
        ((PostRequest) requestBuilder).build().enqueue(new BankCardListCallback(this));
    }

    private void initViews()
    {
        listView = (ListView) findViewById(R.id.mine_setting_bankcard_listview);
        emptyView = (TextView) findViewById(R.id.mine_setting_bankcard_nodata);
        // The left top-bar button gets a FinishClickListener; the right one, labelled with the
        // add-card string, calls goToAddCard.
        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.title_bank_list));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setRightText(getString(R.string.str_withdraw_addcard));
        topBar.setLeftClickListener(new FinishClickListener(this));
        topBar.setRightClickListener(new BankCardAddClickListener(this));
    }

    private void showLoading()
    {
        // A second call while a dialog is held does nothing, so repeated loads show only one
        // dialog.
        if (loadingDialog == null)
        {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    final void goToAddCard()
    {
        // When the stored pay value is "0" the bind-card screen opens, otherwise the add-card
        // screen. Both get from_setting true and request code 26, so their result comes back to
        // onActivityResult.
        String cardInfo = AppPreferences.getInstance().getPay();
        if (cardInfo.equals("0"))
        {
            Intent intent = new Intent(this, WithdrawBindCardActivity.class);
            intent.putExtra("from_setting", true);
            startActivityForResult(intent, 26);
        }
        else
        {
            Intent intent = new Intent(this, WithdrawAddCardActivity.class);
            intent.putExtra("from_setting", true);
            startActivityForResult(intent, 26);
        }
    }

    /**
     * Adapter over the outer cards list; each row shows the card's icon, bank name and card
     * number.
     */
    class BankCardAdapter extends BaseAdapter
    {
        public BankCardAdapter()
        {
            super();
            // ImageLoader is a shared singleton, so it is initialised with default settings only
            // if nothing has initialised it yet.
            if (!imageLoader.isInited())
            {
                imageLoader.init(ImageLoaderConfiguration.createDefault(MyBankCardListActivity.this));
            }
            // The bank card placeholder appears while loading and for an empty URL. Images are
            // cached in memory and on disk and decoded as RGB_565, which uses 2 bytes per pixel
            // instead of 4.
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.showImageOnLoading(R.drawable.recharge_payment_bankcar);
            builder.showImageForEmptyUri(R.drawable.recharge_payment_bankcar);
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            this.displayOptions = builder.build();
        }

        @Override
        public int getCount()
        {
            return cards.size();
        }

        @Override
        public Object getItem(int position)
        {
            // Returns the position itself, not the BankCard, so callers must index cards
            // themselves.
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated, and its views are cached in a ViewHolder
            // tag, only when convertView is null.
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.item_mine_setting_bankcard, parent, false);
                holder = new ViewHolder();
                holder.logo = (ImageView) convertView.findViewById(R.id.item_setting_bankcard_logo);
                holder.title = (TextView) convertView.findViewById(R.id.item_setting_bankcard_title);
                holder.number = (TextView) convertView.findViewById(R.id.item_setting_bankcard_number);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            // Every bind sets all three views, so a recycled row shows the current card rather
            // than the previous one.
            this.imageLoader.displayImage(cards.get(position).getIconUrl(), holder.logo, displayOptions);
            holder.title.setText(cards.get(position).getBankName());
            holder.number.setText(cards.get(position).getCardNumber());
            return convertView;
        }

        private class ViewHolder
        {
            ImageView logo;
            TextView title;
            TextView number;
        }

        /**
         * Field initialisers run before the constructor body, so inflater and imageLoader are
         * ready when the constructor checks isInited.
         */
        private LayoutInflater inflater = LayoutInflater.from(MyBankCardListActivity.this);
        private ImageLoader imageLoader = ImageLoader.getInstance();
        private DisplayImageOptions displayOptions;
    }
}
