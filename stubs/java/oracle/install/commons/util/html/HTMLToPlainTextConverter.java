/* Stand-in for Oracle installer commons: HTMLToPlainTextConverter, HTML to plain text. */
package oracle.install.commons.util.html;

public class HTMLToPlainTextConverter {
    public HTMLToPlainTextConverter() {
    }

    public String convert(String html) {
        if (html == null) {
            return null;
        }
        String text = html.replaceAll("(?i)<br\\s*/?>|</p>|</tr>|</li>|</h[1-6]>", "\n")
            .replaceAll("(?i)</td>|</th>", "\t")
            .replaceAll("<[^>]*>", "");
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
            .replace("&nbsp;", " ").replace("&amp;", "&");
    }
}
