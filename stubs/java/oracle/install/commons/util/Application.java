/* Stand-in for Oracle installer commons: Application, the application singleton. It reads the application's
   configuration XML at start-up (default resource bundle, log handlers, properties), hands out resource bundles,
   collects the exit status and ends the program at shutdown. */
package oracle.install.commons.util;

import java.io.InputStream;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Application {
    private static final Logger logger = Logger.getLogger(Application.class.getName());
    private static Application instance;
    private static CommonExitStatus exitStatus = CommonExitStatus.SUCCESS;

    private final EventSupport<ApplicationEvent> eventSupport = new EventSupport<ApplicationEvent>();
    private final Map<String, Resource> resources = new ConcurrentHashMap<String, Resource>();
    private final Properties properties = new Properties();
    private String defaultResourceBundle;
    private UIType uiType = UIType.GRAPHICAL;
    private ProgressReportType progressReportType = ProgressReportType.DEFAULT;

    /** The exit status of the program, from the best to the worst. */
    public enum CommonExitStatus {
        SUCCESS(0), FAILURE(1), INVALID_USER_INPUT(2);

        private final int intValue;

        CommonExitStatus(int intValue) {
            this.intValue = intValue;
        }

        public int getIntValue() {
            return intValue;
        }
    }

    protected Application() {
    }

    public static synchronized Application getInstance() {
        if (instance == null) {
            instance = new Application();
        }
        return instance;
    }

    /** Keeps the worst exit status reported so far. */
    public static synchronized void addExitStatus(CommonExitStatus status) {
        if (status.ordinal() > exitStatus.ordinal()) {
            exitStatus = status;
        }
    }

    /** A transient busy message: logged here. */
    public static void showStatus(String message) {
        logger.log(Level.INFO, message);
    }

    public static void hideStatus() {
    }

    /**
     * Reads the configuration XML from the class path: the {@code defaultResourceBundle} attribute, each
     * {@code <logHandler class="..." level="..."/>}, which replaces the root logger's handlers, and each
     * {@code <property name="..." value="..."/>}.
     */
    public void startup(String configResourcePath) throws Exception {
        InputStream in = Application.class.getResourceAsStream(configResourcePath);
        if (in == null) {
            throw new IllegalArgumentException("Application configuration not found: " + configResourcePath);
        }
        Document document;
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        } finally {
            in.close();
        }
        Element root = document.getDocumentElement();
        if (!root.getAttribute("defaultResourceBundle").isEmpty()) {
            defaultResourceBundle = root.getAttribute("defaultResourceBundle");
        }
        NodeList props = root.getElementsByTagName("property");
        for (int i = 0; i < props.getLength(); i++) {
            Element prop = (Element) props.item(i);
            properties.setProperty(prop.getAttribute("name"), prop.getAttribute("value"));
        }
        NodeList handlers = root.getElementsByTagName("logHandler");
        if (handlers.getLength() > 0) {
            Logger rootLogger = Logger.getLogger("");
            for (Handler handler : rootLogger.getHandlers()) {
                rootLogger.removeHandler(handler);
            }
            for (int i = 0; i < handlers.getLength(); i++) {
                Element element = (Element) handlers.item(i);
                Handler handler = (Handler) Class.forName(element.getAttribute("class"))
                    .getDeclaredConstructor().newInstance();
                if (!element.getAttribute("level").isEmpty()) {
                    handler.setLevel(Level.parse(element.getAttribute("level")));
                    rootLogger.setLevel(handler.getLevel());
                }
                rootLogger.addHandler(handler);
            }
        }
    }

    /** Tells the listeners that the application ends, then ends it with the collected exit status. */
    public void shutdown() {
        eventSupport.fireEvent(new ApplicationEvent(this, ApplicationEvent.Type.SHUTDOWN));
        for (Handler handler : Logger.getLogger("").getHandlers()) {
            handler.flush();
        }
        System.exit(exitStatus.getIntValue());
    }

    public void addApplicationListener(ApplicationListener listener) {
        eventSupport.addEventListener(listener);
    }

    /** The bundle whose class or base name is given. */
    public Resource getResource(String bundleBaseName) {
        return resources.computeIfAbsent(bundleBaseName,
            name -> new Resource(ResourceBundle.getBundle(name, Locale.getDefault())));
    }

    public Resource getDefaultResource() {
        if (defaultResourceBundle == null) {
            return new Resource(null);
        }
        return getResource(defaultResourceBundle);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = properties.getProperty(key, System.getProperty(key));
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public void setUIType(UIType uiType) {
        this.uiType = uiType;
    }

    public UIType getUIType() {
        return uiType;
    }

    public void setProgressReportType(ProgressReportType progressReportType) {
        this.progressReportType = progressReportType;
    }

    public ProgressReportType getProgressReportType() {
        return progressReportType;
    }
}
