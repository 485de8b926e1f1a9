package html;

import android.text.TextUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * HTML helpers of the feed parsers: content cleaning, thumbnails and media tags.
 */
public final class FeedHtml {
    /** Drops the parts of a post's HTML that must not run or show in the reader. */
    public static void cleanDocument(Element document) {
        document.select("script, style, noscript").remove();
    }

    /** The first image with a source, made absolute against the post's URL; "" when none. */
    public static String findImage(Elements images, String baseUrl) {
        for (Element image : images) {
            String src = image.attr("src").trim();
            if (!TextUtils.isEmpty(src) && !src.startsWith("data:")) {
                image.setBaseUri(baseUrl == null ? "" : baseUrl);
                String absolute = image.absUrl("src");
                return TextUtils.isEmpty(absolute) ? src : absolute;
            }
        }
        return "";
    }

    /** An image the item names outside its content: media thumbnail or content, or an image enclosure. */
    public static String findImageFallback(Element item, String baseUrl) {
        Element media = item.selectFirst("media|thumbnail[url], media|content[medium=image][url], media|content[type^=image][url], enclosure[type^=image][url]");
        return media == null ? "" : media.attr("url");
    }

    public static String imageTag(String url) {
        return "<p><img src=\"" + url + "\"/></p>";
    }

    /** The body of a GET as text; "" when the fetch fails. */
    public static String fetchText(String url) {
        try {
            return Jsoup.connect(url).ignoreContentType(true).execute().body();
        } catch (java.io.IOException e) {
            return "";
        }
    }

    /** An HTML audio or video player for the item's enclosure of that kind, or "" when it has none. */
    public static String mediaTag(Element item, String kind) {
        Element enclosure = item.selectFirst("enclosure[type^=" + kind + "/][url], media|content[type^=" + kind + "/][url]");
        if (enclosure == null) return "";
        return "<" + kind + " controls src=\"" + enclosure.attr("url") + "\"></" + kind + ">";
    }
}
