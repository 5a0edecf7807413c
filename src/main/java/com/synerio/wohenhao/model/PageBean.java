package com.synerio.wohenhao.model;

import java.util.List;

/**
 * Envelope of a paged list answer: error 0 means success and data holds the requested page.
 */
public class PageBean<T> {

    private int error;
    private String info;
    private List<T> data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
