package com.synerio.wohenhao.model;

/**
 * The SMS code the server sent to a phone.
 */
public class VerifyBean {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
