// Stand-in for the store's server: serves the settings of store.json beside this file, the files
// under files/, and verifies payments with the key secret of store.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class StoreServer {
    private static final Path HOME = Paths.get("stubs", "server");
    private static HttpServer running;

    // Starts the server on the port once; later calls find it running.
    public static synchronized void start(int port) throws IOException {
        if (running != null) {
            return;
        }
        JsonObject data = new Gson().fromJson(Files.readString(HOME.resolve("store.json")), JsonObject.class);
        JsonObject settings = data.getAsJsonObject("settings");
        String keySecret = data.get("keySecret").getAsString();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/setting", exchange -> {
            String key = form(exchange.getRequestURI().getRawQuery()).get("key");
            if (key == null || !settings.has(key)) {
                send(exchange, 404, "{\"error\":\"no such setting\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("key", key);
            answer.add("value", settings.get(key));
            send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/api/verify-payment", exchange -> {
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String expected = hmacSha256Hex(keySecret, form.get("razorpay_order_id") + "|" + form.get("razorpay_payment_id"));
            boolean success = expected.equals(form.get("razorpay_signature"));
            send(exchange, 200, ("{\"success\":" + success + "}").getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/files/", exchange -> {
            Path file = HOME.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (!file.startsWith(HOME.resolve("files")) || !Files.isRegularFile(file)) {
                send(exchange, 404, new byte[0]);
                return;
            }
            send(exchange, 200, Files.readAllBytes(file));
        });
        server.start();
        running = server;
    }

    public static String hmacSha256Hex(String secret, String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(message.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded != null) {
            for (String pair : encoded.split("&")) {
                String[] parts = pair.split("=", 2);
                fields.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
