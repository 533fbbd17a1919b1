// Stand-in for AndroidX Activity's ComponentActivity: an Activity that hands out activity-result launchers and routes permission and activity results back to them.
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicInteger;

public class BaseActivity extends Activity {
    public final ResultRegistry activityResultRegistry = new ResultRegistry(this);
    public final AtomicInteger nextLocalRequestCode = new AtomicInteger();

    /** The launcher is AppContainer's launcher role; its launch(input) starts the request. */
    public final AppContainer registerForActivityResult(ResultContract contract, ResultRegistry.Callback callback) {
        return this.activityResultRegistry.register("activity_rq#" + this.nextLocalRequestCode.getAndIncrement(), contract, callback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intent data = new Intent()
                .putExtra(PermissionContract.EXTRA_PERMISSIONS, permissions)
                .putExtra(PermissionContract.EXTRA_PERMISSION_GRANT_RESULTS, grantResults);
        if (!this.activityResultRegistry.dispatchResult(requestCode, Activity.RESULT_OK, data)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!this.activityResultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
