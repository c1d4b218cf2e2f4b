/*
 * Reads the "pdf_path" argument, renders each page of that PDF into a screen-wide bitmap and
 * passes all pages to the banner in one go. A missing file, a failed render or a PDF with no pages
 * hides the banner and shows a message through showError instead.
 */
package com.jaltanor.core.widget.pdf_viewer_fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jaltanor.core.fragment.BaseFragment;
import com.jaltanor.core.widget.view_pager_banner.MyBannerItem;
import com.jaltanor.xspqsy.databinding.FragmentPdfViewerBinding;
import com.xuexiang.xpage.annotation.Page;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * PDF预览：把参数 "pdf_path" 指向的PDF逐页渲染成图片，在轮播图中翻看
 */
@Page(name = "PDF预览")
public class PDFViewerFragment extends BaseFragment<FragmentPdfViewerBinding> {

    @NonNull
    @Override
    protected FragmentPdfViewerBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentPdfViewerBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        String pdfPath = getArguments() == null ? null : getArguments().getString("pdf_path");
        File file = pdfPath == null ? null : new File(pdfPath);
        // Covers a missing argument bundle, a missing key and a path with no file behind it.
        if (file == null || !file.exists()) {
            showError("文件不存在");
            return;
        }
        List<MyBannerItem> pages = new ArrayList<>();
        // 页面按屏幕宽度渲染，高度按页面比例
        int width = getResources().getDisplayMetrics().widthPixels;
        // Closes the descriptor and the renderer when the block ends, also after a failure.
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next one opens.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // Height is width × page height ÷ page width in integer math; for example, a
                    // 612×792 page at 1080 px wide gives 1397 px. Math.max keeps the height at
                    // least 1, and a zero page width throws ArithmeticException, which the catch
                    // handles.
                    Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / page.getWidth()), Bitmap.Config.ARGB_8888);
                    // Fills the bitmap white first so areas the page leaves unpainted are not
                    // transparent.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    MyBannerItem item = new MyBannerItem().setBitmap(bitmap);
                    item.title = file.getName();
                    pages.add(item);
                }
            }
        } catch (Exception | OutOfMemoryError | LinkageError e) {
            // 损坏或加密的文件、过大的页面，或系统缺少PDF渲染（如在Robolectric主机上）
            Log.e("PDFViewerFragment", "render " + pdfPath, e);
            showError("PDF文件打开失败");
            return;
        }
        if (pages.isEmpty()) {
            showError("PDF文件没有内容");
            return;
        }
        // 页面完整显示，不按轮播图的高宽比裁剪
        binding.radiusImageBanner.setScale(0);
        binding.radiusImageBanner.setSource(pages);
    }

    private void showError(String message) {
        binding.radiusImageBanner.setVisibility(View.GONE);
        binding.stMessage.setText(message);
        binding.errorTips.setVisibility(View.VISIBLE);
    }
}
