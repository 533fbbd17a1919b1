package unnamed;

/**
 * Work for LearningCloudClient.EXECUTOR. kind tags the call site; 4 (monitoring start) is the
 * only one: it refreshes the signed model (at most every 12 h) and loads an updated one into the
 * service's model.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final LearningCloudClient client;
    public final ModelConfig model;

    public BackgroundTask(int kind, LearningCloudClient client, ModelConfig model) {
        this.kind = kind;
        this.client = client;
        this.model = model;
    }

    @Override
    public void run() {
        ModelRefreshResult result = client.refreshModel(false);
        if (result.status == ModelRefreshStatus.UPDATED && result.json != null) {
            ModelConfig.tryParse(model, result.json);
        }
    }
}
