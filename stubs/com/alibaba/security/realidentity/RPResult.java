// Stand-in for Aliyun real-person verification's result (com.alibaba.security.realidentity.RPResult),
// which no registry serves. AUDIT_NOT means no verification took place.
package com.alibaba.security.realidentity;

public enum RPResult {
    AUDIT_PASS(1),
    AUDIT_FAIL(2),
    AUDIT_NOT(-1);

    public final int code;

    RPResult(int code) {
        this.code = code;
    }
}
