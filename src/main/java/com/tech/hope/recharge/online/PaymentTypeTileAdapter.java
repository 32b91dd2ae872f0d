/*
 * Binds payment-type tiles of one fixed width, each showing an icon and a name. Exactly one tile
 * is highlighted, tracked both by its position and by the view currently drawing it. Binding
 * repaints the highlight from selectedPosition. A click repaints the old and new views directly,
 * then reports the type to the OnTypeClickListener. setOnTypeClickListener must be called before
 * the first bind, because the automatic first click calls the listener at once.
 */
package com.tech.hope.recharge.online;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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

/**
 * Tiles for payment types with a single highlighted selection; the first item is selected
 * automatically when it is bound and nothing is selected yet.
 */
public class PaymentTypeTileAdapter extends RecyclerView.Adapter<PaymentTypeTileAdapter.PaymentTypeViewHolder> {
    /**
     * May be null, which counts as zero items; a null entry is still counted but its tile is
     * hidden.
     */
    private List<RechargeResponse.ListBean> items;
    /**
     * Set from the parent in onCreateViewHolder, which always runs before a holder is bound, so
     * binding can use it for colours.
     */
    private Context context;
    private OnTypeClickListener listener;
    private int itemWidth;

    /**
     * Only valid while that view still shows the selected position; cleared when the view is
     * recycled for another position.
     */
    private View selectedView;
    private TextView selectedTitle;
    /**
     * NO_POSITION until the first tile is auto-selected.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public PaymentTypeTileAdapter(List<RechargeResponse.ListBean> items, int itemWidth) {
        this.items = items;
        this.itemWidth = itemWidth;
    }

    @Override
    public void onBindViewHolder(final PaymentTypeViewHolder holder, int position) {
        final RechargeResponse.ListBean item = items.get(position);
        if (item != null) {
            holder.itemView.setVisibility(View.VISIBLE);
            Glide.with(holder.itemView).load(item.pic).into(holder.icon);
            holder.title.setText(item.name);
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
        // Views are recycled, so every bind must set both the highlighted and the plain look.
        boolean selected = position == selectedPosition;
        holder.itemView.setBackgroundResource(selected ? R.drawable.solid_f4f4f4_corner3_shape : R.color.color_ffffff);
        holder.title.setTextColor(ContextCompat.getColor(context, selected ? R.color.color_font1 : R.color.color_666666));
        if (selected) {
            selectedView = holder.itemView;
            selectedTitle = holder.title;
        } else if (selectedView == holder.itemView) {
            selectedView = null;
            selectedTitle = null;
        }
        holder.itemView.setOnClickListener(view -> {
            // Tapping the tile that is already highlighted does nothing and does not notify the
            // listener again.
            if (selectedView == view) {
                return;
            }
            view.setBackgroundResource(R.drawable.solid_f4f4f4_corner3_shape);
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.color_font1));
            if (this.selectedView != null) {
                this.selectedView.setBackgroundResource(R.color.color_ffffff);
                this.selectedTitle.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
            }
            this.selectedView = view;
            this.selectedTitle = holder.title;
            this.selectedPosition = holder.getLayoutPosition();
            listener.onItemClick(view, item);
        });
        // On the first bind of a non-null item 0, performClick runs the listener above at once,
        // which highlights the tile and reports it. selectedPosition then becomes 0, so later
        // binds skip this. If item 0 is null, nothing is auto-selected.
        if (position == 0 && item != null && selectedPosition == RecyclerView.NO_POSITION) {
            holder.itemView.performClick();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public PaymentTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_online_payment_type, parent, false);
        return new PaymentTypeViewHolder(itemView, itemWidth);
    }

    public void setOnTypeClickListener(OnTypeClickListener listener) {
        this.listener = listener;
    }

    public interface OnTypeClickListener {
        void onItemClick(View view, RechargeResponse.ListBean paymentType);
    }

    public static class PaymentTypeViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;

        public PaymentTypeViewHolder(View itemView, int width) {
            super(itemView);
            // The layout's own width is overridden by the width given to the adapter.
            itemView.getLayoutParams().width = width;
            icon = itemView.findViewById(R.id.view_item_icon);
            title = itemView.findViewById(R.id.view_item_title);
        }
    }
}
