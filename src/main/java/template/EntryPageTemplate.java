package template;

import android.text.TextUtils;

/**
 * The page the entry screen loads into its WebView: title, meta line, content and the visit
 * website link, styled by the screen's CSS.
 */
public final class EntryPageTemplate {
    public static String buildHtml(String title, String metaLine, String entryUrl, String content, String css, String visitWebsiteLabel) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>" + (css == null ? "" : css) + "</style></head><body><div class=\"bodywrap_x\">"
                + "<h1 id=\"entryTitle\">" + TextUtils.htmlEncode(title == null ? "" : title) + "</h1>"
                + "<div id=\"entryMeta\">" + metaLine + "</div>"
                + "<div class=\"content_x\">" + (content == null ? "" : content) + "</div>"
                + "<a id=\"visitWeb\" href=\"" + TextUtils.htmlEncode(entryUrl == null ? "" : entryUrl) + "\">"
                + TextUtils.htmlEncode(visitWebsiteLabel) + "</a></div></body></html>";
    }
}
