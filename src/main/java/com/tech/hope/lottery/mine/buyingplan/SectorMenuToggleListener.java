/*
 * Expands or collapses the fan-shaped SectorMenu when its toggle is clicked, reading and writing
 * the menu's shared fields isAnimating, isExpanded, menuItems, menuRadius, angleStep and
 * animDuration. Each item gets its own ObjectAnimator that moves it between the toggle and a point
 * on a circle, spins it two full turns and scales and fades it, all started in one pass with
 * staggered delays. Only the first item's animator gets a MenuAnimatorListener, so the menu is
 * told about one animation rather than one per item.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

/**
 * 扇形菜单切换展开和收起
 */
class SectorMenuToggleListener implements View.OnClickListener {
    
    final SectorMenu menu;

    SectorMenuToggleListener(SectorMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        if (menu.isAnimating) {
            if (!menu.isExpanded) { // 展开菜单
                // The state and icon flip before the animators start, so a click during the
                // animation already sees the new state.
                menu.isExpanded = true;
                menu.showCloseIcon(); // 显示"关闭"图标
                Animator animator = null;
                for (int i = 0; i < menu.menuItems.length; i++) {
                    // Item i sits at angle angleStep*i in radians on a circle of radius
                    // menuRadius; with angleStep π/4 and radius 100, item 2 gets dx≈0 and dy=100,
                    // and the negated values below move it 100 px straight up, while item 0 moves
                    // 100 px left.
                    double dx = menu.menuRadius * Math.cos(menu.angleStep * i);
                    double dy = menu.menuRadius * Math.sin(menu.angleStep * i);
                    // 初始状态: 缩小并透明
                    menu.menuItems[i].setScaleX(0);
                    // The scale and alpha holders below give only end values, so they animate from
                    // these zero settings and the items grow in from nothing.
                    menu.menuItems[i].setScaleY(0);
                    menu.menuItems[i].setAlpha(0f);
                    // 平移
                    PropertyValuesHolder toXPvh = PropertyValuesHolder.ofFloat(
                            View.TRANSLATION_X, 0f, -(float) dx);
                    PropertyValuesHolder toYPvh = PropertyValuesHolder.ofFloat(
                            View.TRANSLATION_Y, 0f, -(float) dy);
                    // 旋转
                    PropertyValuesHolder rotationPvh = PropertyValuesHolder
                            .ofFloat(View.ROTATION, 0, 720f);
                    // 缩放
                    PropertyValuesHolder scaleXPvh = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f);
                    PropertyValuesHolder scaleYPvh = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f);
                    PropertyValuesHolder alphaPvh = PropertyValuesHolder.ofFloat(View.ALPHA, 1f);
                    ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(menu.menuItems[i], toXPvh, toYPvh, rotationPvh, scaleXPvh, scaleYPvh, alphaPvh);
                    animator1.setDuration(menu.animDuration);
                    // Tension 0.9 lets items pass slightly beyond their target before settling.
                    animator1.setInterpolator(new OvershootInterpolator(0.9f));
                    // Item 0 has the longest delay (length*20 ms) and all durations are equal, so
                    // its animator finishes last and its listener fires after every item is done.
                    if (i == 0) {
                        animator = animator1;
                    }
                    // 以反序方式添加开始延迟
                    animator1.setStartDelay((menu.menuItems.length - i) * 20);
                    animator1.start();
                }
                // animator stays null only when menuItems is empty, in which case no listener is
                // added.
                if (animator != null) {
                    // menu.new is needed because MenuAnimatorListener is an inner class of
                    // SectorMenu and needs that instance.
                    animator.addListener(menu.new MenuAnimatorListener());
                }
            } else { // 收起菜单
                menu.isExpanded = false;
                menu.showAddIcon(); // 显示"+"图标
                Animator animator = null;
                for (int i = 0; i < menu.menuItems.length; i++) {
                    double dx = menu.menuRadius * Math.cos(menu.angleStep * i);
                    double dy = menu.menuRadius * Math.sin(menu.angleStep * i);
                    // Items are reset to full size and opacity so they visibly shrink to 0.2 and
                    // fade out from there.
                    menu.menuItems[i].setScaleX(1);
                    menu.menuItems[i].setScaleY(1);
                    menu.menuItems[i].setAlpha(1f);
                    // 平移
                    PropertyValuesHolder toXPvh = PropertyValuesHolder.ofFloat(
                            View.TRANSLATION_X, -(float) dx, 0f);
                    PropertyValuesHolder toYPvh = PropertyValuesHolder.ofFloat(
                            View.TRANSLATION_Y, -(float) dy, 0f);
                    // 旋转
                    PropertyValuesHolder rotationPvh = PropertyValuesHolder
                            .ofFloat(View.ROTATION, 0, -720f);
                    // 缩放
                    PropertyValuesHolder scaleXPvh = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.2f);
                    PropertyValuesHolder scaleYPvh = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.2f);
                    // 淡出
                    PropertyValuesHolder alphaPvh = PropertyValuesHolder.ofFloat(View.ALPHA, 0f);
                    ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(menu.menuItems[i], toXPvh, toYPvh, rotationPvh, scaleXPvh, scaleYPvh, alphaPvh);
                    animator1.setDuration(menu.animDuration);
                    // No overshoot on the way back, so items do not pass beyond the toggle
                    // position.
                    animator1.setInterpolator(new AccelerateDecelerateInterpolator());
                    if (i == 0) {
                        animator = animator1;
                    }
                    // 以反序方式添加开始延迟
                    animator1.setStartDelay((menu.menuItems.length - i) * 20);
                    animator1.start();
                }
                if (animator != null) {
                    animator.addListener(menu.new MenuAnimatorListener());
                }
            }
        }
    }
}
