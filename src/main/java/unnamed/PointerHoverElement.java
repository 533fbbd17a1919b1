/*
 * Element that creates and updates a StyledPointerNode holding a Mapper from style keys to styles.
 * Two elements are equal only when they share the same Mapper instance, and hashCode follows that
 * Mapper.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class PointerHoverElement extends NodeElement {
    public final Mapper target;

   public PointerHoverElement(Mapper target) {
      this.target = target;
   }

   @Override
   public final ElementNode create() {
      // A new node starts with all three of its styles set to NodeStyleDefaults.NONE.
      DefaultNodeStyle defaultStyle = NodeStyleDefaults.NONE;
      StyledPointerNode node = new StyledPointerNode();
      node.initialStyle = defaultStyle;
      node.baseStyle = defaultStyle;
      node.currentStyle = defaultStyle;
      node.mapper = target;
      return node;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof PointerHoverElement) {
            if (this.target == ((PointerHoverElement) other).target) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final void update(ElementNode elementNode) {
       StyledPointerNode node = (StyledPointerNode) elementNode;
       // The mappers are compared by reference, as in equals; the same Mapper leaves the node
       // untouched.
       if (node.mapper != target) {
           node.mapper = target;
           StyleKey key = node.styleKey;
           // With no style key yet, only the mapper is swapped. Otherwise the style is looked up
           // again, and the node is invalidated only when the result differs, compared null-safely
           // with Intrinsics.areEqual.
           if (key != null) {
               NodeStyle style = (NodeStyle) target.map(key);
               if (!Intrinsics.areEqual(style, node.currentStyle)) {
                   node.currentStyle = style;
                   node.invalidateStyle();
               }

           }
       }
   }

   @Override
   public final int hashCode() {
      return target.hashCode();
   }
}
