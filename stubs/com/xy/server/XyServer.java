/** Stand-in for the xy server (login verify, pay order): a small HTTP server on loopback, JDK only. */
package com.xy.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class XyServer {
    private final HttpServer server;
    public volatile String lastRequest;
    public volatile String lastAnswer;

    public XyServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/login/verify", exchange -> answer(exchange, true));
        server.createContext("/pay/order", exchange -> answer(exchange, false));
        server.start();
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, boolean login) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        lastRequest = exchange.getRequestURI().getPath() + "?" + query;
        Map<String, String> q = new HashMap<>();
        for (String pair : (query == null ? "" : query).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String refusal = null;
        for (String name : login ? new String[]{"pgid", "ly_uid", "ly_token"} : new String[]{"gameUid", "money", "productId"}) {
            if (refusal == null && q.getOrDefault(name, "").isEmpty()) {
                refusal = "{\"code\":1,\"msg\":\"缺少参数 " + name + "\"}";
            }
        }
        if (refusal != null) {
            lastAnswer = refusal;
        } else if (login) { // the same xyuid for the same channel account, a new token, valid for 7 days
            lastAnswer = "{\"code\":0,\"xyuid\":\"" + UUID.nameUUIDFromBytes((q.get("pgid") + "/" + q.get("ly_uid")).getBytes())
                    + "\",\"token\":\"" + UUID.randomUUID() + "\",\"overtime\":\"" + (System.currentTimeMillis() / 1000 + 7 * 24 * 3600) + "\"}";
        } else {
            lastAnswer = "{\"code\":0,\"orderId\":\"" + UUID.randomUUID() + "\",\"notifyUrl\":\"" + url() + "/pay/notify\"}";
        }
        byte[] body = lastAnswer.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
