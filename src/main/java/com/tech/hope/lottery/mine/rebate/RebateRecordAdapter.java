/*
 * RecyclerView adapter that shows one row per rebate record, with the company name, bet sum and
 * rebate sum. The list is stored by reference, and RebateRecordCallback builds a new adapter for
 * each response; a null list shows nothing.
 */
package com.tech.hope.lottery.mine.rebate;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tech.hope.gsonbean.RebateRecordResponse;
import com.tech.jingcai.lottery.R;

import java.util.List;

/**
 * 返水记录适配器
 */

public class RebateRecordAdapter extends RecyclerView.Adapter<RebateRecordAdapter.RewardViewHolder> {

    /**
     * May be null. RebateRecordCallback passes null when it wants an empty list.
     */
    private List<RebateRecordResponse.DataBean.RewardListBean> rewardList;

    public RebateRecordAdapter(List<RebateRecordResponse.DataBean.RewardListBean> rewardList) {
        this.rewardList = rewardList;
    }

    @NonNull
    @Override
    public RewardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rebate_record, parent, false);
        return new RewardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RewardViewHolder holder, int position) {
        // The bean's fields are set as received, with no formatting or sign added.
        RebateRecordResponse.DataBean.RewardListBean bean = rewardList.get(position);
        holder.companyText.setText(bean.name);
        holder.betText.setText(bean.sum_bet);
        holder.rebateText.setText(bean.sum_amount);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called against it.
        return rewardList == null ? 0 : rewardList.size();
    }

    /**
     * Holds the row's three text views, found once when the row is inflated.
     */
    class RewardViewHolder extends RecyclerView.ViewHolder {
        private TextView companyText;
        private TextView betText;
        private TextView rebateText;

        public RewardViewHolder(@NonNull View itemView) {
            super(itemView);
            companyText = itemView.findViewById(R.id.tv_company);
            betText = itemView.findViewById(R.id.tv_bet);
            rebateText = itemView.findViewById(R.id.tv_rebate);
        }
    }
}
