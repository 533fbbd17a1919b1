// Stand-in for Compose UI's PointerEventPass: the three passes a pointer event goes through.
package unnamed;

public enum PointerPassKind {
    INITIAL,
    MAIN,
    FINAL
}
