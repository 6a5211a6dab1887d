// Stand-in for the game's account server: a small server on the JDK's HTTP server, on 127.0.0.1
// and a free port. It keeps channel accounts in memory and answers the plug-in's channel login and
// order check. An order counts as paid only after markPaid, which only a test's own call makes.
package com.fenledor.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AccountServer {

    private final HttpServer server;
    private final Map<String, Map<String, Object>> accounts = new HashMap<>();
    private final Set<String> paidOrders = new HashSet<>();
    private long nextUid = 10001;

    public AccountServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/channel/login", exchange -> reply(exchange, login(form(exchange))));
        server.createContext("/channel/checkOrder", exchange -> reply(exchange, checkOrder(form(exchange))));
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized void markPaid(String sdkToken, String orderId) {
        paidOrders.add(sdkToken + "/" + orderId);
    }

    /** A channel uin not seen before gets a new account without a password. */
    private synchronized Map<String, Object> login(Map<String, String> form) {
        if (form.get("login_token") == null) {
            return answer(401, "login token missing");
        }
        Map<String, Object> account = accounts.computeIfAbsent(form.get("login_uin"), uin -> {
            long uid = nextUid++;
            Map<String, Object> created = new HashMap<>();
            created.put("uid", uid);
            created.put("username", "gp" + uid);
            created.put("access_token", UUID.randomUUID().toString());
            created.put("sdk_token", UUID.randomUUID().toString());
            return created;
        });
        Map<String, Object> answer = answer(200, "ok");
        answer.put("data", account);
        return answer;
    }

    private synchronized Map<String, Object> checkOrder(Map<String, String> form) {
        if (paidOrders.contains(form.get("sdk_token") + "/" + form.get("order_id"))) {
            return answer(200, "paid");
        }
        return answer(402, "order not paid");
    }

    private static Map<String, Object> answer(int code, String message) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("code", code);
        answer.put("message", message);
        return answer;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                form.put(parts[0], URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, Map<String, Object> answer) throws IOException {
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
