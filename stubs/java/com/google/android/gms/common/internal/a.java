// Stand-in for Play services' BaseGmsClient (obfuscated as `a`): a client bound to a Play services remote service.
package com.google.android.gms.common.internal;

import java.util.Set;

public abstract class a {
    /** The scopes the client asks for. */
    public Set<Object> x;
    /** Where connection failures go; null when no failure listener is set. */
    public FailedListenerHolder o;

    /** Asks for the remote service with the given account and scopes. */
    public abstract void g(Object accountAccessor, Set<Object> scopes);
}
