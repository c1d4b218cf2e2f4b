/*
 * Data holder for one payment option: a key, display name, description, icon resource id and a
 * checked flag, all read and written through getters and setters.
 */
package com.jaltanor.xspqsy.fragment.membership.entity;

/**
 * 支付方式：key 为 appAliPay 或 appWeixinPay
 */
public class PaymentPlugin {
    String key;
    String name;
    String desc;
    /**
     * Android resource id of the option's icon, held as an int rather than as a path or address.
     */
    int iconId;
    boolean checked;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
