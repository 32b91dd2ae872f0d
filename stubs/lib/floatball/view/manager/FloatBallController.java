// Stand-in for the float ball library (lib.floatball with com.huxq17.floatball): a ball laid over
// the activity's decor view, with an optional row of menu items beside it.
package lib.floatball.view.manager;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huxq17.floatball.libarary.floatball.FloatBallCfg;
import com.huxq17.floatball.libarary.menu.e;
import com.huxq17.floatball.libarary.menu.f;

import java.util.ArrayList;
import java.util.List;

/**
 * show adds the ball to the activity's decor view and hide takes it and its menu away. With a
 * built menu, a tap on the ball opens or closes the menu and a tap on an item runs it; without
 * one, a tap goes to the OnFloatBallClickListener.
 */
public class FloatBallController {

    public interface OnFloatBallClickListener {
        void onFloatBallClick();
    }

    private final Activity activity;
    private final FloatBallCfg ballCfg;
    private final e menuCfg;
    private final List<f> menuItems = new ArrayList<>();
    private final ImageView ballView;
    private LinearLayout menuView;
    private OnFloatBallClickListener clickListener;

    public FloatBallController(Activity activity, FloatBallCfg ballCfg) {
        this(activity, ballCfg, null);
    }

    public FloatBallController(Activity activity, FloatBallCfg ballCfg, e menuCfg) {
        this.activity = activity;
        this.ballCfg = ballCfg;
        this.menuCfg = menuCfg;
        ballView = new ImageView(activity);
        ballView.setImageDrawable(ballCfg.icon);
        ballView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ballView.setPadding(ballCfg.iconPadding, ballCfg.iconPadding, ballCfg.iconPadding, ballCfg.iconPadding);
        ballView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBallClick();
            }
        });
        if (ballCfg.draggable) {
            ballView.setOnTouchListener(new DragListener());
        }
    }

    public void addMenuItem(f item) {
        menuItems.add(item);
    }

    public int getMenuItemCount() {
        return menuItems.size();
    }

    /**
     * Lays the items added so far out in one row, in the order they were added. Without menu
     * settings there is no menu.
     */
    public void buildMenu() {
        if (menuCfg == null) {
            return;
        }
        closeMenu();
        menuView = new LinearLayout(activity);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        for (final f item : menuItems) {
            ImageView itemView = new ImageView(activity);
            itemView.setImageDrawable(item.getIcon());
            itemView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.a();
                }
            });
            menuView.addView(itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnFloatBallClickListener(OnFloatBallClickListener listener) {
        clickListener = listener;
    }

    public void show() {
        if (ballView.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ballCfg.size, ballCfg.size,
                    ballCfg.gravity.getLayoutGravity());
            params.setMargins(ballCfg.offsetX, ballCfg.offsetY, ballCfg.offsetX, ballCfg.offsetY);
            decorView().addView(ballView, params);
        }
        ballView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        closeMenu();
        detach(ballView);
    }

    public void closeMenu() {
        detach(menuView);
    }

    private void onBallClick() {
        if (menuView != null) {
            if (menuView.getParent() != null) {
                closeMenu();
            } else {
                openMenu();
            }
        } else if (clickListener != null) {
            clickListener.onFloatBallClick();
        }
    }

    /**
     * The menu sits on the ball's side of the window, just inside the ball, at the ball's height.
     */
    private void openMenu() {
        FrameLayout.LayoutParams ballParams = (FrameLayout.LayoutParams) ballView.getLayoutParams();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(menuCfg.width, menuCfg.height,
                ballParams.gravity);
        int inset = ballCfg.offsetX + ballCfg.size;
        params.setMargins(inset, ballCfg.offsetY, inset, ballCfg.offsetY);
        menuView.setTranslationX(ballView.getTranslationX());
        menuView.setTranslationY(ballView.getTranslationY() + (ballCfg.size - menuCfg.height) / 2f);
        decorView().addView(menuView, params);
    }

    private ViewGroup decorView() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    private static void detach(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Moves the ball with the finger once it has gone past the touch slop; a shorter touch is left
     * to the click listener.
     */
    private final class DragListener implements View.OnTouchListener {
        private float downX;
        private float downY;
        private float startX;
        private float startY;
        private boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = v.getTranslationX();
                    startY = v.getTranslationY();
                    dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    if (!dragging && Math.hypot(dx, dy) > slop) {
                        dragging = true;
                        closeMenu();
                        v.setPressed(false);
                    }
                    if (dragging) {
                        v.setTranslationX(startX + dx);
                        v.setTranslationY(startY + dy);
                    }
                    return dragging;
                default:
                    return dragging;
            }
        }
    }
}
