// Stand-in for a Compose UI modifier extension taking a block (like Modifier.graphicsLayer { }): the modifier followed by the block.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ModifierExtensions {
    public static UiModifier applyBlock(UiModifier modifier, Function1 block) {
        return new UiModifier(modifier, block);
    }
}
