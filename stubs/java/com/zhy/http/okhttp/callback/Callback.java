// Stand-in for okhttp-utils' Callback (the library is not served): the caller's side of a request
// made through OkHttpUtils.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives the result of one request. id is the request's id, always 0 here.
 */
public abstract class Callback<T> {

    /**
     * Turns a successful response into the result; runs off the main thread. A thrown exception
     * goes to onError.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /**
     * Called on the main thread when the request fails, the status is not 2xx or parsing throws.
     */
    public abstract void onError(Call call, Exception e, int id);

    /**
     * Called on the main thread with the parsed result.
     */
    public abstract void onResponse(T response, int id);
}
