/*
 * Bottom-anchored, screen-wide dialog that lists the options strings and puts the row at
 * selectedIndex in the selected state. initList attaches OptionAdapter and an
 * OptionItemClickListener. That listener reads selectedIndex, options, excludeLast and listener
 * directly, reports the tapped index through OptionListener and then cancels the dialog. The
 * context must be an Activity because onCreate casts it to read the display width.
 */
package com.tech.hope.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.jingcai.lottery.R;

public class RecordingTimeDialog extends Dialog {
    private Context context;
    /**
     * Package-private, like options, excludeLast and listener, so OptionItemClickListener can read
     * and update them; it changes only when a tap is reported.
     */
    int selectedIndex;
    String[] options;
    /**
     * When true, a tap on the last option closes the dialog without changing selectedIndex or
     * calling the listener.
     */
    boolean excludeLast;
    /**
     * Optional; without a listener a tap still closes the dialog, but selectedIndex stays
     * unchanged.
     */
    OptionListener listener = null;
    private ListView listView;

    public RecordingTimeDialog(Context context, int selectedIndex, String[] options, boolean excludeLast) {
        super(context, R.style.dialog);
        this.context = context;
        this.selectedIndex = selectedIndex;
        this.options = options;
        this.excludeLast = excludeLast;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mine_recording_time_selected);
        Window window = getWindow();
        window.setWindowAnimations(R.style.member_filter_dialog);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Only the width is overridden, to the full display width; the height is left as the
        // window attributes already hold it.
        attributes.width = point.x;
        window.setAttributes(attributes);
        initList();
    }

    private void initList() {
        listView = (ListView) findViewById(R.id.recording_dialog_listview);
        OptionAdapter optionAdapter = new OptionAdapter(context);
        listView.setAdapter(optionAdapter);
        listView.setOnItemClickListener(new OptionItemClickListener(this));
    }

    public void setListener(OptionListener listener) {
        this.listener = listener;
    }

    public interface OptionListener {
        void onOptionSelected(int which);
    }

    private class OptionAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        /**
         * The parameter shadows the outer context field; a null context leaves inflater unset.
         */
        OptionAdapter(Context context) {
            if (context == null) {
                return;
            }
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return options.length;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            OptionHolder holder;
            // A null view means a fresh row, which gets a holder stored in its tag; recycled rows
            // reuse that holder.
            if (null == view) {
                view = inflater.inflate(R.layout.item_mine_recording_time_selected, null);
                holder = new OptionHolder();
                holder.textView = (TextView) view.findViewById(R.id.item_recording_time);
                view.setTag(holder);
            } else {
                holder = (OptionHolder) view.getTag();
            }
            holder.textView.setText(options[i]);
            // The selected state is set in both branches so a recycled row drops the state left
            // from the option it showed before.
            if (selectedIndex == i) {
                holder.textView.setSelected(true);
            } else {
                holder.textView.setSelected(false);
            }

            return view;
        }

        private class OptionHolder {
            TextView textView;
        }
    }
}
