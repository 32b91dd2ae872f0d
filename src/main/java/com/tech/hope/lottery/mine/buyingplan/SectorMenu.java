/*
 * Custom RelativeLayout that, once inflation finishes, inflates a center button and three menu
 * items from menu_anim_buttons into itself. Each item takes the center button's layout params and
 * its index as a string tag, and all items share one click listener. The center button gets a
 * toggle listener once the view has a size. The expanded and animating flags, the 94dp radius and
 * the angle step sit in package-private fields the listeners can reach, and showAddIcon and
 * showCloseIcon rotate the center button between its two icons.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DensityUtil;

import com.tech.jingcai.lottery.R;

public class SectorMenu extends RelativeLayout {

    private TextView centerButton;
    TextView[] menuItems;
    int animDuration = 500;
    //扇形进行动画的半径
    int menuRadius;
    boolean isExpanded = false;  // 中心按钮状态
    boolean isAnimating = true; // 不在动画中时为true
    float angleStep;  // 相邻菜单项之间的角度
    /**
     * 小按钮点击监听事件
     */
    OnButtonClickListener buttonClickListener;
    /**
     * Built during field initialisation, before bindViews runs, so every item shares this one
     * instance.
     */
    View.OnClickListener itemClickListener = new SectorMenuItemClickListener(this);
    private final String tag = "SectorMenu";
    private Context context;

    public SectorMenu(Context context) {
        super(context);
        this.context = context;
    }

    public SectorMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    public SectorMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater inflater = LayoutInflater.from(context);
        bindViews(inflater.inflate(R.layout.menu_anim_buttons,
                this));
        menuRadius = DensityUtil.getInstance().dp2px(context, 94.0F);
    }

    /**
     * 初始化
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each size change installs a fresh toggle listener on the center button bound in
        // onFinishInflate.
        centerButton.setOnClickListener(new SectorMenuToggleListener(this));
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        buttonClickListener = listener;
    }

    /**
     * 绑定item的view
     */
    private void bindViews(View view) {
        // Array order sets each item's tag: "0", "1" and "2" for the three ids below, in that
        // order.
        menuItems = new TextView[3];

        menuItems[0] = (TextView) view.findViewById(R.id
                .menu_anim_create_play);
        menuItems[1] = (TextView) view.findViewById(R.id
                .menu_anim_my_play);
        menuItems[2] = (TextView) view.findViewById(R.id
                .menu_anim_about);

        centerButton = (TextView) view.findViewById(R.id
                .menu_anim_btn);
        for (int i = 0; i < menuItems.length; i++) {
            // Using the center button's layout params places each item where the center button is.
            menuItems[i].setLayoutParams(centerButton.getLayoutParams());
            // The string tag gives the shared listener a way to tell the items apart.
            menuItems[i].setTag(String.valueOf(i));
            // 设置点击监听事件
            menuItems[i].setOnClickListener(itemClickListener);
        }

        // Splits a quarter turn evenly over the gaps between items: π / ((3 − 1) × 2) = π/4, so
        // three items lie 45° apart across 90°.
        angleStep = (float) (Math.PI / ((menuItems.length - 1) * 2));
    }

    /**
     * When attached, it keeps isAnimating false from an animation's start to its end. A cancelled
     * animation still reaches onAnimationEnd, so the flag is reset either way.
     */
    public class MenuAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            isAnimating = true;
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }

        @Override
        public void onAnimationStart(Animator animator) {
            isAnimating = false;
        }
    }

    final void showAddIcon() {
        centerButton.setBackgroundResource(R.drawable.ic_add_circle_black_24dp);
        // The start angle is set by hand because the animator gets only the end value and animates
        // from the current rotation.
        centerButton.setRotation(-180);
        PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat
                (View.ROTATION, 0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder
                (centerButton, pvhR);
        animator.start();
    }

    /**
     * The reverse of showAddIcon: it shows the remove icon and turns the button from 0° to -180°.
     */
    final void showCloseIcon() {
        centerButton.setBackgroundResource(R.drawable.ic_remove_circle_black_24dp);
        centerButton.setRotation(0);
        PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat
                (View.ROTATION, -180f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder
                (centerButton, pvhR);
        animator.start();
    }

    /**
     * Callback for menu item taps that carries the tapped view and an int index.
     */
    public interface OnButtonClickListener {

        void onButtonClick(View view, int index);
    }
}
