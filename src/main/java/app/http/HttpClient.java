package app.http;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.http.interceptor.DispatcherInterceptor;
import app.http.interceptor.dispatcher.RequestDispatcher;

import b.ac;
import b.ad;
import b.ae;
import b.m;
import b.s;
import b.v;
import b.w;
import b.x;
import b.y;
import b.z;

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
    private static final HttpClient INSTANCE = new HttpClient();
    private Context context;
    private z.a_2 builder = new z.a_2();
    private z client;
    private Handler handler;
    private RequestDispatcher dispatcher;
	private static final int TIMEOUT_MS = 30 * 1000;

    public static HttpClient getInstance(){
        return INSTANCE;
    }

    private HttpClient() {
        // 设置三项超时，均为 30 秒
        builder.a(TIMEOUT_MS, TimeUnit.MILLISECONDS);
        builder.b(TIMEOUT_MS, TimeUnit.MILLISECONDS);
        builder.c(TIMEOUT_MS, TimeUnit.MILLISECONDS);

        // Bound to the main looper, so onSuccess and onFailure always run on the main thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Must run before fetch or cancel, which use the dispatcher created in setContext. Each call
     * passes another DispatcherInterceptor to builder.a.
     */
    public static HttpClient init(Context context) {
        getInstance().setContext(context);
        return getInstance();
    }

    private void setContext(Context context) {
        this.context = context;
        dispatcher = new RequestDispatcher(this.context);
        DispatcherInterceptor interceptor = new DispatcherInterceptor(dispatcher);
        builder.a(interceptor);
    }

    public void fetch(Uri uri, m m) {
        // Only the scheme and host of the uri are kept; the path, port and query are dropped.
        v v = new v.a_2()
                .a(uri.getScheme())
                .f(uri.getHost())
                .c();
        this.dispatcher.dispatch(v, m);
    }

    public void cancel() {
        dispatcher.cancelAll();
    }

    public HttpClient addInterceptor(w interceptor) {
        builder.a(interceptor);
        return this;
    }

    public HttpClient addNetworkInterceptor(w interceptor) {
        builder.b(interceptor);
        return this;
    }

    /**
     * Until this runs, client is null, and get, post, getRaw and postRaw all call through it.
     * Interceptors added afterwards are only passed to the builder.
     */
    public void build() {
        client = builder.c();
    }

    private ac buildRequest(HttpRequest params) {
        ac.a_2 requestBuilder = new ac.a_2();
        String url = params.getUrl();
        requestBuilder.a(url);
        Object tag = params.getTag();
        // With no tag set, the URL serves as the tag.
        if (tag == null) {
            tag = url;
        }
        requestBuilder.a(tag);
        if (!params.getHeaders().isEmpty()) {
            Iterator headerIterator = params.getHeaders().entrySet().iterator();
            while (headerIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) headerIterator.next();
                // Entries with a null key are skipped; null values are passed on unchanged.
                if (entry.getKey() != null) {
                    requestBuilder.b((String) entry.getKey(), (String) entry.getValue());
                }
            }
        }
        if (params.isMultipart()) {
            y.a_2 formBuilder = new y.a_2();
            formBuilder.a(y.e);
            // add texts
            if (!params.getParams().isEmpty()) {
                Iterator paramIterator = params.getParams().entrySet().iterator();
                while (paramIterator.hasNext()) {
                    Map.Entry paramEntry = (Map.Entry) paramIterator.next();
                    if (paramEntry.getKey() != null) {
                        formBuilder.a((String) paramEntry.getKey(), (String) paramEntry.getValue());
                    }
                }
            }
            // add files
            for (Map.Entry<String, File> fileEntry : params.getFiles().entrySet()) {
                File file = fileEntry.getValue();
                // Null or missing files are skipped without notice. Each part is sent as
                // application/octet-stream under the file's own name.
                if ((file != null) && (file.exists())) {

                    String mediaType = "application/octet-stream";

                    ad fileBody = ad.a(x.a(mediaType), file);
                    formBuilder.a((String) fileEntry.getKey(), file.getName(), fileBody);
                }
            }
            requestBuilder.a(formBuilder.a());
        } else {
            String method = params.getMethod();
            // Method names match in lowercase only. Any other value, null included, adds neither a
            // form body nor a query string. get and getRaw force "get"; post and postRaw keep the
            // method already set.
            if("post".equals(method)) {
                s.a_2 formBuilder = new s.a_2();
                HashMap<String, Object> hashMap = params.getParams();
                // String.valueOf turns a null value into the text "null" rather than skipping the
                // field.
                for (String key:hashMap.keySet()) {
                    formBuilder.a(key, String.valueOf(hashMap.get(key)));
                }
                requestBuilder.a(formBuilder.a());
            }else if("get".equals(method)){
                // Builds the query from the params without URL encoding, using each value's
                // toString. Example: {a=1, b=x} gives "?a=1&b=x", in HashMap iteration order.
                int i = 0;
                Iterator<Map.Entry<String,Object>> iterator = params.getParams().entrySet().iterator();
                StringBuffer sb = new StringBuffer();
                while (iterator.hasNext()){
                    Map.Entry<String,Object> entry = iterator.next();
                    if(i == 0){
                        sb.append("?"+entry.getKey()+"="+entry.getValue());
                    }else{
                        sb.append("&"+entry.getKey()+"="+entry.getValue());
                    }
                    i++;
                }
                // setPath changes the HttpRequest passed in, so the appended query stays on it
                // after this call.
                params.setPath(params.getPath() + sb.toString());
                requestBuilder.a(params.getUrl() + params.getPath());
            }
        }
        return requestBuilder.d();
    }

    /**
     * Unlike getRaw, the method is left as set on params, so it must be "post" for a form body to
     * be added.
     */
    public void postRaw(HttpRequest params, b.f callback) {
        if ((params == null)||(callback == null)) {
            Logger.error("post params null or cb is null");
            return;
        }
        ac request = this.buildRequest(params);
        client.a(request).a(callback);
        Logger.error("======>post " + params.getUrl());
        Logger.error("======>   params:" + params.toString());
    }

    public void getRaw(HttpRequest params, b.f callback) {
        if ((params == null)||(callback == null)) {
            Logger.error("get params null or cb is null");
            return;
        }
        params.setMethod("get");
        ac request = this.buildRequest(params);
        client.a(request).a(callback);
        Logger.error("======>get " + params.getUrl());
        Logger.error("======>   params:" + params.toString());
    }

    public void get(final HttpRequest request, HttpCallback callback) {
        request.setMethod("get");
        final ac okRequest = buildRequest(request);
        if (callback != null) {
            // onStart runs synchronously on the caller's thread, before client.a is called.
            callback.onStart(okRequest, request);
        }
        client.a(okRequest).a(new b.f() {
            @Override
            public void a(b.e call, IOException e) {
                // Connect, unknown-host, no-route and timeout failures all get the same user
                // message; any other IOException keeps its own message, which may be null.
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
            public void a(b.e call, ae response) {
                try {
                    if (call.e()) {
                        return;
                    }
                    // parseResponse runs directly on the thread invoking this callback; only
                    // onSuccess and onFailure are posted to the main thread. Only HttpException is
                    // caught; any other exception leaves this method once the finally block has
                    // run.
                    Object result = callback.parseResponse(response, request);
                    notifySuccess(result, callback);
                } catch (HttpException e){
                    notifyFailure(e, callback);
                }finally {
                    // Runs on every path, including the early return and a thrown parse error, so
                    // response.h() is closed for each response.
                    if(response.h() != null) {
                        response.h().close();
                    }
                }
            }
        });
    }

    public void post(final HttpRequest request, final HttpCallback callback) {
        if (request == null || callback == null) {
            Logger.error("post params null");
            return;
        }
        // Anything thrown while building or starting the call is only printed, and the callback
        // hears nothing.
        try {
            final ac okRequest = buildRequest(request);
            b.e call = client.a(okRequest);
            Logger.error("======>post " + request.getUrl());
            Logger.error("======>   params:" + request.toString());
            call.a(new b.f() {
                @Override
                public void a(b.e call, IOException e) {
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
                public void a(b.e call, ae response) {
                    try {
                        if (call.e()) {
                            return;
                        }
                        // Same handling as in get: HttpException goes to onFailure, and
                        // response.h() is closed in finally.
                        Object result = callback.parseResponse(response, request);
                        notifySuccess(result, callback);
                    } catch (HttpException e){
                        notifyFailure(e, callback);
                    }finally {
                        if(response.h() != null){
                            response.h().close();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyFailure (final HttpException exception, final HttpCallback callback) {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Exceptions thrown by onFailure are logged here and never reach the main
                    // looper.
                    try {
                        if (callback != null) {
                            callback.onFailure(exception);
                        }
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }
            });
        }
    }

    /**
     * A null parse result is dropped, and the callback then gets neither onSuccess nor onFailure.
     */
    private void notifySuccess (final Object data, final HttpCallback callback) {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (callback != null && data != null) {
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
