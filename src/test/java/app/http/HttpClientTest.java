/*
 * Runs the HTTP client against a local HttpServer on 127.0.0.1. The server has one handler that
 * records each request's Cookie header, body and raw query, then answers with the body registered
 * for that path in bodies, or with a default success envelope. setUp resets singletons and wires
 * up the context, storage and client before it starts the server, and tearDown stops the server
 * and cancels the client. Each test builds requests through request(path) and sends them with a
 * Recorder callback. It waits with idleUntil on the recorder's done(), then checks the parsed
 * model, the recorded request data, toasts, cookies or session state.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static support.AppTest.idleUntil;
import static support.AppTest.settle;

import org.robolectric.RuntimeEnvironment;

import app.http.client.HttpManager;

import com.sun.net.httpserver.HttpServer;
import com.zalleza.datamanager.HttpApi;
import com.zalleza.datamanager.JsonCallback;
import com.zalleza.datamanager.UserSession;
import com.zalleza.datamanager.model.PersonModel;
import com.zalleza.datamanager.model.StepResultModel;
import com.zalleza.datamanager.storage.StorageManager;
import com.zalleza.utils.AppContext;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The HTTP layer against a server on 127.0.0.1 whose answers each test sets.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private HttpServer server;
    /**
     * Response bodies keyed by request path. A ConcurrentHashMap is used because the handler reads
     * it on the server's dispatcher thread while tests write it on the test thread.
     */
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    /**
     * One entry per request, in arrival order. A missing header is kept as "", so index 1 is
     * always the second request's cookie.
     */
    private final List<String> cookiesReceived = new ArrayList<>();
    /**
     * The first read of each request body, decoded as UTF-8, or "" when nothing was read.
     */
    private final List<String> formsReceived = new ArrayList<>();
    /**
     * Each request's query, still percent-encoded; null for a request that had none.
     */
    private final List<String> queriesReceived = new ArrayList<>();
    /**
     * Set only after the server starts, because the port is chosen by the system.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        // Shared singletons are cleared before the context, storage and client are set up again,
        // so no session, cookie or cache carries over from an earlier test. The context must be
        // set before StorageManager and HttpClient are initialised with it.
        support.Reset.singletons();
        AppContext.context = RuntimeEnvironment.getApplication();
        StorageManager.init(AppContext.context);
        HttpClient.init(AppContext.context).build();
        // Port 0 makes the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            synchronized (cookiesReceived) {
                cookiesReceived.add(cookie == null ? "" : cookie);
            }
            byte[] form = new byte[4096];
            // One read into a 4096-byte buffer. read returns -1 for an empty body, which is
            // recorded as "".
            int n = exchange.getRequestBody().read(form);
            formsReceived.add(n > 0 ? new String(form, 0, n, StandardCharsets.UTF_8) : "");
            queriesReceived.add(exchange.getRequestURI().getRawQuery());
            String path = exchange.getRequestURI().getPath();
            // Only /login sets a session cookie, which cookiesAreKeptAndSentBack expects the
            // client to store and send back.
            if (path.equals("/login")) {
                exchange.getResponseHeaders().add("Set-Cookie", "SESSION=abc123; Path=/");
            }
            // Paths with no registered body answer code 1000 with a msg and an empty data object,
            // which the client treats as success.
            byte[] body = bodies.getOrDefault(path, "{\"code\":1000,\"msg\":\"ok\",\"data\":{}}")
                    .getBytes(StandardCharsets.UTF_8);
            // The length is given up front, so closing the stream below completes the exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
        HttpClient.getInstance().cancel();
    }

    /** Results of one request, as the callback hears them. */
    static class Recorder<T> extends JsonCallback<T> {
        final List<T> results = new ArrayList<>();
        final List<Boolean> fromCache = new ArrayList<>();
        HttpException error;

        @Override
        public void onSuccess(T data, boolean isCache) {
            results.add(data);
            fromCache.add(isCache);
        }

        @Override
        public void onError(HttpException e) {
            // The base class's handling runs before the error is kept, so the tests see whatever
            // it does, including the toast the envelope test checks.
            super.onError(e);
            error = e;
        }

        /**
         * A cached answer alone doesn't end the wait; idleUntil keeps going until an error or a
         * success with isCache false arrives.
         */
        boolean done() {
            return error != null || fromCache.contains(false);
        }
    }

    /**
     * Every request built here points at the local server; only the bad-address case bypasses this
     * helper.
     */
    private HttpRequest request(String path) {
        HttpRequest request = new HttpRequest(base);
        request.setPath(path);
        return request;
    }

    @Test
    public void postIsParsedIntoTheModel() throws Exception {
        bodies.put("/userapi/user/info.rrh",
                "{\"code\":1000,\"msg\":\"ok\",\"data\":{\"mobile\":\"13800001111\",\"coins\":12,\"certification\":true}}");
        HttpRequest request = request("/userapi/user/info.rrh");
        request.addParam("pageNow", 1);
        // The empty braces make an anonymous subclass, whose generic superclass records
        // PersonModel at run time. A plain new Recorder<PersonModel>() would lose that type
        // argument.
        Recorder<PersonModel> callback = new Recorder<PersonModel>() { };
        HttpClient.getInstance().post(request, callback);
        idleUntil(callback::done);

        assertNull(callback.error);
        PersonModel person = callback.results.get(0);
        assertEquals("13800001111", person.mobile);
        assertEquals(12, person.coins);
        assertTrue(person.certification);
        // A posted parameter arrives as a url-encoded form body, so addParam("pageNow", 1) becomes
        // pageNow=1.
        assertEquals("pageNow=1", formsReceived.get(0));
    }

    @Test
    public void envelopeRules() throws Exception {
        // 1111: success with an empty model
        bodies.put("/empty", "{\"code\":1111,\"msg\":\"nothing\"}");
        Recorder<StepResultModel> empty = new Recorder<StepResultModel>() { };
        HttpClient.getInstance().post(request("/empty"), empty);
        idleUntil(empty::done);
        assertNull(empty.error);
        // A body with code 1111 and no data still calls onSuccess, with a model whose result is
        // null.
        assertNull(empty.results.get(0).result);

        // another code: onError with the server's message, shown as a toast
        bodies.put("/refused", "{\"code\":2001,\"msg\":\"密码错误\"}");
        Recorder<StepResultModel> refused = new Recorder<StepResultModel>() { };
        HttpClient.getInstance().post(request("/refused"), refused);
        idleUntil(refused::done);
        assertEquals("密码错误", refused.error.getMessage());
        // The same server message reaches both onError and the latest toast.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        // no msg: the generic busy message
        bodies.put("/nomsg", "{\"code\":1000,\"data\":{}}");
        Recorder<StepResultModel> noMsg = new Recorder<StepResultModel>() { };
        HttpClient.getInstance().post(request("/nomsg"), noMsg);
        idleUntil(noMsg::done);
        assertEquals("请求繁忙，请稍后重试", noMsg.error.getMessage());

        // 1401: the user is logged out
        UserSession.getInstance().setToken("token-1");
        bodies.put("/expired", "{\"code\":1401,\"msg\":\"请重新登录\"}");
        Recorder<StepResultModel> expired = new Recorder<StepResultModel>() { };
        HttpClient.getInstance().post(request("/expired"), expired);
        idleUntil(expired::done);
        assertEquals("请重新登录", expired.error.getMessage());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void secondCallGetsTheCachedAnswerFirst() throws Exception {
        bodies.put("/home", "{\"code\":1000,\"msg\":\"ok\",\"data\":{\"result\":\"first\"}}");
        HttpRequest first = request("/home");
        // setCacheable makes the client keep this answer, and setCache on the second request asks
        // for the kept answer before the network one.
        first.setCacheable(true);
        Recorder<StepResultModel> one = new Recorder<StepResultModel>() { };
        HttpClient.getInstance().post(first, one);
        idleUntil(one::done);
        assertEquals(1, one.results.size());

        // The server's answer changes between the two calls, so "first" can only come from the
        // cache and "second" only from the network.
        bodies.put("/home", "{\"code\":1000,\"msg\":\"ok\",\"data\":{\"result\":\"second\"}}");
        HttpRequest again = request("/home");
        again.setCache(true);
        Recorder<StepResultModel> two = new Recorder<StepResultModel>() { };
        HttpClient.getInstance().post(again, two);
        idleUntil(two::done);
        assertEquals("first", two.results.get(0).result);
        assertTrue(two.fromCache.get(0));
        assertEquals("second", two.results.get(1).result);
        assertFalse(two.fromCache.get(1));
    }

    @Test
    public void getSendsItsParametersEncodedAndTakesANullCallback() throws Exception {
        HttpRequest request = request("/search");
        // A space, & and = inside a value, and a non-ASCII value, must all be percent-encoded, or
        // the split below would find extra pairs.
        request.addParam("q", "a b&c=d");
        request.addParam("name", "张三");
        Recorder<StepResultModel> callback = new Recorder<StepResultModel>() { };
        HttpClient.getInstance().get(request, callback);
        idleUntil(callback::done);
        Map<String, String> query = new HashMap<>();
        // Splits on & and then only on the first =, decoding each part as UTF-8. For example,
        // q=a+b%26c%3Dd (or with %20 for the space) decodes to "a b&c=d", which leaves exactly two
        // pairs.
        for (String pair : queriesReceived.get(0).split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        assertEquals("a b&c=d", query.get("q"));
        assertEquals("张三", query.get("name"));
        assertEquals(2, query.size());

        // no callback: the answer is dropped, nothing is thrown on the network thread
        List<Throwable> thrown = new ArrayList<>();
        // The default handler is swapped so anything thrown on another thread while the
        // null-callback request runs is caught. It is restored in finally, so later tests keep the
        // old handler.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            HttpClient.getInstance().get(request("/search"), null);
            // settle plus a 300 ms sleep give the request time to reach the server and the answer
            // time to come back before the counts are read.
            settle();
            Thread.sleep(300);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Two requests in all: the first get and the one with no callback.
        assertEquals(2, queriesReceived.size());
        assertTrue(thrown.toString(), thrown.isEmpty());
    }

    @Test
    public void postFailuresReachTheCallbackAndMultipartTakesNumbers() throws Exception {
        // a request that cannot be built answers onError
        Recorder<StepResultModel> bad = new Recorder<StepResultModel>() { };
        // A base that isn't an address must still end in onError rather than throw out of post.
        HttpClient.getInstance().post(new HttpRequest("no address"), bad);
        idleUntil(bad::done);
        assertNotNull(bad.error);

        // An empty temporary file is enough to make the request multipart.
        File picture = File.createTempFile("picture", ".jpg");
        picture.deleteOnExit();
        HttpRequest upload = request("/upload");
        upload.addFile("file", picture);
        // The amount goes into the params map as an Integer, bypassing addParam, and must still
        // arrive as a part named amount that holds 100.
        upload.getParams().put("amount", 100);
        Recorder<StepResultModel> sent = new Recorder<StepResultModel>() { };
        HttpClient.getInstance().post(upload, sent);
        idleUntil(sent::done);
        assertNull(sent.error);
        // Index 0 is the upload, because the bad-address request never reached the server.
        assertTrue(formsReceived.get(0).contains("name=\"amount\""));
        assertTrue(formsReceived.get(0).contains("100"));
    }

    @Test
    public void cookiesAreKeptAndSentBack() throws Exception {
        Recorder<StepResultModel> login = new Recorder<StepResultModel>() { };
        HttpClient.getInstance().post(request("/login"), login);
        idleUntil(login::done);
        // The Set-Cookie from /login is stored by name in HttpManager's cookie map.
        assertEquals("abc123", HttpManager.me().getCookies().get("SESSION"));

        Recorder<StepResultModel> next = new Recorder<StepResultModel>() { };
        HttpClient.getInstance().post(request("/next"), next);
        idleUntil(next::done);
        // Index 1 is the second request, which sends the stored cookie back; the first request had
        // none.
        assertEquals("SESSION=abc123", cookiesReceived.get(1));
    }

    @Test
    public void sessionTokenAndModelRoundTripThroughStorage() {
        UserSession session = UserSession.getInstance();
        session.setToken("t-42");
        PersonModel person = new PersonModel();
        person.realName = "张三";
        session.setPersonModel(person);

        // a new process reads them back from the preferences
        assertEquals("\"t-42\"", AppContext.context.getSharedPreferences("_t12config", 0).getString("token", null));
        PersonModel stored = StorageManager.getStorage().get(PersonModel.class);
        assertNotNull(stored);
        assertEquals("张三", stored.realName);
        // Requests built after the token is set carry it as a Bearer Authorization header.
        assertEquals("Bearer t-42", HttpApi.newRequest().getHeaders().get("Authorization"));

        // After logout the token and the model's fields read as "" rather than null, and new
        // requests carry no Authorization header.
        session.logout();
        assertEquals("", session.getToken());
        assertEquals("", session.getPersonModel().realName);
        assertNull(HttpApi.newRequest().getHeaders().get("Authorization"));
    }
}
