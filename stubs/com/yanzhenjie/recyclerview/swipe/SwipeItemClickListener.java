// Stand-in for the SwipeRecyclerView library (com.yanzhenjie.recyclerview.swipe): told which row
// of a SwipeMenuRecyclerView was tapped (its own view and adapter position).
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;

public interface SwipeItemClickListener {

    void onItemClick(View itemView, int position);
}
