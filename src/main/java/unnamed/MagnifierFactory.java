/*
 * Function object with two behaviours picked by kind: kind 0 turns a source-center supplier into a
 * magnifier modifier, and any other kind converts a DP size to pixels and stores it in sizeState.
 * The kind-0 path builds a kind-1 instance sharing the same density and sizeState and passes it to
 * the modifier as its size callback, so that callback writes into the same state.
 */
package unnamed;

import android.os.Build;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MagnifierFactory implements Function1 {
    public final int kind;
    public final PixelDensity density;
    public final StateHolder sizeState;

    public MagnifierFactory(PixelDensity density, StateHolder sizeState, int kind) {
        this.kind = kind;
        this.density = density;
        this.sizeState = sizeState;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0:
                {
                    // builds the magnifier modifier around the given source center
                    Function0 sourceCenter = (Function0) argument;
                    IndexedFunction center = new IndexedFunction(20, sourceCenter);
                    MagnifierFactory onSizeChanged = new MagnifierFactory(density, sizeState, 1);
                    // Unsupported platforms throw here, before any platform is chosen.
                    if (!MagnifierSupport.isSupported()) {
                        throw new UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.");
                    }
                    // SDK level 28 (P) gets the API28 variant; every other level gets API29.
                    MagnifierPlatform platform = Build.VERSION.SDK_INT == Build.VERSION_CODES.P ? MagnifierPlatform.API28 : MagnifierPlatform.API29;
                    return MagnifierSupport.isSupported() ? new MagnifierModifier(center, onSizeChanged, platform) : EmptyModifier.INSTANCE;
                }
            default:
                {
                    // stores the size in pixels, width in the high 32 bits and height in the low 32 bits
                    DpDimensions size = (DpDimensions) argument;
                    int width = density.toPixels(DpDimensions.width(size.packed));
                    // Height is masked to 32 bits so a negative value cannot spill into the width
                    // bits; e.g. width 10 and height 20 pack to (10 << 32) | 20.
                    long packed = density.toPixels(DpDimensions.height(size.packed)) & 0xffffffffL | (long) width << 32;
                    sizeState.setValue(new PixelSize(packed));
                    return Unit.INSTANCE;
                }
        }
    }
}
