/*
 * Tests the add-watermark page end to end with real video files. ffmpeg makes a plain blue clip,
 * the UI places text, a doodle or a picture on it, and the first frame of the output is compared
 * with the source's pixel by pixel. openAddWaterMark is the shared entry: it creates the clip,
 * picks it from the home row and waits until the wrapper view knows the shown video size. Other
 * tests cover finishing with nothing added, an unreadable file, text-style toggles and the color
 * picker's palette rule. The ffmpeg tests need that command runnable on the host.
 */
package com.jaltanor.xspqsy.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;


import com.jaltanor.core.utils.FileUtils;
import com.jaltanor.core.utils.ScaledSize;
import com.jaltanor.core.utils.VideoProcessUtils;
import com.jaltanor.core.widget.ScatchAndBoxVideoWrapperView;
import com.jaltanor.core.widget.slide_color_picker.SlideColorPicker;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.TestSupport;
import com.jaltanor.xspqsy.db.entity.HistoryConvertedResource;
import com.jaltanor.xspqsy.widget.resizable_bounding_box.Box;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Issue 10: text, picture and doodle put on a video, from Home → 添加水印. */
public class AddWaterMarkTest extends TestSupport {

    /**
     * Runs an external command with its output on the test console, blocks in waitFor until it
     * ends, and fails on any nonzero exit code.
     */
    private static void run(String... command) throws Exception {
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    /** Home → 添加水印 → a blue 320x240 video picked → the watermark page, loaded. */
    private ScatchAndBoxVideoWrapperView openAddWaterMark() throws Exception {
        // One second at 10 fps in yuv420p; -y lets ffmpeg overwrite an existing file.
        run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "color=c=blue:s=320x240:d=1:r=10",
                "-pix_fmt", "yuv420p", storageFile("Movies/src.mp4").getPath());
        launchAs("13800001001");
        tap("添加水印");
        tap("src.mp4");
        tap("确定");
        // A non-null scaled size shows that the video has loaded and been laid out, which the
        // coordinate math in the tests needs.
        waitUntil(() -> page() instanceof AddWaterMarkFragment && wrapper().getScaledVideoSize() != null);
        return wrapper();
    }

    private Object page() {
        // Returns null when the top activity is not a FragmentActivity or has no fragments, and
        // the first fragment otherwise.
        List<?> pages = top() instanceof FragmentActivity ? ((FragmentActivity) top()).getSupportFragmentManager().getFragments() : null;
        return pages == null || pages.isEmpty() ? null : pages.get(0);
    }

    private ScatchAndBoxVideoWrapperView wrapper() {
        return (ScatchAndBoxVideoWrapperView) find("boundingBoxVideoView");
    }

    private void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Ten MOVE events at even steps, 10 ms apart; for example, x going from 0 to 100 passes
        // 10, 20 … 100, and the UP follows at 120 ms.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0));
        settle();
    }

    private static Bitmap firstFrame(File video) throws Exception {
        File png = File.createTempFile("frame", ".png");
        // -frames:v 1 keeps only the first frame, which is then decoded from the PNG for the pixel
        // comparison.
        run("ffmpeg", "-y", "-loglevel", "error", "-i", video.getPath(), "-frames:v", "1", png.getPath());
        return BitmapFactory.decodeFile(png.getPath());
    }

    /** The largest channel difference between the two frames inside the rect. */
    private static int difference(Bitmap a, Bitmap b, Rect rect) {
        // Right and bottom are exclusive, and alpha is ignored. For example, pure blue against
        // white gives 255 from the red channel.
        int max = 0;
        for (int x = rect.left; x < rect.right; x++) {
            for (int y = rect.top; y < rect.bottom; y++) {
                int p = a.getPixel(x, y);
                int q = b.getPixel(x, y);
                max = Math.max(max, Math.max(Math.abs(Color.red(p) - Color.red(q)),
                        Math.max(Math.abs(Color.green(p) - Color.green(q)), Math.abs(Color.blue(p) - Color.blue(q)))));
            }
        }
        return max;
    }

    @Test
    public void aTextAndADoodleAreBurntIntoTheVideoInTheAlbumAndHistory() throws Exception {
        ScatchAndBoxVideoWrapperView wrapper = openAddWaterMark();
        tap("btnDrawText");
        type("textSample", "水印");
        tap("完成");
        assertEquals(1, wrapper.getBoxes().size());
        // Copied, so later changes to the box do not move this rectangle; it is in shown-view
        // coordinates.
        Rect text = new Rect(wrapper.getBoxes().get(0).getInnerBoxArea());

        tap("btnDrawTy");
        ScaledSize shown = wrapper.getScaledVideoSize();
        // The stroke runs across 50% to 90% of the shown width at 80% of its height.
        drag(find("sketchCanvas"), shown.getWidth() * 0.5f, shown.getHeight() * 0.8f, shown.getWidth() * 0.9f, shown.getHeight() * 0.8f);
        tap("btnConfirm");
        tap("完成");
        // Leaving the page marks the end of the export.
        waitUntil(() -> !(page() instanceof AddWaterMarkFragment));

        List<HistoryConvertedResource> rows = history();
        assertEquals(1, rows.size());
        assertEquals(1, rows.get(0).getConvertType());
        File marked = new File(rows.get(0).getPath());
        assertTrue(marked.exists());
        // The exported file must sit in the camera directory itself.
        assertEquals("in the album", FileUtils.getCameraDirectory(), marked.getParentFile());
        Bitmap before = firstFrame(storageFile("Movies/src.mp4"));
        Bitmap after = firstFrame(marked);
        // Shown coordinates are multiplied by getScale to reach pixels of the exported frame.
        double scale = shown.getScale();
        Rect inText = new Rect((int) (text.left * scale), (int) (text.top * scale), (int) (text.right * scale), (int) (text.bottom * scale));
        // A change above 60 in some channel inside the text box counts as the text being burnt in.
        assertTrue("the text is in the frames", difference(before, after, inText) > 60);
        int strokeY = (int) (shown.getHeight() * 0.8f * scale);
        // A 4-pixel-high band along the stroke from 60% to 80% of the width, inside the 50% to 90%
        // drag.
        Rect onStroke = new Rect((int) (shown.getWidth() * 0.6f * scale), strokeY - 2, (int) (shown.getWidth() * 0.8f * scale), strokeY + 2);
        assertTrue("the doodle is in the frames", difference(before, after, onStroke) > 60);
        // From 8 px right of the text to the frame's edge, and from the top to 24 px above the
        // stroke; a difference under 24 allows small encoding noise but no drawing.
        Rect outside = new Rect(inText.right + 8, 0, before.getWidth(), strokeY - 24);
        assertTrue("nothing else changes", difference(before, after, outside) < 24);
    }

    @Test
    public void nothingAddedIsRefusedAndAPictureGetsABoxOfItsShape() throws Exception {
        ScatchAndBoxVideoWrapperView wrapper = openAddWaterMark();
        // Finishing with no element shows a message, stays on the page and writes no history.
        tap("完成");
        assertTrue(describe().contains("尚未添加任何元素"));
        assertTrue(page() instanceof AddWaterMarkFragment);
        assertTrue(history().isEmpty());

        // A 200x100 red picture, so its box must come out twice as wide as it is tall.
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(storageFile("Pictures/pic.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap("btnDrawImg");
        tap("iv_picture");
        tap("id_ll_ok");
        List<Box> boxes = wrapper.getBoxes();
        assertEquals(1, boxes.size());
        Rect box = boxes.get(0).getInnerBoxArea();
        // Width must equal twice the height within 2 px; for example, a 160x80 box passes and
        // 160x78 fails.
        assertEquals(box.width(), 2 * box.height(), 2);
    }

    @Test
    public void aVideoThatCannotBeReadClosesTheSpinnerAndFinishDoesNothing() throws Exception {
        // Text bytes under an .mp4 name give the picker a file to list that cannot load as video.
        Files.write(storageFile("Movies/broken.mp4").toPath(), "not a video".getBytes());
        launchAs("13800001002");
        tap("添加水印");
        tap("broken.mp4");
        tap("确定");
        waitUntil(() -> describe().contains("视频加载失败！"));
        // Once the failure message shows, the loading text must be gone.
        assertNull(find("加载中请稍后"));
        // Finishing after a failed load must neither leave the page nor add a history row.
        tap("完成");
        assertTrue(page() instanceof AddWaterMarkFragment);
        assertTrue(history().isEmpty());
    }

    @Test
    public void anUnreadableVideoGivesNoWatermarkedFile() throws Exception {
        File broken = storageFile("Movies/broken.mp4");
        Files.write(broken.toPath(), "not a video".getBytes(StandardCharsets.US_ASCII));
        // addWatermark answers an undecodable file with null rather than an output path.
        assertNull(VideoProcessUtils.addWatermark(broken.getPath(), 1.0, Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void textStylesKeepEachOtherAndTheShadowKeepsItsSide() throws Exception {
        openAddWaterMark();
        tap("btnDrawText");
        TextView sample = (TextView) find("textSample");
        assertTrue("330° puts the shadow below", sample.getShadowDy() > 0);
        // Bold is set, underline is turned on and then off again, and italic is set; the checks
        // show each toggle kept the others' paint state.
        tap("btnFontStyleBold");
        tap("btnFontStyleUnderline");
        assertTrue((sample.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        tap("btnFontStyleUnderline");
        tap("btnFontStyleItalic");
        assertTrue(sample.getPaint().isFakeBoldText() && sample.getPaint().isAntiAlias());
        assertEquals(0, sample.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);

        tap("btnColor");
        tap("btnEditTextBackgroundColor");
        View pointer = find("textBackgroundColorPicker").findViewById(R.id.colorPointer);
        // A zero-length drag at 30% of the pointer view's width picks a color there; that pick
        // must keep the background's alpha at 0.
        drag(pointer, pointer.getWidth() * 0.3f, 2, pointer.getWidth() * 0.3f, 2);
        assertEquals("the background keeps its opacity 0", 0, ((ColorDrawable) sample.getBackground()).getAlpha());
    }

    @Test
    public void aPickerGivenACapitalOrAnUnlistedColorKeepsToThePalette() {
        // A bare Robolectric activity gives the picker a context without opening any of the app's
        // screens.
        SlideColorPicker picker = new SlideColorPicker(Robolectric.buildActivity(Activity.class).setup().get());
        List<String> colors = new ArrayList<>();
        picker.setColorChangedListener(colors::add);
        // An uppercase listed color is reported once in lower case, and an unlisted one reports
        // nothing.
        picker.initValue("#EA412A", 0.9, 0, 0);
        picker.initValue("#123456", 0.9, 0, 0);
        assertEquals(Collections.singletonList("#ea412a"), colors);
    }
}
