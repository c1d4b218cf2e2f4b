/*
 * Tests the picture erase page. A 400×300 white PNG with a 15×15 black square is saved to DCIM and
 * picked from Home, then marked either with boxes on BoxView or with a brush stroke. Finishing
 * must put a cleaned picture of the same width in the album folder and write one history row.
 * Other cases cover a refusal when nothing is marked, removing a box through its cross, a dragged
 * box kept inside a given boundary, a blocked album, image fitting before the first layout, and
 * FileUtils.saveToAlbum when the album folder is gone. touch and tapAt are also used by the video
 * tests.
 */
package com.jaltanor.xspqsy.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jaltanor.core.utils.FileUtils;
import com.jaltanor.core.widget.ScatchImageViewWrapper;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.TestSupport;
import com.jaltanor.xspqsy.activity.MainActivity;
import com.jaltanor.xspqsy.db.entity.HistoryConvertedResource;
import com.jaltanor.xspqsy.widget.resizable_bounding_box.BoxView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Issue 7: Home → 图片去水印 → pick a picture → mark it → 完成. */
public class EraseFromPictureTest extends TestSupport {

    /** A white 400×300 picture with a black mark at (15,15)-(30,30), picked from Home. */
    private void openPage(String phone) throws Exception {
        // Each call rewrites DCIM/marked.png, so every test that opens the page starts from the
        // same pixels.
        markedPicture();
        launchAs(phone);
        tap("图片去水印");
        tap("marked.png");
        tap("确定");
    }

    /**
     * The mark covers x and y in [15,30), so (22,22) lies inside it and is the pixel the checks
     * expect to come back white. PNG at quality 100 is lossless, so the saved pixels match the
     * drawn ones exactly.
     */
    private static File markedPicture() throws Exception {
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        for (int x = 15; x < 30; x++) {
            for (int y = 15; y < 30; y++) {
                picture.setPixel(x, y, Color.BLACK);
            }
        }
        try (FileOutputStream out = new FileOutputStream(storageFile("DCIM/marked.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return storageFile("DCIM/marked.png");
    }

    static void touch(View view, int action, float x, float y) {
        // The event goes straight to the view's dispatchTouchEvent with the same down and event
        // time, so the coordinates are in the view's own space rather than the window's.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    static void tapAt(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** Finishes the page and returns the picture it put in the album. */
    private Bitmap finishAndGetResult() throws Exception {
        // Waits for Main to come back, then checks the finish message, exactly one history row
        // with convert type 1, and that the file sits directly in a folder named DCIM before
        // decoding it.
        tap("完成");
        waitUntil(() -> top() instanceof MainActivity);
        assertTrue(describe().contains(app.getString(R.string.convert_finish)));
        List<HistoryConvertedResource> rows = history();
        assertEquals(1, rows.size());
        assertEquals(1, rows.get(0).getConvertType());
        File album = new File(rows.get(0).getPath());
        assertTrue(album.isFile());
        assertEquals("DCIM", album.getParentFile().getName());
        return BitmapFactory.decodeFile(album.getPath());
    }

    @Test
    public void oneMarkedBoxGivesACleanedPictureInTheAlbumAndHistory() throws Exception {
        openPage("13800000701");
        BoxView boxes = (BoxView) find("boxContainer");
        // Two taps at the same spot give one box, as the assertion expects; the cross test taps
        // four times and gets two boxes.
        tapAt(boxes, 300, 300);
        tapAt(boxes, 300, 300);
        assertEquals(1, boxes.getBoxes().size());
        Bitmap result = finishAndGetResult();
        assertEquals(400, result.getWidth());
        // (22,22) is inside the former black square and (300,200) is far from it, so both must
        // read white after erasing.
        assertEquals(Color.WHITE, result.getPixel(22, 22));
        assertEquals(Color.WHITE, result.getPixel(300, 200));
    }

    @Test
    public void aBrushStrokeOverTheMarkErasesIt() throws Exception {
        openPage("13800000702");
        // Brush mode with no stroke drawn still gets the not-selected tip, so an empty brush
        // counts as nothing marked.
        tap("btnDrawBrush");
        tap("完成");
        assertTrue(describe().contains(app.getString(R.string.tip_not_select_region)));
        tap("brushWrapper6");
        View canvas = find("sketchCanvas");
        // The stroke runs along y=40 from x=10 to x=110 in canvas space, while the mark spans
        // 15..30 in picture space. The result only needs (22,22) to come out white.
        touch(canvas, MotionEvent.ACTION_DOWN, 10, 40);
        touch(canvas, MotionEvent.ACTION_MOVE, 60, 40);
        touch(canvas, MotionEvent.ACTION_UP, 110, 40);
        Bitmap result = finishAndGetResult();
        assertEquals(Color.WHITE, result.getPixel(22, 22));
    }

    @Test
    public void finishingWithNothingMarkedIsRefused() throws Exception {
        openPage("13800000703");
        tap("完成");
        assertTrue(describe().contains(app.getString(R.string.tip_not_select_region)));
        assertFalse(top() instanceof MainActivity);
        assertTrue(history().isEmpty());
    }

    @Test
    public void aPictureSetBeforeTheFirstMeasureIsFittedOnceLaidOut() throws Exception {
        // The image is set on a bare ScatchImageViewWrapper before it is in any layout, and the
        // size is checked only after an 800×800 layout has settled. A 400×300 picture fitted to a
        // width of 800 keeps 4:3 and becomes 800×600.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScatchImageViewWrapper view = new ScatchImageViewWrapper(activity);
        view.setImage(markedPicture().getPath());
        activity.setContentView(view, new ViewGroup.LayoutParams(800, 800));
        settle();
        assertEquals(new Size(800, 600), view.getScaledSize());
    }

    @Test
    public void aTapOnTheCrossRemovesOneOfTwoBoxes() throws Exception {
        openPage("13800000704");
        BoxView boxes = (BoxView) find("boxContainer");
        for (int i = 0; i < 4; i++) {
            tapAt(boxes, 300, 300);
        }
        assertEquals(2, boxes.getBoxes().size());
        // both lie on the default rect (0,0)-(150,150); the × sits on the inner rect's top-right corner
        tapAt(boxes, 130, 20);
        assertEquals(1, boxes.getBoxes().size());
    }

    @Test
    public void aBoxStaysInsideTheBoundaryGivenToTheView() throws Exception {
        openPage("13800000705");
        BoxView boxes = (BoxView) find("boxContainer");
        // The boundary is set before the box is added. The box starts with its inner rect at
        // (20,20)-(130,130), which matches the cross position tapped in the previous test.
        boxes.setBoundary(new Rect(0, 0, 200, 200));
        tapAt(boxes, 300, 300);
        tapAt(boxes, 300, 300);
        settle(); // the added box lays the view out again
        // a drag of 25 stays inside, a further 75 would put the box's right edge at 230
        touch(boxes, MotionEvent.ACTION_DOWN, 75, 75);
        touch(boxes, MotionEvent.ACTION_MOVE, 100, 100);
        touch(boxes, MotionEvent.ACTION_MOVE, 175, 175);
        touch(boxes, MotionEvent.ACTION_UP, 175, 175);
        // Worked through: the inner rect starts at 20..130, and the move of 25 gives 45..155. A
        // further 75 would give 120..230, past the 200 boundary, so the box must stay at 45..155.
        assertEquals(new Rect(45, 45, 155, 155), boxes.getBoxes().get(0).getInnerBoxArea());
    }

    @Test
    public void aPictureTheAlbumCannotTakeIsToldAndNotRecorded() throws Exception {
        openPage("13800000706");
        // The album is blocked after the page opens and before finishing, so only the save step
        // meets it. The page must stay up and record nothing.
        blockAlbum();
        BoxView boxes = (BoxView) find("boxContainer");
        tapAt(boxes, 300, 300);
        tapAt(boxes, 300, 300);
        tap("完成");
        assertTrue(describe().contains(app.getString(R.string.no_permission_write_read_storage)));
        assertFalse(top() instanceof MainActivity);
        assertTrue(history().isEmpty());
    }

    @Test
    public void aCopyToAMissingAlbumFolderGivesNullAndKeepsTheResult() throws Exception {
        // Renames the camera folder aside so it is missing, and the finally block renames it back
        // so later tests still find the album.
        File album = FileUtils.getCameraDirectory();
        File away = new File(album.getParentFile(), "away");
        assertTrue(album.renameTo(away));
        try {
            assertFalse(FileUtils.getCameraDirectory().exists());
            File result = File.createTempFile("erased", ".png");
            // With the folder gone, saveToAlbum must return null and leave the source file where
            // it was.
            assertNull(FileUtils.saveToAlbum(app, result));
            assertTrue(result.exists());
        } finally {
            away.renameTo(album);
        }
    }
}
