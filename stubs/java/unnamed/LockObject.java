// Stand-in for a bundled library's lock object: a plain monitor; kind is the role number the original passed.
package unnamed;

public final class LockObject {
    public final int kind;

    public LockObject(int kind) {
        this.kind = kind;
    }
}
