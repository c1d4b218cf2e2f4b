/*
 * A page that turns a pasted or typed link into a file saved to the album. Each resume reads the
 * clipboard and pre-fills the field with any URL found. The convert button passes through a
 * storage permission aspect into doConvert. doConvert checks login and the daily limit, posts the
 * link, and messages the handler with the returned URL. The handler then opens a progress dialog
 * whose show listener starts a serial download task that records the file in history. The
 * downloadDialog field is shared by the handler, the failure path and the chain callback, and
 * whether it is null decides if completion is reported.
 */
package com.jaltanor.xspqsy.fragment.home;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.jaltanor.core.fragment.BaseFragment;
import com.jaltanor.core.request.API;
import com.jaltanor.core.request.RequestParam;
import com.jaltanor.core.utils.ClipboardUtils;
import com.jaltanor.core.utils.FileUtils;
import com.jaltanor.core.utils.MyHandler;
import com.jaltanor.core.utils.ObjectUtils;
import com.jaltanor.core.utils.PreferenceStorageUtils;
import com.jaltanor.core.utils.Promise;
import com.jaltanor.core.utils.SyncTaskUtils;
import com.jaltanor.xspqsy.Constants;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.activity.LoginActivity;
import com.jaltanor.xspqsy.databinding.FragmentEraseFromLinkBinding;
import com.jaltanor.xspqsy.db.entity.HistoryConvertedResource;
import com.xuexiang.xaop.annotation.Permission;
import com.xuexiang.xaop.aspectj.PermissionAspectJ;
import com.xuexiang.xormlite.ZyxspqsyDataBaseRepository;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xtask.api.step.SimpleTaskStep;
import com.xuexiang.xtask.core.ITaskChainEngine;
import com.xuexiang.xtask.core.param.ITaskResult;
import com.xuexiang.xtask.core.step.impl.TaskChainCallbackAdapter;
import com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.File;
import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Page(name = "链接水印")
public class EraseFromLinkFragment extends BaseFragment<FragmentEraseFromLinkBinding> implements View.OnClickListener {

    /**
     * Values for the "action" key of messages sent to handler; the handler switches on them and
     * reads the payload from the "result" key.
     */
    public static final int ACTION_CLIP_BOARD_COPYED = 1;
    public static final int ACTION_CONVERT_FINISHED = 2;

    public static final int ACTION_DOWNLOADED_FINISHED = 3;

    /**
     * Permission annotation of convertFromLink, looked up by reflection on the first call and
     * cached here.
     */
    private static Annotation ajc$anno$0;
    /**
     * Static description of convertFromLink's execution join point, built once by ajc$preClinit.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Progress dialog of the download in flight, or null when none is open.
     */
    MaterialDialog downloadDialog;

    /**
     * Called when the chain started by startDownload ends; it acts only while the dialog is still
     * showing.
     */
    TaskChainCallbackAdapter taskChainCallbackAdapter = new TaskChainCallbackAdapter() {
        @Override
        public void onTaskChainCompleted(@NonNull ITaskChainEngine engine, @NonNull ITaskResult result) {
            if (downloadDialog != null && downloadDialog.isShowing()) {
                downloadDialog.dismiss();
                // Clearing the field means a second completion finds null and does nothing.
                downloadDialog = null;
                ToastUtils.toast(R.string.convert_finish);
                popToBack();
            }
        }
    };

    /**
     * Created without a Looper, so it runs on the looper of the thread that constructs the
     * fragment. The clipboard runnable and doConvert send their results here, and all view and
     * dialog changes happen here.
     */
    Handler handler = new Handler() {
        private void startDownloadFromDialog(String finalDownloadUrl, DialogInterface dialog) {
            startDownload(finalDownloadUrl, downloadDialog);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            // A message that arrives after the page was left finds no context and is dropped.
            if (getContext() == null) {
                return;
            }
            // Messages without an "action" key, or with an unknown action, are ignored.
            if (data.containsKey("action")) {
                int action = data.getInt("action");
                switch (action) {
                    case ACTION_CLIP_BOARD_COPYED: {
                        // Clipboard case: the extracted URL replaces the field text; a null result
                        // leaves the field as it was.
                        String result = data.getString("result");
                        if (ObjectUtils.nonNull(result)) {
                            binding.linkUrl.setText(result);
                        }
                        break;
                    }
                    case ACTION_CONVERT_FINISHED: {
                        String finalDownloadUrl = data.getString("result");
                        // On a non-null URL, any previous dialog is closed first so only one is
                        // referenced. Then a determinate progress dialog with a maximum of 100 is
                        // shown, and its show listener starts the download.
                        if (ObjectUtils.nonNull(finalDownloadUrl)) {
                            if (downloadDialog != null) {
                                downloadDialog.dismiss();
                                downloadDialog = null;
                            }

                            // 1.否则，提示即将开始下载文件
                            downloadDialog = new MaterialDialog.Builder(getContext())
                                    .title(R.string.title_wait_for)
                                    .content(R.string.content_wait_for_convert)
                                    .contentGravity(GravityEnum.CENTER)
                                    .progress(false, 100, true)
                                    .showListener(dialog -> startDownloadFromDialog(finalDownloadUrl, dialog))
                                    .show();
                        } else {
                            // A null URL means the convert response had no "url" in its data.
                            ToastUtils.toast("链接地址解析失败");
                        }
                    }

                }
            }
        }
    };

    static {
        // Runs at class load so ajc$tjp_0 exists before any call to convertFromLink.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("EraseFromLinkFragment.java", EraseFromLinkFragment.class);
        // Describes a method-execution of convertFromLink with no parameters and a void return.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "convertFromLink", "com.jaltanor.xspqsy.fragment.home.EraseFromLinkFragment",
                        "", "", "", "void"), 188);
    }

    @Override
    @NonNull
    protected FragmentEraseFromLinkBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        // Inflates without attaching to the container.
        return FragmentEraseFromLinkBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
        // Only the convert button is registered, so onClick checks for that id.
        this.binding.btnConvert.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.btnConvert){
            // The request starts only if the field's own validation passes.
            if (binding.linkUrl.validate()){
                //执行转换请求
                convertFromLink();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reads the clipboard 500 ms after each resume and sends any extracted URL back as a
        // message. Every exception, including a null context, is logged and swallowed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    CharSequence clipBoardText = ClipboardUtils.getText(getContext());
                    if (ObjectUtils.nonNull(clipBoardText) && clipBoardText.length() > 0) {
                        String clipBoardString = clipBoardText.toString();
                        if (ObjectUtils.nonNull(clipBoardString)) {
                            String url = extractUrl(clipBoardString);
                            if (ObjectUtils.nonNull(url)) {
                                Message msg = new Message();
                                Bundle bundle = new Bundle();
                                bundle.putInt("action", ACTION_CLIP_BOARD_COPYED);
                                bundle.putString("result", url);
                                msg.setData(bundle);
                                handler.sendMessage(msg);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("EraseFromLinkFragment", "onResume", e);
                }
            }
        }, 500);
    }

    String extractUrl(String text) {
        final String httpFlag = "http";
        String trimString = text.trim();
        String lowerText = trimString.toLowerCase();
        if (lowerText.startsWith(httpFlag)) {
            int spaceFlagIndex = lowerText.indexOf(" ");
            if (spaceFlagIndex != -1) {
                return trimString.substring(0, spaceFlagIndex);
            }
            return trimString;
        } else {
            int httpIndex = trimString.indexOf(httpFlag);
            if (httpIndex >= 0) {
                String result = trimString.substring(httpIndex);
                int spaceFlagIndex = result.indexOf(" ");
                if (spaceFlagIndex == -1) {
                    return result.trim();
                }
                return result.substring(0, spaceFlagIndex).trim();
            }
        }
        return null;
    }


    // Runs doConvert once the storage permission aspect proceeds.
    @Permission(value = {
            Manifest.permission_group.STORAGE
    })
    void convertFromLink() {
        // Packs the fragment and join point into a closure. Hands it, with this method's
        // @Permission annotation, to the permission aspect, which decides whether the body runs.
        try {
            // The join point has this fragment as both this and target, and no arguments.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            PermissionAspectJ aspect = PermissionAspectJ.aspectOf();
            Object[] state = {this, joinPoint};
            // The closure's run later calls convertFromLink_aroundBody0 with the fragment from
            // state[0].
            ProceedingJoinPoint proceedingJoinPoint = new EraseFromLinkFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = EraseFromLinkFragment.class.getDeclaredMethod("convertFromLink")
                        .getAnnotation(Permission.class);
                ajc$anno$0 = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (Permission) annotation);
        } catch (Throwable throwable) {
            // Rethrows any throwable, checked or not, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The real body of convertFromLink, reached only when the aspect proceeds with the closure.
     */
    static final void convertFromLink_aroundBody0(EraseFromLinkFragment fragment, JoinPoint joinPoint) {
        fragment.doConvert();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void doConvert() {
        // A user who is not logged in is sent to login, and no request is made.
        if (!PreferenceStorageUtils.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        // The finally block closes ui on every path, including both early returns and the success
        // path.
        API.backend(getContext(), ui -> {
            try {
                //1. 检查用户是否达到免费转换次数
                JSONObject resp = API.get("/zhangyi/api/eraseWaterMark/exceedConvertTimes", null);
                // Conversion is refused when the response is invalid, when data lacks "exceed", or
                // when "exceed" is true.
                if (!API.isValidResponse(resp) || !resp.getJSONObject("data").containsKey("exceed") ||
                        resp.getJSONObject("data").getBooleanValue("exceed")) {
                    ToastUtils.toast("您本日使用次数已达上线，推荐购买会员，不限次数高清转码，随时使用！");
                    return;
                }
                //2.未达到免费转换次数，显示转换中提示信息，并请求转换接口，异步做下载处理

                RequestParam params = new RequestParam();
                // The link is read from the field when the request runs, not when the button was
                // pressed.
                params.put("link", binding.linkUrl.getEditValue());


                JSONObject response = API.postBody(Constants.API_URL_CONVERT_FROM_LINK, params);
                if (!API.isValidResponse(response)) {
                    ToastUtils.toast("提取失败，连接地址中不包含视频信息！");
                    return;
                }

                // This may be null when data has no "url"; the handler then shows the failure
                // toast.
                String finalDownloadUrl = response.getJSONObject("data").getString("url");

                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("action", ACTION_CONVERT_FINISHED);
                bundle.putString("result", finalDownloadUrl);
                msg.setData(bundle);
                // Sending a message moves dialog creation onto the handler's thread.
                handler.sendMessage(msg);
            } finally {
                ui.close();
            }
        });
    }

    /**
     * 从文件服务下载文件到相册中
     *
     * @param url    下载地址
     * @param dialog 显示下载进度的对话框
     */
    private void startDownload(final String url, MaterialDialog dialog
    ) {
        // Only a non-null file is written to history. A failed database write is logged and does
        // not affect the saved file. No file, or any other exception, closes the dialog with a
        // failure message.
        Promise<DialogInterface> promise = new Promise<DialogInterface>() {

            @Override
            public void doTask(SimpleTaskStep taskStep, MyHandler<DialogInterface> handler) {
                try {
                    taskStep.getTaskParam();
                    // 2.下载文件并保存到相册目录
                    File file = FileUtils.downloadToAlbum(getActivity(), handler, url, 20, 100);
                    // A null file means nothing was saved, and that goes to the failure path.
                    if (file != null) {
                        //3.保存文件到数据库中
                        {
                            HistoryConvertedResource resource = new HistoryConvertedResource();
                            resource.setConvertTime(System.currentTimeMillis());
                            resource.setName(file.getName());
                            // Both the original and the current path are set to the downloaded
                            // file's path.
                            resource.setOriginalFilepath(file.getPath());
                            resource.setPath(file.getPath());
                            // Size is the file length in bytes, stored as a decimal string.
                            resource.setSize(String.valueOf(file.length()));
                            resource.setType(FileUtils.extractUrlFileExtention(file.getPath()));
                            resource.setConvertType(1);
                            try {
                                ZyxspqsyDataBaseRepository.getInstance()
                                        .getDataBase(HistoryConvertedResource.class)
                                        .insert(resource);
                            } catch (Exception e) {
                                Log.e("EraseFromLinkFragment", "saveToDB", e);
                            }
                        }

                    } else {
                        // The failure handling runs through handler.refreshUI rather than directly
                        // in this task.
                        handler.refreshUI(d -> onDownloadFailed());
                    }
                } catch (Exception e) {
                    Log.e("EraseFromLinkFragment", "doConvert:promise2", e);
                    handler.refreshUI(d -> onDownloadFailed());
                }
            }
        };

        // The task's handler wraps the dialog passed in.
        MyHandler<DialogInterface> handler = new MyHandler<>(dialog);


        // 3.添加任务链接，执行异步下载操作
        SyncTaskUtils.serial(handler, taskChainCallbackAdapter, promise);
    }

    /**
     * Closes the progress dialog and clears the field, so the end of the chain neither reports the
     * conversion finished nor leaves the page.
     */
    private void onDownloadFailed() {
        // The null check makes repeated failure calls harmless, and the toast appears only once.
        if (downloadDialog != null) {
            downloadDialog.dismiss();
            downloadDialog = null;
            ToastUtils.toast("下载失败，请稍后再试！");
        }
    }
}
