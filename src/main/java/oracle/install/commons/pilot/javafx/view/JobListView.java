/*
 * Lists JobSettings in a ListView, where each cell shows the job id, and lets callers replace,
 * add, remove or reorder entries. Reordering first finds the job by identity through indexOf, then
 * removes it and reinserts it one position away, so list listeners see a removal followed by an
 * addition.
 */
package oracle.install.commons.pilot.javafx.view;

import java.util.List;

import javafx.collections.ObservableList;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.util.Callback;

import oracle.install.commons.pilot.bean.JobSettings;

public class JobListView  extends ListView<JobSettings> {

    /**
     * canEdit only sets the ListView's editable flag, and the cell factory below has no edit
     * support.
     */
    public JobListView(boolean canEdit) {
        setEditable(canEdit);
        initialize();
        initializeCell();
    }

    private void initializeCell() {
        setCellFactory(new Callback<ListView<JobSettings>, ListCell<JobSettings>>() {

            @Override
            public ListCell<JobSettings> call(ListView<JobSettings> param) {
                ListCell<JobSettings> cell = new ListCell<JobSettings>() {
                    @Override
                    protected void updateItem(JobSettings item, boolean empty) {
                        super.updateItem(item, empty);
                        // Empty cells clear their text so a reused cell does not keep an earlier
                        // job's id. A non-empty cell holding null keeps its text unchanged.
                        if (empty) {
                            setText(null);
                        } else {
                            if (item != null) {
                                setText(item.getId());
                            }
                        }
                    }
                };
                return cell;
            }
        });
    }

    public void initialize() {
        localize();
    }

    /**
     * Replaces the whole contents in a single change.
     */
    public void setJobList(List<JobSettings> jobList) {
        getItems().setAll(jobList);
    }

    public void addJob(JobSettings jobSettings) {
        if (jobSettings != null && getItems() != null) {
            getItems().add(jobSettings);
        }
    }

    public void deleteJob(JobSettings jobSettings) {
        if (jobSettings != null && getItems() != null) {
            // remove matches by equals, while the move methods match by identity through indexOf.
            getItems().remove(jobSettings);
        }
    }

    /**
     * Example: with items [A, B, C], moving C finds index 2, removes it and inserts it at 1,
     * giving [A, C, B]. The first item, or a job not found (index -1), is left as is.
     */
    public void moveJobUp(JobSettings jobSettings) {
        if (jobSettings != null && getItems() != null) {
            ObservableList<JobSettings> items = getItems();
            int jobIndex = indexOf(items, jobSettings);
            if (jobIndex > 0) {
                items.remove(jobIndex);
                items.add(jobIndex - 1, jobSettings);
            }
        }
    }

    public void moveJobDown(JobSettings jobSettings) {
        if (jobSettings != null && getItems() != null) {
            ObservableList<JobSettings> items = getItems();
            int jobIndex = indexOf(items, jobSettings);
            // The last item and jobs that are not found (index -1) are left in place.
            if (jobIndex >= 0 && jobIndex < items.size() - 1) {
                items.remove(jobIndex);
                items.add(jobIndex + 1, jobSettings);
            }
        }
    }


    private void localize() {
    }

    /**
     * Compares with == rather than equals, so a distinct but equal JobSettings yields -1. A null
     * or empty list also yields -1.
     */
    public int indexOf(ObservableList<JobSettings> items, JobSettings jobSettings) {
        int jobIndex = -1;
        if (items != null && ! items.isEmpty() && jobSettings != null) {
            int cont = 0;
            for (JobSettings job: items) {
                if (job == jobSettings) {
                    jobIndex = cont;
                    break;
                }
                cont++;
            }
        }
        return jobIndex;
    }
}
