// Stand-in for the Aliyun VOD upload SDK's media description (com.alibaba.sdk.android.vod.upload.model.VodInfo),
// which no registry serves. It only holds what the app sets.
package com.alibaba.sdk.android.vod.upload.model;

import java.util.List;

public class VodInfo {
    private String title;
    private String desc;
    private Integer cateId;
    private List<String> tags;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCateId(Integer cateId) {
        this.cateId = cateId;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
