/*
 * Process-wide singleton that turns HttpRequest objects into OkHttp calls and routes their results
 * to an HttpCallback on the main thread. init creates the RequestDispatcher and adds its
 * interceptor to the shared builder; callers may then add more interceptors, and build() turns the
 * builder into the client that get, post, getRaw and postRaw use. The client is null until build()
 * runs, so those four methods throw NullPointerException if called earlier. get and post build the
 * request, let the callback see it through handleResponse, enqueue it, and deliver parse results
 * through notifySuccess and notifyFailure.
 */
package app.http;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.http.interceptor.DispatcherInterceptor;
import app.http.interceptor.dispatcher.RequestDispatcher;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class HttpClient {
    /**
     * Created eagerly, so every getInstance call shares one builder, client, dispatcher and
     * handler.
     */
    private static final HttpClient INSTANCE = new HttpClient();
    private Context context;
    /**
     * Stays mutable for the object's whole life, and interceptors pile up on it. A change reaches
     * the client only when build() runs again.
     */
    private OkHttpClient.Builder builder = new OkHttpClient.Builder();
    /**
     * Replaced on each build(); until the first build it is null.
     */
    private OkHttpClient client;
    private Handler handler;
    /**
     * Null until init, so fetch and cancel throw NullPointerException before it.
     */
    private RequestDispatcher dispatcher;
	private static final int TIMEOUT_MS = 30 * 1000;

    public static HttpClient getInstance(){
        return INSTANCE;
    }

    private HttpClient() {
        // 设置三项超时，均为 30 秒
        builder.connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS);
        builder.readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS);
        builder.writeTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS);

        // Bound to the main looper, so onSuccess and onError always run on the main thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Must run before fetch or cancel, which use the dispatcher created in setContext. Each call
     * passes another DispatcherInterceptor to builder.addInterceptor.
     */
    public static HttpClient init(Context context) {
        getInstance().setContext(context);
        return getInstance();
    }

    /**
     * A second call replaces context and dispatcher, but the earlier interceptor stays on the
     * builder still holding the previous dispatcher.
     */
    private void setContext(Context context) {
        this.context = context;
        dispatcher = new RequestDispatcher(this.context);
        DispatcherInterceptor interceptor = new DispatcherInterceptor(dispatcher);
        builder.addInterceptor(interceptor);
    }

    public void fetch(Uri uri, Cookie cookie) {
        HttpUrl url = new HttpUrl.Builder()
                .scheme(uri.getScheme())
                .host(uri.getHost())
                .build();
        this.dispatcher.dispatch(url, cookie);
    }

    public void cancel() {
        dispatcher.cancelAll();
    }

    /**
     * Changes only the builder; the active client gets it after the next build().
     */
    public HttpClient addInterceptor(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        return this;
    }

    public HttpClient addNetworkInterceptor(Interceptor interceptor) {
        builder.addNetworkInterceptor(interceptor);
        return this;
    }

    /**
     * Each call makes a new OkHttpClient from the builder's current state; calls already enqueued
     * finish on the client they started with.
     */
    public void build() {
        client = builder.build();
    }

    /**
     * Body choice: isMultipart wins and always posts; otherwise the method "post" gives a form
     * body and "get" gives a query string. Any other value, including "POST", leaves OkHttp's
     * default GET with the params not sent at all.
     */
    private Request buildRequest(HttpRequest params) {
        Request.Builder requestBuilder = new Request.Builder();
        String url = params.getUrl();
        requestBuilder.url(url);
        // Without an explicit tag, requests to the same URL string share a tag.
        Object tag = params.getTag();
        if (tag == null) {
            tag = url;
        }
        requestBuilder.tag(tag);
        if (!params.getHeaders().isEmpty()) {
            Iterator headerIterator = params.getHeaders().entrySet().iterator();
            while (headerIterator.hasNext()) {
                // Keys and values are cast to String, so a header entry of another type throws
                // ClassCastException here.
                Map.Entry entry = (Map.Entry) headerIterator.next();
                if (entry.getKey() != null) {
                    requestBuilder.addHeader((String) entry.getKey(), (String) entry.getValue());
                }
            }
        }
        if (params.isMultipart()) {
            MultipartBody.Builder formBuilder = new MultipartBody.Builder();
            formBuilder.setType(MultipartBody.FORM);
            // add texts
            if (!params.getParams().isEmpty()) {
                Iterator paramIterator = params.getParams().entrySet().iterator();
                while (paramIterator.hasNext()) {
                    Map.Entry paramEntry = (Map.Entry) paramIterator.next();
                    if (paramEntry.getKey() != null) {
                        // String.valueOf sends a null value as the text "null" in multipart,
                        // unlike the empty field used by the form-body branch.
                        formBuilder.addFormDataPart((String) paramEntry.getKey(), String.valueOf(paramEntry.getValue()));
                    }
                }
            }
            // add files
            for (Map.Entry<String, File> fileEntry : params.getFiles().entrySet()) {
                File file = fileEntry.getValue();
                // A null or missing file is skipped without any error, so the request still goes
                // out without that part.
                if ((file != null) && (file.exists())) {

                    // Every file part gets this generic type whatever its contents, and the file's
                    // own name becomes the part's filename.
                    String mediaType = "application/octet-stream";

                    RequestBody fileBody = RequestBody.create(MediaType.parse(mediaType), file);
                    formBuilder.addFormDataPart(fileEntry.getKey(), file.getName(), fileBody);
                }
            }
            // Multipart bodies are posted whatever getMethod returns.
            requestBuilder.post(formBuilder.build());
        } else {
            String method = params.getMethod();
            // Compared case-sensitively with lowercase literals.
            if("post".equals(method)) {
                FormBody.Builder formBuilder = new FormBody.Builder();
                HashMap<String, Object> hashMap = params.getParams();
                // A null value is sent as an empty field, not as the text "null".
                for (String key:hashMap.keySet()) {
                    formBuilder.add(key, hashMap.get(key) == null ? "" : String.valueOf(hashMap.get(key)));
                }
                requestBuilder.post(formBuilder.build());
            }else if("get".equals(method)){
                // Builds the query from the params, URL-encoding each key and each value's
                // toString. Example: {a=1, b=x y} gives "?a=1&b=x%20y", in HashMap iteration order.
                int i = 0;
                // Here a null value becomes the text "null", unlike the empty field in the post
                // branch.
                Iterator<Map.Entry<String,Object>> iterator = params.getParams().entrySet().iterator();
                StringBuffer sb = new StringBuffer();
                while (iterator.hasNext()){
                    Map.Entry<String,Object> entry = iterator.next();
                    if(i == 0){
                        sb.append("?"+Uri.encode(entry.getKey())+"="+Uri.encode(String.valueOf(entry.getValue())));
                    }else{
                        sb.append("&"+Uri.encode(entry.getKey())+"="+Uri.encode(String.valueOf(entry.getValue())));
                    }
                    i++;
                }
                // The query goes on the request's URL only, so the HttpRequest passed in keeps its
                // path and can be sent again. getUrl() already holds the path.
                requestBuilder.url(params.getUrl() + sb.toString());
            }
        }
        return requestBuilder.build();
    }

    /**
     * Hands the OkHttp Callback straight to enqueue: no main-thread posting and no body closing
     * happen here, so the caller's callback must do both. The method is not forced; buildRequest
     * follows getMethod or isMultipart.
     */
    public void postRaw(HttpRequest params, Callback callback) {
        if ((params == null)||(callback == null)) {
            Logger.error("post params null or cb is null");
            return;
        }
        Request request = this.buildRequest(params);
        client.newCall(request).enqueue(callback);
        // Logged after enqueue and at error level, with the whole params toString.
        Logger.error("======>post " + params.getUrl());
        Logger.error("======>   params:" + params.toString());
    }

    public void getRaw(HttpRequest params, Callback callback) {
        if ((params == null)||(callback == null)) {
            Logger.error("get params null or cb is null");
            return;
        }
        // Mutates the caller's HttpRequest, which keeps method "get" afterwards.
        params.setMethod("get");
        Request request = this.buildRequest(params);
        client.newCall(request).enqueue(callback);
        Logger.error("======>get " + params.getUrl());
        Logger.error("======>   params:" + params.toString());
    }

    /**
     * request must be non-null, as setMethod is called on it before any check. A null callback is
     * allowed: the call is still sent and its result discarded.
     */
    public void get(final HttpRequest request, HttpCallback callback) {
        request.setMethod("get");
        final Request okRequest = buildRequest(request);
        if (callback != null) {
            // handleResponse runs synchronously on the caller's thread, before the call is made.
            callback.handleResponse(okRequest, request);
        }
        client.newCall(okRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // The four connection and timeout exception types share one fixed message; any
                // other IOException keeps its own message, which may be null.
                String message = e.getMessage();
                if (e instanceof ConnectException) {
                    message = "网络超时，请稍后重试";
                } else if (e instanceof UnknownHostException) {
                    message = "网络超时，请稍后重试";
                } else if (e instanceof NoRouteToHostException) {
                    message = "网络超时，请稍后重试";
                } else if (e instanceof SocketTimeoutException) {
                    message = "网络超时，请稍后重试";
                }
                notifyFailure(new HttpException(message), callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // OkHttp calls onResponse for any HTTP status, including 4xx and 5xx, so
                    // rejecting bad statuses is parseResponse's job.
                    if (call.isCanceled() || callback == null) {
                        return;
                    }
                    // parseResponse runs directly on the thread invoking this callback; only
                    // onSuccess and onError are posted to the main thread. Only HttpException is
                    // caught; any other exception leaves this method once the finally block has
                    // run.
                    Object result = callback.parseResponse(response, request);
                    notifySuccess(result, callback);
                } catch (HttpException e){
                    notifyFailure(e, callback);
                }finally {
                    // Runs on every path, including the early return and a thrown parse error, so
                    // response.body() is closed for each response.
                    if(response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    /**
     * Unlike get, the method is not set here, so request.getMethod() must already be "post" (or
     * isMultipart true) for a body to be sent. A null request or callback is only logged and
     * nothing is sent or reported.
     */
    public void post(final HttpRequest request, final HttpCallback callback) {
        if (request == null || callback == null) {
            Logger.error("post params null");
            return;
        }
        // Anything thrown while building or starting the call reaches the callback's onError.
        try {
            final Request okRequest = buildRequest(request);
            // Delivers the cached copy first, as get does.
            callback.handleResponse(okRequest, request);
            Call call = client.newCall(okRequest);
            Logger.error("======>post " + request.getUrl());
            Logger.error("======>   params:" + request.toString());
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    String message = e.getMessage();
                    if (e instanceof ConnectException) {
                        message = "网络超时，请稍后重试";
                    } else if (e instanceof UnknownHostException) {
                        message = "网络超时，请稍后重试";
                    } else if (e instanceof NoRouteToHostException) {
                        message = "网络超时，请稍后重试";
                    } else if (e instanceof SocketTimeoutException) {
                        message = "网络超时，请稍后重试";
                    }
                    notifyFailure(new HttpException(message), callback);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // No callback null check is needed here because the entry guard has
                        // already rejected a null callback.
                        if (call.isCanceled()) {
                            return;
                        }
                        // Same handling as in get: HttpException goes to onError, and
                        // response.body() is closed in finally.
                        Object result = callback.parseResponse(response, request);
                        notifySuccess(result, callback);
                    } catch (HttpException e){
                        notifyFailure(e, callback);
                    }finally {
                        if(response.body() != null){
                            response.body().close();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure(new HttpException(e.getMessage(), e), callback);
        }
    }

    /**
     * Posts to the main-thread handler, so onError runs after the main thread's pending work,
     * never inline on OkHttp's thread.
     */
    private void notifyFailure (final HttpException exception, final HttpCallback callback) {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Exceptions thrown by onError are logged here and never reach the main
                    // looper.
                    try {
                        if (callback != null) {
                            callback.onError(exception);
                        }
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }
            });
        }
    }

    /**
     * A null parse result is dropped, and the callback then gets neither onSuccess nor onError.
     */
    private void notifySuccess (final Object data, final HttpCallback callback) {
        // Exceptions from onSuccess are printed and dropped, so they never reach the main looper.
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (callback != null && data != null) {
                            // isCache is always false on this path; cached results can only come
                            // through handleResponse.
                            callback.onSuccess(data, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
