// Stand-in for a Compose UI modifier extension taking a block (like Modifier.graphicsLayer { }): the modifier followed by the block.
package unnamed;

public final class ModifierExtensions {
    public static UiModifier applyBlock(UiModifier modifier, UnaryFunction block) {
        return new UiModifier(modifier, block);
    }
}
