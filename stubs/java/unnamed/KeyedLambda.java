// Stand-in for a Kotlin lambda class of Compose animation that captures a key (kind picks the lambda body); the library's bodies are not bundled.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class KeyedLambda implements Function1 {
    public final int kind;
    public final Object key;

    public KeyedLambda(int kind, Object key) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public Object invoke(Object receiver) {
        throw new UnsupportedOperationException("Lambda body " + kind + " is not bundled");
    }
}
