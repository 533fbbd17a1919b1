package unnamed;

/**
 * accept takes a value in, and resolve produces one for a ResumeHandle.
 */
public interface ValueProvider {
    void accept(Object obj);

    Object resolve(ResumeHandle handle);
}
