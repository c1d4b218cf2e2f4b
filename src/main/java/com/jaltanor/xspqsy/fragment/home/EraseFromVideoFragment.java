/*
 * Screen where the user loads a local video, marks regions on it and submits it for watermark
 * removal. initViews shows a loading dialog, and its show event starts initVideo, which reads the
 * video info and preview images in a task and then starts the player and preview gallery. The
 * title bar's finish action calls erase, which checks that the video is loaded, the user is logged
 * in and regions are selected. convertVideo then runs in the background: it queries the convert
 * limit, uploads the video with its regions, stores a history record and leaves the page. The
 * lifecycle methods release and restore the player and progress monitor.
 */
package com.jaltanor.xspqsy.fragment.home;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.jaltanor.core.fragment.BaseFragment;
import com.jaltanor.core.request.API;
import com.jaltanor.core.request.RequestParam;
import com.jaltanor.core.utils.FileUtils;
import com.jaltanor.core.utils.JsonUtils;
import com.jaltanor.core.utils.MyHandler;
import com.jaltanor.core.utils.ObjectUtils;
import com.jaltanor.core.utils.PreferenceStorageUtils;
import com.jaltanor.core.utils.Promise;
import com.jaltanor.core.utils.SyncTaskUtils;
import com.jaltanor.core.utils.VideoProcessUtils;
import com.jaltanor.core.widget.video_view.VideoImageGallaryProgressMonitor;
import com.jaltanor.xspqsy.Constants;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.activity.LoginActivity;
import com.jaltanor.xspqsy.databinding.FragmentEraseFromVideoBinding;
import com.jaltanor.xspqsy.db.entity.HistoryConvertedResource;
import com.xuexiang.xormlite.ZyxspqsyDataBaseRepository;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xtask.api.step.SimpleTaskStep;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.guidview.FocusShape;
import com.xuexiang.xui.widget.guidview.GuideCaseView;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.File;

@Page(name = "视频去水印")
public class EraseFromVideoFragment extends BaseFragment<FragmentEraseFromVideoBinding> {
    /**
     * Comes from the "videoUri" argument; it is used to load info and previews and to re-create
     * the player on resume.
     */
    private String videoPath;
    /**
     * Set by the loading task and cleared on load failure or when the view is destroyed; erase
     * does nothing while it is null.
     */
    private VideoProcessUtils.VideoInfo videoInfo;
    /**
     * Links player progress to the preview gallery and timeline; created in initViews and set to
     * null in onDestroyView.
     */
    private VideoImageGallaryProgressMonitor videoImageGallaryProgressMonitor;
    /**
     * Kept from initTitle so initViews can find the finish action's view for the guide.
     */
    private TitleBar titleBar;

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        titleBar.addAction(finishAction);
        this.titleBar = titleBar;
        return titleBar;
    }

    /**
     * Created as a field initializer, so it exists before initTitle adds it to the bar; a click
     * reaches erase through the single-click aspect.
     */
    TitleBar.TextAction finishAction = new EraseFromVideoFragment$1(this, R.string.menu_finish);

    /**
     * Does nothing until initVideo has loaded videoInfo. If the user is not logged in, or no
     * region is selected, it returns without any request.
     */
    final void erase() {
        if (videoInfo == null) {
            return;
        }
        // These values are read here on the calling thread and passed into the background task.
        File video = new File(videoPath);
        int frameRate = videoInfo.getFrameRate();
        double duration = videoInfo.getDuration();
        if (!PreferenceStorageUtils.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }

        if (ObjectUtils.isNull(binding.boundingBoxVideoView.getBoxes())) {
            ToastUtils.toast(R.string.tip_not_select_region);
            return;
        }

        // API.backend hands convertVideo a UI callback, which convertVideo closes when it
        // finishes, whatever the outcome.
        API.backend(getContext(), ui -> convertVideo(video, frameRate, duration, ui));
    }


    /**
     * 转码视频
     *
     * @param video     视频文件
     * @param frameRate 帧率
     * @param duration  时长
     * @param ui        后台任务的界面回调
     */
    private void convertVideo(File video, int frameRate, double duration, API.UI ui) {
        try {
            JSONObject json = API.get("/zhangyi/api/eraseWaterMark/exceedConvertTimes", null);
            // Defaults to stopping, so an invalid limit response or one without data.exceed
            // prevents any upload.
            boolean needStop = true;
            if (API.isValidResponse(json)
                    && json.getJSONObject("data").containsKey("exceed")
            ) {
                needStop = json.getJSONObject("data").getBooleanValue("exceed");
            }

            if (needStop) {
                ToastUtils.toast("您本日使用次数已达上线，推荐购买会员，不限次数高清转码，随时使用！");
                return;
            }
            // 上传视频文件及去水印区域
            RequestParam requestBody = new RequestParam();
            requestBody.put("name", video.getName());
            requestBody.put("frameRate", frameRate);
            requestBody.put("duration", duration);
            // Both the video's own size and the view's size are sent with the selected boxes.
            requestBody.put("sourceSize", JsonUtils.bean2JSONObject(videoInfo.getSize()));
            requestBody.put("targetSize", JsonUtils.bean2JSONObject(binding.boundingBoxVideoView.getViewSize()));
            requestBody.put("boundingBox", JsonUtils.bean2JSONArray(binding.boundingBoxVideoView.getBoxes()));

            JSONObject result = API.upload(Constants.API_URL_CONVERT_FORM_VIDEO, video, requestBody, null);

            if (API.isValidResponse(result)) {
                // On success the data field holds the task id, which is kept on the history
                // record.
                String taskId = result.getString("data");
                File originalFile = new File(videoInfo.getPath());
                HistoryConvertedResource history = new HistoryConvertedResource();
                history.setConvertTime(System.currentTimeMillis());
                history.setName(originalFile.getName());
                history.setOriginalFilepath(null);
                history.setPath(videoInfo.getPath());
                history.setSize(String.valueOf(originalFile.length()));
                history.setType(FileUtils.extractUrlFileExtention(originalFile.getPath()));
                history.setConvertType(0);
                history.setTaskId(taskId);
                try {
                    ZyxspqsyDataBaseRepository.getInstance().getDataBase(HistoryConvertedResource.class).insert(history);
                    ToastUtils.toast(R.string.convert_video_finish);

                    // Leaving the page goes through the UI callback, so popToBack runs on the UI
                    // side.
                    ui.runInUI(param -> {
                        exitAfterConvert(param);
                    });
                } catch (Exception e) {
                    ToastUtils.toast(R.string.no_permission_write_read_storage);
                }
            } else {
                // The server's message is shown when present; otherwise a fixed busy message is
                // shown.
                if (result.containsKey("message")) {
                    ToastUtils.toast(result.getString("message"));
                } else {
                    ToastUtils.toast("服务器繁忙，转换失败！");
                }
            }
        } finally {
            // Runs on every exit, including the early return when the limit is exceeded.
            ui.close();
        }
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        // Requires arguments; when videoUri is absent no video loads, and erase stays inert.
        videoPath = bundle.getString("videoUri");
        // init progress monitor
        videoImageGallaryProgressMonitor = new VideoImageGallaryProgressMonitor(binding.boundingBoxVideoView, binding.imageScrollingGallary);
        videoImageGallaryProgressMonitor.setTimelineView(binding.timeLineView);
        if (ObjectUtils.nonNull(videoPath)) {
            MiniLoadingDialog dialog = WidgetUtils.getMiniLoadingDialog(getContext(), "加载中请稍后");
            // Loading starts only once the dialog is visible, so the dialog is on screen before
            // the task can dismiss it.
            dialog.setOnShowListener(di -> {
                onLoadDialogShown(di);
            });
            dialog.show();
        }
        if (!PreferenceStorageUtils.isTipGuideShowed()) {
            // Depends on titleBar having been stored by initTitle; the guide highlights the finish
            // action's view.
            new GuideCaseView.Builder(getActivity())
                    .focusOn(titleBar.getViewByAction(finishAction))
                    .title("当完成全部设置后，点击右上角\"完成\"按钮即可")
                    .focusShape(FocusShape.ROUNDED_RECTANGLE)
                    .roundRectRadius(90)
                    .build()
                    .show();
        }
    }

    private void onLoadDialogShown(DialogInterface di) {
        initVideo(di);
    }


    private void initVideo(DialogInterface di) {
        // Measured on the UI thread before the task starts and passed as the preview height.
        int messureHeight = binding.imageScrollingGallary.getMeasuredHeight();

        // 读取视频信息并生成预览图
        Promise promise = new Promise<MaterialDialog>() {
            @Override
            public void doTask(SimpleTaskStep taskStep, MyHandler<MaterialDialog> handler) {
                try {
                    // videoInfo is assigned before the previews are built, so any later failure
                    // must clear it again in onLoadVideoFailed.
                    videoInfo = VideoProcessUtils.getVideoInfo(videoPath);
                    int frameRate = Math.round(videoInfo.getFrameRate());
                    final byte[] previewImages = VideoProcessUtils.getPreviewImages(EraseFromVideoFragment.this.getContext(), videoPath, frameRate, videoInfo.getDuration(), messureHeight, 50);
                    // The player is set up only when preview bytes exist. Without them, or on an
                    // exception, the dialog closes with a failure message.
                    if (ObjectUtils.nonNull(previewImages)) {
                        // Records in the task parameters that the video info loaded.
                        taskStep.getTaskParam().put("EraseFromVideo.LoadVideoInfo", "true");
                        handler.refreshUI(new SyncTaskUtils.IRefreshUI<DialogInterface>() {
                            @Override
                            public void refreshUI(DialogInterface dialog) {
                                onAfterLoadVideo(videoInfo, previewImages);
                                dialog.dismiss();
                            }
                        });
                    } else {
                        handler.refreshUI(dialog -> onLoadVideoFailed((DialogInterface) dialog));
                    }
                } catch (Exception e) {
                    Log.e("EraseFromLinkFragment", "doConvert:promise1", e);
                    handler.refreshUI(dialog -> onLoadVideoFailed((DialogInterface) dialog));
                }
            }
        };

        // Runs the single promise with a handler that wraps the loading dialog; each refreshUI
        // callback receives that dialog and dismisses it.
        SyncTaskUtils.serial(new MyHandler<>(di), null, promise);
    }

    /**
     * Closes the loading dialog and forgets the video, so the finish action stays inert.
     */
    private void onLoadVideoFailed(DialogInterface di) {
        videoInfo = null;
        di.dismiss();
        ToastUtils.toast("视频加载失败！");
    }

    private void exitAfterConvert(Object result) {
        popToBack();
    }


    /**
     * 当视频加载入内存后
     *
     * @param videoInfo 视频信息
     * @param previewImages 预览图数据
     */
    private void onAfterLoadVideo(VideoProcessUtils.VideoInfo videoInfo, byte[] previewImages) {

        binding.imageScrollingGallary.setDuration(videoInfo.getDuration());
        binding.imageScrollingGallary.setImageByte(previewImages);
        // Registered before initializePlayer so it is in place when the player becomes ready.
        binding.boundingBoxVideoView.setOnVideoPreparedListener((player, view) -> {
            onVideoPrepared(player, view);
        });
        binding.boundingBoxVideoView.initializePlayer(videoInfo.getPath());
    }

    private void onVideoPrepared(ExoPlayer player, PlayerView view) {
        // Runs only once the player is prepared, so gallery tracking begins with a ready player.
        videoImageGallaryProgressMonitor.init();
        videoImageGallaryProgressMonitor.start();
    }

    @Override
    public void onDestroyView() {
        // Views and the monitor are torn down before super.onDestroyView, while binding is still
        // usable.
        binding.imageScrollingGallary.destory();
        binding.boundingBoxVideoView.destory();
        videoImageGallaryProgressMonitor.destory();
        videoImageGallaryProgressMonitor = null;
        if (videoInfo != null) {
            videoInfo = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // On API 23 and below the view is paused here, and on later versions in onStop; releasing
        // the player and stopping the monitor happen in both methods.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            binding.boundingBoxVideoView.onPause();
        }
        binding.boundingBoxVideoView.releasePlayer();
        videoImageGallaryProgressMonitor.stop();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-creates the player from videoPath on API 23 and below, or on later versions when
        // getPlayer returns null.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || binding.boundingBoxVideoView.getPlayer() == null) {
            binding.boundingBoxVideoView.initializePlayer(videoPath);
            binding.boundingBoxVideoView.onResume();
        }
        // The monitor restarts even when the existing player was kept.
        videoImageGallaryProgressMonitor.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            binding.boundingBoxVideoView.onPause();
        }
        binding.boundingBoxVideoView.releasePlayer();
        videoImageGallaryProgressMonitor.stop();
    }

    @NonNull
    @Override
    protected FragmentEraseFromVideoBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentEraseFromVideoBinding.inflate(inflater, container, false);
    }
}
