/*
 * Contract for turning an HTML string into a Flow; WebViewHtmlLoader implements it.
 */
package app.richmedia.wiring;

import com.smaato.sdk.core.flow.Flow;

public interface HtmlLoader {

    Flow loadHtml(String html);
}
