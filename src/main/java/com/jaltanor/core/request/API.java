/*
 * Wraps HTTP calls to the server at BuildConfig.API_SERVER_URL as blocking methods. Each one
 * builds an OkHttp request, enqueues it and waits on a one-count CountDownLatch until the callback
 * stores the parsed JSON, or a saved file, in a ConsumerResult. Every request sends the stored
 * token as an access_token header when one exists, and makeUrl joins the relative path to the base
 * URL. backend shows a loading dialog and runs a task, handing it a UI object through which the
 * task can close the dialog or post work to the handler. Most failures surface as APIException,
 * but uploadForFile returns null instead.
 */
package com.jaltanor.core.request;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaltanor.core.utils.ConsumerResult;
import com.jaltanor.core.utils.FileUtils;
import com.jaltanor.core.utils.JsonUtils;
import com.jaltanor.core.utils.MyHandler;
import com.jaltanor.core.utils.ObjectUtils;
import com.jaltanor.core.utils.PreferenceStorageUtils;
import com.jaltanor.core.utils.Promise;
import com.jaltanor.core.utils.SyncTaskUtils;
import com.jaltanor.xspqsy.BuildConfig;
import com.xuexiang.xtask.api.step.SimpleTaskStep;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * <p>
 * API
 * </p>
 */
public class API {
    /**
     * Handle given to a backend task. It holds the loading dialog and the handler the task was
     * started with, so the task can dismiss the dialog or run code through that handler.
     */
    public static class UI {
        private DialogInterface dialogInterface;
        private MyHandler<DialogInterface> handler;

        private void setDialog(DialogInterface dialogInterface) {
            this.dialogInterface = dialogInterface;
        }

        private void setHandler(MyHandler<DialogInterface> handler) {
            this.handler = handler;
        }

        /**
         * Dismisses the stored dialog through handler.refreshUI. The callback ignores its own
         * argument and uses the dialog from setDialog, so setDialog and setHandler must both have
         * run first, as backend ensures.
         */
        public void close() {
            handler.refreshUI(new SyncTaskUtils.IRefreshUI<DialogInterface>() {
                @Override
                public void refreshUI(DialogInterface loadingDialog) {
                    UI.this.dialogInterface.dismiss();
                }
            });
        }

        public MyHandler<DialogInterface> getHandler() {
            return handler;
        }

        /**
         * Posts the consumer to the handler and always calls it with null, so the consumer must
         * not depend on its argument.
         */
        public void runInUI(Consumer<?> consumer) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    consumer.accept(null);
                }
            });
        }
    }

    // 显示加载框并在后台执行任务，带消息的 APIException 以 Toast 提示并关闭加载框
    public static <UI> MiniLoadingDialog backend(Context context, Consumer<API.UI> exec) {
        MiniLoadingDialog loadingDialog = WidgetUtils.getMiniLoadingDialog(context, "处理中请稍后");
        // The task starts only when the dialog is actually shown, so the dialog already exists by
        // the time exec can close it.
        loadingDialog.setOnShowListener(dialogInterface -> {
            Promise<DialogInterface> task = new Promise<DialogInterface>() {
                @Override
                public void doTask(SimpleTaskStep taskStep, MyHandler<DialogInterface> handler) {
                    API.UI ui = new API.UI();
                    ui.setDialog(dialogInterface);
                    ui.setHandler(handler);
                    // An APIException with a message is shown as a toast and closes the dialog.
                    // One without a message is rethrown, and any other runtime exception
                    // propagates out of doTask uncaught.
                    try {
                        exec.accept(ui);
                    } catch (APIException e) {
                        if (ObjectUtils.nonNull(e.getMessage())) {
                            ToastUtils.toast(e.getMessage());
                            ui.close();
                        } else {
                            throw e;
                        }
                    }

                }
            };
            // The handler built here around the dialog is the same one that UI.close and
            // UI.runInUI later use.
            SyncTaskUtils.serial(new MyHandler<DialogInterface>(dialogInterface), null, task);
        });
        // Showing the dialog fires the listener above. The caller receives this same dialog
        // instance back.
        loadingDialog.show();
        return loadingDialog;
    }


    /**
     * Sends a GET with the params in the query string and blocks until the response is parsed; a
     * null requestParam sends the bare URL. Returns the parsed JSON, or throws APIException if the
     * call failed, if parsing threw, or if resultCode equals CODE_API_EXEPTION.
     */
    public static JSONObject get(String url, RequestParam requestParam) {
        // Either callback releases this single count exactly once, so await returns as soon as the
        // request has finished one way or the other.
        final CountDownLatch latch = new CountDownLatch(1);
        final ConsumerResult<JSONObject> consumerResult = new ConsumerResult<>();
        Request.Builder builder = new Request.Builder().url(wrapParamsForUrl(makeUrl(url), requestParam == null ? null : requestParam.getParams()))
                .get();
        // With a null token no access_token header is added at all.
        if (ObjectUtils.nonNull(PreferenceStorageUtils.getToken())) {
            builder.addHeader("access_token", PreferenceStorageUtils.getToken());
        }
        Request request = builder.build();
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        // get uses 5-second read, write and connect timeouts. The POST and upload methods use
        // 100000 seconds instead.
        httpBuilder.readTimeout(5, TimeUnit.SECONDS);
        httpBuilder.writeTimeout(5, TimeUnit.SECONDS);
        httpBuilder.connectTimeout(5, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = httpBuilder.build();
        // OkHttp runs these callbacks on its own dispatcher thread; the latch and the
        // ConsumerResult carry the outcome back to the waiting caller.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure only releases the latch and leaves the result null, which
                // the check after await turns into an APIException.
                latch.countDown();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String responseString = response.body()
                            .string();
                    JSONObject jsonObject = JsonUtils.String2JSONObject(responseString);
                    consumerResult.setResult(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Counting down in finally keeps await from hanging when reading the body or
                    // parsing it throws.
                    latch.countDown();
                }
            }
        });
        try {
            // The wait has no timeout of its own, so only OkHttp's timeouts bound it. An interrupt
            // becomes an APIException with CODE_THREAD_AWAIT.
            latch.await();
        } catch (Exception e) {
            throw new APIException(APIException.CODE_THREAD_AWAIT, "请求失败");
        }
        //断言请求成功
        if (consumerResult.getResult() == null || (consumerResult.getResult().containsKey("resultCode")
                && consumerResult.getResult().getIntValue("resultCode") == APIException.CODE_API_EXEPTION)) {
            // A missing result and a server resultCode of CODE_API_EXEPTION (-222) are both
            // reported with code CODE_THREAD_AWAIT. Any other resultCode, or none at all, passes
            // through to the caller unchanged.
            throw new APIException(APIException.CODE_THREAD_AWAIT, "网络请求异常");
        }
        return consumerResult.getResult();
    }


    /**
     * Returns true only when the success key is present and true. {"success":false} and a body
     * without a success key both give false. resultCode is not looked at.
     */
    public static boolean isValidResponse(JSONObject api_result) {
        if (api_result.containsKey("success") && api_result.getBoolean("success")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * With base B, "/user/list" and "user/list" both become B/user/list. Only one leading slash is
     * stripped, so "//x" becomes B//x.
     */
    private static String makeUrl(String url) {
        String BASE_URL = BuildConfig.API_SERVER_URL + "/";
        String path = url;
        if (url.startsWith("/")) {
            path = url.substring(1, path.length());
        }
        return BASE_URL + path;
    }

    /**
     * Sends requestParam's params as a UTF-8 JSON body and blocks for the parsed JSON response,
     * with the same failure checks as get. requestParam must be non-null here because its params
     * are read directly.
     */
    public static JSONObject post(String url, RequestParam requestParam) {
        final CountDownLatch latch = new CountDownLatch(1);
        final ConsumerResult<JSONObject> consumerResult = new ConsumerResult<>();
        final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, JsonUtils.bean2JSONObject(requestParam.getParams())
                .toJSONString());
        Request.Builder builder = new Request.Builder()
                .url(makeUrl(url))
                .post(requestBody);
        if (ObjectUtils.nonNull(PreferenceStorageUtils.getToken())) {
            builder.addHeader("access_token", PreferenceStorageUtils.getToken());
        }
        Request request = builder.build();
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        httpBuilder.readTimeout(100000, TimeUnit.SECONDS);
        httpBuilder.writeTimeout(100000, TimeUnit.SECONDS);
        httpBuilder.connectTimeout(100000, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = httpBuilder.build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // As in get, a failure leaves the result null, so the caller gets an APIException.
                latch.countDown();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String responseString = response.body()
                            .string();
                    JSONObject jsonObject = JsonUtils.String2JSONObject(responseString);
                    consumerResult.setResult(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    latch.countDown();
                }
            }
        });
        try {
            latch.await();
        } catch (Exception e) {
            throw new APIException(APIException.CODE_THREAD_AWAIT, "请求失败");
        }
        //断言请求成功
        if (consumerResult.getResult() == null || (consumerResult.getResult().containsKey("resultCode")
                && consumerResult.getResult().getIntValue("resultCode") == APIException.CODE_API_EXEPTION)) {
            throw new APIException(APIException.CODE_THREAD_AWAIT, "网络请求异常");
        }
        return consumerResult.getResult();
    }

    /**
     * Same request and result handling as post: identical JSON body, headers, timeouts and failure
     * checks.
     */
    public static JSONObject postBody(String url, RequestParam requestParam) {
        final CountDownLatch latch = new CountDownLatch(1);
        final ConsumerResult<JSONObject> consumerResult = new ConsumerResult<>();
        final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, JsonUtils.bean2JSONObject(requestParam.getParams())
                .toJSONString());
        Request.Builder builder = new Request.Builder()
                .url(makeUrl(url))
                .post(requestBody);
        if (ObjectUtils.nonNull(PreferenceStorageUtils.getToken())) {
            builder.addHeader("access_token", PreferenceStorageUtils.getToken());
        }
        Request request = builder.build();
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        httpBuilder.readTimeout(100000, TimeUnit.SECONDS);
        httpBuilder.writeTimeout(100000, TimeUnit.SECONDS);
        httpBuilder.connectTimeout(100000, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = httpBuilder.build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                latch.countDown();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String responseString = response.body()
                            .string();
                    JSONObject jsonObject = JsonUtils.String2JSONObject(responseString);
                    consumerResult.setResult(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    latch.countDown();
                }
            }
        });
        try {
            latch.await();
        } catch (Exception e) {
            throw new APIException(APIException.CODE_THREAD_AWAIT, "请求失败");
        }
        //断言请求成功
        if (consumerResult.getResult() == null || (consumerResult.getResult().containsKey("resultCode")
                && consumerResult.getResult().getIntValue("resultCode") == APIException.CODE_API_EXEPTION)) {
            throw new APIException(APIException.CODE_THREAD_AWAIT, "网络请求异常");
        }
        return consumerResult.getResult();
    }

    /**
     * Posts a multipart form with each non-null param as a text part and the file as a part named
     * file, then blocks for the parsed JSON response. requestParam must be non-null; headers may
     * be null.
     */
    public static JSONObject upload(String url, File file, RequestParam requestParam, RequestParam headers) {
        final CountDownLatch latch = new CountDownLatch(1);
        final ConsumerResult<JSONObject> consumerResult = new ConsumerResult<>();
        Map<String, Object> params = requestParam.getParams();
        MultipartBody.Builder formBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Null values are skipped. A JSONObject is added as its JSON text, and every other value,
        // strings included, as its toString().
        for (String key : params.keySet()) {
            Object o = params.get(key);
            if (o == null) {
                continue;
            }
            if (o instanceof String) {
                formBody.addFormDataPart(key, o.toString());
            } else if (o instanceof JSONObject) {
                JSONObject json = (JSONObject) o;
                formBody.addFormDataPart(key, json.toJSONString());
            } else {
                formBody.addFormDataPart(key, o.toString());
            }
        }
        // The file part uses the file's own name as its filename and the multipart/form-data media
        // type.
        formBody.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        RequestBody multipartBody = formBody.build();
        Request.Builder builder = new Request.Builder()
                .url(makeUrl(url))
                .post(multipartBody);
        //headers
        if (headers != null) {
            // Custom headers are added before access_token. addHeader appends rather than
            // replaces, so a caller-supplied access_token is sent alongside the stored one.
            Map<String, Object> header = headers.getParams();
            for (Map.Entry<String, Object> entry : header.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue().toString());
            }
        }
        if (ObjectUtils.nonNull(PreferenceStorageUtils.getToken())) {
            builder.addHeader("access_token", PreferenceStorageUtils.getToken());
        }
        Request request = builder.build();
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        httpBuilder.readTimeout(100000, TimeUnit.SECONDS);
        httpBuilder.writeTimeout(100000, TimeUnit.SECONDS);
        httpBuilder.connectTimeout(100000, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = httpBuilder.build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Unlike get and post, a transport failure here stores a result with resultCode
                // CODE_API_EXEPTION. The check below rejects it, so the caller sees the same
                // APIException as for a null result.
                JSONObject objects = new JSONObject();
                objects.put("resultCode", APIException.CODE_API_EXEPTION);
                consumerResult.setResult(objects);
                latch.countDown();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String responseString = response.body()
                            .string();
                    JSONObject jsonObject = JsonUtils.String2JSONObject(responseString);
                    consumerResult.setResult(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    latch.countDown();
                }
            }
        });
        try {
            latch.await();
        } catch (Exception e) {
            throw new APIException(APIException.CODE_THREAD_AWAIT, "请求失败");
        }
        //断言请求成功
        if (consumerResult.getResult() == null || (consumerResult.getResult().containsKey("resultCode")
                && consumerResult.getResult().getIntValue("resultCode") == APIException.CODE_API_EXEPTION)) {
            throw new APIException(APIException.CODE_THREAD_AWAIT, "网络请求异常");
        }
        return consumerResult.getResult();
    }


    /**
     * Posts the same kind of multipart form as upload but treats the response body as a file,
     * saved to a temp file with the given extension. Returns that file, or null when the call
     * fails, when saving throws, or when a short body is a JSON reply without success true; none
     * of these cases throws.
     */
    public static File uploadForFile(final String url, File file, RequestParam requestParam, final RequestParam headers, final String fileExtention) {
        final CountDownLatch latch = new CountDownLatch(1);
        final ConsumerResult<File> consumerResult = new ConsumerResult<>();
        Map<String, Object> params = requestParam.getParams();
        MultipartBody.Builder formBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Any fastjson JSON value, object or array, is added as its JSON text. Null fails every
        // instanceof test and is then skipped by the inner check.
        for (String key : params.keySet()) {
            Object o = params.get(key);
            if (o instanceof String) {
                formBody.addFormDataPart(key, o.toString());
            } else if (o instanceof JSON) {
                JSON json = (JSON) o;
                formBody.addFormDataPart(key, json.toJSONString());
            } else {
                if (o != null) {
                    formBody.addFormDataPart(key, o.toString());
                }
            }
        }
        formBody.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        RequestBody multipartBody = formBody.build();
        Request.Builder builder = new Request.Builder()
                .url(makeUrl(url))
                .post(multipartBody);
        //headers
        if (headers != null) {
            Map<String, Object> header = headers.getParams();
            for (Map.Entry<String, Object> entry : header.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue().toString());
            }
        }
        if (ObjectUtils.nonNull(PreferenceStorageUtils.getToken())) {
            builder.addHeader("access_token", PreferenceStorageUtils.getToken());
        }
        Request request = builder.build();
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        httpBuilder.readTimeout(100000, TimeUnit.SECONDS);
        httpBuilder.writeTimeout(100000, TimeUnit.SECONDS);
        httpBuilder.connectTimeout(100000, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = httpBuilder.build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The result stays null and is returned to the caller as is.
                latch.countDown();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (InputStream is = response.body().byteStream()) {
                    File downLoadFile = FileUtils.saveInputStreamToTempFile(is, fileExtention);
                    // For example, a 60-byte body of {"success":false} returns early and leaves
                    // null. A 60-byte body that is not JSON, or has success true, is kept as the
                    // file. Bodies of 100 bytes or more are never inspected.
                    if (downLoadFile.length() < 100) {
                        //文件很小时按 JSON 结果检查是否失败
                        String resultDesc = FileUtils.readString(downLoadFile);
                        // If readString yields null, the check is skipped and the file is kept.
                        if (resultDesc != null) {
                            try {
                                JSONObject result = JsonUtils.String2JSONObject(resultDesc);
                                // getBooleanValue gives false for a missing key, so a short JSON
                                // body without success also counts as failure. Returning skips
                                // setResult, but the finally below still releases the latch.
                                if (!result.getBooleanValue("success")) {
                                    //失败了
                                    return;
                                }
                            } catch (Exception ignore) {

                            }
                        }
                    }
                    consumerResult.setResult(downLoadFile);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    latch.countDown();
                }
            }
        });
        try {
            latch.await();
        } catch (Exception e) {
            throw new APIException(APIException.CODE_THREAD_AWAIT, "请求失败");
        }
        // There is no result check here, so callers must test for null.
        return consumerResult.getResult();
    }

    /**
     * {a=1, b=null} gives url?a=1&b=. Order follows the map's iteration, and values are
     * percent-encoded, so "a&b" arrives as one value. An empty map still appends a bare "?".
     */
    private static String wrapParamsForUrl(String url, Map<String, Object> params) {
        // A null map, which get passes for a null requestParam, leaves the URL with no query
        // string.
        if (params == null) {
            return url;
        }
        StringBuffer param = new StringBuffer();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (param.length() == 0) {
                // Keys are appended exactly as given; only the values are encoded.
                param.append(entry.getKey()).append("=").append(entry.getValue() == null ? "" : Uri.encode(entry.getValue().toString()));
            } else {
                param.append("&").append(entry.getKey()).append("=").append(entry.getValue() == null ? "" : Uri.encode(entry.getValue().toString()));
            }
        }
        return url + "?" + param.toString();

    }

}
