/*
 * Reads a font-family XML resource through an XmlPullParser and returns either a request for a
 * font provider or the font files the family lists. readFontFamily moves to the first start tag,
 * requires it to be font-family, and reads its provider attributes. If authority, package and
 * query are all present, it builds a FontRequest using certificates from loadCertificateArrays;
 * otherwise it collects one FontFileEntry for each font child. skipSubtree consumes unwanted
 * elements by counting depth, and decodeBase64 turns certificate strings into bytes. null is
 * returned when a listed family has no font children.
 */
package app.font;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.Base64;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import androidx.core.R;
import androidx.core.provider.FontRequest;

public final class FontParser {

    /**
     * Common type for the two results that readFontFamily can return.
     */
    public static abstract interface FontResult {}

    public static final class FontFamilyResult implements FontResult {
        /**
         * Fonts in document order; readFontFamily builds this only when at least one entry exists.
         */
        public final FontFileEntry[] fonts;

        public FontFamilyResult(FontFileEntry[] entries) {
            fonts = entries;
        }
    }

    /**
     * readFontFamily fills style with the fetch-strategy value (default 1) and weight with the
     * fetch-timeout value (default 500).
     */
    public static final class ProviderFontResult implements FontResult {
        public final FontRequest request;
        public final int style;
        public final int weight;
        public final String systemFont;

        public ProviderFontResult(FontRequest request, int style, int weight, String systemFont) {
            this.request = request;
            this.style = style;
            this.weight = weight;
            this.systemFont = systemFont;
        }
    }

    /**
     * One font child: file path string, weight (default 400), italic when the style value is 1,
     * variation settings stored in style, collection index, and font resource id (0 if none).
     */
    public static final class FontFileEntry {
        public final String fileName;
        public final int weight;
        public final boolean italic;
        public final String style;
        public final int ttcIndex;
        public final int resourceId;

        public FontFileEntry(String fileName, int weight, boolean italic, String style, int ttcIndex, int resourceId) {
            this.fileName = fileName;
            this.weight = weight;
            this.italic = italic;
            this.style = style;
            this.ttcIndex = ttcIndex;
            this.resourceId = resourceId;
        }
    }

    public static FontResult readFontFamily(XmlPullParser parser, Resources resources) throws XmlPullParserException, IOException {
        int event = 0;
        // Skips ahead to the first start tag (2) or end of document (1); reaching the end first
        // means the XML has no root element.
        do {
            event = parser.next();
        } while (event != 2 && event != 1);

        if (event != 2) {
            throw new XmlPullParserException("No start tag found");
        }

        // Throws XmlPullParserException unless the current event is a font-family start tag.
        parser.require(2, null, "font-family");
        if (parser.getName().equals("font-family")) {
            TypedArray ta = resources.obtainAttributes(Xml.asAttributeSet(parser), R.styleable.FontFamily);

            String authority = ta.getString(R.styleable.FontFamily_fontProviderAuthority);
            String providerPackage = ta.getString(R.styleable.FontFamily_fontProviderPackage);
            String query = ta.getString(R.styleable.FontFamily_fontProviderQuery);

            int certsId = ta.getResourceId(R.styleable.FontFamily_fontProviderCerts, 0);
            // Defaults: fetch strategy 1 and fetch timeout 500. A certificate id of 0 means no
            // certificates.
            int callingStyle = ta.getInteger(R.styleable.FontFamily_fontProviderFetchStrategy, 1);
            int callingWeight = ta.getInteger(R.styleable.FontFamily_fontProviderFetchTimeout, 500);
            String systemFontFamily = ta.getString(R.styleable.FontFamily_fontProviderSystemFontFamily);
            // Recycled before parsing goes further, since every value has already been read out.
            ta.recycle();

            // All three provider strings must be present. If any one is missing, the family is
            // read as a list of font files.
            if (authority != null && providerPackage != null && query != null) {
                // Reads children until the family's end tag (3), skipping each one, since provider
                // families take nothing from their children.
                while (parser.next() != 3) {
                    skipSubtree(parser);
                }

                List<List<byte[]>> certs = loadCertificateArrays(resources, certsId);
                FontRequest request = new FontRequest(authority, providerPackage, query, certs);
                return new ProviderFontResult(request, callingStyle, callingWeight, systemFontFamily);
            } else {
                List<FontFileEntry> entries = new ArrayList();
                while (parser.next() != 3) {
                    // Text and other events that are not start tags are passed over.
                    if (parser.getEventType() != 2) {
                        continue;
                    }

                    if (parser.getName().equals("font")) {
                        TypedArray attrs = resources.obtainAttributes(Xml.asAttributeSet(parser), R.styleable.FontFamilyFont);
                        // Each pair below prefers the higher index and falls back to the lower one
                        // when absent. For example, weight comes from app:fontWeight, else
                        // android:fontWeight, else 400.
                        int weight = !attrs.hasValue(R.styleable.FontFamilyFont_fontWeight) ? R.styleable.FontFamilyFont_android_fontWeight : R.styleable.FontFamilyFont_fontWeight;

                        int defaultWeight = attrs.getInt(weight, 400);
                        // italic is true only when the chosen style value is 1; the default 0
                        // means normal.
                        boolean italic = 1 == attrs.getInt(attrs.hasValue(R.styleable.FontFamilyFont_fontStyle) ? R.styleable.FontFamilyFont_fontStyle : R.styleable.FontFamilyFont_android_fontStyle, 0);

                        String style;
                        int index;
                        int ttc_index = !attrs.hasValue(R.styleable.FontFamilyFont_ttcIndex) ? R.styleable.FontFamilyFont_android_ttcIndex : R.styleable.FontFamilyFont_ttcIndex;
                        int compat = !attrs.hasValue(R.styleable.FontFamilyFont_fontVariationSettings) ? R.styleable.FontFamilyFont_android_fontVariationSettings : R.styleable.FontFamilyFont_fontVariationSettings;

                        // The variation-settings string is stored in the entry's style field.
                        style = attrs.getString(compat);
                        index = !attrs.hasValue(R.styleable.FontFamilyFont_font) ? R.styleable.FontFamilyFont_android_font : R.styleable.FontFamilyFont_font;
                        int ttcIndex = attrs.getInt(ttc_index, 0);
                        // The same attribute gives both the resource id (0 when it is not a
                        // reference) and its string form, which becomes fileName.
                        int resourceId = attrs.getResourceId(index, 0);

                        String fileName = attrs.getString(index);
                        attrs.recycle();
                        // Consumes the font element's own children up to its end tag, so the outer
                        // loop resumes at the next sibling.
                        while (parser.next() != 3) {
                            skipSubtree(parser);
                        }

                        entries.add(new FontFileEntry(fileName, defaultWeight, italic, style, ttcIndex, resourceId));
                    } else {
                        // Child elements with any other name are skipped together with their
                        // subtrees.
                        skipSubtree(parser);
                    }
                }

                // An empty list falls through to return null.
                if (!entries.isEmpty()) {
                    return new FontFamilyResult(entries.toArray(new FontFileEntry[0]));
                }
            }

        } else {
            skipSubtree(parser);
        }

        return null;
    }

    /**
     * Returns one list of decoded certificates per set. A certsId of 0 or an empty array gives an
     * empty list.
     */
    public static List<List<byte[]>> loadCertificateArrays(Resources resources, int certsId) {
        if (certsId == 0) {
            return Collections.emptyList();
        } else {
            TypedArray typedArray = resources.obtainTypedArray(certsId);

            List certs;
            try {
                if (typedArray.length() == 0) {
                    return Collections.emptyList();
                }

                certs = new ArrayList();
                // A reference entry means an array of certificate arrays
                if (TypedArrayHelper.getType(typedArray, 0) == 1) {
                    for (int i = 0; i < typedArray.length(); ++i) {
                        int resourceId = typedArray.getResourceId(i, 0);
                        // Entries that are not references (id 0) are skipped.
                        if (resourceId != 0) {
                            certs.add(decodeBase64(resources.getStringArray(resourceId)));
                        }
                    }
                } else {
                    // Otherwise the resource is itself a single string array, which gives one set.
                    certs.add(decodeBase64(resources.getStringArray(certsId)));
                }
            } finally {
                // Recycled in finally, so the early return and any exception still release the
                // array.
                typedArray.recycle();
            }

            return certs;
        }
    }

    public static void skipSubtree(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Expects the parser to be on a start tag, which counts as depth 1. Each nested start tag
        // adds one and each end tag subtracts one; for example, <a><b/></a> goes 1, 2, 1, 0 and
        // stops just after </a>.
        int depth = 1;

        while (depth > 0) {
            switch (parser.next()) {
                case 2:
                ++depth;
                break;
                case 3:
                --depth;
            }
        }

    }

    public static List<byte[]> decodeBase64(String[] strings) {
        List certs = new ArrayList();

        for (String string : strings) {
            // Flag 0 is Base64.DEFAULT. A malformed string throws IllegalArgumentException, which
            // is not caught here.
            byte[] byteSignature = Base64.decode(string, 0);
            certs.add(byteSignature);
        }

        return certs;
    }

    public static final class TypedArrayHelper {
        /**
         * Returns the TypedValue type of one entry; loadCertificateArrays compares it with 1,
         * which is TYPE_REFERENCE.
         */
        public static int getType(TypedArray array, int index) {
            return array.getType(index);
        }
    }
}
