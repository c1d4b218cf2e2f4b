/*
 * Shows the home screen: a fixed JSON list is parsed into HomeButton items and shown in a grid,
 * and each click goes through the AspectJ PermissionAspectJ advice before onClickBody reads the
 * clicked view's tag. Depending on that tag, it either opens a page directly or launches a picker
 * with one of four request codes. onActivityResult matches those codes, takes the first picked
 * file's path and opens the matching editing page. For a PDF it instead checks the extension and
 * login, uploads the file in a background call, saves the returned file to the album and records
 * it in the history database.
 */
package com.jaltanor.xspqsy.fragment.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jaltanor.core.fragment.BaseFragment;
import com.jaltanor.core.request.API;
import com.jaltanor.core.request.RequestParam;
import com.jaltanor.core.utils.FileUtils;
import com.jaltanor.core.utils.JsonUtils;
import com.jaltanor.core.utils.ObjectUtils;
import com.jaltanor.core.utils.PreferenceStorageUtils;
import com.jaltanor.core.utils.Utils;
import com.jaltanor.xspqsy.Constants;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.activity.LoginActivity;
import com.jaltanor.xspqsy.databinding.FragmentHomeBinding;
import com.jaltanor.xspqsy.db.entity.HistoryConvertedResource;
import com.jaltanor.xspqsy.fragment.home.entity.HomeButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xaop.annotation.Permission;
import com.xuexiang.xaop.aspectj.PermissionAspectJ;
import com.xuexiang.xormlite.ZyxspqsyDataBaseRepository;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 首页
 */
@Page(anim = CoreAnim.none)
public class HomeFragment extends BaseFragment<FragmentHomeBinding> implements View.OnClickListener {
    /**
     * Passed as the request code when a picker is launched and matched against requestCode in
     * onActivityResult, so each value must stay distinct or two buttons would land in the same
     * case.
     */
    public static final int RESULT_CODE_AFTER_ERASE_FROM_VIDEO = 1;
    public static final int RESULT_CODE_AFTER_ERASE_FROM_PICTURE = 2;
    public static final int RESULT_CODE_AFTER_ADD_WATER_MARK = 3;
    public static final int RESULT_CODE_AFTER_ERASE_FROM_PDF = 4;

    /**
     * Permission annotation of onClick, looked up by reflection on the first click and reused on
     * every later click.
     */
    private static Annotation ajc$anno$0;
    /**
     * Static description of the onClick join point, null until ajc$preClinit runs during class
     * initialisation.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private HomeButtonsAdapter homeButtonsAdapter;

    /**
     * Filled from JSON_BUTTONS by createButtons; replaced on each call.
     */
    private List<HomeButton> buttons;
    /**
     * Each id is one of the strings onClickBody compares against the clicked view's tag, so an id
     * with no matching branch there gives a button that does nothing.
     */
    private String JSON_BUTTONS = "[" +
            "  {" +
            "    \"id\": \"eraseFromLink\"," +
            "    \"left\": {" +
            "      \"background\": \"\"," +
            "      \"icon\": \"{fa-linkedin-square}\"," +
            "      \"title\": \"链接去水印\"" +
            "    }," +
            "    \"right\": {" +
            "      \"title\": \"从链接中去除水印\"," +
            "      \"content\": \"分析链接，并根据链接中的视频指向去除视频中水印，达到还原视频的效果\"" +
            "    }" +
            "  }," +
            "  {" +
            "    \"id\": \"eraseFromVideo\"," +
            "    \"left\": {" +
            "      \"background\": \"\"," +
            "      \"icon\": \"{fa-video-camera}\"," +
            "      \"title\": \"视频去水印\"" +
            "    }," +
            "    \"right\": {" +
            "      \"title\": \"清除视频中的水印\"," +
            "      \"content\": \"基AI歌视觉识别与智能算法，清除视频中存在的水印或指定区域内容\"" +
            "    }" +
            "  }," +
            "  {" +
            "    \"id\": \"eraseFromPicture\"," +
            "    \"left\": {" +
            "      \"background\": \"\"," +
            "      \"icon\": \"{fa-picture-o}\"," +
            "      \"title\": \"图片去水印\"" +
            "    }," +
            "    \"right\": {" +
            "      \"title\": \"清除图片中的水印\"," +
            "      \"content\": \"基于深度的视觉识别算法，清除图片中含有的水印或指定区域内容\"" +
            "    }" +
            "  }," +
            "  {" +
            "    \"id\": \"eraseFromPDF\"," +
            "    \"left\": {" +
            "      \"background\": \"\"," +
            "      \"icon\": \"{fa-file-pdf-o}\"," +
            "      \"title\": \"PDF去水印\"" +
            "    }," +
            "    \"right\": {" +
            "      \"title\": \"去除PDF的水印背景\"," +
            "      \"content\": \"针对PDF文件中存在的斜体、图片等水印进行清除\"" +
            "    }" +
            "  }," +
            "  {" +
            "    \"id\": \"addWaterMark\"," +
            "    \"left\": {" +
            "      \"background\": \"\"," +
            "      \"icon\": \"{fa-ioxhost}\"," +
            "      \"title\": \"添加水印\"" +
            "    }," +
            "    \"right\": {" +
            "      \"title\": \"为视频添加水印/涂鸦\"," +
            "      \"content\": \"可为视频添加文字、图片、涂鸦等效果，与原视频融合\"" +
            "    }" +
            "  }" +
            "]";

    static {
        // Runs once when the class loads, so ajc$tjp_0 is set before any instance can receive a
        // click and build a join point from it.
        ajc$preClinit();
    }

    /**
     * 初始化 onClick 的 AOP 连接点
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("HomeFragment.java", HomeFragment.class);
        // Describes onClick as a method-execution join point: modifiers "1" (public), declaring
        // class HomeFragment, one View parameter named v, void return.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.jaltanor.xspqsy.fragment.home.HomeFragment", "android.view.View", "v", "",
                        "void"), 174);
    }

    @Override
    @NonNull
    protected FragmentHomeBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        // Passing false leaves the root unattached to container; the binding only inflates the
        // layout.
        return FragmentHomeBinding.inflate(inflater, container, false);
    }

    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected void initViews() {
        // The grid is rebuilt from the JSON each time the views are initialised.
        createButtons();
    }

    /**
     * 创建按钮
     */
    void createButtons() {
        // Parsing happens on every call, so HomeButton objects are never shared between two
        // adapters.
        buttons = JsonUtils.String2List(JSON_BUTTONS, HomeButton.class);
        homeButtonsAdapter = new HomeButtonsAdapter(getContext(), this);
        binding.homeButtonsGridView.setAdapter(homeButtonsAdapter);

        // Data is set after the adapter is attached, and notifyDataSetChanged makes the grid draw
        // the five parsed buttons.
        homeButtonsAdapter.setData(buttons);
        homeButtonsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here before data is read, so every case below works
        // only on a successful result.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Each case takes only the first picked entry: for example a video chosen from the
        // eraseFromVideo button returns with requestCode 1, and its path opens
        // EraseFromVideoFragment under the key "videoUri"; unknown codes match no case and do
        // nothing.
        switch (requestCode) {
            case RESULT_CODE_AFTER_ERASE_FROM_VIDEO:
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                if (ObjectUtils.nonNull(list)) {
                    openNewPage(EraseFromVideoFragment.class, "videoUri", list.get(0).getPath());
                }
                break;
            case RESULT_CODE_AFTER_ERASE_FROM_PICTURE:
                List<LocalMedia> list1 = PictureSelector.obtainMultipleResult(data);
                if (ObjectUtils.nonNull(list1)) {
                    openNewPage(EraseFromPictureFragment.class, "picUri", list1.get(0).getPath());
                }
                break;
            case RESULT_CODE_AFTER_ADD_WATER_MARK:
                List<LocalMedia> list2 = PictureSelector.obtainMultipleResult(data);
                if (ObjectUtils.nonNull(list2)) {
                    openNewPage(AddWaterMarkFragment.class, "videoUri", list2.get(0).getPath());
                }
                break;
            // The PDF result opens no page; the file is checked and converted in place.
            case RESULT_CODE_AFTER_ERASE_FROM_PDF:
                List<LocalMedia> list3 = PictureSelector.obtainMultipleResult(data);
                if (ObjectUtils.nonNull(list3)) {
                    convertFromPDF(list3.get(0).getPath());
                }
                break;
        }


    }

    /**
     * 经 AOP 权限切面检查存储权限后，再执行点击逻辑
     */
    @Permission(Manifest.permission_group.STORAGE)
    @Override
    public void onClick(View v) {
        // onClick does no work itself: it packages the call so the permission advice can decide
        // whether the click body runs.
        try {
            // The fragment is bound as both this and target, with v as the only argument, matching
            // the signature built in ajc$preClinit.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            PermissionAspectJ aspect = PermissionAspectJ.aspectOf();
            // Order must match the casts in HomeFragment$AjcClosure1.run: fragment, view, then
            // join point.
            Object[] state = {this, v, point};
            // Linking makes proceed on this join point run the closure, and with it onClickBody.
            ProceedingJoinPoint proceedingPoint = new HomeFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // Reflection happens once; later clicks reuse the cached annotation.
            if (annotation == null) {
                annotation = HomeFragment.class.getDeclaredMethod("onClick", View.class).getAnnotation(Permission.class);
                ajc$anno$0 = annotation;
            }
            // The advice receives the Permission annotation naming the STORAGE group, and
            // onClickBody runs only if the advice proceeds.
            aspect.aroundJoinPoint(proceedingPoint, (Permission) annotation);
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked or not, leave onClick unwrapped even though
            // onClick declares none.
            throw rethrow(throwable);
        }
    }

    /**
     * Static because it is called from the closure, so the fragment arrives as a parameter rather
     * than as this.
     */
    static final void onClickBody(HomeFragment fragment, View view, JoinPoint point) {
        // Views with no tag are ignored; a tag that is not a String would fail at the cast below.
        Object tagId = view.getTag();
        if (null != tagId) {
            String tagString = (String) tagId;
            Log.d("tagId", tagString);
            if (tagString.equals("eraseFromLink")) {

                fragment.openNewPage(EraseFromLinkFragment.class);
            } else if (tagString.equals("eraseFromVideo")) {
                // Both eraseFromVideo and addWaterMark open the video picker; only the request
                // code differs, and that code alone decides which page the result opens.
                Utils.selectVideo(fragment, HomeFragment.RESULT_CODE_AFTER_ERASE_FROM_VIDEO);
            } else if (tagString.equals("eraseFromPicture")) {
                Utils.selectPicture(fragment, HomeFragment.RESULT_CODE_AFTER_ERASE_FROM_PICTURE);
            } else if (tagString.equals("eraseFromPDF")) {
                Utils.selectPDF(fragment, HomeFragment.RESULT_CODE_AFTER_ERASE_FROM_PDF);
            } else if (tagString.equals("addWaterMark")) {
                Utils.selectVideo(fragment, HomeFragment.RESULT_CODE_AFTER_ADD_WATER_MARK);
            }
        }
    }

    /**
     * Loads the resource named by Constants.RESOURCE_BUTTONS and parses it into a JSONArray.
     */
    JSONArray readButtonJson() {
        String json = FileUtils.loadResource(Constants.RESOURCE_BUTTONS);
        return JsonUtils.String2JSONArray(json);
    }

    /**
     * 分析PDF文档
     */
    private void convertFromPDF(String url) {
        File pdfFile = new File(url);
        // The check compares only the lowered suffix, so "Doc.PDF" passes while "doc.txt" shows
        // the toast and stops.
        if (!(url.toLowerCase().endsWith("pdf"))) {
            ToastUtils.toast("请选择PDF文件");
            return;
        }

        // Login is checked before any network call; a user who is not logged in is sent to
        // LoginActivity and must pick the file again afterwards.
        if (!PreferenceStorageUtils.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        // API.backend hands convertPdfAndSave a UI handle, which that method closes in its finally
        // block.
        API.backend(getContext(), ui -> {
            convertPdfAndSave(url, ui);
        });
    }

    /**
     * PDF 去水印并保存
     */
    private void convertPdfAndSave(String url, API.UI ui) {
        try {
            JSONObject userStatus1 = API.get(Constants.API_URL_EXCEED_CONVERT_TIMES, null);
            // Conversion proceeds only when the response is valid, its data holds "exceed" and
            // that value is false; a response with no "exceed" key shows the daily-limit toast as
            // well.
            if (API.isValidResponse(userStatus1) && userStatus1.getJSONObject("data").containsKey("exceed")
                    && !userStatus1.getJSONObject("data").getBooleanValue("exceed")) {

                RequestParam eraseWaterMarkRequestParam = new RequestParam();

                // Uploads the picked PDF and yields a returned file, or null, which is treated as
                // a parse failure.
                File response = API.uploadForFile(Constants.API_URL_CONVERT_FROM_PDF,
                        new File(url),
                        eraseWaterMarkRequestParam,
                        null,
                        "pdf");

                if (null == response) {
                    ToastUtils.toast("您上传的PDF格式有误，解析失败！");
                } else {
                    // On success the returned file is copied into the album, and the history below
                    // records the album copy, not the downloaded file.
                    File album = FileUtils.saveToAlbum(getActivity(), response, 20, 100);
                    // A save to the album that fails gives null, and no history is written.
                    if (album == null) {
                        ToastUtils.toast(R.string.no_permission_write_read_storage);
                        return;
                    }
                    HistoryConvertedResource history = new HistoryConvertedResource();
                    history.setConvertTime(System.currentTimeMillis());
                    history.setName(album.getName());
                    history.setOriginalFilepath(album.getPath());
                    // The original path and the path are both set to the album copy's path.
                    history.setPath(album.getPath());
                    history.setSize(String.valueOf(album.length()));
                    // The type is the extension taken from the saved path.
                    history.setType(FileUtils.extractUrlFileExtention(album.getPath()));
                    history.setConvertType(1);
                    try {
                        // A failed insert is caught and shows the storage-permission toast, but
                        // the album copy stays saved.
                        ZyxspqsyDataBaseRepository.getInstance().getDataBase(HistoryConvertedResource.class).insert(history);
                        ToastUtils.toast("转换成功！");
                    } catch (Exception e) {
                        ToastUtils.toast(R.string.no_permission_write_read_storage);
                    }
                }

            } else {
                ToastUtils.toast("您本日使用次数已达上线，推荐购买会员，不限次数高清转码，随时使用！");
            }
        }finally {
            // Runs on every path out of the try, including the early return after a failed album
            // save and any thrown exception, so the UI handle is always closed.
            ui.close();
        }
    }

    /**
     * 原样抛出异常，不需要声明受检异常
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is rethrown as it is; the RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
