// Stand-in for the Banner library (com.youth.banner): a ViewPager of ImageViews filled by the
// given ImageLoader, a bar with the current page's title and dots, automatic paging every delay
// milliseconds, and the tapped page's position reported to the click listener. Style: 1 shows
// the dots, 4 and 5 the dots and the title, anything else neither. Dots gravity: 5 left, 6 centre,
// 7 right.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.a.b_2;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager pager;
    private final LinearLayout bar, dots;
    private final TextView title;
    private final List<ImageView> pages = new ArrayList<>();
    /**
     * The Banner library pauses automatic paging while the banner is touched and resumes it when
     * the finger lifts; this stub keeps paging regardless of touches.
     */
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                // From the last page this stub jumps straight back to page 0, whereas the Banner
                // library loops past the ends through an extra copy of the first and last page.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
                postDelayed(this, delayTime);
            }
        }
    };
    private List<?> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ImageLoader imageLoader;
    private b_2 clickListener;
    private int style = 1, delayTime = 2000;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int padding = dp(6);
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        bar.setPadding(padding, padding, padding, padding);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        bar.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        dots = new LinearLayout(context);
        bar.addView(dots, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public Banner a(b_2 listener) {
        clickListener = listener;
        return this;
    }

    /** The indicator style: 1 dots, 4 or 5 dots and title, others none. */
    public Banner a(int bannerStyle) {
        style = bannerStyle;
        return this;
    }

    public Banner a(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public Banner b(List<?> imageList) {
        images = imageList;
        return this;
    }

    public Banner a(List<String> titleList) {
        titles = titleList;
        return this;
    }

    /** Where the dots sit when no title is shown: 5 left, 6 centre, 7 right. */
    public Banner c(int gravity) {
        bar.setGravity((gravity == 5 ? Gravity.START : gravity == 6 ? Gravity.CENTER_HORIZONTAL : Gravity.END)
                | Gravity.CENTER_VERTICAL);
        return this;
    }

    /** Milliseconds between automatic page changes. */
    public Banner b(int delay) {
        delayTime = delay;
        return this;
    }

    /** Builds the pages from the images (each loaded through the loader) and starts paging. */
    public Banner a() {
        pages.clear();
        dots.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            final int position = i;
            ImageView page = new ImageView(getContext());
            page.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.a(position);
                }
            });
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(i), page);
            }
            pages.add(page);
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            dots.addView(dot, params);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Styles 2 and 3 show no indicator at all in this stub, while the Banner library shows a
        // page-number indicator for them, and for style 3 the title as well.
        boolean showTitle = style == 4 || style == 5;
        title.setVisibility(showTitle ? VISIBLE : GONE);
        dots.setVisibility(style == 1 || showTitle ? VISIBLE : GONE);
        showPage(0);
        b();
        return this;
    }

    private void showPage(int position) {
        title.setText(position < titles.size() ? titles.get(position) : "");
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            dots.getChildAt(i).setBackground(shape);
        }
    }

    /** Starts (or restarts) automatic paging. */
    public void b() {
        removeCallbacks(autoPlay);
        postDelayed(autoPlay, delayTime);
    }

    /** Stops automatic paging. */
    public void c() {
        removeCallbacks(autoPlay);
    }
}
