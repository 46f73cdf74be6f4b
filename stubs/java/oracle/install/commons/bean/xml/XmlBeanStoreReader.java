/* Stand-in for Oracle installer commons: XmlBeanStoreReader, which builds a bean tree from an XmlBeanStore, the
   reverse of XmlBeanStoreWriter. */
package oracle.install.commons.bean.xml;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.install.commons.bean.BeanStoreException;
import oracle.install.commons.bean.TypeTranslator;
import oracle.install.commons.bean.annotation.BeanDef;
import oracle.install.commons.bean.annotation.PropertyDef;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlBeanStoreReader {
    private final XmlBeanStore store;

    XmlBeanStoreReader(XmlBeanStore store) {
        this.store = store;
    }

    /** Builds the root bean; its element must be named by the type's @BeanDef. */
    public <T> T read(Class<T> type) throws BeanStoreException {
        Element root = store.getDocument().getDocumentElement();
        if (root == null || !name(root).equals(elementName(type))) {
            throw new BeanStoreException("The root element is not " + elementName(type));
        }
        return type.cast(bean(root, type));
    }

    private static String elementName(Class<?> type) {
        BeanDef def = type.getAnnotation(BeanDef.class);
        return def != null ? def.value() : type.getSimpleName();
    }

    private static String name(Node node) {
        return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    }

    private static List<Element> children(Element element) {
        List<Element> children = new ArrayList<Element>();
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                children.add((Element) node);
            }
        }
        return children;
    }

    private Object bean(Element element, Class<?> type) throws BeanStoreException {
        Object bean;
        try {
            bean = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new BeanStoreException("Unable to create " + type.getName(), e);
        }
        Map<String, Element> values = new HashMap<String, Element>();
        for (Element child : children(element)) {
            values.put(name(child), child);
        }
        for (Method getter : XmlBeanStore.properties(type)) {
            Element property = values.get(getter.getAnnotation(PropertyDef.class).value());
            if (property == null) {
                continue;
            }
            Method setter = setter(type, getter);
            if (setter == null) {
                continue;
            }
            try {
                setter.invoke(bean, value(property, setter.getParameterTypes()[0], setter.getGenericParameterTypes()[0]));
            } catch (ReflectiveOperationException e) {
                throw new BeanStoreException("Unable to set " + setter, e);
            }
        }
        return bean;
    }

    private static Method setter(Class<?> type, Method getter) {
        String name = "set" + XmlBeanStore.propertyName(getter);
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == 1
                && method.getParameterTypes()[0].isAssignableFrom(getter.getReturnType())) {
                return method;
            }
        }
        return null;
    }

    private Object value(Element element, Class<?> type, Type genericType) throws BeanStoreException {
        if (Collection.class.isAssignableFrom(type)) {
            Collection<Object> collection = Set.class.isAssignableFrom(type) ? new HashSet<Object>()
                : new ArrayList<Object>();
            Class<?> itemType = argument(genericType, 0);
            for (Element child : children(element)) {
                collection.add(item(child, itemType));
            }
            return collection;
        } else if (Map.class.isAssignableFrom(type)) {
            Map<Object, Object> map = new LinkedHashMap<Object, Object>();
            Class<?> keyType = argument(genericType, 0);
            Class<?> valueType = argument(genericType, 1);
            for (Element entry : children(element)) {
                List<Element> content = children(entry);
                Object value = content.isEmpty() ? TypeTranslator.translate(entry.getTextContent(), valueType)
                    : bean(content.get(0), valueType);
                map.put(TypeTranslator.translate(entry.getAttribute(XmlBeanStore.KEY), keyType), value);
            }
            return map;
        } else if (type.isAnnotationPresent(BeanDef.class)) {
            List<Element> content = children(element);
            return content.isEmpty() ? null : bean(content.get(0), type);
        }
        return TypeTranslator.translate(element.getTextContent(), type);
    }

    private Object item(Element element, Class<?> type) throws BeanStoreException {
        return type.isAnnotationPresent(BeanDef.class) ? bean(element, type)
            : TypeTranslator.translate(element.getTextContent(), type);
    }

    private static Class<?> argument(Type genericType, int index) {
        if (genericType instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) genericType).getActualTypeArguments()[index];
            if (argument instanceof Class) {
                return (Class<?>) argument;
            }
        }
        return String.class;
    }
}
