// Stand-in for Kotlin's string templates: the parts' string values joined, as Strings.concat.
package unnamed;

public final class StringConcat {
    public static String join(Object... parts) {
        return Strings.concat(parts);
    }
}
