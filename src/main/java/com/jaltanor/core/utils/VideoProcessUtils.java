/*
 * Wraps mobile-ffmpeg for three jobs: reading a video's bitrate, duration and picture size into a
 * VideoInfo, burning a PNG watermark into a video with FFmpeg's overlay filter, and building a
 * strip of evenly spaced preview frames. The watermark and preview paths both pass a string-array
 * command to FFmpeg.execute and treat a return code of 0 as success. Preview frames are written as
 * numbered PNGs into a per-call cache directory, then decoded, scaled, sorted by number and joined
 * left to right with mergeBitmap before being encoded back to PNG bytes. Decoded source frames,
 * the scaled frames and the final strip are recycled, and temporary images are deleted, inside
 * finally blocks.
 */
package com.jaltanor.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Log;
import android.util.Size;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.FFprobe;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.StreamInformation;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public class VideoProcessUtils {


    public static final int OPTION_CLOSEST_SYNC = 2;

    public static VideoInfo getVideoInfo(String videoPath) {
        MediaInformation mediaInformation = FFprobe.getMediaInformation(videoPath);
        // Duration arrives from FFprobe as a string and is parsed to seconds here. Frame rate is
        // the fixed value from getFrameRateFromMediaInformation. Size is null when no stream
        // reports both dimensions.
        return new VideoInfo(videoPath, mediaInformation.getBitrate(), Double.parseDouble(mediaInformation.getDuration()), getFrameRateFromMediaInformation(mediaInformation), getSizeFromMediaInformation(mediaInformation));
    }

    /**
     * Returns null when FFmpeg fails or an exception is thrown. The caller owns the returned temp
     * file.
     */
    public static File addWatermark(String videoPath, double duration, File waterMarkImage) {
        File output = FileUtils.createTempFile("mp4");

        try {
            // Any non-zero return code from FFmpeg counts as failure.
            if (singleWaterMark(videoPath, output.getPath(), duration, waterMarkImage) != 0) {
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("addWaterMarkerror", "addWaterMark error", e);

            return null;
        }
        return output;
    }

    /**
     * Works like the File overload, but first writes the bitmap to a temporary PNG so FFmpeg can
     * read it as its second input. That PNG is deleted in the finally block after success, failure
     * and exception alike, while the mp4 goes to the caller.
     */
    public static File addWatermark(String videoPath, double duration, Bitmap waterMarkImage) {
        File bitmapFile = FileUtils.createTempFile("png");
        ImageUtils.saveBitmapToFile(waterMarkImage, bitmapFile, Bitmap.CompressFormat.PNG);
        File output = FileUtils.createTempFile("mp4");

        try {
            if (singleWaterMark(videoPath, output.getPath(), duration, bitmapFile) != 0) {
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("addWaterMarkerror", "addWaterMark error", e);

            return null;
        } finally {
            bitmapFile.delete();
        }
        return output;
    }

    /**
     * -y lets FFmpeg replace an existing file at the output path instead of stopping. Overlay with
     * no options places the second input at the top-left corner (0,0) of the first.
     */
    private static int singleWaterMark(String videoPath, String videoOutputPath, double duration, File bitmapFile) throws Exception {
        // 将水印图片叠加到视频上
        String[] cmd = new String[]{"-y", "-i", videoPath, "-i", bitmapFile.getPath(), "-filter_complex", "overlay", videoOutputPath};

        return FFmpeg.execute(cmd);
    }

    /**
     * Plain holder for probe results; getVideoInfo is the only place in this class that builds
     * one.
     */
    public static class VideoInfo {

        String path;
        double duration;// 视频时长，单位s
        int frameRate;// 帧率
        String bitrate;// 视频总码率
        Size size;// 视频size

        /**
         * The parameter order is path, bitrate, duration, which differs from the field order;
         * getVideoInfo passes its arguments in this order.
         */
        public VideoInfo(String path, String bitrate, double duration, int frameRate, Size size) {
            super();
            this.path = path;
            this.bitrate = bitrate;
            this.duration = duration;
            this.frameRate = frameRate;
            this.size = size;
        }

        public String getBitrate() {
            return bitrate;
        }

        public double getDuration() {
            return duration;
        }

        public int getFrameRate() {
            return frameRate;
        }

        public String getPath() {
            return path;
        }

        public Size getSize() {
            return size;
        }

        public void setBitrate(String bitrate) {
            this.bitrate = bitrate;
        }

        public void setDuration(double duration) {
            this.duration = duration;
        }

        public void setFrameRate(int frameRate) {
            this.frameRate = frameRate;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setSize(Size size) {
            this.size = size;
        }
    }

    private static int getFrameRateFromMediaInformation(MediaInformation mediaInformation) {
        // 帧率固定按30处理
        for (StreamInformation streamInformation : mediaInformation.getStreams()) {
        }
        return 30;
    }

    /**
     * Returns the size of the first stream that reports both width and height, so streams lacking
     * either dimension are skipped. It returns null if no stream has both.
     */
    private static Size getSizeFromMediaInformation(MediaInformation mediaInformation) {
        for (StreamInformation streamInformation : mediaInformation.getStreams()) {
            if (streamInformation.getWidth() != null && streamInformation.getHeight() != null) {
                return new Size(streamInformation.getWidth().intValue(), streamInformation.getHeight().intValue());
            }
        }
        return null;
    }

    /**
     * Draws secondBitmap directly to the right of firstBitmap on a new bitmap. The new bitmap is
     * as wide as both, as tall as the first, and uses the first's config, so a taller second image
     * is cut off at the bottom. Neither input is recycled here. Example: 80x80 plus 80x80 gives
     * 160x80.
     */
    private static Bitmap mergeBitmap(Bitmap firstBitmap, Bitmap secondBitmap) {
        Bitmap bitmap = Bitmap.createBitmap(firstBitmap.getWidth() + secondBitmap.getWidth(), firstBitmap.getHeight(), firstBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(firstBitmap, new Matrix(), null);
        canvas.drawBitmap(secondBitmap, firstBitmap.getWidth(), 0, null);
        return bitmap;
    }


    /**
     * Returns PNG bytes of the selected frames joined left to right, or null when FFmpeg returns
     * non-zero. A random UUID directory under the cache keeps concurrent calls from mixing frames;
     * it is removed on both paths.
     */
    public static byte[] getPreviewImages(Context context, String videoPath, int frameRate, double duration, int imageWidth, int imageHeight) {
        List<BitmapImage> bitmapList = new ArrayList<>();
        String uuid = UUID.randomUUID().toString();
        File cacheDir = context.getCacheDir();
        File file = new File(cacheDir, uuid);
        if (!file.exists()) {
            file.mkdir();
        }
        // splitTime is the gap in seconds between sampled frames and grows with duration. A 45 s
        // video samples every 4 s and a 600 s one every 50 s. Anything at or under 30 s, zero
        // included, samples every second, and anything over 660 s samples every 60 s.
        int splitTime;
        if (duration <= 30) {
            splitTime = 1;
        } else if (duration <= 60 && duration > 30) {
            splitTime = 4;
        } else if (duration <= 90 && duration > 60) {
            splitTime = 6;
        } else if (duration <= 120 && duration > 90) {
            splitTime = 10;
        } else if (duration <= 180 && duration > 120) {
            splitTime = 15;
        } else if (duration > 180 && duration <= 300) {
            splitTime = 20;
        } else if (duration > 300 && duration <= 360) {
            splitTime = 20;
        } else if (duration > 360 && duration <= 420) {
            splitTime = 30;
        } else if (duration > 420 && duration <= 540) {
            splitTime = 40;
        } else if (duration > 540 && duration <= 660) {
            splitTime = 50;
        } else {
            splitTime = 60;
        }
        // Keeps frame numbers n from 0 to ceil(duration)*frameRate that are multiples of
        // splitTime*frameRate. The commas are escaped so FFmpeg reads them as part of the
        // expression rather than as filter separators. Example: 45.2 s at 30 fps gives a limit of
        // 1380 and a step of 120, so frames 0, 120 … 1320 make twelve PNGs. -vsync 0 passes frames
        // through without duplicating them to fill the gaps, and %04d names them 0001.png,
        // 0002.png and so on.
        String[] cmd = new String[]{"-i", videoPath, "-vf", "select=between(n\\,0\\," + (int) (Math.ceil(duration) * frameRate)
                + ")*not(mod(n\\," + splitTime * frameRate + "))", "-vsync", "0", file.getPath() + "/%04d.png"};
        int rc = FFmpeg.execute(cmd);
        Bitmap bitmap = null;
        if (rc == 0) {
            try {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    for (File f : files) {
                        // Each full-size decoded frame is recycled right after scaling, so only
                        // the scaled copies stay in memory.
                        Bitmap src = BitmapFactory.decodeFile(f.getPath());
                        try {
                            Bitmap scaledBmp = scaleBitmap(src, imageWidth, imageHeight);
                            BitmapImage bitmapImage = new BitmapImage(f.getName(), scaledBmp);
                            bitmapList.add(bitmapImage);
                        } finally {
                            src.recycle();
                        }
                    }
                }
                // listFiles gives no defined order, so frames are sorted by the number before the
                // dot in their name; 0002.png parses to 2 and lands before 0010.png.
                Collections.sort(bitmapList, new Comparator<BitmapImage>() {
                    @Override
                    public int compare(BitmapImage b1, BitmapImage b2) {
                        String name1 = b1.getName();
                        String name2 = b2.getName();

                        String substring1 = name1.substring(0, name1.indexOf("."));
                        String substring2 = name2.substring(0, name2.indexOf("."));
                        return Integer.parseInt(substring1) - Integer.parseInt(substring2);
                    }
                });
                // The first frame becomes the base and each later one is appended on the right.
                // With equal-sized frames, n frames of width w make one strip n*w wide.
                if (ObjectUtils.nonNull(bitmapList)) {
                    for (BitmapImage b : bitmapList) {
                        if (bitmap == null) {
                            bitmap = b.getImage();
                        } else {
                            bitmap = mergeBitmap(bitmap, b.getImage());
                        }


                    }
                }

                // The strip is encoded first, and the finally block below recycles it and the
                // scaled frames only after the byte array has been produced.
                return com.xuexiang.xutil.display.ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG);
            } finally {
                if (ObjectUtils.nonNull(bitmap)) {
                    bitmap.recycle();
                }
                if (ObjectUtils.nonNull(bitmapList)) {
                    for (BitmapImage b : bitmapList) {
                        b.getImage().recycle();
                    }
                }
                // 目录非空时无法删除，先清理帧图片
                File[] leftovers = file.listFiles();
                if (leftovers != null) {
                    for (File leftover : leftovers) {
                        leftover.delete();
                    }
                }
                file.delete();
            }
        }
        // FFmpeg failed: its partial frames and the folder go as well.
        File[] partial = file.listFiles();
        for (int i = 0; partial != null && i < partial.length; i++) {
            partial[i].delete();
        }
        file.delete();
        return null;
    }

    /**
     * Pairs a frame's file name with its scaled bitmap so the list can be sorted by frame number.
     */
    private static class BitmapImage {
        String name;
        Bitmap image;

        public BitmapImage(String name, Bitmap image) {
            this.name = name;
            this.image = image;
        }

        public Bitmap getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public void setImage(Bitmap image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


    /**
     * newSize works out to dstWidth, so both axes are scaled to that size and the result is about
     * dstWidth square, whatever dstHeight is. Example: a 1280x720 frame with 80 and 45 scales by
     * 0.0625 and about 0.111, giving 80x80. src is not recycled here.
     */
    public static Bitmap scaleBitmap(Bitmap src, int dstWidth, int dstHeight) {
        float newSize = dstHeight * ((float) dstWidth / dstHeight);
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();

        Matrix matrix = new Matrix();
        matrix.preScale(newSize / srcWidth, newSize / srcHeight);
        return Bitmap.createBitmap(src, 0, 0, srcWidth, srcHeight, matrix, false);
    }

    /**
     * Scales uniformly so the output height is dstHeight times Utils.dp2px(1.0F) and the width
     * keeps the aspect ratio, then returns PNG bytes. Example: 400x200 with dstHeight 50 and a
     * factor of 2 gives a ratio of 0.5 and a 200x100 image.
     */
    public static byte[] scaleBitmapByHeight(Bitmap src, int dstHeight) {
        float finalHeight = dstHeight * Utils.dp2px(1.0F);

        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();

        float ratio = finalHeight / srcHeight;

        Matrix matrix = new Matrix();
        matrix.preScale(ratio, ratio);
        try {
            Bitmap scaled = Bitmap.createBitmap(src, 0, 0, srcWidth, srcHeight, matrix, false);
            byte[] bytes = com.xuexiang.xutil.display.ImageUtils.bitmap2Bytes(scaled, Bitmap.CompressFormat.PNG);
            // src is recycled on success, so callers must not draw it afterwards. On an exception
            // neither bitmap is recycled, and the exception is logged and rethrown.
            src.recycle();
            scaled.recycle();
            return bytes;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("error", "", e);
            throw e;
        }
    }
}
