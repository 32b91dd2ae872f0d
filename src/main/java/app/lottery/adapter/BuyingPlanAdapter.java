/*
 * Shows a user's buying plans as a list, one row per BuyPlanItem. Each row holds the plan's title,
 * remark, formatted creation time and "ID:"-prefixed plan id, plus one features string that every
 * row shares. Rows are inflated only when no recycled view is given, and their child views are
 * cached in a holder stored as the view's tag.
 */
package app.lottery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util.DateUtils;

import com.tech.hope.bean.BuyPlanItem;
import com.tech.jingcai.lottery.R;

import java.util.List;

public class BuyingPlanAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<BuyPlanItem> plans;
    private String features;

    public BuyingPlanAdapter(Context context, List<BuyPlanItem> plans, String features) {
        // A null context returns before any field is assigned, so inflater, plans and features all
        // stay null.
        if (context == null) return;
        inflater = LayoutInflater.from(context);
        this.plans = plans;
        this.features = features;
    }

    @Override
    public int getCount() {
        // Reads the caller's list directly, so its current size is what the list shows.
        return plans.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position, not the plan. Callers index plans themselves.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        View itemView = view;
        BuyingPlanViewHolder viewHolder;
        // A fresh row is inflated and its views cached. A recycled row gets its holder back from
        // the tag.
        if (view == null) {
            viewHolder = new BuyingPlanViewHolder();
            itemView = inflater.inflate(R.layout.item_mine_buyingplan, parent, false);
            viewHolder.title = (TextView) itemView.findViewById(R.id.item_activityhall_buyplay_title);
            viewHolder.content = (TextView) itemView.findViewById(R.id.item_activityhall_buyplay_content);
            viewHolder.time = (TextView) itemView.findViewById(R.id.item_activityhall_buyplay_time);
            viewHolder.id = (TextView) itemView.findViewById(R.id.item_activityhall_buyplay_id);
            viewHolder.featuresView = (TextView) itemView.findViewById(R.id.item_activityhall_buyplay_features);
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (BuyingPlanViewHolder) itemView.getTag();
        }

        viewHolder.title.setText(plans.get(index).getTitle());
        viewHolder.content.setText(plans.get(index).getRemark());
        // Passes the plan's creation time to DateUtils to format as month, day and minute.
        viewHolder.time.setText(DateUtils.formatMonthDayMinute(plans.get(index).getCreateTime()));
        viewHolder.id.setText("ID:" + plans.get(index).getPlanId());
        // The same features text set in the constructor goes on every row.
        viewHolder.featuresView.setText(features);

        return itemView;
    }

    class BuyingPlanViewHolder {
        TextView title;
        TextView content;
        TextView time;
        TextView id;
        TextView featuresView;
    }
}
