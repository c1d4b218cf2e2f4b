/*
 * Mutable bean that holds five token-related strings. The getter and setter names copy the
 * snake_case field names exactly, and no value is checked or converted.
 */
package com.jaltanor.core.login.entity;

public class TokenInformation {
    String access_token;
    String authorization_code;
    /**
     * Stored as text, not a number, so any arithmetic on the lifetime needs the caller to parse
     * it, and a null or non-numeric value passes through unchecked.
     */
    String expires_in;
    String openid;
    String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public String getAuthorization_code() {
        return authorization_code;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public String getOpenid() {
        return openid;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAuthorization_code(String authorization_code) {
        this.authorization_code = authorization_code;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}
