// Stand-in for the Hilt entry point that ServiceSupplier kind 0 returns; no member of it is called.
package unnamed;

public interface PrimaryComponent {
}
