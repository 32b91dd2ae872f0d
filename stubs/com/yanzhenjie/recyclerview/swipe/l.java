// Stand-in for the SwipeRecyclerView library (com.yanzhenjie.recyclerview.swipe):
// SwipeMenuItemClickListener under the obfuscated name that listeners implement.
package com.yanzhenjie.recyclerview.swipe;

public interface l extends SwipeMenuItemClickListener {
}
