package com.jaltanor.core.share.entity;

/**
 * 分享结果事件
 */
public class ShareResult {
    private final boolean success;

    public ShareResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
