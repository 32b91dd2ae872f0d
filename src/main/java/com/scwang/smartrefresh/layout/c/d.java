/*
 * Attaches offset listening when the root view is a CoordinatorLayout by scanning its direct
 * children for AppBarLayout instances; any other root is left untouched.
 */
package com.scwang.smartrefresh.layout.c;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.i;
import com.scwang.smartrefresh.layout.listener.a_2;

public class d {

    /**
     * 根布局为 CoordinatorLayout 时，关闭刷新布局的对应开关，并监听其中 AppBarLayout 的偏移
     * @param root 布局
     * @param refresh 刷新布局
     * @param callback 偏移回调
     */
    public static void a(View root, i refresh, a_2 callback) {
        // Catching Throwable also covers Errors such as NoClassDefFoundError, so any failure is
        // swallowed silently.
        try {
            if (root instanceof CoordinatorLayout) {
                // This runs before listeners are attached, so a later failure leaves its effect in
                // place.
                refresh.b().b(false);
                a((ViewGroup) root, callback);
            }
        } catch (Throwable t) {
            // 绑定失败时忽略
        }
    }

    private static void a(ViewGroup layout, a_2 callback) {
        // Only direct children are checked, from last to first, so nested AppBarLayouts are
        // missed; each one found gets a new c_2 built from the same callback.
        for (int i = layout.getChildCount() - 1; i >= 0; i--) {
            View child = layout.getChildAt(i);
            if (child instanceof AppBarLayout) {
                ((AppBarLayout)child).addOnOffsetChangedListener(new c_2(callback));
            }
        }
    }

}
