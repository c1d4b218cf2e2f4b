/*
 * Shows a full-width drop-down list of PDF folders whose rows come from PDFDirectoryAdapter. The
 * window itself only forwards folder data, selected files and the click listener to that adapter.
 * An optional title TextView is marked selected while the list is open through showAsDropDown and
 * unmarked again by dismiss.
 */
package com.jaltanor.core.widget.pdf_selector_fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.List;

/**
 * 标题下方弹出的PDF文件夹列表，选中一个文件夹后由 OnItemClickListener 显示其中的文件
 */
public class FolderPopWindow extends PopupWindow {
    private final PDFDirectoryAdapter adapter;
    private TextView pictureTitleView;

    public FolderPopWindow(Context context) {
        // Width spans the parent, and height follows the list content.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adapter = new PDFDirectoryAdapter(context);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(Color.WHITE);
        setContentView(recyclerView);
        // Focusable plus outside-touchable lets a touch outside the window or the back key close
        // it, which goes through the dismiss override below.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * 标题在列表打开时处于选中状态
     */
    public void setPictureTitleView(TextView pictureTitleView) {
        this.pictureTitleView = pictureTitleView;
    }

    public void setOnItemClickListener(PDFDirectoryAdapter.OnItemClickListener onItemClickListener) {
        adapter.setOnItemClickListener(onItemClickListener);
    }

    public void bindFolder(List<LocalMediaFolder> folders) {
        adapter.bindFolderData(folders);
    }

    public void notifyDataCheckedStatus(List<LocalMedia> selected) {
        adapter.setSelectedPdfs(selected);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // Only this overload sets the title's selected state; the other show methods leave it
        // unchanged.
        if (pictureTitleView != null) {
            pictureTitleView.setSelected(true);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on each close path, including outside touches, so the title is reset however the
        // list was closed.
        if (pictureTitleView != null) {
            pictureTitleView.setSelected(false);
        }
    }
}
