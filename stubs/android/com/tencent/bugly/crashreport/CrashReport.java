// Stand-in for Tencent Bugly's CrashReport (com.tencent.bugly:crashreport): crash reporting is an
// outside service, so initialising it does nothing and nothing is ever sent.
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {
    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
