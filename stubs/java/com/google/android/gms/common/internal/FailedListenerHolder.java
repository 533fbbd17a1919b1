// Stand-in for Play services' BaseGmsClient.BaseOnConnectionFailedListener: holds the app's connection-failure listener.
package com.google.android.gms.common.internal;

public final class FailedListenerHolder {
    public final Object callback;

    public FailedListenerHolder(Object callback) {
        this.callback = callback;
    }
}
