package com.brarolia.bbhy.presenter;

import com.brarolia.bbhy.R;
import com.brarolia.bbhy.app.AMTApplication;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Posts a form to the app's server on an io thread and answers the callback on the main thread.
 * The server replies {"code":"0","msg":...,"data":...}; any other code is an error.
 */
public abstract class BasePresenter {
    private static final Gson GSON = new Gson();
    private final String tag;
    private final RequestCallback callback;

    protected BasePresenter(String tag, RequestCallback callback) {
        this.tag = tag;
        this.callback = callback;
    }

    /** dataType is what "data" becomes for onRequestSuccess; null hands on the reply's message. */
    protected void request(final String path, final Map<String, String> params, final Type dataType) {
        callback.onRequestStart(tag);
        Observable.fromCallable(new Callable<JsonObject>() {
            @Override
            public JsonObject call() throws Exception {
                return GSON.fromJson(post(path, params), JsonObject.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject reply) {
                        String code = reply.get("code").getAsString();
                        String msg = reply.has("msg") ? reply.get("msg").getAsString() : "";
                        if ("0".equals(code)) {
                            callback.onRequestSuccess(tag, dataType == null ? msg : GSON.fromJson(reply.get("data"), dataType));
                        } else {
                            callback.onRequestError(tag, code, msg);
                        }
                        callback.onRequestFinish(tag);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        callback.onRequestError(tag, "-1", String.valueOf(throwable.getMessage()));
                        callback.onRequestFinish(tag);
                    }
                });
    }

    private static String post(String path, Map<String, String> params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        URL url = new URL(AMTApplication.getInstance().getString(R.string.server_url) + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            return body.toString("UTF-8");
        }
    }
}
