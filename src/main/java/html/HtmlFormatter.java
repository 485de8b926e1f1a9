package html;

import org.jsoup.nodes.Document;
import org.jsoup.parser.Parser;

/**
 * The app's HTML parser (jsoup's HTML parser): format gives the parsed document, whose text() is
 * the plain text of a title or summary.
 */
public final class HtmlFormatter {
    private static final HtmlFormatter INSTANCE = new HtmlFormatter();

    public static HtmlFormatter getInstance() {
        return INSTANCE;
    }

    public Document format(String html, String baseUri) {
        return Parser.htmlParser().parseInput(html, baseUri);
    }
}
