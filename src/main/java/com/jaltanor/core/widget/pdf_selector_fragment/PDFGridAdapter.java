/*
 * Shows a grid of PDF entries held as LocalMedia items and tracks which of them are selected. The
 * host supplies the items through bindImagesData and any earlier selection through bindSelectPdfs.
 * A tap on a row or on its check area goes to changeCheckboxState, which clears any earlier
 * selection before adding the new item, so taps leave at most one item selected; it then refreshes
 * the affected rows and reports the selection to the OnPdfSelectChangedListener. Each bound item
 * records its adapter row in LocalMedia.position, and later refreshes use that field to find the
 * row.
 */
package com.jaltanor.core.widget.pdf_selector_fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltanor.core.utils.FileUtils;
import com.jaltanor.xspqsy.R;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PDFGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned by getItemViewType for every position, so all rows share the one layout inflated in
     * onCreateViewHolder.
     */
    public static final int TYPE_PDF = 25;
    private static final int DURATION = 450;
    private Context context;
    private OnPdfSelectChangedListener pdfSelectChangedListener;

    private PictureSelectionConfig config;
    private List<LocalMedia> pdfs = new ArrayList<>();
    /**
     * Selected items, matched against pdfs by path rather than by object identity; their order
     * gives the check numbers.
     */
    private List<LocalMedia> selectPdfs = new ArrayList<>();
    /**
     * Taken from config.checkNumMode; when true, rows show their selection number and
     * subSelectPosition renumbers the selection after each change.
     */
    private boolean is_checked_num;
    private int maxSelectNum;

    private int overrideWidth;
    private int overrideHeight;
    private float sizeMultiplier;

    /**
     * The needed settings are read out of config once, so later changes to those config fields are
     * not seen here; config itself is kept for its isCamera flag.
     */
    public PDFGridAdapter(Context context, PictureSelectionConfig config) {
        this.context = context;
        this.config = config;
        this.maxSelectNum = config.maxSelectNum;
        this.enablePreview = config.enablePreview;
        this.is_checked_num = config.checkNumMode;
        this.overrideWidth = config.overrideWidth;
        this.overrideHeight = config.overrideHeight;
        this.sizeMultiplier = config.sizeMultiplier;
    }

    /**
     * The caller's list is kept by reference and all rows are redrawn; later changes the caller
     * makes to that list show up only after another notify call.
     */
    public void bindImagesData(List<LocalMedia> pdfs) {
        this.pdfs = pdfs;
        notifyDataSetChanged();
    }

    public void bindSelectPdfs(List<LocalMedia> selectPdfs) {
        // The selection is copied into a new list so toggles here do not change the caller's list;
        // numbers are then reassigned, and the listener is told even though nothing was tapped.
        List<LocalMedia> temp = new ArrayList<>();
        for (LocalMedia selectPdf : selectPdfs) {
            temp.add(selectPdf);
        }
        this.selectPdfs = temp;
        subSelectPosition();
        if (pdfSelectChangedListener != null) {
            pdfSelectChangedListener.onChange(this.selectPdfs);
        }
    }

    @Override
    public int getItemCount() {
        return pdfs.size();
    }

    public List<LocalMedia> getPdfs() {
        if (pdfs == null) {
            pdfs = new ArrayList<>();
        }
        return pdfs;
    }

    public List<LocalMedia> getSelectedPdfs() {
        if (selectPdfs == null) {
            selectPdfs = new ArrayList<>();
        }
        return selectPdfs;
    }

    public boolean isSelected(LocalMedia media) {
        for (LocalMedia localMedia : selectPdfs) {
            if (localMedia.getPath().equals(media.getPath())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only creates this ViewHolder type, so the cast holds.
        final ViewHolder contentHolder = (ViewHolder) holder;
        final LocalMedia pdf = pdfs.get(position);
        // Records the current row on the item; subSelectPosition and singleRadioMediaImage later
        // pass this value to notifyItemChanged, so it has to be refreshed on every bind.
        pdf.position = contentHolder.getAdapterPosition();
        final String path = pdf.getPath();

        // Writes the selection number, or clears it, before the checked state is drawn.
        if (is_checked_num) {
            notifyCheckChanged(contentHolder, pdf);
        }

        selectPdf(contentHolder, isSelected(pdf));
        // The row layout carries GIF, duration and long-image badges that do not apply to a PDF,
        // so they are hidden on every bind, including on recycled rows.
        contentHolder.tv_isGif.setVisibility(View.GONE);
        contentHolder.tv_duration.setVisibility(View.GONE);
        contentHolder.tv_long_chart.setVisibility(View.GONE);
        contentHolder.tv_fileName.setText(FileUtils.extractFileName(pdf.getPath()));
        // The check area and the whole row both toggle the item; when the path has no file on
        // disk, a toast is shown and the selection stays unchanged.
        contentHolder.ll_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果资源不存在就发出提示
                File file = new File(path);
                if (!file.exists()) {
                    ToastUtils.toast("文件不存在");
                    return;
                }
                changeCheckboxState(contentHolder, pdf);
            }
        });
        contentHolder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果资源不存在就发出提示
                File file = new File(path);
                if (!file.exists()) {
                    ToastUtils.toast("文件不存在");
                    return;
                }
                changeCheckboxState(contentHolder, pdf);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_pdf_selector_item,
                parent,
                false);
        return new ViewHolder(view);
    }

    /**
     * Draws the checked state: it sets the check view's selected flag and puts a SRC_ATOP tint
     * over the thumbnail, choosing between the two overlay colors.
     */
    public void selectPdf(ViewHolder holder, boolean isChecked) {
        holder.check.setSelected(isChecked);
        if (isChecked) {
            holder.iv_picture.setColorFilter(ContextCompat.getColor(context, R.color.picture_image_overlay_true),
                    PorterDuff.Mode.SRC_ATOP);
        } else {
            holder.iv_picture.setColorFilter(ContextCompat.getColor(context, R.color.picture_image_overlay_false),
                    PorterDuff.Mode.SRC_ATOP);
        }
    }

    public void setOnPdfSelectChangedListener(OnPdfSelectChangedListener pdfSelectChangedListener) {
        this.pdfSelectChangedListener = pdfSelectChangedListener;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_PDF;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View contentView;
        ImageView iv_picture;
        TextView check;
        LinearLayout ll_check;
        TextView tv_duration;
        TextView tv_isGif;
        TextView tv_long_chart;
        TextView tv_fileName;

        public ViewHolder(View itemView) {
            super(itemView);
            contentView = itemView;
            iv_picture = itemView.findViewById(R.id.iv_picture);
            check = itemView.findViewById(R.id.check);
            ll_check = itemView.findViewById(R.id.ll_check);
            tv_duration = itemView.findViewById(R.id.tv_duration);
            tv_isGif = itemView.findViewById(R.id.tv_isGif);
            tv_long_chart = itemView.findViewById(R.id.tv_long_chart);
            tv_fileName = itemView.findViewById(R.id.fileName);
        }
    }

    /**
     * Set to true inside singleRadioMediaImage just before that method reads it.
     */
    private boolean isGo;

    private boolean enablePreview;


    /**
     * 切换当前条目的选中状态
     */
    private void changeCheckboxState(ViewHolder viewHolder, LocalMedia image) {
        // The check view's selected flag is the state the row currently shows, as last set by
        // selectPdf.
        boolean isChecked = viewHolder.check.isSelected();
        if (selectPdfs.size() > 0) {
            LocalMedia pdfRadio = selectPdfs.get(0);
            pdfRadio.getPictureType();
        }
        if (isChecked) {
            // Removal matches by path; the break right after remove stops the for-each before its
            // iterator is used again on the changed list, which would throw
            // ConcurrentModificationException.
            for (LocalMedia media : selectPdfs) {
                if (media.getPath().equals(image.getPath())) {
                    selectPdfs.remove(media);
                    subSelectPosition();
                    break;
                }
            }
        } else {
            // Clears any earlier selection first, so the new item ends up alone with number 1; for
            // example, with A selected, tapping B refreshes A's row, empties the list, adds B and
            // sets its number to 1.
            singleRadioMediaImage();
            selectPdfs.add(image);
            image.setNum(selectPdfs.size());
        }

        // The row is redrawn through a later rebind, and selectPdf also updates this holder right
        // away.
        notifyItemChanged(viewHolder.getAdapterPosition());
        selectPdf(viewHolder, !isChecked);
        if (pdfSelectChangedListener != null) {
            pdfSelectChangedListener.onChange(selectPdfs);
        }
    }


    /**
     * Resets the label, then, for the selected entry with the same path, copies that entry's
     * number onto the bound item and copies the bound item's getPosition() back, so the selected
     * entry follows the item's current row.
     */
    private void notifyCheckChanged(ViewHolder viewHolder, LocalMedia image) {
        viewHolder.check.setText("");
        for (LocalMedia media : selectPdfs) {
            if (media.getPath().equals(image.getPath())) {
                image.setNum(media.getNum());
                media.setPosition(image.getPosition());
                viewHolder.check.setText(String.valueOf(image.getNum()));
            }
        }
    }

    /**
     * 取消已选中的文件
     */
    private void singleRadioMediaImage() {
        if (selectPdfs == null || selectPdfs.size() <= 0) {
            return;
        }
        isGo = true;
        LocalMedia pdf = selectPdfs.get(0);
        // isGo is true at this point, so the ternary yields pdf.position, the row recorded at that
        // item's last bind; refreshing that row clears its check mark.
        int position = config.isCamera || isGo ?
                pdf.position : pdf.position > 0 ? pdf.position - 1 : 0;
        notifyItemChanged(position);
        selectPdfs.clear();
    }

    /**
     * 重新为选中项编号并刷新
     */
    private void subSelectPosition() {
        // Numbers the selected items 1 to n in list order and refreshes each one's recorded row;
        // for example, removing B from [A, B, C] leaves A as 1 and C as 2.
        if (is_checked_num) {
            for (int index = 0, len = selectPdfs.size(); index < len; index++) {
                LocalMedia media = selectPdfs.get(index);
                media.setNum(index + 1);
                notifyItemChanged(media.position);
            }
        }
    }

    /**
     * Host callbacks; this adapter passes its own selected list to onChange after each selection
     * change, not a copy.
     */
    public interface OnPdfSelectChangedListener {
        void onChange(List<LocalMedia> selectPdfs);

        void onPictureClick(LocalMedia media, int position);

        void onTakePhoto();
    }
}
