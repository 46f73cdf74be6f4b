/*
 * Holds one application's settings and is bound to an XML "App" element through JAXB, which maps
 * the public getter/setter pairs to XML content. The type, predefined and temporary properties are
 * excluded from XML, so after unmarshalling they keep their Java defaults of null, false and
 * false. The clone method builds a new instance field by field. The copy gets its own lists and
 * map, but some referenced objects are shared with the original.
 */
package oracle.install.commons.pilot.bean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "App")
public class AppSettings implements Cloneable {
    private String name;
    private String path;
    /**
     * Each new instance starts with "1.0.1"; unmarshalling or setPluginVersion replaces it, and
     * clone overwrites this default with the source's value.
     */
    private String pluginVersion = "1.0.1";
    private String description;
    private List<String> args;
    private List<String> secretArgs;
    private ExecutionInfo executionInfo;
    private AppType type;
    private String cmdArgsXML;
    private Map<String, String> secretArgToPromptStrMap;
    private String serviceProviderClass;
    private boolean temporary;
    private boolean predefined;
    /**
     * A char field, so it holds the zero char until set, including after unmarshalling XML that
     * lacks it.
     */
    private char argStartChar;
    private List<LinkSettings> links;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPluginVersion() {
        return pluginVersion;
    }

    public void setPluginVersion(String pluginVersion) {
        this.pluginVersion = pluginVersion;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ExecutionInfo getExecutionInfo() {
        return executionInfo;
    }

    public void setExecutionInfo(ExecutionInfo executionInfo) {
        this.executionInfo = executionInfo;
    }

    public List<LinkSettings> getLinks() {
        return links;
    }

    public void setLinks(List<LinkSettings> links) {
        this.links = links;
    }

    /**
     * Excluded from XML, so a type set here is lost in a marshal and unmarshal round trip, though
     * clone still carries it over.
     */
    @XmlTransient
    public AppType getType() {
        return type;
    }

    public void setType(AppType type) {
        this.type = type;
    }

    public List<String> getArgs() {
        return args;
    }

    public void setArgs(List<String> args) {
        this.args = args;
    }

    public List<String> getSecretArgs() {
        return secretArgs;
    }

    public void setSecretArgs(List<String> secreteArgs) {
        this.secretArgs = secreteArgs;
    }

    public String getCmdArgsXML() {
        return cmdArgsXML;
    }

    public void setCmdArgsXML(String cmdArgsXML) {
        this.cmdArgsXML = cmdArgsXML;
    }

    public Map<String, String> getSecretArgToPromptStrMap() {
        return secretArgToPromptStrMap;
    }

    public void setSecretArgToPromptStrMap(Map<String, String> secretArgToPromptStrMap) {
        this.secretArgToPromptStrMap = secretArgToPromptStrMap;
    }

    public String getServiceProviderClass() {
        return serviceProviderClass;
    }

    public void setServiceProviderClass(String serviceProviderClass) {
        this.serviceProviderClass = serviceProviderClass;
    }

    @XmlTransient
    public boolean isPredefined() {
        return predefined;
    }

    public void setPredefined(boolean predefined) {
        this.predefined = predefined;
    }

    @XmlTransient
    public boolean isTemporary() {
        return temporary;
    }

    public void setTemporary(boolean temporary) {
        this.temporary = temporary;
    }

    public char getArgStartChar() {
        return argStartChar;
    }

    public void setArgStartChar(char argStartChar) {
        this.argStartChar = argStartChar;
    }

    /**
     * Builds the copy with new instead of super.clone(), so only the fields copied explicitly
     * below reach the copy; a field added later must also be added here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {

        AppSettings appSettings = new AppSettings();
        appSettings.setName(getName());
        appSettings.setPath(getPath());
        appSettings.setPluginVersion(getPluginVersion());
        appSettings.setDescription(getDescription());
        // The ExecutionInfo reference is assigned, not copied, so the original and the clone share
        // one object and changes made through either show in both.
        appSettings.setExecutionInfo(getExecutionInfo());

        // A null list stays null in the copy; a non-null list becomes a new ArrayList of the same
        // strings, so adding or removing args on the copy leaves the original's list unchanged.
        if (getArgs() != null) {
            List<String> args = new ArrayList<String>();
            args.addAll(getArgs());
            appSettings.setArgs(args);
        }

        if (getSecretArgs() != null) {
            List<String> args = new ArrayList<String>();
            args.addAll(getSecretArgs());
            appSettings.setSecretArgs(args);
        }

        // Each link is replaced by the object its own clone() returns, kept in the same order; a
        // list of two links yields a new list of two cloned links.
        if (getLinks() != null) {
            List<LinkSettings> links = new ArrayList<LinkSettings>();
            for(LinkSettings link : getLinks()) {
                LinkSettings newLink = (LinkSettings)link.clone();
                links.add(newLink);
            }
            appSettings.setLinks(links);
        }

        // Type, cmdArgsXML and serviceProviderClass are copied by reference.
        appSettings.setType(getType());
        appSettings.setCmdArgsXML(getCmdArgsXML());
        // Entries go into a LinkedHashMap, so the copy iterates in the source map's order and can
        // be changed without touching the source.
        if (getSecretArgToPromptStrMap() != null) {
            Map<String, String> secretArgToPromptStrMap = new LinkedHashMap<String, String>();
            for (Map.Entry<String, String> entry : getSecretArgToPromptStrMap().entrySet()) {
                secretArgToPromptStrMap.put(entry.getKey(), entry.getValue());
            }
            appSettings.setSecretArgToPromptStrMap(secretArgToPromptStrMap);
        }
        appSettings.setServiceProviderClass(getServiceProviderClass());
        appSettings.setTemporary(isTemporary());
        appSettings.setPredefined(isPredefined());
        appSettings.setArgStartChar(getArgStartChar());

        return appSettings;
    }
}
