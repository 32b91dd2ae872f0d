/*
 * Shows a list of notice strings in a dialog, numbered from 1, that stays open on outside touches
 * and closes through its delete button. The constructor only stores the context and list. The
 * views are built in onCreate, when the dialog is first shown. NoticeAdapter reads the outer list
 * directly for its count and rows.
 */
package com.tech.hope.lottery.commen;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.jingcai.lottery.R;

import java.util.List;

/**
 * 注释:公告框
 */

public class NoticeDialog extends Dialog {
    private Context context;
    /**
     * Shared with NoticeAdapter, which reads it for every count and row; a null list makes
     * getCount throw.
     */
    private List<String> notices;

    private ImageView deleteButton;
    private ListView listView;
    private String tag = "NoticeDialog";

    private NoticeAdapter adapter;

    /**
     * @param context 上下文
     * @param notices 公告内容列表
     */
    public NoticeDialog(@NonNull Context context, List<String> notices) {
        super(context, R.style.dialog);
        this.context = context;
        this.notices = notices;

        // 点击dialog外侧时不取消
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);
        initViews();
    }

    //初始化界面数据
    private void initViews() {
        listView=(ListView)findViewById(R.id.dialog_notice_listview);
        deleteButton=(ImageView)findViewById(R.id.dialog_notice_delete);

        // The first pass creates and attaches the adapter; if initViews runs again with an adapter
        // already present, it only asks the list to redraw.
        if (adapter == null) {
            adapter = new NoticeAdapter();
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Closing goes through cancel, so any cancel listener set on the dialog fires before it is
        // dismissed.
        deleteButton.setOnClickListener(new DialogCancelListener(this));
    }

    public class NoticeAdapter extends BaseAdapter {
        class NoticeViewHolder{
            TextView numberView;
            TextView contentView;
            ImageView dividerView;
        }
        private LayoutInflater inflater;

        public NoticeAdapter() {
            if (context == null) return;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return notices.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the notice string; callers that want the text must
            // read the list.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NoticeViewHolder holder;
            // Recycles rows: a row is inflated and its child views cached in a holder only when
            // the list supplies no view to reuse.
            if(convertView == null){
                holder = new NoticeViewHolder();
                convertView = inflater.inflate(R.layout.item_dialog_notice, parent, false);

                holder.numberView = (TextView) convertView.findViewById(R.id.item_dialog_notice_number);
                holder.contentView = (TextView)convertView.findViewById(R.id.item_dialog_notice_content);
                holder.dividerView = (ImageView)convertView.findViewById(R.id.item_dialog_notice_divider);

                convertView.setTag(holder);
            }else{
                holder = (NoticeViewHolder)convertView.getTag();
            }

            // Numbers start at 1, so position 0 shows "1".
            holder.numberView.setText(String.valueOf(position+1));
            holder.contentView.setText(notices.get(position));

            // Hides the divider on the last row only; the else branch restores it because a
            // recycled row may have been the last one before. With 3 notices, position 2 hides it
            // and positions 0 and 1 show it.
            if(position == notices.size()-1){
                holder.dividerView.setVisibility(View.GONE);
            }else{
                holder.dividerView.setVisibility(View.VISIBLE);
            }

            return convertView;
        }
    }
}
