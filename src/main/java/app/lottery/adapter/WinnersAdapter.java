/*
 * Feeds a list of FirstPageWinner entries into list rows. Each new row is inflated from
 * item_firstpage_winners_list, and its three TextViews are cached in a ViewHolder stored as the
 * row's tag, so recycled rows skip findViewById. On every bind, getView clears the rank cell. It
 * then shows a medal drawable for the first three positions, or the ranking text for later ones,
 * followed by the user name and amount.
 */
package app.lottery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.hope.bean.FirstPageWinner;
import com.tech.jingcai.lottery.R;

import java.util.List;

public class WinnersAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<FirstPageWinner> winners;
	private Context context;

	public WinnersAdapter(Context context, List<FirstPageWinner> winners) {
		// A null context leaves inflater, context and winners all null, so getCount returns 0.
		if (context == null) {
			return;
		}
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.winners = winners;
	}

	@Override
	public int getCount() {
		return winners == null ? 0 : winners.size();
	}

	@Override
	public Object getItem(int position) {
		// Hands back the position as an Integer rather than the FirstPageWinner stored at that
		// position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "DefaultLocale", "SetTextI18n", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_firstpage_winners_list, parent, false);
			holder = new ViewHolder();
			holder.rankView = (TextView) convertView.findViewById(R.id.item_firstpage_winners_sort);
			holder.userView = (TextView) convertView.findViewById(R.id.item_firstpage_winners_user);
			holder.amountView = (TextView) convertView.findViewById(R.id.item_firstpage_winners_amount);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A recycled row still carries the previous row's text and drawable, so both are cleared
		// first; otherwise a medal could remain on position 3 or later.
		holder.rankView.setText("");
		holder.rankView.setCompoundDrawables(null, null, null, null);
		if (position == 0) {
			Drawable d = context.getResources().getDrawable(R.drawable.firstpage_ranking_first);
			// setCompoundDrawables draws using the drawable's bounds, so they are set first:
			// intrinsic width by minimum height.
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getMinimumHeight());
			holder.rankView.setCompoundDrawables(d, null, null, null);
		} else if (position == 1) {
			Drawable d = context.getResources().getDrawable(R.drawable.firstpage_ranking_second);
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getMinimumHeight());
			holder.rankView.setCompoundDrawables(d, null, null, null);
		} else if (position == 2) {
			Drawable d = context.getResources().getDrawable(R.drawable.firstpage_ranking_third);
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getMinimumHeight());
			holder.rankView.setCompoundDrawables(d, null, null, null);
		} else {
			// Positions 3 and beyond show text instead of a medal; for example, position 3 shows
			// winners.get(3).getRanking().
			holder.rankView.setText(winners.get(position).getRanking());
		}
		holder.userView.setText(winners.get(position).getUserName());
		holder.amountView.setText(winners.get(position).getAmount());
		return convertView;
	}

	private class ViewHolder {
		TextView rankView;
		TextView userView;
		TextView amountView;
	}

}
