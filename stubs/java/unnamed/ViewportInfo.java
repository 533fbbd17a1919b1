// Stand-in for Compose foundation's text layout / viewport state of a text field.
package unnamed;

public interface ViewportInfo {
}
