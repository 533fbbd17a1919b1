// Stand-in for AndroidX ProfileInstaller's ProfileInstallReceiver: the receiver whose result code TaggedHolder's install-diagnostics role sets.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ProfileInstallReceiver extends BroadcastReceiver {
    /** This build carries no baseline profile, so a request installs nothing and changes nothing. */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
