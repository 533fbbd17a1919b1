// Stand-in for AndroidX Activity's ActivityResultContract: how a launch input becomes an Intent and a result Intent becomes the callback's value.
package unnamed;

import android.content.Context;
import android.content.Intent;

public abstract class ResultContract {
    public abstract Intent createIntent(Context context, Object input);

    public abstract Object parseResult(int resultCode, Intent intent);
}
