/*
 * Each subclass is one server call: it names a path and the type "data" should become, and request
 * does the rest. request reports start, runs post on an io thread, and then, back on the main
 * thread, parses the reply. It reports success or error, followed by finish. The tag given at
 * construction labels every callback, so one listener can tell presenters apart.
 */
package com.brarolia.bbhy.presenter;

import com.brarolia.bbhy.R;
import com.brarolia.bbhy.app.AMTApplication;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts a form to the app's server (res/values server_url) on an io thread and answers on the
 * main thread. The server replies {"code":"0","msg":...,"data":...}; another code is an error.
 */
public abstract class BasePresenter {
  /**
   * One Gson shared by all presenters, used for both the reply and its "data".
   */
  private static final Gson GSON = new Gson();
  private final String tag;
  private final RequestCallback callback;

  protected BasePresenter(String tag, RequestCallback callback) {
    this.tag = tag;
    this.callback = callback;
  }

  /** params: name, value, name, value... */
  protected void request(String path, Type dataType, String... params) {
    Map<String, String> form = new HashMap<>();
    // Names and values alternate, so an odd count throws, and a repeated name keeps its last
    // value. Example: ("id", "7") gives {id=7}.
    for (int i = 0; i < params.length; i += 2) form.put(params[i], params[i + 1]);
    request(path, form, dataType);
  }

  /** "data" becomes dataType for onRequestSuccess; with null the reply's message is handed on. */
  protected void request(String path, Map<String, String> params, Type dataType) {
    callback.onRequestStart(tag);
    Observable.fromCallable(() -> post(path, params))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(reply -> {
          String code = reply.get("code").getAsString();
          String msg = reply.get("msg").getAsString();
          if ("0".equals(code)) {
            callback.onRequestSuccess(tag, dataType == null ? msg : GSON.fromJson(reply.get("data"), dataType));
          } else {
            callback.onRequestError(tag, code, msg);
          }
          callback.onRequestFinish(tag);
        }, error -> {
          // Network, HTTP-status and parse failures arrive here with code "-1". A null exception
          // message becomes the text "null".
          callback.onRequestError(tag, "-1", String.valueOf(error.getMessage()));
          callback.onRequestFinish(tag);
        });
  }

  private static JsonObject post(String path, Map<String, String> params) throws Exception {
    StringBuilder form = new StringBuilder();
    for (Map.Entry<String, String> param : params.entrySet()) {
      // Builds the body as name=value& pairs, with values URL-encoded in UTF-8, in HashMap order
      // and with a trailing &: {id=7} becomes "id=7&". A null value throws and ends in the error
      // branch.
      form.append(param.getKey()).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8")).append('&');
    }
    URL url = new URL(AMTApplication.getInstance().getString(R.string.server_url) + path);
    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
    connection.setDoOutput(true);
    try (OutputStream out = connection.getOutputStream()) {
      out.write(form.toString().getBytes(StandardCharsets.UTF_8));
    }
    try (InputStream in = connection.getInputStream()) {
      return GSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
    }
  }
}
