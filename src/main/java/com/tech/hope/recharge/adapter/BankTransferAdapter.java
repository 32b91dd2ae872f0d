/*
 * Lists bank-transfer receiving accounts in a RecyclerView, one card per ChannelListBean showing
 * bank name, account, payee name and remark. Buttons copy each of the first three to the system
 * clipboard, and a link opens the matching payment app. A row click outlines the tapped card,
 * restores the previous card's border and passes the position to the ItemClickListener, which
 * QuickTopUpFragment uses to record the chosen account and its amount limits. The Context captured
 * in onCreateViewHolder is reused for the clipboard, toasts and app launches, so those work only
 * after a view holder has been created.
 */
package com.tech.hope.recharge.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.lottery.adapter.ItemClickListener;

import com.tech.hope.gsonbean.RechargeResponse;
import com.tech.jingcai.lottery.R;

import java.util.List;

public class BankTransferAdapter  extends RecyclerView.Adapter<BankTransferAdapter.BankTransferViewHolder>{
    private List<RechargeResponse.ListBean.ChannelListBean> items;
    private ItemClickListener listener;
    private Context context;
    /**
     * The card currently drawn with the selected border; it is kept as a View rather than a
     * position, so it points at whichever row object was last tapped.
     */
    private android.view.View selectedView;

    public BankTransferAdapter(List<RechargeResponse.ListBean.ChannelListBean> items){
        this.items = items;
    }

    @Override
    public BankTransferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cached for copyToClipboard and launchPaymentApp, which have no parent view of their own.
        context = parent.getContext();
        return new BankTransferViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_transfer, parent, false));
    }

    @Override
    public void onBindViewHolder(final BankTransferViewHolder holder,final int position) {
        final RechargeResponse.ListBean.ChannelListBean bean = items.get(position);

        holder.bankNameText.setText(bean.bank_name);
        // Each copy button copies the value bound from this bean, and recycled holders get new
        // listeners on every bind.
        holder.copyNameButton.setOnClickListener(v -> copyToClipboard(bean.bank_name));

        holder.accountText.setText(bean.account);
        holder.copyAccountButton.setOnClickListener(v -> copyToClipboard(bean.account));

        holder.incomeNameText.setText(bean.account_name);
        holder.copyIncomeButton.setOnClickListener(v -> copyToClipboard(bean.account_name));

        holder.remarkText.setText(bean.show_remark);

        // Kept in a local so the click lambda opens this row's channel.
        String channel = bean.app;
        holder.openAppText.setOnClickListener(v -> {
            launchPaymentApp(channel);
        });

        // Row clicks are wired only if a listener was set before binding; rows bound earlier get
        // no click handler.
        if(listener != null){
            holder.itemView.setOnClickListener(v -> {

                //避免再次点击同一View
                if(selectedView == v){
                    return;
                }

                v.setBackgroundResource(R.drawable.solid_ffffff_stroke_cd3c29_corner3_shape);
                //将之前选中的子项效果清除
                if (selectedView != null) {
                    selectedView.setBackgroundResource(R.drawable.solid_ffffff_stroke_f4f4f4_corner3_shape);
                }
                selectedView = v;

                // The bound position is passed, so the caller indexes the same list the adapter
                // holds.
                listener.onItemClick(v,position);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    class BankTransferViewHolder extends RecyclerView.ViewHolder{

        private TextView bankNameText;
        private Button copyNameButton;
        private TextView accountText;
        private Button copyAccountButton;
        private TextView incomeNameText;
        private Button copyIncomeButton;
        private TextView remarkText;
        private TextView openAppText;

        public BankTransferViewHolder(View view){
            super(view);
            bankNameText = view.findViewById(R.id.tv_bank);
            copyNameButton = view.findViewById(R.id.tv_copy1);
            accountText = view.findViewById(R.id.tv_account);
            copyAccountButton = view.findViewById(R.id.tv_copy2);
            incomeNameText = view.findViewById(R.id.tv_income);
            copyIncomeButton = view.findViewById(R.id.tv_copy3);
            remarkText = view.findViewById(R.id.tv_remark);
            openAppText = view.findViewById(R.id.tv_open_app);
        }
    }

    /**
     * Maps the channel code to a deep-link URI and display name, then fires an ACTION_VIEW intent.
     * Code 4 instead asks the package manager for a launch intent and returns early, so it never
     * reaches the shared try block. Any other code leaves uri and appName null and still reaches
     * the try block.
     */
    private void launchPaymentApp(String channel) {
        Uri uri = null;
        String appName = null;
        switch (channel) { //1支付宝，2微信，3QQ，4云闪付
            case "1":
                uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
                appName = "支付宝";
                break;
            case "2":
                uri = Uri.parse("weixin://");
                appName = "微信";
                break;
            case "3":
                uri = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456");
                appName = "QQ";
                break;
            case "4":
                Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.unionpay");
                if(intent == null){
                    Toast.makeText(context, "无法跳转到" + "云闪付" + ",请检查是否已安装或登录" + "云闪付", Toast.LENGTH_SHORT).show();
                }else{
                    context.startActivity(intent);
                }
                return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK allows the start to work from a Context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "无法跳转到" + appName + ",请检查是否已安装或登录" + appName, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    //实现文本复制功能
    private void copyToClipboard(String account) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", account);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
    }

    /**
     * Must be called before rows are bound for row clicks to reach the listener.
     */
    public void setOnItemClickListener(ItemClickListener listener){
        this.listener = listener;
    }
}
