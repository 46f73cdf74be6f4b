package oracle.install.commons.pilot.javafx.view;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.scene.Node;
import javafx.scene.control.TreeItem;

import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.JobType;
import oracle.install.commons.pilot.javafx.util.PilotTreeItemType;
import oracle.install.commons.pilot.job.JobBuilder;

/**
 * <p>
 * PilotTreeItemPaneProvider creates the pane displaying each type of
 * PilotTreeItem, and writes the edits done in the plugin tree back into the
 * plugin's JobContext.
 * </p>
 */
public class PilotTreeItemPaneProvider {
    private static final Logger logger = Logger.getLogger(PilotTreeItemPaneProvider.class.getName());

    private PilotTreeItemPaneProvider() {
    }

    /**
     * Creates the pane displaying the given tree item.
     *
     * @param pilotTreeItem tree item to be displayed.
     * @return a new pane for the item, or null if its type has no pane or its
     *         value does not fit its type.
     */
    @SuppressWarnings("unchecked")
    static Node getPane(PilotTreeItem<?> pilotTreeItem) {
        if (pilotTreeItem == null) {
            return null;
        }
        PilotTreeItemType itemType = pilotTreeItem.getItemType();
        Object itemValue = pilotTreeItem.getItemValue();

        switch (itemType) {
            case PLUGIN_ROOT:
            case JOB_LIST_WRAPPER:
            case GLOBAL_VAR_WRAPPER:
                if (!(itemValue instanceof JobContext)) {
                    logger.log(Level.WARNING, "Tree item " + itemType + " does not hold a JobContext: " + itemValue);
                    return null;
                }
                break;
            case JOB_SETTING:
            case REVERT_JOB_SETTINGS:
            case JOB_ARGS:
            case JOB_SECURE_ARGS:
            case JOB_ARG_PROPERTIES:
            case JOB_ENV_VARS:
            case JOB_EXECUITON_INFO:
                if (!(itemValue instanceof JobSettings)) {
                    logger.log(Level.WARNING, "Tree item " + itemType + " does not hold a JobSettings: " + itemValue);
                    return null;
                }
                break;
            default:
                return null;
        }

        switch (itemType) {
            case PLUGIN_ROOT:
                return new PluginRootPane((PilotTreeItem<JobContext>) pilotTreeItem);
            case JOB_LIST_WRAPPER:
                return new PluginOverViewPane((PilotTreeItem<JobContext>) pilotTreeItem);
            case GLOBAL_VAR_WRAPPER:
                return new GlobalVarUI((PilotTreeItem<JobContext>) pilotTreeItem);
            case JOB_SETTING:
            case REVERT_JOB_SETTINGS:
                return new JobDetailsPane((PilotTreeItem<JobSettings>) pilotTreeItem);
            case JOB_ARGS:
                return new JobArgumentsUI((PilotTreeItem<JobSettings>) pilotTreeItem);
            case JOB_SECURE_ARGS:
                return new JobSecureArgumentsUI((PilotTreeItem<JobSettings>) pilotTreeItem);
            case JOB_ARG_PROPERTIES:
                return new JobPropertiesUI((PilotTreeItem<JobSettings>) pilotTreeItem);
            case JOB_ENV_VARS:
                return new JobEnvVarsUI((PilotTreeItem<JobSettings>) pilotTreeItem);
            case JOB_EXECUITON_INFO:
                return new JobExecutionInfoUI((PilotTreeItem<JobSettings>) pilotTreeItem);
            default:
                return null;
        }
    }

    /**
     * Writes the edits done in the plugin tree back into its JobContext:
     * <ol>
     * <li>each pane created so far copies its edits into the model object of
     * its item (a node before its children);</li>
     * <li>the jobs of the plugin, the child jobs of the composite jobs and the
     * revert jobs are set from the tree, in its order;</li>
     * <li>the variables of each job are stamped with the job's current id.</li>
     * </ol>
     *
     * @param root root item of the plugin tree.
     */
    public static void processTreeItemNode(TreeItem<PilotTreeItem> root) {
        if (root == null) {
            logger.log(Level.WARNING, "No tree to process");
            return;
        }
        processPaneInputs(root);
        updateStructure(root);
    }

    /**
     * Lets the pane of the item, if it was created, and then those of its
     * children copy their edits into the model. The pane of a job may change
     * the children of its item (when the job type changes), so the children
     * are read after it and iterated over a copy.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static void processPaneInputs(TreeItem<PilotTreeItem> treeItem) {
        PilotTreeItem pilotTreeItem = treeItem.getValue();
        if (pilotTreeItem != null && pilotTreeItem.isPaneCreated()) {
            Node pane = pilotTreeItem.getPane();
            if (pane instanceof PilotTreeItemDisplayInterface) {
                ((PilotTreeItemDisplayInterface) pane).processInput((TreeItem) treeItem);
            }
        }

        List<TreeItem<PilotTreeItem>> children = new ArrayList<TreeItem<PilotTreeItem>>(treeItem.getChildren());
        for (TreeItem<PilotTreeItem> child : children) {
            processPaneInputs(child);
        }
    }

    /**
     * Sets the list of jobs of each JobContext from the children of its jobs
     * wrapper item, and updates each of these jobs from its own item.
     */
    private static void updateStructure(TreeItem<PilotTreeItem> treeItem) {
        PilotTreeItem<?> pilotTreeItem = treeItem.getValue();
        if (pilotTreeItem != null && pilotTreeItem.getItemType() == PilotTreeItemType.JOB_LIST_WRAPPER) {
            if (pilotTreeItem.getItemValue() instanceof JobContext) {
                JobContext jobContext = (JobContext) pilotTreeItem.getItemValue();
                List<TreeItem<PilotTreeItem>> jobItems = getChildItems(treeItem, PilotTreeItemType.JOB_SETTING);
                jobContext.setJobs(getJobs(jobItems));
                for (TreeItem<PilotTreeItem> jobItem : jobItems) {
                    updateJob(jobItem);
                }
            } else {
                logger.log(Level.WARNING, "Jobs tree item does not hold a JobContext, skipping it");
            }
            return;
        }

        for (TreeItem<PilotTreeItem> child : treeItem.getChildren()) {
            updateStructure(child);
        }
    }

    /**
     * Updates the job of the given item from the tree: its child jobs, its
     * revert job and the job id of its variables; then does the same for the
     * child and revert jobs.
     */
    private static void updateJob(TreeItem<PilotTreeItem> jobItem) {
        JobSettings job = getJob(jobItem);
        if (job == null) {
            return;
        }

        JobBuilder.updateJobId(job.getId(), job);

        List<TreeItem<PilotTreeItem>> childJobItems = getChildItems(jobItem, PilotTreeItemType.JOB_SETTING);
        if (job.getType() == JobType.COMPOSITE_JOB || !childJobItems.isEmpty()) {
            job.setChildJobs(getJobs(childJobItems));
        } else {
            job.setChildJobs(null);
        }
        for (TreeItem<PilotTreeItem> childJobItem : childJobItems) {
            updateJob(childJobItem);
        }

        List<TreeItem<PilotTreeItem>> revertJobItems = getChildItems(jobItem, PilotTreeItemType.REVERT_JOB_SETTINGS);
        JobSettings revertJob = revertJobItems.isEmpty() ? null : getJob(revertJobItems.get(0));
        if (revertJob != null) {
            job.setRevertJob(revertJob);
            job.setRevertible(true);
            updateJob(revertJobItems.get(0));
        } else if (job.getRevertJob() == null) {
            job.setRevertible(false);
        } else {
            /*
             * The tree does not show the revert job of a composite job that
             * has child jobs; deleting a revert job item clears it from the
             * job, so a revert job missing from the tree is kept.
             */
            JobBuilder.updateJobId(job.getRevertJob().getId(), job.getRevertJob());
        }
    }

    /**
     * @return the children of the item that have the given type, in order.
     */
    private static List<TreeItem<PilotTreeItem>> getChildItems(TreeItem<PilotTreeItem> treeItem, PilotTreeItemType itemType) {
        List<TreeItem<PilotTreeItem>> childItems = new ArrayList<TreeItem<PilotTreeItem>>();
        for (TreeItem<PilotTreeItem> child : treeItem.getChildren()) {
            if (child != null && child.getValue() != null && child.getValue().getItemType() == itemType) {
                childItems.add(child);
            }
        }
        return childItems;
    }

    /**
     * @return the jobs of the given items, in order.
     */
    private static List<JobSettings> getJobs(List<TreeItem<PilotTreeItem>> jobItems) {
        List<JobSettings> jobs = new ArrayList<JobSettings>();
        for (TreeItem<PilotTreeItem> jobItem : jobItems) {
            JobSettings job = getJob(jobItem);
            if (job != null) {
                jobs.add(job);
            }
        }
        return jobs;
    }

    /**
     * @return the job held by the item, or null if it holds none.
     */
    private static JobSettings getJob(TreeItem<PilotTreeItem> jobItem) {
        Object value = jobItem.getValue() != null ? jobItem.getValue().getItemValue() : null;
        if (value instanceof JobSettings) {
            return (JobSettings) value;
        }
        logger.log(Level.WARNING, "Job tree item does not hold a JobSettings: " + value);
        return null;
    }
}
