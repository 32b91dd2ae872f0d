/*
 * Right-aligned, full-height dialog that lists type names and marks the selected row with a tick.
 * One constructor takes a local array of names. The other sets fetchFromServer, so onCreate calls
 * loadCompanies (which hands the response to GameFactoryCallback) and no adapter is built here.
 * onCreate sizes the window, then bindViews finds the views, attaches TypeAdapter in the local
 * case and passes this dialog to the back, row, reset and confirm click handlers. A TypeListener
 * set through setListener receives a choice as an index, a name and an item array.
 */
package com.tech.hope.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.network2.request.BaseRequestBuilder;
import app.network2.request.RequestBuilder;
import app.util.Constants;
import app.util.DensityUtil;

import com.tech.jingcai.lottery.R;

public class AgentFilterTypeDialog extends Dialog {
    /**
     * Cast to Activity in onCreate to read the display size and status bar height, so callers must
     * pass an Activity.
     */
    Context context;
    private String title;
    /**
     * Index of the row drawn with the red tick and the highlight colour; TypeAdapter.getView reads
     * it on every bind.
     */
    int selectedIndex;
    //是否需要从服务器请求数据（不用服务器就需要设置types参数）
    private boolean fetchFromServer = false;
    String[] typeNames;

    void setListener(TypeListener listener) {
        this.listener = listener;
    }

    TypeListener listener;
    TypeAdapter adapter;
    ListView listView;
    private ImageView backView;
    private TextView titleView;
    private Button resetButton;
    private Button sureButton;
    /**
     * Row labels read by TypeAdapter; only the array constructor sets them, so the boolean
     * constructor leaves this null.
     */
    String[] types;

    /**
     * Server-backed constructor: types stays null, and when fetchFromServer is true onCreate calls
     * loadCompanies after binding the views.
     */
    public AgentFilterTypeDialog(Context context, int selectedIndex, String title, boolean fetchFromServer) {
        super(context, R.style.dialog);
        this.context = context;
        this.selectedIndex = selectedIndex;
        this.title = title;
        this.fetchFromServer = fetchFromServer;
        setCanceledOnTouchOutside(true);
    }

    /**
     * Local constructor: fetchFromServer keeps its false default, so bindViews builds TypeAdapter
     * over this array, which must be non-null because getCount reads its length.
     */
    public AgentFilterTypeDialog(Context context, int selectedIndex, String title, String[] types) {
        super(context, R.style.dialog);
        this.context = context;
        this.selectedIndex = selectedIndex;
        this.title = title;
        this.types = types;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_nextchange_filter_type);
        Window window = getWindow();
        window.setWindowAnimations(R.style.agent_filter_dialog);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.RIGHT);
        // Width is 85% of the display width and height is the display height minus the status bar,
        // so a 1000 by 2000 display with a 60-pixel status bar gives an 850 by 1940 window pinned
        // to the right.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (point.x * 0.85);
        //获取状态栏高度
        int statusBarHeight = DensityUtil.getInstance().getStatusBarHeight((Activity) context);
        attributes.height = point.y - statusBarHeight;
        window.setAttributes(attributes);
        bindViews();
        if (fetchFromServer)
            loadCompanies();
    }

    private void bindViews() {
        backView = (ImageView) findViewById(R.id.dialog_agent_nextchange_type_back);
        listView = (ListView) findViewById(R.id.dialog_agent_nextchange_type_listview);
        titleView = (TextView) findViewById(R.id.dialog_agent_nextchange_type_title);
        resetButton = (Button) findViewById(R.id.dialog_agent_nextchange_type_reset);
        sureButton = (Button) findViewById(R.id.dialog_agent_nextchange_type_sure);
        titleView.setText(title);
        // In server mode types is null at this point and TypeAdapter.getCount reads types.length,
        // so the adapter is built here only for the local array.
        if (!fetchFromServer && adapter == null) {
            adapter = new TypeAdapter();
            listView.setAdapter(adapter);
        }
        backView.setOnClickListener(new PickerCancelListener(this));
        listView.setOnItemClickListener(new PickerItemClickListener(this));
        resetButton.setOnClickListener(new ResetSelectionClickListener(this));
        sureButton.setOnClickListener(new PickerSureClickListener(this));
    }

    /**
     * 加载厂商
     */
    private void loadCompanies() {
        // The path is appended to Constants.baseUrl, and the response goes to a
        // GameFactoryCallback that is given this dialog.
        String url = Constants.baseUrl + "game/list/company";
        RequestBuilder builder = OkHttpManager.newRequestBuilder();
        builder.url(url);
        ((BaseRequestBuilder) builder).build().execute(new GameFactoryCallback(this));
    }

    /**
     * DialogTypeSelectListener and PanelTypeSelectListener both copy position and name into their
     * owning dialog; only the former also keeps items.
     */
    interface TypeListener {
        void onTypeSelected(int position, String name, String[] items);
    }

    /**
     * Row view holder, cached in each row's tag so recycled rows skip findViewById.
     */
    class TypeHolder {
        ImageView checkView;
        TextView nameView;
    }

    class TypeAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        TypeAdapter() {
            if (context == null) {
                return;
            }
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return types.length;
        }

        @Override
        public Object getItem(int i) {
            // getItem and getItemId both return the position, not the name.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TypeHolder holder;
            // A null view means a fresh row, which is inflated and given a holder in its tag;
            // otherwise the holder is taken from the recycled view.
            if (view == null) {
                view = inflater.inflate(R.layout.item_dialog_agent_filter, null);
                holder = new TypeHolder();
                holder.nameView = (TextView) view.findViewById(R.id.item_dialog_agent_filter_type);
                holder.checkView = (ImageView) view.findViewById(R.id.item_dialog_agent_filter_select);
                view.setTag(holder);
            } else {
                holder = (TypeHolder) view.getTag();
            }
            holder.nameView.setText(types[i]);
            // Both branches set the colour and the image because a recycled row may still show the
            // tick from another position; setting a null bitmap clears it.
            if (selectedIndex == i) {
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.color_font2));
                holder.checkView.setImageResource(R.drawable.agent_filter_red_tick);
            } else {
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.color_222222));
                holder.checkView.setImageBitmap(null);
            }
            return view;
        }
    }
}
