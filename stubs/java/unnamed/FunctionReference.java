// Stand-in for Kotlin's FunctionReferenceImpl: a one-argument function bound to a receiver, calling the owner's method of that name.
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Finds the method by reflection: the first public method of owner with that name and one
 * parameter, ignoring signature and flags, unlike Kotlin, whose generated references call their
 * target directly.
 */
public final class FunctionReference implements ReflectableFunction, Mapper {
    public final int arity;
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;
    public final int syntheticFlags;
    public final int bitmask;

    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int syntheticFlags, int bitmask) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
        this.syntheticFlags = syntheticFlags;
        this.bitmask = bitmask;
    }

    /** Calls receiver.name(value): the owner's public method of that name taking one argument. */
    @Override
    public Object invoke(Object value) {
        for (Method method : owner.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == 1) {
                try {
                    return method.invoke(receiver, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new IllegalStateException(cause);
                }
            }
        }
        throw new IllegalStateException("No method " + name + " with one argument in " + owner.getName());
    }
}
