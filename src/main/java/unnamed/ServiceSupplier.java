/*
 * Supplier that runs the component lookup for the holder on every invoke, casting the result to
 * PrimaryComponent for kind 0 and to SecondaryComponent for any other kind; a result of another
 * type fails with ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ServiceSupplier implements Function0 {
    public final ComponentHolder holder;
    public final int kind;

    public ServiceSupplier(ComponentHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                return (PrimaryComponent)ComponentLookup.lookup(this.holder.component());
            }
            default: {
                return (SecondaryComponent)ComponentLookup.lookup(this.holder.component());
            }
        }
    }
}
