/*
 * Tests the PDF erase flow from Home end to end. Two small PDFs are written into storage, and the
 * test walks from Main into the PDF picker, filters it to one folder, picks a file and confirms.
 * It then checks the success toast, the single history row and a byte-identical copy of the chosen
 * file in the camera album. A second test gives a text file straight to
 * HomeFragment.onActivityResult and expects a refusal toast and no history row.
 */
package com.jaltanor.xspqsy.fragment.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.jaltanor.core.utils.FileUtils;
import com.jaltanor.core.widget.pdf_selector_fragment.PDFSelectorActivity;
import com.jaltanor.xspqsy.TestSupport;
import com.jaltanor.xspqsy.activity.MainActivity;
import com.jaltanor.xspqsy.db.entity.HistoryConvertedResource;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

public class EraseFromPDFTest extends TestSupport {

    /**
     * Writes a minimal PDF-shaped file under storage: a header line, a comment line carrying the
     * given text, and an end marker. It returns the exact bytes so the album copy can be compared
     * byte for byte, and the different text keeps each file's content distinct.
     */
    private static byte[] pdf(String path, String text) throws Exception {
        byte[] bytes = ("%PDF-1.4\n% " + text + "\n%%EOF\n").getBytes();
        Files.write(storageFile(path).toPath(), bytes);
        return bytes;
    }

    @Test
    public void chosenPdfFromOneFolderIsConvertedIntoAlbumAndHistory() throws Exception {
        pdf("Download/report.pdf", "report");
        byte[] contract = pdf("Documents/contract.pdf", "contract");
        launchAs("13800000301");
        assertTrue(describe(), top() instanceof MainActivity);

        tap("PDF去水印");
        assertTrue(describe(), top() instanceof PDFSelectorActivity);
        assertNotNull(find("report.pdf"));
        assertNotNull(find("contract.pdf"));
        // Tapping the title opens the folder list, where each entry carries its PDF count;
        // Download holds one file here, so its entry reads Download(1).
        tap("picture_title");
        assertNotNull(find("Download(1)"));
        tap("Documents(1)");
        // Once Documents is chosen, only that folder's file is listed and the title shows the
        // folder name.
        assertNull(find("report.pdf"));
        assertEquals("Documents", ((TextView) find("picture_title")).getText().toString());
        tap("contract.pdf");
        tap("id_ll_ok");

        waitUntil(() -> "转换成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(top() instanceof MainActivity);
        List<HistoryConvertedResource> rows = history();
        assertEquals(1, rows.size());
        // The row must record convert type 1 and type pdf, and the album file must equal the
        // contract bytes rather than the report's.
        assertEquals(1, rows.get(0).getConvertType());
        assertEquals("pdf", rows.get(0).getType());
        File album = new File(rows.get(0).getPath());
        assertEquals(FileUtils.getCameraDirectory(), album.getParentFile());
        assertArrayEquals(contract, Files.readAllBytes(album.toPath()));
    }

    @Test
    public void nonPdfChoiceIsRefused() throws Exception {
        // Builds a picker result holding one text/plain item and hands it to a fresh HomeFragment
        // with the PDF request code, skipping the UI entirely. The fragment is never attached to
        // an activity, and the notes file itself is never written.
        LocalMedia text = new LocalMedia(storageFile("Download/notes.txt").getPath(), 0, 0, "text/plain", 0, 0);
        new HomeFragment().onActivityResult(HomeFragment.RESULT_CODE_AFTER_ERASE_FROM_PDF, Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(text)));
        assertEquals("请选择PDF文件", ShadowToast.getTextOfLatestToast());
        assertTrue(history().isEmpty());
    }
}
