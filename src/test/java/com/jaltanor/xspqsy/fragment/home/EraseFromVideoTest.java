/*
 * Tests the video erase page. Test-pattern clips are made with the host's ffmpeg and opened from
 * Home, and the test reads the gallery's private filmstrip decoder and viewport through
 * reflection. It checks that the strip loads, scrolls within its bounds and keeps its place across
 * a relayout. Finishing with one box must record a history row with convert type 0 whose task id
 * the server reports as done. Other cases cover a refusal without a box, an unreadable file, and
 * the frame spacing and output height of VideoProcessUtils.getPreviewImages.
 */
package com.jaltanor.xspqsy.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jaltanor.core.request.API;
import com.jaltanor.core.request.RequestParam;
import com.jaltanor.core.utils.VideoProcessUtils;
import com.jaltanor.xspqsy.Constants;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.TestSupport;
import com.jaltanor.xspqsy.activity.MainActivity;
import com.jaltanor.xspqsy.db.entity.HistoryConvertedResource;
import com.jaltanor.xspqsy.widget.auto_scrolling_image_gallary.ImageScrollingGallary;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

/** Issue 8: Home → 视频去水印 → pick a video → mark it → 完成. */
public class EraseFromVideoTest extends TestSupport {

    /** A test-pattern video made by the host's ffmpeg. */
    private static File video(String path, String size, int fps, int seconds) throws Exception {
        File file = storageFile(path);
        // Runs ffmpeg's lavfi testsrc source at the given size and rate for the given number of
        // seconds, with -y to overwrite and a yuv420p pixel format. ProcessBuilder resolves ffmpeg
        // from PATH, and any non-zero exit code fails the test.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "testsrc=size=" + size + ":rate=" + fps, "-t", String.valueOf(seconds), "-pix_fmt", "yuv420p", file.getPath())
                .inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        return file;
    }

    private ImageScrollingGallary openPage(String phone) throws Exception {
        video("DCIM/clip.mp4", "160x120", 30, 5);
        launchAs(phone);
        tap("视频去水印");
        tap("clip.mp4");
        tap("确定");
        ImageScrollingGallary gallery = (ImageScrollingGallary) find("imageScrollingGallary");
        // The decoder field is null until the strip is ready, so the page is returned only after
        // it is set and callers can read the strip at once.
        waitUntil(() -> strip(gallery) != null);
        return gallery;
    }

    /** The filmstrip the gallery shows (it has no getter for it). */
    private static BitmapRegionDecoder strip(ImageScrollingGallary gallery) {
        return (BitmapRegionDecoder) field(gallery, "mBitmapRegionDecoder");
    }

    /** The part of the filmstrip the gallery shows. */
    private static Rect viewport(ImageScrollingGallary gallery) {
        return new Rect((Rect) field(gallery, "mRect"));
    }

    private static Object field(ImageScrollingGallary gallery, String name) {
        try {
            // getDeclaredField looks only at ImageScrollingGallary itself, so renaming either
            // field there makes every caller fail with an IllegalStateException wrapping the
            // reflection error.
            Field field = ImageScrollingGallary.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(gallery);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void filmstripLoadsAndOneBoxIsUploadedAsAServerTask() throws Exception {
        ImageScrollingGallary gallery = openPage("13800000801");
        // 5 s at one frame a second: five square frames side by side
        assertEquals(5 * strip(gallery).getHeight(), strip(gallery).getWidth());
        // once drawn, the strip and the timeline follow the player
        top().getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)));
        assertTrue(gallery.isInited());
        // Five seconds of video must show as 00:00:05 in the total-duration label.
        waitUntil(() -> "00:00:05".equals(((TextView) find("totalDuration")).getText().toString()));

        View boxes = find("boxContainer");
        // Uses the picture tests' helpers; two taps at one spot add one box, as on the picture
        // page.
        EraseFromPictureTest.tapAt(boxes, 300, 300);
        EraseFromPictureTest.tapAt(boxes, 300, 300);
        tap("完成");
        waitUntil(() -> top() instanceof MainActivity);
        assertTrue(describe().contains(app.getString(R.string.convert_video_finish)));
        List<HistoryConvertedResource> rows = history();
        assertEquals(1, rows.size());
        // Convert type 0 here, against 1 for the picture and PDF flows; the row also keeps the
        // source file name.
        assertEquals(0, rows.get(0).getConvertType());
        assertEquals("clip.mp4", rows.get(0).getName());
        // the task id is one the backend stand-in gave out: it reports the task done
        RequestParam poll = new RequestParam();
        poll.put("taskIds", rows.get(0).getTaskId());
        // Polls the running-tasks endpoint with the stored id and reads the first entry of data.
        // The test takes status 2 plus a download URL as a finished task.
        JSONObject task = API.postBody(Constants.API_URL_RUNNING_TASKS, poll).getJSONArray("data").getJSONObject(0);
        assertEquals(2, task.getIntValue("status"));
        assertNotNull(task.getString("downloadUrl"));
    }

    @Test
    public void aDragToTheStripsEndAndARelayoutKeepTheViewport() {
        // a strip 100 px high in a gallery 112 px high, as the page makes it
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 500×100 strip is enough, because only the viewport's position is checked, not
        // the pixels.
        Bitmap.createBitmap(500, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        ImageScrollingGallary gallery = new ImageScrollingGallary(app);
        gallery.setImageByte(png.toByteArray());
        int width = View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(112, View.MeasureSpec.EXACTLY);
        gallery.measure(width, height);
        // the finger goes 250 px left: the viewport stops at the strip's right end, at the same height
        EraseFromPictureTest.touch(gallery, MotionEvent.ACTION_DOWN, 300, 50);
        EraseFromPictureTest.touch(gallery, MotionEvent.ACTION_MOVE, 200, 50);
        EraseFromPictureTest.touch(gallery, MotionEvent.ACTION_MOVE, 50, 50);
        EraseFromPictureTest.touch(gallery, MotionEvent.ACTION_UP, 50, 50);
        // The viewport is 360 wide. Starting at 0, a leftward drag of 250 would take its right
        // edge to 610, past the strip's 500 px end, so it stops at 500 - 360 = 140.
        assertEquals(new Rect(140, 0, 500, 112), viewport(gallery));
        // a relayout keeps the place walkTo gave
        gallery.walkTo(0.5);
        gallery.requestLayout();
        gallery.measure(width, height);
        assertEquals(new Rect(70, 0, 430, 112), viewport(gallery));
    }

    @Test
    public void finishingWithoutABoxIsRefused() throws Exception {
        openPage("13800000802");
        tap("完成");
        assertTrue(describe().contains(app.getString(R.string.tip_not_select_region)));
        assertFalse(top() instanceof MainActivity);
        assertTrue(history().isEmpty());
    }

    @Test
    public void aVideoThatCannotBeReadClosesTheSpinnerAndFinishDoesNothing() throws Exception {
        // The file holds plain text, so loading fails. The test expects the failure toast, the
        // loading text gone, and a later finish that neither leaves the page nor writes history.
        Files.write(storageFile("DCIM/broken.mp4").toPath(), "not a video".getBytes());
        launchAs("13800000803");
        tap("视频去水印");
        tap("broken.mp4");
        tap("确定");
        waitUntil(() -> describe().contains("视频加载失败！"));
        assertNull(find("加载中请稍后"));
        tap("完成");
        assertFalse(top() instanceof MainActivity);
        assertTrue(history().isEmpty());
    }

    @Test
    public void theFrameIntervalBandsMeetAtTheirBoundaries() throws Exception {
        // one frame a second, so frame n is second n
        String path = video("DCIM/long.mp4", "32x24", 1, 241).getPath();
        assertEquals(13, frames(path, 180)); // 120 < d <= 180: a frame every 15 s
        assertEquals(10, frames(path, 181)); // 180 < d <= 300: every 20 s
        assertEquals(13, frames(path, 360)); // 300 < d <= 360: every 20 s (frames 0..240)
        assertEquals(9, frames(path, 361));  // 360 < d <= 420: every 30 s
    }

    @Test
    public void previewFramesTakeTheAskedSizeForAnyRatio() throws Exception {
        String path = video("DCIM/short.mp4", "32x24", 1, 1).getPath();
        // The 32×24 clip is 4:3, and one asked size is above its height and one below; the strip's
        // height must equal the asked size in both cases.
        for (int size : new int[]{120, 40}) {
            byte[] png = VideoProcessUtils.getPreviewImages(app, path, 1, 1, size, 50);
            Bitmap strip = BitmapFactory.decodeByteArray(png, 0, png.length);
            assertEquals(size, strip.getHeight());
        }
    }

    private int frames(String path, double duration) {
        // Asks for a strip 100 px high with the given nominal duration. Dividing the width by the
        // height counts the square frames placed side by side.
        byte[] png = VideoProcessUtils.getPreviewImages(app, path, 1, duration, 100, 50);
        Bitmap strip = BitmapFactory.decodeByteArray(png, 0, png.length);
        return strip.getWidth() / strip.getHeight();
    }
}
