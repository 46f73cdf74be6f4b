/* Stand-in for Oracle installer commons: Revertible, what undoes a job's changes. */
package oracle.install.commons.util.progress;

public interface Revertible {
    boolean revert() throws Exception;
}
