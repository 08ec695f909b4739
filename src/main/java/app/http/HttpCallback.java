package app.http;

import b.ac;
import b.ae;

public interface HttpCallback<T> {
    @Deprecated
    boolean checkResponse(ae response);

    /**
     * An HttpException thrown here reaches onFailure through HttpClient get and post.
     */
    T parseResponse(ae response, HttpRequest request) throws HttpException;

    void onProgress(float progress, long total);
    void onFailure(HttpException e);
    void onStart(ac request, HttpRequest param);
    void onSuccess(T result, boolean isCache);
}
