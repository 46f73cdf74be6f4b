/* Stand-in for Oracle installer commons: CommandLineArgumentHandler, which parses a command line against the
   arguments an XML file declares and builds the help from their texts. */
package oracle.install.commons.base.util.cli;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The XML: {@code <commandLineArguments tool="..." helpResourceBundle="..."><argument name="..." type="flag|value"
 * [hidden="true"] [description="..."]/>...</commandLineArguments>}. A flag is written {@code -name}, a value argument
 * {@code -name value}; words {@code NAME=value} are passed through as they are. The help text of an argument is the
 * bundle's {@code application.commandline.cmdhelp.<name>}, or its description.
 */
public class CommandLineArgumentHandler {
    private static final String DEFAULT = "";
    private static final Map<String, CommandLineArgumentHandler> handlers =
        new ConcurrentHashMap<String, CommandLineArgumentHandler>();

    private final String tool;
    private final String helpResourceBundle;
    private final Map<String, Element> arguments = new LinkedHashMap<String, Element>();
    private final Map<String, String> passed = new LinkedHashMap<String, String>();

    private CommandLineArgumentHandler(InputStream xml) throws Exception {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml).getDocumentElement();
        tool = root.getAttribute("tool");
        helpResourceBundle = root.getAttribute("helpResourceBundle");
        NodeList list = root.getElementsByTagName("argument");
        for (int i = 0; i < list.getLength(); i++) {
            Element argument = (Element) list.item(i);
            arguments.put(argument.getAttribute("name").toLowerCase(), argument);
        }
    }

    /** Registers the default arguments XML, read from the class path. */
    public static void registerSupportedCommandtArgsXML(String classpathXml) {
        try (InputStream in = CommandLineArgumentHandler.class.getResourceAsStream(classpathXml)) {
            if (in == null) {
                throw new IllegalStateException("Command line arguments XML not found: " + classpathXml);
            }
            handlers.put(DEFAULT, new CommandLineArgumentHandler(in));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("Unable to read " + classpathXml, e);
        }
    }

    /** Registers the arguments XML of a tool, read from a file. */
    public static void registerSupportedCommandtArgsXML(String toolName, String xmlFilePath) throws Exception {
        try (InputStream in = new FileInputStream(new File(xmlFilePath))) {
            handlers.put(toolName, new CommandLineArgumentHandler(in));
        }
    }

    public static CommandLineArgumentHandler getInstance() {
        return handlers.get(DEFAULT);
    }

    /** The handler of a tool, or null when none is registered. */
    public static CommandLineArgumentHandler getInstance(String toolName) {
        return toolName == null ? null : handlers.get(toolName);
    }

    /** Parses the arguments; an undeclared argument or a missing value is an IllegalArgumentException. */
    public synchronized void processCommandLineArguments(List<String> args) {
        passed.clear();
        for (int i = 0; i < args.size(); i++) {
            String arg = args.get(i);
            if (arg.startsWith("-") && arg.length() > 1) {
                Element argument = arguments.get(arg.substring(1).toLowerCase());
                if (argument == null) {
                    throw new IllegalArgumentException("Invalid argument: " + arg);
                }
                String name = argument.getAttribute("name");
                if ("value".equals(argument.getAttribute("type"))) {
                    if (i + 1 >= args.size() || args.get(i + 1).startsWith("-")) {
                        throw new IllegalArgumentException("A value is missing for the argument: " + arg);
                    }
                    passed.put(name, args.get(++i));
                } else {
                    passed.put(name, "true");
                }
            } else if (arg.indexOf('=') > 0) {
                passed.put(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            } else {
                throw new IllegalArgumentException("Invalid argument: " + arg);
            }
        }
    }

    public boolean isArgumentPassed(String name) {
        return passed.containsKey(name);
    }

    public String getArgumentValue(String name) {
        return passed.get(name);
    }

    public Map<String, String> getPassedArgumentsAsMap() {
        return new LinkedHashMap<String, String>(passed);
    }

    public void showHelp(List<String> args) {
        System.out.println(getHelp(args));
    }

    /** The usage line and one line for each argument that is not hidden. */
    public String getHelp(List<String> args) {
        ResourceBundle bundle = null;
        if (!helpResourceBundle.isEmpty()) {
            try {
                bundle = ResourceBundle.getBundle(helpResourceBundle);
            } catch (MissingResourceException e) {
                bundle = null;
            }
        }
        StringBuilder help = new StringBuilder("Usage: ").append(tool.isEmpty() ? "pilot" : tool)
            .append(" [options]").append(System.lineSeparator()).append(System.lineSeparator());
        for (Element argument : arguments.values()) {
            if ("true".equals(argument.getAttribute("hidden"))) {
                continue;
            }
            String name = argument.getAttribute("name");
            String text = argument.getAttribute("description");
            String key = "application.commandline.cmdhelp." + name;
            if (bundle != null && bundle.containsKey(key)) {
                text = bundle.getString(key);
            }
            String usage = "-" + name + ("value".equals(argument.getAttribute("type")) ? " <value>" : "");
            help.append(String.format("    %-32s %s%n", usage, text));
        }
        return help.toString();
    }
}
