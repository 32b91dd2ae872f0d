/*
 * Domain application screen. The user types a domain, picks 1 to 10 years in a grid and sees the
 * price for that term. Prices are fetched on open and again whenever the price text is tapped. The
 * price reply fills prices in year order, and selectedIndex links the grid highlight, the price
 * shown and the years value sent. Submitting validates the field, asks for confirmation in a
 * dialog, then posts domain and years, with one loading dialog covering each request.
 */
package com.tech.hope.lottery.mine.agent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.network2.request.PostFormBuilder;
import app.util.Constants;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PostApplyForDomainActivity extends Activity {

    String logTag = "PostApplyForDomainActivity";

    EditText domainEdit;                // 输入域名
    private GridView yearGrid;          // 年数
    private Button postButton;          // 提交申请

    /**
     * Filled by DomainPriceCallback with one price per year, index-aligned with years.
     */
    List<Integer> prices;               // 结果
    /**
     * Year labels and the values sent as the years parameter; index 0 means 1 year.
     */
    String years[] = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    /**
     * Shared by the grid highlight, the price lookup and the submitted years; it starts at 0,
     * meaning 1 year.
     */
    int selectedIndex = 0 ;       // 选中的年份的下标

    TextView moneyView, instruction1View, instruction2View;         // 下方指示

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_agent_domain_apply);
        // Registers a weak reference with AppManager, so that registration alone does not keep the
        // activity reachable.
        AppManager.getInstance().addActivity(new WeakReference<Activity>(this));

        // Order matters: initYears needs yearGrid from initViews, and prices must exist before
        // loadPrice's reply adds to it.
        initViews();
        initYears();
        loadPrice();    // 加载价格
    }

    @Override
    protected void onDestroy() {
        // Cancel the dialog here so it is not left showing after the activity is gone.
        if (loadingDialog != null){
            loadingDialog.cancel();
            loadingDialog = null;
        }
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

    /**
     * Posts to the get-price endpoint with no parameters, tagged with this activity;
     * DomainPriceCallback handles the reply.
     */
    final void loadPrice() {
        showLoading();
        String url = Constants.baseUrl + "member/agent-domain/get-price";
        PostFormBuilder builder = (PostFormBuilder) OkHttpManager.newPostRequest();
        builder.url(url);
        builder.tag(this);

        builder.build().execute(new DomainPriceCallback(this));
    }

    /** 初始化gridView 的 年数 */
    private void initYears(){
        // initYears is called only from onCreate, where prices is still null, so the list is
        // created here.
        if (prices == null){
            prices = new ArrayList<>();
        }else {
            prices.clear();
        }
        yearGrid.setAdapter(new YearAdapter());
    }

    private void initViews(){
        domainEdit = (EditText) findViewById(R.id.mine_domain_apply_write);
        yearGrid = (GridView) findViewById(R.id.mine_domain_apply_gridview);
        moneyView = (TextView) findViewById(R.id.mine_domain_apply_money);
        instruction1View = (TextView) findViewById(R.id.mine_domain_apply_instruction1);
        instruction2View = (TextView) findViewById(R.id.mine_domain_apply_instruction2);
        postButton = (Button) findViewById(R.id.mine_domain_apply_post);

        CommonTopBar bar = new CommonTopBar(this);
        bar.setTitle(getString(R.string.str_post_apply));
        bar.setLeftImage(R.drawable.commen_back_selector);
        bar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        postButton.setOnClickListener(new DomainApplySubmitListener(this));
        moneyView.setOnClickListener(new PostApplyRefreshListener(this));
    }

    /**
     * Only checks that the field is not empty. Any non-empty text passes; empty text shows a toast
     * and returns false.
     */
    final boolean validateDomain(){
        // 长度不为0
        if (domainEdit.getText().toString().length() == 0){
            Toast.makeText(this, "请填写域名", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Sends domain, the year string for selectedIndex and submit=1, e.g. index 2 sends years=3;
     * DomainApplyCallback handles the reply.
     */
    final void submitDomain(){
        showLoading();

        String url = Constants.baseUrl + "member/agent-domain/add";
        PostFormBuilder builder = (PostFormBuilder) OkHttpManager.newPostRequest();
        builder.url(url);
        builder.tag(this);

        builder.addParam("domain", domainEdit.getText().toString());
        builder.addParam("years", years[selectedIndex]);
        builder.addParam("submit", "1");
        builder.build().execute(new DomainApplyCallback(this));
    }

    /** gridView 的适配器 */
    class YearAdapter extends BaseAdapter{
        final PostApplyForDomainActivity activity = PostApplyForDomainActivity.this;
        private LayoutInflater inflater = LayoutInflater.from(PostApplyForDomainActivity.this);

        @Override
        public int getCount() {
            return years.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint({"InflateParams", "SetTextI18n"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View root;
            YearViewHolder holder;

            // View holder reuse: a row is inflated only when there is no recycled view, and its
            // TextView is cached in the tag.
            if (convertView == null){
                holder = new YearViewHolder();
                root = inflater.inflate(R.layout.item_mine_agent_domain_post_apply, parent, false);
                holder.yearText = (TextView) root.findViewById(R.id.item_mine_agent_domain_year);
                root.setTag(holder);
            }else {
                holder = (YearViewHolder) convertView.getTag();
                root = convertView;
            }

            // Each bind restyles the row from selectedIndex, so a recycled row never keeps an old
            // highlight.
            if (selectedIndex == position){
                holder.yearText.setBackgroundResource(R.drawable.solid_cd3c29_corner3_shape);
                holder.yearText.setTextColor(Color.WHITE);
            }else {
                holder.yearText.setBackgroundResource(R.drawable.recharge_tabbtn_normal);
                holder.yearText.setTextColor(Color.parseColor("#666666"));
            }
            holder.yearText.setText(years[position] + "年");
            // A new listener carrying this position is set on each bind, replacing the one from
            // the row's previous position.
            holder.yearText.setOnClickListener(new ApplyDomainItemClickListener(this, position));

            return root;
        }

        class YearViewHolder{
            TextView yearText;          //年
        }

    }

    /** 打开loading */
    private void showLoading(){
        // Only one dialog exists at a time; a second call while one is open does nothing.
        if (loadingDialog == null){
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    /** 关闭loading */
    final void hideLoading(){
        // Skipped while finishing; onDestroy then cancels and clears the dialog.
        if (loadingDialog != null && !isFinishing()){
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

}
