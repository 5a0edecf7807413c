package com.synerio.wohenhao.model;

import java.util.ArrayList;
import java.io.Serializable;

/**
 * A saved draft with the paths of its photos, as the draft box lists it.
 */
public class MyDraftBean implements Serializable {

    private int id;
    private String userId;
    private long createTime;
    private String catid;
    private String catame;
    private String subject;
    private String content;
    private ArrayList<String> images;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getCatame() {
        return catame;
    }

    public void setCatame(String catame) {
        this.catame = catame;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }
}
