/*
 * Modal dialog that shows one JobSettings across four tabs: info, arguments, properties and revert
 * options. Each tab pane is filled from the same settings object, and Save asks each pane in turn
 * to write its edits back into that object before the dialog is disposed. Close, or closing the
 * window, sets the held settings to null instead. Because the dialog is modal, a caller can read
 * getJob after it returns: null means cancelled, otherwise it gets the edited object.
 */
package oracle.install.commons.pilot.view;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;

import oracle.install.commons.pilot.PilotApplicationConstants;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.swing.LayoutUtils;
import oracle.install.commons.swing.SwingUtils;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;

public class JobDetailsDialog extends JDialog {
        
    private JobSettings jobSettings;
    private boolean canEdit;
    
    private JobInfoPane jobInfoPane;
    private JobArgsPane jobArgsPane;
    private JobPropertiesPane jobPropPane;
    private JobRevertOptionPane    jobRevertOptionPane;
    
    private JButton btnSave;
    private JButton btnClose;

    private String jobInfoTabTitle;
    private String jobArgsTabTitle;
    private String jobPropTabTitle;
    private String jobRevertOptionTitle;

    Resource resource = Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotDialogResID");

    /**
     * The Frame and Dialog constructors differ only in which JDialog super constructor sets the
     * owner.
     */
    public JobDetailsDialog(Frame parent, JobSettings jobSettings, String title, boolean canEdit) {
        super(parent, title);
        init(parent, jobSettings, canEdit);
    }

    public JobDetailsDialog(Dialog parent, JobSettings jobSettings, String title, boolean canEdit) {
        super(parent, title);
        init(parent, jobSettings, canEdit);
    }

    /**
     * setSize runs before centring so getSize already returns the dialog's own size. Example: a
     * parent at (100,100) sized 800x600 with a 400x300 dialog gives x = 100 + 400 - 200 = 300 and
     * y = 100 + 300 - 150 = 250. With a null parent the default location is kept.
     */
    private void init(Window parent, JobSettings jobSettings, boolean canEdit) {
        this.jobSettings = jobSettings;
        this.canEdit = canEdit;
        setModal(true);
        setSize(PilotApplicationConstants.JOB_DETAILS_DAILOG_SIZE);
        
        if(parent != null){
            Point location = parent.getLocation();
            Dimension parentSize = parent.getSize();
            Dimension size = getSize();

            location.x += (parentSize.width/2) - (size.width/2);
            location.y += (parentSize.height/2) - (size.height/2);
            setLocation(location);
        }
        
        buildUI();
    }
    
    /**
     * The buttons must exist before localize sets their text, and the panes must exist before they
     * are filled and before the listeners that call them are added.
     */
    private void buildUI() {

        JTabbedPane tabbedPane = new JTabbedPane();

        jobInfoPane = new JobInfoPane(canEdit);
        jobArgsPane = new JobArgsPane(canEdit);
        jobPropPane = new JobPropertiesPane(canEdit);
        jobRevertOptionPane = new JobRevertOptionPane(canEdit);
        
        jobInfoTabTitle = resource.getString("jobInfoPane.title.text", "Job info*");
        jobArgsTabTitle = resource.getString("jobArgsPane.title.text", "Arguments*");
        jobPropTabTitle = resource.getString("JobPropertiesPane.title.text", "Properties*");
        jobRevertOptionTitle = resource.getString("JobRevertOptionPane.title.text", "Revert options*");

        SwingUtils.addTab(tabbedPane, jobInfoTabTitle, jobInfoPane);
        SwingUtils.addTab(tabbedPane, jobArgsTabTitle, jobArgsPane);
        SwingUtils.addTab(tabbedPane, jobPropTabTitle, jobPropPane);
        SwingUtils.addTab(tabbedPane, jobRevertOptionTitle, jobRevertOptionPane);
        
        btnClose = new JButton();
        btnSave = new JButton();

        setLayout(new GridBagLayout());
        // The tab pane spans all three columns. In row 1, the glue in column 0 takes all the extra
        // width, which pushes Save and Close to the right.
        LayoutUtils.addComponent(tabbedPane, this, 0, 0, 3, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0);
        
        LayoutUtils.addComponent(Box.createGlue(), this, 0, 1, 1, 1,
                                   GridBagConstraints.HORIZONTAL,
                                   GridBagConstraints.NORTHWEST, 1.0, 0.0);

        LayoutUtils.addComponent(btnSave, this, 1, 1, 1, 1,
                                 GridBagConstraints.EAST, GridBagConstraints.NORTHWEST, 0.0, 0.0);
        
        LayoutUtils.addComponent(btnClose, this, 2, 1, 1, 1,
                                 GridBagConstraints.EAST, GridBagConstraints.NORTHWEST, 0.0, 0.0);

        localize();

        jobInfoPane.setJobInfo(jobSettings);
        jobArgsPane.setJobArgsInfo(jobSettings);
        jobPropPane.setJobPropsInfo(jobSettings);
        jobRevertOptionPane.setRevertInfo(jobSettings);
        
        // Nulling the settings makes getJob report a cancel when the user closes the window frame.
        addWindowListener(new WindowAdapter(){

            @Override
            public void windowClosing(WindowEvent windowEvent) {
                jobSettings = null;
            }
        
        });
        
        btnClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jobSettings = null;
                JobDetailsDialog.this.dispose();
            }
        });

        // Each pane writes into the same JobSettings instance that was passed in, so the caller's
        // object is changed in place. The argument pane skips its save when that instance is null.
        btnSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jobInfoPane.saveJobInfo(jobSettings);
                jobArgsPane.saveJobDetails(jobSettings);
                jobPropPane.saveJobDetails(jobSettings);
                jobRevertOptionPane.saveRevertInfo(jobSettings);
                
                JobDetailsDialog.this.dispose();
            }
        });

        // Without edit rights only Close is shown, so the dialog always ends with getJob returning
        // null.
        btnSave.setVisible(canEdit);
    }
    /**
     * Returns null after Close or a window close. After Save it returns the edited object. Before
     * either, it returns the object that was passed in.
     */
    public JobSettings getJob() {
        return jobSettings;
    }
    

    /**
     * Public, so it can be called again to refresh both button labels; the second argument of each
     * lookup is the fallback text.
     */
    public void localize() {
        String text = null;

        text = resource.getString("JobDetailsDialog.btnSave", "Save*");
        SwingUtils.setText(btnSave, text);
        
        text = resource.getString("JobDetailsDialog.btnClose", "Close*");
        SwingUtils.setText(btnClose, text);

    }
}
