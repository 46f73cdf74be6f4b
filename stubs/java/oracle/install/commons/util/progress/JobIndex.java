/* Stand-in for Oracle installer commons: JobIndex, the position of a job in a job tree ("1", "1.2", ...). */
package oracle.install.commons.util.progress;

import java.util.Arrays;

public final class JobIndex {
    private final int[] path;

    /** The first top-level index. */
    public JobIndex() {
        this(new int[] {1});
    }

    private JobIndex(int[] path) {
        this.path = path;
    }

    /** The index after the given one, at the same depth. */
    public static JobIndex nextJobIndex(JobIndex index) {
        int[] path = Arrays.copyOf(index.path, index.path.length);
        path[path.length - 1]++;
        return new JobIndex(path);
    }

    /** The n-th (1-based) child of the parent index. */
    public static JobIndex newSubJobIndex(JobIndex parent, int n) {
        int[] path = Arrays.copyOf(parent.path, parent.path.length + 1);
        path[path.length - 1] = n;
        return new JobIndex(path);
    }

    /** 0 at the top level. */
    public int getDepth() {
        return path.length - 1;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (int part : path) {
            text.append(text.length() > 0 ? "." : "").append(part);
        }
        return text.toString();
    }
}
