/*
 * Feeds a grid of name cells from a list of strings and marks at most one cell as selected.
 * getView inflates the cell layout only for a new view and keeps its name TextView in the view's
 * tag, so a recycled view is rebound without another lookup. setSelectedIndex moves the mark and
 * redraws the grid. The five-argument constructor lets a subclass in this package pick its own
 * cell layout and text id.
 */
package app.lottery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.jingcai.lottery.R;

import java.util.List;

/**
 * Grid of classic-mode play names (and, through FeedbackTypeAdapter, of feedback types). The cell
 * at the selected index is marked selected, so the cell layout's state drawables highlight it; -1
 * marks none.
 */
public class PlayAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<String> names;
    private int selectedIndex;
    private final int cellLayout;
    private final int nameId;

    public PlayAdapter(Context context, List<String> names, int selectedIndex) {
        this(context, names, selectedIndex, R.layout.item_buylottery_ssc_play, R.id.item_ssc_play_name);
    }

    /**
     * nameId must name a TextView inside cellLayout, since getView casts the view found under it.
     */
    PlayAdapter(Context context, List<String> names, int selectedIndex, int cellLayout, int nameId) {
        this.inflater = LayoutInflater.from(context);
        this.names = names;
        this.selectedIndex = selectedIndex;
        this.cellLayout = cellLayout;
        this.nameId = nameId;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index names directly, so they rely on
        // the grid asking only for positions below this count.
        return names == null ? 0 : names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView nameView;
        if (convertView == null) {
            convertView = inflater.inflate(cellLayout, null);
            nameView = (TextView) convertView.findViewById(nameId);
            // The tag holds the TextView itself, so a recycled view skips findViewById.
            convertView.setTag(nameView);
        } else {
            nameView = (TextView) convertView.getTag();
        }
        nameView.setText(names.get(position));
        // Set on every bind, false included, because a recycled cell may still carry the selected
        // state of the cell it showed before.
        nameView.setSelected(position == selectedIndex);
        return convertView;
    }
}
