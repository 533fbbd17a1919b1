/*
 * Renders content inside a box-layout node whose modifier carries a block tied to the key. When
 * invoked with a modifier, a recorder and change flags, it decides whether to run at all. If it
 * runs, it creates or reuses the node and pushes the layout policy, locals, key hash and modifier
 * into it. It then renders the content with the stored duration and style.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ContentLambda implements Function3 {
    public final KeyState $key;
    public final ContentStyle $style;
    public final Function2 $content;
    public final long $duration;

    public ContentLambda(TrackedKeyState key, long duration, ContentStyle style, Function2 content) {
        this.$key = key;
        this.$duration = duration;
        this.$style = style;
        this.$content = content;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        UiModifier keyedModifier;
        UiModifier modifier = (UiModifier) obj;
        ComposeRecorder composer = (ComposeRecorder) obj2;
        int intValue = ((Number) obj3).intValue();
        // If bits 1 and 2 are both clear, the modifier's change state is not yet known, so it is
        // computed here: 4 when changed, 2 when unchanged.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(modifier) ? 4 : 2;
        }
        // shouldExecute decides from the flag bits whether the body runs; when it does not, the
        // recorder skips to the end of the group instead.
        if (composer.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
            KeyState key = this.$key;
            boolean keyChanged = composer.changed(key);
            Object remembered = composer.rememberedValue();
            RememberSentinel empty = RememberSentinel.empty;
            // The keyed block is rebuilt only when the key changed or nothing was remembered yet,
            // so an unchanged key reuses the same block instance across runs.
            if (keyChanged || remembered == empty) {
                KeyedLambda block = new KeyedLambda(18, key);
                composer.updateRememberedValue(block);
                remembered = block;
            }
            keyedModifier = ModifierExtensions.applyBlock(modifier, (Function1) remembered);
            LayoutPolicy layoutPolicy = BoxLayouts.boxPolicy(UiNodeConstants.defaultAlignment, false);
            int x = ComposeHelpers.compositeKeyHash(composer);
            LocalsMap locals = composer.currentLocals();
            UiModifier materialized = ModifierMaterializer.materialize(composer, keyedModifier);
            UiNodeFactory.instance.getClass();
            composer.startNode();
            // A new node is created while inserting; otherwise the node already at this position
            // is reused.
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            NodeUpdater.set(UiNodeConstants.setMeasurePolicy, composer, layoutPolicy);
            NodeUpdater.set(UiNodeConstants.setLocals, composer, locals);
            KeyHashSetter keyHashSetter = UiNodeConstants.setCompositeKeyHash;
            // The key hash is written only on insertion or when it differs from the remembered
            // value, so unchanged nodes skip the update.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), x)) {
                KeyHashUpdater.update(x, composer, x, keyHashSetter);
            }
            NodeUpdater.set(UiNodeConstants.setModifier, composer, materialized);
            // The content is rendered while the node is still open, before endNode closes it.
            TransitionContent.render(this.$duration, this.$style, this.$content, composer, 0);
            composer.endNode(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
