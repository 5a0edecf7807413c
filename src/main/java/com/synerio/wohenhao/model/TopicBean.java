/*
 * One topic as the topic list calls return it, filled by fastjson through the setters.
 * TopicDetailsBean extends it for the details call, so both answers share these fields. Ids arrive
 * as strings, while getTopicDetails takes tid as an int, so the id must be parsed before it is
 * passed.
 */
package com.synerio.wohenhao.model;

import java.util.List;

/**
 * A topic of the list: author, category, title, content, update time (milliseconds) and the image urls its content holds.
 */
public class TopicBean {

    /**
     * The topic id, passed as tid to getTopicDetails and getCommentList.
     */
    private String pk_tid;
    private String fk_uid;
    /**
     * The author's name and avatar come with the topic, so a list row needs no profile call.
     */
    private String username;
    private String avatar;
    private String catname;
    private String subject;
    private String content;
    /**
     * Kept as a string, so a caller converts it before formatting.
     */
    private String utime;
    /**
     * Left null unless the answer contains the key.
     */
    private List<String> medialist;

    public String getPk_tid() {
        return pk_tid;
    }

    public void setPk_tid(String pk_tid) {
        this.pk_tid = pk_tid;
    }

    public String getFk_uid() {
        return fk_uid;
    }

    public void setFk_uid(String fk_uid) {
        this.fk_uid = fk_uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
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

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public List<String> getMedialist() {
        return medialist;
    }

    public void setMedialist(List<String> medialist) {
        this.medialist = medialist;
    }
}
