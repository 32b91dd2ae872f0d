/*
 * Loads one order by its number, lists each bet in it and lets the user revoke the order. onCreate
 * reads the order number and a flag from the intent, wires the views and starts loadOrderDetail.
 * The detail, revoke and logo responses go to callbacks that receive this activity and work on its
 * package-visible fields. A shared loading dialog is shown by showLoading and cleared by
 * dismissLoading. On back, the flag and the revoked state decide whether result 79 is returned to
 * the screen that opened this one.
 */
package com.tech.hope.lottery.mine.recording;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.util.Constants;
import app.util.Logger;
import app.util.NumberUtils;

import com.tech.hope.bean.BettingOrderDetailsInfo;
import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.CommonCustomDialog;
import com.tech.hope.widget.LoadingDialog;
import com.tech.hope.widget.TwoButtonDialog;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 投注订单详情页
 *
 */
public class BettingOrderDetailsActivity extends Activity
{
    
    /**
     * Taken from the "betting_order_num" extra; used in both the detail and the revoke URL.
     */
    private String orderNum;// 订单号
    
    private LoadingDialog loadingDialog;
    
    /**
     * Created empty in onCreate before any request, so the adapter's getCount never sees null.
     */
    ArrayList<BettingOrderDetailsInfo> orders;
    
    ListView listView;
    
    Button cancelButton;
    
    /**
     * 33 or 34 selects which list is told about a revoke on back; any other value returns no
     * result.
     */
    int flag;
    
    /**
     * Sent with the revoke request; if it is still null, the string "null" goes into the URL.
     */
    String platformType; // 彩种类型分两种：现金彩种和信用彩种
    
    Bitmap logo;

    String remark = null;
    
    /**
     * Checked on back to decide whether result 79 is returned.
     */
    boolean revoked = false;// 是否撤销过
    
    @Override
    public void onBackPressed()
    {
        // E.g. opened with flag 34 after a revoke, this returns 79 and AppendRecordingActivity
        // reloads its list on request 34.
        if (flag == 33 && revoked)
        {
            // 撤销了投注订单
            setResult(79, new Intent(BettingOrderDetailsActivity.this, BettingRecordingActivity.class));
        }
        else if (flag == 34 && revoked)
        {
            // 撤销了追号订单
            setResult(79, new Intent(BettingOrderDetailsActivity.this, AppendRecordingActivity.class));
        }
        // setResult runs before finish, which is required for the result to reach the opener.
        finish();
        super.onBackPressed();
        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_recording_betting_orderlist);
        AppManager.getInstance().addActivity(new WeakReference<>(this));
        // Initialised before initViews and loadOrderDetail so the list has a backing collection
        // from the start.
        orders = new ArrayList<>();
        Intent intent = getIntent();
        orderNum = intent.getStringExtra("betting_order_num");
        flag = intent.getIntExtra("flag", 0);
        initViews();
        loadOrderDetail();
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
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
    
    class BettingOrderAdapter extends BaseAdapter
    {
        
        private LayoutInflater inflater;
        
        BettingOrderAdapter()
        {
            inflater = LayoutInflater.from(BettingOrderDetailsActivity.this);
            
        }
        
        @Override
        public int getCount()
        {
            return orders.size();
        }
        
        @Override
        public Object getItem(int position)
        {
            return position;
        }
        
        @Override
        public long getItemId(int position)
        {
            return position;
        }
        
        @SuppressLint({"InflateParams", "SetTextI18n", "DefaultLocale"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            BettingOrderViewHolder holder;
            if (convertView == null)
            {
                // Inflated without a parent, so the row root's layout parameters are not applied.
                convertView = inflater.inflate(R.layout.item_mine_recording_betting_list, null);
                holder = new BettingOrderViewHolder();
                holder.typeView = (TextView)convertView.findViewById(R.id.recording_betting_item_type);
                holder.noteView = (TextView)convertView.findViewById(R.id.recording_betting_item_note);
                holder.periodsView = (TextView)convertView.findViewById(R.id.recording_betting_item_periods);
                holder.timeView = (TextView)convertView.findViewById(R.id.recording_betting_item_time);
                holder.accountView = (TextView)convertView.findViewById(R.id.recording_betting_item_account);
                holder.statusView = (TextView)convertView.findViewById(R.id.recording_bettting_item_status);
                convertView.setTag(holder);
            }
            else
            {
                holder = (BettingOrderViewHolder)convertView.getTag();
            }
            holder.typeView.setText(orders.get(position).getLotteryName());
            holder.noteView.setText("共" + orders.get(position).getBetCount() + "注");
            // The periods and time views are reused here for the play name and the bet content.
            holder.periodsView.setText(orders.get(position).getPlayName());
            holder.timeView.setText(orders.get(position).getBetContent());
            // Stake = bet amount × integer multiple, e.g. 2 × 3 = 6; a non-integer multiple such
            // as "2.5" throws NumberFormatException.
            Double money = NumberUtils.multiply2(Double.parseDouble(orders.get(position).getBetAmount()), Integer.parseInt(orders.get(position).getMultiple()));
            holder.accountView.setText("投注" + NumberUtils.formatThreeDecimals(money) + "元");
            holder.statusView.setText(orders.get(position).getStatus());
            // The color string from the bean must be one Color.parseColor accepts, such as
            // "#FF0000", or it throws IllegalArgumentException.
            holder.statusView.setTextColor(Color.parseColor(orders.get(position).getShowColor()));
            return convertView;
        }
        
        private class BettingOrderViewHolder
        {
            TextView typeView, noteView, periodsView, timeView, accountView, statusView;
        }
        
    }
    
    private void initViews()
    {
        listView = (ListView)findViewById(R.id.recording_betting_orderlist);
        cancelButton = (Button)findViewById(R.id.recording_betting_cancel);
        final CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.title_lottery_order));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new BettingOrderBackListener(this));
        listView.setOnItemClickListener(new BettingOrderItemClickListener(this));
        cancelButton.setOnClickListener(new BettingOrderConfirmListener(this));
    }
    
    /*
     * 展示确定撤销提示框
     */
    final void showRevokeConfirm()
    {
        // Made non-cancellable so the dialog closes only through one of its two buttons;
        // OrderDialogListener gets both this activity and the dialog.
        TwoButtonDialog dialog = new TwoButtonDialog(this, "确认要撤销订单？", "取消", "确认");
        dialog.setCancelable(false);
        dialog.show();
        dialog.setListener(new OrderDialogListener(this, dialog));
    }
    
    /*
     * 显示加载动画
     */
    private void showLoading()
    {
        // Only one loading dialog exists at a time; a call while one is showing does nothing.
        if (loadingDialog == null)
        {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }
    
    /*
     * 撤销订单
     */
    final void revokeOrder()
    {
        showLoading();
        // Revokes by order number and platform type; the response is handled by
        // CancelOrderCallback.
        String url = Constants.baseUrl + "lottery/game/revoke-order?number=" + orderNum + "&platform_type=" + platformType;
        OkHttpManager.newRequestBuilder().url(url).build().enqueue(new CancelOrderCallback(this));
    }
    
    /*
     * 加载订单详情
     */
    final void loadOrderDetail()
    {
        showLoading();
        String url = Constants.baseUrl + "lottery/game/order-detail?order_num=" + orderNum;
        Logger.verbose("BettingOrderDetailsActivity", "彩票订单详情的url : " + url);
        OkHttpManager.newRequestBuilder().url(url).build().enqueue(new OrderDetailsCallback(this));
    }
    
    /**
     * 请求图标url
     *
     * @param img 图标url
     */
    final void requestUrl(String img)
    {
        // The image string is used as the full URL; LogoCallback handles the downloaded logo.
        OkHttpManager.newRequestBuilder().url(img).build().enqueue(new LogoCallback(this));
    }
    
    /*
     * 显示若数据异常的提示框
     */
    final void showMessage(String content, boolean flag)
    {
        // Non-cancellable, so the message closes only through its confirm button, whose listener
        // gets the flag.
        CommonCustomDialog dialog = new CommonCustomDialog(this, content, getString(R.string.str_dialog_btn), -1);
        dialog.setCancelable(false);
        dialog.setConfirmListener(new ConfirmListener(this, flag));
        dialog.show();
    }
    
    /*
     * 关闭加载动画
     */
    final void dismissLoading()
    {
        // Skipped while the activity is finishing; otherwise it dismisses the dialog and clears
        // the reference so the next showLoading creates a new one.
        if (loadingDialog != null && !isFinishing())
        {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
    
}
