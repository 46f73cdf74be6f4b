/* Stand-in for Oracle installer commons: XmlBeanStoreWriter, which writes a bean tree into an XmlBeanStore. */
package oracle.install.commons.bean.xml;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Map;

import oracle.install.commons.bean.BeanStoreException;
import oracle.install.commons.bean.TypeTranslator;
import oracle.install.commons.bean.annotation.BeanDef;
import oracle.install.commons.bean.annotation.PropertyDef;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XmlBeanStoreWriter {
    private final XmlBeanStore store;

    XmlBeanStoreWriter(XmlBeanStore store) {
        this.store = store;
    }

    /** Writes the bean as the root of the store, in the format's namespace. */
    public void write(Object bean) throws BeanStoreException {
        Document document = store.getDocument();
        String namespace = store.getFormat() != null ? store.getFormat().getNamespaceURI() : null;
        Element root = beanElement(document, bean);
        if (namespace != null && !namespace.isEmpty()) {
            root.setAttribute("xmlns", namespace);
        }
        document.appendChild(root);
    }

    public void close() {
    }

    private Element beanElement(Document document, Object bean) throws BeanStoreException {
        BeanDef def = bean.getClass().getAnnotation(BeanDef.class);
        Element element = document.createElement(def != null ? def.value() : bean.getClass().getSimpleName());
        for (Method getter : XmlBeanStore.properties(bean.getClass())) {
            Object value;
            try {
                value = getter.invoke(bean);
            } catch (ReflectiveOperationException e) {
                throw new BeanStoreException("Unable to read " + getter, e);
            }
            if (value != null) {
                Element property = document.createElement(getter.getAnnotation(PropertyDef.class).value());
                appendValue(document, property, value);
                element.appendChild(property);
            }
        }
        return element;
    }

    private void appendValue(Document document, Element parent, Object value) throws BeanStoreException {
        if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                if (item != null) {
                    parent.appendChild(child(document, item));
                }
            }
        } else if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Element element = document.createElement(XmlBeanStore.ENTRY);
                element.setAttribute(XmlBeanStore.KEY, String.valueOf(entry.getKey()));
                if (entry.getValue() != null) {
                    if (isBean(entry.getValue())) {
                        element.appendChild(beanElement(document, entry.getValue()));
                    } else {
                        element.setTextContent(TypeTranslator.toText(entry.getValue()));
                    }
                }
                parent.appendChild(element);
            }
        } else if (isBean(value)) {
            parent.appendChild(beanElement(document, value));
        } else {
            parent.setTextContent(TypeTranslator.toText(value));
        }
    }

    private Element child(Document document, Object item) throws BeanStoreException {
        if (isBean(item)) {
            return beanElement(document, item);
        }
        Element element = document.createElement(XmlBeanStore.VALUE);
        element.setTextContent(TypeTranslator.toText(item));
        return element;
    }

    private static boolean isBean(Object value) {
        return value.getClass().isAnnotationPresent(BeanDef.class);
    }
}
