/* Stand-in for Oracle installer commons: PlainContent, a text content. */
package oracle.install.commons.util.message;

public class PlainContent implements Content {
    private final String content;
    private ContentType contentType = ContentType.PLAIN_TEXT;

    public PlainContent(String content) {
        this.content = content;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public ContentType getContentType() {
        return contentType;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    @Override
    public String getTitle() {
        return null;
    }
}
