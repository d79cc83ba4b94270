// Stand-in for Aliyun real-person verification's listener (com.alibaba.security.realidentity.RPEventListener),
// which no registry serves. The app implements it; RPVerify reports through it.
package com.alibaba.security.realidentity;

public interface RPEventListener {
    void onFinish(RPResult auditResult, String code, String msg);
}
