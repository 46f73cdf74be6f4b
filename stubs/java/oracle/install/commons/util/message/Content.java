/* Stand-in for Oracle installer commons: Content, a titled text attached to a message. */
package oracle.install.commons.util.message;

public interface Content {
    String getContent();

    ContentType getContentType();

    String getTitle();
}
