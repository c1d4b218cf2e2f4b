package com.jaltanor.core.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 蒙版图片的生成与保存
 */
public class ImageUtils {

    /**
     * 全透明的 ARGB_8888 图片
     */
    public static Bitmap createTransparentBitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        return scaleBitmap(bitmap, scale, scale);
    }

    /**
     * 在背景图的副本上 (x, y) 处画入图片，背景图本身不变
     */
    public static Bitmap insertBitmap(Bitmap background, int x, int y, Bitmap bitmap) {
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(bitmap, x, y, null);
        return result;
    }

    /**
     * 将各图层依次叠加到 width x height 的透明图片上
     */
    public static Bitmap mergeImage(int width, int height, Bitmap[] layers) {
        Bitmap result = createTransparentBitmap(width, height);
        Canvas canvas = new Canvas(result);
        for (Bitmap layer : layers) {
            canvas.drawBitmap(layer, 0, 0, null);
        }
        return result;
    }

    public static void saveBitmapToFile(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            Log.e("ImageUtils", "saveBitmapToFile", e);
        }
    }
}
