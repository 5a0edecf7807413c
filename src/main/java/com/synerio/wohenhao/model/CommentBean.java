/*
 * Holds one comment as the comment list returns it: its id, the ids of its topic and author, the
 * author's name and avatar, its text and time, and the comment it answers. fastjson, which
 * AppClient plugs into Retrofit, fills these fields through the setters. That makes the setter
 * names decide which JSON keys are read.
 */
package com.synerio.wohenhao.model;

/**
 * A comment on a topic, with the comment it replies to (null when it replies to the topic).
 */
public class CommentBean {

    /**
     * Ids are kept as strings, while ServiceApi's comment and topic calls take ints, so a caller
     * must parse them.
     */
    private String pk_id;
    private String fk_tid;
    private String fk_uid;
    private String username;
    private String avatar;
    private String content;
    /**
     * Kept as the server's text; nothing here parses it.
     */
    private String ctime;
    /**
     * Set from a nested object in the answer.
     */
    private ReplyinfoBean replyinfo;

    public String getPk_id() {
        return pk_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    public String getFk_tid() {
        return fk_tid;
    }

    public void setFk_tid(String fk_tid) {
        this.fk_tid = fk_tid;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public ReplyinfoBean getReplyinfo() {
        return replyinfo;
    }

    public void setReplyinfo(ReplyinfoBean replyinfo) {
        this.replyinfo = replyinfo;
    }
}
