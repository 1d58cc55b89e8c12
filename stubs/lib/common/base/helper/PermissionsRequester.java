// Stand-in for the maker's lib.common.base.helper.PermissionsRequester: asks the system, reports the refused ones.
package lib.common.base.helper;

import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PermissionsRequester {
    public interface Callback {
        /** The permissions the user refused; empty when all were granted. */
        void onRequestResult(List<String> refusedPermissions);
    }

    private final ComponentActivity activity;
    private final ActivityResultLauncher<String[]> launcher;
    private Callback callback;

    public PermissionsRequester(ComponentActivity activity) {
        this.activity = activity;
        // Registered without a lifecycle so it may be created at any point of the activity's life.
        launcher = activity.getActivityResultRegistry().register(
                "PermissionsRequester" + System.identityHashCode(this),
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public boolean hasPermissions(List<String> permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the permissions not yet granted; the callback gets the refused ones. */
    public void checkAndRequest(List<String> permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            onResult(java.util.Collections.emptyMap());
        } else {
            launcher.launch(missing.toArray(new String[0]));
        }
    }

    private void onResult(Map<String, Boolean> results) {
        List<String> refused = new ArrayList<>();
        for (Map.Entry<String, Boolean> e : results.entrySet()) {
            if (!Boolean.TRUE.equals(e.getValue())) {
                refused.add(e.getKey());
            }
        }
        if (callback != null) {
            callback.onRequestResult(refused);
        }
    }
}
