// Stand-in for firebase-encoders' data encoder (not served here): writes an object to a stream.
package encoding;

import java.io.IOException;
import java.io.OutputStream;

public interface ObjectEncoder {
    void encode(Object value, OutputStream out) throws IOException;
}
