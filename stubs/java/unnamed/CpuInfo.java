// Stand-in for kotlinx.coroutines' AVAILABLE_PROCESSORS: the processor count the runtime reports.
package unnamed;

public final class CpuInfo {
    public static final int processorCount = Runtime.getRuntime().availableProcessors();
}
