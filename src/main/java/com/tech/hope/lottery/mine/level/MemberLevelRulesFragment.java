/*
 * Fragment listing each member level's score threshold and reward amounts, with a text below on
 * how to earn score. Levels come from the levelList argument and are shown at once through a
 * SimpleAdapter. loadRules fetches the explanation, and ScoreSchemeCallback writes it into howText
 * and closes the loading dialog through hideLoading. The request is tagged with the fragment so
 * onDestroyView can cancel it.
 */
package com.tech.hope.lottery.mine.level;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.network2.request.GetRequestBuilder;
import app.network2.request.RequestBuilder;
import app.util.Constants;
import app.util.NumberUtils;

import com.tech.hope.bean.MemberLevelInfo;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberLevelRulesFragment extends Fragment {

    /**
     * Package-visible so ScoreSchemeCallback can use it as its log tag.
     */
    String TAG = "UpdateGiftRulesFragment";
    private ListView rulesListView;
    /**
     * Filled by ScoreSchemeCallback with the fetched rule text.
     */
    TextView howText;
    private List<MemberLevelInfo> levels;
    private LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_level_rules, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments or the levelList key, levels stays null and the table stays empty.
            levels = (List<MemberLevelInfo>) bundle.getSerializable("levelList");
        }

        // Must follow reading the arguments, since bindViews builds the table from levels.
        bindViews(view);

        loadRules();

        return view;
    }


    @Override
    public void onDestroyView() {
        // Cancels the requests tagged with this fragment in loadRules before the views go away.
        OkHttpManager.getDefault().cancel(this);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        rulesListView.setFocusable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    private void bindViews(View rootView) {
        rulesListView = (ListView) rootView.findViewById(R.id.fragment_level_rules_listview);
        howText = (TextView) rootView.findViewById(R.id.fragment_level_rules_how);

        // One row per level; the keys are matched by position to the view ids of
        // item_member_level_rules.
        if (levels != null && levels.size() > 0) {
            List<Map<String, Object>> data = new ArrayList<>();
            Map<String, Object> column;
            for (int i = 0; i < levels.size(); i++) {
                column = new HashMap<>();
                column.put("level", "Lv." + levels.get(i).getUserLevel());
                // The value column shows the level's lower score bound.
                column.put("value", levels.get(i).getDownScore());
                column.put("gift", NumberUtils.stripTrailingZeros(levels.get(i).getLevelGift()));
                column.put("week", NumberUtils.stripTrailingZeros(levels.get(i).getWeekSalary()));
                column.put("month", NumberUtils.stripTrailingZeros(levels.get(i).getMonthSalary()));
                data.add(column);
            }

            SimpleAdapter adapter = new SimpleAdapter(
                    getActivity(),
                    data,
                    R.layout.item_member_level_rules,
                    new String[]{"level", "value", "gift", "week", "month"},
                    new int[]{R.id.item_level_rules_level, R.id.item_level_rules_value, R.id.item_level_rules_gift, R.id.item_level_rules_week, R.id.item_level_rules_month}

            );
            rulesListView.setAdapter(adapter);

        }
    }



    private void loadRules() {
        String url = Constants.baseUrl + "score/score/task-text";
        showLoading();
        RequestBuilder builder = OkHttpManager.newRequestBuilder();
        builder.url(url);
        // onDestroyView cancels by this tag.
        builder.tag(this);
        ((GetRequestBuilder) builder).build().execute(new ScoreSchemeCallback(this));

    }




    /**
     * Package-visible for the callback; if the activity is gone or finishing, the dialog is not
     * cancelled and the field keeps it.
     */
    final void hideLoading() {
        if (this.loadingDialog != null && this.getActivity() != null && !this.getActivity().isFinishing()) {
            this.loadingDialog.cancel();
            this.loadingDialog = null;
        }

    }

    /**
     * Only one dialog at a time; a call while one is open does nothing.
     */
    private void showLoading() {
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this.getActivity());
            this.loadingDialog.show();
        }

    }

}
