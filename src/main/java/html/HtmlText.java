package html;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

/** Appends a node's own text as it stands (a line break for br) while a document is walked. */
public final class HtmlText {
    public static void append(Node node, StringBuilder out) {
        if (node instanceof TextNode) {
            out.append(((TextNode) node).getWholeText());
        } else if (node instanceof Element && ((Element) node).normalName().equals("br")) {
            out.append("\n");
        }
    }
}
