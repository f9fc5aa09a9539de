package unnamed;

import java.io.IOException;

/**
 * Turns a float already read from the stream into the result value.
 */
interface FloatValueReader {
    Object read(JsonStreamReader jsonReader, float floatValue) throws IOException;
}
