// Stand-in for AndroidX Activity's ActivityResultContracts.RequestPermission (kind 0: one permission, result Boolean) and RequestMultiplePermissions (kind 1: several, result a map of permission to granted).
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PermissionContract extends ResultContract {
    public static final String ACTION_REQUEST_PERMISSIONS = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS";
    public static final String EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS";
    public static final String EXTRA_PERMISSION_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";

    public final int kind;

    public PermissionContract(int kind) {
        if (kind != 0 && kind != 1) {
            throw new IllegalArgumentException("Unknown permission contract kind " + kind);
        }
        this.kind = kind;
    }

    /** Kind 0 takes one permission name, kind 1 an array of names. */
    @Override
    public Intent createIntent(Context context, Object input) {
        String[] permissions = this.kind == 0 ? new String[] {(String) input} : (String[]) input;
        return new Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, permissions);
    }

    /** Kind 0: whether any asked permission was granted. Kind 1: each asked permission and whether it was granted. */
    @Override
    public Object parseResult(int resultCode, Intent intent) {
        String[] permissions = intent == null ? null : intent.getStringArrayExtra(EXTRA_PERMISSIONS);
        int[] grantResults = intent == null ? null : intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS);
        boolean answered = resultCode == Activity.RESULT_OK && permissions != null && grantResults != null;
        if (this.kind == 0) {
            if (answered) {
                for (int grant : grantResults) {
                    if (grant == 0) {
                        return Boolean.TRUE;
                    }
                }
            }
            return Boolean.FALSE;
        }
        Map<String, Boolean> granted = new LinkedHashMap<>();
        if (answered) {
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                granted.put(permissions[i], grantResults[i] == 0);
            }
        }
        return granted;
    }
}
