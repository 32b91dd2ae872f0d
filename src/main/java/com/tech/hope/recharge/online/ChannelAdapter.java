/*
 * Lists recharge channels as radio buttons in a RecyclerView and keeps one checked by remembering
 * its button and position. Checking a row unchecks the previous button, records the new one and
 * tells the ItemClickListener. Binding row 0 while nothing is selected clicks it, so the first
 * channel is chosen automatically.
 */
package com.tech.hope.recharge.online;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import app.lottery.adapter.ItemClickListener;

import com.tech.hope.gsonbean.RechargeResponse;
import com.tech.jingcai.lottery.R;

import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {
    private List<RechargeResponse.ListBean.ChannelListBean> channels;
    private RadioButton selectedButton;
    private int selectedPosition = -1;
    private ItemClickListener listener;

    public ChannelAdapter(List<RechargeResponse.ListBean.ChannelListBean> channels) {
        this.channels = channels;
    }

    @Override
    public void onBindViewHolder(final ChannelViewHolder holder, final int position) {
        RechargeResponse.ListBean.ChannelListBean channelListBean = channels.get(position);
        holder.radioButton.setText(channelListBean.support_name);
        // The old handler is removed before setChecked, so restoring a recycled row's checked
        // state does not fire the selection callback.
        holder.radioButton.setOnCheckedChangeListener(null);
        holder.radioButton.setChecked(position == selectedPosition);
        if(position == selectedPosition){
            selectedButton = holder.radioButton;
        }
        if(listener!=null){
            // It acts only on checking; unchecking is ignored. Rows bound before a listener was
            // set get no handler.
            holder.radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if(!isChecked){
                    return;
                }
                if(selectedButton!=null && selectedButton!=buttonView){
                    // Unchecking the old button runs its handler again, which returns at once
                    // because isChecked is false.
                    selectedButton.setChecked(false);
                }
                selectedButton = (RadioButton) buttonView;
                selectedPosition = position;
                listener.onItemClick(buttonView,position);
            });
        }
        // Clicking the first row while no channel is selected checks it, so the first channel
        // starts selected and the listener hears of it.
        if(position==0 && selectedPosition<0){
            holder.itemView.performClick();
        }
    }

    @Override
    public int getItemCount() {
        return channels==null ? 0:channels.size();
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_payment_channel,parent,false));
    }

    public void setOnChannelSelectedListener(ItemClickListener listener){
        this.listener = listener;
    }

    class ChannelViewHolder extends RecyclerView.ViewHolder{
        private RadioButton radioButton;
        public ChannelViewHolder(View itemView) {
            super(itemView);
            // The root view of the inflated row layout is the RadioButton itself.
            radioButton = (RadioButton) itemView;
        }
    }
}
