/*
 * Exercises the history list: how each stored conversion state is labelled, the poll that moves
 * server tasks on, downloading a ready row, opening pictures and PDFs, deleting rows, and
 * pull-to-refresh on an empty list. Tests seed rows straight into the database with add before
 * opening the history tab. Afterwards they read rows back with reload to see what the screen
 * changed. convertType values used here are 0 for a row waiting on a server task, 2 for ready to
 * download, 1 for done with a local file and -1 for failed.
 */
package com.jaltanor.xspqsy.fragment.history;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltanor.core.request.API;
import com.jaltanor.core.request.RequestParam;
import com.jaltanor.core.widget.pdf_viewer_fragment.PDFViewerFragment;
import com.jaltanor.xspqsy.Constants;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.TestSupport;
import com.jaltanor.xspqsy.db.entity.HistoryConvertedResource;
import com.xuexiang.xormlite.ZyxspqsyDataBaseRepository;
import com.xuexiang.xormlite.db.DBService;
import com.xuexiang.xui.widget.imageview.preview.IPreviewInfo;
import com.xuexiang.xui.widget.imageview.preview.ui.PreviewActivity;
import com.xuexiang.xui.widget.imageview.preview.ui.VideoPlayerActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.server.BackendServer;

/** Issue 11: the History tab lists the conversions, polls server tasks, downloads, opens and deletes. */
public class HistoryTest extends TestSupport {

    /**
     * Each helper call fetches the repository's DBService for HistoryConvertedResource afresh.
     */
    private static DBService<HistoryConvertedResource> db() throws Exception {
        return ZyxspqsyDataBaseRepository.getInstance().getDataBase(HistoryConvertedResource.class);
    }

    /**
     * Builds an unsaved row stamped with the current time; path may be null for rows with no local
     * file.
     */
    private static HistoryConvertedResource row(String name, String type, int convertType, String path) {
        return new HistoryConvertedResource().setName(name).setType(type).setConvertType(convertType)
                .setPath(path).setConvertTime(System.currentTimeMillis());
    }

    /**
     * Hands back the same object that was inserted, so a test can keep it and later match it by id
     * in reload.
     */
    private static HistoryConvertedResource add(HistoryConvertedResource row) throws Exception {
        db().insert(row);
        return row;
    }

    private static HistoryConvertedResource reload(HistoryConvertedResource row) throws Exception {
        // Reads one page of rows (arguments 0 and 100) ordered by convertTime and matches on id.
        // Because the row is read fresh, changes the app made are visible; a null result means the
        // row is gone, which the delete test relies on.
        for (HistoryConvertedResource h : db().queryPage(0, 100, "convertTime", false)) {
            if (h.getId() == row.getId()) {
                return h;
            }
        }
        return null;
    }

    private static File write(String path, byte[] bytes) throws Exception {
        // storageFile gives the location under test storage; Files.write creates the file or
        // overwrites it.
        File file = storageFile(path);
        Files.write(file.toPath(), bytes);
        return file;
    }

    private void openHistory(String phone) {
        launchAs(phone);
        tap("nav_history");
    }

    /** The shown row titled name. */
    private View rowView(String name) {
        View row = find(name);
        assertNotNull("no row " + name, row);
        // Climbs from the view that matched the title up to its enclosing row_item, so other views
        // of that same row can be looked up.
        while (row.getId() != R.id.row_item) {
            row = (View) row.getParent();
        }
        return row;
    }

    private String state(String name) {
        // Reads the state label of that row, which is what the list shows for its convertType.
        return ((TextView) rowView(name).findViewById(R.id.convertType)).getText().toString();
    }

    private Fragment page() {
        // The fragment placed directly in the activity's content view, where the PDF viewer is
        // expected.
        return ((FragmentActivity) top()).getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void listShowsEveryStateAndThePollMovesServerTasksOn() throws Exception {
        loginAs("13800001101");
        RequestParam params = new RequestParam();
        params.put("name", "clip.mp4");
        // Uploading a real file makes BackendServer hand back a task id it knows, so the poll can
        // find it. By contrast, lost.mp4 below carries an id the server never issued.
        String taskId = API.upload(Constants.API_URL_CONVERT_FORM_VIDEO, write("DCIM/clip.mp4", new byte[]{1, 2, 3}), params, null).getString("data");
        HistoryConvertedResource running = add(row("clip.mp4", "mp4", 0, storageFile("DCIM/clip.mp4").getPath()).setTaskId(taskId));
        HistoryConvertedResource lost = add(row("lost.mp4", "mp4", 0, null).setTaskId("no-such-task"));
        add(row("ready.mp4", "mp4", 2, null));
        add(row("done.mp4", "mp4", 1, write("DCIM/done.mp4", new byte[]{4}).getPath()));
        add(row("failed.mp4", "mp4", -1, null));

        openHistory("13800001101");
        // All five rows are listed, one for each state, including both rows still waiting on a
        // task.
        assertEquals(5, ((RecyclerView) find("recycler_view")).getAdapter().getItemCount());
        assertEquals("已缓存", state("ready.mp4"));
        assertEquals("转换完毕", state("done.mp4"));
        assertEquals("转换失败", state("failed.mp4"));
        // the poll's answers are on screen without another refresh
        assertEquals("已缓存", state("clip.mp4"));
        assertEquals("转换失败", state("lost.mp4"));
        // The poll also writes back to the database: the known task becomes 2 with a download URL
        // ending in .mp4, and the unknown one becomes -1.
        HistoryConvertedResource polled = reload(running);
        assertEquals(2, polled.getConvertType());
        assertTrue(polled.getDownloadUrl().endsWith(".mp4"));
        assertEquals(-1, reload(lost).getConvertType());
    }

    @Test
    public void downloadingAReadyRowOpensTheDownloadedFileNotTheOriginal() throws Exception {
        File original = write("DCIM/source.mp4", new byte[]{9});
        // The row points at the original file but is still at state 2, so tapping it must refuse
        // to open and ask for a download first.
        HistoryConvertedResource ready = add(row("source.mp4", "mp4", 2, original.getPath())
                .setDownloadUrl(BackendServer.putFile("cleaned.mp4", new byte[]{7, 7, 7})));
        openHistory("13800001102");
        tap("source.mp4");
        assertTrue(describe().contains("尚未下载，请先下载后再查看"));

        tap("btnDownload");
        // After the download the row is rewritten: state 1, a name taken from the downloaded file,
        // and a path to a new file holding the served bytes 7, 7, 7.
        HistoryConvertedResource done = reload(ready);
        assertEquals(1, done.getConvertType());
        assertEquals("cleaned.mp4", done.getName());
        assertArrayEquals(new byte[]{7, 7, 7}, Files.readAllBytes(new File(done.getPath()).toPath()));
        assertEquals("转换完毕", state("cleaned.mp4"));

        // The row is now found under its new name.
        tap("cleaned.mp4");
        assertTrue(top() instanceof VideoPlayerActivity);
        // The player is given the downloaded path, which must differ from the original source
        // path.
        assertEquals(done.getPath(), top().getIntent().getStringExtra(VideoPlayerActivity.KEY_URL));
        assertNotEquals(original.getPath(), done.getPath());
    }

    @Test
    public void aFailedDownloadClosesTheWaitDialogAndKeepsTheRowReady() throws Exception {
        HistoryConvertedResource ready = add(row("lost.mp4", "mp4", 2, null).setDownloadUrl(BackendServer.putFile("lost.mp4", new byte[]{5})));
        // The album is blocked before the screen opens, so the download fails.
        blockAlbum();
        openHistory("13800001106");
        tap("btnDownload");
        String shown = describe();
        assertTrue(shown, shown.contains("下载失败，请稍后再试！"));
        // The wait dialog's text must be gone, and the row must stay at 2 both in the database and
        // on screen.
        assertNull(find(app.getString(R.string.content_wait_for_convert)));
        assertEquals(2, reload(ready).getConvertType());
        assertEquals("已缓存", state("lost.mp4"));
    }

    @Test
    public void pictureAndPdfRowsOpenTheirViewers() throws Exception {
        // A 40x30 PNG is written through Bitmap.compress, so the preview gets a decodable picture.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        File picture = storageFile("DCIM/shot.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        add(row("shot.png", "png", 1, picture.getPath()));
        File pdf = write("DCIM/paper.pdf", onePagePdf());
        add(row("paper.pdf", "pdf", 1, pdf.getPath()));
        openHistory("13800001103");

        tap("shot.png");
        assertTrue(top() instanceof PreviewActivity);
        assertEquals(picture.getPath(), top().getIntent().<IPreviewInfo>getParcelableExtra(PreviewActivity.KEY_INFO).getUrl());
        // The preview is finished and settled before the PDF row is tapped, so that tap reaches
        // the history screen again.
        top().finish();
        settle();

        tap("paper.pdf");
        assertTrue(page() instanceof PDFViewerFragment);
        assertEquals(pdf.getPath(), page().getArguments().getString("pdf_path"));
        // radiusImageBanner present and errorTips absent show that the PDF rendered instead of
        // ending on the error view.
        assertNotNull(find("radiusImageBanner"));
        assertNull(find("errorTips"));
    }

    @Test
    public void deletingARowRemovesItFromTheListAndTheDatabase() throws Exception {
        HistoryConvertedResource kept = add(row("kept.mp4", "mp4", -1, null));
        HistoryConvertedResource gone = add(row("gone.mp4", "mp4", 1, write("DCIM/gone.mp4", new byte[]{1}).getPath()));
        openHistory("13800001104");
        // Clicking the row's icon asks for confirmation; cancelling must leave the database row in
        // place.
        rowView("gone.mp4").findViewById(R.id.icon).performClick();
        tap("取消");
        assertNotNull(reload(gone));
        rowView("gone.mp4").findViewById(R.id.icon).performClick();
        tap("确定");
        assertNull(find("gone.mp4"));
        assertNull(reload(gone));
        assertNotNull(reload(kept));
        // Deleting removes only the record, and the file on disk stays.
        assertTrue(storageFile("DCIM/gone.mp4").exists());
    }

    @Test
    public void anEmptyHistoryCanStillBePulledToRefresh() throws Exception {
        openHistory("13800001105");
        assertNotNull(find("暂无数据"));
        // The row is added after the empty list loaded, so it can only appear through the refresh
        // the drag below triggers.
        add(row("late.mp4", "mp4", -1, null));
        long t = SystemClock.uptimeMillis();
        float x = top().getWindow().getDecorView().getWidth() / 2f;
        // A downward drag at mid-width from y 400 to 1000 in 20 px steps. Each event's time is t
        // plus its y, so time grows along the drag and the UP at t + 1100 comes last.
        top().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 400, 0));
        for (int y = 420; y <= 1000; y += 20) {
            top().dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        top().dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, 1000, 0));
        settle();
        assertNotNull(find("late.mp4"));
        assertNull(find("暂无数据"));
    }

    /** A valid one-page PDF. */
    private static byte[] onePagePdf() {
        // Three objects: the catalog, a page tree with one kid, and a single 200x100 page.
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>", "<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 100]>>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        // Entry 0 is the free-list head, and one entry per object follows, 4 in all, matching
        // /Size 4 in the trailer.
        StringBuilder xref = new StringBuilder("xref\n0 4\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            // Each object's offset is recorded before the object is appended. ISO-8859-1 maps
            // chars to bytes one to one, so pdf.length() is the byte offset. Object 1 starts after
            // the 9-char header, giving 0000000009, and every entry is 20 bytes long.
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        // startxref must point at the xref keyword, so its offset is taken before the table is
        // appended.
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<</Size 4/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
