/*
 * Handles edits to one row's price field in LhcBettingDialog. Each positive value is written back
 * into bettingContents together with its betAmount. The watcher then refreshes that row's prize
 * and the dialog's totalPrice, totalAmountText and valid.
 */
package com.tech.hope.lottery.betting;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.NumberUtils;

class BettingPriceWatcher implements TextWatcher {
    /**
     * The row index is read from this holder's input tag each time. getView re-tags recycled rows,
     * so the edit goes to the row currently shown.
     */
    private LhcBettingDialog.BettingAdapter.BettingViewHolder holder;
    final LhcBettingDialog.BettingAdapter adapter;

    BettingPriceWatcher(LhcBettingDialog.BettingAdapter caller, LhcBettingDialog.BettingAdapter.BettingViewHolder viewHolder)
    {
        adapter = caller;
        holder = viewHolder;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        // Empty or non-positive input clears the entry's price and marks the dialog invalid. The
        // totals keep their previous values, and the dialog stays invalid while any entry has no price.
        if(editable.toString().equals("")||Integer.parseInt(editable.toString())<=0){
            adapter.dialog.bettingContents.get((int) holder.simpleMoneyInput.getTag()).setUintPrice("");
            adapter.dialog.valid =false;
            return;
        }
        int position =(int) holder.simpleMoneyInput.getTag();
        adapter.dialog.bettingContents.get(position).setUintPrice(editable.toString());
        // betAmount is the price times rebateRate; for example a price of 10 at rate 1.00 gives
        // 10.
        Double bettingPrice = NumberUtils.multiply2(Double.parseDouble(editable.toString()), adapter.dialog.rebateRate);
        adapter.dialog.bettingContents.get(position).setBetAmount(NumberUtils.formatThreeDecimals(bettingPrice));
        // The prize is the odds times the price; for example odds "1.98" and price 10 give 19.8.
        Double prize = NumberUtils.multiply2(Double.parseDouble(adapter.dialog.bettingContents.get(position).getOdds()), Integer.parseInt(editable.toString()));
        holder.prizeText.setText(NumberUtils.formatThreeDecimals(prize));
        // Sums the prices of every row, not only this one, and skips rows with an empty price. For
        // example, rows priced 10, "" and 5 give a total of 15 and allPriced false.
        double total = 0;
        boolean allPriced = true;
        for(int i = 0 ; i < adapter.dialog.bettingContents.size();i++)
        {
            if(adapter.dialog.bettingContents.get(i).getUintPrice().equals("")==false)
                total +=Integer.parseInt(adapter.dialog.bettingContents.get(i).getUintPrice());
            else
                allPriced = false;
        }

        adapter.dialog.totalPrice = total;
        adapter.dialog.totalAmountText.setText(NumberUtils.formatThreeDecimals(adapter.dialog.totalPrice*adapter.dialog.rebateRate));
        adapter.dialog.valid = allPriced;
    }
}
