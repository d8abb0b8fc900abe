// Stand-in for Tencent Bugly (com.tencent.bugly), whose served AAR (crashreport 2.6.6) holds no classes:
// upgrade checks and hot patches do nothing here (no server, no patch).
package com.tencent.bugly.beta;

import android.content.Context;

public class Beta {

    public static boolean autoCheckUpgrade = true;

    public static void installTinker(Object applicationLike) {
    }

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }

    public static void applyTinkerPatch(Context context, String patchFile) {
    }

    public static void cleanTinkerPatch() {
    }
}
