/* Stand-in for Oracle installer commons: ContentType of a message content. */
package oracle.install.commons.util.message;

public enum ContentType {
    PLAIN_TEXT, HTML
}
