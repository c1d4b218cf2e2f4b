/*
 * Binds each conversion history entry to a row whose status text, icon colours, buttons and
 * preview depend on convertType and on the file type. convertType 0 means processing, 1 converted,
 * -1 failed and 2 cached and ready to download. One onClick serves every clickable view: bindData
 * stores the entry in the view's tag, and the view id picks delete, download or open. Deleting
 * removes the database row first and then the list item. Downloading shows a progress dialog whose
 * show listener starts a single-step task chain; on success the file's path and name are stored
 * with convertType 1 in both the database and the entry, and the list is redrawn.
 */
package com.jaltanor.xspqsy.fragment.history;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jaltanor.core.utils.DialogUtils;
import com.jaltanor.core.utils.FileUtils;
import com.jaltanor.core.utils.MyHandler;
import com.jaltanor.core.utils.ObjectUtils;
import com.jaltanor.core.utils.Promise;
import com.jaltanor.core.utils.SyncTaskUtils;
import com.jaltanor.xspqsy.Constants;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.db.entity.HistoryConvertedResource;
import com.xuexiang.xormlite.ZyxspqsyDataBaseRepository;
import com.xuexiang.xtask.api.step.SimpleTaskStep;
import com.xuexiang.xtask.core.ITaskChainEngine;
import com.xuexiang.xtask.core.param.ITaskResult;
import com.xuexiang.xtask.core.step.impl.TaskChainCallbackAdapter;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

public class SimpleRecyclerAdapter extends BaseRecyclerAdapter<HistoryConvertedResource> implements View.OnClickListener {
    /**
     * Formats convertTime to minute precision; bindData is the only place it is used.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    Activity activity;
    Context context;
    /**
     * Passed to FileUtils.openFile when a converted row is tapped.
     */
    HistoryFragment historyFragment;
    /**
     * Completion callback for the download chain. It is empty because doTask itself redraws the
     * list and closes the dialog.
     */
    TaskChainCallbackAdapter taskChainCallbackAdapter = new TaskChainCallbackAdapter() {
        @Override
        public void onTaskChainCompleted(@NonNull ITaskChainEngine taskChainEngine, @NonNull ITaskResult taskResult) {
        }
    };

    public SimpleRecyclerAdapter(Activity activity, Context context, HistoryFragment historyFragment, Collection<HistoryConvertedResource> collection) {
        // Starts with the given entries as its data.
        super(collection);
        this.activity = activity;
        this.context = context;
        this.historyFragment = historyFragment;
    }

    public SimpleRecyclerAdapter(Activity activity, Context context, HistoryFragment historyFragment) {
        // Starts with no entries; HistoryFragment supplies rows through refresh and loadMore.
        this.activity = activity;
        this.context = context;
        this.historyFragment = historyFragment;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_history_item;
    }


    @Override
    public void onClick(View view) {
        // bindData sets each clickable view's entry as its tag, so this one listener can serve
        // every row.
        HistoryConvertedResource historyConvertedResource = (HistoryConvertedResource) view.getTag();
        switch (view.getId()) {
            case R.id.icon:
                // The delete icon asks for confirmation first; the negative button only closes the
                // dialog.
                DialogUtils.confirm(context, "确定删除此文件吗？仅会从当前列表中移除，并不会删除您相册中已经保存的文件，确认继续吗？", (dialog, which) -> {
                    onDeleteConfirmed(historyConvertedResource, dialog, which);
                }, (dialog, which) -> {
                    dialog.dismiss();
                });
                break;
            case R.id.btnDownload:
                MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
                builder.title(R.string.title_wait_for);
                builder.content(R.string.content_wait_for_convert);
                builder.contentGravity(GravityEnum.CENTER);
                // A determinate bar with a maximum of 100, the same 0 to 100 range that
                // startDownload passes to downloadToAlbum together with a handler built on this
                // dialog.
                builder.progress(false, 100, true);
                // The download starts only once the dialog is on screen, so the dialog the handler
                // is built on is already showing when the work begins.
                builder.showListener(dialog -> {
                    onDownloadConfirmed(historyConvertedResource, dialog);
                });
                builder.show();
                break;
            case R.id.row_item:
                // Only convertType 1 has a local file to open; each other known state shows a
                // toast explaining why the row cannot be opened.
                switch (historyConvertedResource.getConvertType()) {
                    case -1:
                        ToastUtils.toast("转换失败，无法查看");
                        break;
                    case 1:
                        FileUtils.openFile(context, activity, historyFragment, historyConvertedResource.getPath());
                        break;
                    case 2:
                        ToastUtils.toast("尚未下载，请先下载后再查看");
                        break;
                    case 0:
                        ToastUtils.toast("正在处理中，待处理完毕后方可查看");
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void onDownloadConfirmed(HistoryConvertedResource historyConvertedResource, DialogInterface dialog) {
        // The show listener passes a DialogInterface, and it is the MaterialDialog built in
        // onClick, which is why the cast holds.
        startDownload(historyConvertedResource, (MaterialDialog) dialog);
    }

    private void onDeleteConfirmed(HistoryConvertedResource historyConvertedResource, DialogInterface dialog, int which) {
        // The confirm dialog is closed before any data is touched, so it closes even if the delete
        // fails.
        dialog.dismiss();
        try {
            // The database row is deleted first. If the SQL throws, the catch skips the list
            // removal, so the list keeps the entry the database still holds.
            ZyxspqsyDataBaseRepository.getInstance().getDataBase(HistoryConvertedResource.class).executeSql("delete from history_converted_resource where id = '" + historyConvertedResource.getId() + "'");
            // The tag holds the same object the adapter bound, so indexOf finds that item.
            int indexOf = getData().indexOf(historyConvertedResource);
            getData().remove(indexOf);
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    // Doubles single quotes so a value can be embedded in a quoted SQL literal
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    private void startDownload(HistoryConvertedResource historyConvertedResource, MaterialDialog dialogInterface) {
        // doTask runs as the only step of the chain that SyncTaskUtils.serial starts below, and it
        // does its UI work through myHandler.refreshUI.
        Promise<DialogInterface> promise = new Promise<DialogInterface>() {
            @Override
            public void doTask(SimpleTaskStep simpleTaskStep, MyHandler<DialogInterface> myHandler) {
                try {
                    simpleTaskStep.getTaskParam();
                    // Saves the file at the entry's downloadUrl into the album, passing myHandler
                    // and the 0 to 100 progress range.
                    File file = FileUtils.downloadToAlbum(activity, myHandler, historyConvertedResource.getDownloadUrl(), 0, 100);
                    // When the download returns no existing file, the row and the entry are left
                    // as they are, and the dialog closes with a failure message.
                    if (file != null && file.exists()) {
                        //把数据存入数据
                        try {
                            // Marks the row, matched by id, as converted and stores the saved
                            // file's path and name.
                            ZyxspqsyDataBaseRepository.getInstance().getDataBase(HistoryConvertedResource.class).updateDataBySQL("update history_converted_resource set convertType = 1 , path = '" + escapeSql(file.getPath()) + "', name = '" + escapeSql(file.getName()) + "' where id = " + historyConvertedResource.getId());
                            // The in-memory state, path and name change only after the database
                            // update succeeds, so a failed update keeps the entry as it was.
                            historyConvertedResource.setConvertType(1);
                            historyConvertedResource.setPath(file.getPath());
                            historyConvertedResource.setName(file.getName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        //将数据传到下一下步骤
                        simpleTaskStep.getTaskParam().put(Constants.TASK_RESULT_KEY_DOWNLOAD, file.getPath());

                        // Through the handler, the list is redrawn so this row now shows the
                        // converted state with its delete icon, and the progress dialog is closed.
                        myHandler.refreshUI(new SyncTaskUtils.IRefreshUI<MaterialDialog>() {
                            @Override
                            public void refreshUI(MaterialDialog dialog) {
                                notifyDataSetChanged();
                                dialogInterface.dismiss();//关闭对话框
                            }
                        });
                    } else {
                        myHandler.refreshUI(d -> onDownloadFailed(dialogInterface));
                    }
                } catch (Exception e) {
                    Log.e("EraseFromLinkFragment", "doConvert:promise2", e);
                    // Any exception from the download or from the task parameters ends the same
                    // way as a missing file.
                    myHandler.refreshUI(d -> onDownloadFailed(dialogInterface));
                }
            }
        };

        // The handler is built on the progress dialog, and serial runs the promise with it and the
        // empty completion callback.
        MyHandler<DialogInterface> handler = new MyHandler(dialogInterface);
        SyncTaskUtils.serial(handler, taskChainCallbackAdapter, promise);
    }

    private void onDownloadFailed(MaterialDialog dialog) {
        // The isShowing check means a dialog that is already closed gets no second dismiss and no
        // failure toast.
        if (dialog.isShowing()) {
            dialog.dismiss();
            ToastUtils.toast("下载失败，请稍后再试！");
        }
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, HistoryConvertedResource historyConvertedResource) {
        // 设置参数
        holder.text(R.id.title, historyConvertedResource.getName());
        // convertTime is read as milliseconds since the epoch.
        Date date = new Date(historyConvertedResource.getConvertTime());
        holder.text(R.id.time, sf.format(date));

        // Listener and tag are set on every bind because a recycled holder may now show a
        // different entry.
        holder.findView(R.id.row_item).setOnClickListener(this);
        holder.findView(R.id.row_item).setTag(historyConvertedResource);

        holder.findView(R.id.icon).setOnClickListener(this);
        holder.findView(R.id.icon).setTag(historyConvertedResource);
        // Both buttons are hidden first and shown again only by the states that use them, so a
        // recycled holder does not keep the buttons of its previous entry. Rows whose type is null
        // skip this whole block.
        if (ObjectUtils.nonNull(historyConvertedResource.getType())) {
            holder.findView(R.id.btnDownload).setVisibility(View.GONE);
            holder.findView(R.id.icon).setVisibility(View.GONE);
            // State 0, still processing: neither delete nor download is offered.
            if (historyConvertedResource.getConvertType() == 0) {
                holder.text(R.id.convertTypeIcon, "{fa-flickr}");
                holder.textColorId(R.id.convertTypeIcon, R.color.app_color_theme_7);
                holder.textColorId(R.id.convertType, R.color.app_color_theme_7);
                holder.text(R.id.convertType, "正在处理...");
            } else if (historyConvertedResource.getConvertType() == 1) {
                // State 1, downloaded and converted: only the delete icon shows.
                holder.text(R.id.convertTypeIcon, "{fa-check-circle}");
                holder.textColorId(R.id.convertTypeIcon, R.color.toast_success_color);
                holder.text(R.id.convertType, "转换完毕");
                holder.textColorId(R.id.convertType, R.color.toast_success_color);
                holder.findView(R.id.icon).setVisibility(View.VISIBLE);
            } else if (historyConvertedResource.getConvertType() == -1) {
                // State -1, failed: the delete icon lets the user remove the row.
                holder.text(R.id.convertTypeIcon, "{fa-exclamation-triangle}");
                holder.textColorId(R.id.convertTypeIcon, R.color.xui_config_color_red);
                holder.text(R.id.convertType, "转换失败");
                holder.findView(R.id.btnDownload).setVisibility(View.GONE);
                holder.findView(R.id.icon).setVisibility(View.VISIBLE);
            } else if (historyConvertedResource.getConvertType() == 2) {
                // State 2, result ready but not yet saved: the download button gets its listener
                // and tag, and this is the only state that sets them.
                holder.text(R.id.convertTypeIcon, "{fa-unlock}");
                holder.textColorId(R.id.convertTypeIcon, R.color.toast_success_color);
                holder.text(R.id.convertType, "已缓存");
                holder.textColorId(R.id.convertType, R.color.toast_success_color);
                holder.findView(R.id.btnDownload).setVisibility(View.VISIBLE);
                holder.findView(R.id.btnDownload).setOnClickListener(this);
                holder.findView(R.id.btnDownload).setTag(historyConvertedResource);
            }

            if (historyConvertedResource.getType().equals("mp4")) {
                // Videos show the poster and both overlay icons.
                holder.findView(R.id.posterPic).setVisibility(View.VISIBLE);
                holder.findView(R.id.posterIcon).setVisibility(View.VISIBLE);
                holder.findView(R.id.playIcon).setVisibility(View.VISIBLE);
                try {
                    // A null path leaves the poster image as it was, with no load started.
                    if (ObjectUtils.nonNull(historyConvertedResource.getPath())) {
                        RequestOptions requestOptions = new RequestOptions();
                        ImageView imageView = (ImageView) holder.findView(R.id.posterPic);
                        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().placeholder(R.drawable.pic_image_placeholder);
                        // asBitmap makes Glide decode a still image from the video file at that
                        // path, and DiskCacheStrategy.ALL disk-caches the decoded result.
                        Glide.with(context).asBitmap().load(historyConvertedResource.getPath()).apply(requestOptions).into(imageView);
                    }
                } catch (Exception e) {
                    Log.e("SimpleRecyclerAdapter", "bindData", e);
                }
            } else if (historyConvertedResource.getType().equalsIgnoreCase("jpg") || historyConvertedResource.getType().equalsIgnoreCase("png") || historyConvertedResource.getType().equalsIgnoreCase("jpeg") || historyConvertedResource.getType().equalsIgnoreCase("gif") || historyConvertedResource.getType().equalsIgnoreCase("pneg")) {
                // Images show only the poster, with no play overlay.
                holder.findView(R.id.posterPic).setVisibility(View.VISIBLE);
                holder.findView(R.id.posterIcon).setVisibility(View.GONE);
                holder.findView(R.id.playIcon).setVisibility(View.GONE);
                AppCompatImageView imageView = (AppCompatImageView) holder.findView(R.id.posterPic);
                try {
                    // Loads the image straight from the file at path. A null path makes new File
                    // throw, and the catch below logs it.
                    Glide.with(context).load(new File(historyConvertedResource.getPath())).apply(new RequestOptions().centerCrop().placeholder(R.drawable.pic_image_placeholder)).into(imageView);
                } catch (Exception e) {
                    Log.e("SimpleRecyclerAdapter", "bindData", e);
                }
            } else if (historyConvertedResource.getType().equalsIgnoreCase("pdf")) {
                // PDFs get a fixed icon instead of a preview.
                holder.findView(R.id.posterPic).setVisibility(View.VISIBLE);
                ((AppCompatImageView) holder.findView(R.id.posterPic)).setImageResource(R.drawable.pdf);
                holder.findView(R.id.posterIcon).setVisibility(View.GONE);
                holder.findView(R.id.playIcon).setVisibility(View.GONE);
            }

        }
    }
}
