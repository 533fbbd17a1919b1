// Stand-in for AndroidX Activity's ActivityResultRegistry as ComponentActivity sets it up: launchers by key and request code, permission requests sent through the activity, results handed to the registered callbacks.
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class ResultRegistry {
    /** Stand-in for ActivityResultCallback: receives the contract's parsed result. */
    public interface Callback {
        void onActivityResult(Object result);
    }

    public final Activity activity;
    public final LinkedHashMap<String, Integer> keyToCode = new LinkedHashMap<>();
    public final HashMap<Integer, String> codeToKey = new HashMap<>();
    public final HashMap<String, ResultContract> keyToContract = new HashMap<>();
    public final HashMap<String, Callback> keyToCallback = new HashMap<>();
    /** Keys launched and still waiting for their result. */
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    /** Request codes start above 0xFFFF so they never meet the activity's own 16-bit codes. */
    public int nextRequestCode = 0x10000;

    public ResultRegistry(Activity activity) {
        this.activity = activity;
    }

    /** Returns the launcher (AppContainer's launcher role: registry, key, contract). */
    public AppContainer register(String key, ResultContract contract, Callback callback) {
        if (!this.keyToCode.containsKey(key)) {
            int requestCode = this.nextRequestCode++;
            this.keyToCode.put(key, requestCode);
            this.codeToKey.put(requestCode, key);
        }
        this.keyToContract.put(key, contract);
        this.keyToCallback.put(key, callback);
        return new AppContainer(this, key, contract);
    }

    public void onLaunch(int requestCode, ResultContract contract, Object input) {
        Intent intent = contract.createIntent(this.activity, input);
        if (PermissionContract.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            String[] permissions = intent.getStringArrayExtra(PermissionContract.EXTRA_PERMISSIONS);
            this.activity.requestPermissions(permissions == null ? new String[0] : permissions, requestCode);
        } else {
            this.activity.startActivityForResult(intent, requestCode);
        }
    }

    /** False when the request code is none of this registry's. */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = this.codeToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        this.launchedKeys.remove(key);
        Callback callback = this.keyToCallback.get(key);
        if (callback != null) {
            callback.onActivityResult(this.keyToContract.get(key).parseResult(resultCode, data));
        }
        return true;
    }
}
