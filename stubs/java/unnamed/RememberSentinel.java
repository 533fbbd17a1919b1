// Stand-in for Compose runtime's Composer.Empty: the one marker rememberedValue() returns for a slot that holds nothing yet.
package unnamed;

public final class RememberSentinel extends EmptyMarker {
    public static final RememberSentinel empty = new RememberSentinel();

    private RememberSentinel() {}

    @Override
    public String toString() {
        return "Empty";
    }
}
