/*
 * Reads one value from a Lottie JsonReader, with a float supplied alongside.
 */
package unnamed;

import java.io.IOException;
import com.airbnb.lottie.parser.moshi.JsonReader;

interface FloatValueReader {
    Object read(JsonReader jsonReader, float floatValue) throws IOException;
}
