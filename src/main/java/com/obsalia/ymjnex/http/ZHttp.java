/*
 * Wraps xUtils HTTP for the app's endpoints. post and request build form fields, and send runs
 * them through x.http() and first parses every answer as BaseEntity: code "Y" hands the raw text
 * on, while any other code or an unparsable body goes to onError with -1, and a network failure
 * gives the HTTP status or -1. Typed callers then get the whole answer parsed into their class,
 * while upload, uploadPDF and ocr send one file as multipart and pick fields out of data.
 * showDialog and disDialog share one static loading dialog.
 */
package com.obsalia.ymjnex.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.obsalia.ymjnex.util.AppManager;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.Collections;
import java.util.Map;

/**
 * 网络请求: the request map goes as form fields to APP.HOST + url, the logged-in token in the
 * "token" header. Answers are {"code":"Y"|other,"msg":...,"data":...}; "Y" means success.
 */
public class ZHttp {
    private static ZHttp instance;
    /**
     * The one loading dialog tracked for the whole app; showDialog replaces it and disDialog
     * clears it.
     */
    private static QMUITipDialog dialog;
    private final Gson gson = new Gson();

    public static ZHttp getInstance() {
        if (instance == null) instance = new ZHttp();
        return instance;
    }

    /**
     * Receives the parsed bean or a message only; the error code from send is dropped on this
     * path.
     */
    public interface ZCallbacks<T> {
        void onSuccess(T bean);

        void onError(String msg);
    }

    public interface Callbacks {
        /** the raw answer */
        void onSuccess(String result);

        void onError(String msg, int code);
    }

    public interface ImgCallbacks {
        void onSuccess(String imgId, String imgUrl);

        void onError(String err, int code);
    }

    public interface PdfCallbacks {
        void onSuccess(String fileId, String fileUrl, String fileName);

        void onError(String err, int code);
    }

    public static class BaseEntity {
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }

    public <T> void post(String url, Map<String, Object> map, Class<T> clazz, ZCallbacks<T> callbacks) {
        request(HttpMethod.POST, url, map, clazz, callbacks);
    }

    /**
     * Same as post but with the HTTP method chosen by the caller; the answer is parsed twice, once
     * as BaseEntity in send and once here into clazz.
     */
    public <T> void request(HttpMethod method, String url, Map<String, Object> map, Class<T> clazz, ZCallbacks<T> callbacks) {
        send(method, params(url, map), new Callbacks() {
            @Override
            public void onSuccess(String result) {
                T bean;
                try {
                    bean = getRetDetail(result, clazz);
                } catch (RuntimeException e) {
                    callbacks.onError("数据解析失败");
                    return;
                }
                // Outside the try, so an exception thrown by the caller's own onSuccess is not
                // reported as 数据解析失败.
                callbacks.onSuccess(bean);
            }

            @Override
            public void onError(String msg, int code) {
                callbacks.onError(msg);
            }
        });
    }

    /**
     * For callers that parse the raw answer themselves; it has already passed the "Y" check in
     * send.
     */
    public void post(String url, Map<String, Object> map, Callbacks callbacks) {
        send(HttpMethod.POST, params(url, map), callbacks);
    }

    /**
     * Parses the whole answer, not only data, which is why the bean classes keep data as a field
     * of their own.
     */
    public <T> T getRetDetail(String result, Class<T> clazz) {
        return gson.fromJson(result, clazz);
    }

    public void upload(String path, ImgCallbacks callbacks) {
        send(HttpMethod.POST, file(APP.UPLOAD, path), new Callbacks() {
            @Override
            public void onSuccess(String result) {
                // Runs only after send has seen code "Y"; data must be an object holding fileId
                // and fileUrl strings.
                JsonObject data = data(result).getAsJsonObject();
                callbacks.onSuccess(data.get("fileId").getAsString(), data.get("fileUrl").getAsString());
            }

            @Override
            public void onError(String msg, int code) {
                callbacks.onError(msg, code);
            }
        });
    }

    public void uploadPDF(String path, PdfCallbacks callbacks) {
        send(HttpMethod.POST, file(APP.UPLOADPDF, path), new Callbacks() {
            @Override
            public void onSuccess(String result) {
                JsonObject data = data(result).getAsJsonObject();
                callbacks.onSuccess(data.get("fileId").getAsString(), data.get("fileUrl").getAsString(), data.get("fileName").getAsString());
            }

            @Override
            public void onError(String msg, int code) {
                callbacks.onError(msg, code);
            }
        });
    }

    /** 识别证件号: onSuccess gets the number read from the picture. */
    public void ocr(String path, Callbacks callbacks) {
        send(HttpMethod.POST, file(APP.OCR, path), new Callbacks() {
            @Override
            public void onSuccess(String result) {
                // Here data is a plain string, the number read, not an object.
                callbacks.onSuccess(data(result).getAsString());
            }

            @Override
            public void onError(String msg, int code) {
                callbacks.onError(msg, code);
            }
        });
    }

    public static void showDialog(String msg) {
        Activity activity = AppManager.getInstance().currentActivity();
        // With no registered activity, or one that is closing, there is no window to host the
        // dialog, so nothing shows.
        if (activity == null || activity.isFinishing()) return;
        // callers on other threads too (LoginActivity's WeChat thread): the dialog shows on the main one
        activity.runOnUiThread(() -> {
            // Drops the previous dialog first so two loading dialogs never stack and the static
            // field points at the one on screen.
            disDialog();
            dialog = new QMUITipDialog.Builder(activity).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(msg).create();
            dialog.show();
        });
    }

    public static void disDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // its screen is already gone
            }
            // Cleared even when dismiss threw, so a later call does not try the dead dialog again.
            dialog = null;
        }
    }

    private com.google.gson.JsonElement data(String result) {
        // Parses the answer again to reach data; JsonObject.get returns null when the answer has
        // no data key.
        return JsonParser.parseString(result).getAsJsonObject().get("data");
    }

    private RequestParams params(String url, Map<String, Object> map) {
        RequestParams params = new RequestParams(APP.HOST + url);
        // Every request, including login itself, carries the stored token header.
        params.addHeader("token", DATA.getToken());
        for (Map.Entry<String, Object> e : map.entrySet()) {
            // Each value goes through String.valueOf, so the number 3 is sent as "3" and a null
            // value as the text "null".
            params.addBodyParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        return params;
    }

    private RequestParams file(String url, String path) {
        // Starts from the form params with no fields so file requests also carry the token header.
        RequestParams params = params(url, Collections.emptyMap());
        // Multipart lets the File go as a file part named file instead of as a plain form field.
        params.setMultipart(true);
        params.addBodyParameter("file", new File(path));
        return params;
    }

    private void send(HttpMethod method, RequestParams params, Callbacks callbacks) {
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                BaseEntity entity;
                try {
                    entity = getRetDetail(result, BaseEntity.class);
                } catch (RuntimeException e) {
                    callbacks.onError("数据解析失败", -1);
                    return;
                }
                // Only the exact string "Y" counts; a missing code is null and goes to onError
                // with the answer's msg.
                if ("Y".equals(entity.getCode())) callbacks.onSuccess(result);
                else callbacks.onError(entity.getMsg(), -1);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // An HttpException carries the HTTP status, e.g. 500; any other failure, such as
                // no connection, reports -1, the same code as a refusal from the server.
                callbacks.onError("网络错误: " + ex.getMessage(), ex instanceof HttpException ? ((HttpException) ex).getCode() : -1);
            }

            // A cancelled request reaches neither of the caller's callbacks.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
