package util;

/**
 * Reads an entry's filter payload. The first commit's payloads are encoded; that encoding is not
 * reproduced here, so the text is taken as it is and only a plain JSON payload is read.
 */
public final class StyleableAttrs {
	public static String decode(String text) {
		return text;
	}
}
