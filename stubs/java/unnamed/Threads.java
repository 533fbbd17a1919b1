// Stand-in for Compose runtime's currentThreadId().
package unnamed;

public final class Threads {
    public static long currentId() {
        return Thread.currentThread().getId();
    }
}
