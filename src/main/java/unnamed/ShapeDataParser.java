/*
 * Reads one shape object from a JSON stream into ShapeData: a closed flag, a vertex list, and in
 * and out tangent lists scaled by scale. Tangents are offsets added to their vertices to give
 * cubic control points. For vertices (0,0) and (10,0), an out tangent (2,0) on the first and an in
 * tangent (-2,0) on the second give one curve with controls (2,0) and (8,0), ending at (10,0).
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.MiscUtils;

public class ShapeDataParser implements FloatValueReader {
  public static final ShapeDataParser INSTANCE;
  /**
   * The position of each name fixes its selector value: 0 closed flag, 1 vertices, 2 in tangents,
   * 3 out tangents.
   */
  private static final JsonReader.Options NAMES;

  @Override
  public ShapeData read(JsonReader reader, float scale) throws IOException {
    // если це в начале
    if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
      reader.beginArray();
    }

    reader.beginObject();
    boolean closed = false;
    List vertices = null;
    List inTangents = null;
    List outTangents = null;

    while(reader.hasNext()) {
      int selector = reader.selectName(NAMES);
      if (selector != 0) {
        if (selector != 1) {
          if (selector != 2) {
            if (selector != 3) {
              // Unlisted names are skipped with their values.
              reader.skipName();
              reader.skipValue();
            } else {
              outTangents = JsonParsingUtils.readPoints(reader, scale);
            }
          } else {
            inTangents = JsonParsingUtils.readPoints(reader, scale);
          }
        } else {
          vertices = JsonParsingUtils.readPoints(reader, scale);
        }
      } else {
        closed = reader.nextBoolean();
      }
    }

    reader.endObject();
    // A shape wrapped in a one-element array has its closing bracket consumed here.
    if (reader.peek() == JsonReader.Token.END_ARRAY) {
      reader.endArray();
    }

    // All three lists must be present; the tangent lists need at least as many entries as there
    // are vertices.
    if (vertices != null && inTangents != null && outTangents != null) {
      if (vertices.isEmpty()) {
        // No vertices gives an open shape at the origin with no curves, even if the closed flag
        // was true.
        return new ShapeData(new PointF(), false, Collections.emptyList());
      } else {
        int length = vertices.size();
        PointF initialPoint = (PointF)vertices.get(0);
        ArrayList curves = new ArrayList(length);

        // Curve i runs from vertex i-1 to vertex i, so n vertices give n-1 curves before closing.
        for(int i = 1; i < length; ++i) {
          PointF vertex = (PointF)vertices.get(i);
          int previousIndex = i - 1;
          PointF previousVertex = (PointF)vertices.get(previousIndex);
          PointF previousOutTangent = (PointF)outTangents.get(previousIndex);
          PointF inTangent = (PointF)inTangents.get(i);

          curves.add(new CubicCurveData(MiscUtils.addPoints(previousVertex, previousOutTangent), MiscUtils.addPoints(vertex, inTangent), vertex));
        }

        // A closed shape adds one curve from the last vertex back to the first.
        if (closed) {
          PointF firstVertex = (PointF)vertices.get(0);
          PointF lastVertex = (PointF)vertices.get(length - 1);
          PointF lastOutTangent = (PointF)outTangents.get(length - 1);
          PointF firstInTangent = (PointF)inTangents.get(0);

          curves.add(new CubicCurveData(MiscUtils.addPoints(lastVertex, lastOutTangent), MiscUtils.addPoints(firstVertex, firstInTangent), firstVertex));
        }

        return new ShapeData(initialPoint, closed, curves);
      }
    } else {
      throw new IllegalArgumentException("Shape data was missing information.");
    }
  }

  private ShapeDataParser() {
  }

  static {
    INSTANCE = new ShapeDataParser();
    NAMES = JsonReader.Options.of("", "", "", "");
  }
}
