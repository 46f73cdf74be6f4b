/* Stand-in for Oracle installer commons: XmlBeanStoreFactory, the factory of XML bean stores. */
package oracle.install.commons.bean.xml;

import oracle.install.commons.bean.BeanStoreException;
import oracle.install.commons.bean.BeanStoreFactory;

public class XmlBeanStoreFactory extends BeanStoreFactory {
    public XmlBeanStoreFactory() {
    }

    public XmlBeanStore newBeanStore(XmlBeanStoreSource source) throws BeanStoreException {
        return new XmlBeanStore(source.getFormat());
    }
}
