/*
 * Binds one row of number strings to ball cells and paints each cell by whether its position is in
 * selectedList: a filled background with white text when it is, a plain background with the button
 * colour when it is not. The ball type picks rounded squares for "k3" and round balls otherwise.
 * The cell at selectedIndex also plays a shake animation. All state comes from the constructor and
 * has no setters, so showing a new selection means building a new adapter. Views are recycled,
 * with the ball TextView cached in the tag.
 */
package app.lottery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.jingcai.lottery.R;

import java.util.List;

/**
 * One row of official-mode number balls, split from the row's "|" string. Selected cells are given
 * as positions in string form; the cell at selectedIndex (-1 for none) gets the shake animation.
 * Type "k3" draws rounded squares, any other value, null included, draws balls.
 */
public class SplitGridAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private String[] numbers;
    private List<String> selectedList;
    private int selectedIndex;
    private String type;

    public SplitGridAdapter(Context context, String[] numbers, List<String> selectedList,
                            int selectedIndex, String type) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.numbers = numbers;
        this.selectedList = selectedList;
        this.selectedIndex = selectedIndex;
        this.type = type;
    }

    @Override
    public int getCount() {
        return numbers == null ? 0 : numbers.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the number text of the cell, not its position.
        return numbers[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView ball;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_buylottery_ssc_split_grid, null);
            ball = (TextView) convertView.findViewById(R.id.item_ssc_split_ball);
            convertView.setTag(ball);
        } else {
            ball = (TextView) convertView.getTag();
        }
        ball.setText(numbers[position]);
        // Comparing only after the null check keeps a null type on the ball shapes.
        boolean k3 = type != null && type.equals("k3");
        // Positions are stored as text, so the position is turned into a string before the lookup:
        // position 3 matches the entry "3", whatever text that cell shows.
        if (selectedList != null && selectedList.contains(position + "")) {
            ball.setBackgroundResource(k3 ? R.drawable.solid_cd3c29_corner3_shape : R.drawable.circle_red_8_shape);
            ball.setTextColor(Color.WHITE);
        } else {
            ball.setBackgroundResource(k3 ? R.drawable.solid_ffffff_stroke_dcdddd_corner3_shape
                    : R.drawable.buylottery_commen_ball_white);
            ball.setTextColor(context.getResources().getColor(R.color.color_button1));
        }
        // A recycled view may still be shaking from another position, so any animation is cleared
        // first and the shake restarts only on the cell at selectedIndex, on each bind of that
        // cell.
        ball.clearAnimation();
        if (selectedIndex == position) {
            ball.startAnimation(AnimationUtils.loadAnimation(context, R.anim.ball_shake));
        }
        return convertView;
    }
}
