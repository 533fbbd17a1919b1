// Stand-in for WorkManager's Data serialization check: input data must fit in 10240 bytes once serialized.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Map;

public final class WorkDataUtils {
    /** WorkManager's Data.MAX_DATA_BYTES. */
    public static final int MAX_DATA_BYTES = 10 * 1024;

    /** Serializes the data as WorkManager does (count, then each value and key) and throws when it is too large. */
    public static void validate(Data data) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeInt(data.a.size());
            for (Map.Entry<String, Object> entry : data.a.entrySet()) {
                out.writeObject(entry.getValue());
                out.writeUTF(entry.getKey());
            }
        } catch (IOException e) {
            throw new IllegalStateException("Error in Data#toByteArray: ", e);
        }
        if (bytes.size() > MAX_DATA_BYTES) {
            throw new IllegalStateException(
                    "Data cannot occupy more than " + MAX_DATA_BYTES + " bytes when serialized");
        }
    }
}
