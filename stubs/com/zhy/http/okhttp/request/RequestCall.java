// Stand-in for the okhttputils library, which no registry serves: sends the POST on OkHttp and hands the reply
// (decoded by the charset the reply declares) or the failure to the callback on the main thread, with id 0.
// A reply whose HTTP status is not 2xx is a failure.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestCall {

    private final String url;
    private final String content;
    private final MediaType mediaType;

    public RequestCall(String url, String content, MediaType mediaType) {
        this.url = url;
        this.content = content;
        this.mediaType = mediaType;
    }

    /**
     * A null callback fails here, while okhttputils puts a do-nothing callback in its place.
     */
    public void execute(final Callback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // A null content is sent as an empty body here, whereas okhttputils refuses it.
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(mediaType, content == null ? "" : content))
                .build();
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, 0);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " from " + url);
                    }
                    final String body = response.body().string();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body, 0);
                        }
                    });
                } catch (IOException e) {
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
