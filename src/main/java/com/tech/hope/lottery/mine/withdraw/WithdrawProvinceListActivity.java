/*
 * Province picker shared by the card-adding and card-binding screens. onCreate reads the "layout"
 * extra that names the caller, sets up the list and its listeners, and requests the district list.
 * ProvinceAdapter draws rows from names. When a screen started with request code 2 returns result
 * 55, its province and city ids and names are forwarded to the caller. The picker then finishes
 * with result 54 for "addcard" or 52 for "bindcard".
 */
package com.tech.hope.lottery.mine.withdraw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.network2.request.RequestBuilder;
import app.network2.request.RequestCall;
import app.util.Constants;

import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.CommonCustomDialog;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;

/**
 * 功能描述：省份选择页面
 *
 */
public class WithdrawProvinceListActivity extends Activity {

    /**
     * Row labels read by ProvinceAdapter; getCount calls size on it, so it must be filled before
     * the adapter is attached.
     */
    ArrayList<String> names;

    ArrayList<String> provinces;

    ProvinceAdapter adapter;

    ListView listView;

    private LoadingDialog loadingDialog;

    /**
     * Which screen opened the picker, "addcard" or "bindcard"; this decides the target class and
     * result code of the reply.
     */
    private String layout = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request and result pair is handled; any other result falls through to the
        // super call, and the picker stays open.
        if (requestCode == 2 && resultCode == 55) {
            Bundle bundle = data.getExtras();
            Intent intent = null;
            if (layout.equals("addcard")) {
                intent = new Intent(this, WithdrawAddCardActivity.class);
            } else if (layout.equals("bindcard")) {
                intent = new Intent(this, WithdrawBindCardActivity.class);
            }
            // All four extras are copied into the reply intent as strings via toString.
            intent.putExtra("return_province_id", bundle.get("return_province_id").toString());
            intent.putExtra("return_province_name", bundle.get("return_province_name").toString());
            intent.putExtra("return_city_id", bundle.get("return_city_id").toString());
            intent.putExtra("return_city_name", bundle.get("return_city_name").toString());

            // The result code must match the caller: 54 for add-card and 52 for bind-card.
            if (layout.equals("addcard")) {
                setResult(54, intent);
            } else if (layout.equals("bindcard")) {
                setResult(52, intent);
            }

            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_withdraw_bindcard_commen);

        Intent intent = getIntent();
        layout = intent.getStringExtra("layout");
        initView();
        loadProvinces();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }




    private void initView() {
        listView = (ListView)findViewById(R.id.withdraw_commenlist);

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.str_withdraw_province_title));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new ProvinceListBackClickListener(this));


        listView.setOnItemClickListener(new ProvinceListItemClickListener(this));

    }

    class ProvinceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int i) {
            // getItem and getItemId both return the position itself, not the province name.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = LayoutInflater.from(WithdrawProvinceListActivity.this);
            ProvinceViewHolder holder = null;
            // Rows are inflated once and then reused through the ProvinceViewHolder stored as the
            // view tag, so findViewById runs only for new rows.
            if (view == null) {
                view = inflater.inflate(R.layout.item_mine_withdraw_bindcard_commenlist, null);
                holder = new ProvinceViewHolder();
                holder.icon = (ImageView)view.findViewById(R.id.item_withdraw_commen_icon);
                holder.name = (TextView)view.findViewById(R.id.item_withdraw_commen_name);
                view.setTag(holder);
            } else {
                holder = (ProvinceViewHolder)view.getTag();
            }

            // Every row gets the same arrow icon; only the name differs.
            holder.icon.setImageResource(R.drawable.withdraw_arrow_selector);
            holder.name.setText(names.get(i));

            return view;
        }
    }

    private class ProvinceViewHolder {
        ImageView icon;
        TextView name;
    }



    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    private void loadProvinces() {
        // Shows the loading dialog, then fetches the district list with pid=0;
        // ProvinceListCallback receives the reply.
        showLoading();
        String url = Constants.baseUrl + "bank/bank/district?pid=0";
        RequestBuilder builder = OkHttpManager.newRequestBuilder();
        builder.url(url);
        ((RequestCall)builder).build().execute(new ProvinceListCallback(this));
    }


    final void showMessage(String message) {
        CommonCustomDialog dialog = new CommonCustomDialog(this, message, getString(R.string.str_dialog_btn),
                -1);
        // Not cancelable, so only the dialog's button closes it.
        dialog.setCancelable(false);
        dialog.show();
    }

    final void hideLoading() {
        // Skipped while the activity is finishing, so loadingDialog keeps its value in that case.
        if (loadingDialog != null && !this.isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

}
