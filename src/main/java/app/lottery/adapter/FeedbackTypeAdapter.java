package app.lottery.adapter;

import android.content.Context;

import com.tech.jingcai.lottery.R;

import java.util.List;

/**
 * Grid of feedback types: the play grid's rows in the feedback type cell.
 */
public class FeedbackTypeAdapter extends PlayAdapter {

    public FeedbackTypeAdapter(Context context, List<String> types, int selectedPosition) {
        super(context, types, selectedPosition, R.layout.item_mine_setting_feedback_type, R.id.item_setting_feedback_type_name);
    }
}
