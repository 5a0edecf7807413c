package com.synerio.wohenhao;

/**
 * A photo of a draft, tied to the draft by the draft's createTime.
 */
public class DraftImageBean {

    private long createTime;
    private String path;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
