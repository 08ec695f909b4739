/*
 * An OkHttp interceptor that puts the dispatcher's matching unexpired cookies into one Cookie
 * header on the way out. On the way back it passes each Set-Cookie the answer carries to the
 * dispatcher, which keeps or drops it.
 */
package app.http.interceptor;

import app.http.interceptor.dispatcher.RequestDispatcher;

import java.io.IOException;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the kept cookies with each request and hands the cookies of each answer to the dispatcher.
 */
public class DispatcherInterceptor implements Interceptor {
    private final RequestDispatcher dispatcher;

    public DispatcherInterceptor(RequestDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        List<Cookie> cookies = dispatcher.cookiesFor(request.url());
        if (!cookies.isEmpty()) {
            StringBuilder header = new StringBuilder();
            for (Cookie cookie : cookies) {
                // Joins the cookies as "a=1; b=2"; the separator goes only between pairs.
                if (header.length() > 0) {
                    header.append("; ");
                }
                header.append(cookie.name()).append('=').append(cookie.value());
            }
            // header() replaces any Cookie header the request already had rather than adding a
            // second one.
            request = request.newBuilder().header("Cookie", header.toString()).build();
        }
        Response response = chain.proceed(request);
        // Cookies are parsed against the request URL so that a cookie set without a domain takes
        // that URL's host.
        for (Cookie cookie : Cookie.parseAll(request.url(), response.headers())) {
            dispatcher.dispatch(request.url(), cookie);
        }
        return response;
    }
}
