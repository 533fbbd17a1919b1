// Stand-in for Compose foundation's text input session: where typed input comes from.
package unnamed;

public interface InputSource {
}
