/*
 * Shows one card per recharge account in a RecyclerView and keeps one card selected, tracked by
 * both its position and its view. Each card gets its QR image (loaded by Glide), account text and
 * remark. Tapping a card moves the highlighted border to it and reports the position to the
 * ItemClickListener. The save button writes the shown QR image to storage, and the open-app button
 * starts an external app picked by the row's app code. Both actions use the Context captured in
 * onCreateViewHolder, and saving casts that Context to Activity.
 */
package com.tech.hope.recharge.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.lottery.adapter.ItemClickListener;
import app.util.ImageUtils;

import com.bumptech.glide.Glide;
import com.tech.hope.gsonbean.RechargeResponse;
import com.tech.jingcai.lottery.R;

import java.io.File;
import java.util.List;

/**
 * 充值账户信息适配器
 */

public class RechargeAccountAdapter extends RecyclerView.Adapter<RechargeAccountAdapter.AccountViewHolder> {
    private List<RechargeResponse.ListBean.ChannelListBean> channelList;
    /**
     * Card view that currently has the selected border; kept so the old card can be reset without
     * rebinding when another card is tapped.
     */
    private View selectedView;
    /**
     * -1 means nothing is selected; it matches no adapter position, so every card starts with the
     * plain border.
     */
    private int selectedPosition = -1;
    private ItemClickListener clickListener;
    /**
     * Set from the parent in onCreateViewHolder, so it is null until a holder has been created;
     * saveQrCode and jumpToPayApp use it for toasts, broadcasts and starting activities.
     */
    private Context context;

    public RechargeAccountAdapter(List<RechargeResponse.ListBean.ChannelListBean> channelList) {
        this.channelList = channelList;
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, final int position) {
        final RechargeResponse.ListBean.ChannelListBean bean = channelList.get(position);
        Glide.with(holder.itemView).load(bean.qrcode).into(holder.qrImage);
        holder.platformText.setText(bean.account);
        holder.nameText.setText(bean.account_name);
        holder.remarkText.setText(bean.show_remark);
        holder.saveButton.setOnClickListener(view -> saveQrCode(holder.qrImage));
        holder.openAppButton.setOnClickListener(view -> jumpToPayApp(bean.app));
        // A recycled view keeps its previous background, so the border is set on every bind from
        // selectedPosition, not only for the selected row.
        holder.itemView.setBackgroundResource(position == selectedPosition
                ? R.drawable.solid_ffffff_stroke_cd3c29_corner3_shape
                : R.drawable.solid_ffffff_stroke_f4f4f4_corner3_shape);
        if(position == selectedPosition){
            // Rebinding the selected row points selectedView at the view that now shows that
            // position.
            selectedView = holder.itemView;
        }
        // The click handler is attached only if a listener was set before this row was bound.
        if(clickListener!=null){
            holder.itemView.setOnClickListener(view -> {
                // Reads the current adapter position instead of the captured one, since rows can
                // move after binding.
                int pos = holder.getAdapterPosition();
                // Tapping the card that is already selected does nothing and does not notify the
                // listener.
                if(pos == selectedPosition){
                    return;
                }
                view.setBackgroundResource(R.drawable.solid_ffffff_stroke_cd3c29_corner3_shape);
                // The old card is reset only when it is a different view. For example, with
                // selectedPosition 2, a tap on position 5 gives card 5 the red-stroke border,
                // returns card 2 to the grey one, then reports 5.
                if(selectedView!=null && selectedView != view){
                    selectedView.setBackgroundResource(R.drawable.solid_ffffff_stroke_f4f4f4_corner3_shape);
                }
                selectedView = view;
                selectedPosition = pos;
                clickListener.onItemClick(view,pos);
            });
        }
    }

    @Override
    public int getItemCount() {
        return channelList==null ? 0:channelList.size();
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new AccountViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recharge_account,parent,false));
    }

    public void setOnItemClickListener(ItemClickListener listener){
        this.clickListener = listener;
    }

    class AccountViewHolder extends RecyclerView.ViewHolder{
        private ImageView qrImage;
        private TextView platformText, nameText, remarkText, saveButton, openAppButton;
        public AccountViewHolder(View itemView) {
            super(itemView);
            qrImage = itemView.findViewById(R.id.iv_QR_code);
            platformText = itemView.findViewById(R.id.tv_platform);
            nameText = itemView.findViewById(R.id.tv_name);
            remarkText = itemView.findViewById(R.id.tv_remark);
            saveButton = itemView.findViewById(R.id.tv_save_qr);
            openAppButton = itemView.findViewById(R.id.tv_open_app);
        }
    }

    /**
     * 保存二维码到本地
     * @param imageView imageView
     */
    private void saveQrCode(ImageView imageView){
        imageView.setDrawingCacheEnabled(true);
        // Measures with UNSPECIFIED specs and copies the drawing cache into a new Bitmap, so the
        // saved image is what the ImageView currently shows.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        imageView.measure(widthMeasureSpec, heightMeasureSpec);
        Bitmap bitmap = Bitmap.createBitmap(imageView.getDrawingCache());
        File file = ImageUtils.saveBitmapToFile((Activity)context, bitmap);
        // After a successful save, a media scanner broadcast makes the file visible to other apps.
        // The toast strips the shared-storage prefix from the path before showing it.
        if(file.exists()){
            Toast.makeText(context,"保存成功,存储路径: "+file.getPath().replace("/storage/emulated/0/",""),Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);
        }else {
            Toast.makeText(context,"保存失败,请查看APP是否有访问存储卡权限",Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * 根据不同APP跳转
     * @param app app名称
     */
    private void jumpToPayApp(String app){
        Uri uri;
        String name = null;
        // Codes "1" to "3" open fixed URI schemes through ACTION_VIEW. Code "4" looks up a launch
        // intent by package name and returns on its own. Any other code leaves uri null.
        switch (app) {
            case "1":
                uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
                name = "支付宝";
                break;
            case "2":
                uri = Uri.parse( "weixin://");
                name = "微信";
                break;
            case "3":
                uri = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456");
                name = "QQ";
                break;
            case "4":
                Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.unionpay");
                if (intent == null) {
                    Toast.makeText(context, "无法跳转到" + "云闪付" + ",请检查是否已安装或登录" + "云闪付", Toast.LENGTH_SHORT).show();
                } else {
                    context.startActivity(intent);
                }
                return;
            default:
                uri = null;
                break;
        }
        // When starting the activity throws, the exception is caught and a toast with the chosen
        // app's name asks the user to check that the app is installed.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "无法跳转到" + name + ",请检查是否已安装或登录" + name, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
