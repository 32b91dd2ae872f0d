/*
 * Shows a drop-down grid of play options and reports the chosen index. The constructor builds the
 * PopupWindow, dims the host Activity window at once, and wires PlayItemClickListener and
 * PlayPopupDismissListener, which store the pick and restore full opacity on close.
 */
package com.tech.hope.lottery.betting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.lottery.adapter.PlayAdapter;

import com.tech.hope.widget.CustomGridView;
import com.tech.jingcai.lottery.R;

import java.util.List;

public class PlayOptionPopup {
    private Context context;
    PopupWindow popupWindow;
    /**
     * Starts at currentIndex and is updated by PlayItemClickListener before the listener is told.
     */
    int selectedIndex;
    OnPlaySelectedListener listener;
    private List<String> options;
    private CustomGridView playGrid;
    PlayAdapter adapter;

    @SuppressLint("InflateParams")
    public PlayOptionPopup(Context context, List<String> options, int currentIndex){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popupwindow_buylottery_ssc_classic_play, null);
        playGrid = (CustomGridView) view.findViewById(R.id.popupwindow_ssc_classic_gridview);

        this.context = context;
        this.options = options;
        // The index is passed to PlayAdapter as its selected index.
        this.selectedIndex = currentIndex;

        view.setContentDescription("play window");
        popupWindow = new PopupWindow(view);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Focusable plus outside-touchable with a transparent background lets an outside touch
        // close the popup, which then restores opacity.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // context is cast to Activity here, so it must be an Activity.
        setWindowAlpha(0.35f);

        if(this.options != null){
            // adapter is null on a new instance, so the grid gets a new PlayAdapter; with null
            // options the grid gets no adapter at all.
            if(adapter==null){
                adapter = new PlayAdapter(this.context, this.options, this.selectedIndex);
                playGrid.setAdapter(adapter);
            }else
                adapter.setSelectedIndex(selectedIndex);
        }

        popupWindow.setOnDismissListener(new PlayPopupDismissListener(this));
        playGrid.setOnItemClickListener(new PlayItemClickListener(this));
    }

    void setWindowAlpha(float alpha){
        WindowManager.LayoutParams params = ((Activity)(context)).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity)(context)).getWindow().setAttributes(params);
    }

    public void show(View anchor){
        popupWindow.showAsDropDown(anchor, 0, 0);
        popupWindow.update();
    }

    public void setOnPlaySelectedListener(OnPlaySelectedListener listener){
        this.listener = listener;
    }

    public interface OnPlaySelectedListener{
        void onPlaySelected(int index);
    }
}
