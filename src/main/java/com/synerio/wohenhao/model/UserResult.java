/*
 * The account the server returns from login, register and getProfile, filled through the setters.
 * The token it carries is what the ServiceApi actions for the signed-in user send, while other
 * calls take the uid instead.
 */
package com.synerio.wohenhao.model;

/**
 * The signed-in user as the server returns it: account, token and profile. status is the sex, 1 for 女.
 */
public class UserResult {

    /**
     * A string here, while getProfile, getListMessage and deleteComment take uid as an int.
     */
    private String uid;
    private String phone;
    /**
     * Sent as the token field by updateProfile, updateAvatar, feedback, addComment, markAllMessage
     * and getUnreadCount.
     */
    private String token;
    private String username;
    /**
     * The stored image name that updateAvatar sets.
     */
    private String avatar;
    /**
     * A string here, but register and updateProfile send it as an int.
     */
    private String status;
    private String birthyear;
    /**
     * The JSON text of a LocalBean, not a plain place name.
     */
    private String local;
    private String signature;
    private String desease;
    private String description;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBirthyear() {
        return birthyear;
    }

    public void setBirthyear(String birthyear) {
        this.birthyear = birthyear;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getDesease() {
        return desease;
    }

    public void setDesease(String desease) {
        this.desease = desease;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
