/*
 * Carries only the answered comment's author name and text, filled through the setters.
 */
package com.synerio.wohenhao.model;

/**
 * The earlier comment that a comment replies to.
 */
public class ReplyinfoBean {

    private String username;
    private String content;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
