// Stand-in for the device's PDF renderer (part of the host): Robolectric has no PDF engine, so this one has
// Debian's pdftoppm (package poppler-utils) draw the pages at 72 dpi, one point a pixel.
package stubs.host;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@Implements(PdfRenderer.class)
public class PdfRendererStandIn {
    @RealObject
    private PdfRenderer renderer;
    private final List<Bitmap> pages = new ArrayList<>();

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        File dir = Files.createTempDirectory("pdf").toFile();
        File pdf = new File(dir, "in.pdf");
        try (InputStream in = new FileInputStream(input.getFileDescriptor())) {
            Files.copy(in, pdf.toPath());
        }
        try {
            if (new ProcessBuilder("pdftoppm", "-png", "-r", "72", pdf.getPath(), new File(dir, "page").getPath())
                    .redirectErrorStream(true).start().waitFor() != 0) {
                throw new IOException("not a PDF");
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        File[] images = dir.listFiles((d, name) -> name.endsWith(".png"));
        java.util.Arrays.sort(images);
        for (File image : images) {
            pages.add(BitmapFactory.decodeFile(image.getPath()));
        }
    }

    @Implementation
    protected int getPageCount() {
        return pages.size();
    }

    /**
     * Nothing checks that another page is still open, unlike Android's PdfRenderer, which throws
     * IllegalStateException while one is.
     */
    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        PdfRenderer.Page page = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ReflectionHelpers.ClassParameter.from(PdfRenderer.class, renderer),
                ReflectionHelpers.ClassParameter.from(int.class, index));
        ((PageStandIn) Shadow.extract(page)).image = pages.get(index);
        return page;
    }

    /**
     * close releases nothing and leaves the renderer usable, unlike Android, where later calls
     * throw IllegalStateException.
     */
    @Implementation
    protected void close() {
    }

    @Implements(PdfRenderer.Page.class)
    public static class PageStandIn {
        Bitmap image;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getWidth() {
            return image.getWidth();
        }

        @Implementation
        protected int getHeight() {
            return image.getHeight();
        }

        /**
         * renderMode is ignored and any bitmap config is accepted, whereas Android accepts only
         * ARGB_8888 destinations and checks the mode.
         */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            Canvas canvas = new Canvas(destination);
            if (destClip != null) {
                canvas.clipRect(destClip);
            }
            canvas.concat(transform != null ? transform : fit(destination));
            canvas.drawBitmap(image, 0, 0, null);
        }

        private Matrix fit(Bitmap destination) {
            Matrix matrix = new Matrix();
            matrix.setScale((float) destination.getWidth() / image.getWidth(), (float) destination.getHeight() / image.getHeight());
            return matrix;
        }

        @Implementation
        protected void close() {
        }
    }
}
