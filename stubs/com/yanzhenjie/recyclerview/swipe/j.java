// Stand-in for the SwipeRecyclerView library (com.yanzhenjie.recyclerview.swipe): SwipeMenuCreator
// under the obfuscated name that creators implement.
package com.yanzhenjie.recyclerview.swipe;

public interface j extends SwipeMenuCreator {
}
