// Stand-in for the library object, chosen by a kind number, that PolicyHolder wraps once; it keeps that number.
package unnamed;

public final class PolicySource {
    public final int kind;

    public PolicySource(int kind) {
        this.kind = kind;
    }
}
