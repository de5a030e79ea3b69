// Stand-in for okhttp-utils' OkHttpUtils (the library is not served): builds a GET request and
// hands it to okhttp3, reporting to a Callback on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {

    private static final OkHttpClient sClient = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    /**
     * Collects the url and the query parameters of a GET request.
     */
    public static class GetBuilder {
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Adds a query parameter; a null value is sent as the bare name.
         */
        public GetBuilder addParams(String key, String value) {
            params.put(key, value);
            return this;
        }

        public RequestCall build() {
            HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
            return new RequestCall(new Request.Builder().url(builder.build()).get().build());
        }
    }

    /**
     * A built request, run by execute.
     */
    public static class RequestCall {
        private static final int ID = 0;
        private final Request request;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        RequestCall(Request request) {
            this.request = request;
        }

        /**
         * Sends the request in the background. The response is parsed on okhttp's thread; the
         * callback's onResponse or onError then runs on the main thread.
         */
        public <T> void execute(final Callback<T> callback) {
            sClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mainHandler.post(() -> callback.onError(call, e, ID));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("request failed, code " + response.code());
                        }
                        T result = callback.parseNetworkResponse(response, ID);
                        mainHandler.post(() -> callback.onResponse(result, ID));
                    } catch (Exception e) {
                        mainHandler.post(() -> callback.onError(call, e, ID));
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
