/*
 * Plain holder that pairs a login's token data (TokenInformation) with the logged-in User, filled
 * and read only through its setters and getters.
 */
package com.jaltanor.core.login.entity;

import com.jaltanor.core.user.entity.User;

public class LoginResult {
    TokenInformation loginResult;
    User user;

    public TokenInformation getLoginResult() {
        return loginResult;
    }

    public User getUser() {
        return user;
    }

    public void setLoginResult(TokenInformation loginResult) {
        this.loginResult = loginResult;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
