package com.synerio.wohenhao.model;

/**
 * A topic as the details screen shows it, with the url that shares it.
 */
public class TopicDetailsBean extends TopicBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
