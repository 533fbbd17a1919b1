package unnamed;

/** A refresh status and, for UPDATED, the verified model text that was stored. */
public final class ModelRefreshResult {
    public final ModelRefreshStatus status;
    public final String json;

    public ModelRefreshResult(ModelRefreshStatus status, String json) {
        this.status = status;
        this.json = json;
    }
}
