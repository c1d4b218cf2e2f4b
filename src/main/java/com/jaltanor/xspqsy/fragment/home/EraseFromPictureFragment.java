/*
 * Hosts a screen that removes marks from one picture, chosen either by framed boxes or by brush
 * strokes, and saves the result. initViews reads the picture path from the arguments, loads it
 * into the sketch view behind a loading dialog, and sets the default brush and box mode. The title
 * bar's finish action calls erase, which checks the selection and login and then runs
 * convertAndSave in the background. That method checks the daily quota, uploads the picture with
 * the mode's parameters, saves the returned file to the album, records it in history and closes
 * the page.
 */
package com.jaltanor.xspqsy.fragment.home;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.jaltanor.core.fragment.BaseFragment;
import com.jaltanor.core.request.API;
import com.jaltanor.core.request.RequestParam;
import com.jaltanor.core.utils.FileUtils;
import com.jaltanor.core.utils.JsonUtils;
import com.jaltanor.core.utils.ObjectUtils;
import com.jaltanor.core.utils.PreferenceStorageUtils;
import com.jaltanor.xspqsy.Constants;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.activity.LoginActivity;
import com.jaltanor.xspqsy.databinding.FragmentEraseFromPictureBinding;
import com.jaltanor.xspqsy.db.entity.HistoryConvertedResource;
import com.joanzapata.iconify.widget.IconTextView;
import com.xuexiang.xormlite.ZyxspqsyDataBaseRepository;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Page(name = "图片去水印")
public class EraseFromPictureFragment extends BaseFragment<FragmentEraseFromPictureBinding> implements View.OnClickListener {
    /**
     * Path of the source picture, read from the "picUri" argument in initViews; it is null when
     * that argument is missing.
     */
    private String picUri;
    Handler handler;
    /**
     * The six brush-size containers in size order, so list position i holds size index i + 1.
     */
    List<LinearLayout> brushWrappers;
    /**
     * The starting values of these two fields are replaced in initViews by setBrushIndex(3),
     * giving width 18.
     */
    int brushIndex = 2;
    int brushWidth = 3;
    // 0: 框选区域, 1: 画笔涂抹
    int currentEditMode = 0;

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        // When logged out, the finish action opens the login screen instead of converting.
        titleBar.addAction(new TitleBar.TextAction(R.string.menu_finish) {
            @SingleClick
            @Override
            public void performAction(View view) {
                if (PreferenceStorageUtils.isLogin()) {
                    erase();
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
            }
        });
        return titleBar;
    }

    /**
     * 擦除图片水印
     */
    final void erase() {

        File picFile = new File(picUri);

        // In box mode, only a null box list is refused here.
        List boxes = binding.scatchImageView.getBoxes();
        if (currentEditMode == 0 && ObjectUtils.isNull(boxes)) {
            ToastUtils.toast(R.string.tip_not_select_region);
            return;
        }

        // In brush mode, isPaiting is the check that something has been painted before uploading.
        if (currentEditMode == 1 && !binding.scatchImageView.isPaiting()) {
            ToastUtils.toast(R.string.tip_not_select_region);
            return;
        }

        if (!PreferenceStorageUtils.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        // API.backend hands convertAndSave a UI helper: that method calls runInUI for screen work
        // and close when it is done.
        API.backend(getContext(), ui -> convertAndSave(boxes, picFile, ui));
    }

    private void convertAndSave(List boxes, File srcFile, API.UI ui) {
        try {
            JSONObject response = API.get("/zhangyi/api/eraseWaterMark/exceedConvertTimes", null);
            // The conversion goes ahead only for a valid response whose data holds "exceed" set to
            // false. A missing key or an invalid response gets the daily-limit message.
            if (API.isValidResponse(response) && response.getJSONObject("data").containsKey("exceed") && !response.getJSONObject("data").getBooleanValue("exceed")) {
                RequestParam param;
                File destFile = null;
                // currentEditMode is read here on the background call, so a mode switch made after
                // tapping finish changes which request is sent.
                if (currentEditMode == 0) {
                    // 部分擦除
                    param = new RequestParam();
                    // Both sizes and the boxes go as JSON strings, so the server can map box
                    // coordinates from the scaled view back to the source image.
                    param.put("sourceSize", JsonUtils.bean2JSONObject(binding.scatchImageView.getImageSourceSize()).toJSONString());
                    param.put("targetSize", JsonUtils.bean2JSONObject(binding.scatchImageView.getScaledSize()).toJSONString());
                    param.put("boundingBox", JsonUtils.bean2JSONArray(boxes).toJSONString());
                    destFile = API.uploadForFile(Constants.API_URL_CONVERT_FROM_PICTURE2, srcFile, param, null, "png");
                } else if (currentEditMode == 1) {
                    // 局部擦除
                    String base64 = binding.scatchImageView.getSketchCanvasAsBase64();
                    FileUtils.extractUrlFileExtention(srcFile.getPath());
                    param = new RequestParam();
                    // The brush mask goes as a Base64 canvas image instead of boxes, with "scaled"
                    // set to "true".
                    param.put("scaled", "true");
                    param.put("maskRectArrays", base64);
                    destFile = API.uploadForFile(Constants.API_URL_CONVERT_FROM_PICTURE1, srcFile, param, null, "png");
                }
                // destFile stays null both when an upload returns nothing and when the mode is
                // neither 0 nor 1.
                if (destFile == null) {
                    ToastUtils.toast("服务器繁忙，转换失败！");
                    return;
                }
                File finalOutputFile = FileUtils.saveToAlbum(getActivity(), destFile, 20, 100);
                // A save to the album that fails gives null, and no history is written.
                if (finalOutputFile == null) {
                    ToastUtils.toast(R.string.no_permission_write_read_storage);
                    return;
                }
                HistoryConvertedResource historyConvertedResource = new HistoryConvertedResource();
                historyConvertedResource.setConvertTime(System.currentTimeMillis());
                historyConvertedResource.setName(finalOutputFile.getName());
                // The original path and the stored path are both set to the saved album copy, not
                // to the source picture.
                historyConvertedResource.setOriginalFilepath(finalOutputFile.getPath());
                historyConvertedResource.setPath(finalOutputFile.getPath());
                historyConvertedResource.setSize(String.valueOf(finalOutputFile.length()));
                historyConvertedResource.setType(FileUtils.extractUrlFileExtention(finalOutputFile.getPath()));
                historyConvertedResource.setConvertType(1);
                try {
                    // A failed insert gets the storage-permission message, even though the picture
                    // was already saved to the album.
                    ZyxspqsyDataBaseRepository.getInstance().getDataBase(HistoryConvertedResource.class).insert(historyConvertedResource);
                    ToastUtils.toast(R.string.convert_finish);
                    // Leaving the page has to run on the UI thread, so it goes through ui.runInUI
                    // and not a direct call.
                    ui.runInUI(this::onConvertDone);
                } catch (Exception e) {
                    ToastUtils.toast(R.string.no_permission_write_read_storage);
                }
            } else {
                ToastUtils.toast("您本日使用次数已达上线，推荐购买会员，不限次数高清转码，随时使用！");
            }
        } finally {
            // close runs on every path, including the early returns and the quota refusal, so the
            // background task always ends.
            ui.close();
        }
    }


    private void onShowDialog(DialogInterface dialog) {
        initPicView(dialog);
    }

    private void initPicView(DialogInterface dialog) {
        // The image is set in a later message on the handler, so dismiss below is called before
        // setImage runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                binding.scatchImageView.setImage(picUri);
            }
        });
        dialog.dismiss();
    }

    private void onConvertDone(Object param) {
        popToBack();
    }

    private void setBrushIndex(int index) {
        brushIndex = index;
        // Width is six times the index: index 1 gives 6 and index 6 gives 36. Index must be 1 to
        // 6, or brushWrappers.get(index - 1) goes out of range.
        brushWidth = index * 6;
        binding.scatchImageView.updateBrushWidth(brushWidth);
        for (int i = 0; i < brushWrappers.size(); i++) {
            // Every wrapper except the chosen one is reset to white, then the chosen one gets the
            // theme colour.
            if (i != (index - 1)) {
                ((IconTextView) (brushWrappers.get(i).getChildAt(0))).setTextColor(Color.WHITE);
            }
        }
        ((IconTextView) (brushWrappers.get(index - 1).getChildAt(0))).setTextColor(getResources().getColor(R.color.app_color_theme_6, getContext().getTheme()));
    }

    private void showDrawBox() {
        binding.radioBox.setTextColor(getResources().getColor(R.color.app_color_theme_6, getContext().getTheme()));
        binding.iconBox.setTextColor(getResources().getColor(R.color.app_color_theme_6, getContext().getTheme()));
        binding.radioDraw.setTextColor(Color.WHITE);
        binding.iconDraw.setTextColor(Color.WHITE);
        binding.scatchImageView.showDrawBoxPanel();
        // INVISIBLE hides the brush sizes but keeps their layout space, so switching modes does
        // not shift the view.
        binding.brushPanel.setVisibility(View.INVISIBLE);
        currentEditMode = 0;
    }

    private void showDrawSketch() {
        binding.radioBox.setTextColor(Color.WHITE);
        binding.iconBox.setTextColor(Color.WHITE);
        binding.radioDraw.setTextColor(getResources().getColor(R.color.app_color_theme_6, getContext().getTheme()));
        binding.iconDraw.setTextColor(getResources().getColor(R.color.app_color_theme_6, getContext().getTheme()));
        binding.scatchImageView.showDrawBrushPanel();
        binding.brushPanel.setVisibility(View.VISIBLE);
        // Selecting brush mode does not clear the boxes; erase just stops checking them and sends
        // the painted mask.
        currentEditMode = 1;
    }

    @NonNull
    @Override
    protected FragmentEraseFromPictureBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentEraseFromPictureBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        binding.brushWrapper1.setOnClickListener(this);
        binding.brushWrapper2.setOnClickListener(this);
        binding.brushWrapper3.setOnClickListener(this);
        binding.brushWrapper4.setOnClickListener(this);
        binding.brushWrapper5.setOnClickListener(this);
        binding.brushWrapper6.setOnClickListener(this);
        // brushWrappers must be filled before setBrushIndex at 221, which indexes into it.
        brushWrappers = new ArrayList<>();
        brushWrappers.add(binding.brushWrapper1);
        brushWrappers.add(binding.brushWrapper2);
        brushWrappers.add(binding.brushWrapper3);
        brushWrappers.add(binding.brushWrapper4);
        brushWrappers.add(binding.brushWrapper5);
        brushWrappers.add(binding.brushWrapper6);

        setBrushIndex(3);
        showDrawBox();

        // The handler is created before the dialog is shown, because its show listener posts the
        // image load through it.
        handler = new Handler();
        picUri = getArguments().getString("picUri");
        // Without a picUri no dialog is shown and the sketch view gets no image.
        if (ObjectUtils.nonNull(picUri)) {
            MiniLoadingDialog dialog = WidgetUtils.getMiniLoadingDialog(getContext(), "加载中请稍后");
            dialog.setOnShowListener(this::onShowDialog);
            dialog.show();
        }
        binding.btnDrawBox.setOnClickListener(this);
        binding.btnDrawBrush.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from the six wrappers map to brush sizes 1 to 6, and the two buttons switch
        // modes; any other id is ignored.
        switch (v.getId()) {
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
            case R.id.btnDrawBox:
                showDrawBox();
                break;
            case R.id.btnDrawBrush:
                showDrawSketch();
                break;
        }
    }
}
