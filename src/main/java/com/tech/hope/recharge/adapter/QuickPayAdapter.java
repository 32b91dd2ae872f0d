/*
 * Shows quick-pay channels as cards, each with a QR image loaded by Glide, an account line and a
 * remark, and tracks one selected card. It keeps selectedPosition, and onBindViewHolder redraws
 * every card's border from it, so the highlight follows the data when holders are recycled.
 * selectedView is kept pointing at the holder that currently shows that position. A click updates
 * both fields and reports the position to the ItemClickListener, which QuickTopUpFragment uses to
 * store the chosen channel's url.
 */
package com.tech.hope.recharge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tech.hope.gsonbean.RechargeResponse;
import com.tech.jingcai.lottery.R;

import java.util.List;

public class QuickPayAdapter extends RecyclerView.Adapter<QuickPayAdapter.QuickPayViewHolder> {
    private List<RechargeResponse.ListBean.ChannelListBean> items;
    private Context context;
    private app.lottery.adapter.ItemClickListener listener;
    private View selectedView;
    /**
     * -1 means nothing is selected yet, so no card starts highlighted.
     */
    private int selectedPosition = -1;

    public QuickPayAdapter(List<RechargeResponse.ListBean.ChannelListBean> items){
        this.items = items;
    }

    @Override
    public QuickPayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new QuickPayViewHolder(LayoutInflater.from(context).inflate(R.layout.item_quick_pay, parent, false));
    }

    @Override
    public void onBindViewHolder(final QuickPayViewHolder holder, final int position) {
        final RechargeResponse.ListBean.ChannelListBean bean = items.get(position);
        Glide.with(holder.itemView).load(bean.qrcode).into(holder.qrCodeImage);
        holder.platformText.setText(bean.account);
        holder.remarkText.setText(bean.show_remark);
        holder.itemView.setBackgroundResource(position == selectedPosition
                ? R.drawable.solid_ffffff_stroke_cd3c29_corner3_shape
                : R.drawable.solid_ffffff_stroke_f4f4f4_corner3_shape);
        // Keeps selectedView in step with recycling. A holder rebound to the selected position
        // becomes the reference, and a holder that held it but now shows another row drops it, so
        // a later click does not repaint an unrelated card.
        if(position == selectedPosition){
            selectedView = holder.itemView;
        }else if(selectedView == holder.itemView){
            selectedView = null;
        }

        if(listener != null){
            holder.itemView.setOnClickListener(v -> {

                //避免再次点击同一View
                if(selectedView == v){
                    return;
                }

                v.setBackgroundResource(R.drawable.solid_ffffff_stroke_cd3c29_corner3_shape);
                //将之前选中的子项效果清除
                if(selectedView != null){
                    selectedView.setBackgroundResource(R.drawable.solid_ffffff_stroke_f4f4f4_corner3_shape);
                }
                selectedView = v;
                // Stored so the highlight survives rebinding; e.g. tapping row 2, scrolling it
                // away and back repaints whichever holder then shows row 2.
                selectedPosition = position;

                listener.onItemClick(v,position);
            });
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class QuickPayViewHolder extends RecyclerView.ViewHolder{

        private ImageView qrCodeImage;
        private TextView platformText;
        private TextView remarkText;

        public QuickPayViewHolder(View view){
            super(view);
            qrCodeImage = view.findViewById(R.id.iv_QR_code);
            platformText = view.findViewById(R.id.tv_platform);
            remarkText = view.findViewById(R.id.tv_remark);
        }
    }

    public void setOnItemClickListener(app.lottery.adapter.ItemClickListener listener){
        this.listener = listener;
    }
}
