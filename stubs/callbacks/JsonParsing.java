// Stand-in for Firebase Crashlytics' JSON report reader (not served by any registry): a parser
// interface and readObject, which reads one JSON object into a map (nested objects and arrays too).
package callbacks;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class JsonParsing {
    public interface Parser<T> {
        T parse(JsonReader reader);
    }

    public static Map<String, Object> readObject(JsonReader reader) {
        try {
            return (Map<String, Object>) readValue(reader);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object readValue(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                Map<String, Object> map = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    map.put(reader.nextName(), readValue(reader));
                }
                reader.endObject();
                return map;
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(readValue(reader));
                }
                reader.endArray();
                return list;
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            default:
                return reader.nextString();
        }
    }
}
