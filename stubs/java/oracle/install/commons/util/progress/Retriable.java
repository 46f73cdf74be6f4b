/* Stand-in for Oracle installer commons: Retriable, what a job runs again on a retry. */
package oracle.install.commons.util.progress;

import java.util.List;

public interface Retriable<T> {
    List<T> getRetriableJobs();

    void retry() throws Exception;
}
