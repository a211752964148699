/*
 * Reads one Lottie shape object from JSON and returns its ContentModel. It scans fields until it
 * finds the "ty" type, reads "d" only if it comes before "ty", and skips any other field. It then
 * gives the same reader to the parser for that type, which reads the rest of the fields it needs.
 * Whatever fields remain are skipped before the object is closed. An object with no "ty" field, or
 * with an unknown type, gives null.
 */
package androidx.core;

import java.io.EOFException;

public abstract class ShapeParser {
    public static final JsonReader.Names SHAPE_FIELD_NAMES = JsonReader.Names.of("ty", "d");

    public static ContentModel parseShape(JsonReader reader, Composition composition) throws JsonDataException, EOFException {
        String type;
        reader.beginObject();
        // Stays 2 unless a "d" field comes before "ty". Only the ellipse and polystar parsers
        // receive it.
        int c = 2;
        ContentModel model = null;
        while (true) {
            if (!reader.hasNext()) {
                type = null;
                break;
            }
            int index = reader.selectName(SHAPE_FIELD_NAMES);
            // Stops at "ty" at once, so any later "d" is left for the type parser or the final
            // skip loop and does not change c.
            if (index == 0) {
                type = reader.nextString();
                break;
            }
            if (index != 1) {
                reader.skipName();
                reader.skipValue();
            } else {
                c = reader.nextInt();
            }
        }
        // Reaching the end of the object without a "ty" field gives null.
        if (type == null) {
            return null;
        }
        switch (type) {
            case "el":
                model = CircleShapeParser.parse(reader, composition, c);
                break;
            case "fl":
                model = ShapeFillParser.parse(reader, composition);
                break;
            case "gf":
                model = GradientFillParser.parse(reader, composition);
                break;
            case "gr":
                model = ShapeGroupParser.parse(reader, composition);
                break;
            case "gs":
                model = GradientStrokeParser.parse(reader, composition);
                break;
            case "mm":
                model = MergePathsParser.parse(reader);
                // Besides parsing, a merge-paths shape adds a warning to the composition.
                composition.addWarning("Animation contains merge paths. Merge paths are only supported on KitKat+ and must be manually enabled by calling enableMergePathsForKitKatAndAbove().");
                break;
            case "rc":
                model = RectangleShapeParser.parse(reader, composition);
                break;
            case "rd":
                model = RoundedCornersParser.parse(reader, composition);
                break;
            case "rp":
                model = RepeaterParser.parse(reader, composition);
                break;
            case "sh":
                model = ShapePathParser.parse(reader, composition);
                break;
            case "sr":
                model = PolystarShapeParser.parse(reader, composition, c);
                break;
            case "st":
                model = ShapeStrokeParser.parse(reader, composition);
                break;
            case "tm":
                model = ShapeTrimPathParser.parse(reader, composition);
                break;
            case "tr":
                model = AnimatableTransformParser.parse(reader, composition);
                break;
            // An unknown type only logs a warning; model stays null and the object's fields are
            // skipped below.
            default:
                Logger.warning("Unknown shape type " + type);
                break;
        }
        // Skips whatever fields the type parser left unread, so endObject finds the reader at the
        // close of this object.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endObject();
        return model;
    }
}
