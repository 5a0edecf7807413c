package com.synerio.wohenhao.model;

/**
 * Envelope of every single-object answer of the server. error 0 means success; info is the
 * server's message and result its payload.
 */
public class BaseBean<T> {

    private int error;
    private String info;
    private T result;

    public boolean isSuccess() {
        return error == 0;
    }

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

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
