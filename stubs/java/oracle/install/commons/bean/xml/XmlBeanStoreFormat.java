/* Stand-in for Oracle installer commons: XmlBeanStoreFormat, the namespace and transformer of an XML bean store. */
package oracle.install.commons.bean.xml;

import java.net.URL;

public class XmlBeanStoreFormat {
    private final String namespaceURI;
    private final URL raw2extTransformer;

    /** The last two arguments (the reverse transformer and a schema) are not used here. */
    public XmlBeanStoreFormat(String namespaceURI, URL raw2extTransformer, URL ext2rawTransformer, URL schema) {
        this.namespaceURI = namespaceURI;
        this.raw2extTransformer = raw2extTransformer;
    }

    public String getNamespaceURI() {
        return namespaceURI;
    }

    public URL getRaw2extTransformer() {
        return raw2extTransformer;
    }
}
