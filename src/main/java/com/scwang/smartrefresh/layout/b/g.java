/*
 * Implements every c_2 callback with an empty body, so an instance ignores all notifications,
 * keeps no state and accepts calls in any order.
 */
package com.scwang.smartrefresh.layout.b;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.j;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 刷新回调接口的空实现，如果不想实现回调接口的所有方法，可以继承这个类，可以针对性地选择重写某些方法
 */

public class g implements c_2 {

    /**
     * Overloads are split by first parameter type, a.f or a.g, and each group has the same int and
     * boolean argument shapes; overriding one overload leaves its counterpart empty.
     */
    @Override
    public void a(com.scwang.smartrefresh.layout.a.f header, int headerTranslationViewY, int thresholdHeight) {

    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.f header, boolean refreshing) {

    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.f header, boolean isDragging, float percent, int headerTranslationViewY, int thresholdHeight, int offsetHeight) {

    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.g footer, int footerTranslationY, int thresholdHeight) {

    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.g footer, boolean refreshing) {

    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.g footer, boolean isDragging, float percent, int footerTranslationViewY, int thresholdHeight, int offsetHeight) {

    }

    @Override
    public void a(@NonNull j contentLayer) {

    }

    /**
     * A subclass that overrides this variant receives both the previous and the new RefreshState,
     * so it can react only to particular transitions.
     */
    @Override
    public void a(@NonNull j contentLayer, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void b(com.scwang.smartrefresh.layout.a.f header, int delayed, int result) {

    }

    @Override
    public void b(com.scwang.smartrefresh.layout.a.g footer, int delayed, int result) {

    }
}
