/* Stand-in for Oracle installer commons: PatternFilter, a file filter of glob patterns that includes or excludes. */
package oracle.install.commons.system.filemgmt;

import java.io.File;
import java.io.FileFilter;
import java.nio.file.FileSystems;
import java.nio.file.PathMatcher;
import java.util.ArrayList;
import java.util.List;

public class PatternFilter implements FileFilter {
    public enum Type {
        INCLUDE, EXCLUDE
    }

    private final Type type;
    private final List<PathMatcher> matchers = new ArrayList<PathMatcher>();

    public PatternFilter(Type type, String... patterns) {
        this.type = type;
        for (String pattern : patterns) {
            if (pattern != null && !pattern.trim().isEmpty()) {
                matchers.add(FileSystems.getDefault().getPathMatcher("glob:" + pattern.trim()));
            }
        }
    }

    /**
     * A file matches when a pattern matches its name or its path. An include filter lets folders through so that
     * their contents can be filtered in turn.
     */
    @Override
    public boolean accept(File file) {
        boolean matches = false;
        for (PathMatcher matcher : matchers) {
            if (matcher.matches(file.toPath().getFileName()) || matcher.matches(file.toPath())) {
                matches = true;
                break;
            }
        }
        if (type == Type.INCLUDE) {
            return matches || file.isDirectory();
        }
        return !matches;
    }
}
