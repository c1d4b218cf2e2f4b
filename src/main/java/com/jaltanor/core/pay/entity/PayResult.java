package com.jaltanor.core.pay.entity;

/**
 * 支付结果事件
 */
public class PayResult {
    private final boolean success;
    private final String message;

    public PayResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
