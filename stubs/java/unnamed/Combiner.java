// Stand-in for the Kotlin function (R, Element) -> R that Compose UI's Modifier.foldIn takes: combines an accumulated value with one element.
package unnamed;

public interface Combiner {
    Object combine(Object accumulated, Object element);
}
