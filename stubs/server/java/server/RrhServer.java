// Stand-in for the app's server, which is not available here: answers the paths the app calls,
// on 127.0.0.1, with the envelope JsonCallback reads, doing the work in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class RrhServer {
    public static final int OK = 1000;
    public static final int EMPTY = 1111;
    public static final int LOGIN_EXPIRED = 1401;
    public static final int REFUSED = 2000;

    private static RrhServer shared;

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    final Gson gson = new Gson();
    /** The server's data: goods, home page, versions ... (catalog.json). */
    JsonObject catalog;
    /** Accounts by phone number, and the logged-in ones by token. */
    final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    /** Files the users sent (head portraits), served under /static/ by name. */
    final Map<String, byte[]> uploads = new HashMap<>();
    /** The codes made for registration and the password reset. */
    final AccountRoutes account = new AccountRoutes();
    /** Bank cards and payments by card. */
    final PayRoutes pay = new PayRoutes();
    /** The app's newest version; a higher number than the app's brings the update dialog. */
    public int currentVersion = 1;
    /** Whether card payments (and withdrawals to a card) go through: never unless a test sets it; a charge answers unpaid. */
    public boolean cardPaymentsSucceed;

    /** One answer: the model for the envelope's data, or null for an empty answer (1111). */
    public interface Handler {
        Object handle(Call call);
    }

    private RrhServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        new AppRoutes().register(this);
        account.register(this);
        new HomeRoutes().register(this);
        new MineRoutes().register(this);
        new RentRoutes().register(this);
        new RepayRoutes().register(this);
        pay.register(this);
        new CertRoutes().register(this);
        new WebRoutes().register(this);
        reset();
        http.start();
    }

    /** The server the runs and tests of this process share, started on a free port. */
    public static synchronized RrhServer shared() {
        if (shared == null) {
            try {
                shared = new RrhServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return shared;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Back to the first day: the data file's contents and no accounts. */
    public synchronized void reset() {
        try (InputStream in = RrhServer.class.getResourceAsStream("catalog.json")) {
            String text = new String(readAll(in), StandardCharsets.UTF_8).replace("{base}", url());
            catalog = gson.fromJson(text, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        users.clear();
        tokens.clear();
        uploads.clear();
        account.clear();
        currentVersion = 1;
        cardPaymentsSucceed = false;
    }

    /** The home page's data (the data file's "home"), for tests to change until the next reset. */
    public JsonObject home() {
        return catalog.getAsJsonObject("home");
    }

    void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Web pages: every path under the prefix is answered by the handler, not the envelope. */
    void page(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        http.createContext(prefix, handler);
    }

    /** An account with its password, as registration makes it. */
    public synchronized User createUser(String phone, String password) {
        User user = new User(phone, password);
        users.put(phone, user);
        return user;
    }

    /** Logs the user in: the token that the user's requests carry from now on. */
    public synchronized String login(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    synchronized void logout(String token) {
        tokens.remove(token);
    }

    /** The SMS code last sent to the phone and not used yet, or null. */
    public synchronized String smsCode(String phone) {
        return account.smsCodes.get(phone);
    }

    /** A card of the bank (its code in the data file's "banks") bound for the user, as the bind-card screen binds it. */
    public synchronized void bindCard(User user, String bankCode, String cardNo, String phone) {
        pay.addCard(user, PayRoutes.bank(this, bankCode), cardNo, phone);
    }

    /** The code of the image code last drawn. */
    public synchronized String imageCode() {
        return account.lastImageCode;
    }

    public synchronized User userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        if (path.startsWith("/static/")) {
            serveFile(exchange, path.substring("/static/".length()));
            return;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        Handler handler = routes.get(path);
        if (handler == null) {
            envelope.put("code", 404);
            envelope.put("msg", "no such path: " + path);
        } else {
            try {
                Object data;
                synchronized (this) {
                    data = handler.handle(new Call(this, exchange, body));
                }
                if (data instanceof byte[]) {
                    send(exchange, "image/png", (byte[]) data);
                    return;
                }
                envelope.put("code", data == null ? EMPTY : OK);
                envelope.put("msg", "ok");
                if (data != null) {
                    envelope.put("data", data);
                }
            } catch (Refusal refusal) {
                envelope.put("code", refusal.code);
                envelope.put("msg", refusal.getMessage());
            }
        }
        send(exchange, "application/json;charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        byte[] upload;
        synchronized (this) {
            upload = uploads.get(name);
        }
        if (upload != null) {
            send(exchange, "image/jpeg", upload);
            return;
        }
        try (InputStream in = RrhServer.class.getResourceAsStream("static/" + name)) {
            if (in == null || name.contains("..")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            send(exchange, name.endsWith(".html") ? "text/html;charset=utf-8" : "image/png", readAll(in));
        }
    }

    static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
