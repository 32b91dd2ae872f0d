/*
 * Lists payment type names as radio buttons in a RecyclerView and keeps one checked by remembering
 * the last checked button. Checking a row unchecks that button, stores the new one and reports its
 * position to the ItemClickListener. No selected position is kept, so binding sets only the text
 * and no row starts checked.
 */
package com.tech.hope.recharge.online;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import app.lottery.adapter.ItemClickListener;

import com.tech.jingcai.lottery.R;

import java.util.List;

/**
 * 支付渠道
 */
public class PaymentTypeAdapter extends RecyclerView.Adapter<PaymentTypeAdapter.PaymentTypeViewHolder> {
    private List<String> items;
    private RadioButton selectedButton;
    private ItemClickListener listener;

    public PaymentTypeAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(PaymentTypeViewHolder holder, final int position) {
        String item = items.get(position);
        holder.radioButton.setText(item);
        if(listener!=null){
            // The listener acts on checking only; unchecking is ignored. It is attached only if
            // set before the row is bound.
            holder.radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if(!isChecked){
                    return;
                }
                if(selectedButton!=null){
                    // Unchecking the old button runs its handler again, which returns on the
                    // unchecked state before it touches selectedButton.
                    selectedButton.setChecked(false);
                }
                selectedButton = (RadioButton) buttonView;
                listener.onItemClick(buttonView,position);
            });
        }
    }

    @Override
    public int getItemCount() {
        return items==null ? 0 : items.size();
    }

    @Override
    public PaymentTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaymentTypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_payment_channel,parent,false));
    }

    public void setOnChannelSelectedListener(ItemClickListener listener){
        this.listener = listener;
    }

    class PaymentTypeViewHolder extends RecyclerView.ViewHolder{
        private RadioButton radioButton;
        public PaymentTypeViewHolder(View itemView) {
            super(itemView);
            // The root view of the row layout is the RadioButton.
            radioButton = (RadioButton) itemView;
        }
    }
}
