/*
 * Lets the user cover parts of a video with text images, picked pictures and freehand sketches,
 * then renders them into a copy of the video that is saved to the album. initViews reads the
 * "videoUri" argument and shows a loading dialog whose show listener starts initVideo. initVideo
 * reads the video info and preview frames in a task, then onAfterLoadVideo fills the gallery and
 * starts the player and progress monitor. Boxes come back through onFragmentResult into
 * addImageToBox. The finish action runs erase and then saveWatermarkedVideo, which checks the
 * daily quota, builds one overlay from all boxes and the sketch, saves the result and records it
 * in history; videoInfo stays null until loading succeeds, and erase does nothing before then.
 */
package com.jaltanor.xspqsy.fragment.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.jaltanor.core.fragment.BaseFragment;
import com.jaltanor.core.request.API;
import com.jaltanor.core.utils.FileUtils;
import com.jaltanor.core.utils.ImageUtils;
import com.jaltanor.core.utils.MyHandler;
import com.jaltanor.core.utils.ObjectUtils;
import com.jaltanor.core.utils.PreferenceStorageUtils;
import com.jaltanor.core.utils.Promise;
import com.jaltanor.core.utils.SyncTaskUtils;
import com.jaltanor.core.utils.Utils;
import com.jaltanor.core.utils.VideoProcessUtils;
import com.jaltanor.core.widget.video_view.VideoImageGallaryProgressMonitor;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.activity.LoginActivity;
import com.jaltanor.xspqsy.databinding.FragmentAddWatermarkBinding;
import com.jaltanor.xspqsy.db.entity.HistoryConvertedResource;
import com.jaltanor.xspqsy.widget.resizable_bounding_box.Box;
import com.joanzapata.iconify.widget.IconTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xormlite.ZyxspqsyDataBaseRepository;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.core.PageOption;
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
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

@Page(name = "添加水印")
public class AddWaterMarkFragment extends BaseFragment<FragmentAddWatermarkBinding> implements View.OnClickListener {
    /**
     * Path from the "videoUri" argument; it is used both to start the player and to read video
     * info.
     */
    private String videoPath;
    private TitleBar titleBar;
    /**
     * Written by the loading task in initVideo and cleared by onLoadVideoFailed; while it is null
     * the finish action returns at once.
     */
    VideoProcessUtils.VideoInfo videoInfo;
    /**
     * Set to 0, 1 or 2 by showDrawText, showDrawImage and showDrawTy for the tab that was last
     * chosen.
     */
    int currentEditMode = 0;
    /**
     * The six brush buttons in size order, so entry i belongs to brush index i + 1, which
     * setBrushIndex depends on.
     */
    List<LinearLayout> brushWrappers;
    /**
     * Title-bar "finish" action that starts the save; initViews also uses it to find the view the
     * first-run guide points at.
     */
    TitleBar.TextAction finishAction = new TitleBar.TextAction(R.string.menu_finish) {
        @SingleClick
        @Override
        public void performAction(View view) {
            erase();
        }
    };
    /**
     * Request code for the picture picker, matched in onFragmentResult.
     */
    public static final int RESULT_CODE_CHOOSE_PIC = 91;
    /**
     * Links the video view with the frame gallery and the timeline; lifecycle callbacks start and
     * stop it, and onDestroyView destroys it and sets it to null.
     */
    private VideoImageGallaryProgressMonitor videoImageGallaryProgressMonitor;

    @Override
    protected TitleBar initTitle() {
        // titleBar is kept because initViews looks up the finish button through it.
        titleBar = super.initTitle();
        titleBar.addAction(finishAction);
        return titleBar;
    }

    @Override
    protected void initViews() {
        // The guide is shown only while the preference reports it has not been shown yet.
        if (!PreferenceStorageUtils.isTipGuideShowed()) {
            FragmentActivity activity = getActivity();
            GuideCaseView.Builder guideBuilder = new GuideCaseView.Builder(activity);
            View targetView = titleBar.getViewByAction(finishAction);
            guideBuilder.focusOn(targetView);
            guideBuilder.title("当完成全部设置后，点击右上角\"完成\"按钮即可");
            guideBuilder.focusShape(FocusShape.ROUNDED_RECTANGLE);
            guideBuilder.roundRectRadius(90);
            GuideCaseView guide = guideBuilder.build();
            guide.show();
        }
        // If no path was passed, no loading dialog appears and the video is never loaded, so
        // videoInfo stays null and finish does nothing.
        videoPath = getArguments().getString("videoUri");
        if (ObjectUtils.nonNull(videoPath)) {
            MiniLoadingDialog loadingDialog = WidgetUtils.getMiniLoadingDialog(getContext(), "加载中请稍后");
            // Loading starts only once the dialog is on screen, and the dialog is handed on so the
            // loading task can dismiss it.
            loadingDialog.setOnShowListener(this::onLoadDialogShown);
            loadingDialog.show();
        }


        brushWrappers = new ArrayList<>();
        brushWrappers.add(binding.brushWrapper1);
        brushWrappers.add(binding.brushWrapper2);
        brushWrappers.add(binding.brushWrapper3);
        brushWrappers.add(binding.brushWrapper4);
        brushWrappers.add(binding.brushWrapper5);
        brushWrappers.add(binding.brushWrapper6);

        binding.btnDrawText.setOnClickListener(this);
        binding.btnDrawImg.setOnClickListener(this);
        binding.btnDrawTy.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);

        binding.brushWrapper1.setOnClickListener(this);
        binding.brushWrapper2.setOnClickListener(this);
        binding.brushWrapper3.setOnClickListener(this);
        binding.brushWrapper4.setOnClickListener(this);
        binding.brushWrapper5.setOnClickListener(this);
        binding.brushWrapper6.setOnClickListener(this);

        // Colour changes from the picker go straight to the sketch stroke colour.
        binding.textShadowColorPicker.setColorChangedListener(this::setSketchStrokeColor);

        videoImageGallaryProgressMonitor = new VideoImageGallaryProgressMonitor(binding.boundingBoxVideoView, binding.imageScrollingGallary);
        videoImageGallaryProgressMonitor.setTimelineView(binding.timeLineView);

        // Default brush 4 gives a stroke width of 24; this has to run after brushWrappers is
        // filled, because setBrushIndex indexes into it.
        setBrushIndex(4);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDrawText:// 插入文字
                showDrawText();
                break;
            case R.id.btnDrawImg:// 插入图片
                showDrawImage();
                break;
            case R.id.btnDrawTy:// 插入涂鸦
                showDrawTy();
                break;
            // Close and confirm share one branch; both only switch back to box editing, and
            // nothing on this path clears the sketch.
            case R.id.btnClose:// 退出涂鸦性编辑
            case R.id.btnConfirm:// 确定涂鸦
                showDrawBoundingBox();
                break;
            case R.id.brushWrapper1:
                setBrushIndex(1);
                break;
            case R.id.brushWrapper2:
                setBrushIndex(2);
                break;
            case R.id.brushWrapper3:
                setBrushIndex(3);
                break;
            case R.id.brushWrapper4:
                setBrushIndex(4);
                break;
            case R.id.brushWrapper5:
                setBrushIndex(5);
                break;
            case R.id.brushWrapper6:
                setBrushIndex(6);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the gallery, video view and monitor before the binding is torn down by
        // super.onDestroyView.
        binding.imageScrollingGallary.destory();
        binding.boundingBoxVideoView.destory();
        videoImageGallaryProgressMonitor.destory();
        videoImageGallaryProgressMonitor = null;
        if (videoInfo != null) {
            videoInfo = null;
        }
        if (brushWrappers != null && brushWrappers.size() > 0) {
            brushWrappers.clear();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // On API 23 and lower the video view is paused here; on newer versions that happens in
        // onStop. The player is released in both callbacks.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            binding.boundingBoxVideoView.onPause();
        }
        binding.boundingBoxVideoView.releasePlayer();
        videoImageGallaryProgressMonitor.stop();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT >  Build.VERSION_CODES.M) {
            binding.boundingBoxVideoView.onPause();
        }
        binding.boundingBoxVideoView.releasePlayer();
        videoImageGallaryProgressMonitor.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On newer versions the player is rebuilt only when it was released, for example by
        // onStop; on API 23 and lower it is always rebuilt.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || binding.boundingBoxVideoView.getPlayer() == null) {
            binding.boundingBoxVideoView.initializePlayer(videoPath);
            binding.boundingBoxVideoView.onResume();
        }
        videoImageGallaryProgressMonitor.start();
    }
    /**
     * Login is checked before anything but the loaded video, so a logged-out user never reaches
     * the server request.
     */
    final void erase() {
        // Returns without feedback while the video is still loading or failed to load.
        if (videoInfo == null) {
            return;
        }
        File videoFile = new File(videoPath);
        if (!PreferenceStorageUtils.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        List<Box> boundingBoxes = binding.boundingBoxVideoView.getBoxes();
        // Stops with a toast when ObjectUtils reports the box list as null and the sketch canvas
        // is untouched.
        if (ObjectUtils.isNull(boundingBoxes) && !binding.boundingBoxVideoView.isSketchCanvasDirty()) {
            ToastUtils.toast("尚未添加任何元素");
            return;
        }

        // The box list is read here and captured for the work run through API.backend, which
        // passes in the UI handle that saveWatermarkedVideo uses and closes.
        API.backend(getContext(), (API.UI ui) -> {
            saveWatermarkedVideo(boundingBoxes, ui);
        });
    }

    @SneakyThrows
    private void saveWatermarkedVideo(List<Box> boundingBoxes, API.UI ui) {
        try {
            // Asks the server whether today's conversion limit is used up. The save goes ahead
            // only when the response is valid, data has an "exceed" key and that key is false. A
            // missing key takes the limit-reached branch.
            JSONObject obj = API.get("/zhangyi/api/eraseWaterMark/exceedConvertTimes", null);
            // 未超出当日最大转换次数
            if (API.isValidResponse(obj) && obj.getJSONObject("data").containsKey("exceed") && !obj.getJSONObject("data").getBooleanValue("exceed")) {
                // Copies the boxes so that adding the sketch entry does not change the view's own
                // list.
                List<Box> eraseBoxes = new ArrayList<>();
                if (ObjectUtils.nonNull(boundingBoxes)) {
                    eraseBoxes.addAll(boundingBoxes);
                }
                if (binding.boundingBoxVideoView.isSketchCanvasDirty()) {// 手动涂鸦
                    // The sketch becomes one more box covering the whole scaled video area from
                    // (0,0), with the sketch bitmap as its mask.
                    Rect validArea = new Rect();
                    validArea.left = 0;
                    validArea.top = 0;
                    validArea.right = binding.boundingBoxVideoView.getScaledVideoSize().getWidth();
                    validArea.bottom = binding.boundingBoxVideoView.getScaledVideoSize().getHeight();
                    eraseBoxes.add(new Box(validArea, 0, false, false, false, binding.boundingBoxVideoView.getSketchBitmapImage()));
                }
                // The overlay is built at the source video's own pixel size, not the on-screen
                // size.
                int videoWidth = videoInfo.getSize().getWidth();
                int videoHeight = videoInfo.getSize().getHeight();
                // 当图像被放大时，其对应box需要乘以此系数
                float effectiveScale = (float) binding.boundingBoxVideoView.getScaledVideoSize().getScale();
                Bitmap emptyBgImage = ImageUtils.createTransparentBitmap(videoWidth, videoHeight);// 用于填充蒙版的空白背景图片
                Bitmap[] maskImages = new Bitmap[eraseBoxes.size()];
                for (int i = 0; i < eraseBoxes.size(); i++) {
                    Box box = eraseBoxes.get(i);
                    double boxWidth = box.getInnerBoxArea().right - box.getInnerBoxArea().left;
                    double boxHeight = box.getInnerBoxArea().bottom - box.getInnerBoxArea().top;
                    int offsetX = (int) Math.floor(box.getInnerBoxArea().left * effectiveScale);
                    int offsetY = (int) Math.floor(box.getInnerBoxArea().top * effectiveScale);
                    Bitmap maskImage = box.getBitmap();
                    // Scaling happens in two steps: first the bitmap is fitted to the box's inner
                    // size, then multiplied by effectiveScale. Example: a 200×100 bitmap in a
                    // 100×50 box scales by 0.5 to 100×50, then by 2.0 to 200×100.
                    maskImage = ImageUtils.scaleBitmap(maskImage, (float) (boxWidth / maskImage.getWidth()), (float) (boxHeight / maskImage.getHeight()));
                    maskImage = ImageUtils.scaleBitmap(maskImage, effectiveScale);
                    // Each box becomes its own full-frame layer, placed at its offset on the
                    // transparent background.
                    maskImages[i] = ImageUtils.insertBitmap(emptyBgImage, offsetX, offsetY, maskImage);
                }
                // mergeImage combines all layers into one overlay of videoWidth × videoHeight that
                // addWatermark applies to the source video.
                Bitmap maskImage = ImageUtils.mergeImage(videoWidth, videoHeight, maskImages);
                File markedVideo = VideoProcessUtils.addWatermark(videoInfo.getPath(), 1.0, maskImage);
                File destFile = null;
                if (markedVideo != null && markedVideo.exists()) {
                    // The temporary output is deleted in finally, so it is removed whether copying
                    // to the album succeeds or throws.
                    try {
                        destFile = FileUtils.saveToAlbum(getContext(), markedVideo);
                    } finally {
                        markedVideo.delete();
                    }
                }
                // History is recorded only when the album copy exists; the record keeps the saved
                // file's name, path, size and extension.
                if (destFile != null && destFile.exists()) {
                    HistoryConvertedResource historyConvertedResource = new HistoryConvertedResource();
                    historyConvertedResource.setConvertTime(System.currentTimeMillis());
                    historyConvertedResource.setName(destFile.getName());
                    historyConvertedResource.setOriginalFilepath(null);
                    historyConvertedResource.setPath(destFile.getPath());
                    historyConvertedResource.setSize(String.valueOf(destFile.length()));
                    historyConvertedResource.setType(FileUtils.extractUrlFileExtention(destFile.getPath()));
                    historyConvertedResource.setConvertType(1);
                    // Success toasts and then closes the page on the UI thread. A failed insert
                    // shows the storage-permission toast and leaves the page open.
                    try {
                        ZyxspqsyDataBaseRepository.getInstance().getDataBase(HistoryConvertedResource.class).insert(historyConvertedResource);
                        ToastUtils.toast(R.string.convert_finish);
                        ui.runInUI(this::onConvertFinished);
                    } catch (Exception e) {
                        ToastUtils.toast(R.string.no_permission_write_read_storage);
                    }
                }
            } else {
                // Reached when the limit is used up or when the quota response is invalid.
                ToastUtils.toast("您本日使用次数已达上线，推荐购买会员，不限次数高清转码，随时使用！");
            }
        } finally {
            // Runs on every path, including exceptions, so the UI handle from API.backend is
            // always closed.
            ui.close();
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // TextDesignFragment.RESULT_CODE is the request code set in showDrawText; the text page
        // returns its rendered image as bytes under TextDesignFragment.RESULT_DATA.
        if (requestCode == TextDesignFragment.RESULT_CODE && resultCode == Activity.RESULT_OK) {
            byte[] textBitmapBytes = data.getExtras().getByteArray(TextDesignFragment.RESULT_DATA);
            Bitmap textBitmap = com.xuexiang.xutil.display.ImageUtils.bytes2Bitmap(textBitmapBytes);
            addImageToBox(textBitmap);
        } else if (requestCode == RESULT_CODE_CHOOSE_PIC && resultCode == Activity.RESULT_OK) {
            // Only the first picked item is used.
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            Bitmap imageBitmap = com.xuexiang.xutil.display.ImageUtils.getBitmap(result.get(0).getPath());
            addImageToBox(imageBitmap);
        }
    }
    // 退出涂鸦，回到方框编辑
    private void showDrawBoundingBox() {
        // Only switches panels and the view mode back to boxes.
        binding.panelTy.setVisibility(View.GONE);
        binding.panelToolkit.setVisibility(View.VISIBLE);
        binding.boundingBoxVideoView.showBoxView();
    }
    // 涂鸦
    private void showDrawTy() {
        // Highlights the sketch tab in the theme colour, turns the others white and swaps the
        // toolkit panel for the sketch panel.
        currentEditMode = 2;
        binding.radioText.setTextColor(Color.WHITE);
        binding.iconText.setTextColor(Color.WHITE);
        binding.radioImg.setTextColor(Color.WHITE);
        binding.iconImg.setTextColor(Color.WHITE);

        binding.radioTy.setTextColor(getResources().getColor(R.color.app_color_theme_6, getContext().getTheme()));
        binding.iconTy.setTextColor(getResources().getColor(R.color.app_color_theme_6, getContext().getTheme()));

        binding.panelToolkit.setVisibility(View.GONE);
        binding.panelTy.setVisibility(View.VISIBLE);
        binding.boundingBoxVideoView.showScatchView();

    }
    // 插入文字
    private void showDrawText() {
        // Highlights the text tab and opens TextDesignFragment; its result comes back through
        // onFragmentResult.
        currentEditMode = 0;
        binding.radioText.setTextColor(getResources().getColor(R.color.app_color_theme_6, getContext().getTheme()));
        binding.iconText.setTextColor(getResources().getColor(R.color.app_color_theme_6, getContext().getTheme()));
        binding.radioImg.setTextColor(Color.WHITE);
        binding.iconImg.setTextColor(Color.WHITE);
        binding.radioTy.setTextColor(Color.WHITE);
        binding.iconTy.setTextColor(Color.WHITE);

        PageOption pageOption = PageOption.to(TextDesignFragment.class);// 文本设计界面
        pageOption.setRequestCode(TextDesignFragment.RESULT_CODE);
        pageOption.open(this);
    }
    // 插入图片
    private void showDrawImage() {
        // Highlights the image tab and opens the picture picker with RESULT_CODE_CHOOSE_PIC.
        currentEditMode = 1;
        binding.radioText.setTextColor(Color.WHITE);
        binding.iconText.setTextColor(Color.WHITE);
        binding.radioImg.setTextColor(getResources().getColor(R.color.app_color_theme_6, getContext().getTheme()));
        binding.iconImg.setTextColor(getResources().getColor(R.color.app_color_theme_6, getContext().getTheme()));
        binding.radioTy.setTextColor(Color.WHITE);
        binding.iconTy.setTextColor(Color.WHITE);
        Utils.selectPictureUsingFragment(this, RESULT_CODE_CHOOSE_PIC);
    }

    /**
     * Shrinks a bitmap to fit a quarter of the screen in each direction, keeping its aspect ratio.
     * The scale is taken from the width ratio. Example: on a 1080×2340 screen the bound is
     * 270×585, so a 1000×500 bitmap becomes 270×135 with a scale of 0.27. Bitmaps already inside
     * the bound keep a scale of 1.
     */
    public static Bitmap scaleImage(Bitmap bitmap) {
        Size screenSize = getScreenSize();
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        Size appropriateBitmapSize = computeAppropriateImageSize(bitmapWidth, bitmapHeight, screenSize.getWidth() / 4, screenSize.getHeight() / 4);
        float scale = new Float(appropriateBitmapSize.getWidth()) / bitmapWidth;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
    }

    /**
     * Returns the largest size within maxWidth × maxHeight that keeps the aspect ratio, cutting
     * fractions by int casts; sizes already inside the bound come back unchanged.
     */
    public static Size computeAppropriateImageSize(int width, int height, int maxWidth, int maxHeight) {
        // 将数值转为double类型
        double dWidth = new Double(width);
        double dHeight = new Double(height);
        double dmaxWidth = new Double(maxWidth);
        double dmaxHeight = new Double(maxHeight);

        // 宽度和高度都超过最大宽度和高度需要缩放图片
        if (dWidth>dmaxWidth && dHeight>dmaxHeight) {
            double aspectRatio = dWidth / dHeight;
            double maxAspectRatio = dmaxWidth / dmaxHeight;

            // 图片比例更宽，按宽度缩放
            if (aspectRatio > maxAspectRatio) {
                double widthRatio = dWidth / dmaxWidth;
                return new Size((int) (dWidth / widthRatio), (int) (dHeight / widthRatio));
            } else if (aspectRatio < maxAspectRatio) {// 图片比例更高，按高度缩放
                double heightRatio = dHeight / dmaxHeight;
                return new Size((int) (dWidth / heightRatio), (int) (dHeight / heightRatio));
            } else {
                double widthRatio = dWidth / dmaxWidth;
                return new Size((int) (dWidth / widthRatio), (int) (dHeight / widthRatio));
            }

        } else if (dWidth > dmaxWidth && dHeight <= dmaxHeight) {// 宽度不在范围，高度在范围，按宽度缩放
            double widthRatio = dWidth / dmaxWidth;
            return new Size((int) (dWidth / widthRatio), (int) (dHeight / widthRatio));
        } else if (dWidth <= dmaxWidth && dHeight > dmaxHeight) {// 宽度在范围，高度不在范围，按高度缩放
            double heightRatio = dHeight / dmaxHeight;
            return new Size((int) (dWidth / heightRatio), (int) (dHeight / heightRatio));
        } else if (dWidth <= dmaxWidth && dHeight <= dmaxHeight) {// 宽高都在范围内，返回原宽高
            return new Size(width, height);
        } else {
            return new Size(width, height);
        }
    }

    public static Size getScreenSize() {
        // Uses the system resources' display metrics, so the size is in raw device pixels.
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        return new Size(screenWidth, screenHeight);
    }

    /**
     * The box is placed at the origin and made 40 px larger than the image in each direction; for
     * example, a 270×135 image gets a 310×175 box.
     */
    private void addImageToBox(Bitmap bitmap) {
        Bitmap scaledBitmap = scaleImage(bitmap);
        Rect validArea = new Rect();
        validArea.left = 0;
        validArea.top = 0;
        validArea.right = scaledBitmap.getWidth() + 40;
        validArea.bottom = scaledBitmap.getHeight() + 40;
        binding.boundingBoxVideoView.addImageBox(scaledBitmap, validArea);
    }

    private void onLoadDialogShown(DialogInterface dialog) {
        initVideo(dialog);
    }

    private void initVideo(DialogInterface dialog) {
        // The gallery height is measured on the UI thread before the task starts and used as the
        // preview frame height.
        int maxHeight = binding.imageScrollingGallary.getMeasuredHeight();
        Promise<MaterialDialog> promise = new Promise<MaterialDialog>() {
            @Override
            public void doTask(SimpleTaskStep currentTask, MyHandler<MaterialDialog> handler) {
                try {
                    // Runs inside the task. Both a null preview result and any exception lead to
                    // onLoadVideoFailed through the handler, so the dialog is always dismissed.
                    videoInfo = VideoProcessUtils.getVideoInfo(videoPath);
                    int frameRate = Math.round(videoInfo.getFrameRate());
                    byte[] imageBytes = VideoProcessUtils.getPreviewImages(getContext(), videoPath, frameRate, videoInfo.getDuration(), maxHeight, 50);
                    if (ObjectUtils.nonNull(imageBytes)) {
                        // Marks the shared task parameters to show that video info was loaded.
                        currentTask.getTaskParam().put("EraseFromVideo.LoadVideoInfo", "true");
                        handler.refreshUI(new SyncTaskUtils.IRefreshUI<DialogInterface>() {
                            @Override
                            public void refreshUI(DialogInterface uiParam) {
                                // Runs through the handler built around the loading dialog, so
                                // uiParam is that dialog and is dismissed after the gallery and
                                // player are set up.
                                onAfterLoadVideo(videoInfo, imageBytes);
                                uiParam.dismiss();
                            }
                        });
                    } else {
                        handler.refreshUI(uiParam -> onLoadVideoFailed((DialogInterface) uiParam));
                    }
                } catch (Exception e) {
                    Log.e("EraseFromLinkFragment", "doConvert:promise1", e);
                    handler.refreshUI(uiParam -> onLoadVideoFailed((DialogInterface) uiParam));
                }
            }
        };

        // Runs the single loading task, with the dialog carried by the handler for the UI
        // callbacks.
        SyncTaskUtils.serial(new MyHandler<>(dialog), null, promise);
    }

    /**
     * Closes the loading dialog and forgets the video, so the finish action stays inert.
     */
    private void onLoadVideoFailed(DialogInterface dialog) {
        videoInfo = null;
        dialog.dismiss();
        ToastUtils.toast("视频加载失败！");
    }

    private void onAfterLoadVideo(VideoProcessUtils.VideoInfo videoInfo, byte[] imageBytes) {
        binding.imageScrollingGallary.setDuration(videoInfo.getDuration());
        binding.imageScrollingGallary.setImageByte(imageBytes);
        // The listener is set before initializePlayer so the prepared callback cannot be missed;
        // the callback starts the progress monitor.
        binding.boundingBoxVideoView.setOnVideoPreparedListener((player, view) -> startProgressMonitor(player, view));
        binding.boundingBoxVideoView.initializePlayer(videoInfo.getPath());
    }

    private void startProgressMonitor(ExoPlayer player, PlayerView view) {
        // Ignores the player and view arguments; init comes before start so the monitor is set up
        // for the newly prepared video.
        videoImageGallaryProgressMonitor.init();
        videoImageGallaryProgressMonitor.start();
    }

    private void onConvertFinished(Object object) {
        // Leaves the page after a successful save; it is called through ui.runInUI.
        popToBack();
    }

    private void setSketchStrokeColor(String color) {
        binding.boundingBoxVideoView.setSketchCanvasStrokeColor(color);
    }

    private void setBrushIndex(int brushIndex) {
        // Stroke width is six times the index, so brushes 1 to 6 give widths 6 to 36. brushIndex
        // must be in 1..6 because it selects wrapper brushIndex - 1, whose first child must be an
        // IconTextView.
        binding.boundingBoxVideoView.setSketchCanvasStrokeWidth(brushIndex * 6);
        for (int i = 0; i < brushWrappers.size(); i++) {
            if (i != (brushIndex - 1)) {
                ((IconTextView) brushWrappers.get(i).getChildAt(0)).setTextColor(Color.WHITE);
            }
        }
        ((IconTextView) brushWrappers.get(brushIndex - 1).getChildAt(0)).setTextColor(getResources().getColor(R.color.app_color_theme_6, getContext().getTheme()));
    }

    @NonNull
    @Override
    protected FragmentAddWatermarkBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        // Inflates without attaching to the container, leaving attachment to the fragment
        // machinery.
        return FragmentAddWatermarkBinding.inflate(inflater, container, false);
    }


}
