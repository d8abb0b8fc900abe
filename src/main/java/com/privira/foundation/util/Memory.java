package com.privira.foundation.util;

import android.app.ActivityManager;
import android.content.Context;

public class Memory {

    /**
     * To get available physical memory in bytes.
     * @param context application context
     * @return available physical memory in bytes
     */
    public static long getAvailMemory(Context context) {
        // 获取android当前可用内存大小
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        return mi.availMem;
    }

    /**
     * 计算最大可用内存
     * @param factorSize size of heap required
     * @param factorExtend size to be extended
     * @param minimum lower bound of the result, also used if the calculation fails
     * @return heap available
     */
    public static long calculateMemoryQuota(float factorSize, float factorExtend, long minimum) {
        long mem = minimum;
        try {
            Runtime info = Runtime.getRuntime();
            // Heap not yet claimed (max minus total) is scaled by factorExtend. Heap in use (total
            // minus free) is scaled by factorSize.
            mem = (long) ((info.maxMemory() - info.totalMemory()) * factorExtend
                    + (info.totalMemory() - info.freeMemory()) * factorSize);
        } catch (Exception e) {
        }
        // minimum is the floor for the computed value, and it is also the result when the
        // calculation throws.
        return Math.max(mem, minimum);
    }
}
