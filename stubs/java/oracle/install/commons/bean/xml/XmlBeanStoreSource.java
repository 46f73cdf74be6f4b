/* Stand-in for Oracle installer commons: XmlBeanStoreSource, where an XML bean store comes from. */
package oracle.install.commons.bean.xml;

public class XmlBeanStoreSource {
    private final XmlBeanStoreFormat format;

    public XmlBeanStoreSource(XmlBeanStoreFormat format) {
        this.format = format;
    }

    public XmlBeanStoreFormat getFormat() {
        return format;
    }
}
