package app.http;

import okhttp3.Request;
import okhttp3.Response;

public interface HttpCallback<T> {
    @Deprecated
    boolean shouldRetry(Response response);

    /**
     * An HttpException thrown here reaches onError through HttpClient get and post.
     */
    T parseResponse(Response response, HttpRequest request) throws HttpException;

    void onProgress(float progress, long total);
    void onError(HttpException e);
    void handleResponse(Request request, HttpRequest param);
    void onSuccess(T result, boolean isCache);
}
