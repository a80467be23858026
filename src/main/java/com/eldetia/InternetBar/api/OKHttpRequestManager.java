/*
 * Sends POST requests through one shared instance and routes each reply back to an OnLoadListener.
 * Each public method builds an OkHttp request on the address returned by resolve, adding a token
 * header where one is given, and hands it to the private post. That method enqueues the call and
 * reads the body on OkHttp's thread. It then posts one Runnable to the main-looper handler, which
 * checks the JSON envelope and calls the listener.
 */
package com.eldetia.InternetBar.api;

import android.os.Handler;
import android.os.Looper;

import com.eldetia.InternetBar.interfaces.OnLoadListener;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 类名->{@link OKHttpRequestManager}
 * 描 述：->OkHttp请求: posts on OkHttpUtils' client. onSuccess gets the raw body only when the
 * envelope's "success" is true; onFailed gets its "errorMessage", or the I/O error's message. Both run
 * on the main thread. When the system property netbar.server is set, it replaces ApiManager.BaseUrl.
 */
public class OKHttpRequestManager implements IRequestManager {
    /**
     * Media type of the JSON bodies built by postString and postWithToken.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OKHttpRequestManager instance;
    /**
     * Bound to the main looper, so every listener call runs on the UI thread whichever OkHttp
     * thread received the reply.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that two threads calling this first at the same time still share one
     * instance, and with it one handler.
     */
    public static synchronized OKHttpRequestManager getInstance() {
        if (instance == null) {
            instance = new OKHttpRequestManager();
        }
        return instance;
    }

    @Override
    public void postString(String url, String jsonInfo, OnLoadListener l) {
        // The JSON text is sent as given, with no token header.
        post(new Request.Builder().url(resolve(url)).post(RequestBody.create(JSON, jsonInfo)), l);
    }

    @Override
    public void postWithToken(String url, String token, String json, OnLoadListener l) {
        // The token goes only in the "token" header here; the JSON body is sent unchanged.
        post(new Request.Builder().url(resolve(url)).header("token", token).post(RequestBody.create(JSON, json)), l);
    }

    @Override
    public void postFile(String url, String token, String userId, File file, OnLoadListener l) {
        // The token and user id are sent as form fields, and the file as an octet-stream part
        // named after the file; the token is also repeated in the header below.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("userId", userId)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        post(new Request.Builder().url(resolve(url)).header("token", token).post(body), l);
    }

    static String resolve(String url) {
        String server = System.getProperty("netbar.server");
        // With the property unset, or for an address outside BaseUrl, the url is returned
        // unchanged.
        if (server == null || !url.startsWith(ApiManager.BaseUrl)) {
            return url;
        }
        return (server.endsWith("/") ? server : server + "/") + url.substring(ApiManager.BaseUrl.length());
    }

    private void post(Request.Builder request, OnLoadListener l) {
        // Uses the client that OkHttpUtils already holds instead of building a new one, so every
        // request here shares that client.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> l.onFailed(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read here on the OkHttp thread, because string() does blocking I/O and consumes
                // the body, so it can be read only once.
                String body = response.body().string();
                handler.post(() -> {
                    try {
                        JSONObject envelope = new JSONObject(body);
                        // The HTTP status is not checked: only the envelope decides. A missing or
                        // non-boolean "success" counts as false.
                        if (envelope.optBoolean("success")) {
                            l.onSuccess(body);
                        } else {
                            // isNull is true both for a JSON null and for a missing key, so the
                            // listener then gets "".
                            l.onFailed(envelope.isNull("errorMessage") ? "" : envelope.getString("errorMessage"));
                        }
                    } catch (JSONException e) {
                        // A body that is not a JSON object, such as an HTML error page, reaches
                        // onFailed with the parser's message.
                        l.onFailed(e.getMessage());
                    }
                });
            }
        });
    }
}
