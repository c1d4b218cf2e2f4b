package com.jaltanor.core.utils;

/**
 * 缩放后的尺寸，scale 为原尺寸与缩放后尺寸之比（原图每个显示像素对应的像素数）
 */
public class ScaledSize {
    private final int width;
    private final int height;
    private final double scale;

    public ScaledSize(int width, int height, double scale) {
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public double getScale() {
        return scale;
    }
}
