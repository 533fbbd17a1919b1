/*
 * Carries the non-2xx status code as a field and in the message as "HTTP <code>".
 */
package unnamed;

import java.io.IOException;

/** An HTTP answer outside 2xx. */
public final class HttpStatusException extends IOException {
    public final int statusCode;

    public HttpStatusException(int statusCode) {
        super("HTTP " + statusCode);
        this.statusCode = statusCode;
    }
}
