/*
 * Holds the name, path and description of one link as a mutable bean that can be copied with
 * clone.
 */
package oracle.install.commons.pilot.bean;

/**
 * A link of a tool descriptor.
 */
public class LinkSettings implements Cloneable {

    private String name;

    private String path;

    private String description;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Shallow copy from Object.clone: the copy shares the three String fields, which is harmless
     * because strings are immutable.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
