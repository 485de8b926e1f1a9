package ads;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Helpers the screens and workers share.
 */
public final class ActivityHelper {

	/** The text of a bundled asset, or null when it cannot be read. */
	public static String readAsset(Context context, String name) {
		try (InputStream stream = context.getAssets().open(name)) {
			return readString(stream);
		} catch (IOException e) {
			return null;
		}
	}

	/** Reads a stream to its end as UTF-8 text. */
	public static String readString(InputStream stream) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int read; (read = stream.read(buffer)) != -1; ) {
			out.write(buffer, 0, read);
		}
		return out.toString(StandardCharsets.UTF_8.name());
	}
}
