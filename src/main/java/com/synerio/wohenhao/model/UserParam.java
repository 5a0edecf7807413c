package com.synerio.wohenhao.model;

/**
 * Phone and password typed on the login screen.
 */
public class UserParam {

    private String phone;
    private String passwd;

    public UserParam(String phone, String passwd) {
        this.phone = phone;
        this.passwd = passwd;
    }

    public String getPhone() {
        return phone;
    }

    public String getPasswd() {
        return passwd;
    }
}
