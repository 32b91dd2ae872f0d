/*
 * Lists the bank accounts of one transfer channel and keeps track of a single selected row.
 * onBindViewHolder fills each row's texts and wires its four copy buttons to copyToClipboard. It
 * also paints the selected outline and, when a listener is set, installs a row click that moves
 * the highlight and reports the position. selectedPosition and selectedView together hold the
 * selection. copyToClipboard uses the context captured in onCreateViewHolder.
 */
package com.tech.hope.recharge.bank;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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

public class BankAccountAdapter extends RecyclerView.Adapter<BankAccountAdapter.AccountViewHolder> {

    private List<RechargeResponse.ListBean.ChannelListBean> items;
    private ItemClickListener listener;
    private Context context;

    public BankAccountAdapter(List<RechargeResponse.ListBean.ChannelListBean> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
        final RechargeResponse.ListBean.ChannelListBean bean = items.get(position);
        holder.bankName.setText(bean.bank_name);
        holder.copyBankButton.setOnClickListener(c -> {
            copyToClipboard(bean.bank_name);
        });
        holder.accountText.setText(bean.account);
        holder.copyAccountButton.setOnClickListener(c -> {
            copyToClipboard(bean.account);
        });
        holder.accountNameText.setText(bean.account_name);
        holder.copyAccountNameButton.setOnClickListener(c -> {
            copyToClipboard(bean.account_name);
        });
        holder.addressText.setText(bean.address);
        holder.copyAddressButton.setOnClickListener(c -> {
            copyToClipboard(bean.address);
        });
        // Views are recycled, so a row bound to the selected position gets the red outline and
        // becomes selectedView. A recycled view that was the selected one but now shows another
        // position is reset to the grey outline, and selectedView is cleared.
        if (position == selectedPosition) {
            holder.itemView.setBackgroundResource(R.drawable.solid_ffffff_stroke_cd3c29_corner3_shape);
            selectedView = holder.itemView;
        } else if (selectedView == holder.itemView) {
            holder.itemView.setBackgroundResource(R.drawable.solid_ffffff_stroke_f4f4f4_corner3_shape);
            selectedView = null;
        }
        // Row clicks are wired only when setOnItemClickListener ran before binding; rows bound
        // earlier get no click handler.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> {
                // position is the value captured when this row was bound; clicking the row that is
                // already selected does nothing, so the listener fires only when the selection
                // changes.
                if (selectedPosition == position) {
                    return;
                }
                v.setBackgroundResource(R.drawable.solid_ffffff_stroke_cd3c29_corner3_shape);
                // The previous row loses its highlight before the new one is remembered;
                // selectedView is null before any selection, or after the selected view was
                // recycled to another position.
                if (selectedView != null) {
                    selectedView.setBackgroundResource(R.drawable.solid_ffffff_stroke_f4f4f4_corner3_shape);
                }
                selectedView = v;
                selectedPosition = position;
                listener.onItemClick(v, position);
            });
        }
    }


    /**
     * Holds the highlighted row's View while it is bound to the selected position.
     */
    private View selectedView;

    /**
     * NO_POSITION means nothing is selected yet, so no row matches it on the first bind.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved for copyToClipboard, which has no other access to a context.
        context = parent.getContext();
        return new AccountViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_due_bank, parent,
                false));
    }

    /**
     * Looks up the row's four texts and four copy buttons once per inflated row, so binding does
     * not search the view tree again.
     */
    class AccountViewHolder extends RecyclerView.ViewHolder {

        private TextView bankName;
        private Button copyBankButton;
        private TextView accountText;
        private Button copyAccountButton;
        private TextView accountNameText;
        private Button copyAccountNameButton;
        private TextView addressText;
        private Button copyAddressButton;

        public AccountViewHolder(View itemView) {
            super(itemView);
            bankName = itemView.findViewById(R.id.tv_bank);
            copyBankButton = itemView.findViewById(R.id.tv_copy1);
            accountText = itemView.findViewById(R.id.tv_account);
            copyAccountButton = itemView.findViewById(R.id.tv_copy2);
            accountNameText = itemView.findViewById(R.id.tv_income);
            copyAccountNameButton = itemView.findViewById(R.id.tv_copy3);
            addressText = itemView.findViewById(R.id.tv_branch);
            copyAddressButton = itemView.findViewById(R.id.tv_copy4);
        }
    }

    /**
     * Places the text on the system clipboard as plain text under a fixed label, then confirms
     * with a short toast.
     */
    private void copyToClipboard(String copyText) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData cd = ClipData.newPlainText("Label", copyText);
        cmb.setPrimaryClip(cd);
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
