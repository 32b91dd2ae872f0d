/*
 * Shows AccumulatedIncomeResponse records in a RecyclerView, with one row per record showing its
 * group_time and t_amount. The list given to the constructor is kept by reference and read on
 * every bind, so changes the caller makes to that list appear on the next bind. A null list gives
 * zero rows. Each row is inflated from item_accumulated_income, and its holder finds the two
 * TextViews once.
 */
package com.tech.hope.yeb;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tech.hope.gsonbean.AccumulatedIncomeResponse;
import com.tech.jingcai.lottery.R;

import java.util.List;

class AccumulatedIncomeAdapter extends RecyclerView.Adapter<AccumulatedIncomeAdapter.AccumulatedIncomeHolder> {

    /**
     * May be null; getItemCount reports 0 in that case, so no row is ever bound against a null
     * list.
     */
    private List<AccumulatedIncomeResponse> items;
    public AccumulatedIncomeAdapter(List<AccumulatedIncomeResponse> list) {
        items = list;

    }

    @Override
    public void onBindViewHolder(@NonNull AccumulatedIncomeHolder holder, int position) {
        AccumulatedIncomeResponse item = items.get(position);
        holder.timeText.setText(item.group_time);
        holder.amountText.setText(item.t_amount);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public AccumulatedIncomeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row view to the parent itself;
        // the parent is passed only so the layout params resolve.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_accumulated_income, parent, false);
        return new AccumulatedIncomeHolder(v);
        
    }
    /**
     * Looks up the two row TextViews once when the holder is created, so onBindViewHolder only has
     * to set their text.
     */
    class AccumulatedIncomeHolder extends RecyclerView.ViewHolder {
        private TextView timeText;
        private TextView amountText;
        public AccumulatedIncomeHolder(View view) {
        	 super(view);
             timeText = (TextView) view.findViewById(R.id.tv_time);
             amountText = (TextView) view.findViewById(R.id.tv_accumulated_incomeoe);
        }
    }
 
}
