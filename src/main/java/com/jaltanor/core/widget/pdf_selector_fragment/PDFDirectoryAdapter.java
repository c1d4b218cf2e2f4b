/*
 * Builds each folder row in code: a PDF icon with "name(count)", a dot mark, and a highlight
 * background for the folder whose checked flag is set. Selected file paths are kept in a set, and
 * a row shows its mark when any file in that folder has one of those paths. Tapping a row makes it
 * the only checked folder, redraws the list and reports the folder's name and files to the
 * listener.
 */
package com.jaltanor.core.widget.pdf_selector_fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltanor.xspqsy.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * PDF文件夹列表：文件夹名与文件数，当前文件夹高亮，含已选文件的文件夹带标记
 */
public class PDFDirectoryAdapter extends RecyclerView.Adapter<PDFDirectoryAdapter.ViewHolder> {
    private final Context context;
    private List<LocalMediaFolder> folders = new ArrayList<>();
    private final Set<String> selectedPaths = new HashSet<>();
    private OnItemClickListener onItemClickListener;

    public PDFDirectoryAdapter(Context context) {
        this.context = context;
    }

    public void bindFolderData(List<LocalMediaFolder> folders) {
        // The adapter keeps the caller's list object itself, and row clicks change the checked
        // flags of the folders in it.
        this.folders = folders;
        notifyDataSetChanged();
    }

    /**
     * 记下已选文件，刷新各文件夹的标记
     */
    public void setSelectedPdfs(List<LocalMedia> selected) {
        // Clears first so files deselected since the last call lose their mark; duplicate paths
        // collapse into one entry.
        selectedPaths.clear();
        for (LocalMedia media : selected) {
            selectedPaths.add(media.getPath());
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same 14dp is used around the row and between the icon and the name.
        int padding = ScreenUtils.dip2px(context, 14);
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        TextView name = new TextView(context);
        name.setTextSize(15);
        name.setTextColor(ContextCompat.getColor(context, R.color.text_main));
        name.setGravity(Gravity.CENTER_VERTICAL);
        Drawable icon = ContextCompat.getDrawable(context, R.drawable.pdf);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to 36dp by
        // 36dp here first; without bounds the icon would not show.
        icon.setBounds(0, 0, ScreenUtils.dip2px(context, 36), ScreenUtils.dip2px(context, 36));
        name.setCompoundDrawables(icon, null, null, null);
        name.setCompoundDrawablePadding(padding);
        TextView mark = new TextView(context);
        mark.setText("●");
        mark.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // Zero width with weight 1 lets the name take all the space left of the mark.
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(mark);
        return new ViewHolder(row, name, mark);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LocalMediaFolder folder = folders.get(position);
        // For example, a folder named Download with an image count of 3 shows as Download(3).
        holder.name.setText(folder.getName() + "(" + folder.getImageNum() + ")");
        holder.itemView.setBackgroundColor(folder.isChecked() ? ContextCompat.getColor(context, R.color.page_bg) : Color.WHITE);
        boolean hasSelected = false;
        for (LocalMedia media : folder.getImages()) {
            hasSelected |= selectedPaths.contains(media.getPath());
        }
        // INVISIBLE rather than GONE keeps the dot's space, so names line up whether or not a row
        // is marked.
        holder.mark.setVisibility(hasSelected ? TextView.VISIBLE : TextView.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            for (LocalMediaFolder other : folders) {
                // Compared by reference, so exactly the tapped folder stays checked and every
                // other folder is cleared.
                other.setChecked(other == folder);
            }
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(folder.getName(), folder.getImages());
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView mark;

        ViewHolder(LinearLayout row, TextView name, TextView mark) {
            super(row);
            this.name = name;
            this.mark = mark;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String folderName, List<LocalMedia> pdfs);
    }
}
