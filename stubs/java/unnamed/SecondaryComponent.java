// Stand-in for the Hilt entry point that ServiceSupplier's other kinds return; no member of it is called.
package unnamed;

public interface SecondaryComponent {
}
