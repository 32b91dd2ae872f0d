/*
 * Multi-select dialog over a comma-separated option string. The options fill a grid of checkboxes,
 * and each checkbox adds or removes its option in selected through NumberCheckListener. The
 * confirm button is handled by QuickSelectConfirmClickListener, while cancel closes the dialog and
 * reports null to the SelectionListener. options, selected and listener are package-visible so
 * those listener classes can reach them.
 */
package com.tech.hope.lottery.betting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.List;

public class QuickSelectDialog extends Dialog {
    private String title;
    private TextView titleText;
    private GridView numberGrid;
    private TextView sureButton;
    private TextView cancelButton;

    private Context context;
    String[] options;        //全部可选项
    List<String> selected;       //被选择的项
    SelectionListener listener;
    private NumberAdapter adapter;

    public QuickSelectDialog(@NonNull Context context, String title, String options) {
        super(context, R.style.dialog);

        this.context = context;
        this.title = title;

        // split drops trailing empty strings, so "1,2,3," yields three options.
        this.options = options.split(",");

        // selected has no initializer, so in the constructor it is always null and a new empty
        // list is made.
        if (this.selected == null)
            this.selected = new ArrayList<>();
        else
            this.selected.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buylottery_lhc_quick);
        initViews();
    }

    private void initViews() {
        titleText = this.findViewById(R.id.dialog_buylottery_lhc_quick_title);
        numberGrid = this.findViewById(R.id.dialog_buylottery_lhc_quick_gridview);
        sureButton = this.findViewById(R.id.dialog_buylottery_lhc_quick_sure);
        cancelButton = this.findViewById(R.id.dialog_buylottery_lhc_quick_cancel);

        if (titleText != null) {
            titleText.setText(title);
        }
        // setupAdapter creates the adapter only once; any later call just redraws the grid from
        // options and selected.
        setupAdapter();
        sureButton.setOnClickListener(new QuickSelectConfirmClickListener(this));
        cancelButton.setOnClickListener(new ClearClickListener(this));
    }

    private void setupAdapter() {
        if (adapter == null) {
            adapter = new NumberAdapter();
            numberGrid.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    public interface SelectionListener {
        void onSelected(List<String> selected);
    }

    class NumberAdapter extends BaseAdapter {
        // lets the per-item listeners reach the enclosing dialog
        final QuickSelectDialog dialog = QuickSelectDialog.this;
        private LayoutInflater inflater;

        @Override
        public int getCount() {
            return options == null ? 0 : options.length;
        }

        @Override
        public Object getItem(int position) {
            // getItem returns the position, not the option text.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View strView;
            ViewHolder viewHolder;
            // Rows are recycled: a view is inflated and its checkbox cached in a ViewHolder tag
            // only when there is no view to reuse.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                strView = inflater.inflate(R.layout.item_dialog_buylottery_lhc_quick, parent, false);

                viewHolder.checkBox = strView.findViewById(R.id.item_dialog_lhc_quick_checkbox);
                strView.setTag(viewHolder);
            } else {
                strView = convertView;
                viewHolder = (ViewHolder) strView.getTag();
            }
            viewHolder.checkBox.setText(options[position]);
            // The old listener is removed before setChecked; otherwise restoring a recycled row's
            // state would fire it and change selected for the wrong option.
            viewHolder.checkBox.setOnCheckedChangeListener(null);
            viewHolder.checkBox.setChecked(selected.contains(options[position]));
            // A fresh listener on each bind ties the checkbox to this row's current position.
            viewHolder.checkBox.setOnCheckedChangeListener(new NumberCheckListener(this, position));
            return strView;
        }

        private class ViewHolder {
            CheckBox checkBox;
        }

        /**
         * The inflater comes from the dialog's context, which the dialog's constructor stores
         * before onCreate creates this adapter.
         */
        private NumberAdapter() {
            if (context == null) return;

            inflater = LayoutInflater.from(context);
        }
    }
}
