// Stand-in for Play services' BaseGmsClient.ConnectionProgressReportCallbacks: told how binding to the service ended.
package unnamed;

public interface ServiceBindingReporter {
    void handleConnectionResult(ConnectionStatus result);
}
