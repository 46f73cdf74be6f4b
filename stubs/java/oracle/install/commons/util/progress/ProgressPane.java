/* Stand-in for Oracle installer commons: ProgressPane, a Swing panel showing the progress of composite jobs. */
package oracle.install.commons.util.progress;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import oracle.install.commons.swing.SwingUtils;
import oracle.install.commons.util.StatusMessage;

/**
 * Shows the tree of the composite jobs with each job's status, an overall progress bar and a log. With
 * setEnableListnerBasedControlOptions(true) it also offers Retry, Skip, Revert and Revert All for the selected job
 * (or else the failed one, or else the last one that ran); a click fires the property change
 * "ProgressPane.retryOptionSelected", "ProgressPane.skipOptionSelected", "ProgressPane.revertOptionSelected" or
 * "ProgressPane.revertAllOptionSelected" with the job concerned as new value, for the listeners to act on. The view
 * follows the jobs' "Job.status" and "Job.progress" changes, always updated on the event dispatch thread.
 */
public class ProgressPane extends JPanel {
    private static final long serialVersionUID = 1L;

    private static final String RETRY = "ProgressPane.retryOptionSelected";
    private static final String SKIP = "ProgressPane.skipOptionSelected";
    private static final String REVERT = "ProgressPane.revertOptionSelected";
    private static final String REVERT_ALL = "ProgressPane.revertAllOptionSelected";
    private static final Color FAILED_COLOR = new Color(0xB0, 0x00, 0x20);
    private static final Color SUCCEEDED_COLOR = new Color(0x00, 0x70, 0x20);

    private final DefaultMutableTreeNode root = new DefaultMutableTreeNode();
    private final DefaultTreeModel treeModel = new DefaultTreeModel(root);
    private final JTree tree = new JTree(treeModel);
    private final JLabel currentLabel = new JLabel(" ");
    private final JProgressBar progressBar = new JProgressBar(0, 100);
    private final JTextArea logArea = new JTextArea(8, 60);
    private final JPanel controlPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    private final JButton btnRetry = new JButton();
    private final JButton btnSkip = new JButton();
    private final JButton btnRevert = new JButton();
    private final JButton btnRevertAll = new JButton();
    private final Map<Job, DefaultMutableTreeNode> nodes = new IdentityHashMap<Job, DefaultMutableTreeNode>();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    private CompositeJob[] compositeJobs = new CompositeJob[0];
    private boolean controlOptionsEnabled;

    private final PropertyChangeListener jobListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(final PropertyChangeEvent evt) {
            if (evt.getSource() instanceof Job) {
                onEdt(new Runnable() {
                    @Override
                    public void run() {
                        jobChanged((Job) evt.getSource(), evt.getPropertyName(), evt.getNewValue());
                    }
                });
            }
        }
    };

    public ProgressPane() {
        super(new BorderLayout(5, 5));
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        progressBar.setStringPainted(true);
        JPanel top = new JPanel(new BorderLayout(5, 5));
        top.add(currentLabel, BorderLayout.NORTH);
        top.add(progressBar, BorderLayout.CENTER);

        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.setCellRenderer(new JobRenderer());
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.addTreeSelectionListener(new TreeSelectionListener() {
            @Override
            public void valueChanged(TreeSelectionEvent e) {
                updateControls();
            }
        });
        tree.setName("ProgressPane.tree");
        logArea.setEditable(false);
        logArea.setLineWrap(true);
        logArea.setWrapStyleWord(true);
        logArea.setName("ProgressPane.log");
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(tree), new JScrollPane(logArea));
        split.setResizeWeight(0.6);
        split.setBorder(null);

        SwingUtils.setText(btnRetry, "&Retry");
        SwingUtils.setText(btnSkip, "&Skip");
        SwingUtils.setText(btnRevert, "Re&vert");
        SwingUtils.setText(btnRevertAll, "Revert &All");
        addOption(btnRetry, RETRY, false);
        addOption(btnSkip, SKIP, false);
        addOption(btnRevert, REVERT, false);
        addOption(btnRevertAll, REVERT_ALL, true);
        controlPanel.setVisible(false);

        add(top, BorderLayout.NORTH);
        add(split, BorderLayout.CENTER);
        add(controlPanel, BorderLayout.SOUTH);
        updateControls();
    }

    /** Shows these composite jobs (replacing those shown before) and follows their changes. */
    public void setCompositeJobs(final CompositeJob... jobs) {
        onEdt(new Runnable() {
            @Override
            public void run() {
                compositeJobs = jobs != null ? jobs.clone() : new CompositeJob[0];
                rebuild();
            }
        });
    }

    /**
     * Appends a line to the log: the message, formatted with MessageFormat when arguments are given, after the
     * time and the level. It may be called from any thread.
     */
    public void log(Level level, String message, Object... args) {
        String text = message != null ? message : "";
        if (args != null && args.length > 0) {
            try {
                text = MessageFormat.format(text, args);
            } catch (IllegalArgumentException e) {
                // not a valid pattern: keep the text as it is
            }
        }
        final String line;
        synchronized (timeFormat) {
            line = timeFormat.format(new Date()) + " " + (level != null ? level.getName() : Level.INFO.getName())
                + ": " + text + "\n";
        }
        onEdt(new Runnable() {
            @Override
            public void run() {
                Document document = logArea.getDocument();
                try {
                    document.insertString(document.getLength(), line, null);
                } catch (BadLocationException e) {
                    logArea.append(line);
                }
                logArea.setCaretPosition(document.getLength());
            }
        });
    }

    /** Shows (true) or hides the Retry, Skip, Revert and Revert All buttons. */
    public void setEnableListnerBasedControlOptions(final boolean enabled) {
        onEdt(new Runnable() {
            @Override
            public void run() {
                controlOptionsEnabled = enabled;
                controlPanel.setVisible(enabled);
                updateControls();
                revalidate();
            }
        });
    }

    private void addOption(JButton button, final String property, final boolean all) {
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Job job = concernedJob();
                if (job == null && all && compositeJobs.length > 0) {
                    job = compositeJobs[0];
                }
                if (job != null) {
                    firePropertyChange(property, null, job);
                }
                updateControls();
            }
        });
        controlPanel.add(button);
    }

    private void rebuild() {
        for (Job job : nodes.keySet()) {
            job.removePropertyChangeListener(Job.STATUS_PROPERTY, jobListener);
            job.removePropertyChangeListener(Job.PROGRESS_PROPERTY, jobListener);
        }
        nodes.clear();
        root.removeAllChildren();
        for (CompositeJob job : compositeJobs) {
            if (job != null) {
                root.add(buildNode(job));
            }
        }
        treeModel.reload();
        for (int row = 0; row < tree.getRowCount(); row++) {
            tree.expandRow(row);
        }
        updateOverall();
        updateControls();
    }

    private DefaultMutableTreeNode buildNode(Job job) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(job);
        if (nodes.put(job, node) == null) {
            job.addPropertyChangeListener(Job.STATUS_PROPERTY, jobListener);
            job.addPropertyChangeListener(Job.PROGRESS_PROPERTY, jobListener);
        }
        if (job instanceof CompositeJob) {
            for (Job child : ((CompositeJob) job).getJobs()) {
                if (child != null && !nodes.containsKey(child)) {
                    node.add(buildNode(child));
                }
            }
        }
        return node;
    }

    private void jobChanged(Job job, String property, Object newValue) {
        DefaultMutableTreeNode node = nodes.get(job);
        if (node == null) {
            return;
        }
        if (job instanceof CompositeJob && !sameChildren(node, ((CompositeJob) job).getJobs())) {
            rebuild();
        } else {
            treeModel.nodeChanged(node);
        }
        if (Job.STATUS_PROPERTY.equals(property) && newValue instanceof Status && node.isLeaf()) {
            logStatus(job, (Status) newValue);
        }
        updateOverall();
        updateControls();
    }

    /** Logs a job's new status, with its error messages when it failed. */
    private void logStatus(Job job, Status status) {
        boolean failed = isFailed(status);
        log(failed ? Level.SEVERE : Level.INFO, name(job) + ": " + label(status));
        if (failed) {
            for (StatusMessage message : job.getErrorMessages()) {
                if (message != null && message.getMessage() != null) {
                    log(Level.SEVERE, "    " + message.getMessage());
                }
            }
        }
    }

    private static boolean sameChildren(DefaultMutableTreeNode node, List<Job> jobs) {
        if (node.getChildCount() != jobs.size()) {
            return false;
        }
        for (int i = 0; i < jobs.size(); i++) {
            if (((DefaultMutableTreeNode) node.getChildAt(i)).getUserObject() != jobs.get(i)) {
                return false;
            }
        }
        return true;
    }

    private void updateOverall() {
        List<Job> shown = new ArrayList<Job>();
        List<String> states = new ArrayList<String>();
        for (CompositeJob job : compositeJobs) {
            if (job != null) {
                shown.add(job);
                states.add(name(job) + " - " + label(job.getStatus()));
            }
        }
        progressBar.setValue(Math.round(CompositeJob.progressOf(shown)));
        Job running = null;
        for (Job job : leaves()) {
            if (job.getStatus() == Status.INPROGRESS || job.getStatus() == Status.REVERT_INPROGRESS) {
                running = job;
                break;
            }
        }
        String text = running != null ? label(running.getStatus()) + ": " + name(running) : String.join(", ", states);
        currentLabel.setText(text.isEmpty() ? " " : text);
    }

    private void updateControls() {
        boolean busy = false;
        for (Job job : leaves()) {
            busy |= job.getStatus() == Status.INPROGRESS || job.getStatus() == Status.REVERT_INPROGRESS;
        }
        Job job = concernedJob();
        boolean usable = controlOptionsEnabled && !busy;
        boolean failed = job != null && (job.getStatus() == Status.FAILED || job.getStatus() == Status.ABORTED);
        btnRetry.setEnabled(usable && failed);
        btnSkip.setEnabled(usable && failed);
        btnRevert.setEnabled(usable && JobHelper.isRevertPossible(job));
        boolean anyRevertible = false;
        for (CompositeJob composite : compositeJobs) {
            anyRevertible |= JobHelper.isRevertPossible(composite);
        }
        btnRevertAll.setEnabled(usable && anyRevertible);
    }

    /** The selected job, else the first failed one (a leaf first), else the last one that ran; null if none. */
    private Job concernedJob() {
        TreePath path = tree.getSelectionPath();
        if (path != null && path.getLastPathComponent() instanceof DefaultMutableTreeNode) {
            Object selected = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
            if (selected instanceof Job) {
                return (Job) selected;
            }
        }
        Job failed = null;
        Job lastRun = null;
        for (Job job : leaves()) {
            if (failed == null && isFailed(job.getStatus())) {
                failed = job;
            }
            if (job.getStatus() != Status.PENDING && job.getStatus() != Status.IGNORED) {
                lastRun = job;
            }
        }
        if (failed == null) {
            for (Job job : allJobs()) {
                if (isFailed(job.getStatus())) {
                    failed = job;
                    break;
                }
            }
        }
        return failed != null ? failed : lastRun;
    }

    /** The jobs shown, in tree order. */
    private List<Job> allJobs() {
        List<Job> jobs = new ArrayList<Job>();
        Enumeration<?> order = root.preorderEnumeration();
        while (order.hasMoreElements()) {
            Object value = ((DefaultMutableTreeNode) order.nextElement()).getUserObject();
            if (value instanceof Job) {
                jobs.add((Job) value);
            }
        }
        return jobs;
    }

    /** The jobs shown that have no children, in tree order. */
    private List<Job> leaves() {
        List<Job> leaves = new ArrayList<Job>();
        for (Job job : allJobs()) {
            if (nodes.get(job).isLeaf()) {
                leaves.add(job);
            }
        }
        return leaves;
    }

    private static boolean isFailed(Status status) {
        return status == Status.FAILED || status == Status.ABORTED || status == Status.REVERT_FAILED;
    }

    private static String name(Job job) {
        return job.getDescription() != null && !job.getDescription().isEmpty()
            ? job.getDescription() : String.valueOf(job.getId());
    }

    private static String label(Status status) {
        if (status == null) {
            return "";
        }
        switch (status) {
            case PENDING: return "Pending";
            case INPROGRESS: return "In progress";
            case SUCCEEDED: return "Succeeded";
            case SUCCEEDED_PARTIALLY: return "Partially succeeded";
            case FAILED: return "Failed";
            case ABORTED: return "Aborted";
            case IGNORED: return "Skipped";
            case REVERTED: return "Reverted";
            case REVERTED_PARTIALLY: return "Partially reverted";
            case REVERT_FAILED: return "Revert failed";
            case REVERT_INPROGRESS: return "Reverting";
            default: return status.name();
        }
    }

    private static void onEdt(Runnable task) {
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
        } else {
            SwingUtilities.invokeLater(task);
        }
    }

    /** Shows a job as "description - status", with its progress while it runs, coloured by outcome. */
    private static final class JobRenderer extends DefaultTreeCellRenderer {
        private static final long serialVersionUID = 1L;

        @Override
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                                                      boolean leaf, int row, boolean hasFocus) {
            super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
            Object object = value instanceof DefaultMutableTreeNode
                ? ((DefaultMutableTreeNode) value).getUserObject() : null;
            if (object instanceof Job) {
                Job job = (Job) object;
                Status status = job.getStatus();
                String text = name(job) + "  -  " + label(status);
                if (status == Status.INPROGRESS || status == Status.REVERT_INPROGRESS) {
                    text += " (" + Math.round(Math.max(0f, Math.min(100f, job.getProgress()))) + "%)";
                }
                setText(text);
                if (!selected) {
                    if (isFailed(status)) {
                        setForeground(FAILED_COLOR);
                    } else if (status == Status.SUCCEEDED || status == Status.SUCCEEDED_PARTIALLY
                        || status == Status.REVERTED) {
                        setForeground(SUCCEEDED_COLOR);
                    }
                }
            }
            return this;
        }
    }
}
