// Part of the stand-in for the app's server (see RrhServer), which is not available here.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's web pages (WebUrls): /rrhh5/ is one page whose script shows the page named after '#'
 * (the server never sees that part), asking /rrhh5/user whose token the address carries;
 * /rrhprotocolh5/*.html are the agreements.
 */
final class WebRoutes {
    private static final Map<String, String> PROTOCOLS = new LinkedHashMap<>();

    static {
        PROTOCOLS.put("creditAuthorizationProtocol", "征信授权协议");
        PROTOCOLS.put("cost", "费用说明");
        PROTOCOLS.put("violate1", "逾期说明");
        PROTOCOLS.put("violate2", "违约金说明");
        PROTOCOLS.put("bank", "银行卡服务协议");
        PROTOCOLS.put("payServiceProtocol", "支付服务协议");
        PROTOCOLS.put("alipayRepayExplain", "支付宝还款说明");
    }

    void register(final RrhServer server) {
        server.page("/rrhh5/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/rrhh5/user")) {
                String query = exchange.getRequestURI().getQuery();
                String token = query != null && query.startsWith("token=") ? query.substring(6) : "";
                User user = server.userOf(token);
                html(exchange, user == null ? "未登录用户" : masked(user.phone));
            } else if (path.equals("/rrhh5/") || path.equals("/rrhh5/index.html")) {
                try (InputStream in = WebRoutes.class.getResourceAsStream("web/rrhh5.html")) {
                    html(exchange, new String(RrhServer.readAll(in), StandardCharsets.UTF_8));
                }
            } else {
                missing(exchange);
            }
        });
        server.page("/rrhprotocolh5/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/rrhprotocolh5/".length());
            String title = name.endsWith(".html") ? PROTOCOLS.get(name.substring(0, name.length() - 5)) : null;
            if (title == null) {
                missing(exchange);
            } else {
                html(exchange, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h1>" + title + "</h1><p>人人花《" + title
                        + "》全文。</p></body></html>");
            }
        });
    }

    private static String masked(String phone) {
        return phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private static void html(HttpExchange exchange, String text) throws IOException {
        RrhServer.send(exchange, "text/html;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void missing(HttpExchange exchange) throws IOException {
        exchange.sendResponseHeaders(404, -1);
        exchange.close();
    }
}
