/*
 * Tests the link page reached from the home screen. The link is read from the clipboard and
 * cleaned of surrounding text, then the file it points at is downloaded into the camera directory
 * and recorded in history. openLinkPage sets the clipboard before tapping the home row, and
 * BackendServer.putFile supplies the URLs. The failure cases check that the page stays open and
 * nothing reaches history.
 */
package com.jaltanor.xspqsy.fragment.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.jaltanor.core.utils.FileUtils;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.TestSupport;
import com.jaltanor.xspqsy.activity.MainActivity;
import com.jaltanor.xspqsy.db.entity.HistoryConvertedResource;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stubs.server.BackendServer;

public class EraseFromLinkTest extends TestSupport {

    private void openLinkPage(String phone, String clipboard) {
        launchAs(phone);
        assertTrue(describe(), top() instanceof MainActivity);
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", clipboard));
        // The clipboard was set just before this tap, so the link page that opens can read it.
        tap("链接去水印");
        assertNotNull(describe(), find("linkUrl"));
    }

    @Test
    public void sharedTextWithLeadingBlanksEndsAsAlbumVideoAndHistoryRow() throws Exception {
        byte[] video = "not really a video, but the bytes the link points at".getBytes();
        String url = BackendServer.putFile("shared-clip.mp4", video);
        // Spaces and a newline before the URL and words after it; the field must end up holding
        // only the URL.
        openLinkPage("13800000201", " \n  " + url + " 复制此链接，打开抖音");
        assertEquals(url, ((TextView) find("linkUrl")).getText().toString());

        tap("btnConvert");
        // Done once the link field is gone or no activity is on top, that is, once the page has
        // closed after saving.
        waitUntil(() -> !(top() != null && find("linkUrl") != null));
        // The album file is named after the URL's file name and must hold exactly the served
        // bytes.
        File album = new File(FileUtils.getCameraDirectory(), "shared-clip.mp4");
        assertArrayEquals(video, Files.readAllBytes(album.toPath()));
        List<HistoryConvertedResource> rows = history();
        assertEquals(1, rows.size());
        assertEquals(1, rows.get(0).getConvertType());
        assertEquals(album.getPath(), rows.get(0).getPath());
        assertEquals("mp4", rows.get(0).getType());
        assertTrue(top() instanceof MainActivity);
    }

    @Test
    public void textWithoutLinkIsRefusedAndUnknownLinkFails() throws Exception {
        openLinkPage("13800000202", "今天天气不错");
        TextView field = (TextView) find("linkUrl");
        // Clipboard text without a link leaves the field empty.
        assertEquals("", field.getText().toString());

        type("linkUrl", "今天天气不错");
        tap("btnConvert");
        // Text without a link is refused through an error on the field itself, not a toast.
        assertEquals("请输入正确的链接地址", String.valueOf(field.getError()));

        // A URL in the server's form that names a file it never stored.
        type("linkUrl", BackendServer.putFile("x.mp4", new byte[1]).replace("x.mp4", "missing.mp4"));
        tap("btnConvert");
        assertEquals("提取失败，连接地址中不包含视频信息！", ShadowToast.getTextOfLatestToast());
        assertNotNull(find("linkUrl"));
        assertTrue(history().isEmpty());
    }

    @Test
    public void aDownloadThatFailsSaysSoAndStaysOnThePage() throws Exception {
        String url = BackendServer.putFile("kept.mp4", new byte[]{5});
        // The album is blocked before the page opens, so the download fails after the link
        // resolves.
        blockAlbum();
        openLinkPage("13800000203", url);
        tap("btnConvert");
        String shown = describe();
        assertTrue(shown, shown.contains("下载失败，请稍后再试！"));
        // The finish text must not show when saving failed.
        assertFalse(shown.contains(app.getString(R.string.convert_finish)));
        assertNotNull(find("linkUrl"));
        assertTrue(history().isEmpty());
    }
}
