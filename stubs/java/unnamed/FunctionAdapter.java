// Stand-in for Kotlin's FunctionReferenceImpl: a reference to a function, bound to the receiver it is called on.
package unnamed;

public abstract class FunctionAdapter {
    public final int arity;
    public final int flags;
    public final Class owner;
    public final Object receiver;
    public final String name;
    public final String signature;

    protected FunctionAdapter(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        this.arity = arity;
        this.flags = flags;
        this.owner = owner;
        this.receiver = receiver;
        this.name = name;
        this.signature = signature;
    }
}
