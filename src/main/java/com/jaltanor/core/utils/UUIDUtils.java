package com.jaltanor.core.utils;

import java.util.UUID;

public final class UUIDUtils {
    private UUIDUtils() {
    }

    /**
     * 可作文件名的短ID：随机UUID的128位以36进制表示
     */
    public static String generateShortUuid() {
        UUID uuid = UUID.randomUUID();
        return Long.toString(uuid.getMostSignificantBits() & Long.MAX_VALUE, 36)
                + Long.toString(uuid.getLeastSignificantBits() & Long.MAX_VALUE, 36);
    }
}
