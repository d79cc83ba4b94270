// Stand-in for Aliyun real-person verification (com.alibaba.security.realidentity.RPVerify), which no registry
// serves. It verifies no one and never reports a pass on its own: startByNative answers at once through the
// listener with AUDIT_NOT and code "-1", unless a test has set another result with setResultForTest.
// The code string passed to the listener is the result's code.
package com.alibaba.security.realidentity;

import android.content.Context;

public class RPVerify {
    private static RPResult resultForTest;

    /**
     * For tests only: the result the next startByNative calls report (null: back to AUDIT_NOT).
     */
    public static void setResultForTest(RPResult result) {
        resultForTest = result;
    }

    public static void startByNative(Context context, String rpToken, RPEventListener listener) {
        RPResult result = resultForTest != null ? resultForTest : RPResult.AUDIT_NOT;
        String msg = resultForTest != null ? "result set by a test" : "RPVerify stand-in: no verification service";
        listener.onFinish(result, String.valueOf(result.code), msg);
    }
}
