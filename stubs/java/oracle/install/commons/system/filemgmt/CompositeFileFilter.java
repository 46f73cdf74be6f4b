/* Stand-in for Oracle installer commons: CompositeFileFilter, accepts what all of its filters accept. */
package oracle.install.commons.system.filemgmt;

import java.io.File;
import java.io.FileFilter;

public class CompositeFileFilter implements FileFilter {
    private final FileFilter[] filters;

    public CompositeFileFilter(FileFilter... filters) {
        this.filters = filters;
    }

    @Override
    public boolean accept(File file) {
        for (FileFilter filter : filters) {
            if (filter != null && !filter.accept(file)) {
                return false;
            }
        }
        return true;
    }
}
