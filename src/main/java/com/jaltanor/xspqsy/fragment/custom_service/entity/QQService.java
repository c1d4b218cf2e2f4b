/*
 * Plain data holder for a customer-service entry, pairing a display name with a QQ number, both
 * read and written through getters and setters.
 */
package com.jaltanor.xspqsy.fragment.custom_service.entity;

/**
 * QQ客服：名称和QQ号
 */
public class QQService {
    String name;
    String qq;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }
}
