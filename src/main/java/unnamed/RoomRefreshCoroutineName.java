/*
 * Coroutine context element carrying the fixed name "Room Invalidation Tracker Refresh" under the
 * key Companion. Equality and hashing use only that name, so any two instances are equal, and
 * toString prints it as CoroutineName(...).
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class RoomRefreshCoroutineName extends AbstractContextElement {

  public static final ContextKey Companion = new ContextKey(3);
  public final String roomRefreshName;

  public RoomRefreshCoroutineName() {
    super(Companion);
    this.roomRefreshName = "Room Invalidation Tracker Refresh";
  }

  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof RoomRefreshCoroutineName)) return false;
    if (!Intrinsics.areEqual(this.roomRefreshName, ((RoomRefreshCoroutineName) obj).roomRefreshName)) return false;
    return true;
  }

  public int hashCode() {
    return this.roomRefreshName.hashCode();
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("CoroutineName(");
    sb.append(this.roomRefreshName);
    sb.append(")");
    return sb.toString();
  }
}
