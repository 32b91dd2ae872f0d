// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh): the multi-purpose
// listener that SmartRefreshLayout.a(c_2) registers. b.g implements every method with an empty
// body; SmartRefreshLayout calls them as the pull moves, is released, refreshes and finishes.
package com.scwang.smartrefresh.layout.b;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.api.j;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface c_2 {

    /** The header was released at offset, with the refresh threshold. */
    void a(f header, int offset, int threshold);

    /** The refresh ended. */
    void a(f header, boolean success);

    /** The header moved (dragged or animated); percent is offset / threshold. */
    void a(f header, boolean isDragging, float percent, int offset, int threshold, int maxDrag);

    /** The footer was released at offset (a positive distance), with the threshold. */
    void a(g footer, int offset, int threshold);

    /** The load-more ended. */
    void a(g footer, boolean success);

    /** The footer moved (dragged or animated); offset is the positive pull-up distance. */
    void a(g footer, boolean isDragging, float percent, int offset, int threshold, int maxDrag);

    /** A pull up started loading more; end it with refreshLayout.a(delayMillis). */
    void a(@NonNull j refreshLayout);

    void a(@NonNull j refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

    /** The header starts refreshing, held at threshold. */
    void b(f header, int threshold, int maxDrag);

    /** The footer starts loading, held at threshold. */
    void b(g footer, int threshold, int maxDrag);

    /** A refresh started; end it with layout.a(delayMillis). Ignored unless overridden. */
    default void b(@NonNull com.scwang.smartrefresh.layout.a.j layout) {
    }
}
