/* Stand-in for Oracle installer commons: XmlBeanStore, a bean tree held as XML. A bean is an element named by its
   @BeanDef, each property an element named by its @PropertyDef; a list property holds repeated children (beans, or
   <value> elements), a map property <entry key="..."> children; simple values are text. */
package oracle.install.commons.bean.xml;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import oracle.install.commons.bean.BeanStoreException;
import oracle.install.commons.bean.annotation.PropertyDef;

import org.w3c.dom.Document;

public class XmlBeanStore {
    static final String VALUE = "value";
    static final String ENTRY = "entry";
    static final String KEY = "key";

    private XmlBeanStoreFormat format;
    private Document document;

    public XmlBeanStore(XmlBeanStoreFormat format) throws BeanStoreException {
        this.format = format;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            this.document = factory.newDocumentBuilder().newDocument();
        } catch (Exception e) {
            throw new BeanStoreException("Unable to create the bean store", e);
        }
    }

    public void setFormat(XmlBeanStoreFormat format) {
        this.format = format;
    }

    XmlBeanStoreFormat getFormat() {
        return format;
    }

    Document getDocument() {
        return document;
    }

    public XmlBeanStoreWriter newBeanStoreWriter() {
        return new XmlBeanStoreWriter(this);
    }

    public XmlBeanStoreReader newBeanStoreReader() {
        return new XmlBeanStoreReader(this);
    }

    /** Reads the store's XML. */
    public void load(InputStream in) throws BeanStoreException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            document = factory.newDocumentBuilder().parse(in);
        } catch (Exception e) {
            throw new BeanStoreException("Unable to read the bean store", e);
        }
    }

    /** Writes the store's XML through the format's raw-to-external transformer. */
    public void save(OutputStream out) throws BeanStoreException {
        try {
            TransformerFactory factory = TransformerFactory.newInstance();
            Transformer transformer = format != null && format.getRaw2extTransformer() != null
                ? factory.newTransformer(new StreamSource(format.getRaw2extTransformer().toString()))
                : factory.newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(new DOMSource(document), new StreamResult(out));
        } catch (Exception e) {
            throw new BeanStoreException("Unable to save the bean store", e);
        } finally {
            try {
                out.close();
            } catch (Exception e) {
                // nothing to do
            }
        }
    }

    public void close() {
        document = null;
    }

    /** The getters that carry a non-secure @PropertyDef, in the order of the class's fields. */
    static List<Method> properties(Class<?> type) {
        List<Method> getters = new ArrayList<Method>();
        for (Method method : type.getMethods()) {
            PropertyDef def = method.getAnnotation(PropertyDef.class);
            if (def != null && !def.secure() && method.getParameterCount() == 0) {
                getters.add(method);
            }
        }
        final List<String> fields = new ArrayList<String>();
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                fields.add(field.getName().toLowerCase());
            }
        }
        getters.sort(Comparator.comparingInt(getter -> {
            int index = fields.indexOf(propertyName(getter).toLowerCase());
            return index < 0 ? Integer.MAX_VALUE : index;
        }));
        return getters;
    }

    static String propertyName(Method getter) {
        String name = getter.getName();
        return name.startsWith("is") ? name.substring(2) : name.substring(3);
    }
}
