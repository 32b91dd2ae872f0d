/*
 * Shows the bank names from the parcelable list passed in the intent and returns the tapped bank
 * to the caller. createIntent packs the list under "bank_list". onCreate sets up the top bar and
 * the list click handler, then loadBanks reads the list back and fills an ArrayAdapter of names. A
 * tap returns result code 56 with the BankListBean under "bank" and closes the screen.
 */
package com.tech.hope.recharge.online;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.tech.hope.gsonbean.RechargeResponse;
import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 银行列表
 */
public class ChooseBankActivity extends Activity{
    private ListView mListView;
    private List<RechargeResponse.ListBean.ChannelListBean.BankListBean> banks;
    private ArrayList<String> bankNames = new ArrayList<>();
    private ArrayAdapter bankAdapter;

    public static Intent createIntent(Context context, ArrayList<RechargeResponse.ListBean.ChannelListBean.BankListBean> list){
        Intent intent = new Intent(context, ChooseBankActivity.class);
        intent.putParcelableArrayListExtra("bank_list", list);
        return intent;
    }

    private void initViews(){
        mListView = findViewById(R.id.withdraw_commenlist);
        CommonTopBar commenTopBar = new CommonTopBar(this);
        commenTopBar.setTitle(getString(R.string.str_withdraw_banktitle));
        commenTopBar.setLeftImage(R.drawable.commen_back_selector);
        commenTopBar.setLeftClickListener(view -> finish());
        mListView.setOnItemClickListener((adapterView, view, position, id) -> {
            // bankNames is filled in the same order as banks, so the list position indexes
            // directly into banks.
            RechargeResponse.ListBean.ChannelListBean.BankListBean bean = banks.get(position);
            Intent intent = new Intent();
            intent.putExtra("bank", bean);
            setResult(56, intent);
            finish();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_withdraw_bindcard_commen);
        AppManager.getInstance().addActivity(new WeakReference<Activity>(this));
        initViews();
        loadBanks();
    }
    /**
     * 获取银行列表
     */
    private void loadBanks() {
        // A missing extra gives null; the screen then only shows a toast and the list gets no
        // adapter.
        banks = getIntent().getParcelableArrayListExtra("bank_list");
        if(banks == null){
            Toast.makeText(this, "获取银行列表为空", Toast.LENGTH_SHORT).show();
            return;
        }else {
            for (RechargeResponse.ListBean.ChannelListBean.BankListBean bankListBean : banks) {
                bankNames.add(bankListBean.bank_name);
            }
            // An empty list sets no adapter, so the screen stays blank with no message.
            if(bankNames.size()>0){
                bankAdapter = new ArrayAdapter(this, R.layout.item_mine_withdraw_city_list ,R.id.item_withdraw_city_name,bankNames);
                mListView.setAdapter(bankAdapter);
            }
        }
    }
}
